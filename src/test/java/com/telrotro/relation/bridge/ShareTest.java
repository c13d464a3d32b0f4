/*
 * Exercises the share bridge for two platform types, 0 and 1, each tied to one app package.
 * share() starts the app, optionally installs a package through the shadow package manager, shares
 * a fixed description, image, link and title, and drains the looper so toasts and launches are
 * visible. Tests then read the toast or the intent sent to that package.
 */
package com.telrotro.relation.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.telrotro.relation.AppTest;

import org.junit.Test;

public class ShareTest extends AppTest {

    private Activity share(int type, String installedPackage) throws Exception {
        Activity activity = startApp(null);
        if (installedPackage != null) {
            PackageInfo info = new PackageInfo();
            info.packageName = installedPackage;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        ((UMShareModule) module("UMShareModule")).share("d", "https://img.test/t.png", "https://s.test/x", "T", type, args -> { });
        idle();
        return activity;
    }

    @Test
    public void missingAppAsksToInstallIt() throws Exception {
        Activity activity = share(0, null);
        assertEquals("请先安装QQ客户端", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The first package is now installed but type 1 needs the other one, so the install prompt
        // still appears.
        share(1, "com.tencent.mobileqq");
        assertEquals("请先安装微博客户端", toast());
    }

    @Test
    public void linkTitleDescriptionAndThumbReachThePlatformsApp() throws Exception {
        for (int type = 0; type < 2; type++) {
            String app = type == 0 ? "com.tencent.mobileqq" : "com.sina.weibo";
            Intent sent = shadowOf(share(type, app)).getNextStartedActivity();
            assertEquals(app, sent.getPackage());
            assertEquals("https://s.test/x T d https://img.test/t.png", sent.getStringExtra(Intent.EXTRA_TEXT) + " "
                    + sent.getStringExtra(Intent.EXTRA_TITLE) + " " + sent.getStringExtra(Intent.EXTRA_SUBJECT)
                    + " " + sent.getStringExtra("thumb"));
        }
    }

    @Test
    public void failedAndCancelledSharesAreReported() throws Exception {
        // With checkActivities on, Robolectric throws when no activity resolves the share intent,
        // which the module reports as a failed share.
        shadowOf(app).checkActivities(true);
        share(0, "com.tencent.mobileqq");
        assertEquals("分享失败", toast());
        shadowOf(app).checkActivities(false);
        Activity activity = share(1, "com.sina.weibo");
        // Feeding back RESULT_CANCELED for the started share intent produces the cancelled toast.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("分享取消", toast());
    }
}
