/*
 * RandomAccessFile that records itself by weak reference in the registry's listeners collection
 * when opened, and removes that entry on close, so the registry tracks open files. finalize()
 * calls close() for files that were never closed.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;

public class TrackedRandomAccessFile extends RandomAccessFile {

    private final ListenerRegistry openedFiles;

    public TrackedRandomAccessFile(final ListenerRegistry openedFiles, File file, String s) throws FileNotFoundException {
        super(file, s);
        this.openedFiles = openedFiles;
        // The entry is added only after the superclass has opened the file, so a failed open
        // leaves no entry.
        openedFiles.listeners.add(new WeakReference(this));
    }

    @Override public void close() throws IOException {
        for (WeakReference<TrackedRandomAccessFile> element : openedFiles.listeners) {
            TrackedRandomAccessFile file;
            if (element == null) {
                continue;
            }
            file = element.get();
            //remove this file
            if(file != null && file == this) {
                openedFiles.listeners.remove(element);
                break;
            }
            // drop cleared references
            if (file == null) {
                openedFiles.listeners.remove(element);
            }
        }
        // The underlying file is closed even when no entry for it was found.
        super.close();
    }

    @Override protected void finalize() throws Throwable {
        try {
            // An IOException during finalization is ignored so that the superclass finalizer still
            // runs.
            close();
        } catch(IOException e) {
            // ignored
        }
        super.finalize();
    }
}
