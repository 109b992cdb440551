/*
 * Bridges a configuration download to authentication: once the observed config request reports an
 * update, it replaces any AuthTask on the endpoint with a new one built from the stored callback
 * and flags, starts it, and unregisters itself. One handler is created and registered for each
 * fetchDetails call.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.datalayer.api.common.holder.ValueHolder;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.mobilecomponents.android.snc.exception.SncException;

class ConfigUpdateHandler implements SncConfigRequest.ConfigurationObserver {

    final UserEndPointImpl endpoint;
    final TaskResultCallback<ValueHolder> callback;
    final boolean forceRefresh;
    final boolean contactsOnlyCheck;

    ConfigUpdateHandler(UserEndPointImpl endPoint, TaskResultCallback<ValueHolder> taskCallback,
            boolean force, boolean contactsOnly) {
        endpoint = endPoint;
        callback = taskCallback;
        forceRefresh = force;
        contactsOnlyCheck = contactsOnly;
    }

    @Override
    public void configurationUpdated(boolean updated, SncException configChangedException) {
        endpoint.logger.i("UserEndPointImpl", "inside configurationUpdated execute UserEndPointTask");
        // An earlier task that has not finished is cancelled with interruption, so only the newest
        // request reaches a callback. A finished task is simply dropped.
        if (null != endpoint.authTask) {
            if (AsyncTask.Status.FINISHED != endpoint.authTask.getStatus()) {
                boolean cancelled = endpoint.authTask.cancel(true);
                endpoint.logger.d("UserEndPointImpl", "cancelled=%b", cancelled);
            }
            endpoint.authTask = null;
        }
        endpoint.authTask = endpoint.new AuthTask(endpoint.logger, endpoint.taskRunner,
                callback, forceRefresh, contactsOnlyCheck);
        endpoint.authTask.execute();
        // Removing itself makes the handler one-shot, so later config updates start no further
        // tasks.
        endpoint.configRequest.removeObserver(this);
    }
}
