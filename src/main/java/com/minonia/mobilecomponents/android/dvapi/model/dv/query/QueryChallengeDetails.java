package com.minonia.mobilecomponents.android.dvapi.model.dv.query;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The answer to a solved challenge: the matching content, when the server holds it.
 */
@Root(name = "queryChallengeDetails", strict = false)
public class QueryChallengeDetails {

    @Element(name = "content", required = false)
    private Content content;

    public Content getContent() {
        return content;
    }
}
