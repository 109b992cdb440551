/*
 * Creates FilterOptionsAdapter instances, combining injected context, logger and API config with a
 * per-call inflater, option strings and value ids. Each create call reads every provider afresh,
 * so one factory can build many adapters for different filter lists.
 */
package com.minonia.android.filter.ui;

import android.content.Context;
import android.view.LayoutInflater;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;

public class FilterOptionsAdapterFactory  {

    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Context> contextProvider; 
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;

    public FilterOptionsAdapterFactory(javax.inject.Provider<Context> pContextProvider, javax.inject.Provider<Logger> pLoggerProvider,
                                       javax.inject.Provider<ApiConfigManager> pApiConfigManagerProvider) {
        contextProvider = pContextProvider;
        loggerProvider = pLoggerProvider;
        apiConfigManagerProvider = pApiConfigManagerProvider;
    }

    /**
     * options and valueIds are paired by index inside the adapter. A null options array makes the
     * adapter drop valueIds as well.
     */
    public FilterOptionsAdapter create(LayoutInflater inflater, final String[] options,final int[] valueIds) {
        return new FilterOptionsAdapter(contextProvider.get(), loggerProvider.get(), apiConfigManagerProvider.get(), inflater, options, valueIds);
    }
}
