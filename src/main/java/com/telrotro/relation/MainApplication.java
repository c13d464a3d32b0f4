/*
 * Supplies the React Native host, whose package list holds only BridgePackage, and a process-wide
 * throttle that lets web-to-native calls through at most once per interval.
 */
package com.telrotro.relation;

import android.app.Application;
import android.os.SystemClock;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.telrotro.relation.bridge.BridgePackage;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    /** 网页调用原生的最小间隔(毫秒) */
    private static final long CALL_INTERVAL = 1000;
    /**
     * Starting one interval in the past lets the first call pass: elapsedRealtime is never
     * negative, so now minus lastCallTime is at least 1000.
     */
    private static long lastCallTime = -CALL_INTERVAL;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            List<ReactPackage> packages = new ArrayList<>();
            packages.add(new BridgePackage());
            return packages;
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    /**
     * 距上次放行的调用已过最小间隔时返回true并记下本次时间, 否则返回false(重复点击)
     */
    public static synchronized boolean isIntervalElapsed() {
        long now = SystemClock.elapsedRealtime();
        // A rejected call does not move lastCallTime: pass at 5000, reject at 5600, pass again at
        // 6000.
        if (now - lastCallTime < CALL_INTERVAL) {
            return false;
        }
        lastCallTime = now;
        return true;
    }
}
