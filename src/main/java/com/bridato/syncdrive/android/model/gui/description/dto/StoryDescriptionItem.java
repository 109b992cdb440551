/*
 * Holds one story as read for the story list: its id, titles, template, type, date range, item
 * counts, and the media ids and per-item descriptions that make it up, all set through plain
 * setters. It supplies no uid and no modification date, returning null for both, and renders by
 * passing itself to the story view's showStory. Lists are stored and returned as the same
 * references, so changes a caller makes to a list are seen through the item.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.descriptioncache.view.SelectableItemView;
import com.bridato.syncdrive.android.model.descriptioncache.view.StoryViewHolder;
import com.bridato.syncdrive.android.model.localcache.StoryDescriptionView;
import com.bridato.syncdrive.android.model.description.marker.Marker;
import com.minonia.android.stories.api.dto.MediaStoryGenerationType;

import java.util.Date;
import java.util.List;

public class StoryDescriptionItem extends AbstractCursorDescriptionItem implements Marker {

    /**
     * Three title fields are kept side by side (storyTitle, renamedTitle and templateTitle), each
     * with its own accessors; the item itself never picks among them.
     */
    private String storyId;
    private String storyTitle;
    /**
     * The date fields are plain strings, so any formatting or parsing happens outside this class.
     */
    private String storyFormattedDate;
    private String storyTemplate;
    private int storyType;
    private boolean isAutoDateBased;
    private boolean isFlashback;
    /**
     * Counts are stored as given and are never checked against storyMediaIdList or
     * storyItemDescriptionList.
     */
    private int totalStoryItemsCount;
    private String storyStartDate;
    private String storyEndDate;
    /**
     * storyMediaIdList and storyItemDescriptionList start as null and stay null until their
     * setters are called.
     */
    private List<String> storyMediaIdList;
    private String renamedTitle;
    private int totalSavedVideosCount;
    private MediaStoryGenerationType generatedType;
    /**
     * Each entry is a StoryItemDescription that holds its own media id, start time, duration and
     * story id.
     */
    private List<StoryItemDescription> storyItemDescriptionList;
    private String templateTitle;

    /**
     * Always null: stories carry no modification date here, and getItemUid below likewise returns
     * null instead of storyId.
     */
    @Override
    public Date getLastModifiedDate() {
        return null;
    }

    @Override
    public String getItemUid() {
        return null;
    }

    /**
     * The holder must be a StoryViewHolder; any other SelectableItemView makes the cast throw
     * ClassCastException.
     */
    @Override
    public void acceptVisitor(StoryDescriptionView view, SelectableItemView holder) {
        view.showStory(this, (StoryViewHolder)holder);
    }

    public String getStoryId() {
        return storyId;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public String getStoryFormattedDate() {
        return storyFormattedDate;
    }

    public String getStoryTemplate() {
        return storyTemplate;
    }

    public int getStoryType() {
        return storyType;
    }

    public boolean isAutoDateBased() {
        return isAutoDateBased;
    }

    public boolean isFlashback() {
        return isFlashback;
    }

    public int getTotalStoryItemsCount() {
        return totalStoryItemsCount;
    }

    public String getStoryStartDate() {
        return storyStartDate;
    }

    public String getStoryEndDate() {
        return storyEndDate;
    }

    public List<String> getStoryMediaIdList() {
        return storyMediaIdList;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public void setStoryFormattedDate(String storyFormattedDate) {
        this.storyFormattedDate = storyFormattedDate;
    }

    public void setStoryTemplate(String storyTemplate) {
        this.storyTemplate = storyTemplate;
    }

    public void setStoryType(int storyType) {
        this.storyType = storyType;
    }

    public void setIsAutoDateBased(boolean isAutoDateBased) {
        this.isAutoDateBased = isAutoDateBased;
    }

    public void setFlashback(boolean flashback) {
        isFlashback = flashback;
    }

    public void setTotalStoryItemsCount(int totalStoryItemsCount) {
        this.totalStoryItemsCount = totalStoryItemsCount;
    }

    public void setStoryStartDate(String storyStartDate) {
        this.storyStartDate = storyStartDate;
    }

    public void setStoryEndDate(String storyEndDate) {
        this.storyEndDate = storyEndDate;
    }

    public void setStoryMediaIdList(List<String> storyMediaIdList) {
        this.storyMediaIdList = storyMediaIdList;
    }

    public String getRenamedTitle() {
        return renamedTitle;
    }

    public void setRenamedTitle(String renamedTitle) {
        this.renamedTitle = renamedTitle;
    }

    public int getTotalSavedVideosCount() {
        return totalSavedVideosCount;
    }

    public void setTotalSavedVideosCount(int totalSavedVideosCount) {
        this.totalSavedVideosCount = totalSavedVideosCount;
    }

    public MediaStoryGenerationType getGeneratedType() {
        return generatedType;
    }

    public void setGeneratedType(MediaStoryGenerationType generatedType) {
        this.generatedType = generatedType;
    }

    public List<StoryItemDescription> getStoryItemDescriptionList() {
        return storyItemDescriptionList;
    }

    public void setStoryItemDescriptionList(List<StoryItemDescription> storyItemDescriptionList) {
        this.storyItemDescriptionList = storyItemDescriptionList;
    }

    public String getTemplateTitle() {
        return templateTitle;
    }

    public void setTemplateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
    }
}
