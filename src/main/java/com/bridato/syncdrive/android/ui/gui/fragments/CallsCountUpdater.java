/*
 * Updates the Calls connection card from a MessageCounts result, but only when the connections
 * card has a Calls data class.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import com.minonia.mobilecomponents.android.messageminder.model.MessageCounts;

class CallsCountUpdater implements Runnable {

    final MessageCounts callCounter;
    final SlidesHomeScreenFragment.CountTaskCallback owner;

    CallsCountUpdater(SlidesHomeScreenFragment.CountTaskCallback owner, MessageCounts callCounter) {
        this.owner = owner;
        this.callCounter = callCounter;
    }

    @Override
    public void run() {

        if (null != owner.fragment.connectionsCard.getDataClass("Calls")) {
            int callsCount = callCounter.getCall();
            // The card is shown whenever sync is available, and otherwise only with a positive
            // count, so 0 calls without sync hides it.
            if (owner.fragment.apiConfig.isSyncAvailable() || 0 < callsCount) {
                owner.fragment.showConnectionCard(callsCount, "Calls");
            } else {
                owner.fragment.hideConnectionCard("Calls");
            }
        }
    }
}
