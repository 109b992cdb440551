/*
 * Handles the result of removing playlist items by comparing the list's Integer entries with the
 * hash code of the song currently loaded in the service. On a match, playback stops, the saved
 * position, duration and title data are removed from preferences, and the current item is cleared.
 * Failures are only logged.
 */
package com.bridato.syncdrive.android.ui.musicplayer;

import java.util.ArrayList;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractTaskCallback;

class RemovePlaylistItemsCallback extends AbstractTaskCallback<Object> {
    final MusicService service;
    final ArrayList list;

    RemovePlaylistItemsCallback(MusicService service, ArrayList list) {
        super();
        this.service = service;
        this.list = list;
    }

    @Override
    public boolean onFailure(Exception e) {
        service.logger.debug("MusicService", "error, removedItemCount: %s", e.getMessage());
        return true;
    }

    @Override
    public void onSuccess(Object result) {
        // A result that is not an Integer is ignored entirely, including the success log.
        if (result instanceof Integer) {
            int hashCode = 0;
            if (service.currentItem != null) {
                hashCode = service.currentItem.getSongDescriptionItem().hashCode();
            }
            // A hash of 0 stands for "no current item" and skips the scan. For a current hash of
            // 42 and entries 7 and 42, the second entry matches, playback stops and the loop ends.
            if (hashCode != 0) {
                // If the current song was removed, stop playback and clear its saved state
                for (Object removed : list) {
                    if (((Integer) removed).intValue() == hashCode) {
                        service.stopPlayback(false);
                        service.preferencesStore.remove("music_player_saved_current_position");
                        service.preferencesStore.remove("music_player_saved_duration");
                        service.preferencesStore.remove("music_player_song_title");
                        service.preferencesStore.remove("music_player_artist_title");
                        service.preferencesStore.remove("music_player_album_title");
                        service.currentItem = null;
                        break;
                    }
                }
            }
            service.logger.debug("MusicService", "succeed, removedItemCount: %s", String.valueOf(result));
        }
    }
}
