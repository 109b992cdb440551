/*
 * Declares one no-argument callback, onStateChanged, carrying no details.
 */
package com.minonia.mobilecomponents.android.messageminder;

public interface MessageEventListener {

    void onStateChanged();

}
