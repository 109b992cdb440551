/*
 * Channel store backed directly by NotificationManager for releases with notification channels.
 * Nothing is cached: each lookup asks the manager for its current channels and wraps each one in a
 * new NotificationChannelAdapter. Block and unblock requests are ignored, so blocked state comes
 * only from the importance the manager reports.
 */
package com.minonia.android.notifications.channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * SystemChannelStore - used for platforms with NotificationChannel support.
 */

public class SystemChannelStore implements ChannelStore {

    private final NotificationManager manager;

    public SystemChannelStore(NotificationManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean isChannelBlocked(int idHash) {
        ChannelConfig config = findChannel(idHash);
        return config != null && config.isBlocked();
    }

    @Override
    public ChannelConfig findChannel(int idHash) {
        // Linear scan over a freshly built list. It returns the first channel whose hash matches,
        // or null if none does.
        for (ChannelConfig channel : getChannels()) {
            if (channel.getIdHash() == idHash) {
                return channel;
            }
        }
        return null;
    }

    @Override
    public List<ChannelConfig> getChannels() {
        ArrayList<ChannelConfig> list = new ArrayList<ChannelConfig>();
        List<NotificationChannel> channels = manager.getNotificationChannels();
        for (NotificationChannel c : channels) {
            list.add(new NotificationChannelAdapter(c));
        }
        return list;
    }

    @Override
    public void clearChannels() {
        // Deletes each channel by its string id, taken from a snapshot listed before the loop
        // starts.
        List<ChannelConfig> channels = getChannels();
        for (ChannelConfig c : channels) {
            manager.deleteNotificationChannel(c.getId());
        }
    }

    @Override
    public void addChannel(ChannelConfig config) {
        if (config != null) {
            // The config must wrap a NotificationChannel, as NotificationChannelAdapter does; any
            // other platform object makes this cast throw ClassCastException.
            manager.createNotificationChannel((NotificationChannel) config.getPlatformChannel());
        }
    }

    @Override
    public void removeChannel(int idHash) {
        ChannelConfig config = findChannel(idHash);
        if (config != null) {
            manager.deleteNotificationChannel(config.getId());
        }
    }

    @Override
    public void unblockChannel(int idHash) {
        //no-op for platform channels
    }

    @Override
    public void blockChannel(int idHash) {
        //no-op for platform channels
    }
}
