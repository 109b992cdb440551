// Stand-in for Samsung MultiScreen SDK 2.x (not on Maven Central): discovery of TVs; a search finds the TVs switched on on this machine's network (localdevice.SmartTv).
package com.samsung.multiscreen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import localdevice.SmartTv;

public class Search {
    public interface OnServiceFoundListener { void onFound(Service service); }

    public interface OnServiceLostListener { void onLost(Service service); }

    public interface OnStartListener { void onStart(); }

    public interface OnStopListener { void onStop(); }

    private final Context context;
    private boolean searching;
    private OnServiceFoundListener onServiceFoundListener;
    /**
     * No TV is ever reported lost here, since this listener is stored but never called, while the
     * SDK calls it when a found TV drops off the network.
     */
    private OnServiceLostListener onServiceLostListener;
    private OnStartListener onStartListener;
    private OnStopListener onStopListener;

    Search(Context context) {
        this.context = context;
    }

    public boolean isSearching() { return searching; }

    public void setOnServiceFoundListener(OnServiceFoundListener listener) { onServiceFoundListener = listener; }

    public void setOnServiceLostListener(OnServiceLostListener listener) { onServiceLostListener = listener; }

    public void setOnStartListener(OnStartListener listener) { onStartListener = listener; }

    public void setOnStopListener(OnStopListener listener) { onStopListener = listener; }

    public boolean start() {
        if (searching) {
            return false;
        }
        searching = true;
        if (onStartListener != null) {
            onStartListener.onStart();
        }
        // As the SDK does, each TV that answers is reported on the main thread.
        for (SmartTv tv : SmartTv.onTheNetwork()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (searching && onServiceFoundListener != null) {
                    onServiceFoundListener.onFound(new Service(tv));
                }
            });
        }
        return true;
    }

    public boolean stop() {
        if (!searching) {
            return false;
        }
        searching = false;
        if (onStopListener != null) {
            onStopListener.onStop();
        }
        return true;
    }
}
