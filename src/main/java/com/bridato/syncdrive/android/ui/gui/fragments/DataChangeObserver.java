/*
 * Keeps StoriesFragment's empty view and menu in step with its adapter. An existing adapter with
 * zero items shows its empty message and updates grid state. Otherwise, including when there is no
 * adapter, the empty view is removed, and the menu is invalidated when there is no adapter or no
 * content.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import androidx.recyclerview.widget.RecyclerView;

class DataChangeObserver extends RecyclerView.AdapterDataObserver {

    final StoriesFragment fragment;

    DataChangeObserver(StoriesFragment storiesFragment){
        this.fragment = storiesFragment;
    }

    @Override
    public void onChanged() {
        if (null != fragment.descriptionAdapter && 0 == fragment.getAdapterItemCount()) {
            fragment.showEmptyView(fragment.descriptionAdapter.getEmptyMessage());
            fragment.updateGridActivityState();
        } else {
            fragment.removeEmptyView();
            if (null == fragment.descriptionAdapter || !fragment.descriptionAdapter.hasContent()){
                fragment.invalidateOptionsMenu();
            }
        }
    }
}
