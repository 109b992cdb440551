package com.minonia.mobilecomponents.android.dvapi.model.dv.query;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Content the server already holds and that matched an upload's challenge: its token, checksum
 * and size.
 */
@Root(name = "content", strict = false)
public class Content {

    @Element(name = "contentToken", required = false)
    private String contentToken;

    @Element(name = "checksum", required = false)
    private String checksum;

    @Element(name = "size", required = false)
    private long size;

    public String getContentToken() {
        return contentToken;
    }

    public String getChecksum() {
        return checksum;
    }

    public long getSize() {
        return size;
    }
}
