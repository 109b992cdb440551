/*
 * Defines the playlist write operations (create, add repository paths, empty, change name or
 * attributes) and a paged element fetch; four of the five declare ModelException.
 * PlaylistDefinitionRepositoryImpl in this package implements them by sending XML playlist bodies
 * to the playlist definition endpoint.
 */
package com.bridato.syncdrive.android.model.datalayer.api.playlist;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.ContentRequestList;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinition;

import java.util.Map;

public interface PlaylistDefinitionRepository {

    void addToPlaylist(String name, String uuid, String type, String[] repoPaths, Map<String, String> clientAttributes, Map<String, String>
            systemAttributes) throws ModelException;

    /**
     * In the implementation here, pathOptional lets a playlist be created with no repository
     * paths; when it is false, repoPaths must hold at least one entry.
     */
    PlaylistDefinition createPlaylist(String name, String type, String[] repoPaths, boolean pathOptional, Map<String, String> clientAttributes, Map<String,
            String> systemAttributes) throws ModelException;

    void emptyPlaylist(String name, String uuid, String type) throws ModelException;

    ContentRequestList getPlaylistElements(PlaylistDefinitionParameters params, boolean append) throws ModelException;

    PlaylistDefinition updatePlaylistMetadata(String newName, String uuid, Map<String, String> clientAttributes, Map<String, String> systemAttributes, String
            type);
}
