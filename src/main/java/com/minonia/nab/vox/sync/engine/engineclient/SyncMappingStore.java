/*
 * Keeps, for one database id, the link between local item ids and their server id, hash code,
 * status, account id and label. The links live in an in-memory map and, when persistent, in the
 * provider's id table, while the last start and end sync times go to its info table. Writes reach
 * the provider at once or, when buffered, are queued in one shared batch that batchApply commits.
 * loadItems refills the memory map from the table, while load reads the times and rows into a
 * separate map.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.provider.SyncIdsColumns;
import com.minonia.nab.vox.sync.provider.SyncInfoColumns;
import com.minonia.nab.vox.sync.provider.SyncProvider;
import com.minonia.nab.vox.sync.tools.database.BatchModeCollector;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SyncMappingStore {

    private static final String LOG_TAG = "NabCoreServices";

    /**
     * The cursor is read by position, so the order of this projection fixes indexes 0 to 4.
     */
    private static final String[] basicColumns = {
        "itemId",
        "hashcode",
        "status",
        "syncId",
        "extraLParam"};
    /**
     * Same columns plus extraSParam at index 5, which is read back as the etag label only when
     * withEtag is set.
     */
    private static final String[] extendedColumns = {
        "itemId",
        "hashcode",
        "status",
        "syncId",
        "extraLParam",
        "extraSParam"};
    /**
     * Sync times are read by load, written by persistMetadata and reset to 0 by removeAll.
     */
    protected long lastEndSync;
    protected long lastStartSync;
    protected Logger logger;
    /**
     * Only load sets this to false, and only when rows were found; the constructor, removeAll and
     * release set it back to true.
     */
    protected boolean notLoaded;
    /**
     * Filled by load, not by loadItems; null until then and again after release.
     */
    protected HashMap<String, SyncItem> loadedItems;
    /**
     * Receives items from add and updateItem in buffered mode, keyed by local id, so a later entry
     * for the same id replaces an earlier one.
     */
    protected HashMap<String, SyncItem> pendingAdds;
    protected String dbId;
    protected Context context;

    /**
     * The in-memory mapping by local id that exists and the counters answer from; loadItems
     * replaces it with a new map.
     */
    private HashMap<String, SyncItem> syncItems;

    private boolean withEtag;
    private boolean persistent;
    /**
     * Created lazily by the first buffered insert, delete or update and shared by all three until
     * batchApply commits it or release drops it.
     */
    private BatchModeCollector batch;

	public SyncMappingStore(final Context context, final Logger logger,
			final int dbId, final boolean persistent) {
		this.logger = logger;
		notLoaded = true;
		pendingAdds  = new HashMap<String, SyncItem>();
		// The id is kept as text because it is only used as a column value and a selection
		// argument.
		this.dbId = Integer.toString(dbId);
		this.context = context;
		syncItems = new HashMap<String, SyncItem>();
		withEtag = false;
		this.persistent = persistent;
	}

    /**
     * Counts rows in the provider's id table, not in memory, that have this dbId and status 0. It
     * returns -1 when the cursor is null or has no row, so a failed query can be told apart from a
     * zero count.
     */
    public static int countPendingInDb(final Context context, final int dbId) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(SyncIdsColumns.CONTENT_URI,
                    new String[]{"COUNT(*)"},
                    "dbId=? AND status=?",
                    new String[]{String.valueOf(dbId), String.valueOf(0)},
                    null);
            if (c != null && c.moveToFirst()) {
                return c.getInt(0);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return -1;
    }

	public void add(final SyncItem sitem, final boolean buffered) {
	    // Buffered adds are only recorded in pendingAdds; neither the provider nor syncItems is
	    // touched here.
	    if (buffered) {
    		pendingAdds.put(sitem.localId, sitem);
            logger.debug(LOG_TAG,  "SYNC- BMapping - SYNC - " +
    				"addSyncInf() - Buffered, " +
    				"Add Id = " + sitem.localId +
                    " Hash code = " + sitem.hashCode);
	    } else {
	        insertItem(sitem, false);
	    }
	}

	/**
	 * When persistent, writes one row with the account id in extraLParam and the label in
	 * extraSParam. syncDate is set only for a positive creationTime. The memory map keeps an
	 * existing entry for the same local id rather than replacing it.
	 */
	public void insertItem(final SyncItem sitem, final boolean buffered) {
        if (persistent) {
            final ContentValues values = new ContentValues();
            values.put("dbId", dbId);
            values.put("itemId", sitem.localId);
            values.put("hashcode", sitem.hashCode);
            values.put("status", sitem.status);
            values.put("syncId", sitem.serverId);
            values.put("extraLParam", sitem.getAccountId());
            values.put("extraSParam", sitem.label);
            if (sitem.creationTime > 0) {
                values.put("syncDate", sitem.creationTime);
            }
            // Buffered inserts join the shared batch and reach the provider only when batchApply
            // runs.
            if (buffered) {
                if (batch == null) {
                    batch = new BatchModeCollector(context, logger, SyncProvider.authority);
                }
                batch.insert(ContentProviderOperation.newInsert(SyncIdsColumns.CONTENT_URI)
                                                    .withValues(values).build());
            } else {
                context.getContentResolver().insert(SyncIdsColumns.CONTENT_URI, values);
            }
        }
        if (!syncItems.containsKey(sitem.localId)) {
            syncItems.put(sitem.localId, sitem);
        }
        logger.debug(LOG_TAG,  "SYNC - " +
				"addSyncInf() - Add Id = " + sitem.localId +
                " Hash code = " + sitem.hashCode);
	}

    /**
     * Commits every queued operation in one go and drops the batch, so the next buffered write
     * starts a fresh one; nothing happens when nothing was queued.
     */
    public void batchApply() {
        logger.debug(LOG_TAG, "SYNC - batchApply.");
        if (batch != null) {
            batch.commit();
            batch = null;
        }
    }

	/**
	 * remove item from binder
	 *
	 * @param SyncId
	 *            Id (id of twin object) stored in binder
	 */
	public void removeItem(final String SyncId, final boolean buffered) {
        // Rows are matched by itemId within this dbId, so the same local id in another database is
        // kept. The memory entry is removed even when the store is not persistent.
        if (persistent) {
            final String[] args = new String[] {SyncId, dbId};
            if (buffered) {
                if (batch == null) {
                    batch = new BatchModeCollector(context, logger, SyncProvider.authority);
                }
                batch.delete(ContentProviderOperation.newDelete(SyncIdsColumns.CONTENT_URI)
                                                    .withSelection("itemId=? and dbId=?", args)
                                                    .build());
            } else {
                context.getContentResolver().delete(SyncIdsColumns.CONTENT_URI,
                        "itemId=? and dbId=?", args);
            }
        }
        syncItems.remove(SyncId);
    }

    /**
     * Overwrites the hash, status, server id and etag label of the row for this local id and dbId,
     * changing syncDate only for a positive creationTime. In memory only the status of an existing
     * entry changes, and an id missing from syncItems is not added.
     */
    public void updateRow(final String itemId, final String syncId, final long hashCode, final int status, final long creationTime,
            final String etag, final boolean buffered) {
        if (persistent) {
            final ContentValues values = new ContentValues();
            values.put("hashcode", hashCode);
            values.put("status", status);
            values.put("syncId", syncId);
            values.put("extraSParam", etag);
            if (creationTime > 0) {
                values.put("syncDate", creationTime);
            }
            if (buffered) {
                if (batch == null) {
                    batch = new BatchModeCollector(context, logger, SyncProvider.authority);
                }
                batch.update(ContentProviderOperation.newUpdate(SyncIdsColumns.CONTENT_URI)
                                                    .withValues(values)
                                                    .withSelection("itemId=? and dbId=?",
                                                                   new String[] {itemId, dbId}).build());
            } else {
                context.getContentResolver().update(SyncIdsColumns.CONTENT_URI, values,
                        "itemId=? and dbId=?",
                        new String[] {itemId, dbId});
            }
        }
        if (syncItems.containsKey(itemId)) {
            final SyncItem item = syncItems.get(itemId);
            item.status = status;
            syncItems.put(itemId, item);
        }
    }

	/**
	 * Return true if this binder exist the item with given Id.
	 * @param lId Id of twin object
	 */
	public boolean exists(final String lId) {
		boolean result = false;
		if (TextUtils.isEmpty(lId)) {
			return false;
		} else {
		        // Answers from the memory map only, never from the provider, so it reflects the
		        // last loadItems plus later inserts and removals.
		        if (syncItems != null){
		            if (syncItems.containsKey(lId)) {
		        	result = true;
		            }
		        }
		}
		logger.debug(LOG_TAG,  "SYNC - exist() - Id = " + lId + " => " + result);
		return result;
	}

	/**
	 *
	 * @return total number of items which are pending in this MappingStore
	 */
	public int countPending() {
		int count = 0;
		if (syncItems != null) {
			if (syncItems.size() > 0) {
				for (final Map.Entry<String, SyncItem> item : syncItems.entrySet()) {
					if (item != null) {
						final SyncItem si = item.getValue();
						// Status 0 marks an item as pending, the same value countPendingInDb
						// filters on in the table.
						if (si != null && si.status == 0) {
							count++;
						}
					}
				}
			}
		}
		return count;
	}

	/**
	 * Counts the items with status 0, grouped by their account id.
	 */
	public LinkedHashMap<Long, Integer> countBySource() {
		// Example: pending items with account ids 5, 7 and 5 give {5=2, 7=1}. Key order follows
		// the iteration order of syncItems, which a HashMap does not fix.
		final LinkedHashMap<Long, Integer> result = new LinkedHashMap<Long, Integer>();
		if (syncItems != null) {
			if (syncItems.size() > 0) {
				for (final Map.Entry<String, SyncItem> item : syncItems.entrySet()) {
					if (item != null) {
						final SyncItem si = item.getValue();
						if (si != null && si.status == 0) {
							final Integer counter = result.get(si.accountId);
							try {
							result.put(si.accountId, (counter == null ? 1 : counter + 1));
							} catch (final UnsupportedOperationException e) {
							    logger.error(LOG_TAG,  "SYNC - MAPPING: Bad value of source. ", e);
							}
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Reads the sync times first and returns early when no info row exists for this dbId, leaving
	 * the fields and loadedItems unchanged. Otherwise it reads every id row into a new loadedItems
	 * map and never touches syncItems.
	 */
	public void load() {
		final Cursor c = context.getContentResolver().query(SyncInfoColumns.CONTENT_URI,
			new String[] {"lastStartSync", "lastEndSync"}, "dbId=?",
			new String[] {dbId}, null);
		if (c == null || !c.moveToFirst()) {
			if (c != null) {
				c.close();
			}
			return;
		}

		lastStartSync = c.getLong(0);
		lastEndSync = c.getLong(1);
		c.close();
		final Cursor d = context.getContentResolver().query(SyncIdsColumns.CONTENT_URI,
				withEtag?extendedColumns:basicColumns, "dbId=?",
				new String[] {dbId}, null);
        if (d == null || !d.moveToFirst()) {
            if (d != null) {
                d.close();
            }
            return;
        }
        if (d.getCount() == 0) {
            d.close();
            return;
        }

        notLoaded = false;
        loadedItems = new HashMap<String, SyncItem>(d.getCount());
        do {
            // Positions follow the projection: 0 item id, 1 hash, 2 status, 3 server id, 4 account
            // id.
            final String localId = d.getString(0);
            final int hashCode = d.getInt(1);
            final int status = d.getInt(2);
            final String serverId = d.getString(3);
            final long accountId = d.getLong(4);
            // The basic projection has no index 5, so the loop continues before the etag column is
            // read.
            if (!withEtag) {
                logger.debug(LOG_TAG,  "SYNC - loadSyncInf() - Read Id = " + localId +
    					" syncId = " + serverId +
    					" Hash code = " + hashCode + " status = " + status);
                final SyncItem sitem = new SyncItem(localId, serverId, hashCode, false, true, status);
                sitem.accountId = accountId;
                loadedItems.put(localId, sitem);
                continue;
            }
            final String serverEtag = d.getString(5);
            logger.debug(LOG_TAG,  "SYNC - loadSyncInf() - Read Id = " + localId + " syncId = " + serverId +
                    " Hash code = " + hashCode + " status = " + status + " serverEtag = " + serverEtag);
            final SyncItem sitem = new SyncItem(localId, serverId, hashCode, false, true, status);
            sitem.label = serverEtag;
            sitem.accountId = accountId;
            loadedItems.put(localId, sitem);
        } while (d.moveToNext());

        d.close();
	}

	/**
	 * Replaces syncItems with the rows stored for this dbId. The cursor starts before the first
	 * row, so moveToNext visits each one. A null cursor leaves the current map in place, and the
	 * etag column is not read here.
	 */
	public void loadItems() {
        final Cursor d = context.getContentResolver().query(SyncIdsColumns.CONTENT_URI,
                withEtag ? extendedColumns : basicColumns,
                "dbId=?",
                new String[] {dbId}, null);
        if (d != null) {
            try {
                syncItems = new HashMap<String, SyncItem>(d.getCount());
                while (d.moveToNext()) {
                    final String lid = d.getString(0);
                    final int hc = d.getInt(1);
                    final int status = d.getInt(2);
                    final String ssid = d.getString(3);
                    final long accountId = d.getLong(4);
                    logger.debug(LOG_TAG,  "SYNC - loadSyncInf() - Read Id = " + lid +
                            " syncId = " + ssid +
                            " Hash code = " + hc + " status = " + status);
                    final SyncItem sitem = new SyncItem(lid, ssid, hc, false, true, status);
                    sitem.accountId = accountId;
                    syncItems.put(lid, sitem);
                }
            } finally {
                d.close();
            }
        }
    }

	/**
	 * When persistent, deletes the info and id rows for this dbId, then resets the times to 0.
	 * syncItems, pendingAdds and loadedItems are left as they are.
	 */
	public void removeAll() {
		if (persistent) {
			context.getContentResolver().delete(SyncInfoColumns.CONTENT_URI,
					"dbId=?", new String[] {dbId});
			context.getContentResolver().delete(SyncIdsColumns.CONTENT_URI,
					"dbId=?", new String[] {dbId});
		}
		lastStartSync = 0L;
		lastEndSync = 0L;

		notLoaded = true;
		logger.debug(LOG_TAG,  "SYNC - BMapping, removeAll()");
	}
	/**
	 * Drops what is held in memory and any queued batch without writing anything.
	 */
	public void release() {
		// A queued batch is discarded without being committed, and memory stays empty until load
		// or loadItems runs again.
		syncItems.clear();
		pendingAdds.clear();
		loadedItems = null;
		batch = null;
		notLoaded = true;
	}

	/**
	 * Store Sync informations inside de database
	 */
	private void persistMetadata() {
        // Works as an upsert: it tries an update for this dbId and inserts a row carrying the dbId
        // only when no row was updated. Example: on the first commit the update returns 0, so the
        // row is created; later commits update it.
        if (persistent) {
            final ContentValues values = new ContentValues();
            values.put("lastStartSync", lastStartSync);
            values.put("lastEndSync", lastEndSync);
            if (context.getContentResolver().update(SyncInfoColumns.CONTENT_URI, values,
                    "dbId=?", new String[] {dbId}) == 0) {
                values.put("dbId", dbId);
                context.getContentResolver().insert(SyncInfoColumns.CONTENT_URI, values);
            }
        }
	}

	/**
	 * persist the value attributes into the  datastore.
	 */
	public void commit() {
        // Only the sync times are written here; buffered id rows still need batchApply.
        persistMetadata();
	}

	/**
	 * Stores the sync timestamps in the database.
	 */
	public void flush() {
        // Does the same as commit.
        persistMetadata();
	}

    public void updateItem(final SyncItem sitem, final boolean buffered) {
        // Buffered updates share pendingAdds with buffered adds, so for one local id only the
        // latest of either is kept.
        if (buffered) {
            pendingAdds.put(sitem.localId, sitem);
            logger.debug(LOG_TAG,  "SYNC - " +
                            "BMapping - update() - Buffered, " +
                            "Update Id = " + sitem.localId +
                            " Hash code = " + sitem.hashCode);
        } else {
            // The hash goes through an int cast, the same width load and loadItems read back with
            // getInt.
            updateRow(sitem.localId, sitem.serverId, (int) sitem.hashCode, sitem.status, sitem.creationTime, sitem.label, false);
        }
    }
}
