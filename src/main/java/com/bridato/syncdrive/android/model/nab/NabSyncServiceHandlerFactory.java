package com.bridato.syncdrive.android.model.nab;

import com.bridato.syncdrive.android.model.nab.callback.NabCallback;

/**
 * Creates NAB sync service handlers, with or without a callback for the outcome of their calls.
 */
public interface NabSyncServiceHandlerFactory {

    NabSyncServiceHandler create(NabCallback callback);

    NabSyncServiceHandler create();
}
