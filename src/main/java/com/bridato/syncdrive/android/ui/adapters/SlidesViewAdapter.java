/*
 * Feeds a RecyclerView with description items that a paging mechanism loads page by page for a
 * single query type. The constructor creates that paging mechanism with this adapter as its
 * listener and starts the first load. The onDataCleared, onContainerLoaded and onLoadFailed
 * callbacks then redraw the list, and the count, id and bind methods read items back from the
 * paging mechanism. The query type string picks the placeholder image, the cell layout in
 * onCreateViewHolder and the way onBindViewHolder binds a row, mostly through a DescriptionView
 * visitor. No visitor exists until a RecyclerView is given, and release tears the adapter down.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.descriptioncache.listener.DescriptionListener;
import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.device.DeviceDetails;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.localcache.DescriptionView;
import com.bridato.syncdrive.android.model.util.TextViewVisibilityHelper;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.application.SyncDriveApplication;
import com.bridato.syncdrive.android.ui.gui.fragments.SlidesHomeScreenFragment;
import com.bridato.syncdrive.android.ui.gui.widget.DecoratedRecyclingImageView;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.minonia.android.accessibility.AccessibilityFeatureManager;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;
import com.tracfone.simple.cloud.R;

import app.details.DescriptionPresenter;
import app.ui.recycler.RecyclerViewClickHelper;

public class SlidesViewAdapter<T extends AbstractDescriptionItem>
        extends RecyclerView.Adapter
        implements DescriptionListener<T> {

    private static final String TAG = "SlidesViewAdapter";

    protected final Logger logger;

    /**
     * Host fragment that supplies the activity; setListAdapterHost replaces it and release sets it
     * to null.
     */
    private QueryHost fragmentHost;

    /**
     * Source of every count and item this adapter shows; it is created once in the constructor and
     * never replaced.
     */
    private final AbstractListPagingMechanism<T> pagingMechanism;

    /**
     * Taken from the host activity in the constructor and cleared by release; setListAdapterHost
     * does not restore it, so no view holders can be created after release.
     */
    private LayoutInflater layoutInflater;

    /**
     * Its type string decides the placeholder image, the layout flags and the binding branch.
     */
    private final ListQueryDto queryDto;

    /**
     * May be null, in which case the load callbacks skip the fragment updates.
     */
    private SlidesCallback<T> callback;

    private final TextViewVisibilityHelper viewHolderDecorator;

    private final javax.inject.Provider<DescriptionPresenter> visitorProvider;
    /**
     * Null until initDescriptionVisitor runs, which the constructor does only when it is given a
     * RecyclerView.
     */
    private DescriptionView descriptionVisitor;
    private ImageLoader imageManager;

    private final FontCache fontProvider;

    /**
     * Upper limit on item rows, not counting the footer; the default -1, like any negative value,
     * means no limit.
     */
    private int maxItemCount = -1;

    /**
     * This flag and the two below it are fixed from the query type in the constructor and choose
     * the layout in onCreateViewHolder.
     */
    private boolean isGallery;

    private boolean isSong;

    private boolean isDocument;

    /**
     * When set, getItemCount adds one row at the end, and getItemId reports that row as the
     * footer.
     */
    private View footerView;

    private boolean resetPending;

    /**
     * Static, so every adapter instance shares it and each new construction replaces it; it is
     * bound in place of rows that getItem returns as null.
     */
    private static DescriptionItem placeholderItem;

    /**
     * Used only to cancel image loads on recycled rows.
     */
    private final Context context;

    /**
     * Drawable placed in every new cell's icon before any binding, chosen from the query type.
     */
    private int placeholderResId;

    private RecyclerViewClickHelper clickHandler;

    private RecyclerView recyclerView;

    private final FileTypeHelper fileTypeColors;

    /**
     * Package-private so that AccessibilityClickListener can check it before it forwards a click.
     */
    AccessibilityFeatureManager accessibilityChecker;

    public SlidesViewAdapter(Logger logger,
                             DeviceDetails deviceDetails,
                             DynamicListsPagingMechanismFactory pagingMechanismFactory,
                             javax.inject.Provider<DescriptionPresenter> visitorProvider,
                             TextViewVisibilityHelper viewHolderDecorator,
                             FontCache fontProvider,
                             ImageLoader imageManager,
                             QueryHost hostParam,
                             SlidesCallback<T> callbackParam,
                             RecyclerView recyclerView,
                             ListQueryDto queryDto,
                             boolean isCachingEnabled,
                             FileTypeHelper fileTypeColors,
                             AccessibilityFeatureManager accessibilityChecker,
                             Context context) {
        this.logger = logger;
        this.recyclerView = recyclerView;

        this.queryDto = queryDto;
        fragmentHost = hostParam;
        placeholderItem = new DescriptionItem();
        callback = callbackParam;
        this.visitorProvider = visitorProvider;
        this.viewHolderDecorator = viewHolderDecorator;
        this.fontProvider = fontProvider;
        this.imageManager = imageManager;
        this.fileTypeColors = fileTypeColors;
        this.accessibilityChecker = accessibilityChecker;
        this.context = context;
        deviceDetails.getId();
        // Without a RecyclerView the visitor stays null until setListAdapterHost supplies one.
        if (recyclerView != null) {
            initDescriptionVisitor();
        }
        // The double casts link the generic types the factory works with; they are unchecked, so
        // item types are only tested when items are cast later in onBindViewHolder.
        pagingMechanism = (AbstractListPagingMechanism<T>) (AbstractListPagingMechanism) pagingMechanismFactory.createPagingMechanism(
                hostParam,
                (DescriptionListener<DescriptionItem>) (DescriptionListener) this,
                queryDto,
                isCachingEnabled,
                false
        );
        // hostParam must be non-null and have an activity at this point, or this line throws.
        layoutInflater = fragmentHost.getActivity().getLayoutInflater();
        // Start loading the first page
        if (pagingMechanism != null) {
            // Results arrive through onContainerLoaded or onLoadFailed.
            pagingMechanism.reload();
        }

        // Any type other than the four listed, GALLERY for example, gets the generic file-type
        // placeholder.
        if ("PICTURE".equals(queryDto.getTypeOfItem())) {
            placeholderResId = R.drawable.asset_placeholder_photo;
        } else if ("MOVIE".equals(queryDto.getTypeOfItem())) {
            placeholderResId = R.drawable.asset_placeholder_video;
        } else if ("SONG".equals(queryDto.getTypeOfItem())) {
            placeholderResId = R.drawable.asset_placeholder_song;
        } else if ("DOCUMENT".equals(queryDto.getTypeOfItem())) {
            placeholderResId = R.drawable.asset_placeholder_document;
        } else {
            placeholderResId = R.drawable.asset_filetype_default;
        }

        isGallery = "GALLERY".equals(queryDto.getTypeOfItem());
        isSong = "SONG".equals(queryDto.getTypeOfItem());
        isDocument = "DOCUMENT".equals(queryDto.getTypeOfItem());

    }

    /**
     * The visitor must be a DescriptionPresenter for the cast below. Each call replaces the
     * previous visitor; setListAdapterHost destroys it first.
     */
    private void initDescriptionVisitor() {
        logger.debug(TAG, "initDescriptionVisitor");
        descriptionVisitor = visitorProvider.get();
        ((DescriptionPresenter) descriptionVisitor).setThumbnailSize(R.dimen.slides_grid_size);
    }

    @Override
    public void onDataCleared() {
        logger.debug(TAG, "dataSetChanged()");
        notifyDataSetChanged();
    }

    @Override
    public void onContainerLoaded(boolean equalContent,
                                  int optionsRequest,
                                  DescriptionContainer<T> container,
                                  boolean changeOptionsRequest) {
        logger.debug(TAG, "dataSetChanged(%s), equalContent: %b, response.final: %b, size: %d",
                     queryDto.getTypeOfItem(),
                     changeOptionsRequest,
                     container.isFinalContainer(),
                     container.getTotalCount());
        // Backup status is updated only for the first page (start item 1) when it comes from a
        // real load rather than the RAM cache, and not for a final container that answers an
        // options-change request; the page's first item is passed on.
        if (callback != null && 1 == container.getStartItem() && !container.isFromRamCache()
            && !(container.isFinalContainer() && changeOptionsRequest)) {
            if (!container.getResultList().isEmpty()) {
                ((SlidesHomeScreenFragment) callback).updateBackupStatus(
                        (DescriptionItem) container.getResultList().get(0),
                        queryDto.getTypeOfItem());
            }
        }
        // An options-change request skips the full redraw here.
        if (!changeOptionsRequest) {
            onDataCleared();
        }
        // From the second container on, or while resetPending is set, the host is put into
        // selection mode.
        if (!container.isFirstContainer() || resetPending) {
            if (fragmentHost != null) {
                fragmentHost.setSelectionMode(true);
            }
            resetPending = false;
        }
    }

    @Override
    public void onLoadFailed(Exception exception, boolean shouldInitializeRequest) {
        // The fragment starts a backup for this type only when the paging mechanism asks for the
        // request to be initialized; the list is redrawn either way.
        if (callback != null && shouldInitializeRequest) {
            ((SlidesHomeScreenFragment) callback).startBackup(queryDto.getTypeOfItem());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: totalCount 50, maxItemCount 12 and a footer give 12 + 1 = 13 rows; with
        // maxItemCount -1 and no footer the result is 50.
        int count = pagingMechanism.totalCount;
        if (-1 < maxItemCount && count > maxItemCount) {
            count = maxItemCount;
        }
        if (footerView != null) {
            // One extra row for the footer
            return count + 1;
        } else {
            return count;
        }
    }

    @Override
    public long getItemId(int position) {
        // When a footer exists it always takes the last position, so with 13 rows position 12
        // returns the footer id.
        if (footerView == null || position != getItemCount() - 1) {
            // Ids are resource ids per file type, so all items of one type share the same id; a
            // null entry or one that is not a DescriptionItem falls through to unknown.
            T item = pagingMechanism.peekItem(position);
            if (item instanceof DescriptionItem) {
                DescriptionItem descriptionItem = (DescriptionItem) item;
                if ("DOCUMENT".equals(descriptionItem.getFileType())) {
                    return R.id.item_type_document;
                } else if ("PICTURE".equals(descriptionItem.getFileType())) {
                    return R.id.item_type_picture;
                } else if ("MOVIE".equals(descriptionItem.getFileType())) {
                    return R.id.item_type_movie;
                } else if ("SONG".equals(descriptionItem.getFileType())) {
                    return R.id.item_type_music;
                } else if ("FOLDER".equals(descriptionItem.getFileType())) {
                    return R.id.item_type_folder;
                }
            }
            return R.id.item_type_unknown;
        } else {
            return R.id.item_type_footer;
        }
    }

    public void setListAdapterHost(QueryHost listFragment, RecyclerView recyclerView) {
        this.fragmentHost = listFragment;
        // Moves the paging mechanism to the same new host as the adapter.
        pagingMechanism.attach(listFragment);
        this.recyclerView = recyclerView;
        if (descriptionVisitor != null) {
            descriptionVisitor.onDestroy();
        }
        initDescriptionVisitor();
    }

    public String getTypeOfItem() {
        return queryDto == null ? null : queryDto.getTypeOfItem();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder viewHolder = (ContentViewHolder) holder;
        // Rows not loaded yet come back null and are drawn from the shared placeholder; any
        // non-null item must be a DescriptionItem, or the cast throws.
        final AbstractDescriptionItem linkedItem = pagingMechanism.getItem(position);
        DescriptionItem item = (DescriptionItem) (linkedItem != null ? linkedItem : placeholderItem);
        // pictureView ends false only when a picture query meets an item that is not a
        // PictureDescriptionItem, and stays true for every other query type; movieView below
        // follows the same rule for movie queries.
        boolean pictureView = queryDto.getTypeOfItem().equals("PICTURE")
                || queryDto.getTypeOfItem().equals("PICTURES_WITH_SPECIFIC_ALBUM");
        if (pictureView && !(item instanceof PictureDescriptionItem)) {
            pictureView = false;
        } else {
            pictureView = true;
        }
        boolean movieView = queryDto.getTypeOfItem().equals("MOVIE")
                || queryDto.getTypeOfItem().equals("MOVIES_WITH_SPECIFIC_COLLECTION");
        if (movieView && !(item instanceof MovieDescriptionItem)) {
            movieView = false;
        } else {
            movieView = true;
        }

        // A mismatched item is not bound itself; a new, empty item of the expected kind is bound
        // in its place, so the row shows a blank picture or movie cell.
        if (!pictureView) {
            // Visitor will determine specific view to use, based on the item.
            new PictureDescriptionItem().acceptVisitor(descriptionVisitor, viewHolder);
        } else if (!movieView) {
            // Visitor will determine specific view to use, based on the item.
            new MovieDescriptionItem().acceptVisitor(descriptionVisitor, viewHolder);
        }
        else if (isDocument) {

            // Only document and unsupported items supply a title; for anything else, including an
            // unloaded row, the name is empty, so the row gets empty text and no icon.
            String name = "";
            if (linkedItem instanceof DocumentDescriptionItem) {
                name = ((DocumentDescriptionItem)linkedItem).getDisplayedTitle();
            } else if (linkedItem instanceof NotSupportedDescriptionItem) {
                name = ((NotSupportedDescriptionItem)linkedItem).getDisplayedTitle();
            }


            String extension = "";
            try {
                // Takes the text after the last dot, so report.final.pdf gives pdf; with no dot,
                // lastIndexOf returns -1 and the whole name is used, and a null title lands in the
                // catch.
                extension = name.substring(name.lastIndexOf('.') + 1);
            } catch (Exception e) {
                extension = "";
            }
            viewHolder.getHeaderText().setText(name);
            int imageResId = 0;
            // Any exception in this block is swallowed, so a failed step silently skips the color
            // and content description steps after it.
            try {
                // An empty extension gives resource 0, which clears the icon; otherwise the lookup
                // falls back to the default file-type drawable.
                imageResId = (extension == null || extension.isEmpty()) ? 0 :
                        SyncDriveApplication.getFileTypeIcon(extension, R.drawable.asset_filetype_default);
                viewHolder.icon.setImageResource(imageResId);
                // The leading view's color is the extension's format resource, read through the
                // host activity, so fragmentHost must be set here.
                viewHolder.getLeadingView().setBackgroundColor(fragmentHost.getActivity().getResources().
                        getColor(fileTypeColors.getFormatResource(extension)));
                viewHolder.icon.setContentDescription("Document");
            } catch (Exception e) {
            }

        }
        else {

            // Visitor will determine specific view to use, based on the item.
            item.acceptVisitor(descriptionVisitor, viewHolder, false);
        }
        // Runs after every branch, once the content is bound.
        viewHolderDecorator.updateVisibility(viewHolder);
        logger.debug(TAG, "onBindViewHolder, position: %d, viewHolder: %s", position, viewHolder);
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parent,
                       int viewType) {
        View rootView;
        // viewType plays no part in the choice; only the query flags decide the layout.
        if (isSong || isGallery) {
            rootView = layoutInflater.inflate(R.layout.decorated_grid_item_desc_home, parent, false);
            // The layout's root view must itself be a DecoratedRecyclingImageView, or this cast
            // throws.
            DecoratedRecyclingImageView decoratedImageView = (DecoratedRecyclingImageView) rootView;
            decoratedImageView.setTypeface(fontProvider.getTypeface("Roboto-Medium.ttf"));
            decoratedImageView.setSubtitleTypeface(fontProvider.getTypeface("RobotoRegular.ttf"));
        } else if (isDocument) {
            rootView = layoutInflater.inflate(R.layout.document_home_item_layout, parent, false);
        } else {
            rootView = layoutInflater.inflate(R.layout.slides_grid_item, parent, false);
        }
        logger.debug(TAG, "onCreateViewHolder, viewType: %d", viewType);
        ContentViewHolder viewHolder = new ContentViewHolder(rootView);
        // Every layout must contain a view with the id icon; if it is missing, the next line
        // throws.
        ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
        icon.setImageResource(placeholderResId);
        viewHolder.icon = icon;
        viewHolder.dataKey = getTypeOfItem();
        if (isSong || isGallery) {
            // In grid cells the one image view stands in for the overlay, favorite, selection,
            // status, leading and caption views and gets the accessibility click listener, while
            // the progress container and footer are cleared.
            ImageView iconView = (ImageView) viewHolder.itemView.findViewById(R.id.icon);
            logger.debug(TAG,"setUpOnClickListenerInAccessibilityMode()");
            iconView.setOnClickListener(new AccessibilityClickListener(this));
            viewHolder.icon = iconView;
            viewHolder.setOverlayIcon(viewHolder.icon);
            viewHolder.setProgressContainer(null);
            viewHolder.footer = null;
            viewHolder.setFavoriteIcon(viewHolder.icon);
            viewHolder.setSelectionView(viewHolder.icon);
            viewHolder.setStatusView(viewHolder.icon);
            viewHolder.setLeadingView(viewHolder.icon);
            viewHolder.captionView = viewHolder.icon;
        }
        else if (isDocument) {

            viewHolder.setHeaderTextView((TextView)viewHolder.itemView.findViewById(R.id.title));
            viewHolder.icon = (ImageView)viewHolder.itemView.findViewById(R.id.icon);
            // Selection is shown on the document row's whole main_layout.
            viewHolder.setSelectionView(viewHolder.itemView.findViewById(R.id.main_layout));

        }
        else {
            // Slides grid cells have no footer, status or leading view.
            viewHolder.footer = null;
            viewHolder.setStatusView(null);
            viewHolder.setLeadingView(null);
        }
        return viewHolder;
    }

    @Override
    public void
    onViewRecycled(RecyclerView.ViewHolder holder) {
        ContentViewHolder viewHolder = (ContentViewHolder) holder;
        if (viewHolder.icon != null) {
            logger.debug(TAG, "Cleaning item: imageManager.clear");
            // Cancelling the pending load stops an image requested for the old item from landing
            // in the reused view.
            imageManager.cancelLoad(context, viewHolder.icon);
        }
        super.onViewRecycled(viewHolder);
        // Clears leading and status text, so a reused holder starts without the old item's text.
        viewHolder.setLeadingText(null);
        viewHolder.setStatusText(null);
    }

    public T getItem(int position) {
        return pagingMechanism.getItem(position);
    }

    @Override
    public String[] getItemKeys(int i) {
        // Returns null for every position; no item keys are provided.
        return null;
    }

    public DescriptionView getDescriptionVisitor() {
        return descriptionVisitor;
    }

    public void release() {
        // Resets the paging mechanism, destroys the visitor and detaches this adapter from the
        // RecyclerView; descriptionVisitor keeps its reference, so a later setListAdapterHost
        // calls onDestroy on it again before it creates a new one.
        if (pagingMechanism != null) {
            pagingMechanism.initialize();
        }
        if (descriptionVisitor != null) {
            descriptionVisitor.onDestroy();
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        fragmentHost = null;
        layoutInflater = null;
    }

    protected void onImageViewClicked(View view) {
        logger.debug(TAG, "onImageViewClicked()");
        // Does nothing unless a click helper with an item listener has been set; otherwise the
        // click is reported with the position and id that the recycler view resolves for the
        // clicked view.
        if (clickHandler != null
            && clickHandler.getItemClickListener() != null) {
            final RecyclerViewClickHelper.OnItemClickListener clickListener
                    = clickHandler.getItemClickListener();
            clickListener.onItemClick(recyclerView,
                    view,
                    recyclerView.getChildAdapterPosition(view),
                    recyclerView.getChildItemId(view));
        }
    }


    public void refresh() {
        // New data arrives through the listener callbacks once the paging mechanism has reloaded.
        pagingMechanism.reload();
    }

    public void setFooterView(View footerView) {
        // Does not notify the RecyclerView, so the extra row appears only at the next data-set
        // change.
        this.footerView = footerView;
    }

    public void setMaxItemCount(int maxItemCount) {
        // Like the footer, a new limit shows only at the next notify.
        this.maxItemCount = maxItemCount;
    }

    public void setClickHandler(RecyclerViewClickHelper clickHandlerParam) {
        this.clickHandler = clickHandlerParam;
    }

    /**
     * Marker with no methods; the load callbacks still need the object behind it to be a
     * SlidesHomeScreenFragment, because they cast to that class.
     */
    public interface SlidesCallback<T> {

    }

}
