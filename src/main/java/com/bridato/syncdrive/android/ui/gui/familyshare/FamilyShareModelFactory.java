package com.bridato.syncdrive.android.ui.gui.familyshare;

import app.options.Options;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.ui.util.EmptyHolder;

/**
 * Builds the model with its no-argument constructor, then assigns fields directly: intentFactory
 * gets the Options, dialogHelper the EmptyHolder, selectionManager the PreferencesStore.
 */
public final class FamilyShareModelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Options> sessionStoreProvider;
    private final javax.inject.Provider<EmptyHolder> utilsProvider;
    private final javax.inject.Provider<PreferencesStore> appSettingsProvider;

    public FamilyShareModelFactory(javax.inject.Provider<Options> sessionStoreProvider, javax.inject.Provider<EmptyHolder> utilsProvider, javax.inject.Provider<PreferencesStore> appSettingsProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
        this.utilsProvider = utilsProvider;
        this.appSettingsProvider = appSettingsProvider;
    }

    @Override
    public Object get() {
        FamilyShareConfirmationHelper model = new FamilyShareConfirmationHelper();
        model.intentFactory = this.sessionStoreProvider.get();
        model.dialogHelper = this.utilsProvider.get();
        model.selectionManager = this.appSettingsProvider.get();
        return model;
    }
}
