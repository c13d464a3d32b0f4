/*
 * Lets JavaScript share a web link with a title, description and thumbnail through the Umeng share
 * SDK. The integer type picks the target: 0 selects QQ and every other value selects SINA, with an
 * install check made first for types 0 and 1 only. Results are shown to the user as short toasts
 * and written to the log.
 */
package com.telrotro.relation.bridge;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UMShareModule extends ReactContextBaseJavaModule {
    private static final String TAG = "UMShareModule";
    /**
     * Static copy of the context, replaced by each new instance and used for the install checks.
     */
    private static ReactApplicationContext mReactContext;

    public UMShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
        Log.i(TAG, "UMShareModule()");
        mReactContext = reactContext;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void share(String description, String img, String link, String title, int type, Callback cb) {
        // A missing client stops the share with a toast; e.g. type 2 skips both checks and still
        // shares to SINA.
        if (type == 0) {
            if (!UMShareAPI.get(mReactContext).isInstall(getCurrentActivity(), SHARE_MEDIA.QQ)) {
                ToastUtils.showShort("请先安装QQ客户端");
                return;
            }
        } else if (type == 1) {
            if (!UMShareAPI.get(mReactContext).isInstall(getCurrentActivity(), SHARE_MEDIA.SINA)) {
                ToastUtils.showShort("请先安装微博客户端");
                return;
            }
        }

        UMWeb web = new UMWeb(link);
        web.setTitle(title);
        web.setThumb(new UMImage(getReactApplicationContext(), img));
        web.setDescription(description);

        SHARE_MEDIA media = null;
        // Any type other than 0 selects SINA.
        if (type == 0) {
            media = SHARE_MEDIA.QQ;
        } else {
            media = SHARE_MEDIA.SINA;
        }

        new ShareAction(getCurrentActivity())
                .setPlatform(media.toSnsPlatform().mPlatform)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.i(TAG, "share onStart");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Log.i(TAG, "share onResult");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // Errors are logged with the SDK's message and stack trace and shown as a
                        // short toast; a cancel only shows a toast.
                        Log.e(TAG, "share 分享失败" + throwable.getMessage());
                        throwable.printStackTrace();
                        ToastUtils.showShort("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showShort("分享取消");
                    }
                }).share();

    }

}
