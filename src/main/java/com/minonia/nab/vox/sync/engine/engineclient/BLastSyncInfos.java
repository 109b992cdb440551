/*
 * Keeps the summary of the most recent sync run and a table of per-database first-sync flags. The
 * flags go to a private app file and the run summary goes through the SyncProvider history tables.
 * load deserializes or builds an instance, reattaches the transient context and logger, then
 * refreshes the summary fields from the latest provider history. During a run, callers register
 * databases with addDatabase or setDatabases; determineSyncResult then turns each database's item
 * mappings into a 4-by-3 result grid and an error code in lastDatabases. save writes the file and,
 * on request, the history row.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.ContentResolver;
import android.content.Context;
import android.util.SparseBooleanArray;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.provider.DatabaseHistoryColumns;
import com.minonia.nab.vox.sync.provider.HistoryColumns;
import com.minonia.nab.vox.sync.provider.SyncAccountHistoryColumns;
import com.minonia.nab.vox.sync.provider.SyncLastOperationColumns;
import com.minonia.nab.vox.sync.provider.SyncProvider;

import app.core.util.CoreUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class BLastSyncInfos implements Serializable {

    private static final long serialVersionUID = 4994501093376705463L;

    private long _id;
    private long _lastSyncDate;
    private int _lastSyncType;
    private boolean _lastSyncAuto;
    private long _lastSyncDuration;
    private int _lastSyncError;
    private int _lastSyncSize;
    private int _journalSize;
    private int _syncLastOperationsListSize;

    private boolean _hasChanged;

    /**
     * Maps database id to its first-sync flag; it is the only state writeObject puts into the
     * file.
     */
    private SparseBooleanArray _firstSync;
    /**
     * lastDatabases holds the per-database results of the last run, from loaded history or from
     * determineSyncResult, while databases holds the live entries of the current run; both are
     * transient and live only in memory.
     */
    private transient ArrayList<DatabaseInfo> lastDatabases;
    private transient ArrayList<DatabaseInfo> databases;
    private transient Context context;

    /**
     * Record the start value and column of the last mapping that determineSyncResult saw whose end
     * wasn't 420 or 500.
     */
    public int _lastSyncItemAction;
    public String _lastSyncItemName;

    protected transient Logger mLog;

    /**
     * Only load creates instances; _id starts at -1 and is passed to SyncProvider.saveHistory as
     * it is.
     */
    private BLastSyncInfos(Context context, Logger logger) {
        this.context = context;
        this.mLog = logger;
        lastDatabases = new ArrayList<DatabaseInfo>();
        _firstSync = new SparseBooleanArray();
        _id = -1;
    }

    /**
     * Linear search by databaseId: a null list and a missing id both give null, and if ids repeat
     * the first match wins.
     */
    private DatabaseInfo findDatabaseInList(
            ArrayList<DatabaseInfo> databaseList, int databaseId) {
        if (databaseList != null) {
            for (int i = 0; i < databaseList.size(); i++) {
                DatabaseInfo database = databaseList.get(i);
                if (database.databaseId == databaseId) {
                    return database;
                }
            }
        }
        return null;
    }

    /**
     * load opens the same name, so save, load and clean all work on one file.
     */
    public String getObjectId() {
        return "lastsyncinfos";
    }

    /**
     * Never returns null: any read failure, including a missing file, is logged and falls back to
     * a new instance.
     */
    public static BLastSyncInfos load(Context context, Logger logger) {
        BLastSyncInfos infos = null;

        FileInputStream fis = null;
        try {
            fis = context.openFileInput("lastsyncinfos");
            if (fis != null) {
                final ObjectInputStream stream = new ObjectInputStream(fis);
                infos = (BLastSyncInfos) stream.readObject();
                stream.close();
            }
        } catch (Exception e) {
            logger.e("NabCoreServices", "SYNC - Can not get infos for BLastSyncInfos:" + e.getMessage());
            logger.e("NabCoreServices", "SYNC - RecordStoreException => deleteSettings()  lastsyncinfos");
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }

        // A deserialized instance lacks its transient context, logger and lastDatabases, so they
        // are set here before any use.
        if (infos == null) {
            infos = new BLastSyncInfos(context, logger);
        } else {
            infos.mLog = logger;
            infos.context = context;
            infos.lastDatabases = new ArrayList<DatabaseInfo>();
        }
        // Provider history, when present, overrides the summary fields and replaces lastDatabases
        // with the stored per-database rows; the file itself contributes only _firstSync.
        SyncProvider.SyncHistory history = SyncProvider.getLastHistory(context);
        if (history != null) {
            infos._lastSyncDate = history.date;
            infos._lastSyncDuration = history.duration;
            infos._lastSyncType = history.type;
            infos._lastSyncAuto = history.auto;
            infos._lastSyncError = history.status;
            infos._lastSyncSize = history.size;
            infos.lastDatabases = history.databaseHistories;
            infos._lastSyncItemAction = history.itemAction;
            infos._lastSyncItemName = history.itemName;
        }

        return infos;
    }

    /**
     * Reads the format writeObject writes: an int count, then that many (int id, boolean flag)
     * pairs. A fresh map is made here and no other field is read from the stream.
     */
    private void readObject(ObjectInputStream stream) throws IOException {
        _firstSync = new SparseBooleanArray();
        int nb = stream.readInt();
        for (int i = 0; i < nb; i++) {
            int id = stream.readInt();
            boolean b = stream.readBoolean();
            _firstSync.put(id, b);
        }
    }

    /**
     * Walks _firstSync by index, writing each key and its flag; nothing else of the object goes
     * into the stream.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        int nb = _firstSync.size();
        stream.writeInt(nb);
        for (int i = 0; i < nb; i++) {
            int id = _firstSync.keyAt(i);
            stream.writeInt(id);
            boolean b = _firstSync.get(id);
            stream.writeBoolean(b);
        }
    }

    /**
     * Reuses an entry with the same id, overwriting its id, type, payload and name-values in
     * place, or appends a new one, creating the list on first use; the entry is returned so
     * callers can fill further fields.
     */
    public DatabaseInfo addDatabase(int databaseId, int databaseType, Object database, NameValue[] nameValues) {
        DatabaseInfo databaseInfo = findDatabase(databaseId);
        if (databaseInfo == null) {
            databaseInfo = new DatabaseInfo();

            if (databases == null) {
                databases = new ArrayList<DatabaseInfo>();
            }
            databases.add(databaseInfo);
        }

        databaseInfo.databaseId = databaseId;
        databaseInfo.databaseType = databaseType;
        databaseInfo.payload = database;
        databaseInfo.nameValues = nameValues;
        return databaseInfo;
    }

    /**
     * Resets the first-sync flags and deletes every row of the four history tables plus the
     * persisted file; the summary fields in memory keep their values.
     */
    public void clean() {
        _firstSync = new SparseBooleanArray();

        ContentResolver resolver = context.getContentResolver();
        resolver.delete(DatabaseHistoryColumns.CONTENT_URI, null, null);
        resolver.delete(HistoryColumns.CONTENT_URI, null, null);
        resolver.delete(SyncAccountHistoryColumns.CONTENT_URI, null, null);
        resolver.delete(SyncLastOperationColumns.CONTENT_URI, null, null);
        context.deleteFile(getObjectId());
    }

    public void determineSyncResult() {
        if (databases == null) {
            return;
        }

        // The previous list is emptied before being replaced, so a caller still holding it from
        // getLastDatabases then sees it empty.
        if (lastDatabases != null) {
            lastDatabases.clear();
        }
        lastDatabases = new ArrayList<DatabaseInfo>();
        int endIndex = -1;
        int startIndex = -1;

        for (int i = 0; i < databases.size(); i++) {
            DatabaseInfo database = databases.get(i);
            DatabaseInfo lastDatabaseInfo = new DatabaseInfo();
            lastDatabaseInfo.databaseId = database.databaseId;
            lastDatabaseInfo.databaseType = database.databaseType;
            lastDatabaseInfo.itemCount = database.itemCount;
            lastDatabaseInfo.flags = database.flags;
            // The timestamp map is shared by reference with the live entry, not copied.
            lastDatabaseInfo.timestamps = database.timestamps;
            // ranges[row][column]: rows 0 and 2 count outcomes by kind, and rows 1 and 3 count
            // every valid mapping under the row just above them.
            lastDatabaseInfo.ranges = new int[4][3];
            boolean backupSync = CoreUtils.isCreatedStatus(database.databaseType);

            // Uses the current _lastSyncDate and _syncLastOperationsListSize, so those must be set
            // before this method for the stored operations to carry them.
            SyncProvider.saveLastOperations(context, mLog, lastDatabaseInfo.databaseId,
                    _lastSyncDate, database.localItems, _syncLastOperationsListSize);

            if (database.localItems != null && database.localItems.size() > 0) {
                Iterator<DbMapping> iter = database.localItems.values().iterator();
                while (iter.hasNext()) {
                    DbMapping mapping = iter.next();
                    if (mapping == null) {
                        continue;
                    }

                    // Only start values 0 to 5 are tallied; null or out-of-range mappings add
                    // nothing and don't update the last item fields.
                    if (mapping.start < 0 || mapping.start >= 6) {
                        continue;
                    }

                    // Even start values pick row 0, odd ones pick row 2, and start/2 picks the
                    // column: start 3 gives row 2, column 1, and start 4 gives row 0, column 2.
                    switch (mapping.start) {
                        case 0:
                            startIndex = 0;
                            endIndex = 0;
                            break;
                        case 1:
                            startIndex = 2;
                            endIndex = 0;
                            break;
                        case 2:
                            startIndex = 0;
                            endIndex = 1;
                            break;
                        case 3:
                            startIndex = 2;
                            endIndex = 1;
                            break;
                        case 4:
                            startIndex = 0;
                            endIndex = 2;
                            break;
                        case 5:
                            startIndex = 2;
                            endIndex = 2;
                            break;
                    }

                    switch (mapping.end) {
                        case 200:
                            // When the database type passes CoreUtils.isCreatedStatus, a 200 end
                            // in column 0 is left out of rows 0 and 2.
                            if (!backupSync || endIndex != 0) {
                                lastDatabaseInfo.ranges[startIndex][endIndex]++;
                            }
                            break;

                        // 420 and 500 add nothing to rows 0 or 2. They set the entry's itemCount
                        // to an error code only while it is 0 or 8222. A 420 also sets the run
                        // error if none is set yet, using 8224 for row 0 and 8212 for row 2.
                        case 420:
                            int errorCode = 8212;
                            if (startIndex == 0) {
                                errorCode = 8224;
                            }
                            if (lastDatabaseInfo.itemCount == 0 || lastDatabaseInfo.itemCount == 8222) {
                                lastDatabaseInfo.itemCount = errorCode;
                            }
                            if (_lastSyncError == 0) {
                                _lastSyncError = errorCode;
                            }
                            break;

                        case 500:
                            if (lastDatabaseInfo.itemCount == 0 || lastDatabaseInfo.itemCount == 8222) {
                                lastDatabaseInfo.itemCount = 8225;
                            }
                            break;

                        // These ends override the column and move endIndex too, so the total row
                        // below matches; for example, start 3 ending 201 adds one to ranges[2][0]
                        // and to ranges[3][0].
                        case 201:
                            lastDatabaseInfo.ranges[startIndex][0]++;
                            endIndex = 0;
                            break;

                        case 207:
                        case 208:
                        case 209:
                            lastDatabaseInfo.ranges[startIndex][2]++;
                            endIndex = 2;
                            break;

                        case 409:
                            lastDatabaseInfo.ranges[startIndex][2]++;
                            endIndex = 2;
                            break;
                    }

                    // Every valid mapping counts once here, whatever its end, including 420, 500
                    // and unlisted values; for example, start 1 ending 420 adds one only to
                    // ranges[3][0].
                    lastDatabaseInfo.ranges[startIndex + 1][endIndex]++;

                    // The last qualifying mapping in the map's value order wins.
                    if (mapping.end != 500 && mapping.end != 420) {
                        _lastSyncItemAction = mapping.start;
                        _lastSyncItemName = mapping.column;
                    }
                }
            }

            // The entry's code becomes the run error when the run has none, has 8222, or has 8225
            // while the entry's code isn't 8222. For example, run error 8225 with itemCount 8224
            // gives 8224, while run error 8212 is kept.
            if (lastDatabaseInfo.itemCount != 0 && (_lastSyncError == 0 || _lastSyncError == 8222 ||
                    (lastDatabaseInfo.itemCount != 8222 && _lastSyncError == 8225))) {
                _lastSyncError = lastDatabaseInfo.itemCount;
            }
            lastDatabases.add(lastDatabaseInfo);
        }

        // Makes the next save(true) pass true for the changed flag to SyncProvider.saveHistory.
        _hasChanged = true;
    }

    public DatabaseInfo findDatabase(int databaseId) {
        return findDatabaseInList(databases, databaseId);
    }

    /**
     * Keeps the list but empties it, so getNbDatabases returns 0 and findDatabase returns null
     * afterwards.
     */
    public void freeDataBases() {
        if (databases != null) {
            databases.clear();
        }
    }

    /**
     * Throws if no list was set or the index is out of range.
     */
    public DatabaseInfo getDatabase(int i) {
        return databases.get(i);
    }

    /**
     * Returns null rather than an empty iterator when nothing has been registered.
     */
    public Iterator<DatabaseInfo> getDatabases() {
        if (databases == null) {
            return null;
        }
        return databases.iterator();
    }

    /**
     * An id that was never set reads as false; the boxed result is never null.
     */
    public Boolean getFirstSync(int databaseId) {
        return _firstSync.get(databaseId);
    }

    public DatabaseInfo getLastDatabase(int i) {
        return lastDatabases.get(i);
    }

    /**
     * Returns the live list, so any changes a caller makes affect this object.
     */
    public ArrayList<DatabaseInfo> getLastDatabases() {
        return lastDatabases;
    }

    public long getLastNbDatabases() {
        if (lastDatabases == null) {
            return 0;
        }
        return lastDatabases.size();
    }

    public long getLastSyncDate() {
        return _lastSyncDate;
    }

    public long getLastSyncDuration() {
        return _lastSyncDuration;
    }

    public int getLastSyncError() {
        return _lastSyncError;
    }

    /**
     * Looks in lastDatabases, not the current databases, so it reflects determineSyncResult or
     * loaded history. It throws code 7 for an unknown id and code 15 when the grid isn't 4 by 3,
     * and returns the array itself.
     */
    public int[][] getLastSyncResults(int databaseId) throws SyncException {
        DatabaseInfo database = findDatabaseInList(lastDatabases, databaseId);
        if (database == null) {
            throw new SyncException(7);
        }

        if (database.ranges == null || database.ranges.length != 4 || database.ranges[0].length != 3) {
            throw new SyncException(15);
        }

        return database.ranges;
    }

    /**
     * Row must be 0 to 3 and column 0 to 2, or array indexing throws.
     */
    public int getLastSyncResultsType(int databaseId, int row, int column) throws SyncException {
        return getLastSyncResults(databaseId)[row][column];
    }

    public int getLastSyncSize() {
        return _lastSyncSize;
    }

    public int getLastSyncType() {
        return _lastSyncType;
    }

    public int getNbDatabases() {
        if (databases == null) {
            return 0;
        }

        return databases.size();
    }

    /**
     * Reads from the current run's databases and throws code 7 for an unknown id.
     */
    public int getSyncMode(int databaseId) throws SyncException {
        DatabaseInfo database = findDatabase(databaseId);
        if (database == null) {
            throw new SyncException(7);
        }

        return database.databaseType;
    }

    public boolean isAutoRestore() {
        return this.getLastSyncType() == 1 && isLastSyncAuto();
    }

    public boolean isBackup() {
        return this.getLastSyncType() == 0;
    }

    public boolean isLastSyncAuto() {
        return _lastSyncAuto;
    }

    public boolean isManual() {
        return !isLastSyncAuto();
    }

    public boolean isManualBackup() {
        return this.getLastSyncType() == 0 && !isLastSyncAuto();
    }

    public boolean isManualRestore() {
        return this.getLastSyncType() == 1 && !isLastSyncAuto();
    }

    public boolean isRegularBackup() {
        return this.getLastSyncType() == 0 && isLastSyncAuto();
    }

    /**
     * The file gets only the first-sync flags (see writeObject). With saveHistory true, the
     * summary, lastDatabases and _hasChanged go to the provider. File errors are logged, and the
     * history step still runs after them.
     */
    public void save(boolean saveHistory) {
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(getObjectId(), Context.MODE_PRIVATE);
            if (fos != null) {
                final ObjectOutputStream stream = new ObjectOutputStream(fos);
                stream.writeObject(this);
                stream.flush();
                stream.close();
            }
        } catch (IOException e) {
            mLog.e("NabCoreServices", "SYNC - Can not save " + getObjectId() + ":" + e.getMessage(), e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }

        if (saveHistory) {
            SyncProvider.saveHistory(context, mLog, _id, _lastSyncDate, _lastSyncDuration, _lastSyncType,
                    _lastSyncAuto, _lastSyncError, _lastSyncSize, lastDatabases, _hasChanged,
                    _lastSyncItemAction, _lastSyncItemName, _journalSize);
        }
    }

    public void setDatabases(ArrayList<DatabaseInfo> databases) {
        this.databases = databases;
    }

    /**
     * An id not yet stored reads as false, so only a value that differs from the current one is
     * stored and written out with save(false), which skips history.
     */
    public void setFirstSync(int databaseId, boolean firstSync) {
        final Boolean firstSyncBool = _firstSync.get(databaseId);
        if (firstSyncBool == null || firstSyncBool.booleanValue() != firstSync) {
            _firstSync.put(databaseId, firstSync);
            save(false);
        }
    }

    /**
     * Ignored when no list exists or the id is unknown; determineSyncResult copies flags into the
     * result entry.
     */
    public void setItemsInSyncCount(int databaseId, int count) {
        if (databases == null) {
            return;
        }

        DatabaseInfo databaseInfo = findDatabase(databaseId);
        if (databaseInfo == null) {
            return;
        }

        databaseInfo.flags = count;
    }

    public void setItemsInSyncCountBySource(int databaseId, LinkedHashMap<Long, Integer> map) {
        if (databases == null) {
            return;
        }

        DatabaseInfo databaseInfo = findDatabase(databaseId);
        // Ignored for any database whose id isn't 2.
        if (databaseInfo == null || databaseInfo.databaseId != 2) {
            return;
        }

        databaseInfo.timestamps = map;
    }

    /**
     * Unlike the date, duration, error, size and type setters, this one and the two size setters
     * at the end don't touch _hasChanged.
     */
    public void setLastSyncAuto(boolean lastSyncAuto) {
        _lastSyncAuto = lastSyncAuto;
    }

    /**
     * Each of these setters sets _hasChanged only when the value actually differs.
     */
    public void setLastSyncDate(long lastSyncDate) {
        if (_lastSyncDate != lastSyncDate) {
            _lastSyncDate = lastSyncDate;
            _hasChanged = true;
        }
    }

    public void setLastSyncDuration(long lastSyncDuration) {
        if (_lastSyncDuration != lastSyncDuration) {
            _lastSyncDuration = lastSyncDuration;
            _hasChanged = true;
        }
    }

    public void setLastSyncError(int lastSyncError) {
        if (_lastSyncError != lastSyncError) {
            _lastSyncError = lastSyncError;
            _hasChanged = true;
        }
    }

    public void setLastSyncSize(int lastSyncSize) {
        if (_lastSyncSize != lastSyncSize) {
            _lastSyncSize = lastSyncSize;
            _hasChanged = true;
        }
    }

    public void setLastSyncType(int lastSyncType) {
        if (_lastSyncType != lastSyncType) {
            _lastSyncType = lastSyncType;
            _hasChanged = true;
        }
    }

    /**
     * Only passed on to SyncProvider.saveHistory.
     */
    public void setSyncJournalSize(int journalSize) {
        _journalSize = journalSize;
    }

    public void setSyncLastOperationsListSize(int listSize) {
        _syncLastOperationsListSize = listSize;
    }
}
