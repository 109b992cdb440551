/*
 * Forwards the EmptyNabContactsUtil produced by the injected Provider, unchanged, after the module
 * null check and CoreUtils.checkNotNull with the @Provides message.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.contacts.empty.EmptyNabContactsUtil;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideEmptyNabContactsUtilFactory implements Factory {
    private final ApplicationModule module;
    private final Provider<EmptyNabContactsUtil> provider;

    public ProvideEmptyNabContactsUtilFactory(ApplicationModule module, Provider<EmptyNabContactsUtil> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Because the result is returned as Object, consumers cast it to EmptyNabContactsUtil;
        // nothing here adapts or wraps the value.
        EmptyNabContactsUtil contactsUtil = this.provider.get();
        if (this.module == null) {
            throw null;
        }
        CoreUtils.checkNotNull(contactsUtil, "Cannot return null from a non-@Nullable @Provides method");
        return contactsUtil;
    }
}
