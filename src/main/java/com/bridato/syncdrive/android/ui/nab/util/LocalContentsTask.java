/*
 * Gathers per-category storage stats from DetailCache on a background thread and reports them as a
 * map from category name to size. Pictures, movies, songs and documents report their page size
 * converted to whole megabytes. On non-tablet devices, messages and call logs are added with their
 * item count in place of a size. Item counts are always saved in JsonStore under count_map. The
 * size map is saved under size_map only when no result handler was given; with a handler, a
 * non-empty result is passed to it on completion instead.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.local.DetailCache;
import com.bridato.syncdrive.android.model.nab.ILocalContentsTaskCompleted;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;

import app.platform.tools.android.compat.LooperUtils;

import javax.inject.Provider;

import java.util.HashMap;

public class LocalContentsTask extends AsyncTask<Void, Void, HashMap<String, Long>> {

    private static final String TAG = "LocalContentsTask";

    private final Logger log;

    private final Provider<DetailCache> detailCacheProvider;

    private final JsonStore jsonStore;

    private final ILocalContentsTaskCompleted localContentsResultHandler;

    private final ApiConfigManager apiConfigManager;

    public LocalContentsTask(final Logger log,
            final LooperUtils looperUtils,
                             final Provider<DetailCache> detailCacheProvider,
                             final JsonStore jsonStore,
            final ILocalContentsTaskCompleted localContentsResultHandler,
            final ApiConfigManager apiConfigManager) {
        super(log, looperUtils);
        this.log = log;
        this.localContentsResultHandler = localContentsResultHandler;
        this.detailCacheProvider = detailCacheProvider;
        this.jsonStore = jsonStore;
        this.apiConfigManager = apiConfigManager;
        // Without a handler, both stored maps are replaced with empty maps at construction, so
        // JsonStore holds empty maps until doInBackground writes the new ones.
        if (localContentsResultHandler == null){
            this.jsonStore.putObject("size_map", new HashMap<String, Long>());
            this.jsonStore.putObject("count_map", new HashMap<String, Long>());
        }
    }

    /**
     * Integer division by 1048576 (1024 × 1024) truncates, so 5,500,000 bytes gives 5. A value of
     * 500,000 gives 0 and is then lifted to 1, while 0 or any negative size yields 0.
     */
    private long getBytesInMB(long pageSize) {
        long imageFileSizeMB = pageSize / 1048576L;
        // sizes below one MB are rounded up to 1, empty sizes stay 0
        imageFileSizeMB = (0L >= imageFileSizeMB) ? (0L < pageSize ? 1L : 0L)
                : imageFileSizeMB;
        return imageFileSizeMB;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected HashMap<String, Long> doInBackground(final Void... params) {
        final HashMap<String, Long> localMap = new HashMap<String, Long>();
        final HashMap<String, Integer> countmap = new HashMap<String, Integer>();
        // A null entry means the category has no cached stats, and the category is then left out
        // of both maps.
        final DetailCache.ItemStats imageFileSize = detailCacheProvider.get().fetchDetails("PICTURE");

        if(imageFileSize!=null){
            localMap.put("PICTURE", getBytesInMB(imageFileSize.getPageSize()));
            countmap.put("PICTURE", imageFileSize.getPageCount());
        }
        final DetailCache.ItemStats cachedVideoFileSize = detailCacheProvider.get().fetchDetails("MOVIE");
        if(cachedVideoFileSize!=null){
            localMap.put("MOVIE", getBytesInMB(cachedVideoFileSize.getPageSize()));
            countmap.put("MOVIE", cachedVideoFileSize.getPageCount());
        }
        final DetailCache.ItemStats cachedMusicFileSize = detailCacheProvider.get().fetchDetails("SONG");
        if(cachedMusicFileSize!=null){
            localMap.put("SONG", getBytesInMB(cachedMusicFileSize.getPageSize()));
            countmap.put("SONG", cachedMusicFileSize.getPageCount());
        }

        final DetailCache.ItemStats cacheddocumentFileSize = detailCacheProvider.get().fetchDetails("DOCUMENT");
        if(cacheddocumentFileSize!=null){
            localMap.put("DOCUMENT", getBytesInMB(cacheddocumentFileSize.getPageSize()));
            countmap.put("DOCUMENT", cacheddocumentFileSize.getPageCount());
        }

        // On tablets, messages and call logs are skipped entirely, so neither map contains those
        // keys.
        if(!apiConfigManager.isTablet()) {
            final DetailCache.ItemStats messagesFileSize = detailCacheProvider.get().fetchDetails("MESSAGES");
            if (messagesFileSize != null) {
                // The size map gets the message count widened to long here, not a size in
                // megabytes.
                localMap.put("MESSAGES", (long) messagesFileSize.getPageCount());
                countmap.put("MESSAGES", messagesFileSize.getPageCount());
            }

            final DetailCache.ItemStats callLogsFileSize = detailCacheProvider.get()
                    .fetchDetails("CALL_LOGS");
            if (callLogsFileSize != null) {
                localMap.put("CALL_LOGS", (long) callLogsFileSize.getPageCount());
                countmap.put("CALL_LOGS", callLogsFileSize.getPageCount());
            }
        }

        // count_map is written whether or not a handler is set; size_map is written only in
        // handler-less mode, matching the constructor's reset.
        if(localContentsResultHandler == null){
            jsonStore.putObject("size_map", localMap);
        }
        jsonStore.putObject("count_map", countmap);
        return localMap;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(final HashMap<String, Long> result) {
        // An empty result, which occurs when no category had stats, is neither logged nor passed
        // on, so the handler is not called at all.
        if(result != null && !result.isEmpty()) {
            log.d(TAG, "The localContentss map is %s", result);
            if(localContentsResultHandler != null){
                localContentsResultHandler.onTaskCompleted(result);
            }
        }
    }
}
