package com.minonia.syncdrive.android.image.cache

import com.bumptech.glide.load.Key

/**
 * An image of the cloud that Glide loads through [MediaImageLoader]: its model, its URL and the
 * key it is cached under.
 *
 * @param <T> the repository object
 */
interface MediaImage<T> : Key {
    fun getModel(): T

    fun getUrl(): String?

    fun getKey(): String?

    fun isSelected(): Boolean

    fun isReadOnly(): Boolean

    /** Whether the image may first be looked up in the cache kept before the move to Glide. */
    fun usePreviousCache(): Boolean = false

    /** Whether the request for the image goes out without the cloud's headers. */
    fun shouldExcludeCloudHeaders(): Boolean = false

    /** The image's key and URL, for log messages. */
    fun describe(): String = "key: ${getKey()}, url: ${getUrl()}"
}
