/*
 * Stateless Dagger factory, shared as one lazily created instance through a holder class, whose
 * get() returns a new DisabledFeatureToggle each time.
 */
package com.minonia.android.feature.flags;

import dagger.internal.Factory;

public final class FavoritesSingletonProvider implements Factory<DisabledFeatureToggle> {
    @Override
    public DisabledFeatureToggle get(){
        return new DisabledFeatureToggle();
    }

    public static FavoritesSingletonProvider getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder{
        private static final FavoritesSingletonProvider instance = new FavoritesSingletonProvider();

        private InstanceHolder(){

        }

    }
}
