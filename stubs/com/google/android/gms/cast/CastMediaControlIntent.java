// Stand-in for Google Play services (com.google.android.gms.cast.CastMediaControlIntent): only the members the app calls.
package com.google.android.gms.cast;

/** Media route categories that select Cast receivers. */
public final class CastMediaControlIntent {
    private static final String CATEGORY_CAST = "com.google.android.gms.cast.CATEGORY_CAST";

    private CastMediaControlIntent() {
    }

    /** The route category of receivers that can run the given receiver application. */
    public static String categoryForCast(String applicationId) {
        if (applicationId == null) {
            throw new IllegalArgumentException("applicationId cannot be null");
        }
        return CATEGORY_CAST + "/" + applicationId;
    }
}
