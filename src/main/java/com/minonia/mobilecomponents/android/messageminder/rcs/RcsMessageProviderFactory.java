/*
 * Dagger factory for RcsMessageProvider: it holds one provider per constructor dependency and, on
 * each get() call, draws a value from twelve of them and builds a new store. The providers are
 * fixed at construction, while the objects they hand out are whatever their bindings give on each
 * call, so calling get() twice yields two separate stores that may or may not share dependencies.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;

import app.bundle.BundleItem;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileStreamProvider;
import com.bridato.syncdrive.android.model.util.MimeTypeResolver;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdProvider;

public final class RcsMessageProviderFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;
    /**
     * Supplies the resolver the built store runs its message queries, inserts and updates against.
     */
    private final javax.inject.Provider<ContentResolver> contentResolverProvider;
    private final javax.inject.Provider<BundleItem> bundleItemProvider;
    private final javax.inject.Provider<ContentValues> contentValuesProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    /**
     * Supplies the address-based thread lookup the store falls back on when a group chat thread
     * cannot be resolved.
     */
    private final javax.inject.Provider<ThreadIdProvider> threadIdResolverProvider;
    /**
     * Supplies the checker whose device list gates formatMessage in the built store.
     */
    private final javax.inject.Provider<RcsSupportChecker> rcsSettingsProvider;
    private final javax.inject.Provider<DataStorage> dataStorageProvider;
    private final javax.inject.Provider<FileStreamProvider> attachmentHelperProvider;
    /**
     * Supplies the subtype-to-store map the built store exposes through getEquivalence.
     */
    private final javax.inject.Provider<Equivalences> equivalencesProvider;
    /**
     * Supplies the lookup the store uses to find an existing record and to decide attachment
     * uploads and downloads.
     */
    private final javax.inject.Provider<RcsMessageStateStore> messageLookupProvider;
    private final javax.inject.Provider<MimeTypeResolver> mimeTypeResolverProvider;
    /**
     * Supplies the thread manager that finds or creates group chat threads and reports their type.
     */
    private final javax.inject.Provider<RcsThreadManager> threadResolverProvider;

    public RcsMessageProviderFactory(javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<ContentResolver> contentResolverProvider,
            javax.inject.Provider<BundleItem> bundleItemProvider,
            javax.inject.Provider<ContentValues> contentValuesProvider,
            javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider,
            javax.inject.Provider<ThreadIdProvider> threadIdResolverProvider,
            javax.inject.Provider<RcsSupportChecker> rcsSettingsProvider,
            javax.inject.Provider<DataStorage> dataStorageProvider, javax.inject.Provider<FileStreamProvider> attachmentHelperProvider,
            javax.inject.Provider<Equivalences> equivalencesProvider,
            javax.inject.Provider<RcsMessageStateStore> messageLookupProvider,
            javax.inject.Provider<MimeTypeResolver> mimeTypeResolverProvider,
            javax.inject.Provider<RcsThreadManager> threadResolverProvider) {
        this.loggerProvider = loggerProvider;
        this.contentResolverProvider = contentResolverProvider;
        this.bundleItemProvider = bundleItemProvider;
        this.contentValuesProvider = contentValuesProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.threadIdResolverProvider = threadIdResolverProvider;
        this.rcsSettingsProvider = rcsSettingsProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.attachmentHelperProvider = attachmentHelperProvider;
        this.equivalencesProvider = equivalencesProvider;
        this.messageLookupProvider = messageLookupProvider;
        this.mimeTypeResolverProvider = mimeTypeResolverProvider;
        this.threadResolverProvider = threadResolverProvider;
    }

    @Override
    public Object get() {
        // Each dependency is drawn at this point, so whether instances are shared between stores
        // is decided by the bindings behind the providers, not by this factory.
        Logger logger = this.loggerProvider.get();
        ContentResolver contentResolver = this.contentResolverProvider.get();
        BundleItem bundleItem = this.bundleItemProvider.get();
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        ThreadIdProvider threadIdResolver = this.threadIdResolverProvider.get();
        RcsSupportChecker rcsSettings = this.rcsSettingsProvider.get();
        // The content values argument is this factory's provider field itself, not a value taken
        // from it.
        DataStorage dataStorage = this.dataStorageProvider.get();
        FileStreamProvider attachmentHelper = this.attachmentHelperProvider.get();
        Equivalences equivalences = this.equivalencesProvider.get();
        RcsMessageStateStore messageLookup = this.messageLookupProvider.get();
        MimeTypeResolver mimeTypeResolver = this.mimeTypeResolverProvider.get();
        RcsThreadManager threadResolver = this.threadResolverProvider.get();
        // The Equivalences map arrives already filled by its own factory, with its IM and FT
        // stores in place.
        return new RcsMessageProvider(logger, contentResolver, bundleItem, this.contentValuesProvider, apiConfigManager,
                threadIdResolver, rcsSettings, dataStorage,
                attachmentHelper, equivalences, messageLookup, mimeTypeResolver,
                threadResolver);
    }
}
