/*
 * Dagger factory that builds a new ConfigMergeOrderStore on each get() call, passing it a Gson and
 * a PreferenceManager taken from their providers at that moment.
 */
package app.config.merge;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.util.PreferenceManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MergeProcessorFactory implements Factory {
	private final Provider<Gson> gsonProvider;
	private final Provider<PreferenceManager> preferenceManagerProvider;

	public MergeProcessorFactory(Provider<Gson> gsonProvider, Provider<PreferenceManager> preferenceManagerProvider) {
		this.gsonProvider = gsonProvider;
		this.preferenceManagerProvider = preferenceManagerProvider;
	}

	@Override
	public Object get() {
		Gson gson = gsonProvider.get();
		PreferenceManager preferenceManager = preferenceManagerProvider.get();

		// Nothing is cached here, so repeated calls give separate stores.
		return new ConfigMergeOrderStore(gson, preferenceManager);
	}
}
