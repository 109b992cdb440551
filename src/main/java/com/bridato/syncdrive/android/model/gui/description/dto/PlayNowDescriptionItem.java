package com.bridato.syncdrive.android.model.gui.description.dto;

import java.io.Serializable;

/**
 * One entry of the play-now queue: a song and the hash that identifies the entry in the queue
 * table, so the same song can be queued more than once.
 */
public class PlayNowDescriptionItem extends DescriptionItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private final SongDescriptionItem mSongDescriptionItem;
    private final int mHashCode;

    /** A new queue entry, identified by the identity hash of this object. */
    public PlayNowDescriptionItem(SongDescriptionItem songDescriptionItem) {
        mSongDescriptionItem = songDescriptionItem;
        mHashCode = System.identityHashCode(this);
    }

    /** An entry read back from the queue table with its stored hash. */
    public PlayNowDescriptionItem(SongDescriptionItem songDescriptionItem, int hashCode) {
        mSongDescriptionItem = songDescriptionItem;
        mHashCode = hashCode;
    }

    public SongDescriptionItem getSongDescriptionItem() {
        return mSongDescriptionItem;
    }

    @Override
    public int hashCode() {
        return mHashCode;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlayNowDescriptionItem && ((PlayNowDescriptionItem) o).mHashCode == mHashCode;
    }
}
