/*
 * Adds an ordered list of group names to the inherited list query key. Names are added one at a
 * time and appended to the key in the list's text form, such as "[Rock, Jazz]". equals compares
 * the lists, so order and duplicates both count.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

import java.util.ArrayList;

/**
 * List query over the songs of several groups (albums, artists or genres) named by the user.
 */
public class SongGroupsQueryDto extends ListQueryDto {

    private static final long serialVersionUID = 1L;

    private final ArrayList<String> mSongGroupNames = new ArrayList<>();

    public SongGroupsQueryDto() {
    }

    public SongGroupsQueryDto(SongGroupsQueryDto songGroupsQueryDto) {
        super(songGroupsQueryDto);
        // No rehash flag is set here because every new instance starts with needsRehash true.
        mSongGroupNames.addAll(songGroupsQueryDto.mSongGroupNames);
    }

    public void addSongGroupName(String songGroupName) {
        needsRehash.set(true);
        mSongGroupNames.add(songGroupName);
    }

    public ArrayList<String> getSongGroupNames() {
        // Returns the list itself; only addSongGroupName marks the cached hash stale.
        return mSongGroupNames;
    }

    @Override
    protected StringBuilder getContents(int capacity) {
        return super.getContents(capacity).append('@').append(mSongGroupNames);
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof SongGroupsQueryDto && super.equals(object)
                && mSongGroupNames.equals(((SongGroupsQueryDto) object).mSongGroupNames);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
