/*
 * Registers the app's native bridge modules and its one web view manager with React Native; every
 * module and the view manager is built with the same application context passed in by React
 * Native.
 */
package com.telrotro.relation.bridge;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BridgePackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new JsBridgeManager(reactContext));
        modules.add(new JSOpenAndroidActivityModule(reactContext));
        // 友盟的方法
        modules.add(new UMShareModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // JavaScript can render only one native view type from this package, the web view.
        return Collections.<ViewManager>singletonList(new ReactWebViewManager(reactContext));
    }
}
