/*
 * Loads the stored history of one sync run into the inherited syncId and entries fields. The
 * constructor queries the database-history provider for the rows of the given sync id and loads
 * the device's contact accounts once. It then turns each row into an Entry through createEntry.
 * For each row, buildAccountCounts scans the whole account-history cursor for rows tied to that
 * history row and maps each known account to its item count, default accounts first. Errors are
 * logged rather than thrown, so callers must handle a null or partly filled entries array.
 */
package sync.history;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.provider.DatabaseHistoryColumns;
import com.minonia.nab.vox.sync.provider.SyncAccountHistoryColumns;
import com.minonia.nab.vox.sync.tools.account.AccountTools;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import com.minonia.nab.vox.sync.tools.account.ContactAccountParserConfig;

import java.util.LinkedHashMap;
import java.util.List;

import app.text.TextComparer;

public class DefaultSyncHistory extends SyncHistoryData
{
  private Context context  = null;

  private final Logger logger;

  private final TextComparer textComparer;
  /**
   * Filled only when the history query returns at least one row; while it is null or empty,
   * buildAccountCounts returns null for every entry.
   */
  private List<ContactAccount> accounts = null;
  private ContactAccountParserConfig parserConfig;

  public DefaultSyncHistory(Context context, Logger logger, TextComparer textComparer, ContactAccountParserConfig parserConfig,
      long syncId, int numberItemsSyncedTotal, long startTime, long syncDuration, int cloudContactsCount, int eligibleContactsCount)
  {
    this.context = context;
    this.logger = logger;

    this.textComparer = textComparer;
    this.parserConfig = parserConfig;

    this.syncId = syncId;
    ContentResolver resolver = context.getContentResolver();
    // The selection is built as "syncId = " followed by the long value; the projection order fixes
    // the column indices read in the loop, from 0 for _id to 15 for numberItemsInSyncTotal.
    Cursor cursor = resolver.query(DatabaseHistoryColumns.CONTENT_URI, new String[] {
        "_id",
        "databaseId",
        "status",
        "clientAdded",
        "clientDeleted",
        "clientUpdated",
        "clientAddedTotal",
        "clientDeletedTotal",
        "clientUpdatedTotal",
        "serverAdded",
        "serverDeleted",
        "serverUpdated",
        "serverAddedTotal",
        "serverDeletedTotal",
        "serverUpdatedTotal",
        "numberItemsInSyncTotal"
    }, new StringBuilder("syncId = ").append(syncId).toString(), null, null);

    Entry[] entries = null;
    if (cursor != null)
    {
      // No selection, so every account-history row of every sync comes back; the same cursor is
      // rescanned from its first row for each history entry.
      Cursor accountHistoryCursor = resolver.query(SyncAccountHistoryColumns.CONTENT_URI,
          new String[] { "databaseHistoryId",
          "accountId",
          "numberItemsInSource",
          "syncId"
      }, null, null, null);

      try
      {
        if (cursor.getCount() > 0)
        {
          accounts = AccountTools.getContactAccounts(this.context, logger, textComparer, "accountstoolsprefsfile", false,
              this.parserConfig.getAccounts(), this.parserConfig.getAccountMode());
          // Sized by the row count before the loop; if an exception stops the loop, the slots from
          // the failing row on stay null and the partly filled array is still stored.
          entries = new Entry[cursor.getCount()];

          cursor.moveToFirst();

          int i = 0;
          do
          {
            // The row's _id, passed to buildAccountCounts and compared there with the
            // databaseHistoryId column.
            long dbId = cursor.getLong(0);

            int databaseId = cursor.getInt(1);
            int status = cursor.getInt(2);
            int addedDevice = cursor.getInt(3);
            int deletedDevice = cursor.getInt(4);
            int updatedDevice = cursor.getInt(5);
            int addedDeviceTotal = cursor.getInt(6);
            int deletedDeviceTotal = cursor.getInt(7);
            int updatedDeviceTotal = cursor.getInt(8);
            int addedWeb = cursor.getInt(9);
            int deletedWeb = cursor.getInt(10);
            int updatedWeb = cursor.getInt(11);
            int addedWebTotal = cursor.getInt(12);
            int deletedWebTotal = cursor.getInt(13);
            int updatedWebTotal = cursor.getInt(14);
            int itemsOnDevice = cursor.getInt(15);

            LinkedHashMap<SyncHistoryAccount, Integer> accountCounts = buildAccountCounts(dbId, accountHistoryCursor);

            Entry entry = createEntry(databaseId, status, itemsOnDevice, addedDevice, deletedDevice, updatedDevice, addedDeviceTotal,
                deletedDeviceTotal, updatedDeviceTotal, addedWeb, deletedWeb, updatedWeb, addedWebTotal, deletedWebTotal,
                updatedWebTotal, accountCounts);

            entries[i++] = entry;

          }
          while (cursor.moveToNext());
        }
      }
      catch (Exception ex)
      {
        // Failures inside the loop or the account load are logged here and not rethrown.
        logger.error("NabCoreServices", "DefaultSyncHistory - SyncHistory - an error occured: ", ex, new Object[0]);
      }
      finally
      {
        // Runs on success and failure alike so both cursors are closed; the account cursor is
        // checked because the provider query may return null.
        cursor.close();
        if (accountHistoryCursor != null)
        {
          accountHistoryCursor.close();
        }
      }
    }
    else
    {
      this.logger.error("NabCoreServices", "DefaultSyncHistory - SyncHistory - cursor is null");
    }

    // Stays null when the history cursor is null or has no rows.
    this.entries = entries;

  }

  /**
   * The parameter named syncId receives the history row id. Returns null when the cursor is null,
   * no accounts are loaded, the cursor is empty or no row matches a known account.
   */
  private LinkedHashMap<SyncHistoryAccount, Integer> buildAccountCounts(long syncId, Cursor cursor)
  {
    LinkedHashMap<SyncHistoryAccount, Integer> result = null;

    if (cursor != null && accounts != null && accounts.size() > 0)
    {
      LinkedHashMap<SyncHistoryAccount, Integer> selectedAccounts = null;
      try
      {
        if (cursor.moveToFirst())
        {
          LinkedHashMap<SyncHistoryAccount, Integer> otherAccounts = new LinkedHashMap<SyncHistoryAccount, Integer>();
          selectedAccounts = new LinkedHashMap<SyncHistoryAccount, Integer>();

          do
          {
            // Column 0 is databaseHistoryId and column 1 accountId, per the projection in the
            // constructor; rows of other history entries are skipped.
            if (cursor.getLong(0) == syncId)
            {
              long accountId = cursor.getLong(1);

              final ContactAccount account = AccountTools.getClientIdAccount(logger, accounts, accountId);
              if (account != null)
              {
                // The item count goes into the map value, so contactsCount stays 0; the account is
                // always marked synced and is read-write unless the source account is read-only.
                SyncHistoryAccount acc = new SyncHistoryAccount((String) account.displayLabel, account.name, account.type, account.isDefault, !account.readOnly, true);
                // Accounts with equal type and name are one key, so a later row for the same
                // account replaces the count but keeps the first position.
                if (account.isDefault())
                {
                  selectedAccounts.put(acc, cursor.getInt(2));
                }
                else
                {
                  otherAccounts.put(acc, cursor.getInt(2));
                }
              }
            }
          }
          while (cursor.moveToNext());

          // Other accounts are appended after the defaults, so the insertion-ordered map iterates
          // defaults D1, D2 and other O1 as D1, D2, O1.
          if (otherAccounts != null && otherAccounts.size() > 0 || selectedAccounts != null && selectedAccounts.size() > 0)
          {
            selectedAccounts.putAll(otherAccounts);
            result = selectedAccounts;
          }
        }
      }
      catch (Exception ex)
      {
        // keep the default accounts collected before the failure
        result = selectedAccounts;
        logger.error("NabCoreServices", "DefaultSyncHistory - SyncHistory - an error occured: ", ex, new Object[0]);
      }
    }

    return result;
  }

  /**
   * Builds a new Entry with fresh client and server Counts; the account map is stored as given,
   * not copied, and may be null.
   */
  public Entry createEntry(int databaseId, int status, int prevItemsInSync, int addedDevice, int deletedDevice, int updatedDevice,
      int addedDeviceTotal, int deletedDeviceTotal, int updatedDeviceTotal, int addedWeb, int deletedWeb, int updatedWeb,
      int addedWebTotal, int deletedWebTotal, int updatedWebTotal, LinkedHashMap<SyncHistoryAccount, Integer> accountCounts)
  {

    Entry entry = new Entry();

    entry.databaseId = databaseId;

    entry.clientCounts = new Counts();
    entry.serverCounts = new Counts();

    entry.clientCounts.count = addedDevice;

    entry.accountCounts = accountCounts;

    return entry;
  }

}
