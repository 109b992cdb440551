/*
 * Logging contract taking a category, a message and optional parameters; d is a short alias that
 * forwards to debug unchanged.
 */
package com.minonia.android.network.common;

public interface Logger {

    int debug(final String category, final String msg, final Object... params);

    int error(final String category, final String msg, final Object... params);

    int error(final String category, final String msg, final Throwable tr, final Object... params);

    /** The short name some callers use for debug. */
    default int d(final String category, final String msg, final Object... params) {
        return debug(category, msg, params);
    }

}
