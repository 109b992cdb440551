/*
 * Reports favorite counts to analytics in two ways. Absolute per-media-type totals are read from
 * the content provider and stored as user properties. Per-change increments or decrements are
 * sent, with a tracked event, when items are favorited or unfavorited. The absolute counts run on
 * a background thread, started directly by scheduleCountUpdate or once by the preference listener
 * when the initial-sync flag becomes true. Change reporting reads the items, direction and source
 * held in fields, which updateFavorites and setSource set and reset clears.
 */
package com.minonia.android.features.favorites;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.google.common.collect.Collections2;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * FavoriteCountTracker reports the number of favorites found in the database to analytics.
 */
public class FavoriteCountTracker implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Holds the items from the latest non-empty updateFavorites call; reportFavoriteCount filters
     * it by file type. It is protected, so subclasses can read it.
     */
    protected List<DescriptionItem> items = new ArrayList<>();

    private boolean isAdding;
    /**
     * Optional source label. When it is non-null, Source and a fixed Target attribute are added to
     * change events.
     */
    private String source;

    private final Context context;
    private final Logger logger;
    private final AnalyticsService analytics;
    private final VaultContentUris.VaultUris uriProvider;

    public FavoriteCountTracker(
            Logger logger,
            Context context,
            AnalyticsService analytics,
            VaultContentUris.VaultUris uriProvider) {
        this.logger = logger;
        this.context = context;
        this.analytics = analytics;
        this.uriProvider = uriProvider;
    }

    /**
     * Listens for preference changes so the counts are reported once the initial sync has finished.
     */
    public void registerPrefListener() {
        // Must name the same preferences file that onSharedPreferenceChanged unregisters from; a
        // different name would leave the listener registered. SharedPreferences keeps listeners
        // only weakly referenced, so this tracker must be held elsewhere to receive callbacks.
        SharedPreferences preferences = context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * forceUpdate is only logged, and the count thread starts whatever its value. The catch covers
     * failure to start the thread, not errors inside run, which happen on the new thread.
     */
    public void scheduleCountUpdate(boolean forceUpdate) {
        try {
            logger.debug("AnalyticsFavorite", "setMediaFavoritesCountLocalyticsDashBoard is firstdatabase sync : "
                    + forceUpdate);
            new FavoriteCountThread().start();
        } catch (Exception e) {
            logger.error("AnalyticsFavorite",
                    "exception during setMediaFavoritesCountLocalyticsDashBoard : %s ", e.getMessage());
        }
    }

    /**
     * Runs four COUNT queries in sequence, off the calling thread, and stores each result as a
     * user property. It uses the same metric names as reportFavoriteCount.
     */
    class FavoriteCountThread extends Thread {
        @Override
        public void run() {
            // media types: 1 photo, 3 video, 2 music, 4 document
            reportCount(FavoriteCountTracker.this, "Photos Favorited", countFavorites(1));
            reportCount(FavoriteCountTracker.this, "Videos Favorited", countFavorites(3));
            reportCount(FavoriteCountTracker.this, "Music Favorited", countFavorites(2));
            reportCount(FavoriteCountTracker.this, "Document Favorited", countFavorites(4));
        }
    }

    /**
     * Static, so it takes the tracker explicitly. The count is sent as a string; for example, 12
     * favorites becomes "12".
     */
    static void reportCount (FavoriteCountTracker caller, String countName, int countValue) {
        caller.analytics.setUserProperty(countName, String.valueOf(countValue));
    }

    /**
     * Counts rows under the vault file URI with the given mediaType and favorite equal to 1. The
     * COUNT(*) projection returns a single row, and the result is 0 when the cursor is null or has
     * no first row.
     */
    int countFavorites(int mediaType) {
        int cursorCount = 0;
        ContentResolver contentResolver = context.getContentResolver();
        String query = "mediaType = ? AND favorite = ?";
        String[] params = new String[] { String.valueOf(mediaType), String.valueOf(1) };
        Cursor cursor = contentResolver.query(uriProvider.getFileUri(),
                new String[] { "COUNT(*)" },
                query, params, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                cursorCount = cursor.getInt(0);
            }
        }
        // Closes the cursor whether or not a row was read.
        if ((cursor != null) && (!cursor.isClosed())) {
            cursor.close();
        }
        return cursorCount;
    }

    /** Drops the last user's favorites, direction and source at logout. */
    public void reset() {
        this.items = new ArrayList<>();
        this.isAdding = false;
        this.source = null;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * An empty list returns at once and keeps the previous items and direction. Otherwise the list
     * is stored by reference and one report is made per media type; types with no matching items
     * send nothing.
     */
    public void updateFavorites(List<DescriptionItem> items, boolean isAdding) {
        if (items.isEmpty()) {
            return;
        }
        this.isAdding = isAdding;
        this.items = items;
        reportFavoriteCount("PICTURE", "Photos Favorited", "Photo");
        reportFavoriteCount("MOVIE", "Videos Favorited", "Video");
        reportFavoriteCount("DOCUMENT", "Document Favorited", "Document");
        reportFavoriteCount("SONG", "Music Favorited", "Music");
    }


    /**
     * targetType is matched against DescriptionItem.getFileType, eventType names the metric, and
     * seTargetType becomes the Media Type attribute value.
     */
    private void reportFavoriteCount (String targetType, String eventType, String seTargetType) {
        // Example: three PICTURE items and one SONG give a count of 3 on the photo call and 1 on
        // the music call; the video and document calls get 0 and are skipped.
        long count = Collections2.filter(items, new FileTypePredicate(FavoriteCountTracker.this, targetType)).size();
        if (0 < count) {
            if (isAdding) {
                analytics.logTiming(eventType, count, "increment");
            } else {
                analytics.logTiming(eventType, count, "decrement");
            }
            // Picks a string resource id for the added or removed event; the id itself, not its
            // text, is passed to trackEventWithParams.
            int changeEvent = (isAdding ? R.string.event_favourite_item_added : R.string.event_favourite_item_removed);
            androidx.collection.ArrayMap<String, String> attributes = new androidx.collection.ArrayMap<>();
            attributes.put("Media Type", seTargetType);
            attributes.put("Count", String.valueOf(count));
            // Source and Target are added only together, so events without a source carry just
            // Media Type and Count.
            if (source != null){
                attributes.put("Source", source);
                attributes.put("Target", "N/A");
            }
            analytics.trackEventWithParams(changeEvent, attributes);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Reacts only when initial_sync_finished is written as true. Other keys, or a false value,
        // leave the listener registered.
        if ("initial_sync_finished".equals(key) && prefs.getBoolean(key, false)) {
            scheduleCountUpdate(true);
            // Unregistering here makes the sync-triggered count run once per registration.
            context.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
        }
    }
}
