package com.minonia.syncdrive.android.image.fetcher

import com.minonia.syncdrive.android.image.cache.MediaImage

/**
 * A simple factory specifying how to create an image fetcher.
 */
interface ImageRetrieverFactory {

    /**
     * Creates a fetcher from the media image received
     *
     * @param mediaImage the image's data object
     * @return the image fetcher
     */
    fun <T : MediaImage<*>> createForMediaImage(mediaImage: T): ImageFetcher

    /**
     * Creates a fetcher from the url received
     *
     * @param url the image's url
     * @param shouldExcludeCloudHeaders value to indicate if cloud headers should be excluded
     * @return the image fetcher
     */
    fun createForUrl(url: String, shouldExcludeCloudHeaders: Boolean): ImageFetcher
}
