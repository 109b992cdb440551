/*
 * Dagger factory that stores one javax.inject.Provider for each of the fifteen VaultSyncManager
 * constructor arguments and defers every lookup to get(). There, fourteen providers are resolved
 * in the manager's constructor order, while the StoryRepository provider is passed through as is,
 * so get() itself never calls that provider. The factory keeps no other state, so any number of
 * managers can be built from one instance, each with its own set of resolved arguments.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.android.account.AccountHelper;
import app.options.Placeholder;
import app.options.Options;
import app.platform.tools.android.compat.LooperUtils;
import app.permission.base.LocalBroadcastHelper;

import java.util.concurrent.ThreadFactory;

/**
 * Builds a new VaultSyncManager on every get() call and resolves each dependency at that moment.
 */
public final class VaultSyncManagerFactory
        implements dagger.internal.Factory {
    /**
     * Fields are declared context first while the constructor takes the logger first; each field
     * is assigned by name, so the two orders do not interact.
     */
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<PreferencesStore> preferencesStoreProvider;
    private final javax.inject.Provider<PreferenceManager> preferenceManagerProvider;
    private final javax.inject.Provider<Placeholder> placeholderProvider;
    private final javax.inject.Provider<LooperUtils> looperUtilsProvider;
    private final javax.inject.Provider<Options> optionsProvider;
    /**
     * Supplies the ThreadFactory the manager receives; this factory never creates threads itself.
     */
    private final javax.inject.Provider<ThreadFactory> threadFactoryProvider;
    private final javax.inject.Provider<AlarmIntents> alarmIntentsProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<SellaLio> sellaLioProvider;
    /**
     * Kept as a provider and never resolved here; the same provider object is given to every
     * manager this factory builds.
     */
    private final javax.inject.Provider<StoryRepository> storyRepositoryProvider;
    private final javax.inject.Provider<LocalBroadcastHelper> localBroadcastHelperProvider;
    private final javax.inject.Provider<AccountHelper> accountHelperProvider;
    private final javax.inject.Provider<ServiceHelper> serviceHelperProvider;

    /**
     * Callers must follow this parameter order; all fifteen types differ, so a swapped argument is
     * a compile error rather than a silent mix-up.
     */
    public VaultSyncManagerFactory(
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<PreferencesStore> preferencesStoreProvider,
            javax.inject.Provider<PreferenceManager> preferenceManagerProvider,
            javax.inject.Provider<Placeholder> placeholderProvider,
            javax.inject.Provider<LooperUtils> looperUtilsProvider,
            javax.inject.Provider<Options> optionsProvider,
            javax.inject.Provider<ThreadFactory> threadFactoryProvider,
            javax.inject.Provider<AlarmIntents> alarmIntentsProvider,
            javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider,
            javax.inject.Provider<SellaLio> sellaLioProvider,
            javax.inject.Provider<StoryRepository> storyRepositoryProvider,
            javax.inject.Provider<LocalBroadcastHelper> localBroadcastHelperProvider,
            javax.inject.Provider<AccountHelper> accountHelperProvider,
            javax.inject.Provider<ServiceHelper> serviceHelperProvider
    ) {
        // Only stores references; no provider is called during construction, so creating the
        // factory causes no dependency to be created.
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.placeholderProvider = placeholderProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.optionsProvider = optionsProvider;
        this.threadFactoryProvider = threadFactoryProvider;
        this.alarmIntentsProvider = alarmIntentsProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.storyRepositoryProvider = storyRepositoryProvider;
        this.localBroadcastHelperProvider = localBroadcastHelperProvider;
        this.accountHelperProvider = accountHelperProvider;
        this.serviceHelperProvider = serviceHelperProvider;
    }

    @Override
    public Object get() {
        // Each call builds a separate manager and calls fourteen providers anew; whether those
        // return shared or fresh objects depends on their own bindings, not on this factory.
        // Arguments follow the VaultSyncManager constructor order, logger before context.
        return new VaultSyncManager(
                loggerProvider.get(),
                contextProvider.get(),
                preferencesStoreProvider.get(),
                preferenceManagerProvider.get(),
                placeholderProvider.get(),
                looperUtilsProvider.get(),
                optionsProvider.get(),
                threadFactoryProvider.get(),
                alarmIntentsProvider.get(),
                apiConfigManagerProvider.get(),
                sellaLioProvider.get(),
                // handed over unresolved so the manager fetches it when needed
                storyRepositoryProvider,
                localBroadcastHelperProvider.get(),
                accountHelperProvider.get(),
                serviceHelperProvider.get()
        );
    }
}
