/*
 * Adapts android.app.NotificationChannel to ChannelConfig, either by creating a new channel or by
 * wrapping one the system already holds. Setters and getters write to or read from that channel.
 * Blocked state is the exception: it comes only from the channel's importance, and setBlocked
 * changes nothing.
 */
package com.minonia.android.notifications.channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;

import com.minonia.android.notification.factory.NotificationSupport;

/**
 * Wraps NotificationChannel so that it implements ChannelConfig so that it can be used with
 * other notification-specific components.
 */

public class NotificationChannelAdapter implements ChannelConfig {

    private NotificationChannel channel;

    public NotificationChannelAdapter(String id, CharSequence name, int importance) {
        channel = new NotificationChannel(id, name, importance);
    }

    @Override
    public boolean isBlocked() {
        // For a channel obtained from NotificationManager, this reflects the importance the
        // manager returned for it.
        return channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
    }

    @Override
    public void setBlocked(boolean enabled) {
        // not applied to platform channels
    }

    @Override
    public void setLockscreenVisibility(int lockscreenVisibility) {
        channel.setLockscreenVisibility(lockscreenVisibility);
    }

    @Override
    public Object getPlatformChannel() {
        return channel;
    }

    @Override
    public int getIdHash() {
        // Hashed from the channel's own id through the same helper MemoryChannelConfig uses, so
        // lookups by hash work the same for either type.
        return NotificationSupport.parseChannelId(getId());
    }

    @Override
    public void setDescription(String description) {
        channel.setDescription(description);
    }

    @Override
    public void enableVibration(boolean enableVibration) {
        channel.enableVibration(enableVibration);
    }

    @Override
    public void setVibrationPattern(long[] vibrationPattern) {
        // the given pattern is not applied
        channel.setVibrationPattern(null);
    }

    @Override
    public String getDescription() {
        return channel.getDescription();
    }

    @Override
    public String getId() {
        return channel.getId();
    }

    @Override
    public CharSequence getName() {
        return channel.getName();
    }

    @Override
    public void setSound(Uri sound, AudioAttributes audioAttributes) {
        channel.setSound(sound, audioAttributes);
    }

    @Override
    public void enableLights(boolean enabled) {
        channel.enableLights(enabled);
    }

    @Override
    public void setShowBadge(boolean showBadge) {
        channel.setShowBadge(showBadge);
    }

    @Override
    public void setBypassDnd(boolean bypassDnd) {
        channel.setBypassDnd(bypassDnd);
    }

    @Override
    public void setLightColor(int lightColor) {
        channel.setLightColor(lightColor);
    }

    /**
     * Wraps the given platform channel by reference. SystemChannelStore uses this constructor for
     * each channel the NotificationManager returns.
     */
    public NotificationChannelAdapter(NotificationChannel channel) {
        this.channel = channel;
    }
}
