/*
 * Fills the dependency fields of a ContactSnapshotFoundActivity from Dagger Providers handed in
 * when the injector is built. The constructor and create() only store the providers, and nothing
 * is resolved until injectMembers runs. injectMembers then calls get() on most providers and
 * writes each result into the activity, some by direct assignment and others through the static
 * setters of ActivityMembersInjector and of this class. Three providers are passed to the activity
 * unresolved, so it fetches from them itself later. The injector holds no state beyond its final
 * provider fields, so one instance can inject any number of activities.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.os.Bundle;

import com.bridato.syncdrive.android.model.analytics.NavMenuTracker;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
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
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.gui.familyshare.FamilyShareCopyResultHandler;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeChangedNotifier;
import com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util.NavigationPlaceholder;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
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
import com.minonia.android.config.QuotaPolicy;
import com.minonia.android.feature.flags.FeatureToggle;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.playback.PlaybackController;
import com.minonia.android.screenshots.contract.ScreenshotsAvailability;
import com.minonia.android.snc.SncConfigRequest;

import app.permission.base.LocalBroadcastHelper;
import app.compat.BundleFactory;
import app.options.Options;
import app.toast.ToastMaker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ContactSnapshotFoundActivity. Each Provider maps to exactly one
 * field, and several providers share a type (AppVersionInfo, SignatureVerifier,
 * NotificationController). Constructor and create() parameters are matched by position, so
 * swapping two same-typed arguments still compiles but sends each instance to the wrong field.
 */
public final class ContactSnapshotFoundActivity_MembersInjector implements MembersInjector<ContactSnapshotFoundActivity> {
    /**
     * Each field here is read only by injectMembers, once per injected activity, and is never
     * reassigned after construction.
     */
    private final Provider<ApiConfigManager> mApiConfigManagerProvider;
    /**
     * Fills the notificationManager declared on RootActivity, not the one declared on the activity
     * itself, which comes from notificationManagerProvider2.
     */
    private final Provider<NotificationController> notificationManagerProvider;
    private final Provider<ActivityRuntimeState> mActivityRuntimeStateProvider;
    /**
     * First of the two AppVersionInfo sources. It goes to injectMPackageNameHelper, while
     * packageNameHelperProvider goes to injectPackageNameHelper, so the two must stay in their own
     * slots.
     */
    private final Provider<AppVersionInfo> mPackageNameHelperProvider;
    private final Provider<EventTracker> analyticsProvider;
    /**
     * Its value lands in the activity field pushIntentHandler, so search by that name, not by this
     * one.
     */
    private final Provider<IntentHandler> intentHandlerProvider;
    private final Provider<ActivityNavigator> activityNavigatorProvider;
    private final Provider<PermissionManager> mPermissionManagerProvider;
    private final Provider<ActivityLauncher> mActivityLauncherProvider;
    /**
     * Resolved into ActivityMembersInjector.injectUtils. The setter's name does not mention
     * FileTypeHelper, so trace it by type.
     */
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
     * Second AppVersionInfo source, resolved separately from mPackageNameHelperProvider. The two
     * fields it and that one feed can hold different instances if the bindings differ.
     */
    private final Provider<AppVersionInfo> packageNameHelperProvider;
    private final Provider<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider;
    private final Provider<OfflineModeManager> mOfflineModeManagerProvider;
    private final Provider<WifiStatusProvider> mWifiStatusProvider;
    /**
     * Stored on the activity as a Provider, not as an instance. get() on it runs whenever the
     * activity asks, not during injection.
     */
    private final Provider<ActivityStateHandler> mActivityStateHandlerProvider;
    private final Provider<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider;
    private final Provider<ActivityLauncher2> mBaseActivityUtilsProvider;
    private final Provider<LargeFileWarningDialogFactory> mWarningFactoryProvider;
    private final Provider<AuthTokenStorage> mAuthenticationStorageProvider;
    private final Provider<TypefaceSpan> mCustomTypefaceSpanProvider;
    /**
     * Also handed over unresolved, through injectBundleProvider. Each Bundle the activity wants
     * comes from its own later get() call.
     */
    private final Provider<Bundle> mBundleProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<BundleFactory> mBundleFactoryProvider;
    /**
     * Its PlaybackController is stored in the activity field named tosManger.
     */
    private final Provider<PlaybackController> playbackControllerProvider;
    private final Provider<CastPresenter> castInteractionManagerProvider;
    /**
     * Passed to the activity as a Provider through injectPackageSignatureHelperProvider.
     * mPackageSignatureHelperProvider, of the same type, is instead resolved once into
     * mPackageSignatureHelper.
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
     * Resolved into injectStorageInfoUpdateController, whose parameter is this QuotaPolicy.
     */
    private final Provider<QuotaPolicy> quotaPolicyProvider;
    private final Provider<NavigationPlaceholder> navigationDrawerFragmentFactoryProvider;
    private final Provider<LogWriterConfig> loggingHelperProvider;
    private final Provider<ScreenshotsAvailability> screenshotsAlbumFeatureConfigurationProvider;
    private final Provider<FeatureToggle> betaLabFeatureConfigurationProvider;
    /**
     * The AnalyticsService source. It fills analyticsService, while analyticsProvider fills
     * analytics with the EventTracker API.
     */
    private final Provider<AnalyticsService> analyticsServiceProvider;
    private final Provider<AppModeChangedNotifier> onAppModeChangedObservableProvider;
    private final Provider<FamilyShareCopyResultHandler> familyShareCopyResultHandlerProvider;
    private final Provider<ToastMaker> mToastFactoryProvider;
    /**
     * Same type as packageSignatureHelperProvider but feeds a different field, resolved eagerly
     * during injection rather than handed over as a Provider.
     */
    private final Provider<SignatureVerifier> mPackageSignatureHelperProvider;
    /**
     * Fills the notificationManager declared on ContactSnapshotFoundActivity itself, through
     * injectNotificationManager at the end of injectMembers.
     */
    private final Provider<NotificationController> notificationManagerProvider2;

    /**
     * Copies each argument into the field of the same name without calling get() and without null
     * checks. Building the injector therefore creates no dependency, and a null provider fails
     * only later, at its get() inside injectMembers.
     */
    public ContactSnapshotFoundActivity_MembersInjector(Provider<ApiConfigManager> mApiConfigManagerProvider,
            Provider<NotificationController> notificationManagerProvider,
            Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
            Provider<AppVersionInfo> mPackageNameHelperProvider, Provider<EventTracker> analyticsProvider,
            Provider<IntentHandler> intentHandlerProvider,
            Provider<ActivityNavigator> activityNavigatorProvider,
            Provider<PermissionManager> mPermissionManagerProvider, Provider<ActivityLauncher> mActivityLauncherProvider,
            Provider<FileTypeHelper> fileTypeHelperProvider, Provider<SellaLio> mSellaLioProvider,
            Provider<NabUiUtils> nabUiUtilsProvider, Provider<Options> optionsProvider,
            Provider<Logger> logProvider, Provider<PreferenceManager> preferenceManagerProvider,
            Provider<ErrorDisplayerFactory> errorDisplayerFactoryProvider,
            Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
            Provider<LocalBroadcastHelper> localBroadcastManagerProvider,
            Provider<SncConfigRequest> sncConfigRequestProvider, Provider<AppVersionInfo> packageNameHelperProvider,
            Provider<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider,
            Provider<OfflineModeManager> mOfflineModeManagerProvider, Provider<WifiStatusProvider> mWifiStatusProvider,
            Provider<ActivityStateHandler> mActivityStateHandlerProvider,
            Provider<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider,
            Provider<ActivityLauncher2> mBaseActivityUtilsProvider,
            Provider<LargeFileWarningDialogFactory> mWarningFactoryProvider,
            Provider<AuthTokenStorage> mAuthenticationStorageProvider,
            Provider<TypefaceSpan> mCustomTypefaceSpanProvider, Provider<Bundle> mBundleProvider,
            Provider<DialogFactory> dialogFactoryProvider, Provider<BundleFactory> mBundleFactoryProvider,
            Provider<PlaybackController> playbackControllerProvider, Provider<CastPresenter> castInteractionManagerProvider,
            Provider<SignatureVerifier> packageSignatureHelperProvider, Provider<LogoutUtil> logoutUtilProvider,
            Provider<JsonStore> jsonStoreProvider, Provider<AuthService> authServiceProvider,
            Provider<DataClassUtils> dataClassUtilsProvider, Provider<NavMenuTracker> analyticsNavigationMenuProvider,
            Provider<QuotaPolicy> quotaPolicyProvider,
            Provider<NavigationPlaceholder> navigationDrawerFragmentFactoryProvider,
            Provider<LogWriterConfig> loggingHelperProvider,
            Provider<ScreenshotsAvailability> screenshotsAlbumFeatureConfigurationProvider,
            Provider<FeatureToggle> betaLabFeatureConfigurationProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<AppModeChangedNotifier> onAppModeChangedObservableProvider,
            Provider<FamilyShareCopyResultHandler> familyShareCopyResultHandlerProvider,
            Provider<ToastMaker> mToastFactoryProvider, Provider<SignatureVerifier> mPackageSignatureHelperProvider,
            Provider<NotificationController> notificationManagerProvider2) {
        // The order of these copies has no effect, since every parameter goes to the field that
        // shares its name.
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
        this.mToastFactoryProvider = mToastFactoryProvider;
        this.mPackageSignatureHelperProvider = mPackageSignatureHelperProvider;
        this.notificationManagerProvider2 = notificationManagerProvider2;
    }

    /**
     * Static entry point that passes every argument straight to the constructor in the same order.
     * It returns the MembersInjector interface type, so callers see only injectMembers.
     */
    public static MembersInjector<ContactSnapshotFoundActivity> create(
            Provider<ApiConfigManager> mApiConfigManagerProvider,
            Provider<NotificationController> notificationManagerProvider,
            Provider<ActivityRuntimeState> mActivityRuntimeStateProvider,
            Provider<AppVersionInfo> mPackageNameHelperProvider, Provider<EventTracker> analyticsProvider,
            Provider<IntentHandler> intentHandlerProvider,
            Provider<ActivityNavigator> activityNavigatorProvider,
            Provider<PermissionManager> mPermissionManagerProvider, Provider<ActivityLauncher> mActivityLauncherProvider,
            Provider<FileTypeHelper> fileTypeHelperProvider, Provider<SellaLio> mSellaLioProvider,
            Provider<NabUiUtils> nabUiUtilsProvider, Provider<Options> optionsProvider,
            Provider<Logger> logProvider, Provider<PreferenceManager> preferenceManagerProvider,
            Provider<ErrorDisplayerFactory> errorDisplayerFactoryProvider,
            Provider<AccountPropertiesManager> accountPropertiesManagerProvider,
            Provider<LocalBroadcastHelper> localBroadcastManagerProvider,
            Provider<SncConfigRequest> sncConfigRequestProvider, Provider<AppVersionInfo> packageNameHelperProvider,
            Provider<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider,
            Provider<OfflineModeManager> mOfflineModeManagerProvider, Provider<WifiStatusProvider> mWifiStatusProvider,
            Provider<ActivityStateHandler> mActivityStateHandlerProvider,
            Provider<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider,
            Provider<ActivityLauncher2> mBaseActivityUtilsProvider,
            Provider<LargeFileWarningDialogFactory> mWarningFactoryProvider,
            Provider<AuthTokenStorage> mAuthenticationStorageProvider,
            Provider<TypefaceSpan> mCustomTypefaceSpanProvider, Provider<Bundle> mBundleProvider,
            Provider<DialogFactory> dialogFactoryProvider, Provider<BundleFactory> mBundleFactoryProvider,
            Provider<PlaybackController> playbackControllerProvider, Provider<CastPresenter> castInteractionManagerProvider,
            Provider<SignatureVerifier> packageSignatureHelperProvider, Provider<LogoutUtil> logoutUtilProvider,
            Provider<JsonStore> jsonStoreProvider, Provider<AuthService> authServiceProvider,
            Provider<DataClassUtils> dataClassUtilsProvider, Provider<NavMenuTracker> analyticsNavigationMenuProvider,
            Provider<QuotaPolicy> quotaPolicyProvider,
            Provider<NavigationPlaceholder> navigationDrawerFragmentFactoryProvider,
            Provider<LogWriterConfig> loggingHelperProvider,
            Provider<ScreenshotsAvailability> screenshotsAlbumFeatureConfigurationProvider,
            Provider<FeatureToggle> betaLabFeatureConfigurationProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<AppModeChangedNotifier> onAppModeChangedObservableProvider,
            Provider<FamilyShareCopyResultHandler> familyShareCopyResultHandlerProvider,
            Provider<ToastMaker> mToastFactoryProvider, Provider<SignatureVerifier> mPackageSignatureHelperProvider,
            Provider<NotificationController> notificationManagerProvider2) {
        return new ContactSnapshotFoundActivity_MembersInjector(mApiConfigManagerProvider, notificationManagerProvider,
                mActivityRuntimeStateProvider, mPackageNameHelperProvider, analyticsProvider, intentHandlerProvider,
                activityNavigatorProvider, mPermissionManagerProvider, mActivityLauncherProvider, fileTypeHelperProvider,
                mSellaLioProvider, nabUiUtilsProvider, optionsProvider, logProvider, preferenceManagerProvider,
                errorDisplayerFactoryProvider, accountPropertiesManagerProvider, localBroadcastManagerProvider,
                sncConfigRequestProvider, packageNameHelperProvider, mGroupDescriptionItemManagerProvider,
                mOfflineModeManagerProvider, mWifiStatusProvider, mActivityStateHandlerProvider,
                mNetworkSwitchingDialogsProvider, mBaseActivityUtilsProvider, mWarningFactoryProvider,
                mAuthenticationStorageProvider, mCustomTypefaceSpanProvider, mBundleProvider, dialogFactoryProvider,
                mBundleFactoryProvider, playbackControllerProvider, castInteractionManagerProvider,
                packageSignatureHelperProvider, logoutUtilProvider, jsonStoreProvider, authServiceProvider,
                dataClassUtilsProvider, analyticsNavigationMenuProvider, quotaPolicyProvider,
                navigationDrawerFragmentFactoryProvider, loggingHelperProvider,
                screenshotsAlbumFeatureConfigurationProvider, betaLabFeatureConfigurationProvider,
                analyticsServiceProvider, onAppModeChangedObservableProvider, familyShareCopyResultHandlerProvider,
                mToastFactoryProvider, mPackageSignatureHelperProvider, notificationManagerProvider2);
    }

    /**
     * Writes mPackageSignatureHelper with an already resolved SignatureVerifier. It is public and
     * static, so it needs no injector instance, only the activity and the value.
     */
    public static void injectMPackageSignatureHelper(ContactSnapshotFoundActivity contactSnapshotFoundActivity, SignatureVerifier mPackageSignatureHelper) {
        contactSnapshotFoundActivity.mPackageSignatureHelper = mPackageSignatureHelper;
    }

    /**
     * Sets mToastFactory with no check, so passing null stores null.
     */
    public static void injectMToastFactory(ContactSnapshotFoundActivity contactSnapshotFoundActivity, ToastMaker mToastFactory) {
        contactSnapshotFoundActivity.mToastFactory = mToastFactory;
    }

    /**
     * The parameter's static type is ContactSnapshotFoundActivity, so this writes the subclass
     * field, not the hidden RootActivity field set by the cast inside injectMembers.
     */
    public static void injectNotificationManager(ContactSnapshotFoundActivity contactSnapshotFoundActivity, NotificationController notificationManager) {
        contactSnapshotFoundActivity.notificationManager = notificationManager;
    }

    /**
     * Runs top to bottom, resolving one provider per field, with each get() called once per
     * injection. If a provider is null or its get() throws, the fields above are already set and
     * the rest stay unset, leaving the activity partly injected. A provider that returns null
     * stores null without any check.
     */
    @Override
    public void injectMembers(ContactSnapshotFoundActivity contactSnapshotFoundActivity) {
        // Direct assignments like this one need the target field to be visible from this package.
        // Fields set through ActivityMembersInjector depend only on that class's setters instead.
        contactSnapshotFoundActivity.mApiConfigManager = this.mApiConfigManagerProvider.get();
        // The superclass declares its own notificationManager field, hidden by the one in this activity
        ((RootActivity) contactSnapshotFoundActivity).notificationManager = this.notificationManagerProvider.get();
        contactSnapshotFoundActivity.mActivityRuntimeState = this.mActivityRuntimeStateProvider.get();
        // The first AppVersionInfo goes here, and the second goes to injectPackageNameHelper
        // further down. Swapping the two providers still compiles and just crosses the fields.
        ActivityMembersInjector.injectMPackageNameHelper(contactSnapshotFoundActivity, this.mPackageNameHelperProvider.get());
        // analytics takes the EventTracker API; analyticsService, an AnalyticsService, is set from
        // its own provider further down.
        contactSnapshotFoundActivity.analytics = this.analyticsProvider.get();
        // The IntentHandler provider fills the field pushIntentHandler.
        contactSnapshotFoundActivity.pushIntentHandler = this.intentHandlerProvider.get();
        contactSnapshotFoundActivity.activityNavigator = this.activityNavigatorProvider.get();
        contactSnapshotFoundActivity.mPermissionManager = this.mPermissionManagerProvider.get();
        contactSnapshotFoundActivity.mActivityLauncher = this.mActivityLauncherProvider.get();
        // injectUtils receives the FileTypeHelper instance.
        ActivityMembersInjector.injectUtils(contactSnapshotFoundActivity, this.fileTypeHelperProvider.get());
        contactSnapshotFoundActivity.mSellaLio = this.mSellaLioProvider.get();
        contactSnapshotFoundActivity.nabUiUtils = this.nabUiUtilsProvider.get();
        contactSnapshotFoundActivity.mOptions = this.optionsProvider.get();
        contactSnapshotFoundActivity.log = this.logProvider.get();
        contactSnapshotFoundActivity.preferenceManager = this.preferenceManagerProvider.get();
        contactSnapshotFoundActivity.errorDisplayerFactory = this.errorDisplayerFactoryProvider.get();
        // From here down, most values go through ActivityMembersInjector setters. Renaming one of
        // those fields means changing that setter, not this call.
        ActivityMembersInjector.injectAccountPropertiesManager(contactSnapshotFoundActivity, this.accountPropertiesManagerProvider.get());
        ActivityMembersInjector.injectLocalBroadcastManager(contactSnapshotFoundActivity, this.localBroadcastManagerProvider.get());
        ActivityMembersInjector.injectSncConfigRequest(contactSnapshotFoundActivity, this.sncConfigRequestProvider.get());
        ActivityMembersInjector.injectPackageNameHelper(contactSnapshotFoundActivity, this.packageNameHelperProvider.get());
        ActivityMembersInjector.injectGroupDescriptionItemManager(contactSnapshotFoundActivity, this.mGroupDescriptionItemManagerProvider.get());
        ActivityMembersInjector.injectOfflineModeManager(contactSnapshotFoundActivity, this.mOfflineModeManagerProvider.get());
        ActivityMembersInjector.injectWifiStatusProvider(contactSnapshotFoundActivity, this.mWifiStatusProvider.get());
        // Hands over the provider object itself, so no ActivityStateHandler is created at
        // injection time. Whether later get() calls share one instance depends on the provider's
        // binding.
        contactSnapshotFoundActivity.mActivityStateHandlerProvider = this.mActivityStateHandlerProvider;
        ActivityMembersInjector.injectNetworkSwitchingDialogs(contactSnapshotFoundActivity, this.mNetworkSwitchingDialogsProvider.get());
        contactSnapshotFoundActivity.mBaseActivityUtils = this.mBaseActivityUtilsProvider.get();
        ActivityMembersInjector.injectWarningFactory(contactSnapshotFoundActivity, this.mWarningFactoryProvider.get());
        contactSnapshotFoundActivity.mAuthenticationStorage = this.mAuthenticationStorageProvider.get();
        contactSnapshotFoundActivity.mCustomTypefaceSpan = this.mCustomTypefaceSpanProvider.get();
        // The Bundle provider is likewise passed unresolved, so each Bundle the activity needs
        // comes from its own get().
        ActivityMembersInjector.injectBundleProvider(contactSnapshotFoundActivity, this.mBundleProvider);
        contactSnapshotFoundActivity.dialogFactory = this.dialogFactoryProvider.get();
        contactSnapshotFoundActivity.mBundleFactory = this.mBundleFactoryProvider.get();
        // tosManger is filled with the PlaybackController, not with anything named after its
        // field.
        contactSnapshotFoundActivity.tosManger = this.playbackControllerProvider.get();
        contactSnapshotFoundActivity.castInteractionManager = this.castInteractionManagerProvider.get();
        // The SignatureVerifier provider goes over unresolved here. Compare the eager get() into
        // mPackageSignatureHelper near the end, which uses a different provider of the same type.
        ActivityMembersInjector.injectPackageSignatureHelperProvider(contactSnapshotFoundActivity, this.packageSignatureHelperProvider);
        ActivityMembersInjector.injectLogoutUtil(contactSnapshotFoundActivity, this.logoutUtilProvider.get());
        contactSnapshotFoundActivity.jsonStore = this.jsonStoreProvider.get();
        // intentActivityManager is filled with the AuthService.
        contactSnapshotFoundActivity.intentActivityManager = this.authServiceProvider.get();
        ActivityMembersInjector.injectDataClassUtils(contactSnapshotFoundActivity, this.dataClassUtilsProvider.get());
        ActivityMembersInjector.injectAnalyticsNavigationMenu(contactSnapshotFoundActivity, this.analyticsNavigationMenuProvider.get());
        // The QuotaPolicy goes into the setter named injectStorageInfoUpdateController.
        ActivityMembersInjector.injectStorageInfoUpdateController(contactSnapshotFoundActivity, this.quotaPolicyProvider.get());
        ActivityMembersInjector.injectNavigationDrawerFragmentFactory(contactSnapshotFoundActivity, this.navigationDrawerFragmentFactoryProvider.get());
        ActivityMembersInjector.injectLoggingHelper(contactSnapshotFoundActivity, this.loggingHelperProvider.get());
        ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(contactSnapshotFoundActivity, this.screenshotsAlbumFeatureConfigurationProvider.get());
        ActivityMembersInjector.injectBetaLabFeatureConfiguration(contactSnapshotFoundActivity, this.betaLabFeatureConfigurationProvider.get());
        // The AnalyticsService assignment. It comes from analyticsServiceProvider, not from the
        // analyticsProvider used for analytics.
        ActivityMembersInjector.injectAnalyticsService(contactSnapshotFoundActivity, this.analyticsServiceProvider.get());
        ActivityMembersInjector.injectOnAppModeChangedObservable(contactSnapshotFoundActivity, this.onAppModeChangedObservableProvider.get());
        // Last of the direct field writes. The three calls below use this class's own static
        // setters for the fields declared on the activity itself.
        contactSnapshotFoundActivity.familyShareCopyResultHandler = this.familyShareCopyResultHandlerProvider.get();
        // Sets mToastFactory through the static setter above, with the value resolved from
        // mToastFactoryProvider.
        ContactSnapshotFoundActivity_MembersInjector.injectMToastFactory(contactSnapshotFoundActivity, this.mToastFactoryProvider.get());
        // Resolves the second SignatureVerifier provider once and stores the instance, unlike the
        // provider handed over earlier.
        ContactSnapshotFoundActivity_MembersInjector.injectMPackageSignatureHelper(contactSnapshotFoundActivity, this.mPackageSignatureHelperProvider.get());
        // Fills the activity's own notificationManager from notificationManagerProvider2, while
        // notificationManagerProvider filled RootActivity's copy through the cast earlier. Code
        // reading the field through a RootActivity-typed reference sees the first value, not this
        // one.
        ContactSnapshotFoundActivity_MembersInjector.injectNotificationManager(contactSnapshotFoundActivity, this.notificationManagerProvider2.get());
    }
}
