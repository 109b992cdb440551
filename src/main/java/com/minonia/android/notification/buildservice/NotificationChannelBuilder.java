/*
 * Collects channel settings through chained setters and turns them into a ChannelConfig in
 * build(). On Oreo or later the result is a NotificationChannelAdapter; otherwise it is a
 * MemoryChannelConfig holding the same values. The name, group, importance, vibration and sound
 * can be set, while build() fixes the other channel properties.
 */
package com.minonia.android.notification.buildservice;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.provider.Settings;

import app.compat.OreoChecker;

import com.minonia.android.notifications.channels.ChannelConfig;
import com.minonia.android.notifications.channels.MemoryChannelConfig;
import com.minonia.android.notifications.channels.NotificationChannelAdapter;
import com.minonia.android.notification.factory.EmptyNotificationHolder;

public class NotificationChannelBuilder {

  /* ******************************** SECTION: fields ******************************** */

  private final String channelId;
  /**
   * These defaults apply when the matching setter is not called. The system notification sound and
   * the default audio attributes stay in place unless clearSound runs.
   */
  private String channelName = "DefaultNotificationChannel";
  private String channelGroup;
  private int importance = 2;
  @SuppressLint("NewApi")
  private int lockscreenVisibility = Notification.VISIBILITY_PUBLIC;
  private Uri sound = Settings.System.DEFAULT_NOTIFICATION_URI;
  private boolean vibrationEnabled = true;
  @SuppressLint("NewApi")
  private AudioAttributes audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
  private final EmptyNotificationHolder emptyNotificationHolder;
  private final OreoChecker oreoChecker;

  /* ******************************** SECTION: methods ******************************** */

  public NotificationChannelBuilder(final int channelId,
                                    final OreoChecker oreoChecker,
                                    final EmptyNotificationHolder emptyNotificationHolder) {
    this.oreoChecker = oreoChecker;
    this.emptyNotificationHolder = emptyNotificationHolder;
    // The number becomes the channel id string, so 7 gives "notification_channel_7". Builders
    // created with the same number share one channel id.
    this.channelId = "notification_channel_" + channelId;
  }

  public ChannelConfig build() {
    // The Oreo check runs on each build() call, not at construction.
    final ChannelConfig channel = oreoChecker.isOreoOrLater() ?
        new NotificationChannelAdapter(channelId, channelName, importance) :
        new MemoryChannelConfig(channelId, channelName, importance);
    // The string set with setChannelGroup is applied as the channel description and is null if it
    // was never set.
    channel.setDescription(channelGroup);
    // Lights and Do Not Disturb bypass are always off in the result, whatever setters
    // were called.
    channel.enableLights(false);
    channel.setLightColor(Color.TRANSPARENT);
    // The pattern goes first: NotificationChannel.setVibrationPattern(null) also turns vibration
    // off, so enableVibration must come after it.
    channel.setVibrationPattern(null);
    channel.enableVibration(vibrationEnabled);
    channel.setBypassDnd(false);
    // After clearSound both values are null here, so the channel gets no sound.
    channel.setSound(sound, audioAttributes);
    channel.setShowBadge(true);
    channel.setLockscreenVisibility(lockscreenVisibility);
    return channel;
  }

  public NotificationChannelBuilder setChannelName(final String channelName) {
    this.channelName = channelName;
    return this;
  }

  public NotificationChannelBuilder setChannelGroup(final String channelGroup) {
    this.channelGroup = channelGroup;
    return this;
  }

  public NotificationChannelBuilder setImportance(final int importance) {
    this.importance = importance;
    return this;
  }

  public NotificationChannelBuilder setVibrationEnabled(final boolean vibrationEnabled) {
    this.vibrationEnabled = vibrationEnabled;
    return this;
  }

  /**
   * Sets both the sound and the audio attributes to null, which build() then passes to setSound.
   */
  public NotificationChannelBuilder clearSound(final Uri uri, final AudioAttributes audioAttributes) {
    this.sound = null;
    this.audioAttributes = null;
    return this;
  }
}
