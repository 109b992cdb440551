/*
 * Assembles media URLs of the form base/endpoint/contentToken[/format][?k=v&...] from a
 * MediaRequest and a ConfigModule. The factory methods pair a request with one of the wrapper's
 * modules, or with a new AlternateConfigModule, inside a UrlBuilder whose build() calls back into
 * buildUrl. buildUrl logs through the injected Log and returns null whenever the request, module,
 * base URL, endpoint or content token is missing.
 */
package com.minonia.salt;

import com.minonia.salt.configuration.modules.AlternateConfigModule;
import com.minonia.salt.configuration.modules.ConfigModule;
import com.minonia.salt.configuration.modules.SaltConfigurationModuleWrapper;
import com.minonia.salt.format.MediaFormat;
import com.minonia.salt.util.Log;
import com.minonia.salt.util.QueryParameters;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class LinkBuilder implements Serializable {

    private static final long serialVersionUID = 1L;

    private final SaltConfigurationModuleWrapper saltConfigurationModuleWrapper;

    private final Log log;

    public LinkBuilder(Log log, SaltConfigurationModuleWrapper saltConfigurationModuleWrapper) {
        this.log = log;
        this.saltConfigurationModuleWrapper = saltConfigurationModuleWrapper;
    }

    /**
     * Appends '/' only if the text doesn't already end in one, so 'h/' followed by 'thumbnail'
     * gives 'h/thumbnail', not 'h//thumbnail'; charAt needs a non-empty builder, which buildUrl
     * guarantees by rejecting an empty base URL first.
     */
    private void ensureTrailingSlash(StringBuilder url) {
        final boolean endsWithSlash = url.charAt(url.length() - 1) == '/';
        if (!endsWithSlash) {
            url.append("/");
        }

    }

    /**
     * A whitespace-only string counts as non-empty.
     */
    public static boolean isStringEmpty(String s){
        return s == null || s.isEmpty();
    }

    /**
     * Takes the host from the wrapper's basic config and uses the ALTERNATE endpoint, so the given
     * format's name becomes the path segment after the content token.
     */
    public UrlBuilder buildAlternateUrl(MediaRequest link, MediaFormat format) {
        return new UrlBuilder(this, link,
                              new AlternateConfigModule(this.saltConfigurationModuleWrapper.getBasicConfigModule(), format));
    }

    public UrlBuilder buildAudioUrl(MediaRequest link) {
        return new UrlBuilder(this, link, this.saltConfigurationModuleWrapper.getMusicConfigurationModule());
    }

    public UrlBuilder buildPreviewUrl(MediaRequest link) {
        return new UrlBuilder(this, link, this.saltConfigurationModuleWrapper.getPreviewConfigurationModule());
    }

    public UrlBuilder buildThumbnailUrl(MediaRequest link) {
        return new UrlBuilder(this, link, this.saltConfigurationModuleWrapper.getThumbnailConfigurationModule());
    }

    /**
     * For base 'h', endpoint THUMBNAIL, token 't', no format, parameters {w=10} and no access
     * token, the result is 'h/thumbnail/t?w=10'.
     */
    public String buildUrl(MediaRequest link, ConfigModule configurationModule) {
        if (link == null || configurationModule == null) {
            log.d(LinkBuilder.class.getName(), "The link of the configuration can't be null: \nLink:%s \nConfiguration Module%s", link, configurationModule);
            return null;
        }
        // A missing format is allowed; only the base URL, endpoint and content token are required,
        // and a failed check returns null after a debug log.
        if (isStringEmpty(configurationModule.getBaseUrl()) ||
            configurationModule.getEndpoint() == null ||
            isStringEmpty(link.getContentToken())) {
            log.d(LinkBuilder.class.getName(), "One of the next parameters has not been initialized correctly \n" +
                                                                "AbsMediaUrl=%s, \n" +
                                                                "ApiEndpoint=%s, \n" +
                                                                "ContentToken=%s, ", configurationModule.getBaseUrl(), configurationModule.getEndpoint(),
                      link.getContentToken());
            return null;
        }

        StringBuilder url = new StringBuilder(configurationModule.getBaseUrl());
        ensureTrailingSlash(url);

        url.append(configurationModule.getEndpoint().getName());
        ensureTrailingSlash(url);

        url.append(link.getContentToken());

        final MediaFormat format = configurationModule.getFormat();
        if (format != null && !isStringEmpty(format.getName())) {
            ensureTrailingSlash(url);
            url.append(format.getName());
        }

        // The request's own map is never changed: when the access token has to be added, it goes
        // into a LinkedHashMap copy after the existing entries, and an access-token key already
        // present keeps its value.
        Map<String, String> queryParameters = link.getParameters();

        if(!isStringEmpty(link.getAccessToken())){
            if(queryParameters == null){
                queryParameters = new LinkedHashMap<String, String>();
                queryParameters.put(QueryParameters.ACCESS_TOKEN.getName(), link.getAccessToken());
            }else if(! queryParameters.containsKey(QueryParameters.ACCESS_TOKEN.getName())){
                final Map<String, String> tempQueryParameters = new LinkedHashMap<String, String>(queryParameters);
                tempQueryParameters.put(QueryParameters.ACCESS_TOKEN.getName(), link.getAccessToken());

                queryParameters = tempQueryParameters;
            }

        }

        // Each pair is written followed by '&' in the map's iteration order and the last '&' is
        // then removed, so {a=1, b=2} yields '?a=1&b=2'; an empty or null map adds no '?'.
        if (queryParameters!=null && !queryParameters.isEmpty()) {
            Set<String> keys = queryParameters.keySet();
            url.append("?");
            for (String key : keys) {
                url.append(key);
                url.append("=");
                url.append(queryParameters.get(key));
                url.append("&");
            }
            url.deleteCharAt(url.length() - 1);
        }
        return url.toString();
    }

    public UrlBuilder buildVideoMpeg4Url(MediaRequest link) {
        return new UrlBuilder(this, link, this.saltConfigurationModuleWrapper.getVideoMpeg4ConfigurationModule());
    }

}
