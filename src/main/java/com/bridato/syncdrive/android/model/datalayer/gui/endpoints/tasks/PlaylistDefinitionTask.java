/*
 * Creates a playlist through PlaylistDefinitionRepository from the name, description, item ids,
 * shared flag and two metadata maps given at construction. onPreExecute registers the task with
 * the callback, and doInBackground clears that registration before calling createPlaylist.
 * onPostExecute then reports the playlist to onSuccess, or the caught ModelException to onFailure.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.PlaylistDefinition;
import app.platform.tools.android.compat.LooperUtils;

import java.util.Map;

public class PlaylistDefinitionTask extends AsyncTask<Void, Void, PlaylistDefinition> {

    /**
     * Set only when createPlaylist throws ModelException; otherwise it stays null.
     */
    private ModelException exception;
    private final PlaylistDefinitionRepository playlistApi;
    private String playlistName;
    private String playlistDescription;
    private String[] itemIds;
    private boolean shared;
    Map<String, String> metadata;
    Map<String, String> extraMetadata;
    private final TaskResultCallback<PlaylistDefinition> callback;

    public PlaylistDefinitionTask(Logger logger, LooperUtils looperUtils, PlaylistDefinitionRepository playlistApi, String playlistName,
                                  String playlistDescription, String[] itemIds, boolean shared,
                                  Map<String, String> metadata, Map<String, String> extraMetadata,
                                  TaskResultCallback<PlaylistDefinition> callback) {
        super(logger, looperUtils);
        this.playlistApi = playlistApi;
        this.playlistName = playlistName;
        this.playlistDescription = playlistDescription;
        this.itemIds = itemIds;
        this.shared = shared;
        this.metadata = metadata;
        this.extraMetadata = extraMetadata;
        this.callback = callback;
    }

    @Override
    protected PlaylistDefinition doInBackground(Void... params) {
        PlaylistDefinition playlist = null;
        try {
            // Unregisters this task from the callback before the request starts.
            callback.setTask(null);
            playlist = playlistApi.createPlaylist(playlistName, playlistDescription, itemIds, shared, metadata, extraMetadata);
        } catch (ModelException e) {
            exception = e;
        }
        return playlist;
    }

    @Override
    protected void onPostExecute(PlaylistDefinition playlist) {
        if (null == playlist) {
            // A null playlist also arises when createPlaylist returns null without throwing, and
            // then onFailure receives null.
            callback.onFailure(exception);
        } else {
            callback.onSuccess(playlist);
        }

    }

    @Override
    protected void onPreExecute() {
        // The callback is called here and in the other two overrides without a null check, so a
        // non-null callback is required.
        callback.setTask(this);
    }

}
