package com.minonia.syncdrive.android.image.util

/**
 * An [UrlBitmapTarget] of an image loaded from a URL or file.
 */
interface ImageRequestListener : UrlBitmapTarget
