/*
 * Opens a story from a home-screen card. On click it picks a destination activity by whether the
 * item is a flashback and records an analytics event. It then stores the item in the presenter's
 * description cache under its story id and starts the activity with that id in the extras. The
 * listener reads the presenter's clickTracker, storyNameHelper and localDescription fields, so
 * those must be set before a click arrives.
 */
package com.bridato.syncdrive.android.ui.gui.widget.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.tracfone.simple.cloud.R;

import java.util.HashMap;
import java.util.Map;

class StoryCardClickListener implements View.OnClickListener {
    final StoryDescriptionItem item;
    final StoryDetailsView presenter;

    StoryCardClickListener(StoryDetailsView presenter, StoryDescriptionItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A null item makes the click a no-op: nothing is tracked, cached or launched.
        if (this.item != null) {
            Intent intent = null;
            Bundle extras = new Bundle();
            // Flashbacks open the pager with the gallery adapter and flashback flag; every other
            // story opens GridActivity scoped to its own template.
            if (this.item.isFlashback()) {
                intent = new Intent(this.presenter.getContext(), GridListViewPager.class);
                extras.putString("adapter_type", "GALLERY");
                extras.putInt("tab_name", 105);
                extras.putInt("options_menu_res_id", R.menu.gallery_stories_options_menu);
                extras.putBoolean("flashback_enable", true);
                Map<String, String> analyticsParams = new HashMap<>();
                analyticsParams.put("Source", "Home Screen Card");
                this.presenter.clickTracker.trackEventWithParams(R.string.event_flashback_tab_opened, analyticsParams);
            } else {
                intent = new Intent(this.presenter.getContext(), GridActivity.class);
                extras.putString("adapter_type", "TYPE_GALLERY_WITH_SPECIFIC_STORY");
                extras.putInt("options_menu_res_id", R.menu.gallery_with_specific_story_options_menu);
                extras.putBoolean("is_from_home_screen", true);
                extras.putString("Story Template", this.item.getStoryTemplate());
                HashMap<String, String> storyAnalytics = new HashMap<>();
                storyAnalytics.put("Source", "Home Screen Card");
                storyAnalytics.put("Type", this.item.getStoryTemplate());
                // This HashMap goes onto the intent directly rather than into the bundle; the
                // later putExtras call adds the bundle's keys beside it.
                intent.putExtra("Story Analytics", storyAnalytics);
                androidx.collection.ArrayMap<String, String> analyticsParams = new androidx.collection.ArrayMap<>();
                analyticsParams.put("Media Type", "Story");
                analyticsParams.put("Page", this.presenter.getResources().getString(R.string.screen_home));
                this.presenter.clickTracker.trackEventWithParams(R.string.event_media_open, analyticsParams);
            }
            extras.putString("name", this.presenter.storyNameHelper.getStoryDisplayName(this.item));
            // The cache key and the group_description_item_key extra are the same story id, and
            // the item is stored before the activity is started.
            this.presenter.localDescription.putItem(this.item.getStoryId(), this.item);
            extras.putString("group_description_item_key", this.item.getStoryId());
            intent.putExtras(extras);
            this.presenter.getContext().startActivity(intent);
        }
    }
}
