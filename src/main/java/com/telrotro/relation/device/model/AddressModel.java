/*
 * Holds a picked place as eight strings and flattens it into a Parcel as one string array, so it
 * can travel as an intent extra. writeToParcel and the array constructor rely on the same field
 * order, from name to longitude.
 */
package com.telrotro.relation.device.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地址搜索选中的地点, 经广播交给JS
 */
public class AddressModel implements Parcelable {
    private final String name;
    private final String address;
    private final String province;
    private final String city;
    private final String district;
    private final String adcode;
    private final String latitude;
    private final String longitude;

    public AddressModel(String name, String address, String province, String city, String district,
                        String adcode, String latitude, String longitude) {
        this.name = name;
        this.address = address;
        this.province = province;
        this.city = city;
        this.district = district;
        this.adcode = adcode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Reads the array by position in the order writeToParcel wrote it; adding or moving a field
     * means changing both lists, or values land in the wrong fields.
     */
    private AddressModel(String[] values) {
        this(values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7]);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{name, address, province, city, district, adcode, latitude, longitude});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddressModel> CREATOR = new Creator<AddressModel>() {
        @Override
        public AddressModel createFromParcel(Parcel in) {
            // Rebuilds the eight-entry array written by writeToParcel and hands it to the private
            // constructor.
            return new AddressModel(in.createStringArray());
        }

        @Override
        public AddressModel[] newArray(int size) {
            return new AddressModel[size];
        }
    };
}
