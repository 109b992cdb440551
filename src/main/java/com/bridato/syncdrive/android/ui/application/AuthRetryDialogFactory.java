/*
 * Hands out an AuthRetryDialog from an injected Provider as an Object; get() adds only a module
 * check and a not-null check, so the dialog's lifetime is whatever the provider gives.
 */
package com.bridato.syncdrive.android.ui.application;

import app.authdialog.AuthRetryDialog;
import app.core.util.CoreUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthRetryDialogFactory implements Factory<Object> {
    private final ApplicationModule module;
    private final Provider<AuthRetryDialog> provider;

    public AuthRetryDialogFactory(ApplicationModule module, Provider<AuthRetryDialog> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Obtained before the module is checked, so the provider runs even when the check then
        // fails.
        AuthRetryDialog dialog = this.provider.get();
        // The providing module must be set.
        if (this.module == null) {
            throw new NullPointerException();
        }
        CoreUtils.checkNotNull(dialog, "Cannot return null from a non-@Nullable @Provides method");
        return dialog;
    }
}
