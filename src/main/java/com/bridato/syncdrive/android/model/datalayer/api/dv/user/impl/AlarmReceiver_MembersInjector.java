/*
 * Assigns the injected Logger to the receiver's log field and the UploadQueue to its uploadQueue
 * field, one static setter per field.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.minonia.android.logging.Logger;

public final class AlarmReceiver_MembersInjector {
    public static void injectSettings(ServiceUnavailableHandler.AlarmReceiver instance, Logger logger) {
        instance.log = logger;
    }

    public static void injectUploadQueue(ServiceUnavailableHandler.AlarmReceiver instance, UploadQueue uploadQueue) {
        instance.uploadQueue = uploadQueue;
    }
}
