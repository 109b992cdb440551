/*
 * Describes a gallery album group whose identity is its group UID: equality and getId both come
 * from that UID. Changing the UID drops the cached media image, so the old image is not reused for
 * a different group. It sends itself to DescriptionView.showGalleryAlbums, reports the
 * "image-video" group key and the GALLERY_ALBUM type, and shows the collection name as its title.
 * It keeps system and client attribute maps as given. Its media image is built from the content
 * token, and a missing token throws an exception that the method does not declare.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.localcache.DescriptionView;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.minonia.syncdrive.android.image.cache.MediaImage;

import java.util.Map;

 public class GalleryAlbumsDescriptionItem extends
        GroupDescriptionItem<LinkItem> {
    private static final long serialVersionUID = 1L;
    private Map<String, String> systemAttribute;

    private Map<String, String> clientAttribute;


    /**
     * Public, and reset to null by setGroupUID whenever the UID changes or either the old or the
     * new UID is null.
     */
    public MediaImage mediaImage;

    @Override
    public void acceptVisitor(final DescriptionView descriptionView,
                              final ContentViewHolder holder) {
        descriptionView.showGalleryAlbums(this, holder);
    }

    @Override
    public String getKeyOfGroupDescriptionItemType() {
        return GROUP_TYPE_GALLERY;
    }

    /**
     * Uses the UID string's hashCode, so different UIDs can collide. The value -1 marks an item
     * with no UID, though a UID could also hash to -1.
     */
    @Override
    public long getId() {
        if (mGroupUid != null) {
            return mGroupUid.hashCode();
        }
        return -1;
    }

    /**
     * Compares only group UIDs, and mGroupUid must be non-null here; other fields such as the
     * attribute maps are not compared.
     */
    @Override
    public boolean equals(final Object o) {
        if (o instanceof GalleryAlbumsDescriptionItem) {
            final GalleryAlbumsDescriptionItem obj = (GalleryAlbumsDescriptionItem) o;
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
    protected MediaImage createMediaImage(final String itemUid, final String contentToken, final FileContentMapper fileContentMapper, final boolean disableFullImageCreation) {
        // The content token is passed as both of the factory's first two arguments. A null token
        // throws a checked Exception through sneakyThrow, and no image is returned.
        if (contentToken != null) {
            return mediaImageFactory.create(contentToken, contentToken, fileContentMapper, disableFullImageCreation);
        } else {
            throw sneakyThrow(new Exception("The thumbnail URL couldn't be created."));
        }
    }

    @Override
    public GroupDescriptionItemType getGroupDescriptionItemType() {
        return GroupDescriptionItemType.GALLERY_ALBUM;
    }

    @Override
    public String getDisplayedTitle() {
        return getCollectionName();
    }
    public Map<String, String> getSystemAttribute() {
        return systemAttribute;
    }

    public void setSystemAttribute(final Map<String, String> systemAttribute) {
        this.systemAttribute = systemAttribute;
    }

    public Map<String, String> getClientAttributes() {
        return clientAttribute;
    }

    public void setClientAttributes(final Map<String, String> clientAttributes) {
        this.clientAttribute = clientAttributes;
    }

    @Override
    public void setGroupUID(final String groupUID) {
        // Keeps the cached image only when the old and new UIDs are both non-null and equal. For
        // example, setting "a" and then "a" keeps it, while "a" and then "b", or any null, clears
        // it.
        if (mGroupUid == null || groupUID == null || !mGroupUid.equals(groupUID)){
            mediaImage = null;
        }
        mGroupUid = groupUID;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
