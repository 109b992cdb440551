// Stand-in for Stetho (com.facebook.stetho), the debug bridge; only the members the app calls.
package com.facebook.stetho.inspector.elements;

import com.facebook.stetho.common.UncheckedCallable;

public interface DocumentProviderFactory {
    DocumentProvider create();

    boolean checkThreadAccess();

    void verifyThreadAccess();

    <V> V postAndWait(UncheckedCallable<V> callable);

    void postAndWait(Runnable runnable);

    void postDelayed(Runnable runnable, long delayMillis);

    void removeCallbacks(Runnable runnable);
}
