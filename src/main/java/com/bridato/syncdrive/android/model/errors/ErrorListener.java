package com.bridato.syncdrive.android.model.errors;

/**
 * Callback that receives error strings.
 */

public interface ErrorListener {
    /**
     * called when error has been received
     * 
     * @param error the error
     */
    void onError(String error);
}
