/*
 * Connects the Android contacts provider to the sync engine as a PIM handle. The constructor picks
 * an item enumeration by account controller mode; the class then builds contact records for
 * reading and writing and queues deletes in a batch collector, which is committed on flush, close
 * or suspend. Each item carries a hash combining the raw contact's version and starred flag, so
 * changed contacts can be detected. In raw-contacts mode items also carry a local account id, the
 * ContactAccount hashCode, which is mapped back through accountsById. In native mode with sync
 * mode 1, a pending id list is passed to the enumeration and can be saved to and restored from a
 * stream across a suspend.
 */
package com.minonia.nab.vox.sync.connector.contact;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseBooleanArray;

import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.account.AccountController;
import com.minonia.nab.vox.sync.engine.engineclient.ClientEntry;
import com.minonia.nab.vox.sync.engine.engineclient.EngineStats;
import com.minonia.nab.vox.sync.engine.engineclient.SyncException;
import com.minonia.nab.vox.sync.engine.engineclient.SyncItem;
import com.minonia.nab.vox.sync.engine.engineclient.SyncParams;
import com.minonia.nab.vox.sync.pim.PimFields;
import com.minonia.nab.vox.sync.pim.PimItemEnumerator;
import com.minonia.nab.vox.sync.pim.api.ComponentCapabilities;
import com.minonia.nab.vox.sync.pim.api.Labeled;
import com.minonia.nab.vox.sync.pim.api.PIMException;
import com.minonia.nab.vox.sync.pim.api.PimDataStore;
import com.minonia.nab.vox.sync.pim.api.PimHandle;
import com.minonia.nab.vox.sync.pim.api.PimSyncApi;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import com.minonia.nab.vox.sync.tools.database.BatchModeCollector;
import com.minonia.nab.vox.sync.tools.database.SelectInIterator;

import lombok.SneakyThrows;
import sync.connector.ConnectorFactory;
import app.text.TextComparer;
import app.core.util.CoreUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class ContactList implements PimHandle {
    protected boolean enabled;
    protected long defaultId;
    protected String dbName;
    protected AccountController accountController;
    protected Context context;
    /**
     * Filled from ContactRecord.FIELD_IDS; supportedFields marks each one true, except 1410, which
     * is removed unless raw-contacts mode is on.
     */
    protected int[] fieldIds;
    protected SparseBooleanArray supportedFields;
    /**
     * Queues provider operations such as deletes until commit; flushBatch replaces it with a fresh
     * collector, while closeConnector and suspendToStream set it to null.
     */
    protected BatchModeCollector batchCollector;
    protected int cacheId;
    /**
     * Chosen in the constructor by controller mode; enumerateContacts calls fetchItems on it and
     * returns it as the item enumeration, so it must run before items are read.
     */
    private PimItemEnumerator enumeration;
    protected Uri rawContactUri;
    protected Logger logger;
    protected boolean rawContactsMode;
    protected boolean nativeMode;
    /**
     * Ids passed to the enumeration in native mode with sync mode 1; created by enumerateContacts
     * or resumeFromStream, written by suspendToStream and dropped by closeConnector.
     */
    protected ArrayList<Long> pendingItemIds;
    /**
     * Last mode passed to enumerateContacts; closeConnector purges deleted rows only when this is
     * 1 and the controller is native.
     */
    protected int syncMode;
    protected Map<String, String> options;
    /**
     * Maps a local account id, which is the ContactAccount hashCode widened to long, to its
     * account; filled in the constructor in raw-contacts mode and by getVersionAndId, and read by
     * getContact.
     */
    protected LongSparseArray<ContactAccount> accountsById;
    protected boolean includeEmptyAccount;
    protected boolean manageEmptyPhoneType;
    protected boolean usePhotoFull;
    /** Largest display photo read, in bytes; 0 or less reads any size. Set from MAX_RESOURCE_SIZE. */
    protected long maxResourceSize;
    protected PimFields pimFields;
    private final TextComparer textComparer;

    @SneakyThrows
    public ContactList(AccountController accountController, int cacheId, Context ctx, Logger logger, TextComparer textComparer, Map options) {
        this.nativeMode = false;
        this.defaultId = -1L;
        this.manageEmptyPhoneType = true;
        this.rawContactsMode = false;
        this.includeEmptyAccount = false;
        this.logger = logger;
        this.context = ctx;
        this.textComparer = textComparer;
        this.cacheId = cacheId;
        this.accountController = accountController;
        this.options = options;
        this.pimFields = null;
        this.accountsById = new LongSparseArray();
        this.includeEmptyAccount = Boolean.parseBoolean(this.options.get("includeEmptyAccount"));
        String tmp = this.options.get("manageEmptyPhoneType");
        if(!TextUtils.isEmpty(tmp)) {
            this.manageEmptyPhoneType = Boolean.parseBoolean(tmp);
        }

        this.usePhotoFull = true;
        String photoFull = this.options.get("usePhotoFull");
        if(!TextUtils.isEmpty(photoFull)) {
            this.usePhotoFull = Boolean.parseBoolean(photoFull);
        }

        // Both flags are fixed here, but isNativeMode and several other methods query the
        // controller's mode again on each call.
        this.rawContactsMode = accountController.getMode() == AccountController.AccountControllerMode.MODE_RAWCONTACTS;
        this.nativeMode = accountController.getMode() == AccountController.AccountControllerMode.MODE_NATIVE;
        String db_name = (String)options.get("DbName");
        if(!TextUtils.isEmpty(db_name)) {
            this.dbName = db_name;
        } else {
            // Without a DbName option, the path comes from the factory for this cache id.
            this.dbName = ConnectorFactory.getPath(this.cacheId);
        }

        this.fieldIds = ContactRecord.FIELD_IDS;
        this.supportedFields = new SparseBooleanArray(this.fieldIds.length);
        int[] ids = this.fieldIds;
        int length = ids.length;

        for(int index = 0; index < length; ++index) {
            int fieldId = ids[index];
            this.supportedFields.put(fieldId, true);
        }

        if(!this.rawContactsMode) {
            // Field 1410 is offered only in raw-contacts mode.
            this.supportedFields.delete(1410);
        }

        this.batchCollector = new BatchModeCollector(this.context, this.logger, "com.android.contacts");

        try {
            this.rawContactUri = accountController.getRawContactUri();
        } catch (PIMException e) {
            this.logger.error("NabCoreServices", "SYNC - BContactList - BContactList: error while retrieving raw contact URI", e, new Object[0]);
            // The PIMException is rethrown as an IOException, which @SneakyThrows lets escape
            // without a throws clause.
            throw new IOException("Bad raw contact URI");
        }

        try {
            // the enumeration implementation depends on the account controller mode
            switch(accountController.getMode().ordinal()) {
                case 0:
                    this.enumeration = new NativeRawIdEnumeration(this.context, this.logger, this.textComparer, this);
                    break;
                case 1:
                    this.enumeration = new RawContactsIdEnumeration(this.context, this.logger, this);
                    break;
                case 2:
                    this.enumeration = new DefaultRawIdEnumeration(this.context, this.logger, this);
            }
        } catch (PIMException e) {
            this.logger.error("NabCoreServices", "SYNC - BContactList - BContactList: error creating contact enumeration", e, new Object[0]);
            throw new IOException("error creating contact enumeration");
        }

        if(accountController != null && this.rawContactsMode) {
            for(ContactAccount cAccount : accountController.getContactAccounts()) {
                // setAccountLocalId derives the id the same way, so both must keep using hashCode
                // for the lookups in getContact to match.
                long id = (long)cAccount.hashCode();
                this.logger.debug("NabCoreServices", "SYNC - BContactList - SYNC - initAccounts - Account LocalId = " + id);
                this.accountsById.put(id, cAccount);
            }
        }

    }

    /**
     * True when the primary field supports the flag 131072 in the given capabilities; the result
     * is also logged.
     */
    private boolean isGroupingSupported(int primaryId, ComponentCapabilities capabilities) {
        boolean isSupported = capabilities.isSupported(primaryId, 131072);
        this.logger.debug("NabCoreServices", "SYNC - BContactList - isFieldSupportGrouping() mainField : " + primaryId + " support " + isSupported);
        return isSupported;
    }

    /**
     * In raw-contacts mode, reads account name and type from cursor columns 3 and 4, resolves the
     * ContactAccount and stores its hashCode as the item's account id. saveContactAccount also
     * records the account in accountsById so getContact can find it. Outside raw-contacts mode, or
     * with a null cursor, the item is left unchanged.
     */
    private void setAccountLocalId(SyncItem item, Cursor c, boolean saveContactAccount) {
        if(this.rawContactsMode && c != null) {
            String contactAccountName = c.getString(3);
            String contactAccountType = c.getString(4);
            this.logger.debug("NabCoreServices", "SYNC - BContactList - SYNC - getAccountLocalId - Account name = " + contactAccountName + " type = " + contactAccountType);
            ContactAccount contactAccount = this.accountController.getContactAccount(contactAccountName, contactAccountType);
            long localContactAccountId = (long)contactAccount.hashCode();
            this.logger.debug("NabCoreServices", "SYNC - BContactList - SYNC - getAccountLocalId - Account LocalId = " + localContactAccountId);
            item.setAccountId(localContactAccountId);
            if(saveContactAccount) {
                this.accountsById.put(localContactAccountId, contactAccount);
            }
        }

    }

    protected Uri adaptUri(Uri uri) {
        // In native mode, appends caller_is_syncadapter=true so the contacts provider treats the
        // call as coming from a sync adapter; other modes use the URI unchanged.
        return this.nativeMode?uri.buildUpon().appendQueryParameter("caller_is_syncadapter", "true").build():uri;
    }

    /**
     * Commits every queued operation, then starts a new collector so later operations go to a
     * fresh batch; returns the commit summary, which may be null.
     */
    public EngineStats.Summary flushBatch() {
        EngineStats.Summary summary = this.batchCollector.commit();
        this.batchCollector = new BatchModeCollector(this.context, this.logger, "com.android.contacts");
        if(summary != null && summary.labels != null) {
            int attempts = summary.labels.size();
        }

        return summary;
    }

    /**
     * Sets the hashCode of new and modified items from the raw contacts table. New entries are
     * keyed by local id and modified ones by SyncParams.title; a modified entry with the same key
     * replaces a new one. Rows are fetched with an _id IN query through SelectInIterator, and each
     * row's version and starred are combined as in getVersionAndId, so the stored hashes match
     * later change checks.
     */
    public void batchUpdateItemsHashcode(List<ClientEntry> newItems, Map<SyncParams, SyncItem> toModify) {
        this.logger.debug("NabCoreServices", "SYNC - BContactList - SYNC - batchModeUpdateItemsHashcode");
        // The column order here is _id, version, starred, which differs from the cursor read by
        // getVersionAndId.
        String[] projection = new String[]{"_id", "version", "starred"};
        int itemCount = newItems != null?newItems.size():0;
        itemCount += toModify != null?toModify.size():0;
        HashMap newItemsMap = new HashMap(itemCount);
        Iterator entries;
        if(newItems != null) {
            entries = newItems.iterator();

            while(entries.hasNext()) {
                ClientEntry clientEntry = (ClientEntry)entries.next();
                SyncItem syncItem = clientEntry.item;
                newItemsMap.put(syncItem.localId, syncItem);
            }
        }

        if(toModify != null) {
            entries = toModify.entrySet().iterator();

            while(entries.hasNext()) {
                Entry entry = (Entry)entries.next();
                newItemsMap.put(((SyncParams)entry.getKey()).title, entry.getValue());
            }
        }

        // With no items, no query runs.
        if(newItemsMap.size() > 0) {
            Cursor cursor = null;
            SelectInIterator rowIterator = new SelectInIterator(this.context, this.logger, this.rawContactUri, projection, "_id IN ", (String[])null, newItemsMap.keySet().iterator(), newItemsMap.size());

            while(rowIterator.hasNext()) {
                cursor = rowIterator.next();
                // Each cursor from the iterator is read at its current row; a null cursor is
                // logged and skipped.
                if(cursor != null) {
                    this.logger.debug("NabCoreServices", "SYNC - BContactList - SYNC - batchModeUpdateNewItemsHashcode: cursor.getCount(): " + cursor.getCount());
                    String TSyncId = cursor.getString(0);
                    int version = cursor.getInt(1);
                    int starred = cursor.getInt(2);
                    this.logger.debug("NabCoreServices", "SYNC - BContactList - SYNC - batchModeUpdateNewItemsHashcode: TSyncId id: " + TSyncId + " version: " + version + " starred" + starred);
                    // Version is passed first here and in getVersionAndId, so for example version
                    // 3 with starred 1 gives the same hash on both paths.
                    int hash = CoreUtils.combineHash(version, starred);
                    SyncItem item = (SyncItem)newItemsMap.get(TSyncId);
                    if(item != null) {
                        item.hashCode = hash;
                    } else {
                        this.logger.error("NabCoreServices", "SYNC - BContactList - SYNC - batchModeUpdateNewItemsHashcode: TSyncId not found.");
                    }
                } else {
                    this.logger.debug("NabCoreServices", "SYNC - BContactList - SYNC - batchModeUpdateNewItemsHashcode: cursor invalid");
                }
            }

            rowIterator.close();
        }

    }

    /**
     * Closes the enumeration and forgets the accounts. After a sync-mode-1 run in native mode, it
     * then deletes raw contacts flagged deleted, as a sync adapter through adaptUri. Finally it
     * clears the pending ids and commits any queued batch.
     */
    public void closeConnector() throws PIMException {
        this.enumeration.close();
        this.accountsById.clear();
        if(this.syncMode == 1 && this.accountController.getMode() == AccountController.AccountControllerMode.MODE_NATIVE) {
            this.logger.debug("NabCoreServices", "SYNC - BContactList - close: mode SyncAdapter, delete all contacts marked as DELETED.");
            // Runs immediately rather than through the batch collector, so it happens before the
            // queued operations are committed below.
            int count = this.context.getContentResolver().delete(this.adaptUri(this.rawContactUri), "deleted>0", (String[])null);
            this.logger.debug("NabCoreServices", "SYNC - BContactList - removeAllFlagDeleted: deleted = " + count);
        }

        this.pendingItemIds = null;
        if(this.batchCollector != null) {
            this.batchCollector.commit();
            this.batchCollector = null;
        }

    }

    public int countContacts() throws PIMException {
        // Delegates to the enumeration chosen in the constructor.
        int count = this.enumeration.getCount();
        this.logger.debug("NabCoreServices", "SYNC - BContactList - count() # of contacts: " + count);
        return count;
    }

    /**
     * Passes -1 as the id, the same value getContact uses when no item is given; a PIMException is
     * logged and null is returned instead.
     */
    public PimSyncApi createContact() {
        try {
            return new ContactRecord(this.context, this.logger, this.textComparer, -1L, this);
        } catch (PIMException e) {
            this.logger.error("NabCoreServices", "SYNC - BContactList -  createContact", e, new Object[0]);
            return null;
        }
    }

    /**
     * Queues a delete for the raw contact whose id is TSyncId; nothing changes until the batch is
     * committed. TSyncId must parse as a long, or Long.parseLong throws NumberFormatException.
     */
    public void deleteContact(String TSyncId) {
        this.logger.debug("NabCoreServices", "SYNC - BContactList - delete: add to batch list");
        Uri uri = ContentUris.withAppendedId(this.rawContactUri, Long.parseLong(TSyncId));
        this.batchCollector.delete(ContentProviderOperation.newDelete(this.adaptUri(uri)).build());
    }

    public EngineStats getBatchCollector() {
        return this.batchCollector;
    }

    /**
     * Builds a record for the item's local id, or for -1 when there is no item. In raw-contacts
     * mode the item's account id is looked up in accountsById. A slave account sets syncAccountId
     * to "0", any other account needs a non-empty server id from the controller, and an unknown
     * account throws only when readValues is true. Failures use PIMException code 12.
     */
    public ContactRecord getContact(SyncItem item, boolean readValues, ComponentCapabilities capabilities) throws PIMException {
        long contactId = item != null?Long.parseLong(item.localId):-1L;
        this.logger.debug("NabCoreServices", "SYNC - BContactList - SYNC - getContact - Id = " + contactId);
        ContactRecord contact = new ContactRecord(this.context, this.logger, this.textComparer, contactId, this);
        if(this.rawContactsMode && item != null) {
            long accountId = item.getAccountId();
            if(this.accountsById == null) {
                this.logger.warn("NabCoreServices", "SYNC - BContactList - SYNC - getContact - Map of ContactAccount is null for id = " + contactId);
                throw new PIMException("No sync account", 12);
            }

            // Only ids stored by the constructor or getVersionAndId resolve here;
            // loadContactFromCursor does not store one.
            ContactAccount contactAccount = this.accountsById.get(accountId);
            if(contactAccount != null) {
                if(contactAccount.isSlave()) {
                    this.logger.debug("NabCoreServices", "SYNC - BContactList - SYNC - getContact - Account Server Id = 0, Slave account " + accountId);
                    contact.syncAccountId = "0";
                } else {
                    String accountServerId = this.accountController.getAccountServerId(contactAccount.getName(), contactAccount.getType());
                    this.logger.debug("NabCoreServices", "SYNC - BContactList - SYNC - getContact - Account Server Id = " + accountId);
                    // A null or empty server id stops the read rather than syncing under an
                    // unknown account.
                    if(TextUtils.isEmpty(accountServerId)) {
                        throw new PIMException("Contact has unknown sync account server ID", 12);
                    }

                    contact.syncAccountId = accountServerId;
                }
            } else if(readValues) {
                this.logger.warn("NabCoreServices", "SYNC - BContactList - SYNC - getContact - ContactAccount is null for id = " + contactId);
                throw new PIMException("Sync account not found", 12);
            }
        }

        // Capabilities are applied only when reading values and the record has a textComparer.
        if(readValues && this.textComparer != null) {
            contact.loadData(capabilities);
        }

        return contact;
    }

    /**
     * Builds the record directly from the cursor row and wraps it in an item keyed by its raw
     * contact id; the account id is set, but the account is not added to accountsById.
     */
    public SyncItem loadContactFromCursor(Context context, Cursor cursor, ComponentCapabilities capabilities) throws PIMException {
        this.logger.debug("NabCoreServices", "SYNC - BContactList - SYNC - getContactIdAndLoad");
        ContactRecord nab = ContactRecord.fromCursor(context, this.logger, this.textComparer, this, cursor, capabilities);
        SyncItem item = new SyncItem(Long.toString(nab.rawContactId), nab);
        this.setAccountLocalId(item, cursor, false);
        return item;
    }

    /**
     * Returns 1400 when the primary field supports grouping and capability 1400 is supported with
     * 0; otherwise returns -1, for example when grouping is supported but 1400 is not.
     */
    public int getGroupingFieldId(int primaryId, ComponentCapabilities capabilities) {
        return this.isGroupingSupported(primaryId, capabilities) && capabilities.isSupported(1400, 0)?1400:-1;
    }

    /**
     * Wraps getContact, turning a PIMException into a logged error and a null result.
     */
    public PimDataStore getItem(SyncItem item, boolean readValues, ComponentCapabilities capabilities) {
        try {
            return this.getContact(item, readValues, capabilities);
        } catch (PIMException e) {
            this.logger.error("NabCoreServices", "SYNC - BContactList - getItem ", e, new Object[0]);
            return null;
        }
    }

    public Object getContext() {
        return this.context;
    }

    /**
     * Returns the field flag values for a component id, or null for any id not listed, such as
     * 106.
     */
    public int[] getFieldIdsFor(int componentId) {
        int[] fields = null;
        switch(componentId) {
            case 100:
                fields = new int[]{32, 8, 512};
                break;
            case 103:
                fields = new int[]{8, 512, 32, 16, 131072};
                break;
            case 107:
                fields = new int[]{1, 2, 4, 8, 16, 131072};
                break;
            case 110:
                fields = new int[]{1, 2};
                break;
            case 114:
                fields = new int[]{8, 12, 512, 516, 528, 576, 4608, 32, 36, 131072, 1, 2, 16, 64, 1024, 2048, 4096, 8192, 16384, 32768, 65536};
                break;
            case 117:
                fields = new int[]{8, 512, 32, 1};
                break;
            case 125:
                fields = new int[]{1, 2, 4, 8, 16, 64, 65536, 512, 1024, 2048, 4096, 8192, 16384, 32768, 131072};
                break;
            case 126:
                fields = new int[]{32, 131072};
                break;
            case 1100:
                fields = new int[]{1048584, 8388616, 67108872, 1073741832, 536870920, 268435464, 2097160, 4194312, -2147483640, 1049088, 8389120, 67109376, 1073742336, 536871424, 268435968, 2097664, 4194816, -2147483136, 1048608, 8388640, 67108896, 1073741856, 536870944, 268435488, 2097184, 4194336, -2147483616, 131072};
        }

        return fields;
    }

    /**
     * Reads the id from column 0, starred from column 1 and version from column 2. It hashes
     * version with starred in the same argument order as batchUpdateItemsHashcode, so both paths
     * agree. The item's second value is 0. In raw-contacts mode, columns 3 and 4 must hold the
     * account name and type, and the account is saved for later getContact calls.
     */
    public SyncItem getVersionAndId(Cursor cursor) {
        this.logger.debug("NabCoreServices", "SYNC - BContactList - SYNC - getVersionAndId");
        int version = cursor.getInt(2);
        long id = cursor.getLong(0);
        int starred = cursor.getInt(1);
        int hash = CoreUtils.combineHash(version, starred);
        this.logger.debug("NabCoreServices", "SYNC - BContactList - SYNC - getVersionAndId - Version = " + version + " Starred = " + starred + " HashCode = " + hash);
        SyncItem item = new SyncItem(Long.toString(id), 0L, hash);
        this.setAccountLocalId(item, cursor, true);
        return item;
    }

    /**
     * Maps a component id to a type code; 103, 114, 125, 126 and 1100 all give 1, and any id not
     * listed gives 0.
     */
    public int mapFieldToType(int fieldId) {
        switch(fieldId) {
            case 100:
                return 7;
            case 103:
            case 114:
            case 125:
            case 126:
            case 1100:
                return 1;
            case 106:
                return 5;
            case 109:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Returns the primary's type from mapFieldToType only when grouping is supported and fieldId
     * is 1400; every other case gives -1. Example: primary 100 with grouping supported and field
     * 1400 gives 7.
     */
    public int getFieldIdIfSupported(int primaryId, int fieldId, ComponentCapabilities capabilities) {
        if(this.isGroupingSupported(primaryId, capabilities)) {
            int type = this.mapFieldToType(primaryId);

            switch(fieldId) {
                case 1400:
                    return type;
            }
        }

        return -1;
    }

    /**
     * Records the sync mode for closeConnector, resets the controller's account server ids, and
     * asks the enumeration to fetch items, returning that same enumeration. In native mode with
     * sync mode 1, a pending id list is created only if none exists, so a list restored by
     * resumeFromStream is kept and passed on.
     */
    public Enumeration<SyncItem> enumerateContacts(int syncMode, ComponentCapabilities capabilities, Labeled emptyLabel) throws PIMException {
        this.syncMode = syncMode;
        this.accountController.resetAccountServerIds();
        if(this.pendingItemIds == null && this.syncMode == 1 && this.accountController.getMode() == AccountController.AccountControllerMode.MODE_NATIVE) {
            this.pendingItemIds = new ArrayList();
        }

        this.enumeration.fetchItems(syncMode, capabilities, (PimFields)null, this.pendingItemIds);
        return this.enumeration;
    }

    /**
     * False for any id not set in the constructor, including 1410 outside raw-contacts mode.
     */
    public boolean isFieldSupported(int fieldId) {
        return this.supportedFields.get(fieldId);
    }

    @SneakyThrows
    public void resumeFromStream(DataInputStream in) {
        if(this.accountController.getMode() == AccountController.AccountControllerMode.MODE_NATIVE) {
            this.logger.debug("NabCoreServices", "SYNC - BContactList - resume: loading items...");

            try {
                int count = in.readInt();
                if(count > 0) {
                    this.pendingItemIds = new ArrayList(count);
                    this.logger.debug("NabCoreServices", "SYNC - BContactList - resume, contact count = " + count);
                }

                for(int i = 0; i < count; ++i) {
                    // Each id is read as a long, matching writeLong in suspendToStream.
                    Long TSyncId = Long.valueOf(in.readLong());
                    this.pendingItemIds.add(TSyncId);
                }
            } catch (IOException e) {
                this.logger.error("NabCoreServices", "SYNC - BContactList - resume: can\'t read items.", e, new Object[0]);
                throw new SyncException(26);
            }

        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isNativeMode() {
        // Asks the controller on each call rather than using the nativeMode field set in the
        // constructor.
        return this.accountController.getMode() == AccountController.AccountControllerMode.MODE_NATIVE;
    }

    /**
     * In native mode, writes the pending id count, which is 0 when there is no list, followed by
     * each id as a long; a write error is only logged. In every mode it then commits the batch and
     * sets the collector to null.
     */
    public void suspendToStream(DataOutputStream out) {
        if(this.accountController.getMode() == AccountController.AccountControllerMode.MODE_NATIVE) {
            int count = this.pendingItemIds == null?0:this.pendingItemIds.size();
            this.logger.debug("NabCoreServices", "SYNC - BContactList - suspend: saving items count = " + count);

            try {
                out.writeInt(count);
                if(this.pendingItemIds != null && this.pendingItemIds.size() > 0) {
                    Iterator<Long> itemIds = this.pendingItemIds.iterator();

                    while(itemIds.hasNext()) {
                        Long itemId = itemIds.next();
                        out.writeLong(itemId.longValue());
                    }

                    this.logger.debug("NabCoreServices", "SYNC - BContactList - suspend, contact count = " + this.pendingItemIds.size());
                }
            } catch (IOException e) {
                this.logger.error("NabCoreServices", "SYNC - BContactList -  suspend", e, new Object[0]);
            }
        }

        this.batchCollector.commit();
        this.batchCollector = null;
    }
}
