/*
 * Fills the dependency fields of a NabSettingsActivity from 73 javax.inject.Provider instances,
 * acting as its dagger.MembersInjector. The constructor and create only store the providers, in
 * argument order, and obtain nothing. Resolution happens in injectMembers. It calls get() once on
 * each provider except three, which are handed to the activity unresolved. It writes every result
 * in a fixed sequence, either straight into a field, through a static helper on
 * ActivityMembersInjector, or through this class's own static inject methods. Several dependency
 * types reach the activity twice from different providers, so where two writes hit the same field,
 * the later write is the one that stays.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.os.Bundle;

import com.bridato.syncdrive.android.model.analytics.NavMenuTracker;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.LogoutUtil;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.ReprocessNoDimensionTask;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.ui.cast.CastController;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivity;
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
import com.minonia.android.analytics.IntentHandler;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.analytics.api.EventTracker;
import com.minonia.android.features.FavoritesIntentLauncher;
import com.minonia.android.feature.flags.FeatureToggle;
import com.minonia.android.applogs.LogWriterConfig;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.ChannelAnalytics;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.screenshots.contract.ScreenshotsAvailability;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.config.QuotaPolicy;
import com.minonia.android.playback.PlaybackController;

import dagger.MembersInjector;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

import app.album.cache.GalleryIntentBuilder;
import app.compat.BundleFactory;
import app.permission.base.LocalBroadcastHelper;
import app.options.Options;
import app.toast.ToastMaker;

/**
 * Holds no state besides the final provider fields, all fixed at construction. One instance can
 * therefore inject any number of NabSettingsActivity objects, and each call to injectMembers asks
 * the providers again rather than reusing earlier results.
 */
public final class NabSettingsActivity_MembersInjector
  implements MembersInjector<NabSettingsActivity>
{
  /**
   * Many providers share a type and are told apart only by position. FavoritesIntentLauncher
   * has three and AnalyticsService two. ApiConfigManager, AppVersionInfo, ActivityLauncher,
   * Options, PermissionManager, PreferencesStore, Logger, PreferenceManager, JsonStore
   * and NotificationController have two each. Each provider feeds exactly one field in
   * injectMembers.
   */
  private final Provider<ApiConfigManager> mApiConfigManagerProvider;
  /**
   * Feeds the notificationManager write made through a RootActivity cast early in injectMembers.
   * notificationManagerProvider2 feeds the later write through injectNotificationManager.
   */
  private final Provider<NotificationController> notificationManagerProvider;
  private final Provider<ActivityRuntimeState> mActivityRuntimeStateProvider;
  /**
   * The first of the two AppVersionInfo providers. It goes to
   * ActivityMembersInjector.injectMPackageNameHelper, while packageNameHelperProvider goes to
   * injectPackageNameHelper.
   */
  private final Provider<AppVersionInfo> mPackageNameHelperProvider;
  /**
   * Yields an EventTracker for the activity's analytics field. This is a different type from the
   * AnalyticsService the two analyticsService providers yield.
   */
  private final Provider<EventTracker> analyticsProvider;
  private final Provider<IntentHandler> intentHandlerProvider;
  private final Provider<ActivityNavigator> activityNavigatorProvider;
  private final Provider<PermissionManager> mPermissionManagerProvider;
  /**
   * Feeds the mActivityLauncher field. activityLauncherProvider, of the same type, feeds the
   * differently named activityLauncher field at the end of injectMembers.
   */
  private final Provider<ActivityLauncher> mActivityLauncherProvider;
  private final Provider<FileTypeHelper> fileTypeHelperProvider;
  private final Provider<SellaLio> mSellaLioProvider;
  private final Provider<NabUiUtils> nabUiUtilsProvider;
  /**
   * Feeds the activity's mOptions field. The other Options provider, intentFactoryProvider, goes
   * to injectLauncherIntentFactory instead.
   */
  private final Provider<Options> mIntentFactoryProvider;
  /**
   * Feeds log through a RootActivity cast. logProvider2 feeds injectLog later in the same call.
   */
  private final Provider<Logger> logProvider;
  private final Provider<PreferenceManager> preferenceManagerProvider;
  private final Provider<ErrorDisplayerFactory> errorDisplayerFactoryProvider;
  private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;
  private final Provider<LocalBroadcastHelper> localBroadcastManagerProvider;
  private final Provider<SncConfigRequest> sncConfigRequestProvider;
  private final Provider<AppVersionInfo> packageNameHelperProvider;
  private final Provider<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider;
  private final Provider<OfflineModeManager> mOfflineModeManagerProvider;
  /**
   * A provider whose product is itself named WifiStatusProvider. get() is called on it once and
   * the WifiStatusProvider instance is what the activity receives.
   */
  private final Provider<WifiStatusProvider> mWifiStatusProvider;
  /**
   * Never resolved here. injectMembers copies the provider object itself onto the activity.
   */
  private final Provider<ActivityStateHandler> mActivityStateHandlerProvider;
  private final Provider<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider;
  private final Provider<ActivityLauncher2> mBaseActivityUtilsProvider;
  private final Provider<LargeFileWarningDialogFactory> mWarningFactoryProvider;
  private final Provider<AuthTokenStorage> mAuthenticationStorageProvider;
  private final Provider<TypefaceSpan> mCustomTypefaceSpanProvider;
  /**
   * Also never resolved here. The Provider<Bundle> is handed to
   * ActivityMembersInjector.injectBundleProvider as is, so no Bundle is obtained during injection.
   */
  private final Provider<Bundle> mBundleProvider;
  private final Provider<DialogFactory> dialogFactoryProvider;
  private final Provider<BundleFactory> mBundleFactoryProvider;
  /**
   * Its PlaybackController ends up in the activity field tosManger.
   */
  private final Provider<PlaybackController> playbackControllerProvider;
  private final Provider<CastPresenter> castInteractionManagerProvider;
  /**
   * The third provider passed through unresolved, next to the ActivityStateHandler and Bundle
   * providers.
   */
  private final Provider<SignatureVerifier> packageSignatureHelperProvider;
  private final Provider<LogoutUtil> logoutUtilProvider;
  private final Provider<JsonStore> jsonStoreProvider;
  private final Provider<AuthService> authServiceProvider;
  private final Provider<DataClassUtils> dataClassUtilsProvider;
  private final Provider<NavMenuTracker> analyticsNavigationMenuProvider;
  /**
   * Its QuotaPolicy is passed to ActivityMembersInjector.injectStorageInfoUpdateController.
   */
  private final Provider<QuotaPolicy> quotaPolicyProvider;
  private final Provider<NavigationPlaceholder> navigationDrawerFragmentFactoryProvider;
  private final Provider<LogWriterConfig> loggingHelperProvider;
  private final Provider<ScreenshotsAvailability> screenshotsAlbumFeatureConfigurationProvider;
  private final Provider<FeatureToggle> betaLabFeatureConfigurationProvider;
  private final Provider<AnalyticsService> analyticsServiceProvider;
  private final Provider<AppModeChangedNotifier> onAppModeChangedObservableProvider;
  private final Provider<FamilyShareCopyResultHandler> familyShareCopyResultHandlerProvider;
  private final Provider<ToastMaker> mToastFactoryProvider;
  /**
   * Feeds injectLauncherPreferencesEndPoint. mPreferencesEndPointProvider2 feeds this class's
   * injectMPreferencesEndPoint near the end.
   */
  private final Provider<PreferencesStore> mPreferencesEndPointProvider;
  private final Provider<VaultSyncManager> mVaultSyncManagerProvider;
  private final Provider<AlarmIntents> intentsBuilderProvider;
  private final Provider<ReprocessNoDimensionTask> noDimensionImageScannerProvider;
  private final Provider<ThreadFactory> threadFactoryProvider;
  private final Provider<PrivateFolderActions> privateFolderManagerApiProvider;
  /**
   * The second ApiConfigManager provider. It goes to injectLauncherApiConfigManager, while
   * mApiConfigManagerProvider fills mApiConfigManager directly.
   */
  private final Provider<ApiConfigManager> apiConfigManagerProvider;
  /**
   * Its SlideshowManager is passed to ActivityMembersInjector.injectLauncherDataContainer.
   */
  private final Provider<SlideshowManager> slideshowManagerProvider;
  private final Provider<GalleryIntentBuilder> intentBuilderProvider;
  private final Provider<CastController> castControllerProvider;
  private final Provider<Options> intentFactoryProvider;
  private final Provider<PreferencesStore> mPreferencesEndPointProvider2;
  private final Provider<PermissionManager> mPermissionManagerProvider2;
  private final Provider<AnalyticsService> analyticsServiceProvider2;
  private final Provider<Logger> logProvider2;
  /**
   * Feeds mPreferenceManager. The other PreferenceManager provider, preferenceManagerProvider,
   * feeds preferenceManager, a separately named field.
   */
  private final Provider<PreferenceManager> mPreferenceManagerProvider;
  private final Provider<JsonStore> jsonStoreProvider2;
  /**
   * These three FavoritesIntentLauncher providers feed quotaManagementAppFeature,
   * deleteAccountAppFeature and whatsNewFeature respectively. Nothing but their position in the
   * constructor ties each provider to its field.
   */
  private final Provider<FavoritesIntentLauncher> quotaManagementAppFeatureProvider;
  private final Provider<FavoritesIntentLauncher> deleteAccountAppFeatureProvider;
  private final Provider<FavoritesIntentLauncher> whatsNewFeatureProvider;
  private final Provider<ActivityLauncher> activityLauncherProvider;
  private final Provider<DataClassesDataImplFactory> dataclassesDataImplFactoryProvider;
  private final Provider<NotificationController> notificationManagerProvider2;
  private final Provider<ChannelAnalytics> notificationAnalyticsProvider;
  
  /**
   * Copies each argument into the field of the same name, with no null checks and no calls to
   * get(). Constructing this object therefore builds no dependency. Because many parameters share
   * a type, swapping two of them, for example quotaManagementAppFeatureProvider and
   * deleteAccountAppFeatureProvider, still compiles but routes each instance into the other field.
   * A null provider goes unnoticed here and fails with a NullPointerException only when
   * injectMembers calls its get(). By then every earlier field has been written. For the three
   * providers passed on unresolved, a null is simply stored on the activity.
   */
  public NabSettingsActivity_MembersInjector(Provider<ApiConfigManager> mApiConfigManagerProvider, Provider<NotificationController> notificationManagerProvider, Provider<ActivityRuntimeState> mActivityRuntimeStateProvider, Provider<AppVersionInfo> mPackageNameHelperProvider, Provider<EventTracker> analyticsProvider, Provider<IntentHandler> intentHandlerProvider, Provider<ActivityNavigator> activityNavigatorProvider, Provider<PermissionManager> mPermissionManagerProvider, Provider<ActivityLauncher> mActivityLauncherProvider, Provider<FileTypeHelper> fileTypeHelperProvider, Provider<SellaLio> mSellaLioProvider, Provider<NabUiUtils> nabUiUtilsProvider, Provider<Options> mIntentFactoryProvider, Provider<Logger> logProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<ErrorDisplayerFactory> errorDisplayerFactoryProvider, Provider<AccountPropertiesManager> accountPropertiesManagerProvider, Provider<LocalBroadcastHelper> localBroadcastManagerProvider, Provider<SncConfigRequest> sncConfigRequestProvider, Provider<AppVersionInfo> packageNameHelperProvider, Provider<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider, Provider<OfflineModeManager> mOfflineModeManagerProvider, Provider<WifiStatusProvider> mWifiStatusProvider, Provider<ActivityStateHandler> mActivityStateHandlerProvider, Provider<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider, Provider<ActivityLauncher2> mBaseActivityUtilsProvider, Provider<LargeFileWarningDialogFactory> mWarningFactoryProvider, Provider<AuthTokenStorage> mAuthenticationStorageProvider, Provider<TypefaceSpan> mCustomTypefaceSpanProvider, Provider<Bundle> mBundleProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<BundleFactory> mBundleFactoryProvider, Provider<PlaybackController> playbackControllerProvider, Provider<CastPresenter> castInteractionManagerProvider, Provider<SignatureVerifier> packageSignatureHelperProvider, Provider<LogoutUtil> logoutUtilProvider, Provider<JsonStore> jsonStoreProvider, Provider<AuthService> authServiceProvider, Provider<DataClassUtils> dataClassUtilsProvider, Provider<NavMenuTracker> analyticsNavigationMenuProvider, Provider<QuotaPolicy> quotaPolicyProvider, Provider<NavigationPlaceholder> navigationDrawerFragmentFactoryProvider, Provider<LogWriterConfig> loggingHelperProvider, Provider<ScreenshotsAvailability> screenshotsAlbumFeatureConfigurationProvider, Provider<FeatureToggle> betaLabFeatureConfigurationProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<AppModeChangedNotifier> onAppModeChangedObservableProvider, Provider<FamilyShareCopyResultHandler> familyShareCopyResultHandlerProvider, Provider<ToastMaker> mToastFactoryProvider, Provider<PreferencesStore> mPreferencesEndPointProvider, Provider<VaultSyncManager> mVaultSyncManagerProvider, Provider<AlarmIntents> intentsBuilderProvider, Provider<ReprocessNoDimensionTask> noDimensionImageScannerProvider, Provider<ThreadFactory> threadFactoryProvider, Provider<PrivateFolderActions> privateFolderManagerApiProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<SlideshowManager> slideshowManagerProvider, Provider<GalleryIntentBuilder> intentBuilderProvider, Provider<CastController> castControllerProvider, Provider<Options> intentFactoryProvider, Provider<PreferencesStore> mPreferencesEndPointProvider2, Provider<PermissionManager> mPermissionManagerProvider2, Provider<AnalyticsService> analyticsServiceProvider2, Provider<Logger> logProvider2, Provider<PreferenceManager> mPreferenceManagerProvider, Provider<JsonStore> jsonStoreProvider2, Provider<FavoritesIntentLauncher> quotaManagementAppFeatureProvider, Provider<FavoritesIntentLauncher> deleteAccountAppFeatureProvider, Provider<FavoritesIntentLauncher> whatsNewFeatureProvider, Provider<ActivityLauncher> activityLauncherProvider, Provider<DataClassesDataImplFactory> dataclassesDataImplFactoryProvider, Provider<NotificationController> notificationManagerProvider2, Provider<ChannelAnalytics> notificationAnalyticsProvider)
  {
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
    this.mIntentFactoryProvider = mIntentFactoryProvider;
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
    this.mPreferencesEndPointProvider = mPreferencesEndPointProvider;
    this.mVaultSyncManagerProvider = mVaultSyncManagerProvider;
    this.intentsBuilderProvider = intentsBuilderProvider;
    this.noDimensionImageScannerProvider = noDimensionImageScannerProvider;
    this.threadFactoryProvider = threadFactoryProvider;
    this.privateFolderManagerApiProvider = privateFolderManagerApiProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.slideshowManagerProvider = slideshowManagerProvider;
    this.intentBuilderProvider = intentBuilderProvider;
    this.castControllerProvider = castControllerProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.mPreferencesEndPointProvider2 = mPreferencesEndPointProvider2;
    this.mPermissionManagerProvider2 = mPermissionManagerProvider2;
    this.analyticsServiceProvider2 = analyticsServiceProvider2;
    this.logProvider2 = logProvider2;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
    this.jsonStoreProvider2 = jsonStoreProvider2;
    this.quotaManagementAppFeatureProvider = quotaManagementAppFeatureProvider;
    this.deleteAccountAppFeatureProvider = deleteAccountAppFeatureProvider;
    this.whatsNewFeatureProvider = whatsNewFeatureProvider;
    this.activityLauncherProvider = activityLauncherProvider;
    this.dataclassesDataImplFactoryProvider = dataclassesDataImplFactoryProvider;
    this.notificationManagerProvider2 = notificationManagerProvider2;
    this.notificationAnalyticsProvider = notificationAnalyticsProvider;
  }
  
  /**
   * Adds nothing beyond the constructor. It takes the same 73 arguments in the same order, passes
   * them straight through, and returns the result typed as the MembersInjector interface, so
   * callers only reach injectMembers.
   */
  public static MembersInjector<NabSettingsActivity> create(Provider<ApiConfigManager> mApiConfigManagerProvider, Provider<NotificationController> notificationManagerProvider, Provider<ActivityRuntimeState> mActivityRuntimeStateProvider, Provider<AppVersionInfo> mPackageNameHelperProvider, Provider<EventTracker> analyticsProvider, Provider<IntentHandler> intentHandlerProvider, Provider<ActivityNavigator> activityNavigatorProvider, Provider<PermissionManager> mPermissionManagerProvider, Provider<ActivityLauncher> mActivityLauncherProvider, Provider<FileTypeHelper> fileTypeHelperProvider, Provider<SellaLio> mSellaLioProvider, Provider<NabUiUtils> nabUiUtilsProvider, Provider<Options> mIntentFactoryProvider, Provider<Logger> logProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<ErrorDisplayerFactory> errorDisplayerFactoryProvider, Provider<AccountPropertiesManager> accountPropertiesManagerProvider, Provider<LocalBroadcastHelper> localBroadcastManagerProvider, Provider<SncConfigRequest> sncConfigRequestProvider, Provider<AppVersionInfo> packageNameHelperProvider, Provider<GroupDescriptionItemManager> mGroupDescriptionItemManagerProvider, Provider<OfflineModeManager> mOfflineModeManagerProvider, Provider<WifiStatusProvider> mWifiStatusProvider, Provider<ActivityStateHandler> mActivityStateHandlerProvider, Provider<NetworkSwitchingDialogs> mNetworkSwitchingDialogsProvider, Provider<ActivityLauncher2> mBaseActivityUtilsProvider, Provider<LargeFileWarningDialogFactory> mWarningFactoryProvider, Provider<AuthTokenStorage> mAuthenticationStorageProvider, Provider<TypefaceSpan> mCustomTypefaceSpanProvider, Provider<Bundle> mBundleProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<BundleFactory> mBundleFactoryProvider, Provider<PlaybackController> playbackControllerProvider, Provider<CastPresenter> castInteractionManagerProvider, Provider<SignatureVerifier> packageSignatureHelperProvider, Provider<LogoutUtil> logoutUtilProvider, Provider<JsonStore> jsonStoreProvider, Provider<AuthService> authServiceProvider, Provider<DataClassUtils> dataClassUtilsProvider, Provider<NavMenuTracker> analyticsNavigationMenuProvider, Provider<QuotaPolicy> quotaPolicyProvider, Provider<NavigationPlaceholder> navigationDrawerFragmentFactoryProvider, Provider<LogWriterConfig> loggingHelperProvider, Provider<ScreenshotsAvailability> screenshotsAlbumFeatureConfigurationProvider, Provider<FeatureToggle> betaLabFeatureConfigurationProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<AppModeChangedNotifier> onAppModeChangedObservableProvider, Provider<FamilyShareCopyResultHandler> familyShareCopyResultHandlerProvider, Provider<ToastMaker> mToastFactoryProvider, Provider<PreferencesStore> mPreferencesEndPointProvider, Provider<VaultSyncManager> mVaultSyncManagerProvider, Provider<AlarmIntents> intentsBuilderProvider, Provider<ReprocessNoDimensionTask> noDimensionImageScannerProvider, Provider<ThreadFactory> threadFactoryProvider, Provider<PrivateFolderActions> privateFolderManagerApiProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<SlideshowManager> slideshowManagerProvider, Provider<GalleryIntentBuilder> intentBuilderProvider, Provider<CastController> castControllerProvider, Provider<Options> intentFactoryProvider, Provider<PreferencesStore> mPreferencesEndPointProvider2, Provider<PermissionManager> mPermissionManagerProvider2, Provider<AnalyticsService> analyticsServiceProvider2, Provider<Logger> logProvider2, Provider<PreferenceManager> mPreferenceManagerProvider, Provider<JsonStore> jsonStoreProvider2, Provider<FavoritesIntentLauncher> quotaManagementAppFeatureProvider, Provider<FavoritesIntentLauncher> deleteAccountAppFeatureProvider, Provider<FavoritesIntentLauncher> whatsNewFeatureProvider, Provider<ActivityLauncher> activityLauncherProvider, Provider<DataClassesDataImplFactory> dataclassesDataImplFactoryProvider, Provider<NotificationController> notificationManagerProvider2, Provider<ChannelAnalytics> notificationAnalyticsProvider)
  {
    return new NabSettingsActivity_MembersInjector(mApiConfigManagerProvider, notificationManagerProvider, mActivityRuntimeStateProvider, mPackageNameHelperProvider, analyticsProvider, intentHandlerProvider, activityNavigatorProvider, mPermissionManagerProvider, mActivityLauncherProvider, fileTypeHelperProvider, mSellaLioProvider, nabUiUtilsProvider, mIntentFactoryProvider, logProvider, preferenceManagerProvider, errorDisplayerFactoryProvider, accountPropertiesManagerProvider, localBroadcastManagerProvider, sncConfigRequestProvider, packageNameHelperProvider, mGroupDescriptionItemManagerProvider, mOfflineModeManagerProvider, mWifiStatusProvider, mActivityStateHandlerProvider, mNetworkSwitchingDialogsProvider, mBaseActivityUtilsProvider, mWarningFactoryProvider, mAuthenticationStorageProvider, mCustomTypefaceSpanProvider, mBundleProvider, dialogFactoryProvider, mBundleFactoryProvider, playbackControllerProvider, castInteractionManagerProvider, packageSignatureHelperProvider, logoutUtilProvider, jsonStoreProvider, authServiceProvider, dataClassUtilsProvider, analyticsNavigationMenuProvider, quotaPolicyProvider, navigationDrawerFragmentFactoryProvider, loggingHelperProvider, screenshotsAlbumFeatureConfigurationProvider, betaLabFeatureConfigurationProvider, analyticsServiceProvider, onAppModeChangedObservableProvider, familyShareCopyResultHandlerProvider, mToastFactoryProvider, mPreferencesEndPointProvider, mVaultSyncManagerProvider, intentsBuilderProvider, noDimensionImageScannerProvider, threadFactoryProvider, privateFolderManagerApiProvider, apiConfigManagerProvider, slideshowManagerProvider, intentBuilderProvider, castControllerProvider, intentFactoryProvider, mPreferencesEndPointProvider2, mPermissionManagerProvider2, analyticsServiceProvider2, logProvider2, mPreferenceManagerProvider, jsonStoreProvider2, quotaManagementAppFeatureProvider, deleteAccountAppFeatureProvider, whatsNewFeatureProvider, activityLauncherProvider, dataclassesDataImplFactoryProvider, notificationManagerProvider2, notificationAnalyticsProvider);
  }
  
  /**
   * Sets activityLauncher directly, with no provider involved. injectMembers calls it near the end
   * with activityLauncherProvider's value, after mActivityLauncher has been filled from
   * mActivityLauncherProvider.
   */
  public static void injectActivityLauncher(NabSettingsActivity paramNabSettingsActivity, ActivityLauncher paramActivityLauncher)
  {
    paramNabSettingsActivity.activityLauncher = paramActivityLauncher;
  }
  
  /**
   * Writes analyticsService as seen from NabSettingsActivity. injectMembers calls this after
   * ActivityMembersInjector.injectAnalyticsService. If both reach the same field, the value from
   * analyticsServiceProvider2 is the one that stays.
   */
  public static void injectAnalyticsService(NabSettingsActivity paramNabSettingsActivity, AnalyticsService paramAnalyticsService)
  {
    paramNabSettingsActivity.analyticsService = paramAnalyticsService;
  }
  
  /**
   * Sets dataclassesDataImplFactory. It is one of the final writes in injectMembers, fed by
   * dataclassesDataImplFactoryProvider.
   */
  public static void injectDataclassesDataImplFactory(NabSettingsActivity paramNabSettingsActivity, DataClassesDataImplFactory paramDataClassesDataImplFactory)
  {
    paramNabSettingsActivity.dataclassesDataImplFactory = paramDataClassesDataImplFactory;
  }
  
  /**
   * Sets deleteAccountAppFeature. It is fed by the second of the three FavoritesIntentLauncher
   * providers.
   */
  public static void injectDeleteAccountAppFeature(NabSettingsActivity paramNabSettingsActivity, FavoritesIntentLauncher paramFavoritesIntentLauncher)
  {
    paramNabSettingsActivity.deleteAccountAppFeature = paramFavoritesIntentLauncher;
  }
  
  /**
   * Field access in Java is resolved by the static type, and here that type is
   * NabSettingsActivity. injectMembers earlier wrote jsonStore through a BaseActivity cast. If
   * NabSettingsActivity declares its own jsonStore, the two writes land in separate fields. If it
   * does not, this write replaces the earlier value.
   */
  public static void injectJsonStore(NabSettingsActivity paramNabSettingsActivity, JsonStore paramJsonStore)
  {
    paramNabSettingsActivity.jsonStore = paramJsonStore;
  }
  
  /**
   * Targets log as seen from NabSettingsActivity, while injectMembers earlier wrote it through a
   * RootActivity cast. The same rule applies: either two separate fields, or this later value
   * replaces logProvider's.
   */
  public static void injectLog(NabSettingsActivity paramNabSettingsActivity, Logger paramLogger)
  {
    paramNabSettingsActivity.log = paramLogger;
  }
  
  /**
   * Writes mPermissionManager from the NabSettingsActivity view. The earlier write from
   * mPermissionManagerProvider went through a RootActivity cast, so this either fills a separate
   * field or overwrites that value.
   */
  public static void injectMPermissionManager(NabSettingsActivity paramNabSettingsActivity, PermissionManager paramPermissionManager)
  {
    paramNabSettingsActivity.mPermissionManager = paramPermissionManager;
  }
  
  /**
   * Sets mPreferenceManager. This is a different name from the preferenceManager field that
   * injectMembers fills earlier from the other PreferenceManager provider.
   */
  public static void injectMPreferenceManager(NabSettingsActivity paramNabSettingsActivity, PreferenceManager paramPreferenceManager)
  {
    paramNabSettingsActivity.mPreferenceManager = paramPreferenceManager;
  }
  
  /**
   * Sets mPreferencesEndPoint from mPreferencesEndPointProvider2 when called by injectMembers. The
   * first PreferencesStore went to ActivityMembersInjector.injectLauncherPreferencesEndPoint
   * instead.
   */
  public static void injectMPreferencesEndPoint(NabSettingsActivity paramNabSettingsActivity, PreferencesStore paramPreferencesEndPoint)
  {
    paramNabSettingsActivity.mPreferencesEndPoint = paramPreferencesEndPoint;
  }
  
  /**
   * Sets notificationAnalytics. It is the last write injectMembers performs.
   */
  public static void injectNotificationAnalytics(NabSettingsActivity paramNabSettingsActivity, ChannelAnalytics paramChannelAnalytics)
  {
    paramNabSettingsActivity.notificationAnalytics = paramChannelAnalytics;
  }
  
  /**
   * The counterpart of the RootActivity-cast write at the start of injectMembers. Say the first
   * provider yields A and notificationManagerProvider2 yields B. If NabSettingsActivity declares
   * no notificationManager of its own, the activity ends with B. If it does, RootActivity's field
   * keeps A and NabSettingsActivity's holds B.
   */
  public static void injectNotificationManager(NabSettingsActivity paramNabSettingsActivity, NotificationController paramNotificationController)
  {
    paramNabSettingsActivity.notificationManager = paramNotificationController;
  }
  
  /**
   * Sets quotaManagementAppFeature, fed by the first of the three FavoritesIntentLauncher
   * providers.
   */
  public static void injectQuotaManagementAppFeature(NabSettingsActivity paramNabSettingsActivity, FavoritesIntentLauncher paramFavoritesIntentLauncher)
  {
    paramNabSettingsActivity.quotaManagementAppFeature = paramFavoritesIntentLauncher;
  }
  
  /**
   * Sets whatsNewFeature, fed by the third FavoritesIntentLauncher provider.
   */
  public static void injectWhatsNewFeature(NabSettingsActivity paramNabSettingsActivity, FavoritesIntentLauncher paramFavoritesIntentLauncher)
  {
    paramNabSettingsActivity.whatsNewFeature = paramFavoritesIntentLauncher;
  }
  
  /**
   * Performs all writes in one pass on the calling thread. Direct field writes and
   * ActivityMembersInjector helpers come first, then the injectLauncher group, then this class's
   * own static inject methods. If any get() throws, the fields written before it stay set and the
   * rest stay untouched, leaving the activity partly injected. Calling it twice on one activity
   * redoes every write with whatever the providers return the second time.
   */
  public void injectMembers(NabSettingsActivity paramNabSettingsActivity)
  {
    // A null activity fails here with a NullPointerException, before any field is set.
    paramNabSettingsActivity.mApiConfigManager = this.mApiConfigManagerProvider.get();
    ((RootActivity)paramNabSettingsActivity).notificationManager = this.notificationManagerProvider.get();
    paramNabSettingsActivity.mActivityRuntimeState = this.mActivityRuntimeStateProvider.get();
    // Goes through a static helper rather than a plain assignment. Which field it sets is decided
    // inside ActivityMembersInjector, not here.
    ActivityMembersInjector.injectMPackageNameHelper(paramNabSettingsActivity, this.mPackageNameHelperProvider.get());
    paramNabSettingsActivity.analytics = this.analyticsProvider.get();
    paramNabSettingsActivity.pushIntentHandler = this.intentHandlerProvider.get();
    paramNabSettingsActivity.activityNavigator = this.activityNavigatorProvider.get();
    ((RootActivity)paramNabSettingsActivity).mPermissionManager = this.mPermissionManagerProvider.get();
    paramNabSettingsActivity.mActivityLauncher = this.mActivityLauncherProvider.get();
    // The FileTypeHelper is passed to a helper named injectUtils. Only the type links the provider
    // to this call.
    ActivityMembersInjector.injectUtils(paramNabSettingsActivity, this.fileTypeHelperProvider.get());
    paramNabSettingsActivity.mSellaLio = this.mSellaLioProvider.get();
    paramNabSettingsActivity.nabUiUtils = this.nabUiUtilsProvider.get();
    paramNabSettingsActivity.mOptions = this.mIntentFactoryProvider.get();
    ((RootActivity)paramNabSettingsActivity).log = this.logProvider.get();
    // Fills preferenceManager. mPreferenceManager is filled separately later from
    // mPreferenceManagerProvider.
    paramNabSettingsActivity.preferenceManager = this.preferenceManagerProvider.get();
    paramNabSettingsActivity.errorDisplayerFactory = this.errorDisplayerFactoryProvider.get();
    ActivityMembersInjector.injectAccountPropertiesManager(paramNabSettingsActivity, this.accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(paramNabSettingsActivity, this.localBroadcastManagerProvider.get());
    ActivityMembersInjector.injectSncConfigRequest(paramNabSettingsActivity, this.sncConfigRequestProvider.get());
    // The second AppVersionInfo. It goes to injectPackageNameHelper, which is distinct from
    // injectMPackageNameHelper used above with mPackageNameHelperProvider.
    ActivityMembersInjector.injectPackageNameHelper(paramNabSettingsActivity, this.packageNameHelperProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(paramNabSettingsActivity, this.mGroupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(paramNabSettingsActivity, this.mOfflineModeManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(paramNabSettingsActivity, this.mWifiStatusProvider.get());
    // The provider itself is kept so a fresh handler can be obtained later
    paramNabSettingsActivity.mActivityStateHandlerProvider = this.mActivityStateHandlerProvider;
    ActivityMembersInjector.injectNetworkSwitchingDialogs(paramNabSettingsActivity, this.mNetworkSwitchingDialogsProvider.get());
    paramNabSettingsActivity.mBaseActivityUtils = this.mBaseActivityUtilsProvider.get();
    ActivityMembersInjector.injectWarningFactory(paramNabSettingsActivity, this.mWarningFactoryProvider.get());
    paramNabSettingsActivity.mAuthenticationStorage = this.mAuthenticationStorageProvider.get();
    paramNabSettingsActivity.mCustomTypefaceSpan = this.mCustomTypefaceSpanProvider.get();
    // Passes the Provider<Bundle> itself, not a Bundle. Each later get() by the activity asks the
    // provider again.
    ActivityMembersInjector.injectBundleProvider(paramNabSettingsActivity, this.mBundleProvider);
    paramNabSettingsActivity.dialogFactory = this.dialogFactoryProvider.get();
    paramNabSettingsActivity.mBundleFactory = this.mBundleFactoryProvider.get();
    // The PlaybackController lands in the field tosManger.
    paramNabSettingsActivity.tosManger = this.playbackControllerProvider.get();
    paramNabSettingsActivity.castInteractionManager = this.castInteractionManagerProvider.get();
    // Also passed as a provider, so no SignatureVerifier is created during injection. One is
    // obtained only when the activity calls get().
    ActivityMembersInjector.injectPackageSignatureHelperProvider(paramNabSettingsActivity, this.packageSignatureHelperProvider);
    ActivityMembersInjector.injectLogoutUtil(paramNabSettingsActivity, this.logoutUtilProvider.get());
    ((BaseActivity)paramNabSettingsActivity).jsonStore = this.jsonStoreProvider.get();
    // The AuthService lands in the field intentActivityManager.
    paramNabSettingsActivity.intentActivityManager = this.authServiceProvider.get();
    ActivityMembersInjector.injectDataClassUtils(paramNabSettingsActivity, this.dataClassUtilsProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(paramNabSettingsActivity, this.analyticsNavigationMenuProvider.get());
    // A QuotaPolicy is what injectStorageInfoUpdateController receives here.
    ActivityMembersInjector.injectStorageInfoUpdateController(paramNabSettingsActivity, this.quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(paramNabSettingsActivity, this.navigationDrawerFragmentFactoryProvider.get());
    ActivityMembersInjector.injectLoggingHelper(paramNabSettingsActivity, this.loggingHelperProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(paramNabSettingsActivity, this.screenshotsAlbumFeatureConfigurationProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(paramNabSettingsActivity, this.betaLabFeatureConfigurationProvider.get());
    // An AnalyticsService, unlike the EventTracker of analyticsProvider above. A second,
    // analyticsServiceProvider2, is written near the end through this class's own
    // injectAnalyticsService.
    ActivityMembersInjector.injectAnalyticsService(paramNabSettingsActivity, this.analyticsServiceProvider.get());
    ActivityMembersInjector.injectOnAppModeChangedObservable(paramNabSettingsActivity, this.onAppModeChangedObservableProvider.get());
    paramNabSettingsActivity.familyShareCopyResultHandler = this.familyShareCopyResultHandlerProvider.get();
    // Starts a run of injectLauncher helpers. Several of them receive the second provider of a
    // type already used earlier in this method, such as PreferencesStore, ApiConfigManager and
    // Options.
    ActivityMembersInjector.injectLauncherToastFactory(paramNabSettingsActivity, this.mToastFactoryProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(paramNabSettingsActivity, this.mPreferencesEndPointProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(paramNabSettingsActivity, this.mVaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(paramNabSettingsActivity, this.intentsBuilderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(paramNabSettingsActivity, this.noDimensionImageScannerProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(paramNabSettingsActivity, this.threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(paramNabSettingsActivity, this.privateFolderManagerApiProvider.get());
    // The second ApiConfigManager. The first was assigned directly to mApiConfigManager at the top
    // of this method.
    ActivityMembersInjector.injectLauncherApiConfigManager(paramNabSettingsActivity, this.apiConfigManagerProvider.get());
    // A SlideshowManager is what injectLauncherDataContainer receives.
    ActivityMembersInjector.injectLauncherDataContainer(paramNabSettingsActivity, this.slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(paramNabSettingsActivity, this.intentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherCastController(paramNabSettingsActivity, this.castControllerProvider.get());
    // The second Options. The first went into mOptions earlier in this method.
    ActivityMembersInjector.injectLauncherIntentFactory(paramNabSettingsActivity, this.intentFactoryProvider.get());
    // From here to the end, only this class's own static inject methods are used. Because they run
    // last, any field they share with an earlier write ends up holding their value.
    injectMPreferencesEndPoint(paramNabSettingsActivity, this.mPreferencesEndPointProvider2.get());
    // The later of the two PermissionManager writes, after the RootActivity-cast one.
    injectMPermissionManager(paramNabSettingsActivity, this.mPermissionManagerProvider2.get());
    injectAnalyticsService(paramNabSettingsActivity, this.analyticsServiceProvider2.get());
    // The later of the two Logger writes, after the RootActivity-cast one from logProvider.
    injectLog(paramNabSettingsActivity, this.logProvider2.get());
    injectMPreferenceManager(paramNabSettingsActivity, this.mPreferenceManagerProvider.get());
    // The later of the two JsonStore writes, after the BaseActivity-cast one from
    // jsonStoreProvider.
    injectJsonStore(paramNabSettingsActivity, this.jsonStoreProvider2.get());
    // The three FavoritesIntentLauncher values are told apart only by which provider feeds which
    // method.
    injectQuotaManagementAppFeature(paramNabSettingsActivity, this.quotaManagementAppFeatureProvider.get());
    injectDeleteAccountAppFeature(paramNabSettingsActivity, this.deleteAccountAppFeatureProvider.get());
    injectWhatsNewFeature(paramNabSettingsActivity, this.whatsNewFeatureProvider.get());
    // Fills activityLauncher from the second ActivityLauncher provider. mActivityLauncher already
    // holds the first.
    injectActivityLauncher(paramNabSettingsActivity, this.activityLauncherProvider.get());
    injectDataclassesDataImplFactory(paramNabSettingsActivity, this.dataclassesDataImplFactoryProvider.get());
    // The later of the two NotificationController writes. Which field it reaches depends on
    // whether NabSettingsActivity declares its own notificationManager.
    injectNotificationManager(paramNabSettingsActivity, this.notificationManagerProvider2.get());
    // Once this returns, every provider has been consumed once, either resolved with get() or
    // handed over unresolved. Each target field has been written at least once.
    injectNotificationAnalytics(paramNabSettingsActivity, this.notificationAnalyticsProvider.get());
  }
}
