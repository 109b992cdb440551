/*
 * Dagger factory that fetches the system NotificationManager from the provided Context on each
 * get(). It checks the result with CoreUtils.requireNonNullWith before returning it.
 */
package com.minonia.android.notifications2;

import android.app.NotificationManager;
import android.content.Context;

import app.core.util.CoreUtils;
import dagger.internal.Factory;

public final class NotificationManagerProvider implements Factory {
   private final NotificationModule notificationModule;
   private final javax.inject.Provider<Context> contextProvider;

   public NotificationManagerProvider(NotificationModule notificationModule, javax.inject.Provider<Context> contextProvider) {
      this.notificationModule = notificationModule;
      this.contextProvider = contextProvider;
   }

   @Override
   public Object get() {
      Context context = this.contextProvider.get();
      // "notification" is the value of Context.NOTIFICATION_SERVICE.
      NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
      CoreUtils.requireNonNullWith(notificationManager, "Cannot return null from a non-@Nullable @Provides method");
      return notificationManager;
   }
}
