/*
 * Holds an Android Context and two flags fixed at construction, and maps relative paths to files
 * under the app's internal files directory. The Logger argument is accepted but not stored.
 */
package com.minonia.android.appconfigs.storage;

import android.content.Context;

import com.minonia.android.logging.Logger;

import java.io.File;

public class ConfigStorage
{

    protected final Context context;
    private final boolean persistent;
    private final boolean enabledByDefault;

    public ConfigStorage(Context context, Logger log, boolean enabledByDefault,
            boolean persistent)
    {
        this.context = context;
        this.persistent = persistent;
        this.enabledByDefault = enabledByDefault;
    }

    public File resolveFile(String relativePath)
    {
        // Joins the parts with "//", so "app.json" gives filesDir//app.json, and File collapses
        // the doubled separator. Nothing here checks that the file exists.
        String resolved = this.context.getFilesDir() + "//" + relativePath;

        File file = new File(resolved);

        return file;
    }

    public boolean isEnabledByDefault()
    {
        return enabledByDefault;
    }

    public boolean isPersistent()
    {
        return persistent;
    }
}
