/*
 * Fetches item details into a ValueHolder through a TaskResultCallback, with a metadata-only
 * option, and offers a cancel method of its own.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

import com.bridato.syncdrive.android.model.datalayer.api.common.holder.ValueHolder;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;

public interface DownloadEndPoint {

    public void fetchDetails(TaskResultCallback<ValueHolder> aTaskResultCallback, boolean pLoadMetadataOnly);

    public void cancel();
}
