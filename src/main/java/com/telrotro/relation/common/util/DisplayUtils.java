/*
 * Reads the width of the current display, in pixels, from the context's resources.
 */
package com.telrotro.relation.common.util;

import android.content.Context;

public class DisplayUtils {

    /** 屏幕宽度(像素) */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
