/*
 * FileOpener that opens plain FileInputStreams, and lets the path-based variant throw
 * FileNotFoundException without declaring it.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class FileStreamOpener implements FileOpener {

    @Override
    public FileInputStream openFile(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    @Override
    public FileInputStream openFileByName(String path) {
        try {
            return new FileInputStream(path);
        } catch (FileNotFoundException exception) {
            // Callers of openFileByName receive the FileNotFoundException undeclared. The throw
            // keyword only satisfies the compiler, since rethrow never returns.
            throw FileStreamOpener.<RuntimeException>rethrow(exception);
        }
    }

    // Rethrows the checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic casts are erased, so this cast does nothing at runtime and the original
        // exception object is thrown as is.
        throw (T) thrown;
    }
}
