/*
 * Reports whether the process runs as the device's primary user: it asks UserManager for the
 * serial number of its own user handle and compares it with 0.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.Context;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import app.compat.ApiLevelChecker;

public class PrimaryUserChecker {
    private final ApiLevelChecker apiLevelChecker;
    private final Context context;

    public PrimaryUserChecker(Context context, ApiLevelChecker apiLevelChecker) {
        this.context = context;
        this.apiLevelChecker = apiLevelChecker;
    }

    public boolean isPrimaryUser() {
        // ApiLevelChecker is only checked for null; when it is null, throw null raises a
        // NullPointerException instead of returning.
        if (this.apiLevelChecker != null) {
            UserHandle handle = Process.myUserHandle();
            UserManager userManager = (UserManager) this.context.getSystemService("user");
            return 0 == userManager.getSerialNumberForUser(handle);
        }
        throw null;
    }
}
