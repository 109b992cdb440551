/*
 * Turns story media ids into thumbnail locations. A local path is found by mapping the media type
 * to a value-type prefix and asking LocalFileDao for the file. Remote links come from a LinkItem
 * subclass chosen by media type and built on the shared LinkBuilder, with the size fixed at 1080
 * or taken from ApiConfigManager.
 */
package com.bridato.syncdrive.android.model.story;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.salt.AudioLinkItem;
import com.bridato.syncdrive.android.model.salt.ImageLinkItem;
import com.bridato.syncdrive.android.model.salt.VideoLinkItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.minonia.android.stories.api.dto.MediaStoryItem;
import com.minonia.salt.LinkBuilder;
import com.minonia.syncdrive.android.image.ImageLoader;

public class StoryLinkBuilder {
    
    private final LocalFileDao localFileDao;
    private final ApiConfigManager apiConfigManager;
    private final LinkBuilder linkBuilder;

    public StoryLinkBuilder(Context context, LocalFileDao localFileDao, ApiConfigManager apiConfigManager, LinkBuilder linkBuilder, ImageLoader imageLoader, FileContentMapper fileContentMapper) {
        this.localFileDao = localFileDao;
        this.apiConfigManager = apiConfigManager;
        this.linkBuilder = linkBuilder;
    }

    /**
     * Returns null when thumbnailId is null or no prefix exists for the value type.
     */
    public String getThumbnailPath(String thumbnailId, MediaStoryItem.MediaType mediaType) {
        ValueType valueType;
        String thumbnailPath = null;
        if (thumbnailId != null) {
            // Only PHOTO maps to IMAGE; every other type, including a null mediaType, is looked up
            // as VIDEO.
            if (MediaStoryItem.MediaType.PHOTO == mediaType) {
                valueType = ValueType.IMAGE;
            } else {
                valueType = ValueType.VIDEO;
            }
            String prefix = ValueLoadRequest.prefixFor(valueType);
            if (prefix != null) {
                thumbnailPath = this.localFileDao.findPath(prefix, thumbnailId).getPath();
            }
        }
        return thumbnailPath;
    }

    public String getThumbnailLink(String uuid, LinkItem.MediaType mediaType) {
        // The same 1080 by 1080 size is given both to the link item and to the link request.
        return createLinkItem(uuid, mediaType, 1080, 1080).getThumbnailLink(1080, 1080);
    }

    /**
     * VIDEO and AUDIO get their own item types; PHOTO and any other value, including null, fall
     * through to ImageLinkItem.
     */
    LinkItem createLinkItem(String id, LinkItem.MediaType mediaType, int width, int h) {
        if (LinkItem.MediaType.VIDEO == mediaType) {
            return new VideoLinkItem(id, width, h, this.linkBuilder);
        }
        if (LinkItem.MediaType.AUDIO == mediaType) {
            return new AudioLinkItem(id, width, h, this.linkBuilder);
        }
        return new ImageLinkItem(id, width, h, this.linkBuilder);
    }

    public String getThumbnailUrl(String id, MediaStoryItem.MediaType mediaType) {
        // Width and height come from the configured cloud thumbnail size. PHOTO builds a photo
        // link item; any other type builds a video one.
        return (MediaStoryItem.MediaType.PHOTO == mediaType ? createLinkItem(id, LinkItem.MediaType.PHOTO, this.apiConfigManager.getCloudThumbnailWidth(), this.apiConfigManager.getCloudThumbnailHeight()) : createLinkItem(id, LinkItem.MediaType.VIDEO, this.apiConfigManager.getCloudThumbnailWidth(), this.apiConfigManager.getCloudThumbnailHeight())).getThumbnailLink();
    }
}
