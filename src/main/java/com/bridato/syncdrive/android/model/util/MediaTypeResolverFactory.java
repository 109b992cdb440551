/*
 * Dagger factory that returns a new MediaTypeResolver on each get(), built around whatever
 * MimeTypeHelper its provider supplies at that call.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;

public final class MediaTypeResolverFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<MimeTypeHelper> resolverProvider;

    public MediaTypeResolverFactory(javax.inject.Provider<MimeTypeHelper> resolverProvider) {
        this.resolverProvider = resolverProvider;
    }

    @Override
    public Object get() {
        return new MediaTypeResolver(this.resolverProvider.get());
    }
}
