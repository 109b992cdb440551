/*
 * Runs folder summary searches through the request queue inherited from AbstractQueryController
 * and returns one page of DescriptionItems. createQueryTask wraps each queued ModelRequest in a
 * SummaryRequestTask. The task's background step uses SummaryResultsLoader to build search
 * parameters, call searchFolder, convert each SummaryResult and slice out the requested page. Its
 * post-execute step reports success or failure to the request's callback and then finishes the
 * request. Cancellation is checked on the callback both after loading and before reporting.
 */
package com.bridato.syncdrive.android.model.query;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.PageSizeResolver;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.FolderQueryService;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.SummaryListResponse;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.query2.ModelContext;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue.ModelRequest;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.SummaryResult;
import app.common.CommonHelpers;
import app.platform.tools.android.compat.LooperUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public class SummaryQueryController extends AbstractQueryController<DescriptionItem> {

    private final LooperUtils looperUtils;
    private final Provider<FolderQueryService> folderQueryProvider;
    private final RemoteDescriptionFactory remoteDescriptionFactory;

    public SummaryQueryController(ModelContext modelContext, ApiConfigManager apiConfigManager,
            Logger log, LooperUtils looperUtils, Provider<FolderQueryService> folderQueryProvider, RemoteDescriptionFactory remoteDescriptionFactory,
            PageSizeResolver pageSizeResolver) {
        super(modelContext, apiConfigManager, log, pageSizeResolver);
        this.looperUtils = looperUtils;
        this.folderQueryProvider = folderQueryProvider;
        this.remoteDescriptionFactory = remoteDescriptionFactory;
    }

    @Override
    protected void initController() {
        // Tags this controller's queue log messages so they can be told apart from other query
        // controllers.
        requestQueue.setLogTag("SummaryQuery");
    }

    @Override
    protected AsyncQueryTask<Object, Void, DescriptionContainer<DescriptionItem>> createQueryTask(ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request) {
        return new SummaryRequestTask(logger, request);
    }

    protected class SummaryRequestTask extends AsyncQueryTask<Object, Void, DescriptionContainer<DescriptionItem>> {
        /**
         * Set only when loading throws a ModelException; onPostExecute passes it to onFailure.
         */
        ModelException exception;
        ListResultCallback<DescriptionContainer<DescriptionItem>> callback;

        public SummaryRequestTask(Logger log, ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request) {
            super(log, looperUtils);
            modelRequest = request;
            // The callback must be a ListResultCallback; its type argument is not checked by this
            // cast.
            callback = (ListResultCallback<DescriptionContainer<DescriptionItem>>) request.getCallback();
        }

        @Override
        ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> getModelRequest() {
            return modelRequest;
        }

        @Override
        protected DescriptionContainer<DescriptionItem> doInBackground(Object... arg0) {

            DescriptionContainer<DescriptionItem> results = null;

            try {
                results = new SummaryResultsLoader().loadResults(arg0);
                // A result that arrives after the callback was cancelled is discarded, so
                // onPostExecute takes the silent-drop branch instead of delivering it.
                if (callback.isCancelled()) {
                    results = null;
                }
            } catch (ModelException e) {
                mLog.w("SummaryQueryController", "ModelException: %s", e);
                exception = e;
            }
            return results;
        }

        @Override
        protected void onPostExecute(DescriptionContainer<DescriptionItem> result) {

            DescriptionContainer<DescriptionItem> container;

            container = result;

            try {
                // A null container comes either from a thrown ModelException or from cancellation.
                // A failure is reported with the saved exception only when the callback is not
                // cancelled.
                if (container == null) {
                    if (!callback.isCancelled()) {
                        callback.onFailure(exception);
                    } else {
                        mLog.d("SummaryQueryController", "Drop the callback silently.");
                    }
                } else {
                    callback.onSuccess(container);
                }

            } finally {
                // finishRequest runs in finally so the request is finished even if a callback
                // throws.
                finishRequest();
            }

        }
    }

    class SummaryResultsLoader {

        /**
         * Expects the ListQueryDto as the first argument; the array must not be empty.
         */
        protected DescriptionContainer<DescriptionItem> loadResults(Object... arg0) throws ModelException {

            DescriptionContainer<DescriptionItem> container = new DescriptionContainer<>();

            List<DescriptionItem> items = CommonHelpers.newSynchronizedList();

            ListQueryDto dtoQuery = (ListQueryDto) arg0[0];
            SearchQueryParameters query = resourceProvider.buildSearchQueryParameters(dtoQuery);

            DescriptionContainer<DescriptionItem> newResults = new DescriptionContainer<>();

            // The FolderQueryService is obtained from its Provider on every load.
            SummaryListResponse summaryListResponse = folderQueryProvider.get().searchFolder(null, query);

            ArrayList<DescriptionItem> resultItems = new ArrayList<>();
            List<SummaryResult> summaryResults = summaryListResponse.getSummaries();
            query.getRange();

            ArrayList<DescriptionItem> newItems = new ArrayList<>();
            // A null summary list gives an empty page rather than an error, while the total still
            // comes from the response count.
            if (summaryResults != null) {
                for (SummaryResult summaryResult : summaryResults){
                    newItems.add(remoteDescriptionFactory.createSummaryItem(summaryResult, dtoQuery));
                }
            }

            resultItems.addAll(newItems);
            newResults.setResultList(resultItems);
            newResults.setTotalCount(summaryListResponse.getCount());
            logger.d("SummaryQueryController","[getPlaylistDescriptionsItems] start = %d, totalcount = %d, size = %d",
                    query.getStart(), newResults.getTotalCount(),
                    (newResults.getResultList() != null) ? newResults.getResultList().size() : 0);

            newResults.setStartItem(dtoQuery.getStartItem());
            newResults.setEndItem(dtoQuery.getEndItem());

            items.addAll(newResults.getResultList());
            container.setTotalCount(newResults.getTotalCount());

            // Converts the 1-based start and end items, less the page offset, into list positions.
            // With start 21, end 40 and an offset of 20, startIndex = 21 - 20 - 1 = 0 and endIndex
            // = 40 - 20 = 20. If only 12 items came back, endIndex is clamped to 12.
            int startIndex = dtoQuery.getStartItem() - getPageOffset(dtoQuery.getStartItem(), dtoQuery) - 1;
            int endIndex = dtoQuery.getEndItem() - getPageOffset(dtoQuery.getStartItem(), dtoQuery);
            if (endIndex >= items.size()) {
                endIndex = items.size();
            }
            // Stops subList from throwing when the start lies past the loaded items; the page is
            // then empty.
            if (startIndex > endIndex) {
                startIndex = endIndex;
            }

            // subList returns a view on the synchronized items list, not a copy.
            container.setResultList(items.subList(startIndex, endIndex));
            container.setStartItem(dtoQuery.getStartItem());
            container.setEndItem(dtoQuery.getEndItem());
            container.setFinalContainer(true);
            container.setFirstContainer(false);
            // An empty page reports a total of 0, whatever count the server returned.
            if (endIndex <= startIndex) {
                container.setTotalCount(0);
            }
            // The uid comes from the query's hashCode, so queries with equal hash codes get the
            // same uid.
            container.setUid(dtoQuery.hashCode());

            return container;
        }

    }

}
