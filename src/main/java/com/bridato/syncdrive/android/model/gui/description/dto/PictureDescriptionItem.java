/*
 * Describes a picture item backed by an ImageLinkItem. It sends itself to
 * DescriptionView.showPicture, reports the file type "PICTURE" and shows its raw title. It stores
 * orientation and resolution strings, sort info, an element count and whether it is an album's
 * hero image. A thumbnail bitmap can be attached but is not serialized.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.graphics.Bitmap;

import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.localcache.DescriptionView;
import com.bridato.syncdrive.android.model.salt.ImageLinkItem;

public class PictureDescriptionItem extends MediaDescriptionItem<ImageLinkItem> {
	private static final long serialVersionUID = 1L;

	/**
	 * Held for each item, separate from the counter in GroupDescriptionItem.
	 */
	private int numberofElements;

    /**
     * Kept as the strings they were given; nothing here parses them.
     */
    private String mOrientation;
    private String mResolution;

    /**
     * Transient, so it is left out when the item is serialized and stays null after
     * deserialization until it is set again.
     */
    private transient Bitmap thumbNailBitmap;

    /**
     * Returned and replaced through the getSortInfo and setSortInfo overrides; null until set.
     */
    private SortInfoDto mSortInfoDto;

    /**
     * Package-private, so classes in this package can read or set it directly as well as through
     * the accessors.
     */
    boolean isAlbumHeroImage;

    @Override
    public SortInfoDto getSortInfo() {
        return mSortInfoDto;
    }

    @Override
    public void setSortInfo(final SortInfoDto sortInfo) {
        mSortInfoDto = sortInfo;
    }

	@Override
	public void acceptVisitor(final DescriptionView descriptionView, final ContentViewHolder holder){
		descriptionView.showPicture(this, holder);
	}

    @Override
	public int getNumberOfElements() {
		return numberofElements;
	}

	@Override
	public void setNumberOfElements(final int numberOfElements) {
		this.numberofElements = numberOfElements;
	}

    public String getOrientation() {
        return mOrientation;
    }

    public void setOrientation(final String orientation) {
        this.mOrientation = orientation;
    }

    public String getResolution() {
        return mResolution;
    }

    public void setResolution(final String resolution) {
        this.mResolution = resolution;
    }

    public void setThumbNailBitmap(final Bitmap thumbNailBitmap) {
        this.thumbNailBitmap = thumbNailBitmap;
    }

    @Override
    public String getFileType() {
        return "PICTURE";
    }

    @Override
    public String getDisplayedTitle() {
        return getTitle();
    }

    /** Whether the corresponding picture is set to be the hero picture of an album
     * if within an album.
     */
    public boolean isAlbumHeroImage() {
        return isAlbumHeroImage;
    }

    public void setIsAlbumHeroImage(final boolean isHeroImage) {
        this.isAlbumHeroImage = isHeroImage;
    }
}
