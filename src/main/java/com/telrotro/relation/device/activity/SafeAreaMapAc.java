/*
 * Lets the user place or review a circular area on a Baidu map and sends the result back as a
 * broadcast. The launching intent picks the mode. "Query" loads an existing area's id, name,
 * address, radius and coordinates, and "Add" clears the coordinates so the device's own location
 * is used. The map, geocoder and listeners are set up only in the permission callback; after that
 * the map either shows the passed coordinates or takes a one-shot location fix to centre itself.
 * Dragging keeps a marker under the map centre, and when a drag ends that centre becomes the
 * stored position and is reverse-geocoded into an address. The seek bar sets both the radius in
 * meters and the on-screen circle size, and saving broadcasts a SafeArea built from these fields.
 */
package com.telrotro.relation.device.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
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
import com.telrotro.relation.bridge.JSOpenAndroidActivityModule;
import com.telrotro.relation.common.dialog.AreaNameDialog;
import com.telrotro.relation.common.dialog.TypeSelectDialog;
import com.telrotro.relation.common.util.CoordinateParser;
import com.telrotro.relation.common.util.DisplayUtils;
import com.telrotro.relation.common.util.DrawableUtils;
import com.telrotro.relation.databinding.BaseLocationSettingBinding;
import com.telrotro.relation.device.model.SafeArea;

import java.util.List;

public class SafeAreaMapAc extends AppCompatActivity {

    /**
     * Tag for the log lines written by the location and map callbacks.
     */
    private static String LOG_TAG = "---------" + SafeAreaMapAc.class.getSimpleName();
    /**
     * Radius in meters used when the seek bar is at 0, and the starting radius before any extra or
     * bar change.
     */
    private static int DEFAULT_RADIUS = 100;

    /**
     * Null until onPermissionResult runs; every map call after that goes through it.
     */
    private BaiduMap baiduMap = null;
    /**
     * Single marker for the map centre, created on the first updateMarker call and only moved
     * afterwards.
     */
    private Marker marker;
    private MapLocationListener locationListener = new MapLocationListener();
    /**
     * Created only when no positive coordinates were passed in, so it can still be null in
     * onDestroy.
     */
    public LocationClient locationClient = null;

    private AreaNameDialog areaNameDialog;//区域名称弹框
    private TypeSelectDialog typeDialog;//预警类型弹框

    protected Context context;
    /**
     * 布局 绑定实体类
     */
    protected BaseLocationSettingBinding binding;

    /**
     * Must be non-empty for saving; set from the intent in Query mode or from the name dialog.
     */
    private String areaName = "";
    private String areaId = "";
    private GeoCoder geoCoder;

    /**
     * City and address are filled by reverse geocoding or the location fix; address is what gets
     * saved.
     */
    private String city;
    private String address;
    //坐标
    private double latitude = 0;
    /**
     * Both at 0 means no position yet; onPermissionResult reuses the pair only when both are above
     * 0, otherwise it asks for a location fix.
     */
    private double longitude = 0;
    //缩放级别
    private double zoom = 18;

    /**
     * Alert type chosen in the type dialog; 1, 2 and any other value select one of three icons and
     * labels.
     */
    private int type = 1;
    /**
     * Seek bar position; the radius in meters is progress × 50, so 20 gives 1000 m.
     */
    private int progress = 100;
    /**
     * Radius in meters that is shown on screen and saved.
     */
    private int radius = DEFAULT_RADIUS;
    /**
     * Mode from the intent, also passed into the saved SafeArea.
     */
    private String method = "Query";//默认是查询

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.ac_safe_area_map);
        context = SafeAreaMapAc.this;

        //获取传递的数据
        Intent intent = getIntent();
        // Only "Query" and "Add" are compared against this extra; in Query mode the radius and
        // coordinates arrive as strings and are parsed by CoordinateParser.
        method = intent.getStringExtra("method");
        if (method.equals("Query")) {
            areaId = intent.getStringExtra("areaId");
            areaName = intent.getStringExtra("areaName");
            address = intent.getStringExtra("address");

            radius = CoordinateParser.parseInt(intent.getStringExtra("areaRadius"));
            latitude = CoordinateParser.parseDouble(intent.getStringExtra("latitude"));
            longitude = CoordinateParser.parseDouble(intent.getStringExtra("longitude"));
        } else if (method.equals("Add")) {//添加时坐标清零，改为定位当前位置
            // Zero coordinates make onPermissionResult request a location fix instead of moving to
            // stored ones.
            latitude = 0;
            longitude = 0;
        }


        //权限请求
        PermissionBuilder permissions = PermissionX.init(this).permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        // If the user denied a permission before, a dialog explains the reason before asking
        // again.
        permissions.onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消"));
        // All map setup waits for this callback; until it runs, baiduMap and geoCoder stay null.
        permissions.request(this::onPermissionResult);

        //顶部返回按钮-退出
        binding.ivBack.setOnClickListener(v -> onBackClick(v));

        //顶部保存
        binding.tvSave.setOnClickListener(v -> onSaveClick(v));

        binding.layoutBottom.setBackground(DrawableUtils.createRoundedDrawable(-1, getResources().getDimension(R.dimen.dip_5)));
        binding.tvAddress.setBackground(DrawableUtils.createStrokedDrawable(getResources().getDimension(R.dimen.dip_5), Color.parseColor("#39BD8F"), Color.parseColor("#39BD8F"), 2, 0));
        binding.layoutAreaName.setBackground(DrawableUtils.createStrokedDrawable(getResources().getDimension(R.dimen.dip_5), -1, -1, 2, 1));

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Stores the bar value and recomputes the meter radius and circle size at once,
                // also when setProgress is called from code.
                progress = i;

                //刷新半径
                refreshRadius();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        binding.mapView.onDestroy();
        // baiduMap and geoCoder are assigned only in onPermissionResult, so they stay null when the
        // screen is destroyed before the permission callback ran.
        if (baiduMap != null) {
            // Turns off the location layer that onPermissionResult enabled.
            baiduMap.setMyLocationEnabled(false);
        }

        if (locationClient != null) {
            //取消注册定位回调
            locationClient.unRegisterLocationListener(locationListener);
            // Stopping here also covers a client that never received an accepted fix and so was
            // never stopped by the listener.
            locationClient.stop();
        }

        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时调用mMapView.onPause()
        binding.mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时调用mMapView.onResume()
        binding.mapView.onResume();
    }

    //点击区域名称
    public void clickAreaName(View view) {
        showAreaNameDialog(areaName);
    }

    /**
     * 弹框--设置区域名称
     *
     * @param areaName 当前区域名称
     */
    public void showAreaNameDialog(String areaName) {
        // Closing any earlier dialog first keeps at most one name dialog open and referenced.
        dismissAreaNameDialog();
        areaNameDialog = new AreaNameDialog(this, R.style.CustomProgressDialog, areaName, new AreaNameDialog.AreaNameListener() {
            @Override
            public void onCancel() {
                dismissAreaNameDialog();
            }

            @Override
            public void onConfirm(String areaName) {
                dismissAreaNameDialog();
                // The confirmed name replaces the field, and the placeholder grey changes to the
                // normal text colour.
                SafeAreaMapAc.this.areaName = areaName;
                binding.tvAreaName.setTextColor(getResources().getColor(R.color.c_333333));
                binding.tvAreaName.setText(areaName);
            }
        });
        areaNameDialog.show();
    }

    //点击预警类型
    public void clickType(View view) {
        showTypeDialog(type);
    }

    /**
     * 弹框--预警类型
     *
     * @param type 当前类型
     */
    public void showTypeDialog(int type) {
        // Same single-dialog rule as the name dialog.
        dismissTypeDialog();
        typeDialog = new TypeSelectDialog(this, R.style.CustomProgressDialog, type, new TypeSelectDialog.TypeSelectListener() {
            @Override
            public void onCancel() {
                dismissTypeDialog();
            }

            @Override
            public void onSelect(int type) {
                dismissTypeDialog();

                // Type 1 shows the first icon and label, 2 the second, and any other value the
                // third.
                SafeAreaMapAc.this.type = type;
                //设置类型背景
                binding.ivLastTag.setBackgroundResource(type == 1 ? R.mipmap.jinchu : type == 2 ? R.mipmap.jinru : R.mipmap.chuqu);
                //设置文本
                binding.tvLastType.setText(type == 1 ? "进出" : type == 2 ? "进入" : "出去");
            }
        });
        typeDialog.show();
    }

    private void dismissAreaNameDialog() {
        // Dropping the reference after dismiss lets the next show build a fresh dialog.
        if (areaNameDialog != null) {
            areaNameDialog.dismiss();
            areaNameDialog = null;
        }
    }

    private void dismissTypeDialog() {
        if (typeDialog != null) {
            typeDialog.dismiss();
            typeDialog = null;
        }
    }

    /**
     * Must run before moveToLocation, which sends a reverse geocode request through geoCoder.
     */
    private void initGeoCoder() {
        //1、创建地理编码检索实例
        geoCoder = GeoCoder.newInstance();
        //2、创建地理编码检索监听者
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            /**
             * 反地理编码回调
             */
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // On success the address label and fields update; any error only shows a toast and
                // keeps the previous address.
                if (result.error.equals(SearchResult.ERRORNO.NO_ERROR)) {
                    ReverseGeoCodeResult.AddressComponent addressDetail = result.getAddressDetail();
                    // When the city component is empty, the district name stands in for it.
                    city = TextUtils.isEmpty(addressDetail.city) ? addressDetail.district : addressDetail.city;

                    address = "" + result.getAddress();

                    binding.tvAddress.setText(address);
                    Log.e("-----change", "province= " + addressDetail.province + "    getAdcode=" + result.getAdcode() + "    adcode= " + addressDetail.adcode + "    district= " + addressDetail.district);
                } else {
                    Toast.makeText(context, "该位置范围内无信息", Toast.LENGTH_SHORT).show();
                }
            }

            /**
             * 地理编码回调
             */
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }
        };
        //3、设置地理编码检索监听者
        geoCoder.setOnGetGeoCodeResultListener(listener);
    }

    /**
     * Runs whether or not all permissions were granted; the only difference is a warning toast.
     */
    private void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (!allGranted) {
            Toast.makeText(context, "部分权限被拒绝,可能会影响您的正常使用", Toast.LENGTH_LONG).show();
        }
        baiduMap = binding.mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);

        // Zoom is held between 18 and 21, which updateCircleSize relies on because it scales the
        // circle only above 18.
        baiduMap.setMaxAndMinZoomLevel(21, 18);

        initGeoCoder();

        // Only a positive pair counts as stored coordinates: Query with 22.5, 113.9 moves there,
        // while Add with 0, 0 starts a location fix.
        if (latitude > 0 && longitude > 0) {
            moveToLocation(latitude, longitude);

            // Inverse of progress × 50: a 1000 m radius gives (int)(1000 / 5000 × 100) = 20, and
            // 20 × 50 = 1000 again. A radius under 50 truncates to 0 and is then stored as
            // DEFAULT_RADIUS.
            progress = (int) (radius / 5000.0f * 100);
        } else {
            startLocation();
        }

        //监听
        setupMapListeners();

        //设置进度条
        binding.seekBar.setProgress(progress);
        // Called directly so the text and circle are drawn even when setProgress leaves the bar
        // value unchanged and fires no change callback.
        refreshRadius();

        // An empty name shows a grey placeholder, and a name from Query mode shows in the normal
        // colour.
        binding.tvAreaName.setTextColor(TextUtils.isEmpty(areaName) ? getResources().getColor(R.color.c_b3b3b3) : getResources().getColor(R.color.c_333333));
        binding.tvAreaName.setText(TextUtils.isEmpty(areaName) ? "请输入区域名称" : areaName + "");
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        // Saving requires a name; the other fields are sent as they stand.
        if (TextUtils.isEmpty(areaName)) {
            Toast.makeText(context, "请输入区域名称", Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent(JSOpenAndroidActivityModule.ACTION);
        // Radius and coordinates are sent as strings, and the sixth argument is an empty string.
        intent.putExtra("SafeArea", new SafeArea(areaId, method, address, areaName, radius + "", "", latitude+"", longitude+""));
        // The result leaves as a broadcast with JSOpenAndroidActivityModule.ACTION rather than
        // through setResult, and then the screen closes.
        sendBroadcast(intent);
        finish();
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // If construction throws, locating is skipped and the map stays at its default view.
        try {
            // 声明LocationClient类
            locationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // 注册监听函数
        locationClient.registerLocationListener(locationListener);
        // 配置定位
        LocationClientOption option = new LocationClientOption();
        // 可选，设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 可选，设置返回经纬度坐标类型，bd09ll：百度经纬度坐标
        option.setCoorType("bd09ll");
        // 可选，设置是否使用gps
        option.setOpenGps(true);
        // 可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        // 可选，设置是否在stop的时候杀死定位服务进程
        option.setIgnoreKillProcess(true);
        // 可选，设置是否收集Crash信息
        option.SetIgnoreCacheException(false);
        // 可选，设置是否需要过滤GPS仿真结果
        option.setEnableSimulateGps(false);
        // 可选，是否需要位置描述
        option.setIsNeedLocationDescribe(true);
        // 可选，是否需要位置附近POI信息
        option.setIsNeedLocationPoiList(true);
        // 可选，是否需要地址信息(所在城市，国，省)
        option.setIsNeedAddress(true);

        locationClient.setLocOption(option);
        // 启动定位服务
        locationClient.start();
    }

    /**
     * Registered in startLocation and unregistered in onDestroy.
     */
    public class MapLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null)
                return;
            Log.e(LOG_TAG, "当前“我”的位置：" + bdLocation.getAddrStr());
            // Only GPS and network fixes move the map. Any other result type is logged and
            // ignored. The first accepted fix recentres the map at zoom 18, starts a reverse
            // geocode and stops the location, so later fixes don't undo a drag.
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation
                    || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                //获取经纬度
                SafeAreaMapAc.this.latitude = bdLocation.getLatitude();
                SafeAreaMapAc.this.longitude = bdLocation.getLongitude();

                moveToLocation(latitude, longitude);
                locationClient.stop();

                //定位城市
                SafeAreaMapAc.this.city = bdLocation.getCity();

                Log.e(LOG_TAG, "当前定位城市：" + bdLocation.getCity());
            }
        }
    }

    /**
     * Called once from onPermissionResult, after the map exists.
     */
    private void setupMapListeners() {
        //地图加载完成回调
        baiduMap.setOnMapLoadedCallback(() -> {

        });

        //地图 状态改变相关接口
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 地图状态改变中，拖动地图时会多次回调此函数
             * @param mapStatus 地图当前状态信息数据
             */
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                // Reads the live centre on every drag step, so the marker stays under the map
                // centre while moving.
                LatLng target = baiduMap.getMapStatus().target;
                //更新marker位置
                updateMarker(target);
            }

            /**
             * 地图状态已变化
             * @param mapStatus 地图当前状态信息数据
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LatLng target = baiduMap.getMapStatus().target;

                // Only the resting position is stored, so latitude and longitude hold the centre
                // where the last drag ended.
                SafeAreaMapAc.this.latitude = target.latitude;
                SafeAreaMapAc.this.longitude = target.longitude;
                // Zoom is kept for updateCircleSize, and refreshRadius below redraws the circle at
                // the new scale.
                SafeAreaMapAc.this.zoom = mapStatus.zoom;

                Log.e(LOG_TAG, zoom + "  onMapStatusChangeFinish：" + target.latitude + "," + target.longitude);
                //刷新半径
                refreshRadius();

                //反地理编码获取地址
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(target));
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }
        });
    }

    /**
     * Fixes the zoom at 18, requests the address of the point, sets the location dot and places
     * the marker there. It is shared by the stored-coordinates path and the first location fix.
     */
    private void moveToLocation(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        MapStatus status = new MapStatus.Builder()
                .target(latLng)
                .zoom(18)
                .build();

        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status));
        //反地理编码获取地址
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        // 设置定位图层数据
        MyLocationData.Builder locationData = new MyLocationData.Builder();
        locationData.latitude(latitude); // 设置定位数据的纬度
        locationData.longitude(longitude); // 设置定位数据的经度
        MyLocationData myLocationData = locationData.build();

        baiduMap.setMyLocationData(myLocationData); // 设置定位数据

        updateMarker(latLng);
    }

    /**
     * 更新位置标记
     *
     * @param latLng 标记位置
     */
    private void updateMarker(LatLng latLng) {
        if (latLng == null) return;
        if (marker != null) {
            //如果图标已经添加就更新位置
            marker.setPosition(latLng);
        } else {
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.location);
            // 标记的图标
            MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmap);
            // 在地图上添加Marker，并显示
            marker = (Marker) baiduMap.addOverlay(option);
        }
    }

    /**
     * Turns progress into both the saved radius and the circle's pixel size at zoom 18. On a 1080
     * px wide screen, progress 20 gives a 216 px circle and 1000 m, and progress 0 gives about
     * 21.6 px and 100 m.
     */
    private void refreshRadius() {
        float radius;
        //进度为0时按最小半径处理
        if (progress==0){
            radius = DisplayUtils.getScreenWidth(context) * 0.02f;
            this.radius = DEFAULT_RADIUS;
        } else {
            radius = DisplayUtils.getScreenWidth(context) * (progress / 100.0f);
            this.radius = (int)(progress*50f);
        }
        // Both view updates are posted so they run on the UI thread after the current pass; the
        // text reads the radius field only when it runs.
        binding.tvMeters.post(() -> updateRadiusText());
        // The lambda needs an effectively final copy of the local pixel radius.
        final double finalRadius = radius;
        binding.viewCircle.post(() -> updateCircleSize(finalRadius));
    }

    private void updateRadiusText() {
        binding.tvMeters.setText(radius + "m");
    }

    private void updateCircleSize(double radius) {
        // Width and height are set equal so the view stays square; for example, 216 px at zoom 20
        // becomes 216 × 4 = 864 px.
        ViewGroup.LayoutParams layoutParams = binding.viewCircle.getLayoutParams();
        double  popSize=radius;
        // Each zoom level above 18 doubles the map scale, so the pixel size is scaled by
        // 2^(zoom - 18): 2 at 19 and 8 at 21. At exactly 18 the raw size is used.
        if (zoom>18) {
            popSize = radius*Math.pow(2, zoom-18);
        }

        layoutParams.width= (int) popSize;
        layoutParams.height= (int) popSize;
        binding.viewCircle.setLayoutParams(layoutParams);
        binding.viewCircle.invalidate();
    }
}
