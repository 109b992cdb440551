/*
 * Implements AccountPropertiesManager with fixed answers and no state. The sync interval is always
 * 1 and the server status code is always -1. Property lookups return null, and the three void
 * update methods do nothing.
 */
package com.minonia.android.accountproperties.empty;

import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.minonia.android.nabretrofit.model.accountproperties.AccountProperty;
import com.minonia.android.nabretrofit.model.accountproperties.PropertyTypeEnum;

public class EmptyAccountPropertiesManager implements AccountPropertiesManager {

    @Override
    public int getNabSyncInterval() {
        return 1;
    }

    @Override
    public int getServerStatusCode() {
        return -1;
    }

    @Override
    public void setMergeAccountMessageInfo(int serverStatusCode, int responseCode) {
        // do nothing
    }

    @Override
    public void updateAccountSummary() {
        // do nothing
    }

    @Override
    public AccountProperty getAccountProperties(PropertyTypeEnum propertyType) {
        // Returns null for every propertyType, so callers must handle a null result.
        return null;
    }

    @Override
    public void checkAndUpdateAccountProperties() {
        // do nothing, this is an empty implementation
    }
}
