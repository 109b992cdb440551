/*
 * Shows or hides the Messages connection card, but only when the connections card has a Messages
 * data class. The card is shown when sync is available or the count is positive, so a count of 0
 * without sync hides it.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

class MessagesCountUpdater implements Runnable {

    final int count;
    final SlidesHomeScreenFragment.CountTaskCallback owner;

    MessagesCountUpdater(SlidesHomeScreenFragment.CountTaskCallback owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public void run() {

        if (null != owner.fragment.connectionsCard.getDataClass("Messages")) {
            if (owner.fragment.apiConfig.isSyncAvailable() || 0 < count) {
                owner.fragment.showConnectionCard(count, "Messages");
            } else {
                owner.fragment.hideConnectionCard("Messages");
            }
        }
    }
}
