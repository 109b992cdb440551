package com.minonia.android.notifications.channels;

import java.util.List;

/**
 * Interface to the underlying data store for notification-channels.
 * Implemented by platform-specific internals.
 *
 * Use via the ChannelManager.
 */
public interface ChannelStore {
    /**
     * Every lookup goes by the int key from ChannelConfig.getIdHash, never by the string id.
     */
    boolean isChannelBlocked(int idHash);

    ChannelConfig findChannel(int idHash);

    List<ChannelConfig> getChannels();

    void clearChannels();

    void addChannel(ChannelConfig config);

    void removeChannel(int idHash);

    void unblockChannel(int idHash);

    void blockChannel(int idHash);
}
