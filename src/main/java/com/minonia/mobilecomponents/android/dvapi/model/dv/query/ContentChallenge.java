package com.minonia.mobilecomponents.android.dvapi.model.dv.query;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The server's challenge for content it may already hold: digest the bytes from offset for
 * length and answer with this token.
 */
@Root(name = "contentChallenge", strict = false)
public class ContentChallenge {

    @Element(name = "token", required = false)
    private String token;

    @Element(name = "offset", required = false)
    private Long offset;

    @Element(name = "length", required = false)
    private Long length;

    public String getToken() {
        return token;
    }

    public Long getOffset() {
        return offset;
    }

    public Long getLength() {
        return length;
    }
}
