/*
 * Shared base for the fragments that list description items in a RecyclerView driven by a
 * ListQueryDto. It keeps the adapter, the query, the selection state and a support ActionMode, and
 * it turns taps, long presses, context actions and menu items into ActionRequests run through
 * actionManager with the fragment as listener. canStartRequest and canCancelRequest send each
 * finished or failed request to abstract handle* hooks chosen by the request's item count.
 * refreshContent compares preference timestamps with lastRefreshTime to decide whether to reload.
 * Activity results are routed by request code. Subclasses supply the adapter, the empty-view hook
 * and the per-action handlers.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.actions.DownloadAction;
import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PermissionController;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.DatedLinkDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto;
import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidator;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidatorFactory;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
import com.bridato.syncdrive.android.model.managers.sync.DataSyncState;
import com.bridato.syncdrive.android.model.sharing.ShareNotifier;
import com.bridato.syncdrive.android.model.stories.builder.StoryBuilder;
import com.bridato.syncdrive.android.model.story.StoryUpdateTask;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.tasks.BackgroundTask;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder;
import com.bridato.syncdrive.android.model.descriptioncache.view.StyledTextView;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.ui.adapters.AbstractDescriptionItemAdapter;
import com.bridato.syncdrive.android.ui.adapters.FlashbackYearAdapter;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.cast.SlideCastDataLoader;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.gui.activities.BottomMenuActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.MusicViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.RenameStoryActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DeleteActionHandler;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DeleteActionHandlerFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DeleteItemsAction;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DescriptionActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemAction;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenTranscodedItemAction;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionCreator;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UpdatePlaylistsAlbumsAction;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UpdatePlaylistsAlbumsActionWithItemFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.filedetails.DetailsActivity;
import com.bridato.syncdrive.android.ui.gui.widget.mosaic.MosaicLayoutManager;
import com.bridato.syncdrive.android.ui.printshop.options.PrintShopOptionsBuilder;
import com.bridato.syncdrive.android.ui.util.ContextMenuHelper;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.bridato.syncdrive.android.ui.util.FontNames;
import com.bridato.syncdrive.android.ui.util.PrintShopHelper;
import com.bridato.syncdrive.android.ui.util.ShareActionHelper;
import com.bridato.syncdrive.android.ui.util.StoryPlaybackHelper;
import com.bridato.syncdrive.android.ui.util.SuccessCallback;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.move.presenter.MovePresenter;
import com.minonia.android.injection.providers.SelveTroHelper;
import com.minonia.android.injection.providers.PrintOptionsBridge;
import com.minonia.android.logging.Logger;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.storybridge.api.StoryCapabilities;
import com.minonia.android.share.api.ShareOperations;
import com.tracfone.simple.cloud.R;

import app.ContextActions;
import app.albumcreate.AlbumCreator;
import app.details.DescriptionFilesVisitor;
import app.details.ItemDetails;
import app.album.cache.StoryNameHelper;
import app.ui.recycler.ItemInfoFormatter;
import app.ui.recycler.RecyclerViewClickHelper;
import app.contentview.ItemOpener;
import app.contentview.SharePresenterFactory;
import app.galronex.GalroNex;
import app.permission.base.LocalBroadcastHelper;
import app.text.TextComparer;
import app.toast.ToastMaker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractDataFragment<T extends AbstractDescriptionItem>
        extends BaseFragment
        implements QueryHost, ActionListener,
        View.OnClickListener,
        RecyclerViewClickHelper.OnItemLongClickListener,
        RecyclerViewClickHelper.OnItemClickListener,
        RecyclerViewClickHelper.DragSelectionListener,
        LocalCacheValidator.ValidatorListener,
        ShareNotifier.ShareListener,
        PrintOptionsBridge.PrintOptionsListener,
        StoryUpdateTask.StoryUpdateCallback {

    /**
     * Every change-timestamp preference key that refreshContent knows. A key counts only when the
     * fragment's arguments also list it in dataChangeTypeKeys. Its stored long is then compared
     * with lastRefreshTime.
     */
    private static final String[] dataChangeTimestampKeys = new String[] {
            "data_change_type_delete_timestamp",
            "data_change_type_favorite_timestamp",
            "data_change_type_upload_timestamp",
            "data_change_type_share_timestamp",
            "data_change_type_album_timestamp",
            "data_change_type_all_timestamp",
            "data_change_type_print_folder_timestamp"
    };

    /**
     * How eager a refresh is. REFRESH_EXISTING redraws what is already loaded. RELOAD_IF_REQUIRED
     * reloads only when a watched timestamp is newer than the last refresh. FORCE_REFRESH always
     * reloads.
     */
    public enum FragmentRefreshRequest {

        REFRESH_EXISTING,
        RELOAD_IF_REQUIRED,
        FORCE_REFRESH
    }

    /**
     * What refreshContent did. NOT_INITIALISED means there were no change keys or no activity.
     * IGNORED means nothing was needed. TO_REFRESH means the adapter was reloaded, redrawn or set
     * up.
     */
    public enum FragmentRefreshResult {

        NOT_INITIALISED,
        IGNORED,
        TO_REFRESH
    }

    /**
     * Created in onCreate, so it is tied to the looper of the thread that runs onCreate.
     */
    protected Handler handler;

    FileTypeHelper fileTypeHelper;

    LocalCacheValidatorFactory localCacheValidatorFactory;

    QueryLogicHelper itemTypeChecker;

    DispatcherProvider dispatcherProvider;

    SharePresenterFactory cursorFactory;

    DescriptionActionFactory selveTroFactory;

    ViewGroup emptyViewContainer;

    FlashbackYearAdapter storyAdapter;

    OpenItemActionCreator transcodeDialogFactory;

    UpdatePlaylistsAlbumsActionWithItemFactory removeDialogFactory;

    OpenItemActionFactory infoDialogFactory;

    DeleteActionHandlerFactory deleteConfirmFactory;

    ShareOperations shareOperations;

    DownloadAction actionManager;

    Resources resources;

    PreferencesStore settingsStore;

    DialogFactory dialogHelper;

    DataSyncState dataSyncState;

    ConverterUtil detailsFormatter;

    GroupDescriptionItemManager groupDescriptionStore;

    AppFeedbackManager feedbackTracker;

    PrintShopHelper printShopLauncher;

    LocalBroadcastHelper eventBus;

    DescriptionItemLoader descriptionItemProvider;

    AnalyticsService eventLogger;

    MimeTypeHelper mediaTypeChecker;

    public StoryPlaybackHelper actionHandler;

    protected DescriptionFilesVisitor descriptionFilesVisitor;

    ToastMaker toastHelper;

    StoryCapabilities usageLimiter;

    StoryDescriptionCache localStoryStore;

    AlarmIntents alarmIntents;

    AlbumCreator storyAlbumCreator;

    ContextMenuHelper menuHelper;

    SelveTroHelper selveTroHelper;

    PrintOptionsBridge printShopCartManager;

    FontCache fontCache;

    FontNames fontNames;

    RequestBuilder selveTroRequestBuilder;

    AtpAuthService selveTroAtpAuthService;

    ActivityLauncher2 activityLauncher;

    SlideCastDataLoader castManager;

    StoryBuilder storyBuilder;

    /**
     * Receives this fragment as item click and long-click listener in onCreate, and as
     * drag-selection listener in onResume.
     */
    final RecyclerViewClickHelper lifecycleHelper = new RecyclerViewClickHelper();

    ShareNotifier shareNotifier;

    ShareActionHelper shareActionHelper;

    TextComparer textMatcher;

    MovePresenter movePresenter;

    GalroNex keyProvider;

    ItemInfoFormatter itemInfoFormatter;

    StoryNameHelper storyNamer;

    LayoutInflater layoutInflater;

    PermissionController permissionController;

    TextView headerTitle;

    Button searchResultButton;

    TextView footerTextView;

    String groupKey;

    GroupDescriptionItem groupItem;

    /**
     * Change-type preference keys read from the "data_change_type_key" argument; while null,
     * refreshContent returns NOT_INITIALISED.
     */
    String[] dataChangeTypeKeys;

    View emptyView;

    protected RecyclerView recyclerView;

    protected ItemOpener itemOpener;

    protected boolean isEnabled = true;

    protected QueryHost listener;

    SelectionListener selectionListener;

    AbstractDescriptionItemAdapter<T, ?> descriptionAdapter;

    public ListQueryDto query;

    boolean isSelectionEnabled;

    public boolean isMultiSelectMode;

    RecyclerView.AdapterDataObserver adapterDataObserver;

    /**
     * Checked against 18 and 19 in updateGridBars to decide whether GridActivity's hero and story
     * pager are updated.
     */
    byte viewMode;

    byte viewModeDefault = 1;

    protected LocalCacheValidator localCacheValidator;

    boolean isPublicShare;

    /**
     * Adapter position of the item the current action mode works on; -1 means none.
     */
    protected int selectedPosition = -1;

    protected ActionMode actionMode;

    /**
     * One callback instance is reused for every action mode this fragment starts.
     */
    private ActionMode.Callback actionModeCallback = new ModeCallback();

    /**
     * Set when the slideshow menu item puts the screen into selection mode; startActionMode then
     * rewires the bar's close button.
     */
    protected boolean isSlideShowActive = false;

    int fragmentPosition = -1;

    /**
     * Declared here but not read or written in this class.
     */
    boolean hasPendingSelection;

    /**
     * Lets the first refreshContent call treat its request as REFRESH_EXISTING unless a sync
     * reload is pending.
     */
    boolean firstRefresh = true;

    /**
     * Starts at construction time, so change timestamps written earlier never trigger a reload;
     * updateAdapter moves it forward on each reload.
     */
    long lastRefreshTime = System.currentTimeMillis();

    boolean hasLoadedItems;

    /**
     * Position captured by notifyDataChanged just before the adapter reloads, from
     * getVisiblePosition.
     */
    int savedVisiblePosition = -1;

    /**
     * Remembered scroll position used by getVisiblePosition; -1 means none is remembered yet.
     */
    int scrollPosition = -1;

    /**
     * Menu resource inflated by onCreateOptionsMenu; -1 leaves the options menu empty.
     */
    int optionsMenuId = -1;

    boolean emptyViewShown;

    /**
     * Count shown on the print shop menu badge; 0 hides the badge.
     */
    protected int hotlistCount;

    boolean isRootLevel;

    /**
     * Set by freezeActivity and cleared by reload(), which runs at the start of every activity
     * result and request callback.
     */
    private boolean isFrozen;

    /**
     * Created on first use and then reused by invalidateOptionsMenu.
     */
    private Runnable optionsMenuRunnable;

    /**
     * When true, the next showEmptyView call sends a back key press to the activity instead of
     * building the empty view.
     */
    private boolean backPressedOnEmpty;

    protected boolean isEmbedded;

    boolean delayedDismiss;

    boolean favoriteChanged;

    boolean hideAllOnPrepare;

    /**
     * Remembers whether the last print shop click came from the menu, so onDeepLink can choose
     * between the direct and the unfetched launch.
     */
    private boolean deepLinkPending = false;

    /**
     * Passes each intercepted touch to gestureDetector but returns false, so the RecyclerView
     * still handles scrolling and clicks itself. It is added in onResume and removed in onPause.
     */
    private RecyclerView.OnItemTouchListener itemTouchListener = new RecyclerView.OnItemTouchListener() {


        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            mLog.debug(buildLogTag("AbstractDataFragment"), "RecyclerView.OnItemTouchListener.onInterceptTouchEvent");

            // gestureDetector is null between onPause and the next onResume, so touches arriving
            // then are only logged.
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(e);
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
    };

    private GestureDetector gestureDetector;

    /**
     * Turns flings and drags into velocity and direction hints on the adapter. Both methods return
     * false, so the gestures are never consumed.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            mLog.debug(buildLogTag("AbstractDataFragment"), "GestureDetector.SimpleOnGestureListener.onFling");
            // The value passed along depends on the layout manager. A LinearLayoutManager uses the
            // axis of its orientation, and MosaicLayoutManager always uses the vertical axis.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                switch (orientation) {
                    case RecyclerView.HORIZONTAL:

                        // A horizontal list passes the horizontal fling velocity to
                        // scrollAdapterVertically, which stores it as the adapter's scroll
                        // velocity.
                        scrollAdapterVertically(velocityX);
                        break;
                    case RecyclerView.VERTICAL:

                        scrollAdapterVertically(velocityY);
                        break;
                    default:
                        mLog.debug(buildLogTag("AbstractDataFragment"), "unknown layout orientation");
                }
            } else if (layoutManager instanceof MosaicLayoutManager) {

                scrollAdapterVertically(velocityY);
            } else {
                mLog.debug(buildLogTag("AbstractDataFragment"), "unknown layout orientation");
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            if (mLog != null) {

                mLog.debug(buildLogTag("AbstractDataFragment"), "GestureDetector.SimpleOnGestureListener.onScroll");
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                switch (orientation) {
                    case RecyclerView.HORIZONTAL:

                        // For drags the distance along the list's axis goes to setScrollDirection.
                        // The mosaic case below sends distanceY to the velocity setter instead.
                        scrollAdapterHorizontally(distanceX);
                        break;
                    case RecyclerView.VERTICAL:

                        scrollAdapterHorizontally(distanceY);
                        break;
                    default:
                        mLog.debug(buildLogTag("AbstractDataFragment"), "unknown layout orientation");
                }
            } else if (layoutManager instanceof MosaicLayoutManager) {

                scrollAdapterVertically(distanceY);
            } else {
                mLog.debug(buildLogTag("AbstractDataFragment"), "unknown layout orientation");
            }
            return false;
        }
    };

    /**
     * Flips one item's checked state and returns true, or returns false and changes nothing when
     * there is no adapter or selection is off. The mark is shown with the row's R.id.selection
     * child when present, otherwise with the view's selected state. A StyledTextView is never
     * searched for that child. For example, the first tap on position 4 checks the item and stores
     * 4 as its content number; a second tap unchecks it and stores -1.
     */
    protected boolean toggleItemSelection(View view, T descriptionItem, int position) {

        View selection;
        if (view != null && !(view instanceof StyledTextView)) {
            selection = view.findViewById(R.id.selection);
        } else {
            selection = null;
        }
        if (descriptionAdapter != null && isAdapterSelectionEnabled()) {
            if (!descriptionAdapter.containsItem(descriptionItem)) {
                if (selection != null) {
                    selection.setVisibility(View.VISIBLE);
                } else {
                    view.setSelected(true);
                }
                descriptionAdapter.setItemChecked(descriptionItem, true);
                // The content number records the position the item was checked at and is reset to
                // -1 when unchecked.
                descriptionItem.setContentNumber(position);
            } else {
                if (selection != null) {
                    selection.setVisibility(View.GONE);
                } else {
                    view.setSelected(false);
                }
                descriptionAdapter.setItemChecked(descriptionItem, false);
                descriptionItem.setContentNumber(-1);
            }
            // Only the toggled row is redrawn, and selectedPosition follows the last toggled row.
            selectedPosition = position;
            descriptionAdapter.notifyItemChanged(position);
            return true;
        }
        return false;
    }

    /**
     * Holds the arguments of a scrollToPosition call so that the call can be queued as a Runnable
     * and run later.
     */
    class ScrollToRunnable implements Runnable {

        private int position;

        private boolean notifyCleared;

        ScrollToRunnable(int position, boolean notifyCleared) {

            this.position = position;
            this.notifyCleared = notifyCleared;
        }

        @Override
        public void run() {

            mLog.debug(buildLogTag("AbstractDataFragment"), "ScrollToRunnable.run");
            scrollToPosition(position, notifyCleared);
        }
    }

    /**
     * Returns true when the selection is larger than usageLimiter.getMaxStories(). For album
     * queries the summed element counts of the selected albums are checked too. Example with a
     * maximum of 50: two albums holding 30 and 25 items give size 2 but a sum of 55, so the result
     * is true. For other types the sum stays 0 and only the list size counts. A null list gives
     * false. query must be set.
     */
    private boolean exceedsMaxSelection(List<DescriptionItem> descriptionItemList) {

        boolean restriction = false;
        if (descriptionItemList != null) {
            int size = descriptionItemList.size();
            int numberOfStoriesSelected = 0;
            String query = this.query.getTypeOfItem();
            boolean isAlbum = "GALLERY_ALBUMS".equalsIgnoreCase(query)
                    || "GALLERY_WITH_SPECIFIC_ALBUM".equalsIgnoreCase(query);
            if (isAlbum) {
                if (!descriptionItemList.isEmpty()) {
                    for (DescriptionItem item : descriptionItemList) {
                        numberOfStoriesSelected += item.getNumberOfElements();
                    }
                }
            }
            restriction = usageLimiter.getMaxStories() < numberOfStoriesSelected
                    || usageLimiter.getMaxStories() < size;
        }

        return restriction;
    }

    /**
     * The progress dialog is shown before items are resolved. It is handed to DataCallback
     * along with the activity. A single gallery album has its key stored and written to the
     * arguments. Several items clear the key. A single item of another type leaves the existing
     * key as it is.
     */
    private void showAlbumActionDialog(Activity activity,
            List<DescriptionItem> descriptionItemList) {

        Dialog progressDialog = dialogHelper.createNonCancelableProgressDialog(activity, false, null, null);
        dialogHelper.showDialog(activity, progressDialog);

        if (descriptionItemList.size() == 1) {
            DescriptionItem descriptionItem = descriptionItemList.get(0);
            if (descriptionItem instanceof GalleryAlbumsDescriptionItem) {
                GalleryAlbumsDescriptionItem galleryAlbumsDescriptionItem =
                        (GalleryAlbumsDescriptionItem) descriptionItem;
                String keyOfAlbumDescriptionItem = groupDescriptionStore.buildKey(galleryAlbumsDescriptionItem);
                if (keyOfAlbumDescriptionItem != null) {
                    groupDescriptionStore.add(keyOfAlbumDescriptionItem, galleryAlbumsDescriptionItem);
                    getArguments().putString("group_description_item_key", keyOfAlbumDescriptionItem);
                }
            }
        } else {
            getArguments().putString("group_description_item_key", null);
        }
        // The fully qualified name reaches the DataCallback class in this package, because the
        // single-type import of the model DataCallback hides that simple name in this file.
        actionManager.resolveDownloadItems(descriptionItemList,
                new com.bridato.syncdrive.android.ui.gui.fragments.DataCallback(this, progressDialog, activity));
    }

    /**
     * Builds the request with selveTroFactory and runs it with a dismiss bundle and this fragment
     * as listener. An empty list starts no request, but the selection is cleared in both cases.
     */
    private void addItemsToSelveTro(List<DescriptionItem<LinkItem>> descriptionItemList, boolean isCheckingSelveTroLimit) {

        if (!descriptionItemList.isEmpty()) {
            actionManager.setCurrentRequest(selveTroFactory.create(getActivity(),
                    descriptionItemList, isCheckingSelveTroLimit, selveTroAtpAuthService, detailsFormatter,
                    selveTroRequestBuilder, mApiConfigManager));
            actionManager.getCurrentRequest().execute(mBundleHelperProvider.get().buildDismissBundle(true),
                    AbstractDataFragment.this);
        }
        isSelectionCleared();
    }

    /**
     * Finishes an open or download action once an item's local copy has been checked. Any other id
     * is only logged.
     */
    private void handleContextAction(int action, DescriptionItem item) {

        if (action == R.id.context_open) {
            openItem(item);
        } else if (action == R.id.context_download) {
            actionManager.downloadItem(item, false, false);
        } else {
            mLog.warn(buildLogTag("AbstractDataFragment"),
                    "unsupported update action, contextItemId: %d", action);
        }
    }

    /**
     * Case-insensitive check on the current query type; query must be set.
     */
    private boolean isSpecificAlbumOrFavorites() {

        return "GALLERY_WITH_SPECIFIC_ALBUM".equalsIgnoreCase(query.getTypeOfItem()) ||
                "GALLERY_FAVORITES".equalsIgnoreCase(query.getTypeOfItem());
    }

    private boolean isStoryListType() {

        return "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equalsIgnoreCase(query.getTypeOfItem()) ||
                "TYPE_STORY_WITH_SPECIFIC_SCENES".equalsIgnoreCase(query.getTypeOfItem());
    }

    /**
     * Connects the support action mode lifecycle to this fragment's abstract action-menu hooks and
     * selection state.
     */
    private final class ModeCallback implements ActionMode.Callback {

        @Override
        public void onDestroyActionMode(ActionMode mode) {

            mLog.debug(buildLogTag("AbstractDataFragment"), "ModeCallback.onDestroyActionMode");
            // The subclass hook receives the position before it is reset. The rest of the cleanup
            // runs only when the destroyed mode is still the current one, so a mode that ends
            // after a newer one started leaves the newer mode's state alone.
            AbstractDataFragment.this.onDestroyActionMode(mode, null, selectedPosition);
            selectedPosition = -1;
            if (mode == actionMode) {
                actionMode = null;
                if (selectionListener != null) {
                    selectionListener.setLoading(false);
                }
                if (descriptionAdapter != null) {
                    descriptionAdapter.setDirty(false);
                }
            }
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {

            mLog.debug(buildLogTag("AbstractDataFragment"), "ModeCallback.onCreateActionMode");
            MenuInflater inflater = getActivity().getMenuInflater();
            TextView title = (TextView) View.inflate(
                    getActivity().getApplicationContext(), R.layout.action_mode_custom_view, null);
            mode.setCustomView(title);
            return onCreateActionMenu(mode, menu, inflater);
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

            mLog.debug(buildLogTag("AbstractDataFragment"), "ModeCallback.onPrepareActionMode");
            // The order matters. The subclass prepares first, then a public share hides excluded
            // items, and hideAllOnPrepare hides everything last, so it wins over both.
            onPrepareActionMenu(mode, menu);
            if (isPublicShare) {
                menuHelper.hideExcludedItems(menu);
            }
            if (hideAllOnPrepare) {
                menuHelper.hideAllItems(menu);
            }
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            mLog.debug(buildLogTag("AbstractDataFragment"), "ModeCallback.onActionItemClicked");
            // A click is dropped only when no position is selected and the tag, which holds the
            // count written by updateSelectionCount, is not a positive Integer. With
            // selectedPosition -1 and tag 3 the hook still runs, with position -1. With tag 0 the
            // click is only logged.
            if (-1 >= selectedPosition && (!(mode.getTag() instanceof Integer) || ((Integer) (mode.getTag())) <= 0)) {
                mLog.debug(buildLogTag("AbstractDataFragment"), "onActionItemClicked, mSelectedPosition == -1");
            } else {
                onActionModeItemClicked(mode, item, selectedPosition);
            }
            return true;
        }
    }

    /**
     * Static helper that copies the raw selection into a LinkItem-typed list through an unchecked
     * conversion. Specific-album screens go through openItemsWithGroupKey; every other type goes
     * straight to processLinkItems starting at index 0.
     */
    static void openSelectedItems(AbstractDataFragment fragment, List selectedItems) {

        if (selectedItems != null && !selectedItems.isEmpty()) {
            ArrayList<DescriptionItem<LinkItem>> descriptionItemList = new ArrayList<>();
            for (DescriptionItem item : (List<DescriptionItem>) selectedItems) {
                descriptionItemList.add(item);
            }
            if (fragment.getCurrentTypeOfItem() != null
                    && "GALLERY_WITH_SPECIFIC_ALBUM".equals(fragment.getCurrentTypeOfItem())) {
                fragment.openItemsWithGroupKey(descriptionItemList, fragment.getActivity());
            } else {
                fragment.actionHandler.processLinkItems(descriptionItemList, 0, fragment.getActivity(),
                        fragment.getCurrentTypeOfItem(), fragment.getArguments(), fragment);
            }
        }
    }

    /**
     * Changes the fragment's own arguments. The group key is kept only when the selection is as
     * large as the adapter's total, so a partial selection reaches processLinkItems without it.
     * For example, an album of 20 items with all 20 selected passes the key, while 5 selected
     * removes it.
     */
    private void openItemsWithGroupKey(List<DescriptionItem<LinkItem>> descriptionItemList, Activity activity) {

        Bundle args = getArguments();
        if (descriptionAdapter != null && descriptionAdapter.getItemTotal() == descriptionItemList.size()) {
            mLog.debug(buildLogTag("AbstractDataFragment"), "if case mKeyOfGroupDescriptionItem: %s ",
                    groupKey);
            args.putString("group_description_item_key", groupKey);
            actionHandler.processLinkItems(descriptionItemList, 0, activity,
                    getCurrentTypeOfItem(), args, this);
        } else {
            mLog.debug(buildLogTag("AbstractDataFragment"), "else case mKeyOfGroupDescriptionItem: %s ",
                    groupKey);
            args.remove("group_description_item_key");
            actionHandler.processLinkItems(descriptionItemList, 0, activity,
                    getCurrentTypeOfItem(), args, this);
        }
    }

    /**
     * Returns true when the action was handled, when the item is null, or when the permission
     * check refused it. That check may already have started a transcode dialog. The photo editor
     * and collage actions launch their screens but return false, and so do ids that match no
     * branch.
     */
    private boolean handleItemContextAction(int which, final DescriptionItem item, int position) {

        if (item != null) {
            if (checkItemPermission(which, item)) {
                ItemBundleHelper bundleHelper = this.mBundleHelperProvider.get();
                mLog.debug(buildLogTag("AbstractDataFragment"), "item.getItemId() = %d", which);

                if (which == R.id.context_share) {
                    // Sharing waits until the user is signed in; the method returns true at once
                    // and handleActionItem runs later from the callback.
                    shareActionHelper.ensureSignedIn(getFragmentActivity(), new SuccessCallback() {
                        @Override
                        public void onSuccess() {

                            handleActionItem(item);
                        }
                    });
                    return true;
                } else if (which == R.id.context_open) {
                    openItem(item);
                    return true;

                } else if (which == R.id.context_remove) {
                    // The group item is refreshed from the store before the bundle is built, and
                    // the item is marked deleted before the remove request starts.
                    prepareGroupSelection();
                    item.setDeleted(true);
                    Bundle bundle = bundleHelper.buildGroupUpdateBundle(
                            getCurrentTypeOfItem(), item, groupItem,
                            0, position, true);
                    ActionRequest removeAction = removeDialogFactory
                            .create(getActivity(), groupItem, true);
                    actionManager.setCurrentRequest(removeAction);
                    actionManager.getCurrentRequest().execute(bundle, AbstractDataFragment.this);
                    return true;
                } else if (which == R.id.context_delete) {

                    Bundle bundle = bundleHelper.buildItemBundle(item, query.getTypeOfItem(), position, true);
                    ActionRequest deleteAction = deleteConfirmFactory.create(getActivity());
                    actionManager.setCurrentRequest(deleteAction);
                    actionManager.getCurrentRequest().execute(bundle, AbstractDataFragment.this);
                    return true;
                } else if (which == R.id.context_move) {

                    String fileName = item.getRepoName();
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // The item's repo name is passed twice, together with the adapter's paging
                        // items. The result arrives in onActivityResult as request code 0 with
                        // result code 1.
                        Intent intent = movePresenter.createMoveIntent(activity, fileName, fileName, (List) getAdapterItems());
                        startActivityForResult(intent, 0);
                    } else {
                        mLog.error(buildLogTag("AbstractDataFragment"), "startFolderSelectionActivity - Activity is null");
                    }
                    return true;
                } else if (which == R.id.context_info) {
                    // Album-like items open DetailsActivity filled from their collection metadata.
                    // Other items go through an info request, and folders are flagged
                    // preview-only.
                    boolean isAlbumsList = (item instanceof PictureAlbumsDescriptionItem)
                            || (item instanceof GalleryAlbumsDescriptionItem)
                            || (item instanceof VideoCollectionsDescriptionItem);
                    if (isAlbumsList) {
                        DatedLinkDto albumsDetails = new DatedLinkDto();
                        albumsDetails.setTitle(item.getCollectionName());
                        albumsDetails.setDate(item.getCreationDate());
                        albumsDetails.setCount(item.getNumberOfElements());
                        albumsDetails.setLabel(itemInfoFormatter.getInfoText(item));
                        ItemDetails itemDetails = new ItemDetails(getActivity(), mApiConfigManager);
                        itemDetails.fillFromCollection(detailsFormatter, albumsDetails);
                        Bundle extras = new Bundle();
                        extras.putParcelable("response_singular", itemDetails);
                        Intent details = new Intent(getActivity(),
                                DetailsActivity.class);
                        details.putExtras(extras);
                        startActivity(details);
                    } else {
                        boolean olnyPerview = (item instanceof FolderDescriptionItem) ? true : false;
                        Bundle bundle = bundleHelper.buildDetailsBundle(item, olnyPerview,
                                item.getFileType());
                        actionManager.setCurrentRequest(infoDialogFactory.create(getActivity()));
                        actionManager.getCurrentRequest().execute(bundle, AbstractDataFragment.this);
                    }
                    return true;
                } else if (which == R.id.context_download) {
                    actionManager.downloadItem(item, false, false);
                    return true;
                } else if (which == R.id.context_edit_photo) {
                    openImageEditor(item, "Photo Multi-Select Menu");
                    return false;
                } else if (which == R.id.context_collage) {
                    List<DescriptionItem> selectedItems = new ArrayList<>();
                    selectedItems.add(item);
                    openCollage(selectedItems, "Photo Multi-Select Menu");
                    return false;
                }
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    @Override
    public void onItemLongClick(RecyclerView recyclerView, View viewClicked, int clickedPosition, long id) {

        mLog.debug(buildLogTag("AbstractDataFragment"), "onItemLongClick");
        selectedPosition = clickedPosition;
        startActionMode();
    }

    /**
     * A mode is created only when none is active. The finishActionMode call right after it only
     * invalidates the new mode, so its menu is prepared again. The loading flag and adapter dirty
     * flag are set on every call; ModeCallback.onDestroyActionMode and finishActionModeAndReset
     * clear them.
     */
    protected void startActionMode() {

        mLog.debug(buildLogTag("AbstractDataFragment"), "startActionMode");
        if (actionMode == null) {
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
            finishActionMode();
        }
        mLog.debug(buildLogTag("AbstractDataFragment"), "initiateSlideShowActionMode");
        // In slideshow selection the stock close button is rewired, so closing the bar goes
        // through ToggleClickListener rather than only finishing the mode.
        if (isSlideShowActive) {
            View closeButton = getFragmentActivity().findViewById(com.tracfone.simple.cloud.R.id.action_mode_close_button);
            if (closeButton != null) {
                closeButton.setOnClickListener(new ToggleClickListener(this));
            }
        }
        if (selectionListener != null) {
            selectionListener.setLoading(true);
        }
        if (descriptionAdapter != null) {
            descriptionAdapter.setDirty(true);
        }
    }

    /**
     * Only invalidates the active mode so its menu is prepared again; the mode stays open.
     */
    void finishActionMode() {

        if (actionMode != null) {
            actionMode.invalidate();
        }
    }

    /**
     * Shares a single item. When createShare returns false the selection is cleared and the data
     * reloaded.
     */
    private void handleActionItem(DescriptionItem item) {

        ArrayList<DescriptionItem> tempList = new ArrayList<>();
        tempList.add(item);
        if (!shareOperations.createShare(getActivity(), tempList, query, false, true, null, getMediaIds())) {
            isSelectionCleared();
            notifyDataChanged();
        }
    }

    /**
     * Called from canStartRequest for requests with item count 17.
     */
    abstract boolean handleShareAction(ActionRequest action);

    /**
     * Unlike most methods here, this one tolerates a null query and returns null for it.
     */
    public String getCurrentTypeOfItem() {

        QueryDto currentQuery = query;
        if (currentQuery == null) {
            return null;
        }
        return currentQuery.getTypeOfItem();
    }

    public AbstractDescriptionItemAdapter<T, ?> getAdapter() {

        return descriptionAdapter;
    }

    /**
     * Same adapter as getAdapter, under a second name.
     */
    public AbstractDescriptionItemAdapter<T, ?> getItemAdapter() {
        return getAdapter();
    }

    /** Whether the tab's items may be selected; DataViewFragment applies it to its adapter. */
    public void setSelectionEnabled(boolean selectionEnabled) {
        isSelectionEnabled = selectionEnabled;
    }

    /**
     * Back with a selection open clears the selection for multi-select types; true when something
     * was cleared.
     */
    public boolean clearSelectionForTypes() {
        // Needs a multi-select type and either selection turned on in the adapter or an open
        // action mode.
        if (query != null && itemTypeChecker.isMultiSelectSupported(query.getTypeOfItem())
                && (isAdapterSelectionEnabled() || actionMode != null)) {
            showSelection(false);
            clearSelectionState();
            return true;
        }
        return false;
    }

    public void launchImageEditorForFirst(List<DescriptionItem> selectedItems, String launchSource) {

        if (selectedItems != null && !selectedItems.isEmpty()) {
            DescriptionItem item = selectedItems.get(0);
            openImageEditor(item, launchSource);
        }
    }

    /**
     * A null or empty list leaves allAlbums true, so it takes the resolve path too.
     */
    public void openCollage(List<DescriptionItem> selectedItems, String source) {

        // Albums are resolved to their contents before the collage is opened.
        boolean allAlbums = true;
        if (selectedItems != null) {
            for (DescriptionItem item : selectedItems) {
                if (!(item instanceof GalleryAlbumsDescriptionItem)) {
                    allAlbums = false;
                    break;
                }
            }
        }
        if (allAlbums) {
            FragmentActivity activity = getActivity();
            actionManager.resolveDownloadItems(selectedItems,
                    new CollageListCallback(this, activity, source));
        } else {
            FragmentActivity activity = getActivity();
            // Mixed or non-album selections go straight to the collage helper with collage
            // analytics parameters.
            collageUtilProvider.get().handleSelectedItems(activity, selectedItems, buildAnalyticsParams(false, source));
        }
    }

    /**
     * Request code 15 matches the image editor branch of onActivityResult.
     */
    protected void openImageEditor(DescriptionItem descriptionItem, String source) {
        Activity activity = getActivity();
        if (descriptionItem != null && activity != null && !activity.isFinishing()) {
            imageEditorHelperProvider.get().
                    openForEditing(activity, descriptionItem, buildAnalyticsParams(true, source), 15);
        } else {
            mLog.error(buildLogTag("AbstractDataFragment"), "skip launchImageEditor as activity"
                    + " or descriptionItem is null");
        }
    }

    /**
     * For example, (true, "Photo Multi-Select Menu") gives Target "Edit Photo" and Source "Photo
     * Multi-Select Menu"; false gives Target "Collage".
     */
    protected Map<String, String> buildAnalyticsParams(boolean isPhotoEditor, String source) {
        String target = isPhotoEditor ? "Edit Photo" : "Collage";
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("Target", target);
        params.put("Source", source);
        return params;
    }

    /**
     * For example, a screen name of "Photos" turns tag "AbstractDataFragment" into
     * "AbstractDataFragment - Photos".
     */
    public String buildLogTag(String tag) {

        return String.format("%s - %s", tag, getScreenName());
    }

    public abstract String getScreenName();

    /**
     * The handle* hooks below are chosen by canStartRequest from the request's item count: 15
     * collage, 13 new album, 10 add to album, 14 set photo, 2 save, 1 refresh, 18 delete.
     */
    protected abstract boolean handleCollageAction(ActionRequest action);

    protected abstract boolean handleAddAlbumAction(ActionRequest action);

    protected abstract boolean handleAddToAlbumAction(ActionRequest action);

    protected abstract boolean handleSetPhotoAction(ActionRequest action);

    protected abstract boolean handleSaveAction(ActionRequest action);

    protected abstract boolean handleRefreshAction(ActionRequest action);

    abstract boolean handleDeleteAction(ActionRequest action);

    /**
     * Called from canCancelRequest after the freeze flag is cleared.
     */
    protected abstract boolean handleActionError(ActionRequest action);

    /**
     * Called from ModeCallback for menu clicks that pass its position and tag check.
     */
    public abstract boolean onActionModeItemClicked(ActionMode mode, MenuItem item, int position);

    protected void onPrepareActionMenu(ActionMode mode, Menu menu) {}

    public abstract boolean onDestroyActionMode(ActionMode mode, MenuItem item, int position);

    public abstract boolean onCreateActionMenu(ActionMode mode, Menu menu, MenuInflater inflater);

    protected abstract void openItem(DescriptionItem item);

    public abstract void openSlideShow();

    protected abstract void refreshViewState();

    public abstract void prepareView();

    /**
     * updateAdapter calls this with null when there is no adapter.
     */
    protected abstract void setEmptyView(View view);

    public abstract void onReloadRequired();

    /**
     * Receives most request codes that onActivityResult recognises, with the original codes.
     */
    protected abstract void onActivityResultData(int requestCode, int resultCode, Intent data);

    /**
     * Receives request codes 5 and 25, both passed on as 5. It does nothing unless a subclass
     * overrides it.
     */
    public void onActivityResultForward(int requestCode, int resultCode, Intent data) {}

    /**
     * Flashback screens open their slideshow directly. Other types map to a slideshow type: saved
     * stories 4, favorites 1, specific album 3, specific scenes 2, anything else -1. A type from 0
     * to 4 starts a slide cast with the adapter. -1 opens selection mode flagged as slideshow and
     * shows the cast content picker. For example, "GALLERY_FAVORITES" casts, while "PICTURE"
     * enters selection mode.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        mLog.debug(buildLogTag("AbstractDataFragment"), "onOptionsItemSelected");
        if (R.id.context_create_slideshow == item.getItemId()) {
            if ("GALLERY_FLASHBACKS".equals(query.getTypeOfItem())) {
                openSlideShow();
                return super.onOptionsItemSelected(item);
            }
            String typeOfItem = query.getTypeOfItem();
            int slideShowType;
            switch (typeOfItem) {
                case "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES":
                    slideShowType = 4;
                    break;
                case "GALLERY_FLASHBACKS":
                    slideShowType = 0;
                    break;
                case "GALLERY_FAVORITES":
                    slideShowType = 1;
                    break;
                case "GALLERY_WITH_SPECIFIC_ALBUM":
                    slideShowType = 3;
                    break;
                case "TYPE_STORY_WITH_SPECIFIC_SCENES":
                    slideShowType = 2;
                    break;
                default:
                    slideShowType = -1;
                    break;
            }
            boolean isKnownType = slideShowType == 0 || slideShowType == 1 || slideShowType == 2
                    || slideShowType == 3 || slideShowType == 4;
            if (!isKnownType) {
                isSlideShowActive = true;
                startActionMode();
                ((BaseActivity) getActivity()).castInteractionManager.showSelectContentDialog(getActivity());
            } else {
                castManager.startSlideCast(query, getFragmentActivity().getIntent(), getFragmentActivity(),
                        descriptionAdapter);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCountChanged(int count) {}

    /**
     * Decides whether the whole list is redrawn. Outside grid mode it always redraws. In grid mode
     * it redraws only when disabling selection actually cleared something. isSelectionCleared,
     * called when disabling, clears the selection as a side effect. For example, disabling in grid
     * mode with nothing selected only turns the flag off.
     */
    void showSelection(boolean enable) {

        if (descriptionAdapter != null) {
            final boolean isGridMode = descriptionAdapter.isGridMode();
            boolean update = enable;
            if (!update) {
                update = !isSelectionCleared();
            }
            update = update ? !isGridMode : true;
            descriptionAdapter.setSelectionEnabled(enable);
            if (update) {
                descriptionAdapter.notifyDataSetChanged();
            }
        } else {
            mLog.debug(buildLogTag("AbstractDataFragment"), "showSelection,"
                    + " mDescriptionItemAdapter is null");
        }
    }

    void showMultiSelectionTooltip() {

        // The preference flag makes the tooltip show once; later calls find it set and do nothing.
        if (!settingsStore.getBoolean("showcase_showed_for_multi_selection")) {
            Toast disclaimerToast = toastHelper.makeToastResource(R.string.click_and_drag_tool_tip, Toast.LENGTH_LONG);
            disclaimerToast.show();
            settingsStore.putBoolean("showcase_showed_for_multi_selection", true);
        }
    }

    @Override
    public Bundle getExtras() {

        return getArguments();
    }

    public FragmentActivity getFragmentActivity() {

        return getActivity();
    }

    /**
     * Shows the empty view only when the root view is a ViewGroup. A pending back press is
     * consumed first. The empty layout is chosen by query type and filled with the adapter's empty
     * message, the given text, an image matched to the type, and for filtered photo and video
     * lists a reset-filter button. It goes into the emptydataclassview container, which is cleared
     * first, or into the content view when there is no container.
     */
    public void showEmptyView(String meassage) {

        mLog.debug(buildLogTag("AbstractDataFragment"), "showEmptyView");
        if (backPressedOnEmpty) {
            backPressedOnEmpty = false;
            getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            return;
        }
        View fragmentRootView = getView();
        if (fragmentRootView instanceof ViewGroup) {
            // recyclerView is looked up again, so the field follows the current view hierarchy.
            emptyViewContainer = findEmptyDataClassView();
            recyclerView = RecyclerView.class.cast(fragmentRootView.findViewById(R.id.recycler_view));
            ViewGroup contentView = (ViewGroup) fragmentRootView;
            // A contact_layout child, when present, replaces the root as the parent and size
            // source of the empty view.
            View layout = contentView.findViewById(R.id.contact_layout);
            if (layout instanceof ViewGroup) {
                contentView = (ViewGroup) layout;
            }
            // The empty view takes the content view's layout parameters, adapted by
            // activityLauncher, so it fills the same area.
            ViewGroup.LayoutParams param = contentView.getLayoutParams();
            // Passes 17 and a match-parent MarginLayoutParams to activityLauncher, together with
            // the parent's params.
            ViewGroup.LayoutParams emptyLayoutParams = activityLauncher.copyLayoutParams(param,
                    17, new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            String typeOfItem = query.getTypeOfItem();
            // A null type returns before anything is inflated, after the container and
            // recyclerView fields were already updated.
            if (typeOfItem == null) {
                return;
            } else if (typeOfItem.equals("TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES")) {
                emptyView = layoutInflater.inflate(R.layout.saved_stories_empty_view, null);
            } else if (typeOfItem.equals("GALLERY_ALBUMS")) {
                emptyView = layoutInflater.inflate(R.layout.empty_view_albums, null);
            } else if (typeOfItem.equals("GALLERY_FAMILY_SHARE")) {
                emptyView = layoutInflater.inflate(R.layout.family_share_empty_view, null);
            } else {
                emptyView = layoutInflater.inflate(R.layout.
                        empty_view_all_dataclasses, null);
            }
            // Removes an earlier empty view with that id, so repeated calls do not stack copies in
            // the content view.
            View oldEmptyView = contentView.findViewById(R.id.empty_view_all_dataclasses);
            if (oldEmptyView != null) {
                contentView.removeView(oldEmptyView);
            }
            TextView emptyTextView = (TextView) emptyView.findViewById(R.id.empty_view_text);
            TextView emptyMessage = (TextView) emptyView.findViewById(R.id.empty_view_title);
            ImageView emptyEmptyImageView = (ImageView) emptyView.findViewById(R.id.empty_view_image);
            if (emptyMessage != null) {
                emptyMessage.setText(descriptionAdapter.getEmptyMessage());
            }
            // The reset-filter button appears for PICTURE or MOVIE, or for GALLERY with a filter
            // applied, and only when the adapter still reports items. For example, GALLERY without
            // a filter never shows it.
            if (("PICTURE".equals(typeOfItem)
                    || "MOVIE".equals(typeOfItem)
                    || ("GALLERY".equals(typeOfItem)
                    && query.isFilterApplied()))
                    && getAdapterItemCount() > 0) {
                LinearLayout emptyFliterButtonLayout = (LinearLayout) emptyView.findViewById(R.id.reset_filer_button_layout);
                if (emptyFliterButtonLayout != null) {
                    emptyFliterButtonLayout.setVisibility(View.VISIBLE);
                    View emptyResetFilterButton = emptyView.findViewById(R.id.reset_filer_button);
                    if (emptyResetFilterButton != null) {
                        emptyResetFilterButton.setOnClickListener(new DataFragmentClickListener(this));
                    }
                }
            }
            if (emptyTextView != null) {
                emptyTextView.setText(meassage);
            }
            if (emptyEmptyImageView != null) {
                // The first matching check decides the image, so a type matching several checks
                // gets the earliest one. MOVIE further picks between the saved-stories and videos
                // artwork using the query's filter.
                if (itemTypeChecker.isFavoritesType(typeOfItem)) {
                    emptyEmptyImageView.setImageResource(R.drawable.asset_emptystate_favorites);
                } else if (itemTypeChecker.isAlbumType(typeOfItem)) {
                    emptyEmptyImageView.setImageResource(R.drawable.asset_emptystate_album);
                } else if (itemTypeChecker.isPhotoType(typeOfItem)) {
                    emptyEmptyImageView.setImageResource(R.drawable.asset_emptystate_photos);
                } else if (itemTypeChecker.isPlaylistType(typeOfItem)) {
                    emptyEmptyImageView.setImageResource(R.drawable.asset_emptystate_playlists);
                } else if (itemTypeChecker.isDocumentsViewType(typeOfItem)) {
                    emptyEmptyImageView.setImageResource(R.drawable.asset_emptystate_documents);
                } else if ("PLAYLISTS".equals(typeOfItem)) {
                    emptyEmptyImageView.setImageResource(R.drawable.asset_emptystate_playlists);
                } else if (itemTypeChecker.isAllFilesType(typeOfItem)) {
                    emptyEmptyImageView.setImageResource(R.drawable.asset_emptystate_files);
                } else if ("MOVIE".equals(typeOfItem)) {
                    if (query.isSavedStoriesFilter()) {
                        emptyEmptyImageView.setImageResource(R.drawable.asset_emptystate_savedstories);
                    } else {
                        emptyEmptyImageView.setImageResource(R.drawable.asset_emptystate_videos);
                    }
                }
            }
            if (emptyViewContainer != null) {
                emptyViewContainer.setVisibility(View.VISIBLE);
                emptyViewContainer.removeAllViews();
                emptyViewContainer.addView(emptyView, emptyLayoutParams);
            } else {
                contentView.addView(emptyView, emptyLayoutParams);
            }
        }
    }

    /**
     * Only search queries show the header, with the count formatted into search_result_label, and
     * its button. Other queries hide both. Nothing happens without a header view.
     */
    void updateSearchResultLabel(int itemCount) {

        if (headerTitle != null) {
            if (query instanceof SearchQueryDto) {
                headerTitle.setText(getActivity().getString(R.string.search_result_label, itemCount));
                headerTitle.setVisibility(View.VISIBLE);
                if (searchResultButton != null) {
                    searchResultButton.setVisibility(View.VISIBLE);
                }
            } else {
                headerTitle.setVisibility(View.GONE);
                if (searchResultButton != null) {
                    searchResultButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The activity starts the rename screen with request code 13. The branch for 13 in
     * onActivityResult reads RenamedStoryID and NewStoryTitle back.
     */
    public void showRenameStoryActivity(StoryDescriptionItem storyDescriptionItem, Activity activity) {

        final String storyId = storyDescriptionItem.getStoryId();
        Intent intent = new Intent(activity, RenameStoryActivity.class);
        intent.putExtra("dialog_title", getString(R.string.rename_story));
        intent.putExtra("RenamedStoryID", storyId);
        activity.startActivityForResult(intent, 13);
    }

    protected void notifyDataChanged() {

        FragmentActivity fragmentActivity = getFragmentActivity();
        if (fragmentActivity != null) {
            if (getFragmentActivity() instanceof MusicViewPager) {
                // Both pagers check their own adapter before refreshing.
                ((MusicViewPager) fragmentActivity).updateFragmentAdapter(true);
            } else if (getFragmentActivity() instanceof GridListViewPager) {
                ((GridListViewPager) fragmentActivity).setNotified(true);
            }
        }
        // The visible position is saved before reloading. For SONG queries the title is cleared
        // before updateAdapter runs.
        savedVisiblePosition = getVisiblePosition();
        if ("SONG".equals(query.getTypeOfItem())) {
            query.setTitle(null);
        }
        updateAdapter();
    }

    /**
     * For example, with change keys ["data_change_type_upload_timestamp"] and RELOAD_IF_REQUIRED,
     * a stored upload timestamp newer than lastRefreshTime reloads the data and returns
     * TO_REFRESH. Without a newer timestamp the result is IGNORED. REFRESH_EXISTING redraws loaded
     * items, or refreshes the list when it is empty. A missing adapter always goes through
     * updateAdapter.
     */
    public FragmentRefreshResult refreshContent(FragmentRefreshRequest request) {

        if (mLog != null) {
            mLog.debug(buildLogTag("AbstractDataFragment"), "refresh");
        }
        if (dataChangeTypeKeys != null && getActivity() != null) {
            // Only the very first call can be downgraded. Once firstRefresh is false the caller's
            // request is used unchanged.
            if (firstRefresh && !dataSyncState.isReloadRequired()) {
                request = FragmentRefreshRequest.REFRESH_EXISTING;
                firstRefresh = false;
            }
            boolean reload = false;
            if (FragmentRefreshRequest.FORCE_REFRESH == request) {
                reload = true;
            } else if (FragmentRefreshRequest.REFRESH_EXISTING != request) {
                // Reload when one of the watched data types changed after the last refresh.
                search:
                for (String timestampKey : dataChangeTimestampKeys) {
                    for (String changeType : dataChangeTypeKeys) {
                        // The labelled break leaves both loops at the first key that is listed and
                        // newer. A favorite-timestamp match also sets favoriteChanged.
                        if (timestampKey.equals(changeType) && settingsStore.getLong(changeType, 0L) > lastRefreshTime) {
                            if ("data_change_type_favorite_timestamp".equals(timestampKey)) {
                                favoriteChanged = true;
                            }
                            reload = true;
                            break search;
                        }
                    }
                }
            }
            // Runs before any reload, so multi-select mode restarts its action mode even when the
            // refresh is ignored.
            refreshActionModeIfNeeded();
            if (reload) {
                notifyDataChanged();
                return FragmentRefreshResult.TO_REFRESH;
            }
            if (descriptionAdapter == null) {
                updateAdapter();
                return FragmentRefreshResult.TO_REFRESH;
            }
            if (FragmentRefreshRequest.REFRESH_EXISTING == request) {
                if (descriptionAdapter.getItemTotal() > 0) {
                    descriptionAdapter.notifyDataSetChanged();
                } else {
                    descriptionAdapter.refreshList();
                }
                return FragmentRefreshResult.TO_REFRESH;
            }
            mLog.debug(buildLogTag("AbstractDataFragment"), "no needs for update, mFragmentPosition: %d",
                    fragmentPosition);
            return FragmentRefreshResult.IGNORED;
        }
        return FragmentRefreshResult.NOT_INITIALISED;
    }

    public void clearSelectionState() {

        finishActionModeAndReset();
        selectedPosition = -1;
    }

    /**
     * The flag only records state; reload() is the counterpart that clears it.
     */
    public void freezeActivity() {

        mLog.debug(buildLogTag("AbstractDataFragment"), "freezeActivity");
        isFrozen = true;
    }

    /**
     * Only clears the freeze flag. It is also called at the start of onActivityResult,
     * canStartRequest and canCancelRequest.
     */
    @Override
    public void reload() {

        mLog.debug(buildLogTag("AbstractDataFragment"), "unfreezeActivity");
        isFrozen = false;
    }

    boolean isActivityFrozen() {

        return isFrozen;
    }

    protected void launchPrintShop(String uriString, String category, int limit) {

        // Flashback screens pass the items resolved from the story adapter. Other screens pass
        // getMediaIds as keys, which is null unless a subclass overrides it. query must be set.
        if (this.query.getTypeOfItem().equals("GALLERY_FLASHBACKS")) {
            List<DescriptionItem> descriptionItems = getStoryMediaItems();
            PrintShopOptionsBuilder builder = new PrintShopOptionsBuilder();
            builder.setActivity(getFragmentActivity());
            builder.setFragment(this);
            builder.setQuery(this.query);
            builder.setItems(descriptionItems);
            builder.setSource(fileTypeHelper.getItemTypeDescription(this.query.getTypeOfItem()));
            builder.setCount(hotlistCount);
            builder.setTitle(uriString);
            builder.setCategory(category);
            builder.setLimit(limit);
            this.printShopLauncher.startPrintShop(builder.build());
        } else {
            PrintShopOptionsBuilder builder = new PrintShopOptionsBuilder();
            builder.setActivity(getFragmentActivity());
            builder.setFragment(this);
            builder.setQuery(this.query);
            builder.setSource(fileTypeHelper.getItemTypeDescription(this.query.getTypeOfItem()));
            builder.setCount(hotlistCount);
            builder.setTitle(uriString);
            builder.setCategory(category);
            builder.setLimit(limit);
            builder.setKeys(getMediaIds());
            this.printShopLauncher.startPrintShop(builder.build());
        }
    }

    /**
     * Default for subclasses without media ids; callers pass the null on to createShare and to the
     * print shop builder.
     */
    protected List<String> getMediaIds() {

        return null;
    }

    /**
     * addSelectedToSelveTro iterates over this result, so a subclass that reaches that path has to
     * return a list.
     */
    protected List<DescriptionItem> getDescriptionItems() {

        return null;
    }

    /**
     * Resolves every media id of every story in storyAdapter into an item. Ids that resolve to
     * null are skipped. Without a story adapter the result is an empty list.
     */
    public List<DescriptionItem> getStoryMediaItems() {

        List<DescriptionItem> mediaItems = new ArrayList<>();
        if (storyAdapter != null) {
            List<StoryDescriptionItem> descriptionItems = storyAdapter.getItems();
            if (!descriptionItems.isEmpty()) {
                for (StoryDescriptionItem item : descriptionItems) {
                    List<String> mediaIdList = item.getStoryMediaIdList();
                    for (String key : mediaIdList) {
                        DescriptionItem mediaItem = descriptionItemProvider
                                .constructDescriptionItem(key);

                        if (mediaItem != null) {
                            mediaItems.add(mediaItem);
                        }
                    }
                }
            }
        }
        return mediaItems;
    }

    /**
     * Fills the caller's params map and logs download events. Count starts as the adapter's item
     * total. Photo and video screens, except GALLERY_ALBUMS, count each media type and log each
     * one separately. Example: 3 videos and 2 photos send one event with Count "3" and Media Type
     * Video, and another with Count "2" and Photo. A type with no items of its kind sends nothing.
     */
    void sendDownloadAnalytics(List<DescriptionItem> descriptionItems, ArrayMap<String, String> params) {
        if (descriptionItems == null || descriptionItems.isEmpty()) {
            return;
        }

        if (descriptionAdapter != null && descriptionAdapter.getAllItems() != null) {
            params.put("Count", String.valueOf(descriptionAdapter.getAllItems().size()));
        }

        String typeOfItem = query.getTypeOfItem();

        boolean isPhotoOrVideoType = (itemTypeChecker.isPhotoType(typeOfItem)
                || "TYPE_STORY_WITH_SPECIFIC_SCENES".equalsIgnoreCase(typeOfItem));

        if (isPhotoOrVideoType) {
            if (!equalsIgnoreCaseNonEmpty("GALLERY_ALBUMS", typeOfItem)) {
                ArrayMap<String, String> photoParams = new ArrayMap<>();
                int videos = 0;
                int photos = 0;
                for (DescriptionItem item : descriptionItems) {
                    if (mediaTypeChecker.isVideoExtension(item.getExtension())) {
                        // Each video overwrites Count in the caller's map with the running total,
                        // replacing the adapter total set earlier.
                        params.put("Count", String.valueOf(++videos));
                        params.put("Media Type", "Video");
                    } else if (mediaTypeChecker.isImageExtension(item.getExtension())) {
                        photoParams.put("Count", String.valueOf(++photos));
                        photoParams.put("Media Type", "Photo");
                    }
                }
                if (!params.isEmpty() && videos > 0) {
                    eventLogger.trackEventWithParams(R.string.event_media_download, params);
                }
                if (!photoParams.isEmpty() && photos > 0) {
                    eventLogger.trackEventWithParams(R.string.event_media_download, photoParams);
                }
                return;
            }
            params.put("Media Type", "Album");
        } else if (itemTypeChecker.isDocumentType(typeOfItem)) {
            params.put("Media Type", "Document");
        } else if (itemTypeChecker.isPlaylistType(typeOfItem)) {
            if (equalsIgnoreCaseNonEmpty("ALBUMS", typeOfItem)) {
                params.put("Media Type", "Album");
            } else if (equalsIgnoreCaseNonEmpty("ARTISTS", typeOfItem)) {
                params.put("Media Type", "Artist");
            } else if (equalsIgnoreCaseNonEmpty("GENRES", typeOfItem)) {
                params.put("Media Type", "Genre");
            } else {
                params.put("Media Type", "Song");
            }
        } else if (itemTypeChecker.isAllFilesType(typeOfItem)) {
            params.put("Media Type", "All Files");
        } else if (equalsIgnoreCaseNonEmpty("GALLERY_STORIES", typeOfItem)) {
            params.put("Media Type", "Story");
        } else if (equalsIgnoreCaseNonEmpty("SONG_FAVORITES", typeOfItem) || equalsIgnoreCaseNonEmpty("SONG_WITH_SPECIFIC_ARTIST", typeOfItem) ||
                equalsIgnoreCaseNonEmpty("SONG_WITH_SPECIFIC_ALBUM", typeOfItem) || equalsIgnoreCaseNonEmpty("SONG_WITH_SPECIFIC_GENRE", typeOfItem)) {
            params.put("Media Type", "Song");
        } else if (equalsIgnoreCaseNonEmpty("PLAYLISTS", typeOfItem)) {
            params.put("Media Type", "Playlist");
        } // Otherwise, no media type attribute.
        eventLogger.trackEventWithParams(R.string.event_media_download, params);
    }

    /**
     * False when s1 is null or empty; a null s2 also gives false, through equalsIgnoreCase.
     */
    protected boolean equalsIgnoreCaseNonEmpty(String s1, String s2) {
        return !TextUtils.isEmpty(s1) && s1.equalsIgnoreCase(s2);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {

        mLog.debug(buildLogTag("AbstractDataFragment"), "onActivityResult, requestCode: "
                + "%d, resultCode: %d, intent: %s", requestCode, resultCode, data);
        // Clears the freeze flag before any result is handled.
        reload();
        // For request 2, RESULT_OK is forwarded only when the "refresh" extra is true; data and
        // its extras must then be present. The listed custom result codes, including
        // keyProvider.getCode(), are forwarded as they are, and a cancel ends the action mode.
        if (2 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                mLog.debug(buildLogTag("AbstractDataFragment"), "onActivityResult(RESULT_OK, "
                        + "data=%b)", data.getExtras().getBoolean("refresh"));
                if (data.getExtras().getBoolean("refresh")) {
                    onActivityResultData(2, Activity.RESULT_OK, data);
                }
            } else if (10 == resultCode
                    || 11 == resultCode
                    || 12 == resultCode
                    || keyProvider.getCode() == resultCode
                    || 17 == resultCode) {
                onActivityResultData(2, resultCode, data);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                mLog.debug(buildLogTag("AbstractDataFragment"), "onActivityResult(RESULT_CANCELED)");
                finishActionModeAndReset();
            }
        } else if (3 == requestCode) {
            if (10 == resultCode) {
                onActivityResultData(3, 10, data);
            }
        } else if (4 == requestCode || 8 == requestCode) {
            onActivityResultData(requestCode, resultCode, data);
        } else if (18 == requestCode || 19 == requestCode || 20 == requestCode
                || 23 == requestCode || 24 == requestCode) {
            onActivityResultData(requestCode, resultCode, data);
        } else if (5 == requestCode || 25 == requestCode) {
            onActivityResultForward(5, resultCode, data);
        } else if (12 == requestCode) {
            storiesPlayerProvider.get().
                    handleActivityResult(12, resultCode, data);
            onActivityResultData(requestCode, resultCode, data);
        } else if (13 == requestCode) {
            // Only RESULT_OK starts the rename task, but the selection is cleared for every result
            // of request 13.
            if (Activity.RESULT_OK == resultCode) {
                final String storyId = data.getStringExtra("RenamedStoryID");
                final String title = data
                        .getStringExtra("NewStoryTitle");
                new StoryUpdateTask(mLog, storiesManagerProvider, dispatcherProvider, storyId, title, this).execute();
            }
            clearSelectionState();
        } else if (14 == requestCode) {
            collageUtilProvider.get().handleActivityResult(requestCode, resultCode, data);
        } else if (15 == requestCode) {
            // The image editor always gets an intent, an empty one when no data came back.
            Intent resultData = (data != null) ? data : new Intent();
            FragmentActivity activity = getFragmentActivity();
            if (activity != null) {
                imageEditorHelperProvider.get().handleActivityResult(activity, requestCode, resultCode, resultData);
            }
        } else if (requestCode == 0 && 1 == resultCode) {
            movePresenter.handleActivityResult(data, getActivity(), this);
        } else if (21 == requestCode
                || 7 == requestCode
                || 9 == requestCode
                || 10 == requestCode
                || (8888 == requestCode && Activity.RESULT_OK == resultCode)) {
            onActivityResultData(requestCode, resultCode, data);
        }
    }

    /**
     * Clears the adapter's selection and returns whether anything was selected; false when there
     * is no adapter. Callers use it for that call's side effect.
     */
    protected boolean isSelectionCleared() {

        if (descriptionAdapter != null) {
            return descriptionAdapter.clearAndNotify();
        }
        return false;
    }

    /**
     * Reloads the adapter data and finishes the action mode.
     */
    protected void updateAdapter() {

        // The timestamp is taken before the reload, so refreshContent compares later changes
        // against the start of this refresh.
        lastRefreshTime = System.currentTimeMillis();
        if (descriptionAdapter != null) {
            descriptionAdapter.refreshList();
            finishActionModeAndReset();
        } else {
            setEmptyView(null);
        }
    }

    /**
     * Creates the controller on first use; onDestroy clears it. NOT_PERMITTED refuses the action.
     * NOT_TRANSCODED starts the transcode request and also returns false, so the caller stops.
     * Every other permission type allows the action.
     */
    protected boolean checkItemPermission(int contextItemId, DescriptionItem descriptionItem) {

        if (this.permissionController == null) {
            this.permissionController = new PermissionController(getActivity().getApplicationContext(), this.mLog);
        }
        PermissionController.PermissionType permissionType = this.permissionController
                .getItemPermissions(ContextActions.fromMenuItemId(contextItemId), descriptionItem);
        if (PermissionController.PermissionType.NOT_PERMITTED == permissionType) {
            return false;
        }
        if (PermissionController.PermissionType.NOT_TRANSCODED == permissionType) {

            ActionRequest transcodeAction = transcodeDialogFactory.create(getActivity(),
                    descriptionItem, contextItemId);
            transcodeAction.execute(mBundleHelperProvider.get().buildDetailsBundle(descriptionItem,
                    descriptionItem instanceof FolderDescriptionItem,
                    descriptionItem.getFileType()), this);
            return false;
        }
        return true;
    }

    /**
     * With the print service enabled, the click attaches the service view and waits for
     * onDeepLink, with the menu origin saved in deepLinkPending. Without it, a menu click goes to
     * launchDeepLinkUnfetched, which does nothing by default, and any other click opens the print
     * shop directly.
     */
    void handlePrintShopClick(boolean isMenuClick, View view) {
        if (mApiConfigManager.isPrintServiceEnabled()) {
            printShopLauncher.attachPrintServiceView(getActivity(), view);
            printShopCartManager.setListener(this);
            deepLinkPending = isMenuClick;
        } else if (isMenuClick) {
            launchDeepLinkUnfetched(null, null, -1);
        } else {
            launchPrintShop(null, null, -1);
        }
    }

    void finishActionModeAndReset() {

        if (actionMode != null) {
            actionMode.finish();
            // Clearing the field lets the next startActionMode create a fresh mode. The loading
            // flag is reset even when there was no mode.
            actionMode = null;
        }
        if (selectionListener != null) {
            selectionListener.setLoading(false);
        }
    }

    protected void refreshActionModeIfNeeded() {

        // StoriesFragment is excluded, so refreshes never restart its action mode.
        if (isMultiSelectMode && !(this instanceof StoriesFragment)) {
            startActionMode();
        }
    }

    protected ViewGroup findEmptyDataClassView() {

        if (getView() instanceof ViewGroup) {
            return (ViewGroup) getView().findViewById(R.id.emptydataclassview);
        }
        return null;
    }

    /**
     * Uses the remembered scrollPosition, or the first visible row when none is remembered. A
     * positive result is stored, then returned only while it lies on screen. Example: nothing
     * remembered and rows 5 to 12 visible gives 5 and stores it. Later, with rows 20 to 30
     * visible, the stored 5 gives -1 and stays stored. Position 0 is returned without being
     * stored. Layout managers that are not linear give -1.
     */
    int getVisiblePosition() {

        int visiblePosition = -1;
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager =
                    recyclerView.getLayoutManager();
            if ((layoutManager != null) && (layoutManager instanceof LinearLayoutManager)) {

                int index = scrollPosition;
                LinearLayoutManager linearLayoutManager =
                        ((LinearLayoutManager) layoutManager);
                int fVisPos = linearLayoutManager.findFirstVisibleItemPosition();
                int lVisPos = linearLayoutManager.findLastVisibleItemPosition();
                visiblePosition = (-1 == index) ? fVisPos : index;
                if (visiblePosition > 0) {
                    scrollPosition = visiblePosition;
                    visiblePosition = (visiblePosition < fVisPos)
                            || (visiblePosition > lVisPos) ? -1 : visiblePosition;
                }
                mLog.debug(buildLogTag("AbstractDataFragment"), "getVisiblePosition, index: %d, "
                        + "fVisPos: %d, lVisPos: %d", visiblePosition, fVisPos, lVisPos);
            }
        }
        return visiblePosition;
    }

    boolean handleLinkedItems(List<DescriptionItem> selectedList, List<DescriptionItem> itemsList) {
        // The selection is used when present, otherwise all items. The method returns true in
        // every case.
        List<DescriptionItem> descriptionItemList = (selectedList != null) ? selectedList : itemsList;
        if (descriptionItemList != null && !descriptionItemList.isEmpty()) {
            if (itemTypeChecker.isGroupingType(query.getTypeOfItem())
                    || itemTypeChecker.isSharedType(query.getTypeOfItem())) {
                processListQuery(descriptionItemList, query);
            } else if ("ALL".equals(query.getTypeOfItem())) {
                int size = descriptionItemList.size();
                if (1 != size) {
                    boolean hasVideoItem = false;
                    boolean hasNonVideoItem = false;
                    for (DescriptionItem item : descriptionItemList) {
                        if (item instanceof SongDescriptionItem) {
                            hasNonVideoItem = true;
                            hasVideoItem = true;
                        } else if ((item instanceof MovieDescriptionItem)
                                || (item instanceof FolderDescriptionItem)) {
                            hasVideoItem = true;
                        }
                        if (hasNonVideoItem) {
                            break;
                        }
                    }
                    if (hasVideoItem) {
                        processListQuery(descriptionItemList, new ListQueryDto("ALL"));
                    } else {
                        if (!shareOperations.createShare(getActivity(), descriptionItemList, new ListQueryDto("ALL"),
                                false, true, null, getMediaIds())) {
                            isSelectionCleared();
                            notifyDataChanged();
                        }
                    }
                } else {
                    DescriptionItem descriptionItem = descriptionItemList.get(0);
                    if (descriptionItem instanceof SongDescriptionItem) {
                        processListQuery(descriptionItemList, new ListQueryDto("ALL"));
                    } else if (descriptionItem instanceof MovieDescriptionItem) {
                        processListQuery(descriptionItemList, new ListQueryDto("ALL"));
                    } else if (descriptionItem instanceof FolderDescriptionItem) {
                        processListQuery(descriptionItemList, new ListQueryDto("ALL"));
                    } else {
                        if (!shareOperations.createShare(getActivity(), descriptionItemList, new ListQueryDto("ALL"),
                                false, true, null, getMediaIds())) {
                            isSelectionCleared();
                            notifyDataChanged();
                        }
                    }
                }
            } else {
                processListQuery(descriptionItemList, query);
            }
        }
        return true;
    }

    void processListQuery(List<DescriptionItem> dataItems, ListQueryDto dto) {

        boolean canShare = true;
        for (DescriptionItem item : dataItems) {
            if (!menuHelper.canShare(item)) {
                canShare = false;
                break;
            }
        }
        // The share is created only when every item can be shared.
        if (canShare && !shareOperations.createShare(getActivity(), dataItems, dto, false, true, null, getMediaIds())) {
            // A false result from createShare clears the selection and reloads the data.
            isSelectionCleared();
            notifyDataChanged();
        }
    }

    /**
     * Same per-item share check as processListQuery, but createShare gets true and false for its
     * two flags where the other paths pass false and true, and it uses the fragment's own query.
     */
    public void handleDownloadList(List<DescriptionItem> selectedItems, List<DescriptionItem> allItems) {

        List<DescriptionItem> descriptionItems = (selectedItems != null) ? selectedItems : allItems;
        if (descriptionItems != null && !descriptionItems.isEmpty()) {
            boolean canShare = true;
            for (DescriptionItem descriptionItem : descriptionItems) {
                if (!menuHelper.canShare(descriptionItem)) {
                    canShare = false;
                    break;
                }
            }
            if (canShare && !shareOperations.createShare(getFragmentActivity(),
                    descriptionItems, this.query, true, false, null, getMediaIds())) {
                isSelectionCleared();
                notifyDataChanged();
            }
        }
    }

    void updateGridActivityState() {

        // The casts are safe because isGridActivity is checked first. Story lists also block
        // paging and hide the bottom menu; assigning to BottomMenuActivity works because
        // GridActivity is a subtype of it.
        if ((isStoryListType() || isSpecificAlbumOrFavorites()) && isGridActivity()) {
            ((GridActivity) getFragmentActivity()).hideHeroImage();
            if (isStoryListType()) {
                BottomMenuActivity activity = (GridActivity) getFragmentActivity();
                activity.viewPager.setScrollBlocked(true);
                activity.hideBottomMenu();
            }
        }
    }

    void updateTitle(String title) {

        // The action bar title changes only on a GridActivity whose arguments carry a group key.
        if (isGridActivity() && getArguments() != null && getArguments().getString("group_description_item_key") != null) {
            ((GridActivity) getFragmentActivity()).setActionBarTitle(title);
        }
    }

    void updateGridBars(boolean hasItems) {

        byte mode = viewMode;
        // View modes 18 and 19 and the specific-album or favorites screens update the hero on a
        // GridActivity; only the two modes also show the story pager.
        if (((19 == mode) || (18 == mode) || isSpecificAlbumOrFavorites()) && isGridActivity()) {
            ((GridActivity) getFragmentActivity()).updateHeroVisibility(hasItems);
            byte currentMode = viewMode;
            if ((19 == currentMode) || (18 == currentMode)) {
                ((GridActivity) getFragmentActivity()).showStoryPagerIfNeeded();
            }
        }
    }

    boolean isGridActivity() {

        return getFragmentActivity() instanceof GridActivity;
    }

    void removeEmptyView() {

        // Nothing happens unless emptyViewShown is set. The view is taken out of the root and the
        // container is emptied, so showEmptyView can build a new one later.
        if (emptyViewShown && emptyView != null) {
            emptyView.setVisibility(View.GONE);
            View mainView = getView();
            if (mainView instanceof ViewGroup) {
                ((ViewGroup) mainView).removeView(emptyView);
            }
            if (emptyViewContainer != null) {
                emptyViewContainer.setVisibility(View.GONE);
                emptyViewContainer.removeAllViews();
            }
            emptyView = null;
            emptyViewShown = false;
        }
    }

    public int getAdapterItemCount() {

        return (descriptionAdapter == null) ? 0 : descriptionAdapter.getPagingCount();
    }

    int getSelectedCount() {

        // The size of the paging items is read as the selection count here and in
        // updateSelectionCount.
        return descriptionAdapter != null ? descriptionAdapter.getPagingItems().size() : 0;
    }

    public boolean isAdapterSelectionEnabled() {

        return descriptionAdapter != null && descriptionAdapter.isSelectionEnabled();
    }

    public List<T> getAdapterItems() {

        return descriptionAdapter != null ? descriptionAdapter.getPagingItems() : null;
    }

    List<String> getAdapterKeys() {

        return descriptionAdapter != null ? descriptionAdapter.getSortKeys() : null;
    }

    public void setSelectionCallback(SelectionListener callback) {

        this.selectionListener = callback;
    }

    public boolean hasSlideShowCallback() {

        return actionMode != null;
    }

    public void setEmbedded(boolean embedded) {

        this.isEmbedded = embedded;
    }

    /**
     * Keeps the new position when the reselected item is still in the adapter. Otherwise a list
     * with exactly one item selects that item, and a list with more or fewer selects -1. For
     * example, a single item at adapter position 1 with the header hidden gives 0. An item that is
     * not found stays at -1 without the header adjustment.
     */
    void updateSelectedPosition(int newSelectedPosition, T itemForReselection) {

        if (descriptionAdapter == null) {
            return;
        }
        if ((itemForReselection != null) && descriptionAdapter.containsItem(itemForReselection)) {
            selectedPosition = newSelectedPosition;
        } else {
            List<T> items = descriptionAdapter != null
                    ? descriptionAdapter.getAllItems() : null;
            boolean isOneItemInList = (items != null) && (1 == items.size());
            if (isOneItemInList) {
                if (descriptionAdapter != null) {
                    int position = descriptionAdapter.getItemPosition(items.get(0));
                    if (-1 != position) {
                        selectedPosition = !descriptionAdapter.isHeaderVisible() ? position - 1 : position;
                    } else {
                        selectedPosition = position;
                    }
                }
            } else {
                selectedPosition = -1;
            }
        }
    }

    public void setFragmentListener(QueryHost listener) {

        this.listener = listener;
    }

    /**
     * The order matters. Data is cleared and the observer unregistered while the adapter is still
     * reachable, and only then is it cleared, dropped, and detached from the RecyclerView.
     */
    protected void releaseAdapter() {

        if (descriptionAdapter != null) {
            descriptionAdapter.onDataCleared();
            if (adapterDataObserver != null) {
                descriptionAdapter.unregisterAdapterDataObserver(adapterDataObserver);
                adapterDataObserver = null;
            }
            descriptionAdapter.clearAdapter();
            descriptionAdapter = null;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        mLog.debug(buildLogTag("AbstractDataFragment"), "onCreate");
        super.onCreate(savedInstanceState);
        lifecycleHelper.setItemLongClickListener(this);
        lifecycleHelper.setItemClickListener(this);
        lifecycleHelper.setLogger(mLog);
        if (getArguments() != null) {
            // A missing key keeps any groupKey already set, and that key is still looked up. A key
            // that is not in the store leaves groupItem null and is only logged.
            String key = getArguments().getString("group_description_item_key");
            if (key != null) {
                groupKey = key;
            } else {
                mLog.debug(buildLogTag("AbstractDataFragment"),
                        "key is null, oldKey: %s", groupKey);
            }

            if (groupKey != null) {
                groupItem = groupDescriptionStore.get(groupKey);
                if (groupItem == null) {
                    mLog.warn(buildLogTag("AbstractDataFragment"), "mGroupDescriptionItem is null,"
                            + " mKeyOfGroupDescriptionItem: %s", groupKey);
                }
            }
            fragmentPosition = getArguments().getInt("fragment_position", -1);
            dataChangeTypeKeys = getArguments().getStringArray("data_change_type_key");
            isPublicShare = getArguments().getBoolean("is_public_share");
        }

        // Created here, together with the item opener presenter, so both exist before any view
        // callbacks run.
        handler = new Handler();
        itemOpener = cursorFactory.createPresenter(this, localFileDao);
        setHasOptionsMenu(true);
        emptyView = null;
    }

    @Override
    public void onDestroy() {

        mLog.debug(buildLogTag("AbstractDataFragment"), "onDestroy");
        super.onDestroy();
        if (permissionController != null) {
            permissionController.clearContext();
            permissionController = null;
        }
        // Pending work is cancelled by the current request's item count. Count 1 cancels delete
        // handlers and count 4 cancels an OpenItemAction; other requests are left as they are.
        if (actionManager.getCurrentRequest() != null) {
            int count = actionManager.getCurrentRequest().getItemCount();
            if (count == 1) {
                if (actionManager.getCurrentRequest() instanceof DeleteActionHandler) {
                    DeleteActionHandler action = (DeleteActionHandler) actionManager
                            .getCurrentRequest();
                    action.cancelPendingRequest();
                } else if (actionManager.getCurrentRequest() instanceof DeleteItemsAction) {
                    DeleteItemsAction action = (DeleteItemsAction) actionManager
                            .getCurrentRequest();
                    action.cancelPending();
                }
            } else if ((count == 4)
                    && actionManager.getCurrentRequest() instanceof OpenItemAction) {
                OpenItemAction action = (OpenItemAction) actionManager.
                        getCurrentRequest();
                action.cancel();
            }
        }
        // The adapter is released and both listeners are dropped, so later callbacks into them are
        // not made.
        releaseAdapter();
        listener = null;
        selectionListener = null;
    }

    @Override
    public void onAttach(Activity activity) {

        if (mLog != null) {
            mLog.debug(buildLogTag("AbstractDataFragment"), "onAttach");
        }
        super.onAttach(activity);
        // Paired with removeListener in onDetach, so share notifications reach the fragment only
        // while it is attached.
        shareNotifier.addListener(this);
    }

    @Override
    public void onDetach() {

        mLog.debug(buildLogTag("AbstractDataFragment"), "onDetach");
        super.onDetach();
        shareNotifier.removeListener(this);
        printShopLauncher.clearCallbacks();
        // After detaching, the print shop helper's callbacks are cleared and the field is set to
        // null.
        printShopLauncher = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        mLog.debug(buildLogTag("AbstractDataFragment"), "onCreateOptionsMenu");
        super.onCreateOptionsMenu(menu, inflater);
        // Needs a menu id and an attached activity. The print shop item is wired with isMenuClick
        // false.
        if ((-1 != optionsMenuId) && (getActivity() != null)) {
            inflater.inflate(optionsMenuId, menu);
            setupPrintShopMenu(menu, false);
        }
    }

    void setupPrintShopMenu(Menu menu, final boolean isMenuClick) {

        // Print shop menu.
        MenuItem item = menu.findItem(R.id.print_shop);
        if (item != null) {
            View actionView = item.getActionView();
            if (actionView != null) {
                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        handlePrintShopClick(isMenuClick, view);
                    }
                });
                TextView hotlistHot = (TextView) actionView.findViewById(R.id.hotlist_hot);
                if (hotlistHot != null) {
                    // For example, hotlistCount 3 shows the badge with "3". A count of 0 makes it
                    // INVISIBLE, so it still takes its space in the layout.
                    if (hotlistCount == 0) {
                        hotlistHot.setVisibility(View.INVISIBLE);
                    } else {
                        hotlistHot.setVisibility(View.VISIBLE);
                        hotlistHot.setText(Integer.toString(hotlistCount));
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {

        mLog.debug(buildLogTag("AbstractDataFragment"), "onResume");
        super.onResume();
        // A new GestureDetector is built on each resume for the current activity, and only when
        // the list view exists; onPause removes it again.
        if (recyclerView != null) {
            lifecycleHelper.setDragSelectionListener(this);
            gestureDetector = new GestureDetector(getActivity(), gestureListener);
            recyclerView.addOnItemTouchListener(itemTouchListener);
        }
        FragmentActivity activity = getActivity();
        // Asks the print shop helper for the cart count each time the fragment resumes.
        printShopLauncher.fetchCartCount(getActivity(), new FragmentCountCallback(this, activity));
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        mLog.debug(buildLogTag("AbstractDataFragment"), "onPrepareOptionsMenu");
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onPause() {

        mLog.debug(buildLogTag("AbstractDataFragment"), "onPause");
        super.onPause();
        // Reset the temporary fields managed by the various callbacks.
        if (recyclerView != null) {
            recyclerView.removeOnItemTouchListener(itemTouchListener);
            gestureDetector = null;
        }
    }

    /**
     * Only adapters of type AbstractDescriptionItemAdapter get the hint; recyclerView must be set.
     */
    protected void scrollAdapterHorizontally(float distanceX) {

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof AbstractDescriptionItemAdapter) {
            AbstractDescriptionItemAdapter descriptionItemAdapter = ((AbstractDescriptionItemAdapter) adapter);
            descriptionItemAdapter.setScrollDirection(distanceX);
        }
    }

    protected void scrollAdapterVertically(float distanceY) {

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof AbstractDescriptionItemAdapter) {
            AbstractDescriptionItemAdapter descriptionItemAdapter = ((AbstractDescriptionItemAdapter) adapter);
            descriptionItemAdapter.setScrollVelocity(distanceY);
        }
    }

    protected void disallowSlideShow(Menu menu) {

        if (getActivity() != null) {
            ((BaseActivity) getActivity()).disallowCreateSlideShowIfNeeded(menu);
        }
    }

    /**
     * The scroll is skipped without a list view, and the full redraw happens only when asked for
     * and an adapter exists.
     */
    void scrollToPosition(int scrollToPosition, boolean notifyDataSet) {

        mLog.debug(buildLogTag("AbstractDataFragment"), "scrollToPosition: %d", scrollToPosition);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(scrollToPosition);
        }
        if (notifyDataSet && descriptionAdapter != null) {
            descriptionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The runnable is reused. runOnUiThread runs it at once on the UI thread and posts it from any
     * other thread.
     */
    void invalidateOptionsMenu() {

        mLog.debug(buildLogTag("AbstractDataFragment"), "invalidateOptionsMenu");
        Activity act = getActivity();
        if (act instanceof AppCompatActivity) {
            if (optionsMenuRunnable == null) {
                optionsMenuRunnable = new InvalidateOptionsRunnable(this, (AppCompatActivity) act);
            }
            act.runOnUiThread(optionsMenuRunnable);
        }
    }

    public boolean hasEmptyView() {

        return emptyViewShown;
    }

    /**
     * The size limit is checked first and shows a not-eligible dialog when exceeded.
     * GALLERY_ALBUMS selections go through the album progress dialog; others open through
     * openItemsWithGroupKey. A null or empty list does nothing.
     */
    public void handleSelectedItems(final List<DescriptionItem> selectedList) {

        FragmentActivity activity = getActivity();
        if (selectedList != null) {

            if (exceedsMaxSelection(selectedList)) {
                actionHandler.showNotEligibleDialog(R.string.warning_max_items_Selected,
                        R.string.max_items_selected, null,
                        activity, getCurrentTypeOfItem(), this);
            } else if (selectedList.size() > 0) {
                String queryType = query.getTypeOfItem();
                boolean isAlbum = "GALLERY_ALBUMS".equalsIgnoreCase(queryType);
                if (isAlbum) {
                    showAlbumActionDialog(activity, selectedList);
                } else {
                    List<DescriptionItem<LinkItem>> descriptionItemList = new ArrayList<>();
                    for (DescriptionItem item : selectedList) {
                        descriptionItemList.add(item);
                    }
                    openItemsWithGroupKey(descriptionItemList, activity);
                }
            }
        }
    }

    /**
     * Same limit check as handleSelectedItems, but the album path is taken whatever the query
     * type.
     */
    protected void showDialogIfWithinLimit(Activity activity, List<DescriptionItem> selectedList) {

        if (exceedsMaxSelection(selectedList)) {
            actionHandler.showNotEligibleDialog(R.string.warning_max_items_Selected,
                    R.string.max_items_selected, null,
                    activity, getCurrentTypeOfItem(), this);
        } else {
            showAlbumActionDialog(activity, selectedList);
        }
    }

    public void resolveAlbumItems(List<DescriptionItem> descriptionItemList, Dialog dialog, Activity activity) {

        actionManager.resolveDownloadItems(descriptionItemList, new com.bridato.syncdrive.android.ui.gui.fragments.DataCallback(this, dialog, activity));
    }

    /**
     * Returns true whenever itemTypeChecker says this level handles back, even when selection was
     * already off. Turning selection off here changes only the adapter flag, without a redraw.
     */
    public boolean handleBackPressed() {

        QueryDto currentQuery = query;
        if (currentQuery != null && itemTypeChecker.shouldHandleBack(isRootLevel, currentQuery.getTypeOfItem())) {
            if (isAdapterSelectionEnabled()) {
                if (descriptionAdapter != null) {
                    descriptionAdapter.setSelectionEnabled(false);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onValidated(int contextItemId, DescriptionItem descriptionItem, Object responseObject) {

        mLog.debug(buildLogTag("AbstractDataFragment"), "onContainsLocalCache");
        handleContextAction(contextItemId, descriptionItem);
        // The validator reference is dropped after its callback, so the next open or download
        // creates a new one.
        localCacheValidator = null;
    }

    @Override
    public void onNotCached(int contextItemId, DescriptionItem descriptionItem, Object responseObject) {
        mLog.debug(buildLogTag("AbstractDataFragment"), "onNoLocalCache");
        if (getActivity() != null) {
            // Compares the size in KB with the transcode limit. For example, a 5 MB item is 5120
            // KB; against a 4096 limit an open continues and other actions report the item as too
            // large. A smaller item reports the missing transcode.
            if (descriptionItem.getSize() / 1024L >= mApiConfigManager.getTranscodeSizeLimitKb()) {
                if (contextItemId == R.id.context_open) {
                    handleContextAction(contextItemId, descriptionItem);
                } else {
                    activityLauncher.showSongTooLargeError(descriptionItem);
                }
            } else {
                activityLauncher.showTranscodeMissingError(descriptionItem);
            }
        }
        localCacheValidator = null;
    }

    public void addSelectedToSelveTro(final boolean isCheckingSelveTroLimit) {

        if (descriptionAdapter == null) {
            mLog.debug(buildLogTag("AbstractDataFragment"), "performAddToSelveTro, mDescriptionItemAdapter is null!");
            return;
        }
        List<DescriptionItem<LinkItem>> descriptionItemList = new ArrayList<>();
        for (DescriptionItem item : getDescriptionItems()) {
            descriptionItemList.add(item);
        }
        // The change is tagged with the item count before the list is sent on. With the limit
        // check, the helper may reduce the list and its callback adds the result; without it the
        // items are added directly.
        selveTroHelper.tagSelveTroChange(isCheckingSelveTroLimit, descriptionItemList.size());
        if (isCheckingSelveTroLimit) {
            selveTroHelper.handleSelection(getActivity(), descriptionItemList, dialogHelper,
                    new DataCallback() {
                        @Override
                        public void onSuccess(Object result) {

                            addItemsToSelveTro((List) result, true);
                        }
                    });
        } else {
            addItemsToSelveTro(descriptionItemList, isCheckingSelveTroLimit);
        }
    }

    public void performDownload(final List<DescriptionItem> descriptionItems) {

        if (descriptionAdapter == null) {
            mLog.debug(buildLogTag("AbstractDataFragment"), "performDownload, mDescriptionItemAdapter is null!");
            return;
        }
        sendDownloadAnalytics(descriptionItems, new ArrayMap<String, String>());
        // Analytics are sent before any download. Query-based types download through a built
        // query, and others download one item or many. An empty list for other types downloads
        // nothing, but the data is still reloaded.
        if (itemTypeChecker.isQueryBased(query.getTypeOfItem()) && !descriptionItems.isEmpty()) {
            ListQueryDto dto = itemTypeChecker.buildQueryDto(descriptionItems);
            actionManager.downloadQuery(dto, false, false);
        } else if (1 < descriptionItems.size()) {
            actionManager.downloadItems(descriptionItems, false, false);
        } else if (1 == descriptionItems.size()) {
            actionManager.downloadItem(descriptionItems.get(0), false, false);
        }
        notifyDataChanged();
    }

    protected void handleSlideShowResult(Intent data) {

        // Only a true flag is written; a false result leaves any earlier stored value unchanged.
        boolean isSlideShowAlbumCreated = data.getBooleanExtra(keyProvider.getFlagKey(), false);
        if (isSlideShowAlbumCreated) {
            settingsStore.putBoolean("isSlideShowAlbumCreated", true);
        }
    }

    /**
     * Does nothing here; subclasses override it for menu-started and selection-based print shop
     * links.
     */
    protected void launchDeepLinkUnfetched(String uriString, String category, int limit) {
    }

    @Override
    public void onDeepLink(String uriString, String category, int limit) {

        mLog.debug(buildLogTag("AbstractDataFragment"), "launchDeepLink");
        // The print shop opens directly only when the click did not come from the menu and nothing
        // is selected.
        if (!deepLinkPending && getSelectedCount() <= 0) {
            launchPrintShop(uriString, category, limit);
        } else {
            launchDeepLinkUnfetched(uriString, category, limit);
        }
    }

    /**
     * With deleteEnabled, the items are marked deleted and removed from the current group through
     * a group update request. Otherwise they go through the delete confirmation with
     * queryLocation. Nothing happens without an activity.
     */
    void deleteItems(ArrayList<DescriptionItem> deletedItems, boolean deleteEnabled, int xpos, String queryLocation) {

        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (deleteEnabled) {
                for (DescriptionItem item : deletedItems) {
                    item.setDeleted(true);
                }
                prepareGroupSelection();
                Bundle bundle = mBundleHelperProvider.get()
                        .buildGroupItemsBundle(getCurrentTypeOfItem(), deletedItems, groupItem, 0, xpos, true);
                ActionRequest removeAction = removeDialogFactory
                        .create(activity, groupItem, true);
                actionManager.setCurrentRequest(removeAction);
                actionManager.getCurrentRequest().execute(bundle, AbstractDataFragment.this);
            } else {
                Bundle bundle = mBundleHelperProvider.get().buildDeleteBundle(deletedItems,
                        queryLocation, true);
                ActionRequest deleteAction = deleteConfirmFactory.create(activity);
                actionManager.setCurrentRequest(deleteAction);
                actionManager.getCurrentRequest().execute(bundle, AbstractDataFragment.this);
            }
        }
    }

    /**
     * Goes through handleItemContextAction, so the permission check and transcode handling apply.
     */
    void deleteItem(DescriptionItem item, int adapterPosition) {

        handleItemContextAction(R.id.context_delete, item, adapterPosition);
    }

    void removeItem(DescriptionItem item, int adapterPosition) {

        handleItemContextAction(R.id.context_remove, item, adapterPosition);
    }

    /**
     * The visitor's group is cleared first, then reloaded from the store by key. A found group is
     * stored again under a freshly built key, so groupKey matches the group that is current now.
     */
    void prepareGroupSelection() {

        descriptionFilesVisitor.setGroup(null);
        if (groupKey != null) {
            groupItem = groupDescriptionStore.get(groupKey);
        }
        if (groupItem != null) {
            descriptionFilesVisitor.setGroup(groupItem);
            groupKey = groupDescriptionStore.buildKey(groupItem);
            groupDescriptionStore.add(groupKey, groupItem);
        }
    }

    protected void prepareMenuItems(final Menu menu) {

        // The search item stays only for the listed types and is hidden for every other query
        // type.
        if ((!itemTypeChecker.isRepositoryType(query.getTypeOfItem()))
                && (!itemTypeChecker.isSharedType(query.getTypeOfItem()))
                && (!itemTypeChecker.isPhotoType(query.getTypeOfItem()))
                && (!"REPOSITORY".equals(query.getTypeOfItem()))
                && (!itemTypeChecker.isPlaylistType(query.getTypeOfItem()))
                && (!itemTypeChecker.isDocumentType(query.getTypeOfItem()))
                && (!"ALL".equals(query.getTypeOfItem()))
                && (!"PLAYLISTS".equals(query.getTypeOfItem()))
                && (!"GALLERY_STORIES".equals(query.getTypeOfItem()))) {
            menuHelper.hideItem(menu, R.id.search);
        }
    }

    void updateSelectionCount(ActionMode actionMode) {

        if (actionMode != null) {
            int selectedCnt = 0;
            if (descriptionAdapter != null) {
                final List<T> items = descriptionAdapter.getPagingItems();
                if (items != null) {
                    selectedCnt = items.size();
                }
            }

            // The custom view is the TextView set in onCreateActionMode. The count is also stored
            // as the tag that onActionItemClicked checks.
            TextView textView = (TextView) actionMode.getCustomView();
            textView.setText(getString(R.string.selected_format, selectedCnt));
            actionMode.setTag(selectedCnt);
        }
    }

    @Override
    public void onRequestProgress(ActionRequest action, int current) {

    }

    @Override
    public boolean canStartRequest(ActionRequest request) {

        mLog.debug(buildLogTag("AbstractDataFragment"),
                "actionPerformed(), action.getBundle(): %s", request.getBundle());
        // The freeze flag and the current request are cleared, and delayedDismiss and
        // favoriteChanged are reset, before the request is dispatched by its item count. Counts
        // without a case return false.
        reload();
        actionManager.setCurrentRequest(null);
        if (request.getBundle() != null) {
            delayedDismiss = request.getBundle().getBoolean("delayed_dismiss_dialog", false);
        }
        favoriteChanged = false;
        switch (request.getItemCount()) {
            case 1:
                return handleRefreshAction(request);
            case 2:
                return handleSaveAction(request);
            case 7:
                // A TypedAction with a linked item finishes its context action directly. Otherwise
                // a validator checks the local cache, and the answer arrives in onValidated or
                // onNotCached. With no break, this case falls through to case 3 and returns true.
                if (request instanceof OpenTranscodedItemAction.TypedAction) {
                    OpenTranscodedItemAction.TypedAction openItemAction = (OpenTranscodedItemAction.TypedAction) request;

                    DescriptionItem item = openItemAction.getItem();
                    int contextItem = openItemAction.getIndex();
                    if (item != null) {
                        if (item.getLinkFound()) {
                            handleContextAction(contextItem, item);
                        } else if (getActivity() != null) {
                            localCacheValidator = localCacheValidatorFactory.create(this, contextItem, localFileDao);
                            localCacheValidator.validateItem(item);
                        }
                    }
                }
            case 3:
                return true;
            case 10:
                // Count 10 is cast to UpdatePlaylistsAlbumsAction; adding, as opposed to deleting,
                // also sends album feedback.
                UpdatePlaylistsAlbumsAction action = (UpdatePlaylistsAlbumsAction) request;
                if (!action.isDeleting()) {
                    feedbackTracker.sendFeedback("ADD_PICTURE_TO_ALBUM");
                }
                return handleAddToAlbumAction(request);
            case 13:
                feedbackTracker.sendFeedback("NEW_ALBUM");
                feedbackTracker.sendFeedback("ADD_PICTURE_TO_ALBUM");
                return handleAddAlbumAction(request);
            case 14:
                favoriteChanged = true;
                return handleSetPhotoAction(request);
            case 15:
                return handleCollageAction(request);
            case 17:
                return handleShareAction(request);
            case 18:
                return handleDeleteAction(request);
        }
        return false;
    }

    @Override
    public boolean canCancelRequest(ActionRequest request) {

        mLog.debug(buildLogTag("AbstractDataFragment"), "actionError");
        reload();
        return handleActionError(request);
    }

    boolean handleMenuItem(MenuItem item, DescriptionItem descriptionItem, int position) {

        return handleItemContextAction(item.getItemId(),
                descriptionItem, position);
    }

    boolean canOpenItem(DescriptionItem item) {

        // Runs the same permission check as the open action, including starting a transcode
        // request when needed.
        return checkItemPermission(R.id.context_open, item);
    }

    @Override
    public void onError(Exception e) {

        mLog.error(buildLogTag("AbstractDataFragment"), "UpdateStoryNameTask.Callback.onError()", e);
    }

    @Override
    public void onUpdated(String storyId, String newTitle) {

        // Updates the title, the renamed title of the cached story, and broadcasts the story
        // completion intent, in that order.
        mLog.debug(buildLogTag("AbstractDataFragment"), "UpdateStoryNameTask.Callback.onUpdated(%s, %s)", storyId, newTitle);
        updateTitle(newTitle);
        StoryDescriptionItem story = localStoryStore.getItem(storyId);
        if (story != null) {
            story.setRenamedTitle(newTitle);
        }
        Intent intent = alarmIntents.getStoryCompletionIntent();
        eventBus.getBroadcastManager().sendBroadcast(intent);
    }

    public void renameStory(StoryDescriptionItem storyDescriptionItem, String newName) {

        // For example, "  Trip  " becomes "Trip", and a null or all-blank name falls back to
        // storyNamer's display name. The task then gathers the story's items and builds an album
        // with that title.
        String newStoryTitle = "";
        if (newName != null) {
            newStoryTitle = newName.trim();
        }
        if (newStoryTitle.isEmpty()) {
            newStoryTitle = storyNamer.getStoryDisplayName(storyDescriptionItem);
        }
        new GetStoryItemsTask(mLog, dispatcherProvider, storyAlbumCreator, descriptionItemProvider,
                storyDescriptionItem, newStoryTitle, this).execute();
    }

    /**
     * Collects a story's items on a background dispatcher, then creates an album from them on
     * completion. The fragment is passed in explicitly and used for the activity and for clearing
     * the selection.
     */
    class GetStoryItemsTask extends BackgroundTask {

        protected final String logTag = GetStoryItemsTask.class.getSimpleName();

        final Logger log;

        final AlbumCreator albumCreator;

        final DescriptionItemLoader itemLoader;

        final StoryDescriptionItem story;

        final String title;

        final AbstractDataFragment<T> fragment;

        GetStoryItemsTask(Logger log, DispatcherProvider dispatcherProvider, AlbumCreator albumCreator,
                DescriptionItemLoader itemLoader, StoryDescriptionItem story, String title,
                AbstractDataFragment<T> fragment) {

            super(dispatcherProvider);
            this.log = log;
            this.albumCreator = albumCreator;
            this.itemLoader = itemLoader;
            this.story = story;
            this.title = title;
            this.fragment = fragment;
        }

        @Override
        public Object doInBackground() {

            log.debug(logTag, "GetStoryDescriptionItems.doInBackground");
            ArrayList list = new ArrayList<>();
            // Items from the story's media ids come first, followed by any smart-album items
            // loaded by story id; either part may be empty.
            List<String> storyMediaIdList = story.getStoryMediaIdList();
            if (!storyMediaIdList.isEmpty()) {
                list.addAll(itemLoader.constructDescriptionItemsFromMediaItems(storyMediaIdList));
            }
            List<DescriptionItem> storyItems = itemLoader.loadSmartAlbumDescriptionItems(story.getStoryId());
            if (storyItems != null && !storyItems.isEmpty()) {
                list.addAll(storyItems);
            }
            return list;
        }

        @Override
        public void onPostExecute(Object result) {

            List list = (List) result;
            log.debug(logTag, "GetStoryDescriptionItems.onPostExecute");
            // The album is created with this fragment as callback, and the selection is cleared
            // afterwards whatever the outcome.
            albumCreator.createAlbum(list, title, fragment.getFragmentActivity(), true, true, fragment, "Cloud");
            fragment.clearSelectionState();
        }
    }
}
