/*
 * Three-second countdown with one-second ticks that tells FastScroller to hide its scrubber when
 * the countdown ends.
 */
package app.fastscroll;

import android.os.CountDownTimer;

import com.minonia.android.logging.Logger;

public class ScrollHideTimer extends CountDownTimer {

    Logger logger;
    private static final String TAG = ScrollHideTimer.class.getName();
    /**
     * FastScroller sets and clears this flag around start and cancel; onFinish clears it as well,
     * so a later startHideTimer can run.
     */
    private boolean active;
    FastScrollCallback callback;

    public ScrollHideTimer(Logger logger, FastScrollCallback arg) {
        super(3000L, 1000L);
        this.logger = logger;
        callback = arg;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(final boolean arg) {
        active = arg;
    }

    @Override
    public void onTick(long milliseconds) {
        // Nothing to do on each tick.
    }

    @Override
    public void onFinish() {
        active = false;
        logger.d(TAG, "onFinish .called ");
        if (callback != null) {
            ((FastScroller) (callback)).onScrollFinished();
        }
    }
}
