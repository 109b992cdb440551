/*
 * Describes one song for the list views, carrying the track, the length text and the album art,
 * with an optional AudioLinkItem for thumbnails. Identity is based on idPathFile: hashCode hashes
 * that path and caches it, and equals uses the path together with the hash code, so items loaded
 * separately for the same file compare equal. Both visitor overloads go to the view's showSong,
 * the two-argument one without an image.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.localcache.DescriptionView;
import com.bridato.syncdrive.android.model.salt.AudioLinkItem;

public class SongDescriptionItem extends DescriptionItem<AudioLinkItem> {

    private String mTrack;
    private String mLenghtTime;
    private String mAlbumArtPath;

    /**
     * Cached idPathFile hash; zero means not yet computed, so a path whose hash is zero is
     * rehashed on each call.
     */
    private int mHashCode;

    private static final long serialVersionUID = 1L;


    public SongDescriptionItem() {
    }

    @Override
    public void acceptVisitor(DescriptionView view, ContentViewHolder holder) {
        view.showSong(this, holder, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SongDescriptionItem) {
            // Two songs with idPathFile set are equal when their paths and hash codes match; see
            // hashCode for how the hash comes from idPathFile. Otherwise their hash codes decide.
            String path = this.getIdPathFile();
            String otherPath = ((SongDescriptionItem) o).getIdPathFile();
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(otherPath)) {
                return path.equals(otherPath) && o.hashCode() == this.hashCode();
            }
            return o.hashCode() == this.hashCode();
        }
        return super.equals(o);
    }

    public String getAlbumArtPath(ApiConfigManager apiConfigManager) {
        // With a link item present, a square thumbnail link at the configured thumbnail size is
        // returned instead of the stored album art path.
        if (linkItem!= null) {
            int apiHeight = apiConfigManager.getThumbnailSize();
            int apiWidth = apiConfigManager.getThumbnailSize();
            return linkItem.getThumbnailLink(apiHeight, apiWidth);
        }

        return mAlbumArtPath;
    }

    @Override
    public String getDisplayedTitle() {
        return mTitle;
    }

    public String getLenghtTime() {
        return mLenghtTime;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public String getTrack() {
        return mTrack;
    }

    @Override
    public int hashCode() {
        // Without a path, the inherited hash is returned and nothing is cached; once a path hash
        // is cached, later changes to idPathFile do not alter it.
        if (mHashCode == 0) {
            if (TextUtils.isEmpty(this.getIdPathFile())) {
                return super.hashCode();
            }

            this.mHashCode = this.getIdPathFile().hashCode();
        }
        return this.mHashCode;
    }

    public void setAlbumArtPath(String albumArtPath) {
        this.mAlbumArtPath = albumArtPath;
    }

    public void setLenghtTime(String lenghtTime) {
        this.mLenghtTime = lenghtTime;
    }

    public void setTrack(String track) {
        this.mTrack = track;
    }

    @Override
    public void acceptVisitor(DescriptionView view, ContentViewHolder holder, boolean withImage) {
        view.showSong(this, holder, withImage);
    }

    @Override
    public String getFileType() {
        return "SONG";
    }
}
