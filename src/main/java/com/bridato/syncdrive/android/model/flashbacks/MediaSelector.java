/*
 * Chooses a cover item for a story by loading description items for its media ids and ranking
 * them. selectCover splits what loads into pictures and movies, ignores any other type, and uses
 * movies only when the story has no picture at all. pickCoverMedia then applies a shape and
 * orientation ranking to whichever list was chosen. The result is null when the story has no media
 * ids, nothing loads, or no item is a picture or movie.
 */
package com.bridato.syncdrive.android.model.flashbacks;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MediaDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;

import java.util.ArrayList;
import java.util.List;

public class MediaSelector {

    private final DescriptionItemLoader descriptionRepository;

    public MediaSelector(final DescriptionItemLoader descriptionRepository) {
        this.descriptionRepository = descriptionRepository;
    }

    // Prefers the first landscape item with a non-rotated orientation, then the last square item, then the first item.
    private MediaDescriptionItem pickCoverMedia(final List<MediaDescriptionItem> landscapePictures) {
        MediaDescriptionItem coverMediaItem = null;
        // Set only by a qualifying landscape item; once true, no later item can replace the cover.
        boolean isCoverSelected = false;

        for (MediaDescriptionItem currentItem : landscapePictures) {

            boolean isLandscape = currentItem.getWidth() > currentItem.getHeight();

            // Orientation values 5 and above are the EXIF orientations that swap width and height.
            // Example: 800x800, 600x600, then 400x300 with orientation 6 gives 600x600, because
            // the landscape item fails this test and is not square.
            if (isLandscape && currentItem.getExifOrientation() < 5 && !isCoverSelected) {
                coverMediaItem = currentItem;
                isCoverSelected = true;
            } else if (currentItem.getWidth() == currentItem.getHeight() && !isCoverSelected) {
                // Overwritten by each later square, so the last square wins unless a landscape
                // item has already been chosen.
                coverMediaItem = currentItem;
            }
        }

        // Reached when no item is an upright landscape or a square, e.g. all portrait; the list
        // must be non-empty or get(0) throws IndexOutOfBoundsException, and selectCover only
        // passes non-empty lists.
        if (coverMediaItem == null) {
            coverMediaItem = landscapePictures.get(0);
        }

        return coverMediaItem;
    }

    public DescriptionItem selectCover(StoryDescriptionItem story) {
        List<DescriptionItem> pictures = null;

        List<String> storyMediaIdList = story.getStoryMediaIdList();

        if (storyMediaIdList != null && !storyMediaIdList.isEmpty()) {

            pictures = descriptionRepository.constructDescriptionItemsFromMediaItems(storyMediaIdList);
        }

        DescriptionItem coverMedia = null;
        // Every picture or movie is added whatever its shape; shape is only judged in
        // pickCoverMedia.
        final List<MediaDescriptionItem> landscapePictures = new ArrayList<>();
        final List<MediaDescriptionItem> landscapeVideos = new ArrayList<>();

        if (pictures != null && !pictures.isEmpty()) {
            for (DescriptionItem descriptionItem : pictures) {

                if (descriptionItem instanceof PictureDescriptionItem) {
                    landscapePictures.add((PictureDescriptionItem) descriptionItem);
                } else if (descriptionItem instanceof MovieDescriptionItem) {
                    landscapeVideos.add((MovieDescriptionItem) descriptionItem);
                }

            }

            if (!landscapePictures.isEmpty()) {
                coverMedia = pickCoverMedia(landscapePictures);
            } else if (!landscapeVideos.isEmpty()) {
                coverMedia = pickCoverMedia(landscapeVideos);
            }
        }

        return coverMedia;
    }
}
