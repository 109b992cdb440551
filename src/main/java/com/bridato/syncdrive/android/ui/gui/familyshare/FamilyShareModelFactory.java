/*
 * Dagger factory that hands out a new FamilyShareConfirmationHelper on every get(). Each call
 * draws one value from each of its three providers, and nothing is cached between calls.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare;

import app.options.Options;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.ui.util.EmptyHolder;

/**
 * Builds the model with its no-argument constructor, then assigns fields directly: options
 * gets the Options, emptyHolder the EmptyHolder, preferencesStore the PreferencesStore.
 */
public final class FamilyShareModelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Options> optionsProvider;
    private final javax.inject.Provider<EmptyHolder> emptyHolderProvider;
    /**
     * Despite its name, this provider's value goes into the helper's preferencesStore field.
     */
    private final javax.inject.Provider<PreferencesStore> appSettingsProvider;

    public FamilyShareModelFactory(javax.inject.Provider<Options> optionsProvider, javax.inject.Provider<EmptyHolder> emptyHolderProvider, javax.inject.Provider<PreferencesStore> appSettingsProvider) {
        this.optionsProvider = optionsProvider;
        this.emptyHolderProvider = emptyHolderProvider;
        this.appSettingsProvider = appSettingsProvider;
    }

    /**
     * Returns Object because the raw Factory interface is implemented, so callers cast the result.
     */
    @Override
    public Object get() {
        // Fields are assigned after construction, so the helper's constructor cannot rely on any
        // of them.
        FamilyShareConfirmationHelper model = new FamilyShareConfirmationHelper();
        model.options = this.optionsProvider.get();
        model.emptyHolder = this.emptyHolderProvider.get();
        model.preferencesStore = this.appSettingsProvider.get();
        return model;
    }
}
