/*
 * Deletes each given playlist through PlaylistDefinitionService in the background and tells a
 * TaskResultCallback whether every deletion succeeded. A failed deletion does not stop the loop;
 * the last ModelException is kept and passed to onFailure.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionService;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;

import java.util.ArrayList;

public class SavePlaylistsTask extends AsyncTask {

    private final TaskResultCallback<Boolean> callback;
    private final PlaylistDefinitionService playlistApi;
    private final ArrayList<PlaylistDefinitionParameters> playlists;
    private ModelException error;

    public SavePlaylistsTask(Logger logger,
            LooperUtils handler, PlaylistDefinitionService playlistApi,
            ArrayList<PlaylistDefinitionParameters> playlists, TaskResultCallback<Boolean> callback){
        super(logger,handler);
        this.playlistApi = playlistApi;
        // A null list becomes a one-element list holding null, so doInBackground still calls
        // deletePlaylist once, with null.
        if (playlists != null) {
            this.playlists = playlists;
        } else {
            this.playlists = new ArrayList<PlaylistDefinitionParameters>();
            this.playlists.add(null);
        }
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        Void[] mParams = (Void[]) params;
        Boolean ret = Boolean.TRUE;
        for (PlaylistDefinitionParameters p : playlists) {
            try {
                ItemQueryDto query = new ItemQueryDto();
                query.setFileName(p != null ? p.getSpecificPlaylistUID() : null);
                playlistApi.deletePlaylist(p);
            } catch (ModelException e) {
                error = e;
                ret = Boolean.FALSE;
            }
        }
        return ret;
    }

    @Override
    protected void onPostExecute(Object result){
        Boolean ret = (Boolean) result;
        // Unboxing is fine because doInBackground returns only TRUE or FALSE.
        if(ret) {
            callback.onSuccess(Boolean.TRUE);
        } else {
            callback.onFailure(error);
        }
    }

    @Override
    protected void onPreExecute(){
        callback.setTask(this);
    }

}
