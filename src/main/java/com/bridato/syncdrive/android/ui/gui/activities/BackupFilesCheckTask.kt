/*
 * Loads backup information off the main thread. Then, on the main thread, it passes the result to
 * the activity's backup summaries and dismisses the activity's progress dialog.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import com.bridato.syncdrive.android.model.util.AsyncTask
import com.minonia.android.logging.Logger
import common.platform.util.android.threading.ThreadUtils

class BackupFilesCheckTask(
    private val mActivity: BackupActionActivity,
    fileManagerHelperLogger: Logger, threadUtils: ThreadUtils
) : AsyncTask<Void, Void, BackupActionActivity.BackupSummary?>(fileManagerHelperLogger, threadUtils) {

    /**
     * Picture and video info are cleared through the activity's static helpers before loading. If
     * loadBackupInfo throws, the exception is only logged, and whatever picture info is held
     * afterwards is returned, which may be null.
     */
    override fun doInBackground(vararg params: Void?): BackupActionActivity.BackupSummary? {
        BackupActionActivity.clearPictureInfo(mActivity, null)
        BackupActionActivity.clearVideoInfo(mActivity, null)
        try {
            mActivity.loadBackupInfo()
        } catch (exc: Exception) {
            mActivity.log.w("BackupActionActivity", "checkBackupFiles, exc: %s", exc)
        }

        return BackupActionActivity.getPictureInfo(mActivity)
    }

    /**
     * A null result skips the summary update, but the progress dialog is dismissed either way.
     */
    override fun onPostExecute(result: BackupActionActivity.BackupSummary?) {
        val theData = result
        if (theData != null) {
            mActivity.updateBackupSummaries(theData)
        }
        mActivity.dialogFactory.dismissDialog(
            mActivity, BackupActionActivity.getProgressDialog(
                mActivity
            )
        )
    }

}
