package app.authdialog;

import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;

import e.b.d_2;

/**
 * Builds a new AuthRetryDialog on every get(), using the DialogFactory the wrapped provider
 * returns at that moment.
 */
public final class DialogFactoryProvider implements d_2 {
    private final f.a.a<DialogFactory> factoryProvider;

    public DialogFactoryProvider(f.a.a<DialogFactory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public Object get() {
        DialogFactory factory = this.factoryProvider.get();
        return new AuthRetryDialog(factory);
    }
}
