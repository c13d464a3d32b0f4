/*
 * Tests the web view that ReactWebViewManager builds for a payment page and the events it sends to
 * JavaScript. create() makes the view through the host with a url property; the shadow then
 * exposes the loaded URL, headers, clients and the android JavaScript interface. Each page or
 * client callback is expected to emit an AndroidWebPayResult event whose JSON code says what
 * happened: 1 apk download, 2 page finished, 3 load error, 4 progress, 6 back, 11 pay success, 12
 * pay error. lastEvent() flattens the newest one to code and data for comparison.
 */
package com.telrotro.relation.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telrotro.relation.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;

public class WebViewTest extends AppTest {
    /**
     * Expected Referer header, sent both with the first load and with redirected https loads.
     */
    private static final String REFERER = "https://www.homesite.example";

    private WebView create(String url) throws Exception {
        startApp(null);
        return (WebView) host.createView("ReactWebViewManager", Collections.singletonMap("url", url));
    }

    /** The last event to JavaScript, as "code result-data". */
    private String lastEvent() throws Exception {
        // Each event is a pair: the event name, then its payload as a JSON string.
        Object[] event = events.get(events.size() - 1);
        assertEquals("AndroidWebPayResult", event[0]);
        JSONObject json = new JSONObject((String) event[1]);
        return json.getInt("code") + " " + json.getString("data");
    }

    @Test
    public void urlLoadsWithTheReferer() throws Exception {
        WebView webView = create("https://pay.test/order?id=7");
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("https://pay.test/order?id=7", shadow.getLastLoadedUrl());
        assertEquals(REFERER, shadow.getLastAdditionalHttpHeaders().get("Referer"));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        assertTrue(shadow.getJavascriptInterface("android") instanceof ReactWebViewManager.JsInterface);
    }

    @Test
    public void emptyUrlLoadsNothing() throws Exception {
        // An empty url shows a toast and never loads anything, so the shadow's last loaded URL
        // stays null.
        WebView webView = create("");
        assertEquals("链接为空!", toast());
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pageEventsReachJavaScript() throws Exception {
        WebView webView = create("https://pay.test/order?id=7");
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, "https://pay.test/done");
        assertEquals("2 https://pay.test/done", lastEvent());
        // The proxy answers getUrl with a fixed Uri and every other method with false; the error
        // event carries only the error code, here -2, not the description.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://pay.test/x") : false);
        client.onReceivedError(webView, request, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return -2;
            }

            @Override
            public CharSequence getDescription() {
                return "lookup failed";
            }
        });
        assertEquals("3 -2", lastEvent());
        // Progress 40 reaches JavaScript as code 4 with data 40.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals("4 40", lastEvent());
    }

    @Test
    public void redirectsOpenApksAndAppsAndLoadHttpsWithTheReferer() throws Exception {
        WebView webView = create("https://pay.test/order?id=7");
        Activity activity = main.get();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // An .apk URL is reported as code 1 and handed to the system through a chooser that wraps
        // a view intent for the same URL.
        client.shouldOverrideUrlLoading(webView, "https://dl.test/app.apk");
        assertEquals("1 https://dl.test/app.apk", lastEvent());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://dl.test/app.apk", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        // A non-http scheme is opened with ACTION_VIEW by another app, and returning true keeps
        // the web view from loading it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://wap/pay?x=1"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " weixin://wap/pay?x=1", view.getAction() + " " + view.getDataString());

        // An https redirect is loaded by the view itself, again with the Referer header.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://pay.test/next"));
        assertEquals("https://pay.test/next", shadowOf(webView).getLastLoadedUrl());
        assertEquals(REFERER, shadowOf(webView).getLastAdditionalHttpHeaders().get("Referer"));
    }

    @Test
    public void pageCallsEmitOnceWithinTheInterval() throws Exception {
        WebView webView = create("https://pay.test/order?id=7");
        ReactWebViewManager.JsInterface page = (ReactWebViewManager.JsInterface) shadowOf(webView).getJavascriptInterface("android");
        // Advancing the main looper five seconds before the calls puts the first one outside any
        // earlier emission window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int before = events.size();
        page.paySucc("p");
        // The identical second call in the same instant is dropped, so events grows by exactly
        // one.
        page.paySucc("p");
        idle();
        assertEquals("11 p", lastEvent());
        assertEquals(before + 1, events.size());
        // One second later a different call emits again, as does goBackPage after another second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.payErr("e");
        idle();
        assertEquals("12 e", lastEvent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.goBackPage("b");
        idle();
        assertEquals("6 b", lastEvent());
    }
}
