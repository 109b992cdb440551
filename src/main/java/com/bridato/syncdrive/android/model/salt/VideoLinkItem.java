/*
 * Produces two kinds of URL for a video from the shared LinkBuilder. The original-resource link is
 * an MPEG-4 URL carrying the access token, and optionally a feature code. The cast link is a
 * preview URL sized by the caller.
 */
package com.bridato.syncdrive.android.model.salt;

import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.UrlBuilder;

public class VideoLinkItem extends LinkItem {
    public VideoLinkItem(String fileName, int width, int height, LinkBuilder linkBuilder) {
        super(fileName, width, height, MediaType.VIDEO, linkBuilder);
    }

    /**
     * The cast link starts from the preview URL, then sets the requested size, turns on
     * ignore-pivot and adds the access token. Its dimensions therefore come from the arguments,
     * not from the width and height the item was built with.
     */
    public String getCastLink(int width, int height, String accessToken) {
        UrlBuilder builder = linkBuilder.buildPreviewUrl(this);
        builder.withSize(width, height);
        builder.withIgnorePivot(true);
        builder.withAccessToken(accessToken);
        return builder.build();
    }

    @Override public String getOriginalResourceLink(String accessToken) {
        UrlBuilder builder = linkBuilder.buildVideoMpeg4Url(this);
        builder.withAccessToken(accessToken);
        return builder.build();
    }

    @Override public String getOriginalResourceLink(String accessToken, String featureCode) {
        UrlBuilder builder = linkBuilder.buildVideoMpeg4Url(this);
        builder.withAccessToken(accessToken);
        builder.withFeatureCode(featureCode);
        return builder.build();
    }

}
