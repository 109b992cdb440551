/*
 * Creates an empty ContentValues on each call, provided the module is present.
 */
package com.minonia.android.di;

import android.content.ContentValues;

import app.core.util.CoreUtils;
import dagger.internal.Factory;

public final class ContentValuesFactory implements Factory {
    private final DiModule module;

    public ContentValuesFactory(DiModule diModule) {
        this.module = diModule;
    }

    @Override
    public Object get() {
        // With a module, a new mutable map is built and returned; otherwise control falls through
        // to throw null, a NullPointerException.
        if (this.module != null) {
            ContentValues contentValues = new ContentValues();
            CoreUtils.requireNonNullWith(contentValues, "Cannot return null from a non-@Nullable @Provides method");
            return contentValues;
        }
        throw null;
    }
}
