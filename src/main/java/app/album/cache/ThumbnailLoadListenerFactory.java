/*
 * Creates one ThumbnailLoadListener per thumbnail request. The logger, context, host activity
 * state, bundle factory and options come from providers, and the progress bar and image view come
 * from the caller.
 */
package app.album.cache;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.compat.BundleFactory;
import app.options.Options;

import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.minonia.android.logging.Logger;

public final class ThumbnailLoadListenerFactory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Context> contextProvider;
    /**
     * Supplies the state object whose connectivity-warning check decides whether a failed load
     * opens the warning screen.
     */
    private final javax.inject.Provider<ActivityRuntimeState> hostActivityProvider;
    private final javax.inject.Provider<BundleFactory> bundleFactoryProvider;
    private final javax.inject.Provider<Options> optionsProvider;

    public ThumbnailLoadListenerFactory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ActivityRuntimeState> hostActivityProvider, javax.inject.Provider<BundleFactory> bundleFactoryProvider, javax.inject.Provider<Options> optionsProvider) {
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.hostActivityProvider = hostActivityProvider;
        this.bundleFactoryProvider = bundleFactoryProvider;
        this.optionsProvider = optionsProvider;
    }

    /**
     * Every call asks all five providers again, so each listener holds the host state that the
     * provider returned when the listener was created.
     */
    public ThumbnailLoadListener createThumbnailLoadListener(ProgressBar progressBar, ImageView imageView) {
        return new ThumbnailLoadListener(this.loggerProvider.get(), this.contextProvider.get(), this.hostActivityProvider.get(), this.bundleFactoryProvider.get(), this.optionsProvider.get(), progressBar, imageView);
    }
}
