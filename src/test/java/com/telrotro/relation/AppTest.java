/*
 * Base for Robolectric tests that start the app from its manifest launch intent and reach the
 * React Native host as JavaScript would. startApp must run first: it sets main and host, which
 * module, openScreen and the event log depend on. Events for JavaScript and promise outcomes are
 * recorded in two lists the tests read back, and the helpers grant or deny location, feed GPS
 * fixes, run the main looper and read the latest toast.
 */
package com.telrotro.relation;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Promise;
import com.telrotro.relation.bridge.JSOpenAndroidActivityModule;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does and reaches its React Native host as JavaScript does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ActivityController<? extends Activity> main;
    protected ReactInstanceManager host;
    /** Events sent to JavaScript: name, data. */
    protected final List<Object[]> events = new ArrayList<>();
    /** What promises got: "resolve", value or "reject", code, message. */
    protected final List<Object> results = new ArrayList<>();

    /** A promise of a JavaScript call: like React Native's, it settles once. */
    protected Promise promise() {
        return new Promise() {
            // Per-promise flag: after the first resolve or reject, later calls add nothing.
            private boolean settled;

            @Override
            public void resolve(Object value) {
                if (!settled) {
                    settled = true;
                    results.add("resolve");
                    results.add(value);
                }
            }

            @Override
            public void reject(String code, String message) {
                if (!settled) {
                    settled = true;
                    results.add("reject");
                    results.add(code);
                    results.add(message);
                }
            }
        };
    }

    @SuppressWarnings("unchecked")
    protected Activity startApp(Intent extra) throws Exception {
        // The launcher comes from the manifest, so the test starts whichever activity the app
        // declares for launch.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (extra != null) {
            // FILL_IN_DATA lets the extra's data URI replace the launch intent's, and putExtras
            // copies its extras, so a push payload can arrive either way.
            launch.fillIn(extra, Intent.FILL_IN_DATA);
            launch.putExtras(extra);
        }
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        main = Robolectric.buildActivity(launcher, launch).setup();
        host = ((MainApplication) app).getReactNativeHost().getReactInstanceManager();
        // Every event emitted to JavaScript from here on is stored as a name and data pair.
        host.getCurrentReactContext().setJSEventListener((name, data) -> events.add(new Object[]{name, data}));
        return main.get();
    }

    protected <T> T module(String name) {
        // Unchecked: the name must match a module's registered name, such as "BridgeManager", and
        // the caller's type must fit it or the assignment fails with ClassCastException.
        return (T) host.getNativeModules().get(name);
    }

    protected void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Answers the screen's location request with a denial, then cancels PermissionX's reason dialog. */
    protected void denyLocation(Activity screen) {
        PermissionGroupInfo group = new PermissionGroupInfo();
        group.name = "android.permission-group.LOCATION";
        group.labelRes = app.getResources().getIdentifier("permgrouplab_location", "string", "android");
        group.icon = app.getResources().getIdentifier("perm_group_location", "drawable", "android");
        // The location permission group is registered with the platform's label and icon resources
        // before the denial is delivered.
        shadowOf(app.getPackageManager()).addPermissionGroupInfo(group);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        for (String permission : request.requestedPermissions) {
            // Rationale is marked as showable for each requested permission, so PermissionX routes
            // the denial to its reason dialog instead of finishing at once.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        // Pressing the negative button ends the request, so the screen's callback runs with
        // allGranted false.
        ShadowDialog.getLatestDialog().findViewById(com.permissionx.guolindev.R.id.negativeBtn).performClick();
        idle();
    }

    /** Opens a native screen as JavaScript does, with openActivity, and starts it. */
    protected <T extends Activity> T openScreen(String json, Class<T> screen) throws Exception {
        Activity activity = startApp(null);
        ((JSOpenAndroidActivityModule) module("JSOpenAndroidActivityModule")).openActivity(json, promise());
        // The screen built is the one that openActivity last asked the main activity to start.
        return next(activity, screen);
    }

    /** A GPS fix, as Android's LocationManager reports it. */
    protected void locate(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
    }

    protected static BaiduMap map(Activity screen) {
        return ((MapView) screen.findViewById(R.id.bmapView)).getMap();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Starts the screen that the given activity last asked for. */
    protected <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one in
        // order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs every task already queued on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with a custom view is read from its android.R.id.message text view; otherwise
        // ShadowToast's recorded text is used, and null means no toast was shown.
        if (toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
