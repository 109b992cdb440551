// Stand-in for Stetho (com.facebook.stetho), the debug bridge; only the members the app calls.
package com.facebook.stetho.common;

public interface UncheckedCallable<V> {
    V call();
}
