/*
 * Glide target that shows a loaded bitmap in its ImageView and then hides the optional progress
 * bar, which loadImageWithProgress makes visible before loading. Only a successful load hides the
 * bar, and clearing the load leaves both views unchanged.
 */
package com.minonia.syncdrive.android.image.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ProgressBitmapTarget internal constructor(
    private val imageView: ImageView,
    private val progressBar: ProgressBar?
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            imageView.setImageBitmap(resource)
            progressBar?.visibility = View.GONE
        } catch (exception: IllegalArgumentException) {
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
