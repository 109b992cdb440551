/*
 * Creates a new CastCommandCase from the injected Resources each time get() is called. It is the
 * cast counterpart of ResourceLookupFactory.
 */
package com.minonia.android.features.assistantlink.command.parser.cases;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourceProviderFactory implements Factory {
    private final Provider<Resources> resourcesProvider;

    public ResourceProviderFactory(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        return new CastCommandCase(this.resourcesProvider.get());
    }
}
