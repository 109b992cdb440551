package com.bridato.syncdrive.android.ui.gui.fragments;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import c.h.i.a;

/**
 * Marks the host as neither clickable nor long-clickable whenever f is called on it.
 */
class NonClickableAccessibilityDelegate extends a {
    NonClickableAccessibilityDelegate(LocationReminderFragment locationReminder) {}

    @Override
    public void f(View host, AccessibilityEvent event) {
        host.setClickable(false);
        host.setLongClickable(false);
    }
}
