/*
 * Fills the seven dependency fields of a WipeService after the instance already exists.
 * injectMembers resolves each provider once, in a fixed order, and hands the value to a static
 * setter. The setter writes the field directly, so WipeService's fields must be reachable from
 * this package. The static setters can also be called on their own to set a single field.
 */
package com.minonia.android.features.logout;

import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.alarm.AlarmScheduler;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

import java.util.concurrent.ThreadFactory;

public final class WipeServiceMembersInjector implements dagger.MembersInjector<WipeService> {
    /**
     * There are seven providers, one per WipeService field. Each injectMembers call pulls a value
     * from every one of them, so the providers' scoping decides whether two services share
     * instances.
     */
    private final javax.inject.Provider<AlarmScheduler> alarmHelperProvider;
    private final javax.inject.Provider<AlarmIntents> flashbackIntentProvider;
    private final javax.inject.Provider<LogoutHelper> logoutHelperProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<SellaLio> sellaLioProvider;
    private final javax.inject.Provider<NotificationController> notificationHelperProvider;
    private final javax.inject.Provider<ThreadFactory> threadFactoryProvider;

    public WipeServiceMembersInjector(javax.inject.Provider<AlarmScheduler> alarmHelperProvider,
            javax.inject.Provider<AlarmIntents> flashbackIntentProvider,
            javax.inject.Provider<LogoutHelper> logoutHelperProvider, javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<SellaLio> sellaLioProvider,
            javax.inject.Provider<NotificationController> notificationHelperProvider,
            javax.inject.Provider<ThreadFactory> threadFactoryProvider) {
        this.alarmHelperProvider = alarmHelperProvider;
        this.flashbackIntentProvider = flashbackIntentProvider;
        this.logoutHelperProvider = logoutHelperProvider;
        this.loggerProvider = loggerProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.threadFactoryProvider = threadFactoryProvider;
    }

    /**
     * The setter names do not follow the field names: injectSettings writes alarmHelper,
     * injectUserPrefs writes flashbackIntentProvider, injectAppSettings writes logger and
     * injectDeviceInfo writes notificationHelper. Match on the body, not the name, when adding or
     * moving a field.
     */
    @Override
    public void injectMembers(WipeService instance) {
        injectSettings(instance, alarmHelperProvider.get());
        injectUserPrefs(instance, flashbackIntentProvider.get());
        injectLogoutHelper(instance, logoutHelperProvider.get());
        injectAppSettings(instance, loggerProvider.get());
        injectSellaLio(instance, sellaLioProvider.get());
        injectDeviceInfo(instance, notificationHelperProvider.get());
        injectThreadFactory(instance, threadFactoryProvider.get());
    }

    public static void injectSettings(WipeService wipeService, AlarmScheduler alarmHelper) {
        wipeService.alarmHelper = alarmHelper;
    }

    /**
     * The target field receives an AlarmIntents value that injectMembers has already resolved, not
     * a provider object.
     */
    public static void injectUserPrefs(WipeService wipeService, AlarmIntents flashbackIntentProvider) {
        wipeService.flashbackIntentProvider = flashbackIntentProvider;
    }

    public static void injectLogoutHelper(WipeService wipeService, LogoutHelper logoutHelper) {
        wipeService.logoutHelper = logoutHelper;
    }

    public static void injectAppSettings(WipeService wipeService, Logger logger) {
        wipeService.logger = logger;
    }

    public static void injectSellaLio(WipeService wipeService, SellaLio sellaLio) {
        wipeService.sellaLio = sellaLio;
    }

    public static void injectDeviceInfo(WipeService wipeService, NotificationController notificationHelper) {
        wipeService.notificationHelper = notificationHelper;
    }

    /**
     * This setter runs last in injectMembers. If an earlier provider throws, the fields after it,
     * including this one, stay unset, while the fields before it are already written.
     */
    public static void injectThreadFactory(WipeService wipeService, ThreadFactory threadFactory) {
        wipeService.threadFactory = threadFactory;
    }
}
