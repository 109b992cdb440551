/*
 * Tracks contact details through the BackupManager's analytic handler, then sets
 * "contacts_analytics_uploaded" in its sync settings; if tracking throws, the setting is not
 * written.
 */
package com.bridato.syncdrive.android.model.util.sync;

class ContactsAnalyticsRunnable implements Runnable {
    final BackupManager backupManager;

    ContactsAnalyticsRunnable(BackupManager backupManager) {
        this.backupManager = backupManager;
    }

    @Override
    public void run() {
        this.backupManager.contactAnalyticHandler.trackContactDetails();
        this.backupManager.syncSettings.putBoolean("contacts_analytics_uploaded", true);
    }
}
