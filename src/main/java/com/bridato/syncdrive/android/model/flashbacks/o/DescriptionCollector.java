/*
 * Keeps two independent mutable lists, one of DescriptionItem and one of StoryItemDescription,
 * that callers fill, prune and clear. The getters return the live lists rather than copies, so
 * changes made through them show up in the collector. Duplicates and null elements are accepted,
 * as ArrayList allows them.
 */
package com.bridato.syncdrive.android.model.flashbacks.o;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryItemDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores DescriptionItem & StoryItemDescription objects
 */
public class DescriptionCollector {

    private List<DescriptionItem> descriptions = new ArrayList<>();
    private List<StoryItemDescription> storyItemDescriptions = new ArrayList<>();

    public DescriptionCollector() {
    }

    public void addDescription(DescriptionItem description) {
        descriptions.add(description);
    }

    public void addStoryItemDescription(StoryItemDescription description) {
        storyItemDescriptions.add(description);
    }

    public void clearDescriptions() {
        // The isEmpty guard only skips a clear that would do nothing; the outcome is the same
        // without it.
        if(!descriptions.isEmpty()) {
            descriptions.clear();
        }
    }

    public void clearStoryItemDescriptions() {
        if(!storyItemDescriptions.isEmpty()) {
            storyItemDescriptions.clear();
        }
    }

    public List<DescriptionItem> getDescriptions() {
        return descriptions;
    }

    public List<StoryItemDescription> getStoryItemDescriptions() {
        return storyItemDescriptions;
    }

    public void removeDescription(DescriptionItem description) {
        if(!descriptions.isEmpty()) {
            // Removes only the first element equal to the argument by equals(); an absent item
            // leaves the list unchanged.
            descriptions.remove(description);
        }
    }

    public void removeStoryItemDescription(StoryItemDescription description) {
        if(!storyItemDescriptions.isEmpty()) {
            storyItemDescriptions.remove(description);
        }
    }
}
