/*
 * Dagger factory that builds a PictureDescriptionRetriever from six providers. The constructor
 * only stores the providers and resolves none of them. Each get() call asks every provider for an
 * instance and passes all six to a new retriever, so every call returns a new retriever object.
 * Whether the dependencies inside are shared between calls depends on how each provider is scoped,
 * not on this factory.
 */
package com.bridato.syncdrive.android.search;

import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultCache;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.dispatchers.DispatcherProvider;

import dagger.internal.Factory;

/**
 * A factory to instantiate and inject a {@link PictureDescriptionRetriever}.
 */
public final class PictureDescriptionRetrieverFactory implements Factory {
    /**
     * Providers are held instead of instances so that resolution waits until get(); they are read
     * in the same order as the retriever constructor's parameters.
     */
    private final javax.inject.Provider<MediaFileQuery> mediaFileQueryProvider;
    private final javax.inject.Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider;
    private final javax.inject.Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;
    private final javax.inject.Provider<VaultCache> vaultCacheProvider;
    private final javax.inject.Provider<LocalFileDao> localFileDaoProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatchersProvider;

    /**
     * A constructor, injecting all required parameters.
     */
    public PictureDescriptionRetrieverFactory(javax.inject.Provider<MediaFileQuery> mediaFileQueryProvider,
                                               javax.inject.Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider,
                                               javax.inject.Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
                                               javax.inject.Provider<VaultCache> vaultCacheProvider,
                                               javax.inject.Provider<LocalFileDao> localFileDaoProvider,
                                               javax.inject.Provider<DispatcherProvider> dispatchersProvider) {
        // No null checks are made, so a null provider only fails later, with a
        // NullPointerException inside get().
        this.mediaFileQueryProvider = mediaFileQueryProvider;
        this.vaultDatabaseHelperProvider = vaultDatabaseHelperProvider;
        this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
        this.vaultCacheProvider = vaultCacheProvider;
        this.localFileDaoProvider = localFileDaoProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override
    public Object get() {
        // The raw Object return type comes from the untyped Factory interface, so callers must
        // cast the result to PictureDescriptionRetriever; any exception thrown by a provider
        // propagates out of this call.
        return new PictureDescriptionRetriever(mediaFileQueryProvider.get(),
                                               vaultDatabaseHelperProvider.get(),
                                               remoteDescriptionFactoryProvider.get(),
                                               vaultCacheProvider.get(),
                                               localFileDaoProvider.get(),
                                               dispatchersProvider.get());
    }
}
