/*
 * Dagger factory that constructs a new UserProfileUxServiceProvider on every get() call. Each of
 * the six providers is queried once per call, in the order options, bundle factory, logger, auth
 * service, dialog factory and remote reader. The results go straight to the constructor. Nothing
 * is kept between calls, so whether collaborators are shared depends on how the injected providers
 * are scoped.
 */
package com.minonia.android.features.userprofile;

import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.minonia.android.dialog.DialogFactory;
import com.minonia.android.logging.Logger;
import com.minonia.android.userprofilesdk.service.UserProfileRemoteReader;

import app.compat.BundleFactory;
import app.options.Options;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserProfileUxServiceFactory
    implements Factory
{
    private final Provider<Options> optionsProvider;
    private final Provider<BundleFactory> bundleFactoryProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<AuthService> authServiceProvider;
    /**
     * This is com.minonia.android.dialog.DialogFactory, a different type from the DialogFactory
     * injected into UserProfileDialogFactory.
     */
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<UserProfileRemoteReader> remoteReaderProvider;

    public UserProfileUxServiceFactory(Provider<Options> optionsProvider, Provider<BundleFactory> bundleFactoryProvider, Provider<Logger> loggerProvider, Provider<AuthService> authServiceProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<UserProfileRemoteReader> remoteReaderProvider)
    {
        this.optionsProvider = optionsProvider;
        this.bundleFactoryProvider = bundleFactoryProvider;
        this.loggerProvider = loggerProvider;
        this.authServiceProvider = authServiceProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.remoteReaderProvider = remoteReaderProvider;
    }

    @Override
    public final Object get()
    {
        return new UserProfileUxServiceProvider(optionsProvider.get(), bundleFactoryProvider.get(), loggerProvider.get(), authServiceProvider.get(), dialogFactoryProvider.get(), remoteReaderProvider.get());
    }
}
