/*
 * Fills in the hooks of BAbstractNativeEnumeration for the raw contacts of the one account the
 * adapter syncs. createEnumUri restricts the RawContacts URI to that account, columnIndex maps
 * enumeration columns to cursor positions, and readItem turns each row into a ContactRecord.
 */
package com.minonia.nab.vox.sync.connector.contact;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import app.text.TextComparer;
import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.pim.api.PIMException;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;

/**
 * This enumeration takes the raw contacts of the default account
 * stored in the native ContentProvider.
 */
public class NativeRawIdEnumeration extends BAbstractNativeEnumeration {

	protected ContactList contactSource;

    /**
     * Passed to ContactRecord.fromCursor for every row that is read.
     */
    private final TextComparer textComparer;

    public NativeRawIdEnumeration(final Context context,
                                  final Logger logger,
                                  final TextComparer textComparer,
                                  final ContactList contactSource) throws PIMException {
        super(context, logger);
        syncLogger.debug("NabCoreServices", "SYNC - NativeRawIdEnumeration - NativeRawIdEnumeration");
        this.contactSource = contactSource;
        this.textComparer  = textComparer;
    }

    @Override
    protected Object readItem(final Cursor cursor) throws PIMException {
        return ContactRecord.fromCursor(context, syncLogger, textComparer, contactSource, cursor, enumParams);
    }

	@Override
	protected int columnIndex(EnumColumn column) {
        // cursor column index by the column's position in EnumColumn
        switch (column.ordinal()) {
            case 0: return 0;
            case 1: return 7;
            case 2: return 5;
            default:
				syncLogger.error("NabCoreServices", "SYNC - NativeRawIdEnumeration - getColumnIndex: unknown column " + column);
                return -1;
        }
	}

	@Override
	protected Uri createEnumUri() throws PIMException {
		// only the default account is used
		ContactAccount defAccount = contactSource.accountController.getAdapterSyncAccount();
		// Without a sync account there is nothing to query, so the enumeration fails with
		// PIMException id 15.
		if(defAccount == null) { 
			syncLogger.error("NabCoreServices", "SYNC - NativeRawIdEnumeration - NativeRawIdEnumeration: no accounts.");
			throw new PIMException("No accounts to seach items in.", 15);
		}
		
		// The account name and type parameters limit the rows to that account, and
		// CALLER_IS_SYNCADAPTER marks the request as made by a sync adapter.
		return ContactsContract.RawContacts.CONTENT_URI.buildUpon().appendQueryParameter(
				ContactsContract.RawContacts.ACCOUNT_NAME, defAccount.name).appendQueryParameter(
						ContactsContract.RawContacts.ACCOUNT_TYPE, defAccount.type).appendQueryParameter(
								ContactsContract.CALLER_IS_SYNCADAPTER, "true").build();
	}
}
