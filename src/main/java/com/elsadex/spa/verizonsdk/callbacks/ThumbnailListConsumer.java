package com.elsadex.spa.verizonsdk.callbacks;

import com.elsadex.spa.verizonsdk.models.ThumbnailContent;

import java.util.ArrayList;

/**
 * Consumer notified once a thumbnail list is ready, separate from ThumbnailListCallback.
 */
public interface ThumbnailListConsumer {

    /**
     * Interface declaration for thumbnail list
     *
     * @param thumbnails thumbnail list of type ThumbnailContent
     */
    void onThumbnailListReady(ArrayList<ThumbnailContent> thumbnails);
}
