/*
 * Dagger factory that builds a new PasswordManagerLauncher on every get() call. It draws one
 * instance from each of its six providers and passes them in the constructor's order: account
 * info, options, state machine, dialog factory, JSON store, SellaLio. It implements the raw
 * Factory type, so get() returns Object and callers must cast.
 */
package app.passwordmanager.launch;

import app.compat.AccountInfo;
import app.options.Options;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.state.StateMachine;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final  class PasswordManagerLauncherFactory implements  Factory {
    /**
     * Providers are stored unresolved and are called only inside get().
     */
    private final Provider<AccountInfo> accountInfoProvider;
    private final Provider<Options> appConfigProvider;
    private final Provider<StateMachine> stateMachineProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<JsonStore> jsonStoreProvider;
    private final Provider<SellaLio> sellaLioProvider;


    public  PasswordManagerLauncherFactory(Provider<AccountInfo> accountInfoProvider, Provider<Options> appConfigProvider, Provider<StateMachine> stateMachineProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<JsonStore> jsonStoreProvider, Provider<SellaLio> sellaLioProvider) {
        this.accountInfoProvider = accountInfoProvider;
        this.appConfigProvider = appConfigProvider;
            this.stateMachineProvider = stateMachineProvider;
            this.dialogFactoryProvider = dialogFactoryProvider;
            this.jsonStoreProvider = jsonStoreProvider;
            this.sellaLioProvider = sellaLioProvider;
        }

    @Override
    public Object get() {
        // Every call asks each provider again, so the launcher gets whatever scoping those
        // providers apply.
        AccountInfo accountInfo = this.accountInfoProvider.get();

        Options appConfig = this.appConfigProvider.get();

        StateMachine stateMachine = this.stateMachineProvider.get();

        DialogFactory dialogFactory = this.dialogFactoryProvider.get();

        JsonStore jsonStore = this.jsonStoreProvider.get();

        SellaLio sellaLio = this.sellaLioProvider.get();
        // Argument order follows the PasswordManagerLauncher constructor's parameter list.
        return new PasswordManagerLauncher(accountInfo, appConfig, stateMachine, dialogFactory, jsonStore, sellaLio);
    }

}
