/*
 * Task callback for a playlist delete. On failure it logs, closes the action's wait dialog and
 * opens a warning screen. On success it queues a delayed "deleted" notice on that dialog and, if a
 * listener was given, passes the action back to it. It reads and writes the owning
 * DeleteItemsAction's package-visible fields, so execute must set them first.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.fileactions;

import android.content.Intent;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.tracfone.simple.cloud.R;

class DeleteCallback extends AbstractTaskCallback {

    final DeleteItemsAction parent;
    
    DeleteCallback(DeleteItemsAction item) {
        this.parent = item;
    }

    /**
     * The warning extras carry string resource ids rather than resolved text, under the TITLE,
     * HEAD and BODY keys, plus a boolean flag.
     */
    @Override
    public boolean onFailure(Exception exception) {
        /* item is failed to delete */
        parent.syncLogger.error("ERROR", exception.toString());

        parent.dialogFactory.dismissDialog(parent.activity, parent.waitDialog);

        Bundle extras = new Bundle();
        extras.putInt("TITLE", R.string.warning_delete_fail_title);
        extras.putInt("HEAD", R.string.warning_delete_fail_head);
        extras.putInt("BODY", R.string.warning_delete_fail_body);
        extras.putBoolean("SEND_TO_LOCALYTICS", true);

        Intent intent = new Intent(parent.activity, WarningActivity.class);
        intent.putExtras(extras);

        parent.activity.startActivity(intent);
        return false;
    }

    @Override
    public void onSuccess(Object b) {
        // The cast throws ClassCastException for any non-Boolean result, while a null result
        // passes.
        Boolean deleted = (Boolean) b;
        /* item is successfully deleted */

        parent.dialogFactory.rememberDelayedDialog(parent.activity, parent.waitDialog, null,
                R.string.file_action_deleted);

        // Notify the action listener
        if (parent.actionCallback != null) {
            // The flag goes into the shared arguments bundle, which is created if execute
            // received none, so the listener sees it through getBundle.
            if (parent.arguments == null) {
                parent.arguments = new Bundle();
            }
            parent.arguments.putBoolean("delayed_dismiss_dialog", true);
            parent.actionCallback.canStartRequest(parent);
        }
    }
}
