/*
 * Describes a music group picked by finder type, such as albums, playlists or genres, shown as one
 * entry with a name, an element count and album art. The finder type given to the constructor
 * fixes both whether an icon is shown and what isPlaylists returns. Equality is decided first by
 * group UID, then by collection name, then by the inherited check. Album art comes from the link
 * item when one is present, and otherwise from a stored path.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.localcache.DescriptionView;

public class SongGroupsDescriptionItem<T extends LinkItem> extends GroupDescriptionItem<T> {

    private final boolean mShowIcon;
    private final String mTypeOfItem;

    private String mAlbumArtPath;
    public boolean isFavItemType;

    private static final long serialVersionUID = 1L;

    public SongGroupsDescriptionItem(String finderType) {
        this.mTypeOfItem = finderType;
        // Only the exact finder type "ALBUMS" turns the icon on; any other value, including null,
        // leaves it off.
        this.mShowIcon = "ALBUMS".equals(finderType);
    }

    @Override
    public void acceptVisitor(DescriptionView view, ContentViewHolder holder) {
        view.showSongGroups(this, holder, mShowIcon);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SongGroupsDescriptionItem) {
            SongGroupsDescriptionItem<?> item = (SongGroupsDescriptionItem<?>)o;

            // UIDs decide only when both sides have one. If either is empty, collection names are
            // compared next, again only when both are present.
            if (!TextUtils.isEmpty(getGroupUID()) && !TextUtils.isEmpty(item.getGroupUID())) {
                return getGroupUID().equals(item.getGroupUID());
            }
            if (!TextUtils.isEmpty(getCollectionName()) && !TextUtils.isEmpty(item.getCollectionName())) {
                return getCollectionName().equals(item.getCollectionName());
            }

            return super.equals(o);
        }
        return false;
    }

    @Override
    public String getKeyOfGroupDescriptionItemType() {
        return "music";
    }

    public String getAlbumArtPath(ApiConfigManager apiConfigManager, boolean shouldScale) {
        if (linkItem!= null) {
            // When scaling, both sides are set to the configured thumbnail size; otherwise the
            // link item chooses its own size.
            if(shouldScale) {
                int apiHeight = apiConfigManager.getThumbnailSize();
                int apiWidth = apiConfigManager.getThumbnailSize();
                return linkItem.getThumbnailLink(apiHeight, apiWidth);
            } else {
                return linkItem.getThumbnailLink();
            }
        }

        return mAlbumArtPath;
    }

    @Override
    public String getDisplayedTitle() {
        return getCollectionName();
    }


    @Override
    public GroupDescriptionItemType getGroupDescriptionItemType() {
        return GroupDescriptionItemType.MUSIC_PLAYLIST;
    }

    @Override
    public int getNumberOfElements() {
        return mNumberOfElements;
    }

    public String getTypeOfItem() {
        return mTypeOfItem;
    }

    public boolean isPlaylists() {
        // True for both the "PLAYLISTS" and "GENRES" finder types; false for "ALBUMS" and any
        // other value.
        return "PLAYLISTS".equals(mTypeOfItem)
            ||
            "GENRES".equals(mTypeOfItem);
    }

    public void setAlbumArtPath(String albumArtPath) {
        this.mAlbumArtPath = albumArtPath;
    }

    public void setFavItemType(boolean isFavType) {
        this.isFavItemType = isFavType;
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
