/*
 * The callback for SyncHelper.fetchLastSyncInfo. It stores the result in slot 0, clears the shared
 * done flag and wakes threads waiting on the array.
 */
package app.backup.observer;

import java.util.concurrent.atomic.AtomicBoolean;

final class ParsedDevInf implements SyncInformationCallback {
    final AtomicBoolean done;
    final SyncInformation[] result;

    ParsedDevInf(SyncInformation[] result, AtomicBoolean done) {
        this.result = result;
        this.done = done;
    }

    @Override
    public void onSyncInformation(SyncInformation info) {
        result[0] = info;
        synchronized (result) {
            done.compareAndSet(true, false);
            result.notifyAll();
        }
    }
}
