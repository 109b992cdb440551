/*
 * Callback given to the share API by ShareOptionsHelper.createShare; it logs the outcome and
 * routes it back into the helper. It reads the helper's activity, copyLink and queryDto when the
 * result arrives, not when the request was made.
 */
package com.minonia.android.share.options;

import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.android.callback.Callback;
import com.minonia.android.cloudshare.retrofit.model.Share;

class ShareCreationCallback implements Callback<Share> {
    final ShareOptionsHelper helper;

    ShareCreationCallback(ShareOptionsHelper helper) {
        super();
        this.helper = helper;
    }

    @Override
    public void onSuccess(Share share) {
        helper.logger.debug("ShareOptionsHelper", "share created succesfully : %s", share.toString());
        helper.onShareCreated(helper.activity, helper.copyLink, helper.queryDto, share);
    }

    @Override
    public void onError(Throwable e) {
        helper.logger.error("ShareOptionsHelper", "share creation failed : %s", e.getMessage());
        // Every failure, whatever its cause, reaches the helper as a ModelException with code
        // err_io.
        helper.onShareCreationFailed(helper.activity, new ModelException("err_io"));
    }
}
