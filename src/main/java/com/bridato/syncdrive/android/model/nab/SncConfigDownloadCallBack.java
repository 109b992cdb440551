package com.bridato.syncdrive.android.model.nab;

/**
 * Told when a download of the SNC configuration has finished.
 */
public interface SncConfigDownloadCallBack {

    /** exception is null when the download succeeded, else what made it fail. */
    void sncConfigDownloadSuccess(Exception exception);
}
