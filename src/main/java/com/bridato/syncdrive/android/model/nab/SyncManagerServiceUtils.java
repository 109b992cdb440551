/*
 * Declares two operations: building an Intent from a Context, and updating settings given a
 * logger, a LooperUtils and a Context.
 */
package com.bridato.syncdrive.android.model.nab;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.logging.Logger;

import app.platform.tools.android.compat.LooperUtils;

public interface SyncManagerServiceUtils {
    Intent createIntent(Context context);

    void updateSettings(Logger logger, LooperUtils settingsHolder, Context context);
}
