/*
 * Android sync adapter that hands each sync run to SyncAdapterHelper.startSync with the extras and
 * the SyncResult to be filled in.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

public class VaultSyncAdapter extends AbstractThreadedSyncAdapter {

    private final SyncAdapterHelper vaultSyncRunner;

    public VaultSyncAdapter(Context context, SyncAdapterHelper vaultSyncRunner) {
        // Passing true lets the base class handle initialization sync requests itself by marking
        // the account syncable.
        super(context, true);
        this.vaultSyncRunner = vaultSyncRunner;
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        // Only extras and syncResult go on; account, authority and provider are not used.
        vaultSyncRunner.startSync(extras, syncResult);
    }
}
