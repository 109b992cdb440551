package com.bridato.syncdrive.android.model.actions;

import com.minonia.android.logging.Logger;

import dagger.MembersInjector;

public final class UploadReceiverInjector implements MembersInjector<UploadFileAction.UploadBroadcastReceiver> {
    /**
     * Sets the field directly, so a null instance throws NullPointerException.
     */
    public static void injectLogger(UploadFileAction.UploadBroadcastReceiver instance, Logger logger) {
        instance.logger = logger;
    }
}
