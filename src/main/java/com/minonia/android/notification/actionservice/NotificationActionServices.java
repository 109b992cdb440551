/*
 * Insertion-ordered map from int service key to NotificationAction; NotificationActionReceiver
 * uses it to find an action's handler.
 */
package com.minonia.android.notification.actionservice;

import java.util.LinkedHashMap;

public class NotificationActionServices extends LinkedHashMap<Integer, NotificationAction> {

  /* ******************************** SECTION: methods ******************************** */

  public NotificationAction getService(final int key) {
    // Returns null when no action is registered under key.
    return get(key);
  }

  public void register(final int key, final NotificationAction value) {
    // Registering a key that already exists replaces the earlier action.
    put(key, value);
  }

  public void unRegister(final int key) {
    remove(key);
  }

  public void unRegisterAll() {
    clear();
  }

}
