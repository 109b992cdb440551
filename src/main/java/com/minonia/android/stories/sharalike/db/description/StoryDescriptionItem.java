/*
 * Item variant with no fields of its own; its toString matches the flashback item's except for the
 * StoryDescriptionItem label.
 */
package com.minonia.android.stories.sharalike.db.description;

public class StoryDescriptionItem extends DescriptionItem {
    @Override
    public String toString() {
        return new StringBuilder("StoryDescriptionItem[mediaId:").append(this.mediaId).append(",storyId:").append(this.storyId).append(",creationDate:").append(this.creationDate).append("]").toString();
    }
}
