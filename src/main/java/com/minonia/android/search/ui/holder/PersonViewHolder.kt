/*
 * Holder for a person row with a single image. Its click handling comes from BaseViewHolder.
 */
package com.minonia.android.search.ui.holder

import android.view.View
import android.widget.ImageView
import com.tracfone.simple.cloud.R

class PersonViewHolder(rootView: View) : BaseViewHolder(rootView) {

    val imageView: ImageView = rootView.findViewById(R.id.search_ui_person_list_item_image_view)
}
