package ly.img.android.pesdk.utils

import android.util.Log

/**
 * Helpers for log lines: where a call came from and on which thread.
 */
object DebugUtils {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    /** The method that called the caller of this method, as "Class.method(File:line)". */
    @JvmStatic
    fun getCallerInfo(): String {
        val trace = Thread.currentThread().stackTrace
        // [0] getStackTrace, [1] this method, [2] the caller, [3] the caller's caller.
        return if (trace.size > 3) trace[3].toString() else "unknown"
    }

    @JvmStatic
    fun getStackTrace(): String = Log.getStackTraceString(Throwable())

    @JvmStatic
    fun getDebugInfo(): String = "thread: " + Thread.currentThread().name + "\n" + getStackTrace()
}
