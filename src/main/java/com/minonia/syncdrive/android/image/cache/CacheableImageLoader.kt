/*
 * Lets Glide load a CacheableImage from a stream the image opens itself. The factory builds the
 * loader. The loader accepts every such model and pairs it with a new fetcher. The fetcher opens
 * the stream in loadData, hands it to Glide, and closes it in cleanup. The data is reported as
 * local.
 */
package com.minonia.syncdrive.android.image.cache

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.minonia.syncdrive.android.image.util.CacheableImage
import java.io.InputStream

/**
 * Loads a [CacheableImage] from the stream it opens itself.
 */
class CacheableImageLoader : ModelLoader<CacheableImage, InputStream> {

    /**
     * Accepts every CacheableImage without inspecting it.
     */
    override fun handles(model: CacheableImage): Boolean = true

    /**
     * The model itself is the cache key (CacheableImage extends Key), so Glide caches the result
     * under it.
     */
    override fun buildLoadData(model: CacheableImage, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> =
        ModelLoader.LoadData(model, CacheableImageFetcher(model))

    class CacheableImageFetcher(private val image: CacheableImage) : DataFetcher<InputStream> {
        // Kept so cleanup can close it after Glide has read it; it stays null if openStream threw,
        // and then cleanup does nothing.
        private var stream: InputStream? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            try {
                stream = image.openStream()
                callback.onDataReady(stream)
            } catch (e: Exception) {
                // Any exception from openStream or from onDataReady is reported to Glide here
                // instead of propagating.
                callback.onLoadFailed(e)
            }
        }

        override fun cleanup() {
            stream?.close()
        }

        // Left empty; a stream that was already opened is still closed by cleanup.
        override fun cancel() {}

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        override fun getDataSource(): DataSource = DataSource.LOCAL
    }

    class CacheableImageLoaderFactory : ModelLoaderFactory<CacheableImage, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<CacheableImage, InputStream> = CacheableImageLoader()

        override fun teardown() {}
    }
}
