/*
 * Builds a new PreferencesContentOwnerSelection on each get() call, wrapping the PreferencesStore
 * fetched from the provider at that moment. The constructor only stores the provider, so no store
 * lookup happens until get() runs.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.familyshare;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FamilyShareHelperFactory implements Factory {

    private final Provider<PreferencesStore> preferencesStoreProvider;

    public FamilyShareHelperFactory(Provider<PreferencesStore> preferencesStoreProvider){
        this.preferencesStoreProvider = preferencesStoreProvider;
    }

    @Override
    public Object get() {
        PreferencesStore store = preferencesStoreProvider.get();
        return new PreferencesContentOwnerSelection(store);
    }
}
