/*
 * Builds remote thumbnail and preview links for images and videos, or returns a locally cached
 * file path in place of a link. The two public link methods wrap the given URL and size in an
 * ImageLinkItem that uses the shared LinkBuilder. getCachedPath looks up the cache under a prefix
 * chosen by value type. getThumbnailUrl combines both: it asks the LocalFileDao first and builds a
 * remote link only when no cached path exists, adding the access token from AtpAuthService and
 * taking sizes from ApiConfigManager rather than from the caller.
 */
package com.bridato.syncdrive.android.model.sdk;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.salt.ImageLinkItem;
import com.bridato.syncdrive.android.model.salt.VideoLinkItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.util.QueryParameters;

public class ThumbnailLinkFactory {

    private final LocalFileDao cache;
    private final ApiConfigManager configManager;
    private final AtpAuthService accessTokenProvider;
    private LinkBuilder linkBuilder;

    public ThumbnailLinkFactory(LocalFileDao cache, ApiConfigManager configManager,
                                AtpAuthService accessTokenProvider, LinkBuilder linkBuilder) {

        this.cache = cache;
        this.configManager = configManager;
        this.accessTokenProvider = accessTokenProvider;
        this.linkBuilder = linkBuilder;
    }

    /**
     * Height and width are passed to ImageLinkItem in that order; the item, not this class, turns
     * them into the preview link.
     */
    public String getPreviewLink(String previewUrl, int height, int width) {
        ImageLinkItem imageUrlBuilder = new ImageLinkItem(previewUrl, height, width, linkBuilder);
        return imageUrlBuilder.getPreviewLink();
    }

    public String getThumbnailLink(String thumbnailUrl, int height, int width) {
        ImageLinkItem imageLinkItem = new ImageLinkItem(thumbnailUrl, height, width, linkBuilder);
        return imageLinkItem.getThumbnailLink();
    }

    /**
     * A null key returns null without touching the cache. Otherwise the prefix comes from the
     * value type, so image and video entries are looked up under separate prefixes.
     */
    public Path getCachedPath(String key, ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType type) {
        return key != null
                ? cache.findPath(ThumbnailCacheManagerImpl.ValueLoadRequest.prefixFor(type), key)
                : null;
    }

    /**
     * The result is null when hash is null or mediaType is neither 1 nor 3. It is the cached path
     * string when the cache holds one, and a remote link otherwise. Example: hash "h", mediaType
     * 3, empty cache and isPivot false gives the VideoLinkItem's default thumbnail link with the
     * access token added.
     */
    String getThumbnailUrl(String hash, String thumbanilUrl, int mediaType, boolean isPivot) {
        LinkItem linkItem = null;
        String cacheData = null;
        if (hash != null) {
            String pathPrefix = null;
            // media type 1 is an image, 3 is a video
            if (1 == mediaType) {
                pathPrefix = ThumbnailCacheManagerImpl.ValueLoadRequest.prefixFor(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE);
                linkItem = new ImageLinkItem(thumbanilUrl, configManager.getCloudThumbnailWidth(), configManager.getCloudThumbnailHeight(), linkBuilder);
            } else if (3 == mediaType) {
                pathPrefix = ThumbnailCacheManagerImpl.ValueLoadRequest.prefixFor(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO);
                linkItem = new VideoLinkItem(thumbanilUrl, configManager.getCloudThumbnailWidth(), configManager.getCloudThumbnailHeight(), linkBuilder);
            }
            // pathPrefix is set only in the 1 and 3 branches, which are also the only branches
            // that create linkItem, so linkItem is non-null inside this block.
            if (pathPrefix != null) {
                Path cachePath = cache.findPath(pathPrefix, hash);
                cacheData = cachePath.getPath();
                // A null or empty path means the item is not cached, so a remote link is built
                // instead.
                if (TextUtils.isEmpty(cacheData)) {
                    // The token has to go into the item's parameters before the link string is
                    // produced, or it would be missing from the returned URL.
                    QueryParameters.addAccessToken(linkItem.getParameters(), accessTokenProvider.getLcid());
                    String thumbnailLink;
                    // Pivot items get the ignore-pivot flag and a link sized from the configured
                    // thumbnail dimension, which is passed as both arguments. Other items use the
                    // size given to the link item.
                    if (isPivot) {
                        QueryParameters.addIgnorePivot(linkItem.getParameters(), Boolean.TRUE);
                        thumbnailLink = linkItem.getThumbnailLink(configManager.getThumbnailDimension(), configManager.getThumbnailDimension());
                    } else {
                        thumbnailLink = linkItem.getThumbnailLink();
                    }
                    return thumbnailLink;
                }
            }
        }
        // This returns the cached path after a cache hit, or null when hash was null or the media
        // type was unsupported.
        return cacheData;
    }

}
