package com.elsadex.libs.spa.models;

/** Where one image stands in its upload. */
public enum FFImageUploadStatus {
    NOT_STARTED,
    IN_PROGRESS,
    FINISHED,
    FAILED,
    SKIPPED
}
