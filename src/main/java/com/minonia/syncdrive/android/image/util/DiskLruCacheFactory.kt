package com.minonia.syncdrive.android.image.util

import android.content.Context
import java.io.File

/**
 * Opens the thumbnail disk cache that the app kept before its images moved to Glide's cache.
 * Its entries are read once more and then removed by [PreviousCacheCleaner]. Each call opens a
 * new handle, which the caller closes.
 */
object DiskLruCacheFactory {
    private const val DIRECTORY = "cloud-thumbnail-cache"
    private const val APP_VERSION = 1
    private const val VALUE_COUNT = 1
    private const val MAX_SIZE = 50L * 1024 * 1024

    @JvmStatic
    fun createDiskLruCache(context: Context): DiskLruCache =
        DiskLruCache.open(File(context.cacheDir, DIRECTORY), APP_VERSION, VALUE_COUNT, MAX_SIZE)

    @JvmStatic
    fun getThumbnailDiskLruCache(context: Context): DiskLruCache = createDiskLruCache(context)
}
