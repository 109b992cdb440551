/*
 * FileFactory that opens each file as a TrackedRandomAccessFile recorded in the ListenerRegistry
 * given at construction.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileNotFoundException;

public class TrackedFileFactory implements FileFactory {
    private final ListenerRegistry openedFiles;

    public TrackedFileFactory(final ListenerRegistry listenerRegistry) {
        this.openedFiles = listenerRegistry;
    }

    @Override
    public TrackedRandomAccessFile createFile(File downloadDir, String s) throws FileNotFoundException {
        return new TrackedRandomAccessFile(openedFiles, downloadDir, s);
    }
}
