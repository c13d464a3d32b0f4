/*
 * Drives the bridge module's methods on a started app and checks their effects: dialing, version
 * lookup, window flags and background, exit, and turning push payloads from the launch or a new
 * intent into deep-link events for JavaScript.
 */
package com.telrotro.relation.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;

import com.facebook.react.bridge.WritableMap;
import com.telrotro.relation.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

public class BridgeManagerTest extends AppTest {
    /**
     * A push payload as JSON text; its rom_type number becomes the prefix of whichPushSDK.
     */
    private static final String PUSH = "{\"msg_id\":\"m1\",\"rom_type\":2,\"n_title\":\"t\",\"n_content\":\"c\",\"n_extras\":\"{}\"}";

    @Test
    public void callPhoneDialsTheNumberAndIgnoresAnEmptyOne() throws Exception {
        startApp(null);
        JsBridgeManager bridge = module("BridgeManager");
        // An empty number must start nothing, so no dial screen is queued.
        bridge.callPhone("");
        assertNull(shadowOf(app).getNextStartedActivity());
        bridge.callPhone("10086");
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:10086"), dial.getData());
    }

    @Test
    public void appVersionComesFromTheManifest() throws Exception {
        startApp(null);
        JsBridgeManager bridge = module("BridgeManager");
        bridge.getAppVersionCode(promise());
        bridge.getAppVersionName(promise());
        // Each resolve adds two entries in call order, so code 1 and name V1.0.0 come out
        // interleaved with their markers.
        assertEquals("[resolve, 1, resolve, V1.0.0]", results.toString());
    }

    @Test
    public void windowFullScreenAndBackgroundAreCleared() throws Exception {
        Activity activity = startApp(null);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        JsBridgeManager bridge = module("BridgeManager");
        bridge.clearFullScreen();
        idle();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clearing full screen also leaves a white decor background.
        assertEquals(Color.WHITE, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
        bridge.clearWindowBackground();
        // Background removal is checked only after the clock moves 500 ms, so it may run from a
        // delayed post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(activity.getWindow().getDecorView().getBackground());
    }

    @Test
    public void exitAppFinishesThenKillsTheProcess() throws Exception {
        Activity activity = startApp(null);
        ((JsBridgeManager) module("BridgeManager")).exitApp();
        // Finishing is immediate, while the process kill is seen only after the clock advances.
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void pushClickBecomesOneDeepLinkEvent() throws Exception {
        // The payload arrives as the launch intent's data URI, yet no event reaches JavaScript
        // until rendering is reported complete.
        startApp(new Intent().setData(Uri.parse(PUSH)));
        assertTrue(events.isEmpty());
        ((JsBridgeManager) module("BridgeManager")).onRenderCompleted();
        assertEquals(1, events.size());
        assertEquals("jdeeplink", events.get(0)[0]);
        WritableMap map = (WritableMap) events.get(0)[1];
        assertArrayEquals(new String[]{"m1", "2huawei", "t", "c", "{}"}, new String[]{map.getString("msgId"),
                map.getString("whichPushSDK"), map.getString("title"), map.getString("content"), map.getString("extras")});

        // After rendering, a payload in the JMessageExtra extra is sent at once, and rom_type 0
        // gives a different SDK label.
        main.newIntent(new Intent().putExtra("JMessageExtra", PUSH.replace("\"rom_type\":2", "\"rom_type\":0")));
        assertEquals("0jpush", ((WritableMap) events.get(1)[1]).getString("whichPushSDK"));
        // An intent with no payload and one with a non-push URI add no event, so the count stays
        // 2.
        main.newIntent(new Intent());
        main.newIntent(new Intent().setData(Uri.parse("relation://open")));
        assertEquals(2, events.size());
    }
}
