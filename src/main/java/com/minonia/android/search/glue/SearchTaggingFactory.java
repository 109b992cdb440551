/*
 * Creates a new OptInClearer on each get(), resolving the OptInModel it wraps from the stored
 * provider at call time.
 */
package com.minonia.android.search.glue;

import com.minonia.android.tagging.spm.model.OptInModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchTaggingFactory implements Factory<OptInClearer> {
    private final Provider<OptInModel> optInModelProvider;

    public SearchTaggingFactory(Provider<OptInModel> optInModelVar) {
        this.optInModelProvider = optInModelVar;
    }

    @Override
    public OptInClearer get() {
        return new OptInClearer(this.optInModelProvider.get());
    }
}
