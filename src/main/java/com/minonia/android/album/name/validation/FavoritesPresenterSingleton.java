/*
 * Stateless Dagger factory for NameValidators, shared as one lazily created instance through a
 * holder class, while each get() still returns a fresh NameValidators.
 */
package com.minonia.android.album.name.validation;

import dagger.internal.Factory;

public final class FavoritesPresenterSingleton implements Factory<NameValidators> {
    @Override
    public NameValidators get(){
        return new NameValidators();
    }

    public static FavoritesPresenterSingleton getInstance() { return  InstanceHolder.instance;}

    private static final class InstanceHolder{
        /**
         * JVM class initialisation creates this once, on the first getInstance call, without
         * explicit locking.
         */
        private static final FavoritesPresenterSingleton instance = new FavoritesPresenterSingleton();

        private InstanceHolder(){

        }

    }
}
