package ly.img.android.pesdk.backend.model.state.manager;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import ly.img.android.pesdk.backend.model.ModelList;
import ly.img.android.pesdk.backend.model.ModelListener;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.WeakSet;

/**
 * Collects model lists and passes them to a {@link ModelListener}.
 * Entries are processed on {@link #flush()}, pending entries later on the main thread.
 */
public class StateCallbackQueue {
    /**
     * The state handler for references
     */
    protected StateHandler handler;
    protected ModelListener processor;
    protected HashSet<String> tags;
    private WeakSet<ModelList> entries;
    private WeakSet<ModelList> pendingEntries;

    /**
     * Create a holder for an type to an StateHandler
     *
     * @param handler   the state handler passed to each entry
     * @param tags      the tags passed to each entry
     * @param processor the listener that processes the entries
     */
    public StateCallbackQueue(StateHandler handler, HashSet<String> tags, ModelListener processor) {
        this.handler = handler;
        this.processor = processor;
        this.tags = tags;
        this.entries = new WeakSet<>();
        this.pendingEntries = new WeakSet<>();
    }

    /**
     * Add a entry to the entry list and save the current tags
     *
     * @param list The instance need to implement the {@link ModelList}
     */
    public void addEntry(ModelList list) {
        // saveState() runs before the list is stored, so the processor always sees lists that
        // already hold the handler and tags.
        list.saveState(handler, tags);
        entries.add(list);
    }

    public void addPendingEntry(ModelList list) {
        list.saveState(handler, tags);
        pendingEntries.add(list);
    }

    /**
     * Processes all entries and schedules the pending entries on the main thread.
     */
    public void flush() {
        // If the read lock cannot be taken, this flush skips the entries entirely.
        if (entries.tryLockRead()) {
            try {
                int counter = 0;
                ModelList list;
                // Iteration stops at the first null reference returned by the set.
                while ((list = entries.getReferenceFrom(counter++)) != null) {
                    processor.onAdded(list);
                }
            } finally {
                entries.unlockRead();
            }
        }
        // At most one flushTask is queued at a time. Repeated flush() calls before it runs
        // schedule it only once.
        if (scheduled.compareAndSet(false, true)) {
            ThreadUtils.runOnMainThread(flushTask);
        }
    }

    private AtomicBoolean scheduled = new AtomicBoolean(false);

    private ThreadUtils.MainThreadRunnable flushTask = new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
            // Cleared before processing, so a flush() during this run queues one more pass.
            scheduled.set(false);
            if (pendingEntries.tryLockRead()) {
                try {
                    int counter = 0;
                    ModelList list;
                    while ((list = pendingEntries.getReferenceFrom(counter++)) != null) {
                        processor.onAdded(list);
                    }
                } finally {
                    pendingEntries.unlockRead();
                }
            }
        }
    };
}
