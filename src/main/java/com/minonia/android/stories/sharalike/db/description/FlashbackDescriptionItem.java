/*
 * Item variant with no fields of its own; only its toString label sets it apart from the story
 * item variant.
 */
package com.minonia.android.stories.sharalike.db.description;

public class FlashbackDescriptionItem extends DescriptionItem {
    @Override
    public String toString() {
        return new StringBuilder("FlashbackDescriptionItem[mediaId:").append(this.mediaId).append(",storyId:").append(this.storyId).append(",creationDate:").append(this.creationDate).append("]").toString();
    }
}
