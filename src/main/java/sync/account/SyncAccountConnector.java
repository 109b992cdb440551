package sync.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;

import app.common.CommonHelpers;
import app.core.util.CoreUtils;
import app.text.TextComparer;
import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.account.AccountController;
import com.minonia.nab.vox.sync.engine.engineclient.ClientEntry;
import com.minonia.nab.vox.sync.engine.engineclient.EngineClient;
import com.minonia.nab.vox.sync.engine.engineclient.EngineStats;
import com.minonia.nab.vox.sync.engine.engineclient.SyncException;
import com.minonia.nab.vox.sync.engine.engineclient.SyncItem;
import com.minonia.nab.vox.sync.engine.engineclient.SyncOptions;
import com.minonia.nab.vox.sync.engine.engineclient.SyncParams;
import com.minonia.nab.vox.sync.engine.parser.ItemDescriptor;
import com.minonia.nab.vox.sync.engine.parser.LocationInfo;
import com.minonia.nab.vox.sync.engine.parser.SyncCommand2;
import com.minonia.nab.vox.sync.provider.SyncIdsColumns;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import lombok.SneakyThrows;
import sync.connector.ConnectorFactory;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Engine connector for the sync accounts
 */
public class SyncAccountConnector implements EngineClient {

    /**
     * Set when an account was removed
     */
    private boolean changePending = false;
    private Iterator<SyncItem> idIterator;
    private List<SyncItem> idList;

    /**
     * Engine parameters
     */
    private SyncOptions syncInfo = new SyncOptions();

    /**
     * From the engine side only deletes are enabled. getItem rejects adds, and replace and batch
     * are off.
     */
    public SyncAccountConnector() {
        syncInfo.syncAllowed = true;
        syncInfo.deleteAllowed = true;
        syncInfo.addAllowed = false;
        syncInfo.replaceAllowed = false;
        syncInfo.batchEnabled = false;
        syncInfo.contentType = "application/sync-account+wbxml";
    }

    protected Logger log; // Engine log delegate

    private TextComparer textComparer;

    private Context context;
    private String dbName; // Connector name

    /**
     * Initialize connector
     * 
     * @param context the application context
     * @param log the log delegate
     * @param store the store handed over by the factory
     * @param dbId database identifier
     * @param initInfo object to initialise this connector with
     * @param params - other params
     */
    @Override
    public void initialize(Context context, Logger log, TextComparer store, int dbId, Map<String, String> initInfo, Map<String, Object> params) {
        this.context = context;
        this.log = log;
        this.textComparer = store;
        // Both params and initInfo must be non-null. The controller comes from the factory's "AC"
        // entry.
        accountController = (AccountController) params.get("AC");
        // A non-empty "DbName" in the init info overrides the default path, for example
        // "./SyncAccount" for id 1.
        final String name = initInfo.get("DbName");
        if (!TextUtils.isEmpty(name)) {
            dbName = name;
        }
        else {
            dbName = ConnectorFactory.getPath(dbId);
        }
    }

    /**
     * Open the database
     * 
     * @param mode the desired open mode
     * @return the result of the mode check
     * 
     */
    @Override
    public boolean shouldRetry(int mode) {
        log.verbose("NabCoreServices", CommonHelpers.concatInt("SYNC - BSyncAccountConnector - open, sync mode = ", mode));
        changePending = false;
        // Rebuilds the account table keyed by each account's hashCode. loadAccountIds, setKey and
        // createRequest all read this table, so this method must run before them. Two accounts
        // with equal hashCode share one key, and the later one wins.
        List<ContactAccount> accountList = accountController.getContactAccounts();
        accounts = new SparseArray<ContactAccount>(accountList.size());
        for (ContactAccount account : accountList) {
            accounts.put(account.hashCode(), account);
        }
        // The result depends only on mode. The account reload above happens either way.
        return CoreUtils.isCreatedStatus(mode);
    }

    private SparseArray<ContactAccount> accounts;
    private AccountController accountController;

    /**
     * Get the meta-data
     * 
     * @return a parser dedicated to sync information
     */
    @Override
    public SyncCommand2 getParser() {
        SyncCommand2 syncCommand = new SyncCommand2();
        syncCommand.commandName = dbName;
        // Source and target are the same LocationInfo object, so a change to one shows in both.
        LocationInfo target = syncCommand.target = new LocationInfo();
        target.uri = "application/sync-account+wbxml";
        target.locName = "1.0";
        syncCommand.source = target;
        syncCommand.sizes = new int[] { 3, 4 };
        syncCommand.items = new ItemDescriptor[1];
        syncCommand.items[0] = new ItemDescriptor();
        syncCommand.items[0].name = "application/sync-account+wbxml";
        syncCommand.items[0].value = "1.0";
        syncCommand.items[0].items = new com.minonia.nab.vox.sync.engine.parser.SyncItem[3];
        syncCommand.items[0].items[0] = new com.minonia.nab.vox.sync.engine.parser.SyncItem();
        syncCommand.items[0].items[0].uri = "NAME";
        syncCommand.items[0].items[1] = new com.minonia.nab.vox.sync.engine.parser.SyncItem();
        syncCommand.items[0].items[1].uri = "TYPE";
        syncCommand.items[0].items[2] = new com.minonia.nab.vox.sync.engine.parser.SyncItem();
        syncCommand.items[0].items[2].uri = "MODE";
        // MODE keys "1" and "2" match the values AccountEncoder writes for read-only and writable
        // accounts.
        syncCommand.items[0].items[2].keys = new String[] { String.valueOf(1), String.valueOf(2) };

        syncCommand.hasMore = false;
        syncCommand.count = 0;
        return syncCommand;
    }

    /**
     * Create the list of item ids to synchronize; the list is reloaded on
     * every second call
     * 
     * @see EngineClient#configure(boolean, boolean, long)
     */
    @Override
    public void configure(boolean resume, boolean addPending, long last) {
        log.verbose("NabCoreServices", "SYNC - BSyncAccountConnector - createListIds");
        changePending = false;
        // The list is loaded only when the counter is 0. Example: the first call loads and sets
        // the counter to 1. The second call reuses the list, reaches 2, and then drops the list
        // and resets the counter to 0. The third call loads again.
        if (pendingLoads == 0) idList = loadAccountIds();
        // With an empty or null list the iterator is not replaced, so it keeps whatever state it
        // had before.
        if (idList != null && idList.size() > 0) {
            idIterator = idList.iterator();
        }
        pendingLoads++;
        if (pendingLoads == 2) {
            idList = null;
            pendingLoads = 0;
        }
    }

    private int pendingLoads;

    /**
     * Reads "count", then "hashcode_0" to "hashcode_(count-1)". Zero entries are skipped because 0
     * is also the default for a missing key, so a hash of 0 cannot be kept. context must be
     * non-null.
     */
    public static ArrayList<Integer> loadSlaveIds(Context context, Logger log) {
        SharedPreferences sharedPreference = context.getSharedPreferences("slaveAccounts", Context.MODE_PRIVATE);
        ArrayList<Integer> slaveIds = new ArrayList<Integer>();
        int count = sharedPreference.getInt("count", 0);
        for (int i = 0; i < count; i++) {
            int hash = sharedPreference.getInt("hashcode_" + i, 0);
            if (hash != 0) {
                log.verbose("NabCoreServices", CommonHelpers.concatInt("SYNC - BSyncAccountConnector - getSlaveIds: load slaveId = ", hash));
                slaveIds.add(hash);
            }
        }
        return slaveIds;
    }

    /**
     * Build the ids of the accounts that are not slave accounts; the hashes
     * of slave accounts are stored in the shared preferences
     * 
     * @return the ids of the accounts to synchronize
     */
    private List<SyncItem> loadAccountIds() {
        log.verbose("NabCoreServices", "SYNC - BSyncAccountConnector - loadIds");
        String id;
        ContactAccount account;
        ArrayList<SyncItem> ids = new ArrayList<SyncItem>();
        ArrayList<Integer> slaveIds = loadSlaveIds(context, log);
        boolean hasNewSlave = false;
        for (int i = 0; i < accounts.size(); i++) {
            int key = accounts.keyAt(i);
            account = accounts.get(key);
            // This fingerprint joins name, type and readOnly, for example "Work|#|x|#|false". A
            // change in any of the three alters it. It differs from the table key, which is the
            // account's own hashCode.
            int hashcode = (account.name + "|#|" + account.type + "|#|" + account.readOnly).hashCode();
            // Slave accounts are left out of the sync list. Only their hashCode is recorded.
            if (!account.isSlave()) {
                id = String.valueOf(key);
                log.verbose("NabCoreServices", CommonHelpers.newBuilder("SYNC - BSyncAccountConnector - loadIds: account name=").append(account.name).append(", type=")
                        .append(account.type).append(", id=").append(id).append(", hashcode=").append(hashcode).toString());
                ids.add(new SyncItem(id, 0, hashcode));
            }
            else {
                log.verbose(
                        "NabCoreServices",
                        CommonHelpers.newBuilder("SYNC - BSyncAccountConnector - loadIds: SLAVE account name=").append(account.name).append(", type=").append(account.type)
                                .append(", id=").append(key).append(", hashcode=").append(hashcode).append(", caHash = ").append(account.hashCode())
                                .toString());
                int hash = account.hashCode();
                if (!slaveIds.contains(hash)) {
                    slaveIds.add(hash);
                    hasNewSlave = true;
                }
            }
        }
        // Persist the slave account hashes when a new one was found
        if (hasNewSlave && slaveIds.size() > 0) {
            if (context != null) {
                SharedPreferences sharedPreference = context.getSharedPreferences("slaveAccounts", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreference.edit();
                editor.putInt("count", slaveIds.size());
                int i = 0;
                for (Integer hashcode : slaveIds) {
                    editor.putInt(CommonHelpers.concatInt("hashcode_", i++), hashcode);
                    log.verbose("NabCoreServices", "SYNC - BSyncAccountConnector - loadIds: save slaveId = " + hashcode);
                }
                editor.apply();
            }
        }
        return ids;
    }

    /**
     * @see EngineClient#getCount()
     * @return the number of existing items
     */
    @Override
    public int getCount() {
        final int count;
        if (idList != null) {
            count = idList.size();
            log.debug("NabCoreServices", CommonHelpers.concatInt("SYNC - BSyncAccountConnector - getCount (ids): count=", count));
        }
        else {
            // Without a cached list this reloads, which can also persist newly seen slave hashes.
            count = loadAccountIds().size();
            log.debug("NabCoreServices", CommonHelpers.concatInt("SYNC - BSyncAccountConnector - getCount (reload): count=", count));
        }
        return count;
    }

    /**
     * @return true if an account was removed
     */
    @Override
    public boolean hasPending() {
        log.verbose("NabCoreServices", CommonHelpers.newBuilder("SYNC - BSyncAccountConnector - checkNumberOfChangeRequired ").append(changePending).toString());
        return this.changePending;
    }

    /**
     * Adding an entry is not allowed
     * 
     * @param data the entry to add
     * @return never returns
     * @throws SyncException always
     */
    @Override
    public SyncItem getItem(SyncParams data) throws SyncException {
        log.error("NabCoreServices", "SYNC - BSyncAccountConnector - addEntry not allowed");
        throw new SyncException(14);
    }

    /**
     * Delete an item according to its id.
     * 
     * @param key the id of the item to delete
     */
    @SneakyThrows
    @Override
    public void setKey(String key) {
        log.verbose("NabCoreServices", CommonHelpers.concatStrings("SYNC - BSyncAccountConnector - deleteEntry: a_Id:", key));
        if (null != accountController) {
            if (!TextUtils.isEmpty(key)) {
                int iSyncId = Integer.parseInt(key);
                log.verbose("NabCoreServices", CommonHelpers.concatInt("SYNC - BSyncAccountConnector - deleteEntry: iSyncId:", iSyncId));
                ArrayList<ContactAccount> contactsAccountsList = new ArrayList<ContactAccount>();
                // The loop walks a clone because removing from accounts while indexing it would
                // shift the positions of later entries.
                SparseArray<ContactAccount> sparseArray = accounts.clone();
                for (int i = 0; i < sparseArray.size(); i++) {
                    int id = sparseArray.keyAt(i);
                    log.verbose("NabCoreServices", CommonHelpers.concatInt("SYNC - BSyncAccountConnector - deleteEntry: parse items Id:", id));
                    ContactAccount account = sparseArray.get(id);
                    if (null != account) {
                        if (id == iSyncId) {
                            accounts.remove(id);
                            log.verbose("NabCoreServices", CommonHelpers.newBuilderWithTriple("SYNC - BSyncAccountConnector - deleteEntry: a_Id:", key, " account name=").append(account.name).append(", type=").append(account.type).append(", id=")
                                    .append(id).toString());
                            changePending = true;
                            // Drops mapping rows of the contact database (dbId 2) tied to this
                            // account id. changePending is set so hasPending reports the removal.
                            context.getContentResolver().delete(SyncIdsColumns.CONTENT_URI, "dbId=? AND extraLParam=?",
                                    new String[]{String.valueOf(2), String.valueOf(id)});
                            log.debug("NabCoreServices", "SYNC - BMapping, removeAll() with a_DbId " + 2 + " a_ExtraLParam = " + id);
                        }
                        else {
                            log.verbose("NabCoreServices", CommonHelpers.newBuilder("SYNC - BSyncAccountConnector - deleteEntry: add account name").append(account.name)
                                    .append(" account type ").append(account.getType()).toString());
                            contactsAccountsList.add(account);
                        }
                    }
                    else {
                        log.error("NabCoreServices", "SYNC - BSyncAccountConnector - deleteEntry: account invalid");
                    }
                }
                // The controller receives every account except the deleted one. If no id matched,
                // it gets the full set back.
                accountController.setContactAccounts(contactsAccountsList);
            }
            else {
                throw new SyncException(11);
            }
        }
        else {
            throw new SyncException(11);
        }
    }

    /**
     * @return true if more ids remain to be iterated
     */
    @Override
    public boolean isRunning() {
        if (idIterator == null) {
            return false;
        }
        return idIterator.hasNext();
    }

    /**
     * @return false, not used
     */
    @Override
    public boolean isValid() {
        return false;
    }

    /**
     * @return null not used
     * @see EngineClient#getDescriptors()
     */
    @Override
    public com.minonia.nab.vox.sync.engine.parser.SyncItem[] getDescriptors() {
        return null;
    }

    /**
     * set items multiple - deletion case, not used
     * 
     * @param itemKeys - item list
     */
    @Override
    public void removeItems(List<String> itemKeys) {
    }

    /**
     * set items multiple - addition/modification case, not used
     * 
     * @param addedItemKeys - item list
     * @return false
     */
    @Override
    public boolean addItems(ArrayList<SyncItem> addedItemKeys) {
        return false;
    }

    /**
     * @param parser null not used
     * @see EngineClient#setParser(SyncCommand2)
     */
    @Override
    public void setParser(SyncCommand2 parser) {
    }

    /**
     * Log the status of an item
     * 
     * @param item the item
     * @param serverItemKey the server id
     * @param status the status
     */
    @Override
    public void setItemStatus(SyncItem item, String serverItemKey, int status) {
        log.verbose(
                "NabCoreServices",
                CommonHelpers.newBuilder("SYNC - BSyncAccountConnector - itemStatus, id=").append(item.localId).append(", server-id=").append(serverItemKey)
                        .append(", state=").append(item.kind).append(", status=").append(status).toString());
    }

    /**
     * @param items null not used
     * @see EngineClient#applyAdded(List, Map)
     */
    @Override
    public void applyAdded(List<ClientEntry> items, Map<SyncParams, SyncItem> modified) {
    }

    /**
     * @param items null not used
     * @see EngineClient#applyRemoved(List, Map)
     */
    @Override
    public void applyRemoved(List<ClientEntry> items, Map<SyncParams, SyncItem> removed) {
    }

    /**
     * @return false, not used
     * @see EngineClient#isComplete()
     */
    @Override
    public boolean isComplete() {
        return false;
    }

    /**
     * Get the next item's id to synchronize.
     * 
     * @param onlyHash
     * @return the next item id to synchronize
     * @see EngineClient#nextItem(boolean)
     */
    @Override
    public SyncItem nextItem(boolean onlyHash) {
        // Returns null when configure never set an iterator or when the iterator is exhausted.
        if (!isRunning()) return null;
        return idIterator.next();
    }

    /**
     * Not supported
     * 
     * @throws SyncException always
     * @see EngineClient#getRevision(SyncItem, SyncParams)
     */
    @Override
    public long getRevision(SyncItem id, SyncParams data) throws SyncException {
        throw new SyncException(11);
    }

    /**
     * @return null, not used
     */
    @Override
    public String getParameters() {
        return null;
    }

    /**
     * Get the encoded entry of an account
     * 
     * @param itemId the id of the account
     * @return the entry, or null if the id is null
     * @throws SyncException if the account is unknown
     */
    @Override
    public SyncParams createRequest(SyncItem itemId, int type, boolean forMail) throws SyncException {
        log.verbose("NabCoreServices", "SYNC - BSyncAccountConnector - getEntry, id=" + itemId);
        if (itemId == null) {
            log.warn("NabCoreServices", "SYNC - bad id");
            return null;
        }
        // localId must parse as an int, or Integer.valueOf throws NumberFormatException. An id not
        // in the table raises SyncException(11).
        ContactAccount account = accounts.get(Integer.valueOf(itemId.localId));
        if (null != account) {
            AccountEncoder encoder = new AccountEncoder(log, account);
            SyncParams params = new SyncParams();
            params.method = "application/sync-account+wbxml";
            params.title = itemId.localId;
            params.body = encoder.encode(context);
            return params;
        }
        else {
            throw new SyncException(11);
        }
    }

    /**
     * @return null, not used
     */
    @Override
    public EngineStats.Summary getSummary() {
        return null;
    }

    /**
     * read from previous state
     * 
     * @see EngineClient#readFrom(Map, DataInputStream)
     */
    @Override
    public void readFrom(Map<String, Object> prev, DataInputStream in) {
        sync.connector.SyncOptions syncInfo = (sync.connector.SyncOptions) prev.get("UI");
    }

    /**
     * Nothing is written
     * 
     * @param out the output stream
     * @see EngineClient#writeTo(DataOutputStream)
     */
    @Override
    public void writeTo(DataOutputStream out) {
    }

    /**
     * Get the connector state and information
     * 
     * @return the sync options
     * @see EngineClient#getState()
     */
    @Override
    public final SyncOptions getState() {
        // This returns the connector's own options object, so changes made by a caller affect this
        // connector.
        return syncInfo;
    }

    /**
     * Get the connector synchronization token (database name)
     * 
     * @return the connector token
     * @see EngineClient#getToken()
     */
    @Override
    public String getToken() {
        return dbName;
    }

    /**
     * @return null, not used
     * @see EngineClient#getDescription()
     */
    @Override
    public String getDescription() {
        return null;
    }

    /**
     * Not used
     * 
     * @see EngineClient#reset()
     */
    @Override
    public void reset() {
    }
}
