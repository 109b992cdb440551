/*
 * Fetches the bytes for one MediaImage request in Glide. loadData tries loadFromCache when the
 * image asks for the previous cache and has a URL. loadFromCache reads the old disk cache entry by
 * uid, or else re-encodes a bitmap already held in Glide's cache. Any failure there falls back to
 * downloading through ImageRetriever, and a download failure is reported with onLoadFailed. The
 * disk cache is obtained when the fetcher is constructed, and cleanup closes it along with the
 * retriever's fetcher and any previous-cache stream.
 */
package com.minonia.syncdrive.android.image.fetcher

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.minonia.syncdrive.android.image.cache.BaseMediaImage
import com.minonia.syncdrive.android.image.cache.MediaImage
import com.minonia.syncdrive.android.image.dispatcher.CoroutineDispatchers
import com.minonia.syncdrive.android.image.exception.ImageException
import com.minonia.syncdrive.android.image.util.DiskLruCache
import com.minonia.syncdrive.android.image.util.DiskLruCacheFactory
import com.minonia.syncdrive.android.image.util.PreviousCacheCleaner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * This is the main image data fetcher used by the [MediaImageLoader], it uses [ImageRetriever] to load
 * the image from the [MediaImage] instance received.
 */
open class ImageDataFetcher(private val mediaImage: MediaImage<*>, private val width: Int, private val height: Int, private val context: Context) :
    DataFetcher<InputStream> {

    /**
     * Constructing the retriever injects its log and factory, so loader.log is ready when loadData
     * first logs.
     */
    private val loader: ImageRetriever = ImageRetriever(context)
    private val diskCache: DiskLruCache = DiskLruCacheFactory.getThumbnailDiskLruCache(context)

    /**
     * The stream read from the previous disk cache, if any, closed in cleanup.
     */
    private var previousCacheStream: InputStream? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        loader.log.debug(
            ImageDataFetcher::class.java.simpleName,
            "Loading request. \nkey: %s \nurl: %s, \nshouldExcludeCloudHeaders: %s, \nisUsePreviousCache: %s",
            mediaImage.getKey(), mediaImage.getUrl(), mediaImage.shouldExcludeCloudHeaders(), mediaImage.usePreviousCache()
        )
        try {
            // A null URL skips the cache path entirely, since loadFromCache builds a GlideUrl from
            // it and passes it on with !!.
            if (mediaImage.usePreviousCache() && mediaImage.getUrl() != null) {
                try {
                    loadFromCache(callback, priority)
                } catch (t: Throwable) {
                    loader.log.debug(
                        ImageDataFetcher::class.java.simpleName, "Seems image couldn't been recovered from cache with the URL as key: %s", t.message
                    )
                    callback.onDataReady(loader.loadMediaImage(mediaImage))
                }
            } else {
                callback.onDataReady(loader.loadMediaImage(mediaImage))
            }
        } catch (t: Throwable) {
            loader.log.error(
                ImageDataFetcher::class.java.simpleName,
                "There was a problem loading the image from network: %s", t, t.message
            )
            callback.onLoadFailed(ImageException(t))
        }
    }

    override fun cleanup() {
        loader.log.debug(
            ImageDataFetcher::class.java.simpleName,
            "Closing request. \nkey: %s \nurl: %s", mediaImage.getKey(), mediaImage.getUrl()
        )
        loader.currentFetcher?.close()
        if (!diskCache.isClosed) {
            diskCache.close()
        }
        // Cleared so a repeated cleanup call finds no stream to close.
        previousCacheStream?.close()
        previousCacheStream = null
    }

    override fun cancel() {
        loader.log.debug(
            ImageDataFetcher::class.java.simpleName,
            "Canceling request. \nkey: %s \nurl: %s", mediaImage.getKey(), mediaImage.getUrl()
        )
        loader.cancel()
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        // REMOTE is reported even when the data came from the previous disk cache or Glide's
        // cache.
        return DataSource.REMOTE
    }

    private fun loadFromCache(callback: DataFetcher.DataCallback<in InputStream>, priority: Priority) {
        // Only a BaseMediaImage exposes a uid, so other MediaImage types skip the old disk cache
        // and go straight to the Glide cache lookup.
        val cachedStream = if (mediaImage is BaseMediaImage<*>) {
            val uid = mediaImage.getUid()
            if (!uid.isNullOrEmpty()) {
                try {
                    // Holds the PreviousCacheCleaner class lock, so this read cannot overlap other
                    // code synchronized on the same class object.
                    synchronized(PreviousCacheCleaner::class.java) {
                        // Opens value index 0 of the entry stored under uid, and a missing entry
                        // yields null. The stream is kept in a field so cleanup can close it after
                        // Glide has read it.
                        diskCache[uid]?.getInputStream(0)?.also { previousCacheStream = it }
                    }
                } catch (e: IOException) {
                    loader.log.error(
                        ImageDataFetcher::class.java.simpleName,
                        "There was a problem recovering the previous cache.", e
                    )
                    // A read error is treated the same as a missing entry.
                    null
                }
            } else {
                null
            }
        } else {
            null
        }

        // A non-null cachedStream means mediaImage is a BaseMediaImage with a non-empty uid, and
        // loadData already checked the URL, so the cast and !! hold. A hit schedules that uid and
        // URL for removal. On a miss, onlyRetrieveFromCache makes Glide fail instead of
        // downloading, and get blocks this thread until the bitmap is decoded or throws if it is
        // not cached.
        val finalStream = cachedStream
            ?.also { _ ->
                PreviousCacheCleaner(context, loader.log, CoroutineDispatchers())
                    .addKeyDataToBeRemoved((mediaImage as BaseMediaImage<*>).getUid()!!, mediaImage.getUrl()!!)
            }
            ?: Glide.with(context)
                .asBitmap()
                .load(GlideUrl(mediaImage.getUrl(), Headers.DEFAULT))
                .onlyRetrieveFromCache(true)
                .priority(priority)
                .submit(width, height)
                .get()
                .let { bitmap ->
                    // the first format the bitmap can be compressed to is served
                    Bitmap.CompressFormat.values().firstNotNullOfOrNull { format ->
                        val outputStream = ByteArrayOutputStream()
                        // Formats are tried in the enum's declaration order at quality 100, and
                        // the first one whose compress call reports success supplies the bytes.
                        if (bitmap.compress(format, 100, outputStream)) {
                            ByteArrayInputStream(outputStream.toByteArray())
                        } else {
                            null
                        }
                    }
                }

        // Null means neither cache produced data. The exception is caught by loadData, which then
        // downloads the image.
        finalStream?.let {
            callback.onDataReady(it)
        } ?: throw ImageException("The image couldn't be retrieved from the cache before updating the library \nMediaImage:$mediaImage")
    }
}
