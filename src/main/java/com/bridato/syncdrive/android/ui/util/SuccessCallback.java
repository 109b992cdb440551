/*
 * A single-method callback that takes no arguments and returns nothing.
 */
package com.bridato.syncdrive.android.ui.util;

public interface SuccessCallback {
    
    void onSuccess();
}
