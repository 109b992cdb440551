/*
 * Holds the add-more item at position 0 of the tray. The constructor shows a centered icon tinted
 * with the given color and tags it -1. A click anywhere on the item view asks the hosting activity
 * for more cart images.
 */
package com.elsadex.libs.spa.models;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.libs.spa.FujifilmSPASDKActivity;
import com.elsadex.libs.spa.listeners.SelectionListener;
import com.tracfone.simple.cloud.R;

public class AddMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final SelectionListener callback;

    public AddMoreViewHolder(final View v, SelectionListener callback, int primaryBackgroundColor) {
        super(v);

        ImageView imageView = v.findViewById(R.id.add_photo_item);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        this.callback = callback;
        imageView.setImageResource(R.drawable.add_more_photos_compose);
        imageView.setColorFilter(primaryBackgroundColor);
        imageView.setTag(-1);
        v.setOnClickListener(this);
    }

    /**
     * The listener is cast to the SDK activity class, so it must be that activity or the click
     * throws ClassCastException.
     */
    @Override
    public void onClick(View view) {
        ((FujifilmSPASDKActivity) callback).requestCartImages();
    }
}
