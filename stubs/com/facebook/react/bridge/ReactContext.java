// Stand-in for React Native's ReactContext (React Native is not served here): the current
// activity, and the JavaScript side's event emitter, whose events go to a listener the caller sets.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ReactContext extends ContextWrapper {
    private Activity currentActivity;
    private DeviceEventManagerModule.RCTDeviceEventEmitter jsEventListener;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void setJSEventListener(DeviceEventManagerModule.RCTDeviceEventEmitter listener) {
        jsEventListener = listener;
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        DeviceEventManagerModule.RCTDeviceEventEmitter emitter = (eventName, data) -> {
            if (jsEventListener != null) {
                jsEventListener.emit(eventName, data);
            }
        };
        return jsInterface.cast(emitter);
    }
}
