/*
 * Receives a SyncInformation, which AbstractSyncSource delivers on the main thread through
 * postSyncResult.
 */
package app.backup.observer;

public interface SyncInformationCallback {
    void onSyncInformation(SyncInformation info);
}
