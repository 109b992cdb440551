/*
 * Runs one image download at a time through a fetcher from the injected factory. loadMediaImage
 * and loadUrl each create an ImageFetcher, store it in currentFetcher and return the stream that
 * readStream gets from it. cancel and close act only on the most recently created fetcher.
 */
package com.minonia.syncdrive.android.image.fetcher

import android.content.Context
import com.minonia.android.logging.Logger
import com.minonia.syncdrive.android.image.cache.MediaImage
import java.io.InputStream

class ImageRetriever(private val context: Context) {

    /**
     * The private setter means only the load methods replace it, while ImageDataFetcher.cleanup
     * reads it to close the fetcher.
     */
    var currentFetcher: ImageFetcher? = null
        private set
    lateinit var log: Logger
    lateinit var imageRetrieverFactory: ImageRetrieverFactory

    /**
     * The application context must implement ImageFetcherCallback, or this cast throws. The
     * injection sets log and imageRetrieverFactory, which every method uses.
     */
    init {
        (context.applicationContext as ImageFetcherCallback).injectImageView(this)
    }

    fun loadMediaImage(mediaImage: MediaImage<*>): InputStream {
        log.debug(
            ImageRetriever::class.java.simpleName,
            "Loading image with MediaImage: \nkey: %s \nurl: %s", mediaImage.getKey(), mediaImage.getUrl()
        )
        currentFetcher = imageRetrieverFactory.createForMediaImage(mediaImage)
        // The URL is passed only so a failure can be logged with it.
        return readStream(mediaImage.getUrl())
    }

    fun loadUrl(mediaUrl: String, excludeCloudHeaders: Boolean): InputStream {
        log.debug(
            ImageRetriever::class.java.simpleName, "Loading image with url only: \nurl: %s", mediaUrl
        )
        currentFetcher = imageRetrieverFactory.createForUrl(mediaUrl, excludeCloudHeaders)
        return readStream(mediaUrl)
    }

    fun cancel() {
        currentFetcher?.cancel()
    }

    fun close() {
        currentFetcher?.close()
    }

    private fun readStream(url: String?): InputStream {
        try {
            // A null fetcher and a null stream both fall through to the throw below, which the
            // catch immediately turns into the logged error.
            currentFetcher?.loadStream()?.let {
                return it
            }
            throw Throwable("The image couldn't be loaded")
        } catch (e: Throwable) {
            log.error(
                ImageRetriever::class.java.simpleName, "There was a problem retrieving the image: %s", e, url
            )
            // Every failure surfaces as a RuntimeException with this fixed message, and the
            // underlying cause appears only in the log.
            throw RuntimeException("The image couldn't be loaded")
        }
    }
}
