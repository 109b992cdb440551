/*
 * Dagger factory that builds a new DateRangeManager on every get(), backed by the PreferencesStore
 * resolved from the provider given to the constructor.
 */
package com.minonia.android.date.range;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FavoritesItemProvider implements Factory<DateRangeManager> {
    private final Provider<PreferencesStore> preferencesStoreProvider;

    public FavoritesItemProvider(Provider<PreferencesStore> provider) {
        this.preferencesStoreProvider = provider;
    }

    @Override
    public DateRangeManager get(){
        return new DateRangeManager(preferencesStoreProvider.get());
    }
}
