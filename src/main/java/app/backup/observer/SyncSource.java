/*
 * The contract for a contact sync backend, whose replies arrive through callbacks rather than
 * return values. AbstractSyncSource implements the two retrieval methods and free.
 */
package app.backup.observer;

public interface SyncSource {
    void addCompletionListener(SyncCallback listener);

    boolean canSyncType(int type);

    void free();

    SyncDispatcher getDispatcher();

    boolean isAvailable();

    boolean isSynchronizing();

    void retrieveContacts(ContactsListener listener);

    void retrieveLastSyncInformation(SyncInformationCallback callback, String deviceId);

    void retrievePendingContacts(PendingContactsCallback callback, String deviceId);
}
