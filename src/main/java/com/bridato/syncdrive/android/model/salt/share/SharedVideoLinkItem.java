/*
 * A video link item that stays a VideoLinkItem for typed callers while a ShareLinkItem answers for
 * it. The constructor builds the base and the inner item from the same token, size and link
 * builder. It gives the share's href and the video media type to the inner item only. Every
 * overridden method, equality and hashing included, forwards to that inner item.
 */
package com.bridato.syncdrive.android.model.salt.share;

import com.bridato.syncdrive.android.model.gui.description.dto.ShareLinkItem;
import com.bridato.syncdrive.android.model.salt.VideoLinkItem;
import com.minonia.salt.LinkBuilder;

/**
 * Video link of a shared resource. It stays a VideoLinkItem for the typed items, while its thumbnail
 * and original links come from a ShareLinkItem built against the share's own host.
 */
public class SharedVideoLinkItem extends VideoLinkItem {

    private static final long serialVersionUID = 1L;

    private final ShareLinkItem shareLink;

    public SharedVideoLinkItem(String href, String contentToken, int width, int height, LinkBuilder linkBuilder) {
        // The base is constructed without href; the share's host enters only through the
        // ShareLinkItem below.
        super(contentToken, width, height, linkBuilder);
        shareLink = new ShareLinkItem(href, contentToken, width, height, MediaType.VIDEO, linkBuilder);
    }

    @Override
    public String getThumbnailLink() {
        return shareLink.getThumbnailLink();
    }

    @Override
    public String getThumbnailLink(int thumbWidth, int thumbHeight) {
        return shareLink.getThumbnailLink(thumbWidth, thumbHeight);
    }

    @Override
    public String getOriginalResourceLink(String accessToken) {
        return shareLink.getOriginalResourceLink(accessToken);
    }

    @Override
    public String getOriginalResourceLink(String accessToken, String featureCode) {
        return shareLink.getOriginalResourceLink(accessToken, featureCode);
    }

    @Override
    public boolean isValid() {
        return shareLink.isValid();
    }

    @Override
    public boolean equals(Object o) {
        // Two items are equal when their share links are equal, whatever the base fields hold;
        // hashCode uses the same field to stay consistent.
        return (o instanceof SharedVideoLinkItem) && shareLink.equals(((SharedVideoLinkItem) o).shareLink);
    }

    @Override
    public int hashCode() {
        return shareLink.hashCode();
    }
}
