/*
 * Caches the five child views of one list row, each looked up once by resource id, so row-binding
 * code can reach them without searching the row again.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tracfone.simple.cloud.R;

class ItemViewHolder {
    ImageView imageView;
    TextView titleView;
    ProgressBar progressBar;
    TextView itemSize;
    TextView completeText;

    /**
     * Any lookup yields null if the given row layout has no view with that id.
     */
    ItemViewHolder(View itemView) {
        this.imageView = itemView.findViewById(R.id.image_id);
        this.titleView = itemView.findViewById(R.id.title);
        this.progressBar = itemView.findViewById(R.id.upload_bar);
        this.itemSize = itemView.findViewById(R.id.item_size);
        this.completeText = itemView.findViewById(R.id.complete_text);
    }
}
