package com.elsadex.spa.verizonsdk.imagepicker;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tracfone.simple.cloud.R;

/**
 * Provide a reference to the views for each data item
 * Complex data items may need more than one view per item, and
 * you provide access to all the views for a data item in a view holder
 */
final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public ThumbnailViewHolder(View view) {
        super(view);
        // GridTouchListener reads its tag from this same view id. An item layout without
        // image_item leaves imageView null.
        imageView = (ImageView) view.findViewById(R.id.image_item);

    }
}
