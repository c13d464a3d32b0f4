// Part of the Baidu search stand-in (a search service, not served here): the small table of
// real places over which its geocoding and place search compute their answers.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Places {
    /** Metres within which a place counts as near a point. */
    public static final double NEAR = 5000;

    private static final Object[][] TABLE = {
            {"新街口", "江苏省", "南京市", "秦淮区", 320104, 32.0415, 118.7840},
            {"夫子庙", "江苏省", "南京市", "秦淮区", 320104, 32.0205, 118.7887},
            {"玄武湖公园", "江苏省", "南京市", "玄武区", 320102, 32.0747, 118.7955},
            {"南京站", "江苏省", "南京市", "玄武区", 320102, 32.0889, 118.7979},
            {"南京南站", "江苏省", "南京市", "雨花台区", 320114, 31.9688, 118.7982},
            {"外滩", "上海市", "上海市", "黄浦区", 310101, 31.2400, 121.4900},
            {"人民广场", "上海市", "上海市", "黄浦区", 310101, 31.2304, 121.4737},
            {"天安门广场", "北京市", "北京市", "东城区", 110101, 39.9055, 116.3976},
            {"故宫博物院", "北京市", "北京市", "东城区", 110101, 39.9163, 116.3972},
    };

    public static List<PoiInfo> all() {
        List<PoiInfo> places = new ArrayList<>();
        for (Object[] row : TABLE) {
            PoiInfo place = new PoiInfo();
            place.name = (String) row[0];
            place.province = (String) row[1];
            place.city = (String) row[2];
            place.area = (String) row[3];
            place.adCode = (Integer) row[4];
            place.location = new LatLng((Double) row[5], (Double) row[6]);
            place.address = place.province + (place.city.equals(place.province) ? "" : place.city) + place.area + place.name;
            places.add(place);
        }
        return places;
    }

    /** The places within NEAR metres of the point, nearest first. */
    public static List<PoiInfo> near(LatLng point) {
        List<PoiInfo> places = new ArrayList<>();
        for (PoiInfo place : all()) {
            if (place.location.distanceTo(point) <= NEAR) {
                places.add(place);
            }
        }
        places.sort(Comparator.comparingDouble(place -> place.location.distanceTo(point)));
        return places;
    }
}
