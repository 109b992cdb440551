/*
 * Unpacks SyncDispatcher's messages on the main thread and calls the target chosen by the what
 * code. Codes 3 (status) and 2 (stop) go to the dispatcher's BackUpObserverStore callback, which
 * setCallback must have set beforehand. Codes 4, 5, 6 and 7 carry their own target in obj.
 */
package app.backup.observer;

import android.os.Handler;
import android.os.Message;

class HandlerCallback implements Handler.Callback {
    final SyncDispatcher owner;

    HandlerCallback(SyncDispatcher source) {
        owner = source;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Object result = msg.obj;
        // A message with no obj is consumed without action. Every message returns true, so the
        // Handler does nothing further with it.
        if (result == null) {
            return true;
        }

        switch (msg.what) {
            case 3:
                SyncDispatcher.StatusMessage info = (SyncDispatcher.StatusMessage) result;
                // Status 0 and 3 pass the count through; 1 only signals start; 2 reports FAILED
                // with the fixed 307; other values are ignored. For example, postResult(3, 12)
                // becomes notifyStateChanged("CANCELLED", 12).
                switch (info.status) {
                    case 0:
                        owner.callback.notifyStateChanged("UNKNOWN", info.count);
                        break;

                    case 1:
                        owner.callback.notifyStart();
                        break;

                    case 2:
                        owner.callback.notifyStateChanged("FAILED", 307);
                        break;

                    case 3:
                        owner.callback.notifyStateChanged("CANCELLED", info.count);
                        break;
                }
                break;
            case 2:
                owner.callback.notifyStop();
                break;
            case 5:
                SyncDispatcher.ResultMessage resultMsg = (SyncDispatcher.ResultMessage) result;
                resultMsg.callback.onSyncInformation(resultMsg.result);
                break;
            // Here obj is the callback itself, and the count travels in arg1.
            case 6:
                ((PendingContactsCallback) result).onResult(msg.arg1);
                break;

            case 4:
                ((SyncCallback) result).onComplete();
                break;
            case 7:
                SyncDispatcher.ContactsMessage contacts = (SyncDispatcher.ContactsMessage) result;
                contacts.listener.onContactsRetrieved(contacts.contacts);
                break;
        }

        return true;
    }
}
