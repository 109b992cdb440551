/*
 * Contract for opening tracked output streams by File or by path, and plain input streams by name.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public interface FileStreamProvider {

	public TrackedFileOutputStream openFile(File file);
	/**
	 * Only the path variant declares FileNotFoundException.
	 */
	public TrackedFileOutputStream openFileByPath(String filePath) throws FileNotFoundException;
	public FileInputStream openInputStream(String file);
	
}
