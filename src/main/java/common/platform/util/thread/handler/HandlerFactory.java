package common.platform.util.thread.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Access point for creating thread handlers, handed to classes that post work.
 */
public class HandlerFactory {

    /** A handler on the calling thread's looper, or on the main looper when the thread has none. */
    public Handler newHandler() {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** A handler that runs its messages on the given looper. */
    public Handler newHandler(Looper looper) {
        return new Handler(looper);
    }
}
