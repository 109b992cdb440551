/*
 * Shows either a list of stories or the scenes of one story in a RecyclerView, and picks the
 * layout manager from the fragment arguments. setEmptyView builds the adapter and its list
 * controller once a query exists. A tap opens a story in a new GridActivity or opens a scene's
 * media item. A long press starts selection, and the action-mode menu hands the selection to
 * helpers for sharing, download, favorites, deletion, albums, print shop and private or shared
 * folders. getDescriptionItems turns the selected stories into media items and refills
 * storyTemplates, which sharing and print shop then read. For paging, a scroll that reaches the
 * end starts a StoryCountTask, and onCountLoaded shows the bottom progress bar until
 * onLoadingFinished hides it.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.content.FileUriHelper;
import com.bridato.syncdrive.android.model.flashbacks.MediaSelector;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractCursorDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryItemDescription;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.story.StoryCountTask;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.ui.adapters.DescriptionItemAdapter;
import com.bridato.syncdrive.android.ui.adapters.AdapterFactory;
import com.bridato.syncdrive.android.ui.adapters.StoryDescriptionAdapter;
import com.bridato.syncdrive.android.ui.cast.slide.SlideCastingCallback;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RecyclerProvider;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.FavoriteActionFactory;
import com.bridato.syncdrive.android.ui.gui.widget.SpacingItemDecoration;
import com.bridato.syncdrive.android.ui.gui.widget.SquareGridLayoutManager;
import com.bridato.syncdrive.android.ui.gui.widget.mosaic.MosaicLayoutManager;
import com.bridato.syncdrive.android.ui.gui.widget.mosaic.TilePattern;
import com.bridato.syncdrive.android.ui.printshop.Builder;
import com.bridato.syncdrive.android.ui.util.AlbumDialogHelperFactory;
import com.bridato.syncdrive.android.ui.util.AlbumPickerHelper;
import com.bridato.syncdrive.android.ui.util.SuccessCallback;
import com.minonia.android.di.ViewInjector;
import com.minonia.android.features.albumhandler.model.payload.AlbumType;
import com.minonia.android.features.albumhandler.model.payload.AlbumAction;
import com.minonia.android.features.albumhandler.view.AlbumHandlerActivity;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.familyshare.sdk.SelectionSource;
import com.minonia.android.features.familyshare.FamilyShareDialogs;
import com.minonia.android.injection.modules.PuzzleLaunchContract;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.stories.api.dto.MediaStory;
import com.minonia.syncdrive.android.image.ImageLoader;
import com.tracfone.simple.cloud.R;

import app.details.DescriptionFilesVisitorFactory;
import app.album.cache.GalleryIntentBuilder;
import app.contentview.ItemOpener;
import app.compat.BundleFactory;
import com.bridato.syncdrive.android.model.intent.IntentFactory;
import app.permission.base.LocalBroadcastHelper;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The type parameter is not used by the members shown here. The class is its own touch listener,
 * the adapter's loading listener, a description listener and the StoryCountTask callback, so those
 * callbacks all arrive at the methods below and share the paging, selection and picker fields.
 */
public class StoriesFragment<T extends AbstractCursorDescriptionItem> extends AbstractDataFragment
        implements View.OnTouchListener, StoryDescriptionAdapter.LoadingListener, DescriptionListener, StoryCountTask.StoryCountCallback {
    /**
     * Simple class name; most log calls pass it through buildLogTag, and filterByMonth and
     * getDescriptionItems log with it directly.
     */
    static final String LOG_TAG = StoriesFragment.class.getSimpleName();

    AlbumPickerHelper albumDialogHelper;
    BundleFactory bundleFactory;
    IntentFactory intentFactory;
    FavoriteActionFactory favoriteDialogFactory;
    VaultSyncManager vaultSyncManager;
    GalleryIntentBuilder galleryIntentBuilder;
    /**
     * Builds the result intent that showDescriptionTitle returns to the calling activity before
     * finishing it.
     */
    FileUriHelper pickedItemIntentFactory;
    /**
     * Queried for the location reminder state (service status, 15-day limit, notification tap
     * flag) and for the MDN change check made on a single-story notification.
     */
    SellaLio sellaLio;
    InputMethodManager inputMethodManager;
    ImageLoader imageLoader;
    AtpAuthService atpAuthService;
    RequestBuilder requestBuilder;
    PrivateFolderActions privateFolderManager;
    MediaSelector mediaSelector;
    AlbumDialogHelperFactory albumHandlerIntentFactory;
    FamilyShareDialogs familyShareManager;
    /**
     * Builds the full action strings of the two broadcasts that the completion receiver registered
     * in onCreateView filters on.
     */
    AppVersionInfo intentActionHelper;
    /**
     * Registers and unregisters completionReceiver; onCreateView and onDestroy must pass it the
     * same receiver instance for unregistering to work.
     */
    LocalBroadcastHelper broadcastRegistrar;
    /**
     * Bottom progress bar, found in onCreateView. onCountLoaded shows it; onLoadingFinished,
     * setSelectionMode(true) and a backward scroll hide it. It must exist before any paging
     * callback runs.
     */
    ProgressBar loadingProgressBar;
    /**
     * Set only in stories grid mode (view mode 3). onConfigurationChanged updates its span count,
     * and null there means another layout manager is in use.
     */
    GridLayoutManager gridLayoutManager;
    /**
     * True from onCountLoaded until the next page finishes, the content changes or the scroll
     * direction goes negative. While it is set, scrolling starts no new count task.
     */
    private boolean loadingMore;
    /**
     * Time of the last page request or finished load; scroll checks within 1000 ms of it do
     * nothing. It starts at 0, so the first check is not throttled.
     */
    private long lastLoadTimeMillis;
    /**
     * Shared view pool taken from a RecyclerProvider activity in onAttach and passed to the
     * adapter factory; onDetach drops it.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Story id for the scenes view, read from arguments in onCreate. It becomes the query's filter
     * uid, the visitor's filter text in openItem and the localStoryStore key in
     * getStoryMediaItems. It stays null for the plain stories list.
     */
    private String storyGroupKey;
    /**
     * Along with isPickerForSharing and isPickerForGetContent, read from arguments in onCreate and
     * forwarded by onStoryClick to the story screen, so picker mode carries over.
     */
    private boolean isPicker;
    private boolean isPickerForSharing;
    /**
     * At most one instance is registered at a time: onCreateView unregisters the previous one
     * before registering a new one.
     */
    private StoryCompletionReceiver completionReceiver;
    /**
     * Set in onCreateOptionsMenu only when search is enabled and the menu has a search item.
     * Callers check it for null before clearing focus.
     */
    SearchView searchView;
    private ImageView searchCloseButton;
    /**
     * Kept so onDestroyActionMode can collapse the search view when the action mode ends while
     * search is active.
     */
    private MenuItem searchMenuItem;
    /**
     * Story picked for "save album". It is held across the album activity started with request
     * code 1 so that onActivityResult can rename it with the returned name.
     */
    StoryDescriptionItem selectedStory;
    /**
     * The running count task, if any. A new scroll-triggered request cancels it before starting
     * another, so only the latest reports back.
     */
    private StoryCountTask storiesCountTask;
    /**
     * Created in onCreate from cursorFactory. It opens or locally returns items in openItem, and
     * its dialog is dismissed when a picked item is ready or fails.
     */
    protected ItemOpener storyItemPresenter;
    /**
     * When true, taps return the item to the caller through openLocal instead of opening it, long
     * presses are ignored, and in the stories list all options menu items are hidden.
     */
    protected boolean isPickerForGetContent;
    DialogFactory progressDialogHelper;
    AdapterFactory adapterFactory;
    DescriptionFilesVisitorFactory listControllerFactory;
    /**
     * Supplies the handler that handleDeleteAction uses to dispatch message 240 with the current
     * item type.
     */
    MessageLooperThread mainThreadHandlerProvider;
    /** Starts the photo puzzle for a selected item; its result comes back under request code 26. */
    PuzzleLaunchContract puzzleLauncher;
    /** Tells whether the device is online when the adapter is created. */
    NetworkManager connectionState;
    /** Set while the stories search view is expanded; broadcasts then do not refresh the list. */
    boolean isSearchActive;
    /**
     * Inflated in each onCreateView with the RobotoRegular typeface and released in onDestroyView
     * so the view is not kept past its lifecycle.
     */
    private TextView emptyTextView;
    /**
     * Replaced by the favorite action with the list it is about to process.
     */
    protected List<DescriptionItem> selectedItems = new ArrayList<>();
    /**
     * onCreate overwrites this true default with the argument value, which itself defaults to
     * false. With arguments present, the adapter is built in onCreateView only when the caller
     * asks for it.
     */
    private boolean autoInitData = true;
    /**
     * Template strings of the selected stories, rebuilt by getDescriptionItems, or the single
     * template from arguments in the scenes view. getMediaIds returns this same list, and it is
     * passed as keys to print shop and share calls, so it must be current before those calls.
     */
    private List<String> storyTemplates = new ArrayList<>();

    /**
     * Only stamps the album change time in settingsStore and returns false. It does not refresh or
     * sync, unlike the share, delete and favorite handlers, which return true.
     */
    @Override
    protected boolean handleAddAlbumAction(ActionRequest actionRequest) {
        mLog.d(buildLogTag(LOG_TAG), "onNewPlaylistAlbumActionPerformed");
        settingsStore.putLong("data_change_type_album_timestamp", System.currentTimeMillis());
        return false;
    }

    /**
     * Uses commitAllowingStateLoss so removal still goes through if the activity state was already
     * saved. It needs an attached activity, because getActivity() is dereferenced directly.
     */
    protected void removeLocationReminderFragment() {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("StoriesLocationReminderFragment");
        if (fragment != null) {
            androidx.fragment.app.FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Ignores its argument and returns the query built in onCreate.
     */
    @Override
    public QueryDto getQuery(String s) {
        return query;
    }

    /**
     * Requests a vault sync, stamps the print-folder change time and refreshes the list, which
     * also finishes any open action mode.
     */
    @Override
    protected boolean handleShareAction(ActionRequest actionRequest) {
        mLog.d(buildLogTag(LOG_TAG), "onSelveTroActionPerformed");
        vaultSyncManager.requestSync();
        settingsStore.putLong("data_change_type_print_folder_timestamp", System.currentTimeMillis());
        notifyDataChanged();
        return true;
    }

    /**
     * Replaces the current layout manager. Tile spacing comes from R.dimen.tile_spacing, and the
     * pattern is read from the given XML resource.
     */
    protected void setMosaicLayout(int gridlayoutXML) {
        // Mosaic pattern loaded from the given XML resource
        TilePattern config = new TilePattern(getActivity().getResources(), gridlayoutXML);
        // The Mosaic layout manager
        MosaicLayoutManager layoutManager = new MosaicLayoutManager(getActivity(), config,
                getResources().getDimensionPixelSize(R.dimen.tile_spacing));
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Applies only to GALLERY_STORIES. The reminder is shown when the location service status is
     * true, the 15-day limit is crossed and the tap flag from locationReminderNotificationTapCount
     * is false. In every other case it is removed, so the container never keeps a stale reminder.
     * replace() keeps at most one reminder in the container.
     */
    protected void showLocationReminderIfNeeded() {
        if (query.getTypeOfItem().equals("GALLERY_STORIES")) {
            boolean notificationTapCount = sellaLio.locationReminderNotificationTapCount();
            boolean locationTime15Days = sellaLio.checkIf15DaysLimitCrossed();
            if (sellaLio.getLocationServiceStatus() && locationTime15Days && !notificationTapCount) {
                androidx.fragment.app.FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.stories_location_reminder_container, new LocationReminderFragment(),
                        "StoriesLocationReminderFragment");
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                removeLocationReminderFragment();
            }
        }
    }

    /**
     * Refreshes the list for every result first. Only request code 12 with a result code equal to
     * keyProvider.getCode() then goes on to the slideshow handler.
     */
    @Override
    protected void onActivityResultData(int requestCode, int resultCode, Intent data) {
        mLog.d(buildLogTag(LOG_TAG), "onRefreshActivity");
        notifyDataChanged();
        if (12 == requestCode && keyProvider.getCode() == resultCode) {
            handleSlideShowResult(data);
        }
    }

    /**
     * A tap is ignored when the fragment is detached, the adapter is not built yet or the position
     * has no item.
     */
    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        mLog.d(buildLogTag(LOG_TAG), "onItemClick");
        if (getActivity() == null || descriptionAdapter == null) {
            return;
        }
        // During an action mode with selection enabled, a tap acts like a long press so that it
        // toggles the item's selection instead of opening it.
        if (null != actionMode && descriptionAdapter.isSelectionEnabled()) {
            onItemLongClick(parent, view, position, id);
            return;
        }
        AbstractCursorDescriptionItem descriptionItem = (AbstractCursorDescriptionItem) descriptionAdapter.getItem(position);
        if (descriptionItem == null) {
            return;
        }
        // When toggleItemSelection reports a selection change, the position is recorded, the list
        // is redrawn and the action mode state and count are updated, and nothing is opened.
        if (toggleItemSelection(view, descriptionItem, position)) {
            updateSelectedPosition(position, descriptionItem);
            parent.invalidate();
            finishActionMode();
            updateSelectionCount(actionMode);
        } else {
            AbstractCursorDescriptionItem clickedItem = (AbstractCursorDescriptionItem) descriptionAdapter.getItem(position);
            if (null != clickedItem) {
                // A story card opens its own screen. A scene row opens the media item it points
                // to. Other item types do nothing.
                if (clickedItem instanceof StoryDescriptionItem) {
                    onStoryClick(clickedItem);
                } else if (clickedItem instanceof StoryItemDescription) {
                    // Scene rows carry only a media id, which is resolved through
                    // descriptionItemProvider. An unresolved id makes the tap do nothing.
                    DescriptionItem descItem = descriptionItemProvider.constructDescriptionItem(((StoryItemDescription) clickedItem).getMediaId());
                    if (null != descItem) {
                        descItem.setContentNumber(position);
                        openItem(descItem);
                    }
                }
            }
        }
    }

    @Override
    public String getScreenName() {
        return StoriesFragment.class.getSimpleName();
    }

    /**
     * Drives paging. The base scroll handling runs first. A negative direction cancels a pending
     * load indicator. Then, once at least one second has passed since the last load, a forward
     * scroll that shows the final row starts a count task.
     */
    @Override
    protected void scrollAdapterHorizontally(float animateDirectionHorizontal) {
        mLog.d(buildLogTag(LOG_TAG), "onScroll");
        boolean animateLayoutChange = false;
        super.scrollAdapterHorizontally(animateDirectionHorizontal);
        // Only a negative direction counts as scrolling back. Zero and positive values leave
        // loadingMore as it is.
        if (0f > animateDirectionHorizontal) {
            animateLayoutChange = true;
        }
        if (animateLayoutChange && loadingMore) {
            loadingProgressBar.setVisibility(View.GONE);
            loadingMore = false;
        }
        // Assumes a LinearLayoutManager or a subclass such as GridLayoutManager.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (manager.getChildCount() <= 0) {
            return;
        }

        int firstVisibleItem = manager.findFirstVisibleItemPosition();
        int visibleItemCount = manager.findLastVisibleItemPosition();
        // Turns the last visible position into a span. For example, first visible 5 and last
        // visible 9 give 4, and 5 + 4 = 9 equals totalItemCount - 1 when the adapter has 10 rows,
        // so the last row is on screen.
        visibleItemCount = visibleItemCount - firstVisibleItem;
        int totalItemCount = recyclerView.getAdapter().getItemCount();
        if ((lastLoadTimeMillis + 1000) < System.currentTimeMillis()) {
            if (!animateLayoutChange && totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount - 1) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Also requires the bottom of the last laid-out child to lie within the layout
                // height, so the last row is fully visible and not just partly scrolled in.
                boolean reverseLayout = layoutManager != null
                        && layoutManager.getChildAt(layoutManager.getChildCount() - 1).getBottom() <= layoutManager.getHeight();

                if (reverseLayout && !loadingMore) {
                    // cancels previous task
                    if (storiesCountTask != null) {
                        storiesCountTask.cancel();
                        storiesCountTask = null;
                    }

                    // starts new task
                    storiesCountTask = new StoryCountTask(mLog, storiesManagerProvider, dispatcherProvider, this);
                    // The task reports back through onCountLoaded or onStoryCountError. The next page is
                    // requested only from onCountLoaded.
                    storiesCountTask.execute();
                }
            }
        }
    }

    /**
     * Like handleAddAlbumAction, it only stamps the album change time and returns false.
     */
    @Override
    protected boolean handleAddToAlbumAction(ActionRequest actionRequest) {
        mLog.d(buildLogTag(LOG_TAG), "onUpdatePlaylistAlbumsActionPerformed");
        settingsStore.putLong("data_change_type_album_timestamp", System.currentTimeMillis());
        return false;
    }

    /**
     * Opens one media item in the context of the current list. A null item is logged and skipped.
     * The selection is cleared after either path.
     */
    @Override
    protected void openItem(DescriptionItem item) {
        mLog.d(buildLogTag(LOG_TAG), "open");

        if (item == null) {
            mLog.w(buildLogTag(LOG_TAG), "item is null!!");
            return;
        }

        mLog.d(buildLogTag(LOG_TAG), "updateStoryDescriptionItem");
        // The filter is reset first so that a key from an earlier story does not leak into the
        // stories list. It is then set to storyGroupKey only in the scenes view.
        descriptionFilesVisitor.setFilterText(null);
        if (storyGroupKey != null) {
            descriptionFilesVisitor.setFilterText(storyGroupKey);
        }

        item.setAdapterType(getCurrentTypeOfItem());
        // An item with an empty author takes the artist name from the query.
        if (TextUtils.isEmpty(item.getAuthor())) {
            item.setAuthor(query.getArtistName());
        }

        // The visitor's view mode is set from the adapter item count, so it needs the adapter
        // count at the moment of opening.
        descriptionFilesVisitor.setViewMode(getAdapterItemCount());

        // A get-content picker hands the item back instead of opening it. A failure is printed and
        // reported as a retrieval failure, and the selection is still cleared.
        if (isPickerForGetContent) {
            try {
                storyItemPresenter.openLocal(item);
            } catch (Exception e) {
                e.printStackTrace();
                setLoading(false);
            }
        } else {
            storyItemPresenter.open(item, descriptionFilesVisitor);
        }
        clearSelectionState();
    }

    /**
     * Builds media items from the items returned by getAdapterItems, with one path per list type.
     * Types other than GALLERY_STORIES and TYPE_STORY_WITH_SPECIFIC_SCENES give an empty list.
     */
    @Override
    protected List<DescriptionItem> getDescriptionItems() {
        mLog.d(buildLogTag(LOG_TAG), "getSelectedItems");

        // From selected stories storyDescriptionItems - prepare list of mediaDescriptionItems
        List<AbstractCursorDescriptionItem> selectedStoryDescriptionItems = getAdapterItems();
        List<DescriptionItem> mediaDescriptionItems = new ArrayList<>();
        // Every item must be a StoryDescriptionItem here, or the cast fails. storyTemplates is
        // cleared first and then filled in the same order as the stories.
        if ("GALLERY_STORIES".equals(query.getTypeOfItem())) {
            storyTemplates.clear();
            for (int i = 0; i < selectedStoryDescriptionItems.size(); i++) {
                StoryDescriptionItem storyDescItem = (StoryDescriptionItem) selectedStoryDescriptionItems.get(i);
                List<String> mediaIdList = storyDescItem.getStoryMediaIdList();
                mediaDescriptionItems.addAll(descriptionItemProvider.constructDescriptionItemsFromMediaItems(mediaIdList));
                // Only the last story's cover is moved to the end of the list. For example,
                // stories A (m1, m2) and B (m3, m4) with cover m3 give m1, m2, m4, m3. A cover
                // that is not in the list leaves the order unchanged.
                if (i == selectedStoryDescriptionItems.size() - 1) {
                    DescriptionItem coverItem = mediaSelector.selectCover(storyDescItem);
                    if (mediaDescriptionItems.contains(coverItem)) {
                        mediaDescriptionItems.remove(coverItem);
                        mediaDescriptionItems.add(coverItem);
                    }
                }
                storyTemplates.add(storyDescItem.getStoryTemplate());
            }

            mLog.d(LOG_TAG, "Selected stories title - %s", storyTemplates);
        } else if ("TYPE_STORY_WITH_SPECIFIC_SCENES".equals(query.getTypeOfItem())) {
            for (AbstractCursorDescriptionItem dataItem : selectedStoryDescriptionItems) {
                StoryItemDescription description = (StoryItemDescription) dataItem;
                DescriptionItem item = null;
                if (description != null) {
                    item = descriptionItemProvider.constructDescriptionItem(description.getMediaId());
                }
                mediaDescriptionItems.add(item);
            }
        }
        return mediaDescriptionItems;
    }

    /**
     * Called at the end of onCreateView, so a fragment created with is_action_mode_activated opens
     * straight into selection.
     */
    @Override
    protected void refreshActionModeIfNeeded() {
        mLog.d(buildLogTag(LOG_TAG), "openActionModeIfNeeded");
        if (isMultiSelectMode) {
            startActionMode();
        }
    }

    /**
     * The result is set and the activity finished on the UI thread, because this callback can
     * arrive from another thread. The dialog is dismissed first in every case, and nothing more
     * happens when the fragment is detached.
     */
    @Override
    public void showDescriptionTitle(final String title) {
        mLog.d(buildLogTag(LOG_TAG), "onPickedItemAvailable(%s)", title);

        storyItemPresenter.dismissDialog();

        final Activity activity = getActivity();
        if (null != activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = pickedItemIntentFactory.createIntent(title);

                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
        }
    }

    /**
     * Returns the live storyTemplates list, not a copy, so it reflects the last
     * getDescriptionItems call or the argument template.
     */
    @Override
    protected List<String> getMediaIds() {
        return storyTemplates;
    }

    /**
     * Only acts when the host activity implements SlideCastingCallback. It passes along the media
     * built from the current selection.
     */
    @Override
    public void openSlideShow() {
        mLog.d(buildLogTag(LOG_TAG), "handleCreateSlideShow");
        FragmentActivity activity = getActivity();
        if (activity instanceof SlideCastingCallback) {
            List<DescriptionItem> items = getDescriptionItems();
            ((SlideCastingCallback) activity).slideCastingDataItemsLoaded(items, activity);
        }
    }

    /**
     * Always dismisses the presenter dialog. A false argument also posts a retrieval-failure toast
     * to the UI thread; openItem passes false when openLocal throws.
     */
    @Override
    public void setLoading(boolean b) {
        mLog.d(buildLogTag(LOG_TAG), "onPickedItemRetrievalFailed(isDialogCanceledByUser==%b)", b);

        storyItemPresenter.dismissDialog();

        if (!b) {
            final Activity activity = getActivity();
            if (null != activity) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toastHelper.makeToast(R.string.warning_retrieval_fail_head, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Only logs. loadingMore and lastLoadTimeMillis are left unchanged, so the next qualifying
     * scroll starts a new count task without waiting.
     */
    @Override
    public void onStoryCountError(Exception e) {
        mLog.e(buildLogTag(LOG_TAG), "StoriesCountTask.Callback.onError()", e);
    }

    /**
     * Finishes any open action mode after the base refresh, because the selection may not match
     * the reloaded data.
     */
    @Override
    protected void notifyDataChanged() {
        mLog.d(buildLogTag(LOG_TAG), "refreshAction");
        super.notifyDataChanged();
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * Re-evaluates the location reminder for the stories list each time content appears, before
     * the base class hides the empty view.
     */
    @Override
    void removeEmptyView() {
        mLog.d(buildLogTag(LOG_TAG), "hideEmptyView");
        if (query.getTypeOfItem().equals("GALLERY_STORIES")) {
            showLocationReminderIfNeeded();
        }
        super.removeEmptyView();
    }

    /**
     * Under the low-memory feature flag, the adapter stops taking updates; onReloadRequired turns
     * them back on.
     */
    @Override
    public void prepareView() {
        if (mLog != null) {
            mLog.d(buildLogTag(LOG_TAG), "inactivate");
        }
        if (descriptionAdapter != null && mApiConfigManager.isFeatureEnabled("photosAndVideosLowMemoryCheck")) {
            descriptionAdapter.disableUpdates();
        }
    }

    /**
     * Builds the adapter and list controller despite its name, and only while a query exists and
     * no adapter is set, so repeated calls after the first do nothing. The content view argument
     * is not read.
     */
    @Override
    protected void setEmptyView(View content) {
        mLog.d(buildLogTag(LOG_TAG), "initData");
        if (query != null && null == descriptionAdapter) {
            StoryDescriptionAdapter<StoryDescriptionItem> adapter = null;
            if (query.getTypeOfItem().equals("GALLERY_STORIES") || query.getTypeOfItem().equals("TYPE_STORY_WITH_SPECIFIC_SCENES")
                    || query.getTypeOfItem().equals("GALLERY_FLASHBACKS")) {
                // Replaces any filter_uid set from arguments in onCreate with storyGroupKey, which
                // is null for the stories list.
                query.setFilterUid(storyGroupKey);
                adapter = adapterFactory.createAdapter(this, recyclerView, query,
                        true, viewModeDefault, recycledViewPool, imageLoader);
            } else {
                mLog.e(buildLogTag(LOG_TAG), "not supported adapter type: %s", query.getTypeOfItem());
            }

            if (adapter != null) {
                // The list controller is created only together with an adapter, so
                // descriptionFilesVisitor stays unset for unsupported types.
                descriptionFilesVisitor = listControllerFactory.create(this, -1, adapter, galleryIntentBuilder, localFileDao);
                descriptionFilesVisitor.setAutoPlay(true);
            }

            registerForContextMenu(recyclerView);

            // Both branches register this fragment as the loading listener, so onLoadingFinished
            // fires for every supported type.
            if (null != adapter) {
                if (query.getTypeOfItem().equals("GALLERY_STORIES")) {
                    adapter.setOnLoadingListener(this);
                } else {
                    adapter.setOnLoadingListener(this);
                }
                descriptionAdapter = adapter;
                // The observer created in onCreate is attached before the adapter is set on the
                // RecyclerView.
                if (null != adapterDataObserver) {
                    adapter.registerAdapterDataObserver(adapterDataObserver);
                }
                recyclerView.setAdapter(descriptionAdapter);
                // The click helper follows the taps on the list, as in the other grids.
                lifecycleHelper.setRecyclerView(recyclerView);
                adapter.setItemListener(lifecycleHelper);
                // Updates are enabled at once only if the fragment is already active; otherwise
                // onReloadRequired enables them later.
                if (isEnabled) {
                    descriptionAdapter.enableUpdates();
                }
            }
            // The first refresh follows connectivity at the time the adapter is built.
            firstRefresh = connectionState.isConnected();
        }
    }

    /**
     * Decides whether to load another page. It continues when smart albums are off or the reported
     * story count exceeds the rows shown, and never during a stories search. For example, with
     * smart albums on, a count of 25 against 20 rows loads; 20 against 20 does not. It then
     * removes the last row, shows the progress bar and sets the throttle time.
     */
    @Override
    public void onCountLoaded(int result) {
        mLog.d(buildLogTag(LOG_TAG), "StoriesCountTask.Callback.onCountLoaded(%d)", result);

        if (null != recyclerView && null != recyclerView.getAdapter()) {
            int listCount = recyclerView.getAdapter().getItemCount();
            mLog.d(buildLogTag(LOG_TAG), "loadNextPageIfNeeded, storiesCount: %d, totalItemCount: %d", result, listCount);
            if ((!mApiConfigManager.isFeatureEnabled("smartAlbums") || result > listCount) && !query.isStoriesSearch()) {
                loadingProgressBar.setVisibility(View.VISIBLE);
                descriptionAdapter.removeItemAt(listCount - 1);
                loadingMore = true;
                lastLoadTimeMillis = System.currentTimeMillis();
            }
        }
    }

    /**
     * Starts or extends selection. Search focus is cleared first so the keyboard does not stay up.
     * Get-content pickers ignore long presses.
     */
    @Override
    public void onItemLongClick(RecyclerView parent, View view, int position, long id) {
        mLog.d(buildLogTag(LOG_TAG), "onItemLongClick");
        if (searchView != null) {
            searchView.clearFocus();
        }
        if (descriptionAdapter == null) {
            return;
        }
        if (isPickerForGetContent) {
            return;
        }
        showSelection(true);
        AbstractDescriptionItem descriptionItem = null;
        // The item is looked up only when the RecyclerView's adapter is a DescriptionItemAdapter
        // and the layout manager is a grid, linear or mosaic one; all three use the same getItemAt
        // call. Otherwise nothing is selected and the base handler is not called.
        if (recyclerView != null && recyclerView.getAdapter() instanceof DescriptionItemAdapter) {
            DescriptionItemAdapter adapter = (DescriptionItemAdapter) recyclerView.getAdapter();
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                descriptionItem = (AbstractCursorDescriptionItem) descriptionAdapter.getItemAt(position);
            } else if (layoutManager instanceof LinearLayoutManager) {
                // list positions include the adapter's header rows
                descriptionItem = (AbstractCursorDescriptionItem) descriptionAdapter.getItemAt(position);
            } else if (layoutManager instanceof MosaicLayoutManager) {
                descriptionItem = (AbstractCursorDescriptionItem) descriptionAdapter.getItemAt(position);
            }
        }
        if (descriptionItem != null) {
            descriptionAdapter.setItemChecked(descriptionItem, true);
            // The position is stored on the item and in selectedPosition; single-item delete and
            // onCreateActionMenu read selectedPosition later.
            descriptionItem.setContentNumber(position);
            selectedPosition = position;
            descriptionAdapter.notifyDataSetChanged();
            super.onItemLongClick(parent, view, position, id);
        }
    }

    /**
     * With no selection listener every position counts as selectable; otherwise the listener
     * decides for this fragment's pager position.
     */
    @Override
    public boolean isSelectionMode() {
        mLog.d(buildLogTag(LOG_TAG), "isPagingActivityForeground");
        return null == selectionListener || selectionListener.isItemSelectable(fragmentPosition);
    }

    /**
     * A pending progress dialog is closed first, and emptyViewShown is set before the base class
     * builds the empty view. getView() must be non-null here.
     */
    @Override
    public void showEmptyView(String message) {
        mLog.d(buildLogTag(LOG_TAG), "showEmptyView()");
        if (delayedDismiss) {
            progressDialogHelper.hideProgressDialog(true);
            delayedDismiss = false;
        }
        emptyViewShown = true;
        super.showEmptyView(message);
        // The stories list also drops the location reminder and switches the empty image between
        // the search and the plain stories artwork.
        if (query.getTypeOfItem().equals("GALLERY_STORIES")) {
            mLog.d(buildLogTag(LOG_TAG), "showEmptyStories()");
            removeLocationReminderFragment();
            ImageView emptyImage = (ImageView) getView().findViewById(R.id.empty_view_image);
            if (query.isStoriesSearch()) {
                emptyImage.setImageResource(R.drawable.asset_emptystate_search);
            } else {
                emptyImage.setImageResource(R.drawable.asset_emptystate_stories);
            }
        }
    }

    /**
     * When the content changed, any pending page load is considered finished. A scroll position
     * saved earlier is restored 100 ms later, and -1 marks that none is pending.
     */
    @Override
    public void setSelectionMode(boolean contentChanged) {
        mLog.d(buildLogTag(LOG_TAG), "onDataContentChanged");
        if (contentChanged && loadingProgressBar != null) {
            mLog.d(buildLogTag(LOG_TAG), "onDataContentChanged, setinvisible");
            loadingMore = false;
            loadingProgressBar.setVisibility(View.GONE);
        }
        if (delayedDismiss) {
            progressDialogHelper.hideProgressDialog(true);
            delayedDismiss = false;
        }
        int scrollPosition = savedVisiblePosition;
        if (-1 != scrollPosition) {
            handler.postDelayed(new ScrollToRunnable(scrollPosition, true), 100L);
            savedVisiblePosition = -1;
        }
    }

    /**
     * Needs an application context that implements ViewInjector; otherwise the cast throws.
     */
    @Override
    public void inject() {
        ((ViewInjector) getActivity().getApplicationContext()).injectCursorFragment(this);
    }

    /**
     * getDescriptionItems is called before setKeys, so storyTemplates already holds the templates
     * of the current selection when it is handed to the print shop. Product type, product name and
     * quantity become the title, category and limit.
     */
    @Override
    protected void launchDeepLinkUnfetched(String productType, String productName, int quantity) {
        mLog.d(buildLogTag(LOG_TAG), "launchPrintShopMultiSelect");
        ArrayList<DescriptionItem> items = new ArrayList<>(getDescriptionItems());
        Builder builder = new Builder();
        builder.setActivity(getActivity());
        builder.setFragment(this);
        builder.setQuery(query);
        builder.setItems(items);
        builder.setSource(fileTypeHelper.getItemTypeDescription(query.getTypeOfItem()));
        builder.setTitle(productType);
        builder.setCategory(productName);
        builder.setLimit(quantity);
        builder.setKeys(storyTemplates);
        printShopLauncher.startPrintShop(builder.build());
    }

    /**
     * Only logs that the picked item started downloading.
     */
    @Override
    public void showDescription(DescriptionItem descriptionItem) {
        mLog.d(buildLogTag(LOG_TAG), "onPickedItemStartedDownloading(%s)", descriptionItem);
    }

    /**
     * Reverses prepareView by re-enabling adapter updates when an adapter exists.
     */
    @Override
    public void onReloadRequired() {
        if (mLog != null) {
            mLog.d(buildLogTag(LOG_TAG), "activate");
        }
        if (null != descriptionAdapter) {
            descriptionAdapter.enableUpdates();
        }
    }

    /**
     * Dispatches one action-mode menu item. Items that return early keep the selection as is, or
     * clear it themselves. Items that fall through reach the end, where the selection is cleared
     * unless clearSelection was turned off, and the method returns false.
     */
    @Override
    public boolean onActionModeItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem item, int position) {
        mLog.d(buildLogTag(LOG_TAG), "onActionItemClickedSherlock");
        FragmentActivity activity = getActivity();
        int itemId = item.getItemId();
        boolean clearSelection = true;
        // The story at the pressed position supplies the type, generated type and template, and
        // the selected media become the new story's contents.
        if (itemId == R.id.context_add_to_story) {
            StoryDescriptionItem story = (StoryDescriptionItem) descriptionAdapter.getItem(position);
            MediaStory request = storyBuilder.buildStory(getDescriptionItems(), story.getStoryType(),
                    story.getGeneratedType(), story.getStoryTemplate());
            actionHandler.playStory(request, getActivity(), getCurrentTypeOfItem(), this);
        } else if (itemId == R.id.context_play_story) {
            ArrayList<DescriptionItem<LinkItem>> playList = new ArrayList<>();
            for (DescriptionItem descriptionItem : getDescriptionItems()) {
                playList.add(descriptionItem);
            }
            actionHandler.processLinkItems(playList, 0, getActivity(), getCurrentTypeOfItem(), getArguments(), this);
        } else if (itemId == R.id.context_add_to) {
            // The selection is kept because onActivityResultForward reads it again when the picker
            // returns, and clears it there.
            albumDialogHelper.openGenericPicker(item.getTitle().toString(), this);
            clearSelection = false;
        } else {
            if (itemId == R.id.context_rename_story) {
                // Renames the first selected story and returns before the selection is cleared.
                showRenameStoryActivity((StoryDescriptionItem) getAdapterItems().get(0), getActivity());
                return true;
            }
            // Stores the first selected story and opens the album screen with the story's display
            // name and an upper-cased "save" label. Request code 1 brings the new name back to
            // onActivityResult. With nothing selected, the method still returns true.
            if (itemId == R.id.context_save_album) {
                List selected = getAdapterItems();
                if (!selected.isEmpty()) {
                    selectedStory = (StoryDescriptionItem) selected.get(0);
                    startActivityForResult(albumHandlerIntentFactory.create(getActivity())
                            .createAlbumIntentWithTitle(storyNamer.getStoryDisplayName(selectedStory),
                                    getString(R.string.save).toUpperCase(), AlbumType.IMAGES), 1);
                }
                return true;
            }
            List list = null;
            // Opens only when the type supports multi-select and exactly one story is selected;
            // otherwise it just clears the selection.
            if (itemId == R.id.context_open) {
                if (itemTypeChecker.isMultiSelectSupported(query.getTypeOfItem())) {
                    list = getAdapterItems();
                }
                if (list != null && 1 == list.size()) {
                    onStoryClick((AbstractCursorDescriptionItem) list.get(0));
                }
                clearSelectionState();
                return true;
            }
            // Sharing runs only if shareActionHelper allows it. Passing null makes shareItems
            // collect the selection itself.
            if (itemId == R.id.context_share) {
                shareActionHelper.runIfAllowed(activity, new SuccessCallback() {
                    @Override
                    public void onSuccess() {
                        shareItems(null);
                    }
                });
                return true;
            }
            if (itemId == R.id.context_create_slideshow) {
                FragmentActivity currentActivity = getActivity();
                if (currentActivity instanceof SlideCastingCallback) {
                    List<DescriptionItem> items = getDescriptionItems();
                    ((SlideCastingCallback) currentActivity).slideCastingDataItemsLoaded(items, currentActivity);
                }
                return true;
            }
            if (itemId == R.id.context_copy_share_link) {
                shareActionHelper.runIfAllowed(activity, new SuccessCallback() {
                    @Override
                    public void onSuccess() {
                        shareLink(null);
                    }
                });
                return true;
            }
            // Unlike launchDeepLinkUnfetched, no title, category or limit is set. Keys are set
            // after getDescriptionItems has refreshed storyTemplates.
            if (item.getItemId() == R.id.print_shop) {
                ArrayList<DescriptionItem> items = new ArrayList<>(getDescriptionItems());
                Builder builder = new Builder();
                builder.setActivity(activity);
                builder.setFragment(this);
                builder.setQuery(query);
                builder.setItems(items);
                builder.setSource(fileTypeHelper.getItemTypeDescription(query.getTypeOfItem()));
                builder.setKeys(storyTemplates);
                printShopLauncher.startPrintShop(builder.build());
            } else {
                if (itemId == R.id.context_download) {
                    if (descriptionAdapter == null) {
                        mLog.d(buildLogTag(LOG_TAG), "performDownload, mDescriptionItemAdapter is null!");
                    } else {
                        // list stays null for types without multi-select, and then nothing is
                        // downloaded. More than one item goes to downloadItems, exactly one to
                        // downloadItem, and an empty list only clears selection state.
                        if (itemTypeChecker.isMultiSelectSupported(query.getTypeOfItem())) {
                            list = getDescriptionItems();
                        }
                        if (list != null) {
                            if (1 < list.size()) {
                                sendDownloadAnalytics(list, new androidx.collection.ArrayMap<>());
                                actionManager.downloadItems(list, false, false);
                            } else if (1 == list.size()) {
                                sendDownloadAnalytics(list, new androidx.collection.ArrayMap<>());
                                actionManager.downloadItem((DescriptionItem) list.get(0), false, false);
                            } else {
                                isSelectionCleared();
                            }
                        }
                        clearSelectionState();
                    }
                    return true;
                }
                if (itemId == R.id.context_favorite) {
                    if (descriptionAdapter == null) {
                        mLog.d(buildLogTag(LOG_TAG), "performFavorite, mDescriptionItemAdapter is null!");
                    } else {
                        // Only items not yet favorited go to the favorite request, which runs with
                        // a dismiss bundle and this fragment as callback. When every item is
                        // already a favorite, a toast says so and no request is made.
                        if (itemTypeChecker.isMultiSelectSupported(query.getTypeOfItem())) {
                            list = getDescriptionItems();
                        }
                        selectedItems = list;
                        if (list != null) {
                            ArrayList<DescriptionItem> notFavorite = new ArrayList<>();
                            for (DescriptionItem descriptionItem : selectedItems) {
                                if (!descriptionItem.isFavorite()) {
                                    notFavorite.add(descriptionItem);
                                }
                            }
                            if (!notFavorite.isEmpty()) {
                                actionManager.setCurrentRequest(favoriteDialogFactory.create(getActivity(), notFavorite, true,
                                        atpAuthService, detailsFormatter, requestBuilder, mApiConfigManager));
                                actionManager.getCurrentRequest().execute(mBundleHelperProvider.get().buildDismissBundle(true), this);
                            } else {
                                toastHelper.makeToast(R.string.file_action_favorited, Toast.LENGTH_LONG).show();
                            }
                        }
                        isSelectionCleared();
                        clearSelectionState();
                    }
                    return true;
                }
                // Applies only to multi-select types; other types fall through to the later
                // checks. Several items are deleted in one call with the adapter count and item
                // type. A single item uses selectedPosition from the long press. An empty
                // selection only clears state.
                if (itemId == R.id.context_delete && itemTypeChecker.isMultiSelectSupported(query.getTypeOfItem())) {
                    if (descriptionAdapter == null) {
                        mLog.d(buildLogTag(LOG_TAG), "performDelete, mDescriptionItemAdapter is null!");
                    } else {
                        ArrayList<DescriptionItem> toDelete = (ArrayList<DescriptionItem>) getDescriptionItems();
                        if (1 < toDelete.size()) {
                            deleteItems(toDelete, itemId == R.id.context_remove,
                                    descriptionAdapter.getItemCount(), query.getTypeOfItem());
                        } else if (1 == toDelete.size()) {
                            if (itemId == R.id.context_remove) {
                                removeItem(toDelete.get(0), selectedPosition);
                            } else {
                                deleteItem(toDelete.get(0), selectedPosition);
                            }
                        } else {
                            isSelectionCleared();
                        }
                    }
                    return true;
                }
                // The editor gets the whole selection, and its name says it opens the first item.
                if (R.id.context_edit_photo == itemId) {
                    launchImageEditorForFirst(getDescriptionItems(), "Photo Multi-Select Menu");
                    return true;
                }
                // Needs at least one selected media item, because get(0) is read. The puzzle
                // result returns under request code 26.
                if (R.id.context_play_puzzle == itemId) {
                    puzzleLauncher.launch(getDescriptionItems().get(0), getActivity(),
                            fileTypeHelper.getItemTypeDescription(getCurrentTypeOfItem()), 26);
                } else {
                    if (R.id.context_collage == itemId) {
                        openCollage(getDescriptionItems(), "Photo Multi-Select Menu");
                        return true;
                    }
                    if (R.id.context_make_private == itemId) {
                        if (descriptionAdapter == null) {
                            mLog.d(buildLogTag(LOG_TAG), "performMakePrivate, mDescriptionItemAdapter is null!");
                        } else {
                            // Selection state is cleared before the items move to the private
                            // folder; the list was already built, so the move still gets every
                            // item.
                            ArrayList<DescriptionItem> toMakePrivate = (ArrayList<DescriptionItem>) getDescriptionItems();
                            isSelectionCleared();
                            privateFolderManager.moveItemsToPrivateFolder(toMakePrivate, getActivity());
                        }
                    } else if (R.id.context_print_folder == itemId) {
                        addSelectedToSelveTro(true);
                    } else if (R.id.context_shared_folder == itemId) {
                        familyShareManager.showAddConfirmation(getActivity(), getDescriptionItems(), null, false, SelectionSource.CONTEXTUAL_MENU);
                    } else if (R.id.context_copy_to_cloud == itemId) {
                        familyShareManager.showRemoveConfirmation(getActivity(), getDescriptionItems(), null);
                    }
                }
            }
        }
        if (clearSelection) {
            clearSelectionState();
        }
        return false;
    }

    /**
     * Handles results only when an intent is present and the result is OK. Code 26 goes to the
     * puzzle launcher, and code 1 renames selectedStory with the name from the album screen. The
     * base class gets every result, with or without data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            mLog.d(buildLogTag(LOG_TAG), "onActivityResult, requestCode: %d, resultCode: %d, data: %s",
                    requestCode, resultCode, data.getType());
            if (resultCode == Activity.RESULT_OK) {
                if (26 == requestCode) {
                    puzzleLauncher.onPuzzleResponse(data);
                } else if (requestCode == 1) {
                    // Assumes the album screen answers with a named action; another response type
                    // would fail the cast.
                    AlbumAction.AlbumActionWithName result = (AlbumAction.AlbumActionWithName) AlbumHandlerActivity.getResponseFromIntent(data);
                    renameStory(selectedStory, result.getName());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The shared view pool is taken here, before onCreateView, so the adapter factory can reuse
     * views across lists.
     */
    @Override
    public void onAttach(Activity activity) {
        if (mLog != null) {
            mLog.d(buildLogTag(LOG_TAG), "onAttach");
        }
        super.onAttach(activity);
        if (activity instanceof RecyclerProvider) {
            recycledViewPool = ((RecyclerProvider) activity).getRecycler();
        }
    }

    /**
     * Only the stories grid changes its column count on rotation. The scenes view rebuilds its
     * mosaic layout. An empty stories list redraws its empty view for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mLog.d(buildLogTag(LOG_TAG), "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        if (descriptionAdapter != null) {
            if (mApiConfigManager.isStoryGridEnabled() && gridLayoutManager != null) {
                descriptionAdapter.notifyDataSetChanged();
                int columnCount = getActivity().getResources().getInteger(R.integer.story_item_column);
                gridLayoutManager.setSpanCount(columnCount);
            } else if ("TYPE_STORY_WITH_SPECIFIC_SCENES".equals(getCurrentTypeOfItem())) {
                descriptionAdapter.notifyDataSetChanged();
                setMosaicLayout(R.xml.album_picker_pattern);
            } else if ("GALLERY_STORIES".equals(getCurrentTypeOfItem()) && getAdapterItemCount() == 0) {
                showEmptyView(descriptionAdapter.getEmptyMessage());
            }
        }
    }

    /**
     * Builds the query from arguments: GALLERY_STORIES pages 10 at a time and other types 40. The
     * scenes view also takes the story key and template and tracks its own screen. adapter_type
     * must be present, because typeStr is compared with equals.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mLog.d(buildLogTag(LOG_TAG), "onCreate");
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String typeStr = getArguments().getString("adapter_type");
            viewMode = getArguments().getByte("fragment_item_type", (byte) 0);
            viewModeDefault = getArguments().getByte("adapter_view_mode");
            query = new ListQueryDto();
            optionsMenuId = getArguments().getInt("options_menu_res_id", -1);
            query.setTypeOfItem(typeStr);
            if ("GALLERY_STORIES".equals(typeStr)) {
                query.setPageSize(10);
            } else {
                query.setPageSize(40);
            }
            if (getArguments().containsKey("filter_uid")) {
                query.setFilterUid(getArguments().getString("filter_uid"));
            }
            if (typeStr.equals("TYPE_STORY_WITH_SPECIFIC_SCENES")) {
                storyGroupKey = getArguments().getString("group_description_item_key");
                storyTemplates.clear();
                storyTemplates.add(getArguments().getString("Story Template"));
                eventLogger.trackScreen(R.string.screen_story_detail);
            }

            autoInitData = getArguments().getBoolean("auto_init_data_on_create", false);
            isMultiSelectMode = getArguments().getBoolean("is_action_mode_activated");
        }

        // Only share timestamp changes are listed as data changes for this fragment.
        dataChangeTypeKeys = new String[]{
                "data_change_type_share_timestamp"
        };
        adapterDataObserver = new DataChangeObserver(this);

        storyItemPresenter = cursorFactory.createPresenter(this, localFileDao);

        // Reads arguments again without a null check, so the fragment needs arguments even though
        // the block above allows for none.
        isPicker = getArguments().getBoolean("is_picker");
        isPickerForSharing = getArguments().getBoolean("is_picker_for_sharing");
        isPickerForGetContent = getArguments().getBoolean("is_picker_for_get_content");
    }

    /**
     * Search is set up only when enabled and the menu has a search item. The view gets a custom
     * clear icon, a maximum width equal to the screen width, a story hint and text and expand
     * listeners that keep a reference to the menu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        mLog.d(buildLogTag(LOG_TAG), "onCreateOptionsMenu");
        super.onCreateOptionsMenu(menu, inflater);

        prepareMenuItems(menu);
        if (mApiConfigManager.isSearchEnabled()) {
            searchMenuItem = menu.findItem(R.id.search);
            if (searchMenuItem != null) {
                searchView = (SearchView) searchMenuItem.getActionView();
                if (searchView != null) {
                    searchCloseButton = (ImageView) searchView.findViewById(com.tracfone.simple.cloud.R.id.search_close_btn);
                    searchCloseButton.setImageResource(R.drawable.asset_action_clear);

                    DisplayMetrics outMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                    final int width = outMetrics.widthPixels;
                    searchView.setMaxWidth(width);

                    searchView.setQueryHint(getActivity().getString(R.string.search_story_hint));
                    searchView.setOnQueryTextListener(new SearchQueryListener(this, menu));
                }
                MenuItem search = searchMenuItem;
                mLog.d(buildLogTag(LOG_TAG), "setupMenuCompat");
                search.setOnActionExpandListener(new SearchExpandListener(this, search));
            }
        }
    }

    /**
     * Returns no view when there is no container. viewModeDefault chooses the layout: 1 square
     * grid, 2 mosaic, 3 stories grid, anything else a vertical list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLog.d(buildLogTag(LOG_TAG), "onCreateView");
        if (container == null) {
            return null;
        }
        // Inflated without a parent, so the root's layout parameters from the XML are not applied
        // against the container.
        View view = inflater.inflate(R.layout.share_list, null);
        recyclerView = view.findViewById(R.id.recycler_view);
        if (1 == viewModeDefault) {
            int minCellSize = (int) getResources().getDimension(R.dimen.grid_size);
            int spacing = (int) getResources().getDimension(R.dimen.grid_spacing);
            final SquareGridLayoutManager layoutManager = new SquareGridLayoutManager(getActivity(), minCellSize, spacing);
            recyclerView.setLayoutManager(layoutManager);
        } else if (2 == viewModeDefault) {
            //  mosaic
            setMosaicLayout(R.xml.album_picker_pattern);
        } else if (3 == viewModeDefault) {
            //  stories grid
            gridLayoutManager = new GridLayoutManager(getActivity(),
                    getActivity().getResources().getInteger(R.integer.story_item_column));
            // Adds 3 px on two sides of each story cell; -1 appends the decoration after any
            // existing ones.
            final SpacingItemDecoration itemDecoration = new SpacingItemDecoration(3, 0, 3, 0);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(itemDecoration, -1);
        } else {
            //  vertical list
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLayoutManager);
        }

        loadingProgressBar = (ProgressBar) view.findViewById(R.id.share_bottom_progress_bar);

        // With autoInitData false and no adapter yet, nothing is built here and the list stays
        // empty until setEmptyView is called elsewhere.
        if (autoInitData) {
            setEmptyView(view);
        } else if (descriptionAdapter != null) {
            setEmptyView(view);
        }

        emptyTextView = (TextView) layoutInflater.inflate(R.layout.empty_view, null);
        emptyTextView.setTypeface(fontCache.getTypeface("RobotoRegular.ttf"));

        // onCreateView can run more than once for one fragment instance, so the previous receiver
        // is removed before a new one is registered. This avoids duplicate refreshes per
        // broadcast.
        if (null != completionReceiver) {
            broadcastRegistrar.unregisterReceiver(completionReceiver);
        }
        completionReceiver = new StoryCompletionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(intentActionHelper.buildAction(".INTENT_ACTION_STORY_COMPLETION"));
        filter.addAction(intentActionHelper.buildAction(".INTENT_ACTION_STORIES_CHANGED"));
        broadcastRegistrar.registerReceiver(completionReceiver, filter);

        refreshActionModeIfNeeded();
        return view;
    }

    /**
     * Unregisters the broadcast receiver. Only the "Receiver not registered"
     * IllegalArgumentException is swallowed; any other is rethrown.
     */
    @Override
    public void onDestroy() {
        mLog.d(buildLogTag(LOG_TAG), "onDestroy");
        super.onDestroy();

        try {
            if (null != completionReceiver) {
                broadcastRegistrar.unregisterReceiver(completionReceiver);
                completionReceiver = null;
            }
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                //Ignore this exception. This is the exception you will get when you try to unregister a receiver that's not registered.
                mLog.d(buildLogTag(LOG_TAG), "Tried to unregister the reciver when it's not registered");
            } else {
                //unexpected, re-throw
                throw e;
            }
        }
    }

    @Override
    public void onDestroyView() {
        mLog.d(buildLogTag(LOG_TAG), "onDestroyView");
        emptyTextView = null;
        super.onDestroyView();
    }

    /**
     * The pool belongs to the activity, so the reference is dropped once the fragment leaves it.
     */
    @Override
    public void onDetach() {
        mLog.d(buildLogTag(LOG_TAG), "onDetach");
        super.onDetach();
        recycledViewPool = null;
    }

    /**
     * Only select_items returns directly. Every other item also passes to the base class, which
     * gets the final say on the return value.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mLog.d(buildLogTag(LOG_TAG), "onOptionsItemSelected");

        final FragmentActivity activity = getActivity();
        if (null == activity) {
            return false;
        }

        int id = item.getItemId();
        // Starts the selection action mode and clears search focus so the keyboard does not cover
        // the list.
        if (R.id.select_items == id) {
            startActionMode();
            finishActionMode();
            if (searchView != null) {
                searchView.clearFocus();
            }
            return true;
        } else if (R.id.print_shop == id) {
            Builder builder = new Builder();
            builder.setActivity(getActivity());
            builder.setFragment(this);
            builder.setQuery(query);
            builder.setItems(null);
            builder.setSource(fileTypeHelper.getItemTypeDescription(query.getTypeOfItem()));
            builder.setKeys(storyTemplates);

            printShopLauncher.startPrintShop(builder.build());
        } else if (R.id.context_share == id) {
            shareActionHelper.runIfAllowed(activity, new SuccessCallback() {
                @Override
                public void onSuccess() {
                    shareItems(getStoryMediaItems());
                }
            });
        } else if (R.id.context_copy_share_link == id) {
            shareActionHelper.runIfAllowed(activity, new SuccessCallback() {
                @Override
                public void onSuccess() {
                    shareLink(getStoryMediaItems());
                }
            });
        } else if (R.id.context_edit_photo == id) {
            launchImageEditorForFirst(getDescriptionItems(), "Photo Multi-Select Menu");
        } else if (R.id.context_play_puzzle == id) {
            // Needs at least one item from getDescriptionItems, because get(0) is read.
            puzzleLauncher.launch(getDescriptionItems().get(0), getActivity(),
                    fileTypeHelper.getItemTypeDescription(query.getTypeOfItem()), 26);
        } else if (R.id.context_collage == id) {
            openCollage(getDescriptionItems(), "Photo Multi-Select Menu");
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The get-content picker hides all items in the stories list. An empty list hides slideshow,
     * search and select. Print shop and copy share link follow feature flags, and slideshow is
     * checked again through disallowSlideShow.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        mLog.d(buildLogTag(LOG_TAG), "onPrepareOptionsMenu");
        if (query.getTypeOfItem().equals("GALLERY_STORIES")) {
            if (isPickerForGetContent) {
                menuHelper.hideAllItems(menu);
            }
        }

        if (getAdapterItemCount() == 0) {
            menuHelper.hideItem(menu, R.id.context_create_slideshow);
            if (mApiConfigManager.isSearchEnabled()) {
                menuHelper.hideItem(menu, R.id.search);
            }
            menuHelper.hideItem(menu, R.id.select_items);
        }
        if (!mApiConfigManager.isPrintShopEnabled()) {
            menuHelper.hideItem(menu, R.id.print_shop);
        }
        disallowSlideShow(menu);
        if (mApiConfigManager.isCopyShareLinkHidden()) {
            menuHelper.hideItem(menu, R.id.context_copy_share_link);
        }
    }

    /**
     * The location reminder is re-checked on resume only when smart albums are enabled.
     */
    @Override
    public void onResume() {
        mLog.d(buildLogTag(LOG_TAG), "onResume");
        super.onResume();
        if (mApiConfigManager.isFeatureEnabled("smartAlbums")) {
            showLocationReminderIfNeeded();
        }
        // Search mode is switched off on resume.
        if (descriptionAdapter != null && isSearchActive) {
            isSearchActive = false;
        }
    }

    /**
     * When opened from a single-story notification, the host GridActivity shows the story pager
     * unless checkMDNChange(true) reports a change. The flag is removed from the arguments so a
     * recreated view does not trigger it again.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mLog.d(buildLogTag(LOG_TAG), "onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().getBoolean("IS_SINGLE_STORY_NOTIFICATION", false)) {
                if (getActivity() instanceof GridActivity) {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        if (!sellaLio.checkMDNChange(true)) {
                            ((GridActivity) getActivity()).showStoryPagerIfNeeded();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                getArguments().remove("IS_SINGLE_STORY_NOTIFICATION");
            }
        }
    }

    /**
     * Menu visibility is rebuilt from the current selection each time the action mode is prepared,
     * and slideshow is then restricted again.
     */
    @Override
    protected void onPrepareActionMenu(androidx.appcompat.view.ActionMode mode, Menu menu) {
        mLog.d(buildLogTag(LOG_TAG), "changeActionModeMenuItemsVisibility");
        menuHelper.buildMenu(menu, query.getTypeOfItem(), getAdapterItems(), null, null, null, null);
        disallowSlideShow(menu);
    }

    /**
     * Ends selection: turns off slideshow mode, resets the grid bars when adapter selection was
     * on, hides selection marks and collapses an active search. It returns true in every case.
     */
    @Override
    public boolean onDestroyActionMode(androidx.appcompat.view.ActionMode mode, MenuItem item, int pos) {
        mLog.d(buildLogTag(LOG_TAG), "onActionItemDestroyedSherlock");
        isSlideShowActive = false;
        if (isAdapterSelectionEnabled()) {
            updateGridBars(false);
        }
        showSelection(false);

        // close the search view.
        if (descriptionAdapter != null && isSearchActive) {
            final MenuItem search = searchMenuItem;
            if (search != null) {
                search.collapseActionView();
            }
        }
        return true;
    }

    /**
     * Receives the album picker result started by context_add_to. Items go to the picked album
     * only for multi-select types with a non-empty selection and a resolvable album. The selection
     * is cleared for every result, including cancelled ones.
     */
    @Override
    public void onActivityResultForward(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            mLog.d(buildLogTag(LOG_TAG), "onAlbumPlaylistPicked, requestCode: %d, "
                    + "resultCode: %d, data: %s", requestCode, resultCode, data.getType());

            ArrayList<DescriptionItem> items = null;
            if (itemTypeChecker.isMultiSelectSupported(query.getTypeOfItem())) {
                items = (ArrayList<DescriptionItem>) getDescriptionItems();
            }
            if (items != null && !items.isEmpty()) {
                GroupDescriptionItem selectedPlaylistAlbum = albumDialogHelper.getPickedGroup(data);
                if (selectedPlaylistAlbum != null) {
                    albumDialogHelper.openGroupItemsFor(query, items, selectedPlaylistAlbum, this);
                }
            }
        }
        clearSelectionState();
    }

    /**
     * Returns false, so no action mode starts, when adapter selection is already enabled, or when
     * no item sits at selectedPosition and the type does not support multi-select.
     */
    @Override
    public boolean onCreateActionMenu(androidx.appcompat.view.ActionMode mode, Menu menu, MenuInflater inflater) {
        mLog.d(buildLogTag(LOG_TAG), "onCreateActionModeSherlock");
        updateGridActivityState();

        if (isAdapterSelectionEnabled()) {
            return false;
        }

        AbstractCursorDescriptionItem selAlbumDesc = null;
        if (0 <= selectedPosition) {
            selAlbumDesc = (AbstractCursorDescriptionItem) descriptionAdapter.getItem(selectedPosition);
        }
        if (null == selAlbumDesc && !itemTypeChecker.isMultiSelectSupported(query.getTypeOfItem())) {
            return false;
        }
        // A menu id of -1 means no action menu for this type and slideshow state, so nothing is
        // inflated but the mode still opens.
        int albumActionMenuResId = menuHelper.getMenuResId(query.getTypeOfItem(), false, isSlideShowActive);
        if (-1 != albumActionMenuResId) {
            inflater.inflate(albumActionMenuResId, menu);
        }

        if (itemTypeChecker.isMultiSelectSupported(query.getTypeOfItem())) {
            updateGridBars(true);
            updateSelectionCount(mode);
        }

        if (!mApiConfigManager.isPrintShopEnabled()) {
            menuHelper.hideItem(menu, R.id.print_shop);
        }
        setupPrintShopMenu(menu, true);

        return true;
    }

    /**
     * A null list is filled from the selection for multi-select types. If any item cannot be
     * shared, nothing happens. For example, with three items where the second fails canShare, the
     * loop stops there and no link is made. A null or empty list is passed on as is.
     */
    protected void shareLink(List<DescriptionItem> itemsToLink) {
        if (itemsToLink == null) {
            if (itemTypeChecker.isMultiSelectSupported(query.getTypeOfItem())) {
                itemsToLink = getDescriptionItems();
            }
        }

        // a link is shared only when every item supports it
        boolean sharable = true;
        if (itemsToLink != null && !itemsToLink.isEmpty()) {
            for (DescriptionItem item : itemsToLink) {
                if (!menuHelper.canShare(item)) {
                    sharable = false;
                    break;
                }
            }
        }
        // A false result from createShare clears the selection and refreshes the list.
        if (sharable) {
            if (!shareOperations.createShare(getActivity(), itemsToLink, query,
                    true, false, null, storyTemplates)) {
                isSelectionCleared();
                notifyDataChanged();
            }
        }
    }

    /**
     * Requests a sync and stamps the favorite change key. Handler.dispatchMessage runs the
     * handler's callback on the current thread, not through the queue, so code 240 with the item
     * type is handled before the refresh below.
     */
    @Override
    protected boolean handleDeleteAction(ActionRequest actionRequest) {
        mLog.d(buildLogTag(LOG_TAG), "onDeleteActionPerformed");
        vaultSyncManager.requestSync();
        settingsStore.putLong("data_change_type_favorite_timestamp", System.currentTimeMillis());
        Message message = Message.obtain();
        message.what = 240;
        message.obj = query.getTypeOfItem();
        mainThreadHandlerProvider.getHandler().dispatchMessage(message);
        notifyDataChanged();
        return true;
    }

    /**
     * Shares the given items, or the selection for multi-select types when given null. Under the
     * "ALL" type, any movie sends the whole list through processListQuery with a fresh "ALL"
     * query, while other items go to createShare. Other types always use processListQuery with the
     * current query. Returns true in every case.
     */
    boolean shareItems(List<DescriptionItem> itemsToShare) {
        if (itemsToShare == null) {
            if (itemTypeChecker.isMultiSelectSupported(query.getTypeOfItem())) {
                itemsToShare = getDescriptionItems();
            }
        }
        if (itemsToShare != null && !itemsToShare.isEmpty()) {
            if ("ALL".equals(query.getTypeOfItem())) {
                if (1 == itemsToShare.size()) {
                    if (itemsToShare.get(0) instanceof MovieDescriptionItem) {
                        processListQuery(itemsToShare, new ListQueryDto("ALL"));
                    } else if (!shareOperations.createShare(getActivity(), itemsToShare, query,
                            false, true, null, storyTemplates)) {
                        isSelectionCleared();
                        notifyDataChanged();
                    }
                } else {
                    boolean containsMovie = false;
                    for (DescriptionItem item : itemsToShare) {
                        if (item instanceof MovieDescriptionItem) {
                            containsMovie = true;
                        }
                    }
                    if (containsMovie) {
                        processListQuery(itemsToShare, new ListQueryDto("ALL"));
                    } else if (!shareOperations.createShare(getActivity(), itemsToShare, query,
                            false, true, null, storyTemplates)) {
                        isSelectionCleared();
                        notifyDataChanged();
                    }
                }
            } else {
                processListQuery(itemsToShare, query);
            }
        }
        return true;
    }

    /**
     * Sets the provider's month filter from a search text. Under three characters the filter is
     * cleared with -1. A text of three or more characters that does not start with a month
     * abbreviation leaves the filter unchanged.
     */
    void filterByMonth(String text) {
        if (3 <= text.length()) {
            String monthPrefix = text.substring(0, 3);
            // The regex is matched against the three-letter prefix only, so in practice it accepts
            // just the three-letter forms such as "mar" or "may".
            if (monthPrefix.toLowerCase()
                    .matches("((jan(uary)?)|(feb(ruary)?)|(mar(ch)?)|(apr(il)?)|(may)|(jun(e)?)|(jul(y)?)|(aug(ust)?)|(sep(t(ember)?)?)|(oct(ober)?)|(nov(ember)?)|(dec(ember)?))")) {
                Date date;
                try {
                    // The abbreviation is parsed with the English locale. On a parse failure the
                    // calendar keeps today's date, so the current month is set.
                    date = new SimpleDateFormat("MMM", Locale.ENGLISH).parse(monthPrefix);
                } catch (ParseException e) {
                    mLog.d(LOG_TAG, "ERROR in getMonthInNumber(%s)", e, monthPrefix);
                    date = null;
                }
                Calendar calendar = Calendar.getInstance();
                if (date != null) {
                    calendar.setTime(date);
                }
                // Calendar.MONTH is zero-based: "Marathon" gives prefix "mar" and sets month 2.
                // The year of the parsed date is ignored.
                descriptionItemProvider.setMonth(calendar.get(Calendar.MONTH));
            }
        } else {
            descriptionItemProvider.setMonth(-1);
        }
    }

    /**
     * Requests a sync, stamps the favorite change key and refreshes the list.
     */
    @Override
    protected boolean handleSetPhotoAction(ActionRequest actionRequest) {
        mLog.d(buildLogTag(LOG_TAG), "onFavoriteActionPerformed");
        vaultSyncManager.requestSync();
        settingsStore.putLong("data_change_type_favorite_timestamp", System.currentTimeMillis());
        notifyDataChanged();
        return true;
    }

    /**
     * Called by the adapter when a load ends, and possibly off the UI thread, so view changes are
     * posted to it. The paging reset is posted only if a page was loading when the call arrived.
     * The empty-view check is posted in every case.
     */
    public void onLoadingFinished() {
        mLog.d(buildLogTag(LOG_TAG), "onLoadingFinished.called");
        final Activity activity = getActivity();
        if (loadingMore && null != activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingProgressBar.setVisibility(View.GONE);
                    lastLoadTimeMillis = System.currentTimeMillis();
                    loadingMore = false;
                }
            });
        }
        if (null != activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //  show empty tip on stories display if needed
                    if (null != descriptionAdapter && getAdapterItemCount() == 0) {
                        showEmptyView(descriptionAdapter.getEmptyMessage());
                    } else {
                        removeEmptyView();
                    }
                }
            });
        }
    }

    /**
     * Logs an open event, then starts a GridActivity for the tapped story. The story is stored in
     * localStoryStore under its id, and that id is passed as group_description_item_key. Picker
     * flags are copied over. A get-content picker waits for a result with request code 49379;
     * other modes start the activity in a new task.
     */
    public void onStoryClick(AbstractCursorDescriptionItem cardData) {
        mLog.d(buildLogTag(LOG_TAG), "onStoryClick");
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("Media Type", "Story");
        params.put("Page", getString(R.string.screen_photos_and_videos_stories));
        eventLogger.logEvent(R.string.event_media_open, params);

        // Only story cards reach this method, so the cast holds for onItemClick and the
        // context_open menu item.
        StoryDescriptionItem dataItem = (StoryDescriptionItem) cardData;
        final FragmentActivity activity = getActivity();
        Bundle bundle = new Bundle();
        if (isPicker) {
            bundle.putBoolean("is_picker", true);
        }
        if (isPickerForGetContent) {
            bundle.putBoolean("is_picker_for_get_content", true);
        }
        if (isPickerForSharing) {
            bundle.putBoolean("is_picker_for_sharing", true);
        }
        bundle.putString("adapter_type", "TYPE_GALLERY_WITH_SPECIFIC_STORY");
        bundle.putString("name", storyNamer.getStoryDisplayName(dataItem));
        bundle.putInt("options_menu_res_id", R.menu.gallery_with_specific_story_options_menu);
        localStoryStore.put(dataItem.getStoryId(), dataItem);
        bundle.putString("group_description_item_key", dataItem.getStoryId());
        bundle.putString("Story Template", dataItem.getStoryTemplate());

        Intent startIntent = new Intent(activity, GridActivity.class);
        HashMap<String, String> storyAnalytics = new HashMap<>();
        storyAnalytics.put("Source", "Stories Section");
        storyAnalytics.put("Type", dataItem.getStoryTemplate());
        startIntent.putExtra("Story Analytics", storyAnalytics);
        startIntent.putExtras(bundle);
        if (isPickerForGetContent) {
            activity.startActivityForResult(startIntent, 49379);
        } else {
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(startIntent);
        }
    }

    /**
     * Collage actions are not handled through this action path; the collage menu items call
     * openCollage instead.
     */
    @Override
    protected boolean handleCollageAction(ActionRequest actionRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Requires an entry in localStoryStore for storyGroupKey, because the lookup result is
     * dereferenced directly.
     */
    public List<DescriptionItem> getStoryMediaItems() {
        List<String> storyMediaIds = localStoryStore.get(storyGroupKey)
                .getStoryMediaIdList();
        return descriptionItemProvider.constructDescriptionItemsFromMediaItems(storyMediaIds);
    }

    /**
     * Returning false leaves refresh requests to the caller.
     */
    @Override
    protected boolean handleRefreshAction(ActionRequest actionRequest) {
        return false;
    }

    @Override
    protected void refreshViewState() {
        // nothing to do
    }

    @Override
    public void clearSelection() {
        // nothing to do
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    protected boolean handleActionError(ActionRequest action) {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Returning false lets touches pass on to the views below.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onSelectionChanged(RecyclerView parent, int position, int id, boolean selected) {
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Reports save requests as handled without doing any work.
     */
    @Override
    protected boolean handleSaveAction(ActionRequest actionRequest) {
        return true;
    }

    /**
     * Refreshes the list when a story completion or stories change broadcast arrives.
     */
    private class StoryCompletionReceiver extends BroadcastReceiver {
        /**
         * Refreshes only after the adapter is built and while no search is active, so a broadcast
         * does not wipe out search results.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            mLog.d(buildLogTag(LOG_TAG), "StoryCompletionReceiver.onReceive");

            if (null != descriptionAdapter && !isSearchActive) {
                notifyDataChanged();
            }
        }
    }
}
