/*
 * Wraps another RecyclerView adapter and interleaves section header rows with its items, so the
 * positions the RecyclerView sees are sectioned positions: one header slot at each section's key,
 * followed by that section's items. Sections arrive as a SparseArray keyed by header position
 * through setSections; loadSections only starts a SummaryLoadTask that reports to a
 * caller-supplied callback. Binding, item counts, view types and span lookups convert between
 * sectioned and wrapped positions by counting the headers at or before a position. When the
 * staggered-pattern feature is on, a precomputed position-to-span map drives grid widths, and a
 * registered observer forwards changes from the wrapped adapter until clear detaches it and
 * cancels any pending load.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.collection.task.SummaryLoadTask;
import d.e.c.a.a.l.marker.DataMarker;
import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.DataCallback;
import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultCache;
import com.bridato.syncdrive.android.ui.gui.fragments.AllTabFragment;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class SectionedGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "com.bridato.syncdrive.android.ui.adapters.e";
    private final Context context;
    private ApiConfigManager apiConfigManager;
    private SectionDataObserver dataObserver;
    private DataMarker gridCallback;
    private Logger logger;
    protected RecyclerView.Adapter wrappedAdapter;
    /**
     * Holds the last result of findSectionStart and is returned unchanged when a position lies
     * before every section.
     */
    private int currentSectionStart;
    private int landscapeSpanSize;
    private int portraitSpanSize;
    private int firstRowLandSpanSize;
    private int nextRowLandSpanSize;
    private int firstRowPortSpanSize;
    private int nextRowPortSpanSize;
    private int itemLayoutId;
    private int titleViewId;
    /**
     * Keys are header positions; SparseArray keeps them sorted ascending, and findSectionStart and
     * sectionedPositionToPosition rely on that order when they scan by index.
     */
    private SparseArray<Section> sections = new SparseArray<>();
    /**
     * Maps sectioned position to grid span size; it is filled only by recalculateSpanSizes, which
     * runs only while the allTabStaggeredPatternEnabled feature is on.
     */
    private HashMap<Integer, Integer> spanSizes = new LinkedHashMap<>();
    protected int orientation;
    protected SummaryLoadTask sectionTask;

    public SectionedGridAdapter(Context context, ApiConfigManager apiConfigManager, DataMarker gridCallback,
                                int itemLayoutId, int titleViewId, RecyclerView.Adapter wrappedAdapter,
                                Logger logger, int orientation) {
        this.itemLayoutId = itemLayoutId;
        this.titleViewId = titleViewId;
        this.wrappedAdapter = wrappedAdapter;
        this.context = context;
        this.logger = logger;
        this.orientation = orientation;
        this.apiConfigManager = apiConfigManager;
        this.gridCallback = gridCallback;
        // The six span sizes are read from integer resources once: landscapeSpanSize and
        // portraitSpanSize are used for header rows, and the first-row and next-row values for
        // items.
        Resources res = context.getResources();
        portraitSpanSize = res.getInteger(R.integer.all_span_size_portait);
        landscapeSpanSize = res.getInteger(R.integer.all_span_size_landscape);
        firstRowPortSpanSize = res.getInteger(R.integer.all_grid_span_size_first_row_port);
        nextRowPortSpanSize = res.getInteger(R.integer.all_grid_span_size_next_row_port);
        firstRowLandSpanSize = res.getInteger(R.integer.all_grid_span_size_first_row_land);
        nextRowLandSpanSize = res.getInteger(R.integer.all_grid_span_size_next_row_land);
        // The observer exists only when a wrapped adapter is given; clear later unregisters that
        // same instance.
        if (wrappedAdapter != null) {
            dataObserver = new SectionDataObserver();
            wrappedAdapter.registerAdapterDataObserver(dataObserver);
        }
    }

    /**
     * Rebuilds the map from scratch: each header gets the orientation's header span, and its
     * itemCount items follow at consecutive positions. Landscape items cycle in groups of 8, the
     * first 5 taking firstRowLandSpanSize and the last 3 nextRowLandSpanSize; portrait items cycle
     * in groups of 5, split 3 and 2. Example: a portrait section starting at 10 with 7 items puts
     * the header span at 10, first-row spans at 11–13 and 16–17, and next-row spans at 14–15.
     */
    private void recalculateSpanSizes() {
        spanSizes.clear();

        int sectionCount = this.getSectionCount();
        for (int index = 0; index < sectionCount; index++) {
            int key = this.sections.keyAt(index);
            Section section = this.sections.get(key);
            if (section != null) {
                int spanSize;
                if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                    spanSize = landscapeSpanSize;
                } else {
                    spanSize = portraitSpanSize;
                }
                // section.start is used as the header position here, so it has to agree with the
                // SparseArray key that isSectionHeader checks.
                spanSizes.put(section.start, spanSize);
                int start = section.start + 1;
                context.getResources();
                // Items repeat a pattern of first-row spans followed by next-row spans
                for (int count = 0; count < section.itemCount; count++) {
                    if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                        if (count % 8 < 5) {
                            spanSizes.put(Integer.valueOf(start), firstRowLandSpanSize);
                        } else {
                            spanSizes.put(Integer.valueOf(start), nextRowLandSpanSize);
                        }
                    } else {
                        if (count % 5 < 3) {
                            spanSizes.put(Integer.valueOf(start), firstRowPortSpanSize);
                        } else {
                            spanSizes.put(Integer.valueOf(start), nextRowPortSpanSize);
                        }
                    }
                    start = start + 1;
                }
            }
        }
        logger.debug(TAG, " After sectioning position -> span size: %d ", spanSizes.size());
    }

    /**
     * Fallback used when no precomputed span exists: headers get the header span and every item
     * the first-row span, so without the staggered feature all items share one width.
     */
    private int getDefaultSpanSize(int position) {
        int spanSize;
        if (isSectionHeader(position)) {
            if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                spanSize = landscapeSpanSize;
            } else {
                spanSize = portraitSpanSize;
            }
        } else if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            spanSize = firstRowLandSpanSize;
        } else {
            spanSize = firstRowPortSpanSize;
        }
        return spanSize;
    }

    /**
     * Tears the adapter down. Afterwards wrappedAdapter is null, so getItemCount, binding and
     * setSections would throw; this must be the last use of the instance, and wrappedAdapter must
     * be non-null when it is called.
     */
    public void clear() {
        logger.debug(TAG, "clear");
        sections.clear();
        spanSizes.clear();
        wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
        dataObserver = null;
        wrappedAdapter = null;
        // Only a task that has not reached FINISHED is cancelled, with interruption allowed; the
        // reference is dropped either way.
        boolean isTaskRunning = (sectionTask != null) && (AsyncTask.Status.FINISHED != sectionTask.getStatus());
        if (isTaskRunning) {
            sectionTask.cancel(true);
        }
        sectionTask = null;
    }

    @Override
    public int getItemCount() {
        logger.debug(TAG, "getItemCount");
        // Total rows are the wrapped items plus one header per section; for example, 20 items in 3
        // sections give 23.
        return wrappedAdapter.getItemCount() + getSectionCount();
    }

    @Override
    public long getItemId(int position) {
        logger.debug(TAG, "getItemId: %d", position);
        // The id is the sectioned position itself, so an item's id changes whenever headers before
        // it are added or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers are type 0 and all wrapped items type 1; onCreateViewHolder subtracts one before
        // delegating, so the wrapped adapter always receives view type 0.
        return isSectionHeader(position) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        logger.debug(TAG, "onBindViewHolder");
        if (isSectionHeader(position)) {
            ((SectionViewHolder) holder).getTitleView().setText(sections.get(position).title);
        } else {
            // Non-header holders must be ContentViewHolder. The leading text is blanked before
            // delegating, and the wrapped adapter binds at the position with the preceding headers
            // removed.
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            contentViewHolder.setLeadingText("");
            wrappedAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        logger.debug(TAG, "onCreateViewHolder");
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
            holder = new SectionViewHolder(view, titleViewId);
        } else {
            holder = wrappedAdapter.onCreateViewHolder(parent, viewType - 1);
        }
        return holder;
    }

    /**
     * The task is kept in sectionTask so that clear can cancel it; its result goes only to the
     * callback, and this method does not apply it, so setSections still has to be called with the
     * result.
     */
    public void loadSections(DataCallback<SparseArray<Section>> callback, LooperUtils looperUtils, VaultCache vaultCache, ListQueryDto mQuery) {
        logger.debug(TAG, "executeGetSectionTask");
        sectionTask = new SummaryLoadTask(logger, looperUtils, vaultCache, mQuery, callback);
        sectionTask.execute();
    }

    /**
     * Scans sections in ascending key order for the last one whose start is at or before position.
     * Example: with starts 0, 5 and 12, position 7 stops the scan at index 2 and yields 5. If
     * position precedes every start, the previous currentSectionStart is returned, which is 0
     * before any match.
     */
    public int findSectionStart(int position) {
        int index = 0;
        int count = getSectionCount();
        while (index < count) {
            if (getSection(index).start > position) {
                break;
            }
            index++;
        }

        if (index > 0) {
            currentSectionStart = getSection(index - 1).start;
        }

        return currentSectionStart;
    }

    public int getSectionCount() {
        return sections.size();
    }

    /**
     * page is looked up as a header position, not a section index; any other position returns
     * null.
     */
    public CharSequence getSectionTitle(int page) {
        Section section = sections.get(page);
        return section != null ? section.title : null;
    }

    /**
     * The bound compares position with the number of map entries, not with the largest key;
     * positions at or past that count, or missing from the map, fall back to getDefaultSpanSize.
     */
    public int getSpanSize(int position) {
        if (apiConfigManager.isFeatureEnabled("allTabStaggeredPatternEnabled") && position < spanSizes.size()) {
            Integer spanSize = spanSizes.get(position);
            return spanSize != null ? spanSize : getDefaultSpanSize(position);
        }
        return getDefaultSpanSize(position);
    }

    /**
     * index is an ordinal into the sorted SparseArray, not a sectioned position.
     */
    protected Section getSection(int index) {
        return sections.valueAt(index);
    }

    public boolean isSectionHeader(int position) {
        return sections.get(position) != null;
    }

    /**
     * Only stores the new orientation and, when the feature is on, recomputes spans; no notify
     * call is made here.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        logger.debug(TAG, "onConfigurationChanged");
        orientation = newConfig.orientation;
        if (apiConfigManager.isFeatureEnabled("allTabStaggeredPatternEnabled")) {
            recalculateSpanSizes();
        }
    }

    /**
     * Headers map to -1. Any other position loses one for each section whose start is at or before
     * it. Example: with starts 0 and 5, sectioned position 7 becomes 7 − 2 = 5 in the wrapped
     * adapter.
     */
    public int sectionedPositionToPosition(int sectionedPosition) {
        logger.debug(TAG, "sectionedPositionToPosition - position:%d", sectionedPosition);
        if (isSectionHeader(sectionedPosition)) {
            return -1;
        }

        int offset = 0;
        int index = 0;
        int count = getSectionCount();
        while (index < count) {
            if (getSection(index).start > sectionedPosition) {
                break;
            }
            --offset;
            ++index;
        }

        return sectionedPosition + offset;
    }

    /**
     * Keeps the given SparseArray itself as the new sections. Spans are recomputed before
     * notifyDataSetChanged so the refreshed grid reads current sizes, and the final log needs a
     * non-null wrappedAdapter.
     */
    public void setSections(SparseArray<Section> sections) {
        logger.debug(TAG, "setSectionSparseArray");
        this.sections = sections;
        if (apiConfigManager.isFeatureEnabled("allTabStaggeredPatternEnabled")) {
            recalculateSpanSizes();
        }
        notifyDataSetChanged();
        logger.debug(TAG, " sections size: %d , Image Item count: %d ", getSectionCount(),
                wrappedAdapter.getItemCount());
    }

    /**
     * The constructor leaves start at 0, so setStart must be called with the header's key;
     * itemCount sets how many span entries follow the header.
     */
    public static class Section {
        int start;
        CharSequence title;
        int itemCount;

        public Section(CharSequence title, int itemCount) {
            this.title = title;
            this.itemCount = itemCount;
        }

        public void setStart(int start) {
            this.start = start;
        }
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        /**
         * The title view is looked up once at creation, so binding only has to set text.
         */
        SectionViewHolder(View view, int titleViewId) {
            super(view);
            this.titleView = view.findViewById(titleViewId);
        }

        public TextView getTitleView() {
            return titleView;
        }
    }

    /**
     * Forwards every change from the wrapped adapter. Range positions are passed through as the
     * wrapped adapter reports them only while there are no sections; otherwise a full refresh is sent.
     */
    class SectionDataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            logger.debug(TAG, "AllSectionAdapterDataObserver.onChanged");
            // Before refreshing, a non-empty wrapped adapter makes gridCallback, which must be an
            // AllTabFragment for this cast, recompute its scroll offsets.
            if (wrappedAdapter.getItemCount() > 0) {
                ((AllTabFragment) gridCallback).calculateScrollOffsetValues();
            }
            SectionedGridAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            logger.debug(TAG, "AllSectionAdapterDataObserver.onItemRangeChanged");
            if (getSectionCount() > 0) {
                SectionedGridAdapter.this.notifyDataSetChanged();
            } else {
                SectionedGridAdapter.this.notifyItemRangeChanged(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            logger.debug(TAG, "AllSectionAdapterDataObserver.onItemRangeInserted");
            if (getSectionCount() > 0) {
                SectionedGridAdapter.this.notifyDataSetChanged();
            } else {
                SectionedGridAdapter.this.notifyItemRangeInserted(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            logger.debug(TAG, "AllSectionAdapterDataObserver.onItemRangeRemoved");
            if (getSectionCount() > 0) {
                SectionedGridAdapter.this.notifyDataSetChanged();
            } else {
                SectionedGridAdapter.this.notifyItemRangeRemoved(positionStart, itemCount);
            }
        }
    }

}
