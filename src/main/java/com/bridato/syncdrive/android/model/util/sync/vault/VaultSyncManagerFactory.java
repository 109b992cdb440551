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
 * Go by each field's type, not its name: settingsProvider yields the Logger, and executorProvider
 * yields the StoryRepository.
 */
public final class VaultSyncManagerFactory
        implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> settingsProvider;
    private final javax.inject.Provider<PreferencesStore> nabProvider;
    private final javax.inject.Provider<PreferenceManager> preferenceManagerProvider;
    private final javax.inject.Provider<Placeholder> dataRepositoryProvider;
    private final javax.inject.Provider<LooperUtils> syncStateProvider;
    private final javax.inject.Provider<Options> cacheProvider;
    private final javax.inject.Provider<ThreadFactory> threadFactoryProvider;
    private final javax.inject.Provider<AlarmIntents> preferencesProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<SellaLio> sellaLioProvider;
    private final javax.inject.Provider<StoryRepository> executorProvider;
    private final javax.inject.Provider<LocalBroadcastHelper> networkProvider;
    private final javax.inject.Provider<AccountHelper> eventBusProvider;
    private final javax.inject.Provider<ServiceHelper> serviceHelperProvider;

    /**
     * The parameter order here differs from the field order: the Logger comes first and the
     * Context second. Generated callers depend on this order.
     */
    public VaultSyncManagerFactory(
            javax.inject.Provider<Logger> settingsProvider,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<PreferencesStore> nabProvider,
            javax.inject.Provider<PreferenceManager> preferenceManagerProvider,
            javax.inject.Provider<Placeholder> dataRepositoryProvider,
            javax.inject.Provider<LooperUtils> syncStateProvider,
            javax.inject.Provider<Options> cacheProvider,
            javax.inject.Provider<ThreadFactory> threadFactoryProvider,
            javax.inject.Provider<AlarmIntents> preferencesProvider,
            javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider,
            javax.inject.Provider<SellaLio> sellaLioProvider,
            javax.inject.Provider<StoryRepository> executorProvider,
            javax.inject.Provider<LocalBroadcastHelper> networkProvider,
            javax.inject.Provider<AccountHelper> eventBusProvider,
            javax.inject.Provider<ServiceHelper> serviceHelperProvider
    ) {
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
        this.nabProvider = nabProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.syncStateProvider = syncStateProvider;
        this.cacheProvider = cacheProvider;
        this.threadFactoryProvider = threadFactoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.executorProvider = executorProvider;
        this.networkProvider = networkProvider;
        this.eventBusProvider = eventBusProvider;
        this.serviceHelperProvider = serviceHelperProvider;
    }

    @Override
    public Object get() {
        // The arguments must stay in the VaultSyncManager constructor's order. Swapping two of the
        // same type would still compile.
        return new VaultSyncManager(
                settingsProvider.get(),
                contextProvider.get(),
                nabProvider.get(),
                preferenceManagerProvider.get(),
                dataRepositoryProvider.get(),
                syncStateProvider.get(),
                cacheProvider.get(),
                threadFactoryProvider.get(),
                preferencesProvider.get(),
                apiConfigManagerProvider.get(),
                sellaLioProvider.get(),
                // handed over unresolved so the manager fetches it when needed
                executorProvider,
                networkProvider.get(),
                eventBusProvider.get(),
                serviceHelperProvider.get()
        );
    }
}
