package com.bridato.syncdrive.android.model.transport;

import android.content.Context;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionItemEndPoint;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager2;
import com.minonia.android.logging.Logger;

/**
 * Factory to create a setup DownloadDescriptionItemHolder
 */
public final class DownloadDescriptionItemHolderFactory implements e.b.d_2 {

    private final f.a.a<Context> context;
    private final f.a.a<DescriptionItemEndPoint> endPoint;
    private final f.a.a<Logger> logger;

    private final f.a.a<ConverterUtil> timeProvider;
    private final f.a.a<PreferenceManager2> preferences;

    /**
     * The loggerFactory argument is stored as logger. Every get() asks each field for a fresh
     * value.
     */
    public DownloadDescriptionItemHolderFactory(final f.a.a<Context> context,
                                                final f.a.a<DescriptionItemEndPoint> endPoint,
                                                final f.a.a<Logger> loggerFactory,
                                                f.a.a<ConverterUtil> timeProvider, f.a.a<PreferenceManager2> preferences) {
        // An explicit call to Object's constructor; it has no further effect.
        super();
        this.context = context;
        this.endPoint = endPoint;
        this.logger = loggerFactory;
        this.timeProvider = timeProvider;
		this.preferences = preferences;
	}

    @Override
    public Object get() {
        // Each call builds a new holder, so items, flags and listener are never shared between
        // results.
        return new DownloadDescriptionItemHolder(context.get(), endPoint.get(),
                logger.get(), timeProvider.get(), preferences.get());
    }
}
