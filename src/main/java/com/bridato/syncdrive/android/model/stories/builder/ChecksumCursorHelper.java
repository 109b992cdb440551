/*
 * Runs one batch of a checksum lookup on the file table for MediaFileQuery.queryByChecksums. The
 * MaxCursorArgsHelper superclass, given the batcher, drives getCursor and calls queryBatch with
 * each batch of arguments.
 */
package com.bridato.syncdrive.android.model.stories.builder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.util.sqlite.MaxArgsSqliteBatcher;
import com.bridato.syncdrive.android.model.util.sqlite.MaxCursorArgsHelper;

import java.util.Collections;

class ChecksumCursorHelper extends MaxCursorArgsHelper {
    final SQLiteDatabase database;
    final String[] columns;

    ChecksumCursorHelper(MediaFileQuery mediaQuery, MaxArgsSqliteBatcher dbHelper,
                         SQLiteDatabase readableDatabase, String[] columns) {
        super(dbHelper);
        database = readableDatabase;
        this.columns = columns;
    }

    @Override
    public Cursor queryBatch(String[] args) {
        return database.query(true, "file", columns,
                new StringBuilder("checksum IN (").append(
                        TextUtils.join(",", Collections.nCopies(args.length, "?")))
                        .append(")").toString(), args, "checksum", null, null, null, null);
    }
}
