/*
 * Shows one artist's content as a two-tab pager, albums and songs, with a bottom menu; each tab is
 * a DataViewFragment that ArtistPagerAdapter builds from that tab's TabInfo. The selected tab
 * index is kept in preferences under "avp_1": it is read in onCreate, and written on each
 * primary-item change and in onDestroy. setPrimaryItem keeps track of the visible fragment and
 * refreshes it when the tab changes. Activity results, resume, refreshViews and auth callbacks all
 * go to that current fragment.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.SelectionListener;
import com.tracfone.simple.cloud.R;

public class ArtistViewPager extends BottomMenuActivity implements QueryHost, SelectionListener {
    protected ArtistPagerAdapter pagerAdapter;
    protected String artistName;
    /**
     * Starts at -1 so that the first setPrimaryItem call always counts as a tab change.
     */
    protected int currentTab = -1;
    private TabInfo tabs[];
    private boolean isPickerForGetContent;
    PreferencesStore tabPreferences;

    private void refreshCurrentFragment(final AbstractDataFragment.FragmentRefreshRequest refreshRequest) {
        if (pagerAdapter != null && pagerAdapter.currentFragment != null) {
            pagerAdapter.currentFragment.refreshContent(refreshRequest);
        }
    }

    @Override
    public boolean interceptItem(MenuItem item) {
        // The menu item's order is used as an index into tabs, so the bottom menu items must be
        // ordered 0 and 1 to match the albums and songs tabs.
        analytics.trackScreen(tabs[item.getOrder()].getScreenTitleRes());
        super.interceptItem(item);
        return true;
    }

    /**
     * While a tab is loading, swiping is blocked and the bottom menu is hidden, so the user cannot
     * switch tabs mid-load.
     */
    @Override
    public void setLoading(boolean loading) {
        viewPager.setScrollBlocked(loading);
        if (loading) {
            hideBottomMenu();
        } else {
            restoreBottomMenu();
        }
    }

    @Override
    public QueryDto getQuery(String contentType) {
        return null;
    }

    @Override
    public void clearSelection() {
        finish();
    }

    @Override
    public boolean isSelectionMode() {
        return true;
    }

    @Override
    public void setSelectionMode(boolean selection) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public void reload() {
    }

    @Override
    public String getQueryTitle() {
        return null;
    }

    /**
     * Only items in the tab currently shown can be selected.
     */
    @Override
    public boolean isItemSelectable(int position) {
        return currentTab == position;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 3 and 2 are forwarded only with result 10, while 4 and 5 are forwarded
        // with any result. All of them go to the adapter's current fragment, if it has one.
        if (3 == requestCode || 2 == requestCode) {
            if (resultCode == 10) {
                final DataViewFragment fragment = pagerAdapter.getCurrentFragment();
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        } else if (4 == requestCode || 5 == requestCode) {
            final DataViewFragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getExited()) {
            return;
        }
        setContentView(R.layout.tabs_view_pager);
        artistName = getIntent().getStringExtra("artist_name");
        isPickerForGetContent = getIntent().getBooleanExtra("is_picker_for_get_content", false);

        setActionBarTitle(artistName);

        // Item types are stored as ints and narrowed to a byte in getItem. Both values used, 0 and
        // -1, fit without change.
        TabInfo albumsTab = new TabInfo(R.string.fragment_params_albums,
                               "ALBUMS",
                               0,
                               R.menu.albums_list_options_menu,
                               R.string.screen_artist_albums);
        TabInfo songsTab = new TabInfo(R.string.fragment_params_all_songs,
                             "SONG_WITH_SPECIFIC_ARTIST",
                             -1,
                             R.menu.songs_options_menu,
                             R.string.screen_artist_songs);

        // The songs tab shows a header view only in the tablet UI.
        songsTab.setShowHeaderView(showTabletUI());
        tabs = new TabInfo[]{albumsTab, songsTab};
        initViewPager();
        pagerAdapter = new ArtistPagerAdapter(getSupportFragmentManager(), tabs);
        viewPager.setAdapter(pagerAdapter);
        mUIInitialised = true;

        showBottomMenu(R.menu.artist_view_pager_bottom_navigation_bar_menu);
        // With nothing saved, the songs tab (index 1) opens first. Any stored value comes from
        // viewPager.getCurrentItem, so it is a valid index into tabs.
        int tabNumber = tabPreferences.getInt("avp_1", 1);
        viewPager.setCurrentItem(tabNumber, true);
        analytics.trackScreen(tabs[tabNumber].getScreenTitleRes());
    }

    @Override
    protected void onDestroy() {
        // The open tab is saved once more on destroy, in case it changed after the last
        // setPrimaryItem call.
        if (tabPreferences != null && viewPager != null) {
            tabPreferences.putInt("avp_1", viewPager.getCurrentItem());
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        analyticsSessionStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsSessionStart();
        // No refresh is made while waiting for auth. setPrimaryItem and setUpViews handle loading
        // once auth completes.
        if (pagerAdapter != null && !mWaitForAuth && pagerAdapter.currentFragment != null) {
            pagerAdapter.currentFragment.refreshContent(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
        }
    }

    @Override
    protected void refreshViews(boolean offlineMode) {
        refreshCurrentFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
    }

    @Override
    protected void setUpViews(Constants.AuthResponseStage authResponseStage, boolean offlineMode) {
        if (mUIInitialised && Constants.AuthResponseStage.ALL_PASS == authResponseStage) {
            refreshCurrentFragment(AbstractDataFragment.FragmentRefreshRequest.REFRESH_EXISTING);
        } else if (offlineMode && !mOfflineModeRefreshed) {
            mOfflineModeRefreshed = true;
            refreshCurrentFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
        }
    }

    protected class TabInfo {
        private String title;
        private int itemType;
        private int optionsMenuResId = -1;
        /**
         * Stays NOT_INITIALISED until setPrimaryItem stores the result of a real refresh. This
         * makes the tab refresh again even when it is already the current one.
         */
        private AbstractDataFragment.FragmentRefreshResult refreshResult = AbstractDataFragment.FragmentRefreshResult.NOT_INITIALISED;
        private boolean showHeaderView;
        private int screenTitleRes;
        private String adapterType;


        /**
         * The title is resolved with the activity's getString when the tab is built, so TabInfo
         * objects can only be created once resources are available.
         */
        public TabInfo(int titleResId, final String adapterType, int itemType, int optionsMenuResId, int screenTitleRes) {
            this.title = getString(titleResId);
            this.adapterType = adapterType;
            this.itemType = itemType;
            this.optionsMenuResId = optionsMenuResId;
            this.screenTitleRes = screenTitleRes;
        }

        public int getItemType() {
            return itemType;
        }

        public int getOptionsMenuResId() {
            return optionsMenuResId;
        }

        public int getScreenTitleRes() {
            return screenTitleRes;
        }

        public String getAdapterType() {
            return adapterType;
        }

        public boolean isShowHeaderView() {
            return showHeaderView;
        }


        public void setShowHeaderView(boolean showHeaderView) {
            this.showHeaderView = showHeaderView;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    public class ArtistPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private TabInfo[] tabs;
        private DataViewFragment currentFragment;

        public ArtistPagerAdapter(final FragmentManager fm, final TabInfo[] tabs) {
            super(fm);
            this.tabs = tabs;
        }

        /**
         * Builds a fresh fragment for the given tab. Its arguments name the tab's adapter, item
         * type and menu, and the artist the content is filtered by.
         */
        @Override
        public Fragment getItem(int pos) {
            Bundle args = new Bundle();
            args.putString("adapter_type", tabs[pos].getAdapterType());
            args.putByte("fragment_item_type", (byte) tabs[pos].getItemType());
            args.putString("playlist_name", null);
            args.putString("collection_name", "");
            args.putBoolean("is_picker_for_get_content", isPickerForGetContent);
            // On tablets the albums tab uses view mode 2, and every other case uses 0.
            if (showTabletUI() && "ALBUMS".equals(tabs[pos].getAdapterType())) {
                args.putByte("adapter_view_mode", (byte) 2);
            } else {
                args.putByte("adapter_view_mode", (byte) 0);
            }
            args.putBoolean("show_header_view", tabs[pos].isShowHeaderView());
            args.putInt("options_menu_res_id", tabs[pos].getOptionsMenuResId());
            args.putString("artist_name", artistName);
            // The fragment does not load data in its own onCreate. Loading starts from the
            // refreshContent call in setPrimaryItem.
            args.putBoolean("auto_init_data_on_create", false);
            args.putInt("sort_by", -1);
            DataViewFragment fragment = new DataViewFragment();

            // The "PLAYLISTS" adapter listens for album changes, and every other adapter listens
            // for upload changes instead. Both also watch delete and favorite changes.
            if ("PLAYLISTS".equals(tabs[pos].getAdapterType())) {
                String[] dataChangeType = {"data_change_type_album_timestamp",
                        "data_change_type_delete_timestamp",
                        "data_change_type_favorite_timestamp"};
                args.putStringArray("data_change_type_key", dataChangeType);
            } else {
                String[] dataChangeType = {"data_change_type_delete_timestamp",
                        "data_change_type_upload_timestamp",
                        "data_change_type_favorite_timestamp"};
                args.putStringArray("data_change_type_key", dataChangeType);
            }
            fragment.setFragmentListener(ArtistViewPager.this);
            fragment.setSelectionCallback(ArtistViewPager.this);
            fragment.setArguments(args);

            return fragment;
        }

        public DataViewFragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position].title;
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        /**
         * The pager calls this repeatedly, so a refresh happens only when the tab changed or has
         * never been refreshed. For example, the first call for position 1 (currentTab -1)
         * refreshes and stores the result, but a repeated call for position 1 does nothing. While
         * waiting for auth, only a progress dialog is shown and the result stays NOT_INITIALISED,
         * so a later call tries again.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (object instanceof DataViewFragment) {
                currentFragment = (DataViewFragment) object;
                currentFragment.setFragmentListener(ArtistViewPager.this);
                if (currentTab != position
                        || AbstractDataFragment.FragmentRefreshResult.NOT_INITIALISED == tabs[position].refreshResult) {
                    if (mWaitForAuth) {
                        displayProgressDialog();
                    } else {
                        tabs[position].refreshResult = currentFragment.refreshContent(
                                AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
                    }
                }
            }
            super.setPrimaryItem(container, position, object);
            currentTab = position;
            // The pager's current item is saved on every call, not only on a change, so the stored
            // tab always matches the pager.
            if (tabPreferences != null && viewPager != null) {
                tabPreferences.putInt("avp_1", viewPager.getCurrentItem());
            }
        }
    }
}
