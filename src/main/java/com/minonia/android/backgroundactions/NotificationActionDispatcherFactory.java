/*
 * Dagger factory that builds a NotificationActionDispatcher on demand. It holds one Provider for
 * each of the dispatcher's eleven constructor arguments and resolves none of them until get() is
 * called, so no dependency is looked up when the factory itself is created. Each call to get()
 * resolves all eleven providers again and returns a new dispatcher. Whether two dispatchers share
 * the same dependency objects depends on what each provider returns.
 */
package com.minonia.android.backgroundactions;

import android.content.Context;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.model.util.alarm.AlarmScheduler;
import com.bridato.syncdrive.android.ui.cast.CastController;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.analytics.AnalyticsService;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.options.Options;
import provider.prompt.MigrationPrompter;

/**
 * Implements the raw Factory type, so get() is declared to return Object and callers must cast the
 * result to NotificationActionDispatcher.
 */
public final class NotificationActionDispatcherFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<AnalyticsService> analyticsReporterProvider;
    private final Provider<AlarmScheduler> alarmSchedulerProvider;
    private final Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider;
    private final Provider<ActivityLauncher> launcherProvider;
    private final Provider<Options> optionsProvider;
    private final Provider<CastController> castManagerProvider;
    private final Provider<BackgroundActionHandler> backgroundActionHandlerProvider;
    private final Provider<SellaLio> sellaLioProvider;
    private final Provider<MigrationPrompter> migrationPrompterProvider;
    private final Provider<PreferencesStore> preferencesStoreProvider;

    /**
     * Only stores the providers. A null provider is accepted here and causes a
     * NullPointerException only once get() runs.
     */
    public NotificationActionDispatcherFactory(Provider<Context> contextProvider,
            Provider<AnalyticsService> analyticsReporterProvider,
            Provider<AlarmScheduler> alarmSchedulerProvider,
            Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider,
            Provider<ActivityLauncher> launcherProvider,
            Provider<Options> optionsProvider,
            Provider<CastController> castManagerProvider,
            Provider<BackgroundActionHandler> backgroundActionHandlerProvider,
            Provider<SellaLio> sellaLioProvider,
            Provider<MigrationPrompter> migrationPrompterProvider,
            Provider<PreferencesStore> preferencesStoreProvider) {
        this.contextProvider = contextProvider;
        this.analyticsReporterProvider = analyticsReporterProvider;
        this.alarmSchedulerProvider = alarmSchedulerProvider;
        this.storageUpgradeNotificationUtilProvider = storageUpgradeNotificationUtilProvider;
        this.launcherProvider = launcherProvider;
        this.optionsProvider = optionsProvider;
        this.castManagerProvider = castManagerProvider;
        this.backgroundActionHandlerProvider = backgroundActionHandlerProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.migrationPrompterProvider = migrationPrompterProvider;
        this.preferencesStoreProvider = preferencesStoreProvider;
    }

    @Override
    public Object get() {
        // Providers are resolved one at a time in field order before construction, so an exception
        // from any of them ends the call before a dispatcher exists.
        final Context context = contextProvider.get();
        final AnalyticsService analyticsReporter = analyticsReporterProvider.get();
        final AlarmScheduler alarmScheduler = alarmSchedulerProvider.get();
        final StorageUpgradeNotificationUtil storageUpgradeNotificationUtil = storageUpgradeNotificationUtilProvider.get();
        final ActivityLauncher launcher = launcherProvider.get();
        final Options options = optionsProvider.get();
        final CastController castManager = castManagerProvider.get();
        final BackgroundActionHandler backgroundActionHandler = backgroundActionHandlerProvider.get();
        final SellaLio sellaLio = sellaLioProvider.get();
        final MigrationPrompter migrationPrompter = migrationPrompterProvider.get();
        final PreferencesStore preferencesStore = preferencesStoreProvider.get();
        // Arguments must follow the NotificationActionDispatcher constructor order exactly, which is
        // also the order of the provider fields above.
        return new NotificationActionDispatcher(context, analyticsReporter, alarmScheduler,
                storageUpgradeNotificationUtil, launcher, options, castManager, backgroundActionHandler, sellaLio,
                migrationPrompter, preferencesStore);
    }
}
