/*
 * Dagger factory with one shared instance, reached through getInstance(), whose get() returns a
 * new NavigationPlaceholder on each call.
 */
package com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util;

public final class NavigationDrawerSingletonFactory implements dagger.internal.Factory {

    public static NavigationDrawerSingletonFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return  new NavigationPlaceholder();
    }

    /**
     * Holder-class idiom: INSTANCE is created when SingletonHolder is first loaded, on the first
     * getInstance() call, and the JVM's class initialisation makes that thread-safe.
     */
    private static final class SingletonHolder {
        private static final NavigationDrawerSingletonFactory INSTANCE = new NavigationDrawerSingletonFactory();
    }
}
