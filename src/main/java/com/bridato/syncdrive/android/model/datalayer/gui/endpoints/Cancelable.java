package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

/**
 * Lets long work check, between its steps, whether it was cancelled.
 */
public interface Cancelable {

    boolean isCancelled();
}
