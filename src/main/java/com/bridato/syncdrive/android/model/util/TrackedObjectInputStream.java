/*
 * Object input stream that records itself in an InputStreamTracker once it is constructed and
 * removes itself on close. finalize closes a stream that was dropped without being closed.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.lang.ref.WeakReference;

public class TrackedObjectInputStream extends ObjectInputStream {

    private final InputStreamTracker registry;

    public TrackedObjectInputStream(InputStreamTracker theRegistry,
                                    InputStream in) throws IOException {
        // The superclass reads the stream header here, so a bad header throws IOException before
        // the stream is registered.
        super(in);
        this.registry = theRegistry;
        registry.streams.add(new WeakReference<>(this));
    }

    public void closeWithoutNotifying() {
        try {
            super.close();
        } catch (IOException e) {
            // Ignore if close fails.
        }
    }

    @Override
    public void close() throws IOException {
        // Here the close runs first, so if it throws, the stream stays registered.
        super.close();
        registry.unregister(this);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            close();
        } catch (IOException e) {
            // ignore
        }
        super.finalize();
    }
}
