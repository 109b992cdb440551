/*
 * Three callbacks: an action, a dismissal, and a selected page position.
 */
package com.minonia.android.whatsnew.views.events;

public interface WhatsNewListener {
    void onAction();

    void onDismiss();

    void onPageSelected(int position);
}
