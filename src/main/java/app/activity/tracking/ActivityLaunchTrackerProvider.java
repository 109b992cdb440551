package app.activity.tracking;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.minonia.android.analytics.EventTracker2;
import com.minonia.android.logging.Logger;

import e.b.d_2;

import f.a.a;

/**
 * Supplies ActivityLaunchTracker instances. Each get() calls get() on all seven holders and builds
 * a new tracker; nothing is cached here.
 */
public final class ActivityLaunchTrackerProvider implements d_2 {
    private final a<EventTracker2> eventTrackerProvider;
    private final a<DescriptionItemLoader> descriptionLookupProvider;
    private final a<PackageManager> packageManagerProvider;
    private final a<AuthService> metadataStoreProvider;
    private final a<Logger> loggerProvider;
    private final a<ConnectivityManager> connectivityManagerProvider;
    private final a<Context> contextProvider;

    public ActivityLaunchTrackerProvider(a<EventTracker2> eventTrackerProvider, a<DescriptionItemLoader> descriptionLookupProvider, a<PackageManager> packageManagerProvider, a<AuthService> metadataStoreProvider, a<Logger> loggerProvider, a<ConnectivityManager> connectivityManagerProvider, a<Context> contextProvider) {
        this.eventTrackerProvider = eventTrackerProvider;
        this.descriptionLookupProvider = descriptionLookupProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.metadataStoreProvider = metadataStoreProvider;
        this.loggerProvider = loggerProvider;
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the tracker constructor's parameter order, which is not the order that
        // constructor assigns its fields. Match the signature when changing this call.
        return new ActivityLaunchTracker(this.eventTrackerProvider.get(), this.descriptionLookupProvider.get(), this.packageManagerProvider.get(), this.metadataStoreProvider.get(), this.loggerProvider.get(), this.connectivityManagerProvider.get(), this.contextProvider.get());
    }

}
