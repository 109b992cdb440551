/*
 * Reads sync history through the content resolver. loadHistory turns history rows with status 0 or
 * 8225 into DefaultSyncHistory objects, newest first. retrieveLastSyncHistoryAccount counts one
 * history entry's status-0 ids per account and matches them against the accounts from
 * AccountTools. Both methods pass the shared logger and text comparer along with the caller's
 * parser config.
 */
package sync.history;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.text.TextComparer;
import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.provider.HistoryColumns;
import com.minonia.nab.vox.sync.provider.SyncIdsColumns;
import com.minonia.nab.vox.sync.tools.account.AccountTools;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import com.minonia.nab.vox.sync.tools.account.ContactAccountParserConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SyncHistoryTools {

    private final Logger logger;
    private final TextComparer textComparer;

    public SyncHistoryTools(Logger logger, TextComparer reporter) {
        this.logger = logger;
        this.textComparer = reporter;
    }

    public List<SyncHistoryData> loadHistory(Context context, ContactAccountParserConfig config) {
        logger.debug("NabCoreServices", "SyncHistoryTools - load");
        // Stays the immutable empty list when the cursor is null or has no rows, so callers must
        // not add to the result in those cases.
        List<SyncHistoryData> syncHistoryList = Collections.emptyList();
        // The projection order fixes the column indexes 0 to 5 read below. Both status values are
        // bound through the selection arguments, and date DESC puts the newest entry first.
        Cursor cursor = context.getContentResolver().query(HistoryColumns.CONTENT_URI, new String[] {
                "_id", "status", "date", "duration", "size", "auto" },
                "status=? OR status=?",
                new String[] {
                        String.valueOf(0),
                        String.valueOf(8225)
                }, "date DESC");
        if (cursor != null) {
            try {
                // The list is sized to the row count. The result of moveToFirst is not checked,
                // because a positive count means a first row exists.
                if (cursor.getCount() > 0) {
                    syncHistoryList = new ArrayList<SyncHistoryData>(cursor.getCount());
                    cursor.moveToFirst();
                    do {
                        long id = cursor.getLong(0);
                        int status = cursor.getInt(1);
                        long date = cursor.getLong(2);
                        long duration = cursor.getLong(3);
                        int size = cursor.getInt(4);
                        int auto = cursor.getInt(5);
                        syncHistoryList.add(new DefaultSyncHistory(context, logger, textComparer,
                                config, id, status, date, duration, size, auto));
                    } while (cursor.moveToNext());
                }
            } catch (Exception ex) {
                // Exceptions while reading rows are logged and not rethrown. Rows added before the
                // failure stay in the returned list.
                logger.error("NabCoreServices", "SyncHistoryTools - load - an error occured: ",
                        ex);
            } finally {
                cursor.close();
            }
        } else {
            logger.error("NabCoreServices", "SyncHistoryTools - load - cursor is null");
        }
        return syncHistoryList;
    }

    public List<SyncHistoryAccount> retrieveLastSyncHistoryAccount(Context context,
            ContactAccountParserConfig config, int historyId) {
        logger.debug("NabCoreServices", "SyncHistoryTools - retrieveLastSyncHistoryAccount");
        List<SyncHistoryAccount> accountList = new ArrayList<SyncHistoryAccount>();
        List<ContactAccount> paModeAccounts = AccountTools.getContactAccounts(context, logger,
                textComparer, "accountstoolsprefsfile", false, config.getAccounts(),
                config.getAccountMode());

        Cursor cursor = null;
        try {
            // The groupby parameter asks the provider to group by extraLParam, so each row is one
            // account id with its count. The selection keeps only status-0 rows of the given
            // history id.
            Uri syncIdsGroupedUri = SyncIdsColumns.CONTENT_URI.buildUpon()
                    .appendQueryParameter("groupby", "extraLParam")
                    .build();
            cursor = context.getContentResolver().query(
                    syncIdsGroupedUri,
                    new String[] { "extraLParam", "COUNT(*)" },
                    "dbId=? AND status=?",
                    new String[] { String.valueOf(historyId),
                            String.valueOf(0) }, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long accountId = cursor.getLong(0);
                    int count = cursor.getInt(1);
                    logger.debug(
                            "NabCoreServices",
                            "SyncHistoryTools - retrieveLastSyncHistoryAccount, accountId = %d, count = %d",
                            accountId, count);
                    SyncHistoryAccount account = null;
                    // Rows whose account id is not found by getClientIdAccount are skipped.
                    // Example: grouped rows for account ids 3 and 7, where only 3 matches a
                    // contact account, give one entry carrying the count for 3.
                    if (count > 0) {
                        ContactAccount parsedAccount = AccountTools.getClientIdAccount(logger,
                                paModeAccounts, accountId);
                        if (parsedAccount != null) {
                            account = new SyncHistoryAccount((String) parsedAccount.displayLabel,
                                    parsedAccount.name, parsedAccount.type,
                                    parsedAccount.isDefault, !parsedAccount.readOnly, true, count);
                            accountList.add(account);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            // There is no catch here, so exceptions from the query or the row loop reach the
            // caller once the cursor is closed.
            if (cursor != null) {
                cursor.close();
            }
        }
        return accountList;
    }

}
