/*
 * Shows a media grid in one of two modes, chosen by the "adapter_type" extra: a specific story
 * shown as a view pager with one or two tabs, or a single data fragment for albums, favorites,
 * files and search results. onCreate reads the intent extras into fields, logs analytics and may
 * start a FindStoryTask, then either builds the pager and starts a StoryDescriptionTask or puts a
 * fragment from createFragment into the container. groupDescriptionKey, storyFragment and
 * storySections are static, so every instance shares them; the pager adapter rewrites
 * storyFragment as the current page changes. onActivityResult sends each result, by request code,
 * to currentFragment or storyFragment. startPendingTask cancels any running story task before it
 * starts the next one.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.flashbacks.MediaSelector;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.stories.builder.StoryBuilder;
import com.bridato.syncdrive.android.model.story.FindStoryTask;
import com.bridato.syncdrive.android.model.story.StoryDescriptionTask;
import com.bridato.syncdrive.android.model.story.StoryDescriptionTaskFactory;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.application.SyncDriveApplication;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.AllTabFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesFragment;
import com.bridato.syncdrive.android.ui.util.AlbumDialogHelperFactory;
import com.bridato.syncdrive.android.ui.util.DescriptionImageLoader;
import com.bridato.syncdrive.android.ui.util.PrintShopHelper;
import com.minonia.android.features.albumhandler.model.payload.AlbumAction;
import com.minonia.android.features.albumhandler.view.AlbumHandlerActivity;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.stories.api.dto.MediaStoryGenerationType;
import com.minonia.android.storybridge.api.StoryCapabilities;
import com.minonia.android.storybridge.api.StoryRepository;
import com.tracfone.simple.cloud.R;

import app.galronex.GalroNex;
import app.album.cache.ListCache;
import app.album.cache.StoryNameHelper;
import com.bridato.syncdrive.android.model.intent.IntentFactory;
import app.platform.tools.android.compat.LooperUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridActivity extends BottomMenuActivity implements QueryHost, android.view.View.OnClickListener {

    /**
     * This is static, so all instances share it. onCreate and startPendingTask overwrite it from
     * the intent extra.
     */
    protected static String groupDescriptionKey;

    /**
     * Points at the pager page that is shown now, because StoryPagerAdapter.setPrimaryItem writes
     * it. onDestroy clears it only when its activity is this instance, so a fragment that belongs
     * to another instance is kept.
     */
    @SuppressLint("StaticFieldLeak")
    protected static AbstractDataFragment<AbstractDescriptionItem> storyFragment;

    /**
     * Replaced as a whole on each setupStorySections call; the current pager adapter holds the
     * same array.
     */
    protected static StorySection[] storySections;

    public static final String TAG = GridActivity.class.getSimpleName();

    ItemBundleHelper bundleHelper;

    StoryNameHelper storyTitleFormatter;

    DescriptionImageLoader displayHelper;

    DescriptionItemLoader descriptionItemLoader;

    StoryCapabilities storyFeatureToggle;

    GroupDescriptionItemManager albumItemLookup;

    /**
     * Passed to each FindStoryTask that onCreate starts.
     */
    javax.inject.Provider<StoryRepository> analyticsProvider;

    /**
     * Its code and flag key decide, in onActivityResult, whether a result from the fragment is
     * passed on to this activity's caller.
     */
    GalroNex resultRequest;

    LooperUtils looperUtils;

    PrintShopHelper printShopHelper;

    StoryBuilder storyBuilder;

    /**
     * The list stored under "playlist_resopath" gets the returned repository paths appended in
     * onActivityResult.
     */
    ListCache playlistPathStore;

    AlbumDialogHelperFactory albumDialogHelperFactory;

    IntentFactory intentFactory;

    /**
     * Builds the StoryDescriptionTask that startPendingTask runs for the group description key.
     */
    StoryDescriptionTaskFactory taskFactory;

    MediaSelector mediaSelector;

    /**
     * The story that onActivityResult renames when request code 1 returns RESULT_OK.
     */
    StoryDescriptionItem storyItem;

    /**
     * The tab label is the scene count, a space and the scenes title, e.g. 12 scenes gives "12 "
     * plus that string. Its action tag makes getItem build a StoriesFragment, with item type 18
     * and view mode 2.
     */
    private StorySection buildScenesSection(int scenesCount) {
        String tabLabel = scenesCount + " " + getResources().getString(R.string.scenes_tab_title);
        return new StorySection(tabLabel, "TYPE_STORY_WITH_SPECIFIC_SCENES", (byte) 18, (byte) 2, R.menu.gallery_with_specific_story_options_menu);
    }

    /**
     * At most one runs: onCreate cancels and drops the old task before it starts a new one.
     */
    protected FindStoryTask storyLoadTask;

    /**
     * startPendingTask cancels this task before it replaces it, so only the latest callback gets a
     * result.
     */
    protected StoryDescriptionTask pendingTask;

    protected StoryDescriptionTask.StoryDescriptionCallback pendingCallback;

    /**
     * Used as the action bar title at the end of onCreate; loadHeroImage overwrites it with the
     * formatted story name.
     */
    private String itemName;

    /**
     * Null until setupStorySections runs, which is why showStoryPagerIfNeeded checks it.
     */
    protected StoryPagerAdapter pagerAdapter;

    /**
     * mWaitForAuth is cleared only when a fragment exists to refresh; with no fragment the flag
     * stays as it was, and onResume keeps skipping its refresh.
     */
    void refreshCurrentFragment(AbstractDataFragment.FragmentRefreshRequest refreshRequest) {
        if (currentFragment != null) {
            currentFragment.refreshContent(refreshRequest);
            mWaitForAuth = false;
        }
    }

    /**
     * Describes one pager tab. The action tag goes into the fragment's "adapter_type" argument,
     * and together with the item type, view mode and menu resource it sets what the tab shows.
     */
    public static class StorySection {

        private String label;

        private String actionTag;

        private byte itemType;

        private byte viewMode;

        private int menuResId;

        StorySection(String label, String actionTag, byte itemType, byte viewMode, int menuResId) {
            this.label = label;
            this.actionTag = actionTag;
            this.itemType = itemType;
            this.viewMode = viewMode;
            this.menuResId = menuResId;
        }
    }

    /**
     * Builds the scenes tab, plus a saved-stories tab when sharing is allowed. Then it installs a
     * new adapter over the current intent extras and hides the bottom menu when only one tab
     * exists.
     */
    protected void setupStorySections(StoryDescriptionItem storyItem) {
        int scenesCount = storyItem.getTotalStoryItemsCount(), savedCount = storyItem.getTotalSavedVideosCount();
        final StorySection[] sections;
        if (storyFeatureToggle.isSharingAllowed()) {
            String savedStoriesTabTitle = getResources().getString(R.string.saved_stories_tab_title);
            // Title choice: a count of 1 gives "1 " plus the singular title, a count of 3 gives "3
            // " plus the plural title, and 0 keeps the plural title with no count.
            if (1 == savedCount) {
                savedStoriesTabTitle = new StringBuilder("1 ").append(getResources().getString(R.string.saved_story_tab_title)).toString();
            } else if (1 < savedCount) {
                savedStoriesTabTitle = savedCount + " " + getResources().getString(R.string.saved_stories_tab_title);
            }
            sections = new StorySection[]{buildScenesSection(scenesCount), new StorySection(savedStoriesTabTitle, "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES", (byte) 19, (byte) 2, R.menu.gallery_with_specific_saved_story_options_menu)};
        } else {
            sections = new StorySection[]{buildScenesSection(scenesCount)};
        }
        storySections = sections;
        pagerAdapter = new StoryPagerAdapter(log, this.getSupportFragmentManager(), this, this.getIntent().getExtras(), bundleHelper, storySections, mApiConfigManager, notificationManager, generatedType);
        viewPager.setAdapter(pagerAdapter);
        // The limit is one less than the tab count, so with two tabs the other tab is kept alive,
        // and with one tab the limit is 0.
        viewPager.setOffscreenPageLimit(pagerAdapter.sections.length - 1);
        boolean shouldShowBottomMenu = pagerAdapter != null && pagerAdapter.sections.length > 1;
        //determine if the second tab should appear
        //based on storyFeatureToggle.isSharingAllowed();
        if (!shouldShowBottomMenu) {
            hideBottomMenu();
        }
    }

    /**
     * Swiping between tabs is always blocked. The bottom menu comes back only when the adapter has
     * two tabs, and with no adapter yet only the scroll block applies.
     */
    public void showStoryPagerIfNeeded() {
        viewPager.setScrollBlocked(true);
        boolean shouldShowBottomMenu = pagerAdapter != null && pagerAdapter.sections.length > 1;
        //determine if the second tab should appear
        //based on storyFeatureToggle.isSharingAllowed();
        if (shouldShowBottomMenu) {
            restoreBottomMenu();
        }
    }

    /**
     * Static nested class, so it holds the activity in a field and reads its picker flags when it
     * creates each page.
     */
    public static class StoryPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        private Bundle extras;

        ItemBundleHelper bundleHelper;

        private GridActivity activity;

        StorySection[] sections;

        private NotificationController notificationHelper;

        private ApiConfigManager apiConfig;

        private MediaStoryGenerationType generationType;

        public StoryPagerAdapter(Logger log, androidx.fragment.app.FragmentManager fm, GridActivity activity, Bundle extras, ItemBundleHelper bundleHelper, StorySection[] sections, ApiConfigManager apiConfig, NotificationController notificationHelper, MediaStoryGenerationType type) {
            super(fm);
            this.activity = activity;
            this.extras = extras;
            this.bundleHelper = bundleHelper;
            this.sections = sections;
            this.apiConfig = apiConfig;
            this.notificationHelper = notificationHelper;
            this.generationType = type;
        }

        @Override
        public int getCount() {
            return sections.length;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Fragments that FragmentPagerAdapter restores by tag do not pass through getItem, so
            // setting the listener here also attaches reused pages to this activity. The cast
            // relies on getItem creating only AbstractDataFragment subclasses.
            storyFragment = (AbstractDataFragment<AbstractDescriptionItem>) object;
            ((AbstractDataFragment<AbstractDescriptionItem>) object).setFragmentListener(activity);
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            // Arguments come from the activity's extras, which are read here with no null check,
            // so the intent must carry extras. The same group key is stored under both
            // "group_description_item_key" and "smartAlbumIdentifer".
            Bundle args = bundleHelper.buildEmptyBundle();
            args.putString("adapter_type", sections[position].actionTag);
            args.putString("item_type", extras.getString("item_type"));
            args.putByte("fragment_item_type", sections[position].itemType);
            args.putByte("adapter_view_mode", sections[position].viewMode);
            args.putString("collection_name", extras.getString("collection_name"));
            args.putString("group_description_item_key", extras.getString("group_description_item_key"));
            args.putBoolean("show_header_view", false);
            args.putInt("options_menu_res_id", sections[position].menuResId);
            args.putBoolean("auto_init_data_on_create", true);
            args.putString("smartAlbumIdentifer", extras.getString("group_description_item_key"));
            args.putString("Story Template", extras.getString("Story Template"));
            AbstractDataFragment fragment;
            // The saved-stories tab gets a plain DataViewFragment. Any other tab gets a
            // StoriesFragment that also carries the notification and picker flags.
            if (sections[position].actionTag.equals("TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES")) {
                fragment = new DataViewFragment();
            } else {
                fragment = new StoriesFragment();
                // IS_SINGLE_STORY_NOTIFICATION is set only when the notify action id is 6759681,
                // the config enables single-story notifications, and the generation type is not
                // ENHANCED. A null type counts as not ENHANCED.
                int notifyActionId = extras != null ? extras.getInt("extra_notification_notify_action_id", 0) : 0;
                if (notifyActionId == 6759681 && apiConfig.isSingleStoryNotificationEnabled()) { // we do not need to do it if story is generated
                    if(MediaStoryGenerationType.ENHANCED != generationType) {
                        args.putBoolean("IS_SINGLE_STORY_NOTIFICATION", true);
                    }
                }
                // Only true flags are written; a false flag leaves its key out of the arguments.
                if (activity.isPicker) {
                    args.putBoolean("is_picker", true);
                }
                if (activity.isPickerForSharing) {
                    args.putBoolean("is_picker_for_sharing", true);
                }
                if (activity.isPickerForGetContent) {
                    args.putBoolean("is_picker_for_get_content", true);
                }
                if (activity.isActionModeActivated) {
                    args.putBoolean("is_action_mode_activated", true);
                }
            }
            // Listener, arguments and menu visibility are set before the fragment goes back to the
            // adapter, so they are in place before the fragment is attached.
            fragment.setFragmentListener(activity);
            fragment.setArguments(args);
            fragment.setMenuVisibility(true);
            return fragment;
        }
    }

    /**
     * Does nothing when onCreate did not look up the placeholder, which happens for adapter types
     * without a hero image.
     */
    public void hideHeroImage() {
        if (placeholderLayout != null) {
            placeholderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * In landscape the hero is always hidden. In portrait the show argument applies, but it is
     * forced true when currentFragment has content and no slideshow callback, or when in story
     * mode the story page has no slideshow callback. && binds tighter than ||, so the two clauses
     * are tested separately.
     */
    public void updateHeroVisibility(final boolean show) {
        if (placeholderLayout != null) {
            boolean showHero;
            if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
                showHero = false;
            } else {
                showHero = show;
                // Example: portrait, show false, currentFragment non-null with items and no
                // slideshow callback gives the first clause true, so the hero becomes visible.
                if (currentFragment != null && !currentFragment.hasEmptyView() && !currentFragment.hasSlideShowCallback() || (storyFragment != null && "TYPE_GALLERY_WITH_SPECIFIC_STORY".equals(adapterType) && !storyFragment.hasSlideShowCallback())) {
                    showHero = true;
                }
            }
            if (showHero) {
                placeholderLayout.setVisibility(View.VISIBLE);
            } else {
                placeholderLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the gallery list with stories enabled; CLEAR_TOP plus NEW_TASK lets it take over the
     * task, and this screen then finishes.
     */
    protected void returnToGalleryList() {
        Bundle appData = new Bundle();
        final Intent intent = new Intent(this, GridListViewPager.class);
        appData.putString("adapter_type", "GALLERY");
        intent.putExtra("stories_enable", true);
        intent.putExtras(appData);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * This flag and isDeepLinkFavoriteAlbum pick the target of handleBackNavigation; when both are
     * false, back navigation behaves as usual.
     */
    private boolean isFromHomeScreen;
    private boolean isDeepLinkFavoriteAlbum;
    /**
     * Read from the "generated_type" extra only for intents that are not search intents. ENHANCED
     * skips the FindStoryTask and the single-story notification flag.
     */
    private MediaStoryGenerationType generatedType;
    /**
     * Set only outside story mode, by onCreate or replaceFragment; in story mode the pages are
     * reached through storyFragment instead.
     */
    protected AbstractDataFragment<DescriptionItem> currentFragment;
    protected String adapterType;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of BACK is checked. If the fragment clears a selection, returning true
        // stops the event from reaching super.dispatchKeyEvent, so the press only drops the
        // selection.
        if (event != null && KeyEvent.ACTION_UP == event.getAction() && KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (currentFragment != null && currentFragment.clearSelectionForTypes()) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public String getActionTag() {
        // A get-content picker returns an empty tag, and replaceFragment then skips saving state.
        if (getIntent().getBooleanExtra("is_picker_for_get_content", false)) {
            return "";
        }

        // Search intents, and adapter types other than REPOSITORY, ALL and DOCUMENT, fall back to
        // the base class tag.
        if ("android.intent.action.SEARCH".equals(getIntent().getAction()) == false) {
            if ("REPOSITORY".equals(adapterType) || "ALL".equals(adapterType)) {
                return intentActivityManager.getAllFilesActionTag();
            } else if ("DOCUMENT".equals(adapterType)) {
                return intentActivityManager.getDocumentsActionTag();
            }
        }
        return super.getActionTag();
    }

    @Override
    protected boolean isApplicationStateValidForActivity(ApplicationState applicationState) {
        // A get-content picker is accepted in any application state, and the state is marked to be
        // reset to running.
        if (getIntent().getBooleanExtra("is_picker_for_get_content", false)) {
            mResetAppStateToRunning = true;
            return true;
        }

        return super.isApplicationStateValidForActivity(applicationState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with RESULT_OK is a rename. The cast expects an AlbumActionWithName response,
        // and storyFragment and storyItem must be set.
        if (resultCode == RESULT_OK && 1 == requestCode) {
            AlbumAction action = AlbumHandlerActivity.getResponseFromIntent(data);
            AlbumAction.AlbumActionWithName actionWithName = (AlbumAction.AlbumActionWithName) action;
            String newStoryName = actionWithName.getName();
            storyFragment.renameStory(storyItem, newStoryName);
        } else if (2 == requestCode) {
            // For request 2: result 17 goes only to currentFragment. Result 10 first reloads the
            // story for the hero image and then falls through to 11, which forwards the result and
            // passes the code to this activity's caller. Other result codes are ignored.
            switch (resultCode) {
                case 17:
                    if(currentFragment != null) {
                        currentFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 10:
                    startPendingTask(new HeroImageStoryLoadListener(this));
                    // fall through
                case 11:
                    if (currentFragment != null) {
                        currentFragment.onActivityResult(2, resultCode, data);
                    } else if (storyFragment != null) {
                        storyFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    setResult(resultCode);
                    break;
            }
        } else if (21 == requestCode) {
            // Request 21 always reloads the story for the hero image, whatever the result code,
            // before forwarding.
            startPendingTask(new HeroImageStoryLoadListener(this));
            if (currentFragment != null) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            } else if (storyFragment != null) {
                storyFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (4 != requestCode
                && 5 != requestCode
                && 12 != requestCode
                && 13 != requestCode
                && 14 != requestCode
                && 15 != requestCode
                && 20 != requestCode
                && 23 != requestCode
                && 26 != requestCode) {
            // Only RESULT_OK with request 6, 7, 9 or 10 builds a playlist result; other codes
            // reaching this branch are dropped. data must be non-null for these.
            if (RESULT_OK == resultCode
                    && (7 == requestCode
                    || 6 == requestCode
                    || 9 == requestCode
                    || 10 == requestCode)) {
                Intent intent = new Intent();
                Bundle bundle = getIntent().getExtras();
                intent.putExtra("playlist_name", bundle.getString("name"));
                String[] repos_path = data.getStringArrayExtra("repos_path");
                intent.putExtra("repos_path", repos_path);
                // Example: request 7, RESULT_OK, repos_path ["a","b"]. The result carries this
                // screen's "name" as playlist_name and both paths, and "a" and "b" are appended to
                // the cached list, if there is one.
                List<String> stack = playlistPathStore.takeList("playlist_resopath");
                if (repos_path != null && repos_path.length > 0 && stack != null) {
                    for (String path : repos_path) {
                        stack.add(path);
                    }
                }
                setResult(RESULT_OK, intent);
                if (currentFragment != null) {
                    // The fragment gets request code 8 and the newly built intent, not the
                    // original request code and data.
                    currentFragment.onActivityResult(8, resultCode, intent);
                }
            }
        }
        else {
            // For the excluded codes, currentFragment handles the result first. The data is then
            // passed to this activity's caller only when the result code matches resultRequest and
            // data has its flag set to true.
            if (currentFragment != null) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
                if(data != null) {
                    if(resultRequest != null && resultCode == resultRequest.getCode()) {
                        if (data.getBooleanExtra(resultRequest.getFlagKey(), false)) {
                            setResult(resultCode, data);
                        }
                    }
                }

            } else if (storyFragment != null && storyFragment.isAdded() && !storyFragment.isRemoving()) {
                storyFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Runs before super, so a home-screen or deep-link launch first starts the gallery list;
        // super.onBackPressed still runs afterwards.
        handleBackNavigation();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.playButton) {
            if (playButton != null) {
                // Clicks stay disabled until onResume makes the button clickable again, so
                // repeated taps do not start the action twice.
                playButton.setClickable(false);
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                performPrimaryAction();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // In portrait, for non-picker launches, updateHeroVisibility(false) may still show the
        // hero through its content check. In landscape or in a get-content picker the hero is
        // hidden.
        if (Configuration.ORIENTATION_PORTRAIT == newConfig.orientation
                && !getIntent().getBooleanExtra("is_picker_for_get_content", false)) {
            updateHeroVisibility(false);
        } else {
            hideHeroImage();
        }
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup stops here when getExited() reports true after the base onCreate.
        if (getExited()) {
            return;
        }

        setContentView(R.layout.all_files_activity);
        Intent intent = getIntent();
        String storyId = null;

        if (intent != null) {
            if (intent.getExtras() != null) {
                // Overwrites the static key shared by all instances, so the newest screen's group
                // key wins.
                groupDescriptionKey = intent.getExtras().getString("group_description_item_key");
                storyId = intent.getExtras().getString("STORY_ID");
                // A "Story Analytics" map in the extras is logged as a story-open event.
                if (getIntent().getExtras().get("Story Analytics") != null) {
                    analytics.logEvent(R.string.story_open, (Map) getIntent().getExtras().get("Story Analytics"));
                }
            }
            // Search intents carry the name and adapter type inside the "app_data" bundle instead
            // of in the top-level extras.
            if ("android.intent.action.SEARCH".equals(intent.getAction())) {
                itemName = intent.getBundleExtra("app_data").getString("name");
                adapterType = intent.getBundleExtra("app_data").getString("adapter_type");
            } else if (intent.getExtras() != null) {
                itemName = intent.getExtras().getString("name");
                adapterType = intent.getExtras().getString("adapter_type");
                generatedType = (MediaStoryGenerationType) intent.getExtras().get("generated_type");
            }
            isFromHomeScreen = intent.getBooleanExtra("is_from_home_screen", false);
            isDeepLinkFavoriteAlbum = intent.getBooleanExtra("deep_link_favorite_picture_album", false);
            isPicker = intent.getBooleanExtra("is_picker", false);
            isPickerForSharing = intent.getBooleanExtra("is_picker_for_sharing", false);
            isPickerForGetContent = intent.getBooleanExtra("is_picker_for_get_content", false);
            isActionModeActivated = intent.getBooleanExtra("is_action_mode_activated", false);
            intent.getBooleanExtra("is_picker_for_get_content", false);
        }
        int notify = notificationManager.getNotifyActionId(intent);
        // A notification open with id 6759681 while offline is recorded, the notification is
        // cancelled, and the screen closes at once.
        if (6759681 == notify && mApiConfigManager.isOfflineMode()) {
            trackNotificationOpen(notify);
            finish();
            return;
        }
        // Hero views are looked up only for story, album and favorites types. The placeholder
        // starts visible only in portrait.
        if ("TYPE_GALLERY_WITH_SPECIFIC_STORY".equals(adapterType) || "GALLERY_WITH_SPECIFIC_ALBUM".equals(adapterType) || "GALLERY_FAVORITES".equals(adapterType)) {
            placeholderLayout = findViewById(R.id.playImagePlaceholder);
            heroImageView = findViewById(R.id.imageView);
            progressBar = findViewById(R.id.progress_bar);
            if (placeholderLayout != null) {
                if (Configuration.ORIENTATION_PORTRAIT == getResources().getConfiguration().orientation) {
                    placeholderLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        if (hasActionBar()) {
            getSupportActionBar().setElevation(10f);
        }
        if (storyFeatureToggle.isDownloadAllowed()) {
            // && binds tighter than ||: the story type always shows the play button, while album
            // and favorites need album play enabled. All of them need downloads allowed.
            if ("TYPE_GALLERY_WITH_SPECIFIC_STORY".equals(adapterType)
                    || ("GALLERY_WITH_SPECIFIC_ALBUM".equals(adapterType)
                    || "GALLERY_FAVORITES".equals(adapterType)) && mApiConfigManager.isAlbumPlayEnabled()) {
                playButton = findViewById(R.id.playButton);
                playButton.setVisibility(View.VISIBLE);
                playButton.setOnClickListener(this);
            }
        }

        // trackNotificationOpen acts only for id 6759681; any other id is ignored.
        trackNotificationOpen(notify);
        // A switch on a String needs adapterType to be non-null; a null value throws
        // NullPointerException. Types other than the two listed log nothing.
        switch (adapterType) {
            case "GALLERY_WITH_SPECIFIC_ALBUM": {
                String screenName = getString(R.string.screen_album);
                androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
                params.put("Page", screenName);
                analytics.logEvent(R.string.event_media_gallery_open, params);
            }
            break;
            case "TYPE_GALLERY_WITH_SPECIFIC_STORY": {
                String screenName = getString(R.string.screen_story);
                androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
                params.put("Page", screenName);
                analytics.logEvent(R.string.event_media_gallery_open, params);
            }
            break;
        }

        // The story lookup runs only when a STORY_ID extra exists and the story was not generated
        // as ENHANCED.
        if (storyId != null && MediaStoryGenerationType.ENHANCED != generatedType) {
            if (storyLoadTask != null) {
                storyLoadTask.cancel(true);
                storyLoadTask = null;
            }
            storyLoadTask = new FindStoryTask(log, looperUtils, analyticsProvider, new StoryExistCallback(this));
            storyLoadTask.execute(storyId);
        }
        if ("TYPE_GALLERY_WITH_SPECIFIC_STORY".equals(adapterType)) {
            // The bottom menu is inflated and then hidden, so showStoryPagerIfNeeded can restore
            // it later. The story detail task then loads the item that the tabs are built from.
            initViewPager();
            showBottomMenu(R.menu.grid_activity_bottom_navigation_bar_menu);
            hideBottomMenu();
            startPendingTask(new StoryDetailLoadListener(this));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (null != intent && findViewById(R.id.fragment_container) != null) {
            currentFragment = createFragment(intent.getExtras());
            androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, currentFragment, null);
            fragmentTransaction.commit();
            mUIInitialised = true;
        }
        // The print-folder sticky panel is shown only when its container exists, and phones are
        // then locked to portrait.
        if (mApiConfigManager.isSelveTroEnabled() && adapterType.equals("GALLERY_PRINT_FOLDER")) {
            View stickyPanel = findViewById(R.id.sticky_panel_fragment_container);
            if (stickyPanel != null) {
                stickyPanel.setVisibility(View.VISIBLE);
                printShopHelper.closePrintService(this, R.id.sticky_panel_fragment_container);
                if (!mApiConfigManager.isTablet()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
        setActionBarTitle(itemName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.context_rename_story) {
            // Both menu actions load the story again through startPendingTask, and the callback
            // performs the rename or the save.
            startPendingTask(new RenameStoryCallback(this));
            return true;
        } else if (itemId == R.id.context_save_album) {
            startPendingTask(new SaveStoryAlbumCallback(this));
            return true;
        } else if (itemId == android.R.id.home && (isFromHomeScreen || isDeepLinkFavoriteAlbum)) {
            handleBackNavigation();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The static field is cleared only when this activity owns the fragment, so another living
        // instance keeps its page.
        if (storyFragment != null && storyFragment.getActivity() == this) {
            storyFragment = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the analytics session that onResume starts, so the two stay paired.
        analyticsSessionStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsSessionStart();
        supportInvalidateOptionsMenu();
        // A refresh is skipped while mWaitForAuth is set; refreshCurrentFragment clears that flag.
        if (currentFragment != null && !mWaitForAuth) {
            currentFragment.refreshContent(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
        }
        if (playButton != null) {
            playButton.setClickable(true);
        }
    }

    /**
     * Only id 6759681 is handled. It logs an "Opened" interaction aimed at the story detail view,
     * with the intent's Verbiage extra, then cancels the notification with the same id.
     */
    protected void trackNotificationOpen(int notificationId) {
        if (6759681 == notificationId) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("Button Pressed", "Opened");
            hashMap.put("Target", "Story Detail View");
            hashMap.put("Verbiage", getIntent().getStringExtra("Verbiage"));
            analytics.logEvent(R.string.event_story_notification_interactions, hashMap);
            notificationManager.cancelNotification(notificationId);
        }
    }

    /**
     * bundle must be non-null. Optional strings are copied only when non-empty, and a menu id of 0
     * is left out. Boolean flags default to false, except show_album_headers, which defaults to
     * true.
     */
    protected AbstractDataFragment<DescriptionItem> createFragment(Bundle bundle) {
        Bundle args = new Bundle();
        args.putString("adapter_type", this.adapterType);
        args.putString("item_type", bundle.getString("item_type"));
        args.putByte("fragment_item_type", bundle.getByte("fragment_item_type", (byte) 0));
        // Albums always use view mode 2, whatever the bundle says.
        if ("GALLERY_WITH_SPECIFIC_ALBUM".equals(this.adapterType)) {
            args.putByte("adapter_view_mode", (byte) 2);
        } else {
            args.putByte("adapter_view_mode", bundle.getByte("adapter_view_mode"));
        }
        args.putString("collection_name", bundle.getString("collection_name"));
        args.putString("group_description_item_key", bundle.getString("group_description_item_key"));
        args.putBoolean("show_header_view", false);
        args.putString("query", bundle.getString("query"));
        String dateRange = bundle.getString("DATE_RANGE");
        String field = bundle.getString("field");
        // For search intents, DATE_RANGE and field come from "app_data" and replace the values in
        // the bundle.
        if (getIntent() != null && "android.intent.action.SEARCH".equals(getIntent().getAction())) {
            dateRange = getIntent().getBundleExtra("app_data").getString("DATE_RANGE");
            field = getIntent().getBundleExtra("app_data").getString("field");
        }
        if (!TextUtils.isEmpty(dateRange)) {
            args.putString("DATE_RANGE", dateRange);
        }
        if (!TextUtils.isEmpty(field)) {
            args.putString("field", field);
        }
        String direction = bundle.getString("direction");
        if (!TextUtils.isEmpty(direction)) {
            args.putString("direction", direction);
        }

        String path = bundle.getString("myfiles_path");
        if (!TextUtils.isEmpty(path)) {
            args.putString("myfiles_path", path);
        }

        String repoName = bundle.getString("repository");
        if (!TextUtils.isEmpty(repoName)) {
            args.putString("repository", repoName);
        }
        String displayName = bundle.getString("displayName");
        if (!TextUtils.isEmpty(displayName)) {
            args.putString("displayName", displayName);
        }
        String deviceType = bundle.getString("deviceType");
        if (!TextUtils.isEmpty(deviceType)) {
            args.putString("deviceType", deviceType);
        }
        int menuResId = bundle.getInt("options_menu_res_id", 0);
        if (menuResId != 0) {
            args.putInt("options_menu_res_id", menuResId);
        }
        args.putBoolean("is_picker", bundle.getBoolean("is_picker", false));
        args.putBoolean("is_from_private_folder", bundle.getBoolean("is_from_private_folder", false));
        args.putBoolean("is_picker_for_sharing", bundle.getBoolean("is_picker_for_sharing", false));
        args.putBoolean("is_picker_for_get_content", bundle.getBoolean("is_picker_for_get_content", false));
        args.putBoolean("show_album_headers", bundle.getBoolean("show_album_headers", true));
        args.putBoolean("is_favorite", bundle.getBoolean("is_favorite", false));
        args.putBoolean("is_print_folder", bundle.getBoolean("is_print_folder", false));
        args.putBoolean("is_from_print_folder_empty_state", bundle.getBoolean("is_from_print_folder_empty_state", false));
        args.putBoolean("is_from_family_share", bundle.getBoolean("is_from_family_share", false));
        args.putBoolean("print_folder", bundle.getBoolean("print_folder", false));
        String data[] = {"data_change_type_delete_timestamp", "data_change_type_favorite_timestamp", "data_change_type_upload_timestamp"};
        args.putStringArray("data_change_type_key", data);
        args.putInt("selection_source", bundle.getInt("selection_source", 0));

        DataViewFragment fragment;
        // With the sections feature on and type GALLERY, the key formats to "dvfsb_GALLERY_1". The
        // stored sort, default 0, goes to an AllTabFragment, with view mode forced to 2.
        if (mApiConfigManager.isFeatureEnabled("allTabWithSectionsEnabled") && "GALLERY".equals(adapterType)) {
            final int sortBy = mPreferencesEndPoint.getInt(String.format("dvfsb_%s_1", "GALLERY"), 0);
            args.putByte("adapter_view_mode", (byte) 2);
            args.putInt("sort_by", sortBy);
            fragment = new AllTabFragment();
        } else {
            fragment = new DataViewFragment();
        }

        fragment.setFragmentListener(this);
        fragment.setArguments(args);
        fragment.setMenuVisibility(true);
        return fragment;
    }

    @Override
    protected void refreshViews(boolean showLoadingView) {
        // showLoadingView is not used; the fragment reloads only if it needs to.
        refreshCurrentFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
    }

    @Override
    public void replaceFragment(Bundle extras) {
        // The extras are replaced before createFragment and getActionTag run, so both read the new
        // adapter type and flags.
        adapterType = extras.getString("adapter_type");
        getIntent().replaceExtras(extras);

        currentFragment = createFragment(extras);

        String repo = extras.getString("name");
        if (TextUtils.isEmpty(repo)) {
            repo = "";
        }

        // Exactly one trailing slash is trimmed, e.g. "Photos/" becomes "Photos". A missing name
        // becomes "".
        String pathNoTracSlash = repo.endsWith("/") ? repo.substring(0, repo.length() - 1) : repo;
        String label = ((SyncDriveApplication) getApplication()).getRepositoryLabel(pathNoTracSlash);
        setActionBarTitle(label);
        if (hasActionBar()) {
            getSupportActionBar().setElevation(10f);
        }

        androidx.fragment.app.FragmentManager fragmentManager = this.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        fragmentTransaction.replace(R.id.fragment_container, currentFragment, null);
        fragmentTransaction.setTransition(4097);
        fragmentTransaction.commit();
        // State is saved only for a non-empty action tag, so get-content pickers are not saved.
        if (mActivityStateHandler != null && getActionTag() != null && !getActionTag().isEmpty()) {
            mActivityStateHandler.saveState(getActionTag(), getIntent().getExtras());
        }
    }

    /**
     * Its background step only posts a StoryLoadRunnable to the UI thread and returns null. The
     * story, image view and progress bar it holds are meant for that runnable.
     */
    class LoadHeroImageTask extends AsyncTask {

        final GridActivity gridActivity = GridActivity.this;

        Context context;

        StoryDescriptionItem story;

        ImageView imageView;

        ProgressBar progressBar;

        LoadHeroImageTask(Context context, StoryDescriptionItem story, ImageView imageView, ProgressBar progressBar, Logger log, LooperUtils taskUtil) {
            super(log, taskUtil);
            this.context = context;
            this.story = story;
            this.imageView = imageView;
            this.progressBar = progressBar;
        }

        @Override
        protected Object doInBackground(final Object... objects) {
            GridActivity.this.runOnUiThread(new StoryLoadRunnable(this));
            return null;
        }
    }

    protected ProgressBar progressBar;

    protected RelativeLayout placeholderLayout;

    protected ImageView heroImageView;

    public ImageView getHeroImageView() {
        return heroImageView;
    }

    protected ImageView playButton;

    protected boolean isPicker;

    protected boolean isPickerForSharing;

    protected boolean isPickerForGetContent;

    protected boolean isActionModeActivated;

    /**
     * With the UI built and authentication all-pass, the fragment refreshes what it has. In
     * offline mode it reloads once, guarded by mOfflineModeRefreshed.
     */
    @Override
    protected void setUpViews(Constants.AuthResponseStage authResponseStage, boolean isOfflineMode) {
        if (mUIInitialised && Constants.AuthResponseStage.ALL_PASS == authResponseStage) {
            refreshCurrentFragment(AbstractDataFragment.FragmentRefreshRequest.REFRESH_EXISTING);
        } else if (isOfflineMode) {
            if (!mOfflineModeRefreshed) {
                mOfflineModeRefreshed = true;
                refreshCurrentFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Without intent extras nothing happens, and the callback is not stored. Otherwise the static
     * key is read again from the intent, so extras replaced by replaceFragment are used.
     */
    protected void startPendingTask(
            StoryDescriptionTask.StoryDescriptionCallback callback) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            groupDescriptionKey = getIntent().getExtras().getString("group_description_item_key");
            if (pendingTask != null) {
                pendingTask.cancel();
                pendingTask = null;
            }
            pendingCallback = callback;
            pendingTask = taskFactory.createTask(groupDescriptionKey, pendingCallback);
            pendingTask.execute();
        }
    }

    /**
     * A home-screen launch takes priority over a deep link. The deep-link path opens the gallery
     * on tab 104 without CLEAR_TOP, unlike returnToGalleryList.
     */
    void handleBackNavigation() {
        if(isFromHomeScreen) {
            returnToGalleryList();
        } else if(isDeepLinkFavoriteAlbum) {
            final Intent intent = new Intent(this, GridListViewPager.class);
            final Bundle bundle = new Bundle();
            bundle.putString("adapter_type", "GALLERY");
            bundle.putInt("tab_name", 104);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * itemName is set before the task runs, so the formatted story name is ready as a title.
     */
    protected void loadHeroImage(StoryDescriptionItem story) {
        log.d(TAG, "loadHeroImageForStory().onStoryLoaded(%s)", story);
        itemName = storyTitleFormatter.getStoryDisplayName(story);
        (new LoadHeroImageTask(this, story, heroImageView, progressBar, log, looperUtils)).execute();
    }

    /**
     * The QueryHost methods return fixed values: no content type, always in selection mode, and no
     * query. The selection setters and reload do nothing.
     */
    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public void setSelectionMode(boolean mode) {

    }

    @Override
    public boolean isSelectionMode() {
        return true;
    }

    @Override
    public void reload() {

    }

    @Override
    public QueryDto getQuery(String term) {
        return null;
    }

    @Override
    public void clearSelection() {

    }

    /**
     * Album type: the album item is looked up by group key and handed, as a one-item list, to the
     * current fragment's dialog flow with a progress dialog. This relies on currentFragment being
     * a DataViewFragment. Story type reloads the story for playback. Favorites hands all story
     * media items to the fragment, and other types do nothing.
     */
    public void performPrimaryAction() {
        if ("GALLERY_WITH_SPECIFIC_ALBUM".equals(adapterType)) {
            String groupDescriptionKey = getIntent().getExtras().getString("group_description_item_key");
            GalleryAlbumsDescriptionItem itemToDelete = (GalleryAlbumsDescriptionItem) albumItemLookup.get(groupDescriptionKey);
            DataViewFragment currentFragment = (DataViewFragment) this.currentFragment;
            ArrayList<DescriptionItem> itemsList = new ArrayList<>();
            itemsList.add(itemToDelete);
            Dialog dialog = dialogFactory.createProgressDialog(this, false, null, null);
            dialogFactory.showDialog(this, dialog);
            currentFragment.showDialogForItems(itemsList, dialog, this);
        } else if ("TYPE_GALLERY_WITH_SPECIFIC_STORY".equals(adapterType)) {
            startPendingTask(new PlayStoryLoadListener(this));
        } else if ("GALLERY_FAVORITES".equals(adapterType)) {
            AbstractDataFragment<DescriptionItem> allAlbum = currentFragment;
            if (allAlbum != null) {
                List<DescriptionItem> groupItems = allAlbum.getStoryMediaItems();
                allAlbum.handleSelectedItems(groupItems);
            }
        }
    }
}
