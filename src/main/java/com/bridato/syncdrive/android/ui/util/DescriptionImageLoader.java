/*
 * Loads the image for a description item into an ImageView, choosing between a local file and a
 * remote thumbnail. resolveImage makes that choice: a non-empty local path wins, then the item's
 * thumbnail URL if one is set, then a thumbnail link built at the configured size. loadHeroImage
 * and loadStoryImage both start from that choice, wrap remote paths in a FileDescription for the
 * image loader, and set an accessibility content description. The story variant also picks a
 * flashback or story placeholder drawable.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.album.cache.StoryNameHelper;
import androidx.core.util.Pair;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.descriptioncache.view.StoryViewHolder;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FileDescription;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;
import com.tracfone.simple.cloud.R;

public class DescriptionImageLoader {

    private final Logger logger;

    private final Resources resources;

    private final ApiConfigManager apiConfigManager;

    private final StoryNameHelper storyNameHelper;

    private final ImageLoader imageLoader;

    private FileContentMapper fileContentMapper;

    public DescriptionImageLoader(Logger logger, Resources resources,
            ApiConfigManager apiConfigManager, StoryNameHelper storyNameHelper,
            ImageLoader imageLoader, FileContentMapper fileContentMapper) {
        this.logger = logger;
        this.resources = resources;
        this.apiConfigManager = apiConfigManager;
        this.storyNameHelper = storyNameHelper;
        this.imageLoader = imageLoader;
        this.fileContentMapper = fileContentMapper;
    }

    /**
     * Returns null for a null item, otherwise a pair of path and isLocal. For example, local path
     * "/x.jpg" gives ("/x.jpg", true). An empty local path with no thumbnail URL gives the link's
     * getThumbnailLink result, called with getThumbnailSize for both arguments, paired with false.
     */
    Pair<String, Boolean> resolveImage(DescriptionItem descriptionItem) {
        if (descriptionItem == null) {
            return null;
        }
        String path = descriptionItem.getLocalFilePath();
        boolean isLocal;
        // An empty local path is treated the same as null and falls through to the remote sources.
        if (path != null && !path.isEmpty()) {
            isLocal = true;
        } else {
            isLocal = false;
            if (descriptionItem.isThumbnailUrlSet()) {
                path = descriptionItem.getThumbnailUrl();
            } else {
                path = descriptionItem.getLinkItem().getThumbnailLink(apiConfigManager.getThumbnailSize(),
                        apiConfigManager.getThumbnailSize());
            }
        }
        return new Pair<>(path, isLocal);
    }

    public void loadHeroImage(Context context, DescriptionItem descriptionItem
            , ImageView heroImage, ProgressBar progressBar) {

        // A null item gives no pair, so the method returns without touching the image view or the
        // progress bar.
        Pair<String, Boolean> image = resolveImage(descriptionItem);

        if (image != null) {
            String path = image.first;
            // Local images load by path and URI without the progress bar; remote ones are keyed by
            // the item uid and show progress while loading.
            if (image.second) {
                logger.debug("a0", "loading local image: %s", descriptionItem.getUri());
                imageLoader.loadNamedImage(context, heroImage, path, descriptionItem.getUri());
            } else {
                FileDescription fc = new FileDescription(descriptionItem.getItemUid(), path
                        , fileContentMapper);
                fc.setSelected(false);
                imageLoader.loadImageWithProgress(context, heroImage, progressBar, fc);
            }

            heroImage.setContentDescription(new StringBuilder("HeroImage : ").append(descriptionItem.getFileName()).toString());
        }
    }

    public void loadStoryImage(Context context, DescriptionItem descriptionItem,
            StoryViewHolder storyViewHolder, StoryDescriptionItem storyItem) {
        // storyItem and storyViewHolder are read before resolveImage, so both must be non-null
        // even when descriptionItem is null.
        boolean isFlashback = storyItem.isFlashback();
        ImageView heroImage = storyViewHolder.getStoryHero();
        Pair<String, Boolean> image = resolveImage(descriptionItem);
        if (image != null) {
            String path = image.first;
            logger.debug("a0", "The ImageUrl for homescreen is -->" + path);
            boolean isLocal = image.second;
            logger.debug("a0", " " + isLocal);
            // resource holds the flashback placeholder, and the local branch names the same
            // drawable directly. Both branches therefore use the flashback overlay for flashbacks
            // and the story overlay otherwise.
            int resource = R.drawable.asset_placeholder_flashback_overlay;
            if (isLocal) {
                logger.debug("a0", "print thumbnail - loading local image: %s", descriptionItem.getUri());
                imageLoader.loadUriWithFallback(context, path, descriptionItem.getUri(), heroImage, isFlashback ? R.drawable.asset_placeholder_flashback_overlay : R.drawable.asset_placeholder_story_overlay);
            } else {
                FileDescription fc = new FileDescription(descriptionItem.getItemUid(), path
                        , fileContentMapper);
                fc.setSelected(false);
                imageLoader.loadItemIcon(context, fc, isFlashback ? resource :
                        R.drawable.asset_placeholder_story_overlay, heroImage);
            }
            // Flashbacks are labelled with the subtitle text only. Stories use a different string
            // resource that also includes the display name from storyNameHelper.
            heroImage.setContentDescription(isFlashback ? resources
                    .getString(R.string.content_label_flashback_home_carousel,
                            storyViewHolder.getSubTitle().getText()) : resources
                    .getString(R.string.content_label_stories_home_carousel,
                            storyNameHelper.getStoryDisplayName(storyItem), storyViewHolder
                                    .getSubTitle().getText()));
        }
    }
}
