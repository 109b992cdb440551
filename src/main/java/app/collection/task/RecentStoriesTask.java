/*
 * Assembles the list of recent items for display and hands it to a callback. doInBackground starts
 * with stories of one type, converted to description items, when stories are enabled in the
 * config, then appends the current flashback story when flashbacks are enabled, keeping the list
 * at six when it already holds six. onPostExecute casts the result it receives and passes it to
 * the callback's onSuccess.
 */
package app.collection.task;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.flashbacks.m.FlashbackStore;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.description.marker.Marker;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;

import app.platform.tools.android.compat.LooperUtils;

import java.util.ArrayList;
import java.util.List;

public class RecentStoriesTask extends AsyncTask {

    @NonNull
    private final javax.inject.Provider<StoryRepository> storyService;

    @NonNull
    private final FlashbackStore flashbackManager;

    @NonNull
    private final Context context;

    @NonNull
    private final ApiConfigManager configManager;

    @NonNull
    private final DataCallback<List<Marker>> callback;

    @NonNull
    private final DescriptionItemLoader descriptionItemLoader;
 
    /**
     * log and looperUtils go to the superclass; the mLog used for debug output below is inherited
     * from it.
     */
    public RecentStoriesTask(@NonNull Logger log, @NonNull LooperUtils looperUtils, 
                             @NonNull javax.inject.Provider<StoryRepository> provider,
                             @NonNull FlashbackStore flashbackManager,
                             @NonNull Context context,
                             @NonNull ApiConfigManager configManager,
                             @NonNull DataCallback<List<Marker>> callback,
                             @NonNull DescriptionItemLoader descriptionItemLoader) {
        super(log, looperUtils);
        this.storyService = provider;
        this.flashbackManager = flashbackManager;
        this.context = context;
        this.configManager = configManager;
        this.callback = callback;
        this.descriptionItemLoader = descriptionItemLoader;
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        // Stays null when context is null, so the callback would then receive null instead of an
        // empty list.
        List<Object> descriptionItems = null;
        if (context != null) {
            descriptionItems = new ArrayList<>();

            // Stories are added before the flashback, so a flashback item, when present, always
            // ends up last.
            if (configManager.isStoriesEnabled()) {
                descriptionItems.addAll(descriptionItemLoader.convertStoriesToDescriptionItems(
                                                    storyService.get().getStoriesForType(6)
                ));
            }

            mLog.d("RecentStoriesTask", "after stories list size = %d", descriptionItems.size());

            if (configManager.isFlashbacksEnabled()) {
                //Add Flashback item
                StoryDescriptionItem item = flashbackManager.getCurrentStory();
                if (item != null) {
                    mLog.d("RecentStoriesTask", "flashback item is available !");
                    // Example: six stories plus an available flashback drop the sixth story and
                    // append the flashback, giving six items; four stories plus a flashback give
                    // five.
                    if (descriptionItems.size() == 6) {
                        // Remove last story item in case we reach max story count of 6
                        descriptionItems.remove(descriptionItems.size() - 1);
                    }
                    descriptionItems.add(item);
                }
            }

            mLog.d("RecentStoriesTask", "after stories and flashbacks list size = %d",
                    descriptionItems.size());

        }
        return descriptionItems;
    }

    @Override
    protected void onPostExecute(Object result) {
        // The object is the list built in doInBackground, possibly null, and is passed on
        // unchanged.
        List<Marker> descriptionItems = (List<Marker>)result;
        // Without a callback the result is discarded.
        if (callback != null) {
            callback.onSuccess(descriptionItems);
        }
    }

}
