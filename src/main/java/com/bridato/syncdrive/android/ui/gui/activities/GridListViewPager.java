/*
 * Hosts a swipeable set of gallery or document tabs, building the tab list from the intent's
 * "adapter_type" extra and picking the starting page from intent extras or a page index stored for
 * each adapter type. onCreate reads the intent, calls setUpFragments to fill fragmentParams and
 * create the nested GridPagerAdapter, and then wires up the ViewPager and both bottom menus. The
 * adapter's setPrimaryItem then refreshes the visible tab and records its position, which is
 * persisted for the next launch. While selection mode is active, a second bottom action bar
 * replaces the navigation bar, and updateBottomMenu adds or removes its items to match the
 * selected items. Activity results, resume and auth or config callbacks are forwarded to the
 * primary tab fragment or to the favorites fragment.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.intent.IntentFactory;
import com.bridato.syncdrive.android.model.intent.PermissionGate;
import com.bridato.syncdrive.android.ui.adapters.AbstractDescriptionItemAdapter;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.cast.CastingTriggerSource;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.AllTabFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.SelectionListener;
import com.bridato.syncdrive.android.ui.gui.fragments.homemenu.DataViewFragmentFactory;
import com.bridato.syncdrive.android.ui.gui.fragments.homemenu.TabInfo;
import com.minonia.android.events.contract.strings.PhotosScreenStringResources;
import com.minonia.android.accessibility.MenuAccessibilityUtil;
import com.minonia.android.injection.modules.PuzzleLaunchContract;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.status.NetworkStatusProvider;
import com.minonia.android.notifications.NotificationController;
import com.minonia.syncdrive.android.image.util.LowMemoryChecker;
import com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomSimpleMenuView;
import com.tracfone.simple.cloud.R;
import mobile.components.android.common.ui.features.albums.AlbumPickerResult;
import app.deeplink.MenuNavigator;
import app.album.cache.AlbumImageCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity serves as its own query host, selection listener and recycled-view-pool provider,
 * so the tab fragments and the favorites fragment receive it for callbacks.
 */
public class GridListViewPager extends BottomMenuActivity implements QueryHost, SelectionListener, RecyclerProvider {

    /**
     * Created in setUpFragments and null before that point, which is why onResume, setNotified and
     * refreshPrimaryFragment check it before use.
     */
    protected GridPagerAdapter pagerAdapter;
    /**
     * Tab descriptors in page order. The adapter keeps this same list reference, so setUpFragments
     * must fill or replace the list before it constructs the adapter.
     */
    protected ArrayList<TabInfo> fragmentParams = new ArrayList<>();
    /**
     * Never null after onCreate, because a missing extra becomes "". An empty value falls into the
     * default branch of every switch on it.
     */
    protected String adapterType;
    protected boolean isPicker;
    protected boolean isPickerForSharing;
    protected boolean isPickerForGetContent;

	protected String navigationFrom;

	protected boolean castingDiscoveryStarted = false;
    /**
     * Holds -1 when the intent has no "filter_by" extra. The value is passed unchanged to every
     * tab fragment and to the favorites fragment.
     */
    protected int filterBy = -1;
    /**
     * Read when each tab fragment is created. setLoading(false) clears it, and while it is false
     * setPrimaryItem switches multi-select off on the primary fragment.
     */
    protected boolean actionModeActivated;
    protected boolean storiesEnabled;
    protected boolean flashbackEnabled;
    protected boolean autoCast;
    protected boolean castingFromAssistant;

    DataViewFragmentFactory fragmentParamsFactory;

    /**
     * Starts at -1, so the first setPrimaryItem call always counts as a page change and saves the
     * visited page.
     */
    private int primaryFragmentPosition = -1;
    /**
     * Set only while the selection action bar is shown. interceptItem and updateBottomMenu act on
     * the selection only when this field is non-null.
     */
    DataViewFragment selectionFragment;
    /**
     * Looked up in onCreate. It is inflated with the puzzle variant of the selection menu only
     * when the network is available.
     */
    BottomSimpleMenuView bottomActionBar;

    PermissionGate permissionGate;

    NotificationController notificationTagResolver;
    /**
     * Counts onResume calls, so the documents screen tracking and bottom-menu hiding run only on
     * the first resume.
     */
    private int resumeCount;
    PreferencesStore visitedPageStore;
    NetworkStatusProvider networkStatusProvider;

    MenuNavigator searchLauncher;

    /**
     * Created only for adapter types other than GALLERY, and only when the layout has a
     * favorite_layout container. Otherwise it stays null, and each user checks for that.
     */
    public DataViewFragment favoritesFragment;
    public String deepLinkUrl;

    PuzzleLaunchContract puzzleLauncher;
    MenuAccessibilityUtil menuItemStyler;
    IntentFactory intentFactory;
    AlbumImageCache albumImageCache;
    /**
     * Handed out through getRecycler so that tabs can share views. onDestroy clears it and drops
     * the reference.
     */
    RecyclerView.RecycledViewPool recycledViewPool;
	/**
	 * Its code is compared with result codes in onActivityResult to recognise results that come
	 * from the album picker.
	 */
	AlbumPickerResult albumPickerRequest;

    /**
     * Clearing the selection finishes the whole activity instead of resetting state in place.
     */
    @Override
    public void clearSelection() {
        log.d("GridListViewPager", "finishActivity");
        finish();
    }


    /**
     * Maps a tab's byte item type to a screen-title string resource, used for screen tracking in
     * onCreate and to label search in onOptionsItemSelected. Types not listed here, such as the
     * documents tab built with type 9, get neither.
     */
    static final Map<Byte, Integer> titleResIdByType = new HashMap<Byte, Integer>();
    static {
        titleResIdByType.put((byte) 13, PhotosScreenStringResources.all);
        titleResIdByType.put((byte) 15, PhotosScreenStringResources.albums);
        titleResIdByType.put((byte) 17, PhotosScreenStringResources.favorites);
        titleResIdByType.put((byte) 16, PhotosScreenStringResources.stories);
        titleResIdByType.put((byte) 18, PhotosScreenStringResources.flashbacks);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The logger may not be set yet before super.onCreate runs, so only this first call is
        // guarded.
        if (null != log) {
            log.d("GridListViewPager", "onCreate");
        }
        super.onCreate(savedInstanceState);

        // Stops here when the base activity has flagged an exit during super.onCreate, which
        // leaves the views and the pager adapter unset.
        if (getExited()) {
            return;
        }
        setContentView(R.layout.view_pager);
        adapterType = getIntent().getStringExtra("adapter_type");
        if (adapterType == null) {
            adapterType = "";
        }
        isPicker = getIntent().getBooleanExtra("is_picker", false);
        isPickerForSharing = getIntent().getBooleanExtra("is_picker_for_sharing", false);
        isPickerForGetContent = getIntent().getBooleanExtra("is_picker_for_get_content", false);
        filterBy = getIntent().getIntExtra("filter_by", -1);
        actionModeActivated = getIntent().getBooleanExtra("is_action_mode_activated", false);
        storiesEnabled = getIntent().getBooleanExtra("stories_enable", false);
        flashbackEnabled = getIntent().getBooleanExtra("flashback_enable", false);
        autoCast = getIntent().getBooleanExtra("auto_cast", false);
        castingFromAssistant = getIntent().getBooleanExtra("casting_from_assistant", false);
        deepLinkUrl = getIntent().getStringExtra("deepLinkUrl");
        // Besides the controller flag, autoCast makes startInitialCastingDevicesDiscovery open the
        // cast dialog once and makes getActionTag return "".
        if (autoCast) {
            castController.enableAutoCast();
        }

        boolean notificationFlashback = getIntent().getBooleanExtra("flashback_notification_tag", false);

        // Stories lock phones to portrait, while tablets keep a free orientation.
        if (storiesEnabled && !mApiConfigManager.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (notificationFlashback) {
            HashMap<String, String> playContentSubOptions = new HashMap<>();
            playContentSubOptions.put("Button Pressed", "Opened");
            analytics.trackEvent(R.string.event_flashback_notification_interactions, playContentSubOptions);
            HashMap<String, String> subOptions = new HashMap<>();
            subOptions.put("Source", "Notification");
            analytics.trackEvent(R.string.event_flashback_tab_opened, subOptions);
        }

        navigationFrom = getIntent().getStringExtra("navigation_from");

        // Must run before setAdapter, because it creates pagerAdapter and fills fragmentParams.
        setUpFragments();

        initViewPager();
        viewPager.setAdapter(pagerAdapter);
        // Keeps every other page alive: with 4 tabs the limit is 3, so all tab fragments stay
        // created and registered in fragmentsByPosition for the lookups by adapter type.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount()-1);
        viewPager.addOnPageChangeListener(new GridPageChangeListener(this));

        // The navigation bar menu is inflated in full, and then the stories and flashbacks entries
        // are removed when the config disables them.
        showBottomMenu(R.menu.gridlist_view_pager_bottom_navigation_bar_menu);
        Menu bottomNavigationMenu = bottomSimpleMenuView.getMenu();
        if (!mApiConfigManager.isStoriesEnabled()) {
            bottomNavigationMenu.removeItem(R.id.context_stories);
        }
        if (!mApiConfigManager.isFlashbacksEnabled()) {
            bottomNavigationMenu.removeItem(R.id.context_flashbacks);
        }

        // The puzzle variant of the menu is used only when online. addMenuItemIfMissing repeats
        // the same network check before it re-adds the puzzle item.
        if (networkStatusProvider.isAvailable()) {
            bottomActionBar = (BottomSimpleMenuView) findViewById(R.id.bottom_action_bar_on_media_selection);
            bottomActionBar.inflateMenu(R.menu.gallery_bottom_action_bar_on_media_selection_puzzle);
        } else {
            bottomActionBar = (BottomSimpleMenuView) findViewById(R.id.bottom_action_bar_on_media_selection);
            bottomActionBar.inflateMenu(R.menu.gallery_bottom_action_bar_on_media_selection);
        }

        MenuItem editItem = bottomActionBar.getMenu().findItem(R.id.context_edit_photo);
        MenuItem puzzleItem = bottomActionBar.getMenu().findItem(R.id.context_play_puzzle);
        MenuItem favoriteItem = bottomActionBar.getMenu().findItem(R.id.context_favorite);
        MenuItem shareItem = bottomActionBar.getMenu().findItem(R.id.context_share);
        MenuItem downloadItem = bottomActionBar.getMenu().findItem(R.id.context_download);
        menuItemStyler.applyContentDescription(editItem);
        menuItemStyler.applyContentDescription(puzzleItem);
        menuItemStyler.applyContentDescription(favoriteItem);
        menuItemStyler.applyContentDescription(shareItem);
        menuItemStyler.applyContentDescription(downloadItem);

        Intent intent = getIntent();
        // Java evaluates the default argument first, so getLastVisitedPage always runs even when
        // "page_index" is present. Its side effects (removed extras, orientation) therefore always
        // apply.
        int pageIndex = intent.getIntExtra("page_index", getLastVisitedPage());
        viewPager.setCurrentItem(pageIndex, true);

        // setUpViews checks this flag to choose REFRESH_EXISTING once the pager is wired.
        mUIInitialised = true;

        // Runs after the first setCurrentItem so that a "tab_name" extra overrides it.
        // getLastVisitedPage may already have removed that extra, and then nothing changes.
        setPromoTabPage();
        // Screen tracking only for page 0 in media modes: for example, if tab 0 has item type 13,
        // the "all" title resource is tracked.
        if (pageIndex == 0 && ("GALLERY".equals(adapterType) || "MOVIE".equals(adapterType) ||
                "PICTURE".equals(adapterType))) {
            if (fragmentParams != null && !fragmentParams.isEmpty() &&
                    titleResIdByType.containsKey(fragmentParams.get(pageIndex).getItemType())) {
                analytics.trackScreen(titleResIdByType.get(fragmentParams.get(pageIndex).getItemType()));
            }
        }
        // The "sub_screen_people" extra also opens the Inbox screen on top of this one.
        if ("sub_screen_people".equals(getIntent().getStringExtra("sub_screen_extra"))){
            startActivity(intentFactory.createIntent("Inbox"));
        }
    }

    /**
     * Maps adapterType to a numeric item type, then builds the tabs for that type, creates the
     * pager adapter, handles notification launch tracking and adds the favorites section.
     */
    private void setUpFragments() {
        log.d("GridListViewPager", "setUpFragments, adapterType: %s", adapterType);
        // An unsupported adapter type leaves -1, which matches no case below. fragmentParams then
        // stays empty and the adapter reports zero pages.
        int itemType = -1;
        switch (adapterType) {
            case "PICTURE":
                itemType = 2;
                break;
            case "MOVIE":
                itemType = 1;
                break;
            case "GALLERY":
                itemType = 0;
                break;
            case "GALLERY_FLASHBACKS":
                itemType = 3;
                break;
            case "DOCUMENT":
                itemType = 4;
                break;
            default:
                log.d("GridListViewPager", "not supported adapterType: %s", adapterType);
                break;
        }
        // PICTURE, MOVIE, GALLERY and GALLERY_FLASHBACKS share one media tab list and the gallery
        // title and drawer entry. Only DOCUMENT differs.
        switch (itemType) {
            case 0:
            case 1:
            case 2:
            case 3:
                log.d("GridListViewPager", "buildFragmentParamsForMedia");
                fragmentParams.clear();
                // The factory's list replaces the field object, so the clear above only empties
                // the list being dropped.
                fragmentParams = fragmentParamsFactory.buildTabList();
                setActionBarTitle(R.string.screen_title_gallery);
                removeActionbarUnderLine(false);
                enableNavigationDrawer(R.string.home_btn_gallery);
                hideActionBarElevation();
                break;
            case 4:
                log.d("GridListViewPager", "buildFragmentparamsForDocuments");
                fragmentParams.clear();
                // Documents mode has a single tab with item type 9, which is absent from
                // titleResIdByType.
                fragmentParams.add(fragmentParamsFactory.createTabInfo(getString(R.string.fragment_params_all_documents), "DOCUMENT",
                        (byte) 9, (byte) 0, R.menu.documents_options_menu, true));
                setActionBarTitle(R.string.screen_title_documents);
                enableNavigationDrawer(R.string.home_btn_documents);
                break;
        }

        // The adapter is given the current fragmentParams list and this activity, which its
        // fragments use as listener and selection callback.
        pagerAdapter = new GridPagerAdapter(getSupportFragmentManager(), fragmentParams, fragmentParamsFactory, this, log, apiConfigManager);

        // Whatever action id the intent carries is cancelled before it is compared with the story
        // notification id.
        int actionId = notificationTagResolver.getNotifyActionId(getIntent());
        notificationTagResolver.cancelNotification(actionId);
        // Opened from a story notification
        if (6759681 == actionId) {
            HashMap<String, String> buttonPressedParams = new HashMap<>();
            buttonPressedParams.put("Button Pressed", "Opened");
            buttonPressedParams.put("Target", "Stories Section");
            buttonPressedParams.put("Verbiage", getIntent().getStringExtra("Verbiage"));
            analytics.trackEvent(R.string.event_story_notification_interactions, buttonPressedParams);
        }

        if (!"GALLERY".equals(adapterType)) {
            log.d("GridListViewPager", "addFavoritesSection");
            if (findViewById(R.id.favorite_layout) != null){

                androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Added straight into its own container through a transaction, outside the pager,
                // so it never appears in fragmentsByPosition.
                favoritesFragment = fragmentParamsFactory.createFavoritesFragment(this, this, isPickerForGetContent, adapterType, filterBy);
                transaction.add(R.id.favorite_layout, favoritesFragment);
                transaction.commit();
            }
        }
    }

    /**
     * Trace: stories with flashbacks enabled, or navigation_from "realtimes", gives 2. Neither
     * stories nor "realtimes" gives 1 with flashback_enable, otherwise the stored page (default
     * 0). The last branch is reached only when stories are on, flashbacks are off and
     * navigation_from is not "realtimes", so it gives 1.
     */
    private int getLastVisitedPage() {
        log.d("GridListViewPager", "getLastVisitedPage");
        int lastVisitedPage = -1;
        try {
            // The key embeds the adapter type, for example "glvp_GALLERY_1", so each type
            // remembers its own page. saveLastVisitedPage builds the same key.
            String lastVisitedPageKey = String.format("glvp_%s_1", adapterType);
            if ((storiesEnabled && mApiConfigManager.isFlashbacksEnabled()) ||
                    (navigationFrom != null && navigationFrom.equals("realtimes"))) {
                // Removes the forcing extra so later reads of this intent no longer see it.
                // "tab_name" goes too, which stops setPromoTabPage from moving the pager.
                removeIntentExtras("stories_enable");
                lastVisitedPage = 2;
            } else if (!storiesEnabled && (navigationFrom == null || !navigationFrom.equals("realtimes"))){
                if (flashbackEnabled) {
                    removeIntentExtras("flashback_enable");
                    lastVisitedPage = 1;
                } else {
                    int storedPage = visitedPageStore.getInt(lastVisitedPageKey, 0);
                    // Applies the stories portrait rule for a restored page. pagerAdapter already
                    // exists here because setUpFragments has run.
                    updateOrientationForPosition(storedPage);
                    lastVisitedPage = storedPage;
                }
            } else {
                removeIntentExtras("stories_enable");
                lastVisitedPage = mApiConfigManager.isFlashbacksEnabled() ? 2 : 1;
            }
        } finally {
            log.d("GridListViewPager", "getLastVisitedPage: %d", lastVisitedPage);
        }
        return lastVisitedPage;
    }

    /**
     * Trace of "tab_name": 100, 101 and 105 go to page 1, 102 to page 0, 103 to page 2 and 104 to
     * page 3. Other positive values map to -1 and are ignored, and zero or a missing extra does
     * nothing.
     */
    private void setPromoTabPage() {
        log.d("GridListViewPager", "setPromoTabPage");
        int tabName = getIntent().getIntExtra("tab_name", -1);
        if (tabName > 0) {
            int page;
            switch (tabName) {
                case 100:
                case 101:
                case 105:
                    page = 1;
                    break;
                case 102:
                    page = 0;
                    break;
                case 103:
                    page = 2;
                    break;
                case 104:
                    page = 3;
                    break;
                default:
                    page = -1;
                    break;
            }
            ViewPager pager = viewPager;
            if (pager != null && page >= 0) {
                pager.setCurrentItem(page);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        log.d("GridListViewPager", "onActivityResult, requestCode: %d, resultCode: %d, intent: %s", requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
        // For request code 2, result codes 0, 10 and 12 go to the primary fragment, and so does a
        // result whose code equals the album picker's code when an intent is present.
        if (2 == requestCode) {
            if (resultCode == 0 || resultCode == 10 || resultCode == 12) {
                callFragmentOnActivityResult(resultCode, intent);
            }
            if (intent != null && albumPickerRequest != null && albumPickerRequest.getCode() == resultCode) {
                callFragmentOnActivityResult(resultCode, intent);
            }
        } else if (4 == requestCode
                || 5 == requestCode
                || 25 == requestCode
                || 12 == requestCode
                || 13 == requestCode
                || 14 == requestCode
                || 15 == requestCode
                || 18 == requestCode
                || 21 == requestCode
                || 19 == requestCode
                || 8888 == requestCode
                || 26 == requestCode) {
            // This local variable shadows the field. An album-picker result targets the
            // "GALLERY_ALBUMS" tab, and anything else asks for "NONE". getFragmentByAdapterType
            // falls back to the primary fragment when no tab matches.
            String adapterType = null;
            if (albumPickerRequest != null && albumPickerRequest.getCode() == resultCode) {
                adapterType = "GALLERY_ALBUMS";
            } else {
                adapterType = "NONE";
            }
            AbstractDataFragment<AbstractDescriptionItem> fragment = pagerAdapter.getFragmentByAdapterType(adapterType);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    protected void onResume() {
        log.d("GridListViewPager", "onResume");
        super.onResume();
        supportInvalidateOptionsMenu();
        analyticsSessionStart();
        resumeCount++;
        // 2 > resumeCount holds only on the first resume, when the count is 1.
        if ("DOCUMENT".equals(adapterType) && 2 > resumeCount) {
            analytics.trackScreen(R.string.screen_all_documents);
            hideBottomMenu();
        }
        // Skipped while mWaitForAuth is set. Otherwise the visible tab reloads if needed on every
        // resume.
        if (pagerAdapter != null && !mWaitForAuth) {
            AbstractDataFragment<AbstractDescriptionItem> fragment = pagerAdapter.getPrimaryFragment();
            if (fragment != null) {
                fragment.refreshContent(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
                // After the gate is asked for access, the callback resets the gate again through
                // checkMostUsedTags.
                permissionGate.requestAccess(this, this::checkMostUsedTags);
            }
        }
    }

    @Override
    protected void onStart() {
        log.d("GridListViewPager", "onStart");
        super.onStart();
        log.d("GridListViewPager", "checkMostUsedTags");
        // The permission gate starts from a reset state on every start.
        permissionGate.reset();
    }

    public kotlin.Unit checkMostUsedTags() {
        log.d("GridListViewPager", "checkMostUsedTags");
        permissionGate.reset();
        return null;
    }

    @Override
    protected void onPause() {
        log.d("GridListViewPager", "onPause");
        super.onPause();
        analyticsSessionStop();
    }

    /**
     * Toggles the selection UI. Activating blocks paging and hides the navigation bar, and for
     * GALLERY or PICTURE with the bar enabled it shows the selection action bar. Deactivating
     * reverses this. Documents mode only hides the bottom menu.
     */
    @Override
    public void setLoading(boolean activate) {
        log.d("GridListViewPager", "activateActionMode, activated: %s", activate);
        if (!"DOCUMENT".equals(adapterType)) {
            viewPager.setScrollBlocked(activate);
            if (activate) {
                hideBottomMenu();
                removeActionbarUnderLine(true);
                if (shouldShowBottomMenu()) {
                    // The selection always targets the "GALLERY" all-tab, whichever tab is
                    // visible, and is null when no such tab is registered.
                    selectionFragment = pagerAdapter.getAllDataViewFragment("GALLERY");
                    bottomActionBar.setVisibility(View.VISIBLE);
                    bottomActionBar.setMenuItemListener(this);
                    updateBottomMenu();
                }
            } else {
                if (shouldShowBottomMenu()) {
                    hideAndResetBottomMenu();
                    selectionFragment = null;
                }
                restoreBottomMenu();
                removeActionbarUnderLine(false);
            }
        } else {
            hideBottomMenu();
        }
        // Cleared so that tab fragments created later, and later setPrimaryItem passes, treat
        // multi-select as off.
        if (!activate) {
            actionModeActivated = false;
        }
    }

    @Override
    public void setSelectionMode(boolean visibleItemChanged) {
        // Each call refreshes the favorites fragment when it exists; the flag is only logged.
        log.d("GridListViewPager", "onDataContentChanged, visibleItemChanged: %s", visibleItemChanged);
        if (favoritesFragment != null) {
            log.d("GridListViewPager", "refreshing, mFavoriteListFragment");
            favoritesFragment.refreshContent(
                    AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
        }
    }

    public void setPrimaryPosition(int position) {
        primaryFragmentPosition = position;
    }

    /**
     * Points the primary tab's item adapter at the favorites fragment. When the flag is true it
     * also refreshes the favorites list and then notifies the primary adapter. Nothing happens
     * unless the pager adapter, primary fragment, favorites fragment and both item adapters exist.
     */
    public void setNotified(boolean isNotifyAdapter) {
        log.d("GridListViewPager", "setNotified, isNotifyAdapter: %s", isNotifyAdapter);
        if( pagerAdapter != null && pagerAdapter.getPrimaryFragment() != null && favoritesFragment != null) {
            AbstractDescriptionItemAdapter adapter = favoritesFragment.getItemAdapter();

            if (adapter != null){

                if (pagerAdapter.getPrimaryFragment().getItemAdapter() != null) {
                    pagerAdapter.getPrimaryFragment().getItemAdapter().setDataViewFragment(favoritesFragment);

                    if (isNotifyAdapter) {
                        adapter.refreshList();
                        pagerAdapter.getPrimaryFragment().getItemAdapter().notifyDataSetChanged();
                    }
                }
            }
        }
    }

	/**
	 * Creates tab fragments through the factory from the shared tab list, records each by position
	 * and tracks which fragment the ViewPager reports as primary.
	 */
	public static class GridPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

	    /**
	     * Keys are page positions. getItem appends to it, and re-appending an existing position
	     * replaces the earlier fragment. Entries are never removed here.
	     */
	    protected SparseArray<Fragment> fragmentsByPosition = new SparseArray<>();
	    /**
	     * Updated in setPrimaryItem whenever the current page object is an AbstractDataFragment.
	     * It is null until the first such call.
	     */
	    protected AbstractDataFragment<AbstractDescriptionItem> primaryFragment;
        private final ArrayList<TabInfo> fragmentParams;
        private final DataViewFragmentFactory fragmentParamsFactory;
		private GridListViewPager listViewPager;
		private final Logger log;
        private final ApiConfigManager apiConfigManager;

		public GridPagerAdapter(FragmentManager fm, ArrayList<TabInfo> fragmentParams, DataViewFragmentFactory fragmentParamsFactory, GridListViewPager listViewPager, Logger log, ApiConfigManager apiConfigManager) {
			// Behaviour value 0 selects the library's user-visible-hint mode for fragments that
			// are not current.
			super(fm, 0);
			this.fragmentParams = fragmentParams;
			this.fragmentParamsFactory = fragmentParamsFactory;
			this.listViewPager = listViewPager;
			this.log = log;
            this.apiConfigManager = apiConfigManager;
		}

		@Override
		public Fragment getItem(int position) {
			// The activity is passed as both listener arguments. The picker flags, action mode,
			// navigation source and filter are read at creation time, so later changes affect only
			// fragments created afterwards.
			Fragment fragment = fragmentParamsFactory.createTabFragment(position, fragmentParams, listViewPager, listViewPager,
					listViewPager.isPicker, listViewPager.isPickerForSharing, listViewPager.isPickerForGetContent,
                    listViewPager.actionModeActivated, listViewPager.navigationFrom, listViewPager.filterBy);
			fragmentsByPosition.append(position, fragment);
			log.d("GridListViewPager", "getItem, position:%d, tag: %s", position, fragment.getTag());
			return fragment;
		}

		/**
		 * SparseArray.get(i) looks up by key, so the loop visits positions 0 to size-1. Returns
		 * the first fragment whose adapter type equals the argument, or null.
		 */
		public AllTabFragment getAllDataViewFragment(String adapterType) {
		    log.d("GridListViewPager", "getAllDataViewFragment, adapterType: %s", adapterType);
            for (int i = 0; i < fragmentsByPosition.size(); i++) {
                AllTabFragment fragment = (AllTabFragment) fragmentsByPosition.get(i);
                if (fragment.getAdapterType().equals(adapterType)) {
                    return fragment;
                }
		    }
		    return null;
        }

		@SuppressWarnings("unchecked")
		public AbstractDataFragment<AbstractDescriptionItem> getFragmentByAdapterType(String adapterType) {
		    log.d("GridListViewPager", "getFragment, adapterType: %s", adapterType);
		    for (int i = 0; i < fragmentsByPosition.size(); i++) {
                AbstractDataFragment<AbstractDescriptionItem> fragment = (AbstractDataFragment<AbstractDescriptionItem>) fragmentsByPosition.get(i);
                if (fragment.getCurrentTypeOfItem().equals(adapterType)) {
                    return fragment;
                }
            }
            return primaryFragment;
        }

		@Override
		public int getCount() {
			log.d("GridListViewPager", "getCount, size:%d", fragmentParams.size());
			// The page count is the tab list length, for example 1 in documents mode.
			return fragmentParams.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			String fragmentName = fragmentParams.get(position).getTitle();
			log.d("GridListViewPager", "getPageTitle, fragmentName:%s", fragmentName);
			return fragmentName;
		}

		public AbstractDataFragment<AbstractDescriptionItem> getPrimaryFragment() {
			log.d("GridListViewPager", "getPrimaryFragment");
			return primaryFragment;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			log.d("GridListViewPager", "setPrimaryItem, position:%d", position);

			if (object instanceof AbstractDataFragment) {
                // The outgoing primary fragment is kept so the low-memory path can prepare its
                // view.
                AbstractDataFragment<AbstractDescriptionItem> currentPrimaryFragment = primaryFragment;
                primaryFragment = (AbstractDataFragment<AbstractDescriptionItem>)object;
                primaryFragment.setFragmentListener(listViewPager);
                primaryFragment.setSelectionCallback(listViewPager);
                if (!listViewPager.actionModeActivated) {
                    primaryFragment.isMultiSelectMode = false;
                }
                // Refreshes when the position changed or the tab was never refreshed. For example,
                // the first pass at position 0 with primary position -1 refreshes, and later
                // passes at 0 skip once a result is stored.
                if (listViewPager.getPrimaryPosition() != position ||
                        AbstractDataFragment.FragmentRefreshResult.NOT_INITIALISED ==
                                fragmentParams.get(position).getRefreshResult()) {
                    // Nothing is stored on the tab in this branch, so a tab still NOT_INITIALISED
                    // is retried on a later pass after auth.
                    if (listViewPager.mWaitForAuth) {
                        listViewPager.displayProgressDialog();
                    } else {
                        AbstractDataFragment.FragmentRefreshResult result =
                                primaryFragment
                                        .refreshContent(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
                        fragmentParams.get(position).setRefreshResult(result);
                        // Logs an error only for tabs that are not auto-initialised, still report
                        // TO_REFRESH and are shown while the app is in a warning state.
                        if (!fragmentParams.get(position).isAutoInit()
                                && AbstractDataFragment.FragmentRefreshResult.TO_REFRESH == fragmentParams.get(position).getRefreshResult()
                                && listViewPager.isAppInWarningState()) {
                            log.e("GridListViewPager", "setPrimaryItem - error");
                        }
                    }
                }
                // When the feature flag is on and memory is low, the previous primary fragment
                // prepares its view and the new one is told to reload. This repeats on each pass
                // while memory stays low.
                if (apiConfigManager.isFeatureEnabled("photosAndVideosLowMemoryCheck")) {
                    if (LowMemoryChecker.INSTANCE.isLowMemory(listViewPager)) {
                        if (currentPrimaryFragment != null && currentPrimaryFragment != primaryFragment) {
                            currentPrimaryFragment.prepareView();
                        }
                        primaryFragment.onReloadRequired();
                    }
                }
            }
			super.setPrimaryItem(container, position, object);

			// saveLastVisitedPage stores viewPager.getCurrentItem() rather than this position, and
			// it runs before the position is updated.
			if (listViewPager.getPrimaryPosition() != position) {
				listViewPager.saveLastVisitedPage();
				listViewPager.setPrimaryPosition(position);
			}
		}
	}

	public boolean isPicker() {
		return isPicker;
	}
	
	public boolean isPickerForSharing() {
		return isPickerForSharing;
	}

	public boolean isPickerForGetContent() {
		return isPickerForGetContent;
	}

	@Override
	public boolean isSelectionMode() {
		return true;
	}

	@Override
	public boolean isItemSelectable(int FragmentPosition) {
		log.d("GridListViewPager", "isFragmentPrimary: %s, fragmentPosition: %d", getPrimaryPosition() == FragmentPosition, FragmentPosition);
        return getPrimaryPosition() == FragmentPosition;
    }

    @Override
    public QueryDto getQuery(String path) {
        return null;
    }

	@Override
	public void reload() {
		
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
	protected void refreshViews(boolean firstRefresh) {
		log.d("GridListViewPager", "refreshViews");
		if (favoritesFragment != null) {
		    favoritesFragment.refreshContent(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
        }
		refreshPrimaryFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
	}

	/**
	 * Does nothing until the adapter exists and has reported a primary fragment.
	 */
	private void refreshPrimaryFragment(AbstractDataFragment.FragmentRefreshRequest refreshRequest) {
		log.d("GridListViewPager", "refreshFragment");
		if (pagerAdapter != null && pagerAdapter.primaryFragment != null) {
			log.d("GridListViewPager", "calling refresh over mFragmentAdapter.primaryFragment.refresh, refreshRequest: %s", refreshRequest);
			pagerAdapter.primaryFragment.refreshContent(refreshRequest);
		}
	}

	@Override
	protected void setUpViews(Constants.AuthResponseStage authResponseStage, boolean configLoaded) {
		log.d("GridListViewPager", "setUpViews, authResponseStage: %s, configLoaded: %s", authResponseStage, configLoaded);
		if (mUIInitialised && Constants.AuthResponseStage.ALL_PASS == authResponseStage) {
			refreshPrimaryFragment(AbstractDataFragment.FragmentRefreshRequest.REFRESH_EXISTING);
			return;
		}
		if (configLoaded && !mOfflineModeRefreshed) {
			mOfflineModeRefreshed = true;
			refreshPrimaryFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
		}
	}

	/**
	 * The source is "Deep Link" when deepLinkUrl contains "flashbacks", and "P & V Tab" otherwise,
	 * including when it is null.
	 */
	public void trackSourceEvent(int eventToTrack) {
		HashMap<String, String> playContentSubOptions = new HashMap<String, String>();
		if (deepLinkUrl != null && deepLinkUrl.contains("flashbacks")) {
			playContentSubOptions.put("Source", "Deep Link");
		} else {
			playContentSubOptions.put("Source", "P & V Tab");
		}
		analytics.trackEvent(eventToTrack, playContentSubOptions);
	}
	
	@Override
	protected void startInitialCastingDevicesDiscovery(Integer offlineErrorMsgId) {
        if (autoCast && !castingDiscoveryStarted) {
            castingDiscoveryStarted = true;
            openCastDialog();
        } else {
            super.startInitialCastingDevicesDiscovery(offlineErrorMsgId);
        }
    }

    @Override
    public boolean interceptItem(MenuItem menuItem) {
        log.d("GridListViewPager", "onMenuItemSelected, item: %s, title: %s", menuItem, menuItem.getTitle());
        if (selectionFragment != null) {
            boolean isMedia = false;
            int menuItemId = menuItem.getItemId();

            List<DescriptionItem> itemList = selectionFragment.getAdapterItems();
            isMedia = selectionFragment.isMediaType();

            if (menuItemId == R.id.context_edit_photo) {
                selectionFragment.launchImageEditorForFirst(itemList, "Photo Multi-Select Menu");
            } else if (menuItemId == R.id.context_play_puzzle) {
                if (itemList != null && !itemList.isEmpty()) {
                    // Uses the first selected item and the primary tab's item type. The request
                    // code 26 is one of those onActivityResult forwards to a tab.
                    puzzleLauncher.launch(itemList.get(0),
                            this,
                            utils.getItemTypeDescription(pagerAdapter.getPrimaryFragment().getCurrentTypeOfItem()), 26);
                }
            } else if (menuItemId == R.id.context_add_to) {
                selectionFragment.addToAlbum(selectionFragment.getCurrentDescriptionItem(), menuItem, true);
            } else if (menuItemId == R.id.context_favorite && isMedia) {
                selectionFragment.performFavorite(true);
            } else if (menuItemId == R.id.context_share) {
                // Non-media selections reach the share warning with a null list.
                if (!isMedia) {
                    itemList = null;
                }
                selectionFragment.showCustomWarning(itemList);
            } else if (menuItemId == R.id.context_download && isMedia) {
                selectionFragment.performDownload(itemList);
            } else if (menuItemId == R.id.context_collage) {
                selectionFragment.openCollage(itemList, "Photo Multi-Select Menu");
            } else {
                return false;
            }

            return true;
        }

        super.interceptItem(menuItem);
        return true;
    }

    /**
     * Adjusts the selection bar to the selected items. One item, two or more items, and an empty
     * selection each get different entries.
     */
    public void updateBottomMenu() {
        if (selectionFragment != null) {
            Menu menu = bottomActionBar.getMenu();
            List<DescriptionItem> itemList = selectionFragment.getAdapterItems();
            int size = itemList.size();
            // Single item: collage is removed. A movie loses edit and has puzzle disabled; a photo
            // gets puzzle enabled or added, plus edit. An item that is already a favorite loses
            // favorite.
            if (size == 1) {
                DescriptionItem item = selectionFragment.getCurrentDescriptionItem();
                menu.removeItem(R.id.context_collage);
                if (item instanceof MovieDescriptionItem) {
                    menu.removeItem(R.id.context_edit_photo);
                    setPlayPuzzleEnabled(menu,false);
                } else {
                    if(menu.findItem(R.id.context_play_puzzle)!=null){
                        setPlayPuzzleEnabled(menu,true);
                    }else {
                        addMenuItemIfMissing(menu, R.id.context_play_puzzle);
                    }
                    addMenuItemIfMissing(menu, R.id.context_edit_photo);
                }
                if (item != null && item.isFavorite()) {
                    menu.removeItem(R.id.context_favorite);
                }
            } else if (size >= 1) {
                menu.removeItem(R.id.context_favorite);
                for (DescriptionItem descriptionItem : itemList) {
                    if (descriptionItem != null && !descriptionItem.isFavorite()) {
                        addMenuItemIfMissing(menu, R.id.context_favorite);
                        break;
                    }
                }
                menu.removeItem(R.id.context_edit_photo);
                setPlayPuzzleEnabled(menu,false);
                menu.removeItem(R.id.context_collage);
                for (DescriptionItem item : itemList) {
                    if (!(item instanceof MovieDescriptionItem)) {
                        addMenuItemIfMissing(menu, R.id.context_collage);
                        break;
                    }
                }
            } else {
                // An empty selection hides the bar and restores its default items.
                hideAndResetBottomMenu();
            }
        }
    }

    /**
     * Disables the item rather than removing it, so the puzzle entry keeps its place in the bar.
     */
    private void setPlayPuzzleEnabled(Menu menu, boolean isEnabled) {
        MenuItem puzzleItem = menu.findItem(R.id.context_play_puzzle);
        if (puzzleItem != null) {
            puzzleItem.setEnabled(isEnabled);
        }
    }

    boolean shouldShowBottomMenu() {
        // Requires both the config flag and a GALLERY or PICTURE adapter type.
        return mApiConfigManager.isBottomActionBarEnabled() && ("GALLERY".equals(adapterType) || "PICTURE".equals(adapterType));
    }

    /**
     * Hides the bar and resets its default items: collage is removed, and edit and favorite are
     * re-added subject to addMenuItemIfMissing's limits.
     */
    void hideAndResetBottomMenu() {
        if (bottomActionBar != null) {
            Menu menu = bottomActionBar.getMenu();
            bottomActionBar.setVisibility(View.GONE);
            menu.removeItem(R.id.context_collage);
            addMenuItemIfMissing(menu, R.id.context_edit_photo);
            addMenuItemIfMissing(menu, R.id.context_favorite);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        log.d("GridListViewPager", "onOptionsItemSelected, menuItem: %s, itemId: %d", menuItem, menuItem.getItemId());
	    // Search needs the permission granted, the search item, search enabled in config and a
	    // pager. It uses the current tab's item type, which defaults to 0 when no tab exists.
	    // Types missing from titleResIdByType fall through to the base handling.
	    if (permissionGate.isGranted() && R.id.search == menuItem.getItemId() && mApiConfigManager.isSearchEnabled() && viewPager != null) {
            TabInfo tabInfo = getFragmentParamAtPosition(viewPager.getCurrentItem());
            byte itemType = 0;
            if (tabInfo != null) {
                itemType = tabInfo.getItemType();
            }
            if (titleResIdByType.containsKey(itemType)) {
                log.d("GridListViewPager", "onOptionsItemSelected, item: %s", getString(titleResIdByType.get(itemType)));
                searchLauncher.navigateTo(this, getString(titleResIdByType.get(itemType)), permissionGate.isRequestPending());
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    void addMenuItemIfMissing(Menu menu, int idMenu) {
        // At most 5 items fit in the bottom action bar
        if (menu.size() < 5 && menu.findItem(idMenu) == null) {
            // Each supported id sets a title, icon and menu order: 0 for edit and collage, 1 for
            // puzzle, 2 for favorite. Collage also needs config support and puzzle needs the
            // network; otherwise the values stay -1 and nothing is added.
            int title = -1;
            int icon = -1;
            int position = -1;
            if (idMenu == R.id.context_edit_photo) {
                title = R.string.edit_photo;
                icon = R.drawable.asset_toolbar_edit_enabled;
                position = 0;
            } else if (idMenu == R.id.context_favorite) {
                title = R.string.favorite;
                icon = R.drawable.asset_toolbar_unfavorite_enabled;
                position = 2;
            } else if (idMenu == R.id.context_collage
                    && mApiConfigManager.isCollageEnabled()) {
                title = R.string.create_collage;
                icon = R.drawable.asset_toolbar_collage_enabled;
                position = 0;
            } else if (idMenu == R.id.context_play_puzzle
                    && networkStatusProvider.isAvailable()) {
                title = R.string.context_play_puzzle;
                icon = R.drawable.asset_toolbar_puzzle_enabled;
                position = 1;
            }

            if (position > -1 && title > -1 && icon > -1) {
                MenuItem item = menu.add(Menu.NONE, idMenu, position, title);
                item.setIcon(icon);
                item.setEnabled(true);
                menuItemStyler.applyContentDescription(item);
            }
        }
    }

    /**
     * Returns null when the position is at or beyond the end of the tab list.
     */
    TabInfo getFragmentParamAtPosition(int position) {
        log.d("GridListViewPager", "getFragmentParamAtPosition, position: %d", position);
        if (fragmentParams != null && fragmentParams.size() > position) {
            return fragmentParams.get(position);
        }
        return null;
    }

    /**
     * Compares the tab's title with the text of the given string resource, and is false when there
     * is no tab at that position.
     */
    boolean isFragmentParamNameEqualsAtPosition(int position, int fragmentParamName) {
        log.d("GridListViewPager", "isFragmentParamNameEqualsAtPosition, position: %d, name: %s", position, getString(fragmentParamName));
        TabInfo tabInfo = getFragmentParamAtPosition(position);
        if (tabInfo != null) {
            return tabInfo.getTitle().equals(getString(fragmentParamName));
        } else {
            return false;
        }
    }

    @Override
    public String getActionTag() {
        log.d("GridListViewPager", "getActionTag");
        String actionTag = null;
        try {
            if (isPickerForGetContent || autoCast) {
                actionTag = "";
            } else if (!"android.intent.action.SEARCH".equals(getIntent().getAction())) {
                switch (adapterType) {
                    case "PICTURE":
                        actionTag = intentActivityManager.getPicturesActionTag();
                        break;
                    case "MOVIE":
                        actionTag = intentActivityManager.getMoviesActionTag();
                        break;
                    case "GALLERY":
                        actionTag = intentActivityManager.getGalleryActionTag();
                        break;
                    case "DOCUMENT":
                        actionTag = intentActivityManager.getDocumentsActionTag();
                        break;
                    default:
                        actionTag = super.getActionTag();
                        break;
                }
            } else {
                actionTag = super.getActionTag();
            }
        } finally {
            log.d("GridListViewPager", "Action Tag: %s", actionTag);
        }
        return actionTag;
    }

    @Override
    protected CastingTriggerSource getOpenCastDialogSource() {
        // Launches with "casting_from_assistant" report ASSISTANT as the cast dialog source.
        return (castingFromAssistant

                ? CastingTriggerSource.ASSISTANT
                : super.getOpenCastDialogSource());
    }

	/**
	 * Always reports the result under request code 2, and only to the primary fragment.
	 */
	private void callFragmentOnActivityResult(int resultCode, Intent intent) {
        log.d("GridListViewPager", "callFragmentOnActivityResult, resultCode: %d, intent: %s", resultCode, intent);
		AbstractDataFragment<AbstractDescriptionItem> currentFragment = pagerAdapter.getPrimaryFragment();
		if (currentFragment != null) {
			currentFragment.onActivityResult(2, resultCode, intent);
		}
	}

    /**
     * Every call also drops "tab_name", so removing any forcing extra cancels the page override
     * from setPromoTabPage.
     */
    private void removeIntentExtras(String extra) {
        getIntent().removeExtra(extra);
        getIntent().removeExtra("tab_name");
    }

    /**
     * Uses the same per-type key as getLastVisitedPage and stores the pager's current item.
     * Nothing is saved without a store or a pager.
     */
    private void saveLastVisitedPage() {
        log.d("GridListViewPager", "saveLastVisitedPage");
        String lastVisitedPageKey = String.format(
                "glvp_%s_1", adapterType);
        if (visitedPageStore != null && viewPager != null) {
            int currentItem = viewPager.getCurrentItem();

            log.d("GridListViewPager", "lastVisitedPageKey: %s, currentItem: %d", lastVisitedPageKey, currentItem);
            visitedPageStore.putInt(lastVisitedPageKey,
                        currentItem);
        }
    }

	public int getPrimaryPosition() {
		return primaryFragmentPosition;
	}

	/**
	 * Positions past the last tab are ignored. On phones, the tab whose title equals the stories
	 * title (ignoring case) gets portrait and every other tab gets unspecified. On tablets, the
	 * orientation is always unspecified.
	 */
	public void updateOrientationForPosition(int position) {
		if (position >= pagerAdapter.getCount()) {
			return;
		}
		CharSequence pageTitle = pagerAdapter.getPageTitle(position);
		if (pageTitle != null) {
			int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
			if (!mApiConfigManager.isTablet()) {
				if (getString(R.string.fragment_params_picture_stories).equalsIgnoreCase(pageTitle.toString())) {
					orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				}
			}
			setRequestedOrientation(orientation);
		}
	}

    @Override
    protected boolean isApplicationStateValidForActivity(ApplicationState appState) {
        log.d("GridListViewPager", "isApplicationStateValidForActivity, appState: %s", appState);
        if (getIntent().getBooleanExtra("is_picker_for_get_content", false)) {
            mResetAppStateToRunning = true;
            return true;
        }
        return super.isApplicationStateValidForActivity(appState);
    }

	@Override
	public RecyclerView.RecycledViewPool getRecycler() {
        return recycledViewPool;
    }

    @Override
    protected void onDestroy() {
        log.d("GridListViewPager", "onDestroy");
        saveLastVisitedPage();
        super.onDestroy();
        if (recycledViewPool != null) {
            recycledViewPool.clear();
            recycledViewPool = null;
        }
        albumImageCache.closeCache();
    }
}
