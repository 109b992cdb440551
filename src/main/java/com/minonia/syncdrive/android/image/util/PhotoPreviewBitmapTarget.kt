package com.minonia.syncdrive.android.image.util

/**
 * An [ItemBitmapTarget] of a photo preview.
 */
interface PhotoPreviewBitmapTarget : ItemBitmapTarget
