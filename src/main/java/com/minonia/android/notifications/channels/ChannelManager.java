/*
 * Front end for notification channels that chooses its backing store once, in the constructor:
 * SystemChannelStore on Oreo or later and PersistedChannelStore on earlier releases. All channel
 * operations are forwarded to that store unchanged, while the app-wide enabled check goes to
 * NotificationSupport.
 */
package com.minonia.android.notifications.channels;

import android.app.NotificationManager;

import com.minonia.android.notification.factory.NotificationSupport;

import java.util.List;

import app.compat.OreoChecker;

public class ChannelManager {

    private final ChannelStore store;
    private final NotificationSupport notificationSupport;

    public ChannelManager(OreoChecker oreo, NotificationManager platformManager, NotificationSupport notificationSupport) {
        this.notificationSupport = notificationSupport;
        this.store = oreo.isOreoOrLater() ? new SystemChannelStore(platformManager) : new PersistedChannelStore(notificationSupport);
    }

    public boolean isNotificationsEnabled() {
        return notificationSupport.areNotificationsEnabled();
    }

    public void addChannel(ChannelConfig config) {
        store.addChannel(config);
    }

    public void clearChannels() {
        store.clearChannels();
    }

    public void removeChannel(int idHash) {
        store.removeChannel(idHash);
    }

    public void blockChannel(int idHash) {
        store.blockChannel(idHash);
    }

    public void unblockChannel(int idHash) {
        store.unblockChannel(idHash);
    }

    public ChannelConfig findChannel(int idHash) {
        return store.findChannel(idHash);
    }

    public List<ChannelConfig> getChannels() {
        return store.getChannels();
    }

    public boolean isChannelBlocked(int idHash) {
        // A channel counts as blocked whenever notifications are disabled for the whole app, even
        // if its own store reports it as unblocked.
        return !notificationSupport.areNotificationsEnabled() || store.isChannelBlocked(idHash);
    }
}
