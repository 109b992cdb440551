/*
 * Wraps an album header item view that shows either one image or a grid of four. Reading image or
 * images switches which of the two is visible, so the getter read last decides what the user sees.
 */
package com.bridato.syncdrive.android.ui.gui.views.album

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.minonia.android.callback.view.ImageHolder
import com.tracfone.simple.cloud.R

class AlbumHeaderImagesImpl
        /**
         * @param view the holder's view
         */
        constructor(private val view: View) : ImageHolder {
    private val singleImageView: ImageView = view.findViewById(R.id.albums_header_item_single_image)
    private val multipleImagesContainer: ViewGroup = view.findViewById(R.id.albums_header_item_multiple_images_container)
    // The four views are looked up inside the container on first access, in order image 1 to 4.
    // Because it is lazy, the lookups happen only if the grid is used.
    private val multipleImages: List<ImageView> by lazy {
        listOf(
                multipleImagesContainer.findViewById<ImageView>(R.id.albums_header_item_multiple_image_1),
                multipleImagesContainer.findViewById<ImageView>(R.id.albums_header_item_multiple_image_2),
                multipleImagesContainer.findViewById<ImageView>(R.id.albums_header_item_multiple_image_3),
                multipleImagesContainer.findViewById<ImageView>(R.id.albums_header_item_multiple_image_4)
        )
    }

    // Has a side effect: hides the single image and shows the grid. INVISIBLE keeps the hidden
    // view's layout space. The getter always returns the four-view list even though the type is
    // nullable.
    override val images: List<ImageView>?
        get() {
            singleImageView.visibility = View.INVISIBLE
            multipleImagesContainer.visibility = View.VISIBLE
            return multipleImages
        }

    // The reverse of images: hides the grid and shows the single image.
    override val image: ImageView
        get() {
            multipleImagesContainer.visibility = View.INVISIBLE
            singleImageView.visibility = View.VISIBLE
            return singleImageView
        }
}
