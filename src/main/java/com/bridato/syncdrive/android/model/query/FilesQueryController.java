/*
 * Runs paged folder-listing queries and returns each page either through a callback or directly to
 * the caller. Each queued request gets its own FilesQueryTask. Its doInBackground calls
 * queryFileItems, and its onPostExecute reports success, failure or a silent drop to the request's
 * ListResultCallback, then finishes the request. queryFileItems turns the ListQueryDto into folder
 * parameters and loads the folder with a freshly built DescriptionListBuilder. It then cuts the
 * loaded items down to the requested start and end window. getFileDescriptions uses the same path
 * on the calling thread, with no task or callback.
 */
package com.bridato.syncdrive.android.model.query;

import app.common.CommonHelpers;
import app.platform.tools.android.compat.LooperUtils;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.PageSizeResolver;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.query2.ModelContext;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.FolderDetailProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.FolderQueryService;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryProvider;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.FolderDetailsService;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.MediaImageFactory;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.EmptyUtils;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris;
import com.minonia.android.cloudshare.api3.CloudShareProvider;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.logging.Logger;
import com.minonia.salt.LinkBuilder;

import java.util.List;

import javax.inject.Provider;

public class FilesQueryController extends AbstractQueryController<DescriptionItem> {

    private final LooperUtils looperUtils;

    /**
     * The controller does not resolve the Provider-typed dependencies itself. These are the four
     * service providers and the private folder thumbnail provider. They are passed unresolved to
     * each DescriptionListBuilder, so that builder decides when to resolve them.
     */
    private final Provider<FolderQueryService> folderQueryServiceProvider;

    private final Provider<RepositoryProvider> repositoryProviderProvider;

    private final Provider<FolderDetailsService> folderDetailsServiceProvider;

    private final Provider<FolderDetailProvider> folderDetailProviderProvider;

    private final RemoteDescriptionFactory remoteDescriptionFactory;

    private final ConverterUtil converterUtil;

    private final EmptyUtils emptyUtils;

    private final LocalFileDao localFileDao;

    private final Provider<PrivateFolderThumbnailManager> privateFolderThumbnailManagerProvider;

    private final VaultContentUris.FileSelveTroUris fileSelveTroUris;

    private final VaultContentUris.ScreenshotUris screenshotUris;

    private final LinkBuilder linkBuilder;

    private final MediaImageFactory mediaImageFactory;

    private final CloudShareProvider cloudShareProvider;

    /**
     * A non-static inner task, so it uses the enclosing controller's looperUtils and
     * queryFileItems. One instance serves exactly one request.
     */
    protected class FilesQueryTask extends
            AbstractQueryController<DescriptionItem>.AsyncQueryTask<Object, Void, DescriptionContainer<DescriptionItem>> {

        /**
         * Cast from the request's callback in the constructor. A request whose callback is not a
         * ListResultCallback fails there with a ClassCastException.
         */
        ListResultCallback<DescriptionContainer<DescriptionItem>> callback;

        /**
         * Set only when queryFileItems throws, and later passed to onFailure. Otherwise it stays
         * null.
         */
        ModelException exception;

        /**
         * Initializes a new FilesQueryTask for the given request.
         *
         * @param logger
         *            the logger used by the task.
         * @param request
         *            the request whose callback is notified about the task result.
         */
        public FilesQueryTask(Logger logger,
                RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request) {
            super(logger, looperUtils);
            modelRequest = request;
            callback = (ListResultCallback<DescriptionContainer<DescriptionItem>>) modelRequest.getCallback();
        }

        @Override
        RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> getModelRequest() {
            return modelRequest;
        }

        /**
         * Returns null in two cases: a ModelException, or a callback cancelled while the query
         * ran. onPostExecute tells them apart by checking the cancel flag again.
         */
        @Override
        protected DescriptionContainer<DescriptionItem> doInBackground(Object... params) {
            DescriptionContainer<DescriptionItem> fileItemsDescriptionResult = null;
            try {
                fileItemsDescriptionResult = queryFileItems(params);
                // Checked only after the query finishes. A cancelled request still pays for the
                // full folder load, but its result is thrown away.
                if (callback.isCancelled()) {
                    return null;
                }
            } catch (ModelException e) {
                e.printStackTrace();
                mLog.w("FilesQueryController", "ModelException: %s", e);
                exception = e;
                return null;
            }
            return fileItemsDescriptionResult;
        }

        /**
         * finishRequest sits in the finally block, so the request is finished on every path, even
         * when onSuccess or onFailure throws.
         */
        @Override
        protected void onPostExecute(DescriptionContainer<DescriptionItem> result) {
            DescriptionContainer<DescriptionItem> fileItemsDescriptionResult = result;
            try {
                if (fileItemsDescriptionResult == null) {
                    // queryFileItems never returns null, so a null result with a live callback
                    // means the query threw and exception holds the cause.
                    if (!callback.isCancelled()) {// equal to !canceled
                        callback.onFailure(exception);
                    } else {
                        mLog.d("FilesQueryController", "Drop the callback silently.");
                    }
                } else {
                    mLog.d("FilesQueryController",
                            "onPostExecute, query: %s, result: %s",
                            modelRequest.getParams().getTypeOfItem(),
                            fileItemsDescriptionResult);
                    callback.onSuccess(fileItemsDescriptionResult);
                }
            } finally {
                finishRequest();
            }
        }
    }

    /**
     * Plain instances are stored for use as they are. The Provider arguments are kept unresolved
     * until a list builder is created.
     */
    public FilesQueryController(ModelContext modelContext,
                                Logger logger,
                                LooperUtils looperUtils,
                                RemoteDescriptionFactory remoteDescriptionFactory,
                                ConverterUtil converterUtil,
                                ApiConfigManager apiConfigManager,
                                Provider<FolderDetailsService>
                                        folderDetailsServiceProvider,
                                Provider<FolderDetailProvider>
                                        folderDetailProviderProvider,
                                Provider<FolderQueryService>
                                        folderQueryServiceProvider,
                                Provider<RepositoryProvider>
                                        repositoryProviderProvider,
                                PageSizeResolver pageSizeResolver,
                                EmptyUtils emptyUtils,
                                LocalFileDao localFileDao,
                                Provider<PrivateFolderThumbnailManager>
                                        privateFolderThumbnailManagerProvider,
                                VaultContentUris.FileSelveTroUris
                                        fileSelveTroUris,
                                VaultContentUris.ScreenshotUris screenshotUris,
                                LinkBuilder linkBuilder,
                                MediaImageFactory mediaImageFactory,
                                CloudShareProvider cloudShareProvider) {
        super(modelContext, apiConfigManager, logger, pageSizeResolver);
        this.looperUtils = looperUtils;
        this.remoteDescriptionFactory = remoteDescriptionFactory;
        this.converterUtil = converterUtil;
        this.folderDetailsServiceProvider = folderDetailsServiceProvider;
        this.folderDetailProviderProvider = folderDetailProviderProvider;
        this.folderQueryServiceProvider = folderQueryServiceProvider;
        this.repositoryProviderProvider = repositoryProviderProvider;
        this.emptyUtils = emptyUtils;
        this.localFileDao = localFileDao;
        this.privateFolderThumbnailManagerProvider = privateFolderThumbnailManagerProvider;
        this.fileSelveTroUris = fileSelveTroUris;
        this.screenshotUris = screenshotUris;
        this.linkBuilder = linkBuilder;
        this.mediaImageFactory = mediaImageFactory;
        this.cloudShareProvider = cloudShareProvider;
    }

    /**
     * Creates a new task for every queued request. The task keeps that request and its callback.
     */
    @Override
    protected AbstractQueryController<DescriptionItem>.AsyncQueryTask<Object, Void, DescriptionContainer<DescriptionItem>> createQueryTask(
            RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request) {
        return new FilesQueryTask(logger, request);
    }

    @Override
    protected void initController() {
        // Only sets the log tag of the inherited request queue.
        requestQueue.setLogTag("FilesQuery");
    }

    /**
     * params[0] must be a ListQueryDto, or the cast fails. Each call builds a new
     * DescriptionListBuilder from the controller's dependencies, so no builder state carries over
     * between queries.
     */
    protected DescriptionContainer<DescriptionItem> queryFileItems(Object... params) throws ModelException {
        DescriptionContainer<DescriptionItem> returnDescriptionContainer =
                new DescriptionContainer<DescriptionItem>();
        List<DescriptionItem> returnList = CommonHelpers.newSynchronizedList();
        ListQueryDto listQueryDto = (ListQueryDto)params[0];
        FolderDetailQueryParameters folderDetailQueryParameters =
                resourceProvider.toFolderDetailParameters(listQueryDto);
        DescriptionListBuilder listBuilder = new DescriptionListBuilder(remoteDescriptionFactory,
                logger, emptyUtils, converterUtil, apiConfigManager, folderDetailsServiceProvider,
                folderDetailProviderProvider, localFileDao, folderQueryServiceProvider,
                repositoryProviderProvider, fileSelveTroUris, screenshotUris,
                privateFolderThumbnailManagerProvider, linkBuilder, mediaImageFactory, cloudShareProvider);
        // The last argument is false only for the "ALL" item type and true for every other type.
        // getTypeOfItem must be non-null here, because equals is called on it.
        DescriptionContainer<DescriptionItem> folderContents = (DescriptionContainer) listBuilder.
                loadFolderContents(folderDetailQueryParameters, listQueryDto,
                        !(folderDetailQueryParameters.getTypeOfItem().equals("ALL")));
        folderContents.setStartItem(listQueryDto.getStartItem());
        folderContents.setEndItem(listQueryDto.getEndItem());
        returnList.addAll(folderContents.getResultList());
        // The total count starts as the loaded folder's count. It is reset to zero below when the
        // requested window turns out empty.
        returnDescriptionContainer.setTotalCount(folderContents.getTotalCount());
        // The window becomes list indexes by subtracting getPageOffset, and start is shifted down
        // one more, so start and end act as 1-based inclusive positions. Example: with start 21,
        // end 40 and an offset of 20, fromIndex is 0 and toIndex is 20.
        int fromIndex = listQueryDto.getStartItem() - getPageOffset(listQueryDto.getStartItem(), listQueryDto) - 1;
        int toIndex = listQueryDto.getEndItem() - getPageOffset(listQueryDto.getStartItem(), listQueryDto);
        // Clamps the end to the number of loaded items. Continuing the example with only 15 loaded
        // items, toIndex becomes 15 and the page holds indexes 0 to 14.
        if (toIndex >= returnList.size()) {
            toIndex = returnList.size();
        }
        // Math.min stops the start from passing the end when the window lies beyond the loaded
        // items. Example: fromIndex 30 with toIndex clamped to 10 gives subList(10, 10), an empty
        // view backed by returnList.
        returnDescriptionContainer.setResultList(returnList
                .subList(Math.min(fromIndex, toIndex), toIndex));
        returnDescriptionContainer.setStartItem(listQueryDto.getStartItem());
        returnDescriptionContainer.setEndItem(listQueryDto.getEndItem());
        returnDescriptionContainer.setFinalContainer(true);
        returnDescriptionContainer.setFirstContainer(false);
        // An empty slice, including the clamped case above, reports a total count of zero instead
        // of the folder's count.
        if (toIndex <= fromIndex) {
            returnDescriptionContainer.setTotalCount(0);
        }
        // The uid is the query's hashCode, so queries with equal hash codes get the same uid.
        returnDescriptionContainer.setUid(listQueryDto.hashCode());

        return returnDescriptionContainer;
    }

    /**
     * Synchronous form of the task path, with no cancellation check. When the query throws, it
     * logs and returns null, so callers must handle a null result.
     */
    public DescriptionContainer<DescriptionItem> getFileDescriptions(ListQueryDto listQueryDto) {
        try {
            return queryFileItems(listQueryDto);
        } catch (ModelException e) {
            logger.e("FilesQueryController", "getFileDescriptionsItems sync enabled, exc: %s", e);
            return null;
        }
    }
}
