/*
 * Fills the package-private fields of LogoutReceiver from thirteen javax.inject providers, acting
 * as a Dagger MembersInjector. For each receiver instance, injectMembers calls get once on each
 * provider in a fixed order and passes each value to a public static setter. Three more static
 * setters write the settingsStore, logger and postUpgradeHandler fields of
 * UpdateInstalledReceiver; this class's injectMembers does not call them. Some setter names differ
 * from the fields they fill: sessionManager fills authTokenStorage, accountStatusHandler fills
 * messageListManager and dvSettings fills preferenceManager.
 */
package com.bridato.syncdrive.android.ui.receiver;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.minonia.android.features.logout.LogOutTaskFactory;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.MessageListManager;

public final class LogoutReceiverInjector implements dagger.MembersInjector<LogoutReceiver> {

    /**
     * The providers themselves are kept, not their values, so each injectMembers call gets a new
     * get() result. Whether that result is a new object depends on how the provider is bound.
     */
    private final javax.inject.Provider<ActivityLauncher> activityLauncherProvider;
    private final javax.inject.Provider<AuthTokenStorage> sessionManagerProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<LogOutTaskFactory> logoutTaskProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<AppVersionInfo> appConfigProvider;
    private final javax.inject.Provider<SignatureVerifier> certValidatorProvider;
    private final javax.inject.Provider<NabUiUtils> nabUiUtilsProvider;
    private final javax.inject.Provider<MessageListManager> accountStatusHandlerProvider;
    private final javax.inject.Provider<PreferencesStore> settingsStoreProvider;
    private final javax.inject.Provider<SyncSettingsManager> syncSettingsProvider;
    private final javax.inject.Provider<SellaLio> sellaLioProvider;
    private final javax.inject.Provider<PreferenceManager> dvSettingsProvider;

    /**
     * Every parameter has a distinct Provider type, so passing arguments in the wrong order fails
     * to compile instead of mixing up fields.
     */
    public LogoutReceiverInjector(
            javax.inject.Provider<ActivityLauncher> activityLauncherProvider,
            javax.inject.Provider<AuthTokenStorage> sessionManagerProvider,
            javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider,
            javax.inject.Provider<LogOutTaskFactory> logoutTaskProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<AppVersionInfo> appConfigProvider,
            javax.inject.Provider<SignatureVerifier> certValidatorProvider,
            javax.inject.Provider<NabUiUtils> nabUiUtilsProvider,
            javax.inject.Provider<MessageListManager> accountStatusHandlerProvider,
            javax.inject.Provider<PreferencesStore> settingsStoreProvider,
            javax.inject.Provider<SyncSettingsManager> syncSettingsProvider,
            javax.inject.Provider<SellaLio> sellaLioProvider,
            javax.inject.Provider<PreferenceManager> dvSettingsProvider) {
        this.activityLauncherProvider = activityLauncherProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.logoutTaskProvider = logoutTaskProvider;
        this.loggerProvider = loggerProvider;
        this.appConfigProvider = appConfigProvider;
        this.certValidatorProvider = certValidatorProvider;
        this.nabUiUtilsProvider = nabUiUtilsProvider;
        this.accountStatusHandlerProvider = accountStatusHandlerProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.syncSettingsProvider = syncSettingsProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.dvSettingsProvider = dvSettingsProvider;
    }

    @Override
    public void injectMembers(LogoutReceiver instance) {
        // Each get runs at injection time, before onReceive reads the fields. If a provider
        // throws, the exception leaves injectMembers, and every field later in this list stays
        // unset.
        injectActivityLauncher(instance, this.activityLauncherProvider.get());
        injectSessionManager(instance, this.sessionManagerProvider.get());
        injectApiConfigManager(instance, this.apiConfigManagerProvider.get());
        injectLogoutTask(instance, this.logoutTaskProvider.get());
        injectLogger(instance, this.loggerProvider.get());
        injectAppConfig(instance, this.appConfigProvider.get());
        injectCertValidator(instance, this.certValidatorProvider.get());
        injectNabUiUtils(instance, this.nabUiUtilsProvider.get());
        injectAccountStatusHandler(instance, this.accountStatusHandlerProvider.get());
        injectSettingsStore(instance, this.settingsStoreProvider.get());
        injectSyncSettings(instance, this.syncSettingsProvider.get());
        injectSellaLio(instance, this.sellaLioProvider.get());
        injectDvSettings(instance, this.dvSettingsProvider.get());
    }

    /**
     * Takes an UpdateInstalledReceiver, not a LogoutReceiver. It writes the field that
     * UpdateInstalledReceiver uses to clear the mandatory upgrade flag.
     */
    public static void injectPostUpgradeHandler(UpdateInstalledReceiver receiver, AppUpdateHandler	postUpgradeHandler) {
        receiver.postUpgradeHandler	= postUpgradeHandler;
    }

    /**
     * injectSettingsStore and injectLogger each have one overload per receiver type. The compiler
     * picks the LogoutReceiver or UpdateInstalledReceiver version from the static type of the
     * first argument.
     */
    public static void injectSettingsStore(UpdateInstalledReceiver receiver, PreferencesStore settingsStore) {
        receiver.settingsStore	= settingsStore;
    }

    public static void injectLogger(UpdateInstalledReceiver receiver, Logger logger)	{
        receiver.logger	= logger;
    }

    public static void injectActivityLauncher(LogoutReceiver receiver, ActivityLauncher activityLauncher) {
        receiver.activityLauncher = activityLauncher;
    }

    /**
     * The value lands in authTokenStorage. onReceive uses that field to mark the session logged
     * out on relogin and passes it to setMediaDataclasses after a standalone logout.
     */
    public static void injectSessionManager(LogoutReceiver receiver, AuthTokenStorage	sessionManager)	{
        receiver.authTokenStorage	= sessionManager;
    }

    /**
     * The value drives both the Wi-Fi screen check and the tablet check in onReceive.
     */
    public static void injectApiConfigManager(LogoutReceiver receiver, ApiConfigManager	apiConfigManager)	{
        receiver.apiConfigManager	= apiConfigManager;
    }

    /**
     * The factory stored here builds the logout task that runs on the standalone path and on the
     * plain path.
     */
    public static void injectLogoutTask(LogoutReceiver receiver, LogOutTaskFactory logoutTask)	{
        receiver.logoutTask	= logoutTask;
    }

    /**
     * Same name and Logger parameter as the UpdateInstalledReceiver overload above; only the
     * receiver type differs.
     */
    public static void injectLogger(LogoutReceiver receiver, Logger	logger)	{
        receiver.logger	= logger;
    }

    public static void injectAppConfig(LogoutReceiver receiver, AppVersionInfo appConfig)	{
        receiver.appConfig = appConfig;
    }

    /**
     * This value gates every logout path, because onReceive ignores the intent unless
     * matchesSignature accepts the cert_bytes extra.
     */
    public static void injectCertValidator(LogoutReceiver receiver, SignatureVerifier certValidator)	{
        receiver.certValidator = certValidator;
    }

    public static void injectNabUiUtils(LogoutReceiver receiver, NabUiUtils nabUiUtils)	{
        receiver.nabUiUtils	= nabUiUtils;
    }

    /**
     * The value lands in messageListManager, which gets the account status code through setTimeout
     * or setMaxCount in onReceive.
     */
    public static void injectAccountStatusHandler(LogoutReceiver receiver, MessageListManager accountStatusHandler){
        receiver.messageListManager	= accountStatusHandler;
    }

    public static void injectSettingsStore(LogoutReceiver receiver, PreferencesStore settingsStore){
        receiver.settingsStore	= settingsStore;
    }

    /**
     * onReceive writes the contacts sync setting through this object and passes it to
     * setMediaDataclasses.
     */
    public static void injectSyncSettings(LogoutReceiver receiver, SyncSettingsManager syncSettings){
        receiver.syncSettings	= syncSettings;
    }

    public static void injectSellaLio(LogoutReceiver	receiver, SellaLio sellaLio){
        receiver.sellaLio	= sellaLio;
    }

    /**
     * The parameter name differs from the field; it is stored as preferenceManager, which onReceive uses
     * for the What's New flag.
     */
    public static void injectDvSettings(LogoutReceiver receiver, PreferenceManager preferencesManager){
        receiver.preferenceManager = preferencesManager;
    }
}
