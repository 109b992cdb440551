/*
 * Binds each notification channel config to a row with its name, its description and a switch, and
 * passes switch taps on to the notification controller and to analytics. getView inflates a row
 * only when no recycled view is offered. It caches the three child views in a NotifSettingsHolder
 * stored as the view's tag, then fills them from the config at that position. A tap goes to
 * handleOnClick, which reads the switch's new state, updates its accessibility description, calls
 * the controller with the channel's id hash and records the same state in ChannelAnalytics.
 */
package com.bridato.syncdrive.android.ui.nab.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Switch;
import android.widget.TextView;

import com.minonia.android.notifications.ChannelAnalytics;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.notifications.channels.ChannelConfig;
import com.tracfone.simple.cloud.R;

import java.util.List;

// UI for Notification Settings
public class NotificationSettingsAdapter extends ArrayAdapter<ChannelConfig> {
    /**
     * The same list handed to ArrayAdapter; getView and handleOnClick both index into it by row
     * position.
     */
    List<ChannelConfig> arrayList;
    private final LayoutInflater inflater;
    private final int layoutResourceId;
    private final NotificationController notificationManager;
    private final ChannelAnalytics notificationAnalytics;

    public NotificationSettingsAdapter(Context context, NotificationController notificationController, int layoutResourceId, LayoutInflater inflater, List<ChannelConfig> arrayList, ChannelAnalytics analytics) {
        super(context, layoutResourceId, arrayList);
        this.arrayList = arrayList;
        this.inflater = inflater;
        this.layoutResourceId = layoutResourceId;
        this.notificationManager = notificationController;
        this.notificationAnalytics = analytics;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NotifSettingsHolder holder;
        // A recycled row already carries its holder as tag, so inflation and the three lookups
        // happen only for a fresh row.
        if(convertView==null) {
            convertView = inflater.inflate(layoutResourceId, parent, false);
            holder = new NotifSettingsHolder();
            holder.channelName = (TextView)convertView.findViewById(R.id.channel_name);
            holder.channelDesc = (TextView)convertView.findViewById(R.id.channel_description);
            holder.switchToggle = (Switch)convertView.findViewById(R.id.channel_switch);
            convertView.setTag(holder);

        } else {
            holder = (NotifSettingsHolder)convertView.getTag();
        }
        final ChannelConfig item = arrayList.get(position);

        holder.channelName.setText(item.getName());
        holder.channelDesc.setText(item.getDescription());
        // The switch reads on when the channel is not blocked and off when it is.
        holder.switchToggle.setChecked(!item.isBlocked());
        // A click listener rather than a checked-change listener, so the setChecked call above
        // never fires handleOnClick during binding; it is replaced on every bind so a recycled
        // switch reports the position it now shows.
        holder.switchToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnClick((Switch) v, position);
            }
        });

        return convertView;

    }

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    void handleOnClick(Switch switchUser , int position) {

        ChannelConfig nd = arrayList.get(position);
        int hashKey = nd.getIdHash();
        // A Switch toggles itself before its click listener runs, so isChecked is already the new
        // state: on calls dismissNotification, off calls clearNotification, both keyed by the
        // channel's id hash.
        if (switchUser.isChecked()) {
            switchUser.setContentDescription(getContext().getString(R.string.selected, nd.getDescription()));
            notificationManager.dismissNotification(hashKey);
        } else {
            switchUser.setContentDescription(getContext().getString(R.string.unselected, nd.getDescription()));
            notificationManager.clearNotification(hashKey);
        }
        // Analytics receives the same new on or off state for this channel's hash.
        notificationAnalytics.setChannelAnalyticsEnabled(hashKey, switchUser.isChecked());

    }




    /**
     * Caches one row's child views so a recycled row skips findViewById.
     */
    public static class NotifSettingsHolder {
        TextView channelName;
        TextView channelDesc;
        @SuppressLint("UseSwitchCompatOrMaterialCode")
        Switch switchToggle;
    }
}
