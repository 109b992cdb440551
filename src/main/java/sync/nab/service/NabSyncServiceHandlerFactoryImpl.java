package sync.nab.service;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.minonia.android.logging.Logger;

public class NabSyncServiceHandlerFactoryImpl implements NabSyncServiceHandlerFactory {

    private final Logger logger;

    public NabSyncServiceHandlerFactoryImpl(Logger logger) {
        this.logger = logger;
    }

    /**
     * Handlers from this overload can report success for method 26. The no-arg overload yields a
     * handler that never calls back.
     */
    @Override
    public NabSyncServiceHandler create(NabCallback callback) {
        return new NabSyncServiceHandlerImpl(logger, callback);
    }

    @Override
    public NabSyncServiceHandler create() {
        return new NabSyncServiceHandlerImpl(logger);
    }
}
