/*
 * Sends app-local broadcasts whose action names are the app's package name plus a fixed suffix, so
 * receivers in the same app that registered for those exact actions are told when stories change
 * or a story is finished.
 */
package com.minonia.android.stories.sharalike.v;

import android.content.Context;
import android.content.Intent;

import app.permission.base.LocalBroadcastHelper;

public class StoryBroadcaster {
    private final Context context;
    private final LocalBroadcastHelper broadcaster;

    public StoryBroadcaster(Context context, LocalBroadcastHelper broadcaster) {
        this.context = context;
        this.broadcaster = broadcaster;
    }

    /**
     * The intent has no extras. Receivers get only the action.
     */
    public void notifyStoriesChanged() {
        Intent intent = new Intent(this.context.getPackageName() + ".INTENT_ACTION_STORIES_CHANGED");
        this.broadcaster.getBroadcastManager().sendBroadcast(intent);
    }

    /**
     * The same pattern as above, with its own action suffix, so receivers can tell the two events
     * apart.
     */
    public void notifyStoryCompleted() {
        Intent intent = new Intent(this.context.getPackageName() + ".INTENT_ACTION_STORY_COMPLETION");
        this.broadcaster.getBroadcastManager().sendBroadcast(intent);
    }
}
