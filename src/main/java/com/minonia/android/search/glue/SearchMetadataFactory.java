/*
 * Creates a new SearchNavigator on each get(), resolving its IntentFactory from the stored
 * provider at call time.
 */
package com.minonia.android.search.glue;

import com.bridato.syncdrive.android.model.intent.IntentFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchMetadataFactory implements Factory<SearchNavigator> {
    private final Provider<IntentFactory> intentFactoryProvider;

    public SearchMetadataFactory(Provider<IntentFactory> intentFactoryVar) {
        this.intentFactoryProvider = intentFactoryVar;
    }

    @Override
    public SearchNavigator get() {
        return new SearchNavigator(this.intentFactoryProvider.get());
    }
}
