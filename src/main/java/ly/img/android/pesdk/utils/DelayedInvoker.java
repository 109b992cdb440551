package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;

/**
 * Runs its update action for each posted target on the main thread after a delay. A target posted
 * again while it still waits is updated only once.
 */
public class DelayedInvoker<T> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedHashSet<T> waiting = new LinkedHashSet<>();
    private UpdateAction<T> updateAction;

    public void setUpdateAction(UpdateAction<T> updateAction) {
        this.updateAction = updateAction;
    }

    /** Updates the target after delayMillis, unless it is already waiting. */
    public void postDelayed(int delayMillis, final T target) {
        synchronized (waiting) {
            if (!waiting.add(target)) {
                return;
            }
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (waiting) {
                    waiting.remove(target);
                }
                UpdateAction<T> action = updateAction;
                if (action != null) {
                    action.update(target);
                }
            }
        }, delayMillis);
    }

    public interface UpdateAction<T> {
        void update(T target);
    }
}
