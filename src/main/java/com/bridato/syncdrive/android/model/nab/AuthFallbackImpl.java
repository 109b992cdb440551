/*
 * Handles the authentication fallback by cancelling the network manager's queued and running
 * calls; no value is produced.
 */
package com.bridato.syncdrive.android.model.nab;

import com.bridato.syncdrive.android.model.datalayer.api.common.holder.ValueHolder;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;

public class AuthFallbackImpl implements AuthFallback {
    private static final String LOG_TAG = "AuthFallbackImpl";
    private final Logger log;
    private final NetworkManager networkManager;

    public AuthFallbackImpl(NetworkManager networkManager, Logger logger) {
        this.networkManager = networkManager;
        this.log = logger;
    }

    @Override
    public ValueHolder doAuthFallback() {
        this.log.debug(LOG_TAG, "cancelling network calls which are in queued and running");
        this.networkManager.cancelQueuedCalls();
        // Always returns null, so callers must treat a missing ValueHolder as the normal outcome.
        // The IOException allowed by the interface is never thrown here.
        return null;
    }
}
