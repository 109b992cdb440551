package com.minonia.nab.vox.sync.account;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.text.TextComparer;
import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.service.SyncClient;
import com.minonia.nab.vox.sync.pim.api.PIMException;
import com.minonia.nab.vox.sync.provider.SyncIdsColumns;
import com.minonia.nab.vox.sync.tools.account.AccountTools;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import com.minonia.nab.vox.sync.tools.account.ContactAccountParserConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Manages accounts used for contacts sync
 *
 * Depending on contacts provider (NAB/Raw Contacts/Android Contacts) it may manage:
 * - one single account
 * - one account multi-modes
 * - multiple accounts
 *
 * Reading/writing contact is made using "AccountServerId" which can be conveniently linked to the current
 * contact account(s)
 */
public class AccountController {

    // Listeners
    public interface AccountListener {
        // There is no callback methods for the moment.
    }

    // Various available account modes
    public static enum AccountControllerMode {
        // We are using Nab native contacts as primary data
        MODE_NATIVE,

        // We are using Raw Contacts as primary data
        MODE_RAWCONTACTS,

        // We are using Android Contacts as primary data
        MODE_DEFAULT
    }


    // Current account in use
    private ContactAccount syncAdapterAccount = null;

    // Determine the type of accounts which are used
    private AccountControllerMode mode;

    // Device account list
    private List<ContactAccount> contactAccounts;

    // Account configurations
    private List<ContactAccount> configAccounts;

    // Map (HashMap<ServerId, ContactAccount>) between accounts and "AccountServerId".
    private Map<String, ContactAccount> accountsByServerId;

    // Map (HashMap<type, ContactAccount>) between "slave" accounts and "AccountServerId".
    private Map<String, ContactAccount> slaveAccountsByType;

    // Default writable account
    private ContactAccount writableAccount;

    // Saved Account Mode (Single, Multi, ReadWrite)
    private ContactAccountParserConfig.AccountMode accountMode = ContactAccountParserConfig.AccountMode.RW_ACCOUNT;

    // Tools to compare strings
    private final TextComparer matcher;

    // Context
    private Context context;

    // Account listener (used to report changes)
    private AccountListener listener;

    // Pref key
    private String accountKey;

    // Logger
    protected Logger logger;

    /**
     * Constructor
     *
     */
    public AccountController(Context context,
                             Logger logger,
                             TextComparer matcher,
                             String accountKey,
                             int staticAccountConfId,
                             String masterAccountType,
                             boolean withRawcontacts,
                             boolean withNativeContacts,
                             AccountListener listener
    ) {
        this.context = context;
        this.logger = logger;
        this.matcher = matcher;
        this.listener = listener;
        this.accountKey = accountKey;

        // Raw contacts takes priority when both flags are set.
        if (withRawcontacts) {
            mode = AccountControllerMode.MODE_RAWCONTACTS;
        }
        else if (withNativeContacts) {
            mode = AccountControllerMode.MODE_NATIVE;
        }
        else {
            mode = AccountControllerMode.MODE_DEFAULT;
        }

        // Native mode skips config parsing, so configAccounts stays null and accountMode stays
        // RW_ACCOUNT. The config must be loaded before loadContactAccounts runs at the end, since
        // that call reads both.
        switch (mode) {
            case MODE_NATIVE:
                // debug logs
                logger.d("NabCoreServices", "AccountController - AccountControllerImpl, mode=" + mode);
                break;

            case MODE_RAWCONTACTS:
            case MODE_DEFAULT:
                // We load account configurations
                ContactAccountParserConfig parser = new ContactAccountParserConfig(logger,matcher);
                parser.loadAndParse(context, staticAccountConfId, null);
                accountMode = parser.getAccountMode();
                configAccounts = parser.getAccounts();

                // debug logs
                if (mode == AccountControllerMode.MODE_DEFAULT) {
                    logger.d("NabCoreServices", "AccountController - AccountControllerImpl, mode=" + mode + " version " + parser.getVersion()
                            + ", single account = " + parser.isSingleAccount());
                }
                else {
                    logger.d("NabCoreServices", "AccountController - AccountControllerImpl, mode=" + mode + " version " + parser.getVersion());
                }
                break;
        }


        // We load accounts at the beginning
        loadContactAccounts();
    }


    /**
     * Clears the cached server ids and the writable account.
     */
    public void clearCachedAccounts() {
        logger.d("NabCoreServices", "AccountController - resetAccountServerIds");
        // Unlike resetAccountServerIds, this also drops the cached writable account.
        // slaveAccountsByType is rebuilt on the next preload.
        accountsByServerId = null;
        writableAccount = null;
    }


    /**
     * Returns the current mode
     */
    public AccountControllerMode getMode() {
        return mode;
    }


    /**
     * Search in the list the specified account name and type.
     *
     * @param accountName
     * @param accountType
     * @return The corresponding account server ID
     */
    public String getAccountServerId(String accountName, String accountType) {
        if (accountsByServerId == null) {
            logger.d("NabCoreServices", "AccountController - getAccountServerId: regenerate the list.");
            // Regenerating the map also reloads the contact accounts, so this call can reach the
            // account manager and the sync ids provider.
            preloadAccountServerIds();
        }

        // Main accounts (master)
        if (accountsByServerId != null) {
            for (Map.Entry<String, ContactAccount> tmp : accountsByServerId.entrySet()) {
                if (tmp != null) {
                    final String currentKey = tmp.getKey();
                    final ContactAccount currentContactAccount = tmp.getValue();
                    final String currentContactAccountName = currentContactAccount.name;
                    final String currentContactAccountType = currentContactAccount.type;

                    if (currentContactAccountName != null &&
                            currentContactAccountType != null) {
                        // Name and type are compared case-sensitively here, unlike
                        // getContactAccount, which lowercases both. If several server ids map to
                        // matching accounts, HashMap order decides which key is returned.
                        if (currentContactAccountName.equals(accountName) && currentContactAccountType.equals(accountType)) {
                            return currentKey;
                        }
                    }
                }
            }
        }

        // Slave accounts (non-master)
        if (slaveAccountsByType != null) {
            // Match by account type only
            ContactAccount contactAccount = slaveAccountsByType.get(accountType);
            if (contactAccount != null) {
                // Slave accounts are matched by type alone, and every one of them reports the same
                // server id "0". This lookup runs only after no master account matched on name and
                // type.
                return "0";
            }
        }

        return null;
    }


    /**
     * Returns the current account used for sync
     */
    public ContactAccount getAdapterSyncAccount() {
        logger.d("NabCoreServices", "AccountController - getAdapterSyncAccount");
        // Only native mode has a sync adapter account. The other modes always return null.
        switch (mode) {
            case MODE_NATIVE:
                return syncAdapterAccount;

            case MODE_RAWCONTACTS:
            case MODE_DEFAULT:
                return null;
        }
        return null;
    }


    /**
     * Returns the {@link ContactAccount} corresponding to the specified name and type
     *
     * @param accountName The account name
     * @param accountType The account type
     *
     * @return An existing ContactAccount or a new one
     */
    public ContactAccount getContactAccount(String accountName, String accountType) {
        // Check if accounts are already loaded
        if (contactAccounts == null) {
            logger.w("NabCoreServices", "AccountController - getContactAccount: account list is empty, we reload it");

            // Reload accounts
            loadContactAccounts();
        }

        // Try to return an existing account
        if (contactAccounts != null) {
            // Double check names and types
            String lowerType = (accountType != null) ? accountType.toLowerCase(Locale.ROOT) : "";
            String lowerName = (accountName != null) ? accountName.toLowerCase(Locale.ROOT) : "";

            // Search among current accounts
            ContactAccount defaultAccount = null;
            // An exact name-and-type match returns at once. Otherwise the first account of the
            // same type is kept as a fallback.
            for (ContactAccount account : contactAccounts) {
                String type = (account.type != null) ? account.type.toLowerCase(Locale.ROOT) : "";
                String name = (account.name != null) ? account.name.toLowerCase(Locale.ROOT) : "";
                if (TextUtils.equals(lowerType, type)) {
                    if (TextUtils.equals(lowerName, name)) {
                        // Returns existing account
                        return account;
                    }
                    else if (defaultAccount == null) {
                        // Assume default account
                        defaultAccount = account;
                    }
                }
            }

            // At this point, account is not found
            if (defaultAccount != null) {
                return defaultAccount;
            }

            logger.e("NabCoreServices", "AccountController - getContactAccount: account with name = " + accountName + " and type = " + accountType + " not found !!!");
        }
        else {
            logger.e("NabCoreServices", "AccountController - getContactAccount: account list is still empty !!!");
        }

        // Create contact account object without refreshing it
        return new ContactAccount(context, logger, matcher, accountName, accountType);
    }


    /**
     * Returns the "contactAccounts" tab.
     */
    public List<ContactAccount> getContactAccounts() {
        return contactAccounts;
    }


    /**
     * Returns the excluded accounts list
     */
    public List<ContactAccount> getExcludedAccounts() {
        List<ContactAccount> excludedAccounts = new ArrayList<ContactAccount>();
        // configAccounts is only filled in MODE_RAWCONTACTS and MODE_DEFAULT.
        if (configAccounts == null) {
            return excludedAccounts;
        }
        for (ContactAccount account : configAccounts) {
            if (account.isExcluded()) {
                excludedAccounts.add(account);
            }
        }
        return excludedAccounts;
    }


    /**
     * Retrieves the raw contacts Uri, restricted to the sync adapter account in native mode.
     *
     * @throws PIMException If there is no sync adapter account in native mode
     */
    public Uri getRawContactUri() throws PIMException {
        if (mode == AccountControllerMode.MODE_NATIVE) {
            // Refresh list of accounts
            loadContactAccounts();

            if (syncAdapterAccount == null) {
                logger.e("NabCoreServices", "AccountController - getRawContactUri: invalid contact sync adapter.");
                throw new PIMException("Invalid contact sync adapter", 12);
            }

            // The ACCOUNT_NAME and ACCOUNT_TYPE parameters restrict the raw contacts URI to rows
            // of that account.
            return ContactsContract.RawContacts.CONTENT_URI.buildUpon()
                    .appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_NAME, syncAdapterAccount.name)
                    .appendQueryParameter(ContactsContract.RawContacts.ACCOUNT_TYPE, syncAdapterAccount.type)
                    .build();
        }
        else {
            return ContactsContract.RawContacts.CONTENT_URI;
        }
    }


    /**
     * Retrieves the {@link ContactAccount} corresponding to the specified serverId Contact
     *
     * @param contactServerId The contact account server ID
     *
     * @throws PIMException If, in {@link AccountControllerMode#MODE_RAWCONTACTS} mode, the contact has no,
     *         an unknown or a read-only sync account server ID
     * @return A {@link ContactAccount}
     */
    public ContactAccount getWritableAccount(String contactServerId)  {
        logger.d("NabCoreServices", "AccountController - getWritableAccount, mode=" + mode);

        switch (mode) {
            case MODE_NATIVE:
                return syncAdapterAccount;

            case MODE_RAWCONTACTS:
                // In this particular mode, serverId refers to an existing account.
                // Get it now or throws an exception.
                if (contactServerId == null) {
                    // getWritableAccount declares no checked exception, so the PIMException
                    // escapes through rethrow and callers must catch it as a PIMException.
                    throw rethrow(new PIMException("Contact has no sync account server ID", 12));
                }
                logger.d("NabCoreServices", "AccountController - getServerIdAccount - Server Id = " + contactServerId);

                ContactAccount serverIdAccount = null;
                if (accountsByServerId == null) {
                    logger.d("NabCoreServices", "AccountController - getServerIdAccount - Preloading Map of AccountServerId...");
                    preloadAccountServerIds();
                }

                if (accountsByServerId != null) {
                    logger.d("NabCoreServices", "AccountController - getServerIdAccount - Mapof AccountServerId loaded.");
                    // A server id missing from the map, a null map and a read-only account all end
                    // in a thrown PIMException below, never in a null return.
                    serverIdAccount = accountsByServerId.get(contactServerId);
                }
                else {
                    logger.d("NabCoreServices", "AccountController - getServerIdAccount - Map of AccountServerId is null.");
                }

                if (serverIdAccount == null) {
                    throw rethrow(new PIMException("Contact has unknown sync account server ID", 12));
                }

                if (serverIdAccount.readOnly) {
                    throw rethrow(new PIMException("Contact Account is read only, so Contact has incorrect sync account server ID",
                            12));
                }

                return serverIdAccount;

            case MODE_DEFAULT:
                // The result is cached until clearCachedAccounts. && binds tighter than ||, so an
                // account qualifies if it is not excluded and is either default or
                // force-to-target. The first one in list order wins.
                if (writableAccount == null && contactAccounts != null) {
                    // Iterate through all the accounts and pick the first writable one
                    writableAccount = null;
                    for (ContactAccount account : contactAccounts) {
                        if (account.isDefault && !account.isExcluded() || account.isForceToTarget() && !account.isExcluded()) {
                            // Initialize the default account
                            writableAccount = account;
                            break;
                        }
                    }
                }
                return writableAccount;
        }

        return null;
    }


    /**
     * This function is used to load and sync all accounts in the current account list
     */
    public void loadContactAccounts() {
        // Log current account controller mode
        logger.d("NabCoreServices", "AccountController - loadContactAccounts, mode=" + mode);

        switch (mode) {
            case MODE_NATIVE:
                // In native mode the list holds at most one account, the sync adapter account.
                contactAccounts = new ArrayList<ContactAccount>(1);
                try {
                    // Retrieve account type from prefs
                    ContactAccount accountFromPrefs = AccountTools.loadContactAccountFromPrefs(context, logger, matcher, accountKey, ContactAccount.AccountInPrefs.NATIVE_ACCOUNT);
                    String accountType = null;
                    if (accountFromPrefs != null) {
                        accountType = accountFromPrefs.type;
                        syncAdapterAccount = accountFromPrefs;
                    }

                    // If everything goes fine, then we add it and initializes the default account
                    if (accountType != null) {
                        // Without GET_ACCOUNTS, syncAdapterAccount keeps the value read from
                        // prefs, but contactAccounts stays empty.
                        int accountPermissionGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS);

                        if (accountPermissionGranted == PackageManager.PERMISSION_GRANTED) {
                            String accountName = null;

                            // Try to find the Sync account with the specified account type
                            Account[] accounts = AccountManager.get(context).getAccountsByType(accountType);

                            // If there's at least on account, we use it as default one
                            if (accounts.length > 0) {
                                // When several device accounts share the type, the first one
                                // returned by AccountManager is used.
                                accountName = accounts[0].name;
                            }

                            if (accountName == null) {
                                // If there's no account associated to the sync account type,
                                // we try to find a default one
                                accounts = AccountManager.get(context).getAccounts();
                                for (Account account : accounts) {
                                    if (account.type.equals(accountType)) {
                                        accountName = account.name;
                                        break;
                                    }
                                }
                            }

                            // We register a new account if syncAdapterAccount is null while the accountName is not null
                            if (syncAdapterAccount == null) {
                                if (accountName != null) {
                                    // Create new account
                                    syncAdapterAccount = new ContactAccount(context, logger, matcher, accountName, accountType);
                                    logger.d("NabCoreServices", "AccountController - getSyncAdapterAccount: account newly created: " + syncAdapterAccount);
                                }
                                else {
                                    logger.d("NabCoreServices", "AccountController - getSyncAdapterAccount: still no accounts found.");
                                }
                            }
                            // Let's see if the account is still there
                            else {
                                // When the account is gone from the device, syncAdapterAccount
                                // becomes null. getRawContactUri then throws, and
                                // getWritableAccount returns null.
                                if (accountName == null) {
                                    logger.d("NabCoreServices", "AccountController - getSyncAdapterAccount: account has been deleted");

                                    // Clean previous account
                                    syncAdapterAccount = null;

                                    logger.w("NabCoreServices", "AccountController - onAccountsUpdated: account deleted, clear sync infos.");
                                }
                                else {
                                    // Replace previous account
                                    syncAdapterAccount = new ContactAccount(context, logger, matcher, accountName, accountType);
                                    logger.d("NabCoreServices", "AccountController - getSyncAdapterAccount: no change, account still exist: " + syncAdapterAccount);
                                }
                            }

                            if (syncAdapterAccount != null) {
                                contactAccounts.add(syncAdapterAccount);
                            }

                        }
                        else {
                            logger.e("NabCoreServices", "AccountController - getSyncAdapterAccount: GET_ACCOUNTS not PERMISSION_GRANTED ");
                        }
                    }
                    else {
                        logger.w("NabCoreServices", "AccountController - getSyncAdapterAccount: account NOT yet defined.");
                    }

                } catch (Exception e) {
                    // Any failure is only logged. contactAccounts is left empty, and
                    // syncAdapterAccount keeps whatever value it last had.
                    logger.e("NabCoreServices", "AccountController - getSyncAdapterAccount: Exception ", e);
                }
                break;

            case MODE_RAWCONTACTS:
            case MODE_DEFAULT:
                contactAccounts = AccountTools.getSyncContactsAccounts(
                        context,
                        logger,
                        matcher,
                        accountKey,
                        false,
                        configAccounts,
                        accountMode);

                // If any account is set as default
                if (contactAccounts != null && contactAccounts.size() > 0) {
                    // In default mode, if no non-excluded account is flagged default, the first
                    // non-excluded one is flagged. If every account is excluded, none is flagged.
                    if (mode == AccountControllerMode.MODE_DEFAULT) {
                        boolean hasDefaultAccount = false;
                        for (ContactAccount account : contactAccounts) {
                            if (account.isDefault && !account.isExcluded()) {
                                hasDefaultAccount = true;
                                break;
                            }
                        }

                        // Set the first account as default
                        if (!hasDefaultAccount) {
                            for (ContactAccount account : contactAccounts) {
                                if (!account.isExcluded()) {
                                    account.isDefault = true;
                                    break;
                                }
                            }
                        }
                    }
                    else {
                        // MODE_RAWCONTACTS - Not default
                        for (ContactAccount account : contactAccounts) {
                            // In raw contacts mode no account is default. The writable account is
                            // resolved per contact through its server id instead.
                            account.isDefault = false;
                        }
                    }
                }

                // Configure single account if needed
                if (mode == AccountControllerMode.MODE_DEFAULT && accountMode == ContactAccountParserConfig.AccountMode.SINGLE_ACCOUNT) {
                    // Whether the single account from prefs still exists
                    boolean previousSingleAccountFound = false;

                    // Search in prefs for defined "single account"
                    logger.d("NabCoreServices", "AccountController - setSingleAccount");
                    ContactAccount newSingleAccount = null;
                    ContactAccount singleAccountFromPrefs = AccountTools.loadContactAccountFromPrefs(context, logger, matcher, accountKey, ContactAccount.AccountInPrefs.SINGLE_ACCOUNT);
                    if (singleAccountFromPrefs != null) {
                        for (ContactAccount account : contactAccounts) {
                            if (account.equals(singleAccountFromPrefs)) {
                                logger.i("NabCoreServices", "AccountController - setSingleAccount: account still exist = " + singleAccountFromPrefs);
                                previousSingleAccountFound = true;
                                newSingleAccount = account;
                                newSingleAccount.isDefault = true;
                                break;
                            }
                        }

                        if (!previousSingleAccountFound) {
                            logger.w("NabCoreServices", "AccountController - setSingleAccount: single account in prefs isn't valid anymore = " + singleAccountFromPrefs);

                            // Clear single account from prefs
                            AccountTools.saveContactAccountToPrefs(context, logger, accountKey, null, ContactAccount.AccountInPrefs.SINGLE_ACCOUNT);
                        }
                    }

                    // Browse current accounts
                    for (ContactAccount account : contactAccounts) {
                        // equals(null) is false, so while no single account is chosen yet, this
                        // branch is skipped and the default or only-one rules below apply.
                        if (account.equals(newSingleAccount)) {
                            // Nothing to do here
                        }
                        else if (newSingleAccount == null && account.isDefault) {
                            // Single account is not already defined. then, let's set the first one
                            // marked as default as our new "single account"
                            logger.i("NabCoreServices", "AccountController - setSingleAccount: found new single contact account - " + account);
                            newSingleAccount = account;

                            // Update account in prefs
                            AccountTools.saveContactAccountToPrefs(context, logger, accountKey, newSingleAccount, ContactAccount.AccountInPrefs.SINGLE_ACCOUNT);
                        }
                        else if (newSingleAccount == null && contactAccounts.size() == 1) {
                            // There's only one account
                            logger.i("NabCoreServices", "AccountController - setSingleAccount: only 1 account - set as new single contact account - " + account);
                            newSingleAccount = account;

                            // Update account in prefs
                            AccountTools.saveContactAccountToPrefs(context, logger, accountKey, newSingleAccount, ContactAccount.AccountInPrefs.SINGLE_ACCOUNT);
                        }
                        else {
                            // Exclude the other non-default accounts
                            account.setExcluded(true);
                        }
                    }

                    // Finally, we list the the "single account" found
                    contactAccounts.clear();
                    if (newSingleAccount != null) {
                        contactAccounts.add(newSingleAccount);
                    }
                    else {
                        logger.e("NabCoreServices", "AccountController - setSingleAccount: no default account found whereas SingleAccount is set");
                    }

                    // Check if single account has changed
                    final boolean singleAccountNotHasChanged = singleAccountFromPrefs != null && previousSingleAccountFound;
                    if (!singleAccountNotHasChanged && listener != null) {
                        logger.d("NabCoreServices", "AccountController - loadContactAccounts: single account has changed. Notify listener.");
                        ((SyncClient) listener).onSingleAccountChanged();
                    }
                }
                break;

            default:
                break;
        }

        // -1 means the account list is null, as opposed to 0 for an empty list.
        logger.d("NabCoreServices", "AccountController - loadContactAccounts: found accounts #%d",
                (contactAccounts == null) ? -1 : contactAccounts.size());

        if (contactAccounts!=null) {
            for (ContactAccount account : contactAccounts) {
                logger.v("NabCoreServices", "AccountController - loadContactAccounts: account = %s", account.toStringEx());
            }
        }
    }


    /**
     * Invalidates the all account list.
     */
    public void resetAccountServerIds() {
        logger.d("NabCoreServices", "AccountController - resetAccountServerIds");
        accountsByServerId = null;
    }


    /**
     * Sets the Contact account
     *
     * @param contactAccount
     */
    public boolean setContactAccounts(List<ContactAccount> contactAccount) {
        boolean bRet = true;
        // An empty list returns false and saves nothing. A null list throws NullPointerException.
        if (contactAccount.size() == 0) {
            bRet = false;
        }
        else {
            switch (mode) {
                case MODE_NATIVE:

                    // Native mode accepts exactly one non-null account.
                    if (contactAccount.size() != 1 || contactAccount.get(0) == null) {
                        bRet = false;
                        logger.e("NabCoreServices", "AccountController - setContactAccounts MODE_NATIVE invalid parameters ");
                    }
                    else {
                        // Only prefs are written. syncAdapterAccount and contactAccounts change on
                        // the next loadContactAccounts.
                        AccountTools.saveContactAccountToPrefs(context, logger, accountKey, contactAccount.get(0), ContactAccount.AccountInPrefs.NATIVE_ACCOUNT);

                        logger.d("NabCoreServices", "AccountController - setContactAccounts: " + contactAccount.get(0));
                    }
                    break;

                case MODE_RAWCONTACTS:
                    AccountTools.saveAccountsToPrefs(context, logger, matcher, accountKey, contactAccount, ContactAccount.AccountInPrefs.MULTI_ACCOUNT);
                    logger.w("NabCoreServices", "AccountController - setContactAccounts MODE_RAWCONTACTS");
                    break;

                case MODE_DEFAULT:
                    AccountTools.saveAccountsToPrefs(context, logger, matcher, accountKey, contactAccount, ContactAccount.AccountInPrefs.MULTI_ACCOUNT);
                    logger.w("NabCoreServices", "AccountController - setContactAccounts MODE_DEFAULT");
                    break;

                default:
                    bRet = false;
                    break;
            }
        }

        logger.d("NabCoreServices", "AccountController - setContactAccounts bRet " + bRet );

        return bRet;
    }


    /**
     * Retrieves the "AccountServerId" corresponding to accounts.
     *
     */
    private final void preloadAccountServerIds() {
        logger.d("NabCoreServices", "AccountController - preloadAccountServerIds");

        // Load accounts
        loadContactAccounts();

        // Create tab mapping the accounts
        accountsByServerId = new HashMap<String, ContactAccount>(contactAccounts.size());
        slaveAccountsByType = new HashMap<String, ContactAccount>(contactAccounts.size());

        // Find accountServerId in the SyncId
        Map<String,String> serverIds = null;
        Context ctx = context;
        String compound = "SYNC - getServerIds()";
        logger.d("NabCoreServices", compound);
        // Only rows with dbId 1 are read. Column 0 (itemId) becomes the key and column 1 (syncId)
        // the value. If an itemId is duplicated, the last row read wins.
        Cursor c = ctx.getContentResolver().query(SyncIdsColumns.CONTENT_URI, new String[] {"itemId", "syncId"},
                "dbId=?", new String[] {String.valueOf(1)}, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    serverIds = new HashMap<String,String>(c.getCount());
                    do {
                        serverIds.put(c.getString(0), c.getString(1));
                    } while (c.moveToNext());
                }
            } finally {
                c.close();
            }
        }
        // With no cursor or no rows, an empty map is used, so every account falls through to the
        // slave-or-unmapped branch below.
        if (serverIds == null) {
            serverIds = new HashMap<String,String>(0);
        }
        logger.d("NabCoreServices", "SYNC - getServerIds(): found " + serverIds.size() + " account(s) in mapping.");

        // Add the secondary account for each account
        for (ContactAccount account : contactAccounts) {
            // Server ids are keyed by the decimal string of ContactAccount.hashCode(), for example
            // -12345 becomes "-12345". A stored mapping only matches while that hash stays the
            // same for the same account across runs.
            String accountKey = String.valueOf(account.hashCode());
            String accountServerId = null;

            // Find serverId in the mapping
            accountServerId = serverIds.get(accountKey);

            logger.d("NabCoreServices", "AccountController - preloadAccountServerIds: name=" + account.name + ", type=" + account.type + ", serverId=" + accountServerId);

            // An account with a mapped server id goes into the main map. An unmapped slave account
            // is kept by type, and a later slave of the same type replaces an earlier one. An
            // unmapped non-slave account lands in neither map, so getAccountServerId returns null
            // for it.
            if (accountServerId != null) {
                accountsByServerId.put(accountServerId, account);
            }
            else if (account.isSlave()) {
                // This account is a slave one.
                // We store it as a default account for the specified account type contacts.
                slaveAccountsByType.put(account.getType(), account);
            }
        }
    }


    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, including a checked
        // PIMException, is thrown as-is without a throws clause. The method never returns
        // normally. The RuntimeException return type only lets callers write "throw rethrow(...)"
        // so the compiler sees the branch end.
        throw (T) thrown;
    }


}
