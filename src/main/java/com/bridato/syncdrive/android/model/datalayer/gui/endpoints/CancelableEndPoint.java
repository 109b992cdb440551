/*
 * Single query for whether an endpoint's work has been cancelled.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

public interface CancelableEndPoint {
    public boolean isCancelled();
}
