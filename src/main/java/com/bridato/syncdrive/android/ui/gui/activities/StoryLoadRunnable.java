/*
 * Loads the hero image for a story. The grid activity's media selector picks a cover item, and the
 * display helper loads it into the task's image view with its progress bar. A missing story or
 * cover does nothing.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;

class StoryLoadRunnable implements Runnable {
    final GridActivity.LoadHeroImageTask task;

    StoryLoadRunnable(GridActivity.LoadHeroImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        StoryDescriptionItem story = this.task.story;
        if (story != null) {
            DescriptionItem item = this.task.gridActivity.mediaSelector.selectCover(story);
            if (item != null) {
                this.task.gridActivity.displayHelper.loadHeroImage(this.task.context, item, this.task.imageView, this.task.progressBar);
            }
        }
    }
}
