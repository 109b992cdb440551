/*
 * Abstraction for wrapping a raw output stream in a TrackedObjectOutputStream.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.OutputStream;

public interface TrackedStreamFactory {
    TrackedObjectOutputStream createTrackedStream(OutputStream os);

}
