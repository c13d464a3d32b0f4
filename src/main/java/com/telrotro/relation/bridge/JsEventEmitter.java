/*
 * Emits a string payload to JavaScript under an event name; payResultEvent is the single event
 * name the web view manager uses for every status message.
 */
package com.telrotro.relation.bridge;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class JsEventEmitter {
    public static String payResultEvent = "AndroidWebPayResult";

    public static void emitEvent(ReactContext reactContext, String eventName, String data) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, data);
    }
}
