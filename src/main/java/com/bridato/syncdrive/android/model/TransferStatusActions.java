package com.bridato.syncdrive.android.model;

import android.content.Context;

/**
 * The intent actions that open the transfer status screen, as the transfer notifications build
 * them: the package name followed by ".UPLOAD_STATUS" for uploads, ".DOWNLOAD_STATUS" for
 * downloads and ".RESTORE_CANCELLATION" for a media restore.
 */
public class TransferStatusActions implements ApiEndpointProvider {

    private final Context context;

    public TransferStatusActions(Context context) {
        this.context = context;
    }

    @Override
    public String getPrimaryUrl() {
        return context.getPackageName() + ".UPLOAD_STATUS";
    }

    @Override
    public String getFallbackUrl() {
        return context.getPackageName() + ".DOWNLOAD_STATUS";
    }

    @Override
    public String getAuthUrl() {
        return context.getPackageName() + ".RESTORE_CANCELLATION";
    }
}
