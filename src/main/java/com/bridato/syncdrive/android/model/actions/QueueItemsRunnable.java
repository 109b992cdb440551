/*
 * Moves the pending items of an UploadFileAction into its upload queue, stopping early on a sync
 * or backup cancel, then empties the pending list. It reads and changes the action's fields
 * directly.
 */
package com.bridato.syncdrive.android.model.actions;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import java.util.Iterator;

class QueueItemsRunnable implements Runnable {
    final UploadFileAction action;

    QueueItemsRunnable(UploadFileAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        this.action.logger.debug("UploadFileAction", "> startProperUpload() put remaining %d item[s]", new Object[]{Integer.valueOf(this.action.descriptionItems.size())});
        Iterator it = this.action.descriptionItems.iterator();
        while (it.hasNext()) {
            DescriptionItem item = (DescriptionItem) it.next();
            // Cancellation is checked before each add, so items after the first cancel are never
            // queued.
            if (this.action.syncController.isCancelled() || this.action.apiConfigManager.isBackupCancelled()) {
                this.action.logger.debug("UploadFileAction", "breaking adding to UploadQueue - user canceled backup");
                break;
            }
            this.action.uploadQueue.addItem(item);
        }
        // Runs even after a break, so items that were not queued are dropped as well.
        this.action.descriptionItems.clear();
        this.action.logger.debug("UploadFileAction", "< startProperUpload() put item[s]");
    }
}
