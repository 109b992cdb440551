/*
 * Stateless type with only a no-argument constructor; NotificationManagerProvider holds an
 * instance.
 */
package com.minonia.android.notifications2;

public class NotificationModule {
   public NotificationModule() {
   }
}
