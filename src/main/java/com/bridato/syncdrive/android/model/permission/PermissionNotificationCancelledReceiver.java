/*
 * Answers a cancelled permission notification by reporting every permission of the carried request
 * as denied. It reads the PendingIntent callback and the PermissionRequest from the intent. It
 * then builds a result intent with the same permissions, all PERMISSION_DENIED, plus the request's
 * code, and sends it through the callback.
 */
package com.bridato.syncdrive.android.model.permission;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.minonia.android.injection.base.InjectingReceiver;
import com.minonia.android.logging.Logger;
import app.options.Options;

import java.util.Arrays;

public class PermissionNotificationCancelledReceiver extends InjectingReceiver {
    Logger logger;
    Options options;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!tryInject(context)) {
            return;
        }
        if ("com.minonia.syncdrive.action.NOTIFICATION_CANCELLED".equals(intent.getAction())) {
            PendingIntent callback = intent.getParcelableExtra("com.minonia.syncdrive.extra.PERMISSION_CALLBACK");
            PermissionRequest request = intent.getParcelableExtra("com.minonia.syncdrive.extra.PERMISSION_REQUEST");
            String[] permissions = request.getPermissions();
            int code = request.getRequestCode();
            int[] granted = new int[permissions.length];
            // Cancelling counts as refusing every permission, so each result is denied.
            Arrays.fill(granted, PackageManager.PERMISSION_DENIED);
            Intent result = new Intent().putExtra("com.bridato.syncdrive.android.permission.extra.PERMISSIONS", permissions)
                    .putExtra("com.bridato.syncdrive.android.permission.extra.GRANT_RESULTS", granted)
                    .putExtra("com.bridato.syncdrive.android.permission.extra.REQUEST_CODE", code);
            try {
                // If the callback was already cancelled, this is only logged and the result is not
                // delivered.
                callback.send(context, 0, result);
            } catch (PendingIntent.CanceledException e) {
                logger.info("PermissionNotificationReceiver", "background permission request cancelled");
            }
        }

    }
}
