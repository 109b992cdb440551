/*
 * Formats upload and backup progress messages from an UploadQueue's counters, and keeps a
 * cancelled flag that callers can set and read. The three message methods are synchronized on this
 * instance, so two message builds on one updater never overlap. Byte amounts are rendered through
 * ConverterUtil.formatByteSize. setCancelled and isCancelled are not synchronized.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.content.Context;
import android.content.res.Resources;

import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

public class UploadStatusUiUpdater {

    private final Logger log;
    private final UploadQueue uploadQueue;
    private boolean cancelled;
    private final ConverterUtil converterUtil;

    public UploadStatusUiUpdater(final Logger log, final UploadQueue uploadQueue, ConverterUtil converterUtil) {
        this.log = log;
        this.uploadQueue = uploadQueue;
        this.converterUtil = converterUtil;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Clamps the transferred bytes to the total so the message never reports more than the total.
     * Example: 5 MB transferred of 4 MB total shows 4 MB of 4 MB. The item position is processed
     * count plus one, so with 0 of 3 processed the text shows "1" and "3". isBackup decides which
     * template is used.
     */
    public synchronized String getUploadingMessage(final Context context) {
        final Resources resources = context.getResources();
        long inProgressCounter = uploadQueue.getTransferredBytes();
        final long inProgressTotal = uploadQueue.getTotalBytes();
        if (inProgressCounter > inProgressTotal) {
            inProgressCounter = inProgressTotal;
        }
        return String.format((uploadQueue.isBackup()? resources
                .getString(R.string.file_action_backup_in_progress) : resources
                        .getString(R.string.file_action_upload_in_progress_multiple)),
                String.valueOf(uploadQueue.getProcessedCount() + 1), String.valueOf(uploadQueue.getTotalCount()), converterUtil.formatByteSize(inProgressCounter)
                        .toString(), converterUtil.formatByteSize(inProgressTotal)
                        .toString());
    }

    /**
     * The total count fills both of the first two format arguments, and the byte figure is the
     * queue's total, not the transferred amount.
     */
    public synchronized String getSuccessMessage(final Context context) {
        final String totalUploadSuccessCount = String.valueOf(
                uploadQueue.getTotalCount());
        return String.format(context.getResources().getString(R.string.file_action_upload_sucess_details_multiple),
                totalUploadSuccessCount, totalUploadSuccessCount, converterUtil.formatByteSize(
                        uploadQueue.getTotalBytes()).toString());
    }

    /**
     * Unlike the upload message, this one uses the processed count without adding one. Example: 2
     * of 5 processed gives "2" and "5".
     */
    public synchronized String getBackupProgressMessage(final Context context) {
        return String.format(context.getResources().getString(R.string.file_action_backup_in_progress_count),
                String.valueOf(uploadQueue.getProcessedCount()), String.valueOf(uploadQueue.getTotalCount()));
    }

    /**
     * Logs the new value and then stores it. Nothing in this class resets the flag, so it stays as
     * set until the next call.
     */
    public void setCancelled(boolean flag) {
        log.debug("gui.dialogs.fileactions.UploadStatusUiUpdater", "setIsCancelled(%b)", flag);
        cancelled = flag;
    }

}
