package com.minonia.android.notifications.channels;

import android.media.AudioAttributes;
import android.net.Uri;

/**
 * ChannelConfig - Cross-platform representation of a Channel.
 */

public interface ChannelConfig {
    /**
     * Lookup key used by every ChannelStore. Both shown implementations derive it from the string
     * id through NotificationSupport.parseChannelId, so configs sharing an id also share a key.
     */
    int getIdHash();

    /**
     * True when the channel's importance is IMPORTANCE_NONE in both shown implementations.
     */
    boolean isBlocked();

    void setDescription(String description);

    void enableVibration(boolean enableVibration);

    /**
     * Sets the vibration pattern for notifications posted to this channel.
     * @param vibrationPattern uses units of milliseconds.
     */
    void setVibrationPattern(long[] vibrationPattern);

    void setBypassDnd(boolean bypassDnd);

    /**
     * Sets the lockscreen visibility for this channel.
     */
    void setLockscreenVisibility(int lockscreenVisibility);

    /**
     * Sets whether notifications from this channel may show a badge on the app icon.
     */
    void setShowBadge(boolean showBadge);

    /**
     * Get the description for this channel.
     */
    String getDescription();

    /**
     * Get the id for this channel.
     */
    String getId();

    /**
     * Returns the associated platform-specific channel instance.
     */
    Object getPlatformChannel();

    /**
     * Get the name for this channel.
     * @return this channel's name.
     */
    CharSequence getName();

    /**
     * Marks the channel as blocked or unblocked.
     */
    void setBlocked(boolean enabled);

    /**
     * Replaces both the sound and its audio attributes together.
     */
    void setSound(Uri sound, AudioAttributes audioAttributes);

    /**
     * Enables lights.
     */
    void enableLights(boolean enabled);

    void setLightColor(int lightColor);
}
