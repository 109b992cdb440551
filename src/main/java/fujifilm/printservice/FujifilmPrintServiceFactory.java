/*
 * Creates a new FujifilmPrintService on every get call, taking a request identity and a logger
 * from their providers at that moment. It keeps no instance between calls, so any sharing depends
 * on the providers.
 */
package fujifilm.printservice;

import com.minonia.android.hints.ui.model.RequestIdentity;
import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FujifilmPrintServiceFactory implements Factory<FujifilmPrintService> {

    private final Provider<RequestIdentity> requestIdentityProvider;
    private final Provider<Logger> loggerProvider;

    public FujifilmPrintServiceFactory(Provider<RequestIdentity> requestIdentityProvider, Provider<Logger> loggerProvider) {
        this.requestIdentityProvider = requestIdentityProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public FujifilmPrintService get() {
        return new FujifilmPrintService(this.requestIdentityProvider.get(), this.loggerProvider.get());
    }
}
