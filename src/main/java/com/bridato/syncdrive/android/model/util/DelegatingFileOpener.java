/*
 * Implements FileStreamProvider by passing each call to one of two collaborators. Output-stream
 * requests go to a TrackedFileOutputStreamFactory and input-stream requests go to a FileOpener. It
 * keeps no state beyond those two and adds no checks of its own.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class DelegatingFileOpener implements FileStreamProvider {

    /**
     * Despite the field name, this one produces the tracked output streams.
     */
    private final TrackedFileOutputStreamFactory fileOpener;
    private final FileOpener streamOpener;

    public DelegatingFileOpener(TrackedFileOutputStreamFactory fileOpener, FileOpener streamOpener){
        this.fileOpener = fileOpener;
        this.streamOpener = streamOpener;
    }

    @Override
    public TrackedFileOutputStream openFile(File file){
        return fileOpener.openStream(file);
    }

    @Override
    public TrackedFileOutputStream openFileByPath(String filePath) throws FileNotFoundException{
        // A FileNotFoundException from the path-based factory call propagates to the caller; the
        // File overload declares none.
        return fileOpener.openStream(filePath);
    }

    @Override
    public FileInputStream openInputStream(String file){
        // Input streams come from the FileOpener by file name and are returned as it gives them.
        return streamOpener.openFileByName(file);
    }

}
