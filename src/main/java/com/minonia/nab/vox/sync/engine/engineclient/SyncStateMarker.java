/*
 * Declares an empty marker interface with no methods.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

public interface SyncStateMarker {
}
