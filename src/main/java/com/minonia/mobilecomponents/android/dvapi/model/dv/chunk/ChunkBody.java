package com.minonia.mobilecomponents.android.dvapi.model.dv.chunk;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The server's answer to an uploaded chunk: the content token it stored the chunk under.
 */
@Root(name = "chunk", strict = false)
public class ChunkBody {

    @Element(name = "contentToken", required = false)
    private String contentToken;

    public String getContentToken() {
        return contentToken;
    }
}
