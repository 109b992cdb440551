/*
 * Enumerates the rows of the Android RawContacts provider that match an account-based selection,
 * yielding either a version and id or a fully loaded contact per row. fetchItems records the mode
 * and settings, then opens the cursor through initEnumeration, which getCount also calls; the
 * query runs only while the cursor field is null. The cursor and hasMoreRows are the shared state:
 * nextElement reads the current row, then advances, and closes the cursor once the rows run out.
 * The selection comes from getContactsSelection, which subclasses can override.
 */
package com.minonia.nab.vox.sync.connector.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.RawContacts;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.engine.engineclient.SyncItem;
import com.minonia.nab.vox.sync.pim.InvalidNextElementException;
import com.minonia.nab.vox.sync.pim.PimItemEnumerator;
import com.minonia.nab.vox.sync.pim.PimFields;
import com.minonia.nab.vox.sync.pim.api.ComponentCapabilities;
import com.minonia.nab.vox.sync.pim.api.PIMException;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import com.minonia.nab.vox.sync.tools.database.SqlQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * The default implementation of {@link PimItemEnumerator} enumerates the raw contacts
 * of the accounts that are not excluded.
 */
public class DefaultRawIdEnumeration implements PimItemEnumerator {

	protected Logger logger;
	protected ContactList contactSource;
	protected Context context;
    /**
     * Set by initEnumeration and nextElement; true only while the cursor points at an unread row.
     */
    protected boolean hasMoreRows;
    /**
     * Set in fetchItems; 0 makes nextElement read only the version and id, and any other value
     * loads the whole contact.
     */
    protected int enumMode;
	protected Cursor cursor;
	protected ComponentCapabilities enumSettings;

	public DefaultRawIdEnumeration(Context context, Logger logger, ContactList contactSource) {
		this.context = context;
		this.logger = logger;
		this.contactSource = contactSource;
	}

	/**
	 * Queries only when no cursor is open, so repeated calls from fetchItems and getCount reuse
	 * one cursor.
	 */
	private void initEnumeration() throws PIMException {
		logger.debug("NabCoreServices",
				new StringBuilder("SYNC - DefaultRawIdEnumeration - initEnumeration, ").append(cursor == null ? "not yet initialized" : "already initialized").toString());
		if(cursor == null) {
			SqlQuery qry = getContactsSelection();
			String sql = qry.sql.toString();
			// the selection may come without arguments
			String[] vrgArgs = null;
			// args is null in the deleted-only fallback selection, and then no selection arguments
			// are passed to the query.
			if (qry.args != null) {
				vrgArgs = new String[qry.args.size()];
				qry.args.toArray(vrgArgs);
			}
			logger.debug("NabCoreServices", "SYNC - DefaultRawIdEnumeration - initEnumeration: query: " + sql);
			logger.debug("NabCoreServices", "SYNC - DefaultRawIdEnumeration - initEnumeration: query: " + Arrays.toString(vrgArgs));
			cursor = context.getContentResolver().query(
                RawContacts.CONTENT_URI,
                ContactRecord.RAW_CONTACT_COLUMNS,
                sql,
                vrgArgs,
				null);
		    if (cursor != null) {
		    	logger.debug("NabCoreServices", "SYNC - DefaultRawIdEnumeration - initEnumeration: # of contacts: " + cursor.getCount());
		        // An empty result closes the cursor at once, so hasMoreElements is false and a
		        // later getCount queries again and answers 0.
		        if (cursor.moveToFirst()) {
		            hasMoreRows = true;
		        }
		        else {
		            hasMoreRows = false;
		            close();
		        }
		    } else {
				logger.error("NabCoreServices", "SYNC - DefaultRawIdEnumeration - initEnumeration: cursor is null.");
		    	// A query that yields no cursor at all is reported as a failure, not as an empty
		    	// enumeration.
		    	throw new PIMException("RawContacts query returns a null cursor", 7);
		    }
		}
	}

	@Override
	public void fetchItems(int mode, ComponentCapabilities enumSettings, PimFields def, List<Long> items) throws PIMException {
		this.enumMode = mode;
		this.enumSettings = enumSettings;
        initEnumeration();
	}

    /**
     * Builds a WHERE clause over non-deleted raw contacts in three tiers: the non-excluded
     * accounts, else everything but the excluded account types, else all non-deleted rows.
     * Example: account A not excluded, account B excluded and includeEmptyAccount true give
     * "deleted<>1  AND  ( ( account_name=? AND account_type=? ) OR (account_name IS NULL AND
     * account_type IS NULL ) ) " with args A.name, A.type.
     */
    protected SqlQuery getContactsSelection() {
    	logger.debug("NabCoreServices", "SYNC - DefaultRawIdEnumeration - getContactsSelection");
    	logger.debug("NabCoreServices", "SYNC - DefaultRawIdEnumeration - getNotExcludedAccountQueryString()");
    	List<ContactAccount> accounts =  contactSource.accountController.getContactAccounts();

    	SqlQuery qry = new SqlQuery(logger);

    	if((accounts != null) && (accounts.size() > 0)) {

    		for(ContactAccount account : accounts) { 
    			if(account.isExcluded() == false) {
    				// The first clause opens the outer parenthesis and later ones join with OR;
    				// the group is closed after the empty-account clause.
    				if(qry.sql.length() > 0) {
    					qry.sql.append(" OR ");
    				} else {
    					qry.sql.append(" ( ");                    		
    				}

    				qry.sql.append("( ");
    				qry.sql.append(RawContacts.ACCOUNT_NAME);
    				qry.sql.append("=? AND ");
    				qry.sql.append(RawContacts.ACCOUNT_TYPE);
    				qry.sql.append("=?");

    				qry.sql.append(" )");

    				qry.args.add(account.name);
    				qry.args.add(account.type);
    			}
    		}

    		// Rows with neither account name nor type are matched only when the connector asks for
    		// them.
    		if(contactSource.includeEmptyAccount) {
    			if(qry.sql.length() > 0) {
    				qry.sql.append(" OR ");
    			} else {
    				qry.sql.append(" ( ");                    		
    			}

    			qry.sql.append("(");
    			qry.sql.append(RawContacts.ACCOUNT_NAME);
    			qry.sql.append(" IS NULL AND ");
    			qry.sql.append(RawContacts.ACCOUNT_TYPE);
    			qry.sql.append(" IS NULL");

    			qry.sql.append(" )");
    		}

    		if(qry.sql.length() > 0) {
    			qry.sql.append(" ) ");
    		}

    	}

    	// The clause is still empty when there are no accounts, all are excluded, and rows without
    	// an account are not included.
    	if(qry.sql.length() > 0) {
    		qry.sql.insert(0, RawContacts.DELETED+"<>1  AND ");
    		return qry;
    	} else {
    		boolean excludedAccountsAppended = false;
    		ArrayList<ContactAccount> excludedAccounts = (ArrayList<ContactAccount>) contactSource.accountController.getExcludedAccounts();
    		// Example: excluded types X and Y give "deleted<>1 AND (account_type IS NULL OR
    		// (account_type <>? AND account_type <>? ))" with args X, Y, so rows without an
    		// account type stay included.
    		if(excludedAccounts.size() > 0) {
    			// leave out contacts of the excluded account types
    			qry = new SqlQuery(logger);
    			qry.sql.append(RawContacts.DELETED);
    			qry.sql.append("<>1 AND (");
    			qry.sql.append(RawContacts.ACCOUNT_TYPE);
    			qry.sql.append(" IS NULL OR (");

    			boolean firstRun = true;
    			for(ContactAccount account : excludedAccounts) {
    				if(firstRun == false) {
    					qry.sql.append(" AND ");
    				}
    				qry.sql.append(RawContacts.ACCOUNT_TYPE);
    				qry.sql.append(" <>? ");
    				qry.args.add(account.type);

    				firstRun = false;
    			}

    			qry.sql.append("))");
    			// True once at least one excluded type has been appended.
    			excludedAccountsAppended = !firstRun;
    		}

    		if(excludedAccountsAppended)
    			return qry;
    		else {
    			qry = new SqlQuery(logger);
    			qry.sql.append(RawContacts.DELETED);
    			qry.sql.append(" <>1");
    			// Null args tell initEnumeration to pass no selection arguments.
    			qry.args = null;
    			return qry;
    		}

    	}
    }
    
	@Override
	public void close() {
		logger.debug("NabCoreServices", "SYNC - DefaultRawIdEnumeration - close()");
        if (cursor != null) {
            cursor.close();
            // Clearing the field lets the next initEnumeration run the query anew.
            cursor = null;
        }
	}

	@Override
	public int getCount() throws PIMException {
		initEnumeration();
        if (cursor != null) {
            return cursor.getCount();
        }
        return 0;
	}

	@Override
	public boolean hasMoreElements() {
        return hasMoreRows;
	}

	/**
	 * Returns null once exhausted. The finally block advances the cursor even when reading the row
	 * throws, so a failing row is skipped and the next call moves on; leaving the last row closes
	 * the cursor.
	 */
	@Override
	public SyncItem nextElement() {
		if (!hasMoreRows || cursor == null) {
            return null;
        }
		SyncItem item;
        try {
            if(enumMode == 0) {
            	item = contactSource.getVersionAndId(cursor);
                long rawId = Long.valueOf(item.localId);
                // A row whose id is not positive is rejected with NoSuchElementException.
                if (rawId <= 0) {
                    throw new NoSuchElementException("No editable RawContact associated to the contact");
                }
            } else {
            	try {
            		item = contactSource.loadContactFromCursor(context, cursor, enumSettings);
            	} catch (PIMException e) {
            		// Rewraps the load failure, keeping its message and id.
            		throw new InvalidNextElementException(e.getMessage(), e.getId());
            	}
            }
            return item;
        } finally {
            hasMoreRows = cursor.moveToNext();
            if (!hasMoreRows) {
            	close();
            }
        }
    }

}
