package com.minonia.syncdrive.android.image.util

import com.bumptech.glide.load.Key
import java.io.InputStream

/**
 * An image whose data the app already holds; Glide caches it under its key.
 */
interface CacheableImage : Key {
    fun openStream(): InputStream
}
