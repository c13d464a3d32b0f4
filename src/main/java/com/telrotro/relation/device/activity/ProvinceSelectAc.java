/*
 * Lets the user pick a city and return it to the caller. A background thread reads a JSON asset,
 * flattens its entries into cityList and hands the list to citySelectView on the UI thread, and
 * only then starts the Baidu location client. GPS or network fixes reach citySelectView through
 * LocationReceiver, and the location listener's a() asks for a fresh fix. The two callbacks that
 * receive a b_2 put it in the result Intent under "model" with RESULT_OK and finish; the callback
 * without one finishes with no result.
 */
package com.telrotro.relation.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import c.e.a.a.a_2;
import c.e.a.a.h.b_2;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cretin.tools.cityselect.view.CitySelectView;
import com.telrotro.relation.R;
import com.telrotro.relation.util.common.AssetUtil;
import com.telrotro.relation.util.common.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ProvinceSelectAc extends AppCompatActivity {

    private CitySelectView citySelectView;
    /**
     * Created with the activity so it already exists when initLocation registers it and onDestroy
     * unregisters it.
     */
    private LocationReceiver locationReceiver = new LocationReceiver();
    /**
     * Left null if the LocationClient constructor throws, which is why each use is null-checked.
     */
    public LocationClient locationClient = null;
    protected Context context;

    /**
     * Filled on the worker thread and passed to citySelectView only in the runOnUiThread block
     * posted after filling has ended.
     */
    final List<b_2> cityList = new ArrayList<>();

    /**
     * Configures the client but does not start it; start waits until the city list has been handed
     * to the view.
     */
    private void initLocation() {
        try {
            // On failure locationClient stays null and the picker opens without location; the
            // later null checks skip it.
            locationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        locationClient.registerLocationListener(locationReceiver);
        // Setting setIsNeedAddress(true) is what lets the receiver read getCity from each fix.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            // Only GPS and network fix types are forwarded; any other location type, including
            // failures, is ignored.
            if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                b_2 city = new b_2(location.getCity(), "00000000");
                citySelectView.S(city);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_province_select);

        context = this;
        initLocation();

        citySelectView = findViewById(R.id.city_view);
        citySelectView.setSearchTips("请输入城市名称或者拼音");

        // Reading and parsing the asset happen off the main thread; citySelectView is only touched
        // inside runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                String city = AssetUtil.readAssetJson(context);

                // A parse failure is caught, so cityList keeps whatever was added before it,
                // possibly nothing, and the picker is still shown.
                try {
                    a_2 data = JsonUtil.fromJson(city, a_2.class);
                    List<a_2.a_3> dataList = data.a();

                    for (a_2.a_3 item : dataList) {
                        if (item.c() == null) {// 没有下属城市时直接保存该项
                            cityList.add(new b_2(item.b(), item.a()));
                        } else {
                            // Only the sub-items are added here and the parent is not, so an entry
                            // with three sub-items contributes three elements.
                            List<a_2.a_3.a_4> subList = item.c();
                            for (a_2.a_3.a_4 subItem : subList) {
                                cityList.add(new b_2(subItem.b(), subItem.a()));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                final b_2 defaultCity = new b_2("北京", "00000000");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        citySelectView.M(cityList, null, defaultCity);
                        // Starting here, after M has been called, means location fixes reach
                        // citySelectView only once it has the list.
                        if (locationClient != null) {
                            locationClient.start();
                        }
                    }
                });
            }
        }.start();

        citySelectView.setOnCitySelectListener(new c.e.a.a.f.a_2() {
            @Override
            public void a(b_2 model) {
                Intent intent = new Intent();
                intent.putExtra("model", model);
                setResult(RESULT_OK, intent);
                finish();
            }

            // No setResult call here, so the caller receives RESULT_CANCELED.
            @Override
            public void b() {
                finish();
            }
        });

        citySelectView.setOnLocationListener(new c.e.a.a.f.c_2() {
            @Override
            public void a() {
                if (locationClient != null) {
                    locationClient.requestLocation();
                }
            }

            @Override
            public void b(b_2 model) {
                Intent intent = new Intent();
                intent.putExtra("model", model);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is unregistered before the client is stopped, so no further fixes reach the
        // destroyed view.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationReceiver);
            locationClient.stop();
        }
    }
}
