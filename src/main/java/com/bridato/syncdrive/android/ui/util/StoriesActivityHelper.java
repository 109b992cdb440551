/*
 * Routes story work to a StoryActivityHandler. openStory starts a story for an activity, and
 * forwardActivityResult passes the later activity result to a handler from the same provider. The
 * handler is resolved from its provider on every call rather than stored.
 */
package com.bridato.syncdrive.android.ui.util;

import android.app.Activity;
import android.content.Intent;

import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache;
import com.minonia.android.storybridge.api.StoryActivityHandler;
import com.minonia.android.stories.api.dto.MediaStory;

public class StoriesActivityHelper {

	private javax.inject.Provider<StoryActivityHandler> storyActivityHandlerProvider;

	public StoriesActivityHelper(javax.inject.Provider<StoryActivityHandler> storyActivityHandler,
			StoryDescriptionCache storyDescriptionCache) {
		super();
		this.storyActivityHandlerProvider = storyActivityHandler;
	}

	public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
		storyActivityHandlerProvider.get().handleActivityResult(requestCode, resultCode, data);
	}
	
	public void openStory(MediaStory story, boolean b, boolean d, Activity activity,
						  ActionListener callback) {
	    // b and d are passed through in the same order, and an ActivityCallback wraps the opening
	    // activity.
	    storyActivityHandlerProvider.get().openStory(activity, story, b, d, 12,
                                        new ActivityCallback(this, activity, callback));
    }

}
