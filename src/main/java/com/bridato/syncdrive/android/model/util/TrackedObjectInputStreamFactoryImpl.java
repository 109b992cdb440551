/*
 * Wraps each input in a TrackedObjectInputStream registered with the one InputStreamTracker given
 * at construction. SelectionHandler reads its stored items through this interface.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.IOException;
import java.io.InputStream;

public class TrackedObjectInputStreamFactoryImpl
        implements TrackedObjectInputStreamFactory {

    private final InputStreamTracker inputStreamTracker;

    public TrackedObjectInputStreamFactoryImpl(InputStreamTracker inputStreamTracker) {
        this.inputStreamTracker = inputStreamTracker;
    }

    @Override
    public TrackedObjectInputStream openStream(InputStream in)
            throws IOException {
        // Returns a new stream on each call. The caller owns it, and closing it is what
        // unregisters it.
        return new TrackedObjectInputStream(inputStreamTracker, in);
    }
}
