package com.minonia.syncdrive.android.image.util

import android.graphics.Bitmap
import com.bumptech.glide.request.RequestListener

/**
 * Told when the bitmap of a URL or local file has loaded or failed.
 */
interface UrlBitmapTarget : RequestListener<Bitmap>
