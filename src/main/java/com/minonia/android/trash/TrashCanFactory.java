/*
 * Builds a TrashCanApiImpl from a TrashCanApi, a logger, a DvApi and a CoroutineContextHolder.
 * Unlike the other factories here, get resolves only the logger and the coroutine context holder
 * itself. It hands the other two over as providers, so any TrashCanApi or DvApi instance is
 * fetched later through those providers rather than when this factory runs.
 */
package com.minonia.android.trash;

import com.minonia.android.logging.Logger;
import com.minonia.android.trash.concurrency.CoroutineContextHolder;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.interfaces.trashCan.TrashCanApi;

public final class TrashCanFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<TrashCanApi> trashCanApiProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<DvApi> dvApiProvider;
    /**
     * Resolved inside get, so each constructed TrashCanApiImpl keeps the holder instance it was
     * given at that moment.
     */
    private final javax.inject.Provider<CoroutineContextHolder> coroutineContextHolderProvider;

    public TrashCanFactory(javax.inject.Provider<TrashCanApi> trashCanApiProvider, javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<DvApi> dvApiProvider, javax.inject.Provider<CoroutineContextHolder> coroutineContextHolderProvider) {
        this.trashCanApiProvider = trashCanApiProvider;
        this.loggerProvider = loggerProvider;
        this.dvApiProvider = dvApiProvider;
        this.coroutineContextHolderProvider = coroutineContextHolderProvider;
    }

    @Override
    public Object get() {
        // The TrashCanApi and DvApi providers are passed on unresolved.
        return new TrashCanApiImpl(trashCanApiProvider, loggerProvider.get(), dvApiProvider,
                coroutineContextHolderProvider.get());
    }
}
