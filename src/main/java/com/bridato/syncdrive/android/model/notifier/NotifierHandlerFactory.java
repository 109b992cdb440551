/*
 * Dagger factory that builds a NotifierHandler from ten providers, from the logger and notifier
 * register through to the dispatcher provider. Every get() call resolves all ten at that moment
 * and constructs a new handler, so whether handlers share dependencies depends on each provider's
 * scoping. The notifier register it receives comes from its own provider, which
 * NotifierManagerFactory in this package fills with a NotifierRegister.
 */
package com.bridato.syncdrive.android.model.notifier;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.firebase.FirebaseMessagingUtils;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.userprofilesdk.service.UserProfileRemoteReader;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotifierHandlerFactory implements Factory {
    private final Provider<Logger> logger;
    private final Provider<NotifierRegister> notifierRegister;
    private final Provider<NotificationController> notificationController;
    private final Provider<UserProfileRemoteReader> userProfileRemoteReader;
    private final Provider<ApiConfigManager> apiConfigManager;
    private final Provider<SellaLio> sellaLio;
    private final Provider<AuthTokenStorage> authTokenStorage;
    private final Provider<PreferencesStore> preferencesStore;
    private final Provider<FirebaseMessagingUtils> firebaseMessagingUtils;
    private final Provider<DispatcherProvider> dispatchers;

    public NotifierHandlerFactory(Provider<Logger> logger,
                                  Provider<NotifierRegister> notifierRegister,
                                  Provider<NotificationController> notificationController,
                                  Provider<UserProfileRemoteReader> userProfileRemoteReader,
                                  Provider<ApiConfigManager> apiConfigManager,
                                  Provider<SellaLio> sellaLio,
                                  Provider<AuthTokenStorage> authTokenStorage,
                                  Provider<PreferencesStore> preferencesStore,
                                  Provider<FirebaseMessagingUtils> firebaseMessagingUtils,
                                  Provider<DispatcherProvider> dispatchers) {
        this.logger = logger;
        this.notifierRegister = notifierRegister;
        this.notificationController = notificationController;
        this.userProfileRemoteReader = userProfileRemoteReader;
        this.apiConfigManager = apiConfigManager;
        this.sellaLio = sellaLio;
        this.authTokenStorage = authTokenStorage;
        this.preferencesStore = preferencesStore;
        this.firebaseMessagingUtils = firebaseMessagingUtils;
        this.dispatchers = dispatchers;
    }

    @Override
    public Object get() {
        // Arguments follow the NotifierHandler constructor's order exactly. Each provider's get()
        // runs here, at build time, and not when the factory is created, so a dependency that is
        // costly to create is built only when a handler is actually requested.
        return new NotifierHandler(logger.get(),
                notifierRegister.get(),
                notificationController.get(),
                userProfileRemoteReader.get(),
                apiConfigManager.get(),
                sellaLio.get(),
                authTokenStorage.get(),
                preferencesStore.get(),
                firebaseMessagingUtils.get(),
                dispatchers.get());
    }
}
