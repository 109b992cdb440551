/*
 * Creates TrackedObjectOutputStream instances that all register with the one tracker given at
 * construction.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.IOException;
import java.io.OutputStream;

public class TrackedObjectStreamFactory implements TrackedStreamFactory {
    private final OutputStreamTracker outputStreamTracker;

    public TrackedObjectStreamFactory(OutputStreamTracker tracker) {
        this.outputStreamTracker = tracker;
    }

    @Override
    public TrackedObjectOutputStream createTrackedStream(OutputStream outputStream) {
        try {
            return new TrackedObjectOutputStream(outputStreamTracker, outputStream);
        } catch (IOException e) {
            // The ObjectOutputStream constructor writes the stream header and can throw
            // IOException. That exception is rethrown as it is without being declared, since the
            // interface method declares no checked exceptions.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
