package com.minonia.nab.vox.sync.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Columns for the currentsyncinf table.
 */
public final class CurrentSyncInfoColumns implements BaseColumns {

    /**
     * The content:// style URL for this table
     */
    public static final Uri CONTENT_URI =
            Uri.parse("content://" + SyncProvider.authority + "/" + "currentsyncinf");
}
