package com.minonia.android.context.factory;

import android.content.Context;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;

import e.b.d_2;
import f.a.a;

/**
 * Stores both providers and resolves them only when get() runs.
 */
public final class ContextPrefsFactory implements d_2 {
	private final a<Context> contextProvider;
	private final a<PreferencesStore> prefsProvider;
	
	public ContextPrefsFactory(a<Context> contextProvider, a<PreferencesStore> prefsProvider) {
		this.contextProvider = contextProvider;
		this.prefsProvider = prefsProvider;
	}
	
	@Override
	public Object get() {	
		// Every call builds a new SortModelImpl from freshly resolved providers.
		return new SortModelImpl(contextProvider.get(), prefsProvider.get());
	}

}
