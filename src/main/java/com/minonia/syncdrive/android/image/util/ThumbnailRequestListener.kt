package com.minonia.syncdrive.android.image.util

/**
 * An [ItemBitmapTarget] of a thumbnail.
 */
interface ThumbnailRequestListener : ItemBitmapTarget
