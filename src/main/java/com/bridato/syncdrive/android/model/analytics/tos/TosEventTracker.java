/*
 * Records the user's choice by saving a fresh TosAction with a fixed value through the store; each
 * report replaces the previous one, so only the latest choice stays stored.
 */
package com.bridato.syncdrive.android.model.analytics.tos;

import com.minonia.android.analytics.AnalyticsService;

public class TosEventTracker {

    private final TosActionStore store;

    public TosEventTracker(AnalyticsService analytics, TosActionStore store) {
        this.store = store;
    }

    public void reportDismissed() {
        TosAction action = new TosAction();
        action.setValue("Dismissed");
        this.store.saveAction(action);
    }

    public void reportLinkClicked() {
        TosAction action = new TosAction();
        action.setValue("Link Clicked");
        this.store.saveAction(action);
    }
}
