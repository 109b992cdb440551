/*
 * File output stream that records itself in an OutputStreamTracker when opened and removes itself
 * when closed, so the tracker can see which streams are still open. The tracker holds each stream
 * through a WeakReference, so registration does not keep an abandoned stream alive. finalize
 * closes such a stream, which also unregisters it.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Custom TrackedFileOutputStream, which notifies the registry about close.
 */
public class TrackedFileOutputStream extends FileOutputStream {

    private final OutputStreamTracker registry;

    public TrackedFileOutputStream(OutputStreamTracker theRegistry, String fileName)
            throws FileNotFoundException {
        // If the file cannot be opened, the superclass throws first and the stream is never
        // registered.
        super(fileName);
        this.registry = theRegistry;
        registry.streams.add(new WeakReference<>(this));
    }

    public TrackedFileOutputStream(OutputStreamTracker theRegistry, File file)
            throws FileNotFoundException {
        super(file);
        this.registry = theRegistry;
        registry.streams.add(new WeakReference<>(this));
    }

    public TrackedFileOutputStream(OutputStreamTracker theRegistry, File file, boolean append)
            throws FileNotFoundException {
        super(file, append);
        this.registry = theRegistry;
        registry.streams.add(new WeakReference<>(this));
    }

    /**
     * Closes the file but leaves the stream registered, and swallows a failing close.
     */
    public void closeWithoutNotifying() {
        try {
            super.close();
        } catch (IOException e) {
            // Ignore if close fails.
        }
    }

    @Override
    public void close() throws IOException {
        // Unregistering first means the tracker forgets the stream even when the close below
        // throws.
        registry.unregister(this);
        super.close();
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
