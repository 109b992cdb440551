/*
 * Looks up the avatar CircleImageView once, when the holder is built, and exposes it read-only as
 * avatarImage so that binding a row needs no view search.
 */
package com.minonia.android.features.userprofile.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.userprofileux.customview.CircleImageView
import com.tracfone.simple.cloud.R

class AvatarViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private val initialsImage: CircleImageView = itemView.findViewById(R.id.id_avatar_image)

    val avatarImage: CircleImageView
        get() = initialsImage
}
