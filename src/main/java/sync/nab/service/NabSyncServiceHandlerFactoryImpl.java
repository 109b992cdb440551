/*
 * Creates NabSyncServiceHandlerImpl instances. Every handler shares the logger, session, NabApi
 * provider and SellaLio given to this factory, and handlers differ only in their callback. Each
 * create call returns a new handler. All handler fields are final, so a handler keeps no state
 * beyond these shared references and its callback.
 */
package sync.nab.service;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.service.NabSession;

import app.vox.api.NabApi;

import javax.inject.Provider;

public class NabSyncServiceHandlerFactoryImpl implements NabSyncServiceHandlerFactory {

    private final Logger logger;
    private final NabSession session;
    private final Provider<NabApi> nabApi;
    private final SellaLio sellaLio;

    public NabSyncServiceHandlerFactoryImpl(Logger logger, NabSession session, Provider<NabApi> nabApi, SellaLio sellaLio) {
        this.logger = logger;
        this.session = session;
        this.nabApi = nabApi;
        this.sellaLio = sellaLio;
    }

    /**
     * Handlers from this overload report their results to the callback. The no-arg overload
     * yields a handler that runs the calls but never calls back.
     */
    @Override
    public NabSyncServiceHandler create(NabCallback callback) {
        return new NabSyncServiceHandlerImpl(logger, callback, session, nabApi, sellaLio);
    }

    @Override
    public NabSyncServiceHandler create() {
        // Goes through the handler constructor that delegates with a null callback.
        return new NabSyncServiceHandlerImpl(logger, session, nabApi, sellaLio);
    }
}
