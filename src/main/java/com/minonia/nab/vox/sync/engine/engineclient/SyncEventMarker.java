package com.minonia.nab.vox.sync.engine.engineclient;

/**
 * Receives the engines' sync events: the state, the database concerned (0 for the whole session)
 * and the progress figures, if any.
 */
public interface SyncEventMarker {
    boolean onSyncEvent(int syncState, int dbId, EventInfo eventInfo);
}
