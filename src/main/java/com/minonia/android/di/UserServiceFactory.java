/*
 * Returns the CursorFolderDetailSource supplied by its provider unchanged, as the bound value.
 */
package com.minonia.android.di;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CursorFolderDetailSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserServiceFactory implements Factory {
    private final DiModule module;
    private final Provider<CursorFolderDetailSource> cursorFolderDetailSourceProvider;

    public UserServiceFactory(DiModule diModule, Provider<CursorFolderDetailSource> provider) {
        this.module = diModule;
        this.cursorFolderDetailSourceProvider = provider;
    }

    @Override
    public Object get() {
        // The provider is asked first, so its instance exists even when the following module check
        // throws a NullPointerException; the object returned is that same instance, so its
        // lifetime is the provider's.
        CursorFolderDetailSource cursorFolderDetailSource = this.cursorFolderDetailSourceProvider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.requireNonNullWith(cursorFolderDetailSource, "Cannot return null from a non-@Nullable @Provides method");
        return cursorFolderDetailSource;
    }
}
