package com.minonia.android.printservice.api.core.callback;

/** Receives a cart's item count; -1 means the count could not be had. */
public interface CartCountCallback {
    void onCartCount(int size);
}
