/*
 * Read-only queries over the "file" table of the vault database, returning raw cursors for
 * timeline and story building. Most methods open the readable database from VaultDatabaseHelper
 * themselves, while the two checksum methods that take a database use the caller's. Queries whose
 * rows feed MediaItemBuilder use fileColumns, whose positions that builder reads by index.
 * queryAll and the caller-database checksum queries use VaultCache.columnNames instead. Cursors
 * returned here are never closed by this class; only the two count methods close the cursors they
 * open.
 */
package com.bridato.syncdrive.android.model.stories.builder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.util.sqlite.MaxArgsSqliteBatcher;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultCache;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;

import java.util.List;

public class MediaFileQuery {

    /**
     * The order of this array is a contract: MediaItemBuilder reads columns by position, for
     * example 4 for mediaType, 7 for timelineDate and 14 for size. Inserting or reordering entries
     * shifts every one of those reads.
     */
    protected static final String[] fileColumns = {
                        "_id", "latitude", "longitude", "reverseGeo",
                        "mediaType", "checksum", "contentToken", "timelineDate",
                        "duration", "imageInfo", "said", "repository",
                        "parentPath", "name", "size"
    };


    private static final String FILE_TABLE = "file";
    private final VaultDatabaseHelper vaultDatabaseHelper;
    private final MaxArgsSqliteBatcher maxArgsSqliteBatcher;

    public MediaFileQuery(Logger logger, VaultDatabaseHelper vaultDatabaseHelper, DescriptionItemLoader descriptionItemLoader, MaxArgsSqliteBatcher maxArgsSqliteBatcher) {
        this.vaultDatabaseHelper = vaultDatabaseHelper;
        this.maxArgsSqliteBatcher = maxArgsSqliteBatcher;
    }

    /**
     * A null checksum returns null instead of running a query, so callers must accept a null
     * cursor.
     */
    private Cursor queryFileByChecksum(String checksum, SQLiteDatabase db, String[] columns) {
        if (checksum != null) {
            return db.query(FILE_TABLE, columns, "checksum=?",
                    new String[]{checksum}, null, null, null);
        } else {
            return null;
        }
    }

    public Cursor queryAnyMedia() {
        SQLiteDatabase db = vaultDatabaseHelper.getReadableDatabase();
        // LIMIT is appended to the selection text because this query overload has no limit
        // parameter. SQLite therefore receives "WHERE mediaType not null LIMIT 1".
        return db.query(FILE_TABLE, fileColumns,
                "mediaType not null LIMIT 1", null, null, null, null);
    }


    /**
     * Selects photos (mediaType 1) whose timelineDate lies inclusively between the bounds and
     * whose parentPath contains section, excluding HEIC files. Results are newest first, with at
     * most orderLimit rows. Example: 1000, 2000, "DCIM", 50 binds "1000", "2000", "%DCIM%", "1"
     * with limit "50".
     */
    public Cursor queryTimeline(Long startingRange, Long endingRange, String section, long orderLimit) {

        String selection = "mediaType not null AND " +
                "timelineDate >=? AND timelineDate <=? AND " +
                "parentPath LIKE ? AND " +
                "lower(extension) !='heic' AND " +
                "mediaType=? ";
        String[] selectionArgs = new String[]{
                String.valueOf(startingRange),
                String.valueOf(endingRange),
                String.valueOf("%" + section + "%"),
                String.valueOf(1)
        };
        return queryWithOrder(selection, selectionArgs, Long.toString(orderLimit));
    }

    /**
     * Sorts by timelineDate descending. The limit is passed as text, and a null limit means no
     * limit in SQLiteDatabase.query.
     */
    public Cursor queryWithOrder(String selection, String[] selectionArgs, String limit) {
        SQLiteDatabase db = vaultDatabaseHelper.getReadableDatabase();
        return db.query(FILE_TABLE, fileColumns, selection, selectionArgs, null, null, "timelineDate DESC", limit);
    }

    public Cursor queryFirstPhoto() {
        SQLiteDatabase db = vaultDatabaseHelper.getReadableDatabase();
        // There is no ORDER BY, so "first" means whichever matching row SQLite returns first. The
        // extension patterns match endings such as "jpg" or "jpeg", and SQLite LIKE ignores ASCII
        // case by default.
        String selection = "mediaType not null AND "
                + "mediaType= '1' AND "
                + "(extension LIKE '%jpg' OR extension LIKE '%jpeg' OR extension LIKE '%png') "
                + "LIMIT 1";
        return db.query(FILE_TABLE, fileColumns, selection, null, null, null, null);
    }

    /**
     * This function will return all the records present in the Dv Cache
     */
    public Cursor queryAll() {
        SQLiteDatabase db = vaultDatabaseHelper.getReadableDatabase();
        return db.query(FILE_TABLE, VaultCache.columnNames, null, null, null, null, null);
    }

    /**
     * This function will return the records associated with the checksum
     *
     * @return Cursor
     */
    public Cursor queryByChecksum(String checksum, SQLiteDatabase readableDatabase) {
        return queryFileByChecksum(checksum, readableDatabase, VaultCache.columnNames);
    }

    /**
     * This function will return the records associated with their respective checksum list
     *
     * @return Cursor
     */
    public Cursor queryByChecksums(List<String> checksumList, SQLiteDatabase readableDatabase) {
        // The list is handed to ChecksumCursorHelper together with the injected batcher, and this
        // method returns whatever cursor the helper's getCursor produces.
        String[] checksumArgs = checksumList.toArray(new String[0]);
        String[] columns = VaultCache.columnNames;
        if (checksumArgs != null) {
            return new ChecksumCursorHelper(this, maxArgsSqliteBatcher, readableDatabase, columns)
                    .getCursor(checksumArgs);
        } else {
            return null;
        }
    }

    /**
     * Same lookup as queryByChecksum, but it opens its own readable database and selects
     * fileColumns, so the rows suit MediaItemBuilder's positional reads.
     */
    public Cursor getCursorByChecksum(String checksum) {
        return queryFileByChecksum(checksum, vaultDatabaseHelper.getReadableDatabase(), fileColumns);
    }

    public int countBySaid(String said) {
        SQLiteDatabase db = vaultDatabaseHelper.getReadableDatabase();
        // COUNT(*) always yields one row, so moveToFirst and getInt(0) read the total. The finally
        // block closes the cursor even if reading fails.
        Cursor c = db.rawQuery("SELECT Count(*) FROM file where said = ?", new String[]{said});
        int totalFiles = 0;
        if (c != null) {
            try {
                c.moveToFirst();
                totalFiles = c.getInt(0);
            } finally {
                c.close();
            }
        }

        return totalFiles;
    }

    public int countByMediaType(String mediaType) {
        int count;
        SQLiteDatabase db = vaultDatabaseHelper.getReadableDatabase();
        // try-with-resources closes the cursor. The count stays 0 when the cursor is null or
        // empty. mediaType is bound as text, for example "1" for photos.
        try (Cursor cursor = db.query(FILE_TABLE, new String[]{"COUNT(*)"}, "mediaType=? ", new String[]{mediaType}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            } else {
                count = 0;
            }
        }

        return count;
    }
}
