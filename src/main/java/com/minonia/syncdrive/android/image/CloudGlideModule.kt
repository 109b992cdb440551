/*
 * Configures Glide for the app. registerComponents prepends three loaders, so GlideUrl, MediaImage
 * and CacheableImage models become InputStreams through this module's loaders before any loader
 * already registered for those types. applyOptions picks the default decode format once, from the
 * display width in pixels and the low-memory check. The two methods share no state, so their order
 * does not matter.
 */
package com.minonia.syncdrive.android.image

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.minonia.syncdrive.android.image.cache.CacheableImageLoader
import com.minonia.syncdrive.android.image.cache.MediaImage
import com.minonia.syncdrive.android.image.cache.MediaImageLoader
import com.minonia.syncdrive.android.image.fetcher.UrlImageLoader
import com.minonia.syncdrive.android.image.util.CacheableImage
import com.minonia.syncdrive.android.image.util.LowMemoryChecker
import java.io.InputStream

/**
 * Glide module registering the cloud image loaders and choosing the default decode format
 * depending on the screen width and the available memory.
 */

open class CloudGlideModule : AppGlideModule() {
    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        // Because prepend places this factory ahead of existing GlideUrl to InputStream loaders,
        // plain network URLs go through UrlImageLoader first.
        registry.prepend(
            GlideUrl::class.java,
            InputStream::class.java,
            UrlImageLoader.UrlImageLoaderFactory(context)
        )
        registry.prepend(
            MediaImage::class.java,
            InputStream::class.java,
            MediaImageLoader.MediaImageLoaderFactory(context)
        )
        registry.prepend(
            CacheableImage::class.java,
            InputStream::class.java,
            CacheableImageLoader.CacheableImageLoaderFactory(),
        )
    }

    override fun applyOptions(
        context: Context,
        builder: GlideBuilder,
    ) {
        val lowMemoryChecker = LowMemoryChecker
        // getSize fills the Point with the display size in pixels, and only the width x is used
        // below.
        val display = (context.getSystemService( Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val size = Point()
        display.getSize(size)
        val lowMemory = lowMemoryChecker.isLowMemory(context)
        // we are using ARGB_8888 only when memory is Ok and screen width is more than 960px
        if ((960 < size.x && !lowMemory)) {
            builder.setDefaultRequestOptions(
                RequestOptions()
                    .format(DecodeFormat.PREFER_ARGB_8888)
            )
        } else {
            builder.setDefaultRequestOptions(
                RequestOptions()
                    .format(DecodeFormat.PREFER_RGB_565)
            )
        }
    }
}
