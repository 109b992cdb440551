package com.bridato.syncdrive.android.ui.util;

/** Helpers for version names such as "16.2.1". */
public final class VersionUtils {

    private VersionUtils() {
    }

    /**
     * The major part of a version name: the text before the first dot, trimmed, or the whole
     * trimmed name when it has no dot ("16.2.1" and "16" both give "16").
     */
    public static String getInitialDigit(String versionName) {
        int dot = versionName.indexOf('.');
        return (dot < 0 ? versionName : versionName.substring(0, dot)).trim();
    }
}
