/*
 * Loads one story's description item on a background task, checking the optional
 * StoryDescriptionCache first. On a miss it asks the repository for the story and converts it with
 * DescriptionItemLoader, then stores the converted item in the cache. The result, or null, goes to
 * a weakly held callback: an item becomes onStoryLoaded, null becomes onError.
 */
package com.bridato.syncdrive.android.model.story;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.android.tasks.BackgroundTask2;

import javax.inject.Provider;

import java.lang.ref.WeakReference;

public class StoryDescriptionTask extends BackgroundTask2 {

    public interface StoryDescriptionCallback {
        void onStoryLoaded(StoryDescriptionItem storyDescriptionItem);

        void onError(Exception error);
    }

    protected final Provider<StoryRepository> storyServiceProvider;
    protected final WeakReference<StoryDescriptionCallback> callback;
    protected final Logger appSession;
    protected final String storyId;
    protected final StoryDescriptionCache storyCache;
    protected final DescriptionItemLoader storyMapper;

    public StoryDescriptionTask(Logger appSession, Provider<StoryRepository> storyServiceProvider, StoryDescriptionCache storyCache, DescriptionItemLoader storyMapper, DispatcherProvider taskSession, String storyId, StoryDescriptionCallback callback) {
        super(taskSession);
        this.appSession = appSession;
        this.storyServiceProvider = storyServiceProvider;
        this.storyCache = storyCache;
        this.storyMapper = storyMapper;
        this.callback = new WeakReference(callback);
        this.storyId = storyId;
    }

    @Override
    public Object doInBackground() {
        this.appSession.debug("b", "doInBackground(), storyId: %s", this.storyId);
        // A null or empty id skips both the cache and the repository; the null result turns into
        // onError.
        if (TextUtils.isEmpty(this.storyId)) {
            return null;
        }
        StoryDescriptionItem storyItem = null;
        // The cache may be null, in which case every call goes to the repository.
        if (this.storyCache != null) {
            storyItem = this.storyCache.getItem(this.storyId);
        }
        if (storyItem != null) {
            return storyItem;
        }
        // The repository is resolved only now, on the background side.
        storyItem = this.storyMapper.convertStoryToDescriptionItem(this.storyServiceProvider.get().getStoryById(this.storyId));
        if (storyItem != null && this.storyCache != null) {
            // The entry is keyed by the item's own story id, not by this.storyId; if the two
            // differ, a later lookup by this.storyId misses the cache again.
            this.storyCache.putItem(storyItem.getStoryId(), storyItem);
        }
        return storyItem;
    }

    @Override
    public void onPostExecute(Object object) {
        StoryDescriptionItem item = (StoryDescriptionItem) object;
        StoryDescriptionCallback storyCallback = this.callback.get();
        if (storyCallback != null) {
            // Null covers an empty id, a failed conversion and a missing story alike, so the
            // callback cannot tell these apart.
            if (item == null) {
                storyCallback.onError(new Exception("Unable to find story"));
            } else {
                storyCallback.onStoryLoaded(item);
            }
        }
    }
}
