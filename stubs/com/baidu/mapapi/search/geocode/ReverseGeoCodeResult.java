// Stand-in for the Baidu search SDK's ReverseGeoCodeResult (a search service, not served here):
// the address of the nearest place in the stand-in's table and the places near the point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    private final AddressComponent addressDetail = new AddressComponent();
    private String address;
    private int adcode;
    private List<PoiInfo> poiList;

    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public int adcode;
    }

    ReverseGeoCodeResult(List<PoiInfo> near) {
        poiList = near;
        if (near.isEmpty()) {
            error = ERRORNO.RESULT_NOT_FOUND;
            return;
        }
        PoiInfo nearest = near.get(0);
        address = nearest.address;
        adcode = nearest.adCode;
        addressDetail.province = nearest.province;
        addressDetail.city = nearest.city;
        addressDetail.district = nearest.area;
        addressDetail.adcode = nearest.adCode;
    }

    public String getAddress() {
        return address;
    }

    public int getAdcode() {
        return adcode;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
