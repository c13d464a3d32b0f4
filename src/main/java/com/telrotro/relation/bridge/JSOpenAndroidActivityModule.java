/*
 * Lets JavaScript open one of three native screens and wait on a promise for the value they report
 * back. openActivity stores the promise, registers a broadcast receiver on the current activity,
 * and starts the screen chosen by the JSON "type" field. A broadcast of the OpenActivity action
 * carrying a parcelable "Data" or "SafeArea" extra is turned into JSON with Gson and resolves the
 * stored promise. The receiver is created in initialize and unregistered from the last looked-up
 * activity when the catalyst instance is destroyed.
 */
package com.telrotro.relation.bridge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.telrotro.relation.device.activity.BaiduSearchAddrAc;
import com.telrotro.relation.device.activity.FindDevicesAc;
import com.telrotro.relation.device.activity.SafeAreaMapAc;
import com.telrotro.relation.device.model.AddressModel;
import com.telrotro.relation.device.model.SafeArea;

import org.json.JSONException;
import org.json.JSONObject;

public class JSOpenAndroidActivityModule extends ReactContextBaseJavaModule {
    /**
     * Set from getCurrentActivity on each openActivity and showToast call; teardown unregisters
     * the receiver from whichever activity it holds then.
     */
    private Activity mContext;
    private JumpReceiver jumpReceiver;
    /**
     * Action string matched by both the receiver's intent filter and the check inside onReceive.
     */
    static public String ACTION = "OpenActivity";
    /**
     * Holds the promise from the most recent openActivity call; a later call replaces it, so a
     * broadcast settles only the latest request.
     */
    private Promise promise;
    private static String TAG = "JSOpenAndroidActivityModule";

    public JSOpenAndroidActivityModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public void initialize() {
        super.initialize();
        jumpReceiver = new JumpReceiver();
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        if (mContext != null) {
            mContext.unregisterReceiver(jumpReceiver);
        }
    }

    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void openActivity(String data, Promise promise) {
        Log.e("----openActivity", " " + data);
        mContext = getCurrentActivity();
        if(mContext != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION);
            mContext.registerReceiver(jumpReceiver, intentFilter);
        } else {
            // Without an activity there is nothing to register on or launch from, so the call
            // rejects with code -3 and returns.
            promise.reject("-3", "no current activity");
            return;
        }
        // Stored only after registration; JumpReceiver settles this promise when the launched
        // screen broadcasts its result.
        this.promise = promise;
        try {
            JSONObject json = new JSONObject(data);
            // optInt returns 0 for a missing or non-numeric "type", which reaches the default
            // branch; a numeric string such as "2" is coerced and still selects case 2.
            int index = json.optInt("type");
            switch (index) {
                case 1://百度城市选择
                {
                    Intent i = new Intent(mContext, BaiduSearchAddrAc.class);
                    mContext.startActivity(i);
                }
                break;
                case 2://查找设备
                {
                    Intent i = new Intent(mContext, FindDevicesAc.class);
                    // optString turns a missing key into an empty string, so absent coordinates or
                    // Id are passed on as "" rather than failing.
                    i.putExtra("latitude", json.optString("latitude"));
                    i.putExtra("longitude", json.optString("longitude"));
                    i.putExtra("Id", json.optString("Id"));
                    mContext.startActivity(i);
                }
                break;
                case 3: {
                    Intent intent = new Intent(mContext, SafeAreaMapAc.class);
                    intent.putExtra("method", json.optString("method"));
                    intent.putExtra("areaId", json.optString("areaId"));
                    // The JSON key areaLocation is forwarded under the extra name "address".
                    intent.putExtra("address", json.optString("areaLocation"));
                    intent.putExtra("areaName", json.optString("areaName"));
                    intent.putExtra("areaRadius", json.optString("areaRadius"));
                    intent.putExtra("latitude", json.optString("latitude"));
                    intent.putExtra("longitude", json.optString("longitude"));
                    mContext.startActivity(intent);
                }
                break;
                default:
                    // Unknown types reject with code -2 and start no screen.
                    promise.reject("-2","no find type");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON rejects with code -1 before any screen is started.
            promise.reject("-1","json data error");
        }
    }

    @ReactMethod
    public void showToast() {
        mContext = getCurrentActivity();
        Toast.makeText(mContext != null ? mContext : getReactApplicationContext(), "原生模块自定义Toast方法" , Toast.LENGTH_SHORT).show();
    }

    class JumpReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals(ACTION)) {
                AddressModel addressModel = intent.getParcelableExtra("Data");
                SafeArea safeArea = intent.getParcelableExtra("SafeArea");
                // The address takes priority: if both extras are present, only the AddressModel is
                // returned.
                if (addressModel != null) {
                    promise.resolve(new Gson().toJson(addressModel));
                } else if (safeArea != null) {
                    promise.resolve(new Gson().toJson(safeArea));
                } else {
                    // A matching broadcast with neither extra still settles the promise, as a
                    // rejection.
                    promise.reject("-1","data is null");
                }
            }
        }
    }
}
