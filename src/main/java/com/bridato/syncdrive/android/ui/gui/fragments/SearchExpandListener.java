/*
 * Ties the search menu item's expand and collapse to StoriesFragment and its host activity.
 * Expanding hides the search item, marks search active, blocks pager swiping, hides the bottom
 * menu and logs two search-flow events. Collapsing undoes each of these and reloads the list
 * without a search title. The host must be a GridListViewPager, or the casts throw
 * ClassCastException.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.view.MenuItem;


import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.tracfone.simple.cloud.R;

import java.util.HashMap;

class SearchExpandListener implements MenuItem.OnActionExpandListener {
	final StoriesFragment fragment;
	final MenuItem searchItem;
	

	SearchExpandListener(StoriesFragment fragment, MenuItem searchItem) {
		this.fragment = fragment;
		this.searchItem = searchItem;
		
	}

	/*
	 * When the search item is collapsed, clear the search and reload the
	 * regular content
	 */
	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		fragment.mLog.d(fragment.buildLogTag(StoriesFragment.LOG_TAG), "onMenuItemActionCollapse");
		// Resets the provider to a null title and a count of -1 before refreshList, so the reload
		// uses the regular settings.
		fragment.isSearchActive = false;
		fragment.descriptionItemProvider.setTitle(null);
		fragment.descriptionItemProvider.setCount(-1);
		fragment.descriptionAdapter.refreshList();
		GridListViewPager activity = (GridListViewPager)fragment.getActivity();
        activity.log.d("GridListViewPager", "showFragment");
		// Swiping is blocked only while search is open, so it is unblocked here together with
		// restoring the bottom menu.
		activity.viewPager.setScrollBlocked(false);
        activity.restoreBottomMenu();
		searchItem.setVisible(true);
		
		return true; // true so that the item collapses
	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		fragment.mLog.d(fragment.buildLogTag(StoriesFragment.LOG_TAG), "onMenuItemActionExpand");
		//don't show search button if searchview is opened
		searchItem.setVisible(false);
		fragment.isSearchActive = true;
		GridListViewPager activity = (GridListViewPager)fragment.getActivity();
        activity.log.d("GridListViewPager", "hideFragment");
		activity.viewPager.setScrollBlocked(true);
        activity.hideBottomMenu();
        // Both events use the same event id and differ only in their Step attribute. Both are
        // logged at expand time, before any text is typed.
        HashMap<String, String> attributes=new HashMap<String, String>();
        attributes.put("Step", "Clicked Search Button");
        fragment.eventLogger.logEvent(R.string.event_stories_search_flow_step, attributes);
        HashMap<String, String> textAttributes=new HashMap<String, String>();
        textAttributes.put("Step", "Entered Search Text");
        fragment.eventLogger.logEvent(R.string.event_stories_search_flow_step, textAttributes);
		return true; // true so that the item expands
	}
}
