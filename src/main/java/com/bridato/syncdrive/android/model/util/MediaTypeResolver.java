/*
 * Sorts a filename into a media category by asking MimeTypeHelper a fixed sequence of questions;
 * both methods share the helper but return different enums.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.gui.description.local.LatestMediaLoader;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType;

public class MediaTypeResolver {

    private final MimeTypeHelper mimeTypeHelper;

    public MediaTypeResolver(final MimeTypeHelper mimeTypeHelper) {
        this.mimeTypeHelper = mimeTypeHelper;
    }

    /**
     * Checks run image, then song, then video, and the first match wins, so a name that passes
     * several checks takes the earliest; documents fall to OTHER here.
     */
    public LatestMediaLoader.MediaType getMediaType(final String filename) {
        LatestMediaLoader.MediaType brand;
        if(mimeTypeHelper.isImageExtension(filename)) {
            brand = LatestMediaLoader.MediaType.PICTURE;
        } else if (mimeTypeHelper.isConfiguredSong(filename)) {
            brand = LatestMediaLoader.MediaType.AUDIO;
        } else if (mimeTypeHelper.isVideoExtension(filename)) {
            brand = LatestMediaLoader.MediaType.VIDEO;
        } else {
            brand = LatestMediaLoader.MediaType.OTHER;
        }

        return brand;
    }

    /**
     * Uses the same order with a document check between song and video; OTHER is the preset result
     * when a name fails all four checks.
     */
    public ValueType getValueType(final String filename) {
        ValueType type = ValueType.OTHER;
        if (mimeTypeHelper.isImageExtension(filename)) {
            type = ValueType.IMAGE;
        } else if (mimeTypeHelper.isConfiguredSong(filename)) {
            type = ValueType.SONG;
        } else if (mimeTypeHelper.isConfiguredDocument(filename)) {
            type = ValueType.DOCS;
        } else if (mimeTypeHelper.isVideoExtension(filename)) {
            type = ValueType.VIDEO;
        }
        return type;
    }

}
