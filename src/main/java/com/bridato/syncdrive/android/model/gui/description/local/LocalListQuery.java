/*
 * Loads one range of list items through the project's AsyncTask and reports the outcome to a
 * ListResultCallback, optionally updating an entry in a request queue. loadList builds a task
 * whose doInBackground asks a freshly fetched PlayNowHandler for the items. Its onPostExecute
 * passes the result, or the failure kept from the background step, to the callback. When a queue
 * is present, the request is marked CANCELED on cancellation, or FINISHED after a completion that
 * was not cancelled, and the queue is notified each time.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalDataEndPointImpl;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.requestqueue.RequestQueueBase;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;

public class LocalListQuery {

    private final Logger logger;
    private final javax.inject.Provider<PlayNowHandler> dataSourceProvider;
    private final LooperUtils looperUtils;
    /**
     * May be null, in which case every queue update below is skipped. When the queue is notified
     * it is cast to RequestsQueue, so a non-null queue of any other type throws
     * ClassCastException.
     */
    private RequestQueueBase<DescriptionContainer<DescriptionItem>, LocalDataEndPointImpl.LocalQueryWrapper<QueryDto>> requestQueue;
    private RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, LocalDataEndPointImpl.LocalQueryWrapper<QueryDto>> request;

    public LocalListQuery(Logger logger,
            LooperUtils looperUtils,
            javax.inject.Provider<PlayNowHandler> dataSourceProvider,
            RequestQueueBase<DescriptionContainer<DescriptionItem>, LocalDataEndPointImpl.LocalQueryWrapper<QueryDto>> requestQueue,
            RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, LocalDataEndPointImpl.LocalQueryWrapper<QueryDto>> request) {
        this.requestQueue = requestQueue;
        this.request = request;
        this.logger = logger;
        this.dataSourceProvider = dataSourceProvider;
        this.looperUtils = looperUtils;
    }


    /**
     * Each call builds and starts its own task. Only params is sent, and doInBackground reads it
     * back as params[0].
     */
    public void loadList(ListQueryDto params,
            final ListResultCallback<DescriptionContainer<DescriptionItem>> callback) {
        AsyncTask<ListQueryDto, Void, DescriptionContainer<DescriptionItem>> taskLoad =
                new AsyncTask<ListQueryDto, Void, DescriptionContainer<DescriptionItem>>(logger,
                        looperUtils) {

                    // Carries the failure from doInBackground to onPostExecute, which otherwise
                    // sees only a null result.
                    private Exception lastException;

                    @Override
                    protected DescriptionContainer<DescriptionItem> doInBackground(
                            ListQueryDto[] params) {
                        DescriptionContainer<DescriptionItem> items = null;
                        // For start 10 and end 19, the handler is asked for 10 items. Any
                        // exception, including one thrown by the provider, is caught and turned
                        // into a null result.
                        try {
                            // end item is inclusive, so the count is end - start + 1
                            items = dataSourceProvider.get().getPlayNowList(params[0].getStartItem(),
                                    params[0].getEndItem() - params[0].getStartItem() + 1);
                        }catch (Exception e) {
                            lastException = e;
                            items = null;
                        }
                        return items;
                    }

                    @Override
                    protected void onCancelled() {
                        // The request's state is set to CANCELED before the queue is told, so the
                        // queue sees the new state when it is notified.
                        if (requestQueue != null) {
                            request.setRequestState(RequestsQueue.RequestState.CANCELED);
                            ((RequestsQueue) requestQueue).onRequestCanceled(request);
                        }
                        super.onCancelled();
                    }

                    @Override
                    protected void onPostExecute(
                            DescriptionContainer<DescriptionItem> result) {
                        // A null result covers both a caught exception and a handler that returned
                        // null. The second case is reported as a ModelException built from two
                        // empty strings.
                        if (result != null) {
                            callback.onSuccess(result);

                        } else {
                            if (lastException != null) {
                                callback.onFailure(lastException);
                            } else {
                                callback.onFailure(new ModelException("", ""));
                            }
                        }
                        // The isCancelled check stops a cancelled task from also being marked
                        // FINISHED. The queue gets onRequestSuccess even when the callback
                        // received onFailure.
                        if (!isCancelled() && requestQueue != null) {
                            request.setRequestState(RequestsQueue.RequestState.FINISHED);
                            ((RequestsQueue) requestQueue).onRequestSuccess(request);
                        }
                    }

                    @Override
                    protected void onPreExecute() {
                        // The callback receives this task before the superclass pre-execute step
                        // and before doInBackground runs.
                        callback.setTask(this);
                        super.onPreExecute();
                    }
                };
        taskLoad.execute(new ListQueryDto[] {
                params
        });
    }
}
