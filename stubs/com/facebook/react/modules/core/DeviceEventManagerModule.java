// Stand-in for React Native's DeviceEventManagerModule (React Native is not served here).
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    /** The JavaScript side's event emitter. */
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
