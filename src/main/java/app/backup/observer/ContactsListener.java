/*
 * Receives the account list that SyncDispatcher.postContacts delivers on the main thread.
 */
package app.backup.observer;

import java.util.List;

public interface ContactsListener {
    void onContactsRetrieved(List<AccountItem> accounts);
}
