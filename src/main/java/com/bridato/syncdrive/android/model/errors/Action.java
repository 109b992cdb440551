package com.bridato.syncdrive.android.model.errors;

/**
 * Implementors can perform an action.
 */
public interface Action {
    /**
     * Performs an action
     */
    void perform();
}
