/*
 * Static setters that place injected objects into fields of SyncAdapterIntentService and
 * SyncService instances; each assigns one field and returns, with no checks. They must run after
 * the instance exists and before it reads those fields.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

public final class SyncAdapterIntentServiceMembersInjector {

    /**
     * The same Logger type goes to either service; this setter and the next differ only in their
     * target class.
     */
    public static void injectSyncAdapterSettings(SyncAdapterIntentService instance,
            Logger logger) {
        instance.logger = logger;
    }

    public static void injectSyncServiceSettings(SyncService instance,
            Logger logger) {
        instance.logger = logger;
    }

    public static void injectSyncServiceHelper(SyncService instance,
            VaultSyncAdapter syncAdapterHelper) {
        instance.syncAdapter = syncAdapterHelper;
    }

    public static void injectSyncAdapterHelper(SyncAdapterIntentService instance,
            SyncAdapterHelper syncAdapterHelper) {
        instance.syncAdapterHelper = syncAdapterHelper;
    }

    /**
     * Sets the service's notificationController field; nothing else is stored.
     */
    public static void injectSyncAdapterRegistry(SyncAdapterIntentService instance,
            NotificationController notificationController) {
        instance.notificationController = notificationController;
    }

    public static void injectServiceHelper(SyncAdapterIntentService instance,
            ServiceHelper serviceHelper) {
        instance.serviceHelper = serviceHelper;
    }
}
