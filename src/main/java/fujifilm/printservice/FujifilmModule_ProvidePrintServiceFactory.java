/*
 * Supplies the FujifilmPrintService by taking it from the wrapped provider and passing it to
 * CoreUtils.requireNonNullWith before returning it. get never builds a service itself, so whether
 * the result is fresh or shared depends on that provider.
 */
package fujifilm.printservice;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FujifilmModule_ProvidePrintServiceFactory implements Factory<FujifilmPrintService> {

    private final FujifilmModule module;
    private final Provider<FujifilmPrintService> serviceProvider;

    public FujifilmModule_ProvidePrintServiceFactory(FujifilmModule module, Provider<FujifilmPrintService> provider) {
        this.module = module;
        this.serviceProvider = provider;
    }

    @Override
    public FujifilmPrintService get() {
        final FujifilmPrintService printService = this.serviceProvider.get();

        CoreUtils.requireNonNullWith(printService, "Cannot return null from a non-@Nullable @Provides method");
        return printService;
    }
}
