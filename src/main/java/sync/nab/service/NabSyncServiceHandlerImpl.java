package sync.nab.service;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.minonia.android.logging.Logger;

import java.util.Map;

/**
 * Handler that only logs. It always reports no ongoing tasks and zero contacts not backed up.
 */
public class NabSyncServiceHandlerImpl implements NabSyncServiceHandler {

    private final Logger logger;
    private final NabCallback callback;

    public NabSyncServiceHandlerImpl(Logger logger) {
        this.logger = logger;
        callback = null;
    }

    @Override
    public boolean checkForOnGoingTasks() {
        logger.debug("g", "checkForOnGoingTasks()");
        return false;
    }

    @Override
    public int getContactsNotBackedUpCount() {
        logger.debug("g", "getContactsNotBackedUpCount()");
        return 0;
    }

    @Override
    public void makeServiceCall(int method, Map<String, Object> methodMap) {
        logger.debug("g", "makeServiceCall(%d, %s)", method, methodMap);
        // Without a callback (one-arg constructor) nothing is reported. With one, only method 26
        // gets onNabCallSuccess; other methods get no response.
        if (callback != null) {
            if (method == 26) {
                callback.onNabCallSuccess(method, methodMap);
            }
        }
    }

    public NabSyncServiceHandlerImpl(Logger logger, NabCallback callback) {
        this.logger = logger;
        this.callback = callback;
    }

    @Override
    public void setCallBack(int method, Map<String, Object> data) {
        logger.debug("g", "setCallBack(%d, %s)", method, data);
    }

    @Override
    public void unBindService() {
        logger.debug("g", "unBindService()");
    }
}
