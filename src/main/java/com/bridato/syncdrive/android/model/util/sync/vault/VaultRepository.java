/*
 * Wraps another DvApiService and forwards every call to it unchanged, except single-file lookups
 * for a named repository, which VaultCache answers. Callers can therefore use it anywhere a
 * DvApiService is expected. Lifecycle calls such as start, cancel and reset reach only the wrapped
 * service, since the cache takes no part in them. Both collaborators are fixed at construction and
 * never replaced.
 */
package com.bridato.syncdrive.android.model.util.sync.vault;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRequestParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.manager.cache.CacheEntry;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;

import java.util.List;

import javax.inject.Provider;

public class VaultRepository implements DvApiService {
    private final DvApiService dvApiService;
    private final VaultCache vaultCache;

    public VaultRepository(DvApiService dvApiService, VaultCache vaultCache) {
        this.dvApiService = dvApiService;
        this.vaultCache = vaultCache;
    }

    @Override
    public void cancel() {
        this.dvApiService.cancel();
    }

    @Override
    public void deleteFiles(RepositoryLocation repo, DeleteQueryParameters parameters, String requestId) {
        this.dvApiService.deleteFiles(repo, parameters, requestId);
    }

    /**
     * Listing calls, including the progress-reporting variants, go only to the wrapped service,
     * never to the cache.
     */
    @Override
    public List<FileNode> getFileNodes(RepositoryLocation repo, ItemRequestParameters itemParams, DvApiService.TransferProgress progress, String requestId, String sortOrder) throws ModelException {
        return this.dvApiService.getFileNodes(repo, itemParams, progress, requestId, sortOrder);
    }

    @Override
    public FileContentInfo getFileContentInfo(FileDetailQueryParameters queryParam, CacheEntry entry, long sliceSize) throws ModelException {
        return this.dvApiService.getFileContentInfo(queryParam, entry, sliceSize);
    }

    /**
     * Only this method consults the cache. Every other method here is a plain delegation.
     */
    @Override
    public FileNode getFileNode(RepositoryLocation repo, FileDetailQueryParameters queryParam) throws ModelException {
        // Named repositories are served from the local vault cache
        if (!TextUtils.isEmpty(repo.getRepositoryName())) {
            // The cache is keyed by repository name and the first branch only. The branch list
            // must therefore hold at least one entry, and the other query fields have no effect on
            // this path.
            return this.vaultCache.getFile(repo.getRepositoryName(), queryParam.getListOfBranches().get(0));
        }
        // TextUtils.isEmpty treats null and "" alike, so a repository with either name is looked
        // up through the wrapped service.
        return this.dvApiService.getFileNode(repo, queryParam);
    }

    @Override
    public void reset() {
        this.dvApiService.reset();
    }

    @Override
    public void start() {
        this.dvApiService.start();
    }

    @Override
    public boolean isRunning() {
        return this.dvApiService.isRunning();
    }

    /**
     * The boxed Boolean is passed through exactly as returned, so a null from the wrapped service
     * reaches the caller.
     */
    @Override
    public Boolean isFileAvailable(long did, boolean isImmediately, Long timeOut) {
        return this.dvApiService.isFileAvailable(did, isImmediately, timeOut);
    }

    @Override
    public List<FileNode> getFolderFiles(RepositoryLocation repo, FileDetailQueryParameters queryParam) {
        return this.dvApiService.getFolderFiles(repo, queryParam);
    }

    @Override
    public List<FileNode> getFilesWithProgress(DvApiService.TransferProgress progress) throws ModelException {
        return this.dvApiService.getFilesWithProgress(progress);
    }

    @Override
    public void uploadFile(Provider<DvApi> dvApi, Provider<String> readToken, String sourcePath, String fileName, RepositoryLocation repo, DeleteQueryParameters parameters, String requestId) {
        this.dvApiService.uploadFile(dvApi, readToken, sourcePath, fileName, repo, parameters, requestId);
    }

    @Override
    public boolean isFileReady(long id) {
        return this.dvApiService.isFileReady(id);
    }
}
