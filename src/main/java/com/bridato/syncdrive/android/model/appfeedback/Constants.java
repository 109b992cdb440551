/*
 * Holds the JSON media type and, at class load, builds a table of weights keyed by app event name.
 */
package com.bridato.syncdrive.android.model.appfeedback;

import java.util.HashMap;

import okhttp3.MediaType;

public final class Constants {
    /**
     * Parsed once when the class is first used; the okhttp MediaType.get call throws on a
     * malformed type string.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json");

    // Builds the per-event weight table; the result is not kept.
    static {
        // An anonymous HashMap subclass whose puts run in its initializer block. The keys include
        // the event names AppFeedbackManager records, such as "NEW_ALBUM" with weight 20 and
        // "ADD_PICTURE_TO_ALBUM" with weight 5.
        new HashMap<String, Integer>() {
            {
                put("MULTI_FILE_DOWNLOAD", Integer.valueOf(50));
                put("SETTINGS_CHANGED", Integer.valueOf(5));
                put("HOMESCREEN_LAUNCH", Integer.valueOf(5));
                put("VIEW_PICTURE", Integer.valueOf(10));
                put("NEW_ALBUM", Integer.valueOf(20));
                put("ADD_PICTURE_TO_ALBUM", Integer.valueOf(5));
                put("VIDEO_PLAYBACK", Integer.valueOf(10));
                put("MUSIC_PLAYBACK", Integer.valueOf(10));
                put("MANUAL_SYNC_COMPLETED", Integer.valueOf(10));
                put("MANUAL_UPLOAD_MEDIA", Integer.valueOf(15));
                put("UPGRADE", Integer.valueOf(100));
                put("CLOUD_APP_INTERACTIONS", Integer.valueOf(10));
                put("SCHEDULED_BACKUP", Integer.valueOf(10));
                put("SETTINGS_OFF_TO_ON", Integer.valueOf(5));
                put("DELETE_CONTENT_FROM_CLOUD", Integer.valueOf(5));
                put("RESTORE", Integer.valueOf(80));
            }
        };
    }
}
