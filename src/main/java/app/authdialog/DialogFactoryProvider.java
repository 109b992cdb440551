/*
 * Dagger factory that builds a new AuthRetryDialog on each get call, taking the DialogFactory it
 * needs from the injected provider at that moment.
 */
package app.authdialog;

import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;

import dagger.internal.Factory;

public final class DialogFactoryProvider implements Factory {
    private final javax.inject.Provider<DialogFactory> factoryProvider;

    public DialogFactoryProvider(javax.inject.Provider<DialogFactory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public Object get() {
        DialogFactory factory = this.factoryProvider.get();
        return new AuthRetryDialog(factory);
    }
}
