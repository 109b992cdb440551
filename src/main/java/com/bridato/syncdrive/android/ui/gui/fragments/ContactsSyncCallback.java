/*
 * Turns the last contacts sync summary into home screen state. It stores the success time and item
 * count, moves the fragment's shared lastBackupTime forward when the new time is later, and sets
 * the Contacts entry of the connections card. A null summary, which requestContactsThen passes
 * when contacts are off or not permitted, hides that entry unless disabled data class cards are
 * shown.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.view.View;

import app.backup.observer.SyncInformation;
import app.backup.observer.SyncInformationCallback;

import java.util.Date;

class ContactsSyncCallback implements SyncInformationCallback {
    final SlidesHomeScreenFragment fragment;

    ContactsSyncCallback(SlidesHomeScreenFragment h) {
        this.fragment = h;
    }

    @Override
    public void onSyncInformation(SyncInformation information) {
        if (information != null) {
            this.fragment.syncPrefs.putLong("contacts_last_sync_key", information.getLastSuccessTime());
            this.fragment.syncPrefs.putInt("contacts_sync_count", information.getTotalItemCount());
            long time = information.getLastSuccessTime();
            // A time of 0 or less counts as never synced. Otherwise, with lastBackupTime at 5000
            // and a time of 7000, 7000 is taken and persisted.
            if (0L < time) {
                Date timestamp = new Date(time);
                if (this.fragment.lastBackupTime.before(timestamp)) {
                    this.fragment.lastBackupTime = timestamp;
                    this.fragment.saveLastSyncTime(this.fragment.lastBackupTime.getTime());
                }
            }
            int count = information.getTotalItemCount();
            if (!this.fragment.apiConfig.isShowDisabledDataClassCards()) {
                SlidesHomeScreenFragment.updateContactsCount(this.fragment, count);
            } else {
                boolean isSyncEnabled = this.fragment.syncSettings.isSettingEnabled("contacts.sync");
                this.fragment.connectionsCard.getDataClass("Contacts").setItemCount(count);
                this.fragment.connectionsCard.getDataClass("Contacts").setVisibility(View.VISIBLE);
                if (isSyncEnabled && count <= 0) {
                    this.fragment.connectionsCard.getDataClass("Contacts").setEnabled(false);
                }
            }
        } else if (!this.fragment.apiConfig.isShowDisabledDataClassCards()) {
            this.fragment.hideConnectionCard("Contacts");
        }
    }
}
