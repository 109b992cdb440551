/*
 * Holds the outcome of one smart selection run: the picked story items in the order they were
 * added, plus a description that stays null until a dated title is set. SmartSelector fills it,
 * and StorySaveTask and StoryFormatter read it.
 */
package com.minonia.android.stories.sharalike.u;

import android.annotation.SuppressLint;

import com.minonia.android.stories.sharalike.db.description.StoryDescription;
import com.minonia.android.stories.sharalike.db.description.StoryDescriptionItem;

import java.util.ArrayList;
import java.util.List;

public class SmartSelection {
    private final List<StoryDescriptionItem> items = new ArrayList();
    private StoryDescription description;

    public void addItem(StoryDescriptionItem item) {
        this.items.add(item);
    }

    /**
     * Returns the live backing list, not a copy, so a caller that changes it also changes this
     * selection and its item count.
     */
    public List<StoryDescriptionItem> getItems() {
        return this.items;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public StoryDescription getDescription() {
        return this.description;
    }

    /**
     * True when either part is missing. SmartSelector sets a description only after at least one
     * item has been added, so its results are either valid or have no description.
     */
    public boolean isInvalid() {
        return this.description == null || this.items.isEmpty();
    }

    public boolean hasNoItems() {
        return this.items.isEmpty();
    }

    public void setDescription(StoryDescription description) {
        this.description = description;
    }

    @SuppressLint({"DefaultLocale"})
    public String toString() {
        return String.format("SmartSelection[storyDescription:%s,storyDescriptionItemList:%s]", new Object[]{this.description, this.items});
    }
}
