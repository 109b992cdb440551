/*
 * Glide model loader that turns a MediaImage into an InputStream. The factory registered in
 * CloudGlideModule builds a loader holding the context. For each request, buildLoadData returns
 * LoadData whose cache key is the model itself and whose fetcher is an ImageDataFetcher for the
 * requested width and height.
 */
package com.minonia.syncdrive.android.image.cache

import android.content.Context
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.minonia.syncdrive.android.image.fetcher.ImageDataFetcher
import java.io.InputStream

/**
 * This class takes care of loading all the [MediaImage] objects
 */
class MediaImageLoader<T : MediaImage<*>>(private val context: Context) : ModelLoader<T, java.io.InputStream> {

    /**
     * Accepts every model of type T, so no MediaImage routed here is passed on to another loader.
     */
    override fun handles(model: T): Boolean {
        return true
    }

    override fun buildLoadData(
        model: T,
        width: Int,
        height: Int,
        options: Options,
    ): ModelLoader.LoadData<InputStream> {
        // With the model as the key, its equals, hashCode and updateDiskCacheKey decide cache
        // hits.
        return ModelLoader.LoadData(
            model,
            ImageDataFetcher(
                model,
                width,
                height,
                context
            )
        )
    }

    class MediaImageLoaderFactory<T : MediaImage<*>>(private val context: Context) : ModelLoaderFactory<T, java.io.InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<T, InputStream> {
            return MediaImageLoader<T>(
                context
            )
        }

        /**
         * Nothing to release, since the factory holds only the context.
         */
        override fun teardown() {}
    }
}
