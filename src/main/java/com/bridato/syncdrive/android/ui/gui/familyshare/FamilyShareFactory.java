package com.bridato.syncdrive.android.ui.gui.familyshare;

import app.options.Options;
import com.bridato.syncdrive.android.ui.util.EmptyHolder;

/**
 * Each get() builds a new CopyToCloudDialog from the current values of both providers, passed in
 * constructor order.
 */
public final class FamilyShareFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Options> sessionStoreProvider;
    private final javax.inject.Provider<EmptyHolder> utilsProvider;

    public FamilyShareFactory(javax.inject.Provider<Options> sessionStoreProvider, javax.inject.Provider<EmptyHolder> utilsProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public Object get() {
        return new CopyToCloudDialog(this.sessionStoreProvider.get(), this.utilsProvider.get());
    }
}
