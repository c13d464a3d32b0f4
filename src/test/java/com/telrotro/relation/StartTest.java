/*
 * Launches the app the way the system does and checks that MainActivity starts, that the React
 * host registers exactly the expected native modules and view manager, and that it sees the
 * launched activity as current.
 */
package com.telrotro.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.location.LocationClient;
import com.facebook.react.bridge.NativeModule;

import org.junit.Test;

public class StartTest extends AppTest {

    /** The app's start: prints what the host holds (the README's start command runs this). */
    @Test
    public void launcherStartsTheHostWithTheBridgePackage() throws Exception {
        // Privacy consent is withdrawn first, so the constructor below passes only if startup
        // grants it again.
        LocationClient.setAgreePrivacy(false);
        Activity activity = startApp(null);
        new LocationClient(app); // refused unless MainActivity ran JsBridgeManager.onCreate
        assertTrue(activity instanceof MainActivity);
        for (NativeModule module : host.getNativeModules().values()) {
            System.out.println("native module: " + module.getName());
        }
        System.out.println("view managers: " + host.getViewManagers().keySet());
        // Compares key sets as printed text, so the order of the keys matters too.
        assertEquals("[BridgeManager, JSOpenAndroidActivityModule, UMShareModule]", host.getNativeModules().keySet().toString());
        assertEquals("[ReactWebViewManager]", host.getViewManagers().keySet().toString());
        assertEquals(activity, host.getCurrentReactContext().getCurrentActivity());
    }
}
