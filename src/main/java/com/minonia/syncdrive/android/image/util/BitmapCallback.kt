/*
 * Callback that hands back either a finished bitmap or the exception that stopped it.
 */
package com.minonia.syncdrive.android.image.util

import android.graphics.Bitmap

interface BitmapCallback {
    fun onComplete(bitmap: Bitmap?, e: Exception?)
}
