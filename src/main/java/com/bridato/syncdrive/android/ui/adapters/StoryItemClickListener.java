/*
 * Routes a tap on a story grid icon. Without a slide-show callback on the host FlashbacksFragment
 * it opens the item; with one it toggles the item's selection instead. The position and item are
 * fixed when the holder is bound.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.view.View;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryItemDescription;
import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment;

class StoryItemClickListener implements View.OnClickListener {
    final int position;
    final StoryItemDescription description;
    final StoryItemAdapter adapter;

    StoryItemClickListener(StoryItemAdapter adapter, int i, StoryItemDescription description) {
        this.adapter = adapter;
        this.position = i;
        this.description = description;
    }

    @Override
    public void onClick(View view) {
        if (!((FlashbacksFragment) adapter.host).hasSlideShowCallback()) {
            adapter.onItemClicked(position);
        } else {
            adapter.showItemActions(view, position, description);
        }
    }
}
