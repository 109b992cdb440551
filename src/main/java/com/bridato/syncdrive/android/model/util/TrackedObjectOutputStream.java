/*
 * ObjectOutputStream that registers itself with an OutputStreamTracker when created and
 * unregisters when closed. The tracker holds it only through a weak reference, and finalize calls
 * close, so an instance dropped without close is still closed when it is finalized.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public class TrackedObjectOutputStream extends ObjectOutputStream {

    private final OutputStreamTracker outputStreamTracker;

    public TrackedObjectOutputStream(OutputStreamTracker tracker, OutputStream outputStream) throws IOException {
        super(outputStream);
        this.outputStreamTracker = tracker;
        tracker.streams.add(new WeakReference<>(this));
    }

    /**
     * Closes and swallows any IOException; unlike close, it leaves the tracker registration in
     * place.
     */
    public void closeQuietly() {
        try {
            super.close();
        } catch (IOException e) {
        }
    }

    @Override
    public void close() {
        try {
            super.close();
            // Unregistering happens only after the underlying close succeeds. An IOException skips
            // it and is rethrown unchecked.
            outputStreamTracker.unregister(this);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            close();
        } catch (Exception e) {
            // close() rethrows an IOException unchecked; only that one is ignored here
            if (!(e instanceof IOException)) {
                throw e;
            }
        }
        super.finalize();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
