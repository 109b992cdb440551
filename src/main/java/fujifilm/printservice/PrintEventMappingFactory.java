/*
 * Creates a new PrintEventMapping with a logger from the provider on every get call. Each instance
 * therefore builds and caches its own attribute map.
 */
package fujifilm.printservice;

import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrintEventMappingFactory implements Factory<PrintEventMapping> {

    private final Provider<Logger> loggerProvider;

    public PrintEventMappingFactory(Provider<Logger> provider) {
        this.loggerProvider = provider;
    }

    @Override
    public PrintEventMapping get() {
        return new PrintEventMapping(loggerProvider.get());
    }
}
