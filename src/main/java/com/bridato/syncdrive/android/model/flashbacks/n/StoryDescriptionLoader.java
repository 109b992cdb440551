/*
 * Loads all flashback stories and hands them to a callback, with the work split between
 * doInBackground and onPostExecute as driven by the base AsyncTask class with the given logger and
 * LooperUtils. The background step reads the stories from the FlashbackStore and gives each one a
 * list holding one StoryItemDescription per media id, carrying the story's id and that media id.
 * The list passed on is the one the store returned, with its stories changed in place. Example:
 * story s1 with media ids m1 and m2 gets the two items (s1, m1) and (s1, m2).
 */
package com.bridato.syncdrive.android.model.flashbacks.n;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.flashbacks.m.FlashbackStore;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryItemDescription;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.minonia.android.logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.platform.tools.android.compat.LooperUtils;

public class StoryDescriptionLoader extends com.bridato.syncdrive.android.model.util.AsyncTask {

    private final TaskResultCallback<List<StoryDescriptionItem>> callback;
    private final FlashbackStore flashbackStore;
    private final DescriptionItemLoader descriptionRepository;

    public StoryDescriptionLoader(final Logger log, final LooperUtils handler,
            FlashbackStore flashbackStore, DescriptionItemLoader descriptionRepository,
            DataCallback<List<StoryDescriptionItem>> callback) {
        super(log, handler);
        this.flashbackStore = flashbackStore;
        this.descriptionRepository = descriptionRepository;

        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] objects) {

        List<StoryDescriptionItem> descriptionItemList = flashbackStore.getStories();

        // A null list from the store skips the loop and reaches onSuccess as null.
        if (descriptionItemList != null) {
            for (StoryDescriptionItem descriptionItem : descriptionItemList) {
                // Builds one StoryItemDescription per media id of the story
                List<String> storyMediaIdList;
                List<StoryItemDescription> storyItems;
                // The assignment inside the condition reads getStoryMediaIdList() once; stories
                // without a media id list get an empty list instead.
                if (descriptionItem != null && (storyMediaIdList = descriptionItem.getStoryMediaIdList()) != null) {
                    storyItems = new ArrayList<>();
                    for (String mediaId : storyMediaIdList) {
                        StoryItemDescription storyItem = new StoryItemDescription();
                        storyItem.setStoryId(descriptionItem.getStoryId());
                        storyItem.setMediaId(mediaId);
                        storyItems.add(storyItem);
                    }
                } else {
                    // Collections.emptyList() is immutable, so adding to the item list of such a
                    // story later throws UnsupportedOperationException.
                    storyItems = Collections.emptyList();
                }
                // Null entries are left in place and still reach the callback.
                if (descriptionItem != null) {
                    descriptionItem.setStoryItemDescriptionList(storyItems);
                }
            }
        }
        return descriptionItemList;
    }

    @Override
    protected void onPostExecute(Object result) {

        // Unchecked cast; it holds because doInBackground returns the store's
        // List<StoryDescriptionItem> or null.
        List<StoryDescriptionItem> descriptionItems = (List<StoryDescriptionItem>) result;

        // With a null callback the loaded result is dropped without notice.
        if (callback != null) {
            callback.onSuccess(descriptionItems);
        }
    }
}
