package com.minonia.syncdrive.android.image.util

/**
 * An [UrlBitmapTarget] of a preview opened from a Uri.
 */
interface UriPreviewBitmapTarget : UrlBitmapTarget
