package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * What a connector allows and asks for, returned by EngineClient.getState() and read once by the
 * data manager. The connector keeps the instance and may change it; the data manager sees those
 * changes.
 */
public class SyncOptions {
    /** The database takes part in the sync at all. */
    public boolean syncAllowed = true;
    /** Incoming commands are collected and applied in one batch. */
    public boolean batchEnabled;
    /** Local ids are kept in the mapping table; off when the server keeps no mapping. */
    public boolean mappingEnabled = true;
    /** Changes are detected by comparing hash codes. */
    public boolean hashCodeEnabled = true;
    /** The connector is told of local deletions (addItems). */
    public boolean reportDeletions;
    /** The connector may be refreshed item by item, one item per message. */
    public boolean refreshAllowed;
    /** The connector can save its state to resume a suspended sync. */
    public boolean suspendSupported;
    /** Added items are answered with a map of their new ids. */
    public boolean notifyEnabled = true;
    /** Items are sent and received in chunks by the connector itself. */
    public boolean largeObjects;
    /** Every command carries the server id. */
    public boolean fullIdList;
    public boolean flagL;
    public boolean flagK;

    public boolean ignoreErrors;
    public boolean enabled = true;
    public boolean hidden;
    public boolean readOnly;
    public boolean ready;
    public boolean legacyMode;
    public boolean useLegacy;
    public boolean softDeleteEnabled;
    public boolean rawContacts;
    public boolean deleteAllowed = true;
    public boolean addAllowed = true;
    public boolean replaceAllowed = true;
    public String contentType;
}
