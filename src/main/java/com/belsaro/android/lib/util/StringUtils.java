/*
 * Null-safe string helper: a null input becomes an empty string, never an exception.
 */
package com.belsaro.android.lib.util;

public class StringUtils {

    private StringUtils() {
    }

    /**
     * Null safe trim: null gives ""
     */
    public static String trim(String text) {
        return text == null ? "" : text.trim();
    }
}
