/*
 * Dagger factory that builds a VaultCache from eleven injected providers. It resolves ten of them
 * when get runs and passes the calendar provider itself through. The fields hold only providers,
 * so no dependency is looked up until get is called, and each call returns a new cache.
 */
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

public final class SyncEngineFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<ContentResolver> contentResolverProvider;
    private final Provider<ConverterUtil> utilProvider;
    private final Provider<RepositoryAttributesUris> repositoryAttributesUrisProvider;
    private final Provider<VaultUris> vaultUrisProvider;
    /**
     * Handed to VaultCache unresolved, so the cache can obtain a Calendar each time it needs one
     * instead of holding one taken at build time. Whether each lookup returns a fresh Calendar
     * depends on the binding.
     */
    private final Provider<java.util.Calendar> calendarProvider;
    private final Provider<TextComparer> textComparerProvider;
    private final Provider<ApiConfigManager> apiConfigProvider;
    /**
     * Resolved once per get. The cache keeps the String it was given, so a cache built for one
     * user id keeps that id even if the binding later supplies another.
     */
    private final Provider<String> userIdProvider;
    private final Provider<FileNodeMapper> fileNodeMapperProvider;
    private final Provider<ContentOwnerSelection> contentOwnerSelectionProvider;

    public SyncEngineFactory(Provider<Logger> loggerProvider,
            Provider<ContentResolver> contentResolverProvider,
            Provider<ConverterUtil> utilProvider,
            Provider<RepositoryAttributesUris> repositoryAttributesUrisProvider,
            Provider<VaultUris> vaultUrisProvider,
            Provider<java.util.Calendar> calendarProvider,
            Provider<TextComparer> textComparerProvider,
            Provider<ApiConfigManager> apiConfigProvider,
            Provider<String> userIdProvider,
            Provider<FileNodeMapper> fileNodeMapperProvider,
            Provider<ContentOwnerSelection> contentOwnerSelectionProvider) {
        this.loggerProvider = loggerProvider;
        this.contentResolverProvider = contentResolverProvider;
        this.utilProvider = utilProvider;
        this.repositoryAttributesUrisProvider = repositoryAttributesUrisProvider;
        this.vaultUrisProvider = vaultUrisProvider;
        this.calendarProvider = calendarProvider;
        this.textComparerProvider = textComparerProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.userIdProvider = userIdProvider;
        this.fileNodeMapperProvider = fileNodeMapperProvider;
        this.contentOwnerSelectionProvider = contentOwnerSelectionProvider;
    }

    /**
     * Each call resolves the ten providers again, so whether two caches share a logger, resolver
     * or mapper depends on how each binding is scoped.
     */
    @Override public Object get() {
        return new VaultCache(loggerProvider.get(),
                contentResolverProvider.get(),
                utilProvider.get(),
                repositoryAttributesUrisProvider.get(),
                vaultUrisProvider.get(),
                calendarProvider,
                textComparerProvider.get(),
                apiConfigProvider.get(), userIdProvider.get(),
                fileNodeMapperProvider.get(),
                contentOwnerSelectionProvider.get());
    }
}
