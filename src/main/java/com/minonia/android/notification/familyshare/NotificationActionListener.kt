/*
 * Declares a single-method callback, onAction, which takes no arguments and returns nothing.
 */
package com.minonia.android.notification.familyshare

interface NotificationActionListener {
    fun onAction()
}
