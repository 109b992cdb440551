/*
 * Runs after AccountManager finishes removing an account and marks the app for a reset. It sets
 * the caller's reset key and a fixed reset flag to true in a private preferences file, clears the
 * first-run marker in the preference store and writes 0 to an app state setting. It never reads
 * the future, so all of this happens whether or not the removal succeeded.
 */
package com.minonia.android.account;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.minonia.android.logging.Logger;
import com.minonia.android.l0.search.ui.module.SearchUtils;

public class AccountRemoveCallback implements AccountManagerCallback<Boolean> {

    private final PreferencesStore preferenceStore;
    private final Logger logger;
    private final Context context;
    private final String resetKey;

    public AccountRemoveCallback(Logger logger, Context context, PreferencesStore preferenceStore,
            String resetKey) {
        this.logger = logger;
        this.context = context;
        this.preferenceStore = preferenceStore;
        this.resetKey = resetKey;
    }

    @Override
    public void run(AccountManagerFuture<Boolean> future) {
        logger.debug("AccountRemoveCallBack", "removeAccount Call back");
        SharedPreferences prefs = context.getSharedPreferences("ch_prefs",
                Context.MODE_PRIVATE);
        // Each flag goes through its own editor and is applied asynchronously, so the two writes
        // are not one atomic change.
        prefs.edit().putBoolean(resetKey, true).apply();
        prefs.edit().putBoolean("RESET_APP", true).apply();

        preferenceStore.putBoolean("not_first_run", false);
        SearchUtils.putSetting("app.state", 0, context);
    }
}
