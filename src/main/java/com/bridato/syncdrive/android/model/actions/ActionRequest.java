package com.bridato.syncdrive.android.model.actions;

import android.os.Bundle;

/**
 * DownloadAction passes itself as the listener and returns execute's result to its caller.
 */
public interface ActionRequest {
    /**
     * execute and execute2 are one call under two names, both used by callers and implementers;
     * each implementer overrides one of them and the other forwards to it.
     */
    default boolean execute(Bundle bundle, ActionListener actionListener) {
        return execute2(bundle, actionListener);
    }

    default boolean execute2(Bundle bundle, ActionListener actionListener) {
        return execute(bundle, actionListener);
    }

    Bundle getBundle();

    int getItemCount();
}
