/*
 * Native side of the "BridgeManager" React module: it forwards taps on push notifications to
 * JavaScript as "jdeeplink" events, offers static hooks that take the main activity, and gives
 * JavaScript helpers for dialing, changing the window background, exiting the process and reading
 * the app version. A notification payload comes from the intent's data URI or, failing that, its
 * "JMessageExtra" extra, is parsed as JSON and repackaged into a WritableMap. The React context is
 * kept in a static field set by the constructor so the static methods can reach JavaScript;
 * sendEvent keeps retrying on the main looper until that field is set.
 */
package com.telrotro.relation.bridge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.WindowManager;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.LogUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeManager extends ReactContextBaseJavaModule {
    private static final String TAG = "JsBridgeManager";
    /**
     * Main-thread handler shared by all instances; window changes must happen on the UI thread,
     * and the delayed retries and the process kill are scheduled here too.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";
    /**
     * Static so that static entry points can emit events; it stays null until the first instance
     * is constructed.
     */
    private static ReactApplicationContext mReactContext;

    public JsBridgeManager(ReactApplicationContext reactContext) {
        super(reactContext);
        LogUtils.d("JsBridgeManager()");
        mReactContext = reactContext;
    }

    private void setWhiteWindowBackground() {
        // Leaves full-screen mode and paints an opaque white window background behind the React
        // views.
        getCurrentActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getCurrentActivity().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
    }

    private void resetWindowBackground() {
        // A null drawable removes the window background entirely.
        getCurrentActivity().getWindow().setBackgroundDrawable(null);
    }

    /**
     * 处理应用到这个程序所点击的推送消息
     *
     * @param newintent
     */
    public static void handleOpenClick(Intent newintent) {
        LogUtils.d("handleOpenClick");
        // If the intent has a non-empty data URI, its string is used as the JSON payload; only
        // otherwise is the JMessageExtra extra read.
        String data = null;
        if (newintent.getData() != null)
            data = newintent.getData().toString();

        if (TextUtils.isEmpty(data)) {
            if (newintent.getExtras() != null) {
                data = newintent.getExtras().getString("JMessageExtra");
            }
        }

        // An intent with neither source produces no event.
        if (TextUtils.isEmpty(data)) return;

        try {
            JSONObject jsonObject = new JSONObject(data);
            String msgId = jsonObject.optString(KEY_MSGID);
            // A missing rom_type key gives 0, and the value is narrowed to a byte.
            byte iWhichPushSDK = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);
            String title = jsonObject.optString(KEY_TITLE);
            String content = jsonObject.optString(KEY_CONTENT);
            String extras = jsonObject.optString(KEY_EXTRAS);
            WritableMap map = Arguments.createMap();
            map.putString("msgId", msgId);
            // Number and name are joined with no separator, e.g. rom type 2 gives "2" followed by
            // that case's name, and an unknown 0 gives "0jpush".
            map.putString("whichPushSDK", iWhichPushSDK + getPushSDKName(iWhichPushSDK));
            map.putString("title", title);
            map.putString("content", content);
            map.putString("extras", extras);
            sendEvent("jdeeplink", map);
        } catch (JSONException e) {
            LogUtils.e("parse notification error");
        }
    }

    public static void onCreate(Activity mainActivity) {
        LogUtils.d("onCreate");
        // The consent flags for the map and location SDKs are set first, then the map SDK is
        // initialized with the application context rather than the activity.
        SDKInitializer.setAgreePrivacy(mainActivity.getApplicationContext(), true);// 百度地图
        LocationClient.setAgreePrivacy(true);
        SDKInitializer.initialize(mainActivity.getApplicationContext());
    }

    public static void onDestroy() {
        LogUtils.d("onDestroy");
    }

    /**
     * An intent delivered to an already running activity is handled at once; the launch intent is
     * handled later, when JavaScript calls onRenderCompleted.
     */
    public static void onNewIntent(Intent intent) {
        LogUtils.d("onNewIntent");
        handleOpenClick(intent);
    }

    public static void onPause(Activity mainActivity) {
        LogUtils.d("onPause");
    }

    public static void onResume(Activity mainActivity) {
        LogUtils.d("onResume");
    }

    private static void sendEvent(final String eventName, final WritableMap params) {
        LogUtils.d("sendEvent");
        // Before any module instance exists, the same event is posted again every 500 ms until the
        // context has been set.
        if (mReactContext != null) {
            LogUtils.d("mainReactContext != null");
            mReactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        } else {
            LogUtils.d("mainReactContext = null");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendEvent(eventName, params);
                }
            }, 500);
        }
    }

    @ReactMethod
    public void callPhone(String phoneNumber) {
        LogUtils.d("phone = " + phoneNumber);
        if (!TextUtils.isEmpty(phoneNumber)) {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed; NEW_TASK is required because the start comes from an application context,
            // not an activity.
            phoneNumber = "tel:" + phoneNumber;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getReactApplicationContext().startActivity(intent);
        }
    }

    @ReactMethod
    public void clearFullScreen() {
        // Posted to the main looper because window flags and backgrounds may only be changed on
        // the UI thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setWhiteWindowBackground();
            }
        });
    }

    @ReactMethod
    public void clearWindowBackground() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetWindowBackground();
            }
        }, 500);
    }

    @ReactMethod
    public void exitApp() {
        // Finishing is requested first; the process is killed 500 ms later on the main thread.
        getCurrentActivity().finish();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 500);
    }

    @ReactMethod
    public void getAppVersionCode(Promise promise) {
        promise.resolve(getAppVersionCode());
    }

    @ReactMethod
    public void getAppVersionName(Promise promise) {
        // Prefixes "V", e.g. versionName "1.2.0" becomes "V1.2.0"; a lookup failure gives just
        // "V".
        promise.resolve("V" + getAppVersionName());
    }

    @Override
    public void initialize() {
        super.initialize();
        LogUtils.d("initialize");
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @ReactMethod
    public void onRenderCompleted() {//在js的视图渲染完成后再执行响应点击通知的逻辑
        handleOpenClick(getCurrentActivity().getIntent());
    }

    private static int getAppVersionCode() {
        try {
            PackageInfo packageInfo = mReactContext.getPackageManager()
                    .getPackageInfo(mReactContext.getPackageName(), 0);
            // -1 stands for unavailable package info, both here and in the catch below.
            return packageInfo != null ? packageInfo.versionCode : -1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    private String getAppVersionName() {
        try {
            PackageInfo packageInfo = mReactContext.getPackageManager()
                    .getPackageInfo(mReactContext.getPackageName(), 0);
            return packageInfo != null ? packageInfo.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String getPushSDKName(byte iWhichPushSDK) {
        String pushSDKName;
        // Code 7 and any other unlisted value fall to the default name.
        switch (iWhichPushSDK) {
            case 1:
                pushSDKName = "xiaomi";
                break;
            case 2:
                pushSDKName = "huawei";
                break;
            case 3:
                pushSDKName = "meizu";
                break;
            case 4:
                pushSDKName = "oppo";
                break;
            case 5:
                pushSDKName = "vivo";
                break;
            case 6:
                pushSDKName = "asus";
                break;
            case 8:
                pushSDKName = "fcm";
                break;
            default:
                pushSDKName = "jpush";
                break;
        }
        return pushSDKName;
    }

    @Override
    public String getName() {
        return "BridgeManager";
    }
}
