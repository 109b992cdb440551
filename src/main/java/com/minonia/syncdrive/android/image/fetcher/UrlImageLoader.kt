/*
 * Routes Glide's GlideUrl loads through ImageRetriever. The factory keeps a Context and passes it
 * to each loader. For each request the loader builds a UrlDataFetcher with its own ImageRetriever.
 * The fetcher gives the URL string to loadUrl and passes the result to Glide. cleanup and cancel
 * are forwarded to that retriever, and the data is reported as remote.
 */
package com.minonia.syncdrive.android.image.fetcher

import android.content.Context
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

/**
 * Loads a plain image URL through [ImageRetriever], with the cloud's headers.
 */
class UrlImageLoader(private val context: Context) : ModelLoader<GlideUrl, InputStream> {

    /**
     * Accepts every GlideUrl without inspecting it.
     */
    override fun handles(model: GlideUrl): Boolean = true

    /**
     * The GlideUrl is both the cache key and the source of the fetcher's URL.
     */
    override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> =
        ModelLoader.LoadData(model, UrlDataFetcher(model, context))

    class UrlDataFetcher(private val url: GlideUrl, context: Context) : DataFetcher<InputStream> {
        // Each fetcher creates its own retriever, so close and cancel affect only this request.
        private val retriever = ImageRetriever(context)

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            try {
                // The URL is passed as its string form. Whatever loadUrl returns goes to Glide as
                // is, and any exception goes to onLoadFailed.
                callback.onDataReady(retriever.loadUrl(url.toStringUrl(), false))
            } catch (e: Exception) {
                callback.onLoadFailed(e)
            }
        }

        override fun cleanup() = retriever.close()

        override fun cancel() = retriever.cancel()

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        override fun getDataSource(): DataSource = DataSource.REMOTE
    }

    /**
     * The Context held here reaches each fetcher's ImageRetriever through the loader.
     */
    class UrlImageLoaderFactory(private val context: Context) : ModelLoaderFactory<GlideUrl, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> = UrlImageLoader(context)

        override fun teardown() {}
    }
}
