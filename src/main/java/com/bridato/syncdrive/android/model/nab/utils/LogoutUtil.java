/*
 * Handles logout-related work for NAB. It mirrors the contacts sync setting into a NAB flag, sets
 * a flag that requests logout on DV block, and broadcasts a logout intent that carries the app
 * signature. The constructor receives three collaborators; the signature provider and sellaLio are
 * injected as fields after construction, so no method that uses them may run before injection.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;

import app.common.CommonHelpers;

import javax.inject.Provider;

public class LogoutUtil {
    private Context context;
    private SyncSettingsManager syncConfigurationPrefHelper;
    private AppVersionInfo packageNameHelper;

    /**
     * Package-private so the members injector can assign it. It is resolved on each doLogout call
     * rather than held as a value.
     */
    Provider<SignatureVerifier> packageSignatureHelperProvider;

    /**
     * The store that CommonHelpers.putNabBoolean writes to. It stays null until field injection
     * runs.
     */
    SellaLio sellaLio;

    public LogoutUtil(Context ctx, SyncSettingsManager syncConfigurationPrefHelper,
            AppVersionInfo packageNameHelper) {
        context = ctx;
        this.syncConfigurationPrefHelper = syncConfigurationPrefHelper;
        this.packageNameHelper = packageNameHelper;
    }

    // Copies the contacts sync setting into a NAB flag.
    public void updateContactsDataClassPref() {
        boolean contactsDataClass = syncConfigurationPrefHelper
                .isSettingEnabled("contacts.sync");

        CommonHelpers.putNabBoolean(sellaLio, "IS_CONTACTS_DATACLASS_SELECTED", contactsDataClass);
    }

    /**
     * Only ever writes true; this class contains no code that clears the flag.
     */
    public void setLogoutOnDVBlockPref(){
        CommonHelpers.putNabBoolean(sellaLio, "logout_on_DV_block", true);
    }

    /**
     * The action is the package name plus ".LOGOUT". When LOGOUT_WITH_PREF is non-null, its value
     * itself becomes an extra key set to true; for example, "x" adds the extra x=true.
     */
    public void doLogout(String LOGOUT_WITH_PREF, boolean PARAM_GET_TOKEN_FROM_WIFI_SCREEN) {
        byte[] cert_bytes = packageSignatureHelperProvider.get().getSignature();

        Intent intent = new Intent(packageNameHelper.getPackageName() + ".LOGOUT");
        intent.putExtra("cert_bytes", cert_bytes);
        if (LOGOUT_WITH_PREF != null) {
            intent.putExtra(LOGOUT_WITH_PREF, true);
        }
        intent.putExtra("PARAM_GET_TOKEN_FROM_WIFI_SCREEN",
                PARAM_GET_TOKEN_FROM_WIFI_SCREEN);
        context.sendBroadcast(intent);
    }

}
