// Stand-in for Localytics (com.localytics.android.InboxListAdapter): list adapter over the inbox campaigns, one row with the title each.
package com.localytics.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the inbox campaigns as rows of their titles. getData loads them and tells the listener
 * when they are in.
 */
public class InboxListAdapter extends BaseAdapter {

    public interface Listener {
        void didFinishLoadingCampaigns();
    }

    private final Context context;
    private final List<InboxCampaign> campaigns = new ArrayList<>();

    public InboxListAdapter(Context context) {
        this.context = context;
    }

    public void getData(final Listener listener) {
        Localytics.refreshInboxCampaigns(new InboxRefreshListener() {
            @Override
            public void localyticsRefreshedInboxCampaigns(List<InboxCampaign> loaded) {
                campaigns.clear();
                campaigns.addAll(loaded);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.didFinishLoadingCampaigns();
                }
            }
        });
    }

    public void remove(InboxCampaign campaign) {
        if (campaigns.remove(campaign)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return campaigns.size();
    }

    @Override
    public InboxCampaign getItem(int position) {
        return campaigns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows here are plain TextViews showing only the title; the library's rows also show the
     * message's summary, thumbnail and unread state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setText(getItem(position).getTitle());
        return row;
    }
}
