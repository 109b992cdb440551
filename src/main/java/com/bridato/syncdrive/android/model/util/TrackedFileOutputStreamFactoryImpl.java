/*
 * Opens every stream against the one OutputStreamTracker given at construction, so all the streams
 * it makes register with the same tracker.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileNotFoundException;

public class TrackedFileOutputStreamFactoryImpl
        implements TrackedFileOutputStreamFactory {

    private final OutputStreamTracker outputStreamTracker;

    public TrackedFileOutputStreamFactoryImpl(OutputStreamTracker outputStreamTracker) {
        this.outputStreamTracker = outputStreamTracker;
    }

    @Override
    public TrackedFileOutputStream openStream(String fileName) throws FileNotFoundException {
        return new TrackedFileOutputStream(outputStreamTracker, fileName);
    }

    /**
     * The constructor's FileNotFoundException is rethrown unchanged through sneakyThrow. A caller
     * of this overload can catch it only as Exception or Throwable, or can call create instead.
     */
    @Override
    public TrackedFileOutputStream openStream(File file) {
        try {
            return new TrackedFileOutputStream(outputStreamTracker, file);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public TrackedFileOutputStream openStream(File file, boolean append) throws FileNotFoundException {
        return new TrackedFileOutputStream(outputStreamTracker, file, append);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast lets a checked exception
        // past the compiler. The method never returns, and its return type only lets the caller
        // write throw.
        throw (T) thrown;
    }
}
