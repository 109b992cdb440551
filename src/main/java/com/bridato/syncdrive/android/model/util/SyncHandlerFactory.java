/*
 * Dagger factory that builds a new FileHasher on every get call, passing a TrackedFileOpener, a
 * Logger and a MediaStoreHelper taken from their providers at that moment.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncHandlerFactory implements Factory {
	
	private final Provider<TrackedFileOpener> fileOpenerProvider;
	private final Provider<Logger> loggerProvider;
	private final Provider<MediaStoreHelper> mediaStoreHelperProvider;
	
	public SyncHandlerFactory(final Provider<TrackedFileOpener> fileOpenerProvider,
										  final Provider<Logger> loggerProvider,
										  final Provider<MediaStoreHelper> mediaStoreHelperProvider) {
		this.fileOpenerProvider = fileOpenerProvider;
		this.loggerProvider = loggerProvider;
		this.mediaStoreHelperProvider = mediaStoreHelperProvider;
	}

	@Override
	public Object get() {
		// Each call yields a separate instance, and nothing here caches the result.
		return new FileHasher(fileOpenerProvider.get(), loggerProvider.get(), mediaStoreHelperProvider.get());
	}
}
