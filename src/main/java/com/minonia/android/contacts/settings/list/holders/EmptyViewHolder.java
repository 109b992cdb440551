package com.minonia.android.contacts.settings.list.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An empty placeholder holder when no accounts are available.
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds no data; the adapter binds nothing to it.
     */
    public EmptyViewHolder(View view) {
        super(view);
    }
}
