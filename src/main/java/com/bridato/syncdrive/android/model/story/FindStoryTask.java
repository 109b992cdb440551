/*
 * Looks up the ids of a story on a background thread through the AsyncTask base class and reports
 * the outcome to a weakly held callback. A non-empty id list counts as success; a null or empty
 * list becomes an error.
 */
package com.bridato.syncdrive.android.model.story;

import app.platform.tools.android.compat.LooperUtils;

import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;

import javax.inject.Provider;

import java.lang.ref.WeakReference;
import java.util.List;

public class FindStoryTask extends AsyncTask {

    public interface FindStoryCallback {
        void onSuccess();

        void onError(Exception error);
    }

    protected final Provider<StoryRepository> storyServiceProvider;
    /**
     * Weak so a pending task does not keep its caller alive; if the caller is collected first, the
     * result is dropped without any callback.
     */
    protected final WeakReference<FindStoryCallback> callback;

    public FindStoryTask(Logger logger, LooperUtils handler, Provider<StoryRepository> storyServiceProvider, FindStoryCallback callback) {
        super(logger, handler);
        this.storyServiceProvider = storyServiceProvider;
        this.callback = new WeakReference(callback);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The first parameter is the story id; an empty array throws on index.
        return this.storyServiceProvider.get().getStoryIds((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object storyIds) {
        // Unchecked cast of the value doInBackground returned from the repository.
        List<String> storyIdList = (List) storyIds;
        // The base class sees the result before the callback does.
        super.onPostExecute(storyIdList);
        FindStoryCallback storyCallback = this.callback.get();
        if (storyCallback != null) {
            // Null and empty are both failures, e.g. an empty list [] leads to onError with
            // "Unable to find story". The ids themselves are not passed to onSuccess.
            if (storyIdList == null || storyIdList.isEmpty()) {
                storyCallback.onError(new Exception("Unable to find story"));
            } else {
                storyCallback.onSuccess();
            }
        }
    }
}
