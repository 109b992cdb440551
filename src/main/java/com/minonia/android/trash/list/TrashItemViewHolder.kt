/*
 * Holds the views of one trash list row, looked up once when the holder is built, plus the
 * thumbnail request that the trash adapter fills in before loading a preview into the row's image.
 */
package com.minonia.android.trash.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minonia.syncdrive.android.image.cache.MediaImage
import com.tracfone.simple.cloud.R

class TrashItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val videoOverlay: ImageView = itemView.findViewById(R.id.trash_video_overlay)
    val itemImage: ImageView = itemView.findViewById(R.id.trash_item_image)
    val nameText: TextView = itemView.findViewById(R.id.trash_item_name)
    val sizeText: TextView = itemView.findViewById(R.id.trash_item_size)
    val dateText: TextView = itemView.findViewById(R.id.trash_item_date)
    val selectionView: View =  itemView.findViewById(R.id.trash_item_selection)
    val documentIcon: ImageView = itemView.findViewById(R.id.trash_item_document_icon)
    val documentLayout: LinearLayout = itemView.findViewById(R.id.trash_item_document_layout)
    /**
     * Replaced on every image, video or song bind; rows bound through the other branches leave the
     * previous request in place but don't load it.
     */
    var imageLoadRequest: MediaImage<*>? = null
}
