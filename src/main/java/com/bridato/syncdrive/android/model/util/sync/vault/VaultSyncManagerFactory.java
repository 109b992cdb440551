package com.bridato.syncdrive.android.model.util.sync.vault;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.PreferenceManager2;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.android.account.AccountHelper;
import app.options.Placeholder;
import app.options.Options;
import app.compat.CompatItemH;
import app.permission.base.LocalBroadcastHelper;

import java.util.concurrent.ThreadFactory;

/**
 * Builds a new VaultSyncManager on every get() call and resolves each dependency at that moment.
 * Go by each field's type, not its name: settingsProvider yields the Logger, and executorProvider
 * yields the StoryRepository.
 */
public final class VaultSyncManagerFactory
        implements e.b.d_2 {
    private final f.a.a<Context> contextProvider;
    private final f.a.a<Logger> settingsProvider;
    private final f.a.a<PreferencesStore> nabProvider;
    private final f.a.a<PreferenceManager2> c2Provider;
    private final f.a.a<Placeholder> dataRepositoryProvider;
    private final f.a.a<CompatItemH> syncStateProvider;
    private final f.a.a<Options> cacheProvider;
    private final f.a.a<ThreadFactory> threadFactoryProvider;
    private final f.a.a<AlarmIntents> preferencesProvider;
    private final f.a.a<ApiConfigManager> apiConfigManagerProvider;
    private final f.a.a<SellaLio> sellaLioProvider;
    private final f.a.a<StoryRepository> executorProvider;
    private final f.a.a<LocalBroadcastHelper> networkProvider;
    private final f.a.a<AccountHelper> eventBusProvider;
    private final f.a.a<ServiceHelper> serviceHelperProvider;

    /**
     * The parameter order here differs from the field order: the Logger comes first and the
     * Context second. Generated callers depend on this order.
     */
    public VaultSyncManagerFactory(
            f.a.a<Logger> settingsProvider,
            f.a.a<Context> contextProvider,
            f.a.a<PreferencesStore> nabProvider,
            f.a.a<PreferenceManager2> c2Provider,
            f.a.a<Placeholder> dataRepositoryProvider,
            f.a.a<CompatItemH> syncStateProvider,
            f.a.a<Options> cacheProvider,
            f.a.a<ThreadFactory> threadFactoryProvider,
            f.a.a<AlarmIntents> preferencesProvider,
            f.a.a<ApiConfigManager> apiConfigManagerProvider,
            f.a.a<SellaLio> sellaLioProvider,
            f.a.a<StoryRepository> executorProvider,
            f.a.a<LocalBroadcastHelper> networkProvider,
            f.a.a<AccountHelper> eventBusProvider,
            f.a.a<ServiceHelper> serviceHelperProvider
    ) {
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
        this.nabProvider = nabProvider;
        this.c2Provider = c2Provider;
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
                c2Provider.get(),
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
