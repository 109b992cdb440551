/*
 * Decides whether any enabled sync category has local items waiting, checking categories in a
 * fixed order and stopping at the first hit. Pictures, videos and audio use the first value of the
 * media scanner's counts; documents, contacts, call logs and messages use the page count from
 * DetailCache. The answer reaches an AbstractListGuiCallback as a Boolean, or as a failure when a
 * DetailCache lookup throws.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.gui.description.local.LatestMediaLoader;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.gui.description.local.DetailCache;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractListGuiCallback;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;

public class PendingCheckingTask extends AsyncTask {
    private final SyncSettingsManager syncSettings;
    private final LocalMediaScanner mediaScanner;
    /**
     * Looked up by category name; a null stats object counts as no items.
     */
    private final DetailCache localItemCounter;
    private final AbstractListGuiCallback<Boolean> callback;
    private Exception error;

    public PendingCheckingTask(Logger logger, LooperUtils handler,
            SyncSettingsManager syncSettings,
            LocalMediaScanner mediaScanner, DetailCache localItemCounter,
            AbstractListGuiCallback<Boolean> callback) {
        super(logger,handler);
        this.syncSettings = syncSettings;
        this.mediaScanner = mediaScanner;
        this.localItemCounter = localItemCounter;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Stays false when no enabled category has items.
        Boolean ret = false;
        // Example: with photos.sync off and videos.sync on with a first video count of 3, the
        // result is true and no later category is checked; exceptions from the media scanner are
        // not caught here.
        if(syncSettings.isSettingEnabled("photos.sync")
                && 0 < mediaScanner.getMediaCounts(LatestMediaLoader.MediaType.PICTURE)[0]) {
           ret = true;
        } else if(syncSettings.isSettingEnabled("videos.sync")
                && 0 < mediaScanner.getMediaCounts(LatestMediaLoader.MediaType.VIDEO)[0]) {
            ret = true;
        } else if(syncSettings.isSettingEnabled("music.sync")
                && 0 < mediaScanner.getMediaCounts(LatestMediaLoader.MediaType.AUDIO)[0]) {
            ret = true;
        } else {
            // Only the DetailCache checks sit inside the try, and each hit returns true straight
            // away.
            try {
                DetailCache.ItemStats st;
                if(syncSettings.isSettingEnabled("document.sync") &&
                        ((st = localItemCounter.fetchDetails("DOCUMENT")) != null) && (st.getPageCount() > 0)) {
                    return true;
                } else if(syncSettings.isSettingEnabled("contacts.sync") &&
                        ((st = localItemCounter.fetchDetails("CONTACTS")) != null) && (st.getPageCount() > 0)) {
                    return true;
                } else if(syncSettings.isSettingEnabled("calllogs.sync") &&
                        ((st = localItemCounter.fetchDetails("CALL_LOGS")) != null) && (st.getPageCount() > 0)) {
                    return true;
                } else if(syncSettings.isSettingEnabled("messages.sync") &&
                        ((st = localItemCounter.fetchDetails("MESSAGES")) != null) && (st.getPageCount() > 0)) {
                    return true;
                }
            } catch (Exception e) {
                // The exception is kept in error, and a null result reports it as a failure.
                error = e;
                ret = null;
            }
        }
        return ret;
    }

    @Override
    protected void onPostExecute(Object result){
        Boolean ret = (Boolean) result;
        // With no callback only a warning is logged and the result is dropped.
        if(callback != null) {
            if(ret != null) {
                callback.onSuccess(ret);
            } else {
                // error is set whenever the result is null, since only the catch in doInBackground
                // produces null.
                callback.onFailure(error);
            }
        } else {
            mLog.w("PendingCheckingTask", "callback is null");
        }

    }

}
