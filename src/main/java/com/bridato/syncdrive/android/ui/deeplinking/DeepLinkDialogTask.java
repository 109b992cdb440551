/*
 * Runnable that shows a non-cancellable alert over a host activity for DeepLinkingActivity; its
 * button either relaunches the app or starts the default action's intent, and then finishes the
 * owner. Every service comes from the owner's injected fields, so they must be set before run().
 */
package com.bridato.syncdrive.android.ui.deeplinking;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

class DeepLinkDialogTask implements Runnable {

    final DeepLinkingActivity owner;

    final Activity hostActivity;

    final String title;

    final String message;

    final String buttonLabel;

    DeepLinkDialogTask(DeepLinkingActivity owner, Activity hostActivity, String title,
            String message, String buttonLabel) {
        super();
        this.owner = owner;
        this.hostActivity = hostActivity;
        this.title = title;
        this.message = message;
        this.buttonLabel = buttonLabel;
    }

    @Override
    public void run() {
        Dialog dialog = owner.dialogFactory.createAlertDialogFromStrings(hostActivity, title,
                message, buttonLabel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                            int which) {
                        // Not logged in, or a forced app launch, sends the user through
                        // activityLauncher; otherwise the default action intent is started.
                        if (!owner.authTokenStorage.isLoggedIn()
                                || owner.apiConfig.isAppLaunchForced()) {
                            owner.activityLauncher
                                    .launchApp(owner.getApplicationContext());
                            owner.finish();
                        } else {
                            // The action is read before the options check, so getDefaultAction
                            // runs even when the check then throws.
                            String action = owner.authService.getDefaultAction();
                            // Throws if options was not injected, before any intent is
                            // launched.
                            if (owner.options == null) {
                                throw new NullPointerException();
                            }
                            Intent albumIntent = new Intent(action);
                            owner.authService
                                    .startActivity(albumIntent);
                            dialog.dismiss();
                            owner.finish();
                        }
                    }
                });
        // Back presses cannot dismiss the dialog, so the button handler is the only way out of it.
        dialog.setCancelable(false);
        dialog.show();
    }

}
