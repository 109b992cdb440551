package com.minonia.nab.vox.sync.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Columns for the syncids table.
 */
public final class SyncIdsColumns implements BaseColumns {

    /**
     * The content:// style URL for this table
     */
    public static final Uri CONTENT_URI =
            Uri.parse("content://" + SyncProvider.authority + "/" + "syncids");
}
