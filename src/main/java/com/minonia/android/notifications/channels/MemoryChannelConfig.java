/*
 * Channel record kept in plain fields for releases without NotificationChannel. Blocked state is
 * expressed through importance alone. The vibration, lights, badge, lockscreen and Do Not Disturb
 * setters accept a value but store nothing.
 */
package com.minonia.android.notifications.channels;

import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.provider.Settings;

import com.minonia.android.notification.factory.NotificationSupport;

/**
 * MemoryChannelConfig - a ChannelConfig that is stored in memory if NotificationChannel is not
 * available.
 */

public class MemoryChannelConfig implements ChannelConfig {
    private final String id;
    private CharSequence name;
    private String description;
    private int importance;
    /**
     * Starts as the system default notification sound until setSound replaces it.
     */
    private Uri sound = Settings.System.DEFAULT_NOTIFICATION_URI;
    private AudioAttributes audioAttributes;

    public MemoryChannelConfig(String id, CharSequence name, int importance) {
        this.id = id;
        this.name = name;
        this.importance = importance;
    }

    @Override
    public boolean isBlocked() {
        return importance == NotificationManager.IMPORTANCE_NONE;
    }

    @Override
    public void setBlocked(boolean enabled) {
        // Unblocking always sets IMPORTANCE_LOW instead of restoring the importance given at
        // construction. For example, a channel created with IMPORTANCE_HIGH reads as LOW after it
        // is blocked and then unblocked.
        importance = enabled ? NotificationManager.IMPORTANCE_NONE : NotificationManager.IMPORTANCE_LOW;
    }

    @Override
    public void setLockscreenVisibility(int lockscreenVisibility) {
        //not applicable here
    }

    @Override
    public Object getPlatformChannel() {
        // Returns itself, not a NotificationChannel, so SystemChannelStore.addChannel cannot take
        // this config; its cast would throw ClassCastException.
        return this;
    }

    @Override
    public void setShowBadge(boolean showBadge) {
        //not applicable here
    }

    @Override
    public int getIdHash() {
        // Recomputed from the id on every call through the same helper NotificationChannelAdapter
        // uses, so both types give the same hash for the same id.
        return NotificationSupport.parseChannelId(id);
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void enableVibration(boolean enableVibration) {
        //not applicable here
    }

    @Override
    public void setBypassDnd(boolean bypassDnd) {
        //not applicable here
    }

    @Override
    public void setVibrationPattern(long[] vibrationPattern) {
        //not applicable here
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public CharSequence getName() {
        return name;
    }

    @Override
    public void setSound(Uri sound, AudioAttributes audioAttributes) {
        this.sound = sound;
        this.audioAttributes = audioAttributes;
    }

    @Override
    public void enableLights(boolean enabled) {
        //not applicable here
    }

    @Override
    public void setLightColor(int lightColor) {
        //not applicable here
    }
}
