package com.bridato.syncdrive.android.ui.util;

import android.app.Activity;

/**
 * Runs a share action only once the user is signed in. The callers name the one check six ways;
 * all of them are {@link #ensureSignedIn}.
 */
public interface ShareActionHelper {

    void ensureSignedIn(Activity activity, SuccessCallback action);

    default void execute(Activity activity, SuccessCallback action) {
        ensureSignedIn(activity, action);
    }

    default void runIfAllowed(Activity activity, SuccessCallback action) {
        ensureSignedIn(activity, action);
    }

    default void checkAndRun(Activity activity, SuccessCallback action) {
        ensureSignedIn(activity, action);
    }

    default void runWithPermission(Activity activity, SuccessCallback action) {
        ensureSignedIn(activity, action);
    }

    default void checkPermission(Activity activity, SuccessCallback action) {
        ensureSignedIn(activity, action);
    }
}
