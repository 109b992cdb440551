package com.bridato.syncdrive.android.ui.gui.fragments.homemenu;

import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that creates a new NabStore on every get(), taking the current JsonStore and
 * SellaLio from their providers.
 */
public final class NabStoreFactory_Factory implements Factory {

    private final Provider<JsonStore> jsonStoreProvider;

    private final Provider<SellaLio> sellaLioProvider;

    public NabStoreFactory_Factory(Provider<JsonStore> jsonStoreProvider, Provider<SellaLio> sellaLioProvider) {
        this.jsonStoreProvider = jsonStoreProvider;
        this.sellaLioProvider = sellaLioProvider;
    }

    @Override
    public Object get() {
        return new NabStore(jsonStoreProvider.get(), sellaLioProvider.get());
    }
}
