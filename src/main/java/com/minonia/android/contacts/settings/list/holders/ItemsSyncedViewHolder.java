/*
 * Header for a single-item list: shows the account count, locale-formatted, inside a string
 * resource.
 */
package com.minonia.android.contacts.settings.list.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tracfone.simple.cloud.R;

import java.text.NumberFormat;

/**
 * A view holder for when one account is available.
 */
public class ItemsSyncedViewHolder extends RecyclerView.ViewHolder {
    private final TextView countView;

    public ItemsSyncedViewHolder(View view) {
        super(view);
        countView = view.findViewById(R.id.items_synced);
    }

    public void bindCount(int count) {
        // Numbers are grouped for the current locale, e.g. 1500 shows as "1,500" in English.
        countView.setText(countView.getContext().getString(R.string.nabsyncvoxui_items_screen_contacts_backed,
                NumberFormat.getNumberInstance().format(count)));
    }
}
