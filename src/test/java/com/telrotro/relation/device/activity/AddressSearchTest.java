/*
 * Covers the address search screen opened by a type 1 payload, with location granted and the phone
 * placed at a fixed point. It checks the nearby list that follows the map centre, keyword search
 * within the chosen city, the city picker round trip, and that picking a place resolves the
 * openActivity promise with its details. Lists are compared by the first line of each item's text,
 * joined with spaces.
 */
package com.telrotro.relation.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.telrotro.relation.AppTest;
import com.telrotro.relation.R;

import org.json.JSONObject;
import org.junit.Test;

public class AddressSearchTest extends AppTest {
    /**
     * Set by open(); every test calls open() before reading it.
     */
    private BaiduSearchAddrAc screen;

    /** Opens the address search with the phone at 新街口, Nanjing. */
    private void open() throws Exception {
        grantLocation();
        locate(32.0415, 118.7840);
        screen = openScreen("{\"type\":1}", BaiduSearchAddrAc.class);
    }

    private String names(int listId) {
        ListView list = screen.findViewById(listId);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // Only the text before the first newline of an item is kept, so any further lines are
            // left out of the comparison.
            names.append(list.getItemAtPosition(i).toString().split("\n")[0]).append(' ');
        }
        return names.toString().trim();
    }

    private void search(String keyword) {
        ((EditText) screen.findViewById(R.id.et_keyword)).setText(keyword);
        idle();
    }

    @Test
    public void nearbyPlacesFollowTheMapCentre() throws Exception {
        open();
        assertEquals("新街口 夫子庙 玄武湖公园", names(R.id.lv_searchAddress));
        // Moving the map centre north to 32.0889, 118.7979 changes the nearby list from three
        // places to two.
        map(screen).animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(new LatLng(32.0889, 118.7979)).build()));
        idle();
        assertEquals("南京站 玄武湖公园", names(R.id.lv_searchAddress));
    }

    @Test
    public void keywordSearchListsThePlacesOfTheCity() throws Exception {
        open();
        search("站");
        assertEquals("南京站 南京南站", names(R.id.lv_poiSearch));
        // While results are listed the map section is hidden; a keyword with no match leaves the
        // list empty, and clearing the keyword shows the map again and hides the results.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_mapView).getVisibility());
        search("广场");
        assertEquals("", names(R.id.lv_poiSearch));
        search("");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_mapView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_poiSearch).getVisibility());
    }

    @Test
    public void cityChosenInThePickerIsShownAndSearched() throws Exception {
        open();
        screen.findViewById(R.id.iv_city_arrow).performClick();
        ProvinceSelectAc picker = next(screen, ProvinceSelectAc.class);
        ListView cities = (ListView) ((ViewGroup) picker.findViewById(R.id.city_view)).getChildAt(4);
        // Polls until the picker's list has items, at most 200 rounds of 10 ms, about two seconds,
        // draining the looper each round.
        for (int i = 0; i < 200 && cities.getCount() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        // Position 2 of the picker list is 上海, which then becomes the city searched in.
        cities.performItemClick(null, 2, 2);
        // The picker's result code and intent are passed back by hand, as the screen would receive
        // them when the picker closes.
        shadowOf(screen).receiveResult(new Intent(screen, ProvinceSelectAc.class), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        assertEquals("上海", text(screen, R.id.tv_city));
        search("广场");
        assertEquals("人民广场", names(R.id.lv_poiSearch));
    }

    @Test
    public void pickedPlaceResolvesTheOpenActivityPromise() throws Exception {
        open();
        search("南京南");
        ((ListView) screen.findViewById(R.id.lv_poiSearch)).performItemClick(null, 0, 0);
        idle();
        assertTrue(screen.isFinishing());
        // Entry 1 of results holds the chosen place as a JSON string with name, address, city and
        // coordinates.
        JSONObject place = new JSONObject((String) results.get(1));
        assertEquals("南京南站 江苏省南京市雨花台区南京南站 南京市 31.9688 118.7982", place.getString("name") + " "
                + place.getString("address") + " " + place.getString("city") + " " + place.getString("latitude")
                + " " + place.getString("longitude"));
    }

    @Test
    public void backFinishesWithNoResult() throws Exception {
        open();
        screen.findViewById(R.id.iv_back).performClick();
        idle();
        // Back finishes without settling the promise, so results stays empty.
        assertTrue(screen.isFinishing());
        assertTrue(results.isEmpty());
    }
}
