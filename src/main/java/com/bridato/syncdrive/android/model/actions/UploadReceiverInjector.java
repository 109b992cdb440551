/*
 * Dagger members injector that sets the logger field of an UploadBroadcastReceiver. injectMembers
 * takes a value from the provider on each call and delegates to the static injectLogger, which can
 * also be called directly.
 */
package com.bridato.syncdrive.android.model.actions;

import com.minonia.android.logging.Logger;

import dagger.MembersInjector;

public final class UploadReceiverInjector implements MembersInjector<UploadFileAction.UploadBroadcastReceiver> {
    private final javax.inject.Provider<Logger> loggerProvider;

    public UploadReceiverInjector(javax.inject.Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public void injectMembers(UploadFileAction.UploadBroadcastReceiver instance) {
        injectLogger(instance, loggerProvider.get());
    }

    public static void injectLogger(UploadFileAction.UploadBroadcastReceiver instance, Logger logger) {
        instance.logger = logger;
    }
}
