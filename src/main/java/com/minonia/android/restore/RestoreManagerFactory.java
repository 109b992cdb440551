/*
 * Builds a new AutoRestoreService each time get() is called, from twelve injected sources covering
 * logging, the Android Context, API configuration, preferences, notifications, SellaLio, the
 * download item holder, a message looper thread, restore and local media scanning, backup
 * management and restore task creation. The constructor only stores the sources, so dependencies
 * are resolved at get() time. Whether two services share a dependency object depends on how that
 * source is bound, not on anything in this class.
 */
package com.minonia.android.restore;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.minonia.android.features.restore.RestoreScannerManager;
import com.minonia.android.features.restore.RestoreTaskFactory;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RestoreManagerFactory
  implements Factory
{
  private final Provider<Logger> loggerProvider;
  /**
   * Context arrives through a Provider like the rest, so the factory holds no Context itself
   * between calls.
   */
  private final Provider<Context> contextProvider;
  private final Provider<ApiConfigManager> apiConfigProvider;
  private final Provider<PreferenceManager> preferenceManagerProvider;
  private final Provider<NotificationController> notificationControllerProvider;
  private final Provider<SellaLio> sellaLioProvider;
  private final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;
  private final Provider<MessageLooperThread> messageLooperThreadProvider;
  private final Provider<RestoreScannerManager> restoreScannerProvider;
  private final Provider<LocalMediaScanner> localScannerProvider;
  private final Provider<BackupManager> backupManagerProvider;
  private final Provider<RestoreTaskFactory> restoreTaskFactoryProvider;
  
  /**
   * Stores the twelve sources unchanged and calls none of them; a source that cannot yet produce a
   * value does not fail here but on the first get().
   */
  public RestoreManagerFactory(Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<NotificationController> notificationControllerProvider, Provider<SellaLio> sellaLioProvider, Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider, Provider<MessageLooperThread> messageLooperThreadProvider, Provider<RestoreScannerManager> restoreScannerProvider, Provider<LocalMediaScanner> localScannerProvider, Provider<BackupManager> backupManagerProvider, Provider<RestoreTaskFactory> restoreTaskFactoryProvider)
  {
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.notificationControllerProvider = notificationControllerProvider;
    this.sellaLioProvider = sellaLioProvider;
    this.downloadDescriptionItemHolderProvider = downloadDescriptionItemHolderProvider;
    this.messageLooperThreadProvider = messageLooperThreadProvider;
    this.restoreScannerProvider = restoreScannerProvider;
    this.localScannerProvider = localScannerProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.restoreTaskFactoryProvider = restoreTaskFactoryProvider;
  }
  
  /**
   * Implements the raw Factory type, so the result is typed Object and the caller must cast. If
   * any source throws, the AutoRestoreService constructor never runs and the sources after it in
   * the list are not asked for a value.
   */
  @Override
  public Object get()
  {
    // Arguments are positional and follow the constructor's parameter types: Logger, Context,
    // ApiConfigManager, PreferenceManager, NotificationController, SellaLio,
    // DownloadDescriptionItemHolder, MessageLooperThread, RestoreScannerManager,
    // LocalMediaScanner, BackupManager, RestoreTaskFactory. Keep this order in step with the
    // AutoRestoreService constructor. Each source's get() is called once per call, left to right.
    return new AutoRestoreService(loggerProvider.get(), contextProvider.get(), apiConfigProvider.get(), preferenceManagerProvider.get(), notificationControllerProvider.get(), sellaLioProvider.get(), downloadDescriptionItemHolderProvider.get(), messageLooperThreadProvider.get(), restoreScannerProvider.get(), localScannerProvider.get(), backupManagerProvider.get(), restoreTaskFactoryProvider.get());
  }
}
