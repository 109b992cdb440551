/*
 * Describes one video collection shown as a group entry, titled by its collection name, with the
 * "video" key and the VIDEO_PLAYLIST group type. Rendering goes to the view's
 * showVideoCollections.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.localcache.DescriptionView;

public class VideoCollectionsDescriptionItem extends GroupDescriptionItem {

    private static final long serialVersionUID = 1L;

    public VideoCollectionsDescriptionItem() {
    }

    @Override
    public void acceptVisitor(DescriptionView view, ContentViewHolder holder) {
        view.showVideoCollections(this, holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof VideoCollectionsDescriptionItem) {
            VideoCollectionsDescriptionItem item = (VideoCollectionsDescriptionItem)o;
            // Two collections are equal only when their group UIDs match. This item's mGroupUid
            // has to be set first, since it is dereferenced here; the other's may be null, and
            // then they compare unequal.
            return mGroupUid.equals(item.getGroupUID());
        }
        return false;
    }

    @Override
    public String getKeyOfGroupDescriptionItemType() {
        return "video";
    }

    @Override
    public String getDisplayedTitle() {
        return getCollectionName();
    }


    @Override
    public GroupDescriptionItemType getGroupDescriptionItemType() {
        return GroupDescriptionItemType.VIDEO_PLAYLIST;
    }

    @Override
    public int getNumberOfElements() {
        return mNumberOfElements;
    }

    @Override
    public void setGroupUID(String groupUid) {
        this.mGroupUid = groupUid;
    }

    @Override
    public void setNumberOfElements(int numberOfElements) {
        this.mNumberOfElements = numberOfElements;
    }

}
