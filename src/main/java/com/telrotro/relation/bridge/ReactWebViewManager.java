/*
 * Exposes a native WebView to React Native and reports its activity back to JavaScript.
 * createViewInstance configures the view and attaches clients, most of whose callbacks, together
 * with a JavaScript interface named "android", emit payResultEvent with a JSON string of code,
 * result and data built by toJSon. Codes 1 to 4 report redirect, page finished, error and
 * progress, -1 a failed app launch, and 6, 11 and 12 come from page scripts. The url prop clears
 * the cache and loads the page with a Referer header, and http links followed inside the page get
 * the same header.
 */
package com.telrotro.relation.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.telrotro.relation.MainApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReactWebViewManager extends SimpleViewManager<WebView> {
    private Context mContext;
    /**
     * Sent as the Referer header on every load this class starts.
     */
    private String baseUrl = "https://www.homesite.example";

    public ReactWebViewManager(ReactApplicationContext context) {
        this.mContext = context;
    }

    @ReactProp(name = "url")
    public void setUrl(WebView view, String url) {
        // An empty url only shows a toast; the view keeps whatever it showed before.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(mContext, "链接为空!", Toast.LENGTH_LONG).show();
            return;
        }
        Log.e("------setUrl", "url = " + url);
        if (view != null) {
            //清除本地缓存(包括内存和文件)
            view.clearCache(true);
            Map<String, String> header = new HashMap<>();
            header.put("Referer", baseUrl);
            view.loadUrl(url, header);
        }
    }

    @Override
    protected WebView createViewInstance(ThemedReactContext context) {
        final WebView webView = new WebView(context);

        WebSettings webSettings = webView.getSettings(); // 获取相关配置
        // 1.设置缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // 2.与js交互的权限
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 3.设置是否自适应屏幕
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setTextZoom(100); // 文字缩放的百分比

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Cached copies are used even when stale, and the network is used only when nothing is
            // cached; since setUrl clears the cache, each new url prop starts from an empty cache.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // Page scripts reach goBackPage, paySucc and payErr through window.android.
        webView.addJavascriptInterface(new JsInterface(), "android");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // HTTPS pages may not load HTTP subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Code 2 carries the finished url as data.
                JsEventEmitter.emitEvent(context, JsEventEmitter.payResultEvent, toJSon(2, "加载完成", url));
                super.onPageFinished(view, url);
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Code 3 carries the numeric error code, converted to a string.
                JsEventEmitter.emitEvent(context, JsEventEmitter.payResultEvent, toJSon(3, "加载遇到错误", "" + error.getErrorCode()));
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load, and nothing is reported to JavaScript for
                // it.
                handler.cancel();
            }

            @SuppressLint("LongLogTag")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("------shouldOverrideUrlLoading", "url = " + url);
                // Every navigation is reported with code 1 before it is decided.
                JsEventEmitter.emitEvent(context, JsEventEmitter.payResultEvent, toJSon(1, "重定向", url));
                // Links ending in .apk open a browser chooser, and returning false also lets the
                // WebView itself try the url.
                if (!TextUtils.isEmpty(url) && url.endsWith(".apk")) {
                    openSystemBrowser(context, url);
                    return false;
                }
                try {
                    // Non-http schemes, e.g. a tel: link, are handed to whichever app handles
                    // them; clearing component and selector leaves resolution to the scheme and
                    // data alone.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        Log.e("------ACTION_VIEW", "url = " + url);
                        Intent view_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view_intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        view_intent.setComponent(null);
                        view_intent.setSelector(null);
                        context.startActivity(view_intent);
                        return true;
                    }
                    Log.e("------http", "url = " + url);
                    Map<String, String> header = new HashMap<>();
                    header.put("Referer", baseUrl);
                    // http and https links are loaded here so the Referer header is added, and
                    // true stops the WebView from loading them a second time.
                    view.loadUrl(url, header);
                    return true;
                } catch (Exception e) {
                    Log.e("-----Exception", "err = " + e.getMessage());
                    JsEventEmitter.emitEvent(context, JsEventEmitter.payResultEvent, toJSon(-1, "未安装应用", e.getMessage()));
                    return false;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Called repeatedly as the load advances, with newProgress from 0 to 100.
                JsEventEmitter.emitEvent(context, JsEventEmitter.payResultEvent, toJSon(4, "加载进度", "" + newProgress));
                super.onProgressChanged(view, newProgress);
            }
        });
        return webView;
    }

    @Override
    public String getName() {
        return "ReactWebViewManager";
    }

    public class JsInterface {
        @JavascriptInterface
        public void goBackPage(final String payInfo) {
            // Calls that arrive while MainApplication.isIntervalElapsed returns false are dropped
            // without any event.
            if (MainApplication.isIntervalElapsed()) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        postGoBack(payInfo);
                    }
                });
            }
        }

        private void postGoBack(String payInfo) {
            // mContext is cast to ReactContext; the constructor received a
            // ReactApplicationContext, which satisfies the cast.
            JsEventEmitter.emitEvent((ReactContext) mContext, JsEventEmitter.payResultEvent, toJSon(6, "标题返回按钮", payInfo));
        }

        @JavascriptInterface
        public void paySucc(final String payInfo) {
            if (MainApplication.isIntervalElapsed()) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        postPaySuccess(payInfo);
                    }
                });
            }
        }

        private void postPaySuccess(String payInfo) {
            JsEventEmitter.emitEvent((ReactContext) mContext, JsEventEmitter.payResultEvent, toJSon(11, "支付成功", payInfo));
        }

        @JavascriptInterface
        public void payErr(final String payInfo) {
            if (MainApplication.isIntervalElapsed()) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        postPayError(payInfo);
                    }
                });
            }
        }

        private void postPayError(String payInfo) {
            JsEventEmitter.emitEvent((ReactContext) mContext, JsEventEmitter.payResultEvent, toJSon(12, "重新支付", payInfo));
        }
    }

    //打开游览器
    private void openSystemBrowser(Context context, String url) {
        // Non-http urls are ignored; the chooser lets the user pick which browser opens the link.
        if (context == null || TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
    }

    /**
     * Builds {"code","result","data"}; the "" + prefix turns null into the text "null", e.g.
     * toJSon(4, "x", null) gives data "null".
     */
    private String toJSon(int code, String result, String data) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("result", "" + result);
            jsonObject.put("data", "" + data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("toJSon", "" + jsonObject.toString());
        return jsonObject.toString();
    }
}
