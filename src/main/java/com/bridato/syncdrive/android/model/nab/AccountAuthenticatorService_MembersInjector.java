/*
 * Dagger members injector that fills AccountAuthenticatorService's package-private fields from
 * seven providers. injectMembers resolves six of the providers to values and stores the
 * signature-verifier provider itself. Each field is set through a public static inject method,
 * which generated components can also call for one field at a time. Until injection runs, every
 * one of these fields on the service is null.
 */
package com.bridato.syncdrive.android.model.nab;

import com.bridato.syncdrive.android.model.datalayer.api.dvservice.UsageProvider;
import com.bridato.syncdrive.android.model.injection.preferences.SharedPreferencesStore;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.logging.Logger;

import app.backup.observer.SyncSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountAuthenticatorService_MembersInjector implements MembersInjector<AccountAuthenticatorService> {
    private final Provider<AccountHelper> androidAccountHelperProvider;
    private final Provider<SyncSource> nabSyncManagerProvider;
    private final Provider<UsageProvider> usageManagerProvider;
    private final Provider<Logger> mLogProvider;
    private final Provider<AppVersionInfo> mPackageNameHelperProvider;
    private final Provider<SignatureVerifier> mPackageSignatureHelperProvider;
    private final Provider<SharedPreferencesStore> preferencesEndPointImplProvider;

    /**
     * Takes the providers in an order that differs from the field order; create forwards its
     * arguments in this same order.
     */
    public AccountAuthenticatorService_MembersInjector(Provider<Logger> mLogProvider, Provider<AppVersionInfo> mPackageNameHelperProvider, Provider<SignatureVerifier> mPackageSignatureHelperProvider, Provider<AccountHelper> androidAccountHelperProvider, Provider<SyncSource> nabSyncManagerProvider, Provider<SharedPreferencesStore> preferencesEndPointImplProvider, Provider<UsageProvider> usageManagerProvider) {
        this.mLogProvider = mLogProvider;
        this.mPackageNameHelperProvider = mPackageNameHelperProvider;
        this.mPackageSignatureHelperProvider = mPackageSignatureHelperProvider;
        this.androidAccountHelperProvider = androidAccountHelperProvider;
        this.nabSyncManagerProvider = nabSyncManagerProvider;
        this.preferencesEndPointImplProvider = preferencesEndPointImplProvider;
        this.usageManagerProvider = usageManagerProvider;
    }

    public static MembersInjector<AccountAuthenticatorService> create(Provider<Logger> mLogProvider, Provider<AppVersionInfo> mPackageNameHelperProvider, Provider<SignatureVerifier> mPackageSignatureHelperProvider, Provider<AccountHelper> androidAccountHelperProvider, Provider<SyncSource> nabSyncManagerProvider, Provider<SharedPreferencesStore> preferencesEndPointImplProvider, Provider<UsageProvider> usageManagerProvider) {
        return new AccountAuthenticatorService_MembersInjector(mLogProvider, mPackageNameHelperProvider, mPackageSignatureHelperProvider, androidAccountHelperProvider, nabSyncManagerProvider, preferencesEndPointImplProvider, usageManagerProvider);
    }

    @Override
    public void injectMembers(AccountAuthenticatorService instance) {
        // Each call to injectMembers fetches fresh values from the providers, so re-injecting a
        // service may give it different instances, depending on the bindings.
        injectMLog(instance, this.mLogProvider.get());
        injectMPackageNameHelper(instance, this.mPackageNameHelperProvider.get());
        // The provider is stored rather than a SignatureVerifier, so the verifier is resolved only
        // when the service asks for it during account removal.
        injectMPackageSignatureHelperProvider(instance, this.mPackageSignatureHelperProvider);
        injectAndroidAccountHelper(instance, this.androidAccountHelperProvider.get());
        injectNabSyncManager(instance, this.nabSyncManagerProvider.get());
        injectPreferencesEndPointImpl(instance, this.preferencesEndPointImplProvider.get());
        injectUsageManager(instance, this.usageManagerProvider.get());
    }

    /**
     * These static setters write the service's package-private fields directly, which works only
     * while this class stays in the service's package.
     */
    public static void injectMLog(AccountAuthenticatorService instance, Logger mLog) {
        instance.mLog = mLog;
    }

    public static void injectMPackageNameHelper(AccountAuthenticatorService instance, AppVersionInfo mPackageNameHelper) {
        instance.mPackageNameHelper = mPackageNameHelper;
    }

    public static void injectMPackageSignatureHelperProvider(AccountAuthenticatorService instance, Provider<SignatureVerifier> mPackageSignatureHelperProvider) {
        instance.mPackageSignatureHelperProvider = mPackageSignatureHelperProvider;
    }

    public static void injectAndroidAccountHelper(AccountAuthenticatorService instance, AccountHelper androidAccountHelper) {
        instance.androidAccountHelper = androidAccountHelper;
    }

    /**
     * The service calls free() on this SyncSource in onDestroy, so how it is bound determines what
     * that call frees.
     */
    public static void injectNabSyncManager(AccountAuthenticatorService instance, SyncSource nabSyncManager) {
        instance.nabSyncManager = nabSyncManager;
    }

    /**
     * The service edits and clears this store's whole preferences file when an account is removed.
     */
    public static void injectPreferencesEndPointImpl(AccountAuthenticatorService instance, SharedPreferencesStore preferencesEndPointImpl) {
        instance.preferencesEndPointImpl = preferencesEndPointImpl;
    }

    /**
     * The service calls clearUsage on this as part of the account-removal cleanup.
     */
    public static void injectUsageManager(AccountAuthenticatorService instance, UsageProvider usageManager) {
        instance.usageManager = usageManager;
    }
}
