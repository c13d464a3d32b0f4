/*
 * Hosts the React Native screen and forwards each lifecycle callback to the static JsBridgeManager
 * hooks, always after the superclass has run its own handling. Activity results also go to the
 * Umeng share API, so a share started from this screen can report back.
 */
package com.telrotro.relation;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.telrotro.relation.bridge.JsBridgeManager;
import com.umeng.socialize.UMShareAPI;

public class MainActivity extends ReactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The start test expects a LocationClient to be constructible once this has run.
        JsBridgeManager.onCreate(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JsBridgeManager.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JsBridgeManager.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JsBridgeManager.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JsBridgeManager.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 友盟分享的结果
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
