// Stand-in for React Native's ReactInstanceManager (React Native is not served here; no JavaScript
// runs): creates the context, the packages' native modules and view managers, keeps them by
// name as JavaScript reaches them, and follows the host activity's lifecycle.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {
    private final Context applicationContext;
    private final List<ReactPackage> packages;
    private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();
    private final Map<String, ViewManager> viewManagers = new LinkedHashMap<>();
    private ReactApplicationContext reactContext;

    ReactInstanceManager(Context applicationContext, List<ReactPackage> packages) {
        this.applicationContext = applicationContext;
        this.packages = packages;
    }

    public ReactApplicationContext getCurrentReactContext() {
        return reactContext;
    }

    public Map<String, NativeModule> getNativeModules() {
        return nativeModules;
    }

    public Map<String, ViewManager> getViewManagers() {
        return viewManagers;
    }

    void createReactContext() {
        if (reactContext != null) {
            return;
        }
        reactContext = new ReactApplicationContext(applicationContext);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                // A second module with the same name silently replaces the first here, whereas
                // React Native throws unless that module allows overriding.
                nativeModules.put(module.getName(), module);
            }
            for (ViewManager manager : reactPackage.createViewManagers(reactContext)) {
                viewManagers.put(manager.getName(), manager);
            }
        }
        for (NativeModule module : nativeModules.values()) {
            module.initialize();
        }
    }

    /** What a JavaScript element of that view manager's name with these props makes. */
    @SuppressWarnings("unchecked")
    public View createView(String viewManagerName, Map<String, Object> props) {
        ViewManager manager = viewManagers.get(viewManagerName);
        View view = manager.createView(new ThemedReactContext(reactContext, reactContext.getCurrentActivity()));
        manager.updateProperties(view, props);
        return view;
    }

    void onHostResume(Activity activity) {
        reactContext.setCurrentActivity(activity);
    }

    void onHostDestroy(Activity activity) {
        if (reactContext.getCurrentActivity() == activity) {
            reactContext.setCurrentActivity(null);
        }
    }
}
