/*
 * Stream helpers: copyStream copies to end of stream in 4 KiB chunks and reports the byte count,
 * rethrowing IOException unchecked. closeQuietly closes a possibly null resource and ignores
 * IOException.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class IoUtils {

    static {
        Charset.forName("UTF-8");
    }

    public static int copyStream(InputStream from, OutputStream to) {
        try {
            byte[] buffer = new byte[4 * 1024];
            int read;
            // Counted as a long so that copies over Integer.MAX_VALUE bytes can be detected
            // instead of wrapping.
            long result = 0;
            // Only -1 ends the loop; a read returning 0 simply writes nothing and reads again.
            while (-1 != (read = from.read(buffer))) {
                to.write(buffer, 0, read);
                result += read;
            }

            // The number of bytes copied, or -1 if > Integer.MAX_VALUE.
            if (Integer.MAX_VALUE < result) {
                result = -1;
            }

            return (int) result;
        } catch (IOException e) {
            // T is inferred as RuntimeException, so callers need not declare IOException;
            // sneakyThrow throws, so this outer throw never runs.
            throw IoUtils.<RuntimeException>sneakyThrow(e);
        }
    }

	/**
	 * Only IOException is swallowed; a RuntimeException from close still propagates.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (null != closeable) {
	        try {
	            closeable.close();
	        } catch (IOException ignored) {
	        }
	    }
	}

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
