/*
 * Dagger factory that builds a new SelectionHandler on every get call from the current values of
 * its five providers. Every handler it returns still shares the one static connection and lock in
 * SelectionHandler, so creating several handlers does not create several selections.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SelectionHandlerFactory implements Factory {
	
	private final Provider<Context> contextProvider;
	private final Provider<Logger> loggerProvider;
	private final Provider<ConverterUtil> converterUtilProvider;
	private final Provider<TrackedStreamFactory> trackedStreamFactoryProvider;
	private final Provider<TrackedObjectInputStreamFactory> inputStreamFactoryProvider;
	
	public SelectionHandlerFactory(final Provider<Context> contextProvider,
										  final Provider<Logger> loggerProvider,
										  final Provider<ConverterUtil> converterUtilProvider,
										  final Provider<TrackedStreamFactory> trackedStreamFactoryProvider,
										  final Provider<TrackedObjectInputStreamFactory> inputStreamFactoryProvider) {
		this.contextProvider = contextProvider;
		this.loggerProvider = loggerProvider;
		this.converterUtilProvider = converterUtilProvider;
		this.trackedStreamFactoryProvider = trackedStreamFactoryProvider;
		this.inputStreamFactoryProvider = inputStreamFactoryProvider;
	}

	@Override
	public Object get() {
		// The providers are passed in the order of the SelectionHandler constructor parameters:
		// context, logger, converter, output stream factory, then input stream factory.
		return new SelectionHandler(contextProvider.get(), loggerProvider.get(), converterUtilProvider.get(),
									trackedStreamFactoryProvider.get(), inputStreamFactoryProvider.get());
	}
}
