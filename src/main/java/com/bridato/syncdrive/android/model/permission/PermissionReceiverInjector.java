package com.bridato.syncdrive.android.model.permission;

/**
 * Field setter for the permission notification receiver, whose logger is package-private.
 */
public final class PermissionReceiverInjector {

    public static void injectPermissionNotificationCancelledReceiverLogger(PermissionNotificationCancelledReceiver instance, com.minonia.android.logging.Logger logger) {
        instance.logger = logger;
    }
}
