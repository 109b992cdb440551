/*
 * Base for media images whose identity is a thumbnail URL resolved from the uid and url. getKey
 * rebuilds that URL on each call. The same key feeds the disk cache digest, equals and hashCode,
 * so Glide treats two images with equal keys as one cached model, whatever their model object or
 * class.
 */
package com.minonia.syncdrive.android.image.cache

import com.bumptech.glide.load.Key
import com.minonia.syncdrive.android.image.exception.ImageException
import com.minonia.syncdrive.android.image.util.ImageUtil
import com.minonia.syncdrive.android.image.util.ThumbnailUrl
import java.security.MessageDigest

/**
 * This class will be used as a base to create images that may be downloaded
 * using [ImageRetriever]
 *
 * @param <T> the repository object
 *
 */
abstract class BaseMediaImage<T>(private val uid: String?, private val url: String?, private val model: T) : MediaImage<T> {

    private val keyEncoder = ImageUtil()

    fun getUid(): String? {
        return uid
    }

    override fun getModel(): T {
        return model
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // A null key aborts the digest update with ImageException instead of hashing nothing.
        val key = getKey() ?: throw ImageException("The key shouldn't be null at this point.")
        messageDigest.update(key.toByteArray(Key.CHARSET))
    }

    override fun getUrl(): String? {
        return this.url
    }

    override fun getKey(): String? {
        ThumbnailUrl(uid, url).let {
            return it.resolveUrl()
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is MediaImage<*>) {
            // Only keys are compared. Any MediaImage with the same key is equal, and two images
            // whose keys are both null are also equal, which matches hashCode returning 0 for
            // them.
            this.getKey() == other.getKey()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        val key = getKey()
        return if (key == null) {
            0
        } else {
            key.hashCode()
        }
    }

    override fun toString(): String {
        // The line labelled UID prints the resolved key, not the uid field.
        return this::class.java.simpleName +
            ("\nUID:" + getKey()) +
            ("\nURL:" + url) +
            ("\nusePreviousCache" + usePreviousCache()) +
            ("\nshouldExcludeCloudHeaders" + shouldExcludeCloudHeaders())
    }
}
