/*
 * Dagger factory that builds a new MediaSelector on every get(), resolving its
 * DescriptionItemLoader from the provider at that moment rather than when the factory is
 * constructed.
 */
package com.bridato.syncdrive.android.model.flashbacks;

import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MediaSelectorFactory implements Factory {
    private final Provider<DescriptionItemLoader> descriptionRepositoryProvider;

    public MediaSelectorFactory(Provider<DescriptionItemLoader> descriptionRepositoryProvider) {
        this.descriptionRepositoryProvider = descriptionRepositoryProvider;
    }

    @Override
    public Object get() {
        return new MediaSelector(
                descriptionRepositoryProvider.get());
    }
}
