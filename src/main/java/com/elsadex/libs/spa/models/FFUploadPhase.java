package com.elsadex.libs.spa.models;

/** Where the upload of the whole selection stands. */
public enum FFUploadPhase {
    NOT_STARTED,
    IN_PROGRESS,
    READY_FOR_NEXT_BATCH,
    COMPLETE
}
