/*
 * Declares the data-vault file service used by the model layer: it lists files and folders, looks
 * up file details and content info, checks availability, deletes and uploads, and exposes start,
 * isRunning, cancel and reset for a running state. Most calls pick the repository through a
 * RepositoryLocation and describe the item with a query-parameter object. The two listing calls
 * that report progress take a TransferProgress. The interface itself does not fix any order for
 * the lifecycle calls.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvservice;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRequestParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.manager.cache.CacheEntry;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import javax.inject.Provider;

import java.util.List;

/**
 * Only getFilesWithProgress, getFileContentInfo, getFileNode and getFileNodes declare
 * ModelException; the other calls declare no checked exception.
 */
public interface DvApiService {

    /**
     * Progress snapshot handed into the listing calls; it gives a byte count so far and a range
     * offset as plain longs.
     */
    interface TransferProgress {
        long getBytesTransferred();
        long getRangeOffset();
    }

    List<FileNode> getFilesWithProgress(TransferProgress transferProgress) throws ModelException;
    void deleteFiles(RepositoryLocation repositoryLocation, DeleteQueryParameters deleteQueryParameters, String eagerGet);
    /**
     * offset and cacheEntry have the same types as the matching parameters of
     * DvUrlBuilder.buildContentTransport, which turns them into Range and conditional headers.
     */
    FileContentInfo getFileContentInfo(FileDetailQueryParameters fileDetailQueryParameters, CacheEntry cacheEntry, long offset) throws ModelException;

    FileNode getFileNode(RepositoryLocation repositoryLocation, FileDetailQueryParameters fileDetailQueryParameters) throws ModelException;
    /**
     * Returns a boxed Boolean, so a caller that unboxes the result must guard against null.
     */
    Boolean isFileAvailable(long size, boolean eagerGet, Long lastUpdated);
    List<FileNode> getFolderFiles(RepositoryLocation repositoryLocation, FileDetailQueryParameters fileDetailQueryParameters);
    boolean isFileReady(long size);
    List<FileNode> getFileNodes(RepositoryLocation repositoryLocation, ItemRequestParameters itemRequestParameters, TransferProgress transferProgress, String path, String name) throws ModelException;
    /**
     * Takes javax.inject Providers rather than instances, so the DvApi and the string are obtained
     * when the implementation calls get(), not when the caller invokes uploadFile.
     */
    void uploadFile(Provider<DvApi> dvApiProvider, Provider<String> stringProvider,
                    String path, String string, RepositoryLocation repositoryLocation,
                    DeleteQueryParameters deleteQueryParameters, String eagerGet);
    boolean isRunning();
    void cancel();
    void reset();
    void start();
}
