package com.minonia.nab.vox.sync.pim.api;

/**
 * PIM data store interface used for sync.
 */
public interface PimSyncApi extends PimDataStore {
}
