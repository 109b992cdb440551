/*
 * Turns slideshow music on or off in the activity's slideshow manager and shows or hides the song
 * row to match. It skips the row when that is null, then scrolls the activity to the bottom.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.view.View;
import android.widget.CompoundButton;

class SlideshowCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final CreateSlideshowActivity activity;

    SlideshowCheckedListener(CreateSlideshowActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.slideshowManager.setMusicEnabled(isChecked);
        View musicView = activity.songRow;
        if (musicView != null) {
            musicView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
        activity.scrollToBottom();
    }
}
