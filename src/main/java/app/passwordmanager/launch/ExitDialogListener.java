/*
 * Dialog click listener that closes the originating activity for any button, through
 * PasswordManagerLauncher.finishOrBack. It calls onBackPressed when runOnBackPressed is set and
 * finish otherwise.
 */
package app.passwordmanager.launch;

import android.app.Activity;
import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final PasswordManagerLauncher launcher;
    final Activity originatingActivity;
    final boolean runOnBackPressed;

    ExitDialogListener(PasswordManagerLauncher passwordManagerLauncher, Activity activity, boolean runOnBackPressed) {
        this.launcher = passwordManagerLauncher;
        this.originatingActivity = activity;
        this.runOnBackPressed = runOnBackPressed;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedButton) {
        launcher.finishOrBack(this.originatingActivity, this.runOnBackPressed);
    }
}
