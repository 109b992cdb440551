/*
 * Describes a video item backed by a VideoLinkItem. It sends itself to DescriptionView.showMovie,
 * reports the file type "MOVIE" and shows its raw title. It stores a duration string, an element
 * count and whether it is an album's hero video. Cast URLs come from the link item.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.localcache.DescriptionView;
import com.bridato.syncdrive.android.model.salt.VideoLinkItem;

public class MovieDescriptionItem extends MediaDescriptionItem <VideoLinkItem>{
	private static final long serialVersionUID = 1L;

	/**
	 * Held for each item, separate from the group counter in GroupDescriptionItem.
	 */
	private int numberofElements;

    /**
     * Kept as the string it was given; nothing here parses it.
     */
    private String mDuration;

    protected boolean isAlbumHeroVideo;

	@Override
	public void acceptVisitor(final DescriptionView descriptionView, final ContentViewHolder holder){
		descriptionView.showMovie(this, holder);
	}

    @Override
	public int getNumberOfElements() {
		return numberofElements;
	}

	@Override
	public void setNumberOfElements(final int numberOfElements) {
		this.numberofElements = numberOfElements;
	}

    public String getDuration() {
        return mDuration;
    }

    public void setDuration(final String duration) {
        this.mDuration = duration;
    }

    public boolean isAlbumHeroVideo() {
        return isAlbumHeroVideo;
    }

    public void setIsAlbumHeroVideo(final boolean isHeroVideo) {
        this.isAlbumHeroVideo = isHeroVideo;
    }

    @Override
    public String getFileType() {
        return "MOVIE";
    }

    @Override
    public String getDisplayedTitle() {
        return getTitle();
    }

    /**
     * Delegates to the inherited linkItem, which must be set before this call, and passes the size
     * and access token through unchanged.
     */
    public String getCastUrl(final int width, final int height, final String accessToken) {
        return linkItem.getCastLink(width, height, accessToken);
    }
}
