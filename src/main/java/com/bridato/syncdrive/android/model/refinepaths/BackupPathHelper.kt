/*
 * Builds the list of local media folders that may be backed up, and checks single paths against
 * the same rules. loadSourcesFromMediaStore queries MediaStore images or videos, filters out
 * configured include and exclude paths with NOT LIKE clauses, keeps one parent folder per bucket
 * display name, and drops bare storage roots. getAllowedFolderNames and saveAllAllowedSources run
 * that scan and store the folder paths as a JSON string array under a key chosen per source type.
 * User-chosen paths are read back from preferences and, when a feature flag is on, appended to the
 * configured include paths.
 */
package com.bridato.syncdrive.android.model.refinepaths

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper
import com.bridato.syncdrive.android.model.refinepaths.source.SourceItemModel
import com.bridato.syncdrive.android.model.util.DataStorage
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.logging.Logger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.apache.commons.lang.ArrayUtils

class BackupPathHelper(private val apiConfigManager: ApiConfigManager, private val logger: Logger, private val preferencesEndPoint: PreferencesStore, private val gson: Gson, private val context: Context, private val dataStorage: DataStorage, private val contextPool: DispatcherProvider) {
    /**
     * The same instance is cleared and refilled by every loadSourcesFromMediaStore call and is
     * returned directly, so a list a caller keeps changes on the next scan.
     */
    private val sources = mutableListOf<SourceItemModel>()
    /**
     * Rebuilt on each getAllowedFolderNames call while holding this object's lock.
     */
    private val selectedFolderNames = mutableListOf<String>()


    /**
     * Parses a stored JSON string array and removes duplicates, keeping first-seen order:
     * ["/a","/a","/b"] becomes ["/a","/b"]. An empty preference or malformed JSON gives an empty
     * array.
     */
    private fun readPathsFromPrefs(prefsKey: String): Array<String> {
            preferencesEndPoint.getString(prefsKey).let { sourcePrefs ->
                if (sourcePrefs.isNotEmpty()) {
                    try {
                        return gson.fromJson<Array<String>>(sourcePrefs, Array<String>::class.java).toList().distinct().toTypedArray()
                    } catch (e:JsonSyntaxException){
                        logger.e(TAG,"Exception while creating json array ",e);
                    }
                }
                return arrayOf()
            }
    }

    /**
     * Matching is by substring, so any configured path anywhere inside newPath blocks it: config
     * "/DCIM" rejects "/storage/emulated/0/DCIM/Camera". A sourceType other than photos or videos
     * skips the config check and only the storage-root check applies.
     */
    fun isNewPathAllowedToBackup(sourceType: String, newPath: String) : Boolean {
        logger.d(TAG, "checkNewPathAllowedToBackup(), sourceType: %s, newPath: %s", sourceType, newPath)
        var excludedLocalPaths: Array<out String>? = null
        when(sourceType) {
            "photosSources" -> {
                // Configured include paths are rejected here as well as the exclude paths.
                excludedLocalPaths = apiConfigManager.localExcludePathsPictures + apiConfigManager.localIncludePathsPictures + apiConfigManager.localExcludePathsCommon
            }
            "videosSources" -> {
                excludedLocalPaths = apiConfigManager.localExcludePathsVideos + apiConfigManager.localIncludePathsVideos + apiConfigManager.localExcludePathsCommon
            }
        }
        excludedLocalPaths?.let { paths ->
            paths.forEach { path ->
                if (path.isNotEmpty() && (newPath.contains(path) || newPath.contains(stripTrailingSlash(path)))) {
                    logger.d(TAG, "checkNewPathAllowedToBackup(), contains in: %s", path)
                    return false
                }
            }
        }
        // Roots are compared for exact equality only, so a subfolder of a root still passes.
        dataStorage.getStorageRoots()?.forEach { root ->
            if (root.isNotEmpty() && (newPath== root || newPath == stripTrailingSlash(root))) {
                logger.d(TAG, "checkNewPathAllowedToBackup(), contains in root: %s", root)
                return false
            }
        }
        return true
    }

    fun serializeList(list: List<String>): String {
        return gson.toJson(list)
    }

    /**
     * distinct() is needed because different bucket names can map to the same parent path.
     */
    @Synchronized
    fun getAllowedFolderNames(sourceType: String): List<String> {
        selectedFolderNames.clear()
        loadSourcesFromMediaStore(sourceType).forEach { sourcePath ->
            selectedFolderNames.add(sourcePath.sourcePath)
        }
        return selectedFolderNames.distinct()
    }

    /**
     * Unlike readPathsFromPrefs, this keeps duplicates and returns a List.
     */
    fun getPathsFromPrefs(prefsKey: String): List<String> {
        var allAllowedSources = listOf<String>()
        with(preferencesEndPoint.getString(prefsKey)) {
            if (isNotEmpty()) {
                try {
                    allAllowedSources = gson.fromJson(this, Array<String>::class.java).toList()
                } catch (e:JsonSyntaxException){
                    logger.e(TAG,"Exception while creating json array ",e);
                }
            }
        }
        return allAllowedSources
    }

    /**
     * With the flag on, configured paths come first and saved paths follow, with no de-duplication
     * across the two.
     */
    fun getIncludedPicturePaths(): Array<String> {
        return if (apiConfigManager.isFeatureEnabled("refineBackupPaths"))
            apiConfigManager.localIncludePathsPictures + readPathsFromPrefs("photosSources")
        else
            apiConfigManager.localIncludePathsPictures
    }

    fun getIncludedVideoPaths(): Array<String> {
        return if (apiConfigManager.isFeatureEnabled("refineVideosBackupPaths"))
            // Concatenates configured video paths and then saved video paths into one array.
            ArrayUtils.addAll(apiConfigManager.localIncludePathsVideos, readPathsFromPrefs("videosSources")) as Array<String>
        else
            apiConfigManager.localIncludePathsVideos
    }

    /**
     * Returns the shared sources list, holding one entry per distinct bucket display name.
     */
    fun loadSourcesFromMediaStore(sourceType: String): MutableList<SourceItemModel> {
        var queryUri: Uri
        when(sourceType){
            "videosSources" -> {
                queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
            else -> {
                queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
        }
        val folderTracker = mutableListOf<String>()
        val sourcePaths = arrayOf(MediaStoreHelper.getPathColumnName(), MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
        var selectionArgs: Array<String>? = null
        var selection: String? = null
        when(sourceType) {
            "videosSources" -> {
                // For any other sourceType the query has no filter and, through the else branch
                // above, reads images.
                selectionArgs = apiConfigManager.localIncludePathsVideos + apiConfigManager.localExcludePathsCommon + apiConfigManager.localExcludePathsVideos
            }
            "photosSources" -> {
                selectionArgs = apiConfigManager.localIncludePathsPictures + apiConfigManager.localExcludePathsCommon + apiConfigManager.localExcludePathsPictures
            }
        }
        // One "NOT LIKE ?" clause per selection argument
        if (selectionArgs != null && selectionArgs.isNotEmpty()) {
            // Builds one clause per argument; for three arguments the result is "col NOT LIKE ?
            // AND col NOT  LIKE ? AND col NOT  LIKE ? ".
            selection = "${MediaStoreHelper.getPathColumnName()} NOT LIKE ? "
            for (i in 1 until selectionArgs.size) {
                selection += "AND ${MediaStoreHelper.getPathColumnName()} NOT  LIKE ? "
            }
        }
        if (selectionArgs != null && selectionArgs.isNotEmpty()) {
            // Wraps each path for a contains-match: "/DCIM/Screenshots" becomes
            // "%/DCIM/Screenshots%". SQL LIKE also treats "_" in a path as a one-character
            // wildcard.
            selectionArgs = selectionArgs?.mapIndexed { i, element ->
                return@mapIndexed "%$element%"
            }?.toTypedArray()
        }
        val cursor = context.getContentResolver().query(queryUri, sourcePaths, selection, selectionArgs, null);
        // Cleared only after the query has returned.
        sources.clear()
        try {
        if (cursor != null && cursor.moveToFirst()) {
            logger.d(TAG, "populateSourcesModel(), cursor.count: %d", cursor.getCount());
            do {
                // Rows with a null display name are skipped by the let below.
                val folderName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                var dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStoreHelper.getPathColumnName()));
                // Gives relative paths a leading slash so the parent folder cut below always finds
                // a "/".
                if (!dataPath.startsWith("/")) {
                    dataPath = "/$dataPath"
                }
                logger.d(TAG, "populateSourcesModel(), folder: $folderName, dataPath: $dataPath")
                folderName?.let {
                    // Keys by display name, not path: two folders both named "Camera" in different
                    // places yield only the first one the cursor returns.
                    if (!folderTracker.contains(folderName)) {
                        folderTracker.add(folderName);
                        // Cuts the file name off to get the folder:
                        // "/storage/emulated/0/DCIM/Camera/img.jpg" gives
                        // "/storage/emulated/0/DCIM/Camera".
                        val index = dataPath.lastIndexOf("/");
                        val path = dataPath.substring(0, index);
                        sources.add(SourceItemModel(path, folderName, false));
                    }
                }
            } while (cursor.moveToNext());
        }
        } finally {
        // Runs even when a column lookup throws, so the cursor is closed.
        cursor?.close();
        }
        dataStorage.getStorageRoots()?.let { roots ->
            roots.forEach { root ->
                if (root.isNotEmpty() && sources.isNotEmpty()) {
                    // Removes only entries that are exactly a root, with or without its trailing
                    // slash.
                    sources.removeAll { it.sourcePath == root || it.sourcePath == stripTrailingSlash(root) }
                }
            }
        }
        return sources
    }

    /**
     * Removes a single trailing slash only: "/a//" becomes "/a/".
     */
    fun stripTrailingSlash(path: String): String {
        var stripedPath = path
        if (stripedPath.endsWith("/")) {
            stripedPath = stripedPath.substring(0, stripedPath.length - 1)
        }
        return stripedPath
    }

    /**
     * Any unknown sourceType shares the general key.
     */
    fun getPrefsKey(sourceType: String): String {
        return when (sourceType) {
            "photosSources" -> "photosAllSourcesPrefsKey"
            "videosSources" -> "videosAllSourcesPrefsKey"
            else -> "allSourcesPrefsKey"
        }
    }

    /**
     * Returns at once; the scan and the write run later on the IO dispatcher in GlobalScope,
     * independent of any caller lifecycle.
     */
    fun saveAllAllowedSources(sourceType: String) {
        GlobalScope.launch(contextPool.ioContext) {
            getAllowedFolderNames(sourceType).apply {
                preferencesEndPoint.putString(getPrefsKey(sourceType), serializeList(this));
            }
        }
    }

    companion object {
        private val TAG = BackupPathHelper::class.java.simpleName;

    }
}
