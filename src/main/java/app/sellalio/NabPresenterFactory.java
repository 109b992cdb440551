package app.sellalio;

import android.content.Context;

import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NabPresenterFactory implements Factory<NabLoginCallback> {
    private final Provider<AuthService> authServiceProvider;
    private final Provider<SellaLio> sellaLioProvider;
    private final Provider<Context> contextProvider;

    public NabPresenterFactory(Provider<AuthService> authServiceProvider, Provider<SellaLio> sellaLioProvider, Provider<Context> contextProvider) {
        this.authServiceProvider = authServiceProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public NabLoginCallback get() {
        // The AuthService provider is passed through unresolved, while SellaLio and Context are
        // resolved again on every get(), so each callback gets its own lookup.
        return new NabLoginCallback(this.authServiceProvider,
                this.sellaLioProvider.get(), this.contextProvider.get()
        );

    }

}
