/*
 * Template for notification builders. buildNotification resolves the content text, applies the
 * title, icon, text, ticker, timestamp, flags and content intent through
 * NotificationCompatBuilder, then calls the subclass's customize. Subclasses supply the title,
 * text and icon and may override the other hooks, which default to 0, false, null or the title.
 * The pending-intent helpers send taps to NotificationActionReceiver by default and tag each
 * intent with the notify id so the receiver can find its action.
 */
package com.minonia.android.notification.buildservice;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.options.Options;
import app.token.Token;

import com.minonia.android.notification.actionservice.NotificationActionReceiver;

public abstract class BaseNotificationBuilder implements NotificationBuilder {

  /* ******************************** SECTION: fields ******************************** */

  protected final Context context;
  protected final Options options;
  protected final Token token;

  /* ******************************** SECTION: methods ******************************** */

  public BaseNotificationBuilder(final Context context, final Options options, final Token token) {
    this.context = context;
    this.options = options;
    this.token = token;
  }

  private void applyCommonFields(final NotificationCompatBuilder builder,
                                 final int notifyId,
                                 final CharSequence contentText,
                                 final boolean bigText) {
    builder.setContentTitle(getContentTitle(notifyId))
        .setSmallIcon(getSmallIcon(notifyId))
        .setContentText(contentText, bigText);
    final CharSequence ticker = getTicker(notifyId);
    builder.setTicker(ticker)
        .setShowWhen(true)
        .setWhen(System.currentTimeMillis());
    // The value from getNumber is stored with setFlags and ORed into Notification.flags at build
    // time; the default of 0 leaves the flags untouched.
    final int flags = getNumber(notifyId);
    if(flags > 0) {
      builder.setFlags(flags);
    }
    // A subclass's primary intent wins. getDefaultIntent is asked only when that is null, and if
    // both are null no content intent is set.
    PendingIntent intent = getPrimaryIntent(notifyId);
    if(intent == null) {
      intent = getDefaultIntent(notifyId);
    }
    if(intent != null) {
      builder.setContentIntent(intent);
    }
  }

  /**
   * Synchronized on this builder, so concurrent builds through one instance run one at a time. If
   * custom[0] is present it must be a CharSequence or null, or the cast throws ClassCastException.
   */
  @Override
  public final synchronized NotificationCompatBuilder buildNotification(final NotificationCompatBuilder builder,
                                                                        final int notifyId,
                                                                        final Object... custom) {

      CharSequence contentText = null;

      if(custom != null && custom.length > 0) {
          // passed from outside
          contentText = (CharSequence) custom[0];
      }

      boolean bigText = false;
      // Text passed in custom[0] never gets big text; only text from getContentText can. For
      // example, custom = {""} falls through to getContentText, and useBigText is consulted only
      // if that returns non-empty text.
      if(contentText == null || contentText.length() == 0) {
          contentText = getContentText(notifyId);
          if(contentText != null && contentText.length() > 0) {
          bigText = useBigText(notifyId);
          }
      }
      applyCommonFields(builder, notifyId, contentText, bigText);
      customize(builder, notifyId, contentText, custom);
      return builder;
  }

  /**
   * The notify id serves as both the intent extra and the PendingIntent request code, so different
   * ids give distinct PendingIntents. Type 0 gives a broadcast, 1 an activity and 2 a service; any
   * other type returns null.
   */
  public final PendingIntent getPendingIntent(final int notifyId,
                                              final int type,
                                              final Intent intent,
                                              final int flags) {
    PendingIntent pendingIntent = null;
    if(intent == null) {
      // A null intent is replaced by a receiver intent that cancels the notification. That call
      // passes a non-null intent back here, so the recursion stops after one level.
      pendingIntent = createActionPendingIntent(notifyId, null, true);
    } else {
      intent.putExtra("extra_notification_notify_action_id", notifyId);
      switch(type) {
        case 1: // activity
          pendingIntent = PendingIntent.getActivity(context, notifyId, intent, flags);
          break;
        case 0: // broadcast
          pendingIntent = PendingIntent.getBroadcast(context, notifyId, intent, flags);
          break;
        case 2: // service
          pendingIntent = PendingIntent.getService(context, notifyId, intent, flags);
          break;
      }
    }

    return pendingIntent;
  }

  public final PendingIntent createActionPendingIntent(final int notifyId,
                                                       final Bundle extras,
                                                       final boolean cancel) {
    // NotificationActionReceiver cancels the notification when the cancel extra is true, then runs
    // the registered action. FLAG_UPDATE_CURRENT makes a later call with the same notify id
    // replace the extras of the existing matching PendingIntent.
    final Intent intent = new Intent(context, NotificationActionReceiver.class);
    intent.putExtra("extra_post_action_notification_cancel", cancel);
    if(extras != null) {
      intent.putExtras(extras);
    }
    return getPendingIntent(
        notifyId,
        0,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT);
  }

  public final PendingIntent createCancelPendingIntent(final int notifyId, final boolean cancel) {
    return createActionPendingIntent(notifyId, null, cancel);
  }

  /**
   * The ticker defaults to the title.
   */
  public CharSequence getTicker(final int notifyId) {
    return getContentTitle(notifyId);
  }

  public PendingIntent getDefaultIntent(final int notifyId) {
    return null;
  }

  public abstract CharSequence getContentText(final int notifyId);

  public abstract CharSequence getContentTitle(final int notifyId);

  public int getNumber(final int notifyId) {
    return 0;
  }

  public PendingIntent getPrimaryIntent(final int notifyId) {
    return null;
  }

  public abstract int getSmallIcon(final int notifyId);

  public boolean useBigText(final int notifyId) {
    return false;
  }

  public abstract void customize(final NotificationCompatBuilder builder,
                                 final int notifyId,
                                 final CharSequence contentText,
                                 final Object... custom);

}
