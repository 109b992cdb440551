/*
 * Opens a tracked object stream over any input stream; header failures surface as IOException.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.IOException;
import java.io.InputStream;

public interface TrackedObjectInputStreamFactory {

    TrackedObjectInputStream openStream(InputStream in) throws IOException;
}
