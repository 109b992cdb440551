/*
 * Supplies the channel and per-type content for flashback notifications to
 * NotificationBuildService, chosen by notification type. Type 6628864 gets a gallery tap intent,
 * message text, icons, an optional big picture and a delete intent. Type 6628867 gets number 16
 * and has its content applied by NotificationIntentFactory from a Bundle. Other types mostly get
 * empty or default values.
 */
package com.minonia.android.flashback;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.minonia.android.notification.buildservice.NotificationChannelBuilder;
import com.minonia.android.notification.buildservice.NotificationCompatBuilder;
import com.minonia.android.notifications.NotificationBuildService;
import com.minonia.android.notifications.NotificationIntentFactory;
import com.minonia.android.notifications.channels.ChannelConfig;
import com.tracfone.simple.cloud.R;

import app.options.Options;
import app.token.Token;

public class FlashbackNotificationBuilder extends NotificationBuildService {
   private final NotificationIntentFactory notificationDispatcher;

   public FlashbackNotificationBuilder(Context context, Options options, Token token, NotificationIntentFactory notificationDispatcher) {
      super(context, options, token);
      this.notificationDispatcher = notificationDispatcher;
   }

   @Override
   public ChannelConfig buildChannel(NotificationChannelBuilder channelBuilder) {
      channelBuilder.setChannelName(this.context.getString(R.string.channel_name_flashbacks));
      channelBuilder.setChannelGroup(this.context.getString(R.string.channel_desc_flashbacks));
      channelBuilder.setVibrationEnabled(false);
      return channelBuilder.build();
   }

   @Override
   public PendingIntent getDefaultIntent(int notificationType) {
      // Only type 6628864 has a tap intent; every other type gets null.
      if (notificationType != 6628864) {
         return null;
      }
      Intent intent = new Intent(this.context, GridListViewPager.class);
      // A fresh action makes each Intent differ under Intent.filterEquals, so a new PendingIntent
      // is made instead of overwriting extras of an earlier one with the same request code.
      intent.setAction(Long.toString(System.currentTimeMillis()));
      // Opening the notification clears any existing task, so GridListViewPager starts as its
      // root.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      intent.putExtra("flashback_enable", true);
      intent.putExtra("flashback_notification_tag", true);
      intent.putExtra("analytics_from_notification", true);
      intent.putExtra("adapter_type", "GALLERY");
      return this.getPendingIntent(6628865, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
   }

   @Override
   public CharSequence getContentText(int notificationType) {
      if (notificationType != 6628864) {
         return "";
      }
      return this.context.getText(R.string.fb_alert_notification_msg);
   }

   @Override
   public CharSequence getContentTitle(int notificationType) {
      // Only types other than 6628864 get the app label as title; 6628864 returns null.
      if (notificationType != 6628864) {
         return this.context.getText(R.string.application_label_notification);
      }
      return null;
   }

   @Override
   public CharSequence getTicker(int notificationType) {
      return this.context.getText(R.string.application_label_notification);
   }

   @Override
   public int getNumber(int notificationType) {
      if (notificationType != 6628867) {
         return 0;
      }
      return 16;
   }

   @Override
   public void customize(NotificationCompatBuilder builder, int notificationType, CharSequence contentText, Object... extras) {
      // For 6628864, extras needs at least three elements, with a Bitmap or null at indexes 1 and
      // 2; fewer elements throw ArrayIndexOutOfBoundsException. For 6628867, extras[1] must be a
      // Bundle. extras[0] is never read here.
      if (notificationType != 6628864) {
         if (notificationType == 6628867) {
            this.notificationDispatcher.applyContent(this, builder, notificationType, contentText, (Bundle)extras[1], null);
         }
      } else {
         Bitmap largeIcon = (Bitmap)extras[1];
         Bitmap bigPicture = (Bitmap)extras[2];
         builder.setLargeIcon(largeIcon);
         // Without a big picture, neither the picture style nor maximum priority is applied; the
         // large icon is still set.
         if (bigPicture != null) {
            builder.setBigPicture(contentText, bigPicture);
            builder.setPriority(Notification.PRIORITY_MAX);
         }

         builder.setDeleteIntent(this.createCancelPendingIntent(6628866, true));
      }

   }
}
