/*
 * Tracks which images from a previous disk cache are waiting to be deleted. It keeps a serialized
 * map from key to URL in a single DiskLruCache entry. addKeyDataToBeRemoved records an entry.
 * cleanMigratedImages reads the map and has Glide load each entry into a RemoveImageTarget, and
 * each successful load calls removeKeyData. That call deletes the image from the disk cache and
 * drops its key from the map. Every read-modify-write of the map is synchronized on the class
 * object, so the lock is shared by all instances, including the ones the targets create.
 */
package com.minonia.syncdrive.android.image.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Key
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.minonia.android.logging.Logger
import com.minonia.syncdrive.android.image.cache.MediaImage
import com.minonia.syncdrive.android.image.dispatcher.CoroutineDispatchers
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.security.MessageDigest
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PreviousCacheCleaner constructor(
    private val context: Context,
    private val log: Logger,
    private val contextPool: CoroutineDispatchers
) {
    /**
     * Created once when the instance is constructed and used for both the images and the key map.
     */
    val diskCache: DiskLruCache = DiskLruCacheFactory.createDiskLruCache(context)

    /**
     * Each access calls Glide.with(context) again instead of keeping a RequestManager.
     */
    val glide: RequestManager
        get() = Glide.with(context)

    /**
     * Method to add to a map that is saved in disk, the key and the url of a image
     * @param key : key of an image
     * @param url: url of an image
     */
    fun addKeyDataToBeRemoved(key: String, url: String) {
        // Runs on the IO dispatcher under the class-wide lock so concurrent adds cannot lose each
        // other's entries. A duplicate key replaces its URL. If loading the map fails and returns
        // null, nothing is saved.
        GlobalScope.launch(contextPool.ioContext) {
            synchronized(PreviousCacheCleaner::class.java) {
                try {
                    val previousCacheMap = loadKeyMap()
                    previousCacheMap?.let {
                        it[key] = url
                        saveKeyMap(it)
                    }
                } catch (e: Throwable) {
                    log.error(PreviousCacheCleaner::class.java.name,
                        "There was a problem calling the process that removes the previous cache", e)
                }
            }
        }
    }

    /**
     * Method that clears the images that were from the previous cache and where already migrated to
     * the current cache
     */
    fun cleanMigratedImages() {
        // Only the load takes the lock. The loop then walks a freshly deserialized map, so
        // removals made meanwhile by removeKeyData do not disturb the iteration.
        GlobalScope.launch(contextPool.defaultContext) {
            try {
                var imageMap: MutableMap<String, String>?
                synchronized(PreviousCacheCleaner::class.java) { imageMap = loadKeyMap() }
                imageMap?.let { imagesMap: MutableMap<String, String> ->
                    for ((key, value) in imagesMap) {
                        // Only a successful load reaches onResourceReady. Entries whose load fails
                        // stay in the map for a later run.
                        val removeImageTarget = RemoveImageTarget(context, key, log, contextPool)
                        glide.asBitmap()
                            .load(MigratedImageKey(key, value))
                            .into(removeImageTarget)
                    }
                }
            } catch (e: Throwable) {
                log.error(PreviousCacheCleaner::class.java.name,
                    "There was a problem in the process of cleaning the previous images already migrated from the previous cache", e)
            }
        }
    }

    /**
     * Method that deletes an image from the previous cache
     * @param key : key of an image
     */
    fun removeKeyData(key: String) {
        // The flush runs even if remove throws. In that case the exception is logged, the map
        // update is skipped, and the key stays queued.
        GlobalScope.launch(contextPool.ioContext) {
            synchronized(PreviousCacheCleaner::class.java) {
                try {
                    try {
                        diskCache.remove(key)
                    } finally {
                        diskCache.flush()
                    }
                    loadKeyMap()?.let {
                        it.remove(key)
                        saveKeyMap(it)
                    }
                } catch (e: Throwable) {
                    log.error(PreviousCacheCleaner::class.java.name,
                        "There was a problem in the process of deleting a particular image from the previous cache", e)
                }
            }
        }
    }

    /**
     * Method to load the map in disk that contains the keys and urls for the images
     * @return :the map that contains the keys and urls previously added
     */
    fun loadKeyMap(): MutableMap<String, String>? {
        // Returns an empty map when no entry or a null object is stored. It returns null only when
        // reading or casting fails, and callers then skip their update.
        var snapshot: DiskLruCache.Snapshot? = null
        try {
            snapshot = diskCache[MAP_DISK_CACHE_KEY]
            val source = snapshot?.getInputStream(0)
            return source?.use { inputStream ->
                ObjectInputStream(inputStream)
                    .use { objectInputStream -> objectInputStream.readObject() as MutableMap<String, String>? ?: HashMap() }
            } ?: HashMap()
        } catch (e: Throwable) {
            log.error(PreviousCacheCleaner::class.java.name,
                "There was a problem retrieving the map that contains the images already migrated and that are ready to be deleted", e)
        } finally {
            // Runs on both the success and the failure path.
            diskCache.flush()
        }
        return null
    }

    /**
     * Method to save the map in disk that contains the keys and urls for the images
     * @param map : map of the keys and urls that will be saved in disk
     */
    fun saveKeyMap(map: Map<String, String>) {
        // Overwrites the entry's first value with the whole map. Failures are only printed, so
        // callers cannot tell whether the save succeeded.
        var snapshot: DiskLruCache.Editor? = null
        var outputStream: OutputStream? = null
        var oos: ObjectOutputStream? = null
        try {
            snapshot = diskCache.edit(MAP_DISK_CACHE_KEY)
            outputStream = snapshot?.newOutputStream(0)
            oos = ObjectOutputStream(outputStream)
            oos.writeObject(map)
            oos.flush()
        } catch (t: Throwable) {
            t.printStackTrace()
        } finally {
            // Closes the streams before the commit so the serialized bytes are complete when the
            // edit is published.
            oos?.close()
            outputStream?.close()
            snapshot?.commit()
            diskCache.flush()
        }
    }

    /**
     * Glide target that only reacts to a successful load. The loaded bitmap itself is ignored.
     */
    class RemoveImageTarget constructor(
        private val context: Context,
        private val key: String,
        private val log: Logger,
        private val contextPool: CoroutineDispatchers
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            try {
                // Builds a new cleaner for the removal. The work runs asynchronously under the
                // same class-wide lock.
                PreviousCacheCleaner(context, log, contextPool).removeKeyData(key)
            } catch (e: Throwable) {
                log.error(PreviousCacheCleaner::class.java.name,
                    "There was a problem deleting an image from the previous cache", e)
            }
        }
        /**
         * The target holds no reference to the bitmap, so there is nothing to release.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    /**
     * Glide model for a queued image. The disk cache digest covers only imageKey, and getUrl
     * returns the stored URL. Equality and hash also use only the key, so this model matches any
     * MediaImage with the same getKey.
     */
    class MigratedImageKey internal constructor(
        private val imageKey: String,
        private val version: String
    ) :
        MediaImage<Any?> {
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(imageKey.toByteArray(Key.CHARSET))
        }
        override fun getModel(): Any? = null
        override fun getUrl(): String = version
        override fun getKey(): String = imageKey
        override fun isSelected(): Boolean = false
        override fun isReadOnly(): Boolean = true
        override fun usePreviousCache(): Boolean = true
        override fun equals(other: Any?): Boolean = other is MediaImage<*> && imageKey == other.getKey()
        override fun hashCode(): Int = imageKey.hashCode()
    }

    companion object {
        /**
         * Fixed entry name for the map. It lives in the same disk cache as the images.
         */
        private const val MAP_DISK_CACHE_KEY = "CacheToBeRemoved"
    }
}
