/*
 * Adapts a paged list of description items to a RecyclerView, reading counts, items and selection
 * from the AbstractListPagingMechanism in pagingMechanism, which most methods need to be set.
 * Adapter positions are shifted by headerCount, which is 1 when a header view is set and 0
 * otherwise, so getItemCount reports totalCount plus that offset. As a DescriptionListener it
 * receives loaded containers, and onContainerLoaded decides whether a change needs a full refresh,
 * which is posted to the UI thread through the host activity. The adapter can be switched off, by
 * a low-memory check at construction or by disableUpdates, and then reports no items until
 * enableUpdates; clearAdapter detaches it from its view and host.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.recycler.RecyclerViewClickHelper;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.descriptioncache.listener.DescriptionListener;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.bridato.syncdrive.android.ui.gui.widget.mosaic.MosaicLayoutManager;
import com.bridato.syncdrive.android.ui.util.DimensionProvider;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.util.LowMemoryChecker;
import com.tracfone.simple.cloud.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * T is the item type held by the paging containers and VH the view holder type; subclasses supply
 * sort keys, the content check and view refresh.
 */
public abstract class AbstractDescriptionItemAdapter<T extends AbstractDescriptionItem, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements DescriptionListener<T> {

    protected final Context context;

    protected final ActivityLauncher2 activityLauncher;

    /**
     * Set only through setDataViewFragment; getDocumentCount reads this fragment's item adapter.
     */
    DataViewFragment dataViewFragment;

    final ListQueryDto queryDto;

    protected LayoutInflater inflater;

    /**
     * hasHeader and headerCount are kept in step by setHeaderView and are reset together by
     * clearAdapter.
     */
    boolean hasHeader;

    int headerCount;

    /**
     * True when the constructor's mode is 1 or 2; isAtEnd uses it to choose which visible edge to
     * compare.
     */
    boolean gridMode;

    int pageSize = 24;

    boolean compactLayout;

    protected RecyclerView recyclerView;

    /**
     * Reused [first, last] pair of visible adapter positions, refreshed in onContainerLoaded only
     * for linear or mosaic layout managers; with any other manager the previous values, initially
     * 0 and 0, are compared.
     */
    private int[] visibleRange = new int[2];

    protected final Logger logger;

    boolean dirty;

    boolean selectionEnabled;

    protected RecyclerViewClickHelper itemListener;

    protected AbstractListPagingMechanism<T> pagingMechanism;

    protected final DimensionProvider viewHelper;

    protected QueryHost adapterListener;

    View headerView;

    /**
     * Stored as a magnitude, so the sign is dropped; direction goes through setScrollDirection
     * instead.
     */
    float scrollVelocity;

    /**
     * Starts true; while false, every changed container with an unchanged total triggers a refresh
     * in onContainerLoaded, and an update that overlaps the visible range sets it back to true.
     */
    boolean sessionAllSet = true;

    /**
     * When false, getItemCount returns 0, so the view shows nothing whatever data is loaded.
     */
    boolean adapterEnabled = true;

    protected AbstractDescriptionItemAdapter(Context context, Logger logger, ApiConfigManager apiConfigManager, ActivityLauncher2 activityLauncher, DimensionProvider dimensionProvider, QueryHost host, ListQueryDto dto, RecyclerView recyclerView, int mode, LowMemoryChecker lowMemoryChecker) {
        // The low-memory result decides the starting state only when the feature flag is on;
        // otherwise the adapter starts enabled.
        if (apiConfigManager.isFeatureEnabled("photosAndVideosLowMemoryCheck")) {
            adapterEnabled = !lowMemoryChecker.isLowMemory(context);
        }
        this.context = context;
        this.logger = logger;
        this.activityLauncher = activityLauncher;
        this.queryDto = dto;
        this.gridMode = 1 == mode || 2 == mode;
        this.adapterListener = host;
        this.viewHelper = dimensionProvider;
        this.recyclerView = recyclerView;
        this.compactLayout = this.activityLauncher.isEnabled();
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
    }

    public List<T> getAllItems() {
        // Unlike the other getters, which fall back to 0 or null, this one throws when no paging
        // mechanism is set.
        if (this.pagingMechanism == null) {
            throw new NullPointerException();
        }
        List<T> list = new ArrayList<>();
        // Containers are concatenated in iteration order, so the list holds every loaded result in
        // container order.
        for (DescriptionContainer<T> container : this.pagingMechanism.containers) {
            list.addAll(container.getResultList());
        }
        return list;
    }

    public int getPagingCount() {
        if (this.pagingMechanism != null) {
            return this.pagingMechanism.totalCount;
        }
        return 0;
    }

    public boolean isPaging() {
        return this.pagingMechanism != null && this.pagingMechanism.getLoading();
    }

    public List<T> getPagingItems() {
        if (this.pagingMechanism != null) {
            return this.pagingMechanism.getSelectedItems();
        }
        return null;
    }

    public int getLoadedCount() {
        if (this.pagingMechanism != null) {
            return this.pagingMechanism.getSelectedCount();
        }
        return 0;
    }

    @Override
    public void onDataCleared() {
        if (this.adapterListener != null) {
            this.adapterListener.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AbstractDescriptionItemAdapter.this.logger.debug("AbstractDescriptionItemAdapter", "dataSetChanged()");
                    AbstractDescriptionItemAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    public boolean isSelectionEnabled() {
        return this.selectionEnabled;
    }

    public boolean isHeaderVisible() {
        return this.hasHeader;
    }

    public void disableUpdates() {
        if (this.adapterEnabled) {
            this.adapterEnabled = false;
            notifyDataSetChanged();
        }
    }

    public int getDocumentCount() {
        // Returns the fragment's item adapter count only for DOCUMENT, GALLERY_ALBUMS and
        // PLAYLISTS queries; any other type, a missing fragment or adapter, or an empty adapter
        // yields 0.
        if ((!"DOCUMENT".equals(this.queryDto.getTypeOfItem()) && !"GALLERY_ALBUMS".equals(this.queryDto.getTypeOfItem()) && !"PLAYLISTS".equals(this.queryDto.getTypeOfItem())) || this.dataViewFragment == null || getDataViewFragment().getItemAdapter() == null || getDataViewFragment().getItemAdapter().getItemCount() <= 0) {
            return 0;
        }
        return getDataViewFragment().getItemAdapter().getItemCount();
    }

    public boolean isGridMode() {
        return this.gridMode;
    }

    public boolean containsItem(T item) {
        // Returns the boolean from updateSelectedState, or false when no paging mechanism exists.
        if (this.pagingMechanism == null || !this.pagingMechanism.updateSelectedState(item)) {
            return false;
        }
        return true;
    }

    public boolean isPositionSelected(int position) {
        if (this.pagingMechanism == null || !this.pagingMechanism.selectionPositions.contains(position)) {
            return false;
        }
        return true;
    }

    public void removeItemAt(int position) {
        // Reloads from the page start that getPageStartWithOffset computes for this position with
        // an offset of 1; the adapter itself removes nothing here.
        this.pagingMechanism.loadFromItem(this.pagingMechanism.getPageStartWithOffset(position, 1));
    }

    /**
     * Refreshes the whole list only when needed. Unchanged content notifies nothing, and a
     * totalCount that differs from the last total always refreshes. With the total unchanged, a
     * refresh follows only when sessionAllSet is false or the container's range overlaps the
     * visible range. The host is then told through setSelectionMode whether a refresh was posted.
     */
    @Override
    public void onContainerLoaded(boolean success, int index, DescriptionContainer<T> descriptionContainer, boolean equalContent) {
        this.logger.debug("AbstractDescriptionItemAdapter", "dataSetChanged(3p), equalContent: %b, response: %s", Boolean.valueOf(equalContent), descriptionContainer);
        boolean notified = false;
        if (!equalContent) {
            if (this.pagingMechanism.getLastTotalCount() == this.pagingMechanism.totalCount) {
                RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    this.visibleRange[0] = linearLayoutManager.findFirstVisibleItemPosition();
                    this.visibleRange[1] = linearLayoutManager.findLastVisibleItemPosition();
                } else if (layoutManager instanceof MosaicLayoutManager) {
                    MosaicLayoutManager mosaicLayoutManager = (MosaicLayoutManager) layoutManager;
                    this.visibleRange[0] = mosaicLayoutManager.getFirstPosition();
                    this.visibleRange[1] = mosaicLayoutManager.getLastPosition();
                }
                // Container bounds are 1-based and are converted to 0-based positions, so start 21
                // and end 40 become 20 and 39.
                int startItem = descriptionContainer.getStartItem() - 1;
                int endItem = descriptionContainer.getEndItem() - 1;
                int[] range = this.visibleRange;
                // the updated range overlaps the displayed range
                boolean intercepted = (range[0] <= endItem) && (range[1] >= startItem);
                Object[] logArgs = new Object[7];
                logArgs[0] = Boolean.valueOf(this.sessionAllSet);
                logArgs[1] = Boolean.valueOf(intercepted);
                logArgs[2] = Integer.valueOf(this.visibleRange[0]);
                logArgs[3] = Integer.valueOf(this.visibleRange[1]);
                logArgs[4] = Integer.valueOf(startItem);
                logArgs[5] = Integer.valueOf(endItem);
                logArgs[6] = descriptionContainer;
                this.logger.debug("AbstractDescriptionItemAdapter", "dataSetChanged(3p), mSessionAllSet: %b, intercepted: %b, dR{%d, %d}, uR{%d, %d}, response: %s", logArgs);
                // An overlapping update marks the session as set, so later non-overlapping updates
                // with the same total are skipped.
                if (!this.sessionAllSet || intercepted) {
                    if (intercepted) {
                        this.sessionAllSet = true;
                    }
                    onDataCleared();
                    notified = true;
                }
            } else {
                this.logger.debug("AbstractDescriptionItemAdapter", "dataSetChanged(3p), tN{p: %d, c: %d}", Integer.valueOf(this.pagingMechanism.getLastTotalCount()), Integer.valueOf(this.pagingMechanism.totalCount));
                onDataCleared();
                notified = true;
            }
        } else {
            this.logger.debug("AbstractDescriptionItemAdapter", "dataSetChanged(3p), equalContent: %b, response: %s", Boolean.TRUE, descriptionContainer);
        }
        // The host is null after clearAdapter, so the flag is passed on only while attached.
        if (this.adapterListener != null) {
            this.adapterListener.setSelectionMode(notified);
        }
    }

    public void clearAdapter() {
        // Resets the paging state, then unhooks the adapter from its RecyclerView and drops the
        // header, view, host and inflater references; attachListener restores the host and view
        // afterwards.
        if (this.pagingMechanism != null) {
            this.pagingMechanism.initialize();
        }
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
        }
        this.hasHeader = false;
        this.headerCount = 0;
        this.headerView = null;
        this.recyclerView = null;
        this.adapterListener = null;
        this.inflater = null;
    }

    public void setScrollVelocity(float velocity) {
        this.scrollVelocity = Math.abs(velocity);
    }

    public void setScrollDirection(float velocity) {
        if (this.pagingMechanism != null) {
            // A negative velocity sets the mechanism's selectionMode field to true, and any other
            // value sets it to false.
            this.pagingMechanism.selectionMode = 0.0f > velocity;
        }
    }

    public T getItemAt(int position) {
        // Positions inside the header return null; other positions are shifted by headerCount and
        // read with peekItem.
        int offset = this.headerCount;
        if (position < offset) {
            return null;
        }
        return this.pagingMechanism.peekItem(position - offset);
    }

    public void refreshList() {
        this.logger.debug("AbstractDescriptionItemAdapter", "refreshList()");
        // Delegates to the mechanism's reload, so pagingMechanism must be set.
        this.pagingMechanism.reload();
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setDataViewFragment(DataViewFragment dataViewFragment) {
        this.dataViewFragment = dataViewFragment;
    }

    public void setHeaderView(View view) {
        this.headerView = view;
        // Only one header is supported, so the count is 1 with a view and 0 without.
        if (view != null) {
            this.hasHeader = true;
            this.headerCount = 1;
            return;
        }
        this.hasHeader = false;
        this.headerCount = 0;
    }

    public void setItemListener(RecyclerViewClickHelper recyclerViewClickHelper) {
        this.itemListener = recyclerViewClickHelper;
    }

    public void setSelectionMode(boolean enabled) {
        if (this.pagingMechanism != null) {
            this.pagingMechanism.setSelectionMode(enabled);
        }
    }

    public void setItemSelected(int position, boolean selected) {
        if (this.pagingMechanism != null) {
            // Edits the mechanism's position collection directly: a position is added once when
            // selected and removed only if present, so repeated calls leave no duplicates.
            this.pagingMechanism.logger.debug("AbstractListPagingMechanism", "setSelectedItem.called, mSelectedPositionList.size: %d", Integer.valueOf(this.pagingMechanism.selectionPositions.size()));
            boolean contains = this.pagingMechanism.selectionPositions.contains(position);
            if (selected) {
                if (!contains) {
                    this.pagingMechanism.selectionPositions.add(Integer.valueOf(position));
                }
            } else if (contains) {
                // Passing a boxed Integer makes a List remove the matching value instead of
                // reading the number as an index.
                this.pagingMechanism.selectionPositions.remove(Integer.valueOf(position));
            }
        }
    }

    public void setItemChecked(T item, boolean checked) {
        if (this.pagingMechanism != null) {
            // Selection by item goes through the mechanism, unlike setItemSelected, which edits
            // positions directly.
            this.pagingMechanism.setItemSelected(item, checked);
        }
    }

    public void setSelectionEnabled(boolean enabled) {
        this.selectionEnabled = enabled;
    }

    @Override
    public int getItemCount() {
        if (this.adapterEnabled) {
            // With a header, a total of 50 items reports 51 positions; pagingMechanism must be set
            // while the adapter is enabled.
            return this.pagingMechanism.totalCount + this.headerCount;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the header, which can only be position 0 because headerCount is at most 1;
        // every other position is type 1.
        if (this.headerView == null || position >= this.headerCount) {
            return 1;
        }
        return 0;
    }

    public void enableUpdates() {
        // Notifies only on a real state change, as disableUpdates does, so repeated calls cause no
        // extra refresh.
        if (!this.adapterEnabled) {
            this.adapterEnabled = true;
            notifyDataSetChanged();
        }
    }

    /**
     * Called once by SquareGridLayoutManager after its first measure, when the cell size is known,
     * so the rows are bound again at that size.
     */
    public void notifyMeasured() {
        notifyDataSetChanged();
    }

    /**
     * pagingMechanism must be set; this binds again the host and view that clearAdapter drops.
     */
    public void attachListener(QueryHost queryHost, RecyclerView recyclerView) {
        this.adapterListener = queryHost;
        this.pagingMechanism.attach(queryHost);
        this.recyclerView = recyclerView;
    }

    /**
     * Returns false unless state is 0, position is positive and a layout manager exists. In grid
     * mode with a linear manager it is true when the first visible position is past position, and
     * in list mode when the last visible position is past it. With a mosaic manager it is true
     * when its first position is past it, and any other manager gives false. For example, list
     * mode with last visible 40 and position 35 gives true.
     */
    protected boolean isAtEnd(int state, int position) {
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        boolean result = false;
        if (state != 0 || position <= 0 || layoutManager == null) {
            return false;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = LinearLayoutManager.class.cast(layoutManager);
            if (this.gridMode) {
                if (linearLayoutManager.findFirstVisibleItemPosition() > position) {
                    result = true;
                }
                return result;
            } else if (linearLayoutManager.findLastVisibleItemPosition() > position) {
                return true;
            } else {
                return false;
            }
        } else if (!(layoutManager instanceof MosaicLayoutManager) || ((MosaicLayoutManager) layoutManager).getFirstPosition() <= position) {
            return false;
        } else {
            return true;
        }
    }

    public void reset() {
        // Delegates to refresh, while refreshList calls reload instead.
        this.pagingMechanism.refresh();
    }

    public boolean clearAndNotify() {
        if (this.pagingMechanism == null) {
            return false;
        }
        // The count is read before clearing, so the return value and the notify reflect whether
        // anything was actually cleared.
        boolean hadSelection = this.pagingMechanism.getSelectedCount() > 0;
        this.pagingMechanism.clearSelection();
        if (hadSelection) {
            notifyDataSetChanged();
        }
        return hadSelection;
    }

    public T getItemOrNull(int position) {
        // Same header check as getItemAt, but reads with getItem instead of peekItem.
        int offset = this.headerCount;
        if (position < offset) {
            return null;
        }
        return this.pagingMechanism.getItem(position - offset);
    }

    public T getItem(int position) {
        // No header check, so position 0 with a header passes -1 to the mechanism.
        return this.pagingMechanism.getItem(position - this.headerCount);
    }

    public String getListKey() {
        // Returns the mechanism's getEmptyMessage result, not this class's getEmptyMessage.
        return this.pagingMechanism.getEmptyMessage();
    }

    /**
     * Maps the query's item type in two steps, first to an index and then to a string resource,
     * and formats it through the mechanism. A type not listed leaves the index at -1, which gives
     * resource 0 and a null result. A null item type throws, since a switch on a null String does
     * so.
     */
    public String getEmptyMessage() {
        int resId;
        ListQueryDto listQueryDto = this.pagingMechanism.query;
        String typeOfItem = listQueryDto.getTypeOfItem();
        int typeIndex = -1;
        switch (typeOfItem) {
            case "GALLERY_FAVORITES":
                typeIndex = 1;
                break;
            case "PICTURE_FAVORITES":
                typeIndex = 0;
                break;
            case "MOVIES_WITH_SPECIFIC_COLLECTION":
                typeIndex = 9;
                break;
            case "VIDEO_FAVORITES":
                typeIndex = 2;
                break;
            case "ARTISTS":
                typeIndex = 14;
                break;
            case "ALL":
                typeIndex = 21;
                break;
            case "SONG":
                typeIndex = 15;
                break;
            case "ALBUM_WITH_SPECIFIC_ARTIST":
                typeIndex = 5;
                break;
            case "MOVIE":
                typeIndex = 12;
                break;
            case "PICTURE":
                typeIndex = 11;
                break;
            case "PICTURES_WITH_SPECIFIC_ALBUM":
                typeIndex = 6;
                break;
            case "SONG_WITH_SPECIFIC_PLAYLIST":
                typeIndex = 8;
                break;
            case "GALLERY":
                typeIndex = 10;
                break;
            case "GALLERY_WITH_SPECIFIC_ALBUM":
                typeIndex = 7;
                break;
            case "GALLERY_STORIES":
                typeIndex = 19;
                break;
            case "PLAYLISTS":
                typeIndex = 20;
                break;
            case "GALLERY_ALBUMS":
                typeIndex = 18;
                break;
            case "DOCUMENT_FAVORITES":
                typeIndex = 4;
                break;
            case "SONG_FAVORITES":
                typeIndex = 3;
                break;
            case "DOCUMENT":
                typeIndex = 17;
                break;
            case "ALBUMS":
                typeIndex = 13;
                break;
            case "GENRES":
                typeIndex = 16;
                break;
        }
        if (typeIndex == 0) {
            resId = R.string.warning_no_online_content_picture_favorites_title;
        } else if (typeIndex == 1) {
            resId = R.string.warning_no_online_content_gallery_favorites_title;
        } else if (typeIndex == 2) {
            resId = R.string.warning_no_online_content_video_favorites_title;
        } else if (typeIndex == 3) {
            resId = R.string.warning_no_online_content_music_favorites_title;
        } else if (typeIndex == 4) {
            resId = R.string.warning_no_online_content_document_favorites_title;
        } else if (typeIndex == 5 || typeIndex == 6 || typeIndex == 7) {
            resId = R.string.warning_no_online_content_album_view_title;
        } else if (typeIndex == 8) {
            resId = R.string.warning_no_online_content_music_playlist_view_title;
        } else if (typeIndex == 9) {
            resId = R.string.warning_no_online_content_video_playlist_view_title;
        } else if (typeIndex == 10) {
            // For example, GALLERY with a filter applied gives filter_nothing_to_display, and
            // without one the gallery title.
            resId = listQueryDto.isFilterApplied() ? R.string.filter_nothing_to_display : R.string.warning_no_online_content_gallery_title;
        } else if (typeIndex == 11 || typeIndex == 12) {
            resId = R.string.filter_nothing_to_display;
        } else if (typeIndex == 13 || typeIndex == 14 || typeIndex == 15 || typeIndex == 16) {
            resId = R.string.warning_no_online_content_music_title;
        } else if (typeIndex == 17) {
            resId = R.string.warning_no_online_content_documents_title;
        } else if (typeIndex == 18) {
            // GALLERY_ALBUMS shows the stories title when the fragment item type is 16, and the
            // albums title otherwise.
            resId = 16 == listQueryDto.getFragmentItemType() ? R.string.warning_no_online_content_gallery_stories_title : R.string.warning_no_online_content_gallery_albums_title;
        } else if (typeIndex == 19) {
            // GALLERY_STORIES picks the search message when the query is a stories search.
            resId = listQueryDto.isStoriesSearch() ? R.string.warning_no_search_stories_title : R.string.warning_no_online_content_gallery_stories_title;
        } else if (typeIndex == 20) {
            resId = R.string.warning_no_online_content_music_playlist_title;
        } else if (typeIndex != 21) {
            resId = 0;
        } else {
            resId = R.string.empty_folder;
        }
        if (resId != 0) {
            return this.pagingMechanism.formatString(resId);
        }
        return null;
    }

    public DataViewFragment getDataViewFragment() {
        return this.dataViewFragment;
    }

    public int getHeaderCount() {
        return this.headerCount;
    }

    public int getItemPosition(T item) {
        int position = -1;
        if (this.pagingMechanism != null) {
            // Scans non-null containers in order and returns the first position a container
            // reports for the item; it returns -1 if none has it or no mechanism is set.
            Iterator<DescriptionContainer<T>> it = this.pagingMechanism.containers.iterator();
            while (it.hasNext()) {
                DescriptionContainer<T> container = it.next();
                if (!container.isNull()) {
                    position = container.getItemPosition(item);
                    if (-1 != position) {
                        return position;
                    }
                }
            }
        }
        return -1;
    }

    public int getItemTotal() {
        // Unlike getItemCount, this ignores the header and the enabled flag.
        return this.pagingMechanism.totalCount;
    }

    /**
     * Sort keys, the content check and view refresh are left to subclasses.
     */
    public abstract List<String> getSortKeys();

    public abstract boolean hasContent();

    public abstract void updateViews();
}
