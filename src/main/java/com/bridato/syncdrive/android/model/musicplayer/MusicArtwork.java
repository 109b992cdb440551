package com.bridato.syncdrive.android.model.musicplayer;

import android.graphics.Bitmap;
import android.text.TextUtils;

/**
 *
 * A simple wrapper container for cached artwork
 */
public class MusicArtwork {

    protected String  mediaId;
    protected Bitmap artwork;

    public MusicArtwork(String mediaId, Bitmap artwork) {
        this.mediaId = mediaId;
        this.artwork = artwork;
    }

    /**
     * Retrieve the cached artwork
     * @return the Bitmap artwork or null once released
     */
    public Bitmap getArtwork() {
        return artwork;
    }

    /**
     * Null or empty ids on either side never match, so a released instance never matches anything.
     */
    public boolean matchesId(String mediaId) {
        return !TextUtils.isEmpty(this.mediaId) && !TextUtils.isEmpty(mediaId) && this.mediaId.equals(mediaId);
    }

    /**
     * Recycles the bitmap, so callers must not draw it afterwards; getArtwork() then returns null.
     */
    public void release(){
        if(artwork != null) {
            artwork.recycle();
        }
        artwork = null;
        mediaId = null;
    }
}
