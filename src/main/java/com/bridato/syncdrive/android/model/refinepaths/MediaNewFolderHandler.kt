/*
 * Works out when newly appearing media folders may be backed up, and shows a notification about
 * them. There are two entry points. The first, handleNewFolderInsert, handles one new picture or
 * video file as it arrives. The second, handleNewFolderInsertOnScheduleBackup, compares the full
 * list of allowed folders with the list saved under a preference key. Both paths are gated by the
 * same check: the refine-paths feature flag and the sync setting for that media type must both be
 * on. Both write the "sourcesNotificationActive" preference, and that flag switches later messages
 * to the multiple-folder text.
 */
package com.bridato.syncdrive.android.model.refinepaths

import android.content.Context
import com.google.gson.Gson
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.local.LatestMediaLoader
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.logging.Logger
import com.minonia.android.notifications.NotificationController
import com.tracfone.simple.cloud.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MediaNewFolderHandler constructor(
        private val log: Logger,
        private val notificationManager: NotificationController,
        private val gson: Gson,
        private val preferencesEndPoint: PreferencesStore,
        private val context: Context,
        private val syncConfigurationPrefHelper: SyncSettingsManager,
        private val apiConfigManager: ApiConfigManager,
        private val backupPathHelper: BackupPathHelper,
        private val contextPool: DispatcherProvider
) {

    companion object {
        private val TAG = MediaNewFolderHandler::class.java.simpleName
    }

    /**
     * Returns the text after the last "/": "/DCIM/Trip" gives "Trip". A string with no slash is
     * returned whole, because lastIndexOf returns -1 and -1 + 1 is 0. A trailing slash gives an
     * empty string.
     */
    private fun extractFolderName(path: String): String {
        return path.substring(path.lastIndexOf("/") + 1, path.length)
    }

    /**
     * Only "photosSources" and "videosSources" can pass the gate; any other key just logs. The
     * comparison runs on GlobalScope on the IO context, so the caller returns at once and is not
     * tied to any lifecycle.
     */
    private fun showNotificationIfNewFolderInsert(sourcesPrefsKey: String, allSourcesPrefsKey: String) {
        if (when (sourcesPrefsKey) {
                    "photosSources" -> apiConfigManager.isFeatureEnabled(
                            "refineBackupPaths"
                    ) && syncConfigurationPrefHelper.isSettingEnabled(
                            "photos.sync"
                    )
                    "videosSources" -> apiConfigManager.isFeatureEnabled(
                            "refineVideosBackupPaths"
                    ) && syncConfigurationPrefHelper.isSettingEnabled(
                            "videos.sync"
                    )
                    else -> false
                }) {
            GlobalScope.launch(contextPool.ioContext) {
                notifyIfNewFoldersAdded(allSourcesPrefsKey, sourcesPrefsKey)
            }
        } else {
            log?.debug(
                TAG,
                "handleNewFolderInsert() refine path feature of %s is off",
                sourcesPrefsKey
            )
        }
    }

    /**
     * Compares the folders that may be backed up now with the list saved under allSourcesPrefsKey
     * and notifies about a new one (or several); the current list is then saved as the baseline
     * for the next comparison.
     */
    private fun notifyIfNewFoldersAdded(allSourcesPrefsKey: String, sourceType: String) {
        // The preference list is the baseline saved by an earlier run; the helper's list is the
        // set of folders allowed now.
        val allSourceFromPrefs: List<String> = backupPathHelper.getPathsFromPrefs(allSourcesPrefsKey)
        val allSources = backupPathHelper.getAllowedFolderNames(sourceType)
        val allSourceFromPrefsCount = allSourceFromPrefs.size
        val allSourcesCount = allSources.size
        log.d(TAG, "handleNewFolderInsertOnScheduleBackup(), allSourcesCount: %d, allSourceFromPrefsCount: %d", allSourcesCount, allSourceFromPrefsCount)
        // The folder lists are compared, so the same number of folders with different names counts as
        // a change.
        if (allSources.toSet() != allSourceFromPrefs.toSet()) {
            // List subtraction drops every folder already in the baseline. For example, a baseline
            // of [A, B] and a current list of [A, C] gives [C]. If folders were only removed, this
            // is empty: no notification is shown, but the new list is still saved below.
            val newFolders = allSources - allSourceFromPrefs
            if (newFolders.size == 1) {
                val folderName = extractFolderName(newFolders[0])
                showNewFolderNotification(getNotificationMessage(folderName, sourceType), sourceType)
                // Once set, getNotificationMessage returns the multiple-folder text even for a
                // single folder. In this class the flag is only ever set to true.
                preferencesEndPoint.putBoolean("sourcesNotificationActive", true)
            } else if (newFolders.size > 1) {
                val notificationMessage = context.getString(R.string.sources_selection_notification_message_multiple_folder)
                showNewFolderNotification(notificationMessage, sourceType)
                preferencesEndPoint.putBoolean("sourcesNotificationActive", true)
            }
            // The baseline is overwritten whenever the lists differ, whether or not a notification
            // was shown. The next run therefore reports only folders added after this one.
            preferencesEndPoint.putString(allSourcesPrefsKey, backupPathHelper.serializeList(allSources))
        } else {
            log.d(TAG, "handleNewFolderInsert() folder already in")
        }
    }

    /**
     * Despite the parameter names, the first argument is the message text and the second is the
     * sources key. Both go straight to the notification controller.
     */
    private fun showNewFolderNotification(allSourcesPrefsKey: String?, sourcesPrefsKey: String?) {
        log?.debug(TAG, "showNewFolderNotification(%s)", allSourcesPrefsKey)
        notificationManager?.showNotification(
                6567168,
                allSourcesPrefsKey,sourcesPrefsKey
        )
    }

     /**
      * If a notification has already been flagged as active, the message is the multiple-folder
      * text. Otherwise it is a per-type text containing the last path segment. A sourceType other
      * than photos or videos returns an empty string.
      */
     fun getNotificationMessage(path: String, sourceType: String): String {
        var message = ""
        if (preferencesEndPoint?.getBoolean("sourcesNotificationActive") == true) {
            message =
                    context.getString(R.string.sources_selection_notification_message_multiple_folder)
        } else {
            when (sourceType) {
                "photosSources" -> {
                    message = context.getString(
                            R.string.sources_selection_notification_message_photos, extractFolderName(path))
                }
                "videosSources" -> {
                    message = context.getString(
                            R.string.sources_selection_notification_message_videos, extractFolderName(path))
                }
            }
        }
        return message
    }

     fun handleNewFolderInsert(mediaType: LatestMediaLoader.MediaType, path: String?) {
        log?.debug(TAG, "handleNewFolderInsert(), mediaType.name: %s, path: %s", mediaType.name, path)
        log?.debug(TAG, mediaType.name)
        var sourcesPrefsKey = ""
        // True for any media type other than PICTURE or VIDEO. It is also true when that type's
        // feature flag or sync setting is off.
        var shouldSkipRefinedPathProcessing =
                when (mediaType) {
                    LatestMediaLoader.MediaType.PICTURE -> !(apiConfigManager.isFeatureEnabled(
                            "refineBackupPaths"
                    ) && syncConfigurationPrefHelper.isSettingEnabled(
                            "photos.sync"
                    ))
                    LatestMediaLoader.MediaType.VIDEO -> !(apiConfigManager.isFeatureEnabled(
                            "refineVideosBackupPaths"
                    ) && syncConfigurationPrefHelper.isSettingEnabled(
                            "videos.sync"
                    ))
                    else -> true
                }

        if (shouldSkipRefinedPathProcessing || path == null) {
            log?.debug(TAG, "handleNewFolderInsert() feature is off or path is null")
            return
        }

        // Cuts the file name off to get its folder: "/DCIM/Trip/a.jpg" gives "/DCIM/Trip". The
        // path must contain "/". Otherwise lastIndexOf returns -1 and substring throws.
        val newFolderPath = path.substring(0, path.lastIndexOf("/"))
        log?.debug(TAG, "handleNewFolderInsert(), newFolderPath - $newFolderPath")
        // Only PICTURE and VIDEO get this far, because every other type returned early above.
        when (mediaType) {
            LatestMediaLoader.MediaType.PICTURE -> sourcesPrefsKey = "photosSources"
            LatestMediaLoader.MediaType.VIDEO -> sourcesPrefsKey = "videosSources"
            else -> {
            }
        }
        val allSourcesFromPrefs = backupPathHelper.getPathsFromPrefs(
                backupPathHelper.getPrefsKey(sourcesPrefsKey))
        log?.debug(TAG, "handleNewFolderInsert(), allSourcesFromPrefs - $allSourcesFromPrefs")
        // A notification is shown only if the helper allows backing up this folder and the folder
        // is not already among the saved sources. After notifying, the helper is asked to save the
        // allowed sources for this type.
        if (backupPathHelper.isNewPathAllowedToBackup(sourcesPrefsKey, newFolderPath)
                && !allSourcesFromPrefs.contains(newFolderPath)) {
            showNewFolderNotification(getNotificationMessage(newFolderPath, sourcesPrefsKey), sourcesPrefsKey)
            preferencesEndPoint?.putBoolean("sourcesNotificationActive", true)
            backupPathHelper.saveAllAllowedSources(sourcesPrefsKey)
        }
    }

    /**
     * Runs the photo check and then the video check. Each one does its comparison asynchronously,
     * so the two may finish in either order.
     */
    fun handleNewFolderInsertOnScheduleBackup(){
        log?.debug(TAG, "handleNewFolderInsertOnScheduleBackup()")
        showNotificationIfNewFolderInsert("photosSources",
                "photosAllSourcesPrefsKey")
        showNotificationIfNewFolderInsert("videosSources",
                "videosAllSourcesPrefsKey")
    }
}
