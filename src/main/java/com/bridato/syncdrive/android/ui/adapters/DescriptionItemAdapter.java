/*
 * Binds paged description items into a RecyclerView, picking list or grid row layouts and a
 * rendering visitor from the query's item-type key. The constructor enables stable ids for
 * GALLERY_ALBUMS, picks the visitor when a RecyclerView is present, then creates the paging
 * mechanism and reloads it at once. attachListener later re-attaches the host and picks the
 * visitor again. When a DataViewFragment is set for DOCUMENT or PLAYLISTS queries, that fragment's
 * adapter supplies leading header rows, and headerCount offsets every position sent to the paging
 * mechanism. onBindViewHolder resolves the item for a position, works out its selection, renders
 * it through the visitor (or through an empty item of the listed type), and draws alphabetic
 * section labels.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.descriptioncache.RamDescriptionContainerHandler;
import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.configuration.ConfigLimits;
import com.bridato.syncdrive.android.model.localcache.DescriptionView;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.TextViewVisibilityHelper;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.bridato.syncdrive.android.ui.gui.widget.DecoratedRecyclingImageView;
import com.bridato.syncdrive.android.ui.gui.widget.SquareGridLayoutManager;
import com.bridato.syncdrive.android.ui.gui.widget.mosaic.MosaicLayoutManager;
import com.bridato.syncdrive.android.ui.util.DimensionProvider;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.util.LowMemoryChecker;
import com.tracfone.simple.cloud.R;

import app.details.CachableDescriptionVisitor;
import app.details.DescriptionItemBinder;
import app.details.DescriptionPresenter;
import app.details.FamilyShareGridAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public class DescriptionItemAdapter extends AbstractDescriptionItemAdapter implements
        MosaicLayoutManager.MosaicAdapter {

    /**
     * Static, so every adapter instance shares it, and each constructor call replaces it. It
     * stands in for a position whose item has not loaded. onBindViewHolder compares against it by
     * identity to suppress section labels for unloaded rows.
     */
    private static DescriptionItem placeholderItem;

    /**
     * Attached to each substitute item built in onBindViewHolder before that item is visited.
     */
    private static final ContentPermission sharePermission = new ContentPermission(
            ContentPermission.Permission.SHARE, ContentPermission.Detail.NONE);

    /**
     * Gives the list-mode visitor; selectVisitor takes a new instance from it on each call made in
     * list mode.
     */
    private final Provider<DescriptionView> visitorProvider;

    /**
     * Gives the grid-mode visitor used when the query is not for family share.
     */
    private final Provider<DescriptionPresenter> otherVisitorProvider;

    private final TextViewVisibilityHelper viewHolderBinder;

    private final FontCache fontLoader;

    /**
     * Its selections are cleared on a background thread by clearAndNotify.
     */
    private final RamDescriptionContainerHandler ramDescriptionContainerHandler;

    /**
     * Used in onViewRecycled to cancel any image load still pending for a recycled row's icon.
     */
    private com.minonia.syncdrive.android.image.ImageLoader imageManager;

    private final FamilyShareGridAdapter familyShareVisitor;

    /**
     * The visitor that renders every item into a view holder. It is replaced by each selectVisitor
     * call and released in clearAdapter.
     */
    DescriptionView descriptionView;

    /**
     * Set only when the query type is ALL, and passed to every three-argument acceptVisitor call.
     */
    private boolean showAllItems;

    private final ListQueryDto query;

    /**
     * Set through setSelectedItems. While it is non-empty, isItemEnabled disables everything
     * except unselected folders, and binding dims non-folder rows.
     */
    private List<DescriptionItem> selectedItems;

    com.minonia.android.accessibility.AccessibilityFeatureManager accessibilityFeatureManager;

    /**
     * Only ever cleared here, in onContainerLoaded.
     */
    private boolean headerPending;

    final ClickGuard clickGuard = new ClickGuard();

    /**
     * Watches the favorites fragment's adapter for DOCUMENT queries. Each change resizes the
     * header block to that adapter's item count and redraws this adapter.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            // The fragment can be detached (set to null) while the observer is still registered,
            // so the callback does nothing then.
            if (dataViewFragment != null) {
                headerCount = dataViewFragment.getAdapter().getItemCount();
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Passes the shared collaborators to the base, stores the rest, then fixes the setup that
     * depends on the query type.
     */
    public DescriptionItemAdapter(Context context, Logger log, ApiConfigManager config, ConfigLimits limits, DynamicListsPagingMechanismFactory pagingMechanismFactory,
            RamDescriptionContainerHandler ramDescriptionContainerHandler, Provider<DescriptionView> visitorProvider,
            Provider<DescriptionPresenter> otherVisitorProvider, DimensionProvider viewHelper, ActivityLauncher2 activityLauncher,
            TextViewVisibilityHelper viewHolderBinder, FontCache fontLoader, com.minonia.syncdrive.android.image.ImageLoader imageManager,
            com.minonia.android.accessibility.AccessibilityFeatureManager accessibilityFeatureManager, FamilyShareGridAdapter familyShareVisitor,
            LowMemoryChecker lowMemoryChecker, QueryHost adapterListener, RecyclerView recyclerView, ListQueryDto query, boolean requestPending, int pageSize,
            boolean defaultExpiration) {
        super(context, log, config, activityLauncher, viewHelper, adapterListener, query, recyclerView, pageSize, lowMemoryChecker);
        this.visitorProvider = visitorProvider;
        this.otherVisitorProvider = otherVisitorProvider;
        this.viewHolderBinder = viewHolderBinder;
        this.fontLoader = fontLoader;
        this.ramDescriptionContainerHandler = ramDescriptionContainerHandler;
        this.imageManager = imageManager;
        this.accessibilityFeatureManager = accessibilityFeatureManager;
        this.familyShareVisitor = familyShareVisitor;
        this.query = query;

        if (this.recyclerView != null && this.recyclerView.getLayoutManager() != null
                && this.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            limits.isEnabled();
        }

        // Only GALLERY_ALBUMS rows have unique ids. getItemId returns the item's own id only for
        // that type; for other types it returns one id per file type, which many rows share.
        setHasStableIds("GALLERY_ALBUMS".equals(queryDto.getTypeOfItem()));
        if ("ALL".equals(queryDto.getTypeOfItem())) {
            showAllItems = true;
        }

        // Every new adapter resets the shared placeholder.
        placeholderItem = new DescriptionItem();
        // Without a RecyclerView the visitor is not chosen yet; attachListener chooses it once a
        // view is supplied.
        if (this.recyclerView != null) {
            selectVisitor();
        }
        // The paging mechanism is created last, with this adapter as its owner, and reloaded
        // straight away, so loading starts during construction.
        pagingMechanism = pagingMechanismFactory.createPagingMechanism(adapterListener, this, query, requestPending, defaultExpiration);
        pagingMechanism.reload();
    }

    /**
     * List mode takes a binder from visitorProvider and enables track numbers only for
     * SONG_WITH_SPECIFIC_ALBUM; the cast expects that provider to yield a DescriptionItemBinder.
     * Grid mode uses the family-share adapter for family-share queries and otherwise a new
     * presenter. Cacheable visitors then get favorites disabled for private-repository queries and
     * receive the current dirty flag as their loading state.
     */
    private void selectVisitor() {
        if (!gridMode) {
            descriptionView = visitorProvider.get();
            ((DescriptionItemBinder) descriptionView).setTrackNumbersEnabled("SONG_WITH_SPECIFIC_ALBUM".equals(queryDto.getTypeOfItem()));
        } else {
          if (queryDto.isForFamilyShare()) {
            descriptionView = familyShareVisitor;
           } else {
            descriptionView = otherVisitorProvider.get();
        }
        }
        if (descriptionView instanceof CachableDescriptionVisitor) {
            ((CachableDescriptionVisitor) descriptionView).setFavoriteDisabled(query.isForPrivateRepo());
            descriptionView.setLoading(dirty);
        }
    }

    /**
     * Song-related keys. For these, rows get a separator label, and a hidden label stays INVISIBLE
     * so it still takes its space.
     */
    private boolean isSongType() {
        return "ARTISTS".equals(queryDto.getTypeOfItem()) || "ALBUMS".equals(queryDto.getTypeOfItem())
                || "SONG".equals(queryDto.getTypeOfItem()) || "SONG_FAVORITES".equals(queryDto.getTypeOfItem())
                || "SONG_SELECTED".equals(queryDto.getTypeOfItem())
                || "SONG_WITH_SPECIFIC_GENRE".equals(queryDto.getTypeOfItem())
                || "SONG_WITH_SPECIFIC_PLAYLIST".equals(queryDto.getTypeOfItem())
                || "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(queryDto.getTypeOfItem())
                || "SONG_WITH_SPECIFIC_ARTIST".equals(queryDto.getTypeOfItem());
    }

    /**
     * The three document keys. They decide whether the action layout is shown and whether the row
     * divider is kept.
     */
    private boolean isDocumentType(String typeOfItem) {
        return "DOCUMENT".equals(typeOfItem) || "DOCUMENT_SELECTED".equals(typeOfItem)
                || "DOCUMENT_FAVORITES".equals(typeOfItem);
    }

    /**
     * Collects the repository path of each selected item, in the dynamic list mechanism's order.
     * For any other kind of paging mechanism it returns null, so callers must handle null.
     */
    @Override
    public List<String> getSortKeys() {
        if (pagingMechanism instanceof DynamicListsPagingMechanism) {
            DynamicListsPagingMechanism listMechanism = (DynamicListsPagingMechanism) pagingMechanism;
            ArrayList<String> itemList = new ArrayList<>();
            for (DescriptionItem item : listMechanism.getSelectedItems()) {
                itemList.add(item.getSingleDescriptionItemRepoPath());
            }
            return itemList;
        }
        return null;
    }

    /**
     * Any paging mechanism other than the dynamic list one counts as having content; a dynamic
     * list has content only once it reports ready.
     */
    @Override
    public boolean hasContent() {
        return !(pagingMechanism instanceof DynamicListsPagingMechanism) || ((DynamicListsPagingMechanism) pagingMechanism).isReady();
    }

    /**
     * The container is dereferenced after the base call, so it must be non-null. Cached results do
     * not trigger a redraw here; only freshly loaded ones call notifyDataSetChanged.
     */
    @Override
    public void onContainerLoaded(boolean success, int responseCode, DescriptionContainer container, boolean cached) {
        super.onContainerLoaded(success, responseCode, container, cached);
        if (!container.isFirstContainer() || headerPending) {
            headerPending = false;
        }
        if (!cached) {
            notifyDataSetChanged();
        }
    }

    /**
     * The visitor is released after the base has cleared its data, and only if one was chosen.
     */
    @Override
    public void clearAdapter() {
        super.clearAdapter();
        if (descriptionView != null) {
            descriptionView.onDestroy();
        }
    }

    /**
     * Casts the layout manager to SquareGridLayoutManager, so it is valid only while that manager
     * is installed. With 4 visible rows of 3 spans, pageSize becomes 12. A zero count keeps the
     * previous page size.
     */
    @Override
    public void updateViews() {
        SquareGridLayoutManager layoutManager = (SquareGridLayoutManager) recyclerView.getLayoutManager();
        if (descriptionView instanceof CachableDescriptionVisitor) {
            int visibleItemsOnScreen = layoutManager.getVisibleRowCount() * layoutManager.getSpanCount();
            if (visibleItemsOnScreen > 0) {
                logger.debug("DescriptionItemAdapter", "visibleItemsOnScreen: %d", visibleItemsOnScreen);
                pageSize = visibleItemsOnScreen;
            } else {
                logger.debug("DescriptionItemAdapter", "visibleItemsOnScreen is zero, ignore");
            }
        }
    }

    /**
     * Decides how many leading rows come from the fragment. DOCUMENT uses the fragment's full item
     * count and keeps it current through the observer. PLAYLISTS uses one row if the fragment has
     * any items, otherwise none. GALLERY_ALBUMS leaves headerCount unchanged, and every other type
     * gets zero.
     */
    @Override
    public void setDataViewFragment(DataViewFragment fragment) {
        logger.debug("DescriptionItemAdapter", "setFavoritesFavFragment :%s ", queryDto.getTypeOfItem());
        final AbstractDataFragment old = dataViewFragment;
        dataViewFragment = fragment;
        if (fragment != null && ("DOCUMENT".equals(queryDto.getTypeOfItem()) || "PLAYLISTS".equals(queryDto
                .getTypeOfItem()))) {

            if (!queryDto.getTypeOfItem().equals("DOCUMENT")) {
                headerCount = dataViewFragment.getAdapter().getItemCount() > 0 ? 1 : 0;
            } else {
                headerCount = dataViewFragment.getAdapter().getItemCount();
                // Moves the observer from the old fragment to the new one only when the fragment
                // changed, so it is never registered twice on the same adapter.
                if (old != fragment) {
                    if (old != null) {
                        old.getAdapter().unregisterAdapterDataObserver(observer);
                    }
                    fragment.getAdapter().registerAdapterDataObserver(observer);
                }
            }
        } else if (!("GALLERY_ALBUMS".equals(queryDto.getTypeOfItem()))) {
            // For DOCUMENT this branch runs only when the fragment is being cleared to null. The
            // observer is then removed from the previous fragment's adapter.
            if (old != null && old != fragment && "DOCUMENT".equals(queryDto.getTypeOfItem())) {
                old.getAdapter().unregisterAdapterDataObserver(observer);
            }
            headerCount = 0;
        }

    }

    /**
     * Stores the selection flag and copies it into the visitor's loading state.
     */
    @Override
    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
        if (descriptionView != null) {
            descriptionView.setLoading(selectionEnabled);
        }
    }
    
    @Override
    public void onLoadFailed(Exception e, boolean appState) {
        // Only a ModelException with the code err_need_clear_thumbnails is handled; every other
        // failure is ignored here.
        if (adapterListener != null && e instanceof ModelException) {
            if ("err_need_clear_thumbnails".equals(((ModelException)e).getCode())) {
                // Posted to the UI thread because leaving selection mode and notifying the
                // RecyclerView both touch views.
                adapterListener.getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        adapterListener.setSelectionMode(false);
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * A null list counts as empty.
     */
    public boolean isSelectedItemsEmpty() {
        return selectedItems == null || selectedItems.isEmpty();
    }

    /**
     * Enable or disable not selected items
     */
    public boolean isItemEnabled(DescriptionItem item) {
        // With no selection, or a null item, every item is enabled. Otherwise only items with an
        // empty file type or FOLDER can be enabled, and only if they are not selected themselves.
        // For example, with folder A selected, folder B gives true, folder A gives false, and any
        // PICTURE gives false.
        if (item != null && !isSelectedItemsEmpty()) {
            logger.debug("DescriptionItemAdapter", "isItemEnabled, file  %s file type %s",
                    !selectedItems.contains(item), item.getFileType());
            return TextUtils.isEmpty(item.getFileType()) || item.getFileType().equals("FOLDER") ? !selectedItems.contains(item)
                    : false;

        }
        return true;
    }

    @Override
    public long getItemId(int position) {
        // Positions below headerCount are header rows only when hasHeader is set. Otherwise every
        // position is resolved as an item, e.g. with headerCount 2, positions 0 and 1 get the
        // header id.
        if (!hasHeader || position >= headerCount) {
            DescriptionItem descItem = (DescriptionItem) getItemAt(position);
            if (descItem == null) {
                return R.id.item_type_unknown;
            } else {
                // Gallery albums use stable ids
                if ("GALLERY_ALBUMS".equals(queryDto.getTypeOfItem())) {
                    return descItem.getId();
                } else if ("DOCUMENT".equals(descItem.getFileType())) {
                    return R.id.item_type_document;
                } else if ("PICTURE".equals(descItem.getFileType())) {
                    return R.id.item_type_picture;
                } else if ("GALLERY".equals(descItem.getFileType())) {
                    return R.id.item_type_gallery;
                } else if ("MOVIE".equals(descItem.getFileType())) {
                    return R.id.item_type_movie;
                } else if ("SONG".equals(descItem.getFileType())) {
                    return R.id.item_type_music;
                } else if ("FOLDER".equals(descItem.getFileType())) {
                    return R.id.item_type_folder;
                } else {
                    return R.id.item_type_unknown;
                }
            }
        } else {
            return R.id.item_type_header;
        }
    }

    /**
     * Uses the span between the last and first laid-out positions as the page size, e.g. first 10
     * and last 25 give 15. A count that is not positive keeps the old size.
     */
    @Override
    public void onLayoutManagerChanged(MosaicLayoutManager layoutManager) {
        if (descriptionView instanceof CachableDescriptionVisitor) {
            int visibleItemsOnScreen = layoutManager.getLastPosition() - layoutManager.getFirstPosition();
            if (visibleItemsOnScreen > 0) {
                logger.debug("DescriptionItemAdapter", "visibleItemsOnScreen: %d", visibleItemsOnScreen);
                pageSize = visibleItemsOnScreen;
            } else {
                logger.debug("DescriptionItemAdapter", "visibleItemsOnScreen is zero, ignore");
            }
        }
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it affect isItemEnabled
     * and the dimming during binding.
     */
    public void setSelectedItems(List<DescriptionItem> selectedItems) {
        this.selectedItems = selectedItems;

    }

    @Override
    public void attachListener(QueryHost listener, RecyclerView recyclerView) {
        // The host is attached to the paging mechanism before the view is stored. The visitor is
        // picked again last, since its choice depends on the current display mode and query.
        adapterListener = listener;
        pagingMechanism.attach(listener);
        this.recyclerView = recyclerView;
        selectVisitor();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        final ContentViewHolder holder = (ContentViewHolder) h;
        // Rows whose view type is 0 are left unbound.
        if (getItemViewType(position) != 0) {
            DescriptionItem visitedItem = null;
            holder.dataKey = queryDto.getTypeOfItem();
            // Passes the position with a look-ahead of pageSize in grid mode and 12 in list mode.
            isAtEnd(position, gridMode ? pageSize : 12);
            DescriptionItem descItem = null;
            // Only row 0 can hold header data for non-DOCUMENT types, and only when a fragment is
            // attached and headerCount is positive.
            boolean hasHeaderData = dataViewFragment != null && position == 0
                    && !queryDto.getTypeOfItem().equals("DOCUMENT") && headerCount > 0;
            if (hasHeaderData) {
                // PLAYLISTS gets a synthesized "Favorites" group whose element count is the
                // fragment's item count. It is marked as a favorites entry and not publicly
                // shared.
                if (queryDto.getTypeOfItem().equals("PLAYLISTS")) {
                    SongGroupsDescriptionItem songGroups = new SongGroupsDescriptionItem(queryDto.getTypeOfItem());
                    songGroups.setCollectionName("Favorites");
                    descItem = songGroups;
                    songGroups.setFavItemType(true);
                    ((SongGroupsDescriptionItem) descItem).setNumberOfElements(dataViewFragment.getAdapter().getItemCount());
                    descItem.setPublicShare(false);
                } else if (queryDto.getTypeOfItem().equals("GALLERY_ALBUMS")) {
                    // GALLERY_ALBUMS reuses the fragment's first item and relabels that same
                    // object in place as "Favorites", with the fragment's count.
                    descItem = dataViewFragment.getAdapter().getItem(0);
                    if (descItem != null) {
                        descItem.setTitle("Favorites");
                        descItem.setFavItem(true);
                        descItem.setNumberOfElements(dataViewFragment.getAdapter().getItemCount());
                    }
                }
            } else if (queryDto.getTypeOfItem().equals("DOCUMENT") && position < headerCount) {
                // documentList functionality only
                descItem = dataViewFragment.getAdapter().getItem(position);
                // When the fragment has emptied, headerCount drops to zero during binding, so
                // later positions map straight onto the paging mechanism.
                if (dataViewFragment.getAdapter().getItemCount() <= 0) {
                    headerCount = 0;
                }
                // Only the first document header row is flagged as a favorite, and each header
                // document's section index is blanked.
                if (position == 0 && descItem != null) {
                    descItem.setFavItem(true);
                }
                if (descItem instanceof DocumentDescriptionItem) {
                    ((DocumentDescriptionItem) descItem).setSectionIndex("");
                }
            } else {
                // get current item.
                descItem = (DescriptionItem) pagingMechanism.getItem(position - headerCount);
            }

            boolean isItemSelected = false;

            // Selection is checked only while selection mode is on; otherwise every row binds as
            // unselected.
            if (selectionEnabled) {
                // The position being bound now.
                int idx = position;
                // An explicit selection recorded for this position takes priority over the item's
                // own state.
                isItemSelected = pagingMechanism.selectionPositions.contains(idx);

                if (!isItemSelected && descItem != null) {
                    // If the user has not explicitly selected or deselected the item, get the item's
                    // selection status from the paging mechanism.
                    isItemSelected = pagingMechanism.updateSelectedState(descItem);
                }
            }

            logger.debug("DescriptionItemAdapter", "visitItem, showSelection = %b, position = %d, has descItem = %b, selected = %b"
                    , selectionEnabled
                    , holder.getViewType()
                    , descItem != null
                    , isItemSelected);
            // For DOCUMENT queries the action layout is shown only when sorting by name. The
            // item's selected flag is set from whether the paging mechanism's current items
            // contain it.
            if (descItem != null && "DOCUMENT".equalsIgnoreCase(queryDto.getTypeOfItem())) {
                if (holder.getActionLayout() != null) {
                    if (queryDto.getSorting() != null
                            && "name".equalsIgnoreCase(queryDto.getSorting()
                                    .getField())) {
                        holder.getActionLayout().setVisibility(View.VISIBLE);
                    } else {
                        holder.getActionLayout().setVisibility(View.GONE);
                    }
                }
                if (getPagingItems().contains(descItem)) {
                    descItem.setSelected(true);
                } else {
                    descItem.setSelected(false);
                }
            }

            // An unloaded row is drawn from the shared placeholder, and sessionAllSet is cleared.
            if (descItem == null) {
                descItem = placeholderItem;
                sessionAllSet = false;
            }

            // Family-share items are visited as they are, with no type substitution.
            if (queryDto.isForFamilyShare()) {
                descItem.acceptVisitor(descriptionView, holder, showAllItems);
                visitedItem = descItem;
            } else {

                String dataKey = queryDto.getTypeOfItem();
                // Items of an unexpected type are rendered through an empty item of the listed type
                if (!(descItem instanceof PictureDescriptionItem)
                        && !(descItem instanceof MovieDescriptionItem)
                        && (dataKey.equals("PICTURE")
                        || dataKey.equals("PICTURES_WITH_SPECIFIC_ALBUM")
                        || dataKey.equals("PICTURE_WITH_SPECIFIC_ALBUM_SELECTED")
                        || dataKey.equals("PICTURE_SELECTED")
                        || dataKey.equals("GALLERY")
                        || dataKey.equals("GALLERY_WITH_SPECIFIC_ALBUM"))) {
                    // For example, a PICTURE query whose row is still the placeholder (a plain
                    // DescriptionItem) renders an empty PictureDescriptionItem instead.
                    visitedItem = new PictureDescriptionItem();
                } else if (!(descItem instanceof MovieDescriptionItem)
                		&& (dataKey.equals("MOVIE")
                		|| dataKey.equals("MOVIES_WITH_SPECIFIC_COLLECTION")
                		|| dataKey.equals("VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED")
                		 || dataKey.equals("VIDEO_SELECTED"))) {
                    visitedItem = new MovieDescriptionItem();
                } else if (!(descItem instanceof PictureAlbumsDescriptionItem)
                        && "PICTURE_ALBUMS".equals(dataKey)) {
                    visitedItem = new PictureAlbumsDescriptionItem();
                } else if (!(descItem instanceof GalleryAlbumsDescriptionItem)
                        && "GALLERY_ALBUMS".equals(dataKey) && (dataViewFragment == null || position != 0)) { // position 0 holds the favorites album
                    visitedItem = new GalleryAlbumsDescriptionItem();
                } else if (!(descItem instanceof VideoCollectionsDescriptionItem)
                                && "COLLECTIONS".equals(dataKey)) {

                    visitedItem = new VideoCollectionsDescriptionItem();
                } else {
                    // While a selection exists, every non-folder row rendered in this branch is
                    // dimmed to half opacity, and folders stay fully opaque.
                    if (holder.itemView != null && !isSelectedItemsEmpty()) {
                        View itemWrapper = holder.itemView.findViewById(R.id.item_wrapper);
                        if (itemWrapper != null) {
                            if (!(descItem instanceof FolderDescriptionItem)) {
                                itemWrapper.setAlpha(0.5f);
                            } else {
                                itemWrapper.setAlpha(1f);
                            }
                        }
                    }
                    descItem.acceptVisitor(descriptionView, holder, showAllItems);
                }
            }

            // Substitute items carry the computed selection and the share permission, and go
            // through the two-argument visitor overload.
            if (visitedItem != null) {
                visitedItem.setSelected(isItemSelected);
                visitedItem.setContentPermission(sharePermission);
                visitedItem.acceptVisitor(descriptionView, holder);
            }
            viewHolderBinder.updateVisibility(holder);

            // Section labels use the first character of the trimmed title. A label shows only when
            // that character differs, ignoring case, from the previous item's. For example,
            // "banana" after "apple" shows "B", while "Apple" after "avocado" shows none.
            if (holder.timeLabel != null) {
                boolean showSeparator = true;
                String descItemTitle = descItem.getDisplayedTitle();

                if (descItemTitle != null) {
                    descItemTitle = descItemTitle.trim();
                }

                String newSection = "";
                if ((descItem != placeholderItem) && (!TextUtils.isEmpty(descItemTitle))) {

                    newSection = descItemTitle.substring(0, 1);

                    // Row 0 keeps its label. Other rows compare with the item just before them in
                    // paging terms, which is one below position minus headerCount.
                    if (position != 0) {
                        // A missing or blank previous title also hides the label.
                        DescriptionItem previousItem = (DescriptionItem) pagingMechanism.peekItem(position - headerCount - 1);
                        if (previousItem == null || TextUtils.isEmpty(previousItem.getDisplayedTitle())
                                || previousItem.getDisplayedTitle().trim().isEmpty()
                                || newSection.equalsIgnoreCase(previousItem.getDisplayedTitle().trim().substring(0, 1))) {
                            showSeparator = false;
                        }
                    }
                } else {
                    showSeparator = false;
                }

                if (showSeparator && !TextUtils.isEmpty(newSection)) {
                    holder.timeLabel.setText(newSection.toUpperCase());
                    holder.timeLabel.setVisibility(View.VISIBLE);
                } else {
                    // Song lists keep the hidden label's space (INVISIBLE); other lists collapse
                    // it (GONE).
                    if (isSongType()) {
                        holder.timeLabel.setVisibility(View.INVISIBLE);
                    } else {
                        holder.timeLabel.setVisibility(View.GONE);
                    }
                }
            }

            // In list mode the selection view is shown while dirty is set.
            if (!gridMode && dirty) {
                holder.getSelectionView().setVisibility(View.VISIBLE);
            }
            // Logged on the next bind of this holder.
            holder.setViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContentViewHolder holder;
        // The view type is compared with headerCount. Types below it, when hasHeader is set, get
        // the shared header view.
        if (!hasHeader || viewType >= headerCount) {
            boolean createDecoratedGridItem = false;
            String typeOfItem = queryDto.getTypeOfItem();
            // Grid keys in this list use the decorated item with its own title and subtitle
            // typefaces; any other key uses the plain grid item.
            if (gridMode) {
                createDecoratedGridItem = queryDto.isForFamilyShare() || "PICTURE_ALBUMS".equals(typeOfItem)
                        || "PICTURE_ALBUMS_SELECTED".equals(typeOfItem) || "GALLERY_ALBUMS".equals(typeOfItem)
                        || "GALLERY_ALBUMS_SELECTED".equals(typeOfItem)
                        || "COLLECTIONS".equals(typeOfItem)
                        || "VIDEO_PLAYLIST_SELECTED".equals(typeOfItem)
                        || "ARTISTS".equals(typeOfItem) || "ALBUMS".equals(typeOfItem)
                        || "GENRES".equals(typeOfItem) || "PLAYLISTS".equals(typeOfItem)
                        || "SONG_PLAYLIST_SELECTED".equals(typeOfItem)
                        || "DOCUMENT".equals(typeOfItem) || "DOCUMENT_FAVORITES".equals(typeOfItem)
                        || "ALL".equals(typeOfItem) || "REPOSITORY".equals(typeOfItem)
                        || "GALLERY".equals(typeOfItem)
                        || "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equals(typeOfItem)
                        || "MOVIE".equals(typeOfItem)
                        || "GALLERY_FAVORITES".equals(typeOfItem)
                        || "PICTURE_SCREENSHOTS_ALBUM".equals(typeOfItem)
                        || "GALLERY_FAMILY_SHARE".equals(typeOfItem)
                        || "GALLERY_WITH_SPECIFIC_ALBUM".equals(typeOfItem);

                if (createDecoratedGridItem) {
                    View gridView = inflater.inflate(R.layout.decorated_grid_item_desc, parent, false);
                    DecoratedRecyclingImageView imageView = (DecoratedRecyclingImageView) gridView;
                    imageView.setTypeface(fontLoader.getTypeface("Roboto-Medium.ttf"));
                    imageView.setSubtitleTypeface(fontLoader.getTypeface("RobotoRegular.ttf"));
                    holder = new ContentViewHolder(imageView);
                } else {
                    holder = new ContentViewHolder(inflater.inflate(R.layout.decorated_grid_item, parent, false));
                }
                // Inside a GridActivity host, the activity's hero image and progress bar are
                // handed to each holder.
                if(adapterListener instanceof DataViewFragment && ((DataViewFragment) adapterListener).getActivity() instanceof GridActivity) {
                    holder.setHeroImage(((GridActivity)((DataViewFragment) adapterListener).getActivity()).getHeroImageView());
                    holder.setProgressBar(((GridActivity)((DataViewFragment) adapterListener).getActivity()).getProgressBar());
                }
                // In grid mode the single icon also serves as overlay, favorite and selection
                // view. Only decorated items use it as status and leading view too.
                ImageView gridIcon = (ImageView) holder.itemView.findViewById(R.id.icon);
                holder.icon = gridIcon;
                holder.setOverlayIcon(gridIcon);
                holder.setFavoriteIcon(gridIcon);
                holder.footer = null;
                holder.setSelectionView(gridIcon);
                if (createDecoratedGridItem) {
                    holder.setStatusView(gridIcon);
                    holder.setLeadingView(gridIcon);
                } else {
                    holder.setStatusView(null);
                    holder.setLeadingView(null);
                }
                // Grid clicks are taken from the icon, not the whole row.
                gridIcon.setOnClickListener(new AdapterItemClickListener(this));
            } else {
                // List mode picks the layout by key. PICTURE and MOVIE use the plain list item;
                // document keys and ALL use the document item with section header views; every
                // other key uses the frameless item.
                if ("PICTURE".equals(typeOfItem) || "MOVIE".equals(typeOfItem)) {
                    holder = new ContentViewHolder(inflater.inflate(R.layout.list_item, parent,
                            false));
                } else if ("DOCUMENT".equals(typeOfItem) || "DOCUMENT_SELECTED".equals(typeOfItem)
                        || "DOCUMENT_FAVORITES".equals(typeOfItem) || "ALL".equals(typeOfItem)) {
                    holder = new ContentViewHolder(inflater.inflate(R.layout.files_list_item_document, parent,
                            false));
                    holder.setHeaderTextView((TextView) holder.itemView.findViewById(R.id.section_title));
                    holder.setStatusIcon((ImageView) holder.itemView.findViewById(R.id.sectionFavoriteIcon));
                    holder.setActionLayout((LinearLayout) holder.itemView.findViewById(R.id.sectionLayout));
                    View divider = holder.itemView.findViewById(R.id.divider);
                    // Of the keys that reach this layout, only ALL is not a document type, so only
                    // ALL rows lose the divider.
                    if (divider != null && !isDocumentType(typeOfItem)) {
                        divider.setVisibility(View.GONE);
                    }
                } else {
                    holder = new ContentViewHolder(inflater.inflate(R.layout.no_frames_list_item,
                            parent, false));
                }
                if (isSongType()) {
                    holder.timeLabel = (TextView) holder.itemView.findViewById(R.id.separator);
                }
                if (isDocumentType(typeOfItem)) {
                    // Document rows show the action layout here; binding later narrows it to name
                    // sorting for DOCUMENT queries.
                    holder.getActionLayout().setVisibility(View.VISIBLE);
                }
                holder.setLeadingView(holder.itemView.findViewById(R.id.title));
                holder.subtitle = (TextView) holder.itemView.findViewById(R.id.date);
                if (holder.subtitle != null && ("DOCUMENT".equals(queryDto.getTypeOfItem()) || "DOCUMENT_FAVORITES".equals(queryDto.getTypeOfItem()) || "DOCUMENT_SELECTED".equals(queryDto.getTypeOfItem()))) {
                    holder.subtitle.setVisibility(View.VISIBLE);
                }
                holder.detail = (TextView) holder.itemView.findViewById(R.id.size);
                holder.footer = (TextView) holder.itemView.findViewById(R.id.description);
                holder.setStatusView(holder.itemView.findViewById(R.id.length));
                holder.icon = (ImageView) holder.itemView.findViewById(R.id.icon);
                holder.setFavoriteIcon((ImageView) holder.itemView.findViewById(R.id.favorite_icon));
                holder.actionView = holder.itemView.findViewById(R.id.new_label);

                ViewGroup.MarginLayoutParams lp;
                // Compact rows use a square icon of list_view_icon_size; other rows use list_width
                // by list_height. Both are centred vertically.
                if (compactLayout) {
                    lp = (ViewGroup.MarginLayoutParams) activityLauncher.createLayoutParams(holder.icon
                            .getLayoutParams(), viewHelper.getDimensionPixels(R.dimen.list_view_icon_size),
                            viewHelper.getDimensionPixels(R.dimen.list_view_icon_size), Gravity.CENTER_VERTICAL);
                } else {
                    lp = (ViewGroup.MarginLayoutParams) activityLauncher.createLayoutParams(holder.icon
                            .getLayoutParams(), viewHelper.getDimensionPixels(R.dimen.list_width), viewHelper
                            .getDimensionPixels(R.dimen.list_height), Gravity.CENTER_VERTICAL);
                }

                lp.setMargins(viewHelper.getDimensionPixels(R.dimen.list_margin_x_short), 0, viewHelper
                        .getDimensionPixels(R.dimen.list_margin_short), 0);
                holder.icon.setLayoutParams(lp);
                holder.setSelectionView(holder.itemView.findViewById(R.id.selection));
            }

        } else {

            // Header rows all wrap the adapter's single headerView.
            holder = new ContentViewHolder(headerView);
        }
        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The pending image load is cancelled before the base recycles the holder, so a late
        // result cannot land on a reused icon.
        ContentViewHolder vh = (ContentViewHolder) holder;
        if (vh.icon != null) {
            logger.debug("DescriptionItemAdapter", "Cleaning item: imageManager.clear");
            imageManager.cancelLoad(context, vh.icon);
        }
        super.onViewRecycled(holder);
        // Both modes clear the icon's tag and drawable so a reused row does not show the old
        // image. Grid mode also resets the leading and status text and the leading selection.
        if (gridMode) {
            vh.setLeadingText(null);
            vh.setStatusText(null);
            vh.setLeadingSelected(false);
            if (vh.icon != null) {
                vh.icon.setTag(null);
                vh.icon.setImageDrawable(null);
            }
        } else if (vh.icon != null) {
            vh.icon.setTag(null);
            vh.icon.setImageDrawable(null);
        }
    }

    @Override
    public boolean clearAndNotify() {
        // The base result is returned at once. The RAM container selections are cleared on a new
        // thread, which may finish after this method returns.
        boolean update = super.clearAndNotify();
        new Thread(new Runnable() {
            @Override
            public void run() {

              ramDescriptionContainerHandler.clearSelections();

            }
        }).start();
        return update;
    }

    /**
     * Returns null for every position.
     */
    @Override
    public String[] getItemKeys(int position) {
        return null;
    }

}
