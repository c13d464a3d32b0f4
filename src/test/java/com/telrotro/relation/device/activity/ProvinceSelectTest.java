/*
 * Tests the city picker reached from the address search screen by tapping the city label. open()
 * waits for the picker to show a current city, then tests address the CitySelectView by child
 * index: 0 the search field, 1 cancel, 2 the current city, 4 the city list. A choice finishes the
 * screen with RESULT_OK and a serialized model extra that result() reads; cancel finishes with no
 * result intent.
 */
package com.telrotro.relation.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import c.e.a.a.h.b_2;

import com.baidu.location.LocationClient;
import com.cretin.tools.cityselect.view.CitySelectView;
import com.telrotro.relation.AppTest;
import com.telrotro.relation.R;
import com.telrotro.relation.util.common.AssetUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class ProvinceSelectTest extends AppTest {
    private ProvinceSelectAc screen;
    private CitySelectView view;

    /** Opens the address search, then its city picker, and waits for the city list. */
    private void open() throws Exception {
        grantLocation();
        BaiduSearchAddrAc search = openScreen("{\"type\":1}", BaiduSearchAddrAc.class);
        search.findViewById(R.id.tv_city).performClick();
        screen = next(search, ProvinceSelectAc.class);
        view = screen.findViewById(R.id.city_view);
        // Polls at most 200 times, 10 ms apart, so open() still returns when the current city
        // never appears, as with the unreadable asset.
        for (int i = 0; i < 200 && text(2).isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    private String text(int child) {
        return ((TextView) view.getChildAt(child)).getText().toString();
    }

    private String cities() {
        ListView list = (ListView) view.getChildAt(4);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            names.append(list.getItemAtPosition(i)).append(' ');
        }
        return names.toString().trim();
    }

    /**
     * Asserts RESULT_OK before reading the model extra, so a pick that set no result fails here.
     */
    private b_2 result() {
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return (b_2) shadowOf(screen).getResultIntent().getSerializableExtra("model");
    }

    @Test
    public void listsEachCityWithBeijingCurrent() throws Exception {
        open();
        assertEquals("北京 天津 上海 重庆 南京 无锡 苏州 杭州 宁波 广州 深圳", cities());
        assertEquals("北京", text(2));
    }

    @Test
    public void aLocationFixBecomesTheCurrentCity() throws Exception {
        open();
        // A location fix replaces the default current city 北京 with the located one.
        locate(31.2400, 121.4900);
        idle();
        assertTrue(text(2).startsWith("上海"));
    }

    @Test
    public void searchNarrowsTheList() throws Exception {
        open();
        ((EditText) view.getChildAt(0)).setText("州");
        assertEquals("苏州 杭州 广州", cities());
    }

    @Test
    public void choosingACityOrTheCurrentOneReturnsIt() throws Exception {
        open();
        ListView list = (ListView) view.getChildAt(4);
        // Position 4 of the full list is 南京, returned with code 320100; tapping the current city
        // later returns 北京 with code 00000000.
        list.performItemClick(null, 4, 4);
        assertTrue(screen.isFinishing());
        assertEquals("南京 320100", result().getName() + " " + result().getCode());

        // open() can run again within one test; it builds a fresh search screen and picker.
        open();
        view.getChildAt(2).performClick();
        assertEquals("北京 00000000", result().getName() + " " + result().getCode());
    }

    @Test
    public void cancelReturnsNothing() throws Exception {
        open();
        view.getChildAt(1).performClick();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getResultIntent());
    }

    @Test
    public void opensWithoutLocationBeforeThePrivacyAgreement() throws Exception {
        // Without the privacy agreement the picker is still built but creates no location client.
        LocationClient.setAgreePrivacy(false);
        assertNull(Robolectric.buildActivity(ProvinceSelectAc.class).setup().get().locationClient);
    }

    /**
     * Robolectric shadow that makes AssetUtil.readAssetJson return truncated JSON, so parsing the
     * city data fails.
     */
    @Implements(AssetUtil.class)
    public static class UnreadableCityAsset {
        @Implementation
        public static String readAssetJson(Context context) {
            return "{\"data\": [";
        }
    }

    /**
     * instrumentedPackages makes Robolectric instrument the package holding AssetUtil; without it
     * the shadow would not apply.
     */
    @Test
    @Config(shadows = UnreadableCityAsset.class, instrumentedPackages = "com.telrotro.relation.util.common")
    public void unparsableAssetLeavesTheListEmpty() throws Exception {
        open();
        assertEquals("", cities());
        assertFalse(screen.isFinishing());
    }
}
