/*
 * Opens files for reading as FileInputStream, either from a File, which declares
 * FileNotFoundException, or from a path string.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public interface FileOpener {
    FileInputStream openFile(File file) throws FileNotFoundException;

    FileInputStream openFileByName(String path);
}
