// Stand-in for Samsung MultiScreen SDK 2.x (not on Maven Central): discovery of TVs; this build has no TV on its network, so a search finds none.
package com.samsung.multiscreen;

import android.content.Context;

public class Search {
    public interface OnServiceFoundListener { void onFound(Service service); }

    public interface OnServiceLostListener { void onLost(Service service); }

    public interface OnStartListener { void onStart(); }

    public interface OnStopListener { void onStop(); }

    private final Context context;
    private boolean searching;
    private OnServiceFoundListener onServiceFoundListener;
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
