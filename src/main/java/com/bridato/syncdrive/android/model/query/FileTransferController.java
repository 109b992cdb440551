/*
 * Declares sync control, retry and state accessors, size checks, a file path lookup, an upload and
 * a content query; it fixes only signatures and checked exceptions, not behavior.
 */
package com.bridato.syncdrive.android.model.query;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.transport.BaseFileTask.TaskCallback;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.io.File;

import org.apache.http.HttpException;

public interface FileTransferController {

    public void startSync();
    public void stopSync();
    public boolean isSyncing();
    public void setSyncEnabled(boolean aEnabled);
    /**
     * Returns a boxed Boolean, so an implementation may return null as well as true or false.
     */
    public Boolean checkLocalFileSize(long aFileId);
    public void setRetryCount(int retryCount);
    public int getRetryCount();
    public void reset();
    public int getState();
    public boolean hasEnoughRemoteSpace(final long aFileSize);
    public boolean isFileSizeAllowed(long aFileSize);
    public String getFilePath(FileDetailQueryParameters aQueryParams);
    /**
     * Takes the files as an array together with a progress listener and a callback, returns a
     * Path, and declares both ModelException and the Apache HttpException, so callers must handle
     * both.
     */
    public Path uploadFile(final boolean isUserItem, final DvApiService.TransferProgress aFileTransferProgress,
            final ItemQueryDto aQuery, final TaskCallback<Path> aCallback,
            final File[] aListOfFilesToUpload) throws ModelException, HttpException;
    /**
     * Declares ModelException; the value to find is passed as a plain string alongside the query
     * parameters.
     */
    public ContentQueryResponse queryContent(final FileDetailQueryParameters aQueryParams, final String aValueToFind) throws ModelException;

    void cancel();
}
