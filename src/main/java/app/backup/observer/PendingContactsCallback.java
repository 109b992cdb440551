/*
 * Receives a pending-item count, from retrievePendingContacts or a what-6 message.
 */
package app.backup.observer;

public interface PendingContactsCallback {
    void onResult(int result);
}
