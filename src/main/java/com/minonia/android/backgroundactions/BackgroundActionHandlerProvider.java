/*
 * Dagger factory whose get() creates the object described in the class comment. Because it
 * implements the raw Factory type, the result is typed Object and callers must cast it. Arguments
 * are passed in the constructor's parameter order: context, options, bundle factory, logger, Oreo
 * checker, deep-link router, signature verifier provider, dialog factory and bitmap converter.
 */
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
 * except signatureVerifierProvider, which is passed as is.
 */
public final class BackgroundActionHandlerProvider implements dagger.internal.Factory {
   /**
    * Each provider is called once per get(); a scoped binding makes all instances share one
    * object, while an unscoped one gives each instance its own.
    */
   private final javax.inject.Provider<Context> contextProvider;
   private final javax.inject.Provider<Options> optionsProvider;
   private final javax.inject.Provider<BundleFactory> bundleFactoryProvider;
   private final javax.inject.Provider<Logger> appLoggerProvider;
   private final javax.inject.Provider<OreoChecker> oreoCheckerProvider;
   private final javax.inject.Provider<DeepLinkRouter> deepLinkRouterProvider;
   private final javax.inject.Provider<SignatureVerifier> signatureVerifierProvider;
   private final javax.inject.Provider<LargeFileWarningDialogFactory> dialogFactoryProvider;
   private final javax.inject.Provider<BitmapConverter> bitmapConverterProvider;

   /**
    * Only stores the providers, so no dependency is created until get() runs.
    */
   public BackgroundActionHandlerProvider(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Options> optionsProvider, javax.inject.Provider<BundleFactory> bundleFactoryProvider, javax.inject.Provider<Logger> appLoggerProvider, javax.inject.Provider<OreoChecker> oreoCheckerProvider, javax.inject.Provider<DeepLinkRouter> deepLinkRouterProvider, javax.inject.Provider<SignatureVerifier> signatureVerifierProvider, javax.inject.Provider<LargeFileWarningDialogFactory> dialogFactoryProvider, javax.inject.Provider<BitmapConverter> bitmapConverterProvider) {
      this.contextProvider = contextProvider;
      this.optionsProvider = optionsProvider;
      this.bundleFactoryProvider = bundleFactoryProvider;
      this.appLoggerProvider = appLoggerProvider;
      this.oreoCheckerProvider = oreoCheckerProvider;
      this.deepLinkRouterProvider = deepLinkRouterProvider;
      this.signatureVerifierProvider = signatureVerifierProvider;
      this.dialogFactoryProvider = dialogFactoryProvider;
      this.bitmapConverterProvider = bitmapConverterProvider;
   }

   @Override
   public Object get() {
      // signatureVerifierProvider goes in unresolved (no get()), so it is resolved later by
      // MusicNotificationBuilder. All other arguments are resolved here, once per instance.
      return new MusicNotificationBuilder(this.contextProvider.get(), this.optionsProvider.get(), this.bundleFactoryProvider.get(), this.appLoggerProvider.get(), this.oreoCheckerProvider.get(), this.deepLinkRouterProvider.get(), this.signatureVerifierProvider, this.dialogFactoryProvider.get(), this.bitmapConverterProvider.get());
   }
}
