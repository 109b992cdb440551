/*
 * Dagger factory supplying FamilyShareErrorDialogUtil, the same type FamilySharePickerFactory
 * receives through a provider. Nothing is cached, so each caller gets its own instance.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare;

import com.minonia.android.features.familyshare.FamilyShareAnalytics;
import com.minonia.android.logging.Logger;
import com.bridato.syncdrive.android.ui.util.EmptyHolder;

/**
 * Each get() builds a new FamilyShareErrorDialogUtil. The three provider values are passed positionally,
 * so their order must match that constructor.
 */
public final class FamilyShareSettingsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<EmptyHolder> emptyHolderProvider;
    private final javax.inject.Provider<FamilyShareAnalytics> familyShareAnalyticsProvider;

    /**
     * Stores the providers only. Logger, holder and analytics are resolved later, inside get().
     */
    public FamilyShareSettingsFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<EmptyHolder> emptyHolderProvider, javax.inject.Provider<FamilyShareAnalytics> familyShareAnalyticsProvider) {
        this.loggerProvider = loggerProvider;
        this.emptyHolderProvider = emptyHolderProvider;
        this.familyShareAnalyticsProvider = familyShareAnalyticsProvider;
    }

    /**
     * Raw Object return from the untyped Factory interface, so callers cast.
     */
    @Override
    public Object get() {
        return new FamilyShareErrorDialogUtil(this.loggerProvider.get(), this.emptyHolderProvider.get(), this.familyShareAnalyticsProvider.get());
    }
}
