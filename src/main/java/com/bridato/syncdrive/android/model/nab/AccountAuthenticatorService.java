/*
 * Bound service that gives the Android account manager an authenticator for this app's accounts
 * and clears local sign-in state when such an account is removed. onBind returns the
 * authenticator's binder only for the account-authenticator action. The authenticator is cached in
 * a static field and rebuilt whenever a different service instance asks for it. Adding an account
 * returns an intent to a launch screen, and the other credential and token operations only log and
 * return null. Approving a removal may wipe preferences, clear usage and broadcast a logout that
 * carries the app's signature bytes.
 */
package com.bridato.syncdrive.android.model.nab;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.NetworkErrorException;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;

import com.bridato.syncdrive.android.model.datalayer.api.dvservice.UsageProvider;
import com.bridato.syncdrive.android.model.injection.preferences.SharedPreferencesStore;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.injection.base.InjectingService;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.util.ObjectArray;

import app.backup.observer.SyncSource;

import javax.inject.Provider;

public class AccountAuthenticatorService extends InjectingService {
    private static final String TAG = "AccountAuthenticatorService";
    @SuppressLint({"StaticFieldLeak"})
    protected static AccountAuthenticatorImpl theAccountAuthenticator;
    AccountHelper androidAccountHelper;
    Logger mLog;
    AppVersionInfo mPackageNameHelper;
    /**
     * Kept as a provider so that a SignatureVerifier is obtained only when a logout broadcast is
     * being built.
     */
    Provider<SignatureVerifier> mPackageSignatureHelperProvider;
    SyncSource nabSyncManager;
    SharedPreferencesStore preferencesEndPointImpl;
    UsageProvider usageManager;

    protected class AccountAuthenticatorImpl extends AbstractAccountAuthenticator {
        private Context ctx;

        public AccountAuthenticatorImpl(Context context) {
            super(context);
            this.ctx = context;
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType,
                                 String authTokenType, String[] requiredFeatures, Bundle options) {
            Bundle b = new Bundle();
            // The intent action is the app's package name with ".launch" appended by
            // prefixWithPackageName. The response object rides along so the launched screen can
            // report the result to the account manager.
            Intent i = new Intent(AccountAuthenticatorService.this.mPackageNameHelper
                    .prefixWithPackageName(".launch"));
            i.putExtra("accountAuthenticatorResponse", accountAuthenticatorResponse);
            b.putParcelable("intent", i);
            return b;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            AccountAuthenticatorService.this.mLog.info(AccountAuthenticatorService.TAG, "confirmCredentials");
            // Returning null here and in the other operations below gives the account manager no
            // result bundle; each call is only logged.
            return null;
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            AccountAuthenticatorService.this.mLog.info(AccountAuthenticatorService.TAG, "editProperties");
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                   Bundle options) {
            AccountAuthenticatorService.this.mLog.info(AccountAuthenticatorService.TAG, "getAuthToken");
            return null;
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            AccountAuthenticatorService.this.mLog.info(AccountAuthenticatorService.TAG, "getAuthTokenLabel");
            return null;
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            AccountAuthenticatorService.this.mLog.info(AccountAuthenticatorService.TAG,
                    "hasFeatures: %s", new ObjectArray<>(features));
            return null;
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
                                        String authTokenType, Bundle options) {
            AccountAuthenticatorService.this.mLog.info(AccountAuthenticatorService.TAG, "updateCredentials");
            return null;
        }

        /**
         * Wraps the base-class answer, which allows removal by default, in an overridable method
         * that getAccountRemovalAllowed calls first.
         */
        protected Bundle superGetAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account)
                throws NetworkErrorException {
            return super.getAccountRemovalAllowed(response, account);
        }

        @Override
        public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account)
                throws NetworkErrorException {
            Bundle result = superGetAccountRemovalAllowed(response, account);
            // Cleanup runs only when removal is allowed and the account is still registered.
            // Traced against ch_prefs: logout=true leaves everything untouched. logout=false with
            // RESET_APP=true only clears ch_prefs. With both false, it passes null to
            // addCompletionListener, clears the store's preferences and the usage, broadcasts
            // LOGOUT, and then clears ch_prefs.
            if (result.getBoolean("booleanResult") && accountExists(account)) {
                SharedPreferences chPrefs = this.ctx.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor chPrefsEditor = chPrefs.edit();
                if (!chPrefs.getBoolean("logout", false)) {
                    if (!chPrefs.getBoolean("RESET_APP", false)) {
                        chPrefsEditor.remove("RESET_APP").apply();
                        AccountAuthenticatorService.this.nabSyncManager.addCompletionListener(null);
                        SharedPreferences.Editor nabPrefsEditor = AccountAuthenticatorService.this.preferencesEndPointImpl
                                .getSharedPreferences().edit();
                        // Clears the whole preferences file behind the injected store, not only
                        // the account's keys.
                        nabPrefsEditor.clear();
                        nabPrefsEditor.apply();
                        AccountAuthenticatorService.this.usageManager.clearUsage();
                        byte[] cert = AccountAuthenticatorService.this.mPackageSignatureHelperProvider
                                .get().getSignature();
                        // The broadcast action is the package name plus ".LOGOUT", with the
                        // signature bytes in the cert_bytes extra.
                        Intent intent = new Intent(AccountAuthenticatorService.this.mPackageNameHelper
                                .getPackageName() + ".LOGOUT");
                        intent.putExtra("cert_bytes", cert);
                        AccountAuthenticatorService.this.sendBroadcast(intent);
                    }
                    // Runs whether or not the RESET_APP branch ran, so any path with logout unset
                    // ends with ch_prefs emptied, including the RESET_APP and logout flags
                    // themselves.
                    chPrefsEditor.clear();
                    chPrefsEditor.apply();
                }
            }
            // The base result is returned unchanged, so the cleanup never blocks or vetoes the
            // removal.
            return result;
        }

        @SuppressLint("MissingPermission")
        protected boolean accountExists(Account account) {
            // Searches the accounts of the same type one by one using Account.equals, which
            // compares name and type. A null account, a null array or no match gives false.
            boolean found = false;
            if (account != null) {
                Account[] accounts = AccountAuthenticatorService.this.androidAccountHelper
                        .getAccountsByType(account.type);
                int i = 0;
                while (accounts != null && i < accounts.length) {
                    found = account.equals(accounts[i]);
                    if (found) {
                        break;
                    }
                    i++;
                }
            }
            return found;
        }
    }

    /**
     * Synchronized so that concurrent binds share one authenticator. A cached one built for
     * another service instance is replaced, so its context and the outer service whose fields it
     * reads are both the current instance.
     */
    protected synchronized AccountAuthenticatorImpl getAuthenticator() {
        if (theAccountAuthenticator == null || theAccountAuthenticator.ctx != this) {
            theAccountAuthenticator = new AccountAuthenticatorImpl(this);
        }
        return theAccountAuthenticator;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Any other action gets no binder.
        if (intent.getAction().equals("android.accounts.AccountAuthenticator")) {
            return getAuthenticator().getIBinder();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // The sync source is freed before the base teardown runs.
        this.nabSyncManager.free();
        super.onDestroy();
    }
}
