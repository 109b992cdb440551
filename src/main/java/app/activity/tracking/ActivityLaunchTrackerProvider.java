/*
 * Supplies ActivityLaunchTracker instances through dagger's Factory interface. It holds one
 * Provider per constructor dependency and resolves them only when get is called; since get returns
 * Object, callers cast the result.
 */
package app.activity.tracking;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityLaunchTrackerProvider implements Factory {
    private final Provider<AnalyticsService> analyticsServiceProvider;
    private final Provider<DescriptionItemLoader> descriptionItemLoaderProvider;
    private final Provider<PackageManager> packageManagerProvider;
    private final Provider<AuthService> authServiceProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ConnectivityManager> connectivityManagerProvider;
    private final Provider<Context> contextProvider;

    /**
     * Stores the providers without calling them, so no dependency is created while this factory
     * itself is built.
     */
    public ActivityLaunchTrackerProvider(Provider<AnalyticsService> analyticsServiceProvider, Provider<DescriptionItemLoader> descriptionItemLoaderProvider, Provider<PackageManager> packageManagerProvider, Provider<AuthService> authServiceProvider, Provider<Logger> loggerProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<Context> contextProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.descriptionItemLoaderProvider = descriptionItemLoaderProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.authServiceProvider = authServiceProvider;
        this.loggerProvider = loggerProvider;
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new tracker and asks every provider for a value at that moment.
        // Arguments are positional in the order analytics, description loader, package manager,
        // auth service, logger, connectivity manager, context, which is the tracker constructor's
        // order, so reordering either side must be mirrored on the other.
        return new ActivityLaunchTracker(this.analyticsServiceProvider.get(), this.descriptionItemLoaderProvider.get(), this.packageManagerProvider.get(), this.authServiceProvider.get(), this.loggerProvider.get(), this.connectivityManagerProvider.get(), this.contextProvider.get());
    }

}
