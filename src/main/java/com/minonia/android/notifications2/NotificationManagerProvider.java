package com.minonia.android.notifications2;

import android.app.NotificationManager;
import android.content.Context;

import app.core.util.CoreUtils;
import e.b.d_2;

/**
 * Returns the system NotificationManager for the provided Context.
 */
public final class NotificationManagerProvider implements d_2 {
   private final NotificationModule notificationModule;
   private final f.a.a<Context> contextProvider;

   public NotificationManagerProvider(NotificationModule notificationModule, f.a.a<Context> contextProvider) {
      this.notificationModule = notificationModule;
      this.contextProvider = contextProvider;
   }

   @Override
   public Object get() {
      Context context = this.contextProvider.get();
      // "notification" is the value of Context.NOTIFICATION_SERVICE. getSystemService can return
      // null, so the result goes through requireNonNullWith before it is returned.
      NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
      CoreUtils.requireNonNullWith(notificationManager, "Cannot return null from a non-@Nullable @Provides method");
      return notificationManager;
   }
}
