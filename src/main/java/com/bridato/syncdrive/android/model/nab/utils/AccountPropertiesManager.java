/*
 * Declares operations to refresh the account summary, record and read a merge-account server
 * status, check and fetch account properties by type, and read the NAB sync interval.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import com.minonia.android.nabretrofit.model.accountproperties.AccountProperty;
import com.minonia.android.nabretrofit.model.accountproperties.PropertyTypeEnum;

public interface AccountPropertiesManager {
    void updateAccountSummary();

    void setMergeAccountMessageInfo(int serverStatusCode, int responseCode);

    int getServerStatusCode();

    void checkAndUpdateAccountProperties();

    AccountProperty getAccountProperties(PropertyTypeEnum type);
    /**
     * Interface fields are implicitly public static final, so this default is a compile-time
     * constant shared by every implementer.
     */
    int DEFAULT_NAB_SYNC_INTERVAL = 1;

    int getNabSyncInterval();
}
