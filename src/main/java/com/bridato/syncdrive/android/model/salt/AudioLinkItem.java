/*
 * Builds audio URLs for one file through the shared LinkBuilder, and registers the item with the
 * AUDIO media type. Both link overloads start from the builder's audio URL and add the access
 * token. The second overload also adds a feature code before building.
 */
package com.bridato.syncdrive.android.model.salt;

import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.UrlBuilder;

public class AudioLinkItem extends LinkItem {
    private static final long serialVersionUID = 1L;

    public AudioLinkItem(String fileName, int width, int height, LinkBuilder linkBuilder) {
        super(fileName, width, height, MediaType.AUDIO, linkBuilder);
    }

    @Override public String getOriginalResourceLink(String accessToken) {
        UrlBuilder builder = linkBuilder.buildAudioUrl(this);
        builder.withAccessToken(accessToken);
        return builder.build();
    }

    @Override public String getOriginalResourceLink(String accessToken, String featureCode) {
        UrlBuilder builder = linkBuilder.buildAudioUrl(this);
        builder.withAccessToken(accessToken);
        builder.withFeatureCode(featureCode);
        return builder.build();
    }
}
