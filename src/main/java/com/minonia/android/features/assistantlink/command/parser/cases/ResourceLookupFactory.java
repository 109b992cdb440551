/*
 * Creates a new SearchCommandCase from the injected Resources each time get() is called, resolving
 * Resources at that moment.
 */
package com.minonia.android.features.assistantlink.command.parser.cases;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourceLookupFactory implements Factory {
    private final Provider<Resources> resourcesProvider;

    public ResourceLookupFactory(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        return new SearchCommandCase(this.resourcesProvider.get());
    }
}
