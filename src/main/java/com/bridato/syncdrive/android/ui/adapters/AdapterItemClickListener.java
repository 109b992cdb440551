/*
 * Forwards a click on an adapter item view to the adapter's registered item click listener,
 * passing the RecyclerView, the clicked view, its adapter position and its item id.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.view.View;

class AdapterItemClickListener implements View.OnClickListener {

     final DescriptionItemAdapter adapter;

    AdapterItemClickListener(DescriptionItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // guard against repeated quick clicks
        if (adapter.clickGuard.isClickAllowed()) {
            adapter.logger.debug("DescriptionItemAdapter", "onCreateViewHolder, onclick");

            // Either the holder or its click listener may be null, and the click is then ignored.
            if (adapter.itemListener != null && adapter.itemListener.getItemClickListener() != null) {
                adapter.itemListener.getItemClickListener().onItemClick(
                        adapter.recyclerView,
                        v,
                        adapter.recyclerView.getChildAdapterPosition(v),
                        adapter.recyclerView.getChildItemId(v)
                );
            }
        }
    }
}
