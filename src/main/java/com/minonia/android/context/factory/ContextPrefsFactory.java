/*
 * Builds a new SortModelImpl on every get() call from an Android Context and a preferences store,
 * each fetched from its Provider at that call.
 */
package com.minonia.android.context.factory;

import android.content.Context;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextPrefsFactory implements Factory {
	private final Provider<Context> contextProvider;
	private final Provider<PreferencesStore> prefsProvider;
	
	public ContextPrefsFactory(Provider<Context> contextProvider, Provider<PreferencesStore> prefsProvider) {
		this.contextProvider = contextProvider;
		this.prefsProvider = prefsProvider;
	}
	
	@Override
	public Object get() {	
		// Nothing is cached, so repeated calls yield separate instances.
		return new SortModelImpl(contextProvider.get(), prefsProvider.get());
	}

}
