/*
 * Turns asynchronous SyncSource requests into blocking calls. Each fetch makes a result array,
 * which also serves as the lock, plus a predicate that starts true. Its callback fills the array,
 * clears the predicate and notifies, while the caller waits. Replies arrive through the
 * main-thread handler, so calling these on the main thread blocks that delivery and always hits
 * the timeout.
 */
package app.backup.observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SyncHelper {
    // Waits up to three seconds for the callback to clear the predicate and notify the lock.
    static boolean waitUntilDone(Object lock, AtomicBoolean predicate) {
        try {
            synchronized (lock) {
                if (predicate.get()) {
                    lock.wait(3000L);
                }
                // A wake-up and a timeout both return true; on timeout the result slot keeps its
                // initial value.
                return true;
            }
        } catch (Throwable e) {
            // Returns false only if waiting throws, for example when interrupted.
            return false;
        }
    }

    public static SyncInformation fetchLastSyncInfo(SyncSource source, String deviceId) {
        final SyncInformation[] result = {null};
        final AtomicBoolean predicate = new AtomicBoolean(true);
        ParsedDevInf parsedDevInf = new ParsedDevInf(result, predicate);
        source.retrieveLastSyncInformation(parsedDevInf, deviceId);
        waitUntilDone(result, predicate);
        return result[0];
    }

    public static int fetchPendingCount(SyncSource source, String deviceId) {
        // -1 is returned when no count arrives within the wait.
        final int[] result = {-1};
        final AtomicBoolean predicate = new AtomicBoolean(true);
        PendingContactsCallback contactsCallback = new PendingContactsCallback() {

            @Override
            public void onResult(int count) {
                result[0] = count;
                synchronized (result) {
                    predicate.compareAndSet(true, false);
                    result.notifyAll();
                }
            }
        };

        source.retrievePendingContacts(contactsCallback, deviceId);
        waitUntilDone(result, predicate);
        return result[0];
    }
}
