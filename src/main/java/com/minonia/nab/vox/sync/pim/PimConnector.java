/*
 * Adapts a contact store, always reached by casting pimProvider to ContactList, to the
 * EngineClient calls of a sync engine. initialize stores the context, logger, comparer, database
 * name and PimFields. readFrom then applies the "UI" account options to syncOptions and can resume
 * provider state from a stream. shouldRetry loads the field map and counts contacts, and configure
 * builds the id enumeration that isRunning and nextItem walk. createRequest encodes local items
 * for sending, while getItem and getRevision write server data through writePimItem. All of these
 * share itemCodec, whose fieldStore is pointed at one item at a time, and writeTo and reset
 * release the codec, the enumeration and the provider.
 */
package com.minonia.nab.vox.sync.pim;

import android.content.Context;
import android.text.TextUtils;

import app.text.TextComparer;
import com.minonia.android.logging.Logger;
import com.minonia.nab.vox.sync.config.CoreConfig;
import com.minonia.nab.vox.sync.connector.contact.ContactList;
import com.minonia.nab.vox.sync.engine.engineclient.ClientEntry;
import com.minonia.nab.vox.sync.engine.engineclient.EngineClient;
import com.minonia.nab.vox.sync.engine.engineclient.EngineStats;
import com.minonia.nab.vox.sync.engine.engineclient.SyncException;
import com.minonia.nab.vox.sync.engine.engineclient.SyncOptions;
import com.minonia.nab.vox.sync.engine.engineclient.SyncItem;
import com.minonia.nab.vox.sync.engine.engineclient.SyncParams;
import com.minonia.nab.vox.sync.engine.parser.ItemPart;
import com.minonia.nab.vox.sync.engine.parser.ItemDescriptor;
import com.minonia.nab.vox.sync.engine.parser.LocationInfo;
import com.minonia.nab.vox.sync.engine.parser.SyncCommand2;
import com.minonia.nab.vox.sync.pim.api.Labeled;
import com.minonia.nab.vox.sync.pim.api.PIMException;
import com.minonia.nab.vox.sync.pim.api.PimDataStore;
import com.minonia.nab.vox.sync.pim.api.PimHandle;

import lombok.SneakyThrows;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * The Base Class which can be used to implement a PIM data connector.
 * It is able to enumerate or retrieve contents from a PIM storage, to add
 * and replace data coming from the server in the PIM storage, and to delete items.
 */
public abstract class PimConnector implements EngineClient {

    /**
     * The same array object is assigned to every command that getParser builds, so a caller that
     * edits x.sizes changes it for all later commands too.
     */
    private static final int[] DEFAULT_SIZES = {1, 2, 6, 7};

    /**
     * Set by initialize; every method that logs dereferences it, so they need initialize to have
     * run first.
     */
    protected Logger logger;

    /** The application context */
    protected Context context;

    // Database name.
    protected String dbName;
    /**
     * Server database id from initialize; in this class it is only written to the getCount log
     * line.
     */
    protected int dbId;
    /**
     * Set to true by shouldRetry when the field map fails to load, and never cleared in this
     * class; isComplete returns it.
     */
    private boolean loadFailed;
    /**
     * Nothing in this class assigns these; getParser uses them as the target URI and name, and
     * createRequest copies sourceUrl into each entry's method.
     */
    protected String sourceKey, sourceUrl;
    /**
     * Taken from the "UI" entry in readFrom; while it is null, getParameters returns null and
     * shouldRetry never asks for a refresh.
     */
    protected PimAccountObject uiParams;
    /**
     * Stored by initialize; only the "DbName" key is read here.
     */
    protected Map<String, String> properties;
    /**
     * Built once by the constructor and changed in place by readFrom; getState hands out this same
     * object, so holders of it see later changes.
     */
    protected SyncOptions syncOptions;
    /**
     * Not assigned in this class; writeTo sets it to null, so every method that calls getFieldMap
     * or the codec needs it set again first.
     */
    protected AbstractPimObject itemCodec;

    // item currently being read
    protected PimDataStore currentItem;

    // ids enumeration
    protected Enumeration<SyncItem> idEnumeration;

    /**
     * Every use casts this to ContactList, so a provider of any other type fails with
     * ClassCastException. After reset() it is null, and those calls throw NullPointerException.
     */
    protected PimHandle pimProvider;

    // PIM Session
    protected Labeled pimSession = null;
    /**
     * Stored by initialize; only getParameters reads it, and only to check that it is not null.
     */
    private TextComparer textComparer;

    /**
     * Filled from the "PF" resource in initialize.
     */
    protected PimFields pimFields;

    /**
     * Set by configure; createRequest computes a missing hash only while this is true.
     */
    protected boolean contactMode;

    /**
     * Creates a new instance of PimConnector.
     */
    public PimConnector() {
        // Defaults: no deletion reports, no refresh, and errors are not ignored. readFrom later
        // sets the mapping, id list, legacy and ready options.
        syncOptions = new SyncOptions();
        syncOptions.reportDeletions = false;
        syncOptions.refreshAllowed = false;
        syncOptions.ignoreErrors = false;
    }

    /**
     * Builds the sync command describing this database and the fields it supports.
     * <br/>
     * @return the command
     */
    @Override
    public SyncCommand2 getParser() {
        // The command takes dbName as its name and gets one LocationInfo.
        SyncCommand2 x = new SyncCommand2();
        x.commandName = dbName;
        LocationInfo loci = new LocationInfo();
        // One LocationInfo object serves as target, source, and the only element of targets and
        // sources, so setting uri and locName on target sets them on all four.
        x.target = loci;
        x.target.uri = sourceUrl;
        x.target.locName = sourceKey;
        LocationInfo locInfo[] = new LocationInfo[1];
        x.targets = locInfo;
        x.targets[0] = loci;
        x.source = loci;
        x.sources = locInfo;
        x.meta = null;
        x.sizes = DEFAULT_SIZES;
        // If there is no field map or its list is empty, items keeps one null element.
        ItemDescriptor items[] = new ItemDescriptor[1];
        x.items = items;
        // loadFields runs first so that getFieldMap returns the subclass's fields.
        loadFields();
        BFields fields = itemCodec.getFieldMap();
        if (fields != null) {
            String[] fieldsList = fields.getFieldsList();
            if (fieldsList != null && fieldsList.length >= 1) {
                items[0] = new ItemDescriptor();
                items[0].name = sourceUrl;
                items[0].value = sourceKey;
                items[0].enabled = syncOptions.enabled;
                items[0].hidden = syncOptions.hidden;
                items[0].readOnly = syncOptions.readOnly;
                // Each field name becomes a descriptor with that uri. For example, a field with
                // attributes {a, b} gets one child named TYPE with values {a, b}, and a field with
                // no attributes gets no children.
                ArrayList<com.minonia.nab.vox.sync.engine.parser.SyncItem> sis = new ArrayList<>();
                for (int i = 0; i < fieldsList.length; i++) {
                    String aFieldName = fieldsList[i];
                    com.minonia.nab.vox.sync.engine.parser.SyncItem si =
                            new com.minonia.nab.vox.sync.engine.parser.SyncItem();
                    si.uri = aFieldName;
                    String[] attrsList = fields.getAttributesList(aFieldName);
                    if (attrsList != null && attrsList.length > 0) {
                        si.children = new ItemPart[1];
                        si.children[0] = new ItemPart();
                        si.children[0].name = "TYPE";
                        si.children[0].values = attrsList;
                    }
                    sis.add(si);
                }
                if (sis.size() > 0) {
                    items[0].items =
                            sis.toArray(new com.minonia.nab.vox.sync.engine.parser.SyncItem[sis.size()]);
                }
            }
        }
        // The command always reports no metadata, no more data and a count of 0.
        x.metaInfo = null;
        x.hasMore = false;
        x.count = 0;
        return x;
    }

    @Override
    public boolean hasPending() {
        // This connector never reports pending work.
        return false;
    }

    /**
     * Writes server data into the store. With replace false it creates a new item through
     * createPimItem, and item may be null. With replace true it loads the existing item from the
     * provider. The codec decodes syncEntry.body into the item, the item is committed, and the
     * method returns computeItemHash(item, true). Error codes: no item gives 14, OutOfMemoryError
     * during commit gives 18 with a "database is full" message, PIMException with reason 9 gives
     * 21 and any other reason 14, and any other exception gives 14.
     */
    protected long writePimItem(SyncParams syncEntry, SyncItem item, boolean replace) throws SyncException {
        PimDataStore pimItem;
        if (!replace) {
            logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - setPimItem() CREATE --> createItem()");
            pimItem = createPimItem();
        } else {
            logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - setPimItem() UPDATE --> getItem()");
            pimItem = ((ContactList)pimProvider).getItem(item, false, this.itemCodec.getFieldMap());
        }
        if (pimItem == null) {
            logger.error(CoreConfig.LOG_TAG, "SYNC - BPimConnector - setPimItem() - Cannot obtain a PimItem");
            throw new SyncException(14);
        } else {
            logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - setPimItem() - Item found");
            // fieldStore and unknownProperties must point at this item and entry before
            // decodeProperties, because the decode writes into fieldStore.
            itemCodec.fieldStore = pimItem;
            itemCodec.unknownProperties = syncEntry.properties;
            itemCodec.decodeProperties(replace, syncEntry.body);
            logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - item decoded");
            try {
                pimItem.commit(itemCodec.getFieldMap(), syncEntry.sequential);
                boolean ready = syncOptions.ready;
                // The key is read after commit and stored as the entry's version.
                syncEntry.version = getItemKey(pimItem);
                logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - item has been commited");
            } catch (OutOfMemoryError e) {
                logger.error(CoreConfig.LOG_TAG,
                        "SYNC - BPimConnector - setPimItem() - OutOfMemoryError reason = " + e.getMessage()
                                + " , database is full", e);
                throw new SyncException(18, "the database " + dbName + " is full.");
            } catch (PIMException e) {
                logger.error(CoreConfig.LOG_TAG,
                        "SYNC - BPimConnector - setPimItem() - PIMException reason = " + e.getReason()
                                + ", msg = " + e.getMessage(), e);
                if (e.getReason() == 9) {
                    throw new SyncException(21);
                } else {
                    throw new SyncException(14);
                }
            } catch (Exception e) {
                logger.error(CoreConfig.LOG_TAG, "SYNC - BPimConnector - setPimItem() - Exception msg = " + e.getMessage(), e);
                throw new SyncException(14);
            }
            // Only a created item reports its new id and last-modified time back through the
            // entry; a replace keeps the caller's title and lastSyncTime.
            if (!replace) {
                syncEntry.title = pimItem.getId();
                syncEntry.lastSyncTime = pimItem.getLastModified();
            }
            // The hash is taken with isSave true, while createRequest uses false.
            long hash = computeItemHash(pimItem, true);
            logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - setPimItem() - Id = " + syncEntry.title + ", Hash code = " + hash);
            return hash;
        }
    }

    /**
     * returns the item's unique key stored in SyncParams.version
     * @param pimItem
     */
    protected abstract String getItemKey(PimDataStore pimItem);

    /**
     * returns item's hash value. must be overridden by every connector
     * @param pimItem
     */
    protected abstract long computeItemHash(PimDataStore pimItem, boolean isSave);

    /**
     * To get the field descriptors; none by default.
     * @return descriptors
     */
    @Override
    public com.minonia.nab.vox.sync.engine.parser.SyncItem[] getDescriptors() {
        // No field descriptors are offered by default.
        return null;
    }

    /**
     * To get the pim connector description
     * @return description
     */
    @Override
    public String getDescription() {
        // The description is the session label, or null when there is no session.
        if (pimSession != null) {
            return pimSession.getLabel();
        }
        return null;
    }

    /**
     * Initializes the connector and sets the database name from the properties, if given.
     */
    @Override
    public void initialize(Context context, Logger logger, TextComparer textConverter, int dbServerId,
            Map<String, String> properties, Map<String, Object> resources) {
        // The fields are assigned before any check, so a null properties map or a null
        // textConverter throws NullPointerException only after context, logger and the rest are
        // already set.
        this.context = context;
        this.logger = logger;
        this.textComparer = textConverter;
        this.dbId = dbServerId;
        this.properties = properties;

        final String servName = properties.get("DbName");
        if (textConverter == null) {
            throw new NullPointerException();
        }
        // An absent or empty "DbName" leaves dbName at its previous value.
        if (!TextUtils.isEmpty(servName)) {
            this.dbName = servName;
        }

        // Without a "PF" resource, pimFields keeps its previous value.
        PimFieldsProvider fs = (PimFieldsProvider) resources.get("PF");
        if (fs != null) {
            pimFields = fs.getFields();
        }
    }

    /**
     * Creates the enumeration of item ids, in contact mode or in id mode.
     */
    @Override
    @SneakyThrows
    public void configure(boolean contact, boolean send, long lastAnchor) {
        // Contact mode asks the provider for enumeration mode 1 and id mode asks for mode 0. A
        // PIMException becomes SyncException 6 and a SecurityException becomes SyncException 1;
        // @SneakyThrows lets them escape without a throws clause.
        contactMode = contact;
        int mode;
        if (contact) {
            logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - createListIds - Mode Contact");
            mode = 1;
        } else {
            logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - createListIds - Mode Id");
            mode = 0;
        }
        try {
            // A new enumeration replaces any earlier one, so the walk through ids starts over.
            idEnumeration = ((ContactList) pimProvider).enumerateContacts(
                    mode, itemCodec.getFieldMap(), pimSession);
        } catch (PIMException pimEx) {
            throw new SyncException(6);
        } catch (SecurityException e) {
            throw new SyncException(1);
        }
    }

    /**
     * Close (release) the given pim's open session (connection).
     */
    @Override
    public void reset() {
        // A close failure is only logged, and the provider is cleared either way.
        try {
            ((ContactList) pimProvider).closeConnector();
        } catch (PIMException e) {
            logger.error(CoreConfig.LOG_TAG, "SYNC - BPimConnector - terminate: exception", e);
        }
        pimProvider = null;
    }

    @Override
    public void removeItems(List<String> removed) {
        if (((ContactList)pimProvider) == null) {
            throw new NullPointerException();
        }

    }

    @Override
    public void setParser(SyncCommand2 x) {
        // Applies the server's list of supported fields to the field map. An entry whose uri
        // starts with "X-COMPOUND-" marks components of the name after the prefix, so
        // "X-COMPOUND-ABC" with keys k sets components k for "ABC". Any other uri is marked
        // supported, with the values of its TYPE children as supported attributes. Null entries,
        // null uris and empty key or value lists are skipped.
        loadFields();
        BFields fields = itemCodec.getFieldMap();
        if (fields != null && x != null) {
            if (x.items != null && x.items.length >= 1) {
                if (x.items[0].items != null) {
                    // The old support flags are cleared only when the command carries a field
                    // list, so a command without one changes nothing and saves nothing.
                    fields.resetSupported();
                    for (int i = 0; i < x.items[0].items.length; i++) {
                        if (x.items[0].items[i] != null) {
                            if (x.items[0].items[i].uri != null) {
                                if (x.items[0].items[i].uri.startsWith("X-COMPOUND-")) {
                                    if (x.items[0].items[i].keys != null && x.items[0].items[i].keys.length > 0) {
                                        // 11 is the length of "X-COMPOUND-", so the substring is
                                        // the name after the prefix.
                                        fields.setSupportedComponents(x.items[0].items[i].uri.substring(11), x.items[0].items[i].keys);
                                    }
                                } else {
                                    fields.setSupportedField(x.items[0].items[i].uri);
                                    if (x.items[0].items[i].children != null) {
                                        for (int j = 0; j < x.items[0].items[i].children.length; j++) {
                                            if (x.items[0].items[i].children[j] != null
                                                    && "TYPE".equals(x.items[0].items[i].children[j].name)) {
                                                if (x.items[0].items[i].children[j].values != null
                                                        && x.items[0].items[i].children[j].values.length > 0) {
                                                    fields.setSupportedAttributes(x.items[0].items[i].uri,
                                                            x.items[0].items[i].children[j].values);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The updated support flags are saved after the whole list is applied.
                    fields.save();
                }
            }
        }
    }

    /**
     * Gets the server parameters.
     * @return the params
     */
    @Override
    public String getParameters() {
        // Builds a query string from the account options. With forceSync and noServerMapping both
        // true it returns "?delete-on-export=true&server-mapping=false&mapping=false". It returns
        // null when uiParams is null or neither flag is set.
        String sParams = null;
        if (uiParams != null) {
            ArrayList<String> params = new ArrayList<>();
            if (uiParams.forceSync) {
                params.add("delete-on-export=" + uiParams.forceSync);
            }
            if (uiParams.noServerMapping) {
                params.add("server-mapping=" + !uiParams.noServerMapping);
                params.add("mapping=" + !uiParams.noServerMapping);
            }
            if (params.size() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append('?');
                // textComparer must have been set by initialize, even though the join does not use
                // it.
                if (textComparer == null) throw new NullPointerException();
                sb.append(TextUtils.join("&", params));
                sParams = sb.toString();
            }
        }
        return sParams;
    }

    @Override
    public void applyAdded(List<ClientEntry> added, Map<SyncParams, SyncItem> cedMap) {

    }

    /**
     * To indicate is synchronization has been successfully initialized or not
     * @return boolean - the error status
     */
    @Override
    public boolean isValid() {
        // Always reports that the sync was not initialized.
        return false;
    }

    @Override
    public boolean isComplete() {
        // True once shouldRetry has seen the field map fail to load.
        return loadFailed;
    }

    /**
     * Hands the removed entries and their map to the provider's batch hash update.
     */
    @Override
    public void applyRemoved(List<ClientEntry> removed, Map<SyncParams, SyncItem> cedMap) {
        ((ContactList)pimProvider).batchUpdateItemsHashcode(removed, cedMap);
    }

    /**
     * Adds an item coming from the server to the PIM storage.
     */
    @Override
    public SyncItem getItem(SyncParams item) throws SyncException {
        // Creates a new store item from server data through writePimItem, with no existing item.
        // The result carries the entry's title and url and the new hash, and its account id is set
        // to the item's last-modified time. A SyncException is logged with the body and rethrown,
        // and any other exception becomes SyncException 9.
        logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - addEntry()");
        SyncItem res = null;
        try {
            long hash = writePimItem(item, null, false);
            res = new SyncItem(item.title, item.url, hash, false, true);
            res.setAccountId(item.lastSyncTime);
        } catch (SyncException e1) {
            logger.error(CoreConfig.LOG_TAG, "SYNC - BPimConnector - addEntry: exception", e1);
            logger.debug(CoreConfig.LOG_TAG,
                    "SYNC - BPimConnector - problem adding item "
                            + (item.body != null ? new String(item.body) : "a_SyncItem.Data == null"));
            throw e1; // Re-throw the exception
        } catch (Exception e2) {
            logger.error(CoreConfig.LOG_TAG, "addEntry ", e2);
            if (item != null && item.body != null) {
                logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - problem adding item " + new String(item.body));
            } else {
                logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - problem adding item a_SyncItem.Data == null");
            }
            throw new SyncException(9);
        }
        return res;
    }

    /**
     * Returns the number of items in the PIM storage.
     */
    @Override
    @SneakyThrows
    public int getCount() {
        // Counts contacts through the provider; a PIMException becomes SyncException 5.
        int count = 0;
        try {
            count = ((ContactList) pimProvider).countContacts();
            logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - database : " + dbId + " getCount - " + count);
        } catch (PIMException pimEx) {
            throw new SyncException(5);
        }
        return count;
    }

    /**
     * This method deletes an entry identified by the given key.
     */
    @Override
    public void setKey(String key) {
        // Deletes the provider contact with this key.
        logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - deleteEntry() - Id = " + key);
        ((ContactList)pimProvider).deleteContact(key);
    }

    /**
     * This method checks if this connector has more elements to enumerate Sync Ids
     */
    @Override
    public boolean isRunning() {
        // nextItem calls this before its loop and again in the loop condition, so the cleanup
        // below can happen inside nextItem.
        boolean hasNext = false;
        if (idEnumeration != null) {
            hasNext = idEnumeration.hasMoreElements();
            // Running out of ids also drops the enumeration and the current item. Later calls
            // return false until configure builds a new enumeration.
            if (!hasNext) {
                logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - hasNextId - no more elements");
                currentItem = null;
                idEnumeration = null;
            }
        }
        return hasNext;
    }

    /**
     * Gets a SyncItem containing the next Id in the ids enumeration
     */
    @Override
    @SneakyThrows
    public SyncItem nextItem(boolean failOnError) {
        // Returns null at once when no ids remain.
        if (!isRunning()) {
            logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - nextSyncId - no more id");
            return null;
        }
        SyncItem syncItem = null;
        boolean hasError = true;
        // Failed reads are skipped until a good id is read or the ids run out. With failOnError
        // true, an InvalidNextElementException or NoSuchElementException becomes SyncException 9,
        // and the invalid-element case keeps its id. Other exceptions are always skipped. For
        // example, with ids [bad, good] and failOnError false, the first read is logged and the
        // second id is returned.
        do {
            try {
                syncItem = idEnumeration.nextElement();
                logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - nextSyncId() id=" + syncItem);
                if (syncItem != null) {
                    hasError = false;
                } else {
                    logger.warn(CoreConfig.LOG_TAG, "SYNC - BPimConnector - nextSyncId - id is null");
                    // A null id ends the call with null without reading further ids.
                    return null;
                }
            } catch (InvalidNextElementException e1) {
                logger.error(CoreConfig.LOG_TAG, "SYNC - BPimConnector - nextSyncId() - invalid next element: " + e1);
                if (failOnError)
                    throw new SyncException(9, e1.getMessage(), e1.getId());
            } catch (NoSuchElementException e2) {
                logger.error(CoreConfig.LOG_TAG, "SYNC - BPimConnector - nextSyncId() - no such element: " + e2);
                if (failOnError)
                    throw new SyncException(9, e2.getMessage());
            } catch (Exception e3) {
                logger.error(CoreConfig.LOG_TAG, "SYNC - BPimConnector - nextSyncId() - unexpected exception: " + e3);
            }
        } while (hasError && isRunning());
        // Reached with an error only when the ids ran out after failed reads.
        if (hasError) {
            logger.error(CoreConfig.LOG_TAG, "SYNC - BPimConnector - nextSyncId - error");
            return null;
        }
        return syncItem;
    }

    /**
     * Builds the sync entry sent to the server for the given item.
     */
    @Override
    public SyncParams createRequest(SyncItem item, int sequentialPosition, boolean navigationNext) throws SyncException {
        // Builds the outgoing entry for one item. If the SyncItem carries data, that data is used
        // as the store item and cleared from the SyncItem; otherwise the item is loaded from the
        // provider. A missing item gives SyncException 11 with the local id. The entry gets
        // sourceUrl as method, "2.1" as type, the local id as title, getItemKey as version and the
        // encoded body.
        SyncParams syncEntry = new SyncParams();
        logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - getEntry()");
        // currentItem is expected to be null here, because the finally block and isRunning both
        // clear it.
        if (currentItem == null) {
            if (item.getData() != null) {
                currentItem = (PimDataStore) item.getData();
                item.clearData(null);
            } else {
                currentItem = ((ContactList)pimProvider).getItem(item, true, this.itemCodec.getFieldMap());
            }
            if (currentItem == null) {
                throw new SyncException(11, "", item.localId);
            }
        }
        try {
            syncEntry.method = sourceUrl;
            syncEntry.type = "2.1";
            syncEntry.title = item.localId;
            syncEntry.version = getItemKey(currentItem);
            // The timings only feed the debug logs; t1 stays 0 unless a hash is computed.
            long t0 = System.currentTimeMillis(), t1 = 0, t2;
            itemCodec.fieldStore = currentItem;
            syncEntry.body = itemCodec.encodeVCard();
            t2 = System.currentTimeMillis();
            logger.debug(CoreConfig.LOG_TAG, "loadSync - encoding - due = " + (t2 - t0));
            // In contact mode a hash of 0 counts as missing and is filled in with isSave false; a
            // nonzero hash is kept.
            if (contactMode && item.hashCode == 0) {
                item.hashCode = computeItemHash(currentItem, false);
                t1 = System.currentTimeMillis();
                logger.debug(CoreConfig.LOG_TAG, "loadSync - hashcode - due = " + (t1 - t2));
            }
        } catch (SyncException e1) {
            logger.error(CoreConfig.LOG_TAG, "", e1);
            throw e1;
        } catch (Exception e2) {
            // Any failure other than a SyncException becomes SyncException 12.
            logger.error(CoreConfig.LOG_TAG, "", e2);
            throw new SyncException(12);
        } finally {
            // Clearing the item in finally makes the next call load its own item, even after a
            // failure.
            currentItem = null;
        }
        return syncEntry;
    }

    /**
     * Returns the sync options of this connector.
     */
    @Override
    public final SyncOptions getState() {
        // Returns the live options object, not a copy.
        return syncOptions;
    }

    @Override
    public boolean shouldRetry(int ed) throws SyncException {

        // Loads the field map, then counts contacts; a PIMException during the count becomes
        // SyncException 5. It returns true only when the account has refreshIfEmpty set and the
        // store holds 0 contacts. For example, 0 contacts with refreshIfEmpty true gives true, and
        // 3 contacts gives false. The ed argument is not read.
        logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - open()");
        loadFields();
        BFields fields = itemCodec.getFieldMap();
        if (fields != null) {
            fields.load();
            if (!fields.isLoadSuccessfully()) {
                // A failed load is only recorded for isComplete and does not stop the method.
                loadFailed = true;
            }
        }
        boolean result = false;
        int countContact = 0;
        try {
            countContact = ((ContactList) pimProvider).countContacts();
        } catch (PIMException pimEx) {
            logger.error(CoreConfig.LOG_TAG, "SYNC - BPimConnector - open: PIM exception", pimEx);
            throw new SyncException(5);
        }
        if (uiParams != null && uiParams.refreshIfEmpty && countContact == 0) {
            logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - /open() return true");
            result = true;
        } else {
            logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - /open() return false");
        }
        return result;
    }

    /**
     * Replaces an existing item with the data coming from the server and returns its hash.
     */
    @Override
    @SneakyThrows
    public long getRevision(SyncItem item, SyncParams syncEntry) {
        // Overwrites an existing item with server data through writePimItem. When item is not
        // null, its hashCode is set to the new hash. A SyncException passes through, and any other
        // exception is logged with the body and becomes SyncException 9.
        logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - replaceEntry() ");
        try {
            long res = writePimItem(syncEntry, item, true);
            if (item != null) item.hashCode = res;
            return res;
        } catch (SyncException e1) {
            throw e1;
        } catch (Exception e2) {
            logger.error(CoreConfig.LOG_TAG, "SYNC - BPimConnector - problem replacing item "
                    + (syncEntry.body != null ? new String(syncEntry.body) : "a_SyncItem.Data == null"), e2);
            throw new SyncException(9);
        }
    }

    /**
     * Reads the connector parameters and restores the provider state from the stream, if given.
     */
    @Override
    public void readFrom(Map<String, Object> map, DataInputStream stream) {
        // A null map returns before anything else, so the options stay unchanged and the stream is
        // not read.
        logger.debug(CoreConfig.LOG_TAG, "SYNC - BPimConnector - init() " + dbName);
        if (map == null) {
            return;
        }
        uiParams = (PimAccountObject) map.get("UI");
        if (uiParams != null) {
            // An account entry sets the provider's enabled flag. noServerMapping turns mapping
            // off, and sendServerIdForAllCmds turns on the full id list.
            String sAccountIds = uiParams.accountId;
            ((ContactList)pimProvider).setEnabled(uiParams.syncEnabled);
            if (uiParams.noServerMapping) {
                syncOptions.mappingEnabled = false;
            }
            if (uiParams.sendServerIdForAllCmds) {
                syncOptions.fullIdList = true;
            }
        }
        // These run with or without account options. Legacy mode is the opposite of the provider's
        // native mode, useLegacy copies it, and ready becomes true.
        syncOptions.legacyMode = ! ((ContactList)pimProvider).isNativeMode();
        syncOptions.ready = true;
        syncOptions.useLegacy = syncOptions.legacyMode;

        // Provider state is resumed last, after the options are set.
        if (stream != null) {
            ((ContactList)pimProvider).resumeFromStream(stream);
        }
    }

    /**
     * Releases the codec and the ids enumeration, and saves the provider state to the stream, if given.
     */
    @Override
    public void writeTo(DataOutputStream stream) {
        // Clearing the enumeration makes isRunning return false until configure runs again.
        itemCodec = null;
        idEnumeration = null;
        if (stream != null) {
            ((ContactList)pimProvider).suspendToStream(stream);
        }
    }

    @Override
    public EngineStats.Summary getSummary() {
        // The summary is whatever the provider's batch flush returns.
        return ((ContactList) pimProvider).flushBatch();
    }

    @Override
    public String getToken() {
        // The token is the database name, which may be null if no "DbName" was given.
        return dbName;
    }

    /**
     * Called by writePimItem for each new item; a null result becomes SyncException 14.
     */
    protected abstract PimDataStore createPimItem();

    /**
     * Called before each use of getFieldMap in getParser, setParser and shouldRetry.
     */
    protected abstract void loadFields();
}
