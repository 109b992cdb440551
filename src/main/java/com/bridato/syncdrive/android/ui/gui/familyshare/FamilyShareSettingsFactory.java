package com.bridato.syncdrive.android.ui.gui.familyshare;

import com.minonia.android.features.familyshare.FamilyShareAnalytics;
import com.minonia.android.logging.Logger;
import com.bridato.syncdrive.android.ui.util.EmptyHolder;

/**
 * Each get() builds a new FamilyShareErrorDialogUtil. The three provider values are passed positionally,
 * so their order must match that constructor.
 */
public final class FamilyShareSettingsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> settingsProvider;
    private final javax.inject.Provider<EmptyHolder> utilsProvider;
    private final javax.inject.Provider<FamilyShareAnalytics> featureProvider;

    public FamilyShareSettingsFactory(javax.inject.Provider<Logger> settingsProvider, javax.inject.Provider<EmptyHolder> utilsProvider, javax.inject.Provider<FamilyShareAnalytics> featureProvider) {
        this.settingsProvider = settingsProvider;
        this.utilsProvider = utilsProvider;
        this.featureProvider = featureProvider;
    }

    @Override
    public Object get() {
        return new FamilyShareErrorDialogUtil(this.settingsProvider.get(), this.utilsProvider.get(), this.featureProvider.get());
    }
}
