/*
 * An image link item that keeps the ImageLinkItem type while delegating its link behaviour to an
 * inner ShareLinkItem. Both are built from the same content token, size and link builder, but only
 * the inner item gets the share's href and the photo media type. The thumbnail links,
 * original-resource links, validity, equality and hash code are all taken from that inner item.
 */
package com.bridato.syncdrive.android.model.salt.share;

import com.bridato.syncdrive.android.model.gui.description.dto.ShareLinkItem;
import com.bridato.syncdrive.android.model.salt.ImageLinkItem;
import com.minonia.salt.LinkBuilder;

/**
 * Image link of a shared resource. It stays a ImageLinkItem for the typed items, while its thumbnail
 * and original links come from a ShareLinkItem built against the share's own host.
 */
public class SharedImageLinkItem extends ImageLinkItem {

    private static final long serialVersionUID = 1L;

    private final ShareLinkItem shareLink;

    public SharedImageLinkItem(String href, String contentToken, int width, int height, LinkBuilder linkBuilder) {
        // href is not passed to the base, so the share's host reaches the links only through
        // shareLink.
        super(contentToken, width, height, linkBuilder);
        shareLink = new ShareLinkItem(href, contentToken, width, height, MediaType.PHOTO, linkBuilder);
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
        // Equality rests on shareLink alone, and it needs the other object to be a
        // SharedImageLinkItem as well; hashCode follows the same field.
        return (o instanceof SharedImageLinkItem) && shareLink.equals(((SharedImageLinkItem) o).shareLink);
    }

    @Override
    public int hashCode() {
        return shareLink.hashCode();
    }
}
