package com.minonia.android.restore;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.PreferenceManager2;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.minonia.android.features.restore.RestoreScannerManager;
import com.minonia.android.features.restore.RestoreTaskFactory;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

import e.b.d_2;
import f.a.a;

/**
 * Creates a new AutoRestoreService on every get() call, from twelve held dependency sources.
 */
public final class RestoreManagerFactory
  implements d_2
{
  private final a<Logger> settingsStoreProvider;
  private final a<Context> contextProvider;
  private final a<ApiConfigManager> apiConfigProvider;
  private final a<PreferenceManager2> deviceInfoProvider;
  private final a<NotificationController> featureFlagsProvider;
  private final a<SellaLio> sellaLioProvider;
  private final a<DownloadDescriptionItemHolder> transportProvider;
  private final a<MessageLooperThread> utilProvider;
  private final a<RestoreScannerManager> restoreScannerProvider;
  private final a<LocalMediaScanner> localScannerProvider;
  private final a<BackupManager> syncUtilsProvider;
  private final a<RestoreTaskFactory> restoreSettingsProvider;
  
  public RestoreManagerFactory(a<Logger> settingsStoreProvider, a<Context> contextProvider, a<ApiConfigManager> apiConfigProvider, a<PreferenceManager2> deviceInfoProvider, a<NotificationController> featureFlagsProvider, a<SellaLio> sellaLioProvider, a<DownloadDescriptionItemHolder> transportProvider, a<MessageLooperThread> utilProvider, a<RestoreScannerManager> restoreScannerProvider, a<LocalMediaScanner> localScannerProvider, a<BackupManager> syncUtilsProvider, a<RestoreTaskFactory> restoreSettingsProvider)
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
    // ApiConfigManager, PreferenceManager2, NotificationController, SellaLio,
    // DownloadDescriptionItemHolder, MessageLooperThread, RestoreScannerManager,
    // LocalMediaScanner, BackupManager, RestoreTaskFactory. Keep this order in step with the
    // AutoRestoreService constructor. Each source's get() is called once per call, left to right.
    return new AutoRestoreService(settingsStoreProvider.get(), contextProvider.get(), apiConfigProvider.get(), deviceInfoProvider.get(), featureFlagsProvider.get(), sellaLioProvider.get(), transportProvider.get(), utilProvider.get(), restoreScannerProvider.get(), localScannerProvider.get(), syncUtilsProvider.get(), restoreSettingsProvider.get());
  }
}
