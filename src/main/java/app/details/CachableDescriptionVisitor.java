/*
 * Base class for views that fill a ContentViewHolder's icon and progress indicator from
 * DescriptionItem data, keeping injected image loading, configuration, navigation and
 * content-mapping helpers for subclasses. Icon helpers skip their work when the holder has no icon
 * view. Item previews go through the image loader, falling back to a placeholder resource sized by
 * thumbnailSize when conversion or loading throws. favoriteDisabled and thumbnailSize are mutable
 * state read by later helper calls, so they must be set before those calls to take effect.
 */
package app.details;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.localcache.DescriptionView;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.ui.application.SyncDriveApplication;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.util.DimensionProvider;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;

public abstract class CachableDescriptionVisitor implements DescriptionView {
    protected final Context context;
    protected final Logger logger;
    protected final ApiConfigManager configManager;
    final ImageLoader imageLoader;
    protected final DimensionProvider uiHelper;
    protected final ActivityLauncher2 activityContext;
    protected final FileContentMapper contentMapper;
    /**
     * Defaults to false, so favorite state drives the progress view until
     * setFavoriteDisabled(true) is called.
     */
    private boolean favoriteDisabled;
    /**
     * Package-private and 0 until assigned; used as both width and height for fallback
     * placeholders and for thumbnails built in createDescriptionItem.
     */
    int thumbnailSize;

    public CachableDescriptionVisitor(@NonNull Context context, @NonNull Logger logger,
                                      @NonNull ApiConfigManager configManager,
                                      @NonNull javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheManager,
                                      @NonNull DimensionProvider uiHelper,
                                      @NonNull ActivityLauncher2 activityContext,
                                      @NonNull ImageLoader imageLoader,
                                      @NonNull FileContentMapper contentMapper) {
       this.context = context;
       this.logger = logger;
       this.configManager = configManager;
       this.uiHelper = uiHelper;
       this.activityContext = activityContext;
       this.imageLoader = imageLoader;
       this.contentMapper = contentMapper;
    }

    /**
     * Throws a NullPointerException without a message for a null holder and returns normally
     * otherwise.
     */
    public void requireHolder(@Nullable ContentViewHolder holder, int row) {
        if (holder == null) {
            throw new NullPointerException();
        }
    }


    /**
     * A holder without an icon view is left unchanged instead of failing.
     */
    void setDescription(ContentViewHolder holder, String description) {
        if (holder.icon != null) {
            holder.icon.setContentDescription(description);
        }
    }

    void setImageResource(ContentViewHolder holder, int resourceId) {
        if (holder.icon != null) {
            holder.icon.setImageResource(resourceId);
        }
    }

    /**
     * Any Exception from toCloudPhoto or loadItemPreview is caught and logged. The fallback uses
     * thumbnailSize, not the requested size: with targetWidth 200, targetHeight 150 and
     * thumbnailSize 96, the placeholder is loaded at 96 by 96.
     */
    void loadCloudPhoto(DescriptionItem descriptionItem, int targetWidth, int targetHeight,
                        int placeholderResourceId, ImageView imageView) {
        try {
            this.imageLoader.loadItemPreview(context, descriptionItem.toCloudPhoto(contentMapper, true), targetWidth,
                    targetHeight, placeholderResourceId,
                    imageView);
        } catch (Exception e) {
            logger.error("CachableDescriptionVisitor", "The DescriptionItem could not be parsed " +
                    "to MediaImage.", e);
            imageLoader.loadResourceImage(context, placeholderResourceId,
                    thumbnailSize, thumbnailSize, imageView);
        }
    }

    /**
     * Loads only the given resource into the view; no item data is involved.
     */
    protected void loadImage(final ImageView imageView, int placeHolderResourceId, int targetWidth,
                   int targetHeight) {
          imageLoader.loadResourceImage(context, placeHolderResourceId, targetWidth, targetHeight, imageView);
    }

    void setIconForExtension(@NonNull ContentViewHolder holder,
                             @Nullable DescriptionItem item,
                             int defaultResId) {
        // Both an icon view and an item are needed; otherwise the current icon stays as it was.
        if(holder.icon != null && item != null) {
            // The item's extension and defaultResId are passed to the application's lookup, whose
            // result is applied through setImageResource.
            @DrawableRes int iconRes = SyncDriveApplication.getFileTypeIcon(item.getExtension(), defaultResId);
            setImageResource(holder, iconRes);
        }
    }

    /**
     * Builds a fresh item whose content token is the display name; with thumbnailSize still 0, the
     * thumbnail URL is set with 0 by 0.
     */
    DescriptionItem createDescriptionItem(String displayName, String thumbnailUrl, LinkItem linkItem){
        DescriptionItem descriptionItem =  new DescriptionItem();
        descriptionItem.setContentToken(displayName);
        descriptionItem.setThumbnailUrl(thumbnailUrl, thumbnailSize, thumbnailSize);
        descriptionItem.setLinkItem(linkItem);
        return descriptionItem;
    }

    void updateFavorite(@NonNull DescriptionItem item,
                        @NonNull ContentViewHolder holder) {
        // When disabled, the progress view is hidden whatever the item's favorite flag; otherwise
        // it is shown exactly when the item is a favorite.
        if (favoriteDisabled) {
            holder.setProgressVisible(false);
        } else {
            holder.setProgressVisible(item.isFavorite());
        }
    }

    /**
     * Takes effect only on later updateFavorite calls; holders already bound keep their current
     * progress visibility.
     */
    public void setFavoriteDisabled(boolean favoriteDisabled) {
        this.favoriteDisabled = favoriteDisabled;
    }

}
