/*
 * Shows one device's position on a Baidu map. onCreate reads the device id and coordinates from
 * the launching Intent, asks for location permissions, and builds the map and reverse geocoder
 * only in the permission callback. moveToLocation then centres the camera, sets the my-location
 * data, places or moves the single marker and starts a reverse geocode. When that result arrives,
 * the listener stores the address parts and opens an info window with the device id and address.
 * The map view is driven through onResume, onPause and onDestroy, and the back button finishes the
 * activity.
 */
package com.telrotro.relation.device.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.telrotro.relation.R;
import com.telrotro.relation.databinding.BaseMapBinding;
import com.telrotro.relation.common.util.CoordinateParser;

import java.util.List;

public class FindDevicesAc extends AppCompatActivity {

    private static final String TAG = "---------" + FindDevicesAc.class.getSimpleName();

    protected Context context;
    protected BaseMapBinding binding;

    private String city;
    private String district;
    private String province;
    private String adcode;
    /**
     * Both stay null until initMap runs from the permission callback, so every use after onCreate
     * must tolerate that.
     */
    private GeoCoder geoCoder;
    private BaiduMap baiduMap = null;
    /**
     * Created lazily on the first updateMarker call and only moved afterwards, so the map carries
     * at most one marker from this class.
     */
    private Marker marker;

    private String deviceId = "";
    /**
     * These defaults are replaced in onCreate by the parsed Intent extras; showInfoWindow reads
     * these fields, not the geocode result, to anchor the window.
     */
    private double latitude = 32.057822, longitude = 118.799608;

    /**
     * Requires baiduMap to be set, so it is only reached through moveToLocation after initMap.
     */
    private void updateMarker(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        if (marker != null) {
            marker.setPosition(latLng);
        } else {
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.location);
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmapDescriptor);
            marker = (Marker) baiduMap.addOverlay(markerOptions);
        }
    }

    /**
     * The y offset of -120 shifts the window 120 pixels up from the anchor point so it sits above
     * the marker icon.
     */
    private void showInfoWindow(ReverseGeoCodeResult result){
        LatLng latLng = new LatLng(latitude, longitude);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_find_devices_mark, null);
        TextView tv_id = view.findViewById(R.id.tv_id);
        TextView tv_address = view.findViewById(R.id.tv_address);
        // String concatenation turns a missing "Id" extra into the text "null" instead of
        // throwing.
        tv_id.setText(""+deviceId);
        tv_address.setText(""+result.getAddress());
        InfoWindow infoWindow = new InfoWindow(view, latLng, -120);
        baiduMap.showInfoWindow(infoWindow);//显示在地图上
    }

    private void initGeoCoder(){
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // On any error code other than NO_ERROR only a toast is shown; the address fields
                // keep their previous values and no window opens.
                if (result.error.equals(SearchResult.ERRORNO.NO_ERROR)) {
                    ReverseGeoCodeResult.AddressComponent addressComponent = result.getAddressDetail();

                    // An empty city falls back to the district, so city is never left empty while
                    // district has a value.
                    city = (TextUtils.isEmpty(addressComponent.city)) ? addressComponent.district : addressComponent.city;
                    // The "" + prefix stores the text "null" when the SDK returns a null
                    // component.
                    province = "" + addressComponent.province;
                    adcode = "" + result.getAdcode();
                    district = "" + addressComponent.district;
                    Log.e("-----change", "province= " + addressComponent.province + "    getAdcode=" +
                            result.getAdcode() + "    adcode= " + addressComponent.adcode + "    district= "+addressComponent.district);

                    showInfoWindow(result);
                } else {
                    Toast.makeText(context, "该位置范围内无信息", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs whether or not the permissions were granted; a partial grant only adds a warning toast
     * before the map is set up anyway.
     */
    private void initMap(boolean all, List<String> granted, List<String> deniedForever) {
        if (!all) {
            Toast.makeText(context, "部分权限被拒绝,可能会影响您的正常使用", Toast.LENGTH_LONG).show();
        }

        baiduMap = binding.mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);

        // Must come before moveToLocation, which calls geoCoder.reverseGeoCode.
        initGeoCoder();
        moveToLocation(latitude, longitude);
    }

    private void goBack(View view) {
        finish();
    }

    //移动视角到那个位置
    private void moveToLocation(double latitude, double longitude) {
        // The parameters shadow the fields of the same name; zoom 17 is a fixed street-level view.
        LatLng latLng = new LatLng(latitude, longitude);
        MapStatus mapStatus = new MapStatus.Builder().
                target(latLng).zoom(17).build();
        //改变地图状态
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

        // Asynchronous: the result is delivered later to the listener set in initGeoCoder, which
        // then calls showInfoWindow.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));

        // 定位数据
        MyLocationData.Builder locBuilder = new MyLocationData.Builder();
        locBuilder.latitude(latitude);
        locBuilder.longitude(longitude);
        MyLocationData locData = locBuilder.build();
        // 设置定位数据
        baiduMap.setMyLocationData(locData);
        updateMarker(latLng);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before anything else, since onPause, onResume and onDestroy all
        // call binding.mapView.
        binding = DataBindingUtil.setContentView(this, R.layout.ac_find_devices);
        context = this;

        latitude = CoordinateParser.parseDouble(getIntent().getStringExtra("latitude"));
        longitude = CoordinateParser.parseDouble(getIntent().getStringExtra("longitude"));
        // Stays null if the launching Intent carries no "Id" extra.
        deviceId = getIntent().getStringExtra("Id");

        // Requests coarse and fine location together; for denied ones the explain callback shows a
        // rationale dialog before asking again.
        PermissionBuilder permissions = PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.onExplainRequestReason((chain, deniedList) -> {
            chain.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消");
        });
        // The callback fires once the request completes, granted or not, and is the only place
        // initMap is called.
        permissions.request((all, granted, deniedForever) -> {
            initMap(all, granted, deniedForever);
        });

        binding.backButton.setOnClickListener((view) -> {
            goBack(view);
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
        // 地图和地理编码只在权限回调后才创建
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView must receive onPause and onResume in step with the activity.
        binding.mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }
}
