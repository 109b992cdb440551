/*
 * Abstraction for opening a File as a TrackedFileInputStream.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileNotFoundException;

public interface TrackedFileOpener {

    TrackedFileInputStream open(File file) throws FileNotFoundException;
}
