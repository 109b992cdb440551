/*
 * Fills the dependency fields of a NotificationSettingsActivity through Dagger's MembersInjector
 * contract. Construction, either direct or through create, only stores one javax.inject Provider
 * per dependency. Nothing is resolved until injectMembers runs, which calls get() on the providers
 * in a fixed sequence and writes each result into the activity, either by direct field assignment
 * or through static helpers on ActivityMembersInjector. Three dependencies are handed over as the
 * Provider itself, so the activity resolves them later. The only state is the set of final
 * provider references, so one injector can serve any number of activities, but each activity must
 * be injected before it reads these fields.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.os.Bundle;

import com.bridato.syncdrive.android.model.analytics.NavMenuTracker;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.LogoutUtil;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.gui.familyshare.FamilyShareCopyResultHandler;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeChangedNotifier;
import com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util.NavigationPlaceholder;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.ActivityStateHandler;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.bridato.syncdrive.android.ui.util.TypefaceSpan;
import com.minonia.android.applogs.LogWriterConfig;
import com.minonia.android.analytics.ActivityNavigator;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.analytics.api.EventTracker;
import com.minonia.android.analytics.IntentHandler;
import com.minonia.android.config.QuotaPolicy;
import com.minonia.android.feature.flags.FeatureToggle;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.ChannelAnalytics;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.playback.PlaybackController;
import com.minonia.android.screenshots.contract.ScreenshotsAvailability;
import com.minonia.android.snc.SncConfigRequest;

import app.options.Options;
import app.compat.BundleFactory;
import app.permission.base.LocalBroadcastHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no mutable state: every field is final and assigned once in the constructor, so injecting
 * several activities shares only the provider objects. Whether a get() returns a shared object or
 * a fresh one per call depends on each provider's binding, not on this class.
 */
public final class NotificationSettingsActivity_MembersInjector implements MembersInjector<NotificationSettingsActivity> {
    /**
     * The fields are declared in a different order from both the constructor parameters and the
     * injection sequence. For example, mActivityLauncherProvider is the first field but the ninth
     * constructor parameter, and mBundleProvider is the third field but the thirtieth parameter,
     * so a field's place here says nothing about where its argument goes.
     */
    private final Provider<ActivityLauncher> mActivityLauncherProvider;
    private final Provider<ActivityLauncher2> mBaseActivityUtilsProvider;
    /**
     * Never resolved inside this class; injectMembers hands this Provider over whole, so building
     * a Bundle is left to whoever later calls get().
     */
    private final Provider<Bundle> mBundleProvider;
    private final Provider<BundleFactory> mBundleFactoryProvider;
    /**
     * One of two Provider<AppVersionInfo> fields. This one feeds injectMPackageNameHelper, while
     * packageNameHelperProvider feeds injectPackageNameHelper. Because both have the same type,
     * the compiler cannot catch the two being swapped.
     */
    private final Provider<AppVersionInfo> mPackageNameHelperProvider;
    private final Provider<ApiConfigManager> mApiConfigManagerProvider;
    /**
     * Its value is assigned to the activity field notificationManager, whose value type is
     * NotificationController.
     */
    private final Provider<NotificationController> notificationManagerProvider;
    private final Provider<ActivityRuntimeState> mActivityRuntimeStateProvider;
    private final Provider<EventTracker> analyticsProvider;
    private final Provider<IntentHandler> intentHandlerProvider;
    private final Provider<ActivityNavigator> activityNavigatorProvider;
    private final Provider<PermissionManager> mPermissionManagerProvider;
    private final Provider<FileTypeHelper> fileTypeHelperProvider;
    private final Provider<SellaLio> mSellaLioProvider;
    private final Provider<NabUiUtils> nabUiUtilsProvider;
    private final Provider<Options> optionsProvider;
    private final Provider<Logger> logProvider;
    private final Provider<PreferenceManager> preferenceManagerProvider;
    private final Provider<ErrorDisplayerFactory> errorDisplayerFactoryProvider;
    private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;
    private final Provider<LocalBroadcastHelper> localBroadcastManagerProvider;
    private final Provider<SncConfigRequest> sncConfigRequestProvider;
    /**
     * The second AppVersionInfo source. It is resolved separately from mPackageNameHelperProvider,
     * so the two targets receive one get() each.
     */
    private final Provider<AppVersionInfo> packageNameHelperProvider;
    private final Provider<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider;
    private final Provider<OfflineModeManager> mOfflineModeManagerProvider;
    private final Provider<WifiStatusProvider> mWifiStatusProvider;
    /**
     * Passed through unresolved like mBundleProvider, so no ActivityStateHandler is obtained
     * during injection.
     */
    private final Provider<ActivityStateHandler> mActivityStateHandlerProvider;
    private final Provider<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider;
    private final Provider<LargeFileWarningDialogFactory> mWarningFactoryProvider;
    private final Provider<AuthTokenStorage> mAuthenticationStorageProvider;
    private final Provider<TypefaceSpan> mCustomTypefaceSpanProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    /**
     * Its value lands in the activity field tosManger, so that field must accept a
     * PlaybackController.
     */
    private final Provider<PlaybackController> playbackControllerProvider;
    private final Provider<CastPresenter> castInteractionManagerProvider;
    /**
     * The third provider that is handed over whole rather than resolved, through
     * injectPackageSignatureHelperProvider.
     */
    private final Provider<SignatureVerifier> packageSignatureHelperProvider;
    private final Provider<LogoutUtil> logoutUtilProvider;
    private final Provider<JsonStore> jsonStoreProvider;
    /**
     * Its value is assigned to the activity field intentActivityManager, not to a field named
     * after AuthService.
     */
    private final Provider<AuthService> authServiceProvider;
    private final Provider<NavMenuTracker> analyticsNavigationMenuProvider;
    /**
     * Its QuotaPolicy value is passed to injectStorageInfoUpdateController.
     */
    private final Provider<QuotaPolicy> quotaPolicyProvider;
    private final Provider<NavigationPlaceholder> navigationDrawerFragmentFactoryProvider;
    private final Provider<LogWriterConfig> loggingHelperProvider;
    private final Provider<ScreenshotsAvailability> screenshotsAlbumFeatureConfigurationProvider;
    private final Provider<FeatureToggle> betaLabFeatureConfigurationProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;
    private final Provider<AppModeChangedNotifier> onAppModeChangedObservableProvider;
    private final Provider<FamilyShareCopyResultHandler> familyShareCopyResultHandlerProvider;
    private final Provider<ChannelAnalytics> notificationAnalyticsProvider;
    /**
     * Declared last but passed as the thirty-ninth constructor parameter, and injected between the
     * AuthService and NavMenuTracker values.
     */
    private final Provider<DataClassUtils> dataClassUtilsProvider;

    /**
     * Each get() call runs once per call, except for the three providers that are stored
     * unresolved, and the results go into instance. A null instance fails with
     * NullPointerException at the first assignment. Steps run top to bottom, so if any get()
     * throws, the fields set before it keep their new values and those after it are left as they
     * were. Calling this twice on the same activity resolves everything again and overwrites the
     * earlier values.
     */
    @Override
    public void injectMembers(NotificationSettingsActivity instance) {
        // The first values are written straight into activity fields, so those fields must be
        // visible to this class.
        instance.mApiConfigManager = mApiConfigManagerProvider.get();
        instance.notificationManager = notificationManagerProvider.get();
        instance.mActivityRuntimeState = mActivityRuntimeStateProvider.get();
        // Uses mPackageNameHelperProvider, the first AppVersionInfo source. The later
        // injectPackageNameHelper call takes its value from the other provider of the same type.
        ActivityMembersInjector.injectMPackageNameHelper(instance, mPackageNameHelperProvider.get());
        // analytics takes the EventTracker API and analyticsService (set further down) an
        // AnalyticsService; each is fed by its own provider.
        instance.analytics = analyticsProvider.get();
        // The IntentHandler value is stored in the activity field pushIntentHandler.
        instance.pushIntentHandler = intentHandlerProvider.get();
        instance.activityNavigator = activityNavigatorProvider.get();
        instance.mPermissionManager = mPermissionManagerProvider.get();
        instance.mActivityLauncher = mActivityLauncherProvider.get();
        // The FileTypeHelper value is handed to the helper named injectUtils, so the receiving
        // field's name cannot be read off the dependency type.
        ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
        instance.mSellaLio = mSellaLioProvider.get();
        instance.nabUiUtils = nabUiUtilsProvider.get();
        instance.mOptions = optionsProvider.get();
        instance.log = logProvider.get();
        instance.preferenceManager = preferenceManagerProvider.get();
        instance.errorDisplayerFactory = errorDisplayerFactoryProvider.get();
        // From here on, many dependencies go through ActivityMembersInjector statics, each
        // receiving the activity and an already resolved value. Which field each helper writes is
        // decided inside that helper.
        ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
        ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
        ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
        ActivityMembersInjector.injectPackageNameHelper(instance, packageNameHelperProvider.get());
        ActivityMembersInjector.injectGroupDescriptionItemManager(instance, mGroupDescriptionItemManagerProvider.get());
        ActivityMembersInjector.injectOfflineModeManager(instance, mOfflineModeManagerProvider.get());
        ActivityMembersInjector.injectWifiStatusProvider(instance, mWifiStatusProvider.get());
        // The Provider object itself is assigned rather than a value. Each get() the activity
        // makes later goes back to the binding instead of reusing one object fixed at injection
        // time.
        instance.mActivityStateHandlerProvider = mActivityStateHandlerProvider;
        ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, mNetworkSwitchingDialogsProvider.get());
        // The ActivityLauncher2 value lands in mBaseActivityUtils. It is a different type from the
        // ActivityLauncher already stored in mActivityLauncher, so the two cannot be substituted
        // for one another.
        instance.mBaseActivityUtils = mBaseActivityUtilsProvider.get();
        ActivityMembersInjector.injectWarningFactory(instance, mWarningFactoryProvider.get());
        instance.mAuthenticationStorage = mAuthenticationStorageProvider.get();
        instance.mCustomTypefaceSpan = mCustomTypefaceSpanProvider.get();
        // Hands over mBundleProvider unresolved, so no Bundle exists at the end of injection
        // unless the receiver asks for one.
        ActivityMembersInjector.injectBundleProvider(instance, mBundleProvider);
        instance.dialogFactory = dialogFactoryProvider.get();
        instance.mBundleFactory = mBundleFactoryProvider.get();
        // The PlaybackController value goes into tosManger. The field name and the type do not
        // match, so rely on the type when tracing uses of this field.
        instance.tosManger = playbackControllerProvider.get();
        instance.castInteractionManager = castInteractionManagerProvider.get();
        // The unresolved provider is passed on. Any failure in building a SignatureVerifier
        // therefore surfaces only when the activity calls get(), not during injection.
        ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, packageSignatureHelperProvider);
        ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
        instance.jsonStore = jsonStoreProvider.get();
        // The AuthService value is written into intentActivityManager.
        instance.intentActivityManager = authServiceProvider.get();
        // DataClassUtils is injected at this point, matching its constructor position rather than
        // its place as the last field. Moving it only changes the order in which providers are
        // called.
        ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
        ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, analyticsNavigationMenuProvider.get());
        // The QuotaPolicy value goes to the helper named injectStorageInfoUpdateController.
        ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
        ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance,
                navigationDrawerFragmentFactoryProvider.get());
        ActivityMembersInjector.injectLoggingHelper(instance, loggingHelperProvider.get());
        ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance,
                screenshotsAlbumFeatureConfigurationProvider.get());
        ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, betaLabFeatureConfigurationProvider.get());
        ActivityMembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
        ActivityMembersInjector.injectOnAppModeChangedObservable(instance, onAppModeChangedObservableProvider.get());
        // FamilyShareCopyResultHandler is assigned directly, not through a helper.
        instance.familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
        // Set last, through this class's own static helper; it is the only dependency routed that
        // way. If any earlier get() throws, notificationAnalytics stays unset.
        injectNotificationAnalytics(instance, notificationAnalyticsProvider.get());
    }

    /**
     * Parameter order matters, and create mirrors it exactly. The position of mBundleProvider,
     * dataClassUtilsProvider and the paired AppVersionInfo and analytics providers differs
     * from the field declaration order, so arguments must follow this list, not the fields. No
     * provider is null-checked; a null one surfaces only when injectMembers or the activity uses
     * it.
     */
    public NotificationSettingsActivity_MembersInjector(Provider<ApiConfigManager> mApiConfigManagerProvider,
            Provider<NotificationController> notificationManagerProvider,
            Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
            Provider<AppVersionInfo> mPackageNameHelperProvider, Provider<EventTracker> analyticsProvider,
            Provider<IntentHandler> intentHandlerProvider,
            Provider<ActivityNavigator> activityNavigatorProvider,
            Provider<PermissionManager> mPermissionManagerProvider,
            Provider<ActivityLauncher> mActivityLauncherProvider,
            Provider<FileTypeHelper> fileTypeHelperProvider, Provider<SellaLio> mSellaLioProvider,
            Provider<NabUiUtils> nabUiUtilsProvider, Provider<Options> optionsProvider,
            Provider<Logger> logProvider, Provider<PreferenceManager> preferenceManagerProvider,
            Provider<ErrorDisplayerFactory> errorDisplayerFactoryProvider,
            Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
            Provider<LocalBroadcastHelper> localBroadcastManagerProvider,
            Provider<SncConfigRequest> sncConfigRequestProvider,
            Provider<AppVersionInfo> packageNameHelperProvider,
            Provider<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider,
            Provider<OfflineModeManager> mOfflineModeManagerProvider,
            Provider<WifiStatusProvider> mWifiStatusProvider,
            Provider<ActivityStateHandler> mActivityStateHandlerProvider,
            Provider<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider,
            Provider<ActivityLauncher2> mBaseActivityUtilsProvider,
            Provider<LargeFileWarningDialogFactory> mWarningFactoryProvider,
            Provider<AuthTokenStorage> mAuthenticationStorageProvider,
            Provider<TypefaceSpan> mCustomTypefaceSpanProvider, Provider<Bundle> mBundleProvider,
            Provider<DialogFactory> dialogFactoryProvider, Provider<BundleFactory> mBundleFactoryProvider,
            Provider<PlaybackController> playbackControllerProvider,
            Provider<CastPresenter> castInteractionManagerProvider,
            Provider<SignatureVerifier> packageSignatureHelperProvider,
            Provider<LogoutUtil> logoutUtilProvider, Provider<JsonStore> jsonStoreProvider,
            Provider<AuthService> authServiceProvider,
            Provider<DataClassUtils> dataClassUtilsProvider,
            Provider<NavMenuTracker> analyticsNavigationMenuProvider,
            Provider<QuotaPolicy> quotaPolicyProvider,
            Provider<NavigationPlaceholder> navigationDrawerFragmentFactoryProvider,
            Provider<LogWriterConfig> loggingHelperProvider,
            Provider<ScreenshotsAvailability> screenshotsAlbumFeatureConfigurationProvider,
            Provider<FeatureToggle> betaLabFeatureConfigurationProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<AppModeChangedNotifier> onAppModeChangedObservableProvider,
            Provider<FamilyShareCopyResultHandler> familyShareCopyResultHandlerProvider,
            Provider<ChannelAnalytics> notificationAnalyticsProvider) {
        // The constructor only stores references and calls no get(). Creating the injector
        // therefore resolves nothing, and a null argument is accepted here and fails only when it
        // is first used.
        this.mApiConfigManagerProvider = mApiConfigManagerProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.mActivityRuntimeStateProvider = mActivityRuntimeStateProvider;
        // Kept apart from packageNameHelperProvider, even though both have the same type, because
        // the two feed different injection helpers.
        this.mPackageNameHelperProvider = mPackageNameHelperProvider;
        this.analyticsProvider = analyticsProvider;
        this.intentHandlerProvider = intentHandlerProvider;
        this.activityNavigatorProvider = activityNavigatorProvider;
        this.mPermissionManagerProvider = mPermissionManagerProvider;
        this.mActivityLauncherProvider = mActivityLauncherProvider;
        this.fileTypeHelperProvider = fileTypeHelperProvider;
        this.mSellaLioProvider = mSellaLioProvider;
        this.nabUiUtilsProvider = nabUiUtilsProvider;
        this.optionsProvider = optionsProvider;
        this.logProvider = logProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.errorDisplayerFactoryProvider = errorDisplayerFactoryProvider;
        this.accountPropertiesManagerProvider = accountPropertiesManagerProvider;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
        this.sncConfigRequestProvider = sncConfigRequestProvider;
        this.packageNameHelperProvider = packageNameHelperProvider;
        this.mGroupDescriptionItemManagerProvider = mGroupDescriptionItemManagerProvider;
        this.mOfflineModeManagerProvider = mOfflineModeManagerProvider;
        this.mWifiStatusProvider = mWifiStatusProvider;
        // Kept as a provider field even though injectMembers never calls get() on it.
        this.mActivityStateHandlerProvider = mActivityStateHandlerProvider;
        this.mNetworkSwitchingDialogsProvider = mNetworkSwitchingDialogsProvider;
        this.mBaseActivityUtilsProvider = mBaseActivityUtilsProvider;
        this.mWarningFactoryProvider = mWarningFactoryProvider;
        this.mAuthenticationStorageProvider = mAuthenticationStorageProvider;
        this.mCustomTypefaceSpanProvider = mCustomTypefaceSpanProvider;
        // The thirtieth parameter stored into the third field. Argument order, not field order,
        // decides which value lands here.
        this.mBundleProvider = mBundleProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.mBundleFactoryProvider = mBundleFactoryProvider;
        this.playbackControllerProvider = playbackControllerProvider;
        this.castInteractionManagerProvider = castInteractionManagerProvider;
        this.packageSignatureHelperProvider = packageSignatureHelperProvider;
        this.logoutUtilProvider = logoutUtilProvider;
        this.jsonStoreProvider = jsonStoreProvider;
        this.authServiceProvider = authServiceProvider;
        // The thirty-ninth parameter, placed between authServiceProvider and
        // analyticsNavigationMenuProvider. A caller that follows the field order would shift every
        // later argument by one, and this compiles only if the neighbouring types clash.
        this.dataClassUtilsProvider = dataClassUtilsProvider;
        this.analyticsNavigationMenuProvider = analyticsNavigationMenuProvider;
        this.quotaPolicyProvider = quotaPolicyProvider;
        this.navigationDrawerFragmentFactoryProvider = navigationDrawerFragmentFactoryProvider;
        this.loggingHelperProvider = loggingHelperProvider;
        this.screenshotsAlbumFeatureConfigurationProvider = screenshotsAlbumFeatureConfigurationProvider;
        this.betaLabFeatureConfigurationProvider = betaLabFeatureConfigurationProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.onAppModeChangedObservableProvider = onAppModeChangedObservableProvider;
        this.familyShareCopyResultHandlerProvider = familyShareCopyResultHandlerProvider;
        this.notificationAnalyticsProvider = notificationAnalyticsProvider;
    }

    /**
     * Static factory that takes the same 49 providers in the same order as the constructor. It
     * returns the injector typed as the MembersInjector interface, so callers see only
     * injectMembers.
     */
    public static MembersInjector<NotificationSettingsActivity> create(
            Provider<ApiConfigManager> mApiConfigManagerProvider,
            Provider<NotificationController> notificationManagerProvider,
            Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
            Provider<AppVersionInfo> mPackageNameHelperProvider, Provider<EventTracker> analyticsProvider,
            Provider<IntentHandler> intentHandlerProvider,
            Provider<ActivityNavigator> activityNavigatorProvider,
            Provider<PermissionManager> mPermissionManagerProvider,
            Provider<ActivityLauncher> mActivityLauncherProvider,
            Provider<FileTypeHelper> fileTypeHelperProvider, Provider<SellaLio> mSellaLioProvider,
            Provider<NabUiUtils> nabUiUtilsProvider, Provider<Options> optionsProvider,
            Provider<Logger> logProvider, Provider<PreferenceManager> preferenceManagerProvider,
            Provider<ErrorDisplayerFactory> errorDisplayerFactoryProvider,
            Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
            Provider<LocalBroadcastHelper> localBroadcastManagerProvider,
            Provider<SncConfigRequest> sncConfigRequestProvider,
            Provider<AppVersionInfo> packageNameHelperProvider,
            Provider<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider,
            Provider<OfflineModeManager> mOfflineModeManagerProvider,
            Provider<WifiStatusProvider> mWifiStatusProvider,
            Provider<ActivityStateHandler> mActivityStateHandlerProvider,
            Provider<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider,
            Provider<ActivityLauncher2> mBaseActivityUtilsProvider,
            Provider<LargeFileWarningDialogFactory> mWarningFactoryProvider,
            Provider<AuthTokenStorage> mAuthenticationStorageProvider,
            Provider<TypefaceSpan> mCustomTypefaceSpanProvider, Provider<Bundle> mBundleProvider,
            Provider<DialogFactory> dialogFactoryProvider,
            Provider<BundleFactory> mBundleFactoryProvider, Provider<PlaybackController> playbackControllerProvider,
            Provider<CastPresenter> castInteractionManagerProvider,
            Provider<SignatureVerifier> packageSignatureHelperProvider, Provider<LogoutUtil> logoutUtilProvider,
            Provider<JsonStore> jsonStoreProvider,
            Provider<AuthService> authServiceProvider,
            Provider<DataClassUtils> dataClassUtilsProvider,
            Provider<NavMenuTracker> analyticsNavigationMenuProvider,
            Provider<QuotaPolicy> quotaPolicyProvider,
            Provider<NavigationPlaceholder> navigationDrawerFragmentFactoryProvider,
            Provider<LogWriterConfig> loggingHelperProvider,
            Provider<ScreenshotsAvailability> screenshotsAlbumFeatureConfigurationProvider,
            Provider<FeatureToggle> betaLabFeatureConfigurationProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<AppModeChangedNotifier> onAppModeChangedObservableProvider,
            Provider<FamilyShareCopyResultHandler> familyShareCopyResultHandlerProvider,
            Provider<ChannelAnalytics> notificationAnalyticsProvider) {
        // Forwards every argument by position. Because the fourth and twentieth parameters are
        // both Provider<AppVersionInfo>, exchanging them here or at the call site would compile
        // and silently send each value to the other injection helper.
        return new NotificationSettingsActivity_MembersInjector(mApiConfigManagerProvider,
                notificationManagerProvider, mActivityRuntimeStateProvider, mPackageNameHelperProvider,
                analyticsProvider, intentHandlerProvider, activityNavigatorProvider,
                mPermissionManagerProvider, mActivityLauncherProvider, fileTypeHelperProvider, mSellaLioProvider,
                nabUiUtilsProvider, optionsProvider, logProvider, preferenceManagerProvider,
                errorDisplayerFactoryProvider, accountPropertiesManagerProvider,
                localBroadcastManagerProvider, sncConfigRequestProvider, packageNameHelperProvider,
                mGroupDescriptionItemManagerProvider, mOfflineModeManagerProvider, mWifiStatusProvider,
                mActivityStateHandlerProvider, mNetworkSwitchingDialogsProvider,
                mBaseActivityUtilsProvider, mWarningFactoryProvider, mAuthenticationStorageProvider,
                mCustomTypefaceSpanProvider, mBundleProvider, dialogFactoryProvider, mBundleFactoryProvider,
                playbackControllerProvider, castInteractionManagerProvider, packageSignatureHelperProvider,
                logoutUtilProvider, jsonStoreProvider, authServiceProvider,
                dataClassUtilsProvider, analyticsNavigationMenuProvider,
                quotaPolicyProvider, navigationDrawerFragmentFactoryProvider,
                loggingHelperProvider, screenshotsAlbumFeatureConfigurationProvider,
                betaLabFeatureConfigurationProvider, analyticsServiceProvider,
                onAppModeChangedObservableProvider, familyShareCopyResultHandlerProvider,
                notificationAnalyticsProvider);
    }

    /**
     * Public and static, so the notificationAnalytics field can be set without building a full
     * injector; injectMembers calls it as its final step.
     */
    public static void injectNotificationAnalytics(NotificationSettingsActivity instance,
            ChannelAnalytics notificationAnalytics) {

        // A plain assignment with no null check. Passing null leaves the field null, and the
        // activity fails only when it later uses the field.
        instance.notificationAnalytics = notificationAnalytics;
    }

}
