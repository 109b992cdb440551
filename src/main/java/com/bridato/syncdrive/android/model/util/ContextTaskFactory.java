/*
 * Dagger factory whose get() resolves the Context, Logger and SncConverter providers and returns a
 * new ConverterUtil built from them. A new instance is returned on every call. The result is typed
 * as Object, as the raw Factory interface requires.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.logging.Logger;

import app.config.convert.SncConverter;

public final class ContextTaskFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<SncConverter> configProvider;

    public ContextTaskFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<SncConverter> configProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        final Context context = contextProvider.get();
        final Logger logger = loggerProvider.get();
        final SncConverter config = configProvider.get();
        // Arguments go in context, logger, config order, matching the ConverterUtil constructor as
        // called here.
        return new ConverterUtil(context, logger, config);
    }


}
