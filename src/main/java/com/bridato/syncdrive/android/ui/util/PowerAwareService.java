package com.bridato.syncdrive.android.ui.util;

import android.app.Activity;
import android.app.Dialog;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.tracfone.simple.cloud.R;

import telephony.subscription.AndroidSystemInfo;

/**
 * The share check that ViewModelFactory builds: the dialog factory comes through the constructor,
 * the other fields are set after it.
 */
public class PowerAwareService implements ShareHelper {
    private final DialogFactory dialogFactory;
    PreferenceManager preferenceManager;
    FileTypeHelper fileTypeHelper;
    ApiConfigManager apiConfigManager;
    SellaLio sellaLio;
    AndroidSystemInfo androidSystemInfo;

    public PowerAwareService(DialogFactory dialogFactory) {
        this.dialogFactory = dialogFactory;
    }

    /**
     * A signed-in, provisioned user gets the action at once. Anyone else is asked to sign in first
     * and the action does not run.
     */
    @Override
    public void ensureSignedIn(Activity activity, SuccessCallback action) {
        if (preferenceManager.isUserLoggedIn() && sellaLio.isStateProvisioned()) {
            action.onSuccess();
            return;
        }
        Dialog dialog = dialogFactory.createAlertDialogFromResources(activity, R.string.vzt_login_sub_title,
                R.string.share_sign_in_required, R.string.ok, null);
        dialogFactory.showDialog(activity, dialog);
    }
}
