/*
 * Places views built elsewhere into card containers, in the order of the HomeScreenItem list.
 * Views are registered by key with putView; the key "back_status" always resolves to the
 * StatusItemView given to the constructor. On bind, the item's view is detached from any earlier
 * parent and added to the holder's container. Cards with no view, or whose item is not visible,
 * collapse to GONE.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.homescreen.HomeScreenItem;
import com.bridato.syncdrive.android.ui.gui.widget.StatusItemView;
import com.tracfone.simple.cloud.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeScreenAdapter extends RecyclerView.Adapter {
    private StatusItemView backStatusView;
    private Activity activity;
    protected List<HomeScreenItem> items = new ArrayList();
    /**
     * A later putView with the same key replaces the earlier view.
     */
    protected HashMap<String, View> viewsByKey = new HashMap<>();

    public static class HomeScreenViewHolder extends RecyclerView.ViewHolder {
        ViewGroup container;

        HomeScreenViewHolder(View v) {
            super(v);
            this.container = (ViewGroup) v.findViewById(R.id.card_container);
        }
    }

    public HomeScreenAdapter(StatusItemView backStatusView, Activity activity) {
        this.backStatusView = backStatusView;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeScreenViewHolder(this.activity.getLayoutInflater().inflate(R.layout.home_screen_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vholder, int position) {
        HomeScreenViewHolder holder = (HomeScreenViewHolder) vholder;
        // Holders are reused, so old children are removed and visibility is reset to VISIBLE
        // before the new card is placed.
        holder.container.removeAllViews();
        holder.container.setVisibility(View.VISIBLE);
        HomeScreenItem accountFlowAdapterItem = this.items.get(position);
        // The item's key must not be null, because findView calls equalsIgnoreCase on it.
        View child = findView(accountFlowAdapterItem.getKey());
        // Detach the view from its previous container before it is added here.
        if (!(child == null || child.getParent() == null)) {
            ViewParent parent = child.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(child);
            }
        }
        // A missing view or an item marked not visible collapses the card. The position-0 branch
        // adds the view just as the final branch does.
        if (child == null) {
            holder.container.setVisibility(View.GONE);
        } else if (position == 0 && accountFlowAdapterItem.visible) {
            holder.container.addView(child);
        } else if (!accountFlowAdapterItem.visible) {
            holder.container.setVisibility(View.GONE);
        } else {
            holder.container.addView(child);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void putView(String key, View value) {
        this.viewsByKey.put(key, value);
    }

    public View findView(String key) {
        // Matching ignores case, so "BACK_STATUS" also returns the status view. This check comes
        // before the map, so a view put under that key is never returned.
        if (key.equalsIgnoreCase("back_status")) {
            return this.backStatusView;
        }
        return this.viewsByKey.get(key);
    }

    /**
     * Replaces the list reference without notifying RecyclerView, so the caller has to request the
     * redraw.
     */
    public void setItems(List<HomeScreenItem> items) {
        this.items = items;
    }
}
