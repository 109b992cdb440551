package com.minonia.syncdrive.android.image.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.i.c_2
import com.bumptech.glide.request.transition.b_2

/**
 * Sets the decoded bitmap straight on the view, with no transition.
 */
class BitmapImageTarget internal constructor(
    private val imageView: ImageView
) :
    c_2<Bitmap>() {
    override fun b(resource: Bitmap, transition: b_2<in Bitmap>?) {
        try {
            // An IllegalArgumentException from the view is swallowed, so the view is left
            // unchanged.
            imageView.setImageBitmap(resource)
        } catch (exception: IllegalArgumentException) {
        }
    }

    override fun j(placeholder: Drawable?) {}
}
