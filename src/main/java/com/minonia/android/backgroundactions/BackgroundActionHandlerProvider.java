package com.minonia.android.backgroundactions;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkRouter;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.minonia.android.logging.Logger;

import app.compat.BundleFactory;
import app.compat.OreoChecker;
import app.graphics.bitmap.BitmapConverter;
import app.options.Options;

/**
 * Each get() builds a new MusicNotificationBuilder, resolving every dependency at that moment
 * except fileUtilsProvider, which is passed as is.
 */
public final class BackgroundActionHandlerProvider implements dagger.internal.Factory {
   private final javax.inject.Provider<Context> contextProvider;
   private final javax.inject.Provider<Options> userSettingsProvider;
   private final javax.inject.Provider<BundleFactory> syncControllerProvider;
   private final javax.inject.Provider<Logger> appLoggerProvider;
   private final javax.inject.Provider<OreoChecker> syncPolicyProvider;
   private final javax.inject.Provider<DeepLinkRouter> deepLinkRouterProvider;
   private final javax.inject.Provider<SignatureVerifier> fileUtilsProvider;
   private final javax.inject.Provider<LargeFileWarningDialogFactory> dialogFactoryProvider;
   private final javax.inject.Provider<BitmapConverter> dataStoreProvider;

   public BackgroundActionHandlerProvider(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Options> userSettingsProvider, javax.inject.Provider<BundleFactory> syncControllerProvider, javax.inject.Provider<Logger> appLoggerProvider, javax.inject.Provider<OreoChecker> syncPolicyProvider, javax.inject.Provider<DeepLinkRouter> deepLinkRouterProvider, javax.inject.Provider<SignatureVerifier> fileUtilsProvider, javax.inject.Provider<LargeFileWarningDialogFactory> dialogFactoryProvider, javax.inject.Provider<BitmapConverter> dataStoreProvider) {
      this.contextProvider = contextProvider;
      this.userSettingsProvider = userSettingsProvider;
      this.syncControllerProvider = syncControllerProvider;
      this.appLoggerProvider = appLoggerProvider;
      this.syncPolicyProvider = syncPolicyProvider;
      this.deepLinkRouterProvider = deepLinkRouterProvider;
      this.fileUtilsProvider = fileUtilsProvider;
      this.dialogFactoryProvider = dialogFactoryProvider;
      this.dataStoreProvider = dataStoreProvider;
   }

   @Override
   public Object get() {
      // fileUtilsProvider goes in unresolved (no get()), so it is resolved later by
      // MusicNotificationBuilder. All other arguments are resolved here, once per instance.
      return new MusicNotificationBuilder(this.contextProvider.get(), this.userSettingsProvider.get(), this.syncControllerProvider.get(), this.appLoggerProvider.get(), this.syncPolicyProvider.get(), this.deepLinkRouterProvider.get(), this.fileUtilsProvider, this.dialogFactoryProvider.get(), this.dataStoreProvider.get());
   }
}
