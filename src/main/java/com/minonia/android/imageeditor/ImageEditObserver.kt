/*
 * Reacts to an edited image having been saved at a given URI. Under scoped storage it first clears
 * the media store pending flag on that URI. It then starts a backup if both the API config and the
 * "photos.sync" setting allow photo backup. Otherwise it shows a warning dialog, with only an OK
 * button, telling the user backup is off.
 */
package com.minonia.android.imageeditor

import android.app.Activity
import android.net.Uri
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper
import com.bridato.syncdrive.android.model.util.sync.BackupManager
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper
import com.minonia.android.userauth.callback.UriCallback
import com.minonia.android.logging.Logger
import com.tracfone.simple.cloud.R

class ImageEditObserver(
    private val logger: Logger,
    private val backupManager: BackupManager,
    private val syncConfigurationPrefHelperProvider: javax.inject.Provider<SyncSettingsManager>,
    private val apiConfigManager: ApiConfigManager,
    private val dialogFactory: DialogFactory,
    private val placeholderHelper: PlaceholderHelper,
    private val mediaStoreHelper: MediaStoreHelper
) : UriCallback {

    /**
     * The activity serves both as the context for the backup and as the host for the warning
     * dialog.
     */
    override fun handleUri(activity: Activity, imageUri: Uri) {
        logger.debug(TAG, "onEditedImageSave called with imageUri = $imageUri")
        // Under scoped storage the new media entry loses its pending state before any backup is
        // started, so it is visible as a finished file.
        if (MediaStoreHelper.Companion.isScopedStorage()) {
            mediaStoreHelper.clearPendingFlag(imageUri)
        }
        // Both checks must pass: photo backup enabled in the API config and the "photos.sync" sync
        // setting on. The settings manager is fetched fresh from the provider on each call.
        if (apiConfigManager.isPhotoBackupEnabled &&
            syncConfigurationPrefHelperProvider.get().isSettingEnabled("photos.sync")) {
            // Earlier sync errors are cleared before the new backup run is started.
            backupManager.clearSyncErrors()
            backupManager.startBackupWithFlags(activity, 1)
        } else {
            logger.debug(TAG, "onEditedImageSave, photo backup not enabled display warning message")
            // The OK button only dismisses the dialog through the shared listener; nothing else
            // follows the warning.
            val alertDialog = dialogFactory.createOkDialog(
                activity,
                activity.getString(R.string.photo_editor_backup_settings_warning_title),
                placeholderHelper.getPlaceholderString(R.string.photo_editor_backup_settings_warning_message),
                DismissOnClickListener)
            dialogFactory.showDialog(activity, alertDialog)
        }
    }

    companion object {
        private val TAG: String = ImageEditObserver::class.java.simpleName
    }
}
