/*
 * Checks the device map opened by a type 2 payload with device Id A1. open() builds the payload
 * from the given coordinates and can skip the location grant; tests read the map centre, zoom,
 * markers and the info window, whose id and address views infoWindow() joins.
 */
package com.telrotro.relation.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.telrotro.relation.AppTest;
import com.telrotro.relation.R;

import org.junit.Test;

public class FindDevicesTest extends AppTest {

    private FindDevicesAc open(String latitude, String longitude, boolean granted) throws Exception {
        if (granted) {
            grantLocation();
        }
        return openScreen("{\"type\":2,\"latitude\":\"" + latitude + "\",\"longitude\":\"" + longitude
                + "\",\"Id\":\"A1\"}", FindDevicesAc.class);
    }

    private static String infoWindow(BaiduMap map) {
        // Throws NullPointerException when the map has no info window, so it is only called after
        // a place was found.
        return ((TextView) map.getInfoWindow().getView().findViewById(R.id.tv_id)).getText() + " "
                + ((TextView) map.getInfoWindow().getView().findViewById(R.id.tv_address)).getText();
    }

    @Test
    public void deviceIsShownWithOneMarkerAndItsAddress() throws Exception {
        BaiduMap map = map(open("32.0415", "118.7840", true));
        assertEquals(32.0415, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(118.7840, map.getMapStatus().target.longitude, 1e-9);
        // The device point is centred at zoom 17 with exactly one marker on it.
        assertEquals(17, map.getMapStatus().zoom, 0);
        assertEquals(1, map.getOverlays().size());
        assertEquals(32.0415, ((Marker) map.getOverlays().get(0)).getPosition().latitude, 1e-9);
        assertEquals("A1 江苏省南京市秦淮区新街口", infoWindow(map));

        // A second screen for another point shows that point's address and again a single marker.
        map = map(open("31.2304", "121.4737", true));
        assertEquals("A1 上海市黄浦区人民广场", infoWindow(map));
        assertEquals(1, map.getOverlays().size());
    }

    @Test
    public void pointFarFromEveryPlaceHasNoInfo() throws Exception {
        // A point at 45.0, 90.0 has no place in range: a toast appears and no info window is set.
        BaiduMap map = map(open("45.0", "90.0", true));
        assertEquals("该位置范围内无信息", toast());
        assertNull(map.getInfoWindow());
    }

    @Test
    public void deniedPermissionsWarnAndStillShowTheMap() throws Exception {
        FindDevicesAc screen = open("32.0415", "118.7840", false);
        // Denying the request warns with a toast but still leaves the map centred on the device.
        denyLocation(screen);
        assertEquals("部分权限被拒绝,可能会影响您的正常使用", toast());
        assertEquals(32.0415, map(screen).getMapStatus().target.latitude, 1e-9);
    }

    @Test
    public void backFinishes() throws Exception {
        FindDevicesAc screen = open("32.0415", "118.7840", true);
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
