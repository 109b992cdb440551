/*
 * Mutable holder for a generated story. Its identity, storyId and version, is fixed at
 * construction, while setters replace content, dates and generation type in place, and getters
 * hand back the stored references.
 */
package com.minonia.android.stories.api.dto;

import java.util.Date;
import java.util.List;

/**
 * A story made of media items. storyId and version are fixed, title starts as given, generationType
 * starts as STANDARD, and the other fields stay null until set.
 */
public class MediaStory {
    private final String storyId;
    private final int version;
    private MediaStoryGenerationType generationType = MediaStoryGenerationType.STANDARD;
    /**
     * Setters store the caller's list reference without copying it. Later changes to that list, or
     * to a list obtained from a getter, are seen by every holder of this story.
     */
    private List<MediaStoryItem> items;
    private List<MediaStoryItem> heroItems;
    private String title;
    private String subtitle = null;
    private String summary;
    /**
     * Date objects are mutable and are also kept by reference; copy one before changing it if
     * other code still holds this story.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Argument order is title, version, storyId. Both strings share a type, so swapping title and
     * storyId still compiles and stores the id as the title.
     */
    public MediaStory(String title, int version, String storyId) {
        this.title = title;
        this.version = version;
        this.storyId = storyId;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public MediaStoryGenerationType getGenerationType() {
        return this.generationType;
    }

    public List<MediaStoryItem> getItems() {
        return this.items;
    }

    public String getTitle() {
        return this.title;
    }

    public List<MediaStoryItem> getHeroItems() {
        return this.heroItems;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public Date getEndDate() {
        return this.endDate;
    }

    public String getSummary() {
        return this.summary;
    }

    public int getVersion() {
        return this.version;
    }

    public String getStoryId() {
        return this.storyId;
    }

    public void setStartDate(Date val) {
        this.startDate = val;
    }

    public void setGenerationType(MediaStoryGenerationType val) {
        this.generationType = val;
    }

    public void setItems(List<MediaStoryItem> val) {
        this.items = val;
    }

    public void setTitle(String val) {
        this.title = val;
    }

    public void setSubtitle(String val) {
        this.subtitle = val;
    }

    public void setEndDate(Date val) {
        this.endDate = val;
    }

    public void setHeroItems(List<MediaStoryItem> val) {
        this.heroItems = val;
    }

    public void setSummary(String val) {
        this.summary = val;
    }
}
