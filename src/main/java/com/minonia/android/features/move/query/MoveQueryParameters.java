package com.minonia.android.features.move.query;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;

/**
 * The files (branches) to move, and how the server treats them. A safe move skips files that are
 * already gone instead of failing; asyncSupported stays false, since the move reply is read as done
 * on 200.
 */
public class MoveQueryParameters extends QueryParameters {

    private static final long serialVersionUID = 1L;

    private boolean safe = true;

    private boolean asyncSupported;

    public boolean isSafe() {
        return safe;
    }

    public void setSafe(boolean safe) {
        this.safe = safe;
    }

    public boolean isAsyncSupported() {
        return asyncSupported;
    }

    public void setAsyncSupported(boolean asyncSupported) {
        this.asyncSupported = asyncSupported;
    }
}
