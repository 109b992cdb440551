/*
 * Dagger factory that builds NabSyncServiceHandlerFactoryImpl from four providers. The logger,
 * session and SellaLio are resolved in get, but the NabApi provider is passed on unresolved. As a
 * result, a handler asks for a NabApi only when an account summary call actually runs on its
 * worker thread.
 */
package sync.nab.service;

import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.service.NabSession;

import app.vox.api.NabApi;

public final class NabSyncHandlerFactoryProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<NabSession> sessionProvider;
    /**
     * Kept as a Provider because get hands it on without calling it.
     */
    private final javax.inject.Provider<NabApi> nabApiProvider;
    private final javax.inject.Provider<SellaLio> sellaLioProvider;

    public NabSyncHandlerFactoryProvider(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<NabSession> sessionProvider,
            javax.inject.Provider<NabApi> nabApiProvider, javax.inject.Provider<SellaLio> sellaLioProvider) {
        this.loggerProvider = loggerProvider;
        this.sessionProvider = sessionProvider;
        this.nabApiProvider = nabApiProvider;
        this.sellaLioProvider = sellaLioProvider;
    }

    @Override
    public Object get() {
        // Returns a new factory on every call, bound to the logger, session and SellaLio fetched now.
        return new NabSyncServiceHandlerFactoryImpl(loggerProvider.get(), sessionProvider.get(), nabApiProvider, sellaLioProvider.get());
    }
}
