/*
 * Fetches the total story count from the repository on a background task and hands it to a weakly
 * held callback. A null count is reported as an error; any other value goes to onCountLoaded.
 */
package com.bridato.syncdrive.android.model.story;

import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.android.tasks.BackgroundTask2;

import javax.inject.Provider;

import java.lang.ref.WeakReference;

public class StoryCountTask extends BackgroundTask2 {

    public interface StoryCountCallback {
        void onCountLoaded(int size);

        void onStoryCountError(Exception error);
    }

    protected final Provider<StoryRepository> storyServiceProvider;
    /**
     * Weak so the task does not keep its caller alive; a collected callback means the result is
     * silently dropped.
     */
    protected final WeakReference<StoryCountCallback> callback;

    public StoryCountTask(Logger logger, Provider<StoryRepository> storyServiceProvider, DispatcherProvider taskSession, StoryCountCallback callback) {
        super(taskSession);
        this.storyServiceProvider = storyServiceProvider;
        this.callback = new WeakReference(callback);
    }

    @Override
    public Object doInBackground() {
        // The repository is resolved from its provider here, on the background side, and its
        // result is cast to Integer in onPostExecute.
        return this.storyServiceProvider.get().getStoryCount();
    }

    @Override
    public void onPostExecute(Object object) {
        Integer storyCount = (Integer) object;
        StoryCountCallback storyCallback = this.callback.get();
        if (storyCallback != null) {
            // Only null is an error; zero is a valid count and reaches onCountLoaded as 0.
            if (storyCount == null) {
                storyCallback.onStoryCountError(new Exception("Unable to get count"));
            } else {
                storyCallback.onCountLoaded(storyCount.intValue());
            }
        }
    }
}
