// Stand-in for the Baidu search SDK's PoiInfo (a search service, not served here): one place.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String province;
    public String city;
    public String area;
    public int adCode;
    public LatLng location;
}
