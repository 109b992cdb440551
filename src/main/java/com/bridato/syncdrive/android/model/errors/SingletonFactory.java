/*
 * Dagger factory with one shared instance, created lazily through the holder class; each get call
 * returns a new NoOpErrorHandler.
 */
package com.bridato.syncdrive.android.model.errors;

public final class SingletonFactory implements dagger.internal.Factory {

    public static SingletonFactory getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public Object get() {
        return new NoOpErrorHandler();
    }

    private static final class InstanceHolder {
        private static final SingletonFactory instance = new SingletonFactory();
    }
}
