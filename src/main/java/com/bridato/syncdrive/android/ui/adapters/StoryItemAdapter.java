/*
 * Shows story items in a RecyclerView grid and routes taps on their icons either to opening an
 * item or to selecting it. The item list is supplied by the caller. Each bound icon gets click and
 * long-click listeners carrying its position and item, and those listeners call back into
 * onItemClicked or showItemActions depending on the host's slide-show state. Opening goes through
 * the description item loader and the item opener, using a files visitor built in the constructor.
 * Selection is handed to the host, which is cast to FlashbacksFragment.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.descriptioncache.listener.DescriptionListener;
import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.flashbacks.o.DescriptionCollector;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractCursorDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryItemDescription;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.localcache.StoryDescriptionView;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment;
import com.tracfone.simple.cloud.R;

import java.util.List;

import app.details.DescriptionFilesVisitorFactory;
import app.details.DescriptionFilesVisitor;
import app.album.cache.GalleryIntentBuilder;
import app.contentview.ItemOpener;
import d.e.c.a.a.l.marker.VisibilityMarker;

/**
 * An adapter for populating the StoryItemDescription contents in
 * the grid.
 */
class StoryItemAdapter<T extends AbstractCursorDescriptionItem> extends RecyclerView.Adapter implements
        DescriptionListener<T> {

    private final LayoutInflater layoutInflater;
    private StoryDescriptionView storyDescriptionView;
    private DescriptionItemLoader descriptionItemLoader;
    private ItemOpener itemOpener;
    /**
     * Typed as VisibilityMarker but cast to FlashbacksFragment here and in both listeners, so any
     * other implementation throws ClassCastException on the first tap.
     */
    VisibilityMarker host;
    /**
     * Its story item list decides the selected look of each icon in onBindViewHolder. The
     * long-click listener clears it before starting a new selection.
     */
    DescriptionCollector selectionStore;
    /**
     * May be null, which getItemCount treats as empty, but the click paths call get and size on it
     * and so require it to be non-null.
     */
    List<StoryItemDescription> items;
    DescriptionFilesVisitor itemBinder;
    /**
     * Overwritten by every onCreateViewHolder call, so it refers only to the most recently created
     * holder's icon. onBindViewHolder uses its own local variable instead.
     */
    ImageView imageView;

    StoryItemAdapter(Activity activity, List<StoryItemDescription> items, StoryDescriptionView storyDescriptionView,
                     DescriptionItemLoader descriptionItemLoader, ItemOpener itemOpener,
                     DescriptionFilesVisitorFactory visitorFactory, GalleryIntentBuilder galleryIntentBuilder, QueryHost queryHost,
                     VisibilityMarker host, DescriptionCollector selectionStore, LocalFileDao galleryQueryGenerator) {
        this.items = items;
        this.storyDescriptionView = storyDescriptionView;
        this.descriptionItemLoader = descriptionItemLoader;
        this.itemOpener = itemOpener;
        this.host = host;
        this.selectionStore = selectionStore;
        // Registers this adapter as the visitor's listener, with -1 as the second argument. The
        // same visitor is reused for every open, and its filter is reset each time.
        itemBinder = visitorFactory.create(queryHost, -1, this, galleryIntentBuilder, galleryQueryGenerator);
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a ContentViewHolder.
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        final StoryItemDescription item = items.get(position);
        ImageView imageView = (ImageView) contentViewHolder.itemView.findViewById(R.id.icon);
        item.acceptVisitor(storyDescriptionView, contentViewHolder);
        contentViewHolder.setSelectionState(item.isSelected());
        // The listeners capture the position at bind time. If items change without a rebind, a tap
        // resolves to whatever item now sits at that index.
        imageView.setOnClickListener(new StoryItemClickListener(this, position, item));
        imageView.setOnLongClickListener(new StoryItemLongClickListener(this, position, item));
        // The icon's selected flag comes from the collector, while the holder's selection state
        // comes from item.isSelected(), so the two can differ when those sources disagree.
        if (selectionStore.getStoryItemDescriptions().contains(item)){
            imageView.setSelected(true);
        }else{
            imageView.setSelected(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the returned view itself.
        View view = layoutInflater.inflate(R.layout.decorated_grid_item_desc, parent, false);
        ContentViewHolder holder = new ContentViewHolder(view);
        // The single icon view serves as thumbnail, icon, overlay, favorite, progress and selection view
        imageView = (ImageView) holder.itemView.findViewById(R.id.icon);
        holder.thumbnail = imageView;
        holder.icon = imageView;
        holder.setOverlayIcon(imageView);
        holder.setFavoriteIcon(imageView);
        holder.setProgressContainer(imageView);
        // These holders have no footer, so any code reading holder.footer for them gets null.
        holder.footer = null;
        holder.setSelectionView(imageView);
        return holder;
    }

    /**
     * Handle an item being clicked on in the grid.
     */

    void onItemClicked(int position) {
        // Example: tapping position 3 builds the item from that story item's media id, sets its
        // content number to 3, and opens it filtered by its story id. The loader receives the full
        // list even when no item could be built.
        StoryItemDescription storyItemDescription = items.get(position);
        DescriptionItem item = descriptionItemLoader.constructDescriptionItem(storyItemDescription.getMediaId());
        descriptionItemLoader.setStoryItems(items);
        if (item != null) {
            item.setContentNumber(position);
            handleStoryItem(item, storyItemDescription.getStoryId());
        }
    }

    /**
     * When an item is clicked, open it, filtered by its story id.
     */

    protected void handleStoryItem(DescriptionItem item, String storyId) {
        if (item == null) {
            return;
        }
        // Clearing first means a null story id opens unfiltered instead of keeping the previous
        // item's filter.
        itemBinder.setFilterText(null);

        if (storyId != null) {
            itemBinder.setFilterText(storyId);
        }
        item.setAdapterType("GALLERY_FLASHBACKS");
        itemBinder.setViewMode(items.size());
        itemOpener.open(item, itemBinder);
    }

    /**
     * Toggle the selection of an item in the host fragment.
     */

    void showItemActions(View view, int position, StoryItemDescription item) {
        // The loader item is built from the story item at the given position, while
        // toggleItemSelection also receives the item the listener captured. A null loader result
        // leaves the selection unchanged.
        StoryItemDescription storyItemDescription = items.get(position);
        DescriptionItem descriptionItem = descriptionItemLoader.constructDescriptionItem(storyItemDescription.getMediaId());
        if (descriptionItem != null) {
            descriptionItemLoader.setStoryItems(items);
            ((FlashbacksFragment) host).toggleItemSelection(position, view, descriptionItem, item);
        }
    }

    /**
     * All DescriptionListener callbacks here do nothing, and getItemKeys returns an empty array,
     * so container loads and failures reported to this adapter are ignored.
     */
    @Override
    public void onDataCleared() {

    }

    @Override
    public void onContainerLoaded(boolean b, int i, DescriptionContainer<T> container, boolean b2) {

    }

    @Override
    public void onLoadFailed(Exception e, boolean b) {

    }

    @Override
    public String[] getItemKeys(int i) {
        return new String[0];
    }
}
