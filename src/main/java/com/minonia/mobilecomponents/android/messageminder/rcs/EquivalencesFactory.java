/*
 * Dagger factory that, on each get() call, pulls one RcsThreadIdMapper and one RcsMessageConverter
 * from its providers and wraps them in a new Equivalences map.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

public final class EquivalencesFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<RcsThreadIdMapper> imStoreProvider;
    private final javax.inject.Provider<RcsMessageConverter> ftStoreProvider;

    public EquivalencesFactory(javax.inject.Provider<RcsThreadIdMapper> imStoreProvider, javax.inject.Provider<RcsMessageConverter> ftStoreProvider) {
        this.imStoreProvider = imStoreProvider;
        this.ftStoreProvider = ftStoreProvider;
    }

    @Override
    public Object get() {
        RcsThreadIdMapper imStore = this.imStoreProvider.get();
        RcsMessageConverter ftStore = this.ftStoreProvider.get();
        // The IM store goes first and the FT store second, matching the constructor's parameter
        // order.
        return new Equivalences(imStore, ftStore);
    }
}
