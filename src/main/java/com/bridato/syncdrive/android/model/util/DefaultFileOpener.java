/*
 * Opens files as TrackedFileInputStream instances that are all tied to the one InputStreamTracker
 * given to the constructor.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileNotFoundException;

public class DefaultFileOpener implements TrackedFileOpener {

    private final InputStreamTracker inputStreamTracker;

    public DefaultFileOpener(InputStreamTracker inputStreamTracker) {
        this.inputStreamTracker = inputStreamTracker;
    }

    @Override
    public TrackedFileInputStream open(File file) throws FileNotFoundException {
        return new TrackedFileInputStream(inputStreamTracker, file);
    }

}
