/*
 * Factory that hands out the SelveTroNavigatorImpl obtained from its provider. get resolves the
 * provider first, then rejects a missing module, then checks the resolved object with
 * CoreUtils.requireNonNullWith before returning it unchanged.
 */
package app.selvetro.di;

import app.core.util.CoreUtils;
import com.minonia.print.service.ux.selvetro.views.SelveTroNavigatorImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelveTroViewFactory implements Factory {
    private final SelveTroModule module;
    private final Provider<SelveTroNavigatorImpl> provider;

    public SelveTroViewFactory(final SelveTroModule module,
                                  final Provider<SelveTroNavigatorImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        SelveTroNavigatorImpl selveTroNavigatorImpl = provider.get();
        // throw null raises a NullPointerException; it runs after provider.get(), so the provider
        // is resolved even when the module is absent.
        if (this.module == null) {
            throw null;
        }
        CoreUtils.requireNonNullWith(selveTroNavigatorImpl,
                "Cannot return null from a non-@Nullable @Provides method");
        return selveTroNavigatorImpl;
    }

}
