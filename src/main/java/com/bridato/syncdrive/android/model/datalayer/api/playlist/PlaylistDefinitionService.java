package com.bridato.syncdrive.android.model.datalayer.api.playlist;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.ItemListRequest;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinition;

/**
 * Reads and deletes server-side playlist definitions. Failures from the remote call surface as
 * ModelException.
 */
public interface PlaylistDefinitionService {

    void deletePlaylist(PlaylistDefinitionParameters parameters) throws ModelException;

    /**
     * Returns one page of playlists, using the start, count and sort values from the parameters.
     */
    ItemListRequest fetchPlaylistElements(PlaylistDefinitionParameters parameters);

    /**
     * Gets all the playlist definitions assigned to user
     * @param url the additional url used to get just specific list. null gets all.
     * @return the playlist definition
     * @throws ModelException when fails to get the playlist definition
     */
    PlaylistDefinition get(String url) throws ModelException;
}
