package com.minonia.android.contactbackup.ui;

import app.backup.observer.SyncSource;
import com.minonia.android.logging.Logger;

/**
 * Assigns the fragment's package-private fields. syncSource is read by onCreateView and logger by
 * openNativeContacts, so both are needed before the view is created.
 */
public final class ContactBackupScreenFragmentInjector {
  public static void injectLogger(
      ContactBackupScreenFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectSettings(
      ContactBackupScreenFragment instance, SyncSource syncSource) {
    instance.syncSource = syncSource;
  }
}
