/*
 * Dagger factory that builds a new FileDateResolver on each get(). The Mpeg4DateHelper provider is
 * handed over unresolved, so that helper is fetched per lookup, while the MediaStoreDateHelper is
 * resolved once, when the resolver is built.
 */
package com.bridato.syncdrive.android.model.mediadate;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FileDateResolverFactory implements Factory {
    private final Provider<Mpeg4DateHelper> mpeg4HelperProvider;
    private final Provider<MediaStoreDateHelper> mediaStoreHelperProvider;

    public FileDateResolverFactory(Provider<Mpeg4DateHelper> mpeg4HelperProvider,
                                   Provider<MediaStoreDateHelper> mediaStoreHelperProvider) {
        this.mpeg4HelperProvider = mpeg4HelperProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    }

    @Override
    public Object get() {
        return new FileDateResolver(this.mpeg4HelperProvider, this.mediaStoreHelperProvider.get());
    }
}
