/*
 * Abstract base for one entry that links a media id to a story id with a creation time. Setters
 * store values unchecked, and the package-private fields are read directly by the subclasses'
 * toString.
 */
package com.minonia.android.stories.sharalike.db.description;

public abstract class DescriptionItem {
    long creationDate;
    String mediaId;
    long storyId;

    public long getCreationDate() {
        return this.creationDate;
    }

    public String getMediaId() {
        return this.mediaId;
    }

    public long getStoryId() {
        return this.storyId;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setStoryId(long storyId) {
        this.storyId = storyId;
    }
}
