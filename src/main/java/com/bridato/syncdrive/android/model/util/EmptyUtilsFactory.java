/*
 * Singleton Dagger factory that returns a new EmptyUtils on every get(). The holder class creates
 * the shared factory the first time getInstance() is called.
 */
package com.bridato.syncdrive.android.model.util;

public final class EmptyUtilsFactory implements dagger.internal.Factory {

    public static EmptyUtilsFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new EmptyUtils();
    }

    /**
     * JVM class initialization creates INSTANCE once, on first access to the holder.
     */
    private static final class SingletonHolder {
        private static final EmptyUtilsFactory INSTANCE = new EmptyUtilsFactory();
    }
}
