package com.bridato.syncdrive.android.ui.gui.familyshare;

import app.options.Options;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.ui.util.EmptyHolder;

/**
 * Builds the model with its no-argument constructor, then assigns fields directly: intentFactory
 * gets the Options, dialogHelper the EmptyHolder, selectionManager the PreferencesStore.
 */
public final class FamilyShareModelFactory implements e.b.d_2 {
    private final f.a.a<Options> sessionStoreProvider;
    private final f.a.a<EmptyHolder> utilsProvider;
    private final f.a.a<PreferencesStore> appSettingsProvider;

    public FamilyShareModelFactory(f.a.a<Options> provider, f.a.a<EmptyHolder> provider2, f.a.a<PreferencesStore> provider3) {
        this.sessionStoreProvider = provider;
        this.utilsProvider = provider2;
        this.appSettingsProvider = provider3;
    }

    @Override
    public Object get() {
        FamilyShareModel model = new FamilyShareModel();
        model.intentFactory = this.sessionStoreProvider.get();
        model.dialogHelper = this.utilsProvider.get();
        model.selectionManager = this.appSettingsProvider.get();
        return model;
    }
}
