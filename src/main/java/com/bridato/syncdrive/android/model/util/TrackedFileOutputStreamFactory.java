/*
 * Opens tracked file output streams by file name or by File, with or without append.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileNotFoundException;

public interface TrackedFileOutputStreamFactory {

    TrackedFileOutputStream openStream(String fileName)
            throws FileNotFoundException;

    /**
     * Declares no checked exception; create offers the same call with FileNotFoundException
     * declared.
     */
    TrackedFileOutputStream openStream(File file);

    TrackedFileOutputStream openStream(File file, boolean append)
            throws FileNotFoundException;

    default TrackedFileOutputStream create(File file) throws FileNotFoundException {
        return openStream(file);
    }
}
