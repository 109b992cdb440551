/*
 * Creates LocalListQuery objects from three injected providers. The factory holds only the
 * providers, so each query gets its own request queue and request while drawing on the same
 * logger, looper and data-source providers. Nothing is resolved until createTask runs.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalDataEndPointImpl;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.requestqueue.RequestQueueBase;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.minonia.android.logging.Logger;
import app.platform.tools.android.compat.LooperUtils;

public class ListQueryTaskFactory {

    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<LooperUtils> looperUtilsProvider;
    /**
     * The query calls getPlayNowList on whatever this provider yields.
     */
    private final javax.inject.Provider<PlayNowHandler> dataSourceProvider;

    public ListQueryTaskFactory(javax.inject.Provider<Logger> loggerProvider,
                                javax.inject.Provider<LooperUtils> looperUtilsProvider,
                                javax.inject.Provider<PlayNowHandler> dataSourceProvider) {
        this.loggerProvider = loggerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.dataSourceProvider = dataSourceProvider;

    }

    /**
     * The Logger and LooperUtils are resolved now, once per query. The PlayNowHandler provider is
     * passed on unresolved and is fetched again on every load. A null requestQueue means the query
     * never updates request state.
     */
    public LocalListQuery createTask(RequestQueueBase<DescriptionContainer<DescriptionItem>, LocalDataEndPointImpl.LocalQueryWrapper<QueryDto>> requestQueue, RequestsQueue.ModelRequest<
            DescriptionContainer<DescriptionItem>, LocalDataEndPointImpl.LocalQueryWrapper<QueryDto>> request) {
        // The queue and request pass through as given. LocalListQuery later marks the request
        // CANCELED or FINISHED and reports it to the queue, cast to RequestsQueue.
        return new LocalListQuery(loggerProvider.get(),
                looperUtilsProvider.get(), dataSourceProvider, requestQueue, request);
    }
}
