package com.minonia.syncdrive.android.image.util

import android.graphics.Bitmap
import com.bumptech.glide.request.RequestListener

/**
 * Told when the bitmap of a [com.minonia.syncdrive.android.image.cache.MediaImage] has loaded or failed.
 */
interface ItemBitmapTarget : RequestListener<Bitmap>
