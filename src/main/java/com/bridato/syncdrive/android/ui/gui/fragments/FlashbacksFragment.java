/*
 * Shows a user's flashback stories as a list of years, or an empty view with a download link when
 * there are none. fetchFlashbacks loads the stories in the background through
 * StoryDescriptionLoader. It runs when the activity is created, when a completion broadcast
 * arrives, and after a vault sync or favorite change. Each non-empty result builds a new
 * FlashbackYearAdapter. Selected items live in selectionManager, which the fragment shares with
 * that adapter. Action-mode and options-menu handlers read the selection from it, and most of them
 * clear it afterwards through clearSelectionState. isActionPending carries a download or favorite
 * across the end of action mode, until handleSaveAction or handleSetPhotoAction releases it.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.view.ActionMode;

import com.bridato.syncdrive.android.model.Constants.AuthResponseStage;
import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback;
import com.bridato.syncdrive.android.model.flashbacks.n.StoryDescriptionLoader;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractCursorDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryItemDescription;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.sync.SyncCallback;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.ui.nab.util.LinkClickableSpan;
import com.bridato.syncdrive.android.ui.printshop.Builder;
import com.bridato.syncdrive.android.ui.util.PrintShopHelper;
import com.bridato.syncdrive.android.ui.util.SuccessCallback;
import com.minonia.android.di.ViewInjector;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Listens to offline mode for itself. onCreateView adds it to offlineModeManager and onDestroy
 * removes it; the fragment is also passed into FlashbackYearAdapter as its callbacks.
 */
public class FlashbacksFragment<T extends AbstractCursorDescriptionItem> extends AbstractDataFragment implements d.e.c.a.a.l.marker.VisibilityMarker, OfflineModeManager.OfflineModeListener {
    private static final String TAG = FlashbacksFragment.class.getSimpleName();

    com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.FavoriteActionFactory favoriteDialogFactory;

    Provider<com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper> bundleHelperProvider;

    app.album.cache.GalleryIntentBuilder descriptionItemProvider2;

    protected boolean isPickerForGetContent;

    /**
     * Rebuilt on each setFavorite call. Whether it ends up empty decides if a favorite dialog runs
     * or only a toast is shown.
     */
    private List<DescriptionItem> favoriteItems = new ArrayList<>();

    VaultSyncManager vaultSyncManager;

    /** Reports the app going online or offline to this fragment while it is created. */
    OfflineModeManager offlineModeManager;

    /** Turns the "##" marked part of the empty view text into the download link. */
    app.text.spans.SpanUtils linkHelper;

    /** Hands the flashback load back to the main thread. */
    app.platform.tools.android.compat.LooperUtils looperUtils;

    /** Starts the photo puzzle for a selected item; its result comes back under request code 26. */
    com.minonia.android.injection.modules.PuzzleLaunchContract puzzleLauncher;

    /**
     * Set to true just before a download or favorite starts, so that onDestroyActionMode keeps
     * the selected descriptions the running action still reads. handleSaveAction and
     * handleSetPhotoAction set it back to false.
     */
    private boolean isActionPending;

    /**
     * handleAddAlbumAction, handleSetPhotoAction and handleAddToAlbumAction test this field for
     * null before writing their timestamp preferences.
     */
    com.minonia.mockable.java.lang.MockableBase clock;

    /**
     * Bound in onCreateView. The fetchFlashbacks callback and showEmptyView write to these views
     * without null checks.
     */
    RecyclerView flashbackListView;

    LinearLayout emptyMainView;

    LinearLayout titleView;

    TextView weekValueView;

    /**
     * Replaced by a fresh inflation on every showEmptyView call.
     */
    View emptyLayout;

    com.bridato.syncdrive.android.ui.util.ShareHelper shareHelper2;

    com.minonia.android.atp.auth.AtpAuthService settings;

    com.bridato.syncdrive.android.model.transport.http.RequestBuilder transportManager;

    com.minonia.android.features.privatefolder.PrivateFolderActions privateFolderManager;

    com.bridato.syncdrive.android.ui.util.PlaceholderHelper stringResolver;

    com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncRequestFactory vaultSyncRunner;

    com.minonia.android.features.familyshare.FamilyShareDialogs familyShareManager;

    com.minonia.syncdrive.android.image.ImageLoader imageLoader;

    com.minonia.syncdrive.android.image.util.LowMemoryChecker imageUtil;

    com.bridato.syncdrive.android.model.util.AppVersionInfo appIntentHelper;

    com.bridato.syncdrive.android.model.flashbacks.m.FlashbackStore flashbacksDataSource;

    com.bridato.syncdrive.android.model.localcache.StoryDescriptionView adapterFactory;

    /**
     * True while the empty view is the current state. showEmptyView sets it, a non-empty load
     * clears it, and onConfigurationChanged reads it to rebuild the empty view.
     */
    boolean emptyStateShown;

    com.bridato.syncdrive.android.model.flashbacks.o.FlashbackDateFormatter dateFormatter;

    WindowManager windowManager;

    com.bridato.syncdrive.android.ui.util.BackupSyncController featureGate;

    /**
     * Reloads flashbacks on the completion broadcast. A non-null value marks it as registered on
     * eventBus.
     */
    private FlashbackCompletionReceiver completionReceiver;

    com.bridato.syncdrive.android.ui.util.AlbumPickerHelper addToAlbumHelper;

    com.bridato.syncdrive.android.ui.adapters.DescriptionItemAdapterFactory listAdapterFactory;

    app.details.DescriptionFilesVisitorFactory queryProvider;

    com.bridato.syncdrive.android.model.flashbacks.o.DescriptionCollector selectionManager;

    /**
     * One shared instance, posted by both notifyAppOnline and notifyNetworkConnected so that the
     * adapter refresh runs on the UI thread.
     */
    private Runnable refreshRunnable = new NotifyRunnable();

    /**
     * Stores the current wall-clock time under data_change_type_album_timestamp and returns false.
     * Unlike handleSetPhotoAction, it starts no reload.
     */
    @Override
    protected boolean handleAddAlbumAction(ActionRequest request) {
        mLog.d(buildLogTag("AbstractDataFragment"), "onNewPlaylistAlbumActionPerformed");
        PreferencesStore preferencesStore = settingsStore;
        if (clock != null) {
            preferencesStore.putLong("data_change_type_album_timestamp", System.currentTimeMillis());
            return false;
        }
        throw null;
    }

    /**
     * Network errors cause no change on this screen.
     */
    @Override
    public void notifyNetworkError(Exception exception) {
    }

    /**
     * Ignores id and returns the list query that onCreate builds from the fragment arguments.
     */
    @Override
    public QueryDto getQuery(String id) {
        return this.query;
    }


    @Override
    public void onSelectionChanged(RecyclerView recyclerView, int firstChangedPosition, int lastChangedPosition, boolean selected) {
    }

    @Override
    boolean handleDeleteAction(ActionRequest actionRequest) {
        return false;
    }

    /**
     * For a SelveTroFileAction, starts a vault sync request with 300L as its second argument.
     * Whether the sync completes or fails, the progress dialog is hidden and flashbacks are
     * reloaded; a stopped sync does neither. Every request returns true, matched or not.
     */
    @Override
    boolean handleShareAction(ActionRequest actionRequest) {
        mLog.d(buildLogTag("AbstractDataFragment"), "onSelveTroActionPerformed");
        if (actionRequest instanceof com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.SelveTroFileAction) {
            final SyncCallback syncListener = new SyncCallback() {

                @Override
                public void onCompleted() {
                    FlashbacksFragment.this.mLog.d(FlashbacksFragment.this.buildLogTag("AbstractDataFragment"), "VaultSyncListener.onCompleted");
                    FlashbacksFragment.this.dialogHelper.hideProgressDialog(true);
                    FlashbacksFragment.this.fetchFlashbacks();
                }

                @Override
                public void onFailed() {
                    FlashbacksFragment.this.mLog.d(FlashbacksFragment.this.buildLogTag("AbstractDataFragment"), "VaultSyncListener.onFailed");
                    FlashbacksFragment.this.dialogHelper.hideProgressDialog(true);
                    FlashbacksFragment.this.fetchFlashbacks();
                }

                @Override
                public void onStopped() {
                }
            };
            // start() only launches the request, so the callbacks above run later, not within this
            // method.
            this.vaultSyncRunner.createRequest(syncListener, 300L).start();
            return true;
        }
        return true;
    }

    /**
     * Releases the pending state set when context_download was chosen, so the next
     * onDestroyActionMode clears the selected descriptions again.
     */
    @Override
    protected boolean handleSaveAction(ActionRequest actionRequest) {
        mLog.d(buildLogTag("AbstractDataFragment"), "onDownloadActionPerformed");
        this.isActionPending = false;
        return true;
    }

    /**
     * Completes a favorite change. It requests a vault sync, stamps
     * data_change_type_favorite_timestamp, reloads flashbacks, releases isActionPending and clears
     * the descriptions that onDestroyActionMode kept for the dialog.
     */
    @Override
    protected boolean handleSetPhotoAction(ActionRequest actionRequest) {
        mLog.d(buildLogTag("AbstractDataFragment"), "onFavoriteActionPerformed");
        this.vaultSyncManager.requestSync();
        PreferencesStore preferencesStore = settingsStore;
        if (this.clock != null) {
            preferencesStore.putLong("data_change_type_favorite_timestamp", System.currentTimeMillis());
            fetchFlashbacks();
            this.isActionPending = false;
            this.selectionManager.clearDescriptions();
            // Redraws the rows so the cleared selection no longer shows before the reload started
            // above delivers its result.
            refreshAdapter();
            return true;
        }
        throw null;
    }

    /**
     * Same timestamp write as handleAddAlbumAction, under the album key; it also returns false.
     */
    @Override
    protected boolean handleAddToAlbumAction(ActionRequest actionRequest) {
        mLog.d(buildLogTag("AbstractDataFragment"), "onUpdatePlaylistAlbumsActionPerformed");
        PreferencesStore preferencesStore = settingsStore;
        if (this.clock != null) {
            preferencesStore.putLong("data_change_type_album_timestamp", System.currentTimeMillis());
            return false;
        }
        throw null;
    }

    @Override
    public void clearSelection() {
    }

    /**
     * Public wrapper that enters action mode through the base class.
     */
    public void startSelectionMode() {
        startActionMode();
    }

    public boolean isEditable() {
        return false;
    }

    @Override
    protected void refreshViewState() {
    }

    @Override
    protected void setEmptyView(View view) {
    }

    @Override
    protected void onActivityResultData(int requestCode, int resultCode, Intent intent) {
        mLog.d(buildLogTag("AbstractDataFragment"), "onRefreshActivity");
        // 8888 is the family share request code
        if (8888 == requestCode && Activity.RESULT_OK == resultCode) {
            // This runs only when the share screen returned RESULT_OK, and the selection is
            // cleared afterwards.
            this.familyShareManager.showResultDialog(getActivity(), getAdapterItems(), getAdapterKeys(), false);
            clearSelectionState();
        }
    }

    @Override
    public boolean isSelectionMode() {
        return false;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getScreenName() {
        return FlashbacksFragment.class.getSimpleName();
    }

    /**
     * Does not launch a viewer; it hands the item to the adapter's refreshItem.
     */
    @Override
    protected void openItem(DescriptionItem descriptionItem) {
        mLog.d(buildLogTag("AbstractDataFragment"), "open");
        this.storyAdapter.refreshItem(descriptionItem);
    }

    /**
     * Picks the item source in priority order. First come the collector's selected descriptions
     * while a slideshow callback exists. Next, if a SelveTro action is pending, the adapter's
     * media items are returned once, because the flag is reset so later calls fall through.
     * Otherwise all story media items are returned.
     */
    @Override
    protected List<DescriptionItem> getDescriptionItems() {
        mLog.d(buildLogTag("AbstractDataFragment"), "getSelectedItems");
        if (hasSlideShowCallback()) {
            return this.selectionManager.getDescriptions();
        }
        if (this.storyAdapter.getSelveTroPending()) {
            this.storyAdapter.setSelveTroPending(false);
            return this.storyAdapter.getMediaItems();
        }
        return getStoryMediaItems();
    }

    @Override
    protected boolean handleRefreshAction(ActionRequest actionRequest) {
        return false;
    }

    /**
     * Sends every story media item, not just the selection, to the host activity, and only when it
     * implements SlideCastingCallback; otherwise nothing happens.
     */
    @Override
    public void openSlideShow() {
        mLog.d(buildLogTag("AbstractDataFragment"), "handleCreateSlideShow");
        List<DescriptionItem> storyMediaItems = getStoryMediaItems();
        FragmentActivity activity = getActivity();
        if (activity instanceof com.bridato.syncdrive.android.ui.cast.slide.SlideCastingCallback) {
            ((com.bridato.syncdrive.android.ui.cast.slide.SlideCastingCallback) activity).slideCastingDataItemsLoaded(storyMediaItems, activity);
        }
    }

    @Override
    protected boolean handleActionError(ActionRequest actionRequest) {
        return false;
    }

    @Override
    public String getContentType() {
        return null;
    }

    /**
     * Writes the log line to standard output when mLog is still null. It then disables the
     * adapter's items if an adapter exists.
     */
    @Override
    public void prepareView() {
        if (this.mLog != null) {
            this.mLog.d(buildLogTag("AbstractDataFragment"), "inactivate");
        } else {
            System.out.println(buildLogTag("AbstractDataFragment") + "inactivate");
        }
        if (this.storyAdapter != null) {
            this.storyAdapter.disableItems();
        }
    }

    /**
     * Ignores its argument and asks the base class for a reload only when one is required.
     */
    @Override
    public void setSelectionMode(boolean isSelectionMode) {
        mLog.d(buildLogTag("AbstractDataFragment"), "onDataContentChanged");
        refreshContent(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
    }

    /**
     * Needs an attached activity whose application object implements ViewInjector; otherwise the
     * cast throws ClassCastException.
     */
    @Override
    public void inject() {
        ((ViewInjector) getActivity().getApplicationContext()).injectDescriptionFragment(this);
    }

    /**
     * Ignores its three arguments and opens the print shop for a copy of the selected
     * descriptions, with Flashbacks as the source.
     */
    @Override
    protected void launchDeepLinkUnfetched(String uriString, String category, int limit) {
        mLog.d(buildLogTag("AbstractDataFragment"), "launchPrintShopMultiSelect");
        ArrayList arrayList = new ArrayList<>(this.selectionManager.getDescriptions());
        Builder builder = new Builder();
        builder.setActivity(getActivity());
        builder.setFragment(this);
        builder.setQuery(this.query);
        builder.setItems(arrayList);
        builder.setSource("Flashbacks");
        this.printShopLauncher.startPrintShop(builder.build());
    }

    /**
     * Counterpart of prepareView: the same logging fallback, then the adapter's items are enabled
     * again.
     */
    @Override
    public void onReloadRequired() {
        if (this.mLog != null) {
            this.mLog.d(buildLogTag("AbstractDataFragment"), "activate");
        } else {
            System.out.println(buildLogTag("AbstractDataFragment") + "activate");
        }
        if (this.storyAdapter != null) {
            this.storyAdapter.enableItems();
        }
    }

    /**
     * Does nothing once the fragment is detached, because getActivity() then returns null.
     */
    @Override
    public void notifyAppOnline() {
        mLog.d(buildLogTag("AbstractDataFragment"), "notifyAppOnline");
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(this.refreshRunnable);
        }
    }

    /**
     * Same UI-thread refresh as notifyAppOnline; the auth stage is not read.
     */
    @Override
    public void notifyNetworkConnected(AuthResponseStage authResponseStage) {
        mLog.d(buildLogTag("AbstractDataFragment"), "notifyNetworkConnected");
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(this.refreshRunnable);
        }
    }

    /**
     * Only redraws the existing adapter and never reloads data from the store.
     */
    class NotifyRunnable implements Runnable {
        NotifyRunnable() {
        }

        @Override
        public void run() {
            FlashbacksFragment.this.mLog.d(FlashbacksFragment.this.buildLogTag("AbstractDataFragment"), "NotifyRunnable.run, refresh called!");
            FlashbacksFragment.this.refreshAdapter();
        }
    }

    /**
     * i records whether the selection is cleared after the branch, and handled is the return
     * value; the two are independent. For example, context_make_private returns false yet still
     * clears the selection. context_share returns true and does not clear it here, and an unknown
     * id returns false and clears it.
     */
    @Override
    public boolean onActionModeItemClicked(ActionMode actionMode, MenuItem menuItem, int position) {
        String buildLogTag = buildLogTag("AbstractDataFragment");
        int i = 0;
        this.mLog.d(buildLogTag, "onActionItemClickedSherlock");
        final FragmentActivity activity = getActivity();
        // Read once before the branch. The anonymous share callbacks below capture this same list
        // reference.
        final List<DescriptionItem> selectedItems = this.selectionManager.getDescriptions();
        int itemId = menuItem.getItemId();
        boolean handled = true;
        if (itemId == R.id.context_add_to_story) {
            handleSelectedItems(selectedItems);
            i = 1;
        } else if (itemId == R.id.context_create_slideshow) {
            FragmentActivity currentActivity = getActivity();
            if (currentActivity instanceof com.bridato.syncdrive.android.ui.cast.slide.SlideCastingCallback) {
                ((com.bridato.syncdrive.android.ui.cast.slide.SlideCastingCallback) currentActivity).slideCastingDataItemsLoaded(selectedItems, currentActivity);
            }
            // Returns early, so the selection and action mode are left as they are.
            return true;
        } else if (itemId == R.id.print_shop) {
            Builder builder = new Builder();
            builder.setActivity(getActivity());
            builder.setFragment(this);
            builder.setQuery(this.query);
            builder.setItems(selectedItems);
            builder.setSource(this.fileTypeHelper.getItemTypeDescription(this.query.getTypeOfItem()));
            this.printShopLauncher.startPrintShop(builder.build());
            i = 1;
        } else if (itemId == R.id.context_share) {
            this.shareHelper2.checkAndRun(activity, new SuccessCallback() {
                @Override
                public void onSuccess() {
                    FlashbacksFragment.this.handleLinkedItems(null, selectedItems);
                }
            });
        } else if (itemId == R.id.context_copy_share_link) {
            this.shareHelper2.checkAndRun(activity, new SuccessCallback() {
                @Override
                public void onSuccess() {
                    FlashbacksFragment.this.handleDownloadList(null, selectedItems);
                }
            });
        } else if (itemId == R.id.add_to_album) {
            // Only the first selected item is passed to the album picker. The picker's result
            // comes back through onActivityResultForward, which clears the selection.
            this.addToAlbumHelper.openPicker(this.query, selectedItems.get(0), menuItem.getTitle().toString(), this, false);
            handled = false;
        } else if (itemId == R.id.context_download) {
            this.isActionPending = true;
            performDownload(selectedItems);
            i = 1;
        } else if (itemId == R.id.context_favorite) {
            // setFavorite releases this flag itself when no item needs changing, since no dialog
            // will then complete the action.
            this.isActionPending = true;
            setFavorite(true, selectedItems);
            i = 1;
        } else if (itemId == R.id.context_info) {
            // Builds the details bundle for the first selected item, marking whether it is a
            // folder, and runs an info dialog request with it through actionManager.
            Bundle bundle = this.bundleHelperProvider.get().buildDetailsBundle(selectedItems.get(0), selectedItems.get(0) instanceof FolderDescriptionItem, selectedItems.get(0).getFileType());
            this.actionManager.setCurrentRequest(this.infoDialogFactory.create(getActivity()));
            this.actionManager.getCurrentRequest().execute(bundle, this);
            i = 1;
        } else if (itemId == R.id.context_open) {
            openItem(selectedItems.get(0));
            i = 1;
        } else if (R.id.context_edit_photo == itemId) {
            launchImageEditorForFirst(selectedItems, "Photo Multi-Select Menu");
            i = 1;
        } else if (R.id.context_play_puzzle == itemId) {
            // 26 is the puzzle request code handled in onActivityResult
            this.puzzleLauncher.launch(selectedItems.get(0), getActivity(), this.fileTypeHelper.getItemTypeDescription("GALLERY_FLASHBACKS"), 26);
            i = 1;
        } else if (R.id.context_collage == itemId) {
            openCollage(selectedItems, "Photo Multi-Select Menu");
            i = 1;
        } else if (itemId == R.id.context_make_private) {
            this.privateFolderManager.moveItemsToPrivateFolder(selectedItems, activity);
            handled = false;
            i = 1;
        } else if (itemId == R.id.context_print_folder) {
            // The same SelveTro call is made from the options menu, where the ids match.
            addSelectedToSelveTro(true);
            i = 1;
        } else if (R.id.context_shared_folder == itemId) {
            // Passes the adapter's items and keys rather than the collector's selection; the share
            // result is handled in onActivityResultData.
            this.familyShareManager.showAddConfirmation(getActivity(), getAdapterItems(), getAdapterKeys(), false, com.minonia.android.familyshare.sdk.SelectionSource.CONTEXTUAL_MENU);
        } else {
            handled = false;
            i = 1;
        }
        if (i != 0) {
            clearSelectionState();
        }
        return handled;
    }

    /**
     * The first flashback load starts after the base class has finished its own activity-created
     * setup.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        mLog.d(buildLogTag("AbstractDataFragment"), "onActivityCreated");
        super.onActivityCreated(bundle);
        mLog.d(buildLogTag("AbstractDataFragment"), "Activity is Created .Lets fetch flashbacks");
        fetchFlashbacks();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK result for the puzzle request code is forwarded.
        if (resultCode == Activity.RESULT_OK && requestCode == 26) {
            this.puzzleLauncher.onPuzzleResponse(intent);
        }
    }

    /**
     * Rebuilds the empty view for the new configuration when it is the current state. It then
     * redraws the list rows.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        mLog.d(buildLogTag("AbstractDataFragment"), "onConfigurationChanged");
        super.onConfigurationChanged(configuration);
        if (this.emptyStateShown) {
            showEmptyView();
        }
        refreshAdapter();
    }

    /**
     * Reads the view mode, default view mode, picker flag and options menu id (-1 when absent)
     * from the arguments. It also builds a new ListQueryDto whose item type is the adapter_type
     * argument.
     */
    @Override
    public void onCreate(Bundle bundle) {
        mLog.e(buildLogTag("AbstractDataFragment"), "onCreate");
        super.onCreate(bundle);
        if (getArguments() != null) {
            String string = getArguments().getString("adapter_type");
            this.viewMode = getArguments().getByte("fragment_item_type", (byte) 0);
            this.viewModeDefault = getArguments().getByte("adapter_view_mode");
            this.isPickerForGetContent = getArguments().getBoolean("is_picker_for_get_content");
            this.optionsMenuId = getArguments().getInt("options_menu_res_id", -1);
            ListQueryDto listQueryDto = new ListQueryDto();
            this.query = listQueryDto;
            listQueryDto.setTypeOfItem(string);
        }
        this.descriptionFilesVisitor = this.queryProvider.create(this, this.viewMode, this.descriptionAdapter, this.descriptionItemProvider2, this.localFileDao);
        this.descriptionAdapter = this.listAdapterFactory.createAdapter(this, this.recyclerView, this.query, false, this.viewModeDefault, true);
    }

    /**
     * Binds the list views from the layout and gives the list a vertical LinearLayoutManager. No
     * adapter is set here; fetchFlashbacks attaches one when data arrives.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        mLog.d(buildLogTag("AbstractDataFragment"), "onCreateView");
        View inflate = layoutInflater.inflate(R.layout.flashback_listview, viewGroup, false);
        this.flashbackListView = (RecyclerView) inflate.findViewById(R.id.flashback_list);
        this.emptyMainView = (LinearLayout) inflate.findViewById(R.id.falshback_empty_main);
        this.titleView = (LinearLayout) inflate.findViewById(R.id.falshback_title_view);
        this.weekValueView = (TextView) inflate.findViewById(R.id.falshback_week_value);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.flashbackListView.setLayoutManager(linearLayoutManager);
        // Registration happens once per fragment instance. After the first view creation
        // completionReceiver is non-null, so recreating the view does not add the listener or
        // receiver a second time.
        if (this.completionReceiver == null) {
            this.offlineModeManager.addListener(this);
            this.completionReceiver = new FlashbackCompletionReceiver();
            // The action string comes from appIntentHelper with the suffix
            // .INTENT_ACTION_FLASHBACK_COMPLETION. The receiver is registered on eventBus, not on
            // the Context.
            this.eventBus.registerReceiver(this.completionReceiver, new IntentFilter(this.appIntentHelper.getIntentAction(".INTENT_ACTION_FLASHBACK_COMPLETION")));
        }
        return inflate;
    }

    /**
     * Removes the offline listener, then unregisters and nulls the receiver.
     */
    @Override
    public void onDestroy() {
        mLog.d(buildLogTag("AbstractDataFragment"), "onDestroy");
        super.onDestroy();
        this.offlineModeManager.removeListener(this);
        try {
            if (this.completionReceiver != null) {
                this.eventBus.unregisterReceiver(this.completionReceiver);
                this.completionReceiver = null;
            }
        } catch (IllegalArgumentException e) {
            // Only the not-registered case is logged and swallowed; any other
            // IllegalArgumentException is rethrown.
            if (e.getMessage().contains("Receiver not registered")) {
                mLog.d(buildLogTag("AbstractDataFragment"), "Tried to unregister the receiver when it's not registered");
            } else {
                throw e;
            }
        }
    }

    /**
     * Works on all story media items rather than the action-mode selection. The select_items,
     * download and add_to_album branches return true directly. The rest, including unmatched ids,
     * fall through to the base implementation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        mLog.d(buildLogTag("AbstractDataFragment"), "onOptionsItemSelected");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        final List<DescriptionItem> storyMediaItems = getStoryMediaItems();
        int itemId = menuItem.getItemId();
        if (itemId == R.id.select_items) {
            startActionMode();
            // Redraws every row so each one can show its selection state as soon as action mode
            // starts.
            this.flashbackListView.getAdapter().notifyDataSetChanged();
            return true;
        } else if (itemId == R.id.download) {
            if (this.descriptionAdapter == null) {
                mLog.d(buildLogTag("AbstractDataFragment"), "performDownload, mDescriptionItemAdapter is null!");
            } else {
                // Chooses by count. More than one item goes to downloadItems, exactly one to
                // downloadItem, and zero calls isSelectionCleared; for example, a two-item list
                // goes to downloadItems. The cast assumes getStoryMediaItems returns an ArrayList.
                List<DescriptionItem> itemsToDownload = getStoryMediaItems();
                ArrayList arrayList = (ArrayList) itemsToDownload;
                if (1 < arrayList.size()) {
                    this.actionManager.downloadItems(itemsToDownload, false, false);
                } else if (1 == arrayList.size()) {
                    this.actionManager.downloadItem((DescriptionItem) arrayList.get(0), false, false);
                } else {
                    isSelectionCleared();
                }
                clearSelectionState();
            }
            return true;
        } else if (itemId == R.id.add_to_album) {
            // Uses the first story media item only, so at least one story item must exist.
            this.addToAlbumHelper.openPicker(this.query, (DescriptionItem) ((ArrayList) storyMediaItems).get(0), menuItem.getTitle().toString(), this, false);
            return true;
        } else if (itemId == R.id.print_shop) {
            launchPrintShop(null, null, -1);
        } else if (itemId == R.id.share) {
            this.shareHelper2.checkAndRun(activity, new SuccessCallback() {
                @Override
                public void onSuccess() {
                    FlashbacksFragment.this.shareItems(storyMediaItems);
                }
            });
        } else if (itemId == R.id.copy_share) {
            this.shareHelper2.checkAndRun(activity, new SuccessCallback() {
                @Override
                public void onSuccess() {
                    FlashbacksFragment.this.copyShareLinks(storyMediaItems);
                }
            });
        } else if (itemId == R.id.create_story) {
            handleSelectedItems(storyMediaItems);
        } else if (itemId == R.id.context_print_folder) {
            addSelectedToSelveTro(true);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        mLog.d(buildLogTag("AbstractDataFragment"), "onPause");
        super.onPause();
    }

    /**
     * With no adapter, or an adapter with zero items, every list-wide action is hidden. After
     * that, flags from mApiConfigManager hide print shop, the SelveTro folder, story creation (the
     * smartAlbums feature), collage, copy-share and search, each on its own.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        String buildLogTag = buildLogTag("AbstractDataFragment");
        this.mLog.d(buildLogTag, "onPrepareOptionsMenu");
        if (!this.isPickerForGetContent && this.featureGate == null) {
            throw null;
        } else if ((this.storyAdapter != null ? this.storyAdapter.getItemCount() : 0) == 0) {
            this.menuHelper.hideItem(menu, R.id.context_create_slideshow);
            this.menuHelper.hideItems(menu, R.id.create_story, R.id.print_shop, R.id.select_items, R.id.share, R.id.copy_share, R.id.add_to_album, R.id.download, R.id.context_print_folder);
        }
        if (!this.mApiConfigManager.isPrintShopEnabled()) {
            this.menuHelper.hideItem(menu, R.id.print_shop);
        }
        if (!this.mApiConfigManager.isSelveTroEnabled()) {
            this.menuHelper.hideItem(menu, R.id.context_print_folder);
        }
        if (!this.mApiConfigManager.isFeatureEnabled("smartAlbums")) {
            this.menuHelper.hideItem(menu, R.id.create_story);
        }
        disallowSlideShow(menu);
        if (!this.mApiConfigManager.isCollageEnabled()) {
            this.menuHelper.hideItem(menu, R.id.context_collage);
        }
        if (this.mApiConfigManager.isCopyShareLinkHidden()) {
            this.menuHelper.hideItem(menu, R.id.copy_share);
        }
        if (!this.mApiConfigManager.isSearchEnabled()) {
            this.menuHelper.hideItem(menu, R.id.search);
        }
    }

    @Override
    public void onResume() {
        mLog.d(buildLogTag("AbstractDataFragment"), "onResume");
        super.onResume();
    }

    /**
     * Rebuilds action-mode item visibility from the item type and the current selection each time
     * the menu is prepared. It then applies the slideshow and collage restrictions.
     */
    @Override
    protected void onPrepareActionMenu(ActionMode actionMode, Menu menu) {
        mLog.d(buildLogTag("AbstractDataFragment"), "changeActionModeMenuItemsVisibility");
        this.menuHelper.buildMenu(menu, this.query.getTypeOfItem(), this.selectionManager.getDescriptions(), null, null, null, null);
        disallowSlideShow(menu);
        if (!this.mApiConfigManager.isCollageEnabled()) {
            this.menuHelper.hideItem(menu, R.id.context_collage);
        }
    }

    /**
     * The slideshow flag is reset and the story item descriptions are cleared every time, even
     * while an action is pending. Only the selected descriptions depend on isActionPending.
     */
    @Override
    public boolean onDestroyActionMode(ActionMode actionMode, MenuItem menuItem, int position) {
        mLog.d(buildLogTag("AbstractDataFragment"), "onActionItemDestroyedSherlock");
        this.isSlideShowActive = false;
        if (!this.isActionPending) {
            this.selectionManager.clearDescriptions();
        }
        this.selectionManager.clearStoryItemDescriptions();
        showSelection(false);
        refreshAdapter();
        return true;
    }

    /**
     * Collage requests are not handled through this path and throw if they are routed here.
     */
    @Override
    protected boolean handleCollageAction(ActionRequest actionRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Takes items from, in rising priority: all story media items, the selection when a slideshow
     * callback exists, and the adapter's media items when an album add was pending, which also
     * resets that flag. With no items it falls back to the repos_path paths from the result
     * intent, skipped when that extra is absent or empty. With items it needs a picked group.
     */
    @Override
    public void onActivityResultForward(int requestCode, int resultCode, Intent intent) {
        mLog.d(buildLogTag("AbstractDataFragment"), "onAlbumPlaylistPicked");
        // On any result other than RESULT_OK nothing is added, but the selection is
        // still cleared below.
        if (Activity.RESULT_OK == resultCode) {
            List<DescriptionItem> storyMediaItems = getStoryMediaItems();
            if (hasSlideShowCallback()) {
                storyMediaItems = this.selectionManager.getDescriptions();
            }
            if (this.storyAdapter.albumAddPending) {
                storyMediaItems = this.storyAdapter.getMediaItems();
                this.storyAdapter.albumAddPending = false;
            }
            if (storyMediaItems == null || storyMediaItems.isEmpty()) {
                GroupDescriptionItem group = this.addToAlbumHelper.getPickedGroup(intent);
                String[] stringArrayExtra = intent.getStringArrayExtra("repos_path");
                if (stringArrayExtra != null && stringArrayExtra.length != 0) {
                    this.addToAlbumHelper.openSongGroups(this.query, stringArrayExtra, group, this);
                }
            } else {
                GroupDescriptionItem group = this.addToAlbumHelper.getPickedGroup(intent);
                if (group != null) {
                    this.addToAlbumHelper.openGroupItems(this.query, (ArrayList) storyMediaItems, group, this);
                }
            }
        }
        clearSelectionState();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onItemLongClick(RecyclerView recyclerView, View view, int position, long id) {
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
    }

    /**
     * A null or empty list counts as all shareable. For three items where the second fails
     * canShare, the loop stops at the second and nothing is shared. When
     * shareOperations.shareItems returns false, the selection is cleared and flashbacks are
     * reloaded. clearSelectionState runs in every case.
     */
    public void copyShareLinks(List<DescriptionItem> list) {
        boolean allShareable;
        // Links are copied only when every item allows it
        if (list != null && !list.isEmpty()) {
            Iterator<DescriptionItem> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    allShareable = true;
                    break;
                } else if (!this.menuHelper.canShare(it.next())) {
                    allShareable = false;
                    break;
                }
            }
        } else {
            allShareable = true;
        }
        if (allShareable && !this.shareOperations.shareItems(getActivity(), list, this.query, true, false, null)) {
            isSelectionCleared();
            fetchFlashbacks();
        }
        clearSelectionState();
    }

    /**
     * A null or empty list skips processListQuery but still clears the selection; the method
     * always returns true.
     */
    public boolean shareItems(List<DescriptionItem> list) {
        if (list != null && !list.isEmpty()) {
            processListQuery(list, this.query);
        }
        clearSelectionState();
        return true;
    }

    /**
     * Each call starts a new StoryDescriptionLoader task, and its DataCallback does nothing if the
     * fragment is detached by the time the result arrives. When calls overlap, each non-empty
     * result replaces the adapter as it finishes.
     */
    void fetchFlashbacks() {
        mLog.d(buildLogTag("AbstractDataFragment"), "Fetching FlashBacks");
        new StoryDescriptionLoader(this.mLog, this.looperUtils, this.flashbacksDataSource, this.descriptionItemProvider, new DataCallback() {
            @Override
            public void onSuccess(Object result) {
                List list = (List) result;
                if (FlashbacksFragment.this.getActivity() != null && FlashbacksFragment.this.isAdded()) {
                    FlashbacksFragment.this.mLog.d(FlashbacksFragment.this.buildLogTag("AbstractDataFragment"), "setupAdapter(%s)", list);
                    // On an empty result, an existing adapter is emptied in place rather than
                    // replaced. The options menu is then invalidated so onPrepareOptionsMenu can
                    // see zero items and hide the list actions.
                    if (list == null || list.isEmpty()) {
                        FlashbacksFragment.this.showEmptyView();
                        if (FlashbacksFragment.this.storyAdapter != null && !FlashbacksFragment.this.storyAdapter.getItems().isEmpty()) {
                            FlashbacksFragment.this.storyAdapter.getItems().clear();
                            FlashbacksFragment.this.refreshAdapter();
                        }
                        FlashbacksFragment.this.invalidateOptionsMenu();
                    } else {
                        // A non-empty result always builds a new adapter, and the empty view is
                        // hidden. The week label is formatted from a Calendar in
                        // Locale.US.
                        FlashbacksFragment.this.emptyStateShown = false;
                        FlashbacksFragment.this.titleView.setVisibility(View.VISIBLE);
                        FlashbacksFragment.this.weekValueView.setText(FlashbacksFragment.this.dateFormatter.formatDateRange(Calendar.getInstance(Locale.US), false));
                        // The adapter gets the same selectionManager, so selections made in its
                        // rows are the ones the action-mode handlers read.
                        FlashbacksFragment.this.storyAdapter = new com.bridato.syncdrive.android.ui.adapters.FlashbackYearAdapter(FlashbacksFragment.this, FlashbacksFragment.this.getActivity(), list, FlashbacksFragment.this.adapterFactory, FlashbacksFragment.this.itemOpener, FlashbacksFragment.this.descriptionItemProvider, FlashbacksFragment.this.queryProvider, FlashbacksFragment.this.descriptionItemProvider2, FlashbacksFragment.this.windowManager, FlashbacksFragment.this, FlashbacksFragment.this, FlashbacksFragment.this.selectionManager, FlashbacksFragment.this.mApiConfigManager, FlashbacksFragment.this.printShopLauncher, FlashbacksFragment.this.addToAlbumHelper, FlashbacksFragment.this.shareHelper2, FlashbacksFragment.this.localFileDao, FlashbacksFragment.this.mLog, FlashbacksFragment.this.imageLoader, FlashbacksFragment.this.imageUtil);
                        FlashbacksFragment.this.flashbackListView.setAdapter(FlashbacksFragment.this.storyAdapter);
                        FlashbacksFragment.this.emptyMainView.setVisibility(View.GONE);
                        FlashbacksFragment.this.refreshAdapter();
                    }
                }
            }
        }).execute(new Void[0]);
    }

    /**
     * Does nothing until fetchFlashbacks has created an adapter.
     */
    void refreshAdapter() {
        com.bridato.syncdrive.android.ui.adapters.FlashbackYearAdapter flashbackYearAdapter = this.storyAdapter;
        if (flashbackYearAdapter != null) {
            flashbackYearAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Refuses action mode when the activity is frozen. It also refuses when there is no item at
     * selectedPosition, where a negative value means no single item, and the item type lacks
     * multi-select. A menu resource of -1 inflates nothing, and multi-select types also show
     * selection and the count.
     */
    @Override
    public boolean onCreateActionMenu(ActionMode actionMode, Menu menu, MenuInflater menuInflater) {
        mLog.d(buildLogTag("AbstractDataFragment"), "onCreateActionModeSherlock");
        if (isActivityFrozen()) {
            return false;
        }
        int i = this.selectedPosition;
        AbstractCursorDescriptionItem abstractCursorDescriptionItem = null;
        if (i >= 0) {
            abstractCursorDescriptionItem = (AbstractCursorDescriptionItem) this.descriptionAdapter.getItem(i);
        }
        if (abstractCursorDescriptionItem == null && !this.itemTypeChecker.isMultiSelectSupported(this.query.getTypeOfItem())) {
            return false;
        }
        int menuRes = this.menuHelper.getMenuResId(this.query.getTypeOfItem(), false, this.isSlideShowActive);
        if (-1 != menuRes) {
            menuInflater.inflate(menuRes, menu);
        }
        if (this.itemTypeChecker.isMultiSelectSupported(this.query.getTypeOfItem())) {
            showSelection(true);
            updateSelectionCount(actionMode);
        }
        if (!this.mApiConfigManager.isPrintShopEnabled()) {
            this.menuHelper.hideItem(menu, R.id.print_shop);
        }
        if (!this.mApiConfigManager.isSelveTroEnabled()) {
            this.menuHelper.hideItem(menu, R.id.context_print_folder);
        }
        setupPrintShopMenu(menu, true);
        return true;
    }

    /**
     * Without an adapter it returns before touching the selection or the pending flag.
     */
    public void setFavorite(boolean favorite, List<DescriptionItem> list) {
        if (this.storyAdapter == null) {
            mLog.d(buildLogTag("AbstractDataFragment"), "performFavorite, flashbacksListAdapter is null!");
            return;
        }
        // favoriteItems keeps only the items whose state would change. For example, with favorite true
        // and items [favorite, not favorite], it holds just the second item. The dialog itself
        // still receives the full list.
        this.favoriteItems.clear();
        for (DescriptionItem next : list) {
            if (next.isFavorite() == (!favorite)) {
                this.favoriteItems.add(next);
            }
        }
        if (!this.favoriteItems.isEmpty()) {
            this.actionManager.setCurrentRequest(this.favoriteDialogFactory.create(getActivity(), list, favorite, this.settings, this.detailsFormatter, this.transportManager, this.mApiConfigManager));
            this.actionManager.getCurrentRequest().execute(this.bundleHelperProvider.get().buildDismissBundle(false), this);
        } else {
            this.isActionPending = false;
            // No item needs changing, so no dialog will complete the action; the flag is released
            // here and the toast reports the requested state.
            this.toastHelper.makeToast(favorite ? R.string.file_action_favorited : R.string.file_action_unfavorited, Toast.LENGTH_LONG).show();
        }
        // The selection is cleared whether the dialog ran or only the toast was shown.
        isSelectionCleared();
        clearSelectionState();
    }

    /**
     * Toggles the description and the story item description each on its own membership test. The
     * base overload with (view, item, position) decides whether the UI update runs. When it
     * returns true, the position is recorded, the list is redrawn, finishActionMode is called and
     * the count on actionMode is updated.
     */
    public void toggleItemSelection(int i, View view, DescriptionItem descriptionItem, StoryItemDescription storyItemDescription) {
        if (this.selectionManager.getDescriptions().contains(descriptionItem)) {
            this.selectionManager.removeDescription(descriptionItem);
        } else {
            this.selectionManager.addDescription(descriptionItem);
        }
        if (this.selectionManager.getStoryItemDescriptions().contains(storyItemDescription)) {
            this.selectionManager.removeStoryItemDescription(storyItemDescription);
        } else {
            this.selectionManager.addStoryItemDescription(storyItemDescription);
        }
        if (toggleItemSelection(view, descriptionItem, i)) {
            updateSelectedPosition(i, descriptionItem);
            this.flashbackListView.getAdapter().notifyDataSetChanged();
            finishActionMode();
            updateSelectionCount(actionMode);
        }
    }

    /**
     * Removes the previous children and inflates a fresh empty layout on each call, so repeated
     * calls do not stack empty views.
     */
    void showEmptyView() {
        mLog.d(buildLogTag("AbstractDataFragment"), "No Data Show EmptyView");
        this.emptyMainView.removeAllViews();
        this.emptyStateShown = true;
        this.emptyLayout = this.layoutInflater.inflate(R.layout.flash_backs_empty_view, null);
        this.emptyMainView.addView(this.emptyLayout);
        String fullPlaceholderString = this.stringResolver.getFullPlaceholderString(R.string.flashbacks_emptyview_text2);
        if (this.emptyLayout != null) {
            TextView textView = (TextView) this.emptyLayout.findViewById(R.id.falshback_emptytext2);
            this.linkHelper.enableLinks(textView);
            // The ## marked part of the second text gets the hyperlink color plus a clickable span
            // to the application download URL. Both spans are applied in one applySpans call.
            textView.setText(this.linkHelper.applySpans(fullPlaceholderString, "##", new ForegroundColorSpan(getActivity().getResources().getColor(R.color.hyperlink)), new LinkClickableSpan(getString(R.string.application_download_url), getActivity())));
        }
        this.emptyMainView.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads flashbacks on every completion broadcast without reading the intent's extras.
     */
    private class FlashbackCompletionReceiver extends BroadcastReceiver {
        private FlashbackCompletionReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            FlashbacksFragment.this.mLog.d(FlashbacksFragment.this.buildLogTag("AbstractDataFragment"), "FlashBackCompletionReceiver.onReceive");
            FlashbacksFragment.this.fetchFlashbacks();
        }
    }
}
