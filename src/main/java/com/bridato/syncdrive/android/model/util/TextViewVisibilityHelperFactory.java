/*
 * Shares one factory, created when getInstance() first loads InstanceHolder, while get() returns a
 * new TextViewVisibilityHelper on each call.
 */
package com.bridato.syncdrive.android.model.util;

public final class TextViewVisibilityHelperFactory implements dagger.internal.Factory {

    public static TextViewVisibilityHelperFactory getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public Object get() {
        return new TextViewVisibilityHelper();
    }

    private static final class InstanceHolder {

        private static final TextViewVisibilityHelperFactory instance = new TextViewVisibilityHelperFactory();
    }

}
