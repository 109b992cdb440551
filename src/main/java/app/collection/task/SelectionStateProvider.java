/*
 * Dagger factory returning a new SelectionState on every get(), built with a logger resolved from
 * its provider at that call.
 */
package app.collection.task;

import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SelectionStateProvider implements Factory<SelectionState> {


    private final Provider<Logger> loggerProvider;

    public SelectionStateProvider(Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public SelectionState get() {
        return new SelectionState(loggerProvider.get());
    }

}
