package com.minonia.android.stories.api.dto;

import java.util.List;

/**
 * Summary of a stored story as returned by StoryDbHelper. All fields are mutable; counts default
 * to 0 and favorite to false.
 */
public class FlashbackDto {
    private String name;
    private String title;
    private String caption;
    private String subtitle;
    private List<String> mediaIds;
    private String coverPath;
    /**
     * photoCount and videoCount are set separately and are never checked against the size of
     * mediaIds.
     */
    private int photoCount;
    private int videoCount;
    private String location;
    private boolean favorite;

    /**
     * Returns the stored list itself, or null before setMediaIds is called.
     */
    public List<String> getMediaIds() {
        return this.mediaIds;
    }

    public String getCoverPath() {
        return this.coverPath;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getCaption() {
        return this.caption;
    }

    public String getName() {
        return this.name;
    }

    public String getTitle() {
        return this.title;
    }

    public String getLocation() {
        return this.location;
    }

    public int getVideoCount() {
        return this.videoCount;
    }

    public int getPhotoCount() {
        return this.photoCount;
    }

    public boolean isFavorite() {
        return this.favorite;
    }

    public void setFavorite(boolean val) {
        this.favorite = val;
    }

    public void setMediaIds(List<String> val) {
        this.mediaIds = val;
    }

    public void setCoverPath(String val) {
        this.coverPath = val;
    }

    public void setSubtitle(String val) {
        this.subtitle = val;
    }

    public void setCaption(String val) {
        this.caption = val;
    }

    public void setName(String val) {
        this.name = val;
    }

    public void setTitle(String val) {
        this.title = val;
    }

    public void setLocation(String val) {
        this.location = val;
    }

    public void setVideoCount(int val) {
        this.videoCount = val;
    }

    public void setPhotoCount(int val) {
        this.photoCount = val;
    }

    /* Read under the story's names, as StoryFormatter fills the fields: the story id is the name,
       the formatted start and end dates are title and subtitle, the date range is the caption,
       a story's own title is the cover path, the item and saved-video counts are the photo and
       video counts, and a flashback is marked favorite. */

    public String getStoryId() {
        return this.name;
    }

    public String getStartDate() {
        return this.title;
    }

    public String getEndDate() {
        return this.subtitle;
    }

    public String getFormattedDate() {
        return this.caption;
    }

    public String getRenamedTitle() {
        return this.coverPath;
    }

    public int getTotalItemsCount() {
        return this.photoCount;
    }

    public int getTotalSavedVideosCount() {
        return this.videoCount;
    }

    public List<String> getMediaIdList() {
        return this.mediaIds;
    }

    public boolean isFlashback() {
        return this.favorite;
    }
}
