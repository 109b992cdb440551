/*
 * Creates SourcesOptionsAdapter instances. Each one combines three provided dependencies (context,
 * logger, API config manager) with view arguments that the caller passes to create().
 */
package com.minonia.android.sources.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.gallery.filter.GalleryFilterHelper;
import com.minonia.android.logging.Logger;

import javax.inject.Provider;

import java.util.List;

public class AdapterFactory {

    /**
     * These are resolved in create() rather than here, so each new adapter gets whatever the
     * providers return at that time.
     */
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ApiConfigManager> configManagerProvider;

    public AdapterFactory(Provider<Context> contextProvider, Provider<Logger> loggerProvider,
                          Provider<ApiConfigManager> configManagerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.configManagerProvider = configManagerProvider;
    }

    /**
     * Each call builds a separate adapter. The inflater, data set, selected ids array and
     * selection helper are passed on exactly as given, and this method makes no copy of the list
     * or array.
     */
    public SourcesOptionsAdapter create(LayoutInflater inflater, List<String> dataSet, int[] selectedIds,
                                        GalleryFilterHelper selectionHelper) {
        return new SourcesOptionsAdapter(contextProvider.get(), loggerProvider.get(), configManagerProvider.get(),
                inflater, dataSet, selectedIds, selectionHelper);
    }
}
