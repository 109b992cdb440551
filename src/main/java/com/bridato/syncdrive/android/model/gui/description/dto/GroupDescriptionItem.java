/*
 * Base for description items that stand for a group of media, such as an album or a playlist.
 * Subclasses supply the group type enum value and its string key. This class holds the share
 * location, a collection category and the list of repository paths. Its toString prints the path
 * count and the paths, and falls back to the default form when the list is null.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract public class GroupDescriptionItem<T extends LinkItem> extends DescriptionItem<T> {

    public static final String GROUP_TYPE_PICTURE = "image";
    public static final String GROUP_TYPE_MUSIC = "music";
    public static final String GROUP_TYPE_VIDEO = "video";
    public static final String GROUP_TYPE_GALLERY = "image-video";

    /**
     * Category values stored in collectionCategory. New items start at CATEGORY_TYPE_NONE until
     * setCollectionCategory changes it.
     */
    public static final int CATEGORY_TYPE_NONE = 0;
    public static final int CATEGORY_TYPE_SMART_ALBUM = 1;
    public static final int CATEGORY_TYPE_STORY_ALBUM = 2;

    // Abstracted Group Description item Types
    public enum GroupDescriptionItemType {
        PICTURE_ALBUM, VIDEO_PLAYLIST, GALLERY_ALBUM, MUSIC_PLAYLIST, TIME_LINE
    }


    private static final long serialVersionUID = 1L;
    private String mShareLocation;
    private int collectionCategory = CATEGORY_TYPE_NONE;

    /**
     * Starts empty. setReposPath replaces the list reference, possibly with null, and getReposPath
     * hands out that same list, so callers share it and can change it.
     */
    private List<String> mReposPath = new ArrayList<>();

    public abstract GroupDescriptionItemType getGroupDescriptionItemType();

    public abstract String getKeyOfGroupDescriptionItemType();

    public int getCollectionCategory() {
        return collectionCategory;
    }

    public List<String> getReposPath() {
        return mReposPath;
    }
    public String getShareLocation() {
        return mShareLocation;
    }

    /**
     * Subclasses read and write this counter directly when they implement getNumberOfElements and
     * setNumberOfElements.
     */
    protected int mNumberOfElements;

    public void setCollectionCategory(final int category) {
        this.collectionCategory = category;
    }

    public void setReposPath(final List<String> pathList) {
        this.mReposPath = pathList;
    }

    public void setShareLocation(final String shareLocation) {
        this.mShareLocation = shareLocation;
    }

    @Override
    public String toString() {
        // For example, the paths ["a", "b"] give "size[2]: [a, b]".
        return mReposPath != null
                ? new StringBuilder("size[").append(mReposPath.size()).append("]: ")
                        .append(Arrays.toString(mReposPath.toArray())).toString()
                : super.toString();
    }
}
