/*
 * Describes one media resource by content token, size and media type, and turns it into preview,
 * thumbnail, cast and cropped links through the supplied LinkBuilder. Each link method gets a
 * UrlBuilder from the builder, sets the size and any options, then builds the string. Equality
 * compares token, width, height and media type. The hash code is computed from those same four
 * values through one static StringBuilder that all instances share under a static lock. Subclasses
 * supply the original-resource links, and when a config manager is given, the thumbnail recipe
 * overrides the constructor's width and height.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.graphics.Rect;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.mobilecomponents.android.snc.model.config.Recipe;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.MediaRequest;
import com.minonia.salt.UrlBuilder;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LinkItem implements Serializable, MediaRequest {

    private static final long serialVersionUID = 1L;

    /**
     * The value -1 means the hash is not yet computed. The field is volatile, so a value set
     * inside the lock is seen by threads that read it outside the lock.
     */
    protected volatile int hashCode = -1;

    public static final int MULTIPLIER_VALUE = 31;

    protected final String contentToken;

    /**
     * Guards sharedContents, which is static and therefore shared by every instance.
     */
    private static final Object lock = new Object();

    private static StringBuilder sharedContents = new StringBuilder(128);

    protected final MediaType mediaType;

    protected final LinkBuilder linkBuilder;

    protected final int height;

    private LinkedHashMap<String, String> parameters;

    protected Recipe thumbnailRecipe;

    protected final int width;

    public enum MediaType {
        VIDEO,
        AUDIO,
        PHOTO
    }

    public LinkItem(final String contentToken, final int width, final int height, final MediaType mediaType, final LinkBuilder linkBuilder) {
        this.contentToken = contentToken;
        this.width = width;
        this.height = height;
        this.mediaType = mediaType;
        this.linkBuilder = linkBuilder;
    }

    /**
     * Reuses the shared static builder, so callers must hold lock and use the result before
     * another call resets it. For example, token "ab", size 100x50 and PHOTO give
     * "ab@100@50@PHOTO".
     */
    protected StringBuilder getContents() {
        sharedContents.setLength(0);
        sharedContents.append(contentToken);
        sharedContents.append('@');
        sharedContents.append(width);
        sharedContents.append('@');
        sharedContents.append(height);
        sharedContents.append('@');
        sharedContents.append(mediaType);
        return sharedContents;
    }

    /**
     * The recipe is fetched on first use and kept, so later calls keep returning its height even
     * if the config changes. With a null manager, or when no recipe matches, the constructor
     * height is used.
     */
    @SuppressWarnings("SameParameterValue")
    int getHeight(final ApiConfigManager apiConfigManager) {
        if (apiConfigManager != null) {
            if (thumbnailRecipe == null){
                thumbnailRecipe = apiConfigManager.getMatchingRecipe();
            }
            if (thumbnailRecipe != null) {
                return thumbnailRecipe.getHeight();
            }
        }
        return height;
    }

    /**
     * Same lazy recipe lookup as getHeight, using the same thumbnailRecipe field, so whichever
     * method runs first loads the recipe for both.
     */
    int getWidth(final ApiConfigManager apiConfigManager) {
        if (apiConfigManager != null) {
            if (thumbnailRecipe == null){
                thumbnailRecipe = apiConfigManager.getMatchingRecipe();
            }
            if (thumbnailRecipe != null) {
                return thumbnailRecipe.getWidth();
            }
        }
        return width;
    }

    /**
     * Uses the given bounds in place of the constructor's width and height; the no-argument
     * overload passes those stored values.
     */
    public String getPreviewLink(final int maxWidth, final int maxHeight) {
        UrlBuilder builder = linkBuilder.buildPreviewUrl(this);
        builder.withSize(maxWidth, maxHeight);
        return builder.build();

    }

    public String getPreviewLink() {
        return getPreviewLink(this.width, this.height);
    }

    public String getThumbnailLink() {
        return getThumbnailLink(this.width, this.height);
    }

    public String getThumbnailLink(final int thumbWidth, final int thumbHeight) {
        UrlBuilder builder = linkBuilder.buildThumbnailUrl(this);
        builder.withSize(thumbWidth, thumbHeight);
        return builder.build();
    }

    /**
     * Starts from the preview URL, not the thumbnail URL, and adds the pivot and access-token
     * options on top of the size.
     */
    public String getThumbnailCastLink(final int thumbWidth, final int thumbHeight, final boolean ignorePivot, final String accessToken) {
        UrlBuilder builder = linkBuilder.buildPreviewUrl(this);
        builder.withSize(thumbWidth, thumbHeight);
        builder.withIgnorePivot(ignorePivot);
        builder.withAccessToken(accessToken);
        return builder.build();
    }

    /**
     * Always sized by the constructor's width and height. The crop edges are passed as strings in
     * the order left, right, top, bottom.
     */
    public String getCroppedThumbnailLink(final Rect cropRect) {
        UrlBuilder builder = linkBuilder.buildPreviewUrl(this);
        builder.withSize(width, height);
        builder.withCroppedImage(String.valueOf(cropRect.left), String.valueOf(cropRect.right), String.valueOf(cropRect.top), String.valueOf(cropRect.bottom));
        return builder.build();
    }

    public abstract String getOriginalResourceLink(String apiKey);
    public abstract String getOriginalResourceLink(String apiKey, String prefix);

    @Override
    public boolean equals(final Object other) {
        return isEquals(other);
    }

    @Override
    public String getContentToken() {
        return contentToken;
    }

    /**
     * TextUtils.equals treats two null tokens as equal, so items without tokens match when their
     * size and type agree.
     */
    boolean isEquals(final Object other) {
        if (!(other instanceof LinkItem)) {
            return false;
        }
        final LinkItem linkItem = (LinkItem) other;
        return isEquals(contentToken, linkItem.contentToken)
                && this.width == linkItem.width
                && this.height == linkItem.height
                && this.mediaType == linkItem.mediaType;
    }

    boolean isEquals(final CharSequence one, final CharSequence another) {
        return TextUtils.equals(one, another);
    }

    @Override
    public int hashCode() {
        return getHashCode();
    }

    /**
     * The field is read without the lock, and when it is unset the hash is computed under the
     * lock. The loop applies h = 31 * h + c over the text "token@width@height@type", the same
     * formula String.hashCode uses. A hash that works out to -1 is recomputed on every call,
     * because -1 is also the unset marker.
     */
    int getHashCode() {
        if (-1 == hashCode) {
            synchronized (lock) {
                final StringBuilder sb = getContents();
                final int strLen = sb.length();
                int hc = 0;
                for (int i = 0; i < strLen; i++) {
                    hc = MULTIPLIER_VALUE * hc + sb.charAt(i);
                }
                hashCode = hc;
                sb.setLength(128);
                sb.trimToSize();
            }
        }
        return hashCode;
    }

    /**
     * An item is valid only when it has a non-empty content token; width, height and type are not
     * checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(contentToken);
    }

    /**
     * Returns null at this level.
     */
    @Override public String getAccessToken() {
        return null;
    }

    @Override
    public Map<String, String> getParameters () {
        // The map is created on first request and then kept, so entries that callers add stay in
        // place, and the LinkedHashMap preserves their insertion order.
        if (null == parameters) {
            parameters = new LinkedHashMap <>();
        }
        return parameters;
    }


}
