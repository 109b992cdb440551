/*
 * Builds a FamilyShareUxServiceProvider for dependency injection from ten dependencies: options,
 * authentication, cloud share access, user profile reading, navigation, dispatching, Wi-Fi status,
 * ATP authentication, the family-share database and logging. Every get() calls each of the ten
 * providers once and passes the instances in declaration order. Each call therefore yields a new
 * service provider built from whatever the providers return at that moment.
 */
package com.minonia.android.features.familyshare;

import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.FamilyShareDatabase;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.dialog.Navigator;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.logging.Logger;
import com.minonia.android.cloudshare.api3.CloudShareProvider;
import com.minonia.android.userprofilesdk.service.UserProfileRemoteReader;

import app.options.Options;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FamilyShareUxServiceProviderFactory implements Factory {
    private final Provider<Options> optionsProvider;
    private final Provider<AuthService> authServiceProvider;
    private final Provider<CloudShareProvider> cloudShareProviderProvider;
    /**
     * Supplies a UserProfileRemoteReader. Unlike the other fields, its name does not end in
     * Provider.
     */
    private final Provider<UserProfileRemoteReader> userProfile;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<DispatcherProvider> dispatcherProviderProvider;
    private final Provider<WifiStatusProvider> wifiStatusProviderProvider;
    private final Provider<AtpAuthService> atpAuthServiceProvider;
    private final Provider<FamilyShareDatabase> familyShareDatabaseProvider;
    private final Provider<Logger> loggerProvider;

    /**
     * Stores the providers without calling any, so constructing this factory creates no
     * dependencies. All resolution waits for get().
     */
    public FamilyShareUxServiceProviderFactory(Provider<Options> optionsProvider, Provider<AuthService> authServiceProvider,
            Provider<CloudShareProvider> cloudShareProviderProvider, Provider<UserProfileRemoteReader> userProfile,
            Provider<Navigator> navigatorProvider, Provider<DispatcherProvider> dispatcherProviderProvider,
            Provider<WifiStatusProvider> wifiStatusProviderProvider, Provider<AtpAuthService> atpAuthServiceProvider,
            Provider<FamilyShareDatabase> familyShareDatabaseProvider, Provider<Logger> loggerProvider) {
        this.optionsProvider = optionsProvider;
        this.authServiceProvider = authServiceProvider;
        this.cloudShareProviderProvider = cloudShareProviderProvider;
        this.userProfile = userProfile;
        this.navigatorProvider = navigatorProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        this.wifiStatusProviderProvider = wifiStatusProviderProvider;
        this.atpAuthServiceProvider = atpAuthServiceProvider;
        this.familyShareDatabaseProvider = familyShareDatabaseProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // Resolution is eager and runs in argument order. If any provider throws, the ones before
        // it have already run and no service provider is returned.
        return new FamilyShareUxServiceProvider(this.optionsProvider.get(), this.authServiceProvider.get(), this.cloudShareProviderProvider.get(), this.userProfile.get(), this.navigatorProvider.get(), this.dispatcherProviderProvider.get(), this.wifiStatusProviderProvider.get(), this.atpAuthServiceProvider.get(), this.familyShareDatabaseProvider.get(), this.loggerProvider.get());
    }
}
