/*
 * Dagger factory whose get() builds a NotifierRegister, despite the factory's name, from eleven
 * providers. These cover system info, API config, token storage, user agent, logging, the notifier
 * network client, the notification action listener and controller, preferences, Firebase messaging
 * helpers and dispatchers. All eleven are resolved on each get(), and every call returns a new
 * NotifierRegister. NotifierHandlerFactory takes a NotifierRegister provider, so this is the
 * object that feeds the handler.
 */
package com.bridato.syncdrive.android.model.notifier;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.firebase.FirebaseMessagingUtils;
import com.minonia.android.logging.Logger;
import com.minonia.android.notification.familyshare.NotificationActionListener;
import com.minonia.android.notifications.NotificationController;

import telephony.subscription.AndroidSystemInfo;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotifierManagerFactory implements Factory {
    private final Provider<AndroidSystemInfo> androidSystemInfo;
    private final Provider<ApiConfigManager> apiConfigManager;
    private final Provider<AuthTokenStorage> authTokenStorage;
    private final Provider<UserAgentProvider> userAgentProvider;
    private final Provider<Logger> logger;
    private final Provider<NotifierNetwork> notifierNetwork;
    private final Provider<NotificationActionListener> notificationActionListener;
    private final Provider<NotificationController> notificationController;
    private final Provider<PreferencesStore> preferencesStore;
    private final Provider<FirebaseMessagingUtils> firebaseMessagingUtils;
    private final Provider<DispatcherProvider> dispatchers;

    public NotifierManagerFactory(Provider<AndroidSystemInfo> androidSystemInfo,
                                  Provider<ApiConfigManager> apiConfigManager,
                                  Provider<AuthTokenStorage> authTokenStorage,
                                  Provider<UserAgentProvider> userAgentProvider,
                                  Provider<Logger> logger,
                                  Provider<NotifierNetwork> notifierNetwork,
                                  Provider<NotificationActionListener> notificationActionListener,
                                  Provider<NotificationController> notificationController,
                                  Provider<PreferencesStore> preferencesStore,
                                  Provider<FirebaseMessagingUtils> firebaseMessagingUtils,
                                  Provider<DispatcherProvider> dispatchers) {
        this.androidSystemInfo = androidSystemInfo;
        this.apiConfigManager = apiConfigManager;
        this.authTokenStorage = authTokenStorage;
        this.userAgentProvider = userAgentProvider;
        this.logger = logger;
        this.notifierNetwork = notifierNetwork;
        this.notificationActionListener = notificationActionListener;
        this.notificationController = notificationController;
        this.preferencesStore = preferencesStore;
        this.firebaseMessagingUtils = firebaseMessagingUtils;
        this.dispatchers = dispatchers;
    }

    @Override
    public Object get() {
        // The argument order must match the NotifierRegister constructor, and providers are
        // resolved in this listed order at call time. A provider that throws therefore stops
        // construction before the later providers are touched.
        return new NotifierRegister(androidSystemInfo.get(),
                apiConfigManager.get(),
                authTokenStorage.get(),
                userAgentProvider.get(),
                logger.get(),
                notifierNetwork.get(),
                notificationActionListener.get(),
                notificationController.get(),
                preferencesStore.get(),
                firebaseMessagingUtils.get(),
                dispatchers.get());
    }
}
