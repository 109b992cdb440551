package com.bridato.syncdrive.android.model.configuration.storage;

import com.minonia.android.logging.Logger;

/**
 * Field setter for the microSD card receiver, whose logger is package-private.
 */
public final class MicroSDCardReceiverInjector {

    public static void injectLogger(final HandsetStorageOther.MicroSDCardBroadcastReceiver receiver, final Logger logger) {
        receiver.logger = logger;
    }
}
