/*
 * Creates a TrackedRandomAccessFile from a file and an access mode string.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileNotFoundException;

public interface FileFactory {

    TrackedRandomAccessFile createFile(File downloadDir, String s) throws FileNotFoundException;

}
