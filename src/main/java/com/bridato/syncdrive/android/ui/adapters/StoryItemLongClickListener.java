/*
 * Starts a fresh selection on a long press, but only when the host FlashbacksFragment has no
 * slide-show callback.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.view.View;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryItemDescription;
import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment;

class StoryItemLongClickListener implements View.OnLongClickListener {
    final int position;
    final StoryItemDescription description;
    final StoryItemAdapter adapter;

    StoryItemLongClickListener(StoryItemAdapter adapter, int i, StoryItemDescription description) {
        this.adapter = adapter;
        this.position = i;
        this.description = description;
    }

    @Override
    public boolean onLongClick(View view) {
        // The fragment's selection state and both collector lists are cleared before toggling, so
        // the pressed item becomes the only selection, and returning true consumes the event. With
        // a slide-show callback it returns false and leaves the event unconsumed.
        if (!((FlashbacksFragment) adapter.host).hasSlideShowCallback()) {
            ((FlashbacksFragment) adapter.host).clearSelectionState();
            adapter.selectionStore.clearDescriptions();
            adapter.selectionStore.clearStoryItemDescriptions();
            adapter.showItemActions(view, position, description);
            return true;
        }
        return false;
    }
}
