/*
 * Callbacks through which a running request asks whether it may start or be cancelled, and reports
 * its progress and item count.
 */
package com.bridato.syncdrive.android.model.actions;

public interface ActionListener {
    boolean canCancelRequest(ActionRequest actionRequest);

    boolean canStartRequest(ActionRequest actionRequest);

    void onCountChanged(int i);

    void onRequestProgress(ActionRequest actionRequest, int i);
}
