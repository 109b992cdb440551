package com.bridato.syncdrive.android.ui.gui.fragments;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;

/**
 * Marks the host as neither clickable nor long-clickable whenever onInitializeAccessibilityEvent is called on it.
 */
class NonClickableAccessibilityDelegate extends AccessibilityDelegateCompat {
    NonClickableAccessibilityDelegate(LocationReminderFragment locationReminder) {}

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        host.setClickable(false);
        host.setLongClickable(false);
    }
}
