package com.minonia.android.settings.provider.dataclasses;

/**
 * Listener notified by the Dataclasses content provider when the stats should be refreshed.
 *
 */
public interface DataRefreshListener {
    /**
     * The method should recalculate stats on the given dataclass, which may be null.
     */
    void onRefresh(String dataclassName);
}
