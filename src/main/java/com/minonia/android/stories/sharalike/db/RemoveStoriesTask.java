/*
 * Runs the repository's removal of a list of strings on a background thread, then on the main
 * thread logs the returned number and hands it to the repository's cache invalidation.
 */
package com.minonia.android.stories.sharalike.db;

import android.os.AsyncTask;

import java.util.List;

class RemoveStoriesTask extends AsyncTask<List<String>, List<String>, Integer> {
    private final StoryDbHelper repository;

    RemoveStoriesTask(StoryDbHelper storyDbHelper) {
        this.repository = storyDbHelper;
    }

    @Override
    protected Integer doInBackground(List<String>... lists) {
        // Only the first list passed to execute is used; any further lists are ignored.
        return this.repository.removeStoryDescriptionItems(lists[0]);
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        this.repository.logger.d(this.repository.logTag, "getRemoveTask().onPostExecute(), value: %s", result);
        this.repository.invalidateCache(result.intValue());
    }
}
