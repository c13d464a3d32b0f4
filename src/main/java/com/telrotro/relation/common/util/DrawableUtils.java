/*
 * Builds solid rounded-corner backgrounds, and outlined ones by adding a stroke on top of the same
 * rounded shape.
 */
package com.telrotro.relation.common.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {

    /** 圆角纯色背景 */
    public static GradientDrawable createRoundedDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * 圆角描边背景
     *
     * @param strokeColor 描边颜色
     * @param fillColor   填充颜色, filled为1时才填充, 为0时内部透明
     * @param strokeWidth 描边宽度(像素)
     */
    public static GradientDrawable createStrokedDrawable(float radius, int strokeColor, int fillColor, int strokeWidth, int filled) {
        // Only filled == 1 uses fillColor; any other value, not just 0, leaves the inside
        // transparent while the stroke is still drawn.
        GradientDrawable drawable = createRoundedDrawable(filled == 1 ? fillColor : Color.TRANSPARENT, radius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
