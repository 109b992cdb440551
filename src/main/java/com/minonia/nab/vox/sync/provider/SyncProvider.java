/*
 * Provides an Android content provider over a SQLite database file, "voxsync.db", with seven
 * tables holding sync history, per-database history, per-account history, sync ids, last
 * operations, sync info and additional fields. It also keeps one in-memory "current sync info"
 * record that is never written to the database. Calls reach the provider by URI: a UriMatcher
 * built in onCreate turns each URI into a match code, and delete, getType, insert, query and
 * update branch on that code. The static helpers getLastHistory, saveHistory and
 * saveLastOperations read and write these tables through the ContentResolver and the column
 * classes' CONTENT_URI values. saveHistory needs the static authority, so onCreate must have run
 * before it is called.
 */
package com.minonia.nab.vox.sync.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.engine.engineclient.DatabaseInfo;
import com.minonia.nab.vox.sync.engine.engineclient.DbMapping;
import com.minonia.nab.vox.sync.tools.database.BatchModeCollector;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Its static fields (authority, uriMatcher, currentSyncInfo, lock) are shared by every instance
 * and by the static helpers, while dbHelper belongs to each instance.
 */
public class SyncProvider extends ContentProvider
{
  /**
   * Built in onCreate from the package name. It is null until then, and saveHistory hands it to
   * BatchModeCollector.
   */
  public static String authority;

  /* URI match codes */
  private static final int TABLE_HISTORY = 3;
  /**
   * Each table has two codes: a collection code for "table" and an "_ID" code for "table/#", where
   * "#" matches only a numeric segment. The currentsyncinf code has no "_ID" variant because that
   * record lives in memory.
   */
  private static final int TABLE_HISTORY_ID = 4;
  private static final int TABLE_DATABASEHISTORY = 5;
  private static final int TABLE_DATABASEHISTORY_ID = 6;
  private static final int TABLE_SYNCINF = 7;
  private static final int TABLE_SYNCINF_ID = 8;
  private static final int TABLE_SYNCIDS = 9;
  private static final int TABLE_SYNCIDS_ID = 10;
  private static final int TABLE_CURRENTSYNCINF = 15;
  private static final int TABLE_SYNCLASTOPERATION = 16;
  private static final int TABLE_SYNCLASTOPERATION_ID = 17;
  private static final int TABLE_ADDITIONALFIELD = 20;
  private static final int TABLE_AdditionalField_ID = 21;
  private static final int TABLE_SYNCACCOUNTHISTORY = 22;
  private static final int TABLE_SyncAccountHistory_ID = 23;

  /**
   * Built in onCreate with NO_MATCH set to -1. Any URI that was not registered matches -1 and
   * reaches the default branch, which throws IllegalArgumentException.
   */
  private static UriMatcher uriMatcher;
  private DatabaseHelper dbHelper;
  /**
   * Null until an insert on currentsyncinf creates it. Update changes it only when it exists,
   * delete sets it back to null, and query returns a clone. Every access is made while holding
   * lock.
   */
  private static CurrentSyncInfo currentSyncInfo;
  /**
   * Serializes reads and writes of currentSyncInfo across the provider's binder threads.
   */
  private static Object lock = new Object();

  /**
   * Holds one row of the synclastoperation table in memory. saveLastOperations fills it through
   * createLastOperation and then writes its fields to the columns of the same names.
   */
  public static class SyncLastOperation
  {
    public long dbId;
    public long cmd;
    public String info;
    public String localId;
    public long operatorType;
    public String remoteId;
    public long retCmdCode;
    public long storageDate;
    public long syncDate;

    public SyncLastOperation()
    {

    }

    /**
     * The _id argument is not stored; the row id comes from the insert instead.
     */
    public SyncLastOperation(long _id, long dbId, long cmd, String info, String localId, long operatorType, String remoteId, long retCmdCode,
        long storageDate, long syncDate)
    {
      super();
      this.dbId = dbId;
      this.cmd = cmd;
      this.info = info;
      this.localId = localId;
      this.operatorType = operatorType;
      // the remoteId argument is ignored
      this.remoteId = null;
      this.retCmdCode = retCmdCode;
      this.storageDate = storageDate;
      this.syncDate = syncDate;
    }
  }

  /**
   * Schema version 1. Because onUpgrade is empty, the tables are created only in onCreate, which
   * runs when the database file does not exist yet.
   */
  private static class DatabaseHelper extends SQLiteOpenHelper
  {
    private final Context context;

    public DatabaseHelper(Context context)
    {
      super(context, "voxsync.db", null, 1);
      this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
      // Removes the syncsample.db files before the tables are created, so this happens once, when
      // voxsync.db is first created.
      deleteSampleDatabase(context);

      // One row per saved sync. Its _id becomes the syncId that links the child rows in
      // databasehistory and syncaccounthistory.
      db.execSQL("CREATE TABLE IF NOT EXISTS history ("
          + "_id INTEGER PRIMARY KEY,"
          + "dbId INTEGER,"
          + "status INTEGER,"
          + "date INTEGER,"
          + "duration INTEGER,"
          + "size INTEGER,"
          + "type INTEGER,"
          + "itemaction INTEGER,"
          + "itemname TEXT,"
          + "auto INTEGER" + ");");

      // One row per synced database within a sync. The column "first" defaults to 1 and
      // numberItemsInSyncTotal defaults to 0 when the insert leaves them out.
      db.execSQL("CREATE TABLE IF NOT EXISTS databasehistory ("
          + "_id INTEGER PRIMARY KEY,"
          + "syncId INTEGER,"
          + "database TEXT,"
          + "databaseId INTEGER,"
          + "syncMode INTEGER,"
          + "status INTEGER,"
          + "first INTEGER default '1',"
          + "clientAdded INTEGER,"
          + "clientUpdated INTEGER,"
          + "clientDeleted INTEGER,"
          + "serverAdded INTEGER,"
          + "serverUpdated INTEGER,"
          + "serverDeleted INTEGER,"
          + "clientAddedTotal INTEGER,"
          + "clientUpdatedTotal INTEGER,"
          + "clientDeletedTotal INTEGER,"
          + "serverAddedTotal INTEGER,"
          + "serverUpdatedTotal INTEGER,"
          + "serverDeletedTotal INTEGER,"
          + "numberItemsInSyncTotal INTEGER default '0'" +
          ");");

      db.execSQL("CREATE TABLE IF NOT EXISTS syncinf ("
          + "_id INTEGER PRIMARY KEY,"
          + "dbId INTEGER,"
          + "lastStartSync INTEGER,"
          + "lastEndSync INTEGER"
          + ");");

      // Rows in syncids can be grouped at query time through the "groupby" query parameter.
      db.execSQL("CREATE TABLE IF NOT EXISTS syncids ("
          + "_id INTEGER PRIMARY KEY,"
          + "dbId INTEGER,"
          + "syncId TEXT,"
          + "itemId TEXT,"
          + "hashcode INTEGER,"
          + "status INTEGER default '0',"
          + "extraLParam INTEGER,"
          + "extraSParam TEXT,"
          + "syncDate INTEGER"
          + ");");

      // The column names localID and remoteID use a capital "ID", and saveLastOperations puts
      // values under exactly these keys.
      db.execSQL("CREATE TABLE IF NOT EXISTS synclastoperation ("
          + "_id INTEGER PRIMARY KEY,"
          + "dbId INTEGER,"
          + "cmd INTEGER,"
          + "info TEXT,"
          + "localID TEXT,"
          + "operatorType INTEGER,"
          + "remoteID TEXT,"
          + "retCmdCode INTEGER,"
          + "storageDate INTEGER,"
          + "syncDate INTEGER"
          + ");");

      // Here hashcode is TEXT, while the hashcode column in syncids is INTEGER.
      db.execSQL("CREATE TABLE IF NOT EXISTS additionalfield ("
          + "_id INTEGER PRIMARY KEY,"
          + "itemid TEXT,"
          + "dbId INTEGER,"
          + "version INTEGER,"
          + "hashcode TEXT, "
          + "lastmodified INTEGER"
          + ");");

      // Each row links to its databasehistory row through databaseHistoryId and to its history row
      // through syncId. saveHistory fills both links with back-references.
      db.execSQL("CREATE TABLE IF NOT EXISTS syncaccounthistory ("
          + "_id INTEGER PRIMARY KEY,"
          + "databaseHistoryId INTEGER,"
          + "accountId INTEGER,"
          + "numberItemsInSource INTEGER default '0', "
          + "syncId INTEGER" + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }
  }

  /**
   * Combines one history row with the databasehistory rows whose syncId equals that row's _id.
   * getLastHistory fills it.
   */
  public static class SyncHistory
  {
    public long rowId;
    public long date;
    public long duration;
    public int type;
    public int itemAction;
    public String itemName;
    public boolean auto;
    public int status;
    public int size;

    /**
     * Stays null when the history row has no databasehistory rows.
     */
    public ArrayList<DatabaseInfo> databaseHistories;
  }

  /**
   * A non-static inner class, so each instance needs an enclosing SyncProvider. Only insert and
   * clone create instances.
   */
  public class CurrentSyncInfo
  {
    public int dbId;
    public int syncMode;

    /**
     * Returns a copy of both fields, so the cursor handed out by query is not changed by a later
     * update to the shared record.
     */
    @Override
    public Object clone()
    {
      CurrentSyncInfo newCurrentSyncInfo = new CurrentSyncInfo();
      newCurrentSyncInfo.dbId = dbId;
      newCurrentSyncInfo.syncMode = syncMode;
      return newCurrentSyncInfo;
    }
  }

  /**
   * Returns the newest history row together with its database rows, or null when the table is
   * empty or the query returns no cursor.
   */
  public static SyncHistory getLastHistory(Context context)
  {
    SyncHistory ret = null;

    ContentResolver metaDatabases = context.getContentResolver();

    // Sorting by _id DESC puts the newest row first, so moveToFirst lands on the latest sync.
    Cursor metaDatabasesCursor = metaDatabases.query(HistoryColumns.CONTENT_URI, null, null, null, "_id DESC");

    if ((metaDatabasesCursor != null) && metaDatabasesCursor.moveToFirst())
    {
      ret = new SyncHistory();

      ret.rowId = metaDatabasesCursor.getLong(metaDatabasesCursor.getColumnIndexOrThrow("_id"));
      ret.date = metaDatabasesCursor.getLong(metaDatabasesCursor.getColumnIndexOrThrow("date"));
      ret.duration = metaDatabasesCursor.getLong(metaDatabasesCursor.getColumnIndexOrThrow("duration"));
      ret.type = metaDatabasesCursor.getInt(metaDatabasesCursor.getColumnIndexOrThrow("type"));
      ret.itemAction = metaDatabasesCursor.getInt(metaDatabasesCursor.getColumnIndexOrThrow("itemaction"));
      ret.itemName = metaDatabasesCursor.getString(metaDatabasesCursor.getColumnIndexOrThrow("itemname"));
      // saveHistory stores auto as 0 or 1, so any non-zero value reads back as true.
      if (metaDatabasesCursor.getInt(metaDatabasesCursor.getColumnIndexOrThrow("auto")) != 0)
      {
        ret.auto = true;
      }
      else
      {
        ret.auto = false;
      }

      ret.status = metaDatabasesCursor.getInt(metaDatabasesCursor.getColumnIndexOrThrow("status"));
      ret.size = metaDatabasesCursor.getInt(metaDatabasesCursor.getColumnIndexOrThrow("size"));

      // The first cursor is closed before the second query. Only the rowId taken from it is needed
      // from here on.
      metaDatabasesCursor.close();

      // The child rows are found by syncId, which saveHistory set by back-reference to the history
      // row's _id.
      Cursor databaseHistoryCursor = metaDatabases.query(DatabaseHistoryColumns.CONTENT_URI, null, "syncId=?",
          new String[] { Long.toString(ret.rowId) }, null);

      if ((databaseHistoryCursor != null) && databaseHistoryCursor.moveToFirst())
      {
        ret.databaseHistories = new ArrayList<DatabaseInfo>(databaseHistoryCursor.getCount());

        DatabaseInfo dbInf = null;
        do
        {
          dbInf = new DatabaseInfo();

          // The fields are read from columns whose names differ from theirs: syncMode goes into
          // databaseType, status into itemCount, first into version and numberItemsInSyncTotal
          // into flags. saveHistory writes the same pairs in reverse, so both mappings must change
          // together.
          dbInf.databaseId = databaseHistoryCursor.getInt(databaseHistoryCursor.getColumnIndexOrThrow("databaseId"));
          dbInf.databaseType = databaseHistoryCursor.getInt(databaseHistoryCursor.getColumnIndexOrThrow("syncMode"));
          dbInf.itemCount = databaseHistoryCursor.getInt(databaseHistoryCursor.getColumnIndexOrThrow("status"));
          dbInf.version = databaseHistoryCursor.getInt(databaseHistoryCursor.getColumnIndexOrThrow("first"));
          dbInf.flags = databaseHistoryCursor.getInt(databaseHistoryCursor.getColumnIndexOrThrow("numberItemsInSyncTotal"));

          dbInf.ranges = new int[4][3]; // rows: server, server total, client, client total; columns: added, deleted, updated
          // The column index order is 0 for added, 1 for deleted and 2 for updated, the same
          // indices saveHistory reads from.
          dbInf.ranges[0][0] = databaseHistoryCursor.getInt(databaseHistoryCursor.getColumnIndexOrThrow("serverAdded"));
          dbInf.ranges[0][1] = databaseHistoryCursor.getInt(databaseHistoryCursor.getColumnIndexOrThrow("serverDeleted"));
          dbInf.ranges[0][2] = databaseHistoryCursor.getInt(databaseHistoryCursor.getColumnIndexOrThrow("serverUpdated"));
          dbInf.ranges[1][0] = databaseHistoryCursor.getInt(databaseHistoryCursor.getColumnIndexOrThrow("serverAddedTotal"));
          dbInf.ranges[1][1] = databaseHistoryCursor.getInt(databaseHistoryCursor.getColumnIndexOrThrow("serverDeletedTotal"));
          dbInf.ranges[1][2] = databaseHistoryCursor.getInt(databaseHistoryCursor.getColumnIndexOrThrow("serverUpdatedTotal"));
          dbInf.ranges[2][0] = databaseHistoryCursor.getInt(databaseHistoryCursor.getColumnIndexOrThrow("clientAdded"));
          dbInf.ranges[2][1] = databaseHistoryCursor.getInt(databaseHistoryCursor.getColumnIndexOrThrow("clientDeleted"));
          dbInf.ranges[2][2] = databaseHistoryCursor.getInt(databaseHistoryCursor.getColumnIndexOrThrow("clientUpdated"));
          dbInf.ranges[3][0] = databaseHistoryCursor.getInt(databaseHistoryCursor.getColumnIndexOrThrow("clientAddedTotal"));
          dbInf.ranges[3][1] = databaseHistoryCursor.getInt(databaseHistoryCursor.getColumnIndexOrThrow("clientDeletedTotal"));
          dbInf.ranges[3][2] = databaseHistoryCursor.getInt(databaseHistoryCursor.getColumnIndexOrThrow("clientUpdatedTotal"));

          ret.databaseHistories.add(dbInf);
        }
        while (databaseHistoryCursor.moveToNext());
        databaseHistoryCursor.close();
      }
      else if (databaseHistoryCursor != null)
      {
        databaseHistoryCursor.close();
      }
    }
    else if (metaDatabasesCursor != null)
    {
      metaDatabasesCursor.close();
    }

    return ret;
  }

  /**
   * Maps a DbMapping onto a row. column goes into info, table into localId, start into
   * operatorType and end into retCmdCode. cmd and storageDate start at 0, and saveLastOperations
   * overwrites storageDate before the insert.
   */
  private static SyncLastOperation createLastOperation(DbMapping dbMapping, long dbID, long syncDate)
  {
    return new SyncLastOperation(0, dbID, 0, dbMapping.column, dbMapping.table, dbMapping.start, null, dbMapping.end, 0, syncDate);
  }

  /**
   * Keeps only the newest a_nLimit rows of one class, either those whose retCmdCode lies in
   * 200..299 (ok) or those outside it, and deletes the older ones. When a_nLimit is 0 or less,
   * nothing is deleted.
   */
  private static int trimLastOperations(Context context, Logger a_Logger, int a_nLimit, boolean ok)
  {
    int nRet = 0;
    if (a_nLimit > 0)
    {
      // Both branches bind 200 and 299 in the same order, so the ok branch covers 200 to 299
      // inclusive and the other branch covers everything outside that range.
      String selection = (ok ? "(? <=retCmdCode AND retCmdCode <= ?)" : "(? > retCmdCode OR  retCmdCode > ?)");

      Cursor cursor = context.getContentResolver().query(SyncLastOperationColumns.CONTENT_URI,
          new String[] { "_id" }, selection,
          new String[] { Integer.toString(200), Integer.toString(299) }, "_id DESC");

      if (cursor != null)
      {
        // The cursor starts before the first row, so move(a_nLimit) lands on the a_nLimit-th
        // newest row. For example, with a limit of 3 and ok ids 10, 8, 7, 5 and 2, the cursor
        // stops on id 7. That row is kept, and everything with a lower _id is deleted.
        if ((cursor.getCount() > a_nLimit) && (cursor.move(a_nLimit)))
        {
          int nLastId = cursor.getInt(cursor.getColumnIndex("_id"));

          // The strict "?>_id" keeps the boundary row. In the example, only ids 5 and 2 match.
          selection = selection + " AND ? > _id";

          String[] selectionArgs = new String[] { Integer.toString(200), Integer.toString(299),
              Integer.toString(nLastId) };
          
          // Builds the bound arguments into one "{200 299 id }" string, only for the debug log.
          StringBuilder sb = new StringBuilder();
          sb.append("{");
          for(int i = 0; i < 3; i++)
            sb.append(selectionArgs[i]).append(' ');
          sb.append("}");

          a_Logger.debug("NabCoreServices",
              new StringBuilder("SYNC - SyncProvider - cleanSyncLastOperations selection:").append(selection).append(" | ").append(sb.toString())
                  .toString());

          context.getContentResolver().delete(SyncLastOperationColumns.CONTENT_URI, selection, selectionArgs);

        }
        else
        {
          a_Logger.debug("NabCoreServices", "SYNC - SyncProvider - cleanSyncLastOperations nothing to remove");
        }

        cursor.close();
      }
      else
      {
        a_Logger.debug("NabCoreServices", "SYNC - SyncProvider - cleanSyncLastOperations cursor null");
      }
    }
    else
    {
      a_Logger.debug("NabCoreServices", "SYNC - SyncProvider - cleanSyncLastOperations no limit defined");
    }

    return nRet;
  }

  /**
   * Walks the results from the last entry the map holds back to the first, picks at most a_nLimit
   * ok and at most a_nLimit not-ok results, inserts them as synclastoperation rows and then trims
   * both classes. When a_nLimit is 0 or less, the loop picks nothing and trimming is skipped.
   */
  public static void saveLastOperations(Context context, Logger a_Logger, long dbID, long syncDate, LinkedHashMap<String, DbMapping> a_SyncResult,
      int a_nLimit)
  {
    if (a_SyncResult != null)
      a_Logger.debug("NabCoreServices",
          new StringBuilder("SYNC - SyncProvider - saveLastOperations with limit ").append(a_nLimit).append("a_SyncResult size = ").append(a_SyncResult.size()).toString());
    else
      a_Logger.debug("NabCoreServices", "SYNC - SyncProvider - saveLastOperations with limit " + a_nLimit);

    List<SyncLastOperation> list = new ArrayList<SyncLastOperation>();

    if ((a_SyncResult != null) && (!a_SyncResult.isEmpty()))
    {

      // walk from the most recent result, keeping up to a_nLimit OK and a_nLimit NOK entries
      int nokEntry = 0;
      int okEntry = 0;
      // Copies the keys into an array because a LinkedHashMap can only be walked forward by its
      // iterators, and this loop needs to index backwards.
      Object[] key = a_SyncResult.keySet().toArray();

      // The loop stops once both quotas are full or the first entry has been passed. For example,
      // with a limit of 2 and entries e1 to e5 whose codes, from last to first, are ok, nok, ok,
      // ok, nok, it picks e5, e4 and e3, skips e2 because the ok quota is full, and picks e1.
      for (int i = key.length - 1; ((i > -1) && ((okEntry < a_nLimit) || (nokEntry < a_nLimit))); i--)
      {
        DbMapping syncResult = a_SyncResult.get(key[i]);

        a_Logger.debug("NabCoreServices",
            new StringBuilder("SYNC - SyncProvider - syncResult ").append(syncResult.column).append(" ").append(syncResult.table).append(" ").append(syncResult.end).append(" ").append(syncResult.start).toString());

        // end holds the return code, the same value createLastOperation puts into retCmdCode. This
        // test therefore matches the selection in trimLastOperations.
        if ((syncResult.end < 200) || (syncResult.end > 299)) // NOK
        {
          if (nokEntry < a_nLimit)
          {
            a_Logger.debug("NabCoreServices", "SYNC - SyncProvider - syncResult added to NOK");

            list.add(createLastOperation(syncResult, dbID, syncDate));
            nokEntry++;
          }
        }
        else
        { // OK
          if (okEntry < a_nLimit)
          {
            a_Logger.debug("NabCoreServices", "SYNC - SyncProvider - syncResult added to OK");

            list.add(createLastOperation(syncResult, dbID, syncDate));
            okEntry++;
          }
        }
      }

      if (list.size() > 0)
      {
        final int size = list.size();
        if (size > 0)
        {
          // Inserts the list in reverse, so the entry that came last gets the highest _id.
          // trimLastOperations relies on _id order to decide which rows are newest.
          for (int i = size - 1; i > -1; i--)
          {
            final SyncLastOperation operation = list.get(i);
            // Each row gets the time at which it is stored, so rows from one call can have
            // slightly different storageDate values.
            operation.storageDate = System.currentTimeMillis();

            a_Logger.debug("NabCoreServices", "TSyncLastOperation - create");

            ContentValues syncLastOperation = new ContentValues(9);
            syncLastOperation.put("dbId", operation.dbId);
            syncLastOperation.put("cmd", operation.cmd);
            syncLastOperation.put("info", operation.info);
            syncLastOperation.put("localID", operation.localId);
            syncLastOperation.put("operatorType", operation.operatorType);
            syncLastOperation.put("remoteID", operation.remoteId);
            syncLastOperation.put("retCmdCode", operation.retCmdCode);
            syncLastOperation.put("storageDate", operation.storageDate);
            syncLastOperation.put("syncDate", operation.syncDate);

            Uri ret = context.getContentResolver().insert(SyncLastOperationColumns.CONTENT_URI, syncLastOperation);

            if (ret != null)
            {
              Long.parseLong(ret.getLastPathSegment());
            }
          }
        }
      }

      // Trimming runs after the inserts, so the newly added rows count toward the limit, and rows
      // left from earlier syncs are the ones removed first.
      trimLastOperations(context, a_Logger, a_nLimit, true);
      trimLastOperations(context, a_Logger, a_nLimit, false);
    }
    else
    {
      a_Logger.debug("NabCoreServices", "SYNC - SyncProvider - saveLastOperations: Nothing to save");
    }
  }

  /**
   * Acts only when a_bLimitNumberItemsInSyncTotal is true and a_Status is not 8228. It first
   * removes the oldest history entry if the table is at or over a_HistoryLimit. It then batches
   * one history insert, one databasehistory insert for each DatabaseInfo and one
   * syncaccounthistory insert for each account timestamp, and commits them together.
   */
  public static void saveHistory(Context context, Logger a_Logger, long a_DbId, long a_Date, final long a_Duration, final int a_Type, final boolean a_Auto, final int a_Status, final int a_Size,
      ArrayList<DatabaseInfo> a_DatabaseInfo, final boolean a_bLimitNumberItemsInSyncTotal, int a_ItemAction, String a_ItemName, int a_HistoryLimit
  )
  {
    a_Logger.debug("NabCoreServices", "SYNC - SyncProvider - saveHistory status " + a_Status);

    if (a_bLimitNumberItemsInSyncTotal)
    {
      if (a_Status != 8228)
      {
        // Sorting by _id ASC puts the oldest history row first.
        Cursor c = context.getContentResolver().query(HistoryColumns.CONTENT_URI, new String[] { "_id" }, null, null, "_id ASC");

        // Only one row is removed per call. With a limit of 10 and 10 rows, one is deleted and the
        // new insert brings the count back to 10. With 12 rows, the count stays at 12.
        if ((c != null) && c.moveToFirst() && (c.getCount() >= a_HistoryLimit))
        {
          final long _id = c.getLong(0);
          c.close();

          context.getContentResolver().delete(ContentUris.withAppendedId(HistoryColumns.CONTENT_URI, _id), null, null);
          // The child rows of the removed history entry are deleted by its syncId, so no orphaned
          // rows point at the deleted _id.
          context.getContentResolver().delete(DatabaseHistoryColumns.CONTENT_URI, "syncId=?", new String[] { Long.toString(_id) });
          context.getContentResolver().delete(SyncAccountHistoryColumns.CONTENT_URI, "syncId=?", new String[] { Long.toString(_id) });
        }
        else if (c != null)
        {
          c.close();
        }

        BatchModeCollector bmc = new BatchModeCollector(context, a_Logger, authority);
        // synchId is the index that later child operations pass to withValueBackReference. By the
        // ContentProviderOperation contract, that fills their syncId from the id of the row
        // created by the operation at that index.
        final int synchId = bmc.startSet();

        ContentValues toInsert = new ContentValues(8);
        toInsert.put("date", a_Date);
        toInsert.put("duration", a_Duration);
        toInsert.put("type", a_Type);
        toInsert.put("status", a_Status);
        toInsert.put("size", a_Size);
        toInsert.put("itemaction", a_ItemAction);
        toInsert.put("itemname", a_ItemName);

        if (a_Auto)
        {
          toInsert.put("auto", 1L);
        }
        else
        {
          toInsert.put("auto", 0L);
        }

        // insert history
        bmc.insert(ContentProviderOperation.newInsert(HistoryColumns.CONTENT_URI).withValues(toInsert).build());

        // With a null or empty list, only the history row is written.
        if ((a_DatabaseInfo != null) && (a_DatabaseInfo.size() != 0))
        {
          // A single ContentValues is cleared and refilled for each database.
          toInsert = new ContentValues(17);
          for (DatabaseInfo currentHistory : a_DatabaseInfo)
          {
            toInsert.clear();
            toInsert.put("databaseId", currentHistory.databaseId);
            // The database column is always written as an empty string here.
            toInsert.put("database", "");
            toInsert.put("syncMode", currentHistory.databaseType);
            toInsert.put("status", currentHistory.itemCount);
            toInsert.put("first", currentHistory.version);
            toInsert.put("numberItemsInSyncTotal", currentHistory.flags);

            // Index 0 is added, 1 is deleted and 2 is updated, matching how getLastHistory fills
            // ranges. Rows 0 and 1 hold the server values and rows 2 and 3 the client values.
            int nServerAdded = currentHistory.ranges[0][0]; 
            int nServerUpdated = currentHistory.ranges[0][2]; 
            int nServerDeleted = currentHistory.ranges[0][1]; 
            int nServerAddedTotal = currentHistory.ranges[1][0]; 
            int nServerUpdatedTotal = currentHistory.ranges[1][2];
            int nServerDeletedTotal = currentHistory.ranges[1][1]; 

            int nClientAdded = currentHistory.ranges[2][0]; 
            int nClientUpdated = currentHistory.ranges[2][2]; 
            int nClientDeleted = currentHistory.ranges[2][1];
            int nClientAddedTotal = currentHistory.ranges[3][0]; 
            int nClientUpdatedTotal = currentHistory.ranges[3][2]; 
            int nClientDeletedTotal = currentHistory.ranges[3][1]; 

            toInsert.put("serverAdded", nServerAdded);
            toInsert.put("serverUpdated", nServerUpdated);
            toInsert.put("serverDeleted", nServerDeleted);
            toInsert.put("serverAddedTotal", nServerAddedTotal);
            toInsert.put("serverUpdatedTotal", nServerUpdatedTotal);
            toInsert.put("serverDeletedTotal", nServerDeletedTotal);

            toInsert.put("clientAdded", nClientAdded);
            toInsert.put("clientUpdated", nClientUpdated);
            toInsert.put("clientDeleted", nClientDeleted);
            toInsert.put("clientAddedTotal", nClientAddedTotal);
            toInsert.put("clientUpdatedTotal", nClientUpdatedTotal);
            toInsert.put("clientDeletedTotal", nClientDeletedTotal);

            // syncId comes from the history insert's result, not from a value known at this point.
            bmc.insert(ContentProviderOperation.newInsert(DatabaseHistoryColumns.CONTENT_URI).withValueBackReference("syncId", synchId)
                .withValues(toInsert).build());

            if(currentHistory.timestamps != null)
            {
              // The databasehistory insert just queued sits at position next-minus-one. This must
              // be read before any other operation is queued.
              final int dbHisId = bmc.getNextOperationPosition() - 1;

              LinkedHashMap<Long, Integer> accTs =   currentHistory.timestamps;

              // Sync Accounts History
              ContentValues syncAccountHistoryCV = new ContentValues(2);
              if(accTs != null)
              {
                for(Map.Entry<Long, Integer> e : accTs.entrySet())
                {
                  syncAccountHistoryCV.clear();
                  if(e != null)
                  {
                    Long   accId = e.getKey();
                    Integer nis  = e.getValue();


                    syncAccountHistoryCV.put("accountId",           accId);
                    syncAccountHistoryCV.put("numberItemsInSource", nis);
                    // Each account row gets two back-references: databaseHistoryId to this
                    // database's row and syncId to the history row.
                    bmc.insert(ContentProviderOperation.newInsert(SyncAccountHistoryColumns.CONTENT_URI).withValueBackReference("databaseHistoryId", dbHisId).withValueBackReference("syncId", synchId).withValues(syncAccountHistoryCV).build());
                  }
                }
              }
            }
          }
        }

        bmc.endSet();
        bmc.commit();
      }
    }
  }

  /**
   * Deletes syncsample.db and its journal file from the "databases" folder next to the app's cache
   * folder. It treats the cache folder's parent as the app's data root, and missing files are
   * skipped.
   */
  public static void deleteSampleDatabase(Context context)
  {
    File dataDir = context.getCacheDir();
    File rootDir = new File(dataDir.getParent());

    if (rootDir.exists())
    {
      for (String ch : rootDir.list())
      {
        if (ch.equals("databases"))
        {
          File dbDir = new File(rootDir, ch);
          if (dbDir.exists())
          {
            File dbFile = new File(dbDir, "syncsample.db");
            File dbFileJournal = new File(dbDir, "syncsample.db-journal");
            if (dbFile.exists())
            {
              dbFile.delete();
            }

            if (dbFileJournal.exists())
            {
              dbFileJournal.delete();
            }
          }
          // Stops scanning once the "databases" entry has been handled, whether or not the files
          // existed.
          break;
        }
      }
    }
  }

  /**
   * Returns the number of rows deleted. For an "_ID" URI, the numeric id is joined with the
   * caller's selection. For example, history/5 with "status=?" becomes "_id=5 AND (status=?)", and
   * the parentheses keep an OR in the caller's text from escaping the _id test.
   */
  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs)
  {
    int nRet = 0;

    SQLiteDatabase db = dbHelper.getWritableDatabase();

    switch (uriMatcher.match(uri))
    {
      case TABLE_HISTORY:
        nRet = db.delete("history", selection, selectionArgs);
        break;

      case TABLE_HISTORY_ID:
      {
        String id = uri.getLastPathSegment();

        selection = "_id=" + id + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
        nRet = db.delete("history", selection, selectionArgs);
      }
      break;

      case TABLE_DATABASEHISTORY:
        nRet = db.delete("databasehistory", selection, selectionArgs);
        break;

      case TABLE_DATABASEHISTORY_ID:
      {
        String id = uri.getLastPathSegment();

        selection = "_id=" + id + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
        nRet = db.delete("databasehistory", selection, selectionArgs);
      }
      break;

      case TABLE_SYNCINF:
        nRet = db.delete("syncinf", selection, selectionArgs);
        break;

      case TABLE_SYNCINF_ID:
      {
        String id = uri.getLastPathSegment();

        selection = "_id=" + id + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
        nRet = db.delete("syncinf", selection, selectionArgs);
      }
      break;

      case TABLE_SYNCIDS:
        nRet = db.delete("syncids", selection, selectionArgs);
        break;

      case TABLE_SYNCIDS_ID:
      {
        String id = uri.getLastPathSegment();

        selection = "_id=" + id + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

        nRet = db.delete("syncids", selection, selectionArgs);
      }
      break;

      case TABLE_ADDITIONALFIELD:
        nRet = db.delete("additionalfield", selection, selectionArgs);
        break;

      case TABLE_AdditionalField_ID:
      {
        String id = uri.getLastPathSegment();

        selection = "_id=" + id + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

        nRet = db.delete("additionalfield", selection, selectionArgs);
      }
      break;

      case TABLE_SYNCLASTOPERATION:
      {
        nRet = db.delete("synclastoperation", selection, selectionArgs);
      }
      break;

      case TABLE_SYNCLASTOPERATION_ID:
      {
        String id = uri.getLastPathSegment();

        selection = "_id=" + id + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

        nRet = db.delete("synclastoperation", selection, selectionArgs);
      }
      break;

      case TABLE_SYNCACCOUNTHISTORY:
      {
        nRet = db.delete("syncaccounthistory", selection, selectionArgs);
      }
      break;

      case TABLE_SyncAccountHistory_ID:
        {
          String id = uri.getLastPathSegment();

          selection = "_id=" + id + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");

          nRet = db.delete("syncaccounthistory", selection, selectionArgs);
        }
              break;

      // Ignores selection and returns 1 when a record was set and cleared, or 0 when none was set.
      case TABLE_CURRENTSYNCINF:
        synchronized (lock)
        {
          if (currentSyncInfo != null)
          {
            currentSyncInfo = null;
            nRet = 1;
          }
        }
        break;

      default:
        throw new IllegalArgumentException("Unknown URL " + uri);
    }

    return nRet;
  }

  /**
   * Returns a dir type for collection URIs and an item type for "_ID" URIs. Both synclastoperation
   * codes share the dir type. Unknown URIs throw, as in the other methods.
   */
  @Override
  public String getType(Uri uri)
  {
    String ret = null;

    final int nMatch = uriMatcher.match(uri);
    switch (nMatch)
    {
      case TABLE_HISTORY:
        ret = "vnd.voxmobili.cursor.dir/vnd.voxsync.history";
        break;
      case TABLE_HISTORY_ID:
        ret = "vnd.voxmobili.cursor.item/vnd.voxsync.history";
        break;
      case TABLE_DATABASEHISTORY:
        ret = "vnd.voxmobili.cursor.dir/vnd.voxsync.databasehistory";
        break;
      case TABLE_DATABASEHISTORY_ID:
        ret = "vnd.voxmobili.cursor.item/vnd.voxsync.databasehistory";
        break;
      case TABLE_SYNCINF:
        ret = "vnd.voxmobili.cursor.dir/vnd.voxsync.syncinf";
        break;
      case TABLE_SYNCINF_ID:
        ret = "vnd.voxmobili.cursor.item/vnd.voxsync.syncinf";
        break;
      case TABLE_SYNCIDS:
        ret = "vnd.voxmobili.cursor.dir/vnd.voxsync.syncids";
        break;
      case TABLE_SYNCIDS_ID:
        ret = "vnd.voxmobili.cursor.item/vnd.voxsync.syncids";
        break;
      case TABLE_ADDITIONALFIELD:
        ret = "vnd.voxmobili.cursor.dir/vnd.voxsync.additionalfield";
        break;
      case TABLE_AdditionalField_ID:
        ret = "vnd.voxmobili.cursor.item/vnd.voxsync.additionalfield";
        break;
      case TABLE_CURRENTSYNCINF:
        ret = "vnd.voxmobili.cursor.item/vnd.voxsync.currentsyncinf";
        break;
      case TABLE_SYNCLASTOPERATION_ID:
      case TABLE_SYNCLASTOPERATION:
        ret = "vnd.voxmobili.cursor.dir/vnd.voxsync.synclastoperation";
        break;
      case TABLE_SYNCACCOUNTHISTORY:
        ret = "vnd.voxmobili.cursor.dir/vnd.voxsync.syncaccounthistory";
        break;
      case TABLE_SyncAccountHistory_ID:
        ret = "vnd.voxmobili.cursor.item/vnd.voxsync.syncaccounthistory";
        break;
      default:
        throw new IllegalArgumentException("Unknown URL " + uri);

    }
    return ret;
  }

  /**
   * Accepts only collection URIs; "_ID" URIs and unknown URIs throw IllegalArgumentException. On
   * success, it returns the collection URI with the new row id appended, for example history/42.
   */
  @Override
  public Uri insert(Uri uri, ContentValues initialValues)
  {
    long nlsRowId = 0; // id of the new row
    ContentValues values;
    Uri nlsResult = null;

    if (initialValues != null)
    {
      // Works on a copy, so a null argument becomes an empty set of values and the caller's object
      // is left as it was.
      values = new ContentValues(initialValues);
    }
    else
    {
      values = new ContentValues();
    }

    if (uriMatcher.match(uri) == TABLE_HISTORY)
    {
      nlsRowId = dbHelper.getWritableDatabase().insert("history", "history", values);
      nlsResult = HistoryColumns.CONTENT_URI;
    }
    else if (uriMatcher.match(uri) == TABLE_DATABASEHISTORY)
    {
      nlsRowId = dbHelper.getWritableDatabase().insert("databasehistory", "databasehistory", values);
      nlsResult = DatabaseHistoryColumns.CONTENT_URI;
    }
    else if (uriMatcher.match(uri) == TABLE_SYNCINF)
    {
      nlsRowId = dbHelper.getWritableDatabase().insert("syncinf", "syncinf", values);
      nlsResult = SyncInfoColumns.CONTENT_URI;
    }
    else if (uriMatcher.match(uri) == TABLE_SYNCIDS)
    {
      nlsRowId = dbHelper.getWritableDatabase().insert("syncids", "syncids", values);
      nlsResult = SyncIdsColumns.CONTENT_URI;
    }
    else if (uriMatcher.match(uri) == TABLE_SYNCLASTOPERATION)
    {
      nlsRowId = dbHelper.getWritableDatabase().insert("synclastoperation", "synclastoperation", values);
      nlsResult = SyncLastOperationColumns.CONTENT_URI;
    }
    else if (uriMatcher.match(uri) == TABLE_CURRENTSYNCINF)
    {
      // The values must hold both dbId and syncMode. A missing key gives null from getAsInteger,
      // and unboxing it throws NullPointerException. Any earlier record is replaced.
      synchronized (lock)
      {
        currentSyncInfo = new CurrentSyncInfo();
        currentSyncInfo.dbId = values.getAsInteger("dbId");
        currentSyncInfo.syncMode = values.getAsInteger("syncMode");
      }
      // Uses a fixed id of 1 so the success check below passes and the result ends in "/1".
      nlsRowId = 1;
      nlsResult = CurrentSyncInfoColumns.CONTENT_URI;
    }
    else if (uriMatcher.match(uri) == TABLE_ADDITIONALFIELD)
    {
      nlsRowId = dbHelper.getWritableDatabase().insert("additionalfield", "additionalfield", values);
      nlsResult = AdditionalFieldColumns.CONTENT_URI;
    }
    else if (uriMatcher.match(uri) == TABLE_SYNCACCOUNTHISTORY)
    {
      nlsRowId = dbHelper.getWritableDatabase().insert("syncaccounthistory", "syncaccounthistory", values);
      nlsResult = SyncAccountHistoryColumns.CONTENT_URI;
    }
    else
    {
      throw new IllegalArgumentException("Unknown URL " + uri);
    }

    // SQLiteDatabase.insert returns -1 on failure, so any value of 0 or less ends in SQLException
    // rather than a URI.
    if (nlsRowId > 0)
    {
      nlsResult = Uri.withAppendedPath(nlsResult, Long.toString(nlsRowId));
      return nlsResult;
    }

    throw new SQLException("Failed to insert row into " + uri);
  }

  /**
   * Sets the static authority and matcher. They are shared by every instance, and each new
   * instance rebuilds them with the same values. Returns true so the provider is marked as loaded.
   */
  @Override
  public boolean onCreate()
  {
    authority = getContext().getPackageName() + ".sync.core.provider";
    Context context = getContext();

    dbHelper = new DatabaseHelper(context);

    uriMatcher = new UriMatcher(-1);
    uriMatcher.addURI(authority, "history", SyncProvider.TABLE_HISTORY);
    uriMatcher.addURI(authority, "history/#", SyncProvider.TABLE_HISTORY_ID);
    uriMatcher.addURI(authority, "databasehistory", SyncProvider.TABLE_DATABASEHISTORY);
    uriMatcher.addURI(authority, "databasehistory/#", SyncProvider.TABLE_DATABASEHISTORY_ID);
    uriMatcher.addURI(authority, "syncinf", SyncProvider.TABLE_SYNCINF);
    uriMatcher.addURI(authority, "syncinf/#", SyncProvider.TABLE_SYNCINF_ID);
    uriMatcher.addURI(authority, "syncids", SyncProvider.TABLE_SYNCIDS);
    uriMatcher.addURI(authority, "syncids/#", SyncProvider.TABLE_SYNCIDS_ID);

    uriMatcher.addURI(authority, "synclastoperation", SyncProvider.TABLE_SYNCLASTOPERATION);
    uriMatcher.addURI(authority, "synclastoperation/#", SyncProvider.TABLE_SYNCLASTOPERATION_ID);

    uriMatcher.addURI(authority, "currentsyncinf", SyncProvider.TABLE_CURRENTSYNCINF);
    uriMatcher.addURI(authority, "additionalfield", SyncProvider.TABLE_ADDITIONALFIELD);
    uriMatcher.addURI(authority, "additionalfield/#", SyncProvider.TABLE_AdditionalField_ID);

    uriMatcher.addURI(authority, "syncaccounthistory", SyncProvider.TABLE_SYNCACCOUNTHISTORY);
    uriMatcher.addURI(authority, "syncaccounthistory/#", SyncProvider.TABLE_SyncAccountHistory_ID);

    return true;
  }

  /**
   * For table URIs, the query goes through SQLiteQueryBuilder. An "_ID" URI adds "_id=<id>" with
   * appendWhere, and the builder ANDs this with the caller's selection. The currentsyncinf URI
   * returns a SyncStatusCursor over the in-memory record and never touches the database.
   */
  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
  {
    SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
    String groupBy = null;

    String orderBy;
    switch (uriMatcher.match(uri))
    {
      case TABLE_HISTORY:
        qb.setTables("history");
        break;

      case TABLE_HISTORY_ID:
        qb.setTables("history");
        qb.appendWhere("_id=" + uri.getLastPathSegment());
        break;

      case TABLE_DATABASEHISTORY:
        qb.setTables("databasehistory");
        break;

      case TABLE_DATABASEHISTORY_ID:
        qb.setTables("databasehistory");
        qb.appendWhere("_id=" + uri.getLastPathSegment());
        break;

      case TABLE_SYNCINF:
        qb.setTables("syncinf");
        break;

      case TABLE_SYNCINF_ID:
        qb.setTables("syncinf");
        qb.appendWhere("_id=" + uri.getLastPathSegment());
        break;

      case TABLE_SYNCIDS:
      {
        qb.setTables("syncids");

        // Lets a caller group syncids rows through the URI, for example syncids?groupby=dbId. An
        // empty value is treated as no grouping.
        final String param = uri.getQueryParameter("groupby");

        if ((param != null) && (param.length() > 0))
        {
          groupBy = param;
        }
      }
      break;

      case TABLE_SYNCIDS_ID:
        qb.setTables("syncids");
        qb.appendWhere("_id=" + uri.getLastPathSegment());
        break;

      case TABLE_ADDITIONALFIELD:
        qb.setTables("additionalfield");
        break;

      case TABLE_AdditionalField_ID:
        qb.setTables("additionalfield");
        qb.appendWhere("_id=" + uri.getLastPathSegment());
        break;

      case TABLE_SYNCLASTOPERATION:
        qb.setTables("synclastoperation");
        break;

      case TABLE_SYNCLASTOPERATION_ID:
        qb.setTables("synclastoperation");
        qb.appendWhere("_id=" + uri.getLastPathSegment());
      break;

      case TABLE_SYNCACCOUNTHISTORY:
        qb.setTables("syncaccounthistory");
        break;

      case TABLE_SyncAccountHistory_ID:
        qb.setTables("syncaccounthistory");
        qb.appendWhere("_id=" + uri.getLastPathSegment());
        break;

      case TABLE_CURRENTSYNCINF:
        synchronized (lock)
        {
          // Returns a SyncStatusCursor built from null when no record is set.
          if (currentSyncInfo == null)
          {
            return new SyncStatusCursor(null);
          }

          // The record is cloned while lock is held, so the cursor sees one consistent dbId and
          // syncMode pair.
          CurrentSyncInfo copy = (CurrentSyncInfo) currentSyncInfo.clone();

          return new SyncStatusCursor(copy);
        }

      default:
        throw new IllegalArgumentException("Unknown URL " + uri);
    }

    // An empty sort order becomes "", which leaves the query with no ORDER BY clause, so row order
    // is up to SQLite.
    if (TextUtils.isEmpty(sortOrder))
    {
      orderBy = "";
    }
    else
    {
      orderBy = sortOrder;
    }

    SQLiteDatabase dbRef = dbHelper.getReadableDatabase();

    return qb.query(dbRef, projection, selection, selectionArgs, groupBy, null, orderBy);
  }

  /**
   * Returns the number of rows changed. "_ID" URIs join the id with the caller's selection in the
   * same way delete does. For currentsyncinf, the values must hold both dbId and syncMode, and the
   * call returns 0 without effect when no record is set.
   */
  @Override
  public int update(Uri a_uri, ContentValues a_values, String a_selection, String[] a_selectionArgs)
  {
    int nRet = 0;
    SQLiteDatabase db = dbHelper.getWritableDatabase();

    switch (uriMatcher.match(a_uri))
    {
      case TABLE_HISTORY:
        nRet = db.update("history", a_values, a_selection, a_selectionArgs);
        break;

      case TABLE_HISTORY_ID:
      {
        String id = a_uri.getLastPathSegment();
        nRet = db.update("history", a_values, "_id=" + id + (!TextUtils.isEmpty(a_selection) ? " AND (" + a_selection + ')' : ""),
            a_selectionArgs);
      }
      break;

      case TABLE_DATABASEHISTORY:
        nRet = db.update("databasehistory", a_values, a_selection, a_selectionArgs);
        break;

      case TABLE_DATABASEHISTORY_ID:
      {
        String id = a_uri.getLastPathSegment();

        nRet = db.update("databasehistory", a_values, "_id=" + id
            + (!TextUtils.isEmpty(a_selection) ? " AND (" + a_selection + ')' : ""), a_selectionArgs);
      }
      break;

      case TABLE_SYNCINF:
        nRet = db.update("syncinf", a_values, a_selection, a_selectionArgs);
        break;

      case TABLE_SYNCINF_ID:
      {
        String id = a_uri.getLastPathSegment();
        nRet = db.update("syncinf", a_values, "_id=" + id + (!TextUtils.isEmpty(a_selection) ? " AND (" + a_selection + ')' : ""),
            a_selectionArgs);
        break;
      }

      case TABLE_SYNCIDS:
        nRet = db.update("syncids", a_values, a_selection, a_selectionArgs);
        break;

      case TABLE_SYNCIDS_ID:
      {
        String id = a_uri.getLastPathSegment();
        nRet = db.update("syncids", a_values, "_id=" + id + (!TextUtils.isEmpty(a_selection) ? " AND (" + a_selection + ')' : ""),
            a_selectionArgs);
        break;
      }

      case TABLE_ADDITIONALFIELD:
        nRet = db.update("additionalfield", a_values, a_selection, a_selectionArgs);
        break;

      case TABLE_AdditionalField_ID:
      {
        String id = a_uri.getLastPathSegment();
        nRet = db.update("additionalfield", a_values, "_id=" + id + (!TextUtils.isEmpty(a_selection) ? " AND (" + a_selection + ')' : ""),
            a_selectionArgs);
        break;
      }

      case TABLE_SYNCLASTOPERATION:
      {
        nRet = db.update("synclastoperation", a_values, a_selection, a_selectionArgs);
      }
      break;

      case TABLE_SYNCLASTOPERATION_ID:
      {
        String id = a_uri.getLastPathSegment();
        nRet = db.update("synclastoperation", a_values, "_id=" + id
            + (!TextUtils.isEmpty(a_selection) ? " AND (" + a_selection + ')' : ""), a_selectionArgs);
      }
      break;

      case TABLE_SYNCACCOUNTHISTORY:
      {
        nRet = db.update("syncaccounthistory", a_values, a_selection, a_selectionArgs);
      }
      break;

      case TABLE_SyncAccountHistory_ID:
      {
        String id = a_uri.getLastPathSegment();
        nRet = db.update("syncaccounthistory", a_values, "_id=" + id
            + (!TextUtils.isEmpty(a_selection) ? " AND (" + a_selection + ')' : ""), a_selectionArgs);
      }
      break;

      case TABLE_CURRENTSYNCINF:
        synchronized (lock)
        {
          if (currentSyncInfo != null)
          {
            currentSyncInfo.dbId = a_values.getAsInteger("dbId");
            currentSyncInfo.syncMode = a_values.getAsInteger("syncMode");
            nRet = 1;
          }
        }
        break;

      default:
        throw new IllegalArgumentException("Unknown URL " + a_uri);
    }

    return nRet;
  }
}
