/*
 * Turns a DescriptionItem into a cast object: songs become audio SongCasts with metadata and a
 * configured thumbnail, movies become video MovieCasts, and any other supported item is treated as
 * a picture with full-size and thumbnail preview URLs. Unsupported items give null. URLs are built
 * from tokens and a service level read off the newly made object, so each subclass must have its
 * injected fields filled by the time its constructor returns.
 */
package com.bridato.syncdrive.android.ui.cast.items;

import android.content.Context;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.verizon.smartview.model.MediaDescription;

public class CastObjectFactory {

    private final Context appContext;

    public CastObjectFactory(Context appContext) {
        // Keeps the application context rather than the one passed in, so an Activity handed to
        // the constructor is not kept alive by this factory.
        this.appContext = appContext.getApplicationContext();
    }

    public CastObject createCastObject(DescriptionItem descriptionItem) {
        if (descriptionItem instanceof NotSupportedDescriptionItem) {
            // Callers must check for null, because no cast object is made for unsupported items.
            return null;
        }
        if (descriptionItem instanceof SongDescriptionItem) {
            SongCast songCast = new SongCast(appContext);
            SongDescriptionItem songItem = (SongDescriptionItem) descriptionItem;
            songCast.mediaDescription.setMediaType(MediaDescription.MediaType.AUDIO);
            // util and serviceLevelSource must already be set here, straight after the constructor returns.
            songCast.mediaDescription.setUrl(songItem.getLinkItem()
                    .getOriginalResourceLink(songCast.util.getShortLivedToken(),
                            songCast.serviceLevelSource.getServiceLevel()));
            songCast.mediaDescription.setArtist(songItem.getAuthor());
            songCast.mediaDescription.setTitle(songItem.getDisplayedTitle());
            songCast.mediaDescription.setAlbum(songItem.getCollectionName());
            songCast.mediaDescription.setThumbnail(songCast.apiConfigManager.getSongCastThumbnailUrl());
            return songCast;
        }
        if (descriptionItem instanceof MovieDescriptionItem) {
            MovieCast movieCast = new MovieCast(appContext);
            MovieDescriptionItem movieItem = (MovieDescriptionItem) descriptionItem;
            movieCast.mediaDescription.setMediaType(MediaDescription.MediaType.VIDEO);
            // getStreamUrl runs here, before the URL line below, and may refresh the token through
            // atpAuthService when it has expired.
            movieCast.mediaDescription.setThumbnail(movieItem.getCastUrl(1920,
                    1080, movieCast.getStreamUrl()));
            movieCast.mediaDescription.setUrl(movieItem.getLinkItem()
                    .getOriginalResourceLink(movieCast.util.getShortLivedToken(),
                            movieCast.serviceLevelSource.getServiceLevel()));
            movieCast.logger.debug("f", "url: %s", movieCast.mediaDescription.getUrl());
            movieCast.logger.debug("f", "thumbnail:%s", movieCast.mediaDescription.getThumbnail());
            return movieCast;
        }
        // Anything reaching here is cast to PictureDescriptionItem; another type throws
        // ClassCastException, and a null item passes the cast but fails with NullPointerException
        // at getPreviewCastUrl.
        CastObject<?> pictureCast = new PictureCast(appContext);
        PictureDescriptionItem pictureItem = (PictureDescriptionItem) descriptionItem;
        pictureCast.mediaDescription.setMediaType(MediaDescription.MediaType.PICTURE);
        // The token is fetched once and reused for both preview URLs, so at most one refresh
        // happens and both URLs carry the same token.
        String authorizationHeader = pictureCast.getStreamUrl();
        pictureCast.mediaDescription.setUrl(pictureItem.getPreviewCastUrl(1920,
                1080, true, authorizationHeader));
        // 200 by 113 keeps about the same 16:9 shape as 1920 by 1080 (1.77 against 1.78).
        pictureCast.mediaDescription.setThumbnail(pictureItem.getPreviewCastUrl(200,
                113, true, authorizationHeader));
        pictureCast.logger.debug("e", new StringBuilder()
                .append("url: ")
                .append(pictureCast.mediaDescription.getUrl())
                .toString());
        pictureCast.logger.debug("e", new StringBuilder()
                .append("thumbnail:")
                .append(pictureCast.mediaDescription.getThumbnail())
                .toString());
        return pictureCast;
    }

}
