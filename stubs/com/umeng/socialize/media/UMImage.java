// Stand-in for the UMeng share SDK's UMImage (a sharing service, not served here): an image by its address.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
