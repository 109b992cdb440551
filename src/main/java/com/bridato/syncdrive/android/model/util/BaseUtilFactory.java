/*
 * Dagger factory that builds a new BaseUtil on each get() call and shares a single lazily created
 * factory instance through a nested holder class.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;

public final class BaseUtilFactory implements Factory<BaseUtil> {

    @Override
    public BaseUtil get() {
        return new BaseUtil();
    }

    public static BaseUtilFactory getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final BaseUtilFactory INSTANCE = new BaseUtilFactory();
    }
}
