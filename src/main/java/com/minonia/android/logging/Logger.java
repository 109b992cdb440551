/*
 * Declares level-based logging under the short names d, e, i, v and w, plus a JSON call, logcat
 * and log-source switches, and a method that takes and returns a String. Each level call takes a
 * tag, a format and varargs. The e and w calls also accept a Throwable, and one w form takes only
 * a tag and a Throwable. The default long-named methods forward unchanged, so an implementation
 * supplies only the short forms. Callers here often pass an Object[] as args, which Java treats as
 * the whole varargs array.
 */
package com.minonia.android.logging;

public interface Logger {
    String checkToMaskTokenInLogs(String ip_address);

    int d(String tag, String format, Object... args);

    int e(String tag, String format, Object... args);

    int e(String tag, String format, Throwable throwable, Object... args);

    boolean getLogToLogCat();

    int i(String tag, String format, Object... args);

    int json(String tag, String info);

    void setIncludeLogSource(boolean groupFilesBySource);

    void setLogToLogCat(boolean storeLastEncounteredUID);

    int v(String tag, String format, Object... args);

    int w(String tag, String format, Object... args);

    int w(String tag, String format, Throwable throwable, Object... args);

    int w(String tag, Throwable throwable);

    /** The long names that most callers use, joined to the levels above. */
    default int debug(String tag, String format, Object... args) { return d(tag, format, args); }

    default int error(String tag, String format, Object... args) { return e(tag, format, args); }

    default int error(String tag, String format, Throwable throwable, Object... args) { return e(tag, format, throwable, args); }

    default int info(String tag, String format, Object... args) { return i(tag, format, args); }

    default int verbose(String tag, String format, Object... args) { return v(tag, format, args); }

    default int warn(String tag, String format, Object... args) { return w(tag, format, args); }

    default int warn(String tag, String format, Throwable throwable, Object... args) { return w(tag, format, throwable, args); }

    default int warn(String tag, Throwable throwable) { return w(tag, throwable); }
}
