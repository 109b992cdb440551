/*
 * Dagger factory that wraps the store from the injected provider in a new EventParameters on every
 * get call, so instances are never reused.
 */
package com.bridato.syncdrive.android.model.appfeedback.param;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventParametersFactory implements Factory<EventParameters> {

    private final Provider<SharedPrefsParamsStore> provider;

    public EventParametersFactory(Provider<SharedPrefsParamsStore> provider) {
        this.provider = provider;
    }


    @Override
    public EventParameters get() {
        return new EventParameters(this.provider.get());
    }

}
