/*
 * Supplies the PrintEventMapping by taking it from the wrapped provider and passing it to
 * CoreUtils.requireNonNullWith before returning it. get never builds a mapping itself, so whether
 * the result is fresh or shared depends on that provider.
 */
package fujifilm.printservice;

import app.core.util.CoreUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FujifilmModule_ProvideEventMappingFactory implements Factory<PrintEventMapping> {

    private final FujifilmModule module;
    private final Provider<PrintEventMapping> eventMappingProvider;

    public FujifilmModule_ProvideEventMappingFactory(FujifilmModule module, Provider<PrintEventMapping> provider) {
        this.module = module;
        this.eventMappingProvider = provider;
    }

    @Override
    public PrintEventMapping get() {
        final PrintEventMapping eventMapping = this.eventMappingProvider.get();

        CoreUtils.requireNonNullWith(eventMapping, "Cannot return null from a non-@Nullable @Provides method");
        return eventMapping;
    }
}
