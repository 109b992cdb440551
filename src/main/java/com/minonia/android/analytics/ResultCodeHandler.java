/*
 * Declares a single callback that receives an integer result code.
 */
package com.minonia.android.analytics;

public interface ResultCodeHandler {
    void handleResultCode(int resultCode);
}
