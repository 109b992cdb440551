package com.bridato.syncdrive.android.model.util.sync.vault;

import android.content.ContentResolver;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.ContentOwnerSelection;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris.RepositoryAttributesUris;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris.VaultUris;
import com.minonia.android.logging.Logger;

import app.text.TextComparer;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a VaultCache from eleven providers. Arguments are passed by position, so their order must
 * follow the VaultCache constructor.
 */
public final class SyncEngineFactory implements Factory {
    private final Provider<Logger> settingsProvider;
    private final Provider<ContentResolver> contentResolverProvider;
    private final Provider<ConverterUtil> utilProvider;
    private final Provider<RepositoryAttributesUris> providerProvider;
    private final Provider<VaultUris> providerSourceProvider;
    private final Provider<java.util.Calendar> calendarProvider;
    private final Provider<TextComparer> sessionProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    private final Provider<String> userIdProvider;
    private final Provider<FileNodeMapper> syncStateProvider;
    private final Provider<ContentOwnerSelection> familyShareProvider;

    public SyncEngineFactory(Provider<Logger> settingsProvider,
            Provider<ContentResolver> contentResolverProvider,
            Provider<ConverterUtil> utilProvider,
            Provider<RepositoryAttributesUris> providerProvider,
            Provider<VaultUris> providerSourceProvider,
            Provider<java.util.Calendar> calendarProvider,
            Provider<TextComparer> sessionProvider,
            Provider<ApiConfigManager> apiConfigProvider,
            Provider<String> userIdProvider,
            Provider<FileNodeMapper> syncStateProvider,
            Provider<ContentOwnerSelection> familyShareProvider) {
        this.settingsProvider = settingsProvider;
        this.contentResolverProvider = contentResolverProvider;
        this.utilProvider = utilProvider;
        this.providerProvider = providerProvider;
        this.providerSourceProvider = providerSourceProvider;
        this.calendarProvider = calendarProvider;
        this.sessionProvider = sessionProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.userIdProvider = userIdProvider;
        this.syncStateProvider = syncStateProvider;
        this.familyShareProvider = familyShareProvider;
    }

    /**
     * Every dependency is resolved here except the calendar. Its Provider itself is passed on, so
     * VaultCache receives the provider rather than one Calendar instance.
     */
    @Override public Object get() {
        return new VaultCache(settingsProvider.get(),
                contentResolverProvider.get(),
                utilProvider.get(),
                providerProvider.get(),
                providerSourceProvider.get(),
                calendarProvider,
                sessionProvider.get(),
                apiConfigProvider.get(), userIdProvider.get(),
                syncStateProvider.get(),
                familyShareProvider.get());
    }
}
