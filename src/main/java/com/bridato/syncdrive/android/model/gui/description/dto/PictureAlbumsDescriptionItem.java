/*
 * Describes a picture album group. It sends itself to DescriptionView.showPictureAlbums, reports
 * the "image" key and the PICTURE_ALBUM type, shows its collection name as its title, and keeps
 * its element count in the inherited group counter. Equality depends on the group UID alone.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.localcache.DescriptionView;

public class PictureAlbumsDescriptionItem extends GroupDescriptionItem<LinkItem> {
    private static final long serialVersionUID = 1L;

    @Override
    public void acceptVisitor(final DescriptionView descriptionView, final ContentViewHolder holder) {
        descriptionView.showPictureAlbums(this, holder);
    }

    @Override
    public String getKeyOfGroupDescriptionItemType() {
        return GROUP_TYPE_PICTURE;
    }

    /**
     * mGroupUid must be set before comparing; if the other item's UID is null, the result is
     * false.
     */
    @Override
    public boolean equals(final Object o) {
        if (o instanceof PictureAlbumsDescriptionItem) {
            final PictureAlbumsDescriptionItem obj = (PictureAlbumsDescriptionItem) o;
            return mGroupUid.equals(obj.getGroupUID());
        }
        return false;
    }

    @Override
    public int getNumberOfElements() {
        return mNumberOfElements;
    }

    @Override
    public void setNumberOfElements(final int numberOfElements) {
        this.mNumberOfElements = numberOfElements;
    }

    @Override
    public GroupDescriptionItemType getGroupDescriptionItemType() {
        return GroupDescriptionItemType.PICTURE_ALBUM;
    }

    @Override
    public String getDisplayedTitle() {
        return getCollectionName();
    }

    /**
     * Stores the UID as given; unlike the gallery album, this class has no cached image to reset.
     */
    @Override
    public void setGroupUID(final String groupUID) {
        mGroupUid = groupUID;
    }
}
