/*
 * Channel store for releases without platform channels. Configs live in an in-memory map keyed by
 * id hash, while the set of blocked ids outlives the process through ChannelBlockPrefs. Adding,
 * removing, blocking and unblocking all go through persistBlockState, which saves only when the
 * stored list must change. addChannel reapplies any saved block, so a channel blocked earlier
 * comes back blocked.
 */
package com.minonia.android.notifications.channels;

import com.minonia.android.notification.factory.NotificationSupport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * PersistedChannelStore - default store for platforms with no channels.
 */

public class PersistedChannelStore implements ChannelStore {

    private final ChannelBlockPrefs blockList;
    /**
     * Insertion-ordered, so getChannels lists channels in the order they were added or last had
     * their block state changed.
     */
    private final LinkedHashMap<Integer, ChannelConfig> channelsById = new LinkedHashMap<Integer, ChannelConfig>();

    public PersistedChannelStore(NotificationSupport notificationSupport) {
        blockList = notificationSupport.createCompatManager();
    }

    @Override
    public boolean isChannelBlocked(int idHash) {
        ChannelConfig config = channelsById.get(idHash);
        return config != null && config.isBlocked();
    }

    @Override
    public ChannelConfig findChannel(int idHash) {
        return channelsById.get(idHash);
    }

    @Override
    public List<ChannelConfig> getChannels() {
        return new ArrayList<ChannelConfig>(channelsById.values());
    }

    @Override
    public void clearChannels() {
        channelsById.clear();
    }

    @Override
    public void addChannel(ChannelConfig config) {
        // A null config is ignored. For example, with saved ids [5], adding a channel whose hash
        // is 5 marks it blocked and leaves the list as it is. Adding an unblocked channel with
        // hash 9 also leaves the list unchanged, while a config with hash 9 that already reports
        // itself blocked gets 9 appended.
        if (config != null) {
            int id = config.getIdHash();
            List<Integer> blockedIds = blockList.loadBlockedChannelIds();
            if (blockedIds.contains(id)) {
                config.setBlocked(true);
            }
            channelsById.put(config.getIdHash(), config);
            persistBlockState(config.getIdHash(), config.isBlocked());
        }
    }

    @Override
    public void removeChannel(int idHash) {
        ChannelConfig config = channelsById.get(idHash);
        // Removing a channel also drops its id from the saved list, so adding it again later
        // starts from the config's own blocked state.
        if (config != null) {
            channelsById.remove(idHash);
            persistBlockState(idHash, false);
        }
    }

    @Override
    public void unblockChannel(int idHash) {
        applyBlockState(idHash, false);
    }

    @Override
    public void blockChannel(int idHash) {
        applyBlockState(idHash, true);
    }

    private void applyBlockState(int idHash, boolean enabled) {
        ChannelConfig config = channelsById.get(idHash);
        // Nothing happens for an unknown id or when the state already matches. Otherwise the entry
        // is removed and put back, which moves it to the end of the iteration order.
        if (config != null && enabled != config.isBlocked()) {
            config.setBlocked(enabled);
            channelsById.remove(idHash);
            channelsById.put(idHash, config);
            persistBlockState(idHash, enabled);
        }
    }

    private void persistBlockState(int channelId, boolean blocked) {
        List<Integer> ids = blockList.loadBlockedChannelIds();
        // Loads the list fresh each time and saves only when the id must be added or removed.
        // Integer.valueOf makes remove drop that value rather than the element at that index.
        if (blocked && !ids.contains(channelId)) {
            ids.add(channelId);
            blockList.saveBlockedChannelIds(ids);
        } else if (!blocked && ids.contains(channelId)) {
            ids.remove(Integer.valueOf(channelId));
            blockList.saveBlockedChannelIds(ids);
        }
    }
}
