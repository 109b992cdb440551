/*
 * Keeps the ids of blocked notification channels in a private preferences file as one
 * semicolon-separated string, so [3, 7, 12] is stored as "3;7;12".
 */
package com.minonia.android.notifications.channels;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * ChannelBlockPrefs - handles storing user notification preferences on platforms
 * that do not support notification channels.
 */

public class ChannelBlockPrefs {

    private final SharedPreferences preferences;

    public ChannelBlockPrefs(Context context) {
        preferences = context.getSharedPreferences("notification_prefs", Context.MODE_PRIVATE);
    }

    public List<Integer> loadBlockedChannelIds() {
        ArrayList<Integer> list = new ArrayList<>();
        String blockList = preferences.getString("blocked_notification_channels_list", "");
        // An absent or empty value gives an empty list. Ids of zero or below are skipped, and a
        // non-numeric entry makes Integer.parseInt throw NumberFormatException.
        if (!"".equals(blockList)) {
            String[] ids = blockList.split(";");
            int id;
            for (String item : ids) {
                id = Integer.parseInt(item);
                if (id > 0) {
                    list.add(id);
                }
            }
        }
        return list;
    }

    public void saveBlockedChannelIds(List<Integer> blockedIds) {
        String joinedIds = "";
        if (blockedIds.size() > 0) {
            for (Integer id : blockedIds) {
                joinedIds += id + ";";
            }
            // Drops the trailing semicolon the loop leaves behind; an empty list is saved as an
            // empty string. apply() writes to disk asynchronously, but a later load through the
            // same preferences already sees the new value.
            joinedIds = joinedIds.substring(0, joinedIds.length() - 1);
        }
        preferences.edit()
                .putString("blocked_notification_channels_list", joinedIds)
                .apply();
    }
}
