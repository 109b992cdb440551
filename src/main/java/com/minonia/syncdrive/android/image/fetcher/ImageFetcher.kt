package com.minonia.syncdrive.android.image.fetcher

import java.io.InputStream

/**
 * Downloads one image. [loadStream] blocks until the image's stream is open.
 */
interface ImageFetcher {
    fun loadStream(): InputStream?

    fun cancel()

    fun close()
}
