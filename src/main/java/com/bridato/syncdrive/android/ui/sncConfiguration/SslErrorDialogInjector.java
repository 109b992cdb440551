/*
 * Sets the errorDisplayerFactory and logger fields of SslErrorDialog from two javax.inject
 * providers, acting as a Dagger MembersInjector. For each instance, injectMembers takes one value
 * from each provider and passes it to the matching public static setter.
 */
package com.bridato.syncdrive.android.ui.sncConfiguration;

import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.minonia.android.logging.Logger;

public final class SslErrorDialogInjector implements dagger.MembersInjector<SslErrorDialog> {

    private final javax.inject.Provider<ErrorDisplayerFactory> errorDisplayerFactoryProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public SslErrorDialogInjector(
            javax.inject.Provider<ErrorDisplayerFactory> errorDisplayerFactoryProvider,
            javax.inject.Provider<Logger> loggerProvider) {
        this.errorDisplayerFactoryProvider = errorDisplayerFactoryProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public void injectMembers(SslErrorDialog instance) {
        // onCreate reads both fields, so this call must finish before it runs. A provider that
        // throws leaves the fields after it unset.
        injectErrorDisplayerFactory(instance, this.errorDisplayerFactoryProvider.get());
        injectLogger(instance, this.loggerProvider.get());
    }

  public static void injectErrorDisplayerFactory(SslErrorDialog sslErrorDialog, ErrorDisplayerFactory errorDisplayerFactory) {
    sslErrorDialog.errorDisplayerFactory = errorDisplayerFactory;
  }

  public static void injectLogger(SslErrorDialog sslErrorDialog, Logger logger) {
    sslErrorDialog.logger = logger;
  }
}
