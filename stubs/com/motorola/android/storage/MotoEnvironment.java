// Stand-in for the Motorola storage API (com.motorola.android.storage.MotoEnvironment): the alternate (SD card) storage that Motorola handsets name in EXTERNAL_ALT_STORAGE.
package com.motorola.android.storage;

import android.os.Environment;

import java.io.File;

public class MotoEnvironment {

    /** The SD card of a Motorola handset, or null on any other device. */
    public File getExternalAltStorageDirectory() {
        String path = System.getenv("EXTERNAL_ALT_STORAGE");
        return path == null || path.isEmpty() ? null : new File(path);
    }

    public String getExternalAltStorageState() {
        File directory = getExternalAltStorageDirectory();
        return directory != null && directory.canRead() ? Environment.MEDIA_MOUNTED : Environment.MEDIA_REMOVED;
    }
}
