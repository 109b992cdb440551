/*
 * Null-safe emptiness check: null and zero-length strings both count as empty.
 */
package com.minonia.android.contacts.settings;

public final class StringUtils {

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
