/*
 * Exposes the PreferencesContentOwnerSelection from its provider as a binding. The object is
 * returned unchanged, so its lifetime follows that provider.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.PreferencesContentOwnerSelection;

public final class FamilyShareFactory implements dagger.internal.Factory {
    private final DiModule module;
    /**
     * Holds the only dependency; the module field serves solely as the non-null gate in get().
     */
    private final javax.inject.Provider<PreferencesContentOwnerSelection> preferencesContentOwnerSelectionProvider;

    public FamilyShareFactory(DiModule module, javax.inject.Provider<PreferencesContentOwnerSelection> preferencesContentOwnerSelectionProvider) {
        this.module = module;
        this.preferencesContentOwnerSelectionProvider = preferencesContentOwnerSelectionProvider;
    }

    @Override
    public Object get() {
        // Resolved first, before the module test, so this provider runs on every call.
        PreferencesContentOwnerSelection preferencesContentOwnerSelection = this.preferencesContentOwnerSelectionProvider.get();
        if (this.module != null) {
            dagger.internal.Preconditions.checkNotNull(preferencesContentOwnerSelection, "Cannot return null from a non-@Nullable @Provides method");
            return preferencesContentOwnerSelection;
        }
        // With a null module no value is returned; throw null raises a NullPointerException.
        throw null;
    }
}
