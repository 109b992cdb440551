/*
 * Creates SelectableStringAdapter instances, taking Context, Logger, ApiConfigManager and
 * FontCache from providers while the caller passes the inflater, labels, mapped values and
 * check-mark flag.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.minonia.android.logging.Logger;

import javax.inject.Provider;

public class SelectableStringAdapterFactory {

	private final Provider<Context> contextProvider;
	private final Provider<Logger> loggerProvider;
	private final Provider<ApiConfigManager> configManagerProvider;
	private final Provider<FontCache> fontCacheProvider;

	public SelectableStringAdapterFactory(Provider<Context> contextProvider,
										  Provider<Logger> loggerProvider,
										  Provider<ApiConfigManager> configManagerProvider,
										  Provider<FontCache> fontCacheProvider) {
		this.contextProvider = contextProvider;
		this.loggerProvider = loggerProvider;
		this.configManagerProvider = configManagerProvider;
		this.fontCacheProvider = fontCacheProvider;
	}

	/**
	 * Each call asks every provider again and returns a new adapter; a null options array gives an
	 * empty list.
	 */
	public SelectableStringAdapter create(LayoutInflater inflater,
			String[] options, int[] mappedValues, boolean showCheckMarks) {
		return new SelectableStringAdapter(contextProvider.get(),
				loggerProvider.get(),configManagerProvider.get(),fontCacheProvider.get(),
				inflater, options, mappedValues, showCheckMarks);
	}
}
