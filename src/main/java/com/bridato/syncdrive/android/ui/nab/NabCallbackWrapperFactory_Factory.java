/*
 * Dagger factory for NabCallbackWrapperFactory. get passes the two providers themselves, not their
 * values, so no Handler or LooperUtils is resolved until create is called on the factory it
 * produces.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.os.Handler;

import app.platform.tools.android.compat.LooperUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NabCallbackWrapperFactory_Factory implements Factory<NabCallbackWrapperFactory> {
    private final Provider<Handler> handlerProvider;
    private final Provider<LooperUtils> looperUtilsProvider;

    public NabCallbackWrapperFactory_Factory(Provider<Handler> handlerProvider, Provider<LooperUtils> looperUtilsProvider) {
        this.handlerProvider = handlerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
    }

    public static NabCallbackWrapperFactory_Factory create(Provider<Handler> handlerProvider, Provider<LooperUtils> looperUtilsProvider) {
        return new NabCallbackWrapperFactory_Factory(handlerProvider, looperUtilsProvider);
    }

    /**
     * Each call returns a new NabCallbackWrapperFactory over the same two providers.
     */
    public static NabCallbackWrapperFactory newInstance(Provider<Handler> handlerProvider, Provider<LooperUtils> looperUtilsProvider) {
        return new NabCallbackWrapperFactory(handlerProvider, looperUtilsProvider);
    }

    public NabCallbackWrapperFactory get() {
        return newInstance(this.handlerProvider, this.looperUtilsProvider);
    }
}
