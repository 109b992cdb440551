/*
 * Runs a repository call with a story id and a title on a background task and reports the outcome
 * to a weakly held callback. A null result is reported as an error; any integer result leads to
 * onUpdated with the task's own id and title.
 */
package com.bridato.syncdrive.android.model.story;

import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.android.tasks.BackgroundTask2;

import javax.inject.Provider;

import java.lang.ref.WeakReference;

public class StoryUpdateTask extends BackgroundTask2 {

    public interface StoryUpdateCallback {
        void onUpdated(String storyId, String title);

        void onError(Exception exc);
    }

    protected final Provider<StoryRepository> storyServiceProvider;
    /**
     * Weak so the task does not keep its caller alive; if the caller is collected, the outcome is
     * dropped without notice.
     */
    protected final WeakReference<StoryUpdateCallback> callback;
    protected final String storyId;
    protected final String title;

    public StoryUpdateTask(Logger logger, Provider<StoryRepository> storyServiceProvider, DispatcherProvider taskSession, String storyId, String title, StoryUpdateCallback callback) {
        super(taskSession);
        this.storyId = storyId;
        this.title = title;
        this.storyServiceProvider = storyServiceProvider;
        this.callback = new WeakReference(callback);
    }

    @Override
    public Object doInBackground() {
        // The repository is resolved here on the background side, and its result is cast to
        // Integer in onPostExecute.
        return this.storyServiceProvider.get().countStoriesByTitle(this.storyId, this.title);
    }

    @Override
    public void onPostExecute(Object object) {
        Integer result = (Integer) object;
        StoryUpdateCallback storyCallback = this.callback.get();
        if (storyCallback != null) {
            // Only null is a failure; any integer, zero included, counts as success, and the
            // callback receives the id and title this task was created with, not values from the
            // repository.
            if (result == null) {
                storyCallback.onError(new Exception("Unable to update story"));
            } else {
                storyCallback.onUpdated(this.storyId, this.title);
            }
        }
    }
}
