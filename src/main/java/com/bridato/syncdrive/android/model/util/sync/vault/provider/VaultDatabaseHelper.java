/*
 * Creates, opens and upgrades the SQLite database "vault.db" at schema version 23, which holds
 * file rows, repositories and their client attributes, user details, print-folder and screenshot
 * entries. onConfigure runs on every open and turns on write-ahead logging and foreign-key
 * enforcement, so every delete, drop and copy below must run child tables before parent tables.
 * Fresh databases get the full schema from onCreate. Older ones go to onUpgrade, where the
 * injected UpgradeHandler chooses between dropping and rebuilding everything or applying
 * per-version steps and then its own data migration. clearAllData empties the main tables in one
 * transaction while the schema stays.
 */
package com.bridato.syncdrive.android.model.util.sync.vault.provider;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;

/**
 * SQLiteOpenHelper subclass whose version 23 makes Android call onUpgrade for any existing
 * database file with a lower user version.
 */
public class VaultDatabaseHelper extends SQLiteOpenHelper {
	// Ready-made CREATE INDEX statements for the file table
	static final String[] indexedColumns = new String[] {
			createIndexSql("timelineDate"),
			createIndexSql("favorite"),
			createIndexSql("versionCreated"),
			createIndexSql("mediaType"),
			createIndexSql("name"),
			createIndexSql("extension"),
			createIndexSql("size"),
			createIndexSql("userDetailsId")
	};

    /**
     * Dropped in this order on a full rebuild: print_folder, screenshots and
     * repository_client_attributes reference file or repository, so they go before their parents
     * while foreign keys are enforced. Names that don't exist are skipped by IF EXISTS.
     */
    protected static final String[] tableNames = {
            "print_folder",
            "screenshots",
            "repository_client_attributes",
            "file",
            "repository",
            "file_gs",
            "artist",
            "album",
            "genre",
            "user_details"};

    protected static final String[] viewNames = {
            "album_artist_view"};

    /**
     * Suffixed with "Index" when dropped, matching the names from createIndexSql. It also lists
     * contentPermissions and contentPermissionsDetail, which indexedColumns does not create; IF
     * EXISTS makes those drops no-ops when absent.
     */
    protected static final String[] indexColumnsToDrop = {
            "timelineDate",
            "favorite",
            "versionCreated",
            "mediaType",
            "name",
            "extension",
            "size",
            "contentPermissions",
            "contentPermissionsDetail",
            "userDetailsId"};

    /**
     * Only used on the drop-all upgrade path; onCreate creates none of these triggers.
     */
    protected static final String[] triggerNames = {
            "update_artist",
            "delete_zero_artist",
            "update_album",
            "update_album_content_token",
            "insert_album_content_token",
            "delete_zero_album",
            "update_genre",
            "delete_zero_genre"};

	private final Logger logger;
	private final PreferenceManager syncPreferences;
	private final UpgradeHandler upgradeHandler;

	/**
	 * Opens the default "vault.db" file.
	 */
	public VaultDatabaseHelper(final Context context, final PreferenceManager syncPreferences, final Logger logger,
			final UpgradeHandler upgradeHandler) {
		super(context, "vault.db", null, 23);
		this.logger = logger;
		this.syncPreferences = syncPreferences;
		this.upgradeHandler = upgradeHandler;
	}

	/**
	 * Same as the other constructor, but with a caller-chosen database file name.
	 */
	public VaultDatabaseHelper(final Context context, final String databaseName,
			final PreferenceManager syncPreferences, final Logger logger, final UpgradeHandler upgradeHandler) {
		super(context, databaseName, null, 23);
		this.logger = logger;
		this.syncPreferences = syncPreferences;
		this.upgradeHandler = upgradeHandler;
	}

	/**
	 * Index names are the column name plus "Index" and are unique across the whole database, so
	 * the same column cannot get this index on two tables at once.
	 */
	private static String createIndexSql(final String columnName) {
		final String baseSql = "CREATE INDEX " + columnName + "Index ON " + "file" + "(";
		return baseSql + columnName + ");";
	}

	private String buildDeleteSql(final String tableName) {
		// Has no WHERE clause, so every row of the table is removed.
		return String.format("DELETE FROM %s", tableName);
	}

	/**
	 * Example: "file" is renamed to "file_tmp" and "file_tmp" is returned. A failing ALTER throws
	 * before the return, so callers get either a valid new name or an exception.
	 */
	private String renameTable(final SQLiteDatabase db, final String tableName) {
		final String temporaryTableName = tableName + "_tmp";
		final String renameSql = "ALTER TABLE " + tableName + " RENAME TO " + temporaryTableName;
		db.execSQL(renameSql);
		return temporaryTableName;
	}

	/**
	 * Children are deleted before their parents (print_folder and screenshots before file, file
	 * before user_details, repository_client_attributes before repository) so that enforced
	 * foreign keys are not broken midway. Only these six tables are emptied.
	 */
	public void clearAllData() {
		try {
			logger.debug("VaultDatabase", "clear db started");
			final SQLiteDatabase db = this.getWritableDatabase();
			try {
				// If any delete throws, setTransactionSuccessful is skipped and endTransaction
				// rolls back the deletes already done, leaving all tables as they were.
				db.beginTransaction();
				db.execSQL(buildDeleteSql("print_folder"));
				db.execSQL(buildDeleteSql("screenshots"));
				db.execSQL(buildDeleteSql("file"));
				db.execSQL(buildDeleteSql("repository_client_attributes"));
				db.execSQL(buildDeleteSql("repository"));
				db.execSQL(buildDeleteSql("user_details"));
				db.setTransactionSuccessful();
				logger.debug("VaultDatabase", "clear db succeed");
			} catch (final Exception ex) {
				logger.debug("VaultDatabase", "clearData, 1,  exc: %s ", ex);
			} finally {
				db.endTransaction();
			}
		} catch (final Exception exception) {
			logger.debug("VaultDatabase", "clearData, 2, exc: %s", exception);
		}
	}

	/**
	 * Copies all 33 columns by name, _id included, so rows that print_folder and screenshots point
	 * to keep their ids. The old table must already have every listed column, which is why the
	 * caller adds userDetailsId before renaming.
	 */
	protected void copyOldFileData(final SQLiteDatabase db, final String oldTable) {
		final String columnNames = "_id,repository,parentPath,name,extension,file,contentToken,checksum,size,width,height,"
				+ "mimeType,versionCreated,timelineDate,favorite,album,artist,title,track,genre,duration,mediaType,"
				+ "contentPermissions,contentPermissionsDetail,databaseVersion,latitude,longitude,imageInfo,reverseGeo,"
				+ "said,orientation,metaType,userDetailsId";
		final String filteredColumns = "a._id,a.repository,a.parentPath,a.name,a.extension,a.file,a.contentToken,a.checksum,"
				+ "a.size,a.width,a.height,a.mimeType,a.versionCreated,a.timelineDate,a.favorite,a.album,a.artist,a.title,"
				+ "a.track,a.genre,a.duration,a.mediaType,a.contentPermissions,a.contentPermissionsDetail,a.databaseVersion,"
				+ "a.latitude,a.longitude,a.imageInfo,a.reverseGeo,a.said,a.orientation,a.metaType,a.userDetailsId";

		final String copyData = "INSERT INTO " + "file" + " ("+columnNames+")  " +
				"SELECT " + filteredColumns + " FROM " + oldTable + " a";

		logger.debug("VaultDatabase", "sql for copyOldSelveTroData is: %s", copyData);
		db.execSQL(copyData);
	}

	/**
	 * Rebuilds print_folder so that its foreign key points at the current file table. If the
	 * rename fails, oldTable stays null and only a new empty table is created.
	 */
	void migrateSelveTroTable(final SQLiteDatabase db) {
		String oldTable = null;
		try {
			oldTable = renameTable(db, "print_folder");
		} catch (final SQLException sqle) {
			logger.info("VaultDatabase", "failed to rename print folder table", sqle);
		}
		final String print_folder_table = "CREATE TABLE " + "print_folder" + " (";
		final String print_folder_data = print_folder_table
				+ "_id  INTEGER PRIMARY KEY,"
				+ "file_id INTEGER,"
				+ "print_folder_date INTEGER,"
				+ "FOREIGN KEY (file_id) REFERENCES file(_id),"
				+ "UNIQUE (_id))"
        ;
		db.execSQL(print_folder_data);
		// The join with file keeps only rows whose file_id matches an existing file _id. For
		// example, an entry for file 7 is dropped when no file has _id 7, so the enforced foreign
		// key holds. _id is not copied, so new ids are assigned.
		if (oldTable != null) {
			final StringBuilder sbCopySelveTro = new StringBuilder(
					"INSERT INTO " +
                            "print_folder" +
                            " (file_id, print_folder_date) ")
					.append(" SELECT ").append("a.file_id, a.print_folder_date").append(" FROM " + oldTable + " a, ")
					.append("file").append(" b");
			sbCopySelveTro.append(" WHERE ");
			final String copySelveTroData = sbCopySelveTro.append("a.").append("file_id")
					.append(" = b.").append("_id").toString();

			logger.debug("VaultDatabase", "sql for copyOldSelveTroData is: %s", copySelveTroData);
			try {
				db.execSQL(copySelveTroData);
			} catch (final SQLException e) {
				logger.error("VaultDatabase", "Exception while copying data from old table in copyOldSelveTroData",
						e);
			}
			db.execSQL(String.format("DROP TABLE IF EXISTS %s", oldTable));
		}
	}

	/**
	 * Same rename, recreate, copy and drop sequence as migrateSelveTroTable, but without a join.
	 * Here an exception from the copy is not caught and passes to the caller.
	 */
	void migrateScreenshotsTable(final SQLiteDatabase db) {
		String oldTable = null;
		try {
			oldTable = renameTable(db, "screenshots");
		} catch (final SQLException se) {
			logger.info("VaultDatabase", "failed to rename screenshots folder table", se);
		}
		final String screenshots = "CREATE TABLE " + "screenshots" + " (";
		final String screenshots_data = screenshots
				+ "_id  INTEGER PRIMARY KEY,"
				+ "file_Id  INTEGER,"
				+ "state INTEGER,"
				+ " FOREIGN KEY(file_Id) REFERENCES file(_id),"
				+ " UNIQUE (_id))";
		db.execSQL(screenshots_data);
		if (oldTable != null) {

			final String copyScreenShots = "INSERT INTO " +
                            "screenshots" +
                            " (file_Id, state) " +
					" SELECT " + "a.file_Id, a.state" + " FROM " + oldTable + " a";
			logger.debug("VaultDatabase", "sql for copyOldSelveTroData is: %s", copyScreenShots);
			db.execSQL(copyScreenShots);
			db.execSQL(String.format("DROP TABLE IF EXISTS %s", oldTable));
		}
	}

	/**
	 * Runs on every open, before onCreate or onUpgrade, so foreign keys are enforced during schema
	 * creation and migration as well.
	 */
	@Override
	public void onConfigure(final SQLiteDatabase db) {
		db.enableWriteAheadLogging();
		db.setForeignKeyConstraintsEnabled(true);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		// SQLite resolves REFERENCES clauses when rows are written, not when tables are created,
		// so file may reference user_details before that table exists.
		db.execSQL("CREATE TABLE repository ("
				+ "_id  INTEGER PRIMARY KEY,"
				+ "name INTEGER,"
                + "version TEXT,"
                + "usage INTEGER,"
				+ "UNIQUE (name))");

		db.execSQL("CREATE TABLE file ("
				+ "_id  INTEGER PRIMARY KEY,"
				+ "repository TEXT NOT NULL,"
				+ "parentPath TEXT,"
				+ "name TEXT NOT NULL,"
				+ "extension TEXT,"
				+ "file INTEGER NOT NULL,"
				+ "contentToken TEXT,"
				+ "checksum TEXT,"
				+ "size INTEGER,"
				+ "width INTEGER,"
				+ "height INTEGER,"
				+ "mimeType TEXT,"
				+ "versionCreated INTEGER,"
				+ "timelineDate INTEGER,"
				+ "favorite INTEGER,"
				+ "album TEXT,"
				+ "artist TEXT,"
				+ "title TEXT,"
				+ "track INTEGER,"
				+ "genre TEXT,"
				+ "duration TEXT,"
				+ "mediaType INTEGER,"
				+ "contentPermissions INTEGER,"
				+ "contentPermissionsDetail INTEGER,"
				+ "databaseVersion INTEGER NOT NULL,"
				+ "latitude REAL,"
				+ "longitude REAL,"
				+ "imageInfo BLOB,"
				+ "reverseGeo BLOB,"
				+ "said TEXT,"
				+ "orientation INTEGER,"
				+ "metaType TEXT,"
                + "userDetailsId TEXT,"
				+ " FOREIGN KEY(userDetailsId) REFERENCES user_details(_id),"
				+ "UNIQUE (repository,parentPath,name))");

		db.execSQL("CREATE TABLE print_folder ("
				+ "_id  INTEGER PRIMARY KEY,"
				+ "file_id INTEGER,"
				+ "print_folder_date INTEGER,"
				+ "FOREIGN KEY (file_id) REFERENCES file(_id)," +
				"UNIQUE (_id))");


 db.execSQL("CREATE TABLE screenshots ("
               + "_id  INTEGER PRIMARY KEY,"
               + "file_Id  INTEGER,"
               + "state INTEGER,"
               + " FOREIGN KEY(file_Id) REFERENCES file(_id)," +
               " UNIQUE (_id))");

db.execSQL("CREATE TABLE user_details ("
				+ "_id  INTEGER PRIMARY KEY,"
                + "lcid  TEXT,"
				+ "firstName TEXT,"
				+ "lastName TEXT,"
				+ "phone TEXT,"
				+ "email TEXT,"
				+ "UNIQUE (_id,lcid))");

  db.execSQL("CREATE TABLE repository_client_attributes ("
                + "_id  INTEGER PRIMARY KEY,"
                + "repositoryId  INTEGER,"
                + "attributeName TEXT,"
                + "content TEXT,"
                + " FOREIGN KEY(repositoryId) REFERENCES repository(_id)," +
                " UNIQUE (_id))");


        // Runs last because every index is on the file table, which must exist first.
        for(final String indexedColumn : indexedColumns) {
			db.execSQL(indexedColumn);
		}
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		logger.debug("VaultDatabase", "onUpgrade(), oldVersion: %s, newVersion: %s ", oldVersion, newVersion);
		// The drop-all path removes indexes, triggers, tables and views, then rebuilds the schema
		// with onCreate. migrateData is not called on this path.
		if (upgradeHandler.shouldDropAllTables(oldVersion, newVersion)) {
			for (final String aIndexColumnsToDrop : indexColumnsToDrop) {
				logger.debug("VaultDatabase", "dropOldData(), drop index : %s ", aIndexColumnsToDrop);
				db.execSQL(String.format("DROP INDEX IF EXISTS %sIndex;", aIndexColumnsToDrop));
			}

			for (final String triggerName : triggerNames) {
				logger.debug("VaultDatabase", "dropOldData(), drop trigger : %s ",
						triggerName);
				db.execSQL(String.format("DROP TRIGGER IF EXISTS %s",
						triggerName));
			}

			for (final String tableName : tableNames) {
				logger.debug("VaultDatabase", "dropOldData(), drop table : %s ", tableName);
				db.execSQL(String.format("DROP TABLE IF EXISTS %s", tableName));
			}

			for (final String viewName : viewNames) {
				logger.debug("VaultDatabase", "dropOldData(), drop view : %s ", viewName);
				db.execSQL(String.format("DROP VIEW IF EXISTS %s", viewName));
			}

			onCreate(db);
			// The tables were emptied, so both sync flags are reset to false.
			syncPreferences.saveInitialSyncFinished(false);
			syncPreferences.savePartiallySyncStatus(false);
			logger.debug("VaultDatabase", "onUpgrade(), drop all");
		} else {
			// Each block applies to databases older than its version, and the blocks are
			// cumulative. For example, oldVersion 20 runs the 21, 22 and 23 blocks, while
			// oldVersion 1 runs all of them.
			if (2 > oldVersion) {
				db.execSQL("ALTER TABLE file ADD COLUMN databaseVersion INTEGER NOT NULL DEFAULT 1;");
			}
			if (3 > oldVersion) {
				db.execSQL("ALTER TABLE file ADD COLUMN latitude REAL;");
				db.execSQL("ALTER TABLE file ADD COLUMN longitude REAL;");
				db.execSQL("ALTER TABLE file ADD COLUMN imageInfo BLOB;");
				db.execSQL("ALTER TABLE file ADD COLUMN reverseGeo BLOB;");
				db.execSQL("ALTER TABLE file ADD COLUMN said TEXT;");
			}
			if (4 > oldVersion) {
				db.execSQL("ALTER TABLE file ADD COLUMN orientation INTEGER;");
			}
			if (5 > oldVersion) {
				db.execSQL("ALTER TABLE file ADD COLUMN metaType TEXT;");
			}

			if (18 > oldVersion) {
				db.execSQL(String.format("DROP TABLE IF EXISTS %s", "print_folder"));
			}

			if (21 > oldVersion) {
				db.execSQL("ALTER TABLE repository ADD COLUMN usage INTEGER;");
			}

			if (22 > oldVersion) {
				try {
					logger.debug("VaultDatabase", "createUserDetailsTable");
					db.execSQL("CREATE TABLE user_details ("
                        + "_id  INTEGER PRIMARY KEY,"
                        + "lcid  TEXT,"
                        + "firstName TEXT,"
                        + "lastName TEXT,"
                        + "phone TEXT,"
                        + "email TEXT,"
                        + "UNIQUE (_id,lcid))");

					// The column is added before the rename so that the old table has every column
					// that copyOldFileData selects.
					db.execSQL("ALTER TABLE file ADD COLUMN userDetailsId TEXT");
					// With foreign keys enforced, SQLite rewrites references to the renamed table
					// in other tables. print_folder and screenshots would then point at file_tmp,
					// which is why both are rebuilt below before file_tmp is dropped.
					final String temporaryTableName = renameTable(db, "file");
					final String fileTable = "CREATE TABLE file (" +
							"_id  INTEGER PRIMARY KEY," +

							"repository TEXT NOT NULL," +
							"parentPath TEXT," +
							"name TEXT NOT NULL," +
							"extension TEXT," +

							"file INTEGER NOT NULL," +

							"contentToken TEXT," +
							"checksum TEXT," +

							"size INTEGER," +

							"width INTEGER," +
							"height INTEGER," +

							"mimeType TEXT," +
							"versionCreated INTEGER," +
							"timelineDate INTEGER," +
							"favorite INTEGER," +

							"album TEXT," +
							"artist TEXT," +

							"title TEXT," +
							"track INTEGER," +
							"genre TEXT," +
							"duration TEXT," +

							"mediaType INTEGER," +

							"contentPermissions INTEGER," +
							"contentPermissionsDetail INTEGER," +

							"databaseVersion INTEGER NOT NULL," +

							"latitude REAL," +
							"longitude REAL," +
							"imageInfo BLOB," +
							"reverseGeo BLOB," +
							"said TEXT," +

							"orientation INTEGER," +
							"metaType TEXT," +

							"userDetailsId TEXT," +
							" FOREIGN KEY(userDetailsId) REFERENCES user_details(_id)," +
							"UNIQUE (repository,parentPath,name))";
        			db.execSQL(fileTable);
        			// The index name is free here, because file_tmp is not indexed on
        			// userDetailsId, the column added to it just above.
        			db.execSQL(createIndexSql("userDetailsId"));
					copyOldFileData(db, temporaryTableName);
					migrateSelveTroTable(db);
					migrateScreenshotsTable(db);
					db.execSQL(String.format("DROP TABLE IF EXISTS %s", temporaryTableName));
					// The other indexes are created only after file_tmp is dropped, because
					// file_tmp still holds indexes with the same names until then. userDetailsId
					// is skipped because it was created above.
					for (final String indexedColumn : indexedColumns) {
						if (!indexedColumn.equals(createIndexSql("userDetailsId"))) {
							db.execSQL(indexedColumn);
						}
					}
				} catch (final SQLiteException sqle) {
					logger.error("VaultDatabase", "user_details table may already exists.", sqle);
				}
			}

			if (23 > oldVersion) {
				try {
					logger.debug("VaultDatabase", "createRepositoryClientAttributesTable");
					db.execSQL("CREATE TABLE repository_client_attributes ("
                            + "_id  INTEGER PRIMARY KEY,"
                            + "repositoryId  INTEGER,"
                            + "attributeName TEXT,"
                            + "content TEXT,"
                            + " FOREIGN KEY(repositoryId) REFERENCES repository(_id)," +
                            " UNIQUE (_id))");
				}catch (final SQLiteException sqle) {
					logger.error("VaultDatabase", "repository_client_attributes table may already exists.", sqle);
				}

			}

			// Runs after all schema steps, so the handler sees the version-23 schema.
			upgradeHandler.migrateData(db, oldVersion, newVersion);
		}
	}

	/**
	 * Lets callers decide whether an upgrade wipes the database and add data migration on top of
	 * the schema steps here.
	 */
	public interface UpgradeHandler {

		boolean shouldDropAllTables(int oldVersion, int newVersion);

		void migrateData(SQLiteDatabase db, int oldVersion, int newVersion);
	}
}
