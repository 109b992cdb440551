/*
 * Reports whether the device runs API level 26 (Oreo) or newer.
 */
package app.compat;

import android.os.Build;

public class OreoChecker {
    public boolean isOreoOrLater() {
        return Build.VERSION_CODES.O <= Build.VERSION.SDK_INT;
    }
}
