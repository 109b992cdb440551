/*
 * Callback contract a player uses to report the selected item, queue progress as position and
 * duration, and State changes, which also cover cast loading and shuffle or loop toggles.
 */
package com.bridato.syncdrive.android.model.musicplayer;

import com.bridato.syncdrive.android.model.gui.description.dto.PlayNowDescriptionItem;

public interface MusicPlayerListener {

    void onItemSelected(PlayNowDescriptionItem selectedItem);

    void onQueueUpdated(PlayNowDescriptionItem item, int currentPosition, int duration);

    void onStateChanged(State state);

    public enum State {
        Stopped,
        Preparing,
        Playing,
        CastLoadStart,
        CastLoadComplete,
        Paused,
        ShuffleStatusChanged,
        LoopStatusChanged
    };
}
