/*
 * Empty SyncManagerServiceUtils: updateSettings does nothing, and createIntent returns null
 * instead of an Intent.
 */
package com.bridato.syncdrive.android.model.nab;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.logging.Logger;

import app.platform.tools.android.compat.LooperUtils;

public class WlSyncManagerServiceUtils implements SyncManagerServiceUtils {

    public WlSyncManagerServiceUtils() {
    }

    @Override
    public void updateSettings(Logger log, LooperUtils compat,
                               Context context) {
    }

    @Override
    public Intent createIntent(Context context) {
        return null;
    }

}
