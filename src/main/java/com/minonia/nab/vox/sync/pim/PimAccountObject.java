/*
 * Extends the sync options built from a context and a string map with an account id and two flags:
 * whether sync is enabled for the account and whether sync is forced.
 */
package com.minonia.nab.vox.sync.pim;

import android.content.Context;

import sync.connector.SyncOptions;

import java.util.Map;

public class PimAccountObject extends SyncOptions {
    public boolean forceSync;
    public String accountId;
    public boolean syncEnabled;

    public PimAccountObject(Context context, Map<String, String> map, String accountId, boolean syncEnabled, boolean forceSync) {
        super(context, map);
        this.accountId = accountId;
        this.syncEnabled = syncEnabled;
        this.forceSync = forceSync;
    }
}
