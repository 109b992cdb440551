/*
 * Scans the vault database to find which image files the screenshots album should add or remove,
 * and reports each result through a ScanCompletionListener. performScreenshotsScan collects the
 * file ids already in the "screenshots" table. It then queries "file" for JPEG or PNG rows whose
 * upper-cased name contains SCREENSHOT, and reports the ones not yet recorded with code 1.
 * performNonScreenshotsScan works the other way: it deletes from "screenshots" the ids stored with
 * state 1 that no longer match that keyword query, and reports them with code 2. The two query
 * helpers and deleteScreenshotRecord serve that second scan.
 */
package com.minonia.android.features.screenshotsalbum

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.logging.Logger
import com.minonia.android.screenshots.contract.ScanCompletionListener
import com.minonia.android.screenshots.contract.ScreenshotsAlbumItemActions
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScreenshotsProcessingTask(
    private val log: Logger,
    context: Context,
    private val vaultDatabase: VaultDatabaseHelper,
    preferenceManager: PreferenceManager,
    screenshotsAlbumManagerApi: ScreenshotsAlbumItemActions,
    contextPool: DispatcherProvider
) : CoroutineScope {

    /**
     * Both scans launch on this IO context, so the public scan methods return at once and the
     * listener is called from that context.
     */
    override val coroutineContext: CoroutineContext = contextPool.ioContext

    fun performScreenshotsScan(screenshotsScanStatusListener: ScanCompletionListener) {
        log.d(TAG, " screen shot scanning started  ${System.currentTimeMillis()}")
        // If the database is null, no coroutine starts and the listener is never called.
        vaultDatabase.writableDatabase?.let {
            launch {
                // Holds the ids of every file already in the screenshots table, whatever its
                // state, so they are not reported again.
                val screenshotsIdList = arrayListOf<Int>()
                val screenshotsCursor =
                    it.query(
                        "screenshots",
                        arrayOf("file_Id"),
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                // An empty cursor is closed at once and leaves the id list empty, so every keyword
                // match below counts as new.
                if (screenshotsCursor != null && screenshotsCursor.count > 0) {
                    try {
                        while (screenshotsCursor.moveToNext()) {
                            val fileId =
                                screenshotsCursor.getInt(screenshotsCursor.getColumnIndex("file_Id"))
                            screenshotsIdList.add(fileId)
                        }
                    } finally {
                        screenshotsCursor.close()
                    }
                } else {
                    screenshotsCursor?.close()
                }
                val projection =
                    arrayOf(
                        "_id",
                        "repository",
                        "parentPath",
                        "name"
                    )
                // Matches JPEG or PNG rows whose upper-cased name contains SCREENSHOT, e.g.
                // "Screenshot_01.png"; queryKeywordFileIds uses the same filter.
                val imageCursor =
                    it.query(
                        "file",
                        projection,
                        "(mimetype=? OR mimetype=?) AND UPPER(name) LIKE ?",
                        arrayOf(
                            "image/jpeg", "image/png", "%SCREENSHOT%"
                        ),
                        null,
                        null,
                        null
                    )
                val screenshotsList = arrayListOf<DescriptionItem<*>>()
                if (imageCursor != null && imageCursor.count > 0) {
                    try {
                        while (imageCursor.moveToNext()) {
                            val fileId =
                                imageCursor.getInt(imageCursor.getColumnIndex("_id"))
                            // List contains is linear, so this check costs the size of the
                            // screenshots table for each image row.
                            if (!screenshotsIdList.contains(fileId)) {
                                // Only the id, repository, parent path and name are filled in; the
                                // items carry no other data to the listener.
                                val descriptionItem = DescriptionItem<LinkItem>()
                                descriptionItem.id = fileId.toLong()
                                descriptionItem.repoName = imageCursor.getString(
                                    imageCursor.getColumnIndex("repository")
                                )
                                descriptionItem.parentFolderPath =
                                    imageCursor.getString(imageCursor.getColumnIndex("parentPath"))
                                descriptionItem.fileName = imageCursor.getString(
                                    imageCursor.getColumnIndex("name")
                                )
                                screenshotsList.add(descriptionItem)
                            }
                        }
                        // Called inside try, so the cursor is closed after the listener returns.
                        // Code 1 tells the listener this result comes from performScreenshotsScan,
                        // while performNonScreenshotsScan passes 2.
                        screenshotsScanStatusListener.onScanCompleted(
                            screenshotsList, 1
                        )
                    } finally {
                        imageCursor.close()
                    }
                    log.d(
                        TAG,
                        " screen shot scanning completed for ${imageCursor.count} in time :  ${System.currentTimeMillis()}"
                    )
                } else {
                    imageCursor?.close()
                    // With no keyword matches the listener still gets an empty list, so callers
                    // hear back even when nothing matched.
                    screenshotsScanStatusListener.onScanCompleted(
                        screenshotsList, 1
                    )
                    log.d(
                        TAG,
                        "screen shot scanning completed no items identified as screen shots"
                    )
                }
            }
        }
    }

    /**
     * Returns the ids of every file row that matches the screenshot keyword filter; a null or
     * empty cursor gives an empty list, and use closes the cursor.
     */
    fun queryKeywordFileIds(database: SQLiteDatabase): ArrayList<Int> {
        val fileIdList = arrayListOf<Int>()
        val cursor =
            database.query(
                "file",
                arrayOf("_id"),
                "(mimetype=? OR mimetype=?) AND UPPER(name) LIKE ?",
                arrayOf(
                    "image/jpeg", "image/png", "%SCREENSHOT%"
                ),
                null,
                null,
                null
            )

        cursor?.use { cursorObj ->
            if (cursorObj.moveToFirst()) {
                do {
                    val fileId = cursorObj.getInt(cursorObj.getColumnIndex("_id"))
                    fileIdList.add(fileId)
                } while (cursorObj.moveToNext())
            }
        }
        log.d(TAG, "File count contains screenshot keyword in file table: " + fileIdList.size)
        return fileIdList
    }

    /**
     * Returns the file ids stored in the screenshots table with state 1; rows with any other state
     * are left out, so performNonScreenshotsScan never removes them.
     */
    fun queryScreenshotStateIds(database: SQLiteDatabase): ArrayList<Int> {
        val fileIdList = arrayListOf<Int>()
        val cursor =
            database.query(
                "screenshots",
                arrayOf("file_Id"),
                "state=?",
                arrayOf(1.toString()),
                null,
                null,
                null
            )

        cursor?.use { cursorObj ->
            if (cursorObj.moveToFirst()) {
                do {
                    val fileId = cursorObj.getInt(cursorObj.getColumnIndex("file_Id"))
                    fileIdList.add(fileId)
                } while (cursorObj.moveToNext())
            }
        }
        log.d(
            TAG,
            "File Ids count in screenshots table having state screenshot(1): " + fileIdList.size
        )
        return fileIdList
    }

    /**
     * Finds files once recorded with state 1 that no longer match the keyword filter, for example
     * after a rename, a mimetype change or removal from the file table.
     */
    fun performNonScreenshotsScan(screenshotsScanStatusListener: ScanCompletionListener) {
        log.d(TAG, " Non screenshot scanning started  ${System.currentTimeMillis()}")
        vaultDatabase.writableDatabase?.let { database ->
            launch {
                // Both id lists are read in full before any deletion, so deletions in the loop do
                // not change which ids are checked.
                val screenshotsIdList = queryScreenshotStateIds(database)
                val imageIdsList = queryKeywordFileIds(database)
                val projection =
                    arrayOf(
                        "repository",
                        "parentPath",
                        "name"
                    )
                val nonScreens = arrayListOf<DescriptionItem<*>>()
                screenshotsIdList.forEach {
                    if (!(imageIdsList.contains(it))) {
                        // The record is deleted before the file lookup, so it is removed even when
                        // the file row is gone and no item is reported. Example: state ids [4, 7]
                        // and keyword ids [4] delete id 7, which is reported only if file row 7
                        // exists.
                        deleteScreenshotRecord(database, it)
                        val cursor =
                            database.query(
                                "file",
                                projection,
                                "_id=?",
                                arrayOf(it.toString()),
                                null,
                                null,
                                null
                            )
                        cursor?.use { cursorObj ->
                            if (cursorObj.moveToFirst()) {
                                val item = DescriptionItem<LinkItem>()
                                item.id = it.toLong()
                                item.repoName =
                                    cursorObj.getString(cursorObj.getColumnIndex("repository"))
                                item.parentFolderPath =
                                    cursorObj.getString(cursorObj.getColumnIndex("parentPath"))
                                item.fileName =
                                    cursorObj.getString(cursorObj.getColumnIndex("name"))
                                nonScreens.add(item)
                            }
                        }
                    }
                }
                // Code 2 marks this list as the non-screenshots result; it is sent even when the
                // list is empty.
                screenshotsScanStatusListener.onScanCompleted(
                    nonScreens,
                    2
                )
                log.d(
                    TAG,
                    "Non screenshots scanning completed, Item count is: ${nonScreens.size}"
                )
            }
        }
    }

    /**
     * Deletes every screenshots row with this file id and logs the id whether or not any row
     * existed; it runs on the caller's thread.
     */
    fun deleteScreenshotRecord(db: SQLiteDatabase, id: Int) {
        val param = arrayOf(id.toString())
        db.delete(
            "screenshots",
            "file_Id = ?",
            param
        )
        log.d(
            TAG,
            "Deleted file id from screenshots table: " + param[0]
        )
    }

    companion object {
        private val TAG: String = ScreenshotsProcessingTask::class.java.simpleName
    }
}
