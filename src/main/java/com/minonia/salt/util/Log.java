package com.minonia.salt.util;

import java.io.Serializable;

/**
 * Define the characteristic of a logger
 */
public interface Log extends Serializable {
    /**
     * Send a debug log message.
     * @param tag used to identify the source of a log message.
     * @param format The text to log
     * @param argObject The arguments of the formatted text
     */
    int d(String tag, String format, Object... argObject);

    /**
     * Takes the same tag, format and arguments shape as d.
     */
    int w(String tag, String format, Object... argObject);

    /**
     * The throwable comes before the format arguments.
     */
    int e(String tag, String format, Throwable tr, Object... argObject);

}
