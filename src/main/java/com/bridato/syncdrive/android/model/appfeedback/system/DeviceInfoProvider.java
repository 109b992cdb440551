/*
 * Dagger factory that builds a fresh DeviceInfo from the injected Context each time get() is
 * called.
 */
package com.bridato.syncdrive.android.model.appfeedback.system;

import android.content.Context;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

public final class DeviceInfoProvider implements Factory {

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    public DeviceInfoProvider(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // The Context is fetched here rather than in the constructor, so each instance gets
        // whatever the provider returns at call time.
        Context context = contextProvider.get();
        return new DeviceInfo(context);
    }

}
