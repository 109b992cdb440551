package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;

/**
 * The files (branches) to delete, and whether they are purged rather than moved to the trash.
 */
public class DeleteQueryParameters extends QueryParameters {

    private static final long serialVersionUID = 1L;

    private boolean mPurge;

    public boolean isPurge() {
        return mPurge;
    }

    public void setPurge(boolean purge) {
        mPurge = purge;
    }
}
