/*
 * Pairs one DescriptionItem with a selected flag; both start unset, item null and selected false,
 * and either can be changed at any time through its setter.
 */
package com.bridato.syncdrive.android.ui.printshop;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

public class SelectionState {
    private DescriptionItem item;
    private boolean selected;

    public DescriptionItem getItem() {
        return item;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setItem(DescriptionItem item) {
        this.item = item;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
