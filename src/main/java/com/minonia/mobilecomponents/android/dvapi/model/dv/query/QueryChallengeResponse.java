package com.minonia.mobilecomponents.android.dvapi.model.dv.query;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The answer to asking whether content with a checksum exists: the content when the server can
 * tell at once, otherwise a challenge when it may.
 */
@Root(name = "queryChallengeResponse", strict = false)
public class QueryChallengeResponse extends QueryChallengeDetails {

    @Element(name = "contentChallenge", required = false)
    private ContentChallenge contentChallenge;

    public ContentChallenge getContentChallenge() {
        return contentChallenge;
    }
}
