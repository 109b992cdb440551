package app.net.encoding;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Url encoder
 */
public class UrlEncoder {
    /**
     * Url 인코딩
     *
     * @param target 대상 url
     * @return encoded url
     */
    public String encode(String target) throws UnsupportedEncodingException {
        // Uses form encoding, so spaces become '+' rather than %20.
        return URLEncoder.encode(target, "UTF-8");
    }
}
