/*
 * Exposes the QueryMapper from its provider as a binding, returned as is after a null check.
 * Whether it is shared depends on that provider.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.query2.QueryMapper;

public final class QueryMapperFactory implements dagger.internal.Factory {
    private final DiModule module;
    private final javax.inject.Provider<QueryMapper> queryMapperProvider;

    public QueryMapperFactory(DiModule module, javax.inject.Provider<QueryMapper> queryMapperProvider) {
        this.module = module;
        this.queryMapperProvider = queryMapperProvider;
    }

    @Override
    public Object get() {
        // Resolved before module is tested, so the provider runs even when get() goes on to throw.
        QueryMapper queryMapper = this.queryMapperProvider.get();
        if (this.module != null) {
            dagger.internal.Preconditions.checkNotNull(queryMapper, "Cannot return null from a non-@Nullable @Provides method");
            return queryMapper;
        }
        throw null;
    }
}
