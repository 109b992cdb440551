package com.bridato.syncdrive.android.model.nab;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.logging.Logger;

import app.compat.CompatItemH;

/**
 * Creates an intent for a given context and applies settings taken from a SettingsHolder.
 */
public interface SyncManagerServiceUtils {
    Intent createIntent(Context context);

    void updateSettings(Logger logger, CompatItemH settingsHolder, Context context);
}
