/*
 * Moves work between a background executor and the main thread. post hands jobs to the executor.
 * Each post method wraps its payload in a Message with a fixed what code and sends it to a
 * main-looper Handler. Its HandlerCallback unpacks the message and calls the target. The callback
 * field, set by setCallback, is read by HandlerCallback for status and stop messages.
 */
package app.backup.observer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import app.common.CommonHelpers;
import app.platform.tools.android.compat.LooperUtils;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SyncDispatcher {
    BackUpObserverStore callback;
    private final Handler handler;
    private final Executor executor;

    public SyncDispatcher(LooperUtils looperUtils) {
        // One core thread, up to three, idling 10 seconds. The queue is unbounded, so the pool
        // never grows past one thread and jobs run one at a time in submission order.
        executor = new ThreadPoolExecutor(1, 3, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new NamedThreadFactory());
        HandlerCallback callback = new HandlerCallback(this);
        // The looperUtils is only null-checked; it is not kept.
        Objects.requireNonNull(looperUtils);
        Looper looper = Looper.getMainLooper();
        handler = new Handler(looper, callback);
    }

    public void post(Runnable job) {
        executor.execute(job);
    }

    public BackUpObserverStore getCallback() {
        return callback;
    }

    public void postCompletion(SyncCallback completion) {
        // A null completion is dropped without sending anything.
        if (completion != null) {
            Message msg = handler.obtainMessage(4, completion);
            handler.sendMessage(msg);
        }
    }

    public void postResult(int status, int count) {
        // Message code 3, read by HandlerCallback's status switch.
        Message msg = handler.obtainMessage(3, new StatusMessage(status, count));
        handler.sendMessage(msg);
    }

    public void postSyncResult(SyncInformationCallback callback, SyncInformation result) {
        // Message code 5. HandlerCallback calls the callback without a null check, so callers must
        // pass a non-null one.
        Message msg = handler.obtainMessage(5, new ResultMessage(callback, result));
        handler.sendMessage(msg);
    }

    public void postFinish() {
        // Message code 2, carrying no obj.
        Message msg = handler.obtainMessage(2);
        handler.sendMessage(msg);
    }

    public void postContacts(ContactsListener listener, List<AccountItem> contacts) {
        // A null listener is dropped; the contacts list itself is passed unchecked.
        if (listener != null) {
            Message msg = handler.obtainMessage(7, new ContactsMessage(listener, contacts));
            handler.sendMessage(msg);
        }
    }

    public void setCallback(BackUpObserverStore host) {
        callback = host;
    }

    class ContactsMessage {
        final List<AccountItem> contacts;
        final ContactsListener listener;

        ContactsMessage(ContactsListener apply, List<AccountItem> mapped) {
            listener = apply;
            contacts = mapped;
        }
    }

    class ResultMessage {
        final SyncInformationCallback callback;
        final SyncInformation result;

        ResultMessage(SyncInformationCallback callback, SyncInformation result) {
            this.callback = callback;
            this.result = result;
        }
    }


    class StatusMessage {
        final int status;
        final int count;

        StatusMessage(int state, int done) {
            status = state;
            count = done;
        }
    }

    private static final class NamedThreadFactory implements ThreadFactory {
        private final AtomicInteger counter = new AtomicInteger(1);

        public Thread newThread(Runnable runnable) {
            // Names threads "nab-sync #1", "nab-sync #2" and so on, counting per factory.
            return new Thread(runnable, CommonHelpers.newBuilder("nab-sync #").append(this.counter.getAndIncrement()).toString());
        }
    }
}
