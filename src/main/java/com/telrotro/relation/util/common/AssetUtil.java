/*
 * Loads the bundled city.json asset as UTF-8 text, or an empty string when it cannot be read.
 */
package com.telrotro.relation.util.common;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetUtil {
    /** 内置的城市数据 */
    public static final String CITY_JSON = "city.json";

    /** 读取内置城市数据, 读取失败时为空字符串 */
    public static String readAssetJson(Context context) {
        try (InputStream in = context.getAssets().open(CITY_JSON)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            // Copies in 4096-byte chunks until read returns -1, so the whole file is gathered
            // before decoding and multi-byte characters are never split at a chunk edge.
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
