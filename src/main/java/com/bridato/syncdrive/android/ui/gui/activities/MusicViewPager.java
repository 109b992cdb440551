/*
 * Shows the music library as a swipeable pager of five list tabs (artists, albums, songs, genres,
 * playlists), each a DataViewFragment set up through an argument Bundle. Layouts with a favorites
 * slot also get a separate favorites list fragment. MusicPagerAdapter builds the tab fragments,
 * tracks which one is primary and asks it to refresh when its tab becomes current or has never
 * been refreshed. The activity passes lifecycle, auth and activity-result events on to that
 * current fragment. The shown tab index is saved in the preferences store under "lastVisitedPage"
 * and restored on the next creation unless the launching intent picks a tab; onCreate must build
 * tabs and pagerAdapter before the pager is attached.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.model.Constants.AuthResponseStage;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.ui.adapters.AbstractDescriptionItemAdapter;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.SelectionListener;
import com.tracfone.simple.cloud.R;
import app.text.TextComparer;

public class MusicViewPager extends BottomMenuActivity implements QueryHost, SelectionListener {
    /**
     * Per-tab settings used to build the tab's fragment arguments, plus the last refresh result
     * the adapter recorded; refreshResult starts as NOT_INITIALISED so the tab's first turn as
     * primary item requests a refresh unless auth is pending.
     */
    protected static class TabInfo {
        private String adapterType;
        /**
         * Stored in the fragment Bundle as a byte, so it must fit in a byte; the values used here
         * run from -1 to 4.
         */
        private int itemType;
        /**
         * Read only in setPrimaryItem's logging check; the playlists tab is the only one built
         * with false.
         */
        private boolean visible;
        private String title;
        private AbstractDataFragment.FragmentRefreshResult refreshResult =
                AbstractDataFragment.FragmentRefreshResult.NOT_INITIALISED;
        private int menuResId = -1;
        private int screenTitleRes;

        /**
         * title is the page title text; screenTitleRes is the string resource sent to analytics as the
         * screen name.
         */
        public TabInfo(String title, String adapterType, int itemType, int menuResId,
               boolean visible, int screenTitleRes) {
            this.title = title;
            this.adapterType = adapterType;
            this.itemType = itemType;
            this.menuResId = menuResId;
            this.visible = visible;
            this.screenTitleRes = screenTitleRes;
        }

        public int getItemType() {
            return itemType;
        }

        public int getMenuResId() {
            return menuResId;
        }

        public int getScreenTitleRes() {
            return screenTitleRes;
        }

        public String getAdapterType() {
            return adapterType;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    /**
     * One page per TabInfo, with positions matching indexes in the tabs array.
     */
    public class MusicPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private DataViewFragment currentFragment;
        private TabInfo[] tabs;
        /**
         * Filled by getItem and keyed by tab position, so it only holds fragments this adapter
         * created.
         */
        protected SparseArray<DataViewFragment> fragmentsByPosition = new SparseArray<>();

        public MusicPagerAdapter(FragmentManager fm, TabInfo[] tabs) {
            super(fm);
            this.tabs = tabs;            
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position].title;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (object instanceof DataViewFragment) {
                currentFragment = (DataViewFragment) object;
                currentFragment.setFragmentListener(MusicViewPager.this);
                if (MusicViewPager.this.currentPage != position
                        || AbstractDataFragment.FragmentRefreshResult.NOT_INITIALISED == tabs[position].refreshResult) {
                    if (mWaitForAuth) {
                        displayProgressDialog();
                    } else {
                        tabs[position].refreshResult = currentFragment.
                                refreshContent(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
                        if (!tabs[position].visible
                                && AbstractDataFragment.FragmentRefreshResult.TO_REFRESH == tabs[position].refreshResult
                                && isAppInWarningState()) {
                            log.e("MusicViewPager", "setPrimaryItem - error");
                        }
                    }
                }
            }
            // currentPage is compared again below and updated only after this, so both checks see
            // the previously shown page.
            super.setPrimaryItem(container, position, object);
            if (MusicViewPager.this.currentPage != position) {
                // With no settings store or pager nothing is saved, but currentPage still moves
                // on.
                if (settings != null && viewPager != null) {
                    settings.putInt("lastVisitedPage", viewPager.getCurrentItem());
                }
                currentPage = position;
            }
        }

        @Override
        public Fragment getItem(int paramInt) {
            DataViewFragment fragment;
            Bundle localBundle = new Bundle();

            // View mode 2 is used only on tablet UI and only for non-song tabs; for example ALBUMS
            // on a tablet gets 2, while SONG gets 0 on any device.
            boolean isTablet = showTabletUI()
                    && (!"SONG".equals(tabs[paramInt].getAdapterType())
                    && !"SONG_FAVORITES".equals(tabs[paramInt].getAdapterType()));
            localBundle.putBoolean("is_picker_for_get_content", isPickerForGetContent);
            localBundle.putString("adapter_type", tabs[paramInt].getAdapterType());
            localBundle.putByte("fragment_item_type", Byte.valueOf((byte) tabs[paramInt].getItemType()));
            localBundle.putString("playlist_name", null);
            localBundle.putString("collection_name", "");
            if (isTablet) {
                localBundle.putByte("adapter_view_mode", Byte.valueOf((byte) 2));
            } else {
                localBundle.putByte("adapter_view_mode", Byte.valueOf((byte) 0));
            }
            boolean showHeaderView = false;
            localBundle.putBoolean("show_header_view", showHeaderView);
            localBundle.putInt("options_menu_res_id", tabs[paramInt].getMenuResId());
            localBundle.putBoolean("auto_init_data_on_create", false);
            if ("SONG".equals(tabs[paramInt].getAdapterType())) {
                localBundle.putInt("sort_by", -1);
            } else {
                localBundle.putInt("sort_by", -1);
            }

            fragment = new DataViewFragment();
            // The playlists tab watches album, delete and favorite timestamps; every other tab
            // watches delete, upload and favorite timestamps.
            if ("PLAYLISTS".equals(tabs[paramInt].getAdapterType())) {
                localBundle.putStringArray("data_change_type_key", new String[]{"data_change_type_album_timestamp",
                                "data_change_type_delete_timestamp", "data_change_type_favorite_timestamp"});
            } else {
                localBundle.putStringArray("data_change_type_key", new String[]{"data_change_type_delete_timestamp",
                                "data_change_type_upload_timestamp", "data_change_type_favorite_timestamp"});
            }
            fragment.setFragmentListener(MusicViewPager.this);
            fragment.setSelectionCallback(MusicViewPager.this);
            fragment.setArguments(localBundle);

            // Recorded so findFragmentByAdapterType can search the created tab fragments.
            fragmentsByPosition.append(paramInt, fragment);

            return fragment;
        }
        
        /**
         * Returns the first stored fragment whose current item type equals type, comparing with
         * TextUtils.equals so null matches null. If none matches it falls back to currentFragment,
         * which is null before any page has been primary.
         */
        public DataViewFragment findFragmentByAdapterType(String type) {
        	DataViewFragment ret = null;
        	for (int i = 0; i < fragmentsByPosition.size(); i++) {
        		DataViewFragment df = fragmentsByPosition.get(i);
        		String currType = df.getCurrentTypeOfItem();
        		if (TextUtils.equals(currType, type)) {
        			ret = df;
        			break;
        		}
        	}
        	if (ret == null) {
        		ret = currentFragment;
        	}
        	return ret;
        }

        public DataViewFragment getCurrentFragment() {
            return currentFragment;
        }
    }

    /**
     * The three picker flags come from the launching intent in onCreate and default to false.
     */
    protected boolean isPickerForGetContent;
    protected boolean isPickerForSharing;
    protected boolean isPicker;
    /**
     * Favorites fragment, created only when the layout has R.id.favorite_layout; it stays null
     * otherwise, and every use here checks for null.
     */
    public DataViewFragment listFragment;

    TabInfo favoritesTab;
    PreferencesStore settings;

	/**
	 * -1 until the first setPrimaryItem, so the first primary page always counts as a page change.
	 */
	private int currentPage = -1;
    
    protected TabInfo[] tabs;
    
    TextComparer textComparer;
    
    protected MusicPagerAdapter pagerAdapter;    

    /**
     * Does nothing until the adapter has a primary fragment.
     */
    private void refreshCurrentFragment(AbstractDataFragment.FragmentRefreshRequest reloadIfRequired) {
        if (pagerAdapter != null && pagerAdapter.currentFragment != null) {
            pagerAdapter.currentFragment.refreshContent(reloadIfRequired);
        }
    }

    @Override
    public boolean interceptItem(MenuItem menuItem) {
        analytics.trackScreen(tabs[menuItem.getOrder()].getScreenTitleRes());
        if (settings.getBoolean("favorite_updated")) {
            DataViewFragment f = pagerAdapter.findFragmentByAdapterType("PLAYLISTS");
            if (f != null) {
                f.onContentReady();
                settings.remove("favorite_updated");
            }
        }
        super.interceptItem(menuItem);
        return true;
    }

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
    public boolean isSelectionMode() {
        return true;
    }

    @Override
    public void clearSelection() {
       // Leaving selection finishes the whole activity.
       finish();
    }

    @Override
    public String getActionTag() {
        return intentActivityManager.getLoginUrl();
    }

    @Override
    public void setSelectionMode(boolean selectionMode) {
        if(listFragment != null) {
            listFragment.refreshContent(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

        if (3 == requestCode || 2 == requestCode) {
			if (10 == resultCode) {
				DataViewFragment currentFragment = pagerAdapter.getCurrentFragment();
				if (null != currentFragment) {
					currentFragment.onActivityResult(requestCode, resultCode, data);
				}
			}
		} else if ((4 == requestCode)
				|| (5 == requestCode)
				|| (21 == requestCode)
				|| (8888 == requestCode && Activity.RESULT_OK == resultCode)) {
	            DataViewFragment currentFragment = pagerAdapter.getCurrentFragment();
	            if (null != currentFragment) {
	                currentFragment.onActivityResult(requestCode, resultCode, data);
	            }
		}    	
	}
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // On an early exit nothing below runs, so tabs, pagerAdapter and listFragment stay null.
        if (getExited()) {
            return;
        }
		setContentView(R.layout.view_pager);
        enableNavigationDrawer(R.string.home_btn_music);
		removeActionbarUnderLine(false);
		// Built separately from the pager tabs and used only for the favorites slot.
		favoritesTab = new TabInfo(getString(R.string.fragment_params_favorites),
                "SONG_FAVORITES", 4, R.menu.music_favorites_options_menu, true,
                R.string.screen_music_favorites);

        isPicker = getIntent().getBooleanExtra("is_picker", false);
        isPickerForSharing = getIntent().getBooleanExtra("is_picker_for_sharing", false);
        isPickerForGetContent = getIntent().getBooleanExtra("is_picker_for_get_content", false);

        TabInfo allSongsTab = new TabInfo(getString(R.string.fragment_params_songs),
                "SONG", -1, R.menu.songs_options_menu, true, R.string.screen_music_songs);
        TabInfo albumsTab = new TabInfo(getString(R.string.fragment_params_albums),
                "ALBUMS", 0, R.menu.albums_list_options_menu, true, R.string.screen_music_albums);
        TabInfo artistTab = new TabInfo(getString(R.string.fragment_params_artists),
                "ARTISTS", 1, R.menu.artists_list_options_menu, true, R.string.screen_music_artists);
        TabInfo genreTab = new TabInfo(getString(R.string.fragment_params_genres),
                "GENRES", 2, R.menu.genres_list_options_menu, true, R.string.screen_music_genres);
        TabInfo playListsTab = new TabInfo(getString(R.string.fragment_params_playlists),
                "PLAYLISTS", 3, R.menu.playlists_list_options_menu, false, R.string.screen_music_playlists);

        setActionBarTitle(R.string.screen_title_music);
        // Index order is 0 artists, 1 albums, 2 songs, 3 genres, 4 playlists; saved pages,
        // tab_name mapping and menu order all index into it.
        tabs = new TabInfo[] {artistTab, albumsTab, allSongsTab, genreTab, playListsTab };
        pagerAdapter = new MusicPagerAdapter(getSupportFragmentManager(), tabs);

        // layouts with a favorites slot show the favorites list next to the pager
        if (findViewById(R.id.favorite_layout) != null) {
            // Pending fragment transactions are run before the favorites fragment is added.
            getSupportFragmentManager().executePendingTransactions();
            FragmentTransaction transation = getSupportFragmentManager().beginTransaction();            	
            // load fragment
            Bundle localBundle = new Bundle();
            // Always false here, because the favorites tab's adapter type is SONG_FAVORITES, so
            // view mode 0 is always stored.
            boolean isTablet = showTabletUI() &&
                    ((!"SONG".equals(favoritesTab.getAdapterType()))
                            && (!"SONG_FAVORITES".equals(favoritesTab.getAdapterType())));
            localBundle.putBoolean("is_picker_for_get_content", isPickerForGetContent);
            localBundle.putString("adapter_type", favoritesTab.getAdapterType());
            localBundle.putByte("fragment_item_type", Byte.valueOf((byte) favoritesTab.getItemType()));
            localBundle.putString("playlist_name", null);
            localBundle.putString("collection_name", "");
            if (isTablet) {
                localBundle.putByte("adapter_view_mode", Byte.valueOf((byte) 2));
            } else {
                localBundle.putByte("adapter_view_mode", Byte.valueOf((byte) 0));
            }
            boolean showHeaderView = false;
            localBundle.putBoolean("show_header_view", showHeaderView);
            // No options menu for the favorites list; it loads its own data on creation and is
            // flagged as the favorites type.
            localBundle.putInt("options_menu_res_id", -1);
            localBundle.putBoolean("auto_init_data_on_create", true);
            localBundle.putBoolean("is_Fav_type", true);
            localBundle.putInt("sort_by", -1);
            listFragment = new DataViewFragment();
            if ("PLAYLISTS".equals(favoritesTab.getAdapterType())) {
                localBundle.putStringArray("data_change_type_key", new String[] {
                        "data_change_type_album_timestamp",
                        "data_change_type_delete_timestamp",
                        "data_change_type_favorite_timestamp" });
            } else {
                localBundle.putStringArray("data_change_type_key", new String[] {
                        "data_change_type_delete_timestamp",
                        "data_change_type_upload_timestamp",
                        "data_change_type_favorite_timestamp" });
            }
            listFragment.setFragmentListener(MusicViewPager.this);
            listFragment.setSelectionCallback(MusicViewPager.this);
            listFragment.setArguments(localBundle);
            transation.add(R.id.favorite_layout, listFragment);
            transation.commit();        	
        }
		initViewPager();
        viewPager.setAdapter(pagerAdapter);
        // With five tabs the limit is 4, so every tab fragment is kept alive once created.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        // From here on setUpViews takes the REFRESH_EXISTING path when auth fully passes.
        mUIInitialised = true;

        showBottomMenu(R.menu.music_view_pager_bottom_navigation_bar_menu);

        int tabIndex = 0;
        Intent intent = getIntent();
        if(intent != null){
        	// tab_name takes priority over page_index, and both fall back to the last visited
        	// page. Mapping: 200 and 203 go to 1 (albums), 201 to 2 (songs), 202 to 0 (artists),
        	// 204 to 4 (playlists), 205 to 3 (genres), and other values to the last visited page.
        	int tabId = intent.getIntExtra("tab_name", -1);
        	int pageIndex = intent.getIntExtra("page_index", -1);
            if(-1 != tabId){
        		switch(tabId){
        			case 200:        				
        			case 203:
                        tabIndex = 1;
        				break;

        			case 201:
        				tabIndex = 2;
        				break;
        				
        			case 202:
                        tabIndex = 0;
        				break;
        			case 204:
        				tabIndex = 4;
        				break;
        			case 205:
        				tabIndex = 3;
        				break;
        			default:
                        tabIndex = getLastVisitedPage();
            			break;
        		}
                // Removed once used so a later recreation with this intent falls back to
                // page_index or the saved page.
                intent.removeExtra("tab_name");
        	}else if (-1 != pageIndex){
                // page_index is used as given, with no range check against the tab count.
                tabIndex = pageIndex;
            }else {
                tabIndex = getLastVisitedPage();
            }
        }else{
            tabIndex = getLastVisitedPage();
        }
        viewPager.setCurrentItem(tabIndex, true);
        // The chosen tab is reported to analytics, matching what interceptItem does on menu taps.
        analytics.trackScreen(tabs[tabIndex].getScreenTitleRes());
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
        // After an early exit in onCreate the pager may not exist, so saving is skipped.
        if (getExited()) {
            return;
        }
		if(null!= settings && null!= viewPager){
			settings.putInt("lastVisitedPage",viewPager.getCurrentItem());
		}
	}

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the analytics session that onResume starts.
        analyticsSessionStop();
    }

    @Override
	protected void onResume() {
		super.onResume();
        supportInvalidateOptionsMenu();
    	analyticsSessionStart();
        // Content is reloaded on each resume unless auth is still pending, in which case
        // setPrimaryItem shows the progress dialog instead.
        if(null != pagerAdapter&& !mWaitForAuth){
            DataViewFragment f = pagerAdapter.getCurrentFragment();
            if (null != f) {
                f.refreshContent(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
            }
        }
	}

    @Override
    protected void refreshViews(boolean refreshData) {
       if(null != listFragment) {
           listFragment.refreshContent(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
       }
        refreshCurrentFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
    }

    int getLastVisitedPage() {
        // Defaults to 1, so a first launch opens the albums tab.
        return settings.getInt("lastVisitedPage", 1);
    }

    @Override
    protected void setUpViews(AuthResponseStage currentAuthStage, boolean offline) {
        // Once the UI exists and every auth stage passed, the current tab refreshes what it shows
        // and nothing else runs.
        if (mUIInitialised && AuthResponseStage.ALL_PASS == currentAuthStage) {
            refreshCurrentFragment(AbstractDataFragment.FragmentRefreshRequest.REFRESH_EXISTING);
            return;
        }
        // In offline mode the reload runs once; the flag set here makes later offline calls skip
        // it.
        if (offline && !mOfflineModeRefreshed) {
            mOfflineModeRefreshed = true;
            refreshCurrentFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
        }
    }

    public boolean isPicker() {
        return isPicker;
    }

    public boolean isPickerForGetContent() {
        return isPickerForGetContent;
    }

    public boolean isPickerForSharing() {
        return isPickerForSharing;
    }

    @Override
    public boolean isItemSelectable(int position) {
        // Only items at the currently shown page position count as selectable.
        return currentPage == position;
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public QueryDto getQuery(String query) {
        return null;
    }

    @Override
    public void reload() {

    }
    
    /**
     * Returns early if there is no adapter, current tab, favorites fragment or favorites adapter.
     * Otherwise it links the current tab's adapter to the favorites fragment and, when reload is
     * true, refreshes the favorites list and redraws the current tab.
     */
    public void updateFragmentAdapter(boolean reload) {
    	if (pagerAdapter == null) return;
    	DataViewFragment fragment = pagerAdapter.getCurrentFragment();
    	if (fragment == null) return;
    	if (listFragment == null) return;
    	if (listFragment.getItemAdapter() == null) return;
        AbstractDescriptionItemAdapter adapter = pagerAdapter.getCurrentFragment().getItemAdapter();

        if (adapter != null) {
            adapter.setDataViewFragment(listFragment);
            if(reload) {
                listFragment.getItemAdapter().refreshList();
                adapter.notifyDataSetChanged();
            }
        }
    }
}
