/*
 * Fills the dependency fields of a SettingsDataClassesActivity that already exists, using Dagger's
 * MembersInjector contract. The constructor, or the static create factory that forwards to it,
 * stores one javax.inject Provider per dependency and resolves nothing. Each call to injectMembers
 * then walks those providers in a fixed order. Most values are written straight into the
 * activity's fields, some go through ActivityMembersInjector's static setters, and three providers
 * are handed over unresolved. The last write goes through this class's own
 * injectDataclassesDataImplFactory helper.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.os.Bundle;

import com.bridato.syncdrive.android.model.analytics.NavMenuTracker;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.LogoutUtil;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.gui.familyshare.FamilyShareCopyResultHandler;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeChangedNotifier;
import com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util.NavigationPlaceholder;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.ActivityStateHandler;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.bridato.syncdrive.android.ui.util.TypefaceSpan;
import com.minonia.android.analytics.ActivityNavigator;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.analytics.api.EventTracker;
import com.minonia.android.analytics.IntentHandler;
import com.minonia.android.applogs.LogWriterConfig;
import com.minonia.android.feature.flags.FeatureToggle;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.screenshots.contract.ScreenshotsAvailability;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.config.QuotaPolicy;
import com.minonia.android.playback.PlaybackController;

import app.permission.base.LocalBroadcastHelper;

import app.options.Options;
import app.compat.BundleFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements MembersInjector for exactly one target type, so it only ever writes fields of
 * SettingsDataClassesActivity. It keeps no state besides the final provider fields set once in the
 * constructor, so one instance can inject any number of activities.
 */
public final class SettingsDataClassesActivity_MembersInjector implements MembersInjector<SettingsDataClassesActivity> {
    /**
     * Each field keeps the Provider and not the resolved object, so every injectMembers call asks
     * the provider again. Whether that returns a fresh or a shared object depends on how the
     * provider was bound, not on this class.
     */
    private final Provider<ApiConfigManager> mApiConfigManagerProvider;
    private final Provider<NotificationController> notificationManagerProvider;
    private final Provider<ActivityRuntimeState> mActivityRuntimeStateProvider;
    /**
     * This is one of two AppVersionInfo providers; the other is packageNameHelperProvider. This
     * one feeds injectMPackageNameHelper and the other feeds injectPackageNameHelper, so they must
     * not be swapped even though the types match.
     */
    private final Provider<AppVersionInfo> mPackageNameHelperProvider;
    /**
     * analyticsProvider (EventTracker) and analyticsServiceProvider (AnalyticsService) each fill
     * their own field.
     */
    private final Provider<EventTracker> analyticsProvider;
    /**
     * Resolved into the activity field pushIntentHandler, not a field named after the provider.
     */
    private final Provider<IntentHandler> intentHandlerProvider;
    private final Provider<ActivityNavigator> activityNavigatorProvider;
    private final Provider<PermissionManager> mPermissionManagerProvider;
    private final Provider<ActivityLauncher> mActivityLauncherProvider;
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
     * The second AppVersionInfo provider, at constructor position 20. Only the parameter position
     * tells it apart from mPackageNameHelperProvider.
     */
    private final Provider<AppVersionInfo> packageNameHelperProvider;
    private final Provider<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider;
    private final Provider<OfflineModeManager> mOfflineModeManagerProvider;
    private final Provider<WifiStatusProvider> mWifiStatusProvider;
    /**
     * Unlike most providers here, this one is never resolved by this class. injectMembers stores
     * the Provider object itself on the activity, so the activity decides when, and how often, to
     * obtain an ActivityStateHandler.
     */
    private final Provider<ActivityStateHandler> mActivityStateHandlerProvider;
    private final Provider<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider;
    /**
     * The value this provider yields is written to the activity field mBaseActivityUtils, so a
     * search by type will not match the field name.
     */
    private final Provider<ActivityLauncher2> mBaseActivityUtilsProvider;
    private final Provider<LargeFileWarningDialogFactory> mWarningFactoryProvider;
    private final Provider<AuthTokenStorage> mAuthenticationStorageProvider;
    private final Provider<TypefaceSpan> mCustomTypefaceSpanProvider;
    /**
     * Also passed on unresolved, through injectBundleProvider, so no Bundle is created during
     * injection.
     */
    private final Provider<Bundle> mBundleProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<BundleFactory> mBundleFactoryProvider;
    /**
     * The PlaybackController this yields is stored in the activity field tosManger. A search for
     * the provider name alone will not find that field.
     */
    private final Provider<PlaybackController> playbackControllerProvider;
    private final Provider<CastPresenter> castInteractionManagerProvider;
    /**
     * Passed on as a Provider through injectPackageSignatureHelperProvider, so SignatureVerifier
     * is not obtained during injection.
     */
    private final Provider<SignatureVerifier> packageSignatureHelperProvider;
    private final Provider<LogoutUtil> logoutUtilProvider;
    private final Provider<JsonStore> jsonStoreProvider;
    /**
     * Its AuthService is stored in the activity field intentActivityManager.
     */
    private final Provider<AuthService> authServiceProvider;
    private final Provider<DataClassUtils> dataClassUtilsProvider;
    private final Provider<NavMenuTracker> analyticsNavigationMenuProvider;
    /**
     * Its QuotaPolicy is handed to injectStorageInfoUpdateController.
     */
    private final Provider<QuotaPolicy> quotaPolicyProvider;
    private final Provider<NavigationPlaceholder> navigationDrawerFragmentFactoryProvider;
    private final Provider<LogWriterConfig> loggingHelperProvider;
    private final Provider<ScreenshotsAvailability> screenshotsAlbumFeatureConfigurationProvider;
    private final Provider<FeatureToggle> betaLabFeatureConfigurationProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;
    private final Provider<AppModeChangedNotifier> onAppModeChangedObservableProvider;
    private final Provider<FamilyShareCopyResultHandler> familyShareCopyResultHandlerProvider;
    /**
     * The only provider whose value is written by this class's own static helper rather than by a
     * direct field write or an ActivityMembersInjector setter.
     */
    private final Provider<DataClassesDataImplFactory> dataclassesDataImplFactoryProvider;

    /**
     * Parameter order must match create and every caller. Several parameters share a type:
     * AppVersionInfo at positions 4 and 20. Swapping them still compiles but wires the wrong
     * provider into a field.
     */
    public SettingsDataClassesActivity_MembersInjector(Provider<ApiConfigManager> mApiConfigManagerProvider, Provider<NotificationController> notificationManagerProvider, Provider<ActivityRuntimeState> mActivityRuntimeStateProvider, Provider<AppVersionInfo> mPackageNameHelperProvider, Provider<EventTracker> analyticsProvider, Provider<IntentHandler> intentHandlerProvider, Provider<ActivityNavigator> activityNavigatorProvider, Provider<PermissionManager> mPermissionManagerProvider, Provider<ActivityLauncher> mActivityLauncherProvider, Provider<FileTypeHelper> fileTypeHelperProvider, Provider<SellaLio> mSellaLioProvider, Provider<NabUiUtils> nabUiUtilsProvider, Provider<Options> optionsProvider, Provider<Logger> logProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<ErrorDisplayerFactory> errorDisplayerFactoryProvider, Provider<AccountPropertiesManager> accountPropertiesManagerProvider, Provider<LocalBroadcastHelper> localBroadcastManagerProvider, Provider<SncConfigRequest> sncConfigRequestProvider, Provider<AppVersionInfo> packageNameHelperProvider, Provider<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider, Provider<OfflineModeManager> mOfflineModeManagerProvider, Provider<WifiStatusProvider> mWifiStatusProvider, Provider<ActivityStateHandler> mActivityStateHandlerProvider, Provider<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider, Provider<ActivityLauncher2> mBaseActivityUtilsProvider, Provider<LargeFileWarningDialogFactory> mWarningFactoryProvider, Provider<AuthTokenStorage> mAuthenticationStorageProvider, Provider<TypefaceSpan> mCustomTypefaceSpanProvider, Provider<Bundle> mBundleProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<BundleFactory> mBundleFactoryProvider, Provider<PlaybackController> playbackControllerProvider, Provider<CastPresenter> castInteractionManagerProvider, Provider<SignatureVerifier> packageSignatureHelperProvider, Provider<LogoutUtil> logoutUtilProvider, Provider<JsonStore> jsonStoreProvider, Provider<AuthService> authServiceProvider, Provider<DataClassUtils> dataClassUtilsProvider, Provider<NavMenuTracker> analyticsNavigationMenuProvider, Provider<QuotaPolicy> quotaPolicyProvider, Provider<NavigationPlaceholder> navigationDrawerFragmentFactoryProvider, Provider<LogWriterConfig> loggingHelperProvider, Provider<ScreenshotsAvailability> screenshotsAlbumFeatureConfigurationProvider, Provider<FeatureToggle> betaLabFeatureConfigurationProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<AppModeChangedNotifier> onAppModeChangedObservableProvider, Provider<FamilyShareCopyResultHandler> familyShareCopyResultHandlerProvider, Provider<DataClassesDataImplFactory> dataclassesDataImplFactoryProvider) {
        // The constructor only copies references. No get() is called here, so building the
        // injector never triggers object creation. A null provider would only fail later, inside
        // injectMembers.
        this.mApiConfigManagerProvider = mApiConfigManagerProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.mActivityRuntimeStateProvider = mActivityRuntimeStateProvider;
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
        // Position 20 in the parameter list. This assignment, with the one for
        // mPackageNameHelperProvider, is where a swap of the two AppVersionInfo providers would
        // land unnoticed.
        this.packageNameHelperProvider = packageNameHelperProvider;
        this.mGroupDescriptionItemManagerProvider = mGroupDescriptionItemManagerProvider;
        this.mOfflineModeManagerProvider = mOfflineModeManagerProvider;
        this.mWifiStatusProvider = mWifiStatusProvider;
        this.mActivityStateHandlerProvider = mActivityStateHandlerProvider;
        this.mNetworkSwitchingDialogsProvider = mNetworkSwitchingDialogsProvider;
        this.mBaseActivityUtilsProvider = mBaseActivityUtilsProvider;
        this.mWarningFactoryProvider = mWarningFactoryProvider;
        this.mAuthenticationStorageProvider = mAuthenticationStorageProvider;
        this.mCustomTypefaceSpanProvider = mCustomTypefaceSpanProvider;
        this.mBundleProvider = mBundleProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.mBundleFactoryProvider = mBundleFactoryProvider;
        this.playbackControllerProvider = playbackControllerProvider;
        this.castInteractionManagerProvider = castInteractionManagerProvider;
        this.packageSignatureHelperProvider = packageSignatureHelperProvider;
        this.logoutUtilProvider = logoutUtilProvider;
        this.jsonStoreProvider = jsonStoreProvider;
        this.authServiceProvider = authServiceProvider;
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
        // Last of the assignments. The parameter order here, in create and in injectMembers all
        // run in the same sequence, which makes mismatches easier to spot when a dependency is
        // added.
        this.dataclassesDataImplFactoryProvider = dataclassesDataImplFactoryProvider;
    }

    /**
     * A static factory that returns the injector typed as the MembersInjector interface. Callers
     * can then depend on the contract and not on this concrete class. It takes the same parameters
     * in the same order as the constructor.
     */
    public static MembersInjector<SettingsDataClassesActivity> create(Provider<ApiConfigManager> mApiConfigManagerProvider, Provider<NotificationController> notificationManagerProvider, Provider<ActivityRuntimeState> mActivityRuntimeStateProvider, Provider<AppVersionInfo> mPackageNameHelperProvider, Provider<EventTracker> analyticsProvider, Provider<IntentHandler> intentHandlerProvider, Provider<ActivityNavigator> activityNavigatorProvider, Provider<PermissionManager> mPermissionManagerProvider, Provider<ActivityLauncher> mActivityLauncherProvider, Provider<FileTypeHelper> fileTypeHelperProvider, Provider<SellaLio> mSellaLioProvider, Provider<NabUiUtils> nabUiUtilsProvider, Provider<Options> optionsProvider, Provider<Logger> logProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<ErrorDisplayerFactory> errorDisplayerFactoryProvider, Provider<AccountPropertiesManager> accountPropertiesManagerProvider, Provider<LocalBroadcastHelper> localBroadcastManagerProvider, Provider<SncConfigRequest> sncConfigRequestProvider, Provider<AppVersionInfo> packageNameHelperProvider, Provider<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider, Provider<OfflineModeManager> mOfflineModeManagerProvider, Provider<WifiStatusProvider> mWifiStatusProvider, Provider<ActivityStateHandler> mActivityStateHandlerProvider, Provider<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider, Provider<ActivityLauncher2> mBaseActivityUtilsProvider, Provider<LargeFileWarningDialogFactory> mWarningFactoryProvider, Provider<AuthTokenStorage> mAuthenticationStorageProvider, Provider<TypefaceSpan> mCustomTypefaceSpanProvider, Provider<Bundle> mBundleProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<BundleFactory> mBundleFactoryProvider, Provider<PlaybackController> playbackControllerProvider, Provider<CastPresenter> castInteractionManagerProvider, Provider<SignatureVerifier> packageSignatureHelperProvider, Provider<LogoutUtil> logoutUtilProvider, Provider<JsonStore> jsonStoreProvider, Provider<AuthService> authServiceProvider, Provider<DataClassUtils> dataClassUtilsProvider, Provider<NavMenuTracker> analyticsNavigationMenuProvider, Provider<QuotaPolicy> quotaPolicyProvider, Provider<NavigationPlaceholder> navigationDrawerFragmentFactoryProvider, Provider<LogWriterConfig> loggingHelperProvider, Provider<ScreenshotsAvailability> screenshotsAlbumFeatureConfigurationProvider, Provider<FeatureToggle> betaLabFeatureConfigurationProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<AppModeChangedNotifier> onAppModeChangedObservableProvider, Provider<FamilyShareCopyResultHandler> familyShareCopyResultHandlerProvider, Provider<DataClassesDataImplFactory> dataclassesDataImplFactoryProvider) {
        // Forwards every argument unchanged and in the same position. A dependency added to the
        // constructor must be added here in the matching place too, or the call will not compile.
        return new SettingsDataClassesActivity_MembersInjector(mApiConfigManagerProvider, notificationManagerProvider, mActivityRuntimeStateProvider, mPackageNameHelperProvider, analyticsProvider, intentHandlerProvider, activityNavigatorProvider, mPermissionManagerProvider, mActivityLauncherProvider, fileTypeHelperProvider, mSellaLioProvider, nabUiUtilsProvider, optionsProvider, logProvider, preferenceManagerProvider, errorDisplayerFactoryProvider, accountPropertiesManagerProvider, localBroadcastManagerProvider, sncConfigRequestProvider, packageNameHelperProvider, mGroupDescriptionItemManagerProvider, mOfflineModeManagerProvider, mWifiStatusProvider, mActivityStateHandlerProvider, mNetworkSwitchingDialogsProvider, mBaseActivityUtilsProvider, mWarningFactoryProvider, mAuthenticationStorageProvider, mCustomTypefaceSpanProvider, mBundleProvider, dialogFactoryProvider, mBundleFactoryProvider, playbackControllerProvider, castInteractionManagerProvider, packageSignatureHelperProvider, logoutUtilProvider, jsonStoreProvider, authServiceProvider, dataClassUtilsProvider, analyticsNavigationMenuProvider, quotaPolicyProvider, navigationDrawerFragmentFactoryProvider, loggingHelperProvider, screenshotsAlbumFeatureConfigurationProvider, betaLabFeatureConfigurationProvider, analyticsServiceProvider, onAppModeChangedObservableProvider, familyShareCopyResultHandlerProvider, dataclassesDataImplFactoryProvider);
    }

    /**
     * Writes one field declared on SettingsDataClassesActivity. It is static and stateless, so it
     * can set that field on any instance without a full injector. It writes whatever value is
     * given, including null, without checking.
     */
    public static void injectDataclassesDataImplFactory(SettingsDataClassesActivity instance, DataClassesDataImplFactory dataclassesDataImplFactory) {
        instance.dataclassesDataImplFactory = dataclassesDataImplFactory;
    }

    /**
     * Because the activity is passed in already built, its dependencies arrive through fields
     * rather than a constructor. The method gives its result by side effect only, mutating
     * instance, and returns nothing.
     */
    @Override
    public void injectMembers(SettingsDataClassesActivity instance) {
        // Each get() here runs once per injectMembers call, in source order. If any provider
        // throws, the fields set before it keep their new values and those after it are left as
        // they were.
        instance.mApiConfigManager = this.mApiConfigManagerProvider.get();
        instance.notificationManager = this.notificationManagerProvider.get();
        instance.mActivityRuntimeState = this.mActivityRuntimeStateProvider.get();
        // Handed to ActivityMembersInjector instead of being written directly. Which field that
        // setter fills is decided there, and this class only supplies the resolved value.
        ActivityMembersInjector.injectMPackageNameHelper(instance, this.mPackageNameHelperProvider.get());
        // The EventTracker goes into the analytics field. The AnalyticsService resolved near the
        // end of this method goes to a separate setter.
        instance.analytics = this.analyticsProvider.get();
        instance.pushIntentHandler = this.intentHandlerProvider.get();
        instance.activityNavigator = this.activityNavigatorProvider.get();
        instance.mPermissionManager = this.mPermissionManagerProvider.get();
        instance.mActivityLauncher = this.mActivityLauncherProvider.get();
        // The FileTypeHelper is passed to a setter named injectUtils, so the setter name does not
        // reveal the type it receives.
        ActivityMembersInjector.injectUtils(instance, this.fileTypeHelperProvider.get());
        instance.mSellaLio = this.mSellaLioProvider.get();
        instance.nabUiUtils = this.nabUiUtilsProvider.get();
        // The Options value lands in the field mOptions, which has a prefix the provider field
        // lacks.
        instance.mOptions = this.optionsProvider.get();
        instance.log = this.logProvider.get();
        instance.preferenceManager = this.preferenceManagerProvider.get();
        instance.errorDisplayerFactory = this.errorDisplayerFactoryProvider.get();
        // From here to the WiFi status line, a run of values goes through ActivityMembersInjector
        // setters, each with a freshly resolved value.
        ActivityMembersInjector.injectAccountPropertiesManager(instance, this.accountPropertiesManagerProvider.get());
        ActivityMembersInjector.injectLocalBroadcastManager(instance, this.localBroadcastManagerProvider.get());
        ActivityMembersInjector.injectSncConfigRequest(instance, this.sncConfigRequestProvider.get());
        // The second AppVersionInfo, from packageNameHelperProvider, goes to
        // injectPackageNameHelper. It is kept apart from the injectMPackageNameHelper call above.
        ActivityMembersInjector.injectPackageNameHelper(instance, this.packageNameHelperProvider.get());
        ActivityMembersInjector.injectGroupDescriptionItemManager(instance, this.mGroupDescriptionItemManagerProvider.get());
        ActivityMembersInjector.injectOfflineModeManager(instance, this.mOfflineModeManagerProvider.get());
        ActivityMembersInjector.injectWifiStatusProvider(instance, this.mWifiStatusProvider.get());
        // Stores the Provider itself and calls no get(). The activity can therefore fetch an
        // ActivityStateHandler later, lazily or more than once, instead of receiving one fixed
        // object now.
        instance.mActivityStateHandlerProvider = this.mActivityStateHandlerProvider;
        // Resolved now and handed to the setter, unlike the provider passed just above.
        ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, this.mNetworkSwitchingDialogsProvider.get());
        // The ActivityLauncher2 result is written to mBaseActivityUtils.
        instance.mBaseActivityUtils = this.mBaseActivityUtilsProvider.get();
        ActivityMembersInjector.injectWarningFactory(instance, this.mWarningFactoryProvider.get());
        instance.mAuthenticationStorage = this.mAuthenticationStorageProvider.get();
        instance.mCustomTypefaceSpan = this.mCustomTypefaceSpanProvider.get();
        // The Bundle provider is passed unresolved. No Bundle exists on the activity until its own
        // code calls get().
        ActivityMembersInjector.injectBundleProvider(instance, this.mBundleProvider);
        instance.dialogFactory = this.dialogFactoryProvider.get();
        instance.mBundleFactory = this.mBundleFactoryProvider.get();
        // The PlaybackController is assigned to the field tosManger, whose name differs from the
        // provider's.
        instance.tosManger = this.playbackControllerProvider.get();
        // The CastPresenter lands in castInteractionManager, a field named differently from its
        // type.
        instance.castInteractionManager = this.castInteractionManagerProvider.get();
        // The third dependency passed as a Provider, so signature checking objects are produced
        // only when the activity asks for them.
        ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, this.packageSignatureHelperProvider);
        ActivityMembersInjector.injectLogoutUtil(instance, this.logoutUtilProvider.get());
        instance.jsonStore = this.jsonStoreProvider.get();
        // The resolved AuthService is stored in intentActivityManager.
        instance.intentActivityManager = this.authServiceProvider.get();
        // From here through the app-mode observable, every value is resolved and then routed
        // through an ActivityMembersInjector setter. Only the family-share handler and the last
        // line write directly.
        ActivityMembersInjector.injectDataClassUtils(instance, this.dataClassUtilsProvider.get());
        ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, this.analyticsNavigationMenuProvider.get());
        // The QuotaPolicy is passed to injectStorageInfoUpdateController. That setter's name and
        // the provider's name differ, so keep them paired by position when editing.
        ActivityMembersInjector.injectStorageInfoUpdateController(instance, this.quotaPolicyProvider.get());
        ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, this.navigationDrawerFragmentFactoryProvider.get());
        ActivityMembersInjector.injectLoggingHelper(instance, this.loggingHelperProvider.get());
        ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, this.screenshotsAlbumFeatureConfigurationProvider.get());
        // The FeatureToggle from betaLabFeatureConfigurationProvider is resolved here. Like every
        // other get() in this method, it runs once per injection.
        ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, this.betaLabFeatureConfigurationProvider.get());
        // The AnalyticsService; it goes to a different field than analytics, set earlier.
        ActivityMembersInjector.injectAnalyticsService(instance, this.analyticsServiceProvider.get());
        // The AppModeChangedNotifier is resolved and handed to its setter.
        ActivityMembersInjector.injectOnAppModeChangedObservable(instance, this.onAppModeChangedObservableProvider.get());
        // The FamilyShareCopyResultHandler is written directly to a field on the activity.
        instance.familyShareCopyResultHandler = this.familyShareCopyResultHandlerProvider.get();
        // Reuses the static helper above rather than a direct write, so this field is set through
        // a single code path. Because it comes last, it is set after every other dependency, and
        // if any earlier get() throws, it stays unset.
        injectDataclassesDataImplFactory(instance, this.dataclassesDataImplFactoryProvider.get());
    }
}
