// Stand-in for the photo editor SDK's delayed content callback: absent from the tree.
package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds a value and tells its listener about it on the main thread once a scheduled delay has
 * passed; scheduling again restarts the delay, so only the last request fires.
 */
public class ParsedContent<T> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final T value;
    private ContentListener<T> listener;
    private final Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            ContentListener<T> l = listener;
            if (l != null) {
                l.onChanged(value);
            }
        }
    };

    public ParsedContent(T value) {
        this.value = value;
    }

    public void setListener(ContentListener<T> listener) {
        this.listener = listener;
    }

    /** Calls the listener after delayMillis, cancelling a call still waiting. */
    public void scheduleHide(int delayMillis) {
        handler.removeCallbacks(notifyRunnable);
        handler.postDelayed(notifyRunnable, delayMillis);
    }

    public interface ContentListener<T> {
        void onChanged(T lastValue);
    }
}
