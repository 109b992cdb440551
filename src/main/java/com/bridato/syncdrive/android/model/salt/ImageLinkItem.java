/*
 * A photo item whose original-resource links are the builder's thumbnail URL. Both overloads
 * return the same string, because neither the access token nor the feature code is handed to the
 * builder.
 */
package com.bridato.syncdrive.android.model.salt;

import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.minonia.salt.LinkBuilder;

public class ImageLinkItem extends LinkItem {
    public ImageLinkItem(String fileName, int width, int height, LinkBuilder linkBuilder) {
        super(fileName, width, height, MediaType.PHOTO, linkBuilder);
    }

    @Override public String getOriginalResourceLink(String accessToken) {
        return linkBuilder.buildThumbnailUrl(this).build();
    }

    @Override public String getOriginalResourceLink(String accessToken, String featureCode) {
        return linkBuilder.buildThumbnailUrl(this).build();
    }
}
