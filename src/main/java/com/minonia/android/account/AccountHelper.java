package com.minonia.android.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.os.Handler;

import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper for dealing with Account.
 */
public class AccountHelper {

    private final Logger logger;
    private final AccountManager accountManager;
    private final Resources resources;
    private final AccountRemoveCallbackFactory callbackFactory;

    public AccountHelper(Logger logger, Resources resources, AccountManager accountManager, AccountRemoveCallbackFactory callbackFactory) {
        this.logger = logger;
        this.resources = resources;
        this.accountManager = accountManager;
        this.callbackFactory = callbackFactory;
    }

    /**
     * Adds the app's account if it does not exist yet and enables contacts sync for it.
     *
     * @return true if the account was added
     */
    public boolean addAccount() {
        boolean result = false;
        if (!hasAccount()) {
            final Account account = getCloudAccount();
            try {
                // No password or user data is stored. On SecurityException, result stays false and
                // sync is left unconfigured.
                result = accountManager.addAccountExplicitly(account, null, null);
            } catch (SecurityException e) {
                // Can't add account due security issue
                logger.error("AndroidAccountHelper", "Error in addAccount()", e);
            }
            if (result) {
                // This is a fresh Account built from the same resource strings. Account equality
                // uses name and type, so it matches the one just added.
                final Account appAccount = getCloudAccount();
                // Contacts sync is made syncable and automatic only after a successful add.
                ContentResolver.setIsSyncable(appAccount, android.provider.ContactsContract.AUTHORITY,
                        1);
                ContentResolver.setSyncAutomatically(appAccount,
                        android.provider.ContactsContract.AUTHORITY, true);
            }
        }
        return result;
    }

    /**
     * Returns a single account created within our app.
     *
     * @return the account
     */
    public Account getCloudAccount() {
        return new Account(resources.getString(R.string.nab_account_name),
                resources.getString(R.string.nab_account_type));
    }

    /**
     * Returns the accounts of the given type.
     *
     * @param accountType the account type
     * @return account array, or null if the lookup failed
     */
    public Account[] getAccountsByType(String accountType) {
        // A failed lookup returns null rather than an empty array, so callers must handle both.
        Account[] result = null;
        try {
            result = accountManager.getAccountsByType(accountType);
        } catch (RuntimeException rt) {
            logger.error("AndroidAccountHelper", "Exception while calling getAccountsByType() - ", rt);
        }
        return result;
    }

    /**
     * Unlike getAccountsByType, exceptions from AccountManager are not caught here.
     */
    public Account[] getAllAccounts() {
        return accountManager.getAccounts();
    }

    /**
     * Returns an array of accounts managed by the app
     *
     * @return the array with accounts
     */
    public Account[] getNabAccounts() {
        return getAccountsByType(resources.getString(R.string.nab_account_type));
    }

    public List<String> getGoogleAccountNames() {
        ArrayList<String> result = new ArrayList<>();
        // Exceptions are not caught here either. An empty device account list yields an empty
        // list.
        Account[] googleAccauntsAssociatedWithDevice =  accountManager.getAccountsByType("com.google");
        for (Account account:googleAccauntsAssociatedWithDevice) {
            result.add(account.name);
        }
        return result;
    }
    
    /**
     * Returns true if the app's account exists, false otherwise.
     *
     * @return false if account does not exists otherwise true
     */
    public boolean hasAccount() {
        Account[] accounts = getAccountsByType(resources.getString(R.string.nab_account_type));
        // A failed lookup (null) counts as no account, so addAccount would then try to add one.
        return accounts != null && accounts.length > 0;
    }

    public void removeAccountWithCallback(String resetKey) {
        // Requests removal by the resource name and type even if no such account exists. The
        // callback sets the reset flags once removal completes.
        removeCloudAccount(getCloudAccount(),
                callbackFactory.createCallback(resetKey), null);
    }

    /**
     * Removes NAB account using AccountManager API.
     */
    @SuppressWarnings("deprecation")
    public void removeAccount() {
        removeCloudAccount(getCloudAccount(), null, null);
    }

    /**
     * Removes the given account; the handler argument is not passed on.
     */
    @SuppressWarnings("deprecation")
    protected void removeCloudAccount(Account account,
                                       AccountManagerCallback<Boolean> callback, Handler handler) {
        try {
            // With a null handler, AccountManager delivers the callback on the main thread. If
            // SecurityException is thrown, the callback never runs, so its reset flags are not
            // set.
            accountManager.removeAccount(account, callback, null);
        } catch (SecurityException ex) {
            logger.error("AndroidAccountHelper", "Error in removeCloudAccount()", ex);
        }
    }

    /**
     * Returns true once removal is requested. Removal is asynchronous, so the account may still
     * exist when this returns.
     */
    public boolean removeAccountIfExists() {
        if (hasAccount()) {
            removeCloudAccount(getCloudAccount(), null, null);
            return true;
        }
        return false;
    }

}
