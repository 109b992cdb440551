package com.minonia.nab.vox.service;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;
import com.minonia.nab.vox.sync.account.AccountController;
import com.minonia.nab.vox.sync.connector.contact.ContactConnector;
import com.minonia.nab.vox.sync.engine.engineclient.BLastSyncInfos;
import com.minonia.nab.vox.sync.engine.engineclient.BSyncInfos;
import com.minonia.nab.vox.sync.engine.engineclient.SyncEngine;
import com.minonia.nab.vox.sync.http.HttpParams;
import com.minonia.nab.vox.sync.tools.account.AccountTools;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import com.minonia.nab.vox.sync.tools.account.ContactAccountParserConfig;
import com.tracfone.simple.cloud.R;
import app.text.TextComparer;
import sync.connector.ConnectorFactory;
import sync.connector.SyncOptions;
import sync.account.SyncAccountConnector;
import sync.util.PrefsWrapper;
import sync.history.SyncHistoryAccount;
import sync.history.SyncHistoryData;
import sync.history.SyncHistoryTools;
import app.backup.observer.AccountItem;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncClient implements com.minonia.nab.vox.sync.engine.engineclient.SyncClient.SyncListener, AccountController.AccountListener {
    // databases to sync: 1 = sync account settings, 2 = contacts
    private static final int[] DB_NAMES = { 1, 2 };
    private static final int[] RESULT_CODES = { HttpURLConnection.HTTP_ACCEPTED, HttpURLConnection.HTTP_OK };

    private final Logger                 logger;
    private       Context                context;
    private final TextComparer           textComparer;
    private       AccountController      accountController;
    private       com.minonia.nab.vox.sync.engine.engineclient.ConnectorFactory connectorFactory;
    private       com.minonia.nab.vox.sync.engine.engineclient.SyncClient engineClient;
    private       NabSession             session;
    private       boolean                firstUse;

    public SyncClient(final Context context, final Logger logger, final TextComparer textComparer, final NabSession session,
               final NetworkManager networkManager, final int maxSimultaneousPendingTask) {
        this.logger = logger;
        this.context = context;
        this.textComparer = textComparer;
        this.session = session;
        this.firstUse = this.isFirstUse();

        // Runs inside the constructor, after firstUse is read and before any connector or engine
        // exists. Here isFirstUse() still sees the prefs as they were at start-up.
        this.enableNabDefAccountService(null);

        // create the connector factory
        final Map<String, String> syncAccountConfig = new HashMap<String, String>();
        syncAccountConfig.put("name", "syncaccount");
        syncAccountConfig.put("value", SyncAccountConnector.class.getName());
        syncAccountConfig.put("RefreshIfEmpty", "true");
        final Map<String, String> contactConfig = new HashMap<String, String>();
        contactConfig.put("name", "contact");
        contactConfig.put("value", ContactConnector.class.getName());
        contactConfig.put("RefreshIfEmpty", "true");
        contactConfig.put("MAX_RESOURCE_SIZE", "300000");
        final Map<String, Map<String, String>> connectorsConfig = new HashMap<String, Map<String, String>>();
        connectorsConfig.put("syncaccount", syncAccountConfig);
        connectorsConfig.put("contact", contactConfig);
        this.connectorFactory = new ConnectorFactory(connectorsConfig, logger, textComparer);

        // True when the factory holds a config for database 1, the sync account settings. The
        // value is handed to the AccountController.
        final boolean disableNav = ((ConnectorFactory) this.connectorFactory).hasConfig(1);

        // create the account controller
        this.accountController = new AccountController(context, logger,
                textComparer, "accountstoolsprefsfile", R.xml.nab_account, null,
                disableNav, false, this);
        ((ConnectorFactory) this.connectorFactory).setAccountController(this.accountController);

        // create the engine client
        this.engineClient = new com.minonia.nab.vox.sync.engine.engineclient.SyncClient(context, logger, networkManager,
                maxSimultaneousPendingTask, false, "en", 2,
                this.connectorFactory,
                this, false, false);
    }

    /**
     * Get list of accounts defined in the platform.
     * @param accountFilePath path of the account file, may be null
     * @return list of N&B compatible contact accounts
     * @see List
     * @see ContactAccount
     */
    private List<ContactAccount> loadAccounts(String accountFilePath) {
        final ContactAccountParserConfig parser = new ContactAccountParserConfig(logger, this.textComparer);
        logger.debug("NabCoreServices", "SyncClient - getAccounts: accountFilePath = %s", accountFilePath);
        parser.loadAndParse(this.context, R.xml.nab_account, accountFilePath);
        final List<ContactAccount> contactAccounts = AccountTools.getContactAccounts(this.context, logger, textComparer, "accountstoolsprefsfile",
                false, parser.getAccounts(), parser.getAccountMode());
        for (int i = 0; i < contactAccounts.size(); i++) {
            logger.debug("NabCoreServices", "SyncClient - getAccounts " + "getAccountName %s getAccountType() %s " + "getIsReadWrite() %b isSim() %b isSlave() %b isDefault() %b",
                    contactAccounts.get(i).name, contactAccounts.get(i).type, contactAccounts.get(i).readOnly,
                    contactAccounts.get(i).isSim(), contactAccounts.get(i).isSlave(), contactAccounts.get(i).isDefault());
        }
        return contactAccounts;
    }

    private void enableNabDefAccountService(String accountFilePath) {
        boolean needToCreateMinoniaAccount = true;
        this.logger.debug("NabCoreServices", "SyncClient - createDefaultAccount, accountFilePath = %s", accountFilePath);

        // enable NabDefAccountService when loading accounts
        this.logger.debug("NabCoreServices", "SyncClient - enableNabDefAccountService, accountFilePath = %s", accountFilePath);

        // check the accounts
        List<ContactAccount> contactAccounts = this.loadAccounts(accountFilePath);
        for (int i = 0; i < contactAccounts.size(); i++) {

            // from platform
            final ContactAccount account = contactAccounts.get(i);
            this.logger.debug("NabCoreServices", "SyncClient - enableNabDefAccountService, account = %s", account.displayLabel);

            // Any writable account counts as an existing minonia account. Read-only ones, such
            // as SIM-style accounts, do not stop creation.
            if (!account.readOnly) {
                // minonia account already defined
                needToCreateMinoniaAccount = false;
                break;
            }
        }

        // create the minonia account (in case of first use, or if it has been removed)
        if (needToCreateMinoniaAccount) {
            this.logger.debug("NabCoreServices", "SyncClient - enableNabDefAccountService, no account found, we create one");

            // enable NabDefAccountService on setup
            int serviceState = this.context.getPackageManager().getComponentEnabledSetting(
                    new ComponentName(this.context.getPackageName(), NabDefAccountService.class.getName()));
            this.logger.debug("NabCoreServices", "SyncClient - enableNabDefAccountService, serviceState = %d", serviceState);
            if (serviceState != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                this.logger.debug("NabCoreServices", "SyncClient - enableNabDefAccountService, activate minonia account");
                // the app must be restart to reload the accounts managed in AccountTools class
                final boolean mustBeRestart = istheAppMustbeRelaunched();

                int enableNabDefAccountService;
                if (mustBeRestart) // the app is relaunched, so it may be killed
                {
                    // A flag value of 0 lets the system kill the app when the component state
                    // changes. DONT_KILL_APP on first use keeps the running process alive.
                    enableNabDefAccountService = 0;
                }
                else {
                    enableNabDefAccountService = PackageManager.DONT_KILL_APP;
                }

                this.logger.debug("SyncClient - ", "enableNabDefAccountService, setComponentEnabledSetting with flags %d", enableNabDefAccountService);

                // enable the NabDefAccountService so the system starts it
                this.context.getPackageManager().setComponentEnabledSetting(
                        new ComponentName(this.context.getPackageName(), NabDefAccountService.class.getName()),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, enableNabDefAccountService);
            }
        }

        // still no minonia account that may be visible by contact sync adapter?
        if (needToCreateMinoniaAccount)
        {
            this.logger.debug("NabCoreServices", "SyncClient - createDefaultAccount, start minonia account");

            // ask system service to create the minonia account?
            final String accountName = this.context.getString(R.string.nab_sync_def_account_name);
            final String accountType = this.context.getString(R.string.nab_sync_def_account_type);
            final AccountManager accountManager = (AccountManager) this.context.getSystemService(Context.ACCOUNT_SERVICE);
            final Account[] accounts = accountManager.getAccountsByType(accountType);
            this.logger.debug("NabCoreServices", "SyncClient - createDefaultAccount, accounts = %d", (accounts != null) ? accounts.length : 0);
            // An account is added only when none of this type exists yet. A false return or an
            // exception is only logged, so construction carries on either way.
            if (accounts == null || accounts.length == 0) {
                try {
                    final Account account = new Account(accountName, accountType);
                    final boolean succeeded = accountManager.addAccountExplicitly(account, accountName, null);
                    if (!succeeded) {
                        this.logger.debug("NabCoreServices", "SyncClient - createDefaultAccount, addAccountExplicitly failed for %s / %s", accountName, accountType);
                    }
                } catch (Exception e) {
                    this.logger.debug("NabCoreServices", "SyncClient - createDefaultAccount: Exception ", e);
                }
            }
        }
    }

    /**
     * Schedules a relaunch of the app, unless it is the first use of the app.
     * @return true if the app will be relaunched
     */
    private boolean istheAppMustbeRelaunched() {
        if (!isFirstUse()) {
            this.logger.debug("NabCoreServices", "SyncClient - istheAppMustbeRelaunched, kill and relaunch app , return TRUE");
            final Intent launchIntent = this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName());
            // NEW_TASK is needed because the activity is started from a non-activity context.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With FLAG_CANCEL_CURRENT, a relaunch already pending under request code 123456 is
            // replaced rather than duplicated. The alarm fires about 100 ms from now.
            final PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 123456, launchIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            ((AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE))
                    .set(AlarmManager.RTC, System.currentTimeMillis() + 100L, pendingIntent);
            return true;
        }
        this.logger.debug("NabCoreServices", "SyncClient - istheAppMustbeRelaunched, DONT kill the app in case of first use, return FALSE");
        return false;
    }

    /**
     * Check is it the first use of the application
     * @return true the first use of the app
     */
    private boolean isFirstUse() {
        SharedPreferences mPrefs = this.context.getSharedPreferences("nab-vox-client", Context.MODE_PRIVATE);
        if (mPrefs == null) {
            logger.debug("SyncClient - ", "isFirstUse sharedPreferences == null return true");
            return true;
        }
        if (mPrefs.getAll() == null || mPrefs.getAll().isEmpty()) {
            logger.debug("SyncClient - ", "isFirstUse sharedPreferences isEmpty return true");
            return true;
        }
        return false;
    }

    /**
     * Cancels the current sync operation.
     */
    public void cancel() {
        this.logger.debug("NabCoreServices", "SyncClient - cancel");
        // 8197 is the same code toResultCode maps to 3 (cancelled).
        this.engineClient.stopSync(false, 8197);
    }

    /**
     * Resets the client to a default state.
     *
     * Note: account settings are cleared
     */
    public void reset() {
        final PrefsWrapper prefsAccountTools = new PrefsWrapper(this.context, this.logger,
                "accountstoolsprefsfile");
        prefsAccountTools.clear();
        prefsAccountTools.commit();
        // The cached accounts are cleared too, otherwise the controller would keep serving
        // accounts that were just wiped from the prefs file.
        this.accountController.clearCachedAccounts();

        this.engineClient.resumePendingItems();
        final int[] databases = { 2, 1 };
        // Removing mappings for both databases makes the next sync of each a slow sync, the same
        // effect onSingleAccountChanged has on contacts alone.
        this.engineClient.removeMappings(databases);
    }

    /**
     * Contact accounts:
     * <br/>- (1/4) When first alert pops up, call this method to retrieve the list of accounts defined
     * <br/>- (2/4) Use the setAccounts() to sync accounts
     * <br/>- (3/4) When updating the list of accounts, call this method to fill the list (and disable the contact accounts backup)
     * <br/>- (4/4) Use the setAccounts() to set new accounts to sync
     * @return Contact accounts
     */
    public List<AccountItem> getAccountItems() {
        // load synced accounts
        this.accountController.loadContactAccounts();

        // accounts from platform
        final List<ContactAccount> accounts = this.loadAccounts(null);

        // synced accounts
        final List<ContactAccount> contactAccounts = this.accountController.getContactAccounts();

        // check synchronized accounts are refer by the platform
        if (accounts.size() > 0) {
            final ArrayList<AccountItem> items = new ArrayList<AccountItem>();

            ContactAccount account;

            // for each account
            for (ContactAccount accountCurrent : accounts) {

                // check account is relevant
                if (accountCurrent != null && !accountCurrent.isSlave()) {
                    // The flag is set both ways on every call, so a value left over from an
                    // earlier call never survives.
                    if (AccountTools.containsAccount(contactAccounts, accountCurrent)) {
                        accountCurrent.isSynchronised = true;
                    }
                    else {
                        accountCurrent.isSynchronised = false;
                    }
                    account = accountCurrent;
                    items.add(account);
                }
            }
            return items;
        }
        this.logger.debug("NabCoreServices", "SyncClient - getAccounts getContactAccounts empty list!");
        return new ArrayList<AccountItem>();
    }

    public int getContactsNotBackedUpCount() {
        // Whether contacts (database 2) are still at first sync changes the connector parameters
        // used for the count.
        final boolean isFirstSync = this.engineClient.getSyncInfos().isDatabaseFirstSync(2);
        final SyncOptions connectorParams = ((ConnectorFactory) this.connectorFactory).createConnectorParameters(
                2, this.context, null, isFirstSync, ((ConnectorFactory) this.connectorFactory).getConfig(
                        2));
        final int count = SyncEngine.runSync(
                this.context, this.logger, this.connectorFactory,
                connectorParams, 2);
        this.logger.debug("NabCoreServices", "SyncClient - getContactsNotBackedUpCount, count = %d", count);
        return count;
    }

    /**
     * Get the latest backed up account list from last sync operation.
     * @return the contact accounts of the latest sync history, else the last synced contact accounts
     */
    public List<SyncHistoryAccount> getSyncHistoryAccounts() {
        SyncHistoryTools tools = new SyncHistoryTools(this.logger, this.textComparer);
        ContactAccountParserConfig parser = new ContactAccountParserConfig(this.logger, this.textComparer);
        parser.loadAndParse(this.context, R.xml.nab_account, null);
        final List<SyncHistoryData> history = tools.loadHistory(this.context, parser);
        // The first history record is taken as the latest. The result is the first contacts
        // (database 2) entry whose account counts give at least one non-null account.
        if (!history.isEmpty()) {
            SyncHistoryData historyData = history.get(0);
            SyncHistoryData.Entry[] entries = historyData.entries;
            if (entries != null && entries.length > 0) {
                for (int i = 0; i < historyData.entries.length; i++) {
                    if (entries[i] != null && 2 == entries[i].databaseId && entries[i].accountCounts != null && !entries[i].accountCounts.isEmpty()) {
                        final List<SyncHistoryAccount> syncHistoryAccounts = new ArrayList<SyncHistoryAccount>(entries[i].accountCounts.size());
                        for (Map.Entry<SyncHistoryAccount, Integer> data : entries[i].accountCounts.entrySet()) {
                            if (data != null) {
                                SyncHistoryAccount account = data.getKey();
                                if (account != null) {
                                    // Each account is copied with the selected flag set to true
                                    // and its count from the history entry.
                                    syncHistoryAccounts.add(new SyncHistoryAccount(account.getAccountDisplayName(), account.getAccountName(), account.getAccountType(), account.isDefault(), account.isReadWrite(), true, data.getValue()));
                                }
                            }
                        }
                        if (!syncHistoryAccounts.isEmpty()) {
                            return syncHistoryAccounts;
                        }
                    }
                }
            }
        }
        // Reached when there is no history, or no contacts entry yields an account. The account
        // file is parsed again for this fallback.
        SyncHistoryTools sync_tools = new SyncHistoryTools(this.logger, this.textComparer);
        ContactAccountParserConfig sync_parser = new ContactAccountParserConfig(this.logger, this.textComparer);
        sync_parser.loadAndParse(this.context, R.xml.nab_account, null);
        return sync_tools.retrieveLastSyncHistoryAccount(this.context, sync_parser, 2);
    }

    public BLastSyncInfos getLastSyncInfos() {
        return this.engineClient.getSyncInfos().getLastSyncInfos();
    }

    /**
     * Called when one of previous enabled account has been removed in the front end.
     * We set next contacts sync as slow sync
     */
    public void onSingleAccountChanged() {
        this.logger.warn("NabCoreServices", "SyncClient - onSingleAccountChanged: previous single account has been removed, then set next contacts sync as slow sync");
        final int[] databases = { 2 };
        this.engineClient.removeMappings(databases);
    }

    /**
     * Source sync accounts:
     * <pre>
     * - When first alert pops up, call getAccountItems() to retrieve the list of accounts
     * - Then call this method to set accounts to sync
     * - When updating the list of accounts, call getAccountItems() to fill the list (and disable the contact accounts backup)
     * - Then call this method to set new accounts to sync.
     * </pre>
     * @param accounts accounts list (could be empty), only the selected ones are synced
     */
    public void setAccounts(List<AccountItem> accounts) {
        final List<ContactAccount> contactAccounts = new ArrayList<ContactAccount>();
        if (accounts != null) {
            for (AccountItem item : accounts) {
                if (item.isSelected()) {
                    // Items must be the ContactAccount instances that getAccountItems returns; any
                    // other AccountItem throws ClassCastException here. Null or empty input stores
                    // an empty selection.
                    contactAccounts.add((ContactAccount) item);
                }
            }
        }
        this.accountController.setContactAccounts(contactAccounts);
        // The controller reloads after the new selection is stored, and observers of raw contacts
        // are notified so views pick up the change.
        this.accountController.loadContactAccounts();
        this.context.getContentResolver().notifyChange(ContactsContract.RawContacts.CONTENT_URI, null);

        this.logger.debug("NabCoreServices", "SyncClient - setAccounts count = %d", contactAccounts.size());
    }

    public int doSynchronize(String serverUrl, int syncType) {
        boolean tokenErrorRetry = false;
        int result;
        String authParamValueCookie;
        String parametersList;
        HashMap<String, String> parameters;
        HttpParams httpParams;
        String firstSync;

        this.logger.debug("NabCoreServices", "SyncClient - doSynchronize, sync server url: %s", serverUrl);
        // do the sync operation
        while (true) {

            // retrieve the access token to set the http header
            authParamValueCookie = this.session.getAccessToken();

            // reload accounts
            this.accountController.loadContactAccounts();

            // sync infos
            final BSyncInfos syncInfos = this.engineClient.getSyncInfos();
            final int[] databases = SyncClient.DB_NAMES;
            final int[] resultCodes = SyncClient.RESULT_CODES;

            // build http params
            httpParams = new HttpParams(this.logger);
            httpParams.setUserAgent(this.session.getUserId());

            // build http headers
            parameters = new HashMap<String, String>();

            // sync mode
            parameters.put("x-vox-syncmode", (syncType != 2) ?
                    "manual" : "scheduled");

            // build databases names list
            if (databases == null || databases.length == 0) {
                parametersList = null;
            }
            else {
                // Table names are joined in DB_NAMES order with commas and no trailing comma. With
                // DB_NAMES {1, 2}, both names appear, for example "a,b".
                final StringBuilder databasesList = new StringBuilder();
                for (int i = 0; i < databases.length; i++) {
                    databasesList.append(ConnectorFactory.getTableName(databases[i]));
                    if (i < databases.length - 1) {
                        databasesList.append(",");
                    }
                }
                if (databasesList.length() > 0) {
                    parametersList = databasesList.toString();
                }
                else {
                    parametersList = null;
                }
            }
            parameters.put("x-vox-db-names", parametersList);

            firstSync = null;
            if (databases != null && databases.length != 0) {
                final StringBuilder databasesList = new StringBuilder();

                for (final int databaseCurrent : databases) {
                    // Only databases still at their first sync are listed. When none are, the
                    // x-vox-first-sync header is left out entirely.
                    if (this.engineClient.getSyncInfos().isDatabaseFirstSync(databaseCurrent)) {
                        if (databasesList.length() > 0) {
                            databasesList.append(",");
                        }
                        databasesList.append(ConnectorFactory.getTableName(databaseCurrent));
                    }
                }
                if (databasesList.length() > 0) {
                    firstSync = databasesList.toString();

                }
            }
            if (firstSync != null) { // the built list is not empty
                parameters.put("x-vox-first-sync", firstSync);
            }

            // authentication header
            final String headerName = context.getString(R.string.nab_sync_authentication_http_header);
            // An empty header name in resources sends no authentication header at all.
            if (!TextUtils.isEmpty(headerName)) {
                parameters.put(headerName, authParamValueCookie);
            }

            // Session parameters are added last, so they override any header above with the same
            // name.
            parameters.putAll(session.getParameters());

            httpParams.setHeaders(parameters);
            httpParams.setSendBufferSize(10000);
            httpParams.setReceiveBufferSize(100000);
            httpParams.setRetryCount(3);
            httpParams.setChunkSize(0);
            syncInfos.setHttpParams(httpParams);

            // do synchronize
            result = this.engineClient.startSync(
                    databases, resultCodes, null, false,
                    false, true, false,
                    false, "wifi", 0, context.getPackageName(), serverUrl,
                    20);
            // 8229: token error
            if (result == 8229) {
                // 8209 stands for the final token failure in both places it is set.
                if (tokenErrorRetry) {
                    // token error, we do not retry
                    result = 8209;
                    break;
                }
                // token error, we are retrying with new credentials
                tokenErrorRetry = true;
                // The first 8229 sets tokenErrorRetry and tries again. A second 8229, or a null
                // session token at this point, ends the loop with 8209, which toResultCode maps to
                // 2.
                this.session.setServerUrl(authParamValueCookie);
                if (this.session.getSessionToken() == null) {
                    result = 8209;
                    break;
                }
                continue;
            }
            break;
        }

        // Cleared after the first attempt whatever the result. Writing the "firstuse" key makes
        // the prefs file non-empty, so isFirstUse() returns false from then on; only the key's
        // presence matters, not its value.
        if (firstUse) {
            firstUse = false;
            SharedPreferences mPrefs = context.getSharedPreferences("nab-vox-client", Context.MODE_PRIVATE);
            if (mPrefs != null) {
                SharedPreferences.Editor mEditor = mPrefs.edit();
                mEditor.putBoolean("firstuse", false);
                mEditor.apply();
            }
        }
        return result;
    }


    /**
     * Maps a sync engine result code to a client result code.
     * @return 1 on success, 3 when cancelled, 2 on failure
     */
    public static int toResultCode(int resultCode) {
        // 0 and 8225 both count as success. 8197 is the code cancel() passes to stopSync, and any
        // other code, including 8209, is a failure.
        switch (resultCode) {
        case 0:
        case 8225:
            return 1;
        case 8197:
            return 3;
        default:
            return 2;
        }
    }
}
