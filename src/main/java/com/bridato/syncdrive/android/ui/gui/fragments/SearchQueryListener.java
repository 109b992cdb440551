/*
 * Drives the stories search box. Each text change either filters by the typed text or restores the
 * full list. A submit hides the keyboard, logs a search step event and clears focus. Both
 * callbacks return true, telling SearchView the event is handled, so it takes no default submit
 * action.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.text.TextUtils;
import android.view.Menu;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;

import com.tracfone.simple.cloud.R;

import java.util.HashMap;

class SearchQueryListener implements SearchView.OnQueryTextListener {

    final StoriesFragment fragment;
    final Menu menu;

    SearchQueryListener(StoriesFragment storiesFragment, Menu menu){
        this.fragment = storiesFragment;
        this.menu = menu;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Empty text leaves search mode: the title is cleared, the count is reset to -1, and
        // select_items is shown again before the list refreshes.
        if (TextUtils.isEmpty(s)) {
            fragment.query.setIsStoriesSearch(false);
            fragment.descriptionItemProvider.setTitle(null);
            fragment.descriptionItemProvider.setCount(-1);
            menu.findItem(R.id.select_items).setVisible(true);
            fragment.descriptionAdapter.refreshList();
        } else {
            // Non-empty text goes to filterByMonth and becomes the title, and item selection is
            // hidden while searching.
            fragment.filterByMonth(s);
            fragment.descriptionItemProvider.setTitle(s);
            menu.findItem(R.id.select_items).setVisible(false);
            fragment.descriptionAdapter.refreshList();
            fragment.query.setIsStoriesSearch(true);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        InputMethodManager inputMethodManager = fragment.inputMethodManager;
        if (null != inputMethodManager) {
            inputMethodManager
                    .hideSoftInputFromWindow(fragment.searchView.getWindowToken(), 0);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("Step", "Clicked Search Item");
        fragment.eventLogger.logEvent(R.string.event_stories_search_flow_step, map);
        fragment.searchView.clearFocus();
        return true;
    }
}
