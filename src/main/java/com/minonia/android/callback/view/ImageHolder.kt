/*
 * Exposes a nullable list of image views and one nullable image view.
 */
package com.minonia.android.callback.view

import android.widget.ImageView

interface ImageHolder {
    val images: List<ImageView?>?
    val image: ImageView?
}
