/*
 * Records which chunks of an upload have already been sent, so an upload can resume from the
 * stored chunk tokens. storeChunk writes one row per chunk, loadChunkTokens fills an UploadState
 * with its index-to-token map, and getChecksums and the delete methods list or clear rows. Every
 * public method is synchronized on the instance and opens the database through
 * QueueProgressDbHelper and closes it before returning. SQL errors are logged and not rethrown, so
 * callers get no signal of failure beyond the log.
 */
package com.bridato.syncdrive.android.model.transport.progress;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.SparseArray;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUserFileUploader;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
import com.minonia.android.logging.Logger;

import java.util.HashSet;
import java.util.Set;

public class QueueProgressStorage
{

	private static final String TAG = "QueueProgressStorage";
	/**
	 * One helper per storage instance; each public call opens and closes the database through it.
	 */
	private final QueueProgressDbHelper dbHelper;
	private final Logger logger;

	public QueueProgressStorage(Context context, Logger logger)
    {
		this.logger = logger;
		this.dbHelper = new QueueProgressDbHelper(context);
	}

    /**
     * The caller owns db and must have opened it writable; the statement is compiled anew on every
     * call.
     */
    private void insertChunk(SQLiteDatabase db, String fileChecksum, String contentToken, int chunkIndex)
    {
        logger.debug(TAG, "Compiling insert (fileChecksum=%s, contentToken=%s, chunkIndex=%d)", fileChecksum, contentToken, chunkIndex);
        SQLiteStatement stmnt = db.compileStatement("insert into chunkprogress (file_checksum, content_token, chunk_index) values (?,?,?)");

        logger.debug(TAG, "Binding params to insert  (fileChecksum=%s, contentToken=%s, chunkIndex=%d)", fileChecksum, contentToken, chunkIndex);
        stmnt.bindString(1, fileChecksum);
        stmnt.bindString(2, contentToken);
        stmnt.bindLong(3, chunkIndex);
        // executeInsert returns -1 when no row was inserted; a duplicate content_token normally
        // throws an SQLException instead, which storeChunk catches.
        if (0 > stmnt.executeInsert())
        {
            logger.debug(TAG, "Invalid insert return value for  (fileChecksum=%s, contentToken=%s, chunkIndex=%d)", fileChecksum, contentToken, chunkIndex);
            stmnt.clearBindings();
        }
        stmnt.close();
    }

 	
	public synchronized void deleteChunksByChecksum(String checksum)
    {
        // A null checksum returns before the database is opened, so nothing is deleted.
        if (null == checksum)
        {
            logger.debug(TAG, "delete called with null checksum ");
            return;
        }

        logger.debug(TAG, "delete starts for checksum : %s ", checksum);
        final long startTime = System.currentTimeMillis();
        SQLiteDatabase db = null;
        try
        {
			db = this.openDatabase(true);
			// The count of deleted rows returned here is not used.
			deleteRowsByChecksum(db, checksum);
		}
        catch (SQLException e)
        {
			logger.error(TAG, "exception while deleting : %s , exception : %s ", checksum, e.getMessage());

		}
        finally
        {
			if (db != null)
            {
				db.close();
			}
		}
		long endTime = System.currentTimeMillis();

		long delta = endTime - startTime;
		logger.debug(TAG, "delete took %d ms", delta);
	}

    public synchronized void deleteAll()
    {
        logger.debug(TAG, "deleteAll starts");
        final long startTime = System.currentTimeMillis();
        SQLiteDatabase db = null;
        try
        {
            db = this.openDatabase(true);
            // A null where clause makes SQLite delete every row in chunkprogress.
            db.delete("chunkprogress", null, null);
        }
        catch (SQLException e)
        {
            logger.error(TAG, "exception while clearing progress db, exception  : %s", e.getMessage());
        }
        finally
        {
            if (db != null)
            {
                db.close();
            }
        }
        long endTime = System.currentTimeMillis();

        long delta = endTime - startTime;
        logger.debug(TAG, "delete took %d ms", delta);

    }
    
	/**
	 * Deletes all chunks of one file; the count is the number of rows removed, and the caller owns
	 * and closes db.
	 */
	int deleteRowsByChecksum(SQLiteDatabase db, String checksum) {
		return db.delete("chunkprogress" ,
				String.format("%s = ?",  QueueProgressDbHelper.Columns.FILE_CHECKSUM), new String[] {checksum});
	}
	
	/**
	 * The first open through the helper creates or upgrades the database, so that cost shows up in
	 * the logged time.
	 */
	SQLiteDatabase openDatabase(boolean writable)
    {
		long start = System.currentTimeMillis();
		SQLiteDatabase db;
		if (writable)
        {
			db = dbHelper.getWritableDatabase();
		}
        else
        {
			db = dbHelper.getReadableDatabase();
		}
		
		long elapsed = System.currentTimeMillis() - start;
		logger.debug(TAG, "- opening db took %d ms", elapsed);
		
		return db;
	}


	/**
	 * Read map from index to content token from chunkprogress table for the
	 * state's destination path.
	 * 
	 * @param state
	 *            DvUserFileUploader.UploadState
	 */
	public synchronized void loadChunkTokens(DvUserFileUploader.UploadState state)
    {
        logger.debug(TAG, "read starts");
        final long startTime = System.currentTimeMillis();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try
        {
			db = openDatabase(false);
			// The destination path is matched against file_checksum, the same value storeChunk
			// writes into that column, so the two must use the same state.
			String where = String.format("%s = ?", QueueProgressDbHelper.Columns.FILE_CHECKSUM);
			String args[] = { state.getDestinationPath() };
             // Rows come back in ascending chunk index, which suits SparseArray.append, since
             // append is fastest when keys arrive in increasing order.
             cursor = db.query("chunkprogress", QueueProgressDbHelper.Columns.ALL_COLUMNS, where, args, null, null,
                    QueueProgressDbHelper.Columns.CHUNK_INDEX + " ASC");
            SparseArray<String> chunkTokens = new SparseArray<String>();
            while (cursor != null && cursor.moveToNext())
            {
                try
                {
                    int chunkIndex =
                            cursor.getInt(cursor.getColumnIndex(QueueProgressDbHelper.Columns.CHUNK_INDEX));
                    String chunkToken =
                            cursor.getString(cursor.getColumnIndex(QueueProgressDbHelper.Columns.CONTENT_TOKEN));
                    logger.debug(TAG, "retrieving content token for index : %d , : %s", chunkIndex, chunkToken);
                    // E.g. rows (0,"t0") and (1,"t1") give a map {0:"t0", 1:"t1"}; a missing chunk
                    // simply leaves a gap in the keys.
                    chunkTokens.append(chunkIndex, chunkToken);
                }
                catch (Exception ex)
                {
                    logger.error(TAG, "exception while reading  : %s", ex.getMessage());
                    // One unreadable row aborts the whole load: the SQLException reaches the outer
                    // catch, so setChunkTokens is skipped and the state keeps whatever tokens it
                    // had before.
                    throw new SQLException("Column value could not be read");
                }
            }
            state.setChunkTokens(chunkTokens);
        }
		catch (SQLException e)
        {
			logger.error(TAG, "exception during db read : %s", e.getMessage());
		}
        finally
        {
			if (cursor != null)
            {
				cursor.close();
			}

			if (db != null)
            {
				db.close();
			}
		}
        logger.debug(TAG, "read took %d ms (incl. DataProcessor time)", System.currentTimeMillis() - startTime);
	}
    
    
	public synchronized Set<String> getChecksums()
    {
        logger.debug(TAG, "readCheckSumList starts");
        final long startTime = System.currentTimeMillis();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		Set<String> checkSumList = new HashSet<String>();
		try
        {
			db = openDatabase(false);
			// The distinct query returns each file_checksum once; the HashSet would also drop
			// repeats.
			cursor = db.query(true, "chunkprogress", QueueProgressDbHelper.Columns.CHECKSUM_COLUMN, null, null, null, null, null, null);
			while (cursor != null && cursor.moveToNext())
            {
				try 
                {
						String fileChecksum = cursor.getString(cursor.getColumnIndex(QueueProgressDbHelper.Columns.FILE_CHECKSUM));
						checkSumList.add(fileChecksum);
				} 
                catch (Exception ex) 
                {
					logger.error(TAG, "exception while reading checksum values : %s", ex.getMessage());
					// Rows read before a failure stay in the set, so after an error the returned
					// set can be partial, and it is empty if nothing was read.
					throw new SQLException("Column value could not be read");
				}
			}
        }
		catch (SQLException e)
        {
			logger.error(TAG, "exception during db read : %s", e.getMessage());
		}
        finally
        {
			if (cursor != null)
            {
				cursor.close();
			}

			if (db != null)
            {
				db.close();
			}
		}
        logger.debug(TAG, "read took %d ms ", System.currentTimeMillis() - startTime);

		return checkSumList;
	}

	/**
	 * Write index to content token mapping from a single uploaded chunk to
	 * chunkprogress table.
	 * 
	 * @param state
	 *            DvUserFileUploader.UploadState that chunk has been uploaded
	 *            for
	 * @param ref
	 *            chunk index and content token for the uploaded chunk
	 */
    public synchronized void storeChunk(DvUserFileUploader.UploadState state, TransportCallback.ChunkRef ref)
    {
        logger.debug(TAG, "store starts");
        final long startTime = System.currentTimeMillis();
        SQLiteDatabase db = null;
        try
        {
            db = openDatabase(true);
            // The file_checksum column receives the state's destination path, which is the key
            // loadChunkTokens and deleteChunksByChecksum look up.
            insertChunk(db, state.getDestinationPath(), ref.getToken(), ref.getIndex());
        }
        catch (SQLException | IllegalArgumentException ex)
        {
			// IllegalArgumentException is caught because bindString rejects a null path or token;
			// the chunk is then not recorded.
			logger.error(TAG, "exception while writing to db : %s", ex.getMessage());
        }
        finally
        {
            if (db != null)
            {
                db.close();
            }
        }
        logger.debug(TAG, "store took %d ms", System.currentTimeMillis() - startTime);
    }

}
