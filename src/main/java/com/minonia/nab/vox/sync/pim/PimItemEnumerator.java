/*
 * Declares a source of SyncItems: fetchItems loads items for a selector, capabilities, fields and
 * previously synced ids, and the inherited Enumeration methods walk them. getCount reports their
 * number and close ends the enumeration.
 */
package com.minonia.nab.vox.sync.pim;

import com.minonia.nab.vox.sync.engine.engineclient.SyncItem;
import com.minonia.nab.vox.sync.pim.api.ComponentCapabilities;
import com.minonia.nab.vox.sync.pim.api.PIMException;

import java.util.Enumeration;
import java.util.List;

/**
 * General interface for a PIM Item Enumerator.
 */
public interface PimItemEnumerator extends Enumeration<SyncItem> {

    void fetchItems(int what, ComponentCapabilities capabilities, PimFields pimFields,
                    List<Long> lastSyncItems) throws PIMException;

    void close();

    int getCount() throws PIMException;
}
