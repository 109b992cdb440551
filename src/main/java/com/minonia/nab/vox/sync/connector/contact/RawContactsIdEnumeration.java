/*
 * Narrows the inherited enumeration to the non-deleted raw contacts of each account the account
 * controller lists, replacing the base selection while keeping its cursor handling.
 */
package com.minonia.nab.vox.sync.connector.contact;

import android.content.Context;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import com.minonia.nab.vox.sync.tools.database.SqlQuery;

public class RawContactsIdEnumeration extends DefaultRawIdEnumeration {

	public RawContactsIdEnumeration(Context context, Logger logger, ContactList contactSource) {
		super(context, logger, contactSource);
	}

    @Override
    protected SqlQuery getContactsSelection() {
		logger.debug("NabCoreServices", "SYNC - RawContactsIdEnumeration - getContactsSelection");
		
		SqlQuery qry = new SqlQuery(logger);
		
		// In any case consider only non-deleted contacts    
		qry.sql.append(ContactsContract.RawContacts.DELETED);
		qry.sql.append("<>1 ");

		// Marks where the account clauses begin, which tells the first account from later ones and
		// shows whether any clause was added.
		int sqlLenBeforeFilter = qry.sql.length();
        for(ContactAccount account : contactSource.accountController.getContactAccounts()) {
        	
        	if (qry.sql.length() == sqlLenBeforeFilter) 
				qry.sql.append(" AND ( ( ");
        	else
        		qry.sql.append(" OR ( ");
        	
            // An empty account name puts no condition on the name column.
            if (!TextUtils.isEmpty(account.name)) {
				qry.sql.append(ContactsContract.RawContacts.ACCOUNT_NAME);
            	qry.sql.append("=? AND ");
            	qry.args.add(account.name);
            }

            qry.sql.append(ContactsContract.RawContacts.ACCOUNT_TYPE);
            
			// The type text "(null)" matches rows that have no account type.
			if (TextUtils.equals(account.type, "(null)")) 
                qry.sql.append(" IS NULL )");
            else {
            	qry.sql.append("=? )");
            	qry.args.add(account.type);
            }
        }
		// Example: accounts ("a","t") and ("","(null)") give "deleted<>1  AND ( ( account_name=?
		// AND account_type=? ) OR ( account_type IS NULL ) ) " with args a, t; with no accounts
		// only "deleted<>1 " remains.
		if(qry.sql.length() > sqlLenBeforeFilter) {
			qry.sql.append(" ) ");
		}
    	return qry;
    }

}
