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

/**
 * Creates a new AutoRestoreService on every get() call, from twelve held dependency sources.
 */
public final class RestoreManagerFactory
  implements Factory
{
  private final Provider<Logger> settingsStoreProvider;
  private final Provider<Context> contextProvider;
  private final Provider<ApiConfigManager> apiConfigProvider;
  private final Provider<PreferenceManager> deviceInfoProvider;
  private final Provider<NotificationController> featureFlagsProvider;
  private final Provider<SellaLio> sellaLioProvider;
  private final Provider<DownloadDescriptionItemHolder> transportProvider;
  private final Provider<MessageLooperThread> utilProvider;
  private final Provider<RestoreScannerManager> restoreScannerProvider;
  private final Provider<LocalMediaScanner> localScannerProvider;
  private final Provider<BackupManager> syncUtilsProvider;
  private final Provider<RestoreTaskFactory> restoreSettingsProvider;
  
  public RestoreManagerFactory(Provider<Logger> settingsStoreProvider, Provider<Context> contextProvider, Provider<ApiConfigManager> apiConfigProvider, Provider<PreferenceManager> deviceInfoProvider, Provider<NotificationController> featureFlagsProvider, Provider<SellaLio> sellaLioProvider, Provider<DownloadDescriptionItemHolder> transportProvider, Provider<MessageLooperThread> utilProvider, Provider<RestoreScannerManager> restoreScannerProvider, Provider<LocalMediaScanner> localScannerProvider, Provider<BackupManager> syncUtilsProvider, Provider<RestoreTaskFactory> restoreSettingsProvider)
  {
    this.settingsStoreProvider = settingsStoreProvider;
    this.contextProvider = contextProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.sellaLioProvider = sellaLioProvider;
    this.transportProvider = transportProvider;
    this.utilProvider = utilProvider;
    this.restoreScannerProvider = restoreScannerProvider;
    this.localScannerProvider = localScannerProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.restoreSettingsProvider = restoreSettingsProvider;
  }
  
  @Override
  public Object get()
  {
    // Arguments are positional and follow the constructor's parameter types: Logger, Context,
    // ApiConfigManager, PreferenceManager, NotificationController, SellaLio,
    // DownloadDescriptionItemHolder, MessageLooperThread, RestoreScannerManager,
    // LocalMediaScanner, BackupManager, RestoreTaskFactory. Keep this order in step with the
    // AutoRestoreService constructor. Each source's get() is called once per call, left to right.
    return new AutoRestoreService(settingsStoreProvider.get(), contextProvider.get(), apiConfigProvider.get(), deviceInfoProvider.get(), featureFlagsProvider.get(), sellaLioProvider.get(), transportProvider.get(), utilProvider.get(), restoreScannerProvider.get(), localScannerProvider.get(), syncUtilsProvider.get(), restoreSettingsProvider.get());
  }
}
