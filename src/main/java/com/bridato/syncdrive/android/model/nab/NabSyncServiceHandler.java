package com.bridato.syncdrive.android.model.nab;

import java.util.Map;

/**
 * Talks to the NAB sync service: method calls with their parameters, and the service's state.
 */
public interface NabSyncServiceHandler {

    boolean checkForOnGoingTasks();

    int getContactsNotBackedUpCount();

    void makeServiceCall(int method, Map<String, Object> methodMap);

    void setCallBack(int method, Map<String, Object> data);

    void unBindService();
}
