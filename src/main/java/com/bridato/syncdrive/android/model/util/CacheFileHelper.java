package com.bridato.syncdrive.android.model.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Knows, by weak reference, the trackers that hold the cache's open file streams, so a release of
 * the cache can close whatever is still open.
 */
public final class CacheFileHelper {

    private static final List<WeakReference<Object>> trackers = new ArrayList<>();

    private CacheFileHelper() {
    }

    /** Called by InputStreamTracker and OutputStreamTracker when they are created. */
    static synchronized void track(Object tracker) {
        trackers.add(new WeakReference<>(tracker));
    }

    /** Closes the streams still open in every live tracker; collected trackers are dropped. */
    public static synchronized void closeOpenCacheFilesIfAny() {
        for (Iterator<WeakReference<Object>> it = trackers.iterator(); it.hasNext(); ) {
            Object tracker = it.next().get();
            if (tracker instanceof InputStreamTracker) {
                ((InputStreamTracker) tracker).closeAll();
            } else if (tracker instanceof OutputStreamTracker) {
                ((OutputStreamTracker) tracker).closeAll();
            } else {
                it.remove();
            }
        }
    }
}
