package com.minonia.android.analytics.service.localytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.localytics.android.InboxCampaign;
import com.localytics.android.InboxListAdapter;
import com.localytics.android.Localytics;
import com.minonia.android.analytics.ResultCodeHandler;
import com.minonia.android.events.contract.strings.EventStringResources;
import com.minonia.android.events.contract.strings.PhotosScreenStringResources;
import com.tracfone.simple.cloud.R;

import java.util.HashSet;

/**
 * Shows the Localytics inbox list and acts as both the row click handler and the adapter's load
 * callback.
 */
public class LocalyticsInboxFragment extends Fragment implements AdapterView.OnItemClickListener, PhotosScreenStringResources,
                                                                 EventStringResources, InboxListAdapter.Listener {

    protected InboxListAdapter inboxAdapter;

    protected ListView listView;

    protected ResultCodeHandler listener;

    @Override
    public void didFinishLoadingCampaigns() {
        int unreadCount = 0;
        if (inboxAdapter != null) {
            // Campaigns without creative are collected first and removed afterwards. Removing them
            // while indexing by position would shift later items and skip some.
            final HashSet<InboxCampaign> unnamedCampaigns = new HashSet<InboxCampaign>();
            unreadCount = inboxAdapter.getCount();
            for (int i = 0; i < unreadCount; ++i) {
                InboxCampaign c = inboxAdapter.getItem(i);  
                if (c.hasCreative() == false ){
                    unnamedCampaigns.add(c);
                }
            }

            for (InboxCampaign c : unnamedCampaigns) {
                inboxAdapter.remove(c);
            }
            // Counts again after removal, so the reported number covers only campaigns with
            // creative, read or not.
            unreadCount = inboxAdapter.getCount();
        }
        // Reports 0 when no adapter exists. The value is dropped when no host listener is
        // attached.
        if(listener != null){
            listener.handleResultCode(unreadCount);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The count is reported only to a host that implements ResultCodeHandler; any other host
        // gets nothing.
        if (context instanceof ResultCodeHandler) {
            listener = (ResultCodeHandler) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.analytics_service_localytics_fragment_inbox, container, false);

        listView = (ListView) v.findViewById(R.id.list_localytics_inbox);
        // The adapter is created and loading starts only when the layout contains the list.
        if(listView != null) {
            Context context = getActivity();
            inboxAdapter = new InboxListAdapter(context);
            listView.setAdapter(inboxAdapter);
            listView.setOnItemClickListener(this);
            inboxAdapter.getData(this);
        }
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a load finishing after detach does not call back into the old host.
        listener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        final InboxListAdapter adapter = (InboxListAdapter)parent.getAdapter();
        InboxCampaign campaign =  adapter.getItem(position);
        if (campaign != null) {
            // Marked read and redrawn before anything else, so the row updates whichever branch
            // runs.
            campaign.setRead(true);
            adapter.notifyDataSetChanged();
            // Campaigns without creative go to Localytics. The others open the detail activity,
            // with the campaign under the "campaign" extra.
            if (campaign.hasCreative() == false) {
                Localytics.inboxListItemTapped(campaign);
            } else {
                final Intent detailsIntent = new Intent(getActivity(), LocalyticsInboxDetailActivity.class);
                detailsIntent.putExtra("campaign", campaign);
                getActivity().startActivity(detailsIntent);
            }
        }
    }
}
