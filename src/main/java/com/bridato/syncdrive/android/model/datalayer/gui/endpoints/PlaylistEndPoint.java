/*
 * Playlist endpoint on top of the description list contract: it resolves a query to a playlist
 * Path, sets a playlist status flag and creates playlists from definition parameters, each
 * reporting through a TaskResultCallback.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.ArrayList;

public interface PlaylistEndPoint extends DescriptionListEndPoint<DescriptionItem> {

	public void resolvePlaylistPath(QueryDto queryDto, TaskResultCallback<Path> callback, boolean isExport);
	
	/**
	 * Being a boxed Long, pSize can be passed as null.
	 */
	public void setPlaylistFlag(long pStatus, TaskResultCallback<Boolean> pCallback, boolean isExport,Long pSize);
	
	public void createPlaylists(ArrayList<PlaylistDefinitionParameters> pParams,TaskResultCallback<Boolean> pCallback);
	
   
}
