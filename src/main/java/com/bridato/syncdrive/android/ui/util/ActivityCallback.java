/*
 * Implements StoryFilter for a story opened through StoriesActivityHelper, holding the activity
 * the story was opened from.
 */
package com.bridato.syncdrive.android.ui.util;

import android.app.Activity;

import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.minonia.android.storybridge.api.filter.StoryFilter;

class ActivityCallback implements StoryFilter {

    final Activity activity;

    ActivityCallback(StoriesActivityHelper helper, Activity activity, ActionListener callback) {
        this.activity = activity;
    }

}
