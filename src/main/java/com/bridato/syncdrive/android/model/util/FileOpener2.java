package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileInputStream;

/**
 * Opens attachment files for message restore and backup: tracked output streams to write them
 * and tracked input streams to read them back, by file or by path.
 */
public class FileOpener2 {

    private final TrackedFileOutputStreamFactory outputStreams;
    private final FileOpener3 inputStreams;

    public FileOpener2(TrackedFileOutputStreamFactory outputStreams, FileOpener3 inputStreams) {
        this.outputStreams = outputStreams;
        this.inputStreams = inputStreams;
    }

    public TrackedFileOutputStream openFile(File file) {
        return outputStreams.openStream(file);
    }

    public TrackedFileOutputStream openFileByPath(String path) throws FileNotFoundException {
        return outputStreams.openStream(path);
    }

    public FileInputStream openInputStream(String path) throws FileNotFoundException {
        return inputStreams.open(new File(path));
    }
}
