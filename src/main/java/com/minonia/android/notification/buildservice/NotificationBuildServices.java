/*
 * Insertion-ordered map from int key to NotificationBuilder; lookup, registration and removal go
 * through the named methods.
 */
package com.minonia.android.notification.buildservice;

import java.util.LinkedHashMap;

public class NotificationBuildServices extends LinkedHashMap<Integer, NotificationBuilder> {

  /* ******************************** SECTION: methods ******************************** */

  public NotificationBuilder getService(final int key) {
    // Returns null when no builder is registered under key.
    return get(key);
  }

  public void register(final int key, final NotificationBuilder value) {
    // A second registration under the same key replaces the first.
    put(key, value);
  }

  public void unRegister(final int key) {
    remove(key);
  }

  public void unRegisterAll() {
    clear();
  }

}
