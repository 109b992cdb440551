package com.bridato.syncdrive.android.model.actions;

import com.minonia.android.logging.Logger;

import e.a;

public final class UploadReceiverInjector implements a<UploadFileAction.UploadBroadcastReceiver> {
    /**
     * Sets the field directly, so a null instance throws NullPointerException.
     */
    public static void injectLogger(UploadFileAction.UploadBroadcastReceiver instance, Logger logger) {
        instance.logger = logger;
    }
}
