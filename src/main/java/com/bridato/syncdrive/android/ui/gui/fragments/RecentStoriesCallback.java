/*
 * Binds a successful result, a list of stories, to SlidesHomeScreenFragment's recent_stories card.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback;
import com.bridato.syncdrive.android.ui.gui.widget.home.RecentStoriesCardView;

import java.util.List;

class RecentStoriesCallback extends DataCallback {

    final SlidesHomeScreenFragment fragment;

    RecentStoriesCallback(SlidesHomeScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // result must be a List.
        List items = (List) result;
        fragment.mLog.d("SlidesHomeScreenCardFragment", "in onSuccess of SimpleGuiCallback");
        // If there is no adapter yet, or no recent_stories card in it, the result is dropped
        // without error.
        if (null != fragment.adapter) {
            RecentStoriesCardView card = (RecentStoriesCardView) fragment.adapter.findView("recent_stories");
            if (null != card) {
                card.bindStories(items);
            }
        }
    }
}
