/*
 * Declares the SQLite schema for queueprogress.db, which holds one row per uploaded chunk keyed by
 * its content token. QueueProgressStorage opens the database through this helper, which creates
 * the chunkprogress table on first use and replaces an old "progress" table when a version 1
 * database is upgraded.
 */
package com.bridato.syncdrive.android.model.transport.progress;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class QueueProgressDbHelper extends SQLiteOpenHelper
{
	
	interface Columns
	{

		String FILE_CHECKSUM = "file_checksum";
		String CONTENT_TOKEN = "content_token";
		String CHUNK_INDEX = "chunk_index";
		/**
		 * The column order matches the CREATE statement; QueueProgressStorage reads values by
		 * column name, not position.
		 */
		String ALL_COLUMNS[] =
		{
				"file_checksum", "content_token", "chunk_index"
		};
		
		/**
		 * Used for the distinct query that lists each stored file checksum once.
		 */
		String CHECKSUM_COLUMN[] = {"file_checksum"};

	}

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade with the old and new versions on
	 * the next open.
	 */
	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "queueprogress.db";
	/**
	 * content_token is the primary key, so storing the same token twice fails; file_checksum may
	 * repeat across the chunks of one file.
	 */
	private static final String CHUNKPROGRESS_TABLE2_CREATE = "CREATE TABLE chunkprogress ("
			+ QueueProgressDbHelper.Columns.FILE_CHECKSUM + " TEXT NOT NULL," 
			+ QueueProgressDbHelper.Columns.CONTENT_TOKEN + " TEXT NOT NULL PRIMARY KEY, "
			+ QueueProgressDbHelper.Columns.CHUNK_INDEX + " INTEGER "		
			+ ")";

	QueueProgressDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL(CHUNKPROGRESS_TABLE2_CREATE);
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
		// Only the step from 1 to 2 is handled; for that step the old progress table is dropped
		// and chunkprogress created, with no data carried over.
		if (1 == oldVersion && 2 == newVersion)
        {
			db.execSQL("DROP TABLE IF EXISTS progress");
			db.execSQL(CHUNKPROGRESS_TABLE2_CREATE);
		}
	}



}
