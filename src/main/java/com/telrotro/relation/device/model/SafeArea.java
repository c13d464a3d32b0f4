/*
 * Carries a saved safe area, including its method, radius and coordinates, as eight strings, and
 * parcels them as a single string array so it can be sent in an intent.
 */
package com.telrotro.relation.device.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 安全区域, 保存后经广播交给JS
 */
public class SafeArea implements Parcelable {
    private final String areaId;
    private final String method;
    private final String address;
    private final String areaName;
    private final String radius;
    private final String remark;
    private final String latitude;
    private final String longitude;

    public SafeArea(String areaId, String method, String address, String areaName, String radius,
                    String remark, String latitude, String longitude) {
        this.areaId = areaId;
        this.method = method;
        this.address = address;
        this.areaName = areaName;
        this.radius = radius;
        this.remark = remark;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Index 0 to 7 must follow the order of the array in writeToParcel, from areaId to longitude;
     * a mismatch silently swaps values between fields, since all of them are strings.
     */
    private SafeArea(String[] values) {
        this(values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7]);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{areaId, method, address, areaName, radius, remark, latitude, longitude});
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are reported.
        return 0;
    }

    public static final Creator<SafeArea> CREATOR = new Creator<SafeArea>() {
        @Override
        public SafeArea createFromParcel(Parcel in) {
            return new SafeArea(in.createStringArray());
        }

        @Override
        public SafeArea[] newArray(int size) {
            return new SafeArea[size];
        }
    };
}
