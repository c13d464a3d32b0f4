/*
 * Tests the safe area screen opened by a type 3 payload, both for Query, which carries a stored
 * area, and for Add, which starts from the phone's location. open() grants location and launches
 * through the bridge; tests then read the map, the address, the radius seek bar and meters label,
 * the name and type dialogs, and the saved area that resolves the openActivity promise. Moving the
 * map moves the single marker and the address, and saving sends the current centre rather than the
 * stored one.
 */
package com.telrotro.relation.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.telrotro.relation.AppTest;
import com.telrotro.relation.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class SafeAreaTest extends AppTest {
    /**
     * Stored area 学校 with radius 1000 centred at 32.0415, 118.7840; the address label shows the
     * centre's address, not the areaLocation L.
     */
    private static final String QUERY = "{\"type\":3,\"method\":\"Query\",\"areaId\":\"9\",\"areaLocation\":\"L\",\"areaName\":\"学校\","
            + "\"areaRadius\":\"1000\",\"latitude\":\"32.0415\",\"longitude\":\"118.7840\"}";

    private SafeAreaMapAc open(String json) throws Exception {
        grantLocation();
        return openScreen(json, SafeAreaMapAc.class);
    }

    @Test
    public void queryShowsTheStoredArea() throws Exception {
        SafeAreaMapAc screen = open(QUERY);
        assertEquals(32.0415, map(screen).getMapStatus().target.latitude, 1e-9);
        assertEquals("江苏省南京市秦淮区新街口", text(screen, R.id.tv_address));
        // Radius 1000 maps to progress 20; elsewhere progress 0 shows 100m and progress 40 shows
        // 2000m.
        assertEquals(20, ((SeekBar) screen.findViewById(R.id.seek_bar)).getProgress());
        assertEquals("1000m", text(screen, R.id.tv_meters));
        assertEquals("学校", text(screen, R.id.tv_area_name));
        // A stored name is shown in the dark colour; the Add case shows a grey placeholder
        // instead.
        assertEquals(Color.parseColor("#333333"), ((TextView) screen.findViewById(R.id.tv_area_name)).getCurrentTextColor());
    }

    @Test
    public void addCentresOnTheReportedLocation() throws Exception {
        // The fix is reported before the screen opens, so the Add screen centres there.
        locate(31.2304, 121.4737);
        SafeAreaMapAc screen = open("{\"type\":3,\"method\":\"Add\"}");
        assertEquals(121.4737, map(screen).getMapStatus().target.longitude, 1e-9);
        assertEquals("上海市黄浦区人民广场", text(screen, R.id.tv_address));
        assertEquals("请输入区域名称", text(screen, R.id.tv_area_name));
        assertEquals(Color.parseColor("#B3B3B3"), ((TextView) screen.findViewById(R.id.tv_area_name)).getCurrentTextColor());
        // A second fix does not move the map once the Add screen has centred.
        locate(32.0415, 118.7840);
        idle();
        assertEquals(121.4737, map(screen).getMapStatus().target.longitude, 1e-9);
    }

    @Test
    public void closingBeforeThePermissionAnswerOrAFixStopsCleanly() throws Exception {
        startApp(null);
        Intent add = new Intent(app, SafeAreaMapAc.class).putExtra("method", "Add");
        // The first screen is destroyed while its permission request is still unanswered.
        Robolectric.buildActivity(SafeAreaMapAc.class, add).setup().destroy();
        // Clears the library's static inRequestFlow flag by reflection so that the unanswered
        // request does not hold back the next screen's request.
        Field flow = PermissionBuilder.class.getDeclaredField("inRequestFlow");
        flow.setAccessible(true);
        flow.set(null, false);
        grantLocation();
        // Destroyed right after setup with the permission granted, the screen must leave no GPS
        // request registered with LocationManager.
        Robolectric.buildActivity(SafeAreaMapAc.class, add).setup().destroy();
        assertTrue(shadowOf(app.getSystemService(LocationManager.class)).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void statusChangeMovesMarkerAddressAndSavedPoint() throws Exception {
        SafeAreaMapAc screen = open(QUERY);
        BaiduMap map = map(screen);
        // Moving to 32.0205, 118.7887 at zoom 18 keeps one marker, moves it there and resolves the
        // new address.
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(32.0205, 118.7887)).zoom(18).build()));
        idle();
        assertEquals(1, map.getOverlays().size());
        assertEquals(32.0205, ((Marker) map.getOverlays().get(0)).getPosition().latitude, 1e-9);
        assertEquals("江苏省南京市秦淮区夫子庙", text(screen, R.id.tv_address));

        screen.findViewById(R.id.tv_save).performClick();
        idle();
        assertTrue(screen.isFinishing());
        // results holds resolve first, then the area JSON: stored id, method, name and radius with
        // the new centre and address.
        JSONObject area = new JSONObject((String) results.get(1));
        assertEquals("resolve", results.get(0));
        assertEquals("9 Query 江苏省南京市秦淮区夫子庙 学校 1000 32.0205 118.7887", area.getString("areaId") + " "
                + area.getString("method") + " " + area.getString("address") + " " + area.getString("areaName") + " "
                + area.getString("radius") + " " + area.getString("latitude") + " " + area.getString("longitude"));
    }

    @Test
    public void seekBarSetsRadiusAndCircle() throws Exception {
        SafeAreaMapAc screen = open(QUERY);
        // The centre circle is sized from the screen width: progress 0 gives 0.02 of it and
        // progress 40 gives 0.4.
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        SeekBar seekBar = screen.findViewById(R.id.seek_bar);
        seekBar.setProgress(0);
        idle();
        assertEquals("100m", text(screen, R.id.tv_meters));
        assertEquals((int) (width * 0.02f), screen.findViewById(R.id.view_center_circle).getLayoutParams().width);
        seekBar.setProgress(40);
        idle();
        assertEquals("2000m", text(screen, R.id.tv_meters));
        assertEquals((int) (width * 0.4f), screen.findViewById(R.id.view_center_circle).getLayoutParams().height);
        // After zooming to 19 the circle for the same 2000m is twice as wide, 0.8 of the screen
        // width.
        map(screen).animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(32.0415, 118.7840)).zoom(19).build()));
        idle();
        assertEquals((int) (width * 0.4f * 2), screen.findViewById(R.id.view_center_circle).getLayoutParams().width);
    }

    @Test
    public void nameAndTypeDialogs() throws Exception {
        SafeAreaMapAc screen = open(QUERY);
        screen.findViewById(R.id.layout_area_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_area_name)).setText("公司");
        // Cancel closes the dialog and drops the typed name; confirm further down applies it.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("学校", text(screen, R.id.tv_area_name));
        screen.findViewById(R.id.layout_area_name).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_area_name)).setText("家");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("家", text(screen, R.id.tv_area_name));

        screen.findViewById(R.id.layout_last).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // The type dialog opens with the first type checked; picking the second relabels the type
        // and swaps the tag image.
        assertTrue(((android.widget.RadioButton) dialog.findViewById(R.id.rb_type_1)).isChecked());
        dialog.findViewById(R.id.rb_type_2).performClick();
        assertEquals("进入", text(screen, R.id.tv_last_type));
        assertEquals(R.mipmap.jinru, shadowOf(screen.findViewById(R.id.iv_last_tag).getBackground()).getCreatedFromResId());
    }

    @Test
    public void saveNeedsAName() throws Exception {
        SafeAreaMapAc screen = open("{\"type\":3,\"method\":\"Add\"}");
        // Saving an Add area without a name shows the name prompt toast and keeps the screen open;
        // back still finishes it.
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入区域名称", toast());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
