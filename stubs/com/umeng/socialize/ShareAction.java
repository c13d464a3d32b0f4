// Stand-in for the UMeng share SDK's ShareAction (a sharing service, not served here): hands the
// link to the chosen platform's app and tells the listener how it went.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        listener.onStart(platform);
        try {
            activity.startActivityForResult(web.toIntent().setPackage(platform.getAppPackage()), UMShareAPI.REQUEST_SHARE);
            UMShareAPI.get(activity).waitForResult(platform, listener);
        } catch (ActivityNotFoundException e) {
            listener.onError(platform, e);
        }
    }
}
