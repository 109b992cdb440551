/*
 * Wraps a Bundle and an item count given at construction and hands both back unchanged; execute
 * ignores its arguments and returns true.
 */
package com.bridato.syncdrive.android.model.actions;

import android.os.Bundle;

public class BundleActionRequest implements ActionRequest {
    private final Bundle bundle;
    private final int itemCount;

    @Override
    public boolean execute(Bundle extras, ActionListener actionListener) {
        return true;
    }

    public BundleActionRequest(Bundle bundle, int itemCount) {
        this.bundle = bundle;
        this.itemCount = itemCount;
    }

    @Override
    public Bundle getBundle() {
        return this.bundle;
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }
}
