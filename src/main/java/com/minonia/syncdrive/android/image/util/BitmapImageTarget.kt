/*
 * Glide target that puts a loaded bitmap into the ImageView it wraps, used by
 * GlideHelper.loadFileImage. An IllegalArgumentException from setImageBitmap is caught, and
 * clearing the load leaves the view unchanged.
 */
package com.minonia.syncdrive.android.image.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BitmapImageTarget internal constructor(
    private val imageView: ImageView
) :
    CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            imageView.setImageBitmap(resource)
        } catch (exception: IllegalArgumentException) {
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
