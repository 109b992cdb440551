/*
 * Completion hook that SyncDispatcher.postCompletion runs on the main thread.
 */
package app.backup.observer;

public interface SyncCallback {
    void onComplete();
}
