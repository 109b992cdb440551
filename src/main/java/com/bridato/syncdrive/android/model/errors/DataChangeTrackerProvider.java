/*
 * Dagger factory that builds a new DataChangeTracker on each get call, passing it the
 * PreferencesStore from the store provider, and returns it as Object.
 */
package com.bridato.syncdrive.android.model.errors;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;

public final class DataChangeTrackerProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<PreferencesStore> storeProvider;

    public DataChangeTrackerProvider(javax.inject.Provider<PreferencesStore> storeProvider) {
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        return new DataChangeTracker(storeProvider.get());
    }
}
