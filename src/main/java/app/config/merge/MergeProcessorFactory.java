package app.config.merge;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.util.PreferenceManager2;

import e.b.d_2;
import f.a.a;

/**
 * Each get() call returns a new ConfigMergeOrderStore built from the Gson and preference sources.
 */
public final class MergeProcessorFactory implements d_2 {
	private final a<Gson> gsonProvider;
	private final a<PreferenceManager2> utilProvider;

	public MergeProcessorFactory(a<Gson> gsonProvider, a<PreferenceManager2> utilProvider) {
		this.gsonProvider = gsonProvider;
		this.utilProvider = utilProvider;
	}

	@Override
	public Object get() {
		Gson gson = gsonProvider.get();
		PreferenceManager2 util = utilProvider.get();

		return new ConfigMergeOrderStore(gson, util);
	}
}
