/*
 * Dagger factory that returns a new WLSncConfigFetcher on each get(), built from an
 * SncConfigRequest and a Logger resolved from their providers at call time.
 */
package com.minonia.android.sncconfig;

import com.minonia.android.logging.Logger;
import com.minonia.android.snc.SncConfigRequest;

public final class SncRequestHandlerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<SncConfigRequest> sncConfigRequestProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public SncRequestHandlerFactory(javax.inject.Provider<SncConfigRequest> sncConfigRequestProvider,
                                    javax.inject.Provider<Logger> loggerProvider) {
        this.sncConfigRequestProvider = sncConfigRequestProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // The request is resolved before the logger, and both go to the constructor in that same
        // order.
        SncConfigRequest sncConfigRequest = sncConfigRequestProvider.get();
        Logger logger = loggerProvider.get();
        return new WLSncConfigFetcher(sncConfigRequest, logger);
    }
}
