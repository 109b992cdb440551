/*
 * Dagger factory that produces a fresh DownloadDescriptionItemHolder on each get() call. It
 * resolves the context, endpoint, logger, converter and preferences providers only at that time.
 */
package com.bridato.syncdrive.android.model.transport;

import android.content.Context;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionItemEndPoint;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;

/**
 * Factory to create a setup DownloadDescriptionItemHolder
 */
public final class DownloadDescriptionItemHolderFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Context> context;
    private final javax.inject.Provider<DescriptionItemEndPoint> endPoint;
    private final javax.inject.Provider<Logger> logger;

    private final javax.inject.Provider<ConverterUtil> converterUtil;
    private final javax.inject.Provider<PreferenceManager> preferences;

    /**
     * The loggerFactory argument is kept in the logger field. All five providers are stored
     * without checks or resolution.
     */
    public DownloadDescriptionItemHolderFactory(final javax.inject.Provider<Context> context,
                                                final javax.inject.Provider<DescriptionItemEndPoint> endPoint,
                                                final javax.inject.Provider<Logger> loggerFactory,
                                                javax.inject.Provider<ConverterUtil> converterUtil, javax.inject.Provider<PreferenceManager> preferences) {
        super();
        this.context = context;
        this.endPoint = endPoint;
        this.logger = loggerFactory;
        this.converterUtil = converterUtil;
		this.preferences = preferences;
	}

    /**
     * Each holder owns its own item list, flags and listener reference, so two calls return
     * separate holders. Each one starts empty, inactive and with no listener.
     */
    @Override
    public Object get() {
        return new DownloadDescriptionItemHolder(context.get(), endPoint.get(),
                logger.get(), converterUtil.get(), preferences.get());
    }
}
