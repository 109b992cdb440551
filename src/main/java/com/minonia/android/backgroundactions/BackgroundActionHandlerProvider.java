package com.minonia.android.backgroundactions;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkRouter;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.minonia.android.logging.Logger;

import app.compat.CompatItemC;
import app.compat.OreoChecker;
import app.graphics.bitmap.BitmapConverter;
import app.options.Options;

/**
 * Each get() builds a new MusicNotificationBuilder, resolving every dependency at that moment
 * except fileUtilsProvider, which is passed as is.
 */
public final class BackgroundActionHandlerProvider implements e.b.d_2 {
   private final f.a.a<Context> contextProvider;
   private final f.a.a<Options> userSettingsProvider;
   private final f.a.a<CompatItemC> syncControllerProvider;
   private final f.a.a<Logger> appLoggerProvider;
   private final f.a.a<OreoChecker> syncPolicyProvider;
   private final f.a.a<DeepLinkRouter> deepLinkRouterProvider;
   private final f.a.a<SignatureVerifier> fileUtilsProvider;
   private final f.a.a<LargeFileWarningDialogFactory> dialogFactoryProvider;
   private final f.a.a<BitmapConverter> dataStoreProvider;

   public BackgroundActionHandlerProvider(f.a.a<Context> contextProvider, f.a.a<Options> userSettingsProvider, f.a.a<CompatItemC> syncControllerProvider, f.a.a<Logger> appLoggerProvider, f.a.a<OreoChecker> syncPolicyProvider, f.a.a<DeepLinkRouter> deepLinkRouterProvider, f.a.a<SignatureVerifier> fileUtilsProvider, f.a.a<LargeFileWarningDialogFactory> dialogFactoryProvider, f.a.a<BitmapConverter> dataStoreProvider) {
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
