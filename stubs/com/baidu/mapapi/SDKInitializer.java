// Stand-in for the Baidu map SDK's SDKInitializer (the SDK is not served here): the SDK starts
// only once the user's agreement to its privacy terms has been given.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreePrivacy;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
        if (!agreePrivacy) {
            throw new IllegalStateException("privacy terms not agreed");
        }
    }
}
