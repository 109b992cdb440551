package sync.nab.service;

import com.minonia.android.logging.Logger;

public final class NabSyncHandlerFactoryProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;

    public NabSyncHandlerFactoryProvider(javax.inject.Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // Returns a new factory on every call, bound to the logger fetched now.
        Logger logger = loggerProvider.get();
        return new NabSyncServiceHandlerFactoryImpl(logger);
    }
}
