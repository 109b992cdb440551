/*
 * Loads music data: thumbnails are handed straight to the image loader by path. getMusicItem
 * rewrites the media id, builds a description item from it, and creates a MusicItem tagged
 * "CLOUD". That item carries the description's thumbnail, author, title and content token, plus a
 * resource link built with a short-lived token and the service level. Any failure returns null.
 */
package com.minonia.android.stories.sharalike.media;

import android.app.Activity;
import android.widget.ImageView;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;
import com.minonia.android.logging.Logger;
import com.minonia.android.slideshows.music.MusicItem;
import com.minonia.android.slideshows.music.MusicItemLoader;
import com.minonia.syncdrive.android.image.ImageLoader;

public class MusicItemRetriever implements MusicItemLoader {
    private final DescriptionItemLoader itemSource;
    private ImageLoader imageLoader;
    private AuthTokenStorage authTokenStorage;
    private Logger logger;
    private ServiceLevelSource serviceLevelSource;

    public MusicItemRetriever(DescriptionItemLoader descriptionItemLoader, ImageLoader imageLoader,
                              AuthTokenStorage authTokenStorage, Logger logger, ServiceLevelSource serviceLevelSource) {
        this.itemSource = descriptionItemLoader;
        this.imageLoader = imageLoader;
        this.authTokenStorage = authTokenStorage;
        this.logger = logger;
        this.serviceLevelSource = serviceLevelSource;
    }

    @Override
    public void loadThumbnail(String uri, ImageView imageView, Activity activity) {
        logger.debug("c", "loading local image - Uri: %s", uri);
        imageLoader.loadPathImage(activity, uri, imageView);
    }

    @Override
    public MusicItem getMusicItem(String mediaId) {
        MusicItem musicItem = null;
        // Any exception, including a null mediaId or a null description item or link, is logged
        // and leaves musicItem null.
        try {
            logger.debug("c", "retrieveMusicItem invoked with mediaId: %s", mediaId);
            String mediaIdModified;
            // The slash count decides which of the two rewrite rules applies.
            int occurrences = 0;
            for (int i = 0; i < mediaId.length(); i++) {
                char ch = mediaId.charAt(i);
                if ('/' == ch) {
                    occurrences++;
                }
            }
            // With exactly one slash, ":/" becomes ":/:", e.g. "a:/b" gives "a:/:b"; if that slash
            // has no colon before it, the id is unchanged.
            if (1 == occurrences) {
                mediaIdModified = mediaId.replace(":/", ":/:");
            } else {
                // With zero or several slashes, the last slash becomes a colon, e.g. "a/b/c" gives
                // "a/b:c"; with no slash, lastIndexOf is -1 and the id is kept.
                int index=mediaId.lastIndexOf("/");
                if (index > -1) {
                    StringBuilder builder = new StringBuilder(mediaId);
                    builder.replace(index, index + 1, ":");
                    mediaIdModified = builder.toString();
                } else {
                    mediaIdModified = mediaId;
                }
            }
            logger.debug("c", "constructDescriptionItem invoked with mediaIdModified: %s", mediaIdModified);

            DescriptionItem descriptionItem = itemSource.constructDescriptionItemWithTitle(mediaIdModified, true);
            // The short-lived token and the service level are fetched fresh on every call.
            String url = descriptionItem.getLinkItem()
                    .getOriginalResourceLink(authTokenStorage.getShortLivedToken(),
                            serviceLevelSource.getServiceLevel());
            musicItem = new MusicItem(descriptionItem.getThumbnailUrl(), descriptionItem.getAuthor(), descriptionItem.getTitle(), url, descriptionItem.getContentToken(), "CLOUD");
        } catch (Exception e) {
            logger.error("c", "retrieveMusicItem failure", e);
        }
        return musicItem;
    }
}
