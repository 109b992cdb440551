/*
 * Describes one media entry inside a story: its media id, its start time and duration as strings,
 * and the id of the story it belongs to. Like the story item, it has no uid or modification date.
 * Rendering with a ContentViewHolder first runs the inherited visitor step and then the view's
 * showStoryItem.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.descriptioncache.view.SelectableItemView;
import com.bridato.syncdrive.android.model.localcache.StoryDescriptionView;

import java.util.Date;

public class StoryItemDescription extends AbstractCursorDescriptionItem {

    private String mediaId;
    private String startTime;
    private String duration;
    private String storyId;

    @Override
    public Date getLastModifiedDate() {
        return null;
    }

    @Override
    public String getItemUid() {
        return null;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    @Override
    public void acceptVisitor(StoryDescriptionView view, SelectableItemView holder) {

    }

    @Override
    public void acceptVisitor(StoryDescriptionView view, ContentViewHolder holder) {
        // The inherited handling runs before showStoryItem, so whatever it sets on the holder is
        // already in place when the item is shown.
        super.acceptVisitor(view, holder);
        view.showStoryItem(this, holder);
    }

}
