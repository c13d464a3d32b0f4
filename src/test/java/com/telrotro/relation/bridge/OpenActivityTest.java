/*
 * Drives the openActivity bridge call with JSON payloads and checks which screen it starts and
 * with what extras, or how it rejects the promise. The helper open() starts the app, invokes the
 * module and returns the next intent the main activity started, so each test reads one launch at a
 * time. Rejections are read from the shared results list, which holds each outcome as flat entries
 * such as reject, code, message.
 */
package com.telrotro.relation.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telrotro.relation.AppTest;
import com.telrotro.relation.device.activity.BaiduSearchAddrAc;
import com.telrotro.relation.device.activity.FindDevicesAc;
import com.telrotro.relation.device.activity.SafeAreaMapAc;

import org.junit.Test;

public class OpenActivityTest extends AppTest {

    /**
     * Returns null from getNextStartedActivity when the payload started nothing, as with an
     * unknown type.
     */
    private Intent open(String json) throws Exception {
        Activity activity = startApp(null);
        ((JSOpenAndroidActivityModule) module("JSOpenAndroidActivityModule")).openActivity(json, promise());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void typeTwoOpensFindDevice() throws Exception {
        Intent intent = open("{\"type\":2,\"latitude\":\"32.0415\",\"longitude\":\"118.7840\",\"Id\":\"A1\"}");
        assertEquals(FindDevicesAc.class.getName(), intent.getComponent().getClassName());
        assertEquals("32.0415 118.7840 A1", intent.getStringExtra("latitude") + " "
                + intent.getStringExtra("longitude") + " " + intent.getStringExtra("Id"));
    }

    @Test
    public void typeThreeOpensSafeAreaWithItsExtras() throws Exception {
        // The payload key areaLocation comes back under the extra name address, so the key list
        // below asks for address rather than areaLocation.
        Intent intent = open("{\"type\":3,\"method\":\"Query\",\"areaId\":\"9\",\"areaLocation\":\"L\",\"areaName\":\"N\","
                + "\"areaRadius\":\"500\",\"latitude\":\"1.5\",\"longitude\":\"2.5\"}");
        assertEquals(SafeAreaMapAc.class.getName(), intent.getComponent().getClassName());
        StringBuilder extras = new StringBuilder();
        // Each value is followed by a space, which is why the expected string ends with one.
        for (String key : new String[]{"method", "areaId", "address", "areaName", "areaRadius", "latitude", "longitude"}) {
            extras.append(intent.getStringExtra(key)).append(' ');
        }
        assertEquals("Query 9 L N 500 1.5 2.5 ", extras.toString());
    }

    @Test
    public void typeOneOpensAddressSearch() throws Exception {
        assertEquals(BaiduSearchAddrAc.class.getName(), open("{\"type\":1}").getComponent().getClassName());
    }

    @Test
    public void unknownTypeBadJsonEmptyResultAndNoActivityReject() throws Exception {
        // Type 9 matches no screen and rejects with -2; the malformed string next rejects with -1,
        // so results holds these four entries in order.
        open("{\"type\":9}");
        JSOpenAndroidActivityModule module = module("JSOpenAndroidActivityModule");
        module.openActivity("not json", promise());
        assertEquals("[reject, -2, no find type, reject, -1, json data error]", results.toString());
        results.clear();
        module.openActivity("{\"type\":2}", promise());
        // Answering the pending type 2 call with a bare ACTION broadcast, carrying no data, yields
        // the -1 data is null rejection.
        app.sendBroadcast(new Intent(JSOpenAndroidActivityModule.ACTION));
        idle();
        assertEquals("[reject, -1, data is null]", results.toString());
        results.clear();
        // With the main activity destroyed the module has no activity to start from and rejects
        // with -3.
        main.destroy();
        module.openActivity("{\"type\":2}", promise());
        assertEquals("[reject, -3, no current activity]", results.toString());
    }

    @Test
    public void showToastShowsAToast() throws Exception {
        startApp(null);
        ((JSOpenAndroidActivityModule) module("JSOpenAndroidActivityModule")).showToast();
        assertTrue(toast().startsWith("原生模块"));
    }
}
