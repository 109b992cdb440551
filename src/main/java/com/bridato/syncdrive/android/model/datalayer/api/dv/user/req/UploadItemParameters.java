/*
 * Base upload settings shared by FileChannelRequestParameters and MultipartFileParameters: the
 * item's name, the parent it goes under and the content URI, all null until set.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import android.net.Uri;

public class UploadItemParameters {

    private String name;
    private String parentId;
    private Uri contentUri;

    public UploadItemParameters() {
        // Default constructor
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public Uri getContentUri() {
        return contentUri;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setContentUri(Uri contentUri) {
        this.contentUri = contentUri;
    }
}
