package com.bridato.syncdrive.android.model.appfeedback;

import com.bridato.syncdrive.android.model.util.ItemSource;

import java.util.ArrayList;

/** Puts the feedback observers on the list of a registry that notifies them after each sync. */
public final class AppFeedbackObservers {

    private AppFeedbackObservers() {
    }

    /** Adds the observer to the registry's own list, once: a second call adds nothing. */
    public static <T> void addToSyncList(ItemSource<T> registry, T observer) {
        ArrayList<T> items = registry.getItems();
        if (!items.contains(observer)) {
            items.add(observer);
        }
    }
}
