package com.minonia.android.notification.factory;

/**
 * Empty holder passed to the notification channel builder.
 */
public class EmptyNotificationHolder {
}
