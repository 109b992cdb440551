/*
 * Runs a subclass's query once per argument batch from MaxArgsSqliteBatcher. It returns the single
 * cursor directly, or a MergeCursor that reads the batch cursors one after another.
 */
package com.bridato.syncdrive.android.model.util.sqlite

import android.database.Cursor
import android.database.MergeCursor

abstract class MaxCursorArgsHelper(private val maxArgsSqliteBatcher: MaxArgsSqliteBatcher) {

    fun getCursor(totalArgs: Array<String>): Cursor {
        val cursors = mutableListOf<Cursor>()
        maxArgsSqliteBatcher.splitIntoBatches(totalArgs) { argss ->
            cursors.add(queryBatch(argss))
        }
        return if (cursors.size == 1)
            cursors[0]
        else
            MergeCursor(cursors.toTypedArray())
    }

    protected abstract fun queryBatch(args: Array<String>): Cursor
}
