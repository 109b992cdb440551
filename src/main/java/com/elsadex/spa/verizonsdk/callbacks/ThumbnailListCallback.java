package com.elsadex.spa.verizonsdk.callbacks;

import com.elsadex.spa.verizonsdk.models.ThumbnailContent;

import java.util.ArrayList;

/**
 * Callback handed the loaded thumbnail batch as an ArrayList of ThumbnailContent.
 */
public interface ThumbnailListCallback {

    /**
     * Interface declaration thumbnail list callback
     *
     * @param thumbnails ArrayList of ThumbnailContent
     */
    void onThumbnailsLoaded(ArrayList<ThumbnailContent> thumbnails);
}
