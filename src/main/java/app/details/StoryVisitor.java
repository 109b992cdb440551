/*
 * Binds story data to story cards and story item cells, implementing StoryDescriptionView. Every
 * card first goes through bindStoryHeader, which sets the subtitle, title visibility and a
 * placeholder thumbnail. After that, showStory and showStoryDetails pick a cover item and hand it
 * to DescriptionImageLoader, which may replace the placeholder. showStoryItem resolves a story
 * entry to its DescriptionItem and loads a square thumbnail through ImageLoader. The thumbnail
 * size is computed once in the constructor and shared by all item cells.
 */
package app.details;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.descriptioncache.view.StoryViewHolder;
import com.bridato.syncdrive.android.model.flashbacks.MediaSelector;
import com.bridato.syncdrive.android.model.flashbacks.m.FlashbackStore;
import com.bridato.syncdrive.android.model.flashbacks.o.FlashbackDateFormatter;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryItemDescription;
import com.bridato.syncdrive.android.model.localcache.StoryDescriptionView;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailSizeCalculator;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.ui.util.DescriptionImageLoader;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryCapabilities;
import com.minonia.syncdrive.android.image.ImageLoader;
import com.minonia.syncdrive.android.image.cache.MediaImage;
import com.tracfone.simple.cloud.R;

import java.util.Calendar;
import java.util.Locale;

import app.album.cache.StoryNameHelper;

public class StoryVisitor implements StoryDescriptionView {

    private final FlashbackDateFormatter dateFormatter;
    private final Context context;
    private final Logger logger;
    private final StoryCapabilities featureFlags;
    private final FlashbackStore flashbackItemFinder;
    private final DescriptionImageLoader itemBinder;
    private final MediaSelector itemFinder;
    private final StoryNameHelper descriptionConverter;
    /**
     * Computed once from the grid_size dimension and used as both width and height of item
     * thumbnails.
     */
    private final int thumbnailSize;
    private final ImageLoader imageLoader;
    private final FileContentMapper fileContentMapper;

    public StoryVisitor(Context context,
                        Logger logger,
                        ThumbnailSizeCalculator thumbnailSizeCalculator,
                        StoryNameHelper descriptionConverter,
                        FlashbackStore flashbackItemFinder,
                        FlashbackDateFormatter dateFormatter,
                        DescriptionImageLoader itemBinder,
                        MediaSelector itemFinder,
                        ImageLoader imageLoader,
                        FileContentMapper fileContentMapper,
                        StoryCapabilities featureFlags) {
        this.context = context;
        this.logger = logger;
        this.descriptionConverter = descriptionConverter;
        this.itemFinder = itemFinder;
        this.featureFlags = featureFlags;
        this.thumbnailSize = thumbnailSizeCalculator.getThumbnailSize(context, R.dimen.grid_size);
        this.dateFormatter = dateFormatter;
        this.flashbackItemFinder = flashbackItemFinder;
        this.itemBinder = itemBinder;
        this.imageLoader = imageLoader;
        this.fileContentMapper = fileContentMapper;
    }

    @Override
    public void showStory(StoryDescriptionItem storyDescriptionItem, StoryViewHolder holder) {
        logger.debug("StoryVisitor", "visit, storyDescriptionItem: %s, StoryViewHolder: %s",
                storyDescriptionItem, holder);
        bindStoryHeader(storyDescriptionItem, holder);
        DescriptionItem item = itemFinder.selectCover(storyDescriptionItem);
        if (item == null) {
            return;
        }
        itemBinder.loadStoryImage(context, item, holder, storyDescriptionItem);
        // Only some holders have a selection view. GONE, rather than INVISIBLE, removes it from
        // the layout when the story is not selected.
        if (holder.getSelectionView() != null) {
            holder.getSelectionView().setVisibility(storyDescriptionItem.isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showStoryItem(StoryItemDescription storyItemDescription, ContentViewHolder itemHolder) {
        DescriptionItem item = descriptionConverter.findDescriptionItem(storyItemDescription);
        itemHolder.setSelectionState(storyItemDescription.isSelected());
        if (item != null) {
            int size = thumbnailSize;
            ImageView imageView = itemHolder.thumbnail;
            // If conversion to MediaImage or loading throws, the placeholder resource is loaded at
            // the same size instead.
            try {
                MediaImage mediaImage = item.toCloudPhoto(fileContentMapper, true);
                imageLoader.loadItemThumbnail(context, mediaImage, size, size, R.drawable.asset_thumbnail_placeholder, imageView);
            } catch (Exception e) {
                logger.error("StoryVisitor", "The DescriptionItem could not be parsed to MediaImage.", e, new Object[0]);
                imageLoader.loadResourceImage(context, R.drawable.asset_thumbnail_placeholder, size, size, imageView);
            }
            // A movie with a story identifier shows the favorite mark and hides the overlay; one
            // without shows the overlay and hides the favorite. Other items only hide the overlay,
            // leaving favorite visibility as the holder had it.
            if (item instanceof MovieDescriptionItem) {
                if (!TextUtils.isEmpty(item.getStoryIdentifier())) {
                    itemHolder.setFavoriteVisible(true);
                    itemHolder.setOverlayVisible(false);
                } else {
                    itemHolder.setFavoriteVisible(false);
                    itemHolder.setOverlayVisible(true);
                }
            } else {
                itemHolder.setOverlayVisible(false);
            }
        }
    }

    @Override
    public void showStoryDetails(StoryDescriptionItem storyDescriptionItem, StoryViewHolder holder) {
        bindStoryHeader(storyDescriptionItem, holder);
        DescriptionItem item;
        if (storyDescriptionItem.isFlashback()) {
            item = flashbackItemFinder.getFirstMedia(storyDescriptionItem);
        } else {
            item = itemFinder.selectCover(storyDescriptionItem);
        }
        if (item != null) {
            itemBinder.loadStoryImage(context, item, holder, storyDescriptionItem);
        }
    }

    /**
     * The steps run in this order because the flashback branch overwrites the subtitle set just
     * before it. It also gives the card a non-null title, so a flashback card never has its title
     * hidden.
     */
    void bindStoryHeader(StoryDescriptionItem storyDescriptionItem, StoryViewHolder holder) {
        if (featureFlags.isOfflineAvailable()) {
            int itemsCount = storyDescriptionItem.getTotalStoryItemsCount();
            // The count selects the plural form and is also the format argument, so a count of 3
            // yields the form for three with 3 inserted.
            holder.getSubTitle().setText(context.getResources().getQuantityString(R.plurals.story_items_count, itemsCount, itemsCount));
        } else {
            holder.getSubTitle().setText(storyDescriptionItem.getStoryFormattedDate());
        }
        /* Get the renamed title, if any. */
        String title = storyDescriptionItem.getRenamedTitle();
        /* Set Flashback as a card's title and date range. */
        if (storyDescriptionItem.isFlashback()) {
            title = context.getResources().getString(R.string.flashback_carousel_title);
            // The range is formatted from the current time in a US-locale Calendar.
            holder.getSubTitle().setText(dateFormatter.formatDateRange(Calendar.getInstance(Locale.US), true));
        }
        /* Hide Title if it is a default story title, not renamed by the user. */
        if (storyDescriptionItem.isAutoDateBased() && title == null) {
            // INVISIBLE keeps the title's layout space, so cards with and without titles keep the
            // same height.
            holder.getTitle().setVisibility(View.INVISIBLE);
        } else {
            holder.getTitle().setVisibility(View.VISIBLE);
            // When the title is visible but null, the existing text in the view is left as it is.
            if (title != null) {
                holder.getTitle().setText(title);
            }
        }
        /* Set the placeholder image for a Flashback or story card. */
        if (holder.getThumbnail() != null) {
            int placeholderResourceId = storyDescriptionItem.isFlashback() ?
                    R.drawable.asset_thumbnail_flashback
                    : R.drawable.asset_thumbnail_story;
            holder.getThumbnail().setImageResource(placeholderResourceId);
        }
    }
}
