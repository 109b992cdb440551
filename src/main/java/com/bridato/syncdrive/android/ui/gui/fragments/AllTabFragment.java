/*
 * Shows synced items in a RecyclerView grid in one of two modes: a flat list fed by
 * descriptionAdapter, or, for gallery-type queries, a sectioned grid whose SectionedGridAdapter
 * wraps descriptionAdapter and loads its sections on a TaskExecutor while a progress dialog is
 * shown. setEmptyView, reached from onCreateView, builds the adapters. refreshDecorations then
 * installs the section adapter and, behind feature flags, a sticky header controller and a
 * fast-scroll scrubber; both take this fragment as their host, and the host methods here report
 * sizes, positions and visibility and carry out scrolls. Sync results and one preference key
 * decide when sections reload. The click, long-click and swipe handlers turn display positions
 * into adapter positions and notify the adapter that matches each coordinate space, and onDestroy
 * detaches the listeners and nulls the views and adapters.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.RepositoryDescriptionItem;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultCache;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.ui.adapters.AbstractDescriptionItemAdapter;
import com.bridato.syncdrive.android.ui.adapters.SectionedGridAdapter;
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.bridato.syncdrive.android.ui.gui.widget.AllSectionLayoutManager;
import com.bridato.syncdrive.android.ui.gui.widget.GridSpanSizeLookup;
import com.bridato.syncdrive.android.ui.gui.widget.SpacingItemDecoration;
import com.tracfone.simple.cloud.R;

import app.compat.CompatHelper;
import app.compat.TaskExecutor;
import app.stickyheader.HeaderHost;
import app.stickyheader.StickyHeaderController;
import app.fastscroll.FastScrollHost;
import app.fastscroll.FastScroller;
import d.e.c.a.a.l.marker.DataMarker;

/**
 * Shows items either through descriptionAdapter directly or, for GALLERY, PICTURE and MOVIE
 * queries, through allSectionAdapter, which inserts section headers. In the sectioned case,
 * positions from the RecyclerView are display positions and must go through sectionedPositionToPosition before
 * they reach descriptionAdapter.
 */
public class AllTabFragment extends DataViewFragment
        implements VaultSyncManager.SyncEventListener, FastScrollHost, HeaderHost, DataMarker,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Used as the base of every log tag built in this fragment.
     */
    static final String TAG = AllTabFragment.class.getSimpleName();

    /**
     * Non-null only in sectioned mode, while a gallery-type query is shown. Its positions include
     * section header rows, so many handlers branch on whether it is null.
     */
    SectionedGridAdapter allSectionAdapter;

    /**
     * Grid layout manager created in onCreateView with the span count for the current orientation;
     * it is null before that and after onDestroy.
     */
    AllSectionLayoutManager allSectionLayoutManager;

    /**
     * Holds the callback for the latest section load; it is replaced on each load and dropped
     * whenever the section adapter is discarded.
     */
    DataCallback descriptionCallback;

    /**
     * The progress dialog shown while sections load; a new one is created on every showSyncDialog
     * call that reaches the load.
     */
    Dialog dialog;

    /**
     * Acts as a two-step toggle on needsRebuild. When the flag is true, it installs
     * allSectionAdapter on the RecyclerView and rebuilds the sticky header and the scrubber, each
     * only if its feature flag is on. When the flag is false, it changes nothing but sets it back
     * to true, so only the next call rebuilds. The old scroll listeners are removed before new
     * ones are added, so a rebuild never leaves two copies listening.
     */
    static void refreshDecorations(AllTabFragment allTabFragment) {
        if (allTabFragment.needsRebuild) {
            allTabFragment.recyclerView.setAdapter(allTabFragment.allSectionAdapter);

            if (allTabFragment.stickyHeaderDecoration != null) {
                allTabFragment.recyclerView.removeOnScrollListener(allTabFragment.stickyHeaderDecoration);
            }
            allTabFragment.stickyHeaderDecoration = null;

            // The scrubber is built after this step because FastScroller takes the sticky header
            // controller, which is null when its flag is off.
            if (allTabFragment.mApiConfigManager.isFeatureEnabled("allTabStickyHeaderEnabled")) {
                allTabFragment.stickyHeaderDecoration =
                        new StickyHeaderController(allTabFragment, allTabFragment.mLog,
                                allTabFragment);

                allTabFragment.recyclerView.addOnScrollListener(allTabFragment.stickyHeaderDecoration);
            }

            // Remove the previous scrubber
            if (allTabFragment.scrollingScrubberPresenter != null &&
                    allTabFragment.scrollingScrubberView != null) {
                allTabFragment.recyclerView
                        .removeOnScrollListener(allTabFragment.scrollingScrubberPresenter);
                allTabFragment.scrollingScrubberView
                        .setOnTouchListener(null);
            }
            allTabFragment.scrollingScrubberPresenter = null;

            if (allTabFragment.mApiConfigManager
                    .isFeatureEnabled("allTabScrollingScrubberEnabled")) {

                // The scrubber view is only looked up in onCreateView when the same flag is on, so
                // this check also covers a view that is missing from the layout.
                if (null != allTabFragment.scrollingScrubberView) {
                    allTabFragment.scrollingScrubberPresenter =
                            new FastScroller(allTabFragment, allTabFragment,
                                    allTabFragment.stickyHeaderDecoration,
                                    allTabFragment.mLog, allTabFragment.compatHelper);

                    allTabFragment.scrollingScrubberView
                            .setOnTouchListener(allTabFragment.scrollingScrubberPresenter);
                    // Starts the new scrubber at the top of its track.
                    allTabFragment.setScrollingScrubberDeltaY(0f);

                    allTabFragment.recyclerView
                            .addOnScrollListener(allTabFragment.scrollingScrubberPresenter);
                }
            }
        } else {
            // A false flag comes from onSyncSucceed, so one call after a sync keeps the current
            // adapter and scroll helpers, and the next call rebuilds again.
            allTabFragment.needsRebuild = true;
        }
    }

    /**
     * Starts true, so the first refreshDecorations call always installs the adapter and
     * decorations.
     */
    private boolean needsRebuild = true;

    /**
     * Set when the upload timestamp preference changes; onSyncSucceed treats it as a reason to
     * reload sections and then clears it.
     */
    boolean uploadTimestampChanged;

    /**
     * Pixel gap between tiles, read from resources in onCreate and subtracted from each computed
     * tile width.
     */
    private int tileSpacing = 0;

    View scrollingScrubberView;

    FastScroller scrollingScrubberPresenter;

    /** Looper handles (stateless) for the scrubber and the section and offset loading tasks. */
    final CompatHelper compatHelper = new CompatHelper();

    final TaskExecutor fileDetailsFactory = new TaskExecutor();

    /**
     * Height returned by getItemWidthAt for section headers and whenever no adapter can answer.
     */
    private int sectionHeight = 0;

    TextView stickyHeaderText;

    StickyHeaderController stickyHeaderDecoration;

    VaultCache vaultSyncState;

    GridSpanSizeLookup sectionSpanSizeLookup;

    SpacingItemDecoration sectionItemDecoration;

    View stickyHeaderContainer;

    /**
     * Item count seen by the last calculateScrollOffsetValues call; scrubber offsets are reloaded
     * only when the count differs from it.
     */
    int lastItemCount;

    /**
     * Assigned in onCreate and onConfigurationChanged; getItemWidthAt branches on it.
     */
    private int orientation;

    /**
     * Tile sizes derived from the RecyclerView width in a posted task. With a width of 1000 and
     * spacing 4: fifth = ceil(200) - 4 = 196, third = ceil(333.3) - 4 = 330, half = 500 - 4 = 496.
     */
    private int widthFifth;

    private int thirdWidth;

    private int thirdWidthAlt;

    private int halfWidth;

    /**
     * Feature flag that enables drag selection after a long press or a selecting tap.
     */
    private boolean isClickAndDragSelectionEnabled() {
        return mApiConfigManager.isFeatureEnabled("clickAndDragSelection");
    }

    /**
     * True while the fragment is attached to an activity and not being removed; async paths such
     * as showSyncDialog and getItemWidthAt check it before touching views.
     */
    final boolean isFragmentActive() {
        return !isRemoving() && getActivity() != null && !isDetached();
    }

    /**
     * Asks the scrubber to reload its position offsets only when the visible row count changes,
     * for example from 40 rows to 52. lastItemCount is updated even when no scrubber exists, so a
     * scrubber added later does not reload until the count changes again.
     */
    public void calculateScrollOffsetValues() {
        mLog.d(buildLogTag(TAG), "calculateScrollOffSetValues");

        int itemCount = getRecyclerViewItemCount();
        if (itemCount != lastItemCount) {
            if (scrollingScrubberPresenter != null && allSectionAdapter != null) {
                scrollingScrubberPresenter.loadItems(fileDetailsFactory);
            }
            lastItemCount = itemCount;
        }
    }

    /**
     * The width is read in a posted task so that it is taken after the RecyclerView has laid out
     * in the new configuration. Orientation, the layout manager and the scrubber are updated at
     * once, so getItemWidthAt can use the new orientation with the old widths until the task runs.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mLog.d(buildLogTag(TAG), "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);

        if (recyclerView != null) {
            recyclerView.post(() -> {
                int width = 0;
                // A failed width read leaves width at 0, so each size becomes 0 minus tileSpacing.
                if (null != recyclerView)
                    try {
                        width = recyclerView.getWidth();
                    } catch (Exception e) {
                        mLog.e(
                                buildLogTag(TAG),
                                "Exception getting the recycler view width ",
                                e);
                    }

                widthFifth = (int) Math.ceil((float) width / 5) - tileSpacing;
                thirdWidth = (int) Math.ceil((double) width / 3) - tileSpacing;
                thirdWidthAlt = (int) Math.ceil((double) width / 3)
                        - tileSpacing;
                halfWidth = (int) Math.ceil((float) width / 2) - tileSpacing;
            });
        }

        orientation = newConfig.orientation;

        if (null != allSectionLayoutManager) {
            allSectionLayoutManager.applyOrientation(newConfig);
        }

        // Stops any pending hide and ends the scroll state, so the scrubber does not keep a
        // position measured for the old size.
        if (null != scrollingScrubberPresenter) {
            scrollingScrubberPresenter.cancelHideTimer();
            scrollingScrubberPresenter.onScrollFinished();
        }

        // Redraws empty adapters so the empty state lays out for the new configuration.
        notifyIfEmpty();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mLog.d(buildLogTag(TAG), "onCreate");

        // Registered before super.onCreate and removed in onDestroy, so sync callbacks can arrive
        // during the fragment's whole life, including when it has no views.
        vaultSyncManager.addListener(this);

        super.onCreate(savedInstanceState);
        // Resource values that getItemWidthAt and the width computation depend on; they must be
        // set before any view work.
        tileSpacing = getResources().getDimensionPixelSize(R.dimen.tile_spacing);
        orientation = getResources().getConfiguration().orientation;
        sectionHeight = getResources()
                .getDimensionPixelSize(R.dimen.timeline_section_height);
    }

    /**
     * Inflates the list, installs the grid layout manager, span lookup and spacing, looks up the
     * optional sticky header and scrubber views, then builds the adapters through setEmptyView.
     * When container is null it returns null and creates nothing, so every view field stays null.
     */
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        mLog.d(buildLogTag(TAG), "onCreateView");
        if (container == null) {
            return null;
        }
        rootView = layoutInflater.inflate(R.layout.my_list, null);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        if (null != recyclerView) {
            recyclerView.setVisibility(View.VISIBLE);

            // The fragment's onTouch drives the scrubber's hide timer and lock state from touches
            // on the list.
            recyclerView.setOnTouchListener(AllTabFragment.this);

            recyclerView.post(() -> {
                int width = 0;
                if (null != recyclerView)
                    try {
                        width = recyclerView.getWidth();
                    } catch (Exception e) {
                        mLog.e(
                                buildLogTag(TAG),
                                "Exception getting the recycler view width ",
                                e);
                    }

                widthFifth = (int) Math.ceil((float) width / 5) - tileSpacing;
                thirdWidth = (int) Math.ceil((double) width / 3) - tileSpacing;
                thirdWidthAlt = (int) Math.ceil((double) width / 3)
                        - tileSpacing;
                halfWidth = (int) Math.ceil((float) width / 2) - tileSpacing;
            });

        }

        int orientation = getResources().getConfiguration().orientation;
        // Landscape and portrait read separate span counts from resources.
        final int spanCount = (Configuration.ORIENTATION_LANDSCAPE == orientation)
                ? getResources().getInteger(R.integer.all_span_size_landscape)
                : getResources().getInteger(R.integer.all_span_size_portait);

        allSectionLayoutManager = new AllSectionLayoutManager(getActivity(), spanCount, orientation);

        recyclerView.setLayoutManager(allSectionLayoutManager);

        // allSectionAdapter may still be null here; setEmptyView rebinds the lookup with
        // setAdapter once it builds the section adapter.
        sectionSpanSizeLookup = new GridSpanSizeLookup(allSectionAdapter);
        allSectionLayoutManager.setSpanSizeLookup(sectionSpanSizeLookup);

        sectionItemDecoration = new SpacingItemDecoration(getActivity());
        // Index -1 appends the decoration after any already added.
        recyclerView.addItemDecoration(sectionItemDecoration, -1);

        // Without these flags the sticky header and scrubber fields stay null, and the methods
        // that use them skip their work.
        if (mApiConfigManager.isFeatureEnabled("allTabStickyHeaderEnabled")) {
            stickyHeaderContainer = rootView
                    .findViewById(R.id.sticky_header_container);
            stickyHeaderText = (TextView) rootView
                    .findViewById(R.id.sticky_header_text);
        }

        if (mApiConfigManager.isFeatureEnabled("allTabScrollingScrubberEnabled")) {
            scrollingScrubberView = rootView.findViewById(R.id.scrolling_scrubber);
        }

        // setEmptyView can run more than once in this method. A later run finds descriptionAdapter
        // already built and only reattaches it, but in gallery mode it still builds a new section
        // adapter and starts another load.
        if (autoInitData) {
            setEmptyView(rootView);
        } else {// the adapter will be null in the beginning,
            // so init data only if it exists
            if (descriptionAdapter != null) {
                setEmptyView(rootView);
            }
        }

        // init data if the section adapter hasn't been created yet
        if (allSectionAdapter == null) {
            setEmptyView(rootView);
        }

        // The no-results view is inflated with this.layoutInflater, the fragment's own field, not
        // the inflater passed to this method.
        noResultsView = (TextView) this.layoutInflater.inflate(R.layout.empty_view, null);
        noResultsView.setTypeface(fontProvider.getTypeface("RobotoRegular.ttf"));

        // Paired with the unregister call in onDestroy; the listener only watches for the upload
        // timestamp key.
        settingsStore.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        return rootView;
    }

    /**
     * Undoes onCreate and onCreateView. Scroll listeners are removed before their helpers are
     * released, the span lookup and layout manager are detached from the RecyclerView, click and
     * drag listeners are cleared, and all view and adapter fields are nulled. After this, the
     * getters here return their defaults, except getSpanCount, which needs a layout manager.
     */
    @Override
    public void onDestroy() {
        mLog.d(buildLogTag(TAG), "onDestroy");

        super.onDestroy();

        if (vaultSyncManager != null) {
            vaultSyncManager.removeListener(this);
        }

        // The scrubber is only released while recyclerView is still set; both are nulled further
        // down.
        if (scrollingScrubberPresenter != null && recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollingScrubberPresenter);
            scrollingScrubberPresenter.release();

            if (scrollingScrubberView != null) {
                scrollingScrubberView.setOnTouchListener(null);
            }
        }

        if (stickyHeaderDecoration != null && recyclerView != null) {
            recyclerView.removeOnScrollListener(stickyHeaderDecoration);

            stickyHeaderDecoration.release();
        }

        if (allSectionLayoutManager != null) {
            allSectionLayoutManager.setSpanSizeLookup(null);
        }

        if (descriptionAdapter != null) {
            descriptionAdapter.unregisterAdapterDataObserver(dataObserver);
        }

        if (recyclerView != null) {
            recyclerView.setLayoutManager(null);

            if (sectionItemDecoration != null) {
                recyclerView.removeItemDecoration(sectionItemDecoration);
            }

            recyclerView.setOnTouchListener(null);
        }

        if (null != lifecycleHelper) {
            lifecycleHelper.setItemClickListener(null);
            lifecycleHelper.setItemLongClickListener(null);
            lifecycleHelper.setDragSelectionListener(null);
        }

        settingsStore.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);

        scrollingScrubberPresenter = null;
        stickyHeaderDecoration = null;
        allSectionLayoutManager = null;
        sectionSpanSizeLookup = null;
        sectionItemDecoration = null;
        vaultSyncState = null;
        recyclerView = null;
        scrollingScrubberView = null;
        stickyHeaderContainer = null;
        descriptionFilesVisitor = null;
        descriptionAdapter = null;
        dataObserver = null;
        itemOpener = null;
    }

    /**
     * Only records that the upload timestamp changed; the reload happens at the next successful
     * sync.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        mLog.d(buildLogTag(TAG), "onSharedPreferenceChanged : %s", key);
        if ("data_change_type_upload_timestamp".equals(key)) {
            uploadTimestampChanged = true;
        }
    }

    /**
     * Reloads sections only when the sync deleted items or the upload timestamp changed. For
     * example, 10 synced and 0 deleted with the flag clear does nothing. needsRebuild is set to
     * false so the next refreshDecorations call keeps the current adapter and scroll helpers.
     */
    @Override
    public void onSyncSucceed(long syncedCount, long deletedCount, boolean isDeltaSync) {
        mLog.d(buildLogTag(TAG), "onSyncSucceed syncedCount:%d, deletedCount:%d, toRefreshUi:%b",
                syncedCount, deletedCount, isDeltaSync);
        if (deletedCount > 0L || uploadTimestampChanged) {
            needsRebuild = false;
            uploadTimestampChanged = false;

            showSyncDialog();
        }
    }

    /**
     * First hides any progress dialog still open, even when the fragment is no longer active.
     * Then, only in sectioned mode with an activity present, it shows a new progress dialog and
     * starts loading sections on fileDetailsFactory with the current query and vaultSyncState.
     */
    private void showSyncDialog() {
        if (progressDialogShown) {
            dialogFactory.hideProgressDialog(true);
            progressDialogShown = false;
        }

        // Nothing is shown or loaded once the fragment is removing or detached.
        if (isFragmentActive() == false) {
            return;
        }

        FragmentActivity activity = getActivity();
        // Every load creates a new SparseArrayCallback and keeps it in descriptionCallback.
        if (allSectionAdapter != null && activity != null) {
            dialog = dialogFactory.createProgressDialog(activity, false,
                    null, null);
            dialogFactory.showDialog(activity, dialog);

            descriptionCallback = new SparseArrayCallback(AllTabFragment.this);
            allSectionAdapter.loadSections((SparseArrayCallback) descriptionCallback, fileDetailsFactory,
                    vaultSyncState, query);
        }
    }

    @Override
    public void onSyncFailed() {
        /* NO-OP */
    }

    @Override
    public String getScreenName() {
        return AllTabFragment.class.getSimpleName();
    }

    /**
     * Returns 0 when there is no layout manager, the same value as the top of the list.
     */
    public int findFirstVisibleItemPosition() {
        mLog.d(buildLogTag(TAG), "findFirstVisibleItemPosition");

        return allSectionLayoutManager != null ? allSectionLayoutManager.findFirstVisibleItemPosition() : 0;
    }

    /**
     * In sectioned mode this is allSectionAdapter once refreshDecorations has installed it, so
     * positions from it count header rows.
     */
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        mLog.d(buildLogTag(TAG), "getRecyclerViewAdapter");

        return recyclerView != null ? recyclerView.getAdapter() : null;
    }

    public int getRecyclerViewHeight() {
        mLog.d(buildLogTag(TAG), "getRecyclerViewHeight");

        return recyclerView != null ? recyclerView.getHeight() : 0;
    }

    /**
     * Toggles the checked state of item when adapter selection is on and returns true to mark the
     * click as used. position is an adapter position. Only in flat mode is descriptionAdapter
     * notified here; in sectioned mode the caller notifies allSectionAdapter at the display
     * position.
     */
    @Override
    protected boolean handleSelection(View view, DescriptionItem item, int position) {

        mLog.d(buildLogTag(TAG), "handleSelection");

        if (descriptionAdapter != null) {
            if (isAdapterSelectionEnabled()) {
                boolean selected = !descriptionAdapter.containsItem(item);
                descriptionAdapter.setItemChecked(item,
                        selected);

                // The item keeps its own adapter position, and selectedPosition tracks the latest
                // one.
                item.setContentNumber(position);
                selectedPosition = position;
                if (allSectionAdapter == null) {
                    descriptionAdapter.notifyItemChanged(position);
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Counts the adapter installed on the RecyclerView, so section header rows are included in
     * sectioned mode.
     */
    public int getRecyclerViewItemCount() {
        mLog.d(buildLogTag(TAG), "getRecyclerViewItemCount");

        return recyclerView != null && recyclerView.getAdapter() != null ? recyclerView.getAdapter().getItemCount()
                : 0;
    }

    /**
     * Returns the pixel size of the row at a display position. Headers, or any call made while
     * inactive or without a section adapter, return sectionHeight. For tiles, span size 3 in
     * landscape gives widthFifth and any other span gives thirdWidth; in portrait, span 3 gives
     * halfWidth and any other gives thirdWidthAlt. The width fields stay 0 until the posted width
     * task has run.
     */
    public int getItemWidthAt(int position) {
        SectionedGridAdapter adapter = allSectionAdapter;

        if (!isFragmentActive() || adapter == null || getActivity() == null || !isAdded()) {
            return sectionHeight;
        } else {
            boolean numColsAdj = true;

            // numColsAdj is always true, so this branch is taken for every non-header position.
            if (numColsAdj == !adapter.isSectionHeader(position)) {
                if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                    int positionSectionType = adapter.getSpanSize(position);

                    if (3 == positionSectionType) {
                        return widthFifth;
                    } else {
                        return thirdWidth;
                    }
                } else {
                    int positionSectionType = adapter.getSpanSize(position);

                    if (3 == positionSectionType) {
                        return halfWidth;
                    } else {
                        return thirdWidthAlt;
                    }
                }
            } else {
                return sectionHeight;
            }
        }
    }

    public RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        mLog.d(buildLogTag(TAG), "getRecyclerViewLayoutManager");

        return recyclerView != null ? recyclerView.getLayoutManager() : null;
    }

    public int getRecyclerViewPaddingBottom() {
        mLog.d(buildLogTag(TAG), "getRecyclerViewPaddingBottom");

        return recyclerView != null ? recyclerView.getPaddingBottom() : 0;
    }

    public int getRecyclerViewPaddingTop() {
        mLog.d(buildLogTag(TAG), "getRecyclerViewPaddingTop");

        return recyclerView != null ? recyclerView.getPaddingTop() : 0;
    }

    public int getScrollingScrubberHeight() {
        mLog.d(buildLogTag(TAG), "getScrollingScrubberHeight");

        return scrollingScrubberView != null ? scrollingScrubberView.getHeight() : 0;
    }

    /**
     * No null check: it may only be called while the layout manager exists, between onCreateView
     * and onDestroy.
     */
    public int getSpanCount() {
        mLog.d(buildLogTag(TAG), "getSpanCount");

        return allSectionLayoutManager.getSpanCount();
    }

    public int getSpanIndex(int position) {
        mLog.d(buildLogTag(TAG), "getSpanIndex");

        // The instanceof test is also false for a null field, which gives 0.
        if (allSectionLayoutManager instanceof AllSectionLayoutManager) {
            return allSectionLayoutManager.getSpanSizeLookup()
                    .getSpanIndex(position, allSectionLayoutManager.getSpanCount());
        }

        return 0;
    }

    /**
     * Falls back to a span size of 1 when there is no layout manager or no span lookup, for
     * example after onDestroy has cleared the lookup.
     */
    public int getSpanSize(int position) {
        if (allSectionLayoutManager instanceof AllSectionLayoutManager
                && allSectionLayoutManager.getSpanSizeLookup() != null) {
            return allSectionLayoutManager.getSpanSizeLookup().getSpanSize(position);
        }

        return 1;
    }

    public boolean hasRecyclerViewPendingAdapterUpdates() {
        mLog.d(buildLogTag(TAG), "hasRecyclerViewPendingAdapterUpdates");

        return recyclerView != null && recyclerView.hasPendingAdapterUpdates();
    }

    /**
     * Only changes a VISIBLE scrubber to GONE; showScrollingScrubber does the reverse, so neither
     * touches an INVISIBLE view.
     */
    public void hideScrollingScrubber() {
        mLog.d(buildLogTag(TAG), "hideScrollingScrubber");

        if (scrollingScrubberView != null
                && scrollingScrubberView.getVisibility() == View.VISIBLE)
            scrollingScrubberView.setVisibility(View.GONE);
    }

    public void hideStickyHeader() {
        mLog.d(buildLogTag(TAG), "hideStickyHeader");

        if (stickyHeaderContainer != null)
            stickyHeaderContainer.setVisibility(View.GONE);
    }

    /**
     * False when there is no layout manager.
     */
    public boolean isRecyclerViewReverseLayout() {
        mLog.d(buildLogTag(TAG), "isRecyclerViewReverseLayout");

        return allSectionLayoutManager != null && allSectionLayoutManager.getReverseLayout();
    }

    public boolean isScrollingScrubberVisible() {
        mLog.d(buildLogTag(TAG), "isScrollingScrubberVisible");

        return scrollingScrubberView != null
                && scrollingScrubberView.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds or reattaches descriptionAdapter for the current query, then chooses the display
     * mode. Non-gallery queries set descriptionAdapter on the RecyclerView directly. GALLERY,
     * PICTURE and MOVIE queries build a new SectionedGridAdapter around descriptionAdapter and
     * start the section load. Nothing happens without a query, an activity and a RecyclerView,
     * apart from the tablet path header at the end.
     */
    @Override
    protected void setEmptyView(View view) {
        mLog.d(buildLogTag(TAG), "initData");

        if (query != null && getActivity() != null && recyclerView != null) {
            if (descriptionAdapter == null) {

                if (descriptionAdapter != null) {
                    descriptionAdapter.unregisterAdapterDataObserver(dataObserver);
                }

                // The adapter is created once per fragment life. firstRefresh is true only when
                // the sync state reports no reload is needed.
                descriptionAdapter = adapterFactory.createAdapter(this, recyclerView, query, true,
                        adapterConfig, true);

                descriptionAdapter.setItemListener(lifecycleHelper);
                firstRefresh = !dataSyncState.isReloadRequired();

                setFileTypeIcon();

                // Registering an observer that is already registered throws IllegalStateException;
                // this is logged and setup continues.
                try {
                    if (dataObserver == null) {
                        createDataObserver();
                    }

                    descriptionAdapter.registerAdapterDataObserver(dataObserver);
                } catch (IllegalStateException e) {
                    mLog.d(buildLogTag(TAG), "IllegalStateException occurred in initData "
                            + e.getMessage());
                }

                descriptionFilesVisitor = descriptionFilesVisitorFactory.create(this,
                        viewMode, descriptionAdapter, galleryIntentBuilder, localFileDao);
                String summaryField = query.getSummaryField();

                // A non-empty summary field becomes the visitor's filter text; an empty or null
                // one leaves the filter as it is.
                if (!TextUtils.isEmpty(summaryField)) {
                    descriptionFilesVisitor.setFilterText(summaryField);
                }
            } else {
                descriptionAdapter.attachListener(this, recyclerView);
            }

            if (!isSelectionEnabled) {
                descriptionAdapter.setSelectionEnabled(false);
            }

            String typeOfItem = query.getTypeOfItem();
            boolean gallery = "GALLERY".equals(typeOfItem)
                    || "PICTURE".equals(typeOfItem)
                    || "MOVIE".equals(typeOfItem);

            if (!gallery) {
                recyclerView.setAdapter(descriptionAdapter);
                registerScrollListener(descriptionAdapter);
            } else {
                // This branch never sets recyclerView's adapter; refreshDecorations installs
                // allSectionAdapter. Taps, long presses and drags on it reach the click helper all
                // the same (onItemLongClick maps the sectioned positions).
                registerScrollListener(descriptionAdapter);
                if (getActivity() != null) {
                    int configOrientation = this.getResources().getConfiguration().orientation;

                    // Any previous section adapter is cleared and replaced, and its load callback
                    // is dropped, so a reload never mixes old and new sections.
                    if (allSectionAdapter != null) {
                        allSectionAdapter.clear();
                        allSectionAdapter = null;
                    }

                    if (null != descriptionCallback) {
                        descriptionCallback = null;
                    }

                    allSectionAdapter = new SectionedGridAdapter(getActivity(), mApiConfigManager,
                            this, R.layout.section, R.id.section_text,
                            descriptionAdapter, mLog, configOrientation);
                    // Starts the section load at once; it needs allSectionAdapter to be set
                    // already, which is why it follows the constructor.
                    showSyncDialog();

                    // The span lookup made in onCreateView still points at the previous section
                    // adapter, or null, until it is rebound here.
                    if (null != sectionSpanSizeLookup) {
                        sectionSpanSizeLookup.setAdapter(allSectionAdapter);
                    }

                    if (null != allSectionAdapter) {
                        allSectionAdapter.setHasStableIds(true);
                    }
                }
            }

            // Uses the adapter's total, not the row count, so in sectioned mode the headers are
            // not counted; a total of 0 leaves the title unchanged.
            registerForContextMenu(recyclerView);

            // update the title with the item count
            int headerCount = descriptionAdapter.getItemTotal();

            if (headerCount > 0) {
                updateTitleCount(headerCount);
            }
        }

        // Runs even when the guard above skipped adapter setup.
        if (showTabletUI() && isPathListQuery(query)) {
            setupPathHeader(view, layoutInflater);
        }
    }

    /**
     * Scrolls by pixels, unlike the two position-based scroll methods below.
     */
    public void scrollRecyclerViewByOffset(int dx, int dy) {
        mLog.d(buildLogTag(TAG), "scrollByOffsetRecyclerViewPosition");

        if (recyclerView != null) {
            recyclerView.scrollBy(dx, dy);
        }
    }

    /**
     * Scrolls through the layout manager so that offset is applied from the top of the target row;
     * the call is skipped when the RecyclerView has some other layout manager.
     */
    public void scrollToPositionWithOffset(int newScrubberPosition, int offset) {
        mLog.d(buildLogTag(TAG), "scrollToPositionWithOffset");

        if (recyclerView != null
                && recyclerView.getLayoutManager() instanceof AllSectionLayoutManager) {
            allSectionLayoutManager.scrollToPositionWithOffset(newScrubberPosition, offset);
        }
    }

    public void scrollToRecyclerViewPosition(int position) {
        mLog.d(buildLogTag(TAG), "scrollToRecyclerViewPosition");

        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Moves the scrubber view to an absolute Y position, despite the parameter name.
     */
    public void setScrollingScrubberDeltaY(float deltaY) {
        mLog.d(buildLogTag(TAG), "setScrollingScrubberDeltaY");

        if (scrollingScrubberView != null)
            scrollingScrubberView.setY(deltaY);
    }

    public void showScrollingScrubber() {
        mLog.d(buildLogTag(TAG), "showScrollingScrubber");

        if (scrollingScrubberView != null
                && View.GONE == scrollingScrubberView.getVisibility())
            scrollingScrubberView.setVisibility(View.VISIBLE);
    }

    /**
     * stickyHeaderText is looked up under the same flag as the container, so it is set whenever
     * the container is.
     */
    public void updateStickyHeader(String newAppHeaderText) {
        mLog.d(buildLogTag(TAG), "updateStickyHeader");

        if (stickyHeaderContainer != null) {
            stickyHeaderContainer.setVisibility(View.VISIBLE);
            stickyHeaderText.setText(newAppHeaderText);
        }
    }

    /**
     * Applies a drag-selection sweep from display position start to end, inclusive. Display
     * positions are mapped to adapter positions in sectioned mode, and position 0 and section
     * headers are skipped. The range is then redrawn in display coordinates. For example, start 3
     * and end 7 notify 5 rows.
     */
    @Override
    public void onSelectionChanged(RecyclerView recyclerView, int start, int end, boolean selected) {
        mLog.d(buildLogTag(TAG), "onSelectSwipeChange");

        // ignore swipe selection if not in selection mode
        if (!isAdapterSelectionEnabled()) {
            return;
        }

        mLog.d(buildLogTag(TAG), "scrollingScrubberPresenter:%s", scrollingScrubberPresenter);
        // Locks the scrubber so later ACTION_MOVE touches in onTouch do not end a fast scroll
        // while items are being swept.
        if (null != scrollingScrubberPresenter) {
            scrollingScrubberPresenter.onScrollFinished();

            scrollingScrubberPresenter.setLocked(true);
        }

        mLog.d(buildLogTag(TAG), "onSelectSwipeChange, start : %d, end = %d, selected = %b", start,
                end, selected);

        // Moves a start that falls inside the adapter's header rows past them, for example start 0
        // with one header becomes 1. The shift is added to start rather than clamped to it.
        int headerCnt = descriptionAdapter.getHeaderCount();
        if (start < headerCnt) {
            start += headerCnt;
        }

        for (int i = start; i <= end; i++) {
            int position;

            if (allSectionAdapter != null) {
                if (i != 0 && !allSectionAdapter.isSectionHeader(i)) {
                    position = allSectionAdapter.sectionedPositionToPosition(i);
                } else {
                    continue;
                }
            } else {
                position = i;
            }

            mLog.d(buildLogTag(TAG), "onSelectSwipeChange, position : %d", position);
            // Items that are not loaded yet are marked by position instead, so the sweep still
            // covers them.
            DescriptionItem item = descriptionAdapter.getItemOrNull(position);
            if (item != null) {
                descriptionAdapter.setItemChecked(item, selected);
            } else {
                mLog.d(buildLogTag(TAG), "onSelectChange, item at %d cannot be loaded", position);
                descriptionAdapter.setItemSelected(position,
                        selected);
            }
        }

        // An empty range, where start is above end, skips both the redraw and the count and menu
        // updates.
        if (start <= end) {
            if (allSectionAdapter != null) {
                allSectionAdapter.notifyItemRangeChanged(start, end - start + 1);
            } else {
                notifyItemRange(start, end);
            }

            updateSelectionCount(actionMode);

            FragmentActivity activity = getActivity();
            if (activity instanceof GridListViewPager) {
                GridListViewPager f = (GridListViewPager) activity;
                f.updateBottomMenu();
            }
        }
    }

    /**
     * After the parent has released its adapter, the section adapter wrapping it is cleared and
     * dropped, together with its load callback.
     */
    @Override
    protected void releaseAdapter() {
        mLog.d(buildLogTag(TAG), "destroyAdapter");

        super.releaseAdapter();

        // release the section adapter's resources
        if (allSectionAdapter != null) {
            allSectionAdapter.clear();
            allSectionAdapter = null;
        }

        if (null != descriptionCallback) {
            descriptionCallback = null;
        }
    }

    @Override
    void notifyIfEmpty() {
        mLog.d(buildLogTag(TAG), "updateEmptyAdapterOnConfigChange");

        if (descriptionAdapter != null && descriptionAdapter.getItemCount() == 0) {
            descriptionAdapter.notifyDataSetChanged();
        }

        if (allSectionAdapter != null && allSectionAdapter.getItemCount() == 0) {
            allSectionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Long press starts or extends selection. In picker mode it acts as a plain click. In
     * sectioned mode, position 0 and section headers are ignored, and position is mapped to an
     * adapter position. A non-repository item is checked and the action mode starts for it; when
     * drag selection is enabled, drag starts from the display position in sectioned mode, since
     * onSelectionChanged maps positions itself. Any Throwable is logged and swallowed.
     */
    @Override
    public void onItemLongClick(RecyclerView recyclerView, View view, int position, long id) {
        try {
            mLog.d(buildLogTag(TAG), "onItemLongClick - position:%d, id:%d", position, id);

            int actualSectionIndex;

            mLog.d(buildLogTag(TAG), "scrollingScrubberPresenter:%s", scrollingScrubberPresenter);
            // Locks the scrubber so a drag that follows the long press selects items instead of
            // fast-scrolling.
            if (null != scrollingScrubberPresenter) {
                scrollingScrubberPresenter.onScrollFinished();

                scrollingScrubberPresenter.setLocked(true);
            }

            mLog.d(buildLogTag(TAG), "mIsPicker:%b", mIsPicker);
            if (mIsPicker) {
                onItemClick(recyclerView, view, position, id);
                return;
            }

            mLog.d(buildLogTag(TAG), "allSectionAdapter:%s", allSectionAdapter);
            if (allSectionAdapter != null) {
                boolean isPositionZeroOrSectionHeader = position == 0
                        || allSectionAdapter.isSectionHeader(position);
                mLog.d(buildLogTag(TAG), "isPositionZeroOrSectionHeader:%b", isPositionZeroOrSectionHeader);
                if (isPositionZeroOrSectionHeader) {
                    return;
                }

                actualSectionIndex = allSectionAdapter.sectionedPositionToPosition(position);
            } else {
                actualSectionIndex = position;
            }

            mLog.d(buildLogTag(TAG), "mIsPickerForGetContent:%b", mIsPickerForGetContent);
            mLog.d(buildLogTag(TAG), "mDescriptionItemAdapter:%s", descriptionAdapter);
            if (mIsPickerForGetContent || descriptionAdapter == null) {
                return;
            }

            boolean selectedCount = false;

            // True unless selection and drag selection are enabled, an action mode is active and
            // some items are loaded. When true and keepSelection is off, the current action mode
            // and selection are reset before this item is checked.
            boolean isSelectedCountLessThanZero = !(isAdapterSelectionEnabled() && isClickAndDragSelectionEnabled()
                    && actionMode != null
                    && descriptionAdapter.getLoadedCount() > 0);

            mLog.d(buildLogTag(TAG), "isSelectedCountLessThanZero:%b", isSelectedCountLessThanZero);
            if (!isSelectedCountLessThanZero || keepSelection) {
                selectedCount = true;
            } else {
                finishActionModeAndReset();
            }

            AbstractDescriptionItem item = descriptionAdapter.getItemAt(actualSectionIndex);
            if (item != null && !(item instanceof RepositoryDescriptionItem)) {
                ((AbstractDescriptionItemAdapter) descriptionAdapter).setItemChecked(item,
                        true);

                item.setContentNumber(actualSectionIndex);
                selectedPosition = actualSectionIndex;
                // Each adapter is notified in its own coordinates: the adapter position for
                // descriptionAdapter, the display position for allSectionAdapter.
                if (allSectionAdapter == null) {
                    descriptionAdapter.notifyItemChanged(actualSectionIndex);
                } else {
                    allSectionAdapter.notifyItemChanged(position);
                }
                startActionModeForItem(recyclerView, view, actualSectionIndex, id);
            }

            if (isAdapterSelectionEnabled() && isSelectionEnabled() && isClickAndDragSelectionEnabled()) {
                if (1 == getSelectedCount()
                        && ((AbstractDescriptionItemAdapter) descriptionAdapter).containsItem(item)) {
                    showMultiSelectionTooltip();
                }
                // item may be null here; containsItem is only checked after the selected count
                // equals 1.
                lifecycleHelper.startDragSelection(allSectionAdapter != null ? position : actualSectionIndex);
            }

            mLog.d(buildLogTag(TAG), "updateSelectedCount:%b", selectedCount);
            if (selectedCount) {
                updateSelectionCount(actionMode);
            }
        } catch (Throwable e) {
            mLog.e(buildLogTag(TAG), "Error on onItemClick:", e);
        }
    }

    /**
     * Handles a tap. With an action mode active but adapter selection off, it is treated as a long
     * press. Otherwise the display position is mapped to an adapter position (headers and position
     * 0 ignored), and the tap either toggles selection through handleSelection or, if the item may
     * be opened, opens or plays it. Any Throwable is logged and swallowed.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        try {
            mLog.d(buildLogTag(TAG), "onItemClick - position:%d, id:%d", position, id);

            boolean isNotValidItemClick = getActivity() == null
                    || descriptionAdapter == null
                    || isRefreshing();

            mLog.d(buildLogTag(TAG), "isNotValidItemClick:%b", isNotValidItemClick);
            if (isNotValidItemClick) {
                return;
            }

            boolean actionModeAndSelectionFalse = actionMode != null && !descriptionAdapter.isSelectionEnabled();
            mLog.d(buildLogTag(TAG), "isActionModeAndSelectionFalse:%b",
                    actionModeAndSelectionFalse);
            if (actionModeAndSelectionFalse) {
                onItemLongClick(recyclerView, view, position, id);
                return;
            }
            // The display position is kept for notifying allSectionAdapter and starting drag
            // selection, because position becomes an adapter position below.
            int originalPosition = position;
            mLog.d(buildLogTag(TAG), "allSectionAdapter:%s", allSectionAdapter);
            if (allSectionAdapter != null) {
                boolean isPositionZeroOrSectionHeader = position == 0
                        || allSectionAdapter.isSectionHeader(position);
                mLog.d(buildLogTag(TAG), "isPositionZeroOrSectionHeader:%b", isPositionZeroOrSectionHeader);
                if (isPositionZeroOrSectionHeader) {
                    return;
                }

                position = allSectionAdapter.sectionedPositionToPosition(position);
            }

            // Position 0 is the header row while the header is visible, so taps on it are ignored
            // during selection.
            boolean headerViewAndSelected = descriptionAdapter.isHeaderVisible() && position == 0
                    && descriptionAdapter.isSelectionEnabled();
            mLog.d(buildLogTag(TAG), "isHeaderViewAndSelected:%b, position:%d", headerViewAndSelected, position);
            if (headerViewAndSelected) {
                return;
            }

            DescriptionItem descriptionItem = descriptionAdapter.getItemOrNull(position);
            mLog.d(buildLogTag(TAG), "descriptionItem:%s", descriptionItem);
            if (descriptionItem == null) {
                return;
            }

            boolean isClickConsumed = handleSelection(view, descriptionItem, position);
            mLog.d(buildLogTag(TAG), "isClickConsumed:%b", isClickConsumed);
            if (isClickConsumed) {
                updateSelectedPosition(position,
                        descriptionItem);
                recyclerView.invalidate();

                // finishActionMode runs before updateSelectionCount, so the count is updated
                // against whatever actionMode is left afterwards.
                finishActionMode();
                updateSelectionCount(actionMode);

                if (isAdapterSelectionEnabled() && isSelectionEnabled() && isClickAndDragSelectionEnabled()) {
                    if (1 == getSelectedCount() && descriptionAdapter.containsItem(descriptionItem)) {
                        showMultiSelectionTooltip();
                    }
                    lifecycleHelper.startDragSelection(allSectionAdapter != null ? originalPosition : position);
                }

                if (allSectionAdapter != null) {
                    allSectionAdapter.notifyItemChanged(originalPosition);
                }

                FragmentActivity activity = getActivity();
                if (activity instanceof GridListViewPager) {
                    GridListViewPager f = (GridListViewPager) activity;
                    f.updateBottomMenu();
                }
            } else {
                boolean havePermissionsToOpen = checkItemPermission(
                        R.id.context_open, descriptionItem);
                mLog.d(buildLogTag(TAG), "havePermissionsToOpen:%b", havePermissionsToOpen);
                if (havePermissionsToOpen) {
                    openOrPlay(position,
                            descriptionItem);
                }
            }
        } catch (Throwable e) {
            mLog.e(buildLogTag(TAG), "Error on onItemClick:", e);
        }
    }

    /**
     * Updates the scrubber from raw touches on the list only when its flag is on, both its view
     * and presenter exist, and the list can scroll. For example, with 40 rows and row 39 the last
     * visible one, nothing happens. Returning false lets the RecyclerView handle the event as
     * usual.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        mLog.d(buildLogTag(TAG), "onTouch");

        // Give a chance to the super class to do their job. It doesn't matter
        // what the return value is.
        super.onTouch(view, motionEvent);
        mLog.d(buildLogTag(TAG), "handleOnTouchEventScrollingScrubber");

        boolean scrollingScrubberEnabled =
                mApiConfigManager.isFeatureEnabled("allTabScrollingScrubberEnabled");
        mLog.d(buildLogTag(TAG),
                "mApiConfigManager.isFeatureEnabled(FeatureFlag.ALL_TAB_SCROLLING_SCRUBBER_ENABLED:%b",
                scrollingScrubberEnabled);

        // True when both the scrubber view and its presenter exist, despite the name.
        boolean isScrollingScrubberViewNull =
                null != scrollingScrubberView && null != scrollingScrubberPresenter;
        mLog.d(
                buildLogTag(TAG), "isScrollingScrubberViewNull():%b",
                isScrollingScrubberViewNull);

        final boolean isRecyclerViewScrollable = allSectionLayoutManager != null
                && allSectionAdapter != null
                && allSectionLayoutManager
                .findLastVisibleItemPosition() < allSectionAdapter.getItemCount() - 1;
        mLog.d(
                buildLogTag(TAG), "isRecyclerViewScrollable():%b",
                isRecyclerViewScrollable);

        if (scrollingScrubberEnabled && isScrollingScrubberViewNull && isRecyclerViewScrollable) {
            mLog.d(buildLogTag(TAG), "motionEvent.getAction():%d", motionEvent.getAction());

            switch (motionEvent.getAction()) {
                // Lifting the finger starts the hide countdown and releases the lock set by a long
                // press or swipe selection.
                case MotionEvent.ACTION_UP: {
                    mLog.d(buildLogTag(TAG), "MotionEvent.ACTION_UP");

                    scrollingScrubberPresenter.startHideTimer();

                    scrollingScrubberPresenter.setLocked(false);

                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    mLog.d(buildLogTag(TAG), "MotionEvent.ACTION_MOVE");

                    // While locked by selection, movement does not end the fast scroll, but the
                    // hide timer is still cancelled so the scrubber stays visible.
                    final boolean isMultiSelectAndSwipingItems = scrollingScrubberPresenter
                            .getLocked();
                    mLog.d(
                            buildLogTag(TAG), "isMultiSelectAndSwipingItems:%b",
                            isMultiSelectAndSwipingItems);

                    if (!isMultiSelectAndSwipingItems) {
                        scrollingScrubberPresenter.onFastScrollEnd();
                    }

                    scrollingScrubberPresenter.cancelHideTimer();
                    break;
                }
                default: {
                    break;
                }
            }
        }
        return false;
    }
}
