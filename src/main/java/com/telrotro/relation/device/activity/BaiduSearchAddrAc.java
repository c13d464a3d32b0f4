/*
 * Lets the user pick a place and hands it to JavaScript. With no keyword, the map view lists
 * places near the map center, found by reverse geocoding each time the map stops moving; typing a
 * keyword hides the map and shows a POI search in the current city. The location permission
 * request comes first, and its callback sets up the map listener and a location fix that recenters
 * the map and may set the city; the city can also come from the picker screen. A tapped row is
 * broadcast as an AddressModel and the screen closes.
 */
package com.telrotro.relation.device.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import c.e.a.a.h.b_2;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.telrotro.relation.R;
import com.telrotro.relation.bridge.JSOpenAndroidActivityModule;
import com.telrotro.relation.databinding.BaseAddressSearchBinding;
import com.telrotro.relation.device.model.AddressModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址搜索: 列出地图中心附近的地点, 或按关键字在所选城市搜索地点; 选中的地点经广播交给JS
 */
public class BaiduSearchAddrAc extends AppCompatActivity {

    /**
     * Request code for the city picker, matched again in onActivityResult.
     */
    private static final int REQUEST_CITY = 1;

    protected Context context;
    protected BaseAddressSearchBinding binding;

    private BaiduMap baiduMap = null;
    private GeoCoder geoCoder;
    private PoiSearch poiSearch;
    /**
     * Null until startLocation builds it, and left null if that constructor throws.
     */
    public LocationClient locationClient = null;
    /**
     * One instance, so the listener unregistered in onDestroy is the one that was registered.
     */
    private final MapLocationListener locationListener = new MapLocationListener();

    //搜索城市
    private String city = "北京";
    //附近地点 / 搜索结果
    private final List<PoiInfo> nearbyList = new ArrayList<>();
    /**
     * Parallel to the adapters: row i of an adapter shows place i of its list, which the click
     * handlers rely on to map a position back to a place.
     */
    private final List<PoiInfo> poiList = new ArrayList<>();
    private ArrayAdapter<String> nearbyAdapter;
    private ArrayAdapter<String> poiAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ac_baidu_search_addr);
        context = this;

        binding.cityText.setText(city);
        nearbyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        binding.searchAddressListView.setAdapter(nearbyAdapter);
        binding.searchAddressListView.setOnItemClickListener((parent, view, position, id) -> pick(nearbyList.get(position)));
        poiAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        binding.poiSearchListView.setAdapter(poiAdapter);
        binding.poiSearchListView.setOnItemClickListener((parent, view, position, id) -> pick(poiList.get(position)));

        // Created before the permission request, since the map listener set up in its callback and
        // the keyword watcher use the geocoder and the POI search.
        initSearch();

        PermissionBuilder permissions = PermissionX.init(this).permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // For permissions that need a rationale, PermissionX first shows this reason dialog with
        // confirm and cancel buttons.
        permissions.onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消"));
        permissions.request(this::onPermissionResult);

        binding.backButton.setOnClickListener(v -> finish());
        binding.cityText.setOnClickListener(v -> selectCity());
        binding.cityArrow.setOnClickListener(v -> selectCity());
        // The listener stops the client after a usable fix, so each press restarts it for one more
        // recenter.
        binding.currentLocationButton.setOnClickListener(v -> {
            if (locationClient != null) {
                locationClient.start();
            }
        });
        binding.keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit; clearing the text switches back to the map without a new
                // search.
                search(s.toString().trim());
            }
        });
    }

    private void initSearch() {
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Any error clears the nearby list and shows a toast instead of keeping places
                // from an earlier center.
                if (result.error.equals(SearchResult.ERRORNO.NO_ERROR)) {
                    showPlaces(nearbyList, nearbyAdapter, result.getPoiList());
                } else {
                    showPlaces(nearbyList, nearbyAdapter, new ArrayList<>());
                    Toast.makeText(context, "该位置范围内无信息", Toast.LENGTH_SHORT).show();
                }
            }
        });
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(result -> showPlaces(poiList, poiAdapter, result.getAllPoi()));
    }

    /**
     * Refills the backing list and the adapter rows together so they stay index-aligned; a place
     * named "Cafe" at "No. 1 Road" shows as those two texts on two lines.
     */
    private void showPlaces(List<PoiInfo> list, ArrayAdapter<String> adapter, List<PoiInfo> places) {
        list.clear();
        list.addAll(places);
        adapter.clear();
        for (PoiInfo place : places) {
            adapter.add(place.name + "\n" + place.address);
        }
    }

    private void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // Denial only warns; the map listener and location start run either way, so nearby places
        // still follow map drags.
        if (!allGranted) {
            Toast.makeText(context, "部分权限被拒绝,可能会影响您的正常使用", Toast.LENGTH_LONG).show();
        }
        baiduMap = binding.mapView.getMap();
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                //反地理编码获取附近地点
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
            }
        });
        startLocation();
    }

    private void startLocation() {
        try {
            locationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setLocationNotify(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    public class MapLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }
            // Only GPS and network fixes move the map; for any other type the client is not
            // stopped here.
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation
                    || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                // The city changes only when the fix names one, so the previous city otherwise
                // remains.
                if (!TextUtils.isEmpty(bdLocation.getCity())) {
                    setCity(bdLocation.getCity());
                }
                MapStatus status = new MapStatus.Builder()
                        .target(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()))
                        .zoom(18)
                        .build();
                // Zoom 18 is set with the new center, and the animation's end triggers the reverse
                // geocode set up in onPermissionResult.
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status));
                // One fix a start, so later fixes don't undo a drag.
                locationClient.stop();
            }
        }
    }

    private void setCity(String city) {
        // The field is what searchInCity uses and the label is what the user sees; this keeps both
        // in step.
        this.city = city;
        binding.cityText.setText(city);
    }

    private void search(String keyword) {
        // For "cafe" the map hides, the result list shows and a search runs in the current city;
        // for an empty keyword the map returns and no search is made, leaving old rows in the
        // hidden list.
        boolean searching = !TextUtils.isEmpty(keyword);
        binding.mapLayout.setVisibility(searching ? View.GONE : View.VISIBLE);
        binding.poiSearchLayout.setVisibility(searching ? View.VISIBLE : View.GONE);
        if (searching) {
            poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword));
        }
    }

    private void selectCity() {
        startActivityForResult(new Intent(this, ProvinceSelectAc.class), REQUEST_CITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the city unchanged.
        if (requestCode == REQUEST_CITY && resultCode == RESULT_OK && data != null) {
            b_2 model = (b_2) data.getSerializableExtra("model");
            // The name read from the returned model becomes the city for later keyword searches;
            // current results are not refreshed until the keyword changes.
            setCity(model.getName());
        }
    }

    private void pick(PoiInfo place) {
        Intent intent = new Intent(JSOpenAndroidActivityModule.ACTION);
        // Numbers become text by string concatenation: an adCode of 123 gives "123", and
        // coordinates keep their decimal form.
        intent.putExtra("Data", new AddressModel(place.name, place.address, place.province, place.city, place.area,
                place.adCode + "", place.location.latitude + "", place.location.longitude + ""));
        // The place goes out under the extra key "Data" with JSOpenAndroidActivityModule.ACTION as
        // the action, and the screen then closes, so one place is sent per visit.
        sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view, the location client and both search objects are released here; the client
        // is checked for null because startLocation may not have created it.
        binding.mapView.onDestroy();
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        geoCoder.destroy();
        poiSearch.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded to the map view to match the activity's lifecycle.
        binding.mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }
}
