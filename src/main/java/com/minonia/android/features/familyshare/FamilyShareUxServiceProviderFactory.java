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
    private final Provider<Options> accountInfo;
    private final Provider<AuthService> profileProvider;
    private final Provider<CloudShareProvider> sessionProvider;
    private final Provider<UserProfileRemoteReader> userProfile;
    private final Provider<Navigator> sessionInfo;
    private final Provider<DispatcherProvider> threadUtils;
    private final Provider<WifiStatusProvider> fileManager;
    private final Provider<AtpAuthService> syncProvider;
    private final Provider<FamilyShareDatabase> dvProvider;
    private final Provider<Logger> accountProvider;

    public FamilyShareUxServiceProviderFactory(Provider<Options> accountInfo, Provider<AuthService> profileProvider,
            Provider<CloudShareProvider> sessionProvider, Provider<UserProfileRemoteReader> userProfile,
            Provider<Navigator> sessionInfo, Provider<DispatcherProvider> threadUtils,
            Provider<WifiStatusProvider> fileManager, Provider<AtpAuthService> syncProvider,
            Provider<FamilyShareDatabase> dvProvider, Provider<Logger> accountProvider) {
        this.accountInfo = accountInfo;
        this.profileProvider = profileProvider;
        this.sessionProvider = sessionProvider;
        this.userProfile = userProfile;
        this.sessionInfo = sessionInfo;
        this.threadUtils = threadUtils;
        this.fileManager = fileManager;
        this.syncProvider = syncProvider;
        this.dvProvider = dvProvider;
        this.accountProvider = accountProvider;
    }

    @Override
    public Object get() {
        // All ten dependencies are resolved eagerly on every get(), left to right in Java argument
        // order. A provider that throws stops construction before the later providers are called.
        // The argument order must match the FamilyShareUxServiceProvider constructor, which does
        // not follow the field names.
        return new FamilyShareUxServiceProvider(this.accountInfo.get(), this.profileProvider.get(), this.sessionProvider.get(), this.userProfile.get(), this.sessionInfo.get(), this.threadUtils.get(), this.fileManager.get(), this.syncProvider.get(), this.dvProvider.get(), this.accountProvider.get());
    }
}
