package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.PathListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncRequest;
import com.bridato.syncdrive.android.ui.adapters.AbstractDescriptionItemAdapter;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.views.album.AlbumHeaderView;
import com.bridato.syncdrive.android.ui.gui.widget.SquareGridLayoutManager;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.minonia.android.features.albumhandler.model.payload.AlbumAction;
import com.minonia.android.features.albumhandler.model.payload.AlbumType;
import com.minonia.android.features.albumhandler.view.AlbumHandlerActivity;
import com.minonia.android.features.sortandfilter.view.SortAndFilterActivity;
import com.tracfone.simple.cloud.R;

import app.contentview.ContentCallback;
import app.contentview.ContentFrame;
import app.contentview.ItemOpener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

/**
 * Lists the items of one data class (pictures, videos, songs, documents, ...) for the query built
 * from the "adapter_type" argument. Activities host it directly; AllTabFragment and
 * SongListFragment extend it.
 */
public class DataViewFragment extends AbstractDataFragment<DescriptionItem>
        implements View.OnTouchListener, ContentCallback, DescriptionListener {

    static final String LOG_TAG = "DataViewFragment";

    /** How long a vault sync started from this screen may run before it is reported stopped. */
    static final long VAULT_SYNC_TIMEOUT_MS = 60000L;

    // Set by FragmentMemberInjector. Its viewUtil, searchHelper, fileActionFactory,
    // filterStateManager, playNowLauncher, playNowTaskFactory, albumHeaderSource and mediaTaskFactory
    // are not read here and wait for their classes.
    com.bridato.syncdrive.android.ui.util.AlbumPickerHelper albumPickerHelper;
    com.bridato.syncdrive.android.model.content.FileUriHelper pickedItemIntentFactory;
    com.minonia.android.features.familyshare.FamilyShareDialogs familyShareManager;
    com.minonia.android.callback.view.ItemsProvider itemsProvider;
    com.bridato.syncdrive.android.model.util.ConverterUtil converterUtil;
    com.minonia.android.hints.ui.model.MediaActionsHandler mediaActionsHandler;
    com.bridato.syncdrive.android.ui.util.BackupSyncController backupSyncController;
    com.minonia.syncdrive.android.image.ImageLoader imageLoader;
    com.minonia.android.features.privatefolder.PrivateFolderActions privateFolderHelper;
    app.album.cache.GalleryIntentBuilder galleryIntentBuilder;
    BatteryState batteryState;
    com.bridato.syncdrive.android.model.util.MessageLooperThread messageLooperThread;
    com.minonia.android.album.rename.GroupDialogFactory groupDialogFactory;
    VaultSyncManager vaultSyncManager;
    app.permission.base.LocalBroadcastHelper broadcastManager;
    com.bridato.syncdrive.android.model.transport.http.RequestBuilder transportHelper;
    com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncRequestFactory vaultSyncHelper;
    com.bridato.syncdrive.android.ui.cast.SlideCastDataLoader slideCastLoader;
    com.bridato.syncdrive.android.ui.util.AlbumDialogHelperFactory albumDialogHelper;
    app.details.DescriptionFilesVisitorFactory descriptionFilesVisitorFactory;
    com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DialogTaskFactory dialogTaskFactory;
    com.bridato.syncdrive.android.ui.adapters.DescriptionItemAdapterFactory adapterFactory;
    com.minonia.android.features.familyshare.FamilyShareAnalytics familyShareAnalytics;
    com.minonia.android.features.familyshare.FamilyShareDialogs familyShareHelper;
    com.minonia.android.atp.auth.AtpAuthService atpAuthService;
    Provider<List<com.minonia.android.callback.view.ItemsProvider>> itemsProvidersProvider;
    Provider<List<com.minonia.android.callback.view.ItemsProvider>> additionalItemsProvidersProvider;
    com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.FavoriteActionFactory favoriteActionFactory;
    public com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UpdatePlaylistsAlbumsActionFactory albumDeleteFactory;
    public com.minonia.android.gallery.filter.GalleryFilterHelper galleryFilterHelper;
    Provider<com.bridato.syncdrive.android.model.util.PlayNowHandler> playNowHandlerProvider;

    // The same injected helpers under the names this class and its subclasses use; set in onCreate.
    DialogFactory dialogFactory;
    FontCache fontProvider;
    ItemOpener itemActionHandler;

    /** The adapter's view mode, from "adapter_view_mode". */
    int adapterConfig;

    /** Answers whether selection mode is on; this fragment's own QueryHost view of it. */
    protected QueryHost selectionHelper = this;

    View rootView;
    TextView noResultsView;
    RecyclerView.AdapterDataObserver dataObserver;
    Handler uiHandler;
    ContentFrame emptyViewProvider;
    VaultSyncRequest vaultSyncRequest;

    boolean mIsPicker;
    boolean mIsPickerForGetContent;
    /** From "auto_init_data_on_create": build the adapter in onCreateView. */
    boolean autoInitData;
    /** Opened in action mode: a long press adds to the current selection instead of restarting it. */
    boolean keepSelection;
    boolean progressDialogShown;
    /** Item count handed to headers; from "number_of_elements". */
    int numberOfElements;
    String adapterType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiHandler = new Handler(Looper.getMainLooper());
        dialogFactory = dialogHelper;
        fontProvider = fontCache;
        itemActionHandler = itemOpener;
        Bundle args = getArguments();
        if (args != null) {
            adapterType = args.getString("adapter_type");
            if (args.containsKey("myfiles_path")) {
                // A folder's list: the query names the folder whose content it loads.
                PathListQueryDto pathQuery = new PathListQueryDto();
                pathQuery.setTypeOfItem(adapterType);
                pathQuery.setPath(args.getString("myfiles_path"));
                query = pathQuery;
            } else {
                query = new ListQueryDto(adapterType);
            }
            viewMode = args.getByte("fragment_item_type", (byte) 0);
            viewModeDefault = args.getByte("adapter_view_mode", viewModeDefault);
            adapterConfig = viewModeDefault;
            query.setFragmentItemType(viewMode);
            query.setPageSize(40);
            if ("GALLERY".equals(adapterType)) {
                applySavedSort();
            }
            if (args.containsKey("filter_uid")) {
                query.setFilterUid(args.getString("filter_uid"));
            }
            if (args.containsKey("repository")) {
                query.setRepoName(args.getString("repository"));
            }
            // An album item without an artist hands on "" (its empty author): the album alone.
            query.setArtistName(android.text.TextUtils.isEmpty(args.getString("artist_name")) ? null : args.getString("artist_name"));
            query.setGenreName(args.getString("genre_name"));
            query.setCollectionName(args.getString("collection_name"));
            query.setAlbumName(args.getString("playlist_name"));
            query.setForFamilyShare(args.getBoolean("family_share"));
            query.setForPrivateRepo(args.getBoolean("private_folder"));
            // No resource (0, what AllFilesActivity hands on when its intent names none) is no menu.
            optionsMenuId = args.getInt("options_menu_res_id", 0) == 0 ? -1 : args.getInt("options_menu_res_id");
            autoInitData = args.getBoolean("auto_init_data_on_create", false);
            // Selection stays as setSelectionEnabled left it unless long click is switched off.
            if (args.getBoolean("lonk_click_disabled", false)) {
                isSelectionEnabled = false;
                lifecycleHelper.setItemLongClickListener(null);
            }
            isMultiSelectMode = args.getBoolean("is_action_mode_activated");
            keepSelection = isMultiSelectMode;
            numberOfElements = args.getInt("number_of_elements", 0);
            mIsPicker = args.getBoolean("is_picker");
            mIsPickerForGetContent = args.getBoolean("is_picker_for_get_content");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLog.d(buildLogTag(LOG_TAG), "onCreateView");
        // Without a container there is nothing to attach to.
        if (container == null) {
            return null;
        }
        layoutInflater = inflater;
        rootView = inflater.inflate(R.layout.data_view, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setOnTouchListener(this);
        recyclerView.setLayoutManager(createLayoutManager());
        if (emptyViewProvider != null) {
            ViewGroup header = (ViewGroup) rootView.findViewById(R.id.headerPlaceholder);
            if (emptyViewProvider.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyViewProvider.getParent()).removeView(emptyViewProvider);
            }
            header.addView(emptyViewProvider);
        }
        if ("GALLERY_ALBUMS".equals(adapterType)) {
            // The albums list heads with the graph's sticky albums (favorites, print folder, screenshots).
            List<com.minonia.android.callback.view.ItemsProvider> headers = new ArrayList<>(itemsProvidersProvider.get());
            headers.addAll(additionalItemsProvidersProvider.get());
            AlbumHeaderView albumHeaders = new AlbumHeaderView(getActivity(), null);
            albumHeaders.setHeaders(headers, mIsPicker);
            ((ViewGroup) rootView.findViewById(R.id.headerPlaceholder)).addView(albumHeaders);
        }
        onCreateExtraViews(inflater, rootView);
        noResultsView = (TextView) inflater.inflate(R.layout.empty_view, null);
        noResultsView.setTypeface(fontProvider.getTypeface("RobotoRegular.ttf"));
        // The adapter is built here with auto-init, or rebound when it survived a view rebuild.
        if (autoInitData || descriptionAdapter != null) {
            setEmptyView(rootView);
        }
        refreshActionModeIfNeeded();
        return rootView;
    }

    /**
     * View modes 1 and 2 are square grids of at least R.dimen.grid_size cells, every other mode a
     * vertical list.
     */
    RecyclerView.LayoutManager createLayoutManager() {
        if (1 == viewModeDefault || 2 == viewModeDefault) {
            int minCellSize = (int) getResources().getDimension(R.dimen.grid_size);
            int spacing = (int) getResources().getDimension(R.dimen.grid_spacing);
            return new SquareGridLayoutManager(getActivity(), minCellSize, spacing);
        }
        return new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
    }

    /** Hook for extra views under the list header; SongListFragment adds its album art here. */
    protected void onCreateExtraViews(LayoutInflater inflater, View root) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        notifyIfEmpty();
    }

    @Override
    public void onDestroy() {
        if (vaultSyncRequest != null) {
            vaultSyncRequest.cancel();
            vaultSyncRequest = null;
        }
        super.onDestroy();
        rootView = null;
        noResultsView = null;
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Builds the adapter for the query once, registers the data observer and binds the list; a
     * second call only re-attaches the existing adapter to the (new) list.
     */
    @Override
    protected void setEmptyView(View view) {
        mLog.d(buildLogTag(LOG_TAG), "initData");
        if (query == null || getActivity() == null || recyclerView == null) {
            return;
        }
        if (descriptionAdapter == null) {
            descriptionAdapter = adapterFactory.createAdapter(this, recyclerView, query, true, adapterConfig, true);
            setFileTypeIcon();
            if (dataObserver == null) {
                createDataObserver();
            }
            descriptionAdapter.registerAdapterDataObserver(dataObserver);
        } else {
            descriptionAdapter.attachListener(this, recyclerView);
        }
        if (!isSelectionEnabled) {
            descriptionAdapter.setSelectionEnabled(false);
        }
        recyclerView.setAdapter(descriptionAdapter);
        registerScrollListener(descriptionAdapter);
        registerForContextMenu(recyclerView);
        int itemTotal = descriptionAdapter.getItemTotal();
        if (itemTotal > 0) {
            updateTitleCount(itemTotal);
        }
        if (showTabletUI() && isPathListQuery(query)) {
            setupPathHeader(view, layoutInflater);
        }
    }

    /** Shows the empty state when the adapter ends up empty and removes it again once items come. */
    void createDataObserver() {
        dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                onAdapterDataChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onAdapterDataChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onAdapterDataChanged();
            }
        };
    }

    void onAdapterDataChanged() {
        if (descriptionAdapter == null || getView() == null) {
            return;
        }
        boolean hasItems = descriptionAdapter.getItemCount() > descriptionAdapter.getHeaderCount();
        if (hasItems) {
            removeEmptyView();
        } else if (!emptyViewShown) {
            showEmptyView(descriptionAdapter.getEmptyMessage());
            emptyViewShown = true;
        }
        updateSearchResultLabel(descriptionAdapter.getPagingCount());
        updateGridBars(hasItems);
    }

    /** Lets the click helper follow drags and taps on the list. */
    void registerScrollListener(AbstractDescriptionItemAdapter<DescriptionItem, ?> adapter) {
        lifecycleHelper.setRecyclerView(recyclerView);
        adapter.setItemListener(lifecycleHelper);
    }

    /** Labels the no-results view with the list's item type, e.g. "Photos". */
    void setFileTypeIcon() {
        if (noResultsView != null && query != null) {
            noResultsView.setText(fileTypeHelper.getItemTypeDescription(query.getTypeOfItem()));
        }
    }

    /** Puts the item count after the screen title, e.g. "Songs (12)". */
    void updateTitleCount(int count) {
        if (isGridActivity()) {
            CharSequence title = getTitle();
            if (title != null) {
                updateTitle(title + " (" + count + ")");
            }
        }
    }

    boolean isPathListQuery(QueryDto queryDto) {
        return queryDto instanceof PathListQueryDto;
    }

    /** Tablet path header: the current folder path above the list. */
    void setupPathHeader(View view, LayoutInflater inflater) {
        if (view == null || !(query instanceof PathListQueryDto)) {
            return;
        }
        ViewGroup header = (ViewGroup) view.findViewById(R.id.headerPlaceholder);
        if (header != null) {
            header.removeAllViews();
            TextView path = (TextView) inflater.inflate(R.layout.empty_view, header, false);
            path.setText(((PathListQueryDto) query).getRepoName());
            header.addView(path);
        }
    }

    /** True while the adapter is loading its next page or reloading. */
    boolean isRefreshing() {
        return descriptionAdapter != null && descriptionAdapter.isPaging();
    }

    public boolean isSelectionEnabled() {
        return isSelectionEnabled;
    }

    /** Redraws rows start..end inclusive, e.g. 3..7 is five rows from 3. */
    void notifyItemRange(int start, int end) {
        if (descriptionAdapter != null && start <= end) {
            descriptionAdapter.notifyItemRangeChanged(start, end - start + 1);
        }
    }

    /** Rebinds an empty adapter so its empty state is drawn for the new configuration. */
    void notifyIfEmpty() {
        if (descriptionAdapter != null && descriptionAdapter.getItemCount() == 0) {
            descriptionAdapter.notifyDataSetChanged();
        }
    }

    /** Opens the action mode for a long-pressed row and updates the selection count. */
    void startActionModeForItem(RecyclerView parent, View view, int position, long id) {
        selectedPosition = position;
        startActionMode();
        updateSelectionCount(actionMode);
    }

    /** Opens the item, or plays it when it is a song or video, through the item opener. */
    void openOrPlay(int position, DescriptionItem item) {
        item.setContentNumber(position);
        openItem(item);
    }

    /**
     * In selection mode a tap toggles the row and is consumed; otherwise it is left to open the
     * item.
     */
    protected boolean handleSelection(View view, DescriptionItem item, int position) {
        return toggleItemSelection(view, item, position);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        if (getActivity() == null || descriptionAdapter == null || isRefreshing()) {
            return;
        }
        DescriptionItem item = descriptionAdapter.getItemOrNull(position);
        if (item == null) {
            return;
        }
        // The album picker answers with the tapped album.
        if (mIsPicker && item instanceof GroupDescriptionItem) {
            albumPickerHelper.returnGroupResult((GroupDescriptionItem) item, getActivity());
        } else if (handleSelection(view, item, position)) {
            updateSelectedPosition(position, item);
            finishActionMode();
            updateSelectionCount(actionMode);
        } else if (checkItemPermission(R.id.context_open, item)) {
            openOrPlay(position, item);
        }
    }

    @Override
    public void onItemLongClick(RecyclerView parent, View view, int position, long id) {
        // In picker mode a long press acts as a tap.
        if (mIsPicker) {
            onItemClick(parent, view, position, id);
            return;
        }
        if (mIsPickerForGetContent || descriptionAdapter == null) {
            return;
        }
        DescriptionItem item = descriptionAdapter.getItemOrNull(position);
        if (item == null) {
            return;
        }
        if (!keepSelection) {
            finishActionModeAndReset();
        }
        showSelection(true);
        descriptionAdapter.setItemChecked(item, true);
        item.setContentNumber(position);
        descriptionAdapter.notifyItemChanged(position);
        startActionModeForItem(parent, view, position, id);
        if (isSelectionEnabled()) {
            lifecycleHelper.startDragSelection(position);
        }
    }

    /** Drag selection: rows start..end are set to the given state. */
    @Override
    public void onSelectionChanged(RecyclerView parent, int start, int end, boolean selected) {
        if (!isAdapterSelectionEnabled()) {
            return;
        }
        for (int i = start; i <= end; i++) {
            DescriptionItem item = descriptionAdapter.getItemOrNull(i);
            if (item != null) {
                descriptionAdapter.setItemChecked(item, selected);
            }
        }
        notifyItemRange(start, end);
        updateSelectionCount(actionMode);
    }

    /** A touch on the list closes the soft keyboard (e.g. left open by search); the list still gets the touch. */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (MotionEvent.ACTION_DOWN == motionEvent.getAction() && view != null && getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        return false;
    }

    /** The reset-filter button of the empty state clears the filter and reloads. */
    @Override
    public void onClick(View view) {
        if (query != null) {
            query.setFilterApplied(false);
            query.setFilterQuery(null);
        }
        notifyDataChanged();
    }

    /** Content changed elsewhere (owner filter, favorites): reload. */
    @Override
    public void onContentReady() {
        notifyDataChanged();
    }

    /** The family-share header; its content group receives the empty state. */
    public void setEmptyViewProvider(ContentFrame provider) {
        emptyViewProvider = provider;
    }

    @Override
    protected ViewGroup findEmptyDataClassView() {
        if (emptyViewProvider != null) {
            return emptyViewProvider.getContentGroup();
        }
        return super.findEmptyDataClassView();
    }

    public String getAdapterType() {
        return adapterType;
    }

    /** The first selected item, else null. */
    public DescriptionItem getCurrentDescriptionItem() {
        List<DescriptionItem> items = getAdapterItems();
        return (items != null && !items.isEmpty()) ? items.get(0) : null;
    }

    /** True when every selected item is a picture or a video. */
    public boolean isMediaType() {
        List<DescriptionItem> items = getAdapterItems();
        if (items == null || items.isEmpty()) {
            return false;
        }
        for (DescriptionItem item : items) {
            if (!mediaTypeChecker.isImageExtension(item.getExtension())
                    && !mediaTypeChecker.isVideoExtension(item.getExtension())) {
                return false;
            }
        }
        return true;
    }

    /** Marks the selected items as favorites (or removes them) and refreshes once done. */
    public void performFavorite(boolean favorite) {
        List<DescriptionItem> items = getAdapterItems();
        if (descriptionAdapter == null || items == null || items.isEmpty()) {
            mLog.d(buildLogTag(LOG_TAG), "performFavorite, nothing selected");
            return;
        }
        actionManager.setCurrentRequest(favoriteActionFactory.create(getActivity(), new ArrayList<>(items),
                favorite, atpAuthService, converterUtil, transportHelper, mApiConfigManager));
        actionManager.getCurrentRequest().execute(mBundleHelperProvider.get().buildDismissBundle(true), this);
    }

    /** Opens the album or playlist picker for the item; the pick comes back in onActivityResultForward. */
    public void addToAlbum(DescriptionItem item, MenuItem menuItem, boolean favoritePickerMode) {
        String title = menuItem != null && menuItem.getTitle() != null ? menuItem.getTitle().toString() : null;
        albumPickerHelper.openPicker(query, item, title, this, favoritePickerMode);
    }

    /** Shares the items (or all selected ones when null) once the user is signed in. */
    public void showCustomWarning(List<DescriptionItem> items) {
        List<DescriptionItem> toShare = items != null ? items : getAdapterItems();
        shareActionHelper.ensureSignedIn(getFragmentActivity(), new LinkedItemsCallback(toShare));
    }

    /** The album's items are resolved behind the given progress dialog and then opened. */
    public void showDialogForItems(List<DescriptionItem> items, Dialog dialog, Activity activity) {
        resolveAlbumItems(items, dialog, activity);
    }

    /** The picker's album (new or existing) takes the selected items; any other pick goes to the picker helper. */
    @Override
    public void onActivityResultForward(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode && data != null) {
            GroupDescriptionItem group = albumPickerHelper.getPickedGroup(data);
            List<DescriptionItem> items = getAdapterItems();
            if (group != null && items != null && !items.isEmpty()) {
                albumPickerHelper.openGroupItems(query, new ArrayList<>(items), group, this);
            } else {
                albumPickerHelper.handleActivityResult(requestCode, resultCode, data, false,
                        getCurrentTypeOfItem(), this);
            }
        }
    }

    /**
     * New album: in the album picker it is named and returned to the caller; in an albums list it
     * is named and filled from the content picker. Rename names the album this list shows.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.create_new_album == item.getItemId()) {
            if (mIsPicker) {
                getActivity().startActivityForResult(albumDialogHelper.create(getActivity()).createAlbumIntent("", AlbumType.IMAGES), 4);
            } else {
                albumDialogHelper.create(getActivity()).startAlbumActivityForResult(albumPickerHelper.getNewItemTitleRes(query), getCurrentTypeOfItem());
            }
            return true;
        } else if (R.id.rename_album == item.getItemId() && groupItem != null) {
            getActivity().startActivityForResult(albumDialogHelper.create(getActivity()).createRenameAlbumIntent(groupItem.getCollectionName()), 4);
            return true;
        } else if (R.id.sort_view == item.getItemId()) {
            startActivityForResult(new Intent(getActivity(), SortAndFilterActivity.class).putExtra("adapter_type", adapterType), 24);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The gallery's sort as SortAndFilterActivity saved it ("dvfsb_GALLERY_1"), mapped as the home
     * card maps it: 0 (date taken, the default) the timeline date, any other the upload date; newest first.
     * Its checked file types ("dvffb_GALLERY_1") narrow the query as GalleryFilterHelper maps them.
     */
    void applySavedSort() {
        SortInfoDto sorting = new SortInfoDto();
        sorting.setField(0 == settingsStore.getInt(String.format("dvfsb_%s_1", adapterType), 0) ? "timelineDate" : "versionCreated");
        sorting.setSortType("desc");
        query.setSorting(sorting);
        android.util.SparseBooleanArray saved = galleryFilterHelper.getSavedFilterOptions(adapterType, settingsStore);
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < saved.size(); i++) {
            if (saved.valueAt(i)) {
                types.add(saved.keyAt(i));
            }
        }
        query.setTypeOfItem(galleryFilterHelper.resolveFilterType(adapterType, types, query));
        galleryFilterHelper.applyFilterToDto(types, query);
    }

    @Override
    protected void onActivityResultData(int requestCode, int resultCode, Intent data) {
        mLog.d(buildLogTag(LOG_TAG), "onActivityResultData, requestCode: %d, resultCode: %d", requestCode, resultCode);
        // The album naming screen's answer: a rename, or a new album (returned by a picker, created elsewhere).
        if (4 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            AlbumAction action = AlbumHandlerActivity.getResponseFromIntent(data);
            if (action instanceof AlbumAction.AlbumActionWithTitle) {
                groupDialogFactory.createGroupDialog(getActivity(), groupItem, ((AlbumAction.AlbumActionWithTitle) action).getName())
                        .startRename(new GroupNameChangeListener(this));
            } else {
                albumPickerHelper.handleActivityResult(requestCode, resultCode, data, mIsPicker, getCurrentTypeOfItem(), this);
            }
            return;
        }
        if (24 == requestCode && "GALLERY".equals(adapterType)) {
            applySavedSort();
        }
        // A cancelled screen changed nothing; any other result may have changed the items.
        if (Activity.RESULT_CANCELED != resultCode) {
            notifyDataChanged();
        }
    }

    // QueryHost

    @Override
    public QueryDto getQuery(String id) {
        return query;
    }

    @Override
    public boolean isSelectionMode() {
        return isAdapterSelectionEnabled();
    }

    /**
     * The adapter's word, after each page it loads, that content came in (true when it changed);
     * the search result count follows it. Selection is the action mode's (showSelection).
     */
    @Override
    public void setSelectionMode(boolean contentChanged) {
        mLog.d(buildLogTag(LOG_TAG), "onDataContentChanged");
        // A picker picks by selecting: once its content came in, its list is in selection mode.
        if (mIsPicker && actionMode == null) {
            startActionMode();
        }
        if (descriptionAdapter != null) {
            updateSearchResultLabel(descriptionAdapter.getPagingCount());
        }
    }

    @Override
    public void clearSelection() {
        showSelection(false);
        clearSelectionState();
    }

    @Override
    public String getContentType() {
        return getCurrentTypeOfItem();
    }

    @Override
    public CharSequence getTitle() {
        if (query != null && query.getTitle() != null) {
            return query.getTitle();
        }
        return getActivity() != null ? getActivity().getTitle() : null;
    }

    // AbstractDataFragment

    @Override
    public String getScreenName() {
        return DataViewFragment.class.getSimpleName();
    }

    /** Changes made here are recorded under the given change key, synced and reloaded. */
    boolean recordChangeAndReload(String changeTypeKey) {
        settingsStore.putLong(changeTypeKey, System.currentTimeMillis());
        requestVaultSync();
        notifyDataChanged();
        return true;
    }

    /** Starts a vault sync whose end (or failure) reloads this list via DataViewVaultSyncListener. */
    void requestVaultSync() {
        if (vaultSyncRequest != null) {
            vaultSyncRequest.cancel();
        }
        vaultSyncRequest = vaultSyncHelper.createRequest(new DataViewVaultSyncListener(this), VAULT_SYNC_TIMEOUT_MS);
        vaultSyncRequest.start();
    }

    @Override
    boolean handleShareAction(ActionRequest action) {
        return recordChangeAndReload("data_change_type_share_timestamp");
    }

    @Override
    protected boolean handleCollageAction(ActionRequest action) {
        clearSelectionState();
        return true;
    }

    @Override
    protected boolean handleAddAlbumAction(ActionRequest action) {
        return recordChangeAndReload("data_change_type_album_timestamp");
    }

    @Override
    protected boolean handleAddToAlbumAction(ActionRequest action) {
        return recordChangeAndReload("data_change_type_album_timestamp");
    }

    @Override
    protected boolean handleSetPhotoAction(ActionRequest action) {
        return recordChangeAndReload("data_change_type_favorite_timestamp");
    }

    @Override
    protected boolean handleSaveAction(ActionRequest action) {
        clearSelectionState();
        return true;
    }

    @Override
    protected boolean handleRefreshAction(ActionRequest action) {
        notifyDataChanged();
        return true;
    }

    @Override
    boolean handleDeleteAction(ActionRequest action) {
        return recordChangeAndReload("data_change_type_delete_timestamp");
    }

    /** A failed request leaves the data as it is and only closes the selection. */
    @Override
    protected boolean handleActionError(ActionRequest action) {
        clearSelectionState();
        return false;
    }

    /** The selected items, as the actions on a selection read them. */
    @Override
    protected List<DescriptionItem> getDescriptionItems() {
        return getAdapterItems();
    }

    @Override
    public boolean onActionModeItemClicked(ActionMode mode, MenuItem item, int position) {
        List<DescriptionItem> items = getAdapterItems();
        if (items == null || items.isEmpty()) {
            return false;
        }
        int id = item.getItemId();
        if (id == R.id.context_share) {
            showCustomWarning(new ArrayList<>(items));
        } else if (id == R.id.context_download) {
            performDownload(new ArrayList<>(items));
        } else if (id == R.id.context_favorite) {
            performFavorite(true);
        } else if (id == R.id.context_add_to) {
            addToAlbum(getCurrentDescriptionItem(), item, isMediaType());
        } else if (id == R.id.context_collage) {
            openCollage(new ArrayList<>(items), "Photo Multi-Select Menu");
        } else if (id == R.id.context_edit_photo) {
            launchImageEditorForFirst(new ArrayList<>(items), "Photo Multi-Select Menu");
        } else if (id == R.id.context_delete && items.get(0) instanceof GroupDescriptionItem) {
            // An albums list deletes the albums (by uid) after the user confirms, not their files.
            ArrayList<String> uids = new ArrayList<>();
            for (DescriptionItem album : items) {
                uids.add(album.getGroupUID());
            }
            Bundle bundle = mBundleHelperProvider.get().buildEmptyBundle();
            bundle.putStringArrayList("collection_names", uids);
            bundle.putString("message", getResources().getQuantityString(R.plurals.file_action_delete_picture_albums, uids.size()));
            actionManager.setCurrentRequest(albumDeleteFactory.create(getActivity()));
            actionManager.getCurrentRequest().execute(bundle, this);
        } else if (id == R.id.context_delete) {
            deleteItems(new ArrayList<>(items), false, position, getCurrentTypeOfItem());
        } else if (id == R.id.context_remove) {
            deleteItems(new ArrayList<>(items), true, position, getCurrentTypeOfItem());
        } else if (id == R.id.context_make_private) {
            privateFolderHelper.moveItemsToPrivateFolder(new ArrayList<>(items), getActivity());
        } else if (id == R.id.context_move_out_of_private_folder) {
            privateFolderHelper.deleteItemsFromPrivateFolder(new ArrayList<>(items), getActivity());
        } else if (id == R.id.context_delete_for_good) {
            privateFolderHelper.copyItemsToPrivateFolder(new ArrayList<>(items), getActivity());
        } else if (id == R.id.context_print_folder) {
            addSelectedToSelveTro(true);
        } else if (id == R.id.context_shared_folder) {
            familyShareManager.showAddConfirmation(getActivity(), new ArrayList<>(items), null, false,
                    com.minonia.android.familyshare.sdk.SelectionSource.CONTEXTUAL_MENU);
        } else if (id == R.id.context_copy_to_cloud) {
            familyShareManager.showRemoveConfirmation(getActivity(), new ArrayList<>(items), null);
        } else {
            return 1 == items.size() && handleMenuItem(item, items.get(0), position);
        }
        return true;
    }

    @Override
    public boolean onDestroyActionMode(ActionMode mode, MenuItem item, int position) {
        isSlideShowActive = false;
        // A picker's selection bar closed (its done button) hands the selection to the caller.
        if (mIsPicker) {
            albumPickerHelper.finishWithSelection(this, getArguments().getBoolean("is_from_private_folder"),
                    getArguments().getBoolean("is_picker_for_sharing"), getArguments().getBoolean("is_from_family_share"),
                    com.minonia.android.familyshare.sdk.SelectionSource.values()[getArguments().getInt("selection_source")]);
        }
        showSelection(false);
        return true;
    }

    /** The action bar gets the context menu of the list type; get-content pickers get none. */
    @Override
    public boolean onCreateActionMenu(ActionMode mode, Menu menu, MenuInflater inflater) {
        int menuId = menuHelper.getMenuResId(getCurrentTypeOfItem(), mIsPickerForGetContent, isSlideShowActive);
        if (-1 != menuId) {
            inflater.inflate(menuId, menu);
        }
        showSelection(true);
        return true;
    }

    /** Menu items follow the current selection. */
    @Override
    protected void onPrepareActionMenu(ActionMode mode, Menu menu) {
        menuHelper.buildMenu(menu, getCurrentTypeOfItem(), getAdapterItems(), getActivity().getMenuInflater(),
                itemActionHandler, query, null);
        disallowSlideShow(menu);
    }

    @Override
    protected void openItem(DescriptionItem item) {
        if (canOpenItem(item) && mIsPickerForGetContent) {
            // another app's pick: the item's local copy (downloaded when missing) is handed back
            itemActionHandler.openLocal(item);
        } else if (canOpenItem(item)) {
            itemActionHandler.open(item, descriptionFilesVisitorFactory.create(this, viewMode,
                    descriptionAdapter, galleryIntentBuilder, localFileDao));
        }
    }

    /** Slideshow of the whole list through the cast loader. */
    @Override
    public void openSlideShow() {
        if (descriptionAdapter != null && getFragmentActivity() != null) {
            slideCastLoader.startSlideCast(query, getFragmentActivity().getIntent(), getFragmentActivity(),
                    descriptionAdapter);
        }
    }

    @Override
    protected void refreshViewState() {
        if (descriptionAdapter != null) {
            descriptionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Leaving the tab empties the list (no rows, so no thumbnails held) when the low-memory check
     * is on; onReloadRequired brings the rows back.
     */
    @Override
    public void prepareView() {
        if (descriptionAdapter != null && mApiConfigManager.isFeatureEnabled("photosAndVideosLowMemoryCheck")) {
            descriptionAdapter.disableUpdates();
        }
    }

    @Override
    public void onReloadRequired() {
        if (descriptionAdapter == null) {
            setEmptyView(rootView);
        } else {
            descriptionAdapter.enableUpdates();
            notifyDataChanged();
        }
    }

    // DescriptionListener: the item opener's answers for another app's pick (get-content picker)

    /** The picked item's local copy: its content URI goes back to the caller (the download may call from its thread). */
    @Override
    public void showDescriptionTitle(String localPath) {
        itemActionHandler.dismissDialog();
        Activity activity = getActivity();
        activity.runOnUiThread(() -> {
            activity.setResult(Activity.RESULT_OK, pickedItemIntentFactory.createIntent(localPath));
            activity.finish();
        });
    }

    @Override
    public void showDescription(DescriptionItem item) {
        mLog.d(buildLogTag(LOG_TAG), "onPickedItemStartedDownloading(%s)", item);
    }

    /** The pick could not be retrieved; unless the user cancelled, the app says so. */
    @Override
    public void setLoading(boolean canceledByUser) {
        itemActionHandler.dismissDialog();
        if (!canceledByUser) {
            getActivity().runOnUiThread(() -> toastHelper.makeToast(R.string.warning_retrieval_fail_head,
                    android.widget.Toast.LENGTH_SHORT).show());
        }
    }

    /** Shares a list once sign-in succeeded; the whole list counts as unselected. */
    class LinkedItemsCallback implements com.bridato.syncdrive.android.ui.util.SuccessCallback {

        private final List<DescriptionItem> items;

        LinkedItemsCallback(List<DescriptionItem> items) {
            this.items = items;
        }

        @Override
        public void onSuccess() {
            handleLinkedItems(null, items);
        }
    }
}
