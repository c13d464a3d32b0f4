/*
 * Parses number text from the page; null or non-numeric text gives 0, and parseInt truncates, so
 * "12.9" becomes 12 and "-3.7" becomes -3.
 */
package com.telrotro.relation.common.util;

/**
 * 解析页面传来的数字文本; 缺失或不是数字时为0
 */
public class CoordinateParser {

    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    public static int parseInt(String text) {
        return (int) parseDouble(text);
    }
}
