package com.bridato.syncdrive.android.ui.gui.familyshare;

import app.options.Options;
import com.bridato.syncdrive.android.ui.util.EmptyHolder;

/**
 * Each get() builds a new CopyToCloudDialog from the current values of both providers, passed in
 * constructor order.
 */
public final class FamilyShareFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Options> optionsProvider;
    private final javax.inject.Provider<EmptyHolder> emptyHolderProvider;

    public FamilyShareFactory(javax.inject.Provider<Options> optionsProvider, javax.inject.Provider<EmptyHolder> emptyHolderProvider) {
        this.optionsProvider = optionsProvider;
        this.emptyHolderProvider = emptyHolderProvider;
    }

    @Override
    public Object get() {
        return new CopyToCloudDialog(this.optionsProvider.get(), this.emptyHolderProvider.get());
    }
}
