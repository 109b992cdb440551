/*
 * Mutable holder for the settings of a request on one item (id, content type, timestamp, URI and
 * extra headers), each set and read through plain accessors with no checks.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import android.net.Uri;

import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;

import java.util.Date;
import java.util.Map;

public class ItemRequestParameters {
    private ContentType contentType;
    /**
     * The Date is kept by reference, as setTimestamp assigns it directly.
     */
    private Date timestamp;
    private String itemId;
    /**
     * setHeaders stores the given map itself, so later changes to the caller's map show through
     * here. The field is null until set.
     */
    private Map<String, String> headers;
    private Uri uri;

    public ItemRequestParameters() {
        // Default constructor
    }

    public ContentType getContentType() {
        return contentType;
    }

    public String getItemId() {
        return itemId;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Uri getUri() {
        return uri;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

}
