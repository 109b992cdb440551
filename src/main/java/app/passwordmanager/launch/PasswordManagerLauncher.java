/*
 * Decides whether to open the password manager screen or close the current activity.
 * startPasswordManager reads the stored sign-up object and user-type checks, then calls
 * launchOrPromptSignIn with two flags. That method starts BackupActionActivity only when both
 * flags are true, and does nothing when only the first is. When the first flag is false, it shows
 * an OK dialog if the state machine is inactive and closes the activity otherwise.
 */
package app.passwordmanager.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.compat.AccountInfo;
import app.options.Options;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.state.StateMachine;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.ui.gui.activities.BackupActionActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.tracfone.simple.cloud.R;

public class PasswordManagerLauncher {


    private AccountInfo accountInfo;


    private Options appConfig;

    private DialogFactory dialogFactory;


    private StateMachine stateMachine;


    /**
     * Written by startPasswordManager on each call.
     */
    boolean standAlone;

    private JsonStore jsonStore;

    private SellaLio sellaLio;

    public PasswordManagerLauncher(AccountInfo accountInfo, Options appConfig, StateMachine stateMachine, DialogFactory dialogFactory, JsonStore jsonStore, SellaLio sellaLio) {
        this.accountInfo = accountInfo;
        this.appConfig = appConfig;
        this.stateMachine = stateMachine;
        this.dialogFactory = dialogFactory;
        this.jsonStore = jsonStore;
        this.sellaLio = sellaLio;
    }

    /**
     * Shared with ExitDialogListener so the dialog path and the direct path close the activity in
     * the same way.
     */
    void finishOrBack(Activity activity, boolean runOnBackPressed) {
        if (runOnBackPressed) {
            activity.onBackPressed();
        } else {
            activity.finish();
        }
    }


    public void startPasswordManager(Activity activity, boolean runOnBackPressed) {
        SignUpObject signupObject = this.jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
        boolean upgradeAllowed = UserType.isContactOnlyUserButMediaUpgradeAllowed(this.sellaLio);
        // A contact-only user whose upgrade is not allowed gets isSignedIn true but standAlone
        // false, so nothing is launched.
        standAlone = upgradeAllowed;
        launchOrPromptSignIn(activity, runOnBackPressed, upgradeAllowed || UserType.isContactOnlyUserButMediaUpgradeNotAllowed(signupObject, this.sellaLio), standAlone);
    }

    public void launchOrPromptSignIn(Activity activity, boolean runOnBackPressed, boolean isSignedIn, boolean standAlone) {
        if (isSignedIn) {
            if (standAlone) {
                // throw null raises a NullPointerException, so a missing accountInfo stops the
                // launch before any intent is built.
                if (accountInfo == null) {
                    throw null;
                }
                Bundle extras = new Bundle();
                extras.putString("adapter_type", "PASSWORD_MANAGER");
                // Always true here, because this branch requires isSignedIn.
                extras.putBoolean("is_stand_alone_version", isSignedIn);
                if(appConfig == null) throw null;
                Intent i = new Intent(activity, BackupActionActivity.class);
                i.putExtras(extras);
                activity.startActivity(i);
                // The current activity closes after the new one is started.
                if (runOnBackPressed) {
                    activity.onBackPressed();
                } else {
                    activity.finish();
                }
            }
        } else if (!stateMachine.isActive()) {
            // The OK button closes the activity through ExitDialogListener.
            dialogFactory.createAlertDialogFromResources(activity, -1, R.string.password_manager_no_user_token_text, R.string.ok, new ExitDialogListener(this, activity, runOnBackPressed)).show();
        } else if (runOnBackPressed) {
            activity.onBackPressed();
        } else {
            activity.finish();
        }
    }
}
