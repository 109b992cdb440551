/*
 * BufferedInputStream whose source can be swapped and whose buffer state can be cleared, so one
 * instance and its byte array can serve several streams in turn.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class ReusableBufferedInputStream extends BufferedInputStream {

    public ReusableBufferedInputStream(InputStream inputStream, int bufferSize) {
        super(inputStream, bufferSize);
    }

    public void resetBuffer() {
        super.count = 0;
        super.marklimit = 0;
        super.markpos = -1;
        super.pos = 0;
    }

    public void setIn(InputStream in) {
        super.in = in;
    }
}
