// Component for TfSMComponent in the form Dagger generates; the annotation processor is not run.
package com.minonia.android.ui.application;

import analytics.event.AnalyticsEventDefinition;
import analytics.event.AnalyticsReceiverRegistrar;
import analytics.event.AnalyticsReceiverRegistrarFactory;
import analytics.event.PrintServiceAnalyticsReceiver;
import analytics.event.PrintServiceAnalyticsReceiver_MembersInjector;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.storage.StorageManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import androidx.fragment.app.Fragment;
import app.activity.tracking.ActivityLaunchTracker;
import app.activity.tracking.ActivityLaunchTrackerProvider;
import app.activity.tracking.AppLifecycleObserver;
import app.activity.tracking.AppLifecycleObserverFactory;
import app.activity.tracking.SessionTimer;
import app.activity.tracking.SessionTimerProvider;
import app.album.cache.AlbumImageCache;
import app.album.cache.AlbumImageCacheFactory;
import app.album.cache.GalleryIntentBuilder;
import app.album.cache.GalleryIntentBuilderFactory;
import app.album.cache.ListCache;
import app.album.cache.PlaylistPathProvider;
import app.album.cache.StoryNameHelper;
import app.album.cache.StoryNameHelperFactory;
import app.albumcreate.AlbumCreator;
import app.albumcreate.AlbumCreatorFactory;
import app.auth.AuthFlow;
import app.auth.TokenProvider;
import app.auth.hook.ActivityHook;
import app.authdialog.AuthRetryDialog;
import app.authdialog.DialogFactoryProvider;
import app.availability.AppAvailability;
import app.availability.NoOpAppAvailability;
import app.backup.observer.BackUpObserverStore;
import app.backup.observer.BackUpServiceableImpl;
import app.backup.observer.ContactsModule;
import app.backup.observer.ObserverProvider;
import app.backup.observer.ObserverRefProvider;
import app.backup.observer.SyncDispatcher;
import app.backup.observer.SyncDispatcherProvider;
import app.backup.observer.SyncObserverFactory;
import app.backup.observer.SyncSource;
import app.bundle.BundleItem;
import app.bundle.BundleItemFactory;
import app.cast.SmartViewController;
import app.collection.task.PlayNowTaskFactory;
import app.collection.task.PlayNowTaskFactoryProvider;
import app.collection.task.PlayNowTaskState;
import app.collection.task.PlayNowTaskStateFactory;
import app.collection.task.SelectionState;
import app.collection.task.SelectionStateProvider;
import app.common.components.android.feature.FeatureGate;
import app.compat.AccountInfo;
import app.compat.ApiLevelChecker;
import app.compat.AppUtils;
import app.compat.BackupHelper;
import app.compat.BundleFactory;
import app.compat.ChPreferencesFactory;
import app.compat.CompatHelper;
import app.compat.CompatItem;
import app.compat.CompatItemC;
import app.compat.CompatItemE;
import app.compat.CompatItemH;
import app.compat.EnvironmentProvider;
import app.compat.OreoChecker;
import app.compat.OreoCheckerFactory;
import app.compat.PreferenceStoreUtils;
import app.compat.StatFsFactory;
import app.compat.StoriesTaskHelper;
import app.compat.h;
import app.config.convert.ConfigCacheFactory;
import app.config.convert.HelperFactory;
import app.config.convert.SncConfigUtils;
import app.config.convert.SncConverter;
import app.config.merge.ConfigMergeOrderStore;
import app.config.merge.ConfigMerger;
import app.config.merge.ConfigMergerFactory;
import app.config.merge.ConfigServiceFactory;
import app.config.merge.MergeProcessorFactory;
import app.config.merge.SncConfigStore;
import app.config.store.ConfigStore;
import app.config.verify.ConfigVerifier;
import app.config.verify.ConfigVerifierFactory;
import app.config.verify.SignatureVerifier;
import app.config.verify.SignatureVerifierFactory;
import app.consent.ConsentFetcher;
import app.contentview.ContextMenuHelperProvider;
import app.contentview.SharePresenterFactory;
import app.contentview.SharePresenterFactoryProvider;
import app.deeplink.DeepLinks;
import app.deeplink.HolderFactory;
import app.deeplink.MenuNavigator;
import app.deeplink.SharedProvider;
import app.description.filter.DescriptionFilter;
import app.description.filter.SingletonProvider;
import app.details.BinderFactoryProvider;
import app.details.DescriptionFilesVisitorFactory;
import app.details.DescriptionItemBinder;
import app.details.DescriptionItemBinderFactory;
import app.details.DescriptionPresenter;
import app.details.DetailsFactory;
import app.details.FamilyShareGridAdapter;
import app.details.ItemPresenterFactory;
import app.details.StoryVisitor;
import app.details.StoryVisitorFactory;
import app.di.provider.ComponentFactoryProvider;
import app.di.provider.UiDownloadFileActionFactory;
import app.di.provider.UiDownloadFileActionFactory_Factory;
import app.di.provider.UiSearchDownloadAction;
import app.di.provider.UiSearchDownloadAction_Factory;
import app.di.provider.bridge.ComponentProvider;
import app.di.provider.bridge.DownloadFileActionProvider;
import app.di.provider.bridge.ServiceProvider;
import app.di.provider.bridge.UploadFileActionProvider;
import app.extra.ExtraItem;
import app.extra.ExtraItemFactory;
import app.galronex.BasicObjectProvider;
import app.galronex.DefaultGalroNex;
import app.galronex.GalroNex;
import app.gamma.GammaExtra;
import app.gamma.GammaExtraFactory;
import app.gamma.GammaItem;
import app.gamma.GammaItemFactory;
import app.generic.Base64Utils;
import app.generic.StreamUtils;
import app.graphics.bitmap.BitmapConverter;
import app.graphics.bitmap.BitmapConverterFactory;
import app.intent.manager.IntentActivityManagerFactory;
import app.intent.manager.IntentActivityManagerImpl;
import app.net.encoding.UrlEncoder;
import app.net.encoding.UrlEncoderFactory;
import app.options.Options;
import app.options.OptionsFactory;
import app.options.Placeholder;
import app.options.PlaceholderFactory;
import app.passwordmanager.launch.PasswordManagerLauncher;
import app.passwordmanager.launch.PasswordManagerLauncherFactory;
import app.permission.base.LocalBroadcastHelper;
import app.permission.base.LocalBroadcastHelperFactory;
import app.permission.base.PermissionBase;
import app.permission.request.PermissionRequester;
import app.platform.tools.android.compat.LooperUtils;
import app.playservices.PlayServicesChecker;
import app.providers.Helper;
import app.providers.HelperProvider;
import app.push.PushReceiver2;
import app.push.PushReceiverFactory;
import app.screencast.ScreenCastAnalytics;
import app.screencast.ScreenCastAnalyticsFactory;
import app.sellalio.NabLoginCallback;
import app.sellalio.NabPresenterFactory;
import app.selvetro.di.providers.CompositeFactory;
import app.selvetro.di.providers.SelveTroHeaderProvider;
import app.selvetro.di.singletons.PrintOptionsFragment;
import app.selvetro.di.singletons.PrintOptionsPanelController;
import app.signup.flow.SignUpFlowListener;
import app.signup.flow.SignUpFlowListenerFactory;
import app.text.TextComparer;
import app.text.TextComparerFactory;
import app.text.spans.SpanUtils;
import app.text.spans.SpanUtilsFactory;
import app.toast.ToastMaker;
import app.toast.ToastMakerFactory;
import app.token.Token;
import app.token.TokenFactory;
import app.ui.recycler.ItemInfoFormatter;
import app.ui.recycler.ItemInfoFormatterProvider;
import app.vox.api.NabApi;
import auth.callback.AtpCallbackAdapter;
import auth.callback.AtpConfigurableWrapper;
import auth.callback.AuthSdkCallbackWrapper;
import auth.callback.AuthSdkFacade;
import auth.callback.SsoAuthCallback;
import auth.manager.AuthManager;
import auth.manager.ServiceProviderFactory;
import auth.sso.SsoManager;
import auth.sso.account.AccountManager2;
import auth.sso.api.SilentSignOnApi;
import auth.sso.callback.SsoCallback;
import com.bridato.syncdrive.android.model.ApiEndpointProvider;
import com.bridato.syncdrive.android.model.MessageMinderTaskFactory;
import com.bridato.syncdrive.android.model.MessageMinderTaskFactoryProvider;
import com.bridato.syncdrive.android.model.PageSizeResolver;
import com.bridato.syncdrive.android.model.PageSizeResolverFactory;
import com.bridato.syncdrive.android.model.TransferStatusActions;
import com.bridato.syncdrive.android.model.actions.DownloadAction;
import com.bridato.syncdrive.android.model.actions.upload.UploadActionFactory;
import com.bridato.syncdrive.android.model.actions.upload.UploadActionProvider;
import com.bridato.syncdrive.android.model.actions.upload.UploadFileActionFactory;
import com.bridato.syncdrive.android.model.actions.upload.UploadFileActionManager;
import com.bridato.syncdrive.android.model.adapter.CacheProvider;
import com.bridato.syncdrive.android.model.adapter.CastAdapterFactory;
import com.bridato.syncdrive.android.model.adapter.EmptyCastAdapter;
import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.alarm.AlarmIntentsProvider;
import com.bridato.syncdrive.android.model.analytics.AnalyticsInvocationHandler;
import com.bridato.syncdrive.android.model.analytics.AnalyticsInvocationHandlerFactory;
import com.bridato.syncdrive.android.model.analytics.BackupEventTracker;
import com.bridato.syncdrive.android.model.analytics.BackupEventTrackerFactory;
import com.bridato.syncdrive.android.model.analytics.ConfigHelperFactory;
import com.bridato.syncdrive.android.model.analytics.EventSenderFactory;
import com.bridato.syncdrive.android.model.analytics.MessageCenterCountHandler;
import com.bridato.syncdrive.android.model.analytics.NavMenuTracker;
import com.bridato.syncdrive.android.model.analytics.NavMenuTrackerFactory;
import com.bridato.syncdrive.android.model.analytics.NoOpCampaignCallback;
import com.bridato.syncdrive.android.model.analytics.PlanNameFormatter;
import com.bridato.syncdrive.android.model.analytics.RestoreEventTracker;
import com.bridato.syncdrive.android.model.analytics.RestoreEventTrackerFactory;
import com.bridato.syncdrive.android.model.analytics.RestoreReporterFactory;
import com.bridato.syncdrive.android.model.analytics.SettingsTracker;
import com.bridato.syncdrive.android.model.analytics.SettingsTrackerFactory;
import com.bridato.syncdrive.android.model.analytics.SignUpTierReporter;
import com.bridato.syncdrive.android.model.analytics.tos.TosActionStore;
import com.bridato.syncdrive.android.model.analytics.tos.TosEventTracker;
import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManagerFactory;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManagerFactory;
import com.bridato.syncdrive.android.model.appfeedback.FeedbackDeviceInfo;
import com.bridato.syncdrive.android.model.appfeedback.FeedbackDeviceInfoFactory;
import com.bridato.syncdrive.android.model.appfeedback.FeedbackManagerFactory;
import com.bridato.syncdrive.android.model.appfeedback.InstallationIdProvider;
import com.bridato.syncdrive.android.model.appfeedback.appevent.AppEventTracker;
import com.bridato.syncdrive.android.model.appfeedback.appevent.AppEventTrackerFactory;
import com.bridato.syncdrive.android.model.appfeedback.config.CachedConfigStore;
import com.bridato.syncdrive.android.model.appfeedback.config.CachedConfigStoreFactory;
import com.bridato.syncdrive.android.model.appfeedback.config.FeedbackConfigFactory;
import com.bridato.syncdrive.android.model.appfeedback.config.FeedbackConfigManager;
import com.bridato.syncdrive.android.model.appfeedback.config.FeedbackConfigManagerFactory;
import com.bridato.syncdrive.android.model.appfeedback.config.FeedbackConfigStore;
import com.bridato.syncdrive.android.model.appfeedback.param.EventParameters;
import com.bridato.syncdrive.android.model.appfeedback.param.EventParametersFactory;
import com.bridato.syncdrive.android.model.appfeedback.param.SharedPrefsParamsStore;
import com.bridato.syncdrive.android.model.appfeedback.param.SharedPrefsParamsStoreProvider;
import com.bridato.syncdrive.android.model.appfeedback.resend.FeedbackResender;
import com.bridato.syncdrive.android.model.appfeedback.resend.FeedbackResenderProvider;
import com.bridato.syncdrive.android.model.appfeedback.system.DeviceInfo;
import com.bridato.syncdrive.android.model.appfeedback.system.DeviceInfoProvider;
import com.bridato.syncdrive.android.model.auth.ActionListener;
import com.bridato.syncdrive.android.model.auth.AuthStateListener;
import com.bridato.syncdrive.android.model.auth.AuthStateManager;
import com.bridato.syncdrive.android.model.auth.AuthenticationCallback;
import com.bridato.syncdrive.android.model.auth.AuthenticationHelper;
import com.bridato.syncdrive.android.model.auth.AuthenticationHelperFactory;
import com.bridato.syncdrive.android.model.auth.AuthenticationListenerImpl;
import com.bridato.syncdrive.android.model.auth.AuthorizationTokenProvider;
import com.bridato.syncdrive.android.model.auth.AuthorizationTokenProviderFactory;
import com.bridato.syncdrive.android.model.auth.TransferTaskFactory;
import com.bridato.syncdrive.android.model.collage.PhotoCollageHelper;
import com.bridato.syncdrive.android.model.collage.PhotoCollageHelperFactory;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManagerFactory;
import com.bridato.syncdrive.android.model.configuration.ConfigLimits;
import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.bridato.syncdrive.android.model.configuration.ConfigPropertiesFactory;
import com.bridato.syncdrive.android.model.configuration.DeviceCacheConfiguration;
import com.bridato.syncdrive.android.model.configuration.DeviceCacheConfigurationFactory;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelperFactory;
import com.bridato.syncdrive.android.model.configuration.FeatureEnabledChecker;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.configuration.StorageDirectoriesFactory;
import com.bridato.syncdrive.android.model.configuration.ThumbnailDataSourceFactory;
import com.bridato.syncdrive.android.model.configuration.UserAgentProvider;
import com.bridato.syncdrive.android.model.configuration.UserAgentProviderFactory;
import com.bridato.syncdrive.android.model.configuration.storage.EmulatedStorage;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageFactory;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageHandler;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageOther;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageSony;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageSonyFactory;
import com.bridato.syncdrive.android.model.configuration.storage.PhoneStorage;
import com.bridato.syncdrive.android.model.configuration.storage.ReadWriteStorage;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver;
import com.bridato.syncdrive.android.model.configuration.storage.SdCardStorage;
import com.bridato.syncdrive.android.model.configuration.storage.SslPinManager;
import com.bridato.syncdrive.android.model.configuration.storage.SslPinManagerFactory;
import com.bridato.syncdrive.android.model.content.FileProvider;
import com.bridato.syncdrive.android.model.content.FileProvider_MembersInjector;
import com.bridato.syncdrive.android.model.cs.dto.PlaylistMatcher;
import com.bridato.syncdrive.android.model.cs.dto.PlaylistMatcherFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ContentManagerImplFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ContentManagerImplFactoryFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CursorFolderDetailSource;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CursorFolderDetailSourceFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUsageRepository;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUsageRepository_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUserApiFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUserApiFactoryProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUserFileUploader;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUserRepositoryFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryManagerProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ServiceUnavailableHandler;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.ServiceUnavailableHandler_Factory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.WlUserAccount;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.FolderDetailProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.FolderQueryService;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.UsageProvider;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.ContentHeaderBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.ContentHeaderBuilderFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilderFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.PendingUploadRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.XmlEngineFactory;
import com.bridato.syncdrive.android.model.datalayer.api.metadata.ErrorBodyParser;
import com.bridato.syncdrive.android.model.datalayer.api.metadata.ErrorBodyParserFactory;
import com.bridato.syncdrive.android.model.datalayer.api.metadata.MetadataWriterFactory;
import com.bridato.syncdrive.android.model.datalayer.api.metadata.MetadataXmlWriter;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.FolderDetailsService;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionService;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.impl.PlaylistDefinitionRepositoryFactory;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.impl.PlaylistDefinitionRepositoryImpl;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.impl.PlaylistDefinitionServiceFactory;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.impl.PlaylistDefinitionServiceImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionItemEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionListEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DownloadEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.PlaylistEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.SimpleListEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.AbstractDescriptionEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.AbstractDescriptionEndPointImplFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalDataEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalDataEndPointImplFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalFileBrowserFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalFileBrowserFactoryProvider;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.RemoteDataEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.RemoteDataEndPointImplFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.StoryEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.StoryEndPointImplFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.StoryItemEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.StoryItemEndPointImplFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.UserEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.UserEndPointImplFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.AllMediaScanTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.AllMediaScanTaskFactoryProvider;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.ContentQueryTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.ContentQueryTaskFactoryProvider;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.FileDetailTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.FileDetailTaskFactoryProvider;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.FolderPathsTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.FolderPathsTaskFactory2;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.FolderPathsTaskFactoryProvider;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.LocalDescriptionTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.MessageCountTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.MessageCountTaskFactoryProvider;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.MessageStatsTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.MessageStatsTaskFactoryProvider;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.OldestMessageGetTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.OldestMessageGetTaskFactoryProvider;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PlayNowTaskFactory_Factory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PlaylistDefinitionTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PlaylistDefinitionTaskFactoryProvider;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.RestoreNotificationTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.SavePlaylistsTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.SavePlaylistsTaskFactory_Factory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.UsageTaskFactoryProvider;
import com.bridato.syncdrive.android.model.description.helpers.ApiDataSourceFactory;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManagerFactory;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelper;
import com.bridato.syncdrive.android.model.description.helpers.MimeTypeHelperFactory;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.descriptioncache.RamDescriptionContainerHandler;
import com.bridato.syncdrive.android.model.descriptioncache.RamDescriptionContainerHandlerFactory;
import com.bridato.syncdrive.android.model.detail.DetailedItemProvider;
import com.bridato.syncdrive.android.model.detail.DetailedItemProviderFactory;
import com.bridato.syncdrive.android.model.device.DeviceDetails;
import com.bridato.syncdrive.android.model.device.DeviceDetailsFactory;
import com.bridato.syncdrive.android.model.errors.Action;
import com.bridato.syncdrive.android.model.errors.DataChangeTracker;
import com.bridato.syncdrive.android.model.errors.DataChangeTrackerInjector;
import com.bridato.syncdrive.android.model.errors.DataChangeTrackerProvider;
import com.bridato.syncdrive.android.model.errors.ErrorListener;
import com.bridato.syncdrive.android.model.errors.NetworkStateListener;
import com.bridato.syncdrive.android.model.errors.NoOpErrorHandler;
import com.bridato.syncdrive.android.model.errors.Refreshable;
import com.bridato.syncdrive.android.model.errors.SingletonFactory;
import com.bridato.syncdrive.android.model.errors.TrackerTarget;
import com.bridato.syncdrive.android.model.errors.WifiStateMonitor;
import com.bridato.syncdrive.android.model.errors.WifiStateMonitorProvider;
import com.bridato.syncdrive.android.model.flashbacks.FlashbacksConfigListener;
import com.bridato.syncdrive.android.model.flashbacks.FlashbacksGenerationService;
import com.bridato.syncdrive.android.model.flashbacks.FlashbacksGenerationService_MembersInjector;
import com.bridato.syncdrive.android.model.flashbacks.FlashbacksGenerator;
import com.bridato.syncdrive.android.model.flashbacks.FlashbacksGeneratorFactory;
import com.bridato.syncdrive.android.model.flashbacks.FlashbacksWeekCalculator;
import com.bridato.syncdrive.android.model.flashbacks.FlashbacksWeekCalculatorFactory;
import com.bridato.syncdrive.android.model.flashbacks.ManagerFactory;
import com.bridato.syncdrive.android.model.flashbacks.MediaSelector;
import com.bridato.syncdrive.android.model.flashbacks.MediaSelectorFactory;
import com.bridato.syncdrive.android.model.flashbacks.OldestTimelineYearQuery;
import com.bridato.syncdrive.android.model.flashbacks.OldestTimelineYearQueryFactory;
import com.bridato.syncdrive.android.model.flashbacks.m.FlashbackStore;
import com.bridato.syncdrive.android.model.flashbacks.m.FlashbackStoreFactory;
import com.bridato.syncdrive.android.model.flashbacks.m.FlashbackStoreImpl;
import com.bridato.syncdrive.android.model.flashbacks.o.DescriptionCollector;
import com.bridato.syncdrive.android.model.flashbacks.o.DescriptionCollectorFactory;
import com.bridato.syncdrive.android.model.flashbacks.o.FlashbackDateFormatter;
import com.bridato.syncdrive.android.model.flashbacks.o.FlashbackDateFormatterFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractCursorDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PermissionController;
import com.bridato.syncdrive.android.model.gui.description.local.DetailCache;
import com.bridato.syncdrive.android.model.gui.description.local.DetailCacheFactory;
import com.bridato.syncdrive.android.model.gui.description.local.DocumentItemSource;
import com.bridato.syncdrive.android.model.gui.description.local.EmptyLocalContentsCallback;
import com.bridato.syncdrive.android.model.gui.description.local.ListQueryTaskFactory;
import com.bridato.syncdrive.android.model.gui.description.local.ListQueryTaskFactoryProvider;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionFactoryImpl;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionFactoryProvider;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionSource;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDetailDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDetailFactory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsHandler;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaDocumentQuery;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaDocumentQueryFactory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScannerFactory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalSourceFactory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalThumbnailsFactory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalThumbnailsFactoryFactory;
import com.bridato.syncdrive.android.model.gui.description.local.MediaUriHelper;
import com.bridato.syncdrive.android.model.gui.description.local.MediaUriHelperFactory;
import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache;
import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCacheProvider;
import com.bridato.syncdrive.android.model.gui.description.local.StoryLoaderProvider;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.injection.preferences.SharedPreferencesStore;
import com.bridato.syncdrive.android.model.injection.preferences.SharedPreferencesStoreFactory;
import com.bridato.syncdrive.android.model.intent.IntentFactory;
import com.bridato.syncdrive.android.model.intent.PermissionGate;
import com.bridato.syncdrive.android.model.localcache.DescriptionView;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidatorFactory;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidatorFactoryProvider;
import com.bridato.syncdrive.android.model.localcache.StoryDescriptionView;
import com.bridato.syncdrive.android.model.manager.FileCache;
import com.bridato.syncdrive.android.model.manager.FileCacheManagerImpl;
import com.bridato.syncdrive.android.model.manager.FileCacheManagerImplFactory;
import com.bridato.syncdrive.android.model.managers.sync.DataSyncState;
import com.bridato.syncdrive.android.model.mediadate.FileDateResolver;
import com.bridato.syncdrive.android.model.mediadate.FileDateResolverFactory;
import com.bridato.syncdrive.android.model.mediadate.MediaStoreDateHelper;
import com.bridato.syncdrive.android.model.mediadate.MediaStoreDateHelperFactory;
import com.bridato.syncdrive.android.model.mediadate.Mpeg4DateHelper;
import com.bridato.syncdrive.android.model.mediadate.Mpeg4DateHelperFactory;
import com.bridato.syncdrive.android.model.mediastore.DefaultDownloader;
import com.bridato.syncdrive.android.model.mediastore.DownloadController;
import com.bridato.syncdrive.android.model.mediastore.DownloaderFactory;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.mediastore.StorageFactory;
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService;
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService_MembersInjector;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.nab.AuthFallbackImpl;
import com.bridato.syncdrive.android.model.nab.AuthFallbackImpl_Factory;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.SyncManagerServiceUtils;
import com.bridato.syncdrive.android.model.nab.TokenProviderImpl;
import com.bridato.syncdrive.android.model.nab.TokenProviderImpl_Factory;
import com.bridato.syncdrive.android.model.nab.WlSyncManagerServiceUtils;
import com.bridato.syncdrive.android.model.nab.WlSyncManagerServiceUtils_Factory;
import com.bridato.syncdrive.android.model.nab.model.UserInfo;
import com.bridato.syncdrive.android.model.nab.model.UserInfo_Factory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler;
import com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler_Factory;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.JsonStoreImpl;
import com.bridato.syncdrive.android.model.nab.utils.JsonStoreImpl_Factory;
import com.bridato.syncdrive.android.model.nab.utils.LogoutUtil;
import com.bridato.syncdrive.android.model.nab.utils.LogoutUtil_Factory;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio_Factory;
import com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory;
import com.bridato.syncdrive.android.model.nab.utils.SncConfigTaskFactory_Factory;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.network.RequestHeadersFactory;
import com.bridato.syncdrive.android.model.notifier.NotifierHandler;
import com.bridato.syncdrive.android.model.notifier.NotifierHandlerFactory;
import com.bridato.syncdrive.android.model.notifier.NotifierManagerFactory;
import com.bridato.syncdrive.android.model.notifier.NotifierNetwork;
import com.bridato.syncdrive.android.model.notifier.NotifierRegister;
import com.bridato.syncdrive.android.model.notifier.NotifierRepositoryFactory;
import com.bridato.syncdrive.android.model.permission.PermissionHelper;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.permission.PermissionNotificationCancelledReceiver;
import com.bridato.syncdrive.android.model.query.DescriptionQueryService;
import com.bridato.syncdrive.android.model.query.FileControllerImpl;
import com.bridato.syncdrive.android.model.query.FileControllerImplFactory;
import com.bridato.syncdrive.android.model.query.FileDownloadControllerImpl;
import com.bridato.syncdrive.android.model.query.FileDownloadControllerImplFactory;
import com.bridato.syncdrive.android.model.query.FileTransferController;
import com.bridato.syncdrive.android.model.query.FilesQueryController;
import com.bridato.syncdrive.android.model.query.FilesQueryControllerFactory;
import com.bridato.syncdrive.android.model.query.PlaylistQuery;
import com.bridato.syncdrive.android.model.query.RepositoryQueryController;
import com.bridato.syncdrive.android.model.query.RepositoryQueryControllerFactory;
import com.bridato.syncdrive.android.model.query.SearchQueryControllerFactory;
import com.bridato.syncdrive.android.model.query.SmartAlbumDescriptionProvider;
import com.bridato.syncdrive.android.model.query.SmartAlbumDescriptionProviderFactory;
import com.bridato.syncdrive.android.model.query.StoryDescriptionProvider;
import com.bridato.syncdrive.android.model.query.StoryDescriptionProviderFactory;
import com.bridato.syncdrive.android.model.query.StoryDescriptionQuery;
import com.bridato.syncdrive.android.model.query.StoryDescriptionQueryFactory;
import com.bridato.syncdrive.android.model.query.SummaryQueryController;
import com.bridato.syncdrive.android.model.query.SummaryQueryControllerFactory;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
import com.bridato.syncdrive.android.model.query2.ModelContext;
import com.bridato.syncdrive.android.model.query2.QueryMapper;
import com.bridato.syncdrive.android.model.query2.QueryMapperFactory;
import com.bridato.syncdrive.android.model.refinepaths.BackupPathHelper;
import com.bridato.syncdrive.android.model.refinepaths.BackupPathHelperFactory;
import com.bridato.syncdrive.android.model.refinepaths.BackupServiceFactory;
import com.bridato.syncdrive.android.model.refinepaths.MediaNewFolderHandler;
import com.bridato.syncdrive.android.model.sdk.CloudInterfaceService;
import com.bridato.syncdrive.android.model.sdk.CloudInterfaceServiceInjector;
import com.bridato.syncdrive.android.model.sdk.ServiceDependencies;
import com.bridato.syncdrive.android.model.sdk.ServiceDependenciesFactory;
import com.bridato.syncdrive.android.model.sdk.ThumbnailLinkFactory;
import com.bridato.syncdrive.android.model.sdk.ThumbnailLinkFactoryProvider;
import com.bridato.syncdrive.android.model.selection.DescriptionItemValidator;
import com.bridato.syncdrive.android.model.selvetro.ProviderFactory;
import com.bridato.syncdrive.android.model.selvetro.SelveTroDao;
import com.bridato.syncdrive.android.model.sharing.ShareNotifier;
import com.bridato.syncdrive.android.model.sharing.ShareNotifierFactory;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoaderFactory;
import com.bridato.syncdrive.android.model.state.PasswordManagerState;
import com.bridato.syncdrive.android.model.state.StateMachine;
import com.bridato.syncdrive.android.model.stories.builder.MediaFileQuery;
import com.bridato.syncdrive.android.model.stories.builder.MediaFileQueryFactory;
import com.bridato.syncdrive.android.model.stories.builder.MediaItemBuilder;
import com.bridato.syncdrive.android.model.stories.builder.MediaItemBuilderFactory;
import com.bridato.syncdrive.android.model.stories.builder.StoryBuilder;
import com.bridato.syncdrive.android.model.stories.builder.StoryBuilderFactory;
import com.bridato.syncdrive.android.model.story.StoryDescriptionTaskFactory;
import com.bridato.syncdrive.android.model.story.StoryDescriptionTaskFactoryProvider;
import com.bridato.syncdrive.android.model.story.StoryGeneratedReporter;
import com.bridato.syncdrive.android.model.story.StoryGeneratedReporterProvider;
import com.bridato.syncdrive.android.model.story.StoryLinkBuilder;
import com.bridato.syncdrive.android.model.story.StoryLinkBuilderProvider;
import com.bridato.syncdrive.android.model.story.StoryPreferences;
import com.bridato.syncdrive.android.model.story.StoryPreferencesProvider;
import com.bridato.syncdrive.android.model.tasks.TaskCreator;
import com.bridato.syncdrive.android.model.tasks.TaskCreatorFactory;
import com.bridato.syncdrive.android.model.thumbnails.FamilyShareMediaImageFactory;
import com.bridato.syncdrive.android.model.thumbnails.FamilyShareMediaImageFactoryProvider;
import com.bridato.syncdrive.android.model.thumbnails.HashCacheDatabase;
import com.bridato.syncdrive.android.model.thumbnails.HashCacheDatabaseFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.MediaImageFactory;
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao;
import com.bridato.syncdrive.android.model.thumbnails.OrientedBitmapRenderer;
import com.bridato.syncdrive.android.model.thumbnails.OrientedBitmapRendererFactory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerFactory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRequestTaskFactory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRequestTaskFactoryFactory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRetryHash;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRetryHashFactory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailSizeCalculator;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailSizeCalculatorFactory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailWorkerFactory;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.transport.AdHocDownloaderFactory;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolderFactory;
import com.bridato.syncdrive.android.model.transport.DownloadFileTask;
import com.bridato.syncdrive.android.model.transport.DownloadFileTaskFactory;
import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.bridato.syncdrive.android.model.transport.DownloadQueueFactory;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.transport.UploadQueueFactory;
import com.bridato.syncdrive.android.model.transport.UploadState;
import com.bridato.syncdrive.android.model.transport.UploadStateFactory;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilder;
import com.bridato.syncdrive.android.model.transport.http.RequestBuilderFactory;
import com.bridato.syncdrive.android.model.transport.progress.QueueProgressStorage;
import com.bridato.syncdrive.android.model.transport.progress.QueueProgressStorageFactory;
import com.bridato.syncdrive.android.model.transport.xml.PlaylistParserFactory;
import com.bridato.syncdrive.android.model.transport.xml.PlaylistParserFactoryFactory;
import com.bridato.syncdrive.android.model.transport.xml.XmlJobParserFactory;
import com.bridato.syncdrive.android.model.transport.xml.XmlJobParserFactoryFactory;
import com.bridato.syncdrive.android.model.transport.xml.XmlSearchResultsParserFactory;
import com.bridato.syncdrive.android.model.transport.xml.XmlSearchResultsParserFactoryFactory;
import com.bridato.syncdrive.android.model.util.AlarmReceiver;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.AppVersionInfoFactory;
import com.bridato.syncdrive.android.model.util.AppVersionUpdater;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.AuthTokenStorageFactory;
import com.bridato.syncdrive.android.model.util.BackupTimerManager;
import com.bridato.syncdrive.android.model.util.BackupTimerManagerFactory;
import com.bridato.syncdrive.android.model.util.BaseUtil;
import com.bridato.syncdrive.android.model.util.BaseUtilFactory;
import com.bridato.syncdrive.android.model.util.BootReceiver;
import com.bridato.syncdrive.android.model.util.CancelAllDownloadsTask;
import com.bridato.syncdrive.android.model.util.CancelAllDownloadsTaskFactory;
import com.bridato.syncdrive.android.model.util.ContextBoundFactory;
import com.bridato.syncdrive.android.model.util.ContextTaskFactory;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.CoroutinesUtils;
import com.bridato.syncdrive.android.model.util.CoroutinesUtilsFactory;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.DateParser;
import com.bridato.syncdrive.android.model.util.DateParserFactory;
import com.bridato.syncdrive.android.model.util.EmptyUtils;
import com.bridato.syncdrive.android.model.util.EmptyUtilsFactory;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.FileContentMapperProvider;
import com.bridato.syncdrive.android.model.util.FileFactory;
import com.bridato.syncdrive.android.model.util.FileHasher;
import com.bridato.syncdrive.android.model.util.FileHelperFactory;
import com.bridato.syncdrive.android.model.util.FileOpener;
import com.bridato.syncdrive.android.model.util.FileOpener3;
import com.bridato.syncdrive.android.model.util.FileOpenerFactory;
import com.bridato.syncdrive.android.model.util.FilePathHashCache;
import com.bridato.syncdrive.android.model.util.FilePathHashCacheFactory;
import com.bridato.syncdrive.android.model.util.FileStreamOpener;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.bridato.syncdrive.android.model.util.FlashbackRegenerateBroadcast;
import com.bridato.syncdrive.android.model.util.IdleStateMonitor;
import com.bridato.syncdrive.android.model.util.InputStreamTracker;
import com.bridato.syncdrive.android.model.util.InputStreamTrackerFactory;
import com.bridato.syncdrive.android.model.util.ListenerRegistry;
import com.bridato.syncdrive.android.model.util.ListenerRegistryFactory;
import com.bridato.syncdrive.android.model.util.LogFactory;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.MediaItemFilter;
import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.bridato.syncdrive.android.model.util.MediaTypeResolverFactory;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.MimeTypeResolver;
import com.bridato.syncdrive.android.model.util.MimeTypeResolverFactory;
import com.bridato.syncdrive.android.model.util.OutputStreamTracker;
import com.bridato.syncdrive.android.model.util.OutputStreamTrackerFactory;
import com.bridato.syncdrive.android.model.util.PictureHelper;
import com.bridato.syncdrive.android.model.util.PictureHelperFactory;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.bridato.syncdrive.android.model.util.PowerAwareServiceFactory;
import com.bridato.syncdrive.android.model.util.PreferenceManager2;
import com.bridato.syncdrive.android.model.util.PreferenceManagerFactory;
import com.bridato.syncdrive.android.model.util.PrivateFolderFactory;
import com.bridato.syncdrive.android.model.util.ReceiverMembersInjector;
import com.bridato.syncdrive.android.model.util.ReprocessNoDimensionTask;
import com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.bridato.syncdrive.android.model.util.SelectionHandlerFactory;
import com.bridato.syncdrive.android.model.util.ServiceFactoryProvider;
import com.bridato.syncdrive.android.model.util.SignUpCheckerFactory;
import com.bridato.syncdrive.android.model.util.StorageAccessFactory;
import com.bridato.syncdrive.android.model.util.StorageFeatureChecker;
import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtilFactory;
import com.bridato.syncdrive.android.model.util.StoriesAlarmHandler;
import com.bridato.syncdrive.android.model.util.StoriesNotificationBroadCast;
import com.bridato.syncdrive.android.model.util.StoryNotificationHandlerFactory;
import com.bridato.syncdrive.android.model.util.SyncHandlerFactory;
import com.bridato.syncdrive.android.model.util.SyncServiceFactory;
import com.bridato.syncdrive.android.model.util.SyncUploadTask;
import com.bridato.syncdrive.android.model.util.TextViewVisibilityHelper;
import com.bridato.syncdrive.android.model.util.TextViewVisibilityHelperFactory;
import com.bridato.syncdrive.android.model.util.TrackedFileFactory;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactory;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactoryImpl;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStreamFactoryImplFactory;
import com.bridato.syncdrive.android.model.util.TrackedObjectInputStreamFactory;
import com.bridato.syncdrive.android.model.util.TrackedObjectInputStreamFactoryImpl;
import com.bridato.syncdrive.android.model.util.TrackedObjectInputStreamFactoryImplFactory;
import com.bridato.syncdrive.android.model.util.TrackedObjectStreamFactory;
import com.bridato.syncdrive.android.model.util.TrackedObjectStreamFactoryProvider;
import com.bridato.syncdrive.android.model.util.TrackedStreamFactory;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.WifiStatusProviderFactory;
import com.bridato.syncdrive.android.model.util.ZipCompressor;
import com.bridato.syncdrive.android.model.util.alarm.AlarmScheduler;
import com.bridato.syncdrive.android.model.util.alarm.AlarmSchedulerFactory;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelperFactory;
import com.bridato.syncdrive.android.model.util.listeners.AudioBecomingNoisyReceiver;
import com.bridato.syncdrive.android.model.util.listeners.AudioBecomingNoisyReceiverFactory;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.bridato.syncdrive.android.model.util.listeners.BatteryStateFactory;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityStateFactory;
import com.bridato.syncdrive.android.model.util.listeners.ListenersManager;
import com.bridato.syncdrive.android.model.util.listeners.MediaScannerFinishedReceiver;
import com.bridato.syncdrive.android.model.util.listeners.MediaScannerFinishedReceiverFactory;
import com.bridato.syncdrive.android.model.util.listeners.ReceiverSetFactory;
import com.bridato.syncdrive.android.model.util.listeners.SimStateChangeHandler;
import com.bridato.syncdrive.android.model.util.listeners.SimStateChangeHandlerFactory;
import com.bridato.syncdrive.android.model.util.listeners.SimStateChangedReceiver;
import com.bridato.syncdrive.android.model.util.listeners.SimStateChangedReceiverFactory;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyState;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyStateFactory;
import com.bridato.syncdrive.android.model.util.sqlite.MaxArgsSqliteBatcher;
import com.bridato.syncdrive.android.model.util.sqlite.SqliteSingletonFactory;
import com.bridato.syncdrive.android.model.util.sync.BackupManager;
import com.bridato.syncdrive.android.model.util.sync.BackupService;
import com.bridato.syncdrive.android.model.util.sync.BackupStatusTracker;
import com.bridato.syncdrive.android.model.util.sync.BackupStatusTrackerFactory;
import com.bridato.syncdrive.android.model.util.sync.BackupSyncAdapterFactory;
import com.bridato.syncdrive.android.model.util.sync.DefaultSmsAppUtils;
import com.bridato.syncdrive.android.model.util.sync.DefaultSmsAppUtilsFactory;
import com.bridato.syncdrive.android.model.util.sync.LocalBackupSessionFactoryProvider;
import com.bridato.syncdrive.android.model.util.sync.LocalDescriptionItemsUtils;
import com.bridato.syncdrive.android.model.util.sync.LocalDescriptionItemsUtilsProvider;
import com.bridato.syncdrive.android.model.util.sync.LocalSyncChecker;
import com.bridato.syncdrive.android.model.util.sync.LocalSyncCheckerFactory;
import com.bridato.syncdrive.android.model.util.sync.ParcelableBackupSession;
import com.bridato.syncdrive.android.model.util.sync.RemoteBackupSessionFactory;
import com.bridato.syncdrive.android.model.util.sync.RemoteBackupSessionFactoryProvider;
import com.bridato.syncdrive.android.model.util.sync.ServiceMembersInjector;
import com.bridato.syncdrive.android.model.util.sync.SyncAttributesUpdater;
import com.bridato.syncdrive.android.model.util.sync.SyncControllerFactory;
import com.bridato.syncdrive.android.model.util.sync.SyncService;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsFactory;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManagerFactory;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.SyncStateFactory;
import com.bridato.syncdrive.android.model.util.sync.WaitForWifiService;
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.ContentOwnerSelection;
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.FamilyShareHelperFactory;
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.FamilyShareSyncAdapterIntentService;
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.PreferencesContentOwnerSelection;
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.SingletonSyncHelperFactory;
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.UserDetailsProjection;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.RecoveryQueueManager;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.RecoveryQueueManagerFactory;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.RecoveryUploadApi;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.RecoveryUploadRunnableFactory;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.RecoveryUploadRunnableFactoryFactory;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.RecoveryUploader;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.RecoveryUploaderFactory;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.RestoreFinalizeTask;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.RestoreFinalizeTaskFactory;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.VaultRecoveryCallback;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.VaultRecoveryCallbackFactory;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload.RecoveryDatabaseHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload.RecoveryDatabaseHelperFactory;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload.RecoveryFileUploader;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload.RecoveryFileUploaderFactory;
import com.bridato.syncdrive.android.model.util.sync.dv.selection.SelectionBuilder;
import com.bridato.syncdrive.android.model.util.sync.dv.selection.SelectionBuilderFactory;
import com.bridato.syncdrive.android.model.util.sync.factory.LazyInstanceFactory;
import com.bridato.syncdrive.android.model.util.sync.factory.SyncSummaryMapper;
import com.bridato.syncdrive.android.model.util.sync.vault.FileNodeMapper;
import com.bridato.syncdrive.android.model.util.sync.vault.SyncAdapterHelper;
import com.bridato.syncdrive.android.model.util.sync.vault.SyncAdapterHelperFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.SyncAdapterIntentService;
import com.bridato.syncdrive.android.model.util.sync.vault.SyncAdapterIntentServiceMembersInjector;
import com.bridato.syncdrive.android.model.util.sync.vault.SyncContextFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.SyncEngineFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.SyncJobFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.SyncJobFactoryProvider;
import com.bridato.syncdrive.android.model.util.sync.vault.SyncTaskFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.SyncTaskFactoryFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultCache;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultFolderDetailApi;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultFolderDetailApiFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultFolderDetailQueryApi;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultFolderDetailQueryApiFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultQueryApi;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultQueryApiFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultRepositoriesProvider;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultRepositoriesProviderFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultRepository;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultRepositoryFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncAdapter;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManager;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncManagerFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncRequestFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultSyncRequestFactoryProvider;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.ClientAttributesProviderFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.DatabaseUpgradeHandler;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.FamilyShareDatabase;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.FamilyShareFileUrisFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.FileSelveTroUrisFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.RepositoryAttributesUrisFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.RepositoryClientAttributesUrisFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.ScreenshotUrisFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.SyncDatabaseHelperFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUrisFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelperFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultProvider;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultProviderMembersInjector;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultUrisFactory;
import com.bridato.syncdrive.android.model.vault.SyncProviderFactory;
import com.bridato.syncdrive.android.model.vault.VaultChecksumLookup;
import com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags;
import com.bridato.syncdrive.android.model.vault.featureflags.ResourceFeatureFlags;
import com.bridato.syncdrive.android.model.vault.featureflags.ResourceFeatureFlagsFactory;
import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi;
import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi;
import com.bridato.syncdrive.android.network.interfaces.notifier.NotifierApi;
import com.bridato.syncdrive.android.search.PictureDescriptionRetriever;
import com.bridato.syncdrive.android.search.PictureDescriptionRetrieverFactory;
import com.bridato.syncdrive.android.search.PlaylistDescriptionRetriever;
import com.bridato.syncdrive.android.search.PlaylistDescriptionRetrieverFactory;
import com.bridato.syncdrive.android.ui.adapters.AdapterFactory;
import com.bridato.syncdrive.android.ui.adapters.AdapterFactoryImpl;
import com.bridato.syncdrive.android.ui.adapters.DefaultStoryPagingFactory;
import com.bridato.syncdrive.android.ui.adapters.DescriptionItemAdapterFactory;
import com.bridato.syncdrive.android.ui.adapters.DynamicListsPagingMechanismFactory;
import com.bridato.syncdrive.android.ui.adapters.MediaCursorRecyclerAdapterProvider;
import com.bridato.syncdrive.android.ui.adapters.PagingAdapterFactory;
import com.bridato.syncdrive.android.ui.adapters.PagingAdapterFactoryProvider;
import com.bridato.syncdrive.android.ui.adapters.PagingMechanismFactoryProvider;
import com.bridato.syncdrive.android.ui.adapters.PlayNowAdapterFactory;
import com.bridato.syncdrive.android.ui.adapters.SelectableStringAdapterFactory;
import com.bridato.syncdrive.android.ui.adapters.SlidesViewAdapterFactory;
import com.bridato.syncdrive.android.ui.adapters.StoryAdapterProvider;
import com.bridato.syncdrive.android.ui.adapters.StoryPagingFactory;
import com.bridato.syncdrive.android.ui.analytics.push.ExternalLinkNotificationClickReceiver;
import com.bridato.syncdrive.android.ui.analytics.push.ExternalLinkNotificationClickReceiver_MembersInjector;
import com.bridato.syncdrive.android.ui.analytics.push.PushActionHandler;
import com.bridato.syncdrive.android.ui.analytics.push.PushActionHandler_Factory;
import com.bridato.syncdrive.android.ui.analytics.push.RichPushService;
import com.bridato.syncdrive.android.ui.appfeedback.RatingManager;
import com.bridato.syncdrive.android.ui.appfeedback.RatingManagerFactory;
import com.bridato.syncdrive.android.ui.appfeedback.factory.FeedbackScreenFactory;
import com.bridato.syncdrive.android.ui.appfeedback.factory.InitialPromptPresenterFactory;
import com.bridato.syncdrive.android.ui.application.ApplicationModule;
import com.bridato.syncdrive.android.ui.application.BooleanFalseFactory;
import com.bridato.syncdrive.android.ui.application.ContactsSyncHandlerMapFactory;
import com.bridato.syncdrive.android.ui.application.DevOrQaFlagFactory;
import com.bridato.syncdrive.android.ui.application.DeviceNameFactory;
import com.bridato.syncdrive.android.ui.application.EmptyStringFactory;
import com.bridato.syncdrive.android.ui.application.FlavorStringFactory;
import com.bridato.syncdrive.android.ui.application.ImplBProviderFactory;
import com.bridato.syncdrive.android.ui.application.KeyStoreEncryptionFactory;
import com.bridato.syncdrive.android.ui.application.NoOpCampaignCallbackFactory;
import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplication;
import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplicationMembersInjector;
import com.bridato.syncdrive.android.ui.application.factory.InstallReferrerManager;
import com.bridato.syncdrive.android.ui.cast.CastController;
import com.bridato.syncdrive.android.ui.cast.CastControllerFactory;
import com.bridato.syncdrive.android.ui.cast.CastManager;
import com.bridato.syncdrive.android.ui.cast.CastNotificationService;
import com.bridato.syncdrive.android.ui.cast.CastNotificationServiceInjector;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastPresenterFactory;
import com.bridato.syncdrive.android.ui.cast.SlideCastDataLoader;
import com.bridato.syncdrive.android.ui.cast.SlideCastDataLoaderFactory;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.cast.SlideshowManagerFactory;
import com.bridato.syncdrive.android.ui.cast.dialogs.CastDialogFragment;
import com.bridato.syncdrive.android.ui.cast.dialogs.CastDialogMembersInjector;
import com.bridato.syncdrive.android.ui.cast.dialogs.DeviceListAdapter2;
import com.bridato.syncdrive.android.ui.cast.dialogs.OneTimeCastInfoDialog;
import com.bridato.syncdrive.android.ui.cast.dialogs.SlideShowControlDialog;
import com.bridato.syncdrive.android.ui.cast.items.CastObjectFactory;
import com.bridato.syncdrive.android.ui.cast.items.CastObjectMembersInjector;
import com.bridato.syncdrive.android.ui.cast.items.MovieCast;
import com.bridato.syncdrive.android.ui.cast.items.PictureCast;
import com.bridato.syncdrive.android.ui.cast.items.SongCast;
import com.bridato.syncdrive.android.ui.cast.slide.DeviceSelectionViewable;
import com.bridato.syncdrive.android.ui.customViews.FontButtonView;
import com.bridato.syncdrive.android.ui.customViews.FontTextView;
import com.bridato.syncdrive.android.ui.customViews.FontTypefaceProvider;
import com.bridato.syncdrive.android.ui.customViews.FontTypefaceProviderFactory;
import com.bridato.syncdrive.android.ui.customViews.FontViewMembersInjector;
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkBase;
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkingActivity;
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkingActivityFactory;
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkingDependenciesFactory;
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkingMembersInjector;
import com.bridato.syncdrive.android.ui.deeplinking.PhotosAndVideosDeeplinkingActivity;
import com.bridato.syncdrive.android.ui.gui.activities.AboutActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncherFactory;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeStateFactory;
import com.bridato.syncdrive.android.ui.gui.activities.AllFilesActivity;
import com.bridato.syncdrive.android.ui.gui.activities.AppConfigurationSetting;
import com.bridato.syncdrive.android.ui.gui.activities.ArtistViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.AuthErrorDialogActivity;
import com.bridato.syncdrive.android.ui.gui.activities.BackupActionActivity;
import com.bridato.syncdrive.android.ui.gui.activities.BackupOnMobileQuestionActivity;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ComposeSmsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ConnectionsViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.ConsentConnectingActivity;
import com.bridato.syncdrive.android.ui.gui.activities.CreateSlideshowActivity;
import com.bridato.syncdrive.android.ui.gui.activities.DisplayMessageActivity;
import com.bridato.syncdrive.android.ui.gui.activities.FamilyShareActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GalleryViewActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GetContentActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.HelpActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ItemsBackupScreenActivity;
import com.bridato.syncdrive.android.ui.gui.activities.LicensesInfoActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ListActivity;
import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity;
import com.bridato.syncdrive.android.ui.gui.activities.MessageCenterActivity;
import com.bridato.syncdrive.android.ui.gui.activities.MusicViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.OneTouchUploadActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PausedStatusTextProvider;
import com.bridato.syncdrive.android.ui.gui.activities.PausedStatusTextProviderFactory;
import com.bridato.syncdrive.android.ui.gui.activities.PhotoPrintShopActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PickerDocumentActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreOptionsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreSetDefaultSmsAppQuestionActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RoamingActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RootActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SearchGalleryViewActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SongsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SplashConnectingActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SplashLogoActivity;
import com.bridato.syncdrive.android.ui.gui.activities.StandAloneMainMenuActivity;
import com.bridato.syncdrive.android.ui.gui.activities.StoryDemoActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SupportActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ToolsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivity;
import com.bridato.syncdrive.android.ui.gui.activities.WebPageActivity;
import com.bridato.syncdrive.android.ui.gui.activities.WifiPauseProgressPresenter;
import com.bridato.syncdrive.android.ui.gui.activities.WifiPauseProgressPresenterFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogsFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.AlertActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.CustomAlertDialog;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DeleteSingleFileDialog;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactoryFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory_Factory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningButtonsActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningDialogMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.CreatePlaylistActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.CreatePlaylistActionFactoryProvider;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DeleteActionHandlerFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DescriptionActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DescriptionActionFactoryProvider;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DialogTaskFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.FavoriteActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.FavoriteActionFactoryProvider;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionCreator;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionFactory2;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.OpenItemActionFactoryProvider;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UpdatePlaylistsAlbumsActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UpdatePlaylistsAlbumsActionFactory_Factory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UpdatePlaylistsAlbumsActionWithItemFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UpdatePlaylistsAlbumsActionWithItemFactory_Factory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UploadStatusUiUpdater;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.UploadStatusUiUpdaterProvider;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.handlers.MmNotificationHandlerFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.handlers.MmNotificationHandlerFactory_Factory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.handlers.RestoreTaskListenerImpl;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.handlers.RestoreTaskListenerImpl_Factory;
import com.bridato.syncdrive.android.ui.gui.dialogs.filedetails.DetailsActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.filedetails.DetailsActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.familyshare.CopyToCloudDialog;
import com.bridato.syncdrive.android.ui.gui.familyshare.FamilyShareCopyResultHandler;
import com.bridato.syncdrive.android.ui.gui.familyshare.FamilyShareErrorDialogUtil;
import com.bridato.syncdrive.android.ui.gui.familyshare.FamilyShareFactory;
import com.bridato.syncdrive.android.ui.gui.familyshare.FamilyShareModelFactory;
import com.bridato.syncdrive.android.ui.gui.familyshare.FamilySharePicker;
import com.bridato.syncdrive.android.ui.gui.familyshare.FamilySharePicker2;
import com.bridato.syncdrive.android.ui.gui.familyshare.FamilySharePickerFactory;
import com.bridato.syncdrive.android.ui.gui.familyshare.FamilyShareSettingsFactory;
import com.bridato.syncdrive.android.ui.gui.fragments.AboutFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.AccountHeaderFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.AlbumArtHeaderFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.AllTabFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.AppConfigurationFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeChangedNotifier;
import com.bridato.syncdrive.android.ui.gui.fragments.AutoRestoreActionFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.BackupActionFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.BackupStatusFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.DiagnosticModeFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.FragmentMemberInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.HamburgerMenuFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.HomeScreenFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.ItemsBackupFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.LocationReminderFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.RestoreActionFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.RestoreScannerFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.SlidesHomeScreenFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.SongListFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.SplashScreenFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.StorageMeterFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.TermsAndConditionsFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.ToolsFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.WaitingForWifiFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.WaitingForWifiFragment2;
import com.bridato.syncdrive.android.ui.gui.fragments.WebViewFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.homemenu.DataViewFragmentFactory;
import com.bridato.syncdrive.android.ui.gui.fragments.homemenu.FragmentFactory_Factory;
import com.bridato.syncdrive.android.ui.gui.fragments.homemenu.HomeMenuPresenter;
import com.bridato.syncdrive.android.ui.gui.fragments.homemenu.HomeMenuVisibilityFactory;
import com.bridato.syncdrive.android.ui.gui.fragments.homemenu.NabStore;
import com.bridato.syncdrive.android.ui.gui.fragments.homemenu.NabStoreFactory_Factory;
import com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util.NavigationDrawerHelperFactory;
import com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util.NavigationDrawerSingletonFactory;
import com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util.NavigationPlaceholder;
import com.bridato.syncdrive.android.ui.gui.widget.AutoScrollViewPager;
import com.bridato.syncdrive.android.ui.gui.widget.AutoScrollViewPagerMembersInjector;
import com.bridato.syncdrive.android.ui.gui.widget.BackupActionView;
import com.bridato.syncdrive.android.ui.gui.widget.ConnectionsCard.ConnectionsCardView;
import com.bridato.syncdrive.android.ui.gui.widget.ConnectionsCard.ConnectionsCardViewMembersInjector;
import com.bridato.syncdrive.android.ui.gui.widget.ConnectionsCard.ConnectionsDataClassView;
import com.bridato.syncdrive.android.ui.gui.widget.DialogButtons;
import com.bridato.syncdrive.android.ui.gui.widget.DialogTitle;
import com.bridato.syncdrive.android.ui.gui.widget.SnapshotView;
import com.bridato.syncdrive.android.ui.gui.widget.StatusItemView;
import com.bridato.syncdrive.android.ui.gui.widget.carousel.CarouselView;
import com.bridato.syncdrive.android.ui.gui.widget.carousel.CarouselViewMembersInjector;
import com.bridato.syncdrive.android.ui.gui.widget.home.RecentStoriesCardView;
import com.bridato.syncdrive.android.ui.gui.widget.home.StoryCardMembersInjector;
import com.bridato.syncdrive.android.ui.gui.widget.home.StoryDetailsView;
import com.bridato.syncdrive.android.ui.gui.widget.promocard.PromoCardContainer;
import com.bridato.syncdrive.android.ui.messaging.MessageNotifier;
import com.bridato.syncdrive.android.ui.messaging.MessageNotifierFactory;
import com.bridato.syncdrive.android.ui.messaging.PushReceiver;
import com.bridato.syncdrive.android.ui.messaging.PushReceiverMembersInjector;
import com.bridato.syncdrive.android.ui.messaging.SmsReceiver;
import com.bridato.syncdrive.android.ui.messaging.SmsReceiverService;
import com.bridato.syncdrive.android.ui.messaging.TransactionService;
import com.bridato.syncdrive.android.ui.musicplayer.MiniMusicPlayerFragment;
import com.bridato.syncdrive.android.ui.musicplayer.MusicIntentReceiver;
import com.bridato.syncdrive.android.ui.musicplayer.MusicPlayerFragment;
import com.bridato.syncdrive.android.ui.musicplayer.MusicPlayerInjector;
import com.bridato.syncdrive.android.ui.musicplayer.MusicService;
import com.bridato.syncdrive.android.ui.musicplayer.RecentlyPlayedSongsFragment;
import com.bridato.syncdrive.android.ui.nab.AbstractSncConfigActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.AppUpdateActivity;
import com.bridato.syncdrive.android.ui.nab.ContactSnapshotFoundActivity;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.NabBaseSplashActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.NabSplashLogoActivity;
import com.bridato.syncdrive.android.ui.nab.NabSplashLogoActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.NotificationSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.NotificationSettingsActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.PrivacyPolicyActivity;
import com.bridato.syncdrive.android.ui.nab.SettingsDataClassesActivity;
import com.bridato.syncdrive.android.ui.nab.SettingsDataClassesActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowPromotionActivity;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowPromotionActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowStepDataClassesActivity;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowStepDataClassesActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.TermsOfService;
import com.bridato.syncdrive.android.ui.nab.TermsOfService_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory_Factory;
import com.bridato.syncdrive.android.ui.nab.fragments.NotificationSettingsDisabledFragment;
import com.bridato.syncdrive.android.ui.nab.fragments.NotificationSettingsDisabledFragment_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.fragments.NotificationSettingsFragment;
import com.bridato.syncdrive.android.ui.nab.fragments.NotificationSettingsFragment_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.fragments.SettingsDataClassesFragment;
import com.bridato.syncdrive.android.ui.nab.fragments.SettingsDataClassesFragment_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.fragments.SettingsFragment;
import com.bridato.syncdrive.android.ui.nab.fragments.SettingsFragment_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.fragments.SignUpFlowSelectDataClassesFragment;
import com.bridato.syncdrive.android.ui.nab.fragments.SignUpFlowSelectDataClassesFragment_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.fragments.SignUpFlowSelectDataClassesListener;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils_Factory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory_Factory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher_Factory;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDialogActivity;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDialogActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory_Factory;
import com.bridato.syncdrive.android.ui.nab.util.LocalContentsTaskFactory;
import com.bridato.syncdrive.android.ui.nab.util.LocalContentsTaskFactory_Factory;
import com.bridato.syncdrive.android.ui.nab.util.NabHelper;
import com.bridato.syncdrive.android.ui.nab.util.NabHelper_Factory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils_Factory;
import com.bridato.syncdrive.android.ui.nab.util.NetworkCheck;
import com.bridato.syncdrive.android.ui.nab.util.NetworkCheck_Factory;
import com.bridato.syncdrive.android.ui.permission.activities.PermissionActivity;
import com.bridato.syncdrive.android.ui.permission.activities.PermissionActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.permission.activities.PermissionDialogActivity;
import com.bridato.syncdrive.android.ui.permission.activities.SinglePermissionActivity;
import com.bridato.syncdrive.android.ui.printshop.PrintShopAdapterProvider;
import com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivity;
import com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector;
import com.bridato.syncdrive.android.ui.printshop.ScannerFactory;
import com.bridato.syncdrive.android.ui.printshop.ScannerFactoryProvider;
import com.bridato.syncdrive.android.ui.pulltoRefresh.indexable.IndexableSection;
import com.bridato.syncdrive.android.ui.pulltoRefresh.indexable.RecycleIndelibleListView;
import com.bridato.syncdrive.android.ui.pulltoRefresh.indexable.RecycleIndelibleListViewInjector;
import com.bridato.syncdrive.android.ui.receiver.LogoutReceiver;
import com.bridato.syncdrive.android.ui.receiver.LogoutReceiverInjector;
import com.bridato.syncdrive.android.ui.receiver.UpdateInstalledReceiver;
import com.bridato.syncdrive.android.ui.sncConfiguration.SslErrorDialog;
import com.bridato.syncdrive.android.ui.sncConfiguration.SslErrorDialogInjector;
import com.bridato.syncdrive.android.ui.util.ActionHelperFactory;
import com.bridato.syncdrive.android.ui.util.ActivityStateHandler;
import com.bridato.syncdrive.android.ui.util.AlbumDialogHelperFactory;
import com.bridato.syncdrive.android.ui.util.AlbumDialogHelperFactoryProvider;
import com.bridato.syncdrive.android.ui.util.AlbumPickerHelper;
import com.bridato.syncdrive.android.ui.util.AlbumPickerHelperFactory;
import com.bridato.syncdrive.android.ui.util.AndroidClassesProvider;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandlerFactory;
import com.bridato.syncdrive.android.ui.util.BaInstalledHelper;
import com.bridato.syncdrive.android.ui.util.BaInstalledHelperFactory;
import com.bridato.syncdrive.android.ui.util.BackupSyncController;
import com.bridato.syncdrive.android.ui.util.ContextDetailsFactory;
import com.bridato.syncdrive.android.ui.util.ContextMenuHelper;
import com.bridato.syncdrive.android.ui.util.DeeplinkHandlersRegistrar;
import com.bridato.syncdrive.android.ui.util.DescriptionImageLoader;
import com.bridato.syncdrive.android.ui.util.DimensionProvider;
import com.bridato.syncdrive.android.ui.util.DimensionProviderFactory;
import com.bridato.syncdrive.android.ui.util.DispatcherFactory;
import com.bridato.syncdrive.android.ui.util.EmptyHolder;
import com.bridato.syncdrive.android.ui.util.EmptyHolderProvider;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;
import com.bridato.syncdrive.android.ui.util.FileTypeHelperFactory;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.bridato.syncdrive.android.ui.util.FontNames;
import com.bridato.syncdrive.android.ui.util.ImageEditorHelper;
import com.bridato.syncdrive.android.ui.util.ItemActionFactory;
import com.bridato.syncdrive.android.ui.util.PickerCoordinatorFactory;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.bridato.syncdrive.android.ui.util.PowerAwareService;
import com.bridato.syncdrive.android.ui.util.PrimaryUserChecker;
import com.bridato.syncdrive.android.ui.util.PrimaryUserCheckerFactory;
import com.bridato.syncdrive.android.ui.util.PrintShopHelper;
import com.bridato.syncdrive.android.ui.util.ResourceHelperFactory;
import com.bridato.syncdrive.android.ui.util.SelveTroAlbumLauncher;
import com.bridato.syncdrive.android.ui.util.ShareActionHelper;
import com.bridato.syncdrive.android.ui.util.ShareHelper;
import com.bridato.syncdrive.android.ui.util.StorageNotifierFactory;
import com.bridato.syncdrive.android.ui.util.StoriesActivityHelper;
import com.bridato.syncdrive.android.ui.util.StoryPlaybackHelper;
import com.bridato.syncdrive.android.ui.util.SyncSession;
import com.bridato.syncdrive.android.ui.util.ThumbnailViewFactory;
import com.bridato.syncdrive.android.ui.util.TypefaceSpan;
import com.bridato.syncdrive.android.ui.util.TypefaceSpanFactory;
import com.bridato.syncdrive.android.ui.util.UnsupportedItemsHandler;
import com.bridato.syncdrive.android.ui.util.UnsupportedItemsHandlerFactory;
import com.bridato.syncdrive.android.ui.util.VaultSyncFactory;
import com.bridato.syncdrive.android.ui.util.ViewModelFactory;
import com.bridato.syncdrive.android.ui.util.stetho.StethoDependencies;
import com.bridato.syncdrive.android.ui.util.stetho.StethoSetup;
import com.bridato.syncdrive.android.ui.util.stetho.StethoWrapper;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.gson.Gson;
import com.minonia.android.ComponentFactory;
import com.minonia.android.Id3Actions;
import com.minonia.android.Id3ActionsDelegate;
import com.minonia.android.Id3Activity;
import com.minonia.android.Id3Authenticator;
import com.minonia.android.Id3AuthenticatorImpl;
import com.minonia.android.Id3Configurable;
import com.minonia.android.accessibility.AccessibilityFeatureManager;
import com.minonia.android.accessibility.FavoritesContextFactory;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.account.AccountHelperFactory;
import com.minonia.android.account.AccountRemoveCallbackFactory;
import com.minonia.android.account.AccountRemoveCallbackProvider;
import com.minonia.android.accountproperties.empty.EmptyAccountPropertiesManagerFactory;
import com.minonia.android.album.name.validation.FavoritesPresenterSingleton;
import com.minonia.android.album.name.validation.NameValidators;
import com.minonia.android.album.rename.GroupDialogFactory;
import com.minonia.android.album.rename.GroupPresenterFactory;
import com.minonia.android.album.rename.GroupPresenterProvider;
import com.minonia.android.albumhandler.intent.AlbumHandlerIntentFactory;
import com.minonia.android.albumhandler.intent.FavoritesStateFactory;
import com.minonia.android.albumhandler.model.FavoritesDialogFactory;
import com.minonia.android.albumhandler.presenter.AlbumHandlerPresenter;
import com.minonia.android.analytics.AbTestService;
import com.minonia.android.analytics.AbTestSettings;
import com.minonia.android.analytics.AccountInfoProvider;
import com.minonia.android.analytics.ActivityNavigator;
import com.minonia.android.analytics.EventTracker2;
import com.minonia.android.analytics.FragmentHost;
import com.minonia.android.analytics.IntentHandler;
import com.minonia.android.analytics.LoginSession;
import com.minonia.android.analytics.StateRestorer;
import com.minonia.android.analytics.api.EventTracker;
import com.minonia.android.analytics.factory.AnalyticsLoggerFactory;
import com.minonia.android.analytics.factory.SearchAnalytics;
import com.minonia.android.analytics.service.localytics.AbTestingCampaignProcessor;
import com.minonia.android.analytics.service.localytics.AbTestingStore;
import com.minonia.android.analytics.service.localytics.AbTestingValueProvider;
import com.minonia.android.analytics.service.localytics.CampaignServiceFactory;
import com.minonia.android.analytics.service.localytics.CampaignStateFactory;
import com.minonia.android.analytics.service.localytics.ConfigFactory;
import com.minonia.android.analytics.service.localytics.ListenerFactory;
import com.minonia.android.analytics.service.localytics.LocalyticsCampaignManager;
import com.minonia.android.analytics.service.localytics.LocalyticsCampaignService;
import com.minonia.android.analytics.service.localytics.LocalyticsConfig;
import com.minonia.android.analytics.service.localytics.LocalyticsConfigFactory;
import com.minonia.android.analytics.service.localytics.LocalyticsInboxManager;
import com.minonia.android.analytics.service.localytics.LocalyticsInboxManagerFactory;
import com.minonia.android.analytics.service.localytics.LocalyticsService;
import com.minonia.android.analytics.service.localytics.LocalyticsServiceFactory;
import com.minonia.android.analytics.service.localytics.LocalyticsSessionManager;
import com.minonia.android.analytics.service.localytics.LocalyticsStateFactory;
import com.minonia.android.analytics.service.localytics.MessagePayload;
import com.minonia.android.analytics.service.localytics.MessagePayloadFactory;
import com.minonia.android.analytics.service.localytics.SessionManagerFactory;
import com.minonia.android.analytics2.ProvisioningAnalytics;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.appconfigs.AppConfigManagerFactory;
import com.minonia.android.appconfigs.AppConfigReceiver;
import com.minonia.android.appconfigs.AppConfigReceiverMembersInjector;
import com.minonia.android.appconfigs.AppConfigUpdater;
import com.minonia.android.appconfigs.AppConfigUpdaterFactory;
import com.minonia.android.appconfigs.AppConfigs;
import com.minonia.android.appconfigs.AppConfigsController;
import com.minonia.android.appconfigs.AppConfigsControllerFactory;
import com.minonia.android.appconfigs.AppConfigsFactory;
import com.minonia.android.appconfigs.api.AppConfigsListener;
import com.minonia.android.appconfigs.storage.ConfigStorage;
import com.minonia.android.appconfigs.storage.ConfigStorageFactory;
import com.minonia.android.appconfigs.storage.JsonMapper;
import com.minonia.android.appconfigs.storage.JsonMapperFactory;
import com.minonia.android.applogs.AppLogFileManager;
import com.minonia.android.applogs.ClientLoggingManager;
import com.minonia.android.applogs.ClientLoggingManagerFactory;
import com.minonia.android.applogs.LogAlarmFactory;
import com.minonia.android.applogs.LogCollectorFactory;
import com.minonia.android.applogs.LogSessionFactory;
import com.minonia.android.applogs.LogWriter;
import com.minonia.android.applogs.LogWriterConfig;
import com.minonia.android.applogs.LoggingSession;
import com.minonia.android.applogs.LoggingTimeOutReceiver;
import com.minonia.android.applogs.LoggingTimeOutReceiverInjector;
import com.minonia.android.applogs.TimeoutHandlerFactory;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.atp.auth.AtpAuthenticationManager;
import com.minonia.android.atp.auth.AtpAuthenticationManagerFactory;
import com.minonia.android.atp.auth.AtpHelper;
import com.minonia.android.atp.auth.AtpHelperFactory;
import com.minonia.android.atp.auth.AtpSessionConfig;
import com.minonia.android.atp.auth.AtpSessionConfigFactory;
import com.minonia.android.atp.auth.ChangeCallback;
import com.minonia.android.atp.auth.Observer;
import com.minonia.android.backgroundactions.BackgroundActionHandler;
import com.minonia.android.backgroundactions.BackgroundActionHandlerFactory;
import com.minonia.android.backgroundactions.BackgroundActionHandlerProvider;
import com.minonia.android.backgroundactions.MusicNotificationBuilder;
import com.minonia.android.backgroundactions.NotificationActionDispatcher;
import com.minonia.android.backgroundactions.NotificationActionDispatcherFactory;
import com.minonia.android.backup.factory.BackupRefineFactory;
import com.minonia.android.backup.factory.SourcesSelectionModel;
import com.minonia.android.backup.factory.SourcesSelectionModelImpl;
import com.minonia.android.cache.injection.entries.SlideShowThemesFragment;
import com.minonia.android.cache.singletons.LoaderSingletonFactory;
import com.minonia.android.callback.view.ItemsProvider;
import com.minonia.android.cloudshare.api.ShareApi;
import com.minonia.android.cloudshare.api2.ShareApiImpl;
import com.minonia.android.cloudshare.api3.CloudShareProvider;
import com.minonia.android.cloudshare.api3.ShareStateListener;
import com.minonia.android.cloudshare.config.ShareConfiguration;
import com.minonia.android.cloudshare.task.CreateShareTask;
import com.minonia.android.cloudshare.task.LoggedShareTask;
import com.minonia.android.cloudshare.task.MembersTask;
import com.minonia.android.cloudshare.task.SharesInfoTask;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.common.service.ServiceHelperFactory;
import com.minonia.android.config.ApiConfigQuotaPolicy;
import com.minonia.android.config.ConfigManagerFactory;
import com.minonia.android.config.QuotaPolicy;
import com.minonia.android.contactbackup.ui.ContactBackupScreenFragment;
import com.minonia.android.contactbackup.ui.ContactBackupScreenFragmentInjector;
import com.minonia.android.contactbackup.ui.ContactSourcesDialogFragment;
import com.minonia.android.copyaction.CopyFileActionFactory;
import com.minonia.android.database.DatabaseUpgrader;
import com.minonia.android.database.defaults.NoOpDataClass;
import com.minonia.android.database.defaults.NoOpDataClassProvider;
import com.minonia.android.database.defaults.NoOpDatabaseUpgrader;
import com.minonia.android.database.defaults.NoOpDatabaseUpgraderProvider;
import com.minonia.android.date.range.DateRangeManager;
import com.minonia.android.date.range.FavoritesItemProvider;
import com.minonia.android.devoptions.UiDeveloperOptionsActivity;
import com.minonia.android.di.AccessTokenFactory;
import com.minonia.android.di.AccountIdFactory;
import com.minonia.android.di.AccountManagerFactory;
import com.minonia.android.di.ActionSettingsFactory;
import com.minonia.android.di.ActivityManagerFactory;
import com.minonia.android.di.AlarmManagerFactory;
import com.minonia.android.di.ApiConfigAdapterFactory;
import com.minonia.android.di.ApiConfigFirstIntegerFactory;
import com.minonia.android.di.ApiConfigSecondIntegerFactory;
import com.minonia.android.di.ApiInfoFactory;
import com.minonia.android.di.AppModule;
import com.minonia.android.di.ApplicationCastFactory;
import com.minonia.android.di.ApplicationFactory;
import com.minonia.android.di.ApplicationInstanceFactory;
import com.minonia.android.di.AssetManagerFactory;
import com.minonia.android.di.AssetManagerUtilsFactory;
import com.minonia.android.di.AudioManagerFactory;
import com.minonia.android.di.BaseControllerFactory;
import com.minonia.android.di.CalendarProvider;
import com.minonia.android.di.CallMessageLoggerFactory;
import com.minonia.android.di.CastManagerFactory;
import com.minonia.android.di.ClipboardManagerFactory;
import com.minonia.android.di.ConfigUriStringFactory;
import com.minonia.android.di.ConfigurationFactory;
import com.minonia.android.di.ConnectivityManagerFactory;
import com.minonia.android.di.ContentResolverFactory;
import com.minonia.android.di.ContentSchemeFactory;
import com.minonia.android.di.ContentValuesFactory;
import com.minonia.android.di.DebugFileNameFactory;
import com.minonia.android.di.DeepLinkSchemeFactory;
import com.minonia.android.di.DefaultHelperFactory;
import com.minonia.android.di.DefaultInstanceFactory;
import com.minonia.android.di.DiModule;
import com.minonia.android.di.FamilyShareTokenFactory;
import com.minonia.android.di.FileProviderAuthorityFactory;
import com.minonia.android.di.FirebaseUserActionsFactory;
import com.minonia.android.di.GoogleApiAvailabilityFactory;
import com.minonia.android.di.HashDbNameFactory;
import com.minonia.android.di.ImageUtilFactory;
import com.minonia.android.di.InputMethodManagerFactory;
import com.minonia.android.di.LayoutInflaterFactory;
import com.minonia.android.di.LinkBuilderFactory;
import com.minonia.android.di.LocalDocumentsHandlerFactory;
import com.minonia.android.di.LocalFileCacheDbNameFactory;
import com.minonia.android.di.MainLooperFactory;
import com.minonia.android.di.MessageCountHandlerFactory;
import com.minonia.android.di.MessageMinderAltFactory;
import com.minonia.android.di.MessageMinderFactory;
import com.minonia.android.di.MessageMinderProvider;
import com.minonia.android.di.MessageTypeParametersMapFactory;
import com.minonia.android.di.PackageManagerFactory;
import com.minonia.android.di.PermissionHelperFactory;
import com.minonia.android.di.PowerManagerFactory;
import com.minonia.android.di.PropertiesFactory;
import com.minonia.android.di.ProvideApplicationModelFactory;
import com.minonia.android.di.ProvideAssistantAccountDeeplinkHandlerFactory;
import com.minonia.android.di.ProvideNumberFormatFactory;
import com.minonia.android.di.ProvideStoryPlayerHelperFactory;
import com.minonia.android.di.ProvideUnknownTimelineDateTextFactory;
import com.minonia.android.di.ProxyInstanceFactory;
import com.minonia.android.di.RepositoryNameFactory;
import com.minonia.android.di.ResourcesFactory;
import com.minonia.android.di.SaltConfigurationFactory;
import com.minonia.android.di.ScheduledExecutorFactory;
import com.minonia.android.di.ScreenLayoutFactory;
import com.minonia.android.di.SearchManagerFactory;
import com.minonia.android.di.SingleThreadExecutorFactory;
import com.minonia.android.di.StorageInfoFactory;
import com.minonia.android.di.StorageManagerFactory;
import com.minonia.android.di.StoriesDateCheckFactory;
import com.minonia.android.di.StoryPreferencesFactory;
import com.minonia.android.di.StringResourceFactory;
import com.minonia.android.di.SystemInfoFactory;
import com.minonia.android.di.TargetSdkVersionFactory;
import com.minonia.android.di.TelephonyManagerProvider;
import com.minonia.android.di.ThreadFactoryProvider;
import com.minonia.android.di.ThumbnailProviderFactory;
import com.minonia.android.di.UriBuilderFactory;
import com.minonia.android.di.UserAgentFactory;
import com.minonia.android.di.UserFactory;
import com.minonia.android.di.WifiManagerFactory;
import com.minonia.android.di.WindowManagerFactory;
import com.minonia.android.dialog.Navigator;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.dispatchers.alt.AltDispatcherProvider;
import com.minonia.android.dispatchers.alt.SharedInstanceProvider;
import com.minonia.android.encryption.CipherHelper;
import com.minonia.android.encryption.CipherHelperProvider;
import com.minonia.android.encryption.CipherService;
import com.minonia.android.encryption.KeyStoreEncryption;
import com.minonia.android.familyshare.sdk.AccessTokenProvider;
import com.minonia.android.familyshare.sdk.CloudShareCacheManager;
import com.minonia.android.familyshare.sdk.CloudShareCacheManager2;
import com.minonia.android.familyshare.sdk.Counter;
import com.minonia.android.familyshare.sdk.FamilyShareConfiguration;
import com.minonia.android.familyshare.sdk.FamilyShareSdkFactory;
import com.minonia.android.familyshare.sdk.FamilyShareSelectionListener;
import com.minonia.android.familyshare.sdk.SdkAdapterFactory;
import com.minonia.android.feature.flags.DisabledFeatureToggle;
import com.minonia.android.feature.flags.FavoritesSingletonProvider;
import com.minonia.android.feature.flags.FeatureToggle;
import com.minonia.android.features.FavoritesIntentLauncher;
import com.minonia.android.features.albumhandler.view.AlbumHandlerActivity;
import com.minonia.android.features.assistantlink.AssistantLinkFactory;
import com.minonia.android.features.assistantlink.ExternalSearchActivity;
import com.minonia.android.features.assistantlink.FirebaseActionReporter;
import com.minonia.android.features.assistantlink.actions.account.provider.impl.AccountCommandPolicyProviderFactory;
import com.minonia.android.features.assistantlink.actions.account.provider.impl.DefaultAssistantCommandPolicyProvider;
import com.minonia.android.features.assistantlink.command.AssistantLinkHandler;
import com.minonia.android.features.assistantlink.command.CommandsFactory;
import com.minonia.android.features.assistantlink.command.parser.AssistantCommandParser;
import com.minonia.android.features.assistantlink.command.parser.DispatchFactory;
import com.minonia.android.features.assistantlink.command.parser.cases.CastCommandCase;
import com.minonia.android.features.assistantlink.command.parser.cases.ResourceLookupFactory;
import com.minonia.android.features.assistantlink.command.parser.cases.ResourceProviderFactory;
import com.minonia.android.features.assistantlink.command.parser.cases.SearchCommandCase;
import com.minonia.android.features.assistantlink.command.policy.handler.AccountPolicyFactory;
import com.minonia.android.features.assistantlink.command.policy.handler.CastAllCommandPolicy;
import com.minonia.android.features.assistantlink.command.policy.handler.PolicyFactory;
import com.minonia.android.features.assistantlink.command.policy.handler.SearchPhotosCommandPolicy;
import com.minonia.android.features.assistantlink.command.provider.AssistantCommandPolicyProvider;
import com.minonia.android.features.daterange.view.DateRangeFragment;
import com.minonia.android.features.familyshare.ApiConfigAdapter;
import com.minonia.android.features.familyshare.CopyFileAndMonitorJobOperationFactory;
import com.minonia.android.features.familyshare.FamilyShareAnalytics;
import com.minonia.android.features.familyshare.FamilyShareConfigFactory;
import com.minonia.android.features.familyshare.FamilyShareCopyManager;
import com.minonia.android.features.familyshare.FamilyShareCopyManagerFactory;
import com.minonia.android.features.familyshare.FamilyShareDialogs;
import com.minonia.android.features.familyshare.FamilyShareNetworkFactory;
import com.minonia.android.features.familyshare.FamilyShareProviderFactory;
import com.minonia.android.features.familyshare.FamilyShareSelector;
import com.minonia.android.features.familyshare.FamilyShareTaskFactory;
import com.minonia.android.features.familyshare.FamilyShareUxServiceProvider;
import com.minonia.android.features.familyshare.FamilyShareUxServiceProviderFactory;
import com.minonia.android.features.familyshare.MonitorJobFileActionFactory;
import com.minonia.android.features.familyshare.injection.FamilyShareModule;
import com.minonia.android.features.familyshare.injection.FamilyShareUxServiceFactory;
import com.minonia.android.features.favorites.FavoriteCountTracker;
import com.minonia.android.features.favorites.FavoriteCountTrackerProvider;
import com.minonia.android.features.logout.LogOutTaskFactory;
import com.minonia.android.features.logout.LogoutDataClearable;
import com.minonia.android.features.logout.LogoutHelper;
import com.minonia.android.features.logout.LogoutServiceFactory;
import com.minonia.android.features.logout.LogoutStateClearable;
import com.minonia.android.features.logout.WipeService;
import com.minonia.android.features.logout.WipeServiceMembersInjector;
import com.minonia.android.features.logout.WlLogoutHelper;
import com.minonia.android.features.logout.WlLogoutHelperFactory;
import com.minonia.android.features.move.activity.FoldersAndFilesSelectionActivity;
import com.minonia.android.features.move.activity.FoldersAndFilesSelectionMembersInjector;
import com.minonia.android.features.privatefolder.CopyThenDeleteOperationFactory;
import com.minonia.android.features.privatefolder.CopyThenDeleteOperationFactoryProvider;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.features.privatefolder.PrivateFolderControllerFactory;
import com.minonia.android.features.privatefolder.PrivateFolderDataSourceFactory;
import com.minonia.android.features.privatefolder.PrivateFolderPresenterFactory;
import com.minonia.android.features.privatefolder.PrivateFolderSettingsFactory;
import com.minonia.android.features.privatefolder.PrivateFolderSyncHelper;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.features.privatefolder.PrivateFolderUsageProvider;
import com.minonia.android.features.privatefolder.PrivateVaultDatabase;
import com.minonia.android.features.refinepaths.view.SourcesSelectionActivity;
import com.minonia.android.features.restore.DefaultSmsAppCheck;
import com.minonia.android.features.restore.DefaultSmsAppCheckImpl;
import com.minonia.android.features.restore.DefaultSmsAppCheckImplFactory;
import com.minonia.android.features.restore.RestoreScannerManager;
import com.minonia.android.features.restore.RestoreScannerManagerFactory;
import com.minonia.android.features.restore.RestoreTask;
import com.minonia.android.features.restore.RestoreTaskFactory;
import com.minonia.android.features.restore.RestoreTaskFactoryProvider;
import com.minonia.android.features.screenshotsalbum.ScreenshotsAlbumFactory;
import com.minonia.android.features.screenshotsalbum.ScreenshotsAlbumTaskFactory;
import com.minonia.android.features.screenshotsalbum.ScreenshotsConfigAdapter;
import com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier;
import com.minonia.android.features.sortandfilter.view.SortAndFilterActivity;
import com.minonia.android.features.storage.view.StorageInfoFragment;
import com.minonia.android.features.storage.view.StorageManagementActivity;
import com.minonia.android.features.storage.view.StorageManagementWebFragment;
import com.minonia.android.features.trashcan.view.TrashCanActivity;
import com.minonia.android.features.userprofile.UserProfileDialogFactory;
import com.minonia.android.features.userprofile.UserProfileDialogHelper;
import com.minonia.android.features.userprofile.UserProfileRequestProvider;
import com.minonia.android.features.userprofile.UserProfileServiceFactory;
import com.minonia.android.features.userprofile.UserProfileUxServiceFactory;
import com.minonia.android.features.userprofile.UserProfileUxServiceProvider;
import com.minonia.android.features.userprofile.di.UserProfileApiFactory;
import com.minonia.android.features.userprofile.di.UserProfileDataBaseFactory;
import com.minonia.android.features.userprofile.di.UserProfileModule;
import com.minonia.android.features.userprofile.di.UserProfileSdkConfigFactory;
import com.minonia.android.features.userprofile.view.ProfileManagementActivity;
import com.minonia.android.filter.ui2.FilterFragment;
import com.minonia.android.firebase.AndroidFirebaseMessagingService;
import com.minonia.android.firebase.FirebaseMessagingUtils;
import com.minonia.android.firebase.LocalyticsFirebaseCallback;
import com.minonia.android.firebase.LocalyticsFirebaseCallbackFactory;
import com.minonia.android.firebase.PushTokenFactory;
import com.minonia.android.fonts.RobotoFontNames;
import com.minonia.android.fonts.SettingsFactory;
import com.minonia.android.fragments.di.FragmentProvider;
import com.minonia.android.fragments.di.SetupModeModule;
import com.minonia.android.fragments.di.SetupModeProvider;
import com.minonia.android.fragments.di.singletons.DefaultSetupModeHelper;
import com.minonia.android.fragments.di.singletons.EmptyConstructorProvider;
import com.minonia.android.fragments.di.singletons.SetupModeHelper;
import com.minonia.android.fujiprint.FujiPrintConfigSource;
import com.minonia.android.fujiprint.NabClientFactory;
import com.minonia.android.gallery.filter.GalleryFilterHelper;
import com.minonia.android.gallery.filter.GalleryFilterHelperFactory;
import com.minonia.android.hints.ui.ActivityHelper;
import com.minonia.android.hints.ui.model.IntentProvider;
import com.minonia.android.hints.ui.model.ItemListPresenter;
import com.minonia.android.hints.ui.model.ListenerRegistrar;
import com.minonia.android.hints.ui.model.MediaActionsHandler;
import com.minonia.android.hints.ui.model.RequestFactory;
import com.minonia.android.hints.ui.model.RequestIdentity;
import com.minonia.android.image.editor.imgly.EditorConfigFactory;
import com.minonia.android.image.editor.imgly.EditorHelperFactory;
import com.minonia.android.image.editor.imgly.EditorResourcesFactory;
import com.minonia.android.image.editor.imgly.ImglyAnalytics;
import com.minonia.android.image.editor.imgly.ImglyEditorLauncherFactory;
import com.minonia.android.image.editor.imgly.ImglyImageEditor;
import com.minonia.android.image.editor.imgly.ImglyImageEditorConfiguration;
import com.minonia.android.image.editor.imgly.ImglyImageEditorHelper;
import com.minonia.android.image.editor.imgly.ImglyUriPairProvider;
import com.minonia.android.image.editor.imgly.callback.EditorListener;
import com.minonia.android.imageeditor.DialogPresenterFactory;
import com.minonia.android.imageeditor.ImageEditObserver;
import com.minonia.android.imageeditor.ImageEditorAnalyticsImpl;
import com.minonia.android.imageeditor.ImageEditorMediaUriProvider;
import com.minonia.android.imageeditor.ResourcePresenterFactory;
import com.minonia.android.imageeditor.SyncPresenterFactory;
import com.minonia.android.injection.InjectingActivityMembersInjector;
import com.minonia.android.injection.modules.ApiConfigBackedChecker;
import com.minonia.android.injection.modules.FileServiceFactory;
import com.minonia.android.injection.modules.PuzzleFactory;
import com.minonia.android.injection.modules.PuzzleImageResizeTask;
import com.minonia.android.injection.modules.PuzzleImageUriProvider;
import com.minonia.android.injection.modules.PuzzleLaunchContract;
import com.minonia.android.injection.modules.PuzzleLaunchManager;
import com.minonia.android.injection.modules.WrapperFactory;
import com.minonia.android.injection.providers.PrintOptionsBridge;
import com.minonia.android.injection.providers.SelveTroGalleryPicker;
import com.minonia.android.injection.providers.SelveTroHelper;
import com.minonia.android.injection.singletons.InstanceProvider;
import com.minonia.android.injection.singletons.UserValidationManager;
import com.minonia.android.injection.singletons.UserValidationManagerImpl;
import com.minonia.android.l0.search.ui.module.SearchDaoFactory;
import com.minonia.android.l0.search.ui.module.SearchDatabaseFactory;
import com.minonia.android.l0.search.ui.module.SearchDatabaseModule;
import com.minonia.android.logging.Logger;
import com.minonia.android.marker.Marker;
import com.minonia.android.marker.MarkerFactory;
import com.minonia.android.migrate.MigrationManager;
import com.minonia.android.migrate.MigrationManagerProvider;
import com.minonia.android.move.presenter.MovePresenter;
import com.minonia.android.move.presenter.MovePresenterFactory;
import com.minonia.android.move.ui.MoveActionFactory;
import com.minonia.android.move.ui.MoveActionFactoryFactory;
import com.minonia.android.music.provider.cloud.view.MyMusicFragment;
import com.minonia.android.music.provider.spotify.search.model.SpotifyPlayer;
import com.minonia.android.music.provider.spotify.search.model.SpotifyPreviewPlayerImpl;
import com.minonia.android.music.provider.spotify.search.view.SpotifySearchMusicFragment;
import com.minonia.android.music.provider.spotify.view.SpotifyMusicFragment;
import com.minonia.android.network.NetworkBuildServicesFactory;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.NetworkManagerFactory;
import com.minonia.android.network.OkHttpClientServicesFactory;
import com.minonia.android.network.RetrofitApiServicesFactory;
import com.minonia.android.network.RetrofitServicesFactory;
import com.minonia.android.network.api.ApiServiceFactory;
import com.minonia.android.network.api.NetworkRequestHelper;
import com.minonia.android.network.di.ApiModule;
import com.minonia.android.network.di.AppFeedbackApiProvider;
import com.minonia.android.network.di.AtpApiProvider;
import com.minonia.android.network.di.CloudShareApiProvider;
import com.minonia.android.network.di.DvApiDirectProvider;
import com.minonia.android.network.di.DvExtApiProvider;
import com.minonia.android.network.di.GsonModule;
import com.minonia.android.network.di.GsonProvider;
import com.minonia.android.network.di.HttpApiProvider;
import com.minonia.android.network.di.MessageMinderApiProvider;
import com.minonia.android.network.di.NabRestApiProvider;
import com.minonia.android.network.di.NetworkConverterModule;
import com.minonia.android.network.di.NotifierApiProvider;
import com.minonia.android.network.di.OsgApiProvider;
import com.minonia.android.network.di.RecoveryApiProvider;
import com.minonia.android.network.di.SilentSignOnApiProvider;
import com.minonia.android.network.di.SimpleXmlConverterFactoryProvider;
import com.minonia.android.network.di.SncConfigApiProvider;
import com.minonia.android.network.di.TrashCanApiProvider;
import com.minonia.android.network.session.ContextServiceFactory;
import com.minonia.android.network.session.NetworkServiceFactory;
import com.minonia.android.network.session.NetworkSession;
import com.minonia.android.network.session.NetworkSession2;
import com.minonia.android.network.session.SslAnalytics;
import com.minonia.android.network.status.NetworkStatusProvider;
import com.minonia.android.notification.actionservice.NotificationActionReceiver;
import com.minonia.android.notification.actionservice.NotificationActionReceiverMembersInjector;
import com.minonia.android.notification.actionservice.NotificationActionServices;
import com.minonia.android.notification.actionservice.NotificationActionServicesFactory;
import com.minonia.android.notification.buildservice.NotificationBuildServices;
import com.minonia.android.notification.buildservice.NotificationBuildServicesFactory;
import com.minonia.android.notification.factory.NotificationFactoryProvider;
import com.minonia.android.notification.factory.NotificationServiceFactory;
import com.minonia.android.notification.familyshare.NotificationActionListener;
import com.minonia.android.notifications.ChannelAnalytics;
import com.minonia.android.notifications.ChannelAnalyticsProvider;
import com.minonia.android.notifications.CloudNotificationHandler;
import com.minonia.android.notifications.CloudNotificationHandlerFactory;
import com.minonia.android.notifications.MessageListManager;
import com.minonia.android.notifications.NabChannelScheduler;
import com.minonia.android.notifications.NabChannelSchedulerFactory;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.notifications.NotificationControllerFactory;
import com.minonia.android.notifications.NotificationDisplay;
import com.minonia.android.notifications.NotificationIntentFactory;
import com.minonia.android.notifications.NotificationIntentFactoryProvider;
import com.minonia.android.notifications.StoryNotificationLoaderFactory;
import com.minonia.android.notifications.StoryNotificationLoaderFactoryProvider;
import com.minonia.android.notifications2.NotificationManagerProvider;
import com.minonia.android.notifications2.NotificationModule;
import com.minonia.android.photopuzzle.model.PuzzleListener;
import com.minonia.android.photopuzzle.view.PrintPuzzleLaunchActivity;
import com.minonia.android.photopuzzle.view.PuzzleLauncher;
import com.minonia.android.photopuzzle.view.PuzzleViewActivity;
import com.minonia.android.photopuzzle.view.PuzzleViewFactory;
import com.minonia.android.playback.PlaybackController;
import com.minonia.android.playback.PlaybackControllerImpl;
import com.minonia.android.playback.PlaybackControllerProvider;
import com.minonia.android.prefs.session.SessionStorage;
import com.minonia.android.prefs.session.SystemSessionStorage;
import com.minonia.android.privatefolder.analytics.PrivateFolderAnalytics;
import com.minonia.android.privatefolder.analytics.PrivateFolderDropOffRateAnalytics;
import com.minonia.android.privatefolder.analytics.PrivateFolderModelFactory;
import com.minonia.android.privatefolder.analytics.PrivateFolderStoreFactory;
import com.minonia.android.privatefolder.auth.AuthComponentFactory;
import com.minonia.android.privatefolder.auth.AuthHelperFactory;
import com.minonia.android.privatefolder.auth.AuthenticatorFactory;
import com.minonia.android.privatefolder.auth.Id3ConfigurationImpl;
import com.minonia.android.privatefolder.auth.PrivateFolderAuthSession;
import com.minonia.android.privatefolder.auth.PrivateFolderAuthorizationManager;
import com.minonia.android.privatefolder.manager.PrivateFolderManager;
import com.minonia.android.privatefolder.manager.PrivateFolderServiceFactory;
import com.minonia.android.privatefolder.model.PrivateFolderModel;
import com.minonia.android.privatefolder.model.PrivateFolderModelImpl;
import com.minonia.android.privatefolder.view.DeviceSecureWarningActivity;
import com.minonia.android.privatefolder.view.PrivateFolderActivity;
import com.minonia.android.resources.StringResources;
import com.minonia.android.restore.AutoRestoreService;
import com.minonia.android.restore.RestoreManagerFactory;
import com.minonia.android.screenshots.ScreenshotsAlbumManager;
import com.minonia.android.screenshots.ScreenshotsComponentFactory;
import com.minonia.android.screenshots.contract.ScreenshotsAlbumItemActions;
import com.minonia.android.screenshots.contract.ScreenshotsAvailability;
import com.minonia.android.screenshots.view.ScreenshotsAlbumActivity;
import com.minonia.android.search.api.provider.SearchProvider;
import com.minonia.android.search.api.remote.service.SearchService;
import com.minonia.android.search.enhanced.impl.AccountSessionFactory;
import com.minonia.android.search.enhanced.impl.EnhancedSearchImpl;
import com.minonia.android.search.enhanced.impl.SearchConfiguration;
import com.minonia.android.search.factory.CoroutineContexts;
import com.minonia.android.search.factory.DefaultPresenterFactory;
import com.minonia.android.search.factory.MostUsedTagFilter;
import com.minonia.android.search.factory.NetworkStatusMonitorFactory;
import com.minonia.android.search.factory.PlaceholderHolder;
import com.minonia.android.search.factory.SearchViewModelFactory;
import com.minonia.android.search.glue.ApiConfigFactory;
import com.minonia.android.search.glue.ConfigCreatorFactory;
import com.minonia.android.search.glue.ConfigSearchFactory;
import com.minonia.android.search.glue.EnhancedSearchDataProvider;
import com.minonia.android.search.glue.ImageEditorLauncher;
import com.minonia.android.search.glue.ModuleGsonConverterFactory;
import com.minonia.android.search.glue.ModuleSearchUiActionFactory;
import com.minonia.android.search.glue.MostUsedTagsConfig;
import com.minonia.android.search.glue.NetworkCacheServiceFactory;
import com.minonia.android.search.glue.NetworkTagServiceFactory;
import com.minonia.android.search.glue.OptInClearer;
import com.minonia.android.search.glue.PhotoPuzzleLauncher;
import com.minonia.android.search.glue.SearchApiClient;
import com.minonia.android.search.glue.SearchCallFactory;
import com.minonia.android.search.glue.SearchConfigFactory;
import com.minonia.android.search.glue.SearchGlueModule;
import com.minonia.android.search.glue.SearchHttpClientFactory;
import com.minonia.android.search.glue.SearchItemActionProviderFactory;
import com.minonia.android.search.glue.SearchItemActionProviderImpl;
import com.minonia.android.search.glue.SearchManagerImpl;
import com.minonia.android.search.glue.SearchMetadataFactory;
import com.minonia.android.search.glue.SearchNavigator;
import com.minonia.android.search.glue.SearchPlaceholderProvider;
import com.minonia.android.search.glue.SearchQueryFactory;
import com.minonia.android.search.glue.SearchRemoteClientFactory;
import com.minonia.android.search.glue.SearchResultsPrinter;
import com.minonia.android.search.glue.SearchSessionFactory;
import com.minonia.android.search.glue.SearchTaggingConfig;
import com.minonia.android.search.glue.SearchTaggingFactory;
import com.minonia.android.search.glue.SearchTagsPresenterFactory;
import com.minonia.android.search.glue.SearchThumbnailsProviderFactory;
import com.minonia.android.search.glue.SearchUiThumbnailsProviderImpl;
import com.minonia.android.search.glue.StoriesSyncFactory;
import com.minonia.android.search.glue.SyncConfigFactory;
import com.minonia.android.search.glue.UiHelperConfigFactory;
import com.minonia.android.search.glue.VaultTaggingDataValidator;
import com.minonia.android.search.glue.factory.SearchAdapterFactory;
import com.minonia.android.search.glue.factory.SearchModelFactory;
import com.minonia.android.search.glue.factory.SearchResultsUriHandler;
import com.minonia.android.search.glue.factory.TaggingSettingsUriHandler;
import com.minonia.android.search.index.SearchIndexFactory;
import com.minonia.android.search.index.SearchProviderFactory;
import com.minonia.android.search.index.TaggingEnoughPeopleChecker;
import com.minonia.android.search.index.TaggingSearchIntentFactory;
import com.minonia.android.search.state.SearchState;
import com.minonia.android.search.ui.SearchActions;
import com.minonia.android.search.ui.SearchImageLoader;
import com.minonia.android.search.ui.activities.SearchActivity;
import com.minonia.android.search.ui.db.SearchDatabase;
import com.minonia.android.search.ui.db.hint.SearchHintDao;
import com.minonia.android.search.ui.fragments.FileSearchFragment;
import com.minonia.android.search.ui.fragments.PersonMergeFragment;
import com.minonia.android.search.ui.fragments.SearchFragment;
import com.minonia.android.search.ui.fragments.SearchPersonFileResultGridFragment;
import com.minonia.android.search.ui.fragments.SearchQueryFragment;
import com.minonia.android.search.ui.fragments.SearchResultGridFragment;
import com.minonia.android.search.ui.fragments.SearchResultsFragment;
import com.minonia.android.search.ui.manager.MostUsedTagsHandler;
import com.minonia.android.search.ui.manager.MostUsedTagsHandlerFactory;
import com.minonia.android.search.ui.manager.SearchCleanManagerFactory;
import com.minonia.android.search.ui.manager.SearchCleanManagerImpl;
import com.minonia.android.search.ui.manager.SearchUiManager;
import com.minonia.android.search.ui.models.SearchSuggestions;
import com.minonia.android.search.ui.models.SuggestionModel;
import com.minonia.android.settings.provider.dataclasses.DataRefreshListener;
import com.minonia.android.settings.provider.dataclasses.DatabaseHelper_Factory;
import com.minonia.android.settings.provider.dataclasses.DataclassesContract;
import com.minonia.android.settings.provider.dataclasses.DataclassesProvider;
import com.minonia.android.settings.view.SettingsFragment2;
import com.minonia.android.share.activity.ShareActivityBinder;
import com.minonia.android.share.api.ShareOperations;
import com.minonia.android.share.config.CloudShareRepositoryFactory;
import com.minonia.android.share.config.ShareConfigurationImpl;
import com.minonia.android.share.di.ShareConfigurationFactory;
import com.minonia.android.share.di.ShareModule;
import com.minonia.android.share.options.ShareManager;
import com.minonia.android.share.options.ShareOptionsHelper;
import com.minonia.android.share.options.ShareSessionFactory;
import com.minonia.android.share.options.ShareSessionPresenterFactory;
import com.minonia.android.share.sdk.model.ShareHelperFactory;
import com.minonia.android.share.sdk.model.ShareModel;
import com.minonia.android.share.sdk.model.ShareModelImpl;
import com.minonia.android.share.sdk.util.ShareUtil;
import com.minonia.android.share.sdk.util.ShareUtilFactory;
import com.minonia.android.share.ux.ShareLauncher;
import com.minonia.android.share.ux.ShareSheetActivity;
import com.minonia.android.share.ux.ShareUxViewModelFactory;
import com.minonia.android.slideshows.database.SlideShowDataSource;
import com.minonia.android.slideshows.database.SlideShowDatabase;
import com.minonia.android.slideshows.database.SlideShowItemDaoFactory;
import com.minonia.android.slideshows.database.SlideShowRoomDataSource;
import com.minonia.android.slideshows.di.SharedPreferencesFactory;
import com.minonia.android.slideshows.di.SlideShowDatabaseFactory;
import com.minonia.android.slideshows.di.SlideShowModule;
import com.minonia.android.slideshows.ui.changemusic.ChangeMusicActivity;
import com.minonia.android.slideshows.ui.changemusic.factory.SlideShowMusicFragment;
import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity;
import com.minonia.android.slideshows.ui.slideshow.core.SlideshowLauncher;
import com.minonia.android.slideshows.ui.slideshow.core.SlideshowLauncherFactory;
import com.minonia.android.slideshows.ui.slideshow.core.SlideshowLauncherImpl;
import com.minonia.android.snc.ConfigIdentifierHelper;
import com.minonia.android.snc.LocalizedSncFactory;
import com.minonia.android.snc.ResourcesConfigFactory;
import com.minonia.android.snc.SncClientConfig;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.snc.SncConfigRequestFactory;
import com.minonia.android.snc.SncRequestFactory;
import com.minonia.android.snc.SslErrorReporter;
import com.minonia.android.snc.serialization.GsonSncFactory;
import com.minonia.android.snc.serialization.SncConfigProvider;
import com.minonia.android.sncconfig.ApiConfigProvider;
import com.minonia.android.sncconfig.ApiConfigProviderFactory;
import com.minonia.android.sncconfig.AuthWebListener;
import com.minonia.android.sncconfig.AuthWebListenerFactory;
import com.minonia.android.sncconfig.ConfigLoaderFactory;
import com.minonia.android.sncconfig.GlobalSncCondition;
import com.minonia.android.sncconfig.SncRequestHandlerFactory;
import com.minonia.android.sncconfig.WLSncConfigFetcher;
import com.minonia.android.sncconfig.WlStartUpController;
import com.minonia.android.sncconfig.WlStartUpControllerFactory;
import com.minonia.android.sortandfilter.view.SortFragment;
import com.minonia.android.sources.fragment.SourcesFragment;
import com.minonia.android.startup.StartUpController;
import com.minonia.android.stickyfilter.view.StickyFilterFragment;
import com.minonia.android.storageusage.view.StorageUsageFragment;
import com.minonia.android.stories.sharalike.StoriesHelperFactory;
import com.minonia.android.stories.sharalike.StoriesManagerImpl;
import com.minonia.android.stories.sharalike.StoriesModule;
import com.minonia.android.stories.sharalike.StoriesPlayerImpl;
import com.minonia.android.stories.sharalike.StoriesPlayerImplFactory;
import com.minonia.android.stories.sharalike.StoriesSharalikeFactory;
import com.minonia.android.stories.sharalike.StoryDatabaseFactory;
import com.minonia.android.stories.sharalike.db.StoryDb;
import com.minonia.android.stories.sharalike.db.StoryDbHelper;
import com.minonia.android.stories.sharalike.db.StoryDbHelperFactory;
import com.minonia.android.stories.sharalike.generation.service.StoryGenerationService;
import com.minonia.android.stories.sharalike.generation.service.StoryGenerationServiceMembersInjector;
import com.minonia.android.stories.sharalike.media.BitmapImageReader;
import com.minonia.android.stories.sharalike.media.BitmapImageReaderFactory;
import com.minonia.android.stories.sharalike.media.CursorStoryMediaItemProvider;
import com.minonia.android.stories.sharalike.media.StoryMediaItemProvider;
import com.minonia.android.stories.sharalike.media.StoryMediaItemProviderFactory;
import com.minonia.android.stories.sharalike.v.StoryBroadcaster;
import com.minonia.android.stories.sharalike.v.StoryBroadcasterFactory;
import com.minonia.android.stories.sharalike.v.StoryFormatter;
import com.minonia.android.stories.sharalike.v.StoryFormatterFactory;
import com.minonia.android.storybridge.api.ProgressListener;
import com.minonia.android.storybridge.api.StoryActivityHandler;
import com.minonia.android.storybridge.api.StoryCapabilities;
import com.minonia.android.storybridge.api.StoryCapabilitiesImpl;
import com.minonia.android.storybridge.api.StoryNotifier;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.android.supportbot.web.SupportBotFragment;
import com.minonia.android.tagging.api.TaggingDataValidator;
import com.minonia.android.tagging.api.TaggingProvider;
import com.minonia.android.tagging.data.TaggingDataFactory;
import com.minonia.android.tagging.data.TaggingSearchProvider;
import com.minonia.android.tagging.network.TaggingApi;
import com.minonia.android.tagging.optin.OptInManager;
import com.minonia.android.tagging.optin.TaggingConfiguration;
import com.minonia.android.tagging.optin.TaggingOptInManager;
import com.minonia.android.tagging.optin.TaggingSpmFactory;
import com.minonia.android.tagging.optin.enrollment.service.TaggingEnrollmentService;
import com.minonia.android.tagging.repository.RetrofitTaggingProvider;
import com.minonia.android.tagging.repository.TaggingModule;
import com.minonia.android.tagging.repository.TaggingProviderFactory;
import com.minonia.android.tagging.repository.TaggingRepositoryFactory;
import com.minonia.android.tagging.retrofit.cache.TaggingCache;
import com.minonia.android.tagging.retrofit.cache.TaggingCacheFactory;
import com.minonia.android.tagging.retrofit.cache.TaggingCacheStoreFactory;
import com.minonia.android.tagging.retrofit.cache.TaggingDatabase;
import com.minonia.android.tagging.retrofit.cache.TaggingRetrofitFactory;
import com.minonia.android.tagging.retrofit.cache.TagsByFileDao;
import com.minonia.android.tagging.spm.model.EnrollmentAnalytics;
import com.minonia.android.tagging.spm.model.OptInModel;
import com.minonia.android.tagging.spm.model.SharedPrefsOptInModel;
import com.minonia.android.tagging.spm.model.SpmModelFactory;
import com.minonia.android.tagging.spm.model.SpmStoreFactory;
import com.minonia.android.tagging.spm.presenters.EnableTaggingPresenter;
import com.minonia.android.tagging.spm.presenters.EnableTaggingPresenterContract;
import com.minonia.android.tagging.spm.presenters.SettingPresenterFactory;
import com.minonia.android.tagging.spm.presenters.SettingTaggingViewPresenter;
import com.minonia.android.tagging.spm.presenters.SpmPresenterFactory;
import com.minonia.android.tagging.spm.presenters.TaggingSettingPresenter;
import com.minonia.android.tagging.spm.ui.activities.EnableTaggingActivity;
import com.minonia.android.tagging.spm.ui.activities.SettingTaggingActivity;
import com.minonia.android.tagging.spm.ui.fragments.TaggingDescriptionFragment;
import com.minonia.android.tagging.spm.ui.fragments.TaggingOptInFragment;
import com.minonia.android.tagging.spm.ui.fragments.TaggingSettingsFragment;
import com.minonia.android.trash.TrashCanApiImpl;
import com.minonia.android.trash.TrashCanFactory;
import com.minonia.android.trash.callbacks.AutoTrashApi;
import com.minonia.android.trash.concurrency.CoroutineContextHolder;
import com.minonia.android.trash.concurrency.TrashCleanerSingletonFactory;
import com.minonia.android.trash.model.AutoTrashCleaningModel;
import com.minonia.android.trash.model.AutoTrashCleaningModelFactory;
import com.minonia.android.trash.model.AutoTrashCleaningModelImpl;
import com.minonia.android.trashcan.analytics.SdkModelProvider;
import com.minonia.android.trashcan.analytics.TrashCanAnalytics;
import com.minonia.android.ui.pair.PairDependencyProvider;
import com.minonia.android.ui.pair.WebViewUtil;
import com.minonia.android.ui.whatsnew.WhatsNewIntentHelper;
import com.minonia.android.ui.whatsnew.WhatsNewProvider;
import com.minonia.android.userauth.callback.ActivityCallback;
import com.minonia.android.userauth.callback.FeatureSupportChecker;
import com.minonia.android.userauth.callback.UriCallback;
import com.minonia.android.userauth.di.UserValidationManagerProvider;
import com.minonia.android.userauth.di.UserValidationModule;
import com.minonia.android.userpreferences.DefaultUserPreferencesConfig;
import com.minonia.android.userpreferences.UserPreferencesHelper;
import com.minonia.android.userpreferences.UserPreferencesManagerFactory;
import com.minonia.android.userpreferences.UserPreferencesService;
import com.minonia.android.userpreferences.UserPreferencesStoreFactory;
import com.minonia.android.userprofilesdk.UserProfileAnalytics;
import com.minonia.android.userprofilesdk.UserProfileFactory;
import com.minonia.android.userprofilesdk.UserProfileRepository;
import com.minonia.android.userprofilesdk.UserProfileServiceManager;
import com.minonia.android.userprofilesdk.UserProfileServiceManagerFactory;
import com.minonia.android.userprofilesdk.cache.UserProfileCache;
import com.minonia.android.userprofilesdk.cache.UserProfileCacheFactory;
import com.minonia.android.userprofilesdk.cache.UserProfileCacheManager;
import com.minonia.android.userprofilesdk.coroutines.EventsFactory;
import com.minonia.android.userprofilesdk.database.UserProfileDao;
import com.minonia.android.userprofilesdk.database.UserProfileDatabaseHandler;
import com.minonia.android.userprofilesdk.database.UserProfileDatabaseHelper;
import com.minonia.android.userprofilesdk.database.UserProfileStorageFactory;
import com.minonia.android.userprofilesdk.network.UserProfileNetworkManager;
import com.minonia.android.userprofilesdk.network.UserProfileService;
import com.minonia.android.userprofilesdk.network.UserProfileServiceConfigurable;
import com.minonia.android.userprofilesdk.service.UserProfileRemoteReader;
import com.minonia.android.userprofilesdk.service.UserProfileServiceManageable;
import com.minonia.android.userprofileux.view.UserProfileView;
import com.minonia.android.uservalidation.view.UserValidationActivity;
import com.minonia.android.whatsnew.WhatsNewActivity;
import com.minonia.android.whatsnew.data.WhatsNewManager;
import com.minonia.android.whatsnew.data.WhatsNewPresenterFactory;
import com.minonia.auth.wl.activities.AuthWebUiActivity;
import com.minonia.auth.wl.activities.AuthWebUiActivity_MembersInjector;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.DvExtApi;
import com.minonia.mobilecomponents.android.dvapi.interfaces.trashCan.TrashCanApi;
import com.minonia.mobilecomponents.android.messageminder.MessageApi;
import com.minonia.mobilecomponents.android.messageminder.MessageCountHandler;
import com.minonia.mobilecomponents.android.messageminder.MessageEventListener;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.MessageManagerFactory;
import com.minonia.mobilecomponents.android.messageminder.MessageManagerImpl;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStoreImpl;
import com.minonia.mobilecomponents.android.messageminder.MessageTypeConfig;
import com.minonia.mobilecomponents.android.messageminder.SyncCondition;
import com.minonia.mobilecomponents.android.messageminder.WifiOnlyCondition;
import com.minonia.mobilecomponents.android.messageminder.WifiOnlyConditionFactory;
import com.minonia.mobilecomponents.android.messageminder.factory.MessageSyncFactory;
import com.minonia.mobilecomponents.android.messageminder.factory.MmsMessageStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportCheckerFactory;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationAccessor;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationManager;
import com.minonia.mockable.java.lang.MockableBase;
import com.minonia.mockable.java.lang.MockableBaseProvider;
import com.minonia.mockable.java.lang.MockableObject;
import com.minonia.mockable.java.lang.MockableObjectProvider;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.minonia.mockable.java.lang.ThreadUtilsProvider;
import com.minonia.nab.vox.service.NabSession;
import com.minonia.nab.vox.service.SyncManager;
import com.minonia.nab.vox.service.SyncManagerFactory;
import com.minonia.nab.vox.service.SyncSettings;
import com.minonia.print.service.ux.selvetro.views.SelveTroActivity;
import com.minonia.print.service.ux.selvetro.views.SelveTroEmptyStateFragment;
import com.minonia.print.service.ux.selvetro.views.SelveTroNavigatorImpl;
import com.minonia.print.service.ux.selvetro.views.SelveTroPresenterProvider;
import com.minonia.print.service.ux.selvetro.views.SelveTroPrintOptionsFragment;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.configuration.modules.SaltConfig;
import com.minonia.salt.util.Log;
import com.minonia.syncdrive.android.image.ImageLoader;
import com.minonia.syncdrive.android.image.dispatcher.CoroutineDispatchers;
import com.minonia.syncdrive.android.image.fetcher.ImageRetriever;
import com.minonia.syncdrive.android.image.util.GlideHelper;
import com.minonia.syncdrive.android.image.util.LowMemoryChecker;
import common.platform.util.thread.handler.HandlerFactory;
import common.platform.util.thread.handler.LooperProvider;
import core.platform.support.common.component.RequiredComponent;
import core.platform.support.storage.path.StoragePathHelper;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import fujifilm.printservice.FujifilmPrintService;
import fujifilm.printservice.FujifilmPrintServiceFactory;
import fujifilm.printservice.PrintEventMapping;
import fujifilm.printservice.PrintEventMappingFactory;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import javax.inject.Provider;
import pik.PlateformeSpecificImageReader;
import platform.core.common.app.util.ParcelFileDescriptorFactory;
import provider.gateway.AtpAuthenticator;
import provider.gateway.GatewayProviderFactory;
import provider.gateway.api.AtpApi;
import provider.gateway.callback.AtpCallback;
import provider.gateway.callback.AtpConfigurable;
import provider.gateway.network.AtpAuthHandler;
import provider.gateway.network.AtpAuthManager;
import provider.gateway.network.GatewayFactory;
import provider.gateway.network.NetworkGatewayProviderFactory;
import provider.prompt.MigrationPromptModule;
import provider.prompt.MigrationPrompter;
import provider.prompt.NoOpMigrationPrompter;
import provider.prompt.NonNullPromptProvider;
import provider.prompt.PromptProviderFactory;
import provider.sync.ConsentFetcherStub;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;
import shared.mobile.components.android.compat.DeviceCompat;
import shared.mobile.components.android.compat.MainThreadCompat;
import shared.mobile.components.core.runtime.RuntimeChecker;
import snc.config.SncConfig2;
import snc.config.callbacks.SncConfigurable;
import snc.config2.SncConfigApi;
import snc.config2.SncNetworkManager;
import snc.config2.SncRequestHeaderBuilder;
import sync.migration.MigrationHelper;
import sync.migration.MigrationHelperFactory;
import sync.nab.service.NabServiceConfig;
import sync.nab.service.NabServiceConfigFactory;
import sync.nab.service.NabSyncHandlerFactoryProvider;
import sync.nab.service.NabSyncServiceHandlerFactoryImpl;
import sync.nab.service.SyncAuthenticationProxy;
import sync.nab.service.SyncAuthenticationProxyFactory;
import telephony.subscription.AndroidSystemInfo;
import telephony.subscription.SubscriptionHelper;
import ui.deeplink.DeepLinkRouter;

public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Application application;

    private Builder() {
    }

    public Builder setApplication(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    public TfSMComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new ApplicationComponentImpl(application);
    }
  }
}

@SuppressWarnings({"unchecked", "rawtypes"})
final class ApplicationComponentImpl implements TfSMComponent {
  private final DiModule diModule;
  private final ApplicationModule applicationModule;
  private final NetworkConverterModule networkConverterModule;
  private final ApiModule apiModule;
  private final NotificationModule notificationModule;
  private final SlideShowModule slideShowModule;
  private final AppModule appModule;
  private final StoriesModule storiesModule;
  private final ContactsModule contactsModule;
  private final GsonModule gsonModule;
  private final SetupModeModule setupModeModule;
  private final MigrationPromptModule migrationPromptModule;
  private final UserProfileModule userProfileModule;
  private final SearchGlueModule searchGlueModule;
  private final SearchDatabaseModule searchDatabaseModule;
  private final TaggingModule taggingModule;
  private final UserValidationModule userValidationModule;
  private final FamilyShareModule familyShareModule;
  private final ShareModule shareModule;
  private final Provider<Application> applicationProvider;
  private final Provider<Object> applicationProvider01;
  private final Provider<Object> applicationProvider02;
  private final Provider<Object> applicationProvider03;
  private final Provider<Object> applicationProvider04;
  private final Provider<Object> applicationProvider05;
  private final Provider<Object> applicationProvider06;
  private final Provider<Object> applicationProvider07;
  private final Provider<Object> applicationProvider08;
  private final Provider<Object> applicationProvider09;
  private final Provider<Object> applicationProvider10;
  private final Provider<Object> applicationProvider11;
  private final Provider<Object> applicationProvider12;
  private final Provider<Object> applicationProvider13;
  private final Provider<Object> applicationProvider14;
  private final Provider<Object> applicationProvider15;
  private final Provider<Object> applicationProvider16;
  private final Provider<Object> applicationProvider17;
  private final Provider<Object> applicationProvider18;
  private final Provider<Object> applicationProvider19;
  private final Provider<Object> applicationProvider20;
  private final Provider<Object> applicationProvider21;
  private final Provider<Object> applicationProvider22;
  private final Provider<Object> applicationProvider23;
  private final Provider<Object> applicationProvider24;
  private final Provider<Object> applicationProvider25;
  private final Provider<Object> applicationProvider26;
  private final Provider<Object> applicationProvider27;
  private final Provider<Object> applicationProvider28;
  private final Provider<Object> applicationProvider29;
  private final Provider<Object> applicationProvider30;
  private final Provider<Object> applicationProvider31;
  private final Provider<Object> applicationProvider32;
  private final Provider<Object> applicationProvider33;
  private final Provider<Object> applicationProvider34;
  private final Provider<Object> applicationProvider35;
  private final Provider<Object> applicationProvider36;
  private final Provider<Object> applicationProvider37;
  private final Provider<Object> applicationProvider38;
  private final Provider<Object> applicationProvider39;
  private final Provider<Object> applicationProvider40;
  private final Provider<Object> applicationProvider41;
  private final Provider<Object> applicationProvider42;
  private final Provider<Object> applicationProvider43;
  private final Provider<Object> applicationProvider44;
  private final Provider<Object> applicationProvider45;
  private final Provider<Object> applicationProvider46;
  private final Provider<Object> applicationProvider47;
  private final Provider<Object> applicationProvider48;
  private final Provider<Object> applicationProvider49;
  private final Provider<Object> applicationProvider50;
  private final Provider<Object> applicationProvider51;
  private final Provider<Object> applicationProvider52;
  private final Provider<Object> applicationProvider53;
  private final Provider<Object> applicationProvider54;
  private final Provider<Object> applicationProvider55;
  private final Provider<Object> applicationProvider56;
  private final Provider<Object> applicationProvider57;
  private final Provider<Object> applicationProvider58;
  private final Provider<Object> applicationProvider59;
  private final Provider<Object> applicationProvider60;
  private final Provider<Object> applicationProvider61;
  private final Provider<Object> applicationProvider62;
  private final Provider<Object> applicationProvider63;
  private final Provider<Object> applicationProvider64;
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;
  private Provider<Context> contextProvider;
  private Provider<ThreadUtils> threadUtilsProvider;
  private Provider<String> stringProvider;
  private Provider<LogImpl> logImplProvider;
  private Provider<Logger> loggerProvider;
  private Provider<CompatHelper> compatHelperProvider;
  private Provider<OutputStreamTracker> outputStreamTrackerProvider;
  private Provider<TrackedObjectStreamFactory> trackedObjectStreamFactoryProvider;
  private Provider<TrackedStreamFactory> trackedStreamFactoryProvider;
  private Provider<InputStreamTracker> inputStreamTrackerProvider;
  private Provider<TrackedObjectInputStreamFactoryImpl> trackedObjectInputStreamFactoryImplProvider;
  private Provider<TrackedObjectInputStreamFactory> trackedObjectInputStreamFactoryProvider;
  private Provider<ActivityStateHandler> activityStateHandlerProvider;
  private Provider<Resources> resourcesProvider;
  private Provider<PhoneStorage> phoneStorageProvider;
  private Provider<EnvironmentProvider> environmentProviderProvider;
  private Provider<StorageManager> storageManagerProvider;
  private Provider<HandsetStorageOther> handsetStorageOtherProvider;
  private Provider<StoragePathHelper> storagePathHelperProvider;
  private Provider<SdCardStorage> sdCardStorageProvider;
  private Provider<CompatItemE> compatItemEProvider;
  private Provider<EmulatedStorage> emulatedStorageProvider;
  private Provider<HandsetStorageSony> handsetStorageSonyProvider;
  private Provider<ReadWriteStorage> readWriteStorageProvider;
  private Provider<HandsetStorageHandler> handsetStorageHandlerProvider;
  private Provider<StorageDirectories> storageDirectoriesProvider;
  private Provider<SncConverter> sncConverterProvider;
  private Provider<ConverterUtil> converterUtilProvider;
  private Provider<StatFsFactory> statFsFactoryProvider;
  private Provider<ListenerRegistry> listenerRegistryProvider;
  private Provider<TrackedFileFactory> trackedFileFactoryProvider;
  private Provider<FileFactory> fileFactoryProvider;
  private Provider<TrackedFileOutputStreamFactoryImpl> trackedFileOutputStreamFactoryImplProvider;
  private Provider<TrackedFileOutputStreamFactory> trackedFileOutputStreamFactoryProvider;
  private Provider<FileOpener3> fileOpener3Provider;
  private Provider<NoOpErrorHandler> noOpErrorHandlerProvider;
  private Provider<ErrorListener> errorListenerProvider;
  private Provider<ConfigStore> configStoreProvider;
  private Provider<Gson> gsonProvider;
  private Provider<ConfigMerger> configMergerProvider;
  private Provider<SncConfigUtils> sncConfigUtilsProvider;
  private Provider<SncConfigStore> sncConfigStoreProvider;
  private Provider<Gson> gsonProvider2;
  private Provider<SncConfig2> sncConfig2Provider;
  private Provider<KeyStoreEncryption> keyStoreEncryptionProvider;
  private Provider<CipherService> cipherServiceProvider;
  private Provider<PreferenceManager2> preferenceManager2Provider;
  private Provider<ConfigMergeOrderStore> configMergeOrderStoreProvider;
  private Provider<DispatcherProvider> dispatcherProviderProvider;
  private Provider<TextComparer> textComparerProvider;
  private Provider<StoriesTaskHelper> storiesTaskHelperProvider;
  private Provider<LooperUtils> looperUtilsProvider;
  private Provider<com.minonia.android.network.common.Logger> loggerProvider2;
  private Provider networkBuildServicesProvider;
  private Provider okHttpClientServicesProvider;
  private Provider retrofitServicesProvider;
  private Provider retrofitApiServicesProvider;
  private Provider<NetworkManager> networkManagerProvider;
  private Provider<SncConfigApi> sncConfigApiProvider;
  private Provider<Base64Utils> base64UtilsProvider;
  private Provider<SignatureVerifier> signatureVerifierProvider;
  private Provider<StreamUtils> streamUtilsProvider;
  private Provider<ConfigVerifier> configVerifierProvider;
  private Provider<SncRequestHeaderBuilder> sncRequestHeaderBuilderProvider;
  private Provider<SncNetworkManager> sncNetworkManagerProvider;
  private Provider<ConfigurationManager> configurationManagerProvider;
  private Provider<ConfigurationAccessor> configurationAccessorProvider;
  private Provider<SncConfigProvider> sncConfigProviderProvider;
  private Provider<ApiConfigManager> apiConfigManagerProvider;
  private Provider<NotificationManager> notificationManagerProvider;
  private Provider<OreoChecker> oreoCheckerProvider;
  private Provider<NotificationServiceFactory> notificationServiceFactoryProvider;
  private Provider<NotificationBuildServices> notificationBuildServicesProvider;
  private Provider<NotificationActionServices> notificationActionServicesProvider;
  private Provider<NotificationController> notificationControllerProvider;
  private Provider<AccountManager> accountManagerProvider;
  private Provider<SharedPreferencesStore> sharedPreferencesStoreProvider;
  private Provider<PreferencesStore> preferencesStoreProvider;
  private Provider<AccountRemoveCallbackFactory> accountRemoveCallbackFactoryProvider;
  private Provider<AccountHelper> accountHelperProvider;
  private Provider<Options> optionsProvider;
  private Provider<AssetManager> assetManagerProvider;
  private Provider<PackageManager> packageManagerProvider;
  private Provider<PermissionManager> permissionManagerProvider;
  private Provider<StoryPreferences> storyPreferencesProvider;
  private Provider<com.minonia.android.storybridge.api.StoryPreferences> storyPreferencesProvider2;
  private Provider<AppVersionInfo> appVersionInfoProvider;
  private Provider<AndroidSystemInfo> androidSystemInfoProvider;
  private Provider<AuthTokenStorage> authTokenStorageProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<JsonStoreImpl> jsonStoreImplProvider;
  private Provider<JsonStore> jsonStoreProvider;
  private Provider<ThreadFactory> threadFactoryProvider;
  private Provider<DefaultUserPreferencesConfig> defaultUserPreferencesConfigProvider;
  private Provider<UserPreferencesHelper> userPreferencesHelperProvider;
  private Provider<UserPreferencesService> userPreferencesServiceProvider;
  private Provider<SellaLio> sellaLioProvider;
  private Provider<DataStorage> dataStorageProvider;
  private Provider<BundleItem> bundleItemProvider;
  private Provider<FileUriHelper> fileUriHelperProvider;
  private Provider<MediaStoreHelper> mediaStoreHelperProvider;
  private Provider<FileHasher> fileHasherProvider;
  private Provider<LocalyticsConfig> localyticsConfigProvider;
  private Provider<AccountInfoProvider> accountInfoProviderProvider;
  private Provider<FirebaseMessagingUtils> firebaseMessagingUtilsProvider;
  private Provider<NetworkStateListener> networkStateListenerProvider;
  private Provider<WindowManager> windowManagerProvider;
  private Provider<ActivityManager> activityManagerProvider;
  private Provider<Configuration> configurationProvider;
  private Provider<Integer> integerProvider;
  private Provider<DeviceCacheConfiguration> deviceCacheConfigurationProvider;
  private Provider<ConfigLimits> configLimitsProvider;
  private Provider<ThumbnailSizeCalculator> thumbnailSizeCalculatorProvider;
  private Provider<PictureHelper> pictureHelperProvider;
  private Provider<FileContentMapper> fileContentMapperProvider;
  private Provider<CompatItemH> compatItemHProvider;
  private Provider<OrientedBitmapRenderer> orientedBitmapRendererProvider;
  private Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider;
  private Provider<ThumbnailRequestTaskFactory> thumbnailRequestTaskFactoryProvider;
  private Provider<ThumbnailCacheManagerImpl> thumbnailCacheManagerImplProvider;
  private Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;
  private Provider<PageSizeResolver> pageSizeResolverProvider;
  private Provider<QueryMapper> queryMapperProvider;
  private Provider<ModelContext> modelContextProvider;
  private Provider<ContentResolver> contentResolverProvider;
  private Provider<VaultContentUris> vaultContentUrisProvider;
  private Provider<VaultContentUris.RepositoryAttributesUris> repositoryAttributesUrisProvider;
  private Provider<VaultContentUris.VaultUris> vaultUrisProvider;
  private Provider<Calendar> calendarProvider;
  private Provider<String> stringProvider2;
  private Provider<UserDetailsProjection> userDetailsProjectionProvider;
  private Provider<FileNodeMapper> fileNodeMapperProvider;
  private Provider<PreferencesContentOwnerSelection> preferencesContentOwnerSelectionProvider;
  private Provider<ContentOwnerSelection> contentOwnerSelectionProvider;
  private Provider<VaultCache> vaultCacheProvider;
  private Provider<VaultQueryApi> vaultQueryApiProvider;
  private Provider<FolderQueryService> folderQueryServiceProvider;
  private Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider;
  private Provider<MediaUriHelper> mediaUriHelperProvider;
  private Provider<GammaItem> gammaItemProvider;
  private Provider<FileCacheManagerImpl> fileCacheManagerImplProvider;
  private Provider<FileCache> fileCacheProvider;
  private Provider<Refreshable> refreshableProvider;
  private Provider<UserAgentProvider> userAgentProviderProvider;
  private Provider<AtpAuthService> atpAuthServiceProvider;
  private Provider<DvApi> dvApiProvider;
  private Provider<Log> logProvider;
  private Provider<ApiConfigProvider> apiConfigProviderProvider;
  private Provider<AccessTokenProvider> accessTokenProviderProvider;
  private Provider<CloudShareCacheManager2> cloudShareCacheManager2Provider;
  private Provider<CloudShareCacheManager> cloudShareCacheManagerProvider;
  private Provider<ShareApi> shareApiProvider;
  private Provider<LoggedShareTask> loggedShareTaskProvider;
  private Provider<CreateShareTask> createShareTaskProvider;
  private Provider<SharesInfoTask> sharesInfoTaskProvider;
  private Provider<MembersTask> membersTaskProvider;
  private Provider<ShareApiImpl> shareApiImplProvider;
  private Provider<com.minonia.android.cloudshare.api2.ShareApi> shareApiProvider2;
  private Provider<ApiConfigAdapter> apiConfigAdapterProvider;
  private Provider<Counter> counterProvider;
  private Provider<FamilyShareConfiguration> familyShareConfigurationProvider;
  private Provider<CloudShareProvider> cloudShareProviderProvider;
  private Provider<SaltConfig> saltConfigProvider;
  private Provider<LinkBuilder> linkBuilderProvider;
  private Provider<RequestHeaders> requestHeadersProvider;
  private Provider<ServiceLevelSource> serviceLevelSourceProvider;
  private Provider<MockableObject> mockableObjectProvider;
  private Provider<DvUrlBuilder> dvUrlBuilderProvider;
  private Provider<EventTracker2> eventTracker2Provider;
  private Provider<WlUserAccount> wlUserAccountProvider;
  private Provider<ConfigIdentifierHelper> configIdentifierHelperProvider;
  private Provider<SncClientConfig> sncClientConfigProvider;
  private Provider<SncConfigurable> sncConfigurableProvider;
  private Provider<SncConfigRequest> sncConfigRequestProvider;
  private Provider<AtpHelper> atpHelperProvider;
  private Provider<UploadQueue> uploadQueueProvider;
  private Provider<MimeTypeHelper> mimeTypeHelperProvider;
  private Provider<MediaTypeResolver> mediaTypeResolverProvider;
  private Provider<LocalCacheValidatorFactory> localCacheValidatorFactoryProvider;
  private Provider<DefaultDownloader> defaultDownloaderProvider;
  private Provider<DownloadController> downloadControllerProvider;
  private Provider<DateParser> dateParserProvider;
  private Provider<AlarmManager> alarmManagerProvider;
  private Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;
  private Provider<PendingUploadRequestBuilder> pendingUploadRequestBuilderProvider;
  private Provider<DvUsageRepository> dvUsageRepositoryProvider;
  private Provider<UsageProvider> usageProviderProvider;
  private Provider<RuntimeChecker> runtimeCheckerProvider;
  private Provider<FileStreamOpener> fileStreamOpenerProvider;
  private Provider<FileOpener> fileOpenerProvider;
  private Provider<String> stringProvider3;
  private Provider<ToastMaker> toastMakerProvider;
  private Provider<MainThreadCompat> mainThreadCompatProvider;
  private Provider<Properties> propertiesProvider;
  private Provider<ConfigProperties> configPropertiesProvider;
  private Provider<RequestBuilder> requestBuilderProvider;
  private Provider<ErrorBodyParser> errorBodyParserProvider;
  private Provider<ContentManagerImplFactory> contentManagerImplFactoryProvider;
  private Provider<XmlSearchResultsParserFactory> xmlSearchResultsParserFactoryProvider;
  private Provider<WifiManager> wifiManagerProvider;
  private Provider<ConnectivityManager> connectivityManagerProvider;
  private Provider<TelephonyManager> telephonyManagerProvider;
  private Provider<WifiStatusProvider> wifiStatusProviderProvider;
  private Provider mapOfStringStringProvider;
  private Provider<RepositoryManager> repositoryManagerProvider;
  private Provider<DatabaseUpgradeHandler> databaseUpgradeHandlerProvider;
  private Provider<VaultDatabaseHelper.UpgradeHandler> upgradeHandlerProvider;
  private Provider<PrivateVaultDatabase> privateVaultDatabaseProvider;
  private Provider<VaultRepositoriesProvider> vaultRepositoriesProviderProvider;
  private Provider<RepositoryProvider> repositoryProviderProvider;
  private Provider<Mpeg4DateHelper> mpeg4DateHelperProvider;
  private Provider<MediaStoreDateHelper> mediaStoreDateHelperProvider;
  private Provider<FileDateResolver> fileDateResolverProvider;
  private Provider<StoryDb> storyDbProvider;
  private Provider<StoryFormatter> storyFormatterProvider;
  private Provider<LocalBroadcastHelper> localBroadcastHelperProvider;
  private Provider<StoryBroadcaster> storyBroadcasterProvider;
  private Provider<StoryDbHelper> storyDbHelperProvider;
  private Provider<ServiceHelper> serviceHelperProvider;
  private Provider<BitmapImageReader> bitmapImageReaderProvider;
  private Provider<PlateformeSpecificImageReader> plateformeSpecificImageReaderProvider;
  private Provider<Boolean> booleanProvider;
  private Provider<StoriesManagerImpl> storiesManagerImplProvider;
  private Provider<StoryRepository> storyRepositoryProvider;
  private Provider<MetadataXmlWriter> metadataXmlWriterProvider;
  private Provider<HttpApi> httpApiProvider;
  private Provider<String> stringProvider4;
  private Provider<DvUserApiFactory> dvUserApiFactoryProvider;
  private Provider<DvUserFileUploader> dvUserFileUploaderProvider;
  private Provider<VaultRepository> vaultRepositoryProvider;
  private Provider<DvApiService> dvApiServiceProvider;
  private Provider<ThumbnailRetryHash> thumbnailRetryHashProvider;
  private Provider<FileDownloadControllerImpl> fileDownloadControllerImplProvider;
  private Provider<FileTransferController> fileTransferControllerProvider;
  private Provider<DownloadQueue> downloadQueueProvider;
  private Provider<DownloadFileTask> downloadFileTaskProvider;
  private Provider<BackupManager> backupManagerProvider;
  private Provider<Looper> looperProvider;
  private Provider<ConnectivityState> connectivityStateProvider;
  private Provider<Placeholder> placeholderProvider;
  private Provider<TelephonyState> telephonyStateProvider;
  private Provider<BatteryState> batteryStateProvider;
  private Provider<PowerManager> powerManagerProvider;
  private Provider<String> stringProvider5;
  private Provider<GammaExtra> gammaExtraProvider;
  private Provider<InstallationIdProvider> installationIdProviderProvider;
  private Provider<DeviceInfo> deviceInfoProvider;
  private Provider<FeedbackDeviceInfo> feedbackDeviceInfoProvider;
  private Provider<FeedbackConfigStore> feedbackConfigStoreProvider;
  private Provider<CachedConfigStore> cachedConfigStoreProvider;
  private Provider<FeedbackConfigManager> feedbackConfigManagerProvider;
  private Provider<SharedPrefsParamsStore> sharedPrefsParamsStoreProvider;
  private Provider<EventParameters> eventParametersProvider;
  private Provider<AppEventTracker> appEventTrackerProvider;
  private Provider<FeedbackResender> feedbackResenderProvider;
  private Provider<AppFeedbackApi> appFeedbackApiProvider;
  private Provider<AppFeedbackManager> appFeedbackManagerProvider;
  private Provider<RestoreEventTracker> restoreEventTrackerProvider;
  private Provider<VaultDatabaseHelper> vaultDatabaseHelperProvider;
  private Provider<ContentQueryTaskFactory> contentQueryTaskFactoryProvider;
  private Provider<NativeMediaDao> nativeMediaDaoProvider;
  private Provider<String> stringProvider6;
  private Provider<BackupPathHelper> backupPathHelperProvider;
  private Provider<ExcludePathsHelper> excludePathsHelperProvider;
  private Provider<HashCacheDatabase> hashCacheDatabaseProvider;
  private Provider<LocalFileDao> localFileDaoProvider;
  private Provider<String> stringProvider7;
  private Provider<PrivateFolderThumbnailManager> privateFolderThumbnailManagerProvider;
  private Provider<PermissionBase> permissionBaseProvider;
  private Provider<SyncAuthenticationProxy> syncAuthenticationProxyProvider;
  private Provider<NabSession> nabSessionProvider;
  private Provider<NabServiceConfig> nabServiceConfigProvider;
  private Provider<SyncSettings> syncSettingsProvider;
  private Provider<SyncDispatcher> syncDispatcherProvider;
  private Provider<NabApi> nabApiProvider;
  private Provider<SyncManager> syncManagerProvider;
  private Provider<SyncSource> syncSourceProvider;
  private Provider<AuthService> authServiceProvider;
  private Provider<UserEndPointImpl> userEndPointImplProvider;
  private Provider<DownloadEndPoint> downloadEndPointProvider;
  private Provider<LooperProvider> looperProviderProvider;
  private Provider<HandlerFactory> handlerFactoryProvider;
  private Provider<OfflineModeManager> offlineModeManagerProvider;
  private Provider<UsageTaskFactory> usageTaskFactoryProvider;
  private Provider<Token> tokenProvider;
  private Provider<AlarmIntents> alarmIntentsProvider;
  private Provider<VaultSyncManager> vaultSyncManagerProvider;
  private Provider<AuthenticationCallback> authenticationCallbackProvider;
  private Provider<FilePathHashCache> filePathHashCacheProvider;
  private Provider<ScreenshotsIdentifier> screenshotsIdentifierProvider;
  private Provider<LocalDescriptionFactory> localDescriptionFactoryProvider;
  private Provider<LocalDescriptionFactoryImpl> localDescriptionFactoryImplProvider;
  private Provider<LocalDescriptionSource> localDescriptionSourceProvider;
  private Provider<MediaItemFilter> mediaItemFilterProvider;
  private Provider<LocalMediaDocumentQuery> localMediaDocumentQueryProvider;
  private Provider<DocumentItemSource> documentItemSourceProvider;
  private Provider<LocalDocumentsHandler> localDocumentsHandlerProvider;
  private Provider<SyncSettingsManager> syncSettingsManagerProvider;
  private Provider<MediaScannerFinishedReceiver> mediaScannerFinishedReceiverProvider;
  private Provider<MediaNewFolderHandler> mediaNewFolderHandlerProvider;
  private Provider<LocalMediaScanner> localMediaScannerProvider;
  private Provider<AppVersionUpdater> appVersionUpdaterProvider;
  private Provider<AuthenticationHelper> authenticationHelperProvider;
  private Provider<AuthStateManager> authStateManagerProvider;
  private Provider<LargeFileWarningDialogFactory> largeFileWarningDialogFactoryProvider;
  private Provider<ActivityRuntimeState> activityRuntimeStateProvider;
  private Provider<PlayNowHandler> playNowHandlerProvider;
  private Provider<CompatItemC> compatItemCProvider;
  private Provider<WhatsNewManager> whatsNewManagerProvider;
  private Provider<WhatsNewIntentHelper> whatsNewIntentHelperProvider;
  private Provider<FavoritesIntentLauncher> favoritesIntentLauncherProvider;
  private Provider<String> stringProvider8;
  private Provider<com.bridato.syncdrive.android.model.util.SignatureVerifier> signatureVerifierProvider2;
  private Provider<ActivityLauncher> activityLauncherProvider;
  private Provider<IntentActivityManagerImpl> intentActivityManagerImplProvider;
  private Provider<NabLoginCallback> nabLoginCallbackProvider;
  private Provider<AuthenticationListenerImpl> authenticationListenerImplProvider;
  private Provider<AuthStateListener> authStateListenerProvider;
  private Provider<AuthFallbackImpl> authFallbackImplProvider;
  private Provider<AuthFallback> authFallbackProvider;
  private Provider<AtpApi> atpApiProvider;
  private Provider<AuthSdkCallbackWrapper> authSdkCallbackWrapperProvider;
  private Provider<AtpCallbackAdapter> atpCallbackAdapterProvider;
  private Provider<AtpCallback> atpCallbackProvider;
  private Provider<AtpAuthHandler> atpAuthHandlerProvider;
  private Provider<AtpAuthManager> atpAuthManagerProvider;
  private Provider<AtpAuthenticator> atpAuthenticatorProvider;
  private Provider<AtpConfigurableWrapper> atpConfigurableWrapperProvider;
  private Provider<SilentSignOnApi> silentSignOnApiProvider;
  private Provider<SsoAuthCallback> ssoAuthCallbackProvider;
  private Provider<SsoCallback> ssoCallbackProvider;
  private Provider<AccountManager2> accountManager2Provider;
  private Provider<SsoManager> ssoManagerProvider;
  private Provider<AuthManager> authManagerProvider;
  private Provider<AuthSdkFacade> authSdkFacadeProvider;
  private Provider<AtpSessionConfig> atpSessionConfigProvider;
  private Provider<AtpConfigurable> atpConfigurableProvider;
  private Provider<GlobalSncCondition> globalSncConditionProvider;
  private Provider<ChangeCallback> changeCallbackProvider;
  private Provider<WLSncConfigFetcher> wLSncConfigFetcherProvider;
  private Provider<ActionListener> actionListenerProvider;
  private Provider<AtpAuthenticationManager> atpAuthenticationManagerProvider;
  private Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;
  private Provider<SummaryQueryController> summaryQueryControllerProvider;
  private Provider<VaultFolderDetailApi> vaultFolderDetailApiProvider;
  private Provider<FolderDetailsService> folderDetailsServiceProvider;
  private Provider<VaultFolderDetailQueryApi> vaultFolderDetailQueryApiProvider;
  private Provider<FolderDetailProvider> folderDetailProviderProvider;
  private Provider<EmptyUtils> emptyUtilsProvider;
  private Provider<VaultContentUris.FileSelveTroUris> fileSelveTroUrisProvider;
  private Provider<VaultContentUris.ScreenshotUris> screenshotUrisProvider;
  private Provider<String> stringProvider9;
  private Provider<String> stringProvider10;
  private Provider<String> stringProvider11;
  private Provider<FamilyShareMediaImageFactory> familyShareMediaImageFactoryProvider;
  private Provider<MediaImageFactory> mediaImageFactoryProvider;
  private Provider<FilesQueryController> filesQueryControllerProvider;
  private Provider<DvExtApi> dvExtApiProvider;
  private Provider<PlaylistParserFactory> playlistParserFactoryProvider;
  private Provider<PlaylistDefinitionServiceImpl> playlistDefinitionServiceImplProvider;
  private Provider<PlaylistDefinitionService> playlistDefinitionServiceProvider;
  private Provider<PlaylistDefinitionRepositoryImpl> playlistDefinitionRepositoryImplProvider;
  private Provider<PlaylistDefinitionRepository> playlistDefinitionRepositoryProvider;
  private Provider<PlaylistQuery> playlistQueryProvider;
  private Provider<RepositoryQueryController> repositoryQueryControllerProvider;
  private Provider<DetailedItemProvider> detailedItemProviderProvider;
  private Provider<FeatureGate> featureGateProvider;
  private Provider<RecoveryFileUploader> recoveryFileUploaderProvider;
  private Provider<RecoveryUploadRunnableFactory> recoveryUploadRunnableFactoryProvider;
  private Provider<RecoveryDatabaseHelper> recoveryDatabaseHelperProvider;
  private Provider<RecoveryUploader> recoveryUploaderProvider;
  private Provider<VaultRecoveryCallback> vaultRecoveryCallbackProvider;
  private Provider<RecoveryUploadApi> recoveryUploadApiProvider;
  private Provider<RestoreFinalizeTask> restoreFinalizeTaskProvider;
  private Provider<RecoveryQueueManager> recoveryQueueManagerProvider;
  private Provider<ContentHeaderBuilder> contentHeaderBuilderProvider;
  private Provider<PrivateFolderSyncHelper> privateFolderSyncHelperProvider;
  private Provider<String> stringProvider12;
  private Provider<PrivateFolderUsageProvider> privateFolderUsageProviderProvider;
  private Provider<Helper> helperProvider;
  private Provider<MaxArgsSqliteBatcher> maxArgsSqliteBatcherProvider;
  private Provider<SyncJobFactory> syncJobFactoryProvider;
  private Provider<SyncAdapterHelper> syncAdapterHelperProvider;
  private Provider<SyncTaskFactory> syncTaskFactoryProvider;
  private Provider<FileControllerImpl> fileControllerImplProvider;
  private Provider<DescriptionQueryService> descriptionQueryServiceProvider;
  private Provider<SavePlaylistsTaskFactory> savePlaylistsTaskFactoryProvider;
  private Provider<FileDetailTaskFactory> fileDetailTaskFactoryProvider;
  private Provider<SelectionHandler> selectionHandlerProvider;
  private Provider<RemoteDataEndPointImpl> remoteDataEndPointImplProvider;
  private Provider<PlaylistEndPoint> playlistEndPointProvider;
  private Provider<UploadState> uploadStateProvider;
  private Provider<UploadQueue.ItemResultListener> itemResultListenerProvider;
  private Provider<QueueProgressStorage> queueProgressStorageProvider;
  private Provider<SyncState> syncStateProvider;
  private Provider<BackupEventTracker> backupEventTrackerProvider;
  private Provider<SyncAttributesUpdater> syncAttributesUpdaterProvider;
  private Provider<DefaultSetupModeHelper> defaultSetupModeHelperProvider;
  private Provider<SetupModeHelper> setupModeHelperProvider;
  private Provider<AppUpdateHandler> appUpdateHandlerProvider;
  private Provider<NoOpMigrationPrompter> noOpMigrationPrompterProvider;
  private Provider<MigrationPrompter> migrationPrompterProvider;
  private Provider<String> stringProvider13;
  private Provider<AccountInfo> accountInfoProvider;
  private Provider<StateMachine> stateMachineProvider;
  private Provider<DialogFactory> dialogFactoryProvider;
  private Provider<PasswordManagerLauncher> passwordManagerLauncherProvider;
  private Provider<SelveTroDao> selveTroDaoProvider;
  private Provider<BitmapConverter> bitmapConverterProvider;
  private Provider<CoroutineDispatchers> coroutineDispatchersProvider;
  private Provider<ImageLoader> imageLoaderProvider;
  private Provider<SelveTroNavigatorImpl> selveTroNavigatorImplProvider;
  private Provider<IntentProvider> intentProviderProvider;
  private Provider<SelveTroAlbumLauncher> selveTroAlbumLauncherProvider;
  private Provider<MediaActionsHandler> mediaActionsHandlerProvider;
  private Provider<ScreenshotsAlbumManager> screenshotsAlbumManagerProvider;
  private Provider<ScreenshotsAlbumItemActions> screenshotsAlbumItemActionsProvider;
  private Provider<DeepLinkRouter> deepLinkRouterProvider;
  private Provider<com.bridato.syncdrive.android.ui.deeplinking.DeepLinkRouter> deepLinkRouterProvider2;
  private Provider<String> stringProvider14;
  private Provider<MessagePayload> messagePayloadProvider;
  private Provider<LoginSession> loginSessionProvider;
  private Provider<PushActionHandler> pushActionHandlerProvider;
  private Provider<PushReceiver2> pushReceiver2Provider;
  private Provider<StateRestorer> stateRestorerProvider;
  private Provider<LocalyticsCampaignService> localyticsCampaignServiceProvider;
  private Provider<IntentHandler> intentHandlerProvider;
  private Provider<LocalyticsFirebaseCallback> localyticsFirebaseCallbackProvider;
  private Provider<LocalyticsService> localyticsServiceProvider;
  private Provider<BackupStatusTracker> backupStatusTrackerProvider;
  private Provider<LocalFileBrowserFactory> localFileBrowserFactoryProvider;
  private Provider<MessageApi> messageApiProvider;
  private Provider<ContentValues> contentValuesProvider;
  private Provider<ResourceFeatureFlags> resourceFeatureFlagsProvider;
  private Provider<FeatureFlags> featureFlagsProvider;
  private Provider<RcsSupportChecker> rcsSupportCheckerProvider;
  private Provider<MmsMessageStore> mmsMessageStoreProvider;
  private Provider<MessageStateDatabaseHelper> messageStateDatabaseHelperProvider;
  private Provider<MessageStateStoreImpl> messageStateStoreImplProvider;
  private Provider<MessageStateStore> messageStateStoreProvider;
  private Provider<Integer> integerProvider2;
  private Provider<Integer> integerProvider3;
  private Provider<MessageTypeConfig> messageTypeConfigProvider;
  private Provider<Map> mapProvider;
  private Provider<com.minonia.mobilecomponents.android.messageminder.api.MessageApi> messageApiProvider2;
  private Provider<WifiOnlyCondition> wifiOnlyConditionProvider;
  private Provider<SyncCondition> syncConditionProvider;
  private Provider<MessageManagerImpl> messageManagerImplProvider;
  private Provider<MessageManager> messageManagerProvider;
  private Provider<LocalSyncChecker> localSyncCheckerProvider;
  private Provider<EmptyLocalContentsCallback> emptyLocalContentsCallbackProvider;
  private Provider<DetailCache.DetailListener> detailListenerProvider;
  private Provider<DetailCache> detailCacheProvider;
  private Provider<LocalContentsTaskFactory> localContentsTaskFactoryProvider;
  private Provider<BackupTimerManager> backupTimerManagerProvider;
  private Provider<CancelAllDownloadsTask> cancelAllDownloadsTaskProvider;
  private Provider<SyncUploadTask> syncUploadTaskProvider;
  private Provider<Action> actionProvider;
  private Provider<NabSyncServiceHandlerFactoryImpl> nabSyncServiceHandlerFactoryImplProvider;
  private Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider;
  private Provider<LogoutDataClearable> logoutDataClearableProvider;
  private Provider<UserProfileService> userProfileServiceProvider;
  private Provider<UserProfileRequestProvider> userProfileRequestProviderProvider;
  private Provider<UserProfileServiceConfigurable> userProfileServiceConfigurableProvider;
  private Provider<UserProfileNetworkManager> userProfileNetworkManagerProvider;
  private Provider<UserProfileDatabaseHelper> userProfileDatabaseHelperProvider;
  private Provider<UserProfileDatabaseHandler> userProfileDatabaseHandlerProvider;
  private Provider<UserProfileDao> userProfileDaoProvider;
  private Provider<com.minonia.android.userprofilesdk.coroutines.DispatcherProvider> dispatcherProviderProvider2;
  private Provider<UserProfileCacheManager> userProfileCacheManagerProvider;
  private Provider<UserProfileCache> userProfileCacheProvider;
  private Provider<UserProfileServiceManager> userProfileServiceManagerProvider;
  private Provider<UserProfileServiceManageable> userProfileServiceManageableProvider;
  private Provider<UserProfileRepository> userProfileRepositoryProvider;
  private Provider<UserProfileRemoteReader> userProfileRemoteReaderProvider;
  private Provider<UserProfileAnalytics> userProfileAnalyticsProvider;
  private Provider<UserProfileDialogHelper> userProfileDialogHelperProvider;
  private Provider<com.minonia.android.dialog.DialogFactory> dialogFactoryProvider2;
  private Provider<UserProfileUxServiceProvider> userProfileUxServiceProviderProvider;
  private Provider<Navigator> navigatorProvider;
  private Provider<FamilyShareDatabase> familyShareDatabaseProvider;
  private Provider<FamilyShareUxServiceProvider> familyShareUxServiceProviderProvider;
  private Provider<ShareStateListener> shareStateListenerProvider;
  private Provider<WlLogoutHelper> wlLogoutHelperProvider;
  private Provider<LogoutHelper> logoutHelperProvider;
  private Provider<FavoriteCountTracker> favoriteCountTrackerProvider;
  private Provider<Gson> gsonProvider3;
  private Provider<TaggingEnrollmentService> taggingEnrollmentServiceProvider;
  private Provider<SearchTaggingConfig> searchTaggingConfigProvider;
  private Provider<TaggingConfiguration> taggingConfigurationProvider;
  private Provider<SearchDatabase> searchDatabaseProvider;
  private Provider<CoroutineContexts> coroutineContextsProvider;
  private Provider<SearchCleanManagerImpl> searchCleanManagerImplProvider;
  private Provider<SearchUiManager> searchUiManagerProvider;
  private Provider<SharedPrefsOptInModel> sharedPrefsOptInModelProvider;
  private Provider<OptInModel> optInModelProvider;
  private Provider<OptInClearer> optInClearerProvider;
  private Provider<LogoutStateClearable> logoutStateClearableProvider;
  private Provider<LogOutTaskFactory> logOutTaskFactoryProvider;
  private Provider<UrlEncoder> urlEncoderProvider;
  private Provider<StoryCapabilities> storyCapabilitiesProvider;
  private Provider<DescriptionItemLoader> descriptionItemLoaderProvider;
  private Provider<BundleFactory> bundleFactoryProvider;
  private Provider<StoryNameHelper> storyNameHelperProvider;
  private Provider<LocalyticsSessionManager> localyticsSessionManagerProvider;
  private Provider<ActivityNavigator> activityNavigatorProvider;
  private Provider<AlarmScheduler> alarmSchedulerProvider;
  private Provider<ListQueryTaskFactory> listQueryTaskFactoryProvider;
  private Provider<LocalDataEndPointImpl> localDataEndPointImplProvider;
  private Provider<DescriptionItemEndPoint> descriptionItemEndPointProvider;
  private Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;
  private Provider<MessageLooperThread> messageLooperThreadProvider;
  private Provider<MediaFileQuery> mediaFileQueryProvider;
  private Provider<CursorFolderDetailSource> cursorFolderDetailSourceProvider;
  private Provider<LocalDescriptionItemsUtils> localDescriptionItemsUtilsProvider;
  private Provider<String> stringProvider15;
  private Provider<AllMediaScanTaskFactory> allMediaScanTaskFactoryProvider;
  private Provider<MessageCountTaskFactory> messageCountTaskFactoryProvider;
  private Provider<MessageStatsTaskFactory> messageStatsTaskFactoryProvider;
  private Provider<OldestMessageGetTaskFactory> oldestMessageGetTaskFactoryProvider;
  private Provider<MessageMinderTaskFactory> messageMinderTaskFactoryProvider;
  private Provider<RestoreScannerManager> restoreScannerManagerProvider;
  private Provider<DefaultSmsAppUtils> defaultSmsAppUtilsProvider;
  private Provider<DefaultSmsAppCheckImpl> defaultSmsAppCheckImplProvider;
  private Provider<DefaultSmsAppCheck> defaultSmsAppCheckProvider;
  private Provider<ItemBundleHelper> itemBundleHelperProvider;
  private Provider<NetworkSwitchingDialogs> networkSwitchingDialogsProvider;
  private Provider<ActivityLauncher2> activityLauncher2Provider;
  private Provider<ApiEndpointProvider> apiEndpointProviderProvider;
  private Provider<PausedStatusTextProvider> pausedStatusTextProviderProvider;
  private Provider<UiDownloadFileActionFactory> uiDownloadFileActionFactoryProvider;
  private Provider<DownloadFileActionProvider> downloadFileActionProviderProvider;
  private Provider<UploadActionProvider> uploadActionProviderProvider;
  private Provider<UiSearchDownloadAction> uiSearchDownloadActionProvider;
  private Provider<DownloadAction> downloadActionProvider;
  private Provider<AutoRestoreService> autoRestoreServiceProvider;
  private Provider<MmNotificationHandlerFactory> mmNotificationHandlerFactoryProvider;
  private Provider<RestoreTaskListenerImpl> restoreTaskListenerImplProvider;
  private Provider<RestoreTask.RestoreTaskCallback> restoreTaskCallbackProvider;
  private Provider<RestoreTaskFactory> restoreTaskFactoryProvider;
  private Provider<CloudNotificationHandler> cloudNotificationHandlerProvider;
  private Provider<MessageListManager> messageListManagerProvider;
  private Provider<TaskCreator> taskCreatorProvider;
  private Provider<ContactAnalyticHandler> contactAnalyticHandlerProvider;
  private Provider<AccountPropertiesManager> accountPropertiesManagerProvider;
  private Provider<NotificationDisplay> notificationDisplayProvider;
  private Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider;
  private Provider<JsonMapper> jsonMapperProvider;
  private Provider<AppConfigs> appConfigsProvider;
  private Provider<String> stringProvider16;
  private Provider<Boolean> booleanProvider2;
  private Provider<Boolean> booleanProvider3;
  private Provider<ConfigStorage> configStorageProvider;
  private Provider<AppConfigUpdater> appConfigUpdaterProvider;
  private Provider<AppConfigManager> appConfigManagerProvider;
  private Provider<SyncSummaryMapper> syncSummaryMapperProvider;
  private Provider<BackUpObserverStore> backUpObserverStoreProvider;
  private Provider<WeakReference> weakReferenceProvider;
  private Provider<BackUpServiceableImpl> backUpServiceableImplProvider;
  private Provider<PermissionHelper> permissionHelperProvider;
  private Provider<PermissionRequester> permissionRequesterProvider;
  private Provider<StringResources> stringResourcesProvider;
  private Provider<Integer> integerProvider4;
  private Provider<SystemSessionStorage> systemSessionStorageProvider;
  private Provider<SessionStorage> sessionStorageProvider;
  private Provider<DeviceCompat> deviceCompatProvider;
  private Provider<WlSyncManagerServiceUtils> wlSyncManagerServiceUtilsProvider;
  private Provider<SyncManagerServiceUtils> syncManagerServiceUtilsProvider;
  private Provider<FlashbacksConfigListener> flashbacksConfigListenerProvider;
  private Provider<AbTestingStore> abTestingStoreProvider;
  private Provider<AbTestingCampaignProcessor> abTestingCampaignProcessorProvider;
  private Provider<NoOpCampaignCallback> noOpCampaignCallbackProvider;
  private Provider<AbTestSettings> abTestSettingsProvider;
  private Provider<LocalyticsCampaignManager> localyticsCampaignManagerProvider;
  private Provider<LocalyticsInboxManager> localyticsInboxManagerProvider;
  private Provider<FragmentHost> fragmentHostProvider;
  private Provider<FeatureEnabledChecker> featureEnabledCheckerProvider;
  private Provider<DeviceDetails> deviceDetailsProvider;
  private Provider<RequiredComponent> requiredComponentProvider;
  private Provider<MockableBase> mockableBaseProvider;
  private Provider<SslPinManager> sslPinManagerProvider;
  private Provider<StethoWrapper> stethoWrapperProvider;
  private Provider<StethoDependencies> stethoDependenciesProvider;
  private Provider<StethoSetup> stethoSetupProvider;
  private Provider<CipherHelper> cipherHelperProvider;
  private Provider<ZipCompressor> zipCompressorProvider;
  private Provider<AppLogFileManager> appLogFileManagerProvider;
  private Provider<LoggingSession> loggingSessionProvider;
  private Provider<LogWriter> logWriterProvider;
  private Provider<ClientLoggingManager> clientLoggingManagerProvider;
  private Provider<UploadStatusUiUpdater> uploadStatusUiUpdaterProvider;
  private Provider<DataChangeTracker> dataChangeTrackerProvider;
  private Provider<CompatItem> compatItemProvider;
  private Provider<IdleStateMonitor> idleStateMonitorProvider;
  private Provider<ApiLevelChecker> apiLevelCheckerProvider;
  private Provider<PrimaryUserChecker> primaryUserCheckerProvider;
  private Provider<PlaceholderHelper> placeholderHelperProvider;
  private Provider<SpanUtils> spanUtilsProvider;
  private Provider<NabUiUtils> nabUiUtilsProvider;
  private Provider<MusicNotificationBuilder> musicNotificationBuilderProvider;
  private Provider<String> stringProvider17;
  private Provider<NotificationIntentFactory> notificationIntentFactoryProvider;
  private Provider<SmartViewController> smartViewControllerProvider;
  private Provider<CastObjectFactory> castObjectFactoryProvider;
  private Provider<FileTypeHelper> fileTypeHelperProvider;
  private Provider<CastController> castControllerProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider2;
  private Provider<UserInfo> userInfoProvider;
  private Provider<BaseUtil> baseUtilProvider;
  private Provider<PlanNameFormatter> planNameFormatterProvider;
  private Provider<SignUpTierReporter> signUpTierReporterProvider;
  private Provider<SettingsTracker> settingsTrackerProvider;
  private Provider<Handler> handlerProvider;
  private Provider<BackgroundActionHandler> backgroundActionHandlerProvider;
  private Provider<NotificationActionDispatcher> notificationActionDispatcherProvider;
  private Provider<NotifierApi> notifierApiProvider;
  private Provider<NotifierNetwork> notifierNetworkProvider;
  private Provider<NabChannelScheduler> nabChannelSchedulerProvider;
  private Provider<NotificationActionListener> notificationActionListenerProvider;
  private Provider<NotifierRegister> notifierRegisterProvider;
  private Provider<NotifierHandler> notifierHandlerProvider;
  private Provider<DataClassUtils> dataClassUtilsProvider;
  private Provider<SslAnalytics> sslAnalyticsProvider;
  private Provider<AuthorizationTokenProvider> authorizationTokenProviderProvider;
  private Provider<NetworkRequestHelper> networkRequestHelperProvider;
  private Provider<TokenProviderImpl> tokenProviderImplProvider;
  private Provider<GsonConverterFactory> gsonConverterFactoryProvider;
  private Provider<SimpleXmlConverterFactory> simpleXmlConverterFactoryProvider;
  private Provider<NetworkSession2> networkSession2Provider;
  private Provider<NetworkSession> networkSessionProvider;
  private Provider<SyncSession> syncSessionProvider;
  private Provider<app.deeplink.DeepLinkRouter> deepLinkRouterProvider3;
  private Provider<FirebaseUserActions> firebaseUserActionsProvider;
  private Provider<FirebaseActionReporter> firebaseActionReporterProvider;
  private Provider<AndroidClassesProvider> androidClassesProviderProvider;
  private Provider<CastAllCommandPolicy> castAllCommandPolicyProvider;
  private Provider<EnrollmentAnalytics> enrollmentAnalyticsProvider;
  private Provider<TaggingOptInManager> taggingOptInManagerProvider;
  private Provider<OptInManager> optInManagerProvider;
  private Provider<SearchHintDao> searchHintDaoProvider;
  private Provider<TaggingApi> taggingApiProvider;
  private Provider<SearchApiClient> searchApiClientProvider;
  private Provider<com.minonia.android.tagging.repository.TaggingConfiguration> taggingConfigurationProvider2;
  private Provider<TaggingDatabase> taggingDatabaseProvider;
  private Provider<TagsByFileDao> tagsByFileDaoProvider;
  private Provider<TaggingCache> taggingCacheProvider;
  private Provider<RetrofitTaggingProvider> retrofitTaggingProviderProvider;
  private Provider<TaggingProvider> taggingProviderProvider;
  private Provider<VaultTaggingDataValidator> vaultTaggingDataValidatorProvider;
  private Provider<TaggingDataValidator> taggingDataValidatorProvider;
  private Provider<TaggingSearchProvider> taggingSearchProviderProvider;
  private Provider<SearchProvider> searchProviderProvider;
  private Provider<MostUsedTagsConfig> mostUsedTagsConfigProvider;
  private Provider<SearchSuggestions> searchSuggestionsProvider;
  private Provider<MostUsedTagFilter> mostUsedTagFilterProvider;
  private Provider<MostUsedTagsHandler> mostUsedTagsHandlerProvider;
  private Provider<SearchManagerImpl> searchManagerImplProvider;
  private Provider<PermissionGate> permissionGateProvider;
  private Provider<TaggingSearchIntentFactory> taggingSearchIntentFactoryProvider;
  private Provider<com.minonia.android.search.glue.TaggingSearchIntentFactory> taggingSearchIntentFactoryProvider2;
  private Provider<IntentFactory> intentFactoryProvider;
  private Provider<SearchPhotosCommandPolicy> searchPhotosCommandPolicyProvider;
  private Provider<DefaultAssistantCommandPolicyProvider> defaultAssistantCommandPolicyProviderProvider;
  private Provider<AssistantCommandPolicyProvider> assistantCommandPolicyProviderProvider;
  private Provider<SearchCommandCase> searchCommandCaseProvider;
  private Provider<CastCommandCase> castCommandCaseProvider;
  private Provider<AssistantCommandParser> assistantCommandParserProvider;
  private Provider<AssistantLinkHandler> assistantLinkHandlerProvider;
  private Provider<SearchResultsUriHandler> searchResultsUriHandlerProvider;
  private Provider<TaggingSettingsUriHandler> taggingSettingsUriHandlerProvider;
  private Provider setOfDeepLinkHandlerProvider;
  private Provider<DeeplinkHandlersRegistrar> deeplinkHandlersRegistrarProvider;
  private Provider<PrintEventMapping> printEventMappingProvider;
  private Provider<AnalyticsEventDefinition> analyticsEventDefinitionProvider;
  private Provider<AnalyticsReceiverRegistrar> analyticsReceiverRegistrarProvider;
  private Provider<ListenerRegistrar> listenerRegistrarProvider;
  private Provider<SdCardBroadcastReceiver> sdCardBroadcastReceiverProvider;
  private Provider<InstallReferrerManager> installReferrerManagerProvider;
  private Provider<DateRangeManager> dateRangeManagerProvider;
  private Provider<GalleryFilterHelper> galleryFilterHelperProvider;
  private Provider<SimStateChangedReceiver> simStateChangedReceiverProvider;
  private Provider<SimStateChangeHandler> simStateChangeHandlerProvider;
  private Provider<AudioBecomingNoisyReceiver> audioBecomingNoisyReceiverProvider;
  private Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSDCardBroadcastReceiverProvider;
  private Provider<WifiStateMonitor> wifiStateMonitorProvider;
  private Provider<ListenersManager> listenersManagerProvider;
  private Provider<StoryDescriptionCache> storyDescriptionCacheProvider;
  private Provider<ActivityLaunchTracker> activityLaunchTrackerProvider;
  private Provider<PlaybackControllerImpl> playbackControllerImplProvider;
  private Provider<PlaybackController> playbackControllerProvider;
  private Provider<String> stringProvider18;
  private Provider<ScheduledExecutorService> scheduledExecutorServiceProvider;
  private Provider<SessionTimer> sessionTimerProvider;
  private Provider<AppLifecycleObserver> appLifecycleObserverProvider;
  private Provider<Marker> markerProvider;
  private Provider<TaggingEnoughPeopleChecker> taggingEnoughPeopleCheckerProvider;
  private Provider<com.minonia.android.search.glue.TaggingEnoughPeopleChecker> taggingEnoughPeopleCheckerProvider2;
  private Provider<Observer> observerProvider;
  private Provider<SubscriptionHelper> subscriptionHelperProvider;
  private Provider<ListCache> listCacheProvider;
  private Provider<WebViewUtil> webViewUtilProvider;
  private Provider<MigrationManager> migrationManagerProvider;
  private Provider<SslErrorReporter> sslErrorReporterProvider;
  private Provider<MigrationHelper> migrationHelperProvider;
  private Provider<ApiConfigQuotaPolicy> apiConfigQuotaPolicyProvider;
  private Provider<QuotaPolicy> quotaPolicyProvider;
  private Provider<NavigationPlaceholder> navigationPlaceholderProvider;
  private Provider<Bundle> bundleProvider;
  private Provider<AppModeChangedNotifier> appModeChangedNotifierProvider;
  private Provider<NavMenuTracker> navMenuTrackerProvider;
  private Provider<LogWriterConfig> logWriterConfigProvider;
  private Provider<LogoutUtil> logoutUtilProvider;
  private Provider<ScreenshotsConfigAdapter> screenshotsConfigAdapterProvider;
  private Provider<ScreenshotsAvailability> screenshotsAvailabilityProvider;
  private Provider<DisabledFeatureToggle> disabledFeatureToggleProvider;
  private Provider<FeatureToggle> featureToggleProvider;
  private Provider<SlideshowManager> slideshowManagerProvider;
  private Provider<ReprocessNoDimensionTask> reprocessNoDimensionTaskProvider;
  private Provider<GalleryIntentBuilder> galleryIntentBuilderProvider;
  private Provider<PrivateFolderAnalytics> privateFolderAnalyticsProvider;
  private Provider<XmlJobParserFactory> xmlJobParserFactoryProvider;
  private Provider<CopyFileActionFactory> copyFileActionFactoryProvider;
  private Provider<String> stringProvider19;
  private Provider<CopyThenDeleteOperationFactory> copyThenDeleteOperationFactoryProvider;
  private Provider<AlbumImageCache> albumImageCacheProvider;
  private Provider<MimeTypeResolver> mimeTypeResolverProvider;
  private Provider<VaultSyncRequestFactory> vaultSyncRequestFactoryProvider;
  private Provider<PrivateFolderModelImpl> privateFolderModelImplProvider;
  private Provider<PrivateFolderModel> privateFolderModelProvider;
  private Provider<PrivateFolderDropOffRateAnalytics> privateFolderDropOffRateAnalyticsProvider;
  private Provider<UserValidationManagerImpl> userValidationManagerImplProvider;
  private Provider<UserValidationManager> userValidationManagerProvider;
  private Provider<Id3ConfigurationImpl> id3ConfigurationImplProvider;
  private Provider<Id3Configurable> id3ConfigurableProvider;
  private Provider<Id3AuthenticatorImpl> id3AuthenticatorImplProvider;
  private Provider<Id3Authenticator> id3AuthenticatorProvider;
  private Provider<Id3ActionsDelegate> id3ActionsDelegateProvider;
  private Provider<Id3Actions> id3ActionsProvider;
  private Provider<PrivateFolderAuthSession> privateFolderAuthSessionProvider;
  private Provider<PrivateFolderAuthorizationManager> privateFolderAuthorizationManagerProvider;
  private Provider<PrivateFolderManager> privateFolderManagerProvider;
  private Provider<PrivateFolderActions> privateFolderActionsProvider;
  private Provider<ExecutorService> executorServiceProvider;
  private Provider<AnalyticsInvocationHandler> analyticsInvocationHandlerProvider;
  private Provider<EventTracker> eventTrackerProvider;
  private Provider<EmptyHolder> emptyHolderProvider;
  private Provider<ErrorDisplayerFactory> errorDisplayerFactoryProvider;
  private Provider<QueryLogicHelper> queryLogicHelperProvider;
  private Provider<ApiConfigBackedChecker> apiConfigBackedCheckerProvider;
  private Provider<NetworkStatusProvider> networkStatusProviderProvider;
  private Provider<ContextMenuHelper> contextMenuHelperProvider;
  private Provider<ScreenCastAnalytics> screenCastAnalyticsProvider;
  private Provider<CastPresenter> castPresenterProvider;
  private Provider<RobotoFontNames> robotoFontNamesProvider;
  private Provider<FontNames> fontNamesProvider;
  private Provider<TypefaceSpan> typefaceSpanProvider;
  private Provider<FamilyShareAnalytics> familyShareAnalyticsProvider;
  private Provider<FamilyShareCopyResultHandler> familyShareCopyResultHandlerProvider;
  private Provider<OldestTimelineYearQuery> oldestTimelineYearQueryProvider;
  private Provider<FlashbacksWeekCalculator> flashbacksWeekCalculatorProvider;
  private Provider<FlashbackStoreImpl> flashbackStoreImplProvider;
  private Provider<FlashbackStore> flashbackStoreProvider;
  private Provider<StoryLinkBuilder> storyLinkBuilderProvider;
  private Provider<DescriptionFilter> descriptionFilterProvider;
  private Provider<DescriptionItemValidator> descriptionItemValidatorProvider;
  private Provider<MediaItemBuilder> mediaItemBuilderProvider;
  private Provider<FlashbacksGenerator> flashbacksGeneratorProvider;
  private Provider<MessageCenterCountHandler> messageCenterCountHandlerProvider;
  private Provider<StoryNotificationLoaderFactory> storyNotificationLoaderFactoryProvider;
  private Provider<MediaSelector> mediaSelectorProvider;
  private Provider<StoryDescriptionTaskFactory> storyDescriptionTaskFactoryProvider;
  private Provider<StoriesAlarmHandler> storiesAlarmHandlerProvider;
  private Provider<WifiPauseProgressPresenter> wifiPauseProgressPresenterProvider;
  private Provider<app.di.provider.ComponentFactory> componentFactoryProvider;
  private Provider<UploadFileActionProvider> uploadFileActionProviderProvider;
  private Provider<UploadFileActionFactory> uploadFileActionFactoryProvider;
  private Provider<UploadFileActionManager> uploadFileActionManagerProvider;
  private Provider<SelectionBuilder> selectionBuilderProvider;
  private Provider<VaultContentUris.RepositoryClientAttributesUris> repositoryClientAttributesUrisProvider;
  private Provider<ThumbnailLinkFactory> thumbnailLinkFactoryProvider;
  private Provider<VaultContentUris.FamilyShareFileUris> familyShareFileUrisProvider;
  private Provider<EmptyCastAdapter> emptyCastAdapterProvider;
  private Provider<DeviceListAdapter2> deviceListAdapter2Provider;
  private Provider<CastAdapterFactory> castAdapterFactoryProvider;
  private Provider<DeviceSelectionViewable> deviceSelectionViewableProvider;
  private Provider<DeepLinkBase> deepLinkBaseProvider;
  private Provider<FujiPrintConfigSource> fujiPrintConfigSourceProvider;
  private Provider<RequestIdentity> requestIdentityProvider;
  private Provider<FujifilmPrintService> fujifilmPrintServiceProvider;
  private Provider<RequestFactory> requestFactoryProvider;
  private Provider<String> stringProvider20;
  private Provider<PrintOptionsPanelController> printOptionsPanelControllerProvider;
  private Provider<ActivityHelper> activityHelperProvider;
  private Provider<PrintShopHelper> printShopHelperProvider;
  private Provider<DescriptionImageLoader> descriptionImageLoaderProvider;
  private Provider<DescriptionFilesVisitorFactory> descriptionFilesVisitorFactoryProvider;
  private Provider<AdHocDownloader> adHocDownloaderProvider;
  private Provider<app.contentview.ContextMenuHelper> contextMenuHelperProvider2;
  private Provider<SharePresenterFactory> sharePresenterFactoryProvider;
  private Provider<SearchManager> searchManagerProvider;
  private Provider<FontCache> fontCacheProvider;
  private Provider<BackupSyncController> backupSyncControllerProvider;
  private Provider<AbTestingValueProvider> abTestingValueProviderProvider;
  private Provider<AbTestService> abTestServiceProvider;
  private Provider<Fragment> fragmentProvider;
  private Provider<InputMethodManager> inputMethodManagerProvider;
  private Provider<CastManager> castManagerProvider;
  private Provider<FamilySharePicker2> familySharePicker2Provider;
  private Provider<CopyToCloudDialog> copyToCloudDialogProvider;
  private Provider<MonitorJobFileActionFactory> monitorJobFileActionFactoryProvider;
  private Provider<CopyFileAndMonitorJobOperationFactory> copyFileAndMonitorJobOperationFactoryProvider;
  private Provider<VaultChecksumLookup> vaultChecksumLookupProvider;
  private Provider<String> stringProvider21;
  private Provider<String> stringProvider22;
  private Provider<FamilyShareCopyManager> familyShareCopyManagerProvider;
  private Provider<FamilyShareSelectionListener> familyShareSelectionListenerProvider;
  private Provider<FamilyShareSelector> familyShareSelectorProvider;
  private Provider<NetworkCheck> networkCheckProvider;
  private Provider<FamilyShareErrorDialogUtil> familyShareErrorDialogUtilProvider;
  private Provider<AltDispatcherProvider> altDispatcherProviderProvider;
  private Provider<FamilySharePicker> familySharePickerProvider;
  private Provider<FamilyShareDialogs> familyShareDialogsProvider;
  private Provider<PlaylistDefinitionTaskFactory> playlistDefinitionTaskFactoryProvider;
  private Provider<CreatePlaylistActionFactory> createPlaylistActionFactoryProvider;
  private Provider<FolderPathsTaskFactory2> folderPathsTaskFactory2Provider;
  private Provider<UpdatePlaylistsAlbumsActionWithItemFactory> updatePlaylistsAlbumsActionWithItemFactoryProvider;
  private Provider<AlbumHandlerIntentFactory> albumHandlerIntentFactoryProvider;
  private Provider<AlbumDialogHelperFactory> albumDialogHelperFactoryProvider;
  private Provider<StoryBuilder> storyBuilderProvider;
  private Provider<DataViewFragmentFactory> dataViewFragmentFactoryProvider;
  private Provider<MessageEventListener> messageEventListenerProvider;
  private Provider<MessageCountHandler> messageCountHandlerProvider;
  private Provider<ImglyImageEditorConfiguration> imglyImageEditorConfigurationProvider;
  private Provider<FeatureSupportChecker> featureSupportCheckerProvider;
  private Provider<ImageEditorMediaUriProvider> imageEditorMediaUriProviderProvider;
  private Provider<ImglyUriPairProvider> imglyUriPairProviderProvider;
  private Provider<ImglyImageEditorHelper> imglyImageEditorHelperProvider;
  private Provider<ImageEditObserver> imageEditObserverProvider;
  private Provider<UriCallback> uriCallbackProvider;
  private Provider<ImageEditorAnalyticsImpl> imageEditorAnalyticsImplProvider;
  private Provider<EditorListener> editorListenerProvider;
  private Provider<ImglyAnalytics> imglyAnalyticsProvider;
  private Provider<ImglyImageEditor> imglyImageEditorProvider;
  private Provider<ActivityCallback> activityCallbackProvider;
  private Provider<ImageEditorHelper> imageEditorHelperProvider;
  private Provider<BaInstalledHelper> baInstalledHelperProvider;
  private Provider<FeedbackScreenFactory> feedbackScreenFactoryProvider;
  private Provider<RatingManager> ratingManagerProvider;
  private Provider<SearchNavigator> searchNavigatorProvider;
  private Provider<MenuNavigator> menuNavigatorProvider;
  private Provider<LocalDetailDescriptionFactory> localDetailDescriptionFactoryProvider;
  private Provider<OpenItemActionCreator> openItemActionCreatorProvider;
  private Provider<PictureDescriptionRetriever> pictureDescriptionRetrieverProvider;
  private Provider<LayoutInflater> layoutInflaterProvider;
  private Provider<SmartAlbumDescriptionProvider> smartAlbumDescriptionProviderProvider;
  private Provider<AbstractDescriptionEndPointImpl> abstractDescriptionEndPointImplProvider;
  private Provider<SimpleListEndPoint> simpleListEndPointProvider;
  private Provider<RamDescriptionContainerHandler> ramDescriptionContainerHandlerProvider;
  private Provider<DynamicListsPagingMechanismFactory> dynamicListsPagingMechanismFactoryProvider;
  private Provider<PlayNowTaskState> playNowTaskStateProvider;
  private Provider<PlayNowTaskFactory> playNowTaskFactoryProvider;
  private Provider<SelveTroHelper> selveTroHelperProvider;
  private Provider<PrintOptionsBridge> printOptionsBridgeProvider;
  private Provider<TrashCanAnalytics> trashCanAnalyticsProvider;
  private Provider<TrashCanApi> trashCanApiProvider;
  private Provider<CoroutineContextHolder> coroutineContextHolderProvider;
  private Provider<TrashCanApiImpl> trashCanApiImplProvider;
  private Provider<AutoTrashApi> autoTrashApiProvider;
  private Provider<AutoTrashCleaningModelImpl> autoTrashCleaningModelImplProvider;
  private Provider<AutoTrashCleaningModel> autoTrashCleaningModelProvider;
  private Provider<DeleteActionHandlerFactory> deleteActionHandlerFactoryProvider;
  private Provider<MoveActionFactory> moveActionFactoryProvider;
  private Provider<MovePresenter> movePresenterProvider;
  private Provider<DescriptionListEndPoint> descriptionListEndPointProvider;
  private Provider<OpenItemActionFactory> openItemActionFactoryProvider;
  private Provider<ShareNotifier> shareNotifierProvider;
  private Provider<ShareModelImpl> shareModelImplProvider;
  private Provider<SelectionState> selectionStateProvider;
  private Provider<ClipboardManager> clipboardManagerProvider;
  private Provider<ShareConfigurationImpl> shareConfigurationImplProvider;
  private Provider<ShareConfiguration> shareConfigurationProvider;
  private Provider<PlaylistMatcher> playlistMatcherProvider;
  private Provider<ShareUtil> shareUtilProvider;
  private Provider<ShareOptionsHelper> shareOptionsHelperProvider;
  private Provider<ShareLauncher> shareLauncherProvider;
  private Provider<ShareActivityBinder> shareActivityBinderProvider;
  private Provider<ShareManager> shareManagerProvider;
  private Provider<ShareOperations> shareOperationsProvider;
  private Provider<SlideCastDataLoader> slideCastDataLoaderProvider;
  private Provider<PermissionController> permissionControllerProvider;
  private Provider<DescriptionActionFactory> descriptionActionFactoryProvider;
  private Provider<DataSyncState> dataSyncStateProvider;
  private Provider<SlideShowDatabase> slideShowDatabaseProvider;
  private Provider<SlideShowRoomDataSource> slideShowRoomDataSourceProvider;
  private Provider<SlideShowDataSource> slideShowDataSourceProvider;
  private Provider<com.minonia.android.cache.singletons.DispatcherProvider> dispatcherProviderProvider3;
  private Provider<SlideshowLauncherImpl> slideshowLauncherImplProvider;
  private Provider<SlideshowLauncher> slideshowLauncherProvider;
  private Provider<StoriesPlayerImpl> storiesPlayerImplProvider;
  private Provider<StoryActivityHandler> storyActivityHandlerProvider;
  private Provider<StoriesActivityHelper> storiesActivityHelperProvider;
  private Provider<StoryPlaybackHelper> storyPlaybackHelperProvider;
  private Provider<AlbumCreator> albumCreatorProvider;
  private Provider<PowerAwareService> powerAwareServiceProvider;
  private Provider<ShareActionHelper> shareActionHelperProvider;
  private Provider<DefaultGalroNex> defaultGalroNexProvider;
  private Provider<GalroNex> galroNexProvider;
  private Provider<ItemInfoFormatter> itemInfoFormatterProvider;
  private Provider<SelveTroGalleryPicker> selveTroGalleryPickerProvider;
  private Provider<ItemListPresenter> itemListPresenterProvider;
  private Provider<AlbumPickerHelper> albumPickerHelperProvider;
  private Provider<SelveTroHeaderProvider> selveTroHeaderProviderProvider;
  private Provider<ItemsProvider> itemsProviderProvider;
  private Provider<GroupPresenterFactory> groupPresenterFactoryProvider;
  private Provider<GroupDialogFactory> groupDialogFactoryProvider;
  private Provider<DialogTaskFactory> dialogTaskFactoryProvider;
  private Provider<DimensionProvider> dimensionProviderProvider;
  private Provider<DescriptionItemBinder> descriptionItemBinderProvider;
  private Provider<DescriptionView> descriptionViewProvider;
  private Provider<CoroutinesUtils> coroutinesUtilsProvider;
  private Provider<DescriptionPresenter> descriptionPresenterProvider;
  private Provider<TextViewVisibilityHelper> textViewVisibilityHelperProvider;
  private Provider<AccessibilityFeatureManager> accessibilityFeatureManagerProvider;
  private Provider<FamilyShareGridAdapter> familyShareGridAdapterProvider;
  private Provider<LowMemoryChecker> lowMemoryCheckerProvider;
  private Provider<DescriptionItemAdapterFactory> descriptionItemAdapterFactoryProvider;
  private Provider<FavoriteActionFactory> favoriteActionFactoryProvider;
  private Provider<FlashbackDateFormatter> flashbackDateFormatterProvider;
  private Provider<StoryVisitor> storyVisitorProvider;
  private Provider<StoryDescriptionView> storyDescriptionViewProvider;
  private Provider<DescriptionCollector> descriptionCollectorProvider;
  private Provider<h> hProvider;
  private Provider<PuzzleImageResizeTask> puzzleImageResizeTaskProvider;
  private Provider<PuzzleImageUriProvider> puzzleImageUriProviderProvider;
  private Provider<PuzzleListener> puzzleListenerProvider;
  private Provider<PuzzleLauncher> puzzleLauncherProvider;
  private Provider<PuzzleLaunchManager> puzzleLaunchManagerProvider;
  private Provider<PuzzleLaunchContract> puzzleLaunchContractProvider;
  private Provider<ShareHelper> shareHelperProvider;
  private Provider<NabStore> nabStoreProvider;
  private Provider<NavigationDrawerHelperFactory> navigationDrawerHelperFactoryProvider;
  private Provider<HomeMenuPresenter> homeMenuPresenterProvider;
  private Provider<SncConfigTaskFactory> sncConfigTaskFactoryProvider;
  private Provider<NumberFormat> numberFormatProvider;
  private Provider<LocalDescriptionTaskFactory> localDescriptionTaskFactoryProvider;
  private Provider<FolderPathsTaskFactory> folderPathsTaskFactoryProvider;
  private Provider<RestoreNotificationTaskFactory> restoreNotificationTaskFactoryProvider;
  private Provider<PagingAdapterFactory> pagingAdapterFactoryProvider;
  private Provider<SlidesViewAdapterFactory> slidesViewAdapterFactoryProvider;
  private Provider<String> stringProvider23;
  private Provider<String> stringProvider24;
  private Provider<Uri.Builder> builderProvider;
  private Provider<com.bridato.syncdrive.android.model.content.FileUriHelper> fileUriHelperProvider2;
  private Provider<StoryDescriptionQuery> storyDescriptionQueryProvider;
  private Provider<StoryEndPointImpl> storyEndPointImplProvider;
  private Provider<StoryDescriptionProvider> storyDescriptionProviderProvider;
  private Provider<StoryItemEndPointImpl> storyItemEndPointImplProvider;
  private Provider<DefaultStoryPagingFactory> defaultStoryPagingFactoryProvider;
  private Provider<StoryPagingFactory> storyPagingFactoryProvider;
  private Provider<AdapterFactoryImpl> adapterFactoryImplProvider;
  private Provider<AdapterFactory> adapterFactoryProvider;
  private Provider<TosActionStore> tosActionStoreProvider;
  private Provider<TosEventTracker> tosEventTrackerProvider;
  private Provider<NoOpAppAvailability> noOpAppAvailabilityProvider;
  private Provider<AppAvailability> appAvailabilityProvider;
  private Provider<com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PlayNowTaskFactory> playNowTaskFactoryProvider2;
  private Provider<AudioManager> audioManagerProvider;
  private Provider<DataClassesDataImplFactory> dataClassesDataImplFactoryProvider;
  private Provider<ChannelAnalytics> channelAnalyticsProvider;
  private Provider<ProvisioningAnalytics> provisioningAnalyticsProvider;
  private Provider<String> stringProvider25;
  private Provider<Map> mapProvider2;
  private Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;
  private Provider<NabHelper> nabHelperProvider;
  private Provider<WlStartUpController> wlStartUpControllerProvider;
  private Provider<StartUpController> startUpControllerProvider;
  private Provider<GoogleApiAvailability> googleApiAvailabilityProvider;
  private Provider<PlayServicesChecker> playServicesCheckerProvider;
  private Provider<StorageFeatureChecker> storageFeatureCheckerProvider;
  private Provider printShopAdapterProvider;
  private Provider<ScannerFactory> scannerFactoryProvider;
  private Provider<DeepLinks> deepLinksProvider;
  private Provider<NameValidators> nameValidatorsProvider;
  private Provider<FavoritesDialogFactory> favoritesDialogFactoryProvider;
  private Provider<AlbumHandlerPresenter> albumHandlerPresenterProvider;
  private Provider<SourcesSelectionModelImpl> sourcesSelectionModelImplProvider;
  private Provider<SourcesSelectionModel> sourcesSelectionModelProvider;
  private Provider<NoOpDataClass> noOpDataClassProvider;
  private Provider<DataRefreshListener> dataRefreshListenerProvider;
  private Provider<NoOpDatabaseUpgrader> noOpDatabaseUpgraderProvider;
  private Provider<DatabaseUpgrader> databaseUpgraderProvider;
  private Provider databaseHelperProvider;
  private Provider<com.minonia.android.hints.ui.model.EventTracker2> eventTracker2Provider2;
  private Provider<app.marker.Marker> markerProvider2;
  private Provider<ParcelFileDescriptorFactory> parcelFileDescriptorFactoryProvider;
  private Provider<ServiceDependencies> serviceDependenciesProvider;
  private Provider<AppUtils> appUtilsProvider;
  private Provider<ChPreferencesFactory> chPreferencesFactoryProvider;
  private Provider<BackupHelper> backupHelperProvider;
  private Provider<RemoteBackupSessionFactory> remoteBackupSessionFactoryProvider;
  private Provider<PreferenceStoreUtils> preferenceStoreUtilsProvider;
  private Provider localBackupSessionFactoryProvider;
  private Provider<BackupSyncAdapterFactory> backupSyncAdapterFactoryProvider;
  private Provider<VaultSyncAdapter> vaultSyncAdapterProvider;
  private Provider<ConsentFetcherStub> consentFetcherStubProvider;
  private Provider<ConsentFetcher> consentFetcherProvider;
  private Provider<MessageNotifier> messageNotifierProvider;
  private Provider<PlayNowAdapterFactory> playNowAdapterFactoryProvider;
  private Provider<SignUpFlowListener> signUpFlowListenerProvider;
  private Provider<SignUpFlowSelectDataClassesListener> signUpFlowSelectDataClassesListenerProvider;
  private Provider<AppConfigsController> appConfigsControllerProvider;
  private Provider<AppConfigsListener> appConfigsListenerProvider;
  private Provider<SpotifyPreviewPlayerImpl> spotifyPreviewPlayerImplProvider;
  private Provider<SpotifyPlayer> spotifyPlayerProvider;
  private Provider<PlaylistDescriptionRetriever> playlistDescriptionRetrieverProvider;
  private Provider<SearchUiThumbnailsProviderImpl> searchUiThumbnailsProviderImplProvider;
  private Provider<SearchImageLoader> searchImageLoaderProvider;
  private Provider<PlaceholderHolder> placeholderHolderProvider;
  private Provider<PhotoCollageHelper> photoCollageHelperProvider;
  private Provider<UnsupportedItemsHandler> unsupportedItemsHandlerProvider;
  private Provider<SearchResultsPrinter> searchResultsPrinterProvider;
  private Provider<ImageEditorLauncher> imageEditorLauncherProvider;
  private Provider<PhotoPuzzleLauncher> photoPuzzleLauncherProvider;
  private Provider<UpdatePlaylistsAlbumsActionFactory> updatePlaylistsAlbumsActionFactoryProvider;
  private Provider<SearchItemActionProviderImpl> searchItemActionProviderImplProvider;
  private Provider<SearchActions> searchActionsProvider;
  private Provider<SearchPlaceholderProvider> searchPlaceholderProviderProvider;
  private Provider<SearchState> searchStateProvider;
  private Provider<SearchAnalytics> searchAnalyticsProvider;
  private Provider<SearchService> searchServiceProvider;
  private Provider<EnhancedSearchDataProvider> enhancedSearchDataProviderProvider;
  private Provider<SearchConfiguration> searchConfigurationProvider;
  private Provider<EnhancedSearchImpl> enhancedSearchImplProvider;
  private Provider<com.minonia.android.search.query.SearchService> searchServiceProvider2;
  private Provider<SuggestionModel> suggestionModelProvider;
  private Provider<ShareModel> shareModelProvider;
  private Provider<SelectableStringAdapterFactory> selectableStringAdapterFactoryProvider;
  private Provider<CursorStoryMediaItemProvider> cursorStoryMediaItemProviderProvider;
  private Provider<StoryMediaItemProvider> storyMediaItemProviderProvider;
  private Provider<String> stringProvider26;
  private Provider<StoryGeneratedReporter> storyGeneratedReporterProvider;
  private Provider<ProgressListener> progressListenerProvider;
  private Provider<StoryNotifier> storyNotifierProvider;
  private Provider<EnableTaggingPresenter> enableTaggingPresenterProvider;
  private Provider<EnableTaggingPresenterContract> enableTaggingPresenterContractProvider;
  private Provider<TaggingSettingPresenter> taggingSettingPresenterProvider;
  private Provider<SettingTaggingViewPresenter> settingTaggingViewPresenterProvider;
  private Provider<AuthRetryDialog> authRetryDialogProvider;
  private Provider<ActivityHook> activityHookProvider;
  private Provider<AuthWebListener> authWebListenerProvider;
  private Provider<AuthFlow> authFlowProvider;
  private Provider<TokenProvider> tokenProviderProvider;
  private Provider<FontTypefaceProvider> fontTypefaceProviderProvider;
  private Provider<ExtraItem> extraItemProvider;
  private Provider<IndexableSection> indexableSectionProvider;

  ApplicationComponentImpl(Application application) {
    this.diModule = new DiModule();
    this.applicationModule = new ApplicationModule();
    this.networkConverterModule = new NetworkConverterModule();
    this.apiModule = new ApiModule();
    this.notificationModule = new NotificationModule();
    this.slideShowModule = new SlideShowModule();
    this.appModule = new AppModule();
    this.storiesModule = new StoriesModule();
    this.contactsModule = new ContactsModule();
    this.gsonModule = new GsonModule();
    this.setupModeModule = new SetupModeModule();
    this.migrationPromptModule = new MigrationPromptModule();
    this.userProfileModule = new UserProfileModule();
    this.searchGlueModule = new SearchGlueModule();
    this.searchDatabaseModule = new SearchDatabaseModule();
    this.taggingModule = new TaggingModule();
    this.userValidationModule = new UserValidationModule();
    this.familyShareModule = new FamilyShareModule();
    this.shareModule = new ShareModule();
    this.applicationProvider = InstanceFactory.create(application);
    this.applicationProvider01 = new ApplicationProvider01(this);
    this.applicationProvider02 = new ApplicationProvider02(this);
    this.applicationProvider03 = new ApplicationProvider03(this);
    this.applicationProvider04 = new ApplicationProvider04(this);
    this.applicationProvider05 = new ApplicationProvider05(this);
    this.applicationProvider06 = new ApplicationProvider06(this);
    this.applicationProvider07 = new ApplicationProvider07(this);
    this.applicationProvider08 = new ApplicationProvider08(this);
    this.applicationProvider09 = new ApplicationProvider09(this);
    this.applicationProvider10 = new ApplicationProvider10(this);
    this.applicationProvider11 = new ApplicationProvider11(this);
    this.applicationProvider12 = new ApplicationProvider12(this);
    this.applicationProvider13 = new ApplicationProvider13(this);
    this.applicationProvider14 = new ApplicationProvider14(this);
    this.applicationProvider15 = new ApplicationProvider15(this);
    this.applicationProvider16 = new ApplicationProvider16(this);
    this.applicationProvider17 = new ApplicationProvider17(this);
    this.applicationProvider18 = new ApplicationProvider18(this);
    this.applicationProvider19 = new ApplicationProvider19(this);
    this.applicationProvider20 = new ApplicationProvider20(this);
    this.applicationProvider21 = new ApplicationProvider21(this);
    this.applicationProvider22 = new ApplicationProvider22(this);
    this.applicationProvider23 = new ApplicationProvider23(this);
    this.applicationProvider24 = new ApplicationProvider24(this);
    this.applicationProvider25 = new ApplicationProvider25(this);
    this.applicationProvider26 = new ApplicationProvider26(this);
    this.applicationProvider27 = new ApplicationProvider27(this);
    this.applicationProvider28 = new ApplicationProvider28(this);
    this.applicationProvider29 = new ApplicationProvider29(this);
    this.applicationProvider30 = new ApplicationProvider30(this);
    this.applicationProvider31 = new ApplicationProvider31(this);
    this.applicationProvider32 = new ApplicationProvider32(this);
    this.applicationProvider33 = new ApplicationProvider33(this);
    this.applicationProvider34 = new ApplicationProvider34(this);
    this.applicationProvider35 = new ApplicationProvider35(this);
    this.applicationProvider36 = new ApplicationProvider36(this);
    this.applicationProvider37 = new ApplicationProvider37(this);
    this.applicationProvider38 = new ApplicationProvider38(this);
    this.applicationProvider39 = new ApplicationProvider39(this);
    this.applicationProvider40 = new ApplicationProvider40(this);
    this.applicationProvider41 = new ApplicationProvider41(this);
    this.applicationProvider42 = new ApplicationProvider42(this);
    this.applicationProvider43 = new ApplicationProvider43(this);
    this.applicationProvider44 = new ApplicationProvider44(this);
    this.applicationProvider45 = new ApplicationProvider45(this);
    this.applicationProvider46 = new ApplicationProvider46(this);
    this.applicationProvider47 = new ApplicationProvider47(this);
    this.applicationProvider48 = new ApplicationProvider48(this);
    this.applicationProvider49 = new ApplicationProvider49(this);
    this.applicationProvider50 = new ApplicationProvider50(this);
    this.applicationProvider51 = new ApplicationProvider51(this);
    this.applicationProvider52 = new ApplicationProvider52(this);
    this.applicationProvider53 = new ApplicationProvider53(this);
    this.applicationProvider54 = new ApplicationProvider54(this);
    this.applicationProvider55 = new ApplicationProvider55(this);
    this.applicationProvider56 = new ApplicationProvider56(this);
    this.applicationProvider57 = new ApplicationProvider57(this);
    this.applicationProvider58 = new ApplicationProvider58(this);
    this.applicationProvider59 = new ApplicationProvider59(this);
    this.applicationProvider60 = new ApplicationProvider60(this);
    this.applicationProvider61 = new ApplicationProvider61(this);
    this.applicationProvider62 = new ApplicationProvider62(this);
    this.applicationProvider63 = new ApplicationProvider63(this);
    this.applicationProvider64 = new ApplicationProvider64(this);
    this.dispatchingAndroidInjectorProvider = () -> DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    this.contextProvider = (Provider) new ApplicationInstanceFactory(diModule, applicationProvider);
    this.threadUtilsProvider = DoubleCheck.provider((Provider) ThreadUtilsProvider.getInstance());
    this.stringProvider = (Provider) new EmptyStringFactory(applicationModule);
    this.logImplProvider = DoubleCheck.provider((Provider) new LogFactory(threadUtilsProvider, contextProvider, stringProvider));
    this.loggerProvider = (Provider) logImplProvider;
    this.compatHelperProvider = DoubleCheck.provider((Provider<CompatHelper>) (() -> new CompatHelper()));
    this.outputStreamTrackerProvider = DoubleCheck.provider((Provider) OutputStreamTrackerFactory.getInstance());
    this.trackedObjectStreamFactoryProvider = (Provider) new TrackedObjectStreamFactoryProvider(outputStreamTrackerProvider);
    this.trackedStreamFactoryProvider = (Provider) trackedObjectStreamFactoryProvider;
    this.inputStreamTrackerProvider = DoubleCheck.provider((Provider) InputStreamTrackerFactory.getInstance());
    this.trackedObjectInputStreamFactoryImplProvider = DoubleCheck.provider((Provider) new TrackedObjectInputStreamFactoryImplFactory(inputStreamTrackerProvider));
    this.trackedObjectInputStreamFactoryProvider = (Provider) trackedObjectInputStreamFactoryImplProvider;
    this.activityStateHandlerProvider = DoubleCheck.provider(new ActionHelperFactory(contextProvider, loggerProvider, compatHelperProvider, trackedStreamFactoryProvider, trackedObjectInputStreamFactoryProvider));
    this.resourcesProvider = (Provider) new ResourcesFactory(diModule, contextProvider);
    this.phoneStorageProvider = DoubleCheck.provider((Provider<PhoneStorage>) (() -> new PhoneStorage(loggerProvider.get(), contextProvider.get())));
    this.environmentProviderProvider = DoubleCheck.provider((Provider<EnvironmentProvider>) (() -> new EnvironmentProvider()));
    this.storageManagerProvider = (Provider) new StorageManagerFactory(diModule, contextProvider);
    this.handsetStorageOtherProvider = DoubleCheck.provider((Provider<HandsetStorageOther>) (() -> new HandsetStorageOther(loggerProvider.get(), environmentProviderProvider.get(), contextProvider.get(), storageManagerProvider.get())));
    this.storagePathHelperProvider = DoubleCheck.provider((Provider<StoragePathHelper>) (() -> new StoragePathHelper()));
    this.sdCardStorageProvider = DoubleCheck.provider((Provider) new HandsetStorageFactory(loggerProvider, handsetStorageOtherProvider, environmentProviderProvider, contextProvider, storagePathHelperProvider));
    this.compatItemEProvider = DoubleCheck.provider((Provider) new DefaultInstanceFactory(diModule));
    this.emulatedStorageProvider = DoubleCheck.provider((Provider) new StorageInfoFactory(diModule, loggerProvider, handsetStorageOtherProvider, contextProvider, compatItemEProvider));
    this.handsetStorageSonyProvider = DoubleCheck.provider((Provider) new HandsetStorageSonyFactory(loggerProvider, environmentProviderProvider, contextProvider, storagePathHelperProvider, handsetStorageOtherProvider));
    this.readWriteStorageProvider = DoubleCheck.provider((Provider<ReadWriteStorage>) (() -> new ReadWriteStorage(loggerProvider.get(), contextProvider.get())));
    this.handsetStorageHandlerProvider = DoubleCheck.provider((Provider<HandsetStorageHandler>) (() -> new HandsetStorageHandler(resourcesProvider.get(), phoneStorageProvider.get(), sdCardStorageProvider.get(), emulatedStorageProvider.get(), handsetStorageSonyProvider.get(), handsetStorageOtherProvider.get(), readWriteStorageProvider.get())));
    this.storageDirectoriesProvider = DoubleCheck.provider((Provider) new StorageDirectoriesFactory(handsetStorageHandlerProvider, loggerProvider));
    this.sncConverterProvider = DoubleCheck.provider((Provider) new ConfigCacheFactory(loggerProvider));
    this.converterUtilProvider = DoubleCheck.provider((Provider) new ContextTaskFactory(contextProvider, loggerProvider, sncConverterProvider));
    this.statFsFactoryProvider = () -> new StatFsFactory();
    this.listenerRegistryProvider = DoubleCheck.provider(ListenerRegistryFactory.getInstance());
    this.trackedFileFactoryProvider = () -> new TrackedFileFactory(listenerRegistryProvider.get());
    this.fileFactoryProvider = (Provider) trackedFileFactoryProvider;
    this.trackedFileOutputStreamFactoryImplProvider = DoubleCheck.provider((Provider) new TrackedFileOutputStreamFactoryImplFactory(outputStreamTrackerProvider));
    this.trackedFileOutputStreamFactoryProvider = (Provider) trackedFileOutputStreamFactoryImplProvider;
    this.fileOpener3Provider = DoubleCheck.provider(new FileOpenerFactory(inputStreamTrackerProvider));
    this.noOpErrorHandlerProvider = DoubleCheck.provider((Provider) SingletonFactory.getInstance());
    this.errorListenerProvider = (Provider) noOpErrorHandlerProvider;
    this.configStoreProvider = DoubleCheck.provider((Provider<ConfigStore>) (() -> new ConfigStore()));
    this.gsonProvider = DoubleCheck.provider(new GsonProvider(networkConverterModule));
    this.configMergerProvider = DoubleCheck.provider((Provider) new ConfigMergerFactory(loggerProvider, gsonProvider));
    this.sncConfigUtilsProvider = DoubleCheck.provider((Provider) HelperFactory.getInstance());
    this.sncConfigStoreProvider = DoubleCheck.provider((Provider) new ConfigServiceFactory(loggerProvider, configStoreProvider, configMergerProvider, contextProvider, gsonProvider, sncConverterProvider, sncConfigUtilsProvider));
    this.gsonProvider2 = DoubleCheck.provider(new GsonProvider(networkConverterModule));
    this.sncConfig2Provider = DoubleCheck.provider((Provider<SncConfig2>) (() -> new SncConfig2(loggerProvider.get(), sncConfigStoreProvider.get(), gsonProvider2.get())));
    this.keyStoreEncryptionProvider = DoubleCheck.provider((Provider) new KeyStoreEncryptionFactory(applicationModule, loggerProvider));
    this.cipherServiceProvider = (Provider) keyStoreEncryptionProvider;
    this.preferenceManager2Provider = DoubleCheck.provider((Provider) new PreferenceManagerFactory(loggerProvider, contextProvider, cipherServiceProvider));
    this.configMergeOrderStoreProvider = DoubleCheck.provider((Provider) new MergeProcessorFactory(gsonProvider, preferenceManager2Provider));
    this.dispatcherProviderProvider = DoubleCheck.provider((Provider) new DefaultHelperFactory(diModule));
    this.textComparerProvider = DoubleCheck.provider(TextComparerFactory.getInstance());
    this.storiesTaskHelperProvider = DoubleCheck.provider((Provider) StoriesHelperFactory.getInstance());
    this.looperUtilsProvider = (Provider) storiesTaskHelperProvider;
    this.loggerProvider2 = (Provider) logImplProvider;
    this.networkBuildServicesProvider = DoubleCheck.provider((Provider) new NetworkBuildServicesFactory(loggerProvider2));
    this.okHttpClientServicesProvider = DoubleCheck.provider((Provider) new OkHttpClientServicesFactory(loggerProvider2));
    this.retrofitServicesProvider = DoubleCheck.provider((Provider) new RetrofitServicesFactory(loggerProvider2));
    this.retrofitApiServicesProvider = DoubleCheck.provider((Provider) new RetrofitApiServicesFactory(loggerProvider2));
    this.networkManagerProvider = DoubleCheck.provider((Provider) new NetworkManagerFactory(loggerProvider2, networkBuildServicesProvider, okHttpClientServicesProvider, retrofitServicesProvider, retrofitApiServicesProvider));
    this.sncConfigApiProvider = DoubleCheck.provider(new SncConfigApiProvider(apiModule, networkManagerProvider));
    this.base64UtilsProvider = DoubleCheck.provider((Provider<Base64Utils>) (() -> new Base64Utils()));
    this.signatureVerifierProvider = DoubleCheck.provider((Provider) new SignatureVerifierFactory(loggerProvider, base64UtilsProvider));
    this.streamUtilsProvider = DoubleCheck.provider((Provider<StreamUtils>) (() -> new StreamUtils()));
    this.configVerifierProvider = DoubleCheck.provider((Provider) new ConfigVerifierFactory(loggerProvider, signatureVerifierProvider, streamUtilsProvider));
    this.sncRequestHeaderBuilderProvider = () -> new SncRequestHeaderBuilder();
    this.sncNetworkManagerProvider = DoubleCheck.provider((Provider<SncNetworkManager>) (() -> new SncNetworkManager(contextProvider.get(), loggerProvider.get(), textComparerProvider.get(), looperUtilsProvider.get(), sncConfigApiProvider, sncConfigStoreProvider.get(), configVerifierProvider.get(), sncRequestHeaderBuilderProvider.get(), sncConfigUtilsProvider.get(), networkManagerProvider)));
    this.configurationManagerProvider = DoubleCheck.provider((Provider<ConfigurationManager>) (() -> new ConfigurationManager(sncConfig2Provider.get(), loggerProvider.get(), sncConfigStoreProvider.get(), configMergeOrderStoreProvider.get(), dispatcherProviderProvider.get(), preferenceManager2Provider.get(), sncNetworkManagerProvider.get())));
    this.configurationAccessorProvider = DoubleCheck.provider((Provider<ConfigurationAccessor>) (() -> new ConfigurationAccessor(configurationManagerProvider.get(), sncConfigStoreProvider.get())));
    this.sncConfigProviderProvider = DoubleCheck.provider((Provider) new GsonSncFactory(configurationAccessorProvider, loggerProvider, gsonProvider));
    this.apiConfigManagerProvider = new DelegateFactory<>();
    this.notificationManagerProvider = (Provider) new NotificationManagerProvider(notificationModule, contextProvider);
    this.oreoCheckerProvider = DoubleCheck.provider(OreoCheckerFactory.getInstance());
    this.notificationServiceFactoryProvider = new NotificationFactoryProvider(contextProvider, oreoCheckerProvider, loggerProvider);
    this.notificationBuildServicesProvider = DoubleCheck.provider((Provider) NotificationBuildServicesFactory.getInstance());
    this.notificationActionServicesProvider = DoubleCheck.provider((Provider) NotificationActionServicesFactory.getInstance());
    this.notificationControllerProvider = DoubleCheck.provider((Provider) new NotificationControllerFactory(notificationManagerProvider, notificationServiceFactoryProvider, notificationBuildServicesProvider, notificationActionServicesProvider));
    this.accountManagerProvider = (Provider) new AccountManagerFactory(diModule, contextProvider);
    this.sharedPreferencesStoreProvider = DoubleCheck.provider((Provider) new SharedPreferencesStoreFactory(contextProvider));
    this.preferencesStoreProvider = (Provider) sharedPreferencesStoreProvider;
    this.accountRemoveCallbackFactoryProvider = (Provider) new AccountRemoveCallbackProvider(loggerProvider, contextProvider, preferencesStoreProvider);
    this.accountHelperProvider = DoubleCheck.provider((Provider) new AccountHelperFactory(loggerProvider, resourcesProvider, accountManagerProvider, accountRemoveCallbackFactoryProvider));
    this.optionsProvider = DoubleCheck.provider((Provider) OptionsFactory.getInstance());
    this.assetManagerProvider = (Provider) new AssetManagerFactory(diModule, contextProvider);
    this.packageManagerProvider = (Provider) new PackageManagerFactory(diModule, contextProvider);
    this.permissionManagerProvider = new DelegateFactory<>();
    this.storyPreferencesProvider = DoubleCheck.provider(new StoryPreferencesProvider(contextProvider));
    this.storyPreferencesProvider2 = DoubleCheck.provider((Provider) new StoryPreferencesFactory(diModule, storyPreferencesProvider));
    this.appVersionInfoProvider = DoubleCheck.provider((Provider) new AppVersionInfoFactory(loggerProvider, contextProvider));
    this.androidSystemInfoProvider = DoubleCheck.provider((Provider<AndroidSystemInfo>) (() -> new AndroidSystemInfo(contextProvider.get())));
    this.authTokenStorageProvider = DoubleCheck.provider((Provider) new AuthTokenStorageFactory(preferenceManager2Provider, loggerProvider));
    this.sharedPreferencesProvider = new SharedPreferencesFactory(slideShowModule, contextProvider);
    this.jsonStoreImplProvider = DoubleCheck.provider(JsonStoreImpl_Factory.create(sharedPreferencesProvider, gsonProvider));
    this.jsonStoreProvider = (Provider) jsonStoreImplProvider;
    this.threadFactoryProvider = new ThreadFactoryProvider(diModule);
    this.defaultUserPreferencesConfigProvider = DoubleCheck.provider((Provider) UserPreferencesStoreFactory.getInstance());
    this.userPreferencesHelperProvider = (Provider) defaultUserPreferencesConfigProvider;
    this.userPreferencesServiceProvider = DoubleCheck.provider((Provider) new UserPreferencesManagerFactory(loggerProvider, contextProvider, gsonProvider2, userPreferencesHelperProvider, preferenceManager2Provider, networkManagerProvider));
    this.sellaLioProvider = DoubleCheck.provider(SellaLio_Factory.create(contextProvider, apiConfigManagerProvider, textComparerProvider, accountHelperProvider, optionsProvider, assetManagerProvider, loggerProvider, packageManagerProvider, oreoCheckerProvider, permissionManagerProvider, cipherServiceProvider, storyPreferencesProvider2, appVersionInfoProvider, androidSystemInfoProvider, authTokenStorageProvider, jsonStoreProvider, threadFactoryProvider, converterUtilProvider, userPreferencesServiceProvider));
    this.dataStorageProvider = new DelegateFactory<>();
    this.bundleItemProvider = DoubleCheck.provider(BundleItemFactory.getInstance());
    this.fileUriHelperProvider = DoubleCheck.provider((Provider) new FileHelperFactory(oreoCheckerProvider, bundleItemProvider, contextProvider));
    this.mediaStoreHelperProvider = DoubleCheck.provider((Provider) new StorageFactory(loggerProvider, contextProvider, dataStorageProvider, fileUriHelperProvider, appVersionInfoProvider));
    this.fileHasherProvider = DoubleCheck.provider((Provider) new SyncHandlerFactory(fileOpener3Provider, loggerProvider, mediaStoreHelperProvider));
    this.localyticsConfigProvider = DoubleCheck.provider(new LocalyticsConfigFactory(apiConfigManagerProvider, fileHasherProvider, authTokenStorageProvider));
    this.accountInfoProviderProvider = (Provider) localyticsConfigProvider;
    this.firebaseMessagingUtilsProvider = DoubleCheck.provider((Provider) new PushTokenFactory(loggerProvider));
    this.networkStateListenerProvider = DoubleCheck.provider(new ProvideApplicationModelFactory(appModule, applicationProvider));
    this.windowManagerProvider = (Provider) new WindowManagerFactory(diModule, contextProvider);
    this.activityManagerProvider = (Provider) new ActivityManagerFactory(diModule, contextProvider);
    this.configurationProvider = (Provider) new ConfigurationFactory(diModule, resourcesProvider);
    this.integerProvider = (Provider) new ScreenLayoutFactory(diModule, configurationProvider);
    this.deviceCacheConfigurationProvider = DoubleCheck.provider((Provider) new DeviceCacheConfigurationFactory(loggerProvider, environmentProviderProvider, statFsFactoryProvider, windowManagerProvider, activityManagerProvider, integerProvider));
    this.configLimitsProvider = (Provider) deviceCacheConfigurationProvider;
    this.thumbnailSizeCalculatorProvider = DoubleCheck.provider((Provider) new ThumbnailSizeCalculatorFactory(apiConfigManagerProvider, configLimitsProvider, windowManagerProvider));
    this.pictureHelperProvider = DoubleCheck.provider(new PictureHelperFactory(loggerProvider));
    this.fileContentMapperProvider = DoubleCheck.provider(FileContentMapperProvider.getInstance());
    this.compatItemHProvider = DoubleCheck.provider((Provider<CompatItemH>) (() -> new CompatItemH()));
    this.orientedBitmapRendererProvider = DoubleCheck.provider((Provider) OrientedBitmapRendererFactory.getInstance());
    this.localThumbnailsFactoryProvider = new LocalThumbnailsFactoryFactory(loggerProvider, contextProvider, apiConfigManagerProvider, pictureHelperProvider, storageDirectoriesProvider, orientedBitmapRendererProvider);
    this.thumbnailRequestTaskFactoryProvider = new ThumbnailRequestTaskFactoryFactory(threadUtilsProvider, localThumbnailsFactoryProvider, loggerProvider);
    this.thumbnailCacheManagerImplProvider = DoubleCheck.provider((Provider) new ThumbnailCacheManagerFactory(loggerProvider, configLimitsProvider, thumbnailSizeCalculatorProvider, dataStorageProvider, pictureHelperProvider, fileContentMapperProvider, compatItemHProvider, thumbnailRequestTaskFactoryProvider));
    this.thumbnailCacheManagerProvider = DoubleCheck.provider(new com.minonia.android.di.ThumbnailCacheManagerFactory(diModule, thumbnailCacheManagerImplProvider));
    this.pageSizeResolverProvider = DoubleCheck.provider(new PageSizeResolverFactory(apiConfigManagerProvider));
    this.queryMapperProvider = DoubleCheck.provider(new QueryMapperFactory(apiConfigManagerProvider, loggerProvider, converterUtilProvider, pageSizeResolverProvider));
    this.modelContextProvider = (Provider) queryMapperProvider;
    this.contentResolverProvider = (Provider) new ContentResolverFactory(diModule, contextProvider);
    this.vaultContentUrisProvider = DoubleCheck.provider(new VaultContentUrisFactory(contextProvider, bundleItemProvider));
    this.repositoryAttributesUrisProvider = DoubleCheck.provider(new RepositoryAttributesUrisFactory(vaultContentUrisProvider));
    this.vaultUrisProvider = DoubleCheck.provider(new VaultUrisFactory(vaultContentUrisProvider));
    this.calendarProvider = new CalendarProvider(diModule);
    this.stringProvider2 = new ProvideUnknownTimelineDateTextFactory(appModule, resourcesProvider);
    this.userDetailsProjectionProvider = DoubleCheck.provider((Provider) SingletonSyncHelperFactory.getInstance());
    this.fileNodeMapperProvider = (Provider) userDetailsProjectionProvider;
    this.preferencesContentOwnerSelectionProvider = DoubleCheck.provider((Provider) new FamilyShareHelperFactory(preferencesStoreProvider));
    this.contentOwnerSelectionProvider = (Provider) preferencesContentOwnerSelectionProvider;
    this.vaultCacheProvider = DoubleCheck.provider((Provider) new SyncEngineFactory(loggerProvider, contentResolverProvider, converterUtilProvider, repositoryAttributesUrisProvider, vaultUrisProvider, calendarProvider, textComparerProvider, apiConfigManagerProvider, stringProvider2, fileNodeMapperProvider, contentOwnerSelectionProvider));
    this.vaultQueryApiProvider = DoubleCheck.provider((Provider) new VaultQueryApiFactory(vaultCacheProvider));
    this.folderQueryServiceProvider = (Provider) vaultQueryApiProvider;
    this.groupDescriptionItemManagerProvider = DoubleCheck.provider(new GroupDescriptionItemManagerFactory(loggerProvider));
    this.mediaUriHelperProvider = DoubleCheck.provider((Provider) new MediaUriHelperFactory(storageDirectoriesProvider));
    this.gammaItemProvider = DoubleCheck.provider(GammaItemFactory.getInstance());
    this.fileCacheManagerImplProvider = DoubleCheck.provider((Provider) new FileCacheManagerImplFactory(loggerProvider, gammaItemProvider, dataStorageProvider, configLimitsProvider, preferenceManager2Provider, textComparerProvider, threadUtilsProvider));
    this.fileCacheProvider = (Provider) fileCacheManagerImplProvider;
    this.refreshableProvider = DoubleCheck.provider(new ApplicationFactory(appModule, applicationProvider));
    this.userAgentProviderProvider = DoubleCheck.provider((Provider) new UserAgentProviderFactory(contextProvider, oreoCheckerProvider, apiConfigManagerProvider, packageManagerProvider));
    this.atpAuthServiceProvider = new DelegateFactory<>();
    this.dvApiProvider = DoubleCheck.provider(new DvApiDirectProvider(apiModule, networkManagerProvider));
    this.logProvider = (Provider) logImplProvider;
    this.apiConfigProviderProvider = DoubleCheck.provider((Provider) new ApiConfigProviderFactory(apiConfigManagerProvider));
    this.accessTokenProviderProvider = DoubleCheck.provider((Provider) new com.bridato.syncdrive.android.ui.application.ApiConfigProviderFactory(applicationModule, apiConfigProviderProvider));
    this.cloudShareCacheManager2Provider = DoubleCheck.provider((Provider) new SdkAdapterFactory(cipherServiceProvider, preferenceManager2Provider));
    this.cloudShareCacheManagerProvider = (Provider) cloudShareCacheManager2Provider;
    this.shareApiProvider = DoubleCheck.provider(new CloudShareApiProvider(apiModule, networkManagerProvider));
    this.loggedShareTaskProvider = () -> new LoggedShareTask(loggerProvider.get());
    this.createShareTaskProvider = () -> new CreateShareTask(loggerProvider.get());
    this.sharesInfoTaskProvider = () -> new SharesInfoTask(loggerProvider.get());
    this.membersTaskProvider = () -> new MembersTask(loggerProvider.get());
    this.shareApiImplProvider = DoubleCheck.provider((Provider<ShareApiImpl>) (() -> new ShareApiImpl(loggedShareTaskProvider.get(), createShareTaskProvider.get(), sharesInfoTaskProvider.get(), membersTaskProvider.get())));
    this.shareApiProvider2 = (Provider) shareApiImplProvider;
    this.apiConfigAdapterProvider = (Provider) new FamilyShareConfigFactory(apiConfigManagerProvider);
    this.counterProvider = (Provider) apiConfigAdapterProvider;
    this.familyShareConfigurationProvider = DoubleCheck.provider((Provider) new FamilyShareSdkFactory(loggerProvider, accessTokenProviderProvider, cloudShareCacheManagerProvider, shareApiProvider, shareApiProvider2, counterProvider));
    this.cloudShareProviderProvider = (Provider) familyShareConfigurationProvider;
    this.saltConfigProvider = DoubleCheck.provider((Provider) new SaltConfigurationFactory(diModule, cloudShareProviderProvider));
    this.linkBuilderProvider = (Provider) new LinkBuilderFactory(diModule, logProvider, saltConfigProvider);
    this.requestHeadersProvider = new DelegateFactory<>();
    this.serviceLevelSourceProvider = new DelegateFactory<>();
    this.mockableObjectProvider = DoubleCheck.provider((Provider) MockableObjectProvider.getInstance());
    this.dvUrlBuilderProvider = (Provider) new DvUrlBuilderFactory(converterUtilProvider, loggerProvider, textComparerProvider, linkBuilderProvider, requestHeadersProvider, serviceLevelSourceProvider, mediaStoreHelperProvider, mockableObjectProvider, apiConfigManagerProvider);
    this.eventTracker2Provider = new DelegateFactory<>();
    this.wlUserAccountProvider = DoubleCheck.provider((Provider) new DvUserRepositoryFactory(loggerProvider, textComparerProvider, preferencesStoreProvider, atpAuthServiceProvider, dvApiProvider, dvUrlBuilderProvider, apiConfigManagerProvider, eventTracker2Provider, dispatcherProviderProvider));
    DelegateFactory.setDelegate((Provider) serviceLevelSourceProvider, wlUserAccountProvider);
    DelegateFactory.setDelegate((Provider) requestHeadersProvider, DoubleCheck.provider((Provider) new RequestHeadersFactory(userAgentProviderProvider, apiConfigManagerProvider, authTokenStorageProvider, serviceLevelSourceProvider)));
    this.configIdentifierHelperProvider = DoubleCheck.provider((Provider) new ResourcesConfigFactory(resourcesProvider, preferenceManager2Provider, apiConfigManagerProvider));
    this.sncClientConfigProvider = DoubleCheck.provider((Provider) new SncRequestFactory(apiConfigManagerProvider, userAgentProviderProvider, requestHeadersProvider, configIdentifierHelperProvider));
    this.sncConfigurableProvider = (Provider) sncClientConfigProvider;
    this.sncConfigRequestProvider = DoubleCheck.provider((Provider) new SncConfigRequestFactory(loggerProvider, apiConfigManagerProvider, sncConfigurableProvider, configurationAccessorProvider, converterUtilProvider, dispatcherProviderProvider, configIdentifierHelperProvider, authTokenStorageProvider, textComparerProvider));
    this.atpHelperProvider = DoubleCheck.provider((Provider) new AtpHelperFactory(apiConfigManagerProvider, loggerProvider, fileCacheProvider, refreshableProvider, authTokenStorageProvider, textComparerProvider, preferenceManager2Provider, networkManagerProvider, contextProvider, sncConfigRequestProvider));
    this.uploadQueueProvider = new DelegateFactory<>();
    this.mimeTypeHelperProvider = DoubleCheck.provider(new MimeTypeHelperFactory(apiConfigManagerProvider));
    this.mediaTypeResolverProvider = DoubleCheck.provider((Provider) new MediaTypeResolverFactory(mimeTypeHelperProvider));
    this.localCacheValidatorFactoryProvider = new LocalCacheValidatorFactoryProvider(loggerProvider, threadUtilsProvider, dataStorageProvider, mediaTypeResolverProvider, thumbnailCacheManagerProvider);
    this.defaultDownloaderProvider = DoubleCheck.provider((Provider) new DownloaderFactory(oreoCheckerProvider, loggerProvider, dataStorageProvider, storageDirectoriesProvider, trackedFileOutputStreamFactoryProvider, fileFactoryProvider, apiConfigManagerProvider));
    this.downloadControllerProvider = (Provider) defaultDownloaderProvider;
    this.dateParserProvider = DoubleCheck.provider(DateParserFactory.getInstance());
    this.alarmManagerProvider = (Provider) new AlarmManagerFactory(diModule, contextProvider);
    this.serviceUnavailableHandlerProvider = DoubleCheck.provider((Provider) new ServiceUnavailableHandler_Factory(loggerProvider, apiConfigManagerProvider, uploadQueueProvider, dateParserProvider, alarmManagerProvider));
    this.pendingUploadRequestBuilderProvider = (Provider) new XmlEngineFactory(apiConfigManagerProvider, atpAuthServiceProvider, requestHeadersProvider);
    this.dvUsageRepositoryProvider = DoubleCheck.provider((Provider) new DvUsageRepository_Factory(contextProvider, atpAuthServiceProvider, serviceUnavailableHandlerProvider, loggerProvider, preferencesStoreProvider, dispatcherProviderProvider, pendingUploadRequestBuilderProvider, dvApiProvider));
    this.usageProviderProvider = (Provider) dvUsageRepositoryProvider;
    this.runtimeCheckerProvider = DoubleCheck.provider((Provider<RuntimeChecker>) (() -> new RuntimeChecker()));
    this.fileStreamOpenerProvider = DoubleCheck.provider((Provider<FileStreamOpener>) (() -> new FileStreamOpener()));
    this.fileOpenerProvider = (Provider) fileStreamOpenerProvider;
    this.stringProvider3 = (Provider) new DebugFileNameFactory(diModule, resourcesProvider);
    this.toastMakerProvider = DoubleCheck.provider(new ToastMakerFactory(contextProvider));
    this.mainThreadCompatProvider = DoubleCheck.provider((Provider<MainThreadCompat>) (() -> new MainThreadCompat()));
    this.propertiesProvider = (Provider) new PropertiesFactory(diModule);
    this.configPropertiesProvider = DoubleCheck.provider((Provider) new ConfigPropertiesFactory(contextProvider, runtimeCheckerProvider, fileOpenerProvider, stringProvider3, storageDirectoriesProvider, toastMakerProvider, mainThreadCompatProvider, propertiesProvider));
    this.requestBuilderProvider = new RequestBuilderFactory(loggerProvider, requestHeadersProvider, configPropertiesProvider, textComparerProvider, converterUtilProvider, atpAuthServiceProvider);
    this.errorBodyParserProvider = DoubleCheck.provider((Provider) new ErrorBodyParserFactory(networkManagerProvider));
    this.contentManagerImplFactoryProvider = (Provider) new ContentManagerImplFactoryFactory(contextProvider, loggerProvider, apiConfigManagerProvider, atpAuthServiceProvider, fileHasherProvider, serviceUnavailableHandlerProvider, requestBuilderProvider, eventTracker2Provider, dvApiProvider, requestHeadersProvider, errorBodyParserProvider);
    this.xmlSearchResultsParserFactoryProvider = (Provider) new XmlSearchResultsParserFactoryFactory(converterUtilProvider, loggerProvider);
    this.wifiManagerProvider = (Provider) new WifiManagerFactory(diModule, applicationProvider);
    this.connectivityManagerProvider = (Provider) new ConnectivityManagerFactory(diModule, contextProvider);
    this.telephonyManagerProvider = new TelephonyManagerProvider(diModule, contextProvider);
    this.wifiStatusProviderProvider = DoubleCheck.provider(new WifiStatusProviderFactory(wifiManagerProvider, connectivityManagerProvider, telephonyManagerProvider, loggerProvider, contentResolverProvider));
    this.mapOfStringStringProvider = MapFactory.builder(0).build();
    this.repositoryManagerProvider = DoubleCheck.provider((Provider) new RepositoryManagerProvider(loggerProvider, atpAuthServiceProvider, dvUrlBuilderProvider, apiConfigManagerProvider, dvApiProvider, (Provider) mapOfStringStringProvider));
    this.databaseUpgradeHandlerProvider = DoubleCheck.provider(new ClientAttributesProviderFactory(loggerProvider, apiConfigManagerProvider));
    this.upgradeHandlerProvider = (Provider) databaseUpgradeHandlerProvider;
    this.privateVaultDatabaseProvider = DoubleCheck.provider((Provider) new PrivateFolderSettingsFactory(contextProvider, preferenceManager2Provider, loggerProvider, upgradeHandlerProvider));
    this.vaultRepositoriesProviderProvider = DoubleCheck.provider((Provider) new VaultRepositoriesProviderFactory((Provider) repositoryManagerProvider, vaultCacheProvider, privateVaultDatabaseProvider, apiConfigManagerProvider));
    this.repositoryProviderProvider = (Provider) vaultRepositoriesProviderProvider;
    this.mpeg4DateHelperProvider = DoubleCheck.provider((Provider) new Mpeg4DateHelperFactory(loggerProvider, mediaStoreHelperProvider));
    this.mediaStoreDateHelperProvider = DoubleCheck.provider((Provider) new MediaStoreDateHelperFactory(contentResolverProvider, loggerProvider));
    this.fileDateResolverProvider = DoubleCheck.provider((Provider) new FileDateResolverFactory(mpeg4DateHelperProvider, mediaStoreDateHelperProvider));
    this.storyDbProvider = DoubleCheck.provider((Provider) new StoryDatabaseFactory(storiesModule, contextProvider));
    this.storyFormatterProvider = DoubleCheck.provider((Provider) new StoryFormatterFactory(resourcesProvider));
    this.localBroadcastHelperProvider = DoubleCheck.provider(new LocalBroadcastHelperFactory(contextProvider));
    this.storyBroadcasterProvider = DoubleCheck.provider((Provider) new StoryBroadcasterFactory(contextProvider, localBroadcastHelperProvider));
    this.storyDbHelperProvider = DoubleCheck.provider((Provider) new StoryDbHelperFactory(loggerProvider, storyDbProvider, storyFormatterProvider, storyBroadcasterProvider));
    this.serviceHelperProvider = DoubleCheck.provider((Provider) new ServiceHelperFactory(loggerProvider, contextProvider, dispatcherProviderProvider));
    this.bitmapImageReaderProvider = DoubleCheck.provider((Provider) new BitmapImageReaderFactory(loggerProvider, contextProvider));
    this.plateformeSpecificImageReaderProvider = (Provider) bitmapImageReaderProvider;
    this.booleanProvider = (Provider) new StoriesDateCheckFactory(diModule, configPropertiesProvider);
    this.storiesManagerImplProvider = DoubleCheck.provider((Provider) new StoriesSharalikeFactory(loggerProvider, contextProvider, storyDbHelperProvider, storyPreferencesProvider2, storyBroadcasterProvider, storyFormatterProvider, serviceHelperProvider, plateformeSpecificImageReaderProvider, booleanProvider));
    this.storyRepositoryProvider = (Provider) storiesManagerImplProvider;
    this.metadataXmlWriterProvider = DoubleCheck.provider((Provider) new MetadataWriterFactory(dataStorageProvider, loggerProvider, fileDateResolverProvider, fileHasherProvider, trackedFileOutputStreamFactoryProvider, converterUtilProvider, storyRepositoryProvider, mediaStoreHelperProvider));
    this.httpApiProvider = DoubleCheck.provider(new HttpApiProvider(apiModule, networkManagerProvider));
    this.stringProvider4 = (Provider) new UserAgentFactory(diModule, userAgentProviderProvider);
    this.dvUserApiFactoryProvider = (Provider) new DvUserApiFactoryProvider(contextProvider, loggerProvider, apiConfigManagerProvider, atpAuthServiceProvider, usageProviderProvider, serviceUnavailableHandlerProvider, contentManagerImplFactoryProvider, converterUtilProvider, xmlSearchResultsParserFactoryProvider, wifiStatusProviderProvider, fileOpener3Provider, repositoryProviderProvider, preferencesStoreProvider, metadataXmlWriterProvider, dvUrlBuilderProvider, threadUtilsProvider, dvApiProvider, errorBodyParserProvider, httpApiProvider, requestHeadersProvider, mediaStoreHelperProvider, stringProvider4);
    this.dvUserFileUploaderProvider = DoubleCheck.provider(new UserFactory(diModule, dvUserApiFactoryProvider));
    this.vaultRepositoryProvider = DoubleCheck.provider((Provider) new VaultRepositoryFactory((Provider) dvUserFileUploaderProvider, vaultCacheProvider));
    this.dvApiServiceProvider = (Provider) vaultRepositoryProvider;
    this.thumbnailRetryHashProvider = DoubleCheck.provider((Provider) new ThumbnailRetryHashFactory(contextProvider, loggerProvider));
    this.fileDownloadControllerImplProvider = DoubleCheck.provider((Provider) new FileDownloadControllerImplFactory(apiConfigManagerProvider, loggerProvider, textComparerProvider, downloadControllerProvider, dvApiServiceProvider, fileCacheProvider, converterUtilProvider, dataStorageProvider, contentManagerImplFactoryProvider, fileHasherProvider, thumbnailRetryHashProvider));
    this.fileTransferControllerProvider = (Provider) fileDownloadControllerImplProvider;
    this.downloadQueueProvider = new DelegateFactory<>();
    this.downloadFileTaskProvider = (Provider) new DownloadFileTaskFactory(fileTransferControllerProvider, loggerProvider, looperUtilsProvider, threadUtilsProvider, downloadQueueProvider);
    this.backupManagerProvider = new DelegateFactory<>();
    this.looperProvider = (Provider) new MainLooperFactory(diModule);
    this.connectivityStateProvider = DoubleCheck.provider((Provider) new ConnectivityStateFactory(contextProvider, loggerProvider, connectivityManagerProvider, looperProvider, networkManagerProvider));
    this.placeholderProvider = DoubleCheck.provider((Provider) PlaceholderFactory.getInstance());
    this.telephonyStateProvider = DoubleCheck.provider((Provider) new TelephonyStateFactory(contextProvider, loggerProvider, telephonyManagerProvider, looperProvider, placeholderProvider));
    this.batteryStateProvider = DoubleCheck.provider((Provider) new BatteryStateFactory(contextProvider, loggerProvider, apiConfigManagerProvider, looperProvider));
    this.powerManagerProvider = (Provider) new PowerManagerFactory(diModule, contextProvider);
    this.stringProvider5 = (Provider) new DeviceNameFactory(applicationModule);
    this.gammaExtraProvider = DoubleCheck.provider(GammaExtraFactory.getInstance());
    this.installationIdProviderProvider = DoubleCheck.provider((Provider) new FeedbackManagerFactory(contextProvider, loggerProvider, gammaItemProvider, gammaExtraProvider, trackedFileOutputStreamFactoryProvider));
    this.deviceInfoProvider = DoubleCheck.provider((Provider) new DeviceInfoProvider(contextProvider, loggerProvider));
    this.feedbackDeviceInfoProvider = DoubleCheck.provider((Provider) new FeedbackDeviceInfoFactory(apiConfigManagerProvider, stringProvider5, installationIdProviderProvider, deviceInfoProvider));
    this.feedbackConfigStoreProvider = DoubleCheck.provider((Provider) new FeedbackConfigFactory(contextProvider, loggerProvider));
    this.cachedConfigStoreProvider = DoubleCheck.provider((Provider) new CachedConfigStoreFactory(feedbackConfigStoreProvider));
    this.feedbackConfigManagerProvider = DoubleCheck.provider((Provider) new FeedbackConfigManagerFactory(feedbackDeviceInfoProvider, cachedConfigStoreProvider));
    this.sharedPrefsParamsStoreProvider = DoubleCheck.provider(new SharedPrefsParamsStoreProvider(contextProvider));
    this.eventParametersProvider = DoubleCheck.provider(new EventParametersFactory(sharedPrefsParamsStoreProvider));
    this.appEventTrackerProvider = DoubleCheck.provider((Provider) new AppEventTrackerFactory(feedbackConfigManagerProvider, eventParametersProvider));
    this.feedbackResenderProvider = DoubleCheck.provider((Provider) new FeedbackResenderProvider(feedbackConfigManagerProvider));
    this.appFeedbackApiProvider = DoubleCheck.provider(new AppFeedbackApiProvider(apiModule, networkManagerProvider));
    this.appFeedbackManagerProvider = DoubleCheck.provider((Provider) new AppFeedbackManagerFactory(appEventTrackerProvider, feedbackConfigManagerProvider, feedbackResenderProvider, loggerProvider, appFeedbackApiProvider, threadFactoryProvider, networkManagerProvider));
    this.restoreEventTrackerProvider = DoubleCheck.provider((Provider) new RestoreEventTrackerFactory(eventTracker2Provider));
    this.vaultDatabaseHelperProvider = DoubleCheck.provider(new VaultDatabaseHelperFactory(contextProvider, preferenceManager2Provider, loggerProvider, upgradeHandlerProvider));
    this.contentQueryTaskFactoryProvider = new ContentQueryTaskFactoryProvider(loggerProvider, looperUtilsProvider, fileHasherProvider, vaultDatabaseHelperProvider, fileTransferControllerProvider);
    this.nativeMediaDaoProvider = DoubleCheck.provider((Provider) new ThumbnailWorkerFactory(contextProvider, fileHasherProvider, loggerProvider, mediaStoreHelperProvider));
    this.stringProvider6 = (Provider) new HashDbNameFactory(diModule, resourcesProvider);
    this.backupPathHelperProvider = DoubleCheck.provider((Provider) new BackupPathHelperFactory(apiConfigManagerProvider, loggerProvider, preferencesStoreProvider, gsonProvider, contextProvider, dataStorageProvider, dispatcherProviderProvider));
    this.excludePathsHelperProvider = DoubleCheck.provider((Provider) new ExcludePathsHelperFactory(loggerProvider, storageDirectoriesProvider, apiConfigManagerProvider, fileTransferControllerProvider, backupPathHelperProvider, dataStorageProvider));
    this.hashCacheDatabaseProvider = DoubleCheck.provider((Provider) new HashCacheDatabaseFactory(contextProvider, loggerProvider, compatItemHProvider, stringProvider6, excludePathsHelperProvider, localBroadcastHelperProvider, optionsProvider, preferencesStoreProvider, downloadControllerProvider, mimeTypeHelperProvider));
    this.localFileDaoProvider = DoubleCheck.provider((Provider) new ThumbnailProviderFactory(diModule, apiConfigManagerProvider, nativeMediaDaoProvider, hashCacheDatabaseProvider));
    this.stringProvider7 = (Provider) new LocalFileCacheDbNameFactory(diModule);
    this.privateFolderThumbnailManagerProvider = DoubleCheck.provider((Provider) new PrivateFolderControllerFactory(contextProvider, loggerProvider, compatItemHProvider, stringProvider7, excludePathsHelperProvider, localBroadcastHelperProvider, optionsProvider, preferencesStoreProvider, downloadControllerProvider, mimeTypeHelperProvider));
    DelegateFactory.setDelegate((Provider) downloadQueueProvider, DoubleCheck.provider(new DownloadQueueFactory(contextProvider, thumbnailCacheManagerProvider, loggerProvider, localCacheValidatorFactoryProvider, converterUtilProvider, downloadFileTaskProvider, backupManagerProvider, connectivityStateProvider, telephonyStateProvider, batteryStateProvider, wifiStatusProviderProvider, powerManagerProvider, appFeedbackManagerProvider, restoreEventTrackerProvider, contentQueryTaskFactoryProvider, localFileDaoProvider, privateFolderThumbnailManagerProvider, serviceHelperProvider)));
    this.permissionBaseProvider = DoubleCheck.provider((Provider) new ApiInfoFactory(diModule, apiConfigManagerProvider));
    this.syncAuthenticationProxyProvider = DoubleCheck.provider((Provider) new SyncAuthenticationProxyFactory(loggerProvider, userAgentProviderProvider, authTokenStorageProvider, atpAuthServiceProvider, requestHeadersProvider));
    this.nabSessionProvider = (Provider) syncAuthenticationProxyProvider;
    this.nabServiceConfigProvider = DoubleCheck.provider((Provider) new NabServiceConfigFactory(apiConfigManagerProvider, sellaLioProvider));
    this.syncSettingsProvider = (Provider) nabServiceConfigProvider;
    this.syncDispatcherProvider = DoubleCheck.provider((Provider) new SyncDispatcherProvider(contactsModule, compatItemHProvider));
    this.nabApiProvider = DoubleCheck.provider((Provider) new NabRestApiProvider(gsonModule, networkManagerProvider));
    this.syncManagerProvider = DoubleCheck.provider(new SyncManagerFactory(contextProvider, loggerProvider, textComparerProvider, permissionBaseProvider, nabSessionProvider, syncSettingsProvider, syncDispatcherProvider, nabApiProvider, compatItemHProvider, networkManagerProvider));
    this.syncSourceProvider = (Provider) syncManagerProvider;
    this.authServiceProvider = new DelegateFactory<>();
    this.userEndPointImplProvider = DoubleCheck.provider(new UserEndPointImplFactory(contextProvider, looperUtilsProvider, authServiceProvider, atpAuthServiceProvider, loggerProvider, authTokenStorageProvider, preferencesStoreProvider, repositoryProviderProvider, sellaLioProvider, sncConfigRequestProvider));
    this.downloadEndPointProvider = (Provider) userEndPointImplProvider;
    this.looperProviderProvider = DoubleCheck.provider((Provider<LooperProvider>) (() -> new LooperProvider()));
    this.handlerFactoryProvider = () -> new HandlerFactory();
    this.offlineModeManagerProvider = DoubleCheck.provider(new OfflineModeManagerFactory(contextProvider, authServiceProvider, wifiStatusProviderProvider, authTokenStorageProvider, loggerProvider, preferenceManager2Provider, looperProviderProvider, handlerFactoryProvider));
    this.usageTaskFactoryProvider = new UsageTaskFactoryProvider(loggerProvider, looperUtilsProvider, usageProviderProvider);
    this.tokenProvider = DoubleCheck.provider((Provider) TokenFactory.getInstance());
    this.alarmIntentsProvider = DoubleCheck.provider((Provider) new AlarmIntentsProvider(contextProvider, tokenProvider, optionsProvider, appVersionInfoProvider));
    this.vaultSyncManagerProvider = DoubleCheck.provider((Provider) new VaultSyncManagerFactory(loggerProvider, contextProvider, preferencesStoreProvider, preferenceManager2Provider, placeholderProvider, compatItemHProvider, optionsProvider, threadFactoryProvider, alarmIntentsProvider, apiConfigManagerProvider, sellaLioProvider, storyRepositoryProvider, localBroadcastHelperProvider, accountHelperProvider, serviceHelperProvider));
    this.authenticationCallbackProvider = new DelegateFactory<>();
    this.filePathHashCacheProvider = DoubleCheck.provider((Provider) FilePathHashCacheFactory.getInstance());
    this.screenshotsIdentifierProvider = DoubleCheck.provider((Provider) new ScreenshotsAlbumTaskFactory(loggerProvider, apiConfigManagerProvider));
    this.localDescriptionFactoryProvider = new LocalDescriptionFactoryProvider(loggerProvider, gammaItemProvider, localThumbnailsFactoryProvider, screenshotsIdentifierProvider, mediaStoreHelperProvider, mimeTypeHelperProvider);
    this.localDescriptionFactoryImplProvider = DoubleCheck.provider((Provider) new LocalSourceFactory(contextProvider, filePathHashCacheProvider, mediaUriHelperProvider, loggerProvider, storageDirectoriesProvider, localDescriptionFactoryProvider, mediaStoreHelperProvider));
    this.localDescriptionSourceProvider = (Provider) localDescriptionFactoryImplProvider;
    this.mediaItemFilterProvider = DoubleCheck.provider((Provider) new PrivateFolderFactory(apiConfigManagerProvider, privateFolderThumbnailManagerProvider, localFileDaoProvider));
    this.localMediaDocumentQueryProvider = DoubleCheck.provider((Provider) new LocalMediaDocumentQueryFactory(contentResolverProvider, excludePathsHelperProvider, apiConfigManagerProvider, backupManagerProvider, loggerProvider, storageDirectoriesProvider, dataStorageProvider, permissionManagerProvider, contextProvider, preferencesStoreProvider, mediaItemFilterProvider, sncConfigProviderProvider));
    this.documentItemSourceProvider = (Provider) localMediaDocumentQueryProvider;
    this.localDocumentsHandlerProvider = DoubleCheck.provider((Provider) new LocalDocumentsHandlerFactory(diModule, loggerProvider, documentItemSourceProvider, contextProvider));
    this.syncSettingsManagerProvider = new DelegateFactory<>();
    this.mediaScannerFinishedReceiverProvider = DoubleCheck.provider((Provider) new MediaScannerFinishedReceiverFactory(contextProvider, loggerProvider, looperProvider, placeholderProvider));
    this.mediaNewFolderHandlerProvider = DoubleCheck.provider((Provider) new BackupServiceFactory(loggerProvider, notificationControllerProvider, gsonProvider, preferencesStoreProvider, contextProvider, syncSettingsManagerProvider, apiConfigManagerProvider, backupPathHelperProvider, dispatcherProviderProvider));
    this.localMediaScannerProvider = DoubleCheck.provider((Provider) new LocalMediaScannerFactory(contextProvider, apiConfigManagerProvider, filePathHashCacheProvider, excludePathsHelperProvider, storageDirectoriesProvider, localDescriptionSourceProvider, mediaUriHelperProvider, loggerProvider, mediaTypeResolverProvider, preferenceManager2Provider, localDocumentsHandlerProvider, permissionManagerProvider, gammaItemProvider, syncSettingsManagerProvider, threadFactoryProvider, mediaScannerFinishedReceiverProvider, mediaItemFilterProvider, mediaStoreHelperProvider, mediaNewFolderHandlerProvider));
    this.appVersionUpdaterProvider = DoubleCheck.provider(new ServiceFactoryProvider(preferenceManager2Provider, appVersionInfoProvider));
    this.authenticationHelperProvider = DoubleCheck.provider((Provider) new AuthenticationHelperFactory(loggerProvider, contextProvider, atpHelperProvider, authTokenStorageProvider, textComparerProvider, eventTracker2Provider, syncSourceProvider, appVersionInfoProvider, downloadEndPointProvider, apiConfigManagerProvider, wifiStatusProviderProvider, preferenceManager2Provider, dataStorageProvider, gammaItemProvider, offlineModeManagerProvider, usageTaskFactoryProvider, vaultSyncManagerProvider, telephonyManagerProvider, authenticationCallbackProvider, localFileDaoProvider, localMediaScannerProvider, localDocumentsHandlerProvider, appVersionUpdaterProvider));
    this.authStateManagerProvider = (Provider) authenticationHelperProvider;
    this.largeFileWarningDialogFactoryProvider = (Provider) new LargeFileWarningDialogFactory_Factory(contextProvider, loggerProvider, apiConfigManagerProvider);
    this.activityRuntimeStateProvider = DoubleCheck.provider((Provider) new ActivityRuntimeStateFactory(loggerProvider));
    this.playNowHandlerProvider = DoubleCheck.provider((Provider) new StorageAccessFactory(contextProvider, loggerProvider, trackedStreamFactoryProvider, trackedObjectInputStreamFactoryProvider));
    this.compatItemCProvider = DoubleCheck.provider((Provider<CompatItemC>) (() -> new CompatItemC()));
    this.whatsNewManagerProvider = DoubleCheck.provider((Provider) new WhatsNewPresenterFactory(preferenceManager2Provider, apiConfigManagerProvider));
    this.whatsNewIntentHelperProvider = DoubleCheck.provider(new WhatsNewProvider(whatsNewManagerProvider, optionsProvider));
    this.favoritesIntentLauncherProvider = (Provider) whatsNewIntentHelperProvider;
    this.stringProvider8 = (Provider) new ActionSettingsFactory(diModule, resourcesProvider);
    this.signatureVerifierProvider2 = DoubleCheck.provider(new ContextBoundFactory(contextProvider));
    this.activityLauncherProvider = DoubleCheck.provider(ActivityLauncher_Factory.create(preferenceManager2Provider, optionsProvider, appVersionInfoProvider, apiConfigManagerProvider, favoritesIntentLauncherProvider, favoritesIntentLauncherProvider, stringProvider8, loggerProvider, signatureVerifierProvider2, toastMakerProvider));
    this.intentActivityManagerImplProvider = DoubleCheck.provider((Provider) new IntentActivityManagerFactory(contextProvider, authStateManagerProvider, downloadEndPointProvider, apiConfigManagerProvider, loggerProvider, preferenceManager2Provider, offlineModeManagerProvider, resourcesProvider, activityStateHandlerProvider, largeFileWarningDialogFactoryProvider, activityRuntimeStateProvider, playNowHandlerProvider, compatItemCProvider, optionsProvider, activityLauncherProvider));
    DelegateFactory.setDelegate((Provider) authServiceProvider, intentActivityManagerImplProvider);
    this.nabLoginCallbackProvider = DoubleCheck.provider(new NabPresenterFactory(authServiceProvider, sellaLioProvider, contextProvider));
    DelegateFactory.setDelegate((Provider) authenticationCallbackProvider, nabLoginCallbackProvider);
    this.authenticationListenerImplProvider = DoubleCheck.provider((Provider) new TransferTaskFactory(uploadQueueProvider, downloadQueueProvider, loggerProvider, preferencesStoreProvider, authenticationCallbackProvider, syncSettingsManagerProvider));
    this.authStateListenerProvider = (Provider) authenticationListenerImplProvider;
    this.authFallbackImplProvider = DoubleCheck.provider(AuthFallbackImpl_Factory.create(networkManagerProvider, loggerProvider));
    this.authFallbackProvider = (Provider) authFallbackImplProvider;
    this.atpApiProvider = DoubleCheck.provider(new AtpApiProvider(apiModule, networkManagerProvider));
    this.authSdkCallbackWrapperProvider = DoubleCheck.provider((Provider<AuthSdkCallbackWrapper>) (() -> new AuthSdkCallbackWrapper(loggerProvider.get())));
    this.atpCallbackAdapterProvider = () -> new AtpCallbackAdapter(authSdkCallbackWrapperProvider.get());
    this.atpCallbackProvider = (Provider) atpCallbackAdapterProvider;
    this.atpAuthHandlerProvider = DoubleCheck.provider(new NetworkGatewayProviderFactory(loggerProvider, textComparerProvider, atpCallbackProvider, networkManagerProvider));
    this.atpAuthManagerProvider = DoubleCheck.provider(new GatewayFactory(atpApiProvider, atpAuthHandlerProvider, loggerProvider, textComparerProvider));
    this.atpAuthenticatorProvider = DoubleCheck.provider(new GatewayProviderFactory(atpAuthManagerProvider));
    this.atpConfigurableWrapperProvider = DoubleCheck.provider((Provider<AtpConfigurableWrapper>) (() -> new AtpConfigurableWrapper(loggerProvider.get())));
    this.silentSignOnApiProvider = DoubleCheck.provider(new SilentSignOnApiProvider(apiModule, networkManagerProvider));
    this.ssoAuthCallbackProvider = DoubleCheck.provider((Provider<SsoAuthCallback>) (() -> new SsoAuthCallback(authSdkCallbackWrapperProvider.get(), atpConfigurableWrapperProvider.get())));
    this.ssoCallbackProvider = (Provider) ssoAuthCallbackProvider;
    this.accountManager2Provider = DoubleCheck.provider((Provider<AccountManager2>) (() -> new AccountManager2(loggerProvider.get(), silentSignOnApiProvider, textComparerProvider.get(), ssoCallbackProvider.get())));
    this.ssoManagerProvider = DoubleCheck.provider((Provider<SsoManager>) (() -> new SsoManager(accountManager2Provider.get())));
    this.authManagerProvider = DoubleCheck.provider(new ServiceProviderFactory(atpAuthenticatorProvider, authSdkCallbackWrapperProvider, atpConfigurableWrapperProvider, ssoManagerProvider));
    this.authSdkFacadeProvider = DoubleCheck.provider((Provider<AuthSdkFacade>) (() -> new AuthSdkFacade(authManagerProvider.get())));
    this.atpSessionConfigProvider = DoubleCheck.provider(new AtpSessionConfigFactory(requestHeadersProvider, apiConfigManagerProvider, authTokenStorageProvider, userAgentProviderProvider, authFallbackProvider, serviceLevelSourceProvider));
    this.atpConfigurableProvider = (Provider) atpSessionConfigProvider;
    this.globalSncConditionProvider = DoubleCheck.provider((Provider) new ConfigLoaderFactory(sncConfigRequestProvider, loggerProvider, apiConfigManagerProvider));
    this.changeCallbackProvider = (Provider) globalSncConditionProvider;
    this.wLSncConfigFetcherProvider = DoubleCheck.provider((Provider) new SncRequestHandlerFactory(sncConfigRequestProvider, loggerProvider));
    this.actionListenerProvider = (Provider) wLSncConfigFetcherProvider;
    this.atpAuthenticationManagerProvider = DoubleCheck.provider(new AtpAuthenticationManagerFactory(atpHelperProvider, apiConfigManagerProvider, loggerProvider, authStateListenerProvider, authTokenStorageProvider, textComparerProvider, threadUtilsProvider, authFallbackProvider, authSdkFacadeProvider, atpConfigurableProvider, changeCallbackProvider, actionListenerProvider));
    DelegateFactory.setDelegate((Provider) atpAuthServiceProvider, atpAuthenticationManagerProvider);
    this.remoteDescriptionFactoryProvider = new ApiDataSourceFactory(groupDescriptionItemManagerProvider, apiConfigManagerProvider, loggerProvider, converterUtilProvider, mediaUriHelperProvider, atpAuthServiceProvider, mimeTypeHelperProvider, vaultCacheProvider, dvApiServiceProvider, linkBuilderProvider);
    this.summaryQueryControllerProvider = DoubleCheck.provider(new SummaryQueryControllerFactory(modelContextProvider, apiConfigManagerProvider, loggerProvider, compatItemHProvider, folderQueryServiceProvider, remoteDescriptionFactoryProvider, pageSizeResolverProvider));
    this.vaultFolderDetailApiProvider = DoubleCheck.provider((Provider) new VaultFolderDetailApiFactory(vaultCacheProvider));
    this.folderDetailsServiceProvider = (Provider) vaultFolderDetailApiProvider;
    this.vaultFolderDetailQueryApiProvider = DoubleCheck.provider((Provider) new VaultFolderDetailQueryApiFactory(vaultCacheProvider));
    this.folderDetailProviderProvider = (Provider) vaultFolderDetailQueryApiProvider;
    this.emptyUtilsProvider = DoubleCheck.provider((Provider) EmptyUtilsFactory.getInstance());
    this.fileSelveTroUrisProvider = DoubleCheck.provider(new FileSelveTroUrisFactory(vaultContentUrisProvider));
    this.screenshotUrisProvider = DoubleCheck.provider(new ScreenshotUrisFactory(vaultContentUrisProvider));
    this.stringProvider9 = (Provider) new AccessTokenFactory(diModule, atpAuthServiceProvider);
    this.stringProvider10 = (Provider) new ConfigUriStringFactory(diModule, cloudShareProviderProvider);
    this.stringProvider11 = new AccountIdFactory(diModule, cloudShareProviderProvider);
    this.familyShareMediaImageFactoryProvider = (Provider) new FamilyShareMediaImageFactoryProvider(stringProvider9, dvApiProvider, stringProvider10, stringProvider11);
    this.mediaImageFactoryProvider = (Provider) familyShareMediaImageFactoryProvider;
    this.filesQueryControllerProvider = DoubleCheck.provider(new FilesQueryControllerFactory(modelContextProvider, loggerProvider, looperUtilsProvider, remoteDescriptionFactoryProvider, converterUtilProvider, apiConfigManagerProvider, folderDetailsServiceProvider, folderDetailProviderProvider, folderQueryServiceProvider, repositoryProviderProvider, pageSizeResolverProvider, emptyUtilsProvider, localFileDaoProvider, privateFolderThumbnailManagerProvider, fileSelveTroUrisProvider, screenshotUrisProvider, linkBuilderProvider, mediaImageFactoryProvider, cloudShareProviderProvider));
    this.dvExtApiProvider = DoubleCheck.provider(new DvExtApiProvider(apiModule, networkManagerProvider));
    this.playlistParserFactoryProvider = (Provider) new PlaylistParserFactoryFactory(converterUtilProvider, loggerProvider, apiConfigManagerProvider, atpAuthServiceProvider);
    this.playlistDefinitionServiceImplProvider = DoubleCheck.provider((Provider) new PlaylistDefinitionServiceFactory(apiConfigManagerProvider, atpAuthServiceProvider, dvExtApiProvider, playlistParserFactoryProvider, requestHeadersProvider, loggerProvider));
    this.playlistDefinitionServiceProvider = (Provider) playlistDefinitionServiceImplProvider;
    this.playlistDefinitionRepositoryImplProvider = DoubleCheck.provider((Provider) new PlaylistDefinitionRepositoryFactory(apiConfigManagerProvider, atpAuthServiceProvider, loggerProvider, converterUtilProvider, playlistParserFactoryProvider, dvExtApiProvider, requestHeadersProvider));
    this.playlistDefinitionRepositoryProvider = (Provider) playlistDefinitionRepositoryImplProvider;
    this.playlistQueryProvider = DoubleCheck.provider(new SearchQueryControllerFactory(modelContextProvider, apiConfigManagerProvider, offlineModeManagerProvider, loggerProvider, looperUtilsProvider, remoteDescriptionFactoryProvider, playlistDefinitionServiceProvider, playlistDefinitionRepositoryProvider, pageSizeResolverProvider, textComparerProvider));
    this.repositoryQueryControllerProvider = DoubleCheck.provider(new RepositoryQueryControllerFactory(modelContextProvider, apiConfigManagerProvider, repositoryProviderProvider, loggerProvider, pageSizeResolverProvider, looperUtilsProvider));
    this.detailedItemProviderProvider = DoubleCheck.provider((Provider) new DetailedItemProviderFactory(folderDetailsServiceProvider, folderDetailProviderProvider, folderQueryServiceProvider, dvApiServiceProvider, repositoryProviderProvider, loggerProvider, converterUtilProvider, remoteDescriptionFactoryProvider, apiConfigManagerProvider, localFileDaoProvider, emptyUtilsProvider, fileSelveTroUrisProvider, screenshotUrisProvider, privateFolderThumbnailManagerProvider, linkBuilderProvider, mediaImageFactoryProvider, cloudShareProviderProvider));
    this.featureGateProvider = DoubleCheck.provider((Provider<FeatureGate>) (() -> new FeatureGate()));
    this.recoveryFileUploaderProvider = DoubleCheck.provider(new RecoveryFileUploaderFactory(loggerProvider, apiConfigManagerProvider, atpAuthServiceProvider, dvUrlBuilderProvider, dvUserApiFactoryProvider, metadataXmlWriterProvider));
    this.recoveryUploadRunnableFactoryProvider = (Provider) new RecoveryUploadRunnableFactoryFactory(recoveryFileUploaderProvider);
    this.recoveryDatabaseHelperProvider = DoubleCheck.provider(new RecoveryDatabaseHelperFactory(trackedFileOutputStreamFactoryProvider, fileOpenerProvider, apiConfigManagerProvider, vaultDatabaseHelperProvider, contextProvider, loggerProvider));
    this.recoveryUploaderProvider = DoubleCheck.provider((Provider) new RecoveryUploaderFactory(loggerProvider, recoveryDatabaseHelperProvider, recoveryUploadRunnableFactoryProvider, apiConfigManagerProvider));
    this.vaultRecoveryCallbackProvider = DoubleCheck.provider((Provider) new VaultRecoveryCallbackFactory(recoveryUploadRunnableFactoryProvider, loggerProvider, recoveryDatabaseHelperProvider, recoveryUploaderProvider));
    this.recoveryUploadApiProvider = DoubleCheck.provider(new RecoveryApiProvider(apiModule, networkManagerProvider));
    this.restoreFinalizeTaskProvider = new RestoreFinalizeTaskFactory(recoveryUploadApiProvider, atpAuthServiceProvider, apiConfigManagerProvider, sellaLioProvider, requestHeadersProvider);
    this.recoveryQueueManagerProvider = DoubleCheck.provider(new RecoveryQueueManagerFactory(loggerProvider, vaultRecoveryCallbackProvider, restoreFinalizeTaskProvider, recoveryDatabaseHelperProvider));
    this.contentHeaderBuilderProvider = (Provider) new ContentHeaderBuilderFactory(requestHeadersProvider);
    this.privateFolderSyncHelperProvider = DoubleCheck.provider((Provider) new PrivateFolderDataSourceFactory(apiConfigManagerProvider, repositoryProviderProvider, dvApiProvider, atpAuthServiceProvider, contentHeaderBuilderProvider, privateVaultDatabaseProvider, loggerProvider));
    this.stringProvider12 = (Provider) new AccessTokenFactory(diModule, atpAuthServiceProvider);
    this.privateFolderUsageProviderProvider = DoubleCheck.provider((Provider) new PrivateFolderPresenterFactory(privateFolderSyncHelperProvider));
    this.helperProvider = DoubleCheck.provider((Provider) HelperProvider.getInstance());
    this.maxArgsSqliteBatcherProvider = DoubleCheck.provider((Provider) SqliteSingletonFactory.getInstance());
    this.syncJobFactoryProvider = (Provider) new SyncJobFactoryProvider(loggerProvider, apiConfigManagerProvider, requestHeadersProvider, textComparerProvider, converterUtilProvider, helperProvider, optionsProvider, localBroadcastHelperProvider, dvUrlBuilderProvider, xmlSearchResultsParserFactoryProvider, errorBodyParserProvider, maxArgsSqliteBatcherProvider);
    this.syncAdapterHelperProvider = DoubleCheck.provider((Provider) new SyncAdapterHelperFactory(contentResolverProvider, atpAuthServiceProvider, apiConfigManagerProvider, loggerProvider, vaultDatabaseHelperProvider, privateVaultDatabaseProvider, vaultContentUrisProvider, featureGateProvider, textComparerProvider, dvApiProvider, recoveryQueueManagerProvider, requestHeadersProvider, localBroadcastHelperProvider, privateFolderSyncHelperProvider, preferenceManager2Provider, stringProvider12, privateFolderUsageProviderProvider, syncJobFactoryProvider));
    this.syncTaskFactoryProvider = (Provider) new SyncTaskFactoryFactory(dispatcherProviderProvider, syncAdapterHelperProvider);
    this.fileControllerImplProvider = DoubleCheck.provider((Provider) new FileControllerImplFactory(loggerProvider, summaryQueryControllerProvider, filesQueryControllerProvider, playlistQueryProvider, repositoryQueryControllerProvider, detailedItemProviderProvider, dvApiServiceProvider, downloadControllerProvider, modelContextProvider, gammaItemProvider, syncTaskFactoryProvider));
    this.descriptionQueryServiceProvider = (Provider) fileControllerImplProvider;
    this.savePlaylistsTaskFactoryProvider = (Provider) new SavePlaylistsTaskFactory_Factory(loggerProvider, compatItemHProvider, playlistDefinitionServiceProvider);
    this.fileDetailTaskFactoryProvider = new FileDetailTaskFactoryProvider(loggerProvider, looperUtilsProvider, descriptionQueryServiceProvider);
    this.selectionHandlerProvider = DoubleCheck.provider((Provider) new SelectionHandlerFactory(contextProvider, loggerProvider, converterUtilProvider, trackedStreamFactoryProvider, trackedObjectInputStreamFactoryProvider));
    this.remoteDataEndPointImplProvider = DoubleCheck.provider((Provider) new RemoteDataEndPointImplFactory(descriptionQueryServiceProvider, loggerProvider, sellaLioProvider, looperUtilsProvider, vaultSyncManagerProvider, savePlaylistsTaskFactoryProvider, fileDetailTaskFactoryProvider, selectionHandlerProvider));
    this.playlistEndPointProvider = (Provider) remoteDataEndPointImplProvider;
    this.uploadStateProvider = DoubleCheck.provider((Provider) UploadStateFactory.getInstance());
    this.itemResultListenerProvider = (Provider) localMediaScannerProvider;
    this.queueProgressStorageProvider = DoubleCheck.provider(new QueueProgressStorageFactory(contextProvider, loggerProvider));
    this.syncStateProvider = new DelegateFactory<>();
    this.backupEventTrackerProvider = new DelegateFactory<>();
    this.syncAttributesUpdaterProvider = DoubleCheck.provider((Provider) new SyncSettingsFactory(apiConfigManagerProvider, wifiStatusProviderProvider));
    DelegateFactory.setDelegate((Provider) uploadQueueProvider, DoubleCheck.provider((Provider) new UploadQueueFactory(contextProvider, loggerProvider, looperUtilsProvider, networkStateListenerProvider, thumbnailCacheManagerProvider, preferencesStoreProvider, playlistEndPointProvider, powerManagerProvider, apiConfigManagerProvider, backupManagerProvider, storageDirectoriesProvider, syncSettingsManagerProvider, dataStorageProvider, remoteDescriptionFactoryProvider, wifiStatusProviderProvider, connectivityStateProvider, telephonyStateProvider, batteryStateProvider, dvUserApiFactoryProvider, filePathHashCacheProvider, serviceUnavailableHandlerProvider, uploadStateProvider, itemResultListenerProvider, queueProgressStorageProvider, vaultSyncManagerProvider, syncStateProvider, fileHasherProvider, backupEventTrackerProvider, contentQueryTaskFactoryProvider, resourcesProvider, localFileDaoProvider, privateFolderThumbnailManagerProvider, mediaStoreHelperProvider, syncAttributesUpdaterProvider)));
    this.defaultSetupModeHelperProvider = DoubleCheck.provider((Provider) EmptyConstructorProvider.getInstance());
    this.setupModeHelperProvider = DoubleCheck.provider(new SetupModeProvider(setupModeModule, defaultSetupModeHelperProvider));
    this.appUpdateHandlerProvider = DoubleCheck.provider((Provider) new AppUpdateHandlerFactory(sellaLioProvider, appVersionInfoProvider, loggerProvider, uploadQueueProvider, optionsProvider, apiConfigManagerProvider, notificationControllerProvider, converterUtilProvider, setupModeHelperProvider, preferenceManager2Provider));
    this.noOpMigrationPrompterProvider = DoubleCheck.provider(PromptProviderFactory.getInstance());
    this.migrationPrompterProvider = DoubleCheck.provider(new NonNullPromptProvider(migrationPromptModule, noOpMigrationPrompterProvider));
    this.stringProvider13 = (Provider) new DeepLinkSchemeFactory(diModule, contextProvider);
    this.accountInfoProvider = DoubleCheck.provider((Provider<AccountInfo>) (() -> new AccountInfo()));
    this.stateMachineProvider = DoubleCheck.provider((Provider<StateMachine>) (() -> new PasswordManagerState(authTokenStorageProvider.get())));
    this.dialogFactoryProvider = (Provider) new DialogFactoryFactory(loggerProvider, toastMakerProvider);
    this.passwordManagerLauncherProvider = DoubleCheck.provider((Provider) new PasswordManagerLauncherFactory(accountInfoProvider, optionsProvider, stateMachineProvider, dialogFactoryProvider, jsonStoreProvider, sellaLioProvider));
    this.selveTroDaoProvider = DoubleCheck.provider((Provider) new ProviderFactory(loggerProvider, vaultDatabaseHelperProvider));
    this.bitmapConverterProvider = DoubleCheck.provider((Provider) BitmapConverterFactory.getInstance());
    this.coroutineDispatchersProvider = DoubleCheck.provider((Provider<CoroutineDispatchers>) (() -> new CoroutineDispatchers()));
    this.imageLoaderProvider = DoubleCheck.provider((Provider<ImageLoader>) (() -> new GlideHelper(loggerProvider.get(), bitmapConverterProvider.get(), coroutineDispatchersProvider.get())));
    this.selveTroNavigatorImplProvider = DoubleCheck.provider((Provider) new SelveTroPresenterProvider(optionsProvider));
    this.intentProviderProvider = (Provider) selveTroNavigatorImplProvider;
    this.selveTroAlbumLauncherProvider = DoubleCheck.provider(new VaultSyncFactory(selveTroDaoProvider, vaultSyncManagerProvider, loggerProvider, playlistEndPointProvider, contextProvider, imageLoaderProvider, thumbnailSizeCalculatorProvider, fileContentMapperProvider, intentProviderProvider, fileSelveTroUrisProvider));
    this.mediaActionsHandlerProvider = (Provider) selveTroAlbumLauncherProvider;
    this.screenshotsAlbumManagerProvider = DoubleCheck.provider(new ScreenshotsComponentFactory(loggerProvider, optionsProvider, playlistEndPointProvider, screenshotUrisProvider, vaultSyncManagerProvider, contextProvider, imageLoaderProvider, preferenceManager2Provider, thumbnailSizeCalculatorProvider, fileContentMapperProvider, eventTracker2Provider));
    this.screenshotsAlbumItemActionsProvider = (Provider) screenshotsAlbumManagerProvider;
    this.deepLinkRouterProvider = DoubleCheck.provider((Provider<DeepLinkRouter>) (() -> new DeepLinkRouter()));
    this.deepLinkRouterProvider2 = DoubleCheck.provider(new DeepLinkingDependenciesFactory(optionsProvider, compatItemCProvider, apiConfigManagerProvider, sellaLioProvider, authTokenStorageProvider, loggerProvider, migrationPrompterProvider, eventTracker2Provider, stringProvider13, favoritesIntentLauncherProvider, passwordManagerLauncherProvider, favoritesIntentLauncherProvider, favoritesIntentLauncherProvider, activityLauncherProvider, mediaActionsHandlerProvider, screenshotsAlbumItemActionsProvider, deepLinkRouterProvider));
    this.stringProvider14 = (Provider) new DeepLinkSchemeFactory(diModule, contextProvider);
    this.messagePayloadProvider = DoubleCheck.provider(new MessagePayloadFactory(loggerProvider, textComparerProvider));
    this.loginSessionProvider = (Provider) messagePayloadProvider;
    this.pushActionHandlerProvider = DoubleCheck.provider(new PushActionHandler_Factory(contextProvider, notificationControllerProvider, appUpdateHandlerProvider, loggerProvider, atpAuthServiceProvider, deepLinkRouterProvider2, optionsProvider, bundleItemProvider, stringProvider14, loginSessionProvider, activityLauncherProvider));
    this.pushReceiver2Provider = DoubleCheck.provider((Provider) new PushReceiverFactory(apiConfigManagerProvider, loggerProvider, pushActionHandlerProvider));
    this.stateRestorerProvider = (Provider) pushReceiver2Provider;
    this.localyticsCampaignServiceProvider = DoubleCheck.provider(new CampaignServiceFactory(loggerProvider));
    this.intentHandlerProvider = (Provider) localyticsCampaignServiceProvider;
    this.localyticsFirebaseCallbackProvider = DoubleCheck.provider((Provider) new LocalyticsFirebaseCallbackFactory(contextProvider, loggerProvider, accountInfoProviderProvider, stateRestorerProvider, intentHandlerProvider));
    this.localyticsServiceProvider = DoubleCheck.provider(new LocalyticsServiceFactory(contextProvider, loggerProvider, accountInfoProviderProvider, sharedPreferencesProvider, textComparerProvider, firebaseMessagingUtilsProvider, localyticsFirebaseCallbackProvider));
    DelegateFactory.setDelegate((Provider) eventTracker2Provider, localyticsServiceProvider);
    DelegateFactory.setDelegate((Provider) backupEventTrackerProvider, DoubleCheck.provider((Provider) new BackupEventTrackerFactory(contextProvider, eventTracker2Provider, sellaLioProvider, networkManagerProvider, apiConfigManagerProvider)));
    this.backupStatusTrackerProvider = DoubleCheck.provider((Provider) new BackupStatusTrackerFactory(preferencesStoreProvider, backupEventTrackerProvider, loggerProvider));
    DelegateFactory.setDelegate((Provider) syncStateProvider, DoubleCheck.provider((Provider) new SyncStateFactory(loggerProvider, backupStatusTrackerProvider)));
    this.localFileBrowserFactoryProvider = (Provider) new LocalFileBrowserFactoryProvider(loggerProvider, contentResolverProvider, apiConfigManagerProvider, storageDirectoriesProvider, dataStorageProvider, excludePathsHelperProvider, localDescriptionFactoryProvider);
    this.messageApiProvider = DoubleCheck.provider(new MessageMinderApiProvider(apiModule, networkManagerProvider));
    this.contentValuesProvider = (Provider) new ContentValuesFactory(diModule);
    this.resourceFeatureFlagsProvider = DoubleCheck.provider((Provider) new ResourceFeatureFlagsFactory(configPropertiesProvider, resourcesProvider));
    this.featureFlagsProvider = (Provider) resourceFeatureFlagsProvider;
    this.rcsSupportCheckerProvider = DoubleCheck.provider((Provider) new RcsSupportCheckerFactory(configPropertiesProvider, featureFlagsProvider, apiConfigManagerProvider));
    this.mmsMessageStoreProvider = DoubleCheck.provider((Provider) new MessageSyncFactory(loggerProvider, contentResolverProvider, trackedFileOutputStreamFactoryProvider, dataStorageProvider, apiConfigManagerProvider, sellaLioProvider, bundleItemProvider, contentValuesProvider, rcsSupportCheckerProvider));
    this.messageStateDatabaseHelperProvider = DoubleCheck.provider(new CallMessageLoggerFactory(diModule, contextProvider));
    this.messageStateStoreImplProvider = DoubleCheck.provider(new MessageMinderFactory(diModule, loggerProvider, messageStateDatabaseHelperProvider, apiConfigManagerProvider, contentValuesProvider));
    this.messageStateStoreProvider = DoubleCheck.provider(new MessageMinderProvider(diModule, messageStateStoreImplProvider));
    this.integerProvider2 = (Provider) new ApiConfigFirstIntegerFactory(diModule, apiConfigManagerProvider);
    this.integerProvider3 = (Provider) new ApiConfigSecondIntegerFactory(diModule, apiConfigManagerProvider);
    this.messageTypeConfigProvider = DoubleCheck.provider((Provider) new MessageMinderAltFactory(diModule, mmsMessageStoreProvider, messageStateStoreProvider, integerProvider2, integerProvider3));
    this.mapProvider = (Provider) new MessageTypeParametersMapFactory(diModule, messageTypeConfigProvider, messageTypeConfigProvider, messageTypeConfigProvider, messageTypeConfigProvider);
    this.messageApiProvider2 = DoubleCheck.provider(new OsgApiProvider(apiModule, networkManagerProvider));
    this.wifiOnlyConditionProvider = DoubleCheck.provider(new WifiOnlyConditionFactory(wifiStatusProviderProvider, syncSettingsManagerProvider));
    this.syncConditionProvider = (Provider) wifiOnlyConditionProvider;
    this.messageManagerImplProvider = DoubleCheck.provider(new MessageManagerFactory(apiConfigManagerProvider, loggerProvider, messageApiProvider, (Provider) mapProvider, permissionManagerProvider, contextProvider, connectivityStateProvider, telephonyStateProvider, batteryStateProvider, atpAuthServiceProvider, usageProviderProvider, messageApiProvider2, dataStorageProvider, syncConditionProvider, rcsSupportCheckerProvider, localBroadcastHelperProvider, requestHeadersProvider));
    this.messageManagerProvider = (Provider) messageManagerImplProvider;
    this.localSyncCheckerProvider = DoubleCheck.provider((Provider) new LocalSyncCheckerFactory(contextProvider, excludePathsHelperProvider, mediaUriHelperProvider, loggerProvider, backupManagerProvider, localFileBrowserFactoryProvider, localDescriptionSourceProvider, messageManagerProvider, uploadQueueProvider, syncSettingsManagerProvider, syncSourceProvider, rcsSupportCheckerProvider, sellaLioProvider, permissionManagerProvider, mediaItemFilterProvider, mediaStoreHelperProvider));
    this.emptyLocalContentsCallbackProvider = DoubleCheck.provider((Provider) StoryLoaderProvider.getInstance());
    this.detailListenerProvider = (Provider) emptyLocalContentsCallbackProvider;
    this.detailCacheProvider = DoubleCheck.provider((Provider) new DetailCacheFactory(localSyncCheckerProvider, detailListenerProvider));
    this.localContentsTaskFactoryProvider = LocalContentsTaskFactory_Factory.create(loggerProvider, compatItemHProvider, detailCacheProvider, jsonStoreProvider, apiConfigManagerProvider);
    this.backupTimerManagerProvider = DoubleCheck.provider(new BackupTimerManagerFactory(contextProvider, preferencesStoreProvider, loggerProvider, configPropertiesProvider, alarmManagerProvider, apiConfigManagerProvider));
    this.cancelAllDownloadsTaskProvider = (Provider) new CancelAllDownloadsTaskFactory(loggerProvider, compatItemHProvider, downloadQueueProvider);
    this.syncUploadTaskProvider = (Provider) new com.bridato.syncdrive.android.model.util.SyncTaskFactory(loggerProvider, compatItemHProvider, uploadQueueProvider, syncStateProvider);
    this.actionProvider = DoubleCheck.provider((Provider<Action>) (() -> new DiModule()));
    this.nabSyncServiceHandlerFactoryImplProvider = DoubleCheck.provider((Provider) new NabSyncHandlerFactoryProvider(loggerProvider));
    this.nabSyncServiceHandlerFactoryProvider = (Provider) nabSyncServiceHandlerFactoryImplProvider;
    this.logoutDataClearableProvider = (Provider) activityStateHandlerProvider;
    this.userProfileServiceProvider = DoubleCheck.provider(new UserProfileApiFactory(userProfileModule, networkManagerProvider));
    this.userProfileRequestProviderProvider = DoubleCheck.provider((Provider) new UserProfileServiceFactory(atpAuthServiceProvider, apiConfigManagerProvider, requestHeadersProvider, userProfileServiceProvider, wifiStatusProviderProvider));
    this.userProfileServiceConfigurableProvider = (Provider) userProfileRequestProviderProvider;
    this.userProfileNetworkManagerProvider = DoubleCheck.provider(new UserProfileSdkConfigFactory(userProfileModule, userProfileServiceConfigurableProvider, loggerProvider));
    this.userProfileDatabaseHelperProvider = DoubleCheck.provider(new UserProfileDataBaseFactory(userProfileModule, contextProvider, loggerProvider));
    this.userProfileDatabaseHandlerProvider = DoubleCheck.provider((Provider) new UserProfileStorageFactory(userProfileDatabaseHelperProvider, loggerProvider));
    this.userProfileDaoProvider = (Provider) userProfileDatabaseHandlerProvider;
    this.dispatcherProviderProvider2 = DoubleCheck.provider((Provider) EventsFactory.getInstance());
    this.userProfileCacheManagerProvider = DoubleCheck.provider((Provider) new UserProfileCacheFactory(loggerProvider, contextProvider, userProfileDaoProvider, dispatcherProviderProvider2));
    this.userProfileCacheProvider = (Provider) userProfileCacheManagerProvider;
    this.userProfileServiceManagerProvider = DoubleCheck.provider((Provider) new UserProfileServiceManagerFactory(loggerProvider, userProfileNetworkManagerProvider, userProfileCacheProvider, userProfileServiceConfigurableProvider, contextProvider, dispatcherProviderProvider2));
    this.userProfileServiceManageableProvider = (Provider) userProfileServiceManagerProvider;
    this.userProfileRepositoryProvider = DoubleCheck.provider((Provider) new com.minonia.android.userprofilesdk.UserProfileApiFactory(userProfileServiceManageableProvider));
    this.userProfileRemoteReaderProvider = (Provider) userProfileRepositoryProvider;
    this.userProfileAnalyticsProvider = DoubleCheck.provider((Provider) new UserProfileFactory(eventTracker2Provider));
    this.userProfileDialogHelperProvider = DoubleCheck.provider((Provider) new UserProfileDialogFactory(dialogFactoryProvider, userProfileAnalyticsProvider));
    this.dialogFactoryProvider2 = (Provider) userProfileDialogHelperProvider;
    this.userProfileUxServiceProviderProvider = DoubleCheck.provider((Provider) new UserProfileUxServiceFactory(optionsProvider, compatItemCProvider, loggerProvider, authServiceProvider, dialogFactoryProvider2, userProfileRemoteReaderProvider));
    this.navigatorProvider = (Provider) userProfileUxServiceProviderProvider;
    this.familyShareDatabaseProvider = DoubleCheck.provider(new SyncDatabaseHelperFactory(contextProvider, preferenceManager2Provider, loggerProvider, upgradeHandlerProvider));
    this.familyShareUxServiceProviderProvider = DoubleCheck.provider((Provider) new FamilyShareUxServiceProviderFactory(optionsProvider, authServiceProvider, cloudShareProviderProvider, userProfileRemoteReaderProvider, navigatorProvider, dispatcherProviderProvider, wifiStatusProviderProvider, atpAuthServiceProvider, familyShareDatabaseProvider, loggerProvider));
    this.shareStateListenerProvider = (Provider) familyShareUxServiceProviderProvider;
    this.wlLogoutHelperProvider = DoubleCheck.provider((Provider) new WlLogoutHelperFactory(loggerProvider, contextProvider, thumbnailCacheManagerProvider, actionProvider, apiConfigManagerProvider, fileCacheProvider, syncSettingsManagerProvider, preferencesStoreProvider, preferenceManager2Provider, dataStorageProvider, localFileDaoProvider, thumbnailRetryHashProvider, playNowHandlerProvider, groupDescriptionItemManagerProvider, vaultDatabaseHelperProvider, storyRepositoryProvider, privateFolderThumbnailManagerProvider, privateVaultDatabaseProvider, rcsSupportCheckerProvider, messageStateStoreProvider, messageStateStoreProvider, messageStateStoreProvider, sharedPreferencesProvider, messageStateStoreProvider, nabSyncServiceHandlerFactoryProvider, logoutDataClearableProvider, localBroadcastHelperProvider, textComparerProvider, usageProviderProvider, shareStateListenerProvider));
    this.logoutHelperProvider = (Provider) wlLogoutHelperProvider;
    this.favoriteCountTrackerProvider = DoubleCheck.provider(new FavoriteCountTrackerProvider(loggerProvider, contextProvider, eventTracker2Provider, vaultUrisProvider));
    this.gsonProvider3 = DoubleCheck.provider(new GsonProvider(networkConverterModule));
    this.taggingEnrollmentServiceProvider = DoubleCheck.provider((Provider) new NetworkTagServiceFactory(searchGlueModule, networkManagerProvider));
    this.searchTaggingConfigProvider = DoubleCheck.provider(new SearchCallFactory(gsonProvider3, atpAuthServiceProvider, apiConfigManagerProvider, textComparerProvider, taggingEnrollmentServiceProvider, requestHeadersProvider));
    this.taggingConfigurationProvider = (Provider) searchTaggingConfigProvider;
    this.searchDatabaseProvider = DoubleCheck.provider(new SearchDatabaseFactory(searchDatabaseModule, applicationProvider));
    this.coroutineContextsProvider = DoubleCheck.provider((Provider) DefaultPresenterFactory.getInstance());
    this.searchCleanManagerImplProvider = DoubleCheck.provider((Provider) new SearchCleanManagerFactory(searchDatabaseProvider, coroutineContextsProvider));
    this.searchUiManagerProvider = (Provider) searchCleanManagerImplProvider;
    this.sharedPrefsOptInModelProvider = DoubleCheck.provider((Provider) new SpmStoreFactory(contextProvider, loggerProvider, taggingConfigurationProvider, searchUiManagerProvider));
    this.optInModelProvider = (Provider) sharedPrefsOptInModelProvider;
    this.optInClearerProvider = DoubleCheck.provider(new SearchTaggingFactory(optInModelProvider));
    this.logoutStateClearableProvider = (Provider) optInClearerProvider;
    this.logOutTaskFactoryProvider = (Provider) new LogoutServiceFactory(loggerProvider, contextProvider, compatItemHProvider, backupTimerManagerProvider, apiConfigManagerProvider, authTokenStorageProvider, authServiceProvider, vaultSyncManagerProvider, uploadQueueProvider, cancelAllDownloadsTaskProvider, syncUploadTaskProvider, toastMakerProvider, serviceUnavailableHandlerProvider, notificationControllerProvider, sellaLioProvider, syncSourceProvider, logoutHelperProvider, favoriteCountTrackerProvider, logoutStateClearableProvider);
    this.urlEncoderProvider = DoubleCheck.provider(UrlEncoderFactory.getInstance());
    this.storyCapabilitiesProvider = DoubleCheck.provider((Provider<StoryCapabilities>) (() -> new StoryCapabilitiesImpl(apiConfigManagerProvider.get(), resourcesProvider.get())));
    this.descriptionItemLoaderProvider = DoubleCheck.provider((Provider) new DescriptionItemLoaderFactory(loggerProvider, vaultDatabaseHelperProvider, vaultCacheProvider, urlEncoderProvider, remoteDescriptionFactoryProvider, storyRepositoryProvider, storyCapabilitiesProvider, localFileDaoProvider));
    this.bundleFactoryProvider = () -> new BundleFactory();
    this.storyNameHelperProvider = DoubleCheck.provider(new StoryNameHelperFactory(descriptionItemLoaderProvider, bundleFactoryProvider, optionsProvider));
    this.localyticsSessionManagerProvider = DoubleCheck.provider(new SessionManagerFactory(loggerProvider, accountInfoProviderProvider));
    this.activityNavigatorProvider = (Provider) localyticsSessionManagerProvider;
    this.alarmSchedulerProvider = DoubleCheck.provider((Provider) new AlarmSchedulerFactory(alarmManagerProvider, alarmIntentsProvider, sellaLioProvider, loggerProvider, apiConfigManagerProvider));
    this.listQueryTaskFactoryProvider = (Provider) new ListQueryTaskFactoryProvider(loggerProvider, compatItemHProvider, playNowHandlerProvider);
    this.localDataEndPointImplProvider = DoubleCheck.provider((Provider) new LocalDataEndPointImplFactory(loggerProvider, listQueryTaskFactoryProvider, preferenceManager2Provider));
    this.descriptionItemEndPointProvider = (Provider) localDataEndPointImplProvider;
    this.downloadDescriptionItemHolderProvider = DoubleCheck.provider((Provider) new DownloadDescriptionItemHolderFactory(contextProvider, descriptionItemEndPointProvider, loggerProvider, converterUtilProvider, preferenceManager2Provider));
    this.messageLooperThreadProvider = DoubleCheck.provider((Provider<MessageLooperThread>) (() -> new MessageLooperThread(loggerProvider.get())));
    this.mediaFileQueryProvider = DoubleCheck.provider((Provider) new MediaFileQueryFactory(loggerProvider, vaultDatabaseHelperProvider, descriptionItemLoaderProvider, maxArgsSqliteBatcherProvider));
    this.cursorFolderDetailSourceProvider = DoubleCheck.provider((Provider) new CursorFolderDetailSourceFactory(converterUtilProvider, mediaFileQueryProvider));
    this.localDescriptionItemsUtilsProvider = DoubleCheck.provider(new LocalDescriptionItemsUtilsProvider(loggerProvider, excludePathsHelperProvider, syncSettingsManagerProvider, apiConfigManagerProvider, localDescriptionSourceProvider, mediaUriHelperProvider, syncStateProvider, localFileBrowserFactoryProvider, backupManagerProvider, contextProvider, mediaStoreHelperProvider));
    this.stringProvider15 = (Provider) new RepositoryNameFactory(diModule, apiConfigManagerProvider);
    this.allMediaScanTaskFactoryProvider = new AllMediaScanTaskFactoryProvider(loggerProvider, compatItemHProvider, apiConfigManagerProvider, cursorFolderDetailSourceProvider, remoteDescriptionFactoryProvider, localDescriptionItemsUtilsProvider, thumbnailCacheManagerProvider, mediaTypeResolverProvider, stringProvider15, localFileDaoProvider);
    this.messageCountTaskFactoryProvider = (Provider) new MessageCountTaskFactoryProvider(loggerProvider, compatItemHProvider, messageManagerProvider);
    this.messageStatsTaskFactoryProvider = (Provider) new MessageStatsTaskFactoryProvider(loggerProvider, compatItemHProvider, messageManagerProvider);
    this.oldestMessageGetTaskFactoryProvider = new OldestMessageGetTaskFactoryProvider(loggerProvider, compatItemHProvider, messageManagerProvider, rcsSupportCheckerProvider);
    this.messageMinderTaskFactoryProvider = new MessageMinderTaskFactoryProvider(loggerProvider, apiConfigManagerProvider, rcsSupportCheckerProvider);
    this.restoreScannerManagerProvider = DoubleCheck.provider((Provider) new RestoreScannerManagerFactory(allMediaScanTaskFactoryProvider, messageCountTaskFactoryProvider, messageStatsTaskFactoryProvider, oldestMessageGetTaskFactoryProvider, preferencesStoreProvider, notificationControllerProvider, apiConfigManagerProvider, loggerProvider, vaultSyncManagerProvider, rcsSupportCheckerProvider, preferenceManager2Provider, messageMinderTaskFactoryProvider));
    this.defaultSmsAppUtilsProvider = DoubleCheck.provider((Provider) new DefaultSmsAppUtilsFactory(contextProvider, loggerProvider, configPropertiesProvider));
    this.defaultSmsAppCheckImplProvider = DoubleCheck.provider((Provider) new DefaultSmsAppCheckImplFactory(loggerProvider, contextProvider, packageManagerProvider, preferencesStoreProvider, defaultSmsAppUtilsProvider));
    this.defaultSmsAppCheckProvider = (Provider) defaultSmsAppCheckImplProvider;
    this.itemBundleHelperProvider = DoubleCheck.provider(new ItemBundleHelperFactory(apiConfigManagerProvider, groupDescriptionItemManagerProvider, loggerProvider, compatItemCProvider));
    this.networkSwitchingDialogsProvider = (Provider) new NetworkSwitchingDialogsFactory(loggerProvider, compatItemHProvider, connectivityStateProvider, toastMakerProvider);
    this.activityLauncher2Provider = DoubleCheck.provider(new ActivityLauncherFactory(contextProvider, apiConfigManagerProvider, loggerProvider, largeFileWarningDialogFactoryProvider));
    this.apiEndpointProviderProvider = DoubleCheck.provider((Provider<ApiEndpointProvider>) (() -> new TransferStatusActions(contextProvider.get())));
    this.pausedStatusTextProviderProvider = DoubleCheck.provider(new PausedStatusTextProviderFactory(loggerProvider, contextProvider, activityLauncher2Provider, uploadQueueProvider, downloadQueueProvider, apiConfigManagerProvider, resourcesProvider, downloadDescriptionItemHolderProvider, apiEndpointProviderProvider));
    this.uiDownloadFileActionFactoryProvider = new UiDownloadFileActionFactory_Factory(loggerProvider, converterUtilProvider, mediaTypeResolverProvider, downloadDescriptionItemHolderProvider, apiConfigManagerProvider, downloadQueueProvider, dataStorageProvider, fileTransferControllerProvider, thumbnailCacheManagerProvider, networkSwitchingDialogsProvider, toastMakerProvider, pausedStatusTextProviderProvider, contextProvider, restoreEventTrackerProvider, windowManagerProvider, appFeedbackManagerProvider, notificationControllerProvider, preferencesStoreProvider, localFileDaoProvider, privateFolderThumbnailManagerProvider, permissionManagerProvider);
    this.downloadFileActionProviderProvider = DoubleCheck.provider((Provider) new ServiceProvider(uiDownloadFileActionFactoryProvider));
    this.uploadActionProviderProvider = (Provider) downloadFileActionProviderProvider;
    this.uiSearchDownloadActionProvider = new UiSearchDownloadAction_Factory(toastMakerProvider, downloadDescriptionItemHolderProvider, itemBundleHelperProvider, uploadActionProviderProvider, playlistQueryProvider, descriptionQueryServiceProvider, notificationControllerProvider, downloadQueueProvider, loggerProvider, cancelAllDownloadsTaskProvider, largeFileWarningDialogFactoryProvider, contextProvider, apiConfigManagerProvider, threadUtilsProvider, looperProvider);
    this.downloadActionProvider = (Provider) uiSearchDownloadActionProvider;
    this.autoRestoreServiceProvider = new DelegateFactory<>();
    this.mmNotificationHandlerFactoryProvider = (Provider) new MmNotificationHandlerFactory_Factory(pausedStatusTextProviderProvider, loggerProvider, contextProvider, notificationControllerProvider, autoRestoreServiceProvider);
    this.restoreTaskListenerImplProvider = DoubleCheck.provider((Provider) new RestoreTaskListenerImpl_Factory(loggerProvider, contextProvider, mmNotificationHandlerFactoryProvider, pausedStatusTextProviderProvider, appFeedbackManagerProvider, restoreEventTrackerProvider, toastMakerProvider, apiConfigManagerProvider, defaultSmsAppCheckProvider, autoRestoreServiceProvider));
    this.restoreTaskCallbackProvider = (Provider) restoreTaskListenerImplProvider;
    this.restoreTaskFactoryProvider = (Provider) new RestoreTaskFactoryProvider(loggerProvider, compatItemHProvider, defaultSmsAppCheckProvider, messageManagerProvider, downloadActionProvider, backupManagerProvider, powerManagerProvider, downloadDescriptionItemHolderProvider, messageLooperThreadProvider, restoreTaskCallbackProvider, rcsSupportCheckerProvider);
    DelegateFactory.setDelegate((Provider) autoRestoreServiceProvider, DoubleCheck.provider((Provider) new RestoreManagerFactory(loggerProvider, contextProvider, apiConfigManagerProvider, preferenceManager2Provider, notificationControllerProvider, sellaLioProvider, downloadDescriptionItemHolderProvider, messageLooperThreadProvider, restoreScannerManagerProvider, localMediaScannerProvider, backupManagerProvider, restoreTaskFactoryProvider)));
    this.cloudNotificationHandlerProvider = DoubleCheck.provider((Provider) new CloudNotificationHandlerFactory(contextProvider, loggerProvider, notificationControllerProvider, apiConfigManagerProvider, sellaLioProvider, syncStateProvider, localContentsTaskFactoryProvider, logOutTaskFactoryProvider, nabSyncServiceHandlerFactoryProvider, preferencesStoreProvider, optionsProvider, localBroadcastHelperProvider, storyNameHelperProvider, eventTracker2Provider, activityNavigatorProvider, jsonStoreProvider, imageLoaderProvider, alarmSchedulerProvider, storyPreferencesProvider2, bitmapConverterProvider, converterUtilProvider, autoRestoreServiceProvider));
    this.messageListManagerProvider = (Provider) cloudNotificationHandlerProvider;
    this.taskCreatorProvider = DoubleCheck.provider((Provider) new TaskCreatorFactory(loggerProvider, localSyncCheckerProvider, preferencesStoreProvider, apiConfigManagerProvider, atpAuthServiceProvider, syncStateProvider, dispatcherProviderProvider, sncConfigRequestProvider));
    this.contactAnalyticHandlerProvider = DoubleCheck.provider(ContactAnalyticHandler_Factory.create(contextProvider, eventTracker2Provider, accountHelperProvider));
    this.accountPropertiesManagerProvider = DoubleCheck.provider((Provider) EmptyAccountPropertiesManagerFactory.create());
    this.notificationDisplayProvider = (Provider) cloudNotificationHandlerProvider;
    this.storageUpgradeNotificationUtilProvider = DoubleCheck.provider((Provider) new StorageUpgradeNotificationUtilFactory(contextProvider, loggerProvider, usageTaskFactoryProvider, preferencesStoreProvider, apiConfigManagerProvider, notificationControllerProvider, notificationDisplayProvider, jsonStoreProvider, sellaLioProvider));
    this.jsonMapperProvider = DoubleCheck.provider((Provider) new JsonMapperFactory(gsonProvider));
    this.appConfigsProvider = DoubleCheck.provider((Provider) new AppConfigsFactory(contextProvider));
    this.stringProvider16 = (Provider) new FlavorStringFactory(applicationModule, resourcesProvider);
    this.booleanProvider2 = (Provider) new DevOrQaFlagFactory(applicationModule, stringProvider16);
    this.booleanProvider3 = (Provider) new BooleanFalseFactory(applicationModule, stringProvider16);
    this.configStorageProvider = DoubleCheck.provider((Provider) new ConfigStorageFactory(contextProvider, loggerProvider, booleanProvider2, booleanProvider3));
    this.appConfigUpdaterProvider = DoubleCheck.provider((Provider) new AppConfigUpdaterFactory(contextProvider, loggerProvider, jsonMapperProvider, configStorageProvider));
    this.appConfigManagerProvider = DoubleCheck.provider((Provider) new AppConfigManagerFactory(contextProvider, loggerProvider, jsonMapperProvider, appConfigsProvider, appConfigUpdaterProvider, configStorageProvider));
    this.syncSummaryMapperProvider = DoubleCheck.provider(LazyInstanceFactory.getInstance());
    this.backUpObserverStoreProvider = DoubleCheck.provider((Provider) ObserverProvider.getInstance());
    this.weakReferenceProvider = (Provider) new ObserverRefProvider(contactsModule, backUpObserverStoreProvider);
    this.backUpServiceableImplProvider = DoubleCheck.provider((Provider) new SyncObserverFactory(syncSourceProvider, (Provider) weakReferenceProvider));
    DelegateFactory.setDelegate((Provider) backupManagerProvider, DoubleCheck.provider((Provider) new SyncControllerFactory(contextProvider, messageListManagerProvider, taskCreatorProvider, loggerProvider, wifiStatusProviderProvider, apiConfigManagerProvider, storageDirectoriesProvider, dataStorageProvider, backupStatusTrackerProvider, syncSettingsManagerProvider, uploadQueueProvider, syncStateProvider, sellaLioProvider, preferenceManager2Provider, preferencesStoreProvider, appFeedbackManagerProvider, nabSyncServiceHandlerFactoryProvider, backupEventTrackerProvider, contactAnalyticHandlerProvider, activityManagerProvider, accountPropertiesManagerProvider, notificationControllerProvider, permissionManagerProvider, accountHelperProvider, storageUpgradeNotificationUtilProvider, appConfigManagerProvider, syncSummaryMapperProvider, syncAttributesUpdaterProvider, backUpServiceableImplProvider, errorListenerProvider, userPreferencesServiceProvider, sncConfigProviderProvider)));
    DelegateFactory.setDelegate((Provider) syncSettingsManagerProvider, DoubleCheck.provider((Provider) new SyncSettingsManagerFactory(contextProvider, apiConfigManagerProvider, loggerProvider, backupManagerProvider, backupTimerManagerProvider, sharedPreferencesStoreProvider)));
    this.permissionHelperProvider = DoubleCheck.provider((Provider) new PermissionHelperFactory(diModule, resourcesProvider));
    this.permissionRequesterProvider = DoubleCheck.provider((Provider) new ApiConfigAdapterFactory(diModule, apiConfigManagerProvider));
    this.stringResourcesProvider = DoubleCheck.provider((Provider<StringResources>) (() -> new StringResources()));
    DelegateFactory.setDelegate((Provider) permissionManagerProvider, DoubleCheck.provider((Provider<PermissionManager>) (() -> new PermissionManager(syncSettingsManagerProvider.get(), permissionHelperProvider.get(), permissionBaseProvider.get(), permissionRequesterProvider.get(), handlerFactoryProvider.get(), contextProvider.get(), looperProviderProvider.get(), loggerProvider.get(), appVersionInfoProvider.get(), stringResourcesProvider.get()))));
    DelegateFactory.setDelegate((Provider) dataStorageProvider, DoubleCheck.provider((Provider) new SyncServiceFactory(loggerProvider, storageDirectoriesProvider, converterUtilProvider, statFsFactoryProvider, fileFactoryProvider, trackedFileOutputStreamFactoryProvider, fileOpener3Provider, contextProvider, errorListenerProvider, sncConfigProviderProvider, permissionManagerProvider, appVersionInfoProvider)));
    this.integerProvider4 = (Provider) new TargetSdkVersionFactory(diModule, contextProvider);
    this.systemSessionStorageProvider = DoubleCheck.provider((Provider) new SystemInfoFactory(diModule, contextProvider));
    this.sessionStorageProvider = (Provider) systemSessionStorageProvider;
    this.deviceCompatProvider = DoubleCheck.provider((Provider<DeviceCompat>) (() -> new DeviceCompat()));
    this.wlSyncManagerServiceUtilsProvider = DoubleCheck.provider(WlSyncManagerServiceUtils_Factory.create());
    this.syncManagerServiceUtilsProvider = (Provider) wlSyncManagerServiceUtilsProvider;
    this.flashbacksConfigListenerProvider = DoubleCheck.provider((Provider) new ManagerFactory(loggerProvider, contextProvider, alarmIntentsProvider, apiConfigManagerProvider, alarmSchedulerProvider, preferenceManager2Provider, serviceHelperProvider));
    this.abTestingStoreProvider = DoubleCheck.provider(new LocalyticsStateFactory(sharedPreferencesProvider, gsonProvider, loggerProvider));
    this.abTestingCampaignProcessorProvider = DoubleCheck.provider(new ListenerFactory(abTestingStoreProvider));
    this.noOpCampaignCallbackProvider = DoubleCheck.provider((Provider) new NoOpCampaignCallbackFactory(applicationModule));
    this.abTestSettingsProvider = (Provider) noOpCampaignCallbackProvider;
    this.localyticsCampaignManagerProvider = DoubleCheck.provider(new ConfigFactory(loggerProvider, abTestSettingsProvider));
    this.localyticsInboxManagerProvider = DoubleCheck.provider((Provider) new LocalyticsInboxManagerFactory(loggerProvider, abTestingCampaignProcessorProvider, localyticsCampaignManagerProvider));
    this.fragmentHostProvider = (Provider) localyticsInboxManagerProvider;
    this.featureEnabledCheckerProvider = DoubleCheck.provider((Provider) new ThumbnailDataSourceFactory(featureFlagsProvider, fragmentHostProvider));
    this.deviceDetailsProvider = DoubleCheck.provider(new DeviceDetailsFactory(contextProvider, loggerProvider, configPropertiesProvider, telephonyManagerProvider));
    this.requiredComponentProvider = DoubleCheck.provider((Provider<RequiredComponent>) (() -> new RequiredComponent()));
    this.mockableBaseProvider = DoubleCheck.provider((Provider) MockableBaseProvider.getInstance());
    this.sslPinManagerProvider = DoubleCheck.provider((Provider) new SslPinManagerFactory(preferenceManager2Provider, requiredComponentProvider, cipherServiceProvider, mockableBaseProvider, textComparerProvider, configPropertiesProvider, featureFlagsProvider, loggerProvider, sncConfigProviderProvider, networkManagerProvider));
    DelegateFactory.setDelegate((Provider) apiConfigManagerProvider, DoubleCheck.provider((Provider) new ApiConfigManagerFactory(contextProvider, resourcesProvider, dataStorageProvider, storageDirectoriesProvider, preferencesStoreProvider, loggerProvider, featureFlagsProvider, configPropertiesProvider, authTokenStorageProvider, contentResolverProvider, permissionManagerProvider, integerProvider4, textComparerProvider, appConfigManagerProvider, sessionStorageProvider, deviceCompatProvider, syncManagerServiceUtilsProvider, flashbacksConfigListenerProvider, preferenceManager2Provider, featureEnabledCheckerProvider, deviceDetailsProvider, configLimitsProvider, windowManagerProvider, networkManagerProvider, sslPinManagerProvider, sncConfigProviderProvider, configurationAccessorProvider, appVersionUpdaterProvider, eventTracker2Provider)));
    this.stethoWrapperProvider = DoubleCheck.provider((Provider<StethoWrapper>) (() -> new StethoWrapper()));
    this.stethoDependenciesProvider = DoubleCheck.provider((Provider<StethoDependencies>) (() -> new StethoDependencies()));
    this.stethoSetupProvider = DoubleCheck.provider((Provider<StethoSetup>) (() -> new StethoSetup(stethoWrapperProvider.get(), stethoDependenciesProvider.get())));
    this.cipherHelperProvider = DoubleCheck.provider((Provider) CipherHelperProvider.getInstance());
    this.zipCompressorProvider = DoubleCheck.provider((Provider<ZipCompressor>) (() -> new ZipCompressor()));
    this.appLogFileManagerProvider = DoubleCheck.provider((Provider) new LogCollectorFactory(loggerProvider, contextProvider, zipCompressorProvider));
    this.loggingSessionProvider = DoubleCheck.provider((Provider) new LogAlarmFactory(contextProvider, loggerProvider, alarmManagerProvider, optionsProvider, tokenProvider, preferenceManager2Provider));
    this.logWriterProvider = DoubleCheck.provider((Provider) new LogSessionFactory(loggerProvider, contextProvider, cipherHelperProvider, threadUtilsProvider, appLogFileManagerProvider, loggingSessionProvider, configPropertiesProvider));
    this.clientLoggingManagerProvider = DoubleCheck.provider((Provider) new ClientLoggingManagerFactory(loggerProvider, apiConfigManagerProvider, sellaLioProvider, logWriterProvider));
    this.uploadStatusUiUpdaterProvider = DoubleCheck.provider((Provider) new UploadStatusUiUpdaterProvider(loggerProvider, uploadQueueProvider, converterUtilProvider));
    this.dataChangeTrackerProvider = DoubleCheck.provider((Provider) new DataChangeTrackerProvider(preferencesStoreProvider));
    this.compatItemProvider = DoubleCheck.provider((Provider<CompatItem>) (() -> new CompatItem()));
    this.idleStateMonitorProvider = DoubleCheck.provider((Provider) new PowerAwareServiceFactory(contextProvider, powerManagerProvider, compatItemProvider, loggerProvider, optionsProvider));
    this.apiLevelCheckerProvider = DoubleCheck.provider((Provider<ApiLevelChecker>) (() -> new ApiLevelChecker()));
    this.primaryUserCheckerProvider = DoubleCheck.provider(new PrimaryUserCheckerFactory(contextProvider, apiLevelCheckerProvider));
    this.placeholderHelperProvider = DoubleCheck.provider((Provider) new ResourceHelperFactory(resourcesProvider, loggerProvider));
    this.spanUtilsProvider = DoubleCheck.provider((Provider) SpanUtilsFactory.getInstance());
    this.nabUiUtilsProvider = DoubleCheck.provider(NabUiUtils_Factory.create(contextProvider, dialogFactoryProvider, gammaItemProvider, sellaLioProvider, accountHelperProvider, apiConfigManagerProvider, loggerProvider, primaryUserCheckerProvider, placeholderHelperProvider, spanUtilsProvider));
    this.musicNotificationBuilderProvider = (Provider) new BackgroundActionHandlerProvider(contextProvider, optionsProvider, compatItemCProvider, loggerProvider, oreoCheckerProvider, deepLinkRouterProvider2, signatureVerifierProvider2, largeFileWarningDialogFactoryProvider, bitmapConverterProvider);
    this.stringProvider17 = (Provider) new DeepLinkSchemeFactory(diModule, contextProvider);
    this.notificationIntentFactoryProvider = (Provider) new NotificationIntentFactoryProvider(contextProvider, optionsProvider, compatItemCProvider, loggerProvider, oreoCheckerProvider, deepLinkRouterProvider2, stringProvider17, activityLauncherProvider, eventTracker2Provider);
    this.smartViewControllerProvider = DoubleCheck.provider(new BaseControllerFactory(appModule, contextProvider));
    this.castObjectFactoryProvider = new CastManagerFactory(appModule, contextProvider);
    this.fileTypeHelperProvider = DoubleCheck.provider((Provider) new FileTypeHelperFactory(preferenceManager2Provider, cipherServiceProvider, apiConfigManagerProvider, loggerProvider));
    this.castControllerProvider = DoubleCheck.provider((Provider) new CastControllerFactory(loggerProvider, smartViewControllerProvider, castObjectFactoryProvider, apiConfigManagerProvider, optionsProvider, contextProvider, activityManagerProvider, serviceHelperProvider, fileTypeHelperProvider));
    this.sharedPreferencesProvider2 = new SharedPreferencesFactory(slideShowModule, contextProvider);
    this.userInfoProvider = DoubleCheck.provider(UserInfo_Factory.create(sellaLioProvider));
    this.baseUtilProvider = DoubleCheck.provider(BaseUtilFactory.getInstance());
    this.planNameFormatterProvider = DoubleCheck.provider((Provider) new ConfigHelperFactory(loggerProvider));
    this.signUpTierReporterProvider = DoubleCheck.provider((Provider) new RestoreReporterFactory(loggerProvider, sharedPreferencesProvider2, jsonStoreProvider, permissionManagerProvider, sellaLioProvider, contextProvider, eventTracker2Provider, userInfoProvider, fragmentHostProvider, converterUtilProvider, baseUtilProvider, planNameFormatterProvider));
    this.settingsTrackerProvider = DoubleCheck.provider((Provider) new SettingsTrackerFactory(eventTracker2Provider, signUpTierReporterProvider));
    this.handlerProvider = (Provider) new com.minonia.android.di.HandlerFactory(diModule);
    this.backgroundActionHandlerProvider = DoubleCheck.provider((Provider) new BackgroundActionHandlerFactory(loggerProvider, syncSettingsManagerProvider, backupManagerProvider, intentHandlerProvider, optionsProvider, settingsTrackerProvider, permissionManagerProvider, activityLauncherProvider, apiConfigManagerProvider, handlerProvider));
    this.notificationActionDispatcherProvider = DoubleCheck.provider((Provider) new NotificationActionDispatcherFactory(contextProvider, eventTracker2Provider, alarmSchedulerProvider, storageUpgradeNotificationUtilProvider, activityLauncherProvider, optionsProvider, castControllerProvider, backgroundActionHandlerProvider, sellaLioProvider, migrationPrompterProvider, preferencesStoreProvider));
    this.notifierApiProvider = DoubleCheck.provider(new NotifierApiProvider(apiModule, networkManagerProvider));
    this.notifierNetworkProvider = DoubleCheck.provider((Provider) new NotifierRepositoryFactory(notifierApiProvider, loggerProvider, gsonProvider2, apiConfigManagerProvider, requestHeadersProvider));
    this.nabChannelSchedulerProvider = new DelegateFactory<>();
    this.notificationActionListenerProvider = (Provider) nabChannelSchedulerProvider;
    this.notifierRegisterProvider = DoubleCheck.provider((Provider) new NotifierManagerFactory(androidSystemInfoProvider, apiConfigManagerProvider, authTokenStorageProvider, userAgentProviderProvider, loggerProvider, notifierNetworkProvider, notificationActionListenerProvider, notificationControllerProvider, preferencesStoreProvider, firebaseMessagingUtilsProvider, dispatcherProviderProvider));
    this.notifierHandlerProvider = DoubleCheck.provider((Provider) new NotifierHandlerFactory(loggerProvider, notifierRegisterProvider, notificationControllerProvider, userProfileRemoteReaderProvider, apiConfigManagerProvider, sellaLioProvider, authTokenStorageProvider, preferencesStoreProvider, firebaseMessagingUtilsProvider, dispatcherProviderProvider));
    DelegateFactory.setDelegate((Provider) nabChannelSchedulerProvider, DoubleCheck.provider(new NabChannelSchedulerFactory(contextProvider, optionsProvider, tokenProvider, notificationControllerProvider, apiConfigManagerProvider, featureFlagsProvider, musicNotificationBuilderProvider, notificationIntentFactoryProvider, notificationActionDispatcherProvider, eventTracker2Provider, activityLauncherProvider, preferencesStoreProvider, placeholderHelperProvider, sellaLioProvider, notifierHandlerProvider, compatItemCProvider)));
    this.dataClassUtilsProvider = DoubleCheck.provider(DataClassUtils_Factory.create(contextProvider, apiConfigManagerProvider, sellaLioProvider, activityLauncher2Provider, authTokenStorageProvider, jsonStoreProvider, settingsTrackerProvider, permissionManagerProvider));
    this.sslAnalyticsProvider = DoubleCheck.provider(new ContextServiceFactory(contextProvider, loggerProvider, eventTracker2Provider));
    this.authorizationTokenProviderProvider = DoubleCheck.provider((Provider) new AuthorizationTokenProviderFactory(loggerProvider));
    this.networkRequestHelperProvider = DoubleCheck.provider(new ApiServiceFactory(apiConfigManagerProvider, userAgentProviderProvider, serviceLevelSourceProvider));
    this.tokenProviderImplProvider = DoubleCheck.provider(TokenProviderImpl_Factory.create(authTokenStorageProvider, sellaLioProvider, loggerProvider, atpHelperProvider));
    this.gsonConverterFactoryProvider = (Provider) new ModuleGsonConverterFactory(searchGlueModule, gsonProvider);
    this.simpleXmlConverterFactoryProvider = new SimpleXmlConverterFactoryProvider(networkConverterModule);
    this.networkSession2Provider = DoubleCheck.provider(new NetworkServiceFactory(contextProvider, loggerProvider2, apiConfigManagerProvider, sncConfigRequestProvider, wifiStatusProviderProvider, offlineModeManagerProvider, sslAnalyticsProvider, preferenceManager2Provider, optionsProvider, appVersionInfoProvider, authorizationTokenProviderProvider, networkRequestHelperProvider, authTokenStorageProvider, atpAuthenticationManagerProvider, userInfoProvider, dvUrlBuilderProvider, deviceInfoProvider, userAgentProviderProvider, androidSystemInfoProvider, installationIdProviderProvider, syncSourceProvider, tokenProviderImplProvider, gsonConverterFactoryProvider, gsonConverterFactoryProvider, gsonConverterFactoryProvider, gsonConverterFactoryProvider, simpleXmlConverterFactoryProvider));
    this.networkSessionProvider = (Provider) networkSession2Provider;
    this.syncSessionProvider = DoubleCheck.provider(com.bridato.syncdrive.android.ui.util.HelperProvider.getInstance());
    this.deepLinkRouterProvider3 = DoubleCheck.provider((Provider) new HolderFactory(syncSessionProvider));
    this.firebaseUserActionsProvider = DoubleCheck.provider(new FirebaseUserActionsFactory(appModule));
    this.firebaseActionReporterProvider = DoubleCheck.provider((Provider) new AssistantLinkFactory(firebaseUserActionsProvider));
    this.androidClassesProviderProvider = (Provider) syncSessionProvider;
    this.castAllCommandPolicyProvider = DoubleCheck.provider((Provider) new PolicyFactory(optionsProvider, androidClassesProviderProvider, apiConfigManagerProvider));
    this.enrollmentAnalyticsProvider = DoubleCheck.provider((Provider) new SpmModelFactory(eventTracker2Provider));
    this.taggingOptInManagerProvider = DoubleCheck.provider((Provider) new TaggingSpmFactory(loggerProvider, optionsProvider, optInModelProvider, taggingConfigurationProvider, enrollmentAnalyticsProvider));
    this.optInManagerProvider = (Provider) taggingOptInManagerProvider;
    this.searchHintDaoProvider = DoubleCheck.provider(new SearchDaoFactory(searchDatabaseModule, searchDatabaseProvider));
    this.taggingApiProvider = DoubleCheck.provider((Provider) new NetworkCacheServiceFactory(searchGlueModule, networkManagerProvider));
    this.searchApiClientProvider = DoubleCheck.provider(new SearchRemoteClientFactory(gsonProvider3, atpAuthServiceProvider, taggingApiProvider, requestHeadersProvider));
    this.taggingConfigurationProvider2 = (Provider) searchApiClientProvider;
    this.taggingDatabaseProvider = DoubleCheck.provider((Provider) new TaggingCacheStoreFactory(contextProvider, loggerProvider));
    this.tagsByFileDaoProvider = DoubleCheck.provider((Provider) new TaggingRetrofitFactory(loggerProvider));
    this.taggingCacheProvider = DoubleCheck.provider((Provider) new TaggingCacheFactory(loggerProvider, taggingDatabaseProvider, tagsByFileDaoProvider, gsonProvider));
    this.retrofitTaggingProviderProvider = DoubleCheck.provider((Provider) new TaggingRepositoryFactory(loggerProvider, taggingConfigurationProvider2, taggingCacheProvider));
    this.taggingProviderProvider = DoubleCheck.provider(new TaggingProviderFactory(taggingModule, retrofitTaggingProviderProvider));
    this.vaultTaggingDataValidatorProvider = DoubleCheck.provider((Provider) new StoriesSyncFactory(mediaFileQueryProvider, vaultDatabaseHelperProvider));
    this.taggingDataValidatorProvider = (Provider) vaultTaggingDataValidatorProvider;
    this.taggingSearchProviderProvider = DoubleCheck.provider((Provider) new TaggingDataFactory(loggerProvider, taggingProviderProvider, taggingDataValidatorProvider));
    this.searchProviderProvider = (Provider) taggingSearchProviderProvider;
    this.mostUsedTagsConfigProvider = DoubleCheck.provider((Provider) new ApiConfigFactory(apiConfigManagerProvider));
    this.searchSuggestionsProvider = (Provider) mostUsedTagsConfigProvider;
    this.mostUsedTagFilterProvider = DoubleCheck.provider((Provider) new SearchViewModelFactory(searchSuggestionsProvider));
    this.mostUsedTagsHandlerProvider = DoubleCheck.provider((Provider) new MostUsedTagsHandlerFactory(searchHintDaoProvider, searchProviderProvider, searchSuggestionsProvider, mostUsedTagFilterProvider, loggerProvider, coroutineContextsProvider));
    this.searchManagerImplProvider = DoubleCheck.provider((Provider) new SearchTagsPresenterFactory(optInManagerProvider, apiConfigManagerProvider, mostUsedTagsHandlerProvider));
    this.permissionGateProvider = (Provider) searchManagerImplProvider;
    this.taggingSearchIntentFactoryProvider = (Provider) new SearchProviderFactory(contextProvider, optionsProvider, searchProviderProvider);
    this.taggingSearchIntentFactoryProvider2 = (Provider) new ConfigCreatorFactory(taggingSearchIntentFactoryProvider, apiConfigManagerProvider);
    this.intentFactoryProvider = (Provider) taggingSearchIntentFactoryProvider2;
    this.searchPhotosCommandPolicyProvider = DoubleCheck.provider((Provider) new AccountPolicyFactory(permissionGateProvider, intentFactoryProvider, apiConfigManagerProvider));
    this.defaultAssistantCommandPolicyProviderProvider = DoubleCheck.provider((Provider) new AccountCommandPolicyProviderFactory(castAllCommandPolicyProvider, searchPhotosCommandPolicyProvider));
    this.assistantCommandPolicyProviderProvider = (Provider) defaultAssistantCommandPolicyProviderProvider;
    this.searchCommandCaseProvider = DoubleCheck.provider((Provider) new ResourceLookupFactory(resourcesProvider));
    this.castCommandCaseProvider = DoubleCheck.provider((Provider) new ResourceProviderFactory(resourcesProvider));
    this.assistantCommandParserProvider = DoubleCheck.provider((Provider) new DispatchFactory(searchCommandCaseProvider, castCommandCaseProvider));
    this.assistantLinkHandlerProvider = DoubleCheck.provider((Provider) new CommandsFactory(firebaseActionReporterProvider, assistantCommandPolicyProviderProvider, assistantCommandParserProvider));
    this.searchResultsUriHandlerProvider = DoubleCheck.provider((Provider) new SearchModelFactory(permissionGateProvider, intentFactoryProvider));
    this.taggingSettingsUriHandlerProvider = DoubleCheck.provider((Provider) new SearchAdapterFactory(permissionGateProvider, optionsProvider));
    this.setOfDeepLinkHandlerProvider = SetFactory.builder(3, 0).addProvider((Provider) new ProvideAssistantAccountDeeplinkHandlerFactory(appModule, assistantLinkHandlerProvider)).addProvider((Provider) new SearchQueryFactory(searchGlueModule, searchResultsUriHandlerProvider)).addProvider((Provider) new ModuleSearchUiActionFactory(searchGlueModule, taggingSettingsUriHandlerProvider)).build();
    this.deeplinkHandlersRegistrarProvider = DoubleCheck.provider(new DispatcherFactory(deepLinkRouterProvider3, (Provider) setOfDeepLinkHandlerProvider));
    this.printEventMappingProvider = DoubleCheck.provider(new PrintEventMappingFactory(loggerProvider));
    this.analyticsEventDefinitionProvider = (Provider) printEventMappingProvider;
    this.analyticsReceiverRegistrarProvider = DoubleCheck.provider(new AnalyticsReceiverRegistrarFactory(analyticsEventDefinitionProvider));
    this.listenerRegistrarProvider = (Provider) analyticsReceiverRegistrarProvider;
    this.sdCardBroadcastReceiverProvider = DoubleCheck.provider((Provider<SdCardBroadcastReceiver>) (() -> new SdCardBroadcastReceiver()));
    this.installReferrerManagerProvider = DoubleCheck.provider((Provider) new com.bridato.syncdrive.android.ui.application.factory.ApplicationFactory(loggerProvider, preferencesStoreProvider));
    this.dateRangeManagerProvider = DoubleCheck.provider(new FavoritesItemProvider(preferencesStoreProvider));
    this.galleryFilterHelperProvider = DoubleCheck.provider((Provider) new GalleryFilterHelperFactory(loggerProvider, apiConfigManagerProvider, storyCapabilitiesProvider, resourcesProvider, applicationProvider, dateRangeManagerProvider));
    this.simStateChangedReceiverProvider = DoubleCheck.provider((Provider) new SimStateChangedReceiverFactory(contextProvider, loggerProvider, looperProvider, placeholderProvider));
    this.simStateChangeHandlerProvider = DoubleCheck.provider((Provider) new SimStateChangeHandlerFactory(loggerProvider, sellaLioProvider, simStateChangedReceiverProvider));
    this.audioBecomingNoisyReceiverProvider = DoubleCheck.provider((Provider) new AudioBecomingNoisyReceiverFactory(contextProvider, loggerProvider, looperProvider, placeholderProvider));
    this.microSDCardBroadcastReceiverProvider = DoubleCheck.provider((Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver>) (() -> new HandsetStorageOther.MicroSDCardBroadcastReceiver()));
    this.wifiStateMonitorProvider = DoubleCheck.provider((Provider) new WifiStateMonitorProvider(loggerProvider, wifiManagerProvider));
    this.listenersManagerProvider = DoubleCheck.provider((Provider) new ReceiverSetFactory(loggerProvider, contextProvider, simStateChangedReceiverProvider, batteryStateProvider, telephonyStateProvider, connectivityStateProvider, simStateChangeHandlerProvider, audioBecomingNoisyReceiverProvider, syncSettingsManagerProvider, mediaScannerFinishedReceiverProvider, microSDCardBroadcastReceiverProvider, wifiStateMonitorProvider, placeholderProvider));
    this.storyDescriptionCacheProvider = DoubleCheck.provider((Provider) StoryDescriptionCacheProvider.getInstance());
    this.activityLaunchTrackerProvider = DoubleCheck.provider((Provider) new ActivityLaunchTrackerProvider(eventTracker2Provider, descriptionItemLoaderProvider, packageManagerProvider, authServiceProvider, loggerProvider, connectivityManagerProvider, contextProvider));
    this.playbackControllerImplProvider = DoubleCheck.provider(PlaybackControllerProvider.getInstance());
    this.playbackControllerProvider = (Provider) playbackControllerImplProvider;
    this.stringProvider18 = (Provider) new EmptyStringFactory(applicationModule);
    this.scheduledExecutorServiceProvider = (Provider) new ScheduledExecutorFactory(diModule);
    this.sessionTimerProvider = DoubleCheck.provider((Provider) new SessionTimerProvider(eventTracker2Provider, stringProvider18, scheduledExecutorServiceProvider, apiConfigManagerProvider, accountInfoProviderProvider, textComparerProvider));
    this.appLifecycleObserverProvider = DoubleCheck.provider(new AppLifecycleObserverFactory(activityLaunchTrackerProvider, playbackControllerProvider, nabSyncServiceHandlerFactoryProvider, sellaLioProvider, signUpTierReporterProvider, sessionTimerProvider, eventTracker2Provider, apiConfigManagerProvider, authTokenStorageProvider, preferencesStoreProvider, networkManagerProvider, appUpdateHandlerProvider, threadFactoryProvider, jsonStoreProvider, loggerProvider, setupModeHelperProvider, sncConfigRequestProvider));
    this.markerProvider = DoubleCheck.provider((Provider) MarkerFactory.getInstance());
    this.taggingEnoughPeopleCheckerProvider = DoubleCheck.provider((Provider) new SearchIndexFactory(loggerProvider, eventTracker2Provider, taggingSearchProviderProvider, contextProvider));
    this.taggingEnoughPeopleCheckerProvider2 = DoubleCheck.provider(new SearchSessionFactory(taggingEnoughPeopleCheckerProvider, apiConfigManagerProvider, searchManagerImplProvider));
    this.observerProvider = (Provider) taggingEnoughPeopleCheckerProvider2;
    this.subscriptionHelperProvider = DoubleCheck.provider((Provider<SubscriptionHelper>) (() -> new SubscriptionHelper(loggerProvider.get(), contextProvider.get(), preferenceManager2Provider.get())));
    this.listCacheProvider = DoubleCheck.provider((Provider) PlaylistPathProvider.getInstance());
    this.webViewUtilProvider = DoubleCheck.provider(new PairDependencyProvider(optionsProvider, loggerProvider));
    this.migrationManagerProvider = DoubleCheck.provider((Provider) MigrationManagerProvider.getInstance());
    this.sslErrorReporterProvider = DoubleCheck.provider((Provider) new LocalizedSncFactory(eventTracker2Provider, resourcesProvider));
    this.migrationHelperProvider = DoubleCheck.provider(new MigrationHelperFactory(migrationManagerProvider, contextProvider, loggerProvider, appVersionInfoProvider, textComparerProvider, sncConfigRequestProvider, sslErrorReporterProvider));
    this.apiConfigQuotaPolicyProvider = DoubleCheck.provider((Provider) new ConfigManagerFactory(apiConfigManagerProvider));
    this.quotaPolicyProvider = (Provider) apiConfigQuotaPolicyProvider;
    this.navigationPlaceholderProvider = DoubleCheck.provider((Provider) NavigationDrawerSingletonFactory.getInstance());
    this.bundleProvider = (Provider) new com.minonia.android.di.BundleFactory(diModule);
    this.appModeChangedNotifierProvider = DoubleCheck.provider((Provider<AppModeChangedNotifier>) (() -> new AppModeChangedNotifier()));
    this.navMenuTrackerProvider = DoubleCheck.provider((Provider) new NavMenuTrackerFactory(eventTracker2Provider));
    this.logWriterConfigProvider = DoubleCheck.provider((Provider) TimeoutHandlerFactory.create());
    this.logoutUtilProvider = DoubleCheck.provider(LogoutUtil_Factory.create(contextProvider, syncSettingsManagerProvider, appVersionInfoProvider, signatureVerifierProvider2, sellaLioProvider));
    this.screenshotsConfigAdapterProvider = (Provider) new ScreenshotsAlbumFactory(apiConfigManagerProvider);
    this.screenshotsAvailabilityProvider = (Provider) screenshotsConfigAdapterProvider;
    this.disabledFeatureToggleProvider = DoubleCheck.provider(FavoritesSingletonProvider.getInstance());
    this.featureToggleProvider = (Provider) disabledFeatureToggleProvider;
    this.slideshowManagerProvider = DoubleCheck.provider((Provider) new SlideshowManagerFactory(apiConfigManagerProvider, loggerProvider, castControllerProvider, preferencesStoreProvider, resourcesProvider));
    this.reprocessNoDimensionTaskProvider = () -> new ReprocessNoDimensionTask(contextProvider.get(), loggerProvider.get());
    this.galleryIntentBuilderProvider = (Provider) new GalleryIntentBuilderFactory(optionsProvider, apiConfigManagerProvider, bundleFactoryProvider, textComparerProvider, listCacheProvider);
    this.privateFolderAnalyticsProvider = DoubleCheck.provider((Provider) new PrivateFolderModelFactory(eventTracker2Provider, loggerProvider));
    this.xmlJobParserFactoryProvider = (Provider) new XmlJobParserFactoryFactory(converterUtilProvider, loggerProvider, xmlSearchResultsParserFactoryProvider);
    this.copyFileActionFactoryProvider = (Provider) new com.minonia.android.copyaction.SyncServiceFactory(xmlJobParserFactoryProvider, requestHeadersProvider, dvUrlBuilderProvider, errorBodyParserProvider, loggerProvider, apiConfigManagerProvider, atpAuthServiceProvider, threadUtilsProvider);
    this.stringProvider19 = (Provider) new AccessTokenFactory(diModule, atpAuthServiceProvider);
    this.copyThenDeleteOperationFactoryProvider = (Provider) new CopyThenDeleteOperationFactoryProvider(copyFileActionFactoryProvider, dvApiServiceProvider, repositoryProviderProvider, loggerProvider, bundleFactoryProvider, apiConfigManagerProvider, dispatcherProviderProvider, dvApiProvider, stringProvider19);
    this.albumImageCacheProvider = DoubleCheck.provider(new AlbumImageCacheFactory(loggerProvider, contextProvider, textComparerProvider, playlistDefinitionRepositoryProvider, remoteDescriptionFactoryProvider, imageLoaderProvider, dataStorageProvider, fileContentMapperProvider));
    this.mimeTypeResolverProvider = DoubleCheck.provider(MimeTypeResolverFactory.getInstance());
    this.vaultSyncRequestFactoryProvider = (Provider) new VaultSyncRequestFactoryProvider(vaultSyncManagerProvider, handlerProvider, contextProvider, localBroadcastHelperProvider);
    this.privateFolderModelImplProvider = DoubleCheck.provider((Provider) new com.minonia.android.privatefolder.model.PrivateFolderModelFactory(loggerProvider, copyThenDeleteOperationFactoryProvider, apiConfigManagerProvider, mediaTypeResolverProvider, localFileDaoProvider, privateFolderThumbnailManagerProvider, thumbnailCacheManagerImplProvider, privateFolderSyncHelperProvider, preferenceManager2Provider, dvApiServiceProvider, albumImageCacheProvider, preferencesStoreProvider, mimeTypeResolverProvider, vaultSyncRequestFactoryProvider));
    this.privateFolderModelProvider = (Provider) privateFolderModelImplProvider;
    this.privateFolderDropOffRateAnalyticsProvider = DoubleCheck.provider((Provider) new PrivateFolderStoreFactory(sharedPreferencesProvider, privateFolderAnalyticsProvider, loggerProvider));
    this.userValidationManagerImplProvider = DoubleCheck.provider((Provider) InstanceProvider.getInstance());
    this.userValidationManagerProvider = DoubleCheck.provider(new UserValidationManagerProvider(userValidationModule, userValidationManagerImplProvider));
    this.id3ConfigurationImplProvider = DoubleCheck.provider((Provider) new AuthHelperFactory(apiConfigManagerProvider));
    this.id3ConfigurableProvider = (Provider) id3ConfigurationImplProvider;
    this.id3AuthenticatorImplProvider = DoubleCheck.provider((Provider) new com.minonia.android.ConfigFactory(loggerProvider));
    this.id3AuthenticatorProvider = (Provider) id3AuthenticatorImplProvider;
    this.id3ActionsDelegateProvider = DoubleCheck.provider((Provider) new ComponentFactory(id3AuthenticatorProvider));
    this.id3ActionsProvider = (Provider) id3ActionsDelegateProvider;
    this.privateFolderAuthSessionProvider = DoubleCheck.provider((Provider) new AuthenticatorFactory(appLifecycleObserverProvider, apiConfigManagerProvider, loggerProvider));
    this.privateFolderAuthorizationManagerProvider = DoubleCheck.provider((Provider) new AuthComponentFactory(userValidationManagerProvider, apiConfigManagerProvider, preferenceManager2Provider, id3ConfigurableProvider, authTokenStorageProvider, toastMakerProvider, id3ActionsProvider, privateFolderDropOffRateAnalyticsProvider, loggerProvider, optionsProvider, privateFolderAuthSessionProvider));
    this.privateFolderManagerProvider = DoubleCheck.provider((Provider) new PrivateFolderServiceFactory(optionsProvider, privateFolderAnalyticsProvider, privateFolderModelProvider, loggerProvider, sharedPreferencesProvider, migrationPrompterProvider, apiConfigManagerProvider, dialogFactoryProvider, privateFolderDropOffRateAnalyticsProvider, preferenceManager2Provider, privateFolderAuthorizationManagerProvider, privateFolderAuthSessionProvider, toastMakerProvider));
    this.privateFolderActionsProvider = (Provider) privateFolderManagerProvider;
    this.executorServiceProvider = (Provider) new SingleThreadExecutorFactory(diModule);
    this.analyticsInvocationHandlerProvider = DoubleCheck.provider((Provider) new AnalyticsInvocationHandlerFactory(loggerProvider, executorServiceProvider, eventTracker2Provider));
    this.eventTrackerProvider = DoubleCheck.provider((Provider) new ProxyInstanceFactory(diModule, analyticsInvocationHandlerProvider));
    this.emptyHolderProvider = DoubleCheck.provider(EmptyHolderProvider.getInstance());
    this.errorDisplayerFactoryProvider = ErrorDisplayerFactory_Factory.create(dialogFactoryProvider, eventTracker2Provider, loggerProvider, emptyHolderProvider, apiConfigManagerProvider, sellaLioProvider, placeholderHelperProvider, activityLauncherProvider);
    this.queryLogicHelperProvider = DoubleCheck.provider((Provider<QueryLogicHelper>) (() -> new QueryLogicHelper(apiConfigManagerProvider.get())));
    this.apiConfigBackedCheckerProvider = DoubleCheck.provider((Provider) new com.minonia.android.injection.modules.ApiConfigFactory(apiConfigManagerProvider));
    this.networkStatusProviderProvider = (Provider) apiConfigBackedCheckerProvider;
    this.contextMenuHelperProvider = DoubleCheck.provider((Provider) new StorageNotifierFactory(queryLogicHelperProvider, mimeTypeHelperProvider, contextProvider, apiConfigManagerProvider, storyCapabilitiesProvider, descriptionItemLoaderProvider, screenshotsAvailabilityProvider, networkStatusProviderProvider, sellaLioProvider, loggerProvider));
    this.screenCastAnalyticsProvider = DoubleCheck.provider(new ScreenCastAnalyticsFactory(eventTracker2Provider));
    this.castPresenterProvider = (Provider) new CastPresenterFactory(castControllerProvider, dialogFactoryProvider, wifiStateMonitorProvider, contextMenuHelperProvider, apiConfigManagerProvider, wifiStatusProviderProvider, slideshowManagerProvider, screenCastAnalyticsProvider, permissionManagerProvider);
    this.robotoFontNamesProvider = DoubleCheck.provider((Provider) SettingsFactory.getInstance());
    this.fontNamesProvider = (Provider) robotoFontNamesProvider;
    this.typefaceSpanProvider = DoubleCheck.provider(new TypefaceSpanFactory(contextProvider, fontNamesProvider));
    this.familyShareAnalyticsProvider = DoubleCheck.provider((Provider) new FamilyShareProviderFactory(eventTracker2Provider));
    this.familyShareCopyResultHandlerProvider = DoubleCheck.provider((Provider<FamilyShareCopyResultHandler>) (() -> new FamilyShareCopyResultHandler(localBroadcastHelperProvider.get(), placeholderProvider.get(), toastMakerProvider.get(), emptyHolderProvider.get(), loggerProvider.get(), resourcesProvider.get(), familyShareAnalyticsProvider.get())));
    this.oldestTimelineYearQueryProvider = DoubleCheck.provider((Provider) new OldestTimelineYearQueryFactory(loggerProvider, vaultDatabaseHelperProvider));
    this.flashbacksWeekCalculatorProvider = DoubleCheck.provider((Provider) new FlashbacksWeekCalculatorFactory(preferenceManager2Provider, loggerProvider));
    this.flashbackStoreImplProvider = DoubleCheck.provider((Provider) new FlashbackStoreFactory(loggerProvider, descriptionItemLoaderProvider, storyRepositoryProvider));
    this.flashbackStoreProvider = (Provider) flashbackStoreImplProvider;
    this.storyLinkBuilderProvider = new StoryLinkBuilderProvider(contextProvider, localFileDaoProvider, apiConfigManagerProvider, linkBuilderProvider, imageLoaderProvider, fileContentMapperProvider);
    this.descriptionFilterProvider = DoubleCheck.provider((Provider) SingletonProvider.getInstance());
    this.descriptionItemValidatorProvider = (Provider) descriptionFilterProvider;
    this.mediaItemBuilderProvider = (Provider) new MediaItemBuilderFactory(storyLinkBuilderProvider, bundleItemProvider, loggerProvider, atpAuthServiceProvider, urlEncoderProvider, helperProvider, storyCapabilitiesProvider, descriptionItemValidatorProvider, localFileDaoProvider);
    this.flashbacksGeneratorProvider = DoubleCheck.provider((Provider) new FlashbacksGeneratorFactory(contextProvider, loggerProvider, oldestTimelineYearQueryProvider, mediaFileQueryProvider, flashbacksWeekCalculatorProvider, flashbackStoreProvider, mediaItemBuilderProvider, sellaLioProvider, alarmIntentsProvider, alarmSchedulerProvider, notificationDisplayProvider, descriptionItemLoaderProvider, apiConfigManagerProvider, imageLoaderProvider, fileContentMapperProvider, storyRepositoryProvider, storyCapabilitiesProvider, featureFlagsProvider, vaultDatabaseHelperProvider, localBroadcastHelperProvider));
    this.messageCenterCountHandlerProvider = DoubleCheck.provider((Provider) new EventSenderFactory(fragmentHostProvider, preferencesStoreProvider, notificationControllerProvider, loggerProvider));
    this.storyNotificationLoaderFactoryProvider = (Provider) new StoryNotificationLoaderFactoryProvider(notificationDisplayProvider, loggerProvider);
    this.mediaSelectorProvider = DoubleCheck.provider((Provider) new MediaSelectorFactory(descriptionItemLoaderProvider));
    this.storyDescriptionTaskFactoryProvider = new StoryDescriptionTaskFactoryProvider(loggerProvider, storyRepositoryProvider, storyDescriptionCacheProvider, descriptionItemLoaderProvider, dispatcherProviderProvider);
    this.storiesAlarmHandlerProvider = DoubleCheck.provider((Provider) new StoryNotificationHandlerFactory(storyNotificationLoaderFactoryProvider, storyPreferencesProvider2, loggerProvider, contextProvider, storyRepositoryProvider, mediaSelectorProvider, apiConfigManagerProvider, mediaFileQueryProvider, imageLoaderProvider, fileContentMapperProvider, alarmSchedulerProvider, storyDescriptionTaskFactoryProvider));
    this.wifiPauseProgressPresenterProvider = (Provider) new WifiPauseProgressPresenterFactory(loggerProvider, contextProvider, activityLauncher2Provider, uploadQueueProvider, downloadQueueProvider, apiConfigManagerProvider, resourcesProvider, downloadDescriptionItemHolderProvider, apiEndpointProviderProvider);
    this.componentFactoryProvider = (Provider) new ComponentFactoryProvider(loggerProvider, compatItemProvider, backupManagerProvider, preferencesStoreProvider, converterUtilProvider, preferenceManager2Provider, apiConfigManagerProvider, syncStateProvider, uploadQueueProvider, notificationControllerProvider, mediaUriHelperProvider, uploadStatusUiUpdaterProvider, descriptionItemEndPointProvider, usageTaskFactoryProvider, fileTransferControllerProvider, wifiStatusProviderProvider, toastMakerProvider, wifiStateMonitorProvider, largeFileWarningDialogFactoryProvider, wifiPauseProgressPresenterProvider, networkSwitchingDialogsProvider, activityRuntimeStateProvider, appFeedbackManagerProvider);
    this.uploadFileActionProviderProvider = DoubleCheck.provider((Provider) new ComponentProvider(componentFactoryProvider));
    this.uploadFileActionFactoryProvider = (Provider) uploadFileActionProviderProvider;
    this.uploadFileActionManagerProvider = DoubleCheck.provider((Provider) new UploadActionFactory(uploadQueueProvider, uploadFileActionFactoryProvider));
    this.selectionBuilderProvider = (Provider) new SelectionBuilderFactory(loggerProvider, textComparerProvider);
    this.repositoryClientAttributesUrisProvider = DoubleCheck.provider(new RepositoryClientAttributesUrisFactory(vaultContentUrisProvider));
    this.thumbnailLinkFactoryProvider = (Provider) new ThumbnailLinkFactoryProvider(localFileDaoProvider, apiConfigManagerProvider, atpAuthServiceProvider, linkBuilderProvider);
    this.familyShareFileUrisProvider = DoubleCheck.provider(new FamilyShareFileUrisFactory(vaultContentUrisProvider));
    this.emptyCastAdapterProvider = (Provider) com.bridato.syncdrive.android.model.adapter.SingletonProvider.getInstance();
    this.deviceListAdapter2Provider = (Provider) emptyCastAdapterProvider;
    this.castAdapterFactoryProvider = (Provider) CacheProvider.getInstance();
    this.deviceSelectionViewableProvider = (Provider) castAdapterFactoryProvider;
    this.deepLinkBaseProvider = DoubleCheck.provider(new DeepLinkingActivityFactory(sellaLioProvider, loggerProvider));
    this.fujiPrintConfigSourceProvider = DoubleCheck.provider((Provider) new NabClientFactory(apiConfigManagerProvider, sellaLioProvider));
    this.requestIdentityProvider = (Provider) fujiPrintConfigSourceProvider;
    this.fujifilmPrintServiceProvider = DoubleCheck.provider(new FujifilmPrintServiceFactory(requestIdentityProvider, loggerProvider));
    this.requestFactoryProvider = (Provider) fujifilmPrintServiceProvider;
    this.stringProvider20 = (Provider) new DeepLinkSchemeFactory(diModule, contextProvider);
    this.printOptionsPanelControllerProvider = DoubleCheck.provider((Provider) app.selvetro.di.singletons.SingletonFactory.getInstance());
    this.activityHelperProvider = (Provider) printOptionsPanelControllerProvider;
    this.printShopHelperProvider = DoubleCheck.provider((Provider) new PickerCoordinatorFactory(requestFactoryProvider, dialogFactoryProvider, loggerProvider, apiConfigManagerProvider, downloadActionProvider, queryLogicHelperProvider, atpAuthServiceProvider, eventTrackerProvider, mediaFileQueryProvider, compatItemHProvider, authTokenStorageProvider, optionsProvider, preferencesStoreProvider, appVersionInfoProvider, stringProvider20, activityHelperProvider));
    this.descriptionImageLoaderProvider = DoubleCheck.provider(new ContextDetailsFactory(loggerProvider, resourcesProvider, apiConfigManagerProvider, storyNameHelperProvider, imageLoaderProvider, fileContentMapperProvider));
    this.descriptionFilesVisitorFactoryProvider = (Provider) new BinderFactoryProvider(loggerProvider, groupDescriptionItemManagerProvider, thumbnailCacheManagerProvider, localCacheValidatorFactoryProvider, apiConfigManagerProvider, converterUtilProvider, toastMakerProvider, activityLauncher2Provider, appFeedbackManagerProvider, authTokenStorageProvider, fileUriHelperProvider, imageLoaderProvider, fileContentMapperProvider, serviceLevelSourceProvider);
    this.adHocDownloaderProvider = DoubleCheck.provider((Provider) new AdHocDownloaderFactory(mediaTypeResolverProvider, fileTransferControllerProvider, thumbnailCacheManagerProvider, fileContentMapperProvider, connectivityStateProvider, telephonyStateProvider, batteryStateProvider, loggerProvider, windowManagerProvider, localFileDaoProvider));
    this.contextMenuHelperProvider2 = DoubleCheck.provider((Provider) new ContextMenuHelperProvider(mimeTypeHelperProvider));
    this.sharePresenterFactoryProvider = new SharePresenterFactoryProvider(loggerProvider, thumbnailCacheManagerProvider, mimeTypeHelperProvider, mediaTypeResolverProvider, adHocDownloaderProvider, contextMenuHelperProvider2, dialogFactoryProvider, toastMakerProvider, apiConfigManagerProvider, converterUtilProvider, eventTracker2Provider, fileUriHelperProvider, dataStorageProvider, permissionManagerProvider);
    this.searchManagerProvider = (Provider) new SearchManagerFactory(diModule, contextProvider);
    this.fontCacheProvider = DoubleCheck.provider(new AssetManagerUtilsFactory(appModule, assetManagerProvider));
    this.backupSyncControllerProvider = DoubleCheck.provider((Provider<BackupSyncController>) (() -> new BackupSyncController(syncStateProvider.get(), backupManagerProvider.get(), preferencesStoreProvider.get(), apiConfigManagerProvider.get(), preferenceManager2Provider.get(), sellaLioProvider.get(), appFeedbackManagerProvider.get())));
    this.abTestingValueProviderProvider = DoubleCheck.provider(new CampaignStateFactory(abTestingStoreProvider));
    this.abTestServiceProvider = (Provider) abTestingValueProviderProvider;
    this.fragmentProvider = DoubleCheck.provider((Provider) new FragmentProvider(setupModeModule));
    this.inputMethodManagerProvider = (Provider) new InputMethodManagerFactory(diModule, contextProvider);
    this.castManagerProvider = DoubleCheck.provider((Provider<CastManager>) (() -> new CastManager(castControllerProvider.get(), apiConfigManagerProvider.get(), optionsProvider.get(), activityLauncher2Provider.get(), contextProvider.get())));
    this.familySharePicker2Provider = DoubleCheck.provider((Provider) new FamilyShareModelFactory(optionsProvider, emptyHolderProvider, preferencesStoreProvider));
    this.copyToCloudDialogProvider = (Provider) new FamilyShareFactory(optionsProvider, emptyHolderProvider);
    this.monitorJobFileActionFactoryProvider = (Provider) new FamilyShareNetworkFactory(requestHeadersProvider, dvUrlBuilderProvider, loggerProvider, apiConfigManagerProvider, threadUtilsProvider);
    this.copyFileAndMonitorJobOperationFactoryProvider = (Provider) new FamilyShareTaskFactory(copyFileActionFactoryProvider, monitorJobFileActionFactoryProvider, loggerProvider, bundleFactoryProvider, mockableObjectProvider, threadUtilsProvider, dispatcherProviderProvider);
    this.vaultChecksumLookupProvider = DoubleCheck.provider((Provider) new SyncProviderFactory(vaultDatabaseHelperProvider));
    this.stringProvider21 = (Provider) new FamilyShareTokenFactory(diModule, cloudShareCacheManagerProvider);
    this.stringProvider22 = (Provider) new AccessTokenFactory(diModule, atpAuthServiceProvider);
    this.familyShareCopyManagerProvider = DoubleCheck.provider((Provider) new FamilyShareCopyManagerFactory(copyFileAndMonitorJobOperationFactoryProvider, loggerProvider, familyShareConfigurationProvider, dvApiProvider, apiConfigManagerProvider, atpAuthServiceProvider, localBroadcastHelperProvider, optionsProvider, compatItemCProvider, vaultSyncRequestFactoryProvider, vaultChecksumLookupProvider, stringProvider21, stringProvider22, dvApiProvider, familyShareAnalyticsProvider, dispatcherProviderProvider));
    this.familyShareSelectionListenerProvider = (Provider) familyShareCopyManagerProvider;
    this.familyShareSelectorProvider = DoubleCheck.provider(new FamilyShareUxServiceFactory(familyShareModule, familyShareUxServiceProviderProvider));
    this.networkCheckProvider = DoubleCheck.provider(NetworkCheck_Factory.create(loggerProvider, connectivityManagerProvider));
    this.familyShareErrorDialogUtilProvider = DoubleCheck.provider((Provider) new FamilyShareSettingsFactory(loggerProvider, emptyHolderProvider, familyShareAnalyticsProvider));
    this.altDispatcherProviderProvider = DoubleCheck.provider(SharedInstanceProvider.getInstance());
    this.familySharePickerProvider = DoubleCheck.provider((Provider) new FamilySharePickerFactory(activityLauncherProvider, familySharePicker2Provider, copyToCloudDialogProvider, loggerProvider, familyShareSelectionListenerProvider, familyShareSelectorProvider, apiConfigManagerProvider, emptyHolderProvider, converterUtilProvider, familyShareAnalyticsProvider, toastMakerProvider, networkCheckProvider, familyShareErrorDialogUtilProvider, altDispatcherProviderProvider));
    this.familyShareDialogsProvider = (Provider) familySharePickerProvider;
    this.playlistDefinitionTaskFactoryProvider = new PlaylistDefinitionTaskFactoryProvider(loggerProvider, compatItemHProvider, playlistDefinitionRepositoryProvider);
    this.createPlaylistActionFactoryProvider = (Provider) new CreatePlaylistActionFactoryProvider(loggerProvider, toastMakerProvider, dialogFactoryProvider, playlistDefinitionTaskFactoryProvider, eventTracker2Provider);
    this.folderPathsTaskFactory2Provider = DoubleCheck.provider((Provider) new FolderPathsTaskFactoryProvider(loggerProvider, compatItemHProvider, playlistDefinitionRepositoryProvider, modelContextProvider, detailedItemProviderProvider, selectionHandlerProvider));
    this.updatePlaylistsAlbumsActionWithItemFactoryProvider = new UpdatePlaylistsAlbumsActionWithItemFactory_Factory(loggerProvider, toastMakerProvider, dialogFactoryProvider, folderPathsTaskFactory2Provider, activityLauncher2Provider, albumImageCacheProvider);
    this.albumHandlerIntentFactoryProvider = new FavoritesStateFactory(optionsProvider);
    this.albumDialogHelperFactoryProvider = new AlbumDialogHelperFactoryProvider(itemBundleHelperProvider, createPlaylistActionFactoryProvider, updatePlaylistsAlbumsActionWithItemFactoryProvider, albumHandlerIntentFactoryProvider);
    this.storyBuilderProvider = (Provider) new StoryBuilderFactory(loggerProvider, vaultDatabaseHelperProvider, mediaItemBuilderProvider, mediaFileQueryProvider);
    this.dataViewFragmentFactoryProvider = (Provider) new FragmentFactory_Factory(contextProvider, loggerProvider, preferencesStoreProvider, apiConfigManagerProvider);
    this.messageEventListenerProvider = DoubleCheck.provider(new ApplicationCastFactory(diModule, applicationProvider));
    this.messageCountHandlerProvider = DoubleCheck.provider((Provider) new MessageCountHandlerFactory(diModule, messageEventListenerProvider, loggerProvider, messageManagerProvider, sharedPreferencesStoreProvider));
    this.imglyImageEditorConfigurationProvider = DoubleCheck.provider(new EditorResourcesFactory(loggerProvider, resourcesProvider));
    this.featureSupportCheckerProvider = (Provider) imglyImageEditorConfigurationProvider;
    this.imageEditorMediaUriProviderProvider = DoubleCheck.provider((Provider) new SyncPresenterFactory(loggerProvider, resourcesProvider, localFileDaoProvider, mediaStoreHelperProvider));
    this.imglyUriPairProviderProvider = (Provider) imageEditorMediaUriProviderProvider;
    this.imglyImageEditorHelperProvider = DoubleCheck.provider(new EditorHelperFactory(loggerProvider, imglyUriPairProviderProvider));
    this.imageEditObserverProvider = DoubleCheck.provider((Provider) new DialogPresenterFactory(loggerProvider, backupManagerProvider, syncSettingsManagerProvider, apiConfigManagerProvider, dialogFactoryProvider, placeholderHelperProvider, mediaStoreHelperProvider));
    this.uriCallbackProvider = (Provider) imageEditObserverProvider;
    this.imageEditorAnalyticsImplProvider = DoubleCheck.provider((Provider) new ResourcePresenterFactory(loggerProvider, resourcesProvider, eventTracker2Provider));
    this.editorListenerProvider = (Provider) imageEditorAnalyticsImplProvider;
    this.imglyAnalyticsProvider = DoubleCheck.provider(new EditorConfigFactory(loggerProvider, editorListenerProvider));
    this.imglyImageEditorProvider = DoubleCheck.provider(new ImglyEditorLauncherFactory(loggerProvider, contextProvider, imglyImageEditorHelperProvider, toastMakerProvider, uriCallbackProvider, imglyAnalyticsProvider));
    this.activityCallbackProvider = (Provider) imglyImageEditorProvider;
    this.imageEditorHelperProvider = DoubleCheck.provider(new ThumbnailViewFactory(loggerProvider, textComparerProvider, dialogFactoryProvider, featureSupportCheckerProvider, activityCallbackProvider, eventTracker2Provider, localFileDaoProvider, apiConfigManagerProvider, adHocDownloaderProvider, permissionManagerProvider));
    this.baInstalledHelperProvider = DoubleCheck.provider((Provider) new BaInstalledHelperFactory(loggerProvider, packageManagerProvider));
    this.feedbackScreenFactoryProvider = new InitialPromptPresenterFactory(loggerProvider, eventTracker2Provider, placeholderHelperProvider);
    this.ratingManagerProvider = DoubleCheck.provider(new RatingManagerFactory(feedbackDeviceInfoProvider, feedbackConfigManagerProvider, eventParametersProvider, appFeedbackManagerProvider, loggerProvider, eventTracker2Provider, feedbackScreenFactoryProvider, dialogFactoryProvider));
    this.searchNavigatorProvider = DoubleCheck.provider(new SearchMetadataFactory(intentFactoryProvider));
    this.menuNavigatorProvider = (Provider) searchNavigatorProvider;
    this.localDetailDescriptionFactoryProvider = (Provider) new LocalDetailFactory(mediaUriHelperProvider, loggerProvider, storageDirectoriesProvider);
    this.openItemActionCreatorProvider = DoubleCheck.provider((Provider<OpenItemActionCreator>) (() -> new OpenItemActionCreator(mimeTypeHelperProvider, apiConfigManagerProvider, playlistEndPointProvider, dialogFactoryProvider)));
    this.pictureDescriptionRetrieverProvider = DoubleCheck.provider((Provider) new PictureDescriptionRetrieverFactory(mediaFileQueryProvider, vaultDatabaseHelperProvider, remoteDescriptionFactoryProvider, vaultCacheProvider, localFileDaoProvider, dispatcherProviderProvider));
    this.layoutInflaterProvider = (Provider) new LayoutInflaterFactory(diModule, contextProvider);
    this.smartAlbumDescriptionProviderProvider = DoubleCheck.provider(new SmartAlbumDescriptionProviderFactory(loggerProvider, descriptionItemLoaderProvider, compatItemHProvider));
    this.abstractDescriptionEndPointImplProvider = DoubleCheck.provider((Provider) new AbstractDescriptionEndPointImplFactory(smartAlbumDescriptionProviderProvider));
    this.simpleListEndPointProvider = (Provider) abstractDescriptionEndPointImplProvider;
    this.ramDescriptionContainerHandlerProvider = DoubleCheck.provider((Provider) new RamDescriptionContainerHandlerFactory(loggerProvider, configLimitsProvider));
    this.dynamicListsPagingMechanismFactoryProvider = (Provider) new PagingMechanismFactoryProvider(loggerProvider, playlistEndPointProvider, descriptionItemEndPointProvider, simpleListEndPointProvider, offlineModeManagerProvider, pageSizeResolverProvider, dialogFactoryProvider, toastMakerProvider, largeFileWarningDialogFactoryProvider, activityLauncher2Provider, activityRuntimeStateProvider, ramDescriptionContainerHandlerProvider, vaultSyncManagerProvider, placeholderHelperProvider, contentOwnerSelectionProvider);
    this.playNowTaskStateProvider = DoubleCheck.provider(new PlayNowTaskStateFactory(loggerProvider));
    this.playNowTaskFactoryProvider = new PlayNowTaskFactoryProvider(loggerProvider, playNowHandlerProvider, dynamicListsPagingMechanismFactoryProvider, toastMakerProvider, playNowTaskStateProvider);
    this.selveTroHelperProvider = DoubleCheck.provider((Provider) new com.minonia.android.injection.providers.SyncProviderFactory(loggerProvider, vaultSyncRequestFactoryProvider, mediaActionsHandlerProvider, eventTracker2Provider));
    this.printOptionsBridgeProvider = DoubleCheck.provider((Provider) com.minonia.android.injection.providers.GatewayFactory.getInstance());
    this.trashCanAnalyticsProvider = DoubleCheck.provider(new SdkModelProvider(eventTracker2Provider));
    this.trashCanApiProvider = DoubleCheck.provider(new TrashCanApiProvider(apiModule, networkManagerProvider));
    this.coroutineContextHolderProvider = DoubleCheck.provider(TrashCleanerSingletonFactory.getInstance());
    this.trashCanApiImplProvider = DoubleCheck.provider((Provider) new TrashCanFactory(trashCanApiProvider, loggerProvider, dvApiProvider, coroutineContextHolderProvider));
    this.autoTrashApiProvider = (Provider) trashCanApiImplProvider;
    this.autoTrashCleaningModelImplProvider = DoubleCheck.provider(new AutoTrashCleaningModelFactory(autoTrashApiProvider, atpAuthServiceProvider, apiConfigManagerProvider, requestHeadersProvider, contextProvider, loggerProvider, converterUtilProvider));
    this.autoTrashCleaningModelProvider = (Provider) autoTrashCleaningModelImplProvider;
    this.deleteActionHandlerFactoryProvider = new OpenItemActionFactory2(loggerProvider, usageTaskFactoryProvider, toastMakerProvider, playlistEndPointProvider, dialogFactoryProvider, appFeedbackManagerProvider, storageUpgradeNotificationUtilProvider, albumImageCacheProvider, apiConfigManagerProvider, trashCanAnalyticsProvider, autoTrashCleaningModelProvider);
    this.moveActionFactoryProvider = (Provider) new MoveActionFactoryFactory(loggerProvider, toastMakerProvider, dialogFactoryProvider, appFeedbackManagerProvider, atpAuthServiceProvider, dvUrlBuilderProvider, apiConfigManagerProvider, dvApiProvider, requestHeadersProvider);
    this.movePresenterProvider = (Provider) new MovePresenterFactory(loggerProvider, downloadActionProvider, vaultSyncManagerProvider, messageLooperThreadProvider, preferencesStoreProvider, moveActionFactoryProvider, toastMakerProvider, eventTracker2Provider);
    this.descriptionListEndPointProvider = (Provider) localDataEndPointImplProvider;
    this.openItemActionFactoryProvider = (Provider) new OpenItemActionFactoryProvider(loggerProvider, mimeTypeHelperProvider, apiConfigManagerProvider, descriptionListEndPointProvider, dialogFactoryProvider, converterUtilProvider, eventTracker2Provider);
    this.shareNotifierProvider = DoubleCheck.provider(new ShareNotifierFactory(loggerProvider, preferencesStoreProvider, compatItemHProvider));
    this.shareModelImplProvider = DoubleCheck.provider(new ShareHelperFactory(loggerProvider));
    this.selectionStateProvider = DoubleCheck.provider(new SelectionStateProvider(loggerProvider));
    this.clipboardManagerProvider = (Provider) new ClipboardManagerFactory(diModule, contextProvider);
    this.shareConfigurationImplProvider = DoubleCheck.provider((Provider) new CloudShareRepositoryFactory(atpAuthServiceProvider, requestHeadersProvider, shareApiProvider, gsonProvider));
    this.shareConfigurationProvider = DoubleCheck.provider(new ShareConfigurationFactory(shareModule, shareConfigurationImplProvider));
    this.playlistMatcherProvider = DoubleCheck.provider((Provider) new PlaylistMatcherFactory(loggerProvider));
    this.shareUtilProvider = DoubleCheck.provider(new ShareUtilFactory(loggerProvider, contextProvider, playlistQueryProvider, fileControllerImplProvider, localFileDaoProvider, converterUtilProvider, playlistMatcherProvider, fileUriHelperProvider, dispatcherProviderProvider));
    this.shareOptionsHelperProvider = DoubleCheck.provider((Provider) new ShareSessionFactory(loggerProvider, compatItemHProvider, selectionHandlerProvider, dialogFactoryProvider, toastMakerProvider, dynamicListsPagingMechanismFactoryProvider, selectionStateProvider, queryLogicHelperProvider, preferencesStoreProvider, eventTracker2Provider, dvApiServiceProvider, clipboardManagerProvider, apiConfigManagerProvider, emptyHolderProvider, optionsProvider, shareApiProvider2, shareConfigurationProvider, shareUtilProvider));
    this.shareLauncherProvider = DoubleCheck.provider(new ShareUxViewModelFactory(loggerProvider, optionsProvider));
    this.shareActivityBinderProvider = (Provider) shareLauncherProvider;
    this.shareManagerProvider = DoubleCheck.provider((Provider) new ShareSessionPresenterFactory(loggerProvider, toastMakerProvider, apiConfigManagerProvider, emptyHolderProvider, preferencesStoreProvider, shareModelImplProvider, shareOptionsHelperProvider, shareActivityBinderProvider, shareUtilProvider, shareApiProvider2, shareConfigurationImplProvider));
    this.shareOperationsProvider = (Provider) shareManagerProvider;
    this.slideCastDataLoaderProvider = DoubleCheck.provider((Provider) new SlideCastDataLoaderFactory(vaultCacheProvider, remoteDescriptionFactoryProvider, loggerProvider, threadUtilsProvider, fileControllerImplProvider, descriptionItemLoaderProvider, localFileDaoProvider));
    this.permissionControllerProvider = DoubleCheck.provider((Provider<PermissionController>) (() -> new PermissionController(contextProvider.get(), loggerProvider.get())));
    this.descriptionActionFactoryProvider = (Provider) new DescriptionActionFactoryProvider(loggerProvider, toastMakerProvider, dialogFactoryProvider, dvApiProvider);
    this.dataSyncStateProvider = DoubleCheck.provider((Provider<DataSyncState>) (() -> new DataSyncState(vaultSyncManagerProvider.get())));
    this.slideShowDatabaseProvider = DoubleCheck.provider(new SlideShowDatabaseFactory(slideShowModule, contextProvider));
    this.slideShowRoomDataSourceProvider = DoubleCheck.provider(new SlideShowItemDaoFactory(slideShowDatabaseProvider));
    this.slideShowDataSourceProvider = (Provider) slideShowRoomDataSourceProvider;
    this.dispatcherProviderProvider3 = DoubleCheck.provider((Provider) LoaderSingletonFactory.getInstance());
    this.slideshowLauncherImplProvider = DoubleCheck.provider((Provider) new SlideshowLauncherFactory(slideShowDataSourceProvider, dispatcherProviderProvider3));
    this.slideshowLauncherProvider = (Provider) slideshowLauncherImplProvider;
    this.storiesPlayerImplProvider = DoubleCheck.provider((Provider) new StoriesPlayerImplFactory(loggerProvider, descriptionItemLoaderProvider, textComparerProvider, groupDescriptionItemManagerProvider, authTokenStorageProvider, serviceLevelSourceProvider, dialogFactoryProvider, slideshowLauncherProvider));
    this.storyActivityHandlerProvider = (Provider) storiesPlayerImplProvider;
    this.storiesActivityHelperProvider = DoubleCheck.provider(new ProvideStoryPlayerHelperFactory(appModule, storyActivityHandlerProvider, storyDescriptionCacheProvider));
    this.storyPlaybackHelperProvider = DoubleCheck.provider(new ItemActionFactory(dialogFactoryProvider, storyBuilderProvider, storyCapabilitiesProvider, storiesActivityHelperProvider, eventTracker2Provider, textComparerProvider, descriptionItemValidatorProvider));
    this.albumCreatorProvider = DoubleCheck.provider((Provider) new AlbumCreatorFactory(loggerProvider, descriptionItemLoaderProvider, albumDialogHelperFactoryProvider, optionsProvider, storyNameHelperProvider, storyPreferencesProvider2, storyCapabilitiesProvider));
    this.powerAwareServiceProvider = DoubleCheck.provider((Provider) new ViewModelFactory(dialogFactoryProvider, preferencesStoreProvider, preferenceManager2Provider, fileTypeHelperProvider, apiConfigManagerProvider, sellaLioProvider, androidSystemInfoProvider));
    this.shareActionHelperProvider = (Provider) powerAwareServiceProvider;
    this.defaultGalroNexProvider = DoubleCheck.provider((Provider) BasicObjectProvider.getInstance());
    this.galroNexProvider = (Provider) defaultGalroNexProvider;
    this.itemInfoFormatterProvider = DoubleCheck.provider((Provider) new ItemInfoFormatterProvider(contextProvider));
    this.selveTroGalleryPickerProvider = DoubleCheck.provider((Provider) new com.minonia.android.injection.providers.DialogPresenterFactory(loggerProvider, optionsProvider, itemBundleHelperProvider, downloadActionProvider, descriptionActionFactoryProvider, atpAuthServiceProvider, converterUtilProvider, requestBuilderProvider, apiConfigManagerProvider, eventTracker2Provider, dialogFactoryProvider, selveTroHelperProvider));
    this.itemListPresenterProvider = (Provider) selveTroGalleryPickerProvider;
    this.albumPickerHelperProvider = DoubleCheck.provider((Provider) new AlbumPickerHelperFactory(groupDescriptionItemManagerProvider, loggerProvider, queryLogicHelperProvider, albumDialogHelperFactoryProvider, optionsProvider, privateFolderActionsProvider, itemListPresenterProvider, familyShareDialogsProvider));
    this.selveTroHeaderProviderProvider = DoubleCheck.provider((Provider) new CompositeFactory(optionsProvider, mediaActionsHandlerProvider, eventTracker2Provider, loggerProvider));
    this.itemsProviderProvider = (Provider) selveTroHeaderProviderProvider;
    this.groupPresenterFactoryProvider = new GroupPresenterProvider(dispatcherProviderProvider, playlistDefinitionRepositoryProvider);
    this.groupDialogFactoryProvider = () -> new GroupDialogFactory(toastMakerProvider, dialogFactoryProvider, groupPresenterFactoryProvider, eventTracker2Provider, loggerProvider);
    this.dialogTaskFactoryProvider = () -> new DialogTaskFactory(loggerProvider, atpAuthServiceProvider, dialogFactoryProvider, apiConfigManagerProvider, requestBuilderProvider, dvApiProvider, converterUtilProvider, preferenceManager2Provider, eventTracker2Provider);
    this.dimensionProviderProvider = DoubleCheck.provider((Provider) new DimensionProviderFactory(resourcesProvider));
    this.descriptionItemBinderProvider = DoubleCheck.provider((Provider) new DescriptionItemBinderFactory(contextProvider, loggerProvider, apiConfigManagerProvider, thumbnailCacheManagerProvider, converterUtilProvider, deviceDetailsProvider, dimensionProviderProvider, activityLauncher2Provider, windowManagerProvider, imageLoaderProvider, fileContentMapperProvider));
    this.descriptionViewProvider = (Provider) descriptionItemBinderProvider;
    this.coroutinesUtilsProvider = DoubleCheck.provider((Provider) new CoroutinesUtilsFactory(dispatcherProviderProvider));
    this.descriptionPresenterProvider = (Provider) new ItemPresenterFactory(contextProvider, loggerProvider, apiConfigManagerProvider, thumbnailCacheManagerProvider, thumbnailSizeCalculatorProvider, dimensionProviderProvider, activityLauncher2Provider, converterUtilProvider, descriptionImageLoaderProvider, imageLoaderProvider, albumImageCacheProvider, fileContentMapperProvider, coroutinesUtilsProvider);
    this.textViewVisibilityHelperProvider = DoubleCheck.provider((Provider) TextViewVisibilityHelperFactory.getInstance());
    this.accessibilityFeatureManagerProvider = DoubleCheck.provider(new FavoritesContextFactory(contextProvider, loggerProvider));
    this.familyShareGridAdapterProvider = (Provider) new DetailsFactory(contextProvider, loggerProvider, apiConfigManagerProvider, thumbnailCacheManagerProvider, thumbnailSizeCalculatorProvider, dimensionProviderProvider, activityLauncher2Provider, converterUtilProvider, descriptionImageLoaderProvider, imageLoaderProvider, albumImageCacheProvider, fileContentMapperProvider, coroutinesUtilsProvider);
    this.lowMemoryCheckerProvider = DoubleCheck.provider((Provider) new ImageUtilFactory(diModule));
    this.descriptionItemAdapterFactoryProvider = () -> new DescriptionItemAdapterFactory(contextProvider, loggerProvider, apiConfigManagerProvider, configLimitsProvider, dynamicListsPagingMechanismFactoryProvider, ramDescriptionContainerHandlerProvider, descriptionViewProvider, descriptionPresenterProvider, dimensionProviderProvider, activityLauncher2Provider, textViewVisibilityHelperProvider, fontCacheProvider, imageLoaderProvider, accessibilityFeatureManagerProvider, familyShareGridAdapterProvider, lowMemoryCheckerProvider);
    this.favoriteActionFactoryProvider = (Provider) new FavoriteActionFactoryProvider(loggerProvider, toastMakerProvider, dialogFactoryProvider, favoriteCountTrackerProvider, dvApiProvider);
    this.flashbackDateFormatterProvider = DoubleCheck.provider((Provider) new FlashbackDateFormatterFactory(preferenceManager2Provider, resourcesProvider));
    this.storyVisitorProvider = DoubleCheck.provider((Provider) new StoryVisitorFactory(contextProvider, loggerProvider, thumbnailSizeCalculatorProvider, storyNameHelperProvider, flashbackStoreProvider, flashbackDateFormatterProvider, descriptionImageLoaderProvider, mediaSelectorProvider, imageLoaderProvider, fileContentMapperProvider, storyCapabilitiesProvider));
    this.storyDescriptionViewProvider = (Provider) storyVisitorProvider;
    this.descriptionCollectorProvider = DoubleCheck.provider((Provider) DescriptionCollectorFactory.getInstance());
    this.hProvider = DoubleCheck.provider((Provider<h>) (() -> new h()));
    this.puzzleImageResizeTaskProvider = (Provider) new FileServiceFactory(dispatcherProviderProvider, loggerProvider, contextProvider, imageLoaderProvider, linkBuilderProvider, fileContentMapperProvider);
    this.puzzleImageUriProviderProvider = DoubleCheck.provider((Provider) new WrapperFactory(puzzleImageResizeTaskProvider));
    this.puzzleListenerProvider = (Provider) puzzleImageUriProviderProvider;
    this.puzzleLauncherProvider = DoubleCheck.provider((Provider) new PuzzleViewFactory(puzzleListenerProvider, loggerProvider));
    this.puzzleLaunchManagerProvider = DoubleCheck.provider((Provider) new PuzzleFactory(puzzleLauncherProvider, apiConfigManagerProvider, dialogFactoryProvider, loggerProvider, puzzleImageResizeTaskProvider, printShopHelperProvider, wifiStatusProviderProvider));
    this.puzzleLaunchContractProvider = (Provider) puzzleLaunchManagerProvider;
    this.shareHelperProvider = (Provider) powerAwareServiceProvider;
    this.nabStoreProvider = DoubleCheck.provider((Provider) new NabStoreFactory_Factory(jsonStoreProvider, sellaLioProvider));
    this.navigationDrawerHelperFactoryProvider = () -> new NavigationDrawerHelperFactory(permissionManagerProvider, syncSettingsManagerProvider, syncSourceProvider, sellaLioProvider, loggerProvider, mediaFileQueryProvider);
    this.homeMenuPresenterProvider = (Provider) new HomeMenuVisibilityFactory(apiConfigManagerProvider, authTokenStorageProvider, stateMachineProvider, sellaLioProvider, jsonStoreProvider);
    this.sncConfigTaskFactoryProvider = SncConfigTaskFactory_Factory.create(loggerProvider, compatItemHProvider, atpHelperProvider, sellaLioProvider, sncConfigRequestProvider);
    this.numberFormatProvider = new ProvideNumberFormatFactory(appModule);
    this.localDescriptionTaskFactoryProvider = () -> new LocalDescriptionTaskFactory(loggerProvider, looperUtilsProvider, detailCacheProvider);
    this.folderPathsTaskFactoryProvider = () -> new FolderPathsTaskFactory(loggerProvider, compatItemHProvider, localDocumentsHandlerProvider);
    this.restoreNotificationTaskFactoryProvider = () -> new RestoreNotificationTaskFactory(loggerProvider, looperUtilsProvider, apiConfigManagerProvider, messageManagerProvider, folderQueryServiceProvider, preferencesStoreProvider, notificationControllerProvider, rcsSupportCheckerProvider);
    this.pagingAdapterFactoryProvider = (Provider) new PagingAdapterFactoryProvider(loggerProvider, deviceDetailsProvider, dynamicListsPagingMechanismFactoryProvider, descriptionPresenterProvider, textViewVisibilityHelperProvider, fontCacheProvider, imageLoaderProvider, accessibilityFeatureManagerProvider, fileTypeHelperProvider, contextProvider);
    this.slidesViewAdapterFactoryProvider = (Provider) pagingAdapterFactoryProvider;
    this.stringProvider23 = (Provider) new ContentSchemeFactory(diModule);
    this.stringProvider24 = (Provider) new FileProviderAuthorityFactory(diModule, contextProvider);
    this.builderProvider = (Provider) new UriBuilderFactory(diModule);
    this.fileUriHelperProvider2 = DoubleCheck.provider((Provider<com.bridato.syncdrive.android.model.content.FileUriHelper>) (() -> new com.bridato.syncdrive.android.model.content.FileUriHelper(stringProvider23.get(), stringProvider24.get(), builderProvider, optionsProvider.get(), fileFactoryProvider.get())));
    this.storyDescriptionQueryProvider = DoubleCheck.provider(new StoryDescriptionQueryFactory(loggerProvider, compatItemHProvider, descriptionItemLoaderProvider, storyRepositoryProvider));
    this.storyEndPointImplProvider = DoubleCheck.provider((Provider) new StoryEndPointImplFactory(storyDescriptionQueryProvider));
    this.storyDescriptionProviderProvider = DoubleCheck.provider(new StoryDescriptionProviderFactory(loggerProvider, storyRepositoryProvider, compatItemHProvider, descriptionItemLoaderProvider));
    this.storyItemEndPointImplProvider = DoubleCheck.provider((Provider) new StoryItemEndPointImplFactory(storyDescriptionProviderProvider));
    this.defaultStoryPagingFactoryProvider = (Provider) new MediaCursorRecyclerAdapterProvider(loggerProvider, storyEndPointImplProvider, storyItemEndPointImplProvider, simpleListEndPointProvider, offlineModeManagerProvider, pageSizeResolverProvider, dialogFactoryProvider, toastMakerProvider, largeFileWarningDialogFactoryProvider, activityLauncher2Provider, activityRuntimeStateProvider, queryLogicHelperProvider, placeholderHelperProvider, contentOwnerSelectionProvider);
    this.storyPagingFactoryProvider = (Provider) defaultStoryPagingFactoryProvider;
    this.adapterFactoryImplProvider = DoubleCheck.provider((Provider) new StoryAdapterProvider(contextProvider, loggerProvider, apiConfigManagerProvider, configLimitsProvider, storyPagingFactoryProvider, storyDescriptionViewProvider, dimensionProviderProvider, activityLauncher2Provider, lowMemoryCheckerProvider));
    this.adapterFactoryProvider = (Provider) adapterFactoryImplProvider;
    this.tosActionStoreProvider = DoubleCheck.provider((Provider<TosActionStore>) (() -> new TosActionStore(sharedPreferencesProvider2.get())));
    this.tosEventTrackerProvider = DoubleCheck.provider((Provider<TosEventTracker>) (() -> new TosEventTracker(eventTracker2Provider.get(), tosActionStoreProvider.get())));
    this.noOpAppAvailabilityProvider = DoubleCheck.provider((Provider<NoOpAppAvailability>) (() -> new NoOpAppAvailability()));
    this.appAvailabilityProvider = DoubleCheck.provider((Provider) new ImplBProviderFactory(applicationModule, noOpAppAvailabilityProvider));
    this.playNowTaskFactoryProvider2 = (Provider) new PlayNowTaskFactory_Factory(loggerProvider, compatItemHProvider, playNowHandlerProvider);
    this.audioManagerProvider = (Provider) new AudioManagerFactory(diModule, contextProvider);
    this.dataClassesDataImplFactoryProvider = DataClassesDataImplFactory_Factory.create(usageTaskFactoryProvider, preferencesStoreProvider, featureFlagsProvider, jsonStoreProvider, sellaLioProvider, textComparerProvider, converterUtilProvider);
    this.channelAnalyticsProvider = DoubleCheck.provider(new ChannelAnalyticsProvider(contextProvider, eventTracker2Provider));
    this.provisioningAnalyticsProvider = DoubleCheck.provider((Provider) new com.minonia.android.analytics2.SyncManagerFactory(eventTracker2Provider, signUpTierReporterProvider, sellaLioProvider, userAgentProviderProvider, syncSettingsManagerProvider));
    this.stringProvider25 = (Provider) new FlavorStringFactory(applicationModule, resourcesProvider);
    this.mapProvider2 = (Provider) new ContactsSyncHandlerMapFactory(applicationModule, contextProvider);
    this.selectDataClassesAdapterFactoryProvider = SelectDataClassesAdapterFactory_Factory.create(wifiStatusProviderProvider, converterUtilProvider, apiConfigManagerProvider, (Provider) mapProvider2, accessibilityFeatureManagerProvider, backupPathHelperProvider);
    this.nabHelperProvider = DoubleCheck.provider(NabHelper_Factory.create(spanUtilsProvider, activityLauncherProvider, sellaLioProvider, compatItemHProvider, loggerProvider, apiConfigManagerProvider, authServiceProvider, sharedPreferencesStoreProvider));
    this.wlStartUpControllerProvider = DoubleCheck.provider((Provider) new WlStartUpControllerFactory(loggerProvider));
    this.startUpControllerProvider = (Provider) wlStartUpControllerProvider;
    this.googleApiAvailabilityProvider = DoubleCheck.provider(new GoogleApiAvailabilityFactory(appModule));
    this.playServicesCheckerProvider = DoubleCheck.provider((Provider<PlayServicesChecker>) (() -> new PlayServicesChecker(googleApiAvailabilityProvider.get(), dialogFactoryProvider.get(), loggerProvider.get())));
    this.storageFeatureCheckerProvider = DoubleCheck.provider((Provider) new SignUpCheckerFactory(apiConfigManagerProvider, authTokenStorageProvider, jsonStoreProvider, preferencesStoreProvider));
    this.printShopAdapterProvider = new PrintShopAdapterProvider(imageLoaderProvider);
    this.scannerFactoryProvider = new ScannerFactoryProvider(loggerProvider, fileHasherProvider, vaultDatabaseHelperProvider, mediaUriHelperProvider, apiConfigManagerProvider, contextProvider, dataStorageProvider);
    this.deepLinksProvider = DoubleCheck.provider((Provider) SharedProvider.getInstance());
    this.nameValidatorsProvider = DoubleCheck.provider(FavoritesPresenterSingleton.getInstance());
    this.favoritesDialogFactoryProvider = () -> new FavoritesDialogFactory(resourcesProvider, nameValidatorsProvider);
    this.albumHandlerPresenterProvider = () -> new AlbumHandlerPresenter(favoritesDialogFactoryProvider.get());
    this.sourcesSelectionModelImplProvider = DoubleCheck.provider((Provider) new BackupRefineFactory(loggerProvider, preferencesStoreProvider, backupPathHelperProvider, gsonProvider));
    this.sourcesSelectionModelProvider = (Provider) sourcesSelectionModelImplProvider;
    this.noOpDataClassProvider = DoubleCheck.provider((Provider) NoOpDataClassProvider.getInstance());
    this.dataRefreshListenerProvider = (Provider) noOpDataClassProvider;
    this.noOpDatabaseUpgraderProvider = DoubleCheck.provider((Provider) NoOpDatabaseUpgraderProvider.getInstance());
    this.databaseUpgraderProvider = (Provider) noOpDatabaseUpgraderProvider;
    this.databaseHelperProvider = DoubleCheck.provider(new DatabaseHelper_Factory(contextProvider, loggerProvider, databaseUpgraderProvider));
    this.eventTracker2Provider2 = (Provider) printOptionsBridgeProvider;
    this.markerProvider2 = DoubleCheck.provider((Provider<app.marker.Marker>) (() -> new app.marker.Marker()));
    this.parcelFileDescriptorFactoryProvider = () -> new ParcelFileDescriptorFactory();
    this.serviceDependenciesProvider = DoubleCheck.provider((Provider) new ServiceDependenciesFactory(vaultUrisProvider, compatItemCProvider, shareOperationsProvider, atpAuthServiceProvider, converterUtilProvider, textComparerProvider, thumbnailLinkFactoryProvider, loggerProvider, imageLoaderProvider, apiConfigManagerProvider, fileContentMapperProvider, fileSelveTroUrisProvider));
    this.appUtilsProvider = DoubleCheck.provider((Provider<AppUtils>) (() -> new AppUtils()));
    this.chPreferencesFactoryProvider = () -> new ChPreferencesFactory();
    this.backupHelperProvider = DoubleCheck.provider((Provider<BackupHelper>) (() -> new BackupHelper()));
    this.remoteBackupSessionFactoryProvider = new RemoteBackupSessionFactoryProvider(backupHelperProvider, loggerProvider);
    this.preferenceStoreUtilsProvider = DoubleCheck.provider((Provider<PreferenceStoreUtils>) (() -> new PreferenceStoreUtils()));
    this.localBackupSessionFactoryProvider = new LocalBackupSessionFactoryProvider(contextProvider, loggerProvider, backupManagerProvider, appUtilsProvider, chPreferencesFactoryProvider, remoteBackupSessionFactoryProvider, preferenceStoreUtilsProvider, preferenceManager2Provider, apiConfigManagerProvider);
    this.backupSyncAdapterFactoryProvider = () -> new BackupSyncAdapterFactory(contextProvider, loggerProvider, compatItemHProvider, localBackupSessionFactoryProvider);
    this.vaultSyncAdapterProvider = (Provider) new SyncContextFactory(contextProvider, syncAdapterHelperProvider);
    this.consentFetcherStubProvider = DoubleCheck.provider(provider.sync.SyncProviderFactory.getInstance());
    this.consentFetcherProvider = (Provider) consentFetcherStubProvider;
    this.messageNotifierProvider = DoubleCheck.provider(new MessageNotifierFactory(contextProvider, loggerProvider, notificationControllerProvider));
    this.playNowAdapterFactoryProvider = () -> new PlayNowAdapterFactory(loggerProvider, apiConfigManagerProvider, converterUtilProvider, dynamicListsPagingMechanismFactoryProvider, playNowTaskFactoryProvider2, textViewVisibilityHelperProvider, descriptionViewProvider, playNowHandlerProvider);
    this.signUpFlowListenerProvider = DoubleCheck.provider((Provider) new SignUpFlowListenerFactory(logProvider, contextProvider, activityLauncherProvider, activityStateHandlerProvider, authServiceProvider, preferenceManager2Provider, nabChannelSchedulerProvider));
    this.signUpFlowSelectDataClassesListenerProvider = (Provider) signUpFlowListenerProvider;
    this.appConfigsControllerProvider = DoubleCheck.provider((Provider) new AppConfigsControllerFactory(contextProvider, apiConfigManagerProvider, sellaLioProvider, appConfigManagerProvider));
    this.appConfigsListenerProvider = (Provider) appConfigsControllerProvider;
    this.spotifyPreviewPlayerImplProvider = DoubleCheck.provider((Provider<SpotifyPreviewPlayerImpl>) (() -> new SpotifyPreviewPlayerImpl()));
    this.spotifyPlayerProvider = (Provider) spotifyPreviewPlayerImplProvider;
    this.playlistDescriptionRetrieverProvider = DoubleCheck.provider((Provider) new PlaylistDescriptionRetrieverFactory(loggerProvider, playlistDefinitionRepositoryProvider, playlistDefinitionServiceProvider, converterUtilProvider, dispatcherProviderProvider));
    this.searchUiThumbnailsProviderImplProvider = DoubleCheck.provider(new SearchThumbnailsProviderFactory(loggerProvider, contextProvider, compatItemProvider, optionsProvider, imageLoaderProvider, thumbnailSizeCalculatorProvider, linkBuilderProvider, fileContentMapperProvider, pictureDescriptionRetrieverProvider, fileTypeHelperProvider, localFileDaoProvider, sharePresenterFactoryProvider, descriptionFilesVisitorFactoryProvider, galleryIntentBuilderProvider, groupDescriptionItemManagerProvider, playlistDescriptionRetrieverProvider, remoteDescriptionFactoryProvider, dispatcherProviderProvider));
    this.searchImageLoaderProvider = (Provider) searchUiThumbnailsProviderImplProvider;
    this.placeholderHolderProvider = DoubleCheck.provider((Provider) NetworkStatusMonitorFactory.getInstance());
    this.photoCollageHelperProvider = DoubleCheck.provider((Provider) new PhotoCollageHelperFactory(loggerProvider, eventTracker2Provider, activityCallbackProvider));
    this.unsupportedItemsHandlerProvider = DoubleCheck.provider((Provider) new UnsupportedItemsHandlerFactory(loggerProvider, dialogFactoryProvider, apiConfigManagerProvider, photoCollageHelperProvider, featureSupportCheckerProvider));
    this.searchResultsPrinterProvider = DoubleCheck.provider(new SearchConfigFactory(printShopHelperProvider, apiConfigManagerProvider));
    this.imageEditorLauncherProvider = DoubleCheck.provider((Provider) new UiHelperConfigFactory(imageEditorHelperProvider, apiConfigManagerProvider));
    this.photoPuzzleLauncherProvider = DoubleCheck.provider((Provider) new SyncConfigFactory(apiConfigManagerProvider, puzzleLaunchContractProvider, networkStatusProviderProvider));
    this.updatePlaylistsAlbumsActionFactoryProvider = new UpdatePlaylistsAlbumsActionFactory_Factory(loggerProvider, playlistEndPointProvider, dialogFactoryProvider);
    this.searchItemActionProviderImplProvider = DoubleCheck.provider((Provider) new SearchItemActionProviderFactory(loggerProvider, shareActionHelperProvider, apiConfigManagerProvider, shareOperationsProvider, contextMenuHelperProvider, pictureDescriptionRetrieverProvider, downloadActionProvider, itemBundleHelperProvider, deleteActionHandlerFactoryProvider, favoriteActionFactoryProvider, atpAuthServiceProvider, toastMakerProvider, converterUtilProvider, requestBuilderProvider, queryLogicHelperProvider, albumPickerHelperProvider, albumDialogHelperFactoryProvider, optionsProvider, vaultSyncManagerProvider, preferencesStoreProvider, storyCapabilitiesProvider, storyBuilderProvider, dialogFactoryProvider, storyActivityHandlerProvider, albumCreatorProvider, storyDescriptionCacheProvider, alarmIntentsProvider, localBroadcastHelperProvider, appFeedbackManagerProvider, privateFolderActionsProvider, unsupportedItemsHandlerProvider, searchResultsPrinterProvider, imageEditorLauncherProvider, photoPuzzleLauncherProvider, playNowHandlerProvider, openItemActionFactoryProvider, playNowTaskStateProvider, updatePlaylistsAlbumsActionFactoryProvider, playlistDescriptionRetrieverProvider, remoteDescriptionFactoryProvider, storyPlaybackHelperProvider, playNowTaskFactoryProvider, castControllerProvider, castPresenterProvider, slideshowManagerProvider, galleryIntentBuilderProvider, slideCastDataLoaderProvider, descriptionActionFactoryProvider, compatItemCProvider, selveTroHelperProvider, vaultSyncRequestFactoryProvider, altDispatcherProviderProvider));
    this.searchActionsProvider = (Provider) searchItemActionProviderImplProvider;
    this.searchPlaceholderProviderProvider = DoubleCheck.provider((Provider) new ConfigSearchFactory(apiConfigManagerProvider, placeholderHelperProvider));
    this.searchStateProvider = (Provider) searchPlaceholderProviderProvider;
    this.searchAnalyticsProvider = DoubleCheck.provider((Provider) new AnalyticsLoggerFactory(eventTracker2Provider));
    this.searchServiceProvider = DoubleCheck.provider((Provider) new com.minonia.android.search.glue.NetworkServiceFactory(searchGlueModule, networkManagerProvider));
    this.enhancedSearchDataProviderProvider = DoubleCheck.provider(new SearchHttpClientFactory(gsonProvider3, atpAuthServiceProvider, searchServiceProvider, requestHeadersProvider));
    this.searchConfigurationProvider = (Provider) enhancedSearchDataProviderProvider;
    this.enhancedSearchImplProvider = DoubleCheck.provider((Provider) new AccountSessionFactory(loggerProvider, searchConfigurationProvider));
    this.searchServiceProvider2 = (Provider) enhancedSearchImplProvider;
    this.suggestionModelProvider = DoubleCheck.provider((Provider<SuggestionModel>) (() -> new SuggestionModel(searchServiceProvider2.get(), searchStateProvider.get(), loggerProvider.get())));
    this.shareModelProvider = (Provider) shareModelImplProvider;
    this.selectableStringAdapterFactoryProvider = () -> new SelectableStringAdapterFactory(contextProvider, loggerProvider, apiConfigManagerProvider, fontCacheProvider);
    this.cursorStoryMediaItemProviderProvider = DoubleCheck.provider((Provider) new StoryMediaItemProviderFactory(loggerProvider, deviceDetailsProvider, mediaFileQueryProvider, mediaItemBuilderProvider));
    this.storyMediaItemProviderProvider = (Provider) cursorStoryMediaItemProviderProvider;
    this.stringProvider26 = (Provider) new StringResourceFactory(diModule, resourcesProvider);
    this.storyGeneratedReporterProvider = DoubleCheck.provider(new StoryGeneratedReporterProvider(eventTracker2Provider, stringProvider26));
    this.progressListenerProvider = (Provider) storyGeneratedReporterProvider;
    this.storyNotifierProvider = (Provider) storiesAlarmHandlerProvider;
    this.enableTaggingPresenterProvider = (Provider) new SpmPresenterFactory(optInModelProvider, eventTracker2Provider, enrollmentAnalyticsProvider);
    this.enableTaggingPresenterContractProvider = (Provider) enableTaggingPresenterProvider;
    this.taggingSettingPresenterProvider = (Provider) new SettingPresenterFactory(optInModelProvider, eventTracker2Provider, taggingProviderProvider);
    this.settingTaggingViewPresenterProvider = (Provider) taggingSettingPresenterProvider;
    this.authRetryDialogProvider = (Provider) new DialogFactoryProvider(dialogFactoryProvider);
    this.activityHookProvider = (Provider) authRetryDialogProvider;
    this.authWebListenerProvider = DoubleCheck.provider((Provider) new AuthWebListenerFactory(loggerProvider, authTokenStorageProvider, authStateManagerProvider, authServiceProvider, sellaLioProvider, activityHookProvider));
    this.authFlowProvider = (Provider) authWebListenerProvider;
    this.tokenProviderProvider = (Provider) apiConfigProviderProvider;
    this.fontTypefaceProviderProvider = DoubleCheck.provider(FontTypefaceProviderFactory.getInstance());
    this.extraItemProvider = DoubleCheck.provider(ExtraItemFactory.getInstance());
    this.indexableSectionProvider = DoubleCheck.provider((Provider<IndexableSection>) (() -> new IndexableSection()));
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(196)
        .put(SplashLogoActivity.class, (Provider) applicationProvider01)
        .put(SdCardBroadcastReceiver.class, (Provider) applicationProvider02)
        .put(FlashbacksGenerationService.class, (Provider) applicationProvider03)
        .put(AlarmReceiver.class, (Provider) applicationProvider04)
        .put(FlashbackRegenerateBroadcast.class, (Provider) applicationProvider05)
        .put(StorageUpgradeAlarmBroadcastReceiver.class, (Provider) applicationProvider06)
        .put(StoriesNotificationBroadCast.class, (Provider) applicationProvider07)
        .put(SyncService.class, (Provider) applicationProvider08)
        .put(WaitForWifiService.class, (Provider) applicationProvider09)
        .put(SyncAdapterIntentService.class, (Provider) applicationProvider10)
        .put(VaultProvider.class, (Provider) applicationProvider11)
        .put(ExternalLinkNotificationClickReceiver.class, (Provider) applicationProvider12)
        .put(CastNotificationService.class, (Provider) applicationProvider13)
        .put(CastDialogFragment.class, (Provider) applicationProvider14)
        .put(OneTimeCastInfoDialog.class, (Provider) applicationProvider15)
        .put(DeepLinkingActivity.class, (Provider) applicationProvider16)
        .put(PhotosAndVideosDeeplinkingActivity.class, (Provider) applicationProvider17)
        .put(AboutActivity.class, (Provider) applicationProvider18)
        .put(AllFilesActivity.class, (Provider) applicationProvider19)
        .put(AppConfigurationSetting.class, (Provider) applicationProvider20)
        .put(ArtistViewPager.class, (Provider) applicationProvider21)
        .put(AuthErrorDialogActivity.class, (Provider) applicationProvider22)
        .put(BackupActionActivity.class, (Provider) applicationProvider23)
        .put(ComposeSmsActivity.class, (Provider) applicationProvider24)
        .put(ConnectionsViewPager.class, (Provider) applicationProvider25)
        .put(CreateSlideshowActivity.class, (Provider) applicationProvider26)
        .put(FamilyShareActivity.class, (Provider) applicationProvider27)
        .put(GetContentActivity.class, (Provider) applicationProvider28)
        .put(GridActivity.class, (Provider) applicationProvider29)
        .put(GridListViewPager.class, (Provider) applicationProvider30)
        .put(HelpActivity.class, (Provider) applicationProvider31)
        .put(ItemsBackupScreenActivity.class, (Provider) applicationProvider32)
        .put(LicensesInfoActivity.class, (Provider) applicationProvider33)
        .put(ListActivity.class, (Provider) applicationProvider34)
        .put(MainMenuActivity.class, (Provider) applicationProvider35)
        .put(MessageCenterActivity.class, (Provider) applicationProvider36)
        .put(MusicViewPager.class, (Provider) applicationProvider37)
        .put(OneTouchUploadActivity.class, (Provider) applicationProvider38)
        .put(PhotoPrintShopActivity.class, (Provider) applicationProvider39)
        .put(PickerDocumentActivity.class, (Provider) applicationProvider40)
        .put(PickerGridActivity.class, (Provider) applicationProvider41)
        .put(PickerSongsActivity.class, (Provider) applicationProvider42)
        .put(RestoreActivity.class, (Provider) applicationProvider43)
        .put(RestoreOptionsActivity.class, (Provider) applicationProvider44)
        .put(RestoreSetDefaultSmsAppQuestionActivity.class, (Provider) applicationProvider45)
        .put(RoamingActivity.class, (Provider) applicationProvider46)
        .put(SearchGalleryViewActivity.class, (Provider) applicationProvider47)
        .put(SongsActivity.class, (Provider) applicationProvider48)
        .put(SplashConnectingActivity.class, (Provider) applicationProvider49)
        .put(StandAloneMainMenuActivity.class, (Provider) applicationProvider50)
        .put(StoryDemoActivity.class, (Provider) applicationProvider51)
        .put(SupportActivity.class, (Provider) applicationProvider52)
        .put(ToolsActivity.class, (Provider) applicationProvider53)
        .put(WebPageActivity.class, (Provider) applicationProvider54)
        .put(AlertActivity.class, (Provider) applicationProvider55)
        .put(WarningActivity.class, (Provider) applicationProvider56)
        .put(WarningButtonsActivity.class, (Provider) applicationProvider57)
        .put(DetailsActivity.class, (Provider) applicationProvider58)
        .put(AboutFragment.class, (Provider) applicationProvider59)
        .put(AccountHeaderFragment.class, (Provider) applicationProvider60)
        .put(AlbumArtHeaderFragment.class, (Provider) applicationProvider61)
        .put(AllTabFragment.class, (Provider) applicationProvider62)
        .put(AppConfigurationFragment.class, (Provider) applicationProvider63)
        .put(AutoRestoreActionFragment.class, (Provider) applicationProvider64)
        .put(BackupActionFragment.class, (Provider) (Provider<Object>) InnerProvider65::new)
        .put(BackupStatusFragment.class, (Provider) (Provider<Object>) InnerProvider66::new)
        .put(DataViewFragment.class, (Provider) (Provider<Object>) InnerProvider67::new)
        .put(DiagnosticModeFragment.class, (Provider) (Provider<Object>) InnerProvider68::new)
        .put(FlashbacksFragment.class, (Provider) (Provider<Object>) InnerProvider69::new)
        .put(HamburgerMenuFragment.class, (Provider) (Provider<Object>) InnerProvider70::new)
        .put(HomeScreenFragment.class, (Provider) (Provider<Object>) InnerProvider71::new)
        .put(ItemsBackupFragment.class, (Provider) (Provider<Object>) InnerProvider72::new)
        .put(LocationReminderFragment.class, (Provider) (Provider<Object>) InnerProvider73::new)
        .put(RestoreActionFragment.class, (Provider) (Provider<Object>) InnerProvider74::new)
        .put(RestoreScannerFragment.class, (Provider) (Provider<Object>) InnerProvider75::new)
        .put(SlidesHomeScreenFragment.class, (Provider) (Provider<Object>) InnerProvider76::new)
        .put(SongListFragment.class, (Provider) (Provider<Object>) InnerProvider77::new)
        .put(StorageMeterFragment.class, (Provider) (Provider<Object>) InnerProvider78::new)
        .put(StoriesFragment.class, (Provider) (Provider<Object>) InnerProvider79::new)
        .put(TermsAndConditionsFragment.class, (Provider) (Provider<Object>) InnerProvider80::new)
        .put(ToolsFragment.class, (Provider) (Provider<Object>) InnerProvider81::new)
        .put(WaitingForWifiFragment.class, (Provider) (Provider<Object>) InnerProvider82::new)
        .put(WaitingForWifiFragment2.class, (Provider) (Provider<Object>) InnerProvider83::new)
        .put(WebViewFragment.class, (Provider) (Provider<Object>) InnerProvider84::new)
        .put(MiniMusicPlayerFragment.class, (Provider) (Provider<Object>) InnerProvider85::new)
        .put(MusicIntentReceiver.class, (Provider) (Provider<Object>) InnerProvider86::new)
        .put(MusicPlayerFragment.class, (Provider) (Provider<Object>) InnerProvider87::new)
        .put(MusicService.class, (Provider) (Provider<Object>) InnerProvider88::new)
        .put(NabSettingsActivity.class, (Provider) (Provider<Object>) InnerProvider89::new)
        .put(NabSplashLogoActivity.class, (Provider) (Provider<Object>) InnerProvider90::new)
        .put(NotificationSettingsActivity.class, (Provider) (Provider<Object>) InnerProvider91::new)
        .put(PrivacyPolicyActivity.class, (Provider) (Provider<Object>) InnerProvider92::new)
        .put(SettingsDataClassesActivity.class, (Provider) (Provider<Object>) InnerProvider93::new)
        .put(NotificationSettingsDisabledFragment.class, (Provider) (Provider<Object>) InnerProvider94::new)
        .put(NotificationSettingsFragment.class, (Provider) (Provider<Object>) InnerProvider95::new)
        .put(SettingsDataClassesFragment.class, (Provider) (Provider<Object>) InnerProvider96::new)
        .put(SettingsFragment.class, (Provider) (Provider<Object>) InnerProvider97::new)
        .put(ErrorDialogActivity.class, (Provider) (Provider<Object>) InnerProvider98::new)
        .put(PermissionActivity.class, (Provider) (Provider<Object>) InnerProvider99::new)
        .put(SinglePermissionActivity.class, (Provider) (Provider<Object>) InnerProvider100::new)
        .put(PrintShopCloudActivity.class, (Provider) (Provider<Object>) InnerProvider101::new)
        .put(LogoutReceiver.class, (Provider) (Provider<Object>) InnerProvider102::new)
        .put(LoggingTimeOutReceiver.class, (Provider) (Provider<Object>) InnerProvider103::new)
        .put(UiDeveloperOptionsActivity.class, (Provider) (Provider<Object>) InnerProvider104::new)
        .put(AlbumHandlerActivity.class, (Provider) (Provider<Object>) InnerProvider105::new)
        .put(WipeService.class, (Provider) (Provider<Object>) InnerProvider106::new)
        .put(FoldersAndFilesSelectionActivity.class, (Provider) (Provider<Object>) InnerProvider107::new)
        .put(SourcesSelectionActivity.class, (Provider) (Provider<Object>) InnerProvider108::new)
        .put(TrashCanActivity.class, (Provider) (Provider<Object>) InnerProvider109::new)
        .put(ProfileManagementActivity.class, (Provider) (Provider<Object>) InnerProvider110::new)
        .put(NotificationActionReceiver.class, (Provider) (Provider<Object>) InnerProvider111::new)
        .put(DataclassesProvider.class, (Provider) (Provider<Object>) InnerProvider112::new)
        .put(PrintServiceAnalyticsReceiver.class, (Provider) (Provider<Object>) InnerProvider113::new)
        .put(PrintOptionsFragment.class, (Provider) (Provider<Object>) InnerProvider114::new)
        .put(FileProvider.class, (Provider) (Provider<Object>) InnerProvider115::new)
        .put(TrackerTarget.class, (Provider) (Provider<Object>) InnerProvider116::new)
        .put(AccountAuthenticatorService.class, (Provider) (Provider<Object>) InnerProvider117::new)
        .put(PermissionNotificationCancelledReceiver.class, (Provider) (Provider<Object>) InnerProvider118::new)
        .put(CloudInterfaceService.class, (Provider) (Provider<Object>) InnerProvider119::new)
        .put(BootReceiver.class, (Provider) (Provider<Object>) InnerProvider120::new)
        .put(SdCardMountedReadOnlyReceiver.class, (Provider) (Provider<Object>) InnerProvider121::new)
        .put(BackupService.class, (Provider) (Provider<Object>) InnerProvider122::new)
        .put(FamilyShareSyncAdapterIntentService.class, (Provider) (Provider<Object>) InnerProvider123::new)
        .put(com.bridato.syncdrive.android.model.util.sync.vault.SyncService.class, (Provider) (Provider<Object>) InnerProvider124::new)
        .put(RichPushService.class, (Provider) (Provider<Object>) InnerProvider125::new)
        .put(BackupOnMobileQuestionActivity.class, (Provider) (Provider<Object>) InnerProvider126::new)
        .put(ConsentConnectingActivity.class, (Provider) (Provider<Object>) InnerProvider127::new)
        .put(DisplayMessageActivity.class, (Provider) (Provider<Object>) InnerProvider128::new)
        .put(GalleryViewActivity.class, (Provider) (Provider<Object>) InnerProvider129::new)
        .put(UploadDownloadStatusActivity.class, (Provider) (Provider<Object>) InnerProvider130::new)
        .put(SplashScreenFragment.class, (Provider) (Provider<Object>) InnerProvider131::new)
        .put(PushReceiver.class, (Provider) (Provider<Object>) InnerProvider132::new)
        .put(SmsReceiver.class, (Provider) (Provider<Object>) InnerProvider133::new)
        .put(SmsReceiverService.class, (Provider) (Provider<Object>) InnerProvider134::new)
        .put(TransactionService.class, (Provider) (Provider<Object>) InnerProvider135::new)
        .put(RecentlyPlayedSongsFragment.class, (Provider) (Provider<Object>) InnerProvider136::new)
        .put(AppUpdateActivity.class, (Provider) (Provider<Object>) InnerProvider137::new)
        .put(ContactSnapshotFoundActivity.class, (Provider) (Provider<Object>) InnerProvider138::new)
        .put(SignUpFlowPromotionActivity.class, (Provider) (Provider<Object>) InnerProvider139::new)
        .put(SignUpFlowStepDataClassesActivity.class, (Provider) (Provider<Object>) InnerProvider140::new)
        .put(TermsOfService.class, (Provider) (Provider<Object>) InnerProvider141::new)
        .put(SignUpFlowSelectDataClassesFragment.class, (Provider) (Provider<Object>) InnerProvider142::new)
        .put(PermissionDialogActivity.class, (Provider) (Provider<Object>) InnerProvider143::new)
        .put(UpdateInstalledReceiver.class, (Provider) (Provider<Object>) InnerProvider144::new)
        .put(SslErrorDialog.class, (Provider) (Provider<Object>) InnerProvider145::new)
        .put(Id3Activity.class, (Provider) (Provider<Object>) InnerProvider146::new)
        .put(AppConfigReceiver.class, (Provider) (Provider<Object>) InnerProvider147::new)
        .put(SlideShowThemesFragment.class, (Provider) (Provider<Object>) InnerProvider148::new)
        .put(ContactBackupScreenFragment.class, (Provider) (Provider<Object>) InnerProvider149::new)
        .put(ContactSourcesDialogFragment.class, (Provider) (Provider<Object>) InnerProvider150::new)
        .put(ExternalSearchActivity.class, (Provider) (Provider<Object>) InnerProvider151::new)
        .put(DateRangeFragment.class, (Provider) (Provider<Object>) InnerProvider152::new)
        .put(SortAndFilterActivity.class, (Provider) (Provider<Object>) InnerProvider153::new)
        .put(StorageInfoFragment.class, (Provider) (Provider<Object>) InnerProvider154::new)
        .put(StorageManagementActivity.class, (Provider) (Provider<Object>) InnerProvider155::new)
        .put(StorageManagementWebFragment.class, (Provider) (Provider<Object>) InnerProvider156::new)
        .put(FilterFragment.class, (Provider) (Provider<Object>) InnerProvider157::new)
        .put(AndroidFirebaseMessagingService.class, (Provider) (Provider<Object>) InnerProvider158::new)
        .put(MyMusicFragment.class, (Provider) (Provider<Object>) InnerProvider159::new)
        .put(SpotifySearchMusicFragment.class, (Provider) (Provider<Object>) InnerProvider160::new)
        .put(SpotifyMusicFragment.class, (Provider) (Provider<Object>) InnerProvider161::new)
        .put(PrintPuzzleLaunchActivity.class, (Provider) (Provider<Object>) InnerProvider162::new)
        .put(PuzzleViewActivity.class, (Provider) (Provider<Object>) InnerProvider163::new)
        .put(DeviceSecureWarningActivity.class, (Provider) (Provider<Object>) InnerProvider164::new)
        .put(PrivateFolderActivity.class, (Provider) (Provider<Object>) InnerProvider165::new)
        .put(ScreenshotsAlbumActivity.class, (Provider) (Provider<Object>) InnerProvider166::new)
        .put(SearchActivity.class, (Provider) (Provider<Object>) InnerProvider167::new)
        .put(FileSearchFragment.class, (Provider) (Provider<Object>) InnerProvider168::new)
        .put(PersonMergeFragment.class, (Provider) (Provider<Object>) InnerProvider169::new)
        .put(SearchFragment.class, (Provider) (Provider<Object>) InnerProvider170::new)
        .put(SearchPersonFileResultGridFragment.class, (Provider) (Provider<Object>) InnerProvider171::new)
        .put(SearchQueryFragment.class, (Provider) (Provider<Object>) InnerProvider172::new)
        .put(SearchResultsFragment.class, (Provider) (Provider<Object>) InnerProvider173::new)
        .put(SettingsFragment2.class, (Provider) (Provider<Object>) InnerProvider174::new)
        .put(ShareSheetActivity.class, (Provider) (Provider<Object>) InnerProvider175::new)
        .put(ChangeMusicActivity.class, (Provider) (Provider<Object>) InnerProvider176::new)
        .put(SlideShowMusicFragment.class, (Provider) (Provider<Object>) InnerProvider177::new)
        .put(SlideShowActivity.class, (Provider) (Provider<Object>) InnerProvider178::new)
        .put(SortFragment.class, (Provider) (Provider<Object>) InnerProvider179::new)
        .put(SourcesFragment.class, (Provider) (Provider<Object>) InnerProvider180::new)
        .put(StickyFilterFragment.class, (Provider) (Provider<Object>) InnerProvider181::new)
        .put(StorageUsageFragment.class, (Provider) (Provider<Object>) InnerProvider182::new)
        .put(StoryGenerationService.class, (Provider) (Provider<Object>) InnerProvider183::new)
        .put(SupportBotFragment.class, (Provider) (Provider<Object>) InnerProvider184::new)
        .put(EnableTaggingActivity.class, (Provider) (Provider<Object>) InnerProvider185::new)
        .put(SettingTaggingActivity.class, (Provider) (Provider<Object>) InnerProvider186::new)
        .put(TaggingDescriptionFragment.class, (Provider) (Provider<Object>) InnerProvider187::new)
        .put(TaggingOptInFragment.class, (Provider) (Provider<Object>) InnerProvider188::new)
        .put(TaggingSettingsFragment.class, (Provider) (Provider<Object>) InnerProvider189::new)
        .put(UserProfileView.class, (Provider) (Provider<Object>) InnerProvider190::new)
        .put(UserValidationActivity.class, (Provider) (Provider<Object>) InnerProvider191::new)
        .put(WhatsNewActivity.class, (Provider) (Provider<Object>) InnerProvider192::new)
        .put(AuthWebUiActivity.class, (Provider) (Provider<Object>) InnerProvider193::new)
        .put(SelveTroActivity.class, (Provider) (Provider<Object>) InnerProvider194::new)
        .put(SelveTroEmptyStateFragment.class, (Provider) (Provider<Object>) InnerProvider195::new)
        .put(SelveTroPrintOptionsFragment.class, (Provider) (Provider<Object>) InnerProvider196::new)
        .build();
  }

  @Override
  public void inject(SyncDriveBaseApplication arg0) {
    injectSyncDriveBaseApplication(arg0);
  }

  @Override
  public void onImageEdited(ImglyAnalytics arg0) {
    injectImglyAnalytics(arg0);
  }

  @Override
  public void injectAutoScrollPager(AutoScrollViewPager arg0) {
    injectAutoScrollViewPager(arg0);
  }

  @Override
  public void injectBackupAction(BackupActionView arg0) {
    injectBackupActionView(arg0);
  }

  @Override
  public void injectCarousel(CarouselView arg0) {
    injectCarouselView(arg0);
  }

  @Override
  public void injectCastItem(SlideShowControlDialog arg0) {
    injectSlideShowControlDialog(arg0);
  }

  @Override
  public void injectCastListener(MovieCast arg0) {
    injectMovieCast(arg0);
  }

  @Override
  public void injectCastOptions(PictureCast arg0) {
    injectPictureCast(arg0);
  }

  @Override
  public void injectCastRecord(SongCast arg0) {
    injectSongCast(arg0);
  }

  @Override
  public void injectConnectionsCard(ConnectionsCardView arg0) {
    injectConnectionsCardView(arg0);
  }

  @Override
  public void injectConnectionsDataClass(ConnectionsDataClassView arg0) {
    injectConnectionsDataClassView(arg0);
  }

  @Override
  public void injectCursorFragment(StoriesFragment<AbstractCursorDescriptionItem> arg0) {
    injectStoriesFragment(arg0);
  }

  @Override
  public void injectDialogButtons(DialogButtons arg0) {
    injectDialogButtons2(arg0);
  }

  @Override
  public void injectDialogFactory(DeleteSingleFileDialog arg0) {
    injectDeleteSingleFileDialog(arg0);
  }

  @Override
  public void injectDialogFactoryItem(CustomAlertDialog arg0) {
    injectCustomAlertDialog(arg0);
  }

  @Override
  public void injectDialogListener(StoryDetailsView arg0) {
    injectStoryDetailsView(arg0);
  }

  @Override
  public void injectDialogTitle(DialogTitle arg0) {
    injectDialogTitle2(arg0);
  }

  @Override
  public void injectFontButton(FontButtonView arg0) {
    injectFontButtonView(arg0);
  }

  @Override
  public void injectFontText(FontTextView arg0) {
    injectFontTextView(arg0);
  }

  @Override
  public void injectFragmentCursor(FlashbacksFragment<AbstractCursorDescriptionItem> arg0) {
    injectFlashbacksFragment(arg0);
  }

  @Override
  public void injectGalleryActivity(GalleryViewActivity<AbstractDescriptionItem> arg0) {
    injectGalleryViewActivity(arg0);
  }

  @Override
  public void injectImageView(ImageRetriever arg0) {
    injectImageRetriever(arg0);
  }

  @Override
  public void injectListView(RecycleIndelibleListView arg0) {
    injectRecycleIndelibleListView(arg0);
  }

  @Override
  public void injectPromoCard(PromoCardContainer arg0) {
    injectPromoCardContainer(arg0);
  }

  @Override
  public void injectSearchGalleryView(SearchGalleryViewActivity arg0) {
    injectSearchGalleryViewActivity(arg0);
  }

  @Override
  public void injectSnapshot(SnapshotView arg0) {
    injectSnapshotView(arg0);
  }

  @Override
  public void injectStatusItem(StatusItemView arg0) {
    injectStatusItemView(arg0);
  }

  @Override
  public void injectSyncNotification(ParcelableBackupSession arg0) {
    injectParcelableBackupSession(arg0);
  }

  @Override
  public void injectWidgetItem(RecentStoriesCardView arg0) {
    injectRecentStoriesCardView(arg0);
  }

  private SyncDriveBaseApplication injectSyncDriveBaseApplication(SyncDriveBaseApplication instance) {
    SyncDriveBaseApplicationMembersInjector.injectActivityStateHandlerProvider(instance, activityStateHandlerProvider);
    SyncDriveBaseApplicationMembersInjector.injectApiConfigManager(instance, apiConfigManagerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectStethoSetup(instance, stethoSetupProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectThreadFactory(instance, threadFactoryProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectSecondaryUploadQueueProvider(instance, uploadQueueProvider);
    SyncDriveBaseApplicationMembersInjector.injectConfigProperties(instance, configPropertiesProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectToastHelper(instance, toastMakerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectClientLoggingManager(instance, clientLoggingManagerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectUploadStatusUiUpdater(instance, uploadStatusUiUpdaterProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectConverterUtil(instance, converterUtilProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectDataStorageProvider(instance, dataStorageProvider);
    SyncDriveBaseApplicationMembersInjector.injectDataChangeTracker(instance, dataChangeTrackerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectUserAgentProvider(instance, userAgentProviderProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectDownloadQueueProvider(instance, downloadQueueProvider);
    SyncDriveBaseApplicationMembersInjector.injectGroupDescriptionItemManagerProvider(instance, groupDescriptionItemManagerProvider);
    SyncDriveBaseApplicationMembersInjector.injectLocalMediaScanner(instance, localMediaScannerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectLogger(instance, loggerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectLogOutTaskFactoryProvider(instance, logOutTaskFactoryProvider);
    SyncDriveBaseApplicationMembersInjector.injectIdleStateMonitor(instance, idleStateMonitorProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectNabSyncServiceHandlerFactoryProvider(instance, nabSyncServiceHandlerFactoryProvider);
    SyncDriveBaseApplicationMembersInjector.injectNabUiUtils(instance, nabUiUtilsProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectSellaLio(instance, sellaLioProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectPackageManager(instance, packageManagerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectAlarmManager(instance, alarmManagerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectAppVersionInfo(instance, appVersionInfoProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectAlarmScheduler(instance, alarmSchedulerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectSignatureVerifierProvider(instance, signatureVerifierProvider2);
    SyncDriveBaseApplicationMembersInjector.injectAtpHelper(instance, atpHelperProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectFavoriteCountTracker(instance, favoriteCountTrackerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectPreferenceManager(instance, preferencesStoreProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectUpgradeNotifier(instance, backupTimerManagerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectAccountHelper(instance, accountHelperProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectBackupManagerProvider(instance, backupManagerProvider);
    SyncDriveBaseApplicationMembersInjector.injectAppFeedbackManagerProvider(instance, appFeedbackManagerProvider);
    SyncDriveBaseApplicationMembersInjector.injectMockableBase(instance, mockableBaseProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectAppUpdateHandler(instance, appUpdateHandlerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectNotificationController(instance, notificationControllerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectThreadUtils(instance, threadUtilsProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectNabChannelScheduler(instance, nabChannelSchedulerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectAuthTokenStorage(instance, authTokenStorageProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectUploadQueueProvider(instance, uploadQueueProvider);
    SyncDriveBaseApplicationMembersInjector.injectCastController(instance, castControllerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectSessionStorage(instance, sessionStorageProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectVaultSyncManager(instance, vaultSyncManagerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectNetworkSession(instance, networkSessionProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectDeeplinkHandlersRegistrar(instance, deeplinkHandlersRegistrarProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectEventTracker(instance, eventTracker2Provider.get());
    SyncDriveBaseApplicationMembersInjector.injectListenerRegistrar(instance, listenerRegistrarProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectMessageLooperThread(instance, messageLooperThreadProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectSdCardBroadcastReceiver(instance, sdCardBroadcastReceiverProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectInstallReferrerManager(instance, installReferrerManagerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectGalleryFilterHelper(instance, galleryFilterHelperProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectAlarmIntents(instance, alarmIntentsProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectListenersManager(instance, listenersManagerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectStorageUpgradeNotificationUtil(instance, storageUpgradeNotificationUtilProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectActivityRuntimeState(instance, activityRuntimeStateProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectStoryDescriptionCache(instance, storyDescriptionCacheProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectUserAccount(instance, preferenceManager2Provider.get());
    SyncDriveBaseApplicationMembersInjector.injectNetworkMonitor(instance, networkManagerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectProfileAnalytics(instance, appLifecycleObserverProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectSncHelper(instance, markerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectDbProvider(instance, offlineModeManagerProvider);
    SyncDriveBaseApplicationMembersInjector.injectFeedbackParams(instance, observerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectLoginProvider(instance, authServiceProvider);
    SyncDriveBaseApplicationMembersInjector.injectMdnHelper(instance, subscriptionHelperProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectForceUploadHelper(instance, activityNavigatorProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectGateway(instance, oreoCheckerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectGatewayHandler(instance, compatItemHProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectRequestFactory(instance, textComparerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectAnalyticsHelper(instance, listCacheProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectPrintServiceHelper(instance, localBroadcastHelperProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectFileTypeHelper(instance, fileTypeHelperProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectServiceRequest(instance, storyNameHelperProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectRequestBuilder2(instance, optionsProvider.get());
    InjectingActivityMembersInjector.injectDispatchingInjector(instance, dispatchingAndroidInjectorProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectStateManager(instance, webViewUtilProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectSettingsStore(instance, accountHelperProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectMigrationHelper(instance, migrationHelperProvider.get());
    return instance;
  }

  private SplashLogoActivity injectSplashLogoActivity(SplashLogoActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectMainCacheManager(instance, dataStorageProvider.get());
    ActivityMembersInjector.injectMainCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectSplashLogoPreferenceManager(instance, preferenceManager2Provider.get());
    ActivityMembersInjector.injectSplashLogoAppFeedbackManager(instance, appFeedbackManagerProvider.get());
    ActivityMembersInjector.injectSplashLogoHandler(instance, handlerProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private SdCardBroadcastReceiver injectSdCardBroadcastReceiver(SdCardBroadcastReceiver instance) {
    return instance;
  }

  private FlashbacksGenerationService injectFlashbacksGenerationService(FlashbacksGenerationService instance) {
    FlashbacksGenerationService_MembersInjector.injectLogger(instance, loggerProvider.get());
    FlashbacksGenerationService_MembersInjector.injectNotificationFactory(instance, notificationControllerProvider.get());
    FlashbacksGenerationService_MembersInjector.injectFlashbacksGenerator(instance, flashbacksGeneratorProvider.get());
    FlashbacksGenerationService_MembersInjector.injectIntentFactory(instance, alarmIntentsProvider.get());
    FlashbacksGenerationService_MembersInjector.injectIntentHelper(instance, localBroadcastHelperProvider.get());
    FlashbacksGenerationService_MembersInjector.injectServiceHelper(instance, serviceHelperProvider.get());
    return instance;
  }

  private AlarmReceiver injectAlarmReceiver(AlarmReceiver instance) {
    ReceiverMembersInjector.injectNetworkHelper(instance, networkManagerProvider.get());
    ReceiverMembersInjector.injectAlarmSyncCore(instance, preferenceManager2Provider.get());
    ReceiverMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ReceiverMembersInjector.injectAlarmHelper(instance, storageUpgradeNotificationUtilProvider.get());
    ReceiverMembersInjector.injectAlarmSyncTask(instance, syncSettingsManagerProvider.get());
    ReceiverMembersInjector.injectAlarmProgress(instance, messageListManagerProvider.get());
    ReceiverMembersInjector.injectAlarmSyncFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    ReceiverMembersInjector.injectAlarmSyncHandler(instance, backupManagerProvider.get());
    ReceiverMembersInjector.injectAlarmLoader(instance, backupTimerManagerProvider.get());
    ReceiverMembersInjector.injectAlarmEndpoint(instance, downloadEndPointProvider.get());
    ReceiverMembersInjector.injectAlarmTaskQueue(instance, alarmSchedulerProvider.get());
    ReceiverMembersInjector.injectAlarmApiConfig(instance, apiConfigManagerProvider.get());
    ReceiverMembersInjector.injectAlarmAccountSettings(instance, authTokenStorageProvider.get());
    ReceiverMembersInjector.injectAlarmAuthProvider(instance, loggerProvider.get());
    ReceiverMembersInjector.injectAlarmRegistry(instance, compatItemHProvider.get());
    ReceiverMembersInjector.injectAlarmRefinePaths(instance, mediaNewFolderHandlerProvider.get());
    ReceiverMembersInjector.injectAlarmDeviceRules(instance, messageCenterCountHandlerProvider.get());
    ReceiverMembersInjector.injectAlarmUiHelper(instance, syncSourceProvider.get());
    ReceiverMembersInjector.injectAlarmSellaLio(instance, sellaLioProvider.get());
    return instance;
  }

  private FlashbackRegenerateBroadcast injectFlashbackRegenerateBroadcast(FlashbackRegenerateBroadcast instance) {
    ReceiverMembersInjector.injectFlashbackSyncCore(instance, preferenceManager2Provider.get());
    ReceiverMembersInjector.injectFlashbackApiConfig(instance, apiConfigManagerProvider.get());
    ReceiverMembersInjector.injectFlashbackRefreshHelper(instance, alarmIntentsProvider.get());
    ReceiverMembersInjector.injectFlashbackAuthProvider(instance, loggerProvider.get());
    ReceiverMembersInjector.injectFlashbackSellaLio(instance, sellaLioProvider.get());
    return instance;
  }

  private StorageUpgradeAlarmBroadcastReceiver injectStorageUpgradeAlarmBroadcastReceiver(StorageUpgradeAlarmBroadcastReceiver instance) {
    ReceiverMembersInjector.injectStorageUpgradeHelper(instance, storageUpgradeNotificationUtilProvider.get());
    ReceiverMembersInjector.injectStorageUpgradeAuthProvider(instance, loggerProvider.get());
    ReceiverMembersInjector.injectStorageUpgradeSellaLio(instance, sellaLioProvider.get());
    return instance;
  }

  private StoriesNotificationBroadCast injectStoriesNotificationBroadCast(StoriesNotificationBroadCast instance) {
    ReceiverMembersInjector.injectStoriesHelper(instance, storiesAlarmHandlerProvider.get());
    ReceiverMembersInjector.injectStoriesAuthProvider(instance, loggerProvider.get());
    return instance;
  }

  private SyncService injectSyncService(SyncService instance) {
    ServiceMembersInjector.injectSyncController(instance, backupManagerProvider.get());
    ServiceMembersInjector.injectThreadFactory(instance, threadFactoryProvider.get());
    ServiceMembersInjector.injectUploadQueue(instance, uploadQueueProvider.get());
    ServiceMembersInjector.injectPrivateFolderProvider(instance, privateFolderThumbnailManagerProvider);
    ServiceMembersInjector.injectRcsService(instance, rcsSupportCheckerProvider.get());
    ServiceMembersInjector.injectTaskRunner(instance, messageListManagerProvider.get());
    ServiceMembersInjector.injectActionHandler(instance, uploadFileActionManagerProvider.get());
    ServiceMembersInjector.injectLoader(instance, networkStateListenerProvider.get());
    ServiceMembersInjector.injectAppState(instance, backupEventTrackerProvider.get());
    ServiceMembersInjector.injectSyncSettings(instance, syncAttributesUpdaterProvider.get());
    ServiceMembersInjector.injectStorage(instance, mediaItemFilterProvider.get());
    ServiceMembersInjector.injectApiConfig(instance, apiConfigManagerProvider.get());
    ServiceMembersInjector.injectServiceManager(instance, atpAuthServiceProvider.get());
    ServiceMembersInjector.injectBatteryState(instance, batteryStateProvider.get());
    ServiceMembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    ServiceMembersInjector.injectSettings(instance, descriptionQueryServiceProvider.get());
    ServiceMembersInjector.injectDescriptionModel(instance, mediaUriHelperProvider.get());
    ServiceMembersInjector.injectCommandQueue(instance, localDescriptionItemsUtilsProvider.get());
    ServiceMembersInjector.injectLogger(instance, loggerProvider.get());
    ServiceMembersInjector.injectNetworkStateTracker(instance, messageLooperThreadProvider.get());
    ServiceMembersInjector.injectMessageMinder(instance, messageManagerProvider.get());
    ServiceMembersInjector.injectPowerManager(instance, powerManagerProvider.get());
    ServiceMembersInjector.injectPreferences(instance, preferencesStoreProvider.get());
    ServiceMembersInjector.injectConfig(instance, storageDirectoriesProvider.get());
    ServiceMembersInjector.injectNotifier(instance, syncSettingsManagerProvider.get());
    ServiceMembersInjector.injectTaskRunnerState(instance, backupStatusTrackerProvider.get());
    ServiceMembersInjector.injectStateHolder(instance, syncStateProvider.get());
    return instance;
  }

  private WaitForWifiService injectWaitForWifiService(WaitForWifiService instance) {
    ServiceMembersInjector.injectWaitSyncController(instance, backupManagerProvider.get());
    ServiceMembersInjector.injectNetworkUtil(instance, wifiStatusProviderProvider.get());
    ServiceMembersInjector.injectConnectivityState(instance, connectivityStateProvider.get());
    ServiceMembersInjector.injectWaitLogger(instance, loggerProvider.get());
    ServiceMembersInjector.injectWaitPreferences(instance, preferencesStoreProvider.get());
    return instance;
  }

  private SyncAdapterIntentService injectSyncAdapterIntentService(SyncAdapterIntentService instance) {
    SyncAdapterIntentServiceMembersInjector.injectSyncAdapterSettings(instance, loggerProvider.get());
    SyncAdapterIntentServiceMembersInjector.injectSyncAdapterHelper(instance, syncAdapterHelperProvider.get());
    SyncAdapterIntentServiceMembersInjector.injectSyncAdapterRegistry(instance, notificationControllerProvider.get());
    SyncAdapterIntentServiceMembersInjector.injectServiceHelper(instance, serviceHelperProvider.get());
    return instance;
  }

  private VaultProvider injectVaultProvider(VaultProvider instance) {
    VaultProviderMembersInjector.injectUpgradeHandler(instance, familyShareDatabaseProvider);
    VaultProviderMembersInjector.injectLogger(instance, loggerProvider.get());
    VaultProviderMembersInjector.injectApiConfigManager(instance, apiConfigManagerProvider.get());
    VaultProviderMembersInjector.injectClientConfig(instance, atpAuthServiceProvider.get());
    VaultProviderMembersInjector.injectContentResolver(instance, contentResolverProvider.get());
    VaultProviderMembersInjector.injectDatabaseHelper(instance, vaultDatabaseHelperProvider.get());
    VaultProviderMembersInjector.injectFileStoreProvider(instance, selectionBuilderProvider);
    VaultProviderMembersInjector.injectVaultHelper(instance, vaultContentUrisProvider.get());
    VaultProviderMembersInjector.injectVaultDelegate(instance, fileSelveTroUrisProvider.get());
    VaultProviderMembersInjector.injectPrivateFolderProvider(instance, privateVaultDatabaseProvider);
    VaultProviderMembersInjector.injectRepositoryClientAttributesUris(instance, repositoryClientAttributesUrisProvider.get());
    VaultProviderMembersInjector.injectScreenshotUris(instance, screenshotUrisProvider.get());
    VaultProviderMembersInjector.injectSdkFactory(instance, thumbnailLinkFactoryProvider.get());
    VaultProviderMembersInjector.injectFamilyShareFileUris(instance, familyShareFileUrisProvider.get());
    return instance;
  }

  private ExternalLinkNotificationClickReceiver injectExternalLinkNotificationClickReceiver(ExternalLinkNotificationClickReceiver instance) {
    ExternalLinkNotificationClickReceiver_MembersInjector.injectPushHandler(instance, intentHandlerProvider.get());
    ExternalLinkNotificationClickReceiver_MembersInjector.injectAnalyticsTracker(instance, optionsProvider.get());
    ExternalLinkNotificationClickReceiver_MembersInjector.injectLinkTracker(instance, bundleItemProvider.get());
    return instance;
  }

  private CastNotificationService injectCastNotificationService(CastNotificationService instance) {
    CastNotificationServiceInjector.injectNotificationHelper(instance, notificationControllerProvider.get());
    CastNotificationServiceInjector.injectLogger(instance, loggerProvider.get());
    CastNotificationServiceInjector.injectPresenter(instance, castControllerProvider.get());
    return instance;
  }

  private CastDialogFragment injectCastDialogFragment(CastDialogFragment instance) {
    CastDialogMembersInjector.injectEventCallback(instance, deviceListAdapter2Provider.get());
    CastDialogMembersInjector.injectMediaController(instance, screenCastAnalyticsProvider.get());
    CastDialogMembersInjector.injectCastController(instance, castControllerProvider.get());
    CastDialogMembersInjector.injectDialogFactory(instance, dialogFactoryProvider.get());
    CastDialogMembersInjector.injectEventBus(instance, optionsProvider.get());
    CastDialogMembersInjector.injectAnalytics(instance, loggerProvider.get());
    CastDialogMembersInjector.injectStateStore(instance, toastMakerProvider.get());
    CastDialogMembersInjector.injectErrorDialogs(instance, placeholderHelperProvider.get());
    CastDialogMembersInjector.injectResources(instance, resourcesProvider.get());
    CastDialogMembersInjector.injectServiceHelper(instance, serviceHelperProvider.get());
    CastDialogMembersInjector.injectCastCallbacks(instance, deviceSelectionViewableProvider.get());
    return instance;
  }

  private OneTimeCastInfoDialog injectOneTimeCastInfoDialog(OneTimeCastInfoDialog instance) {
    CastDialogMembersInjector.injectInfoPresenter(instance, placeholderHelperProvider.get());
    return instance;
  }

  private DeepLinkingActivity injectDeepLinkingActivity(DeepLinkingActivity instance) {
    DeepLinkingMembersInjector.injectActivityLauncher(instance, activityLauncherProvider.get());
    DeepLinkingMembersInjector.injectApiConfigManager(instance, apiConfigManagerProvider.get());
    DeepLinkingMembersInjector.injectAppFeedback(instance, appFeedbackManagerProvider.get());
    DeepLinkingMembersInjector.injectUiUtil(instance, appUpdateHandlerProvider.get());
    DeepLinkingMembersInjector.injectUtilHelper(instance, authTokenStorageProvider.get());
    DeepLinkingMembersInjector.injectLoaderFactory(instance, intentHandlerProvider.get());
    DeepLinkingMembersInjector.injectDeepLinkRouter(instance, deepLinkBaseProvider.get());
    DeepLinkingMembersInjector.injectDialogFactory(instance, dialogFactoryProvider.get());
    DeepLinkingMembersInjector.injectStorage(instance, authServiceProvider.get());
    DeepLinkingMembersInjector.injectSessionManager(instance, optionsProvider.get());
    DeepLinkingMembersInjector.injectNavigator(instance, deepLinkRouterProvider2.get());
    DeepLinkingMembersInjector.injectSellaLio(instance, sellaLioProvider.get());
    DeepLinkingMembersInjector.injectTracker(instance, printShopHelperProvider.get());
    return instance;
  }

  private PhotosAndVideosDeeplinkingActivity injectPhotosAndVideosDeeplinkingActivity(PhotosAndVideosDeeplinkingActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    DeepLinkingMembersInjector.injectPhotosUtil(instance, descriptionImageLoaderProvider.get());
    DeepLinkingMembersInjector.injectThumbnailCache(instance, localFileDaoProvider.get());
    DeepLinkingMembersInjector.injectRouter(instance, activityLauncher2Provider.get());
    DeepLinkingMembersInjector.injectProfile(instance, compatItemCProvider.get());
    DeepLinkingMembersInjector.injectMediaPresenterFactory(instance, descriptionFilesVisitorFactoryProvider.get());
    DeepLinkingMembersInjector.injectDialogs(instance, dialogFactoryProvider.get());
    DeepLinkingMembersInjector.injectPresenterFactory(instance, sharePresenterFactoryProvider.get());
    DeepLinkingMembersInjector.injectPhotoPresenter(instance, galleryIntentBuilderProvider.get());
    DeepLinkingMembersInjector.injectPhotosSessionManager(instance, optionsProvider.get());
    DeepLinkingMembersInjector.injectCastObjectFactory(instance, localCacheValidatorFactoryProvider.get());
    DeepLinkingMembersInjector.injectRepository(instance, descriptionItemLoaderProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private AboutActivity injectAboutActivity(AboutActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectAboutPlaybackController(instance, playbackControllerProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private AllFilesActivity injectAllFilesActivity(AllFilesActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectAllFilesQueryLogicHelper(instance, queryLogicHelperProvider.get());
    ActivityMembersInjector.injectAllFilesSearchManager(instance, searchManagerProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private AppConfigurationSetting injectAppConfigurationSetting(AppConfigurationSetting instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectAppConfigurationNabUiUtils(instance, nabUiUtilsProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private ArtistViewPager injectArtistViewPager(ArtistViewPager instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectArtistPagerSearchManager(instance, searchManagerProvider.get());
    ActivityMembersInjector.injectArtistPagerFontCache(instance, fontCacheProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private AuthErrorDialogActivity injectAuthErrorDialogActivity(AuthErrorDialogActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectMainCacheManager(instance, dataStorageProvider.get());
    ActivityMembersInjector.injectMainCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectAuthErrorPlaceholderHelper(instance, placeholderHelperProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private BackupActionActivity injectBackupActionActivity(BackupActionActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    instance.syncConfigurationPrefHelper = syncSettingsManagerProvider.get();
    instance.localDescriptionChecker = detailCacheProvider.get();
    instance.converter = converterUtilProvider.get();
    instance.syncStateHelper = syncStateProvider.get();
    instance.syncAllNowMenuHelper = backupSyncControllerProvider.get();
    instance.looperUtils = compatItemHProvider.get();
    instance.activityLauncher = activityLauncherProvider.get();
    instance.abTesting = abTestServiceProvider.get();
    instance.queryLogicHelper = queryLogicHelperProvider.get();
    instance.searchManager = permissionGateProvider.get();
    instance.fragmentMenuHelper = contextMenuHelperProvider.get();
    return instance;
  }

  private ComposeSmsActivity injectComposeSmsActivity(ComposeSmsActivity instance) {
    return instance;
  }

  private ConnectionsViewPager injectConnectionsViewPager(ConnectionsViewPager instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectConnectionsPagerFragmentProvider(instance, fragmentProvider);
    ActivityMembersInjector.injectConnectionsPagerNabUiUtils(instance, nabUiUtilsProvider.get());
    ActivityMembersInjector.injectConnectionsPagerBackupSyncController(instance, backupSyncControllerProvider.get());
    ActivityMembersInjector.injectConnectionsPagerSyncSettingsManager(instance, syncSettingsManagerProvider.get());
    ActivityMembersInjector.injectConnectionsPagerSellaLio(instance, sellaLioProvider.get());
    ActivityMembersInjector.injectConnectionsPagerBackupManager(instance, backupManagerProvider.get());
    ActivityMembersInjector.injectConnectionsPagerPermissionManager(instance, permissionManagerProvider.get());
    ActivityMembersInjector.injectConnectionsPagerSearchManager(instance, searchManagerProvider.get());
    ActivityMembersInjector.injectConnectionsPagerFontCache(instance, fontCacheProvider.get());
    ActivityMembersInjector.injectConnectionsPagerInputMethodManager(instance, inputMethodManagerProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private CreateSlideshowActivity injectCreateSlideshowActivity(CreateSlideshowActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectCreateSlideshowManager(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectCreateSlideshowCastPresenter(instance, castPresenterProvider.get());
    ActivityMembersInjector.injectCreateSlideshowCastManager(instance, castManagerProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private FamilyShareActivity injectFamilyShareActivity(FamilyShareActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    instance.familyShareByContentOwnerFilterable = contentOwnerSelectionProvider.get();
    return instance;
  }

  private GetContentActivity injectGetContentActivity(GetContentActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectGetContentAuthTokenStorage(instance, authTokenStorageProvider.get());
    ActivityMembersInjector.injectGetContentNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    ActivityMembersInjector.injectGetContentPlaybackController(instance, playbackControllerProvider.get());
    ActivityMembersInjector.injectGetContentSellaLio(instance, sellaLioProvider.get());
    ActivityMembersInjector.injectGetContentAppFeedbackManager(instance, appFeedbackManagerProvider.get());
    ActivityMembersInjector.injectGetContentPreferenceManager(instance, preferenceManager2Provider.get());
    ActivityMembersInjector.injectGetContentAppUpdateHandler(instance, appUpdateHandlerProvider.get());
    ActivityMembersInjector.injectGetContentActivityLauncher(instance, activityLauncherProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private GridActivity injectGridActivity(GridActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectGridIntentFactory(instance, intentFactoryProvider.get());
    ActivityMembersInjector.injectGridStoryCapabilities(instance, storyCapabilitiesProvider.get());
    ActivityMembersInjector.injectGridDisplayHelper(instance, descriptionImageLoaderProvider.get());
    ActivityMembersInjector.injectGridStoryRepositoryProvider(instance, storyRepositoryProvider);
    ActivityMembersInjector.injectGridAlbumDialogHelperFactory(instance, albumDialogHelperFactoryProvider.get());
    ActivityMembersInjector.injectGridItemBundleHelper(instance, itemBundleHelperProvider.get());
    ActivityMembersInjector.injectGridStoryBuilder(instance, storyBuilderProvider.get());
    ActivityMembersInjector.injectGridDescriptionItemLoader(instance, descriptionItemLoaderProvider.get());
    ActivityMembersInjector.injectGridStoryDescriptionTaskFactory(instance, storyDescriptionTaskFactoryProvider.get());
    ActivityMembersInjector.injectGridMediaSelector(instance, mediaSelectorProvider.get());
    ActivityMembersInjector.injectGridPrintShopHelper(instance, printShopHelperProvider.get());
    ActivityMembersInjector.injectGridGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectGridSearchManager(instance, searchManagerProvider.get());
    ActivityMembersInjector.injectGridStoryDescriptionCache(instance, storyDescriptionCacheProvider.get());
    ActivityMembersInjector.injectGridTaskRunner(instance, compatItemHProvider.get());
    ActivityMembersInjector.injectGridThreadFactory(instance, threadFactoryProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private GridListViewPager injectGridListViewPager(GridListViewPager instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectGridListPagerLogger(instance, loggerProvider.get());
    ActivityMembersInjector.injectGridListPagerDataViewFragmentFactory(instance, dataViewFragmentFactoryProvider.get());
    ActivityMembersInjector.injectGridListPagerFontCache(instance, fontCacheProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private HelpActivity injectHelpActivity(HelpActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private ItemsBackupScreenActivity injectItemsBackupScreenActivity(ItemsBackupScreenActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectItemsBackupMessageCountHandler(instance, messageCountHandlerProvider.get());
    ActivityMembersInjector.injectItemsBackupMessageManager(instance, messageManagerProvider.get());
    ActivityMembersInjector.injectItemsBackupConverterUtil(instance, converterUtilProvider.get());
    ActivityMembersInjector.injectItemsBackupBackupSyncController(instance, backupSyncControllerProvider.get());
    ActivityMembersInjector.injectItemsBackupRcsSupportChecker(instance, rcsSupportCheckerProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private LicensesInfoActivity injectLicensesInfoActivity(LicensesInfoActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private ListActivity injectListActivity(ListActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectListSearchManager(instance, searchManagerProvider.get());
    ActivityMembersInjector.injectListFragmentFactory(instance, dataViewFragmentFactoryProvider.get());
    ActivityMembersInjector.injectListImageEditorHelper(instance, imageEditorHelperProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private MainMenuActivity injectMainMenuActivity(MainMenuActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectMainCacheManager(instance, dataStorageProvider.get());
    ActivityMembersInjector.injectMainCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectMainMenuFeedbackConfigManager(instance, feedbackConfigManagerProvider.get());
    ActivityMembersInjector.injectMainMenuBaInstalledHelper(instance, baInstalledHelperProvider.get());
    ActivityMembersInjector.injectMainMenuLogOutTaskFactory(instance, logOutTaskFactoryProvider.get());
    ActivityMembersInjector.injectMainMenuDeepLinkBase(instance, deepLinkBaseProvider.get());
    ActivityMembersInjector.injectMainMenuUsageTaskFactory(instance, usageTaskFactoryProvider.get());
    ActivityMembersInjector.injectMainMenuNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    ActivityMembersInjector.injectMainMenuBackupSyncController(instance, backupSyncControllerProvider.get());
    ActivityMembersInjector.injectMainMenuNabUiUtils(instance, nabUiUtilsProvider.get());
    ActivityMembersInjector.injectMainMenuSyncSettingsManager(instance, syncSettingsManagerProvider.get());
    ActivityMembersInjector.injectMainMenuBackupManager(instance, backupManagerProvider.get());
    ActivityMembersInjector.injectMainMenuAppFeedbackManager(instance, appFeedbackManagerProvider.get());
    ActivityMembersInjector.injectMainMenuAutoRestoreService(instance, autoRestoreServiceProvider.get());
    ActivityMembersInjector.injectMainMenuActivityLauncher(instance, activityLauncherProvider.get());
    ActivityMembersInjector.injectMainMenuNotificationController(instance, notificationControllerProvider.get());
    ActivityMembersInjector.injectMainMenuRatingManager(instance, ratingManagerProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    instance.appFeedbackDataProvider = atpAuthServiceProvider.get();
    instance.bundleFactory = compatItemCProvider.get();
    instance.featureManager = markerProvider.get();
    instance.permissionHelper = favoritesIntentLauncherProvider.get();
    instance.welcomeFlowHelper = favoritesIntentLauncherProvider.get();
    instance.connectionHelper = permissionGateProvider.get();
    instance.searchMenuHelper = menuNavigatorProvider.get();
    instance.intentHandler = deepLinkRouterProvider3.get();
    return instance;
  }

  private MessageCenterActivity injectMessageCenterActivity(MessageCenterActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectMessageCenterInboxProvider(instance, fragmentHostProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private MusicViewPager injectMusicViewPager(MusicViewPager instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectMusicPagerSearchManager(instance, searchManagerProvider.get());
    ActivityMembersInjector.injectMusicPagerFontCache(instance, fontCacheProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private OneTouchUploadActivity injectOneTouchUploadActivity(OneTouchUploadActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectOneTouchAuthTokenStorage(instance, authTokenStorageProvider.get());
    ActivityMembersInjector.injectOneTouchLocalDescriptionFactory(instance, localDescriptionFactoryProvider.get());
    ActivityMembersInjector.injectOneTouchStorageDirectories(instance, storageDirectoriesProvider.get());
    ActivityMembersInjector.injectOneTouchLocalDetailDescriptionFactory(instance, localDetailDescriptionFactoryProvider.get());
    ActivityMembersInjector.injectOneTouchMediaUriHelper(instance, mediaUriHelperProvider.get());
    ActivityMembersInjector.injectOneTouchSyncSettingsManagerProvider(instance, syncSettingsManagerProvider);
    ActivityMembersInjector.injectOneTouchNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    ActivityMembersInjector.injectOneTouchPlaybackController(instance, playbackControllerProvider.get());
    ActivityMembersInjector.injectOneTouchNabUiUtils(instance, nabUiUtilsProvider.get());
    ActivityMembersInjector.injectOneTouchUploadFileActionManager(instance, uploadFileActionManagerProvider.get());
    ActivityMembersInjector.injectOneTouchDataStorage(instance, dataStorageProvider.get());
    ActivityMembersInjector.injectOneTouchWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectOneTouchAppFeedbackManager(instance, appFeedbackManagerProvider.get());
    ActivityMembersInjector.injectOneTouchPreferenceManager(instance, preferenceManager2Provider.get());
    ActivityMembersInjector.injectOneTouchAppUpdateHandler(instance, appUpdateHandlerProvider.get());
    ActivityMembersInjector.injectOneTouchScreenshotsIdentifier(instance, screenshotsIdentifierProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private PhotoPrintShopActivity injectPhotoPrintShopActivity(PhotoPrintShopActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectPhotoPrintShopHelper(instance, printShopHelperProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private PickerDocumentActivity injectPickerDocumentActivity(PickerDocumentActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectAllFilesQueryLogicHelper(instance, queryLogicHelperProvider.get());
    ActivityMembersInjector.injectAllFilesSearchManager(instance, searchManagerProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private PickerGridActivity injectPickerGridActivity(PickerGridActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectGridIntentFactory(instance, intentFactoryProvider.get());
    ActivityMembersInjector.injectGridStoryCapabilities(instance, storyCapabilitiesProvider.get());
    ActivityMembersInjector.injectGridDisplayHelper(instance, descriptionImageLoaderProvider.get());
    ActivityMembersInjector.injectGridStoryRepositoryProvider(instance, storyRepositoryProvider);
    ActivityMembersInjector.injectGridAlbumDialogHelperFactory(instance, albumDialogHelperFactoryProvider.get());
    ActivityMembersInjector.injectGridItemBundleHelper(instance, itemBundleHelperProvider.get());
    ActivityMembersInjector.injectGridStoryBuilder(instance, storyBuilderProvider.get());
    ActivityMembersInjector.injectGridDescriptionItemLoader(instance, descriptionItemLoaderProvider.get());
    ActivityMembersInjector.injectGridStoryDescriptionTaskFactory(instance, storyDescriptionTaskFactoryProvider.get());
    ActivityMembersInjector.injectGridMediaSelector(instance, mediaSelectorProvider.get());
    ActivityMembersInjector.injectGridPrintShopHelper(instance, printShopHelperProvider.get());
    ActivityMembersInjector.injectGridGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectGridSearchManager(instance, searchManagerProvider.get());
    ActivityMembersInjector.injectGridStoryDescriptionCache(instance, storyDescriptionCacheProvider.get());
    ActivityMembersInjector.injectGridTaskRunner(instance, compatItemHProvider.get());
    ActivityMembersInjector.injectGridThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectPickerGridAppFeedbackManager(instance, appFeedbackManagerProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private PickerSongsActivity injectPickerSongsActivity(PickerSongsActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectAllFilesQueryLogicHelper(instance, queryLogicHelperProvider.get());
    ActivityMembersInjector.injectAllFilesSearchManager(instance, searchManagerProvider.get());
    ActivityMembersInjector.injectSongsContextMenuHelper(instance, contextMenuHelperProvider.get());
    ActivityMembersInjector.injectPickerSongsAppFeedbackManager(instance, appFeedbackManagerProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private RestoreActivity injectRestoreActivity(RestoreActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectMainCacheManager(instance, dataStorageProvider.get());
    ActivityMembersInjector.injectMainCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectRestoreScannerManager(instance, restoreScannerManagerProvider.get());
    ActivityMembersInjector.injectRestoreLogger(instance, loggerProvider.get());
    ActivityMembersInjector.injectRestoreSignatureVerifier(instance, signatureVerifierProvider2.get());
    ActivityMembersInjector.injectRestoreWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectRestoreEventTracker(instance, restoreEventTrackerProvider.get());
    ActivityMembersInjector.injectRestorePermissionManager(instance, permissionManagerProvider.get());
    ActivityMembersInjector.injectRestoreAutoRestoreService(instance, autoRestoreServiceProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private RestoreOptionsActivity injectRestoreOptionsActivity(RestoreOptionsActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectRestoreOptionsLogger(instance, loggerProvider.get());
    ActivityMembersInjector.injectRestoreOptionsFontNames(instance, fontNamesProvider.get());
    ActivityMembersInjector.injectRestoreOptionsSignatureVerifier(instance, signatureVerifierProvider2.get());
    ActivityMembersInjector.injectRestoreOptionsRestoreEventTracker(instance, restoreEventTrackerProvider.get());
    ActivityMembersInjector.injectRestoreOptionsFontCache(instance, fontCacheProvider.get());
    ActivityMembersInjector.injectRestoreOptionsDialogFactory(instance, dialogFactoryProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private RestoreSetDefaultSmsAppQuestionActivity injectRestoreSetDefaultSmsAppQuestionActivity(RestoreSetDefaultSmsAppQuestionActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectDefaultSmsAppUtils(instance, defaultSmsAppUtilsProvider.get());
    ActivityMembersInjector.injectDefaultSmsPackageManager(instance, packageManagerProvider.get());
    ActivityMembersInjector.injectDefaultSmsPlaceholderHelper(instance, placeholderHelperProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private RoamingActivity injectRoamingActivity(RoamingActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectMainCacheManager(instance, dataStorageProvider.get());
    ActivityMembersInjector.injectMainCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectRoamingConnectivityState(instance, connectivityStateProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private SearchGalleryViewActivity injectSearchGalleryViewActivity(SearchGalleryViewActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectBaseFileItemBundleHelperProvider(instance, itemBundleHelperProvider);
    ActivityMembersInjector.injectBaseFilePlaylistEndPointProvider(instance, playlistEndPointProvider);
    ActivityMembersInjector.injectBaseFileConverterUtil(instance, converterUtilProvider.get());
    ActivityMembersInjector.injectGalleryPrintShopHelper(instance, printShopHelperProvider.get());
    ActivityMembersInjector.injectGalleryPrivateFolderActions(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectGalleryOpenItemActionCreator(instance, openItemActionCreatorProvider.get());
    ActivityMembersInjector.injectGalleryNotificationController(instance, notificationControllerProvider.get());
    ActivityMembersInjector.injectGalleryIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    instance.pictureDescriptionRetriever = pictureDescriptionRetrieverProvider.get();
    instance.contextPool = dispatcherProviderProvider.get();
    return instance;
  }

  private SongsActivity injectSongsActivity(SongsActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectAllFilesQueryLogicHelper(instance, queryLogicHelperProvider.get());
    ActivityMembersInjector.injectAllFilesSearchManager(instance, searchManagerProvider.get());
    ActivityMembersInjector.injectSongsContextMenuHelper(instance, contextMenuHelperProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private SplashConnectingActivity injectSplashConnectingActivity(SplashConnectingActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectMainCacheManager(instance, dataStorageProvider.get());
    ActivityMembersInjector.injectMainCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectSplashConnectingAuthTokenStorage(instance, authTokenStorageProvider.get());
    ActivityMembersInjector.injectSplashConnectingStorageDirectories(instance, storageDirectoriesProvider.get());
    ActivityMembersInjector.injectSplashConnectingConnectivityManager(instance, connectivityManagerProvider.get());
    ActivityMembersInjector.injectSplashConnectingTelephonyManager(instance, telephonyManagerProvider.get());
    ActivityMembersInjector.injectSplashConnectingDownloadEndPoint(instance, downloadEndPointProvider.get());
    ActivityMembersInjector.injectSplashConnectingResources(instance, resourcesProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private StandAloneMainMenuActivity injectStandAloneMainMenuActivity(StandAloneMainMenuActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectStandAloneNabUiUtils(instance, nabUiUtilsProvider.get());
    ActivityMembersInjector.injectStandAloneDeepLinkBase(instance, deepLinkBaseProvider.get());
    ActivityMembersInjector.injectStandAloneNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    ActivityMembersInjector.injectStandAloneBackupSyncController(instance, backupSyncControllerProvider.get());
    ActivityMembersInjector.injectStandAloneSyncSettingsManager(instance, syncSettingsManagerProvider.get());
    ActivityMembersInjector.injectStandAloneDeepLinkRouter(instance, deepLinkRouterProvider2.get());
    ActivityMembersInjector.injectStandAloneBackupManager(instance, backupManagerProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    instance.userPreferences = preferencesStoreProvider.get();
    return instance;
  }

  private StoryDemoActivity injectStoryDemoActivity(StoryDemoActivity instance) {
    ActivityMembersInjector.injectStoryDemoApiConfigManager(instance, apiConfigManagerProvider.get());
    return instance;
  }

  private SupportActivity injectSupportActivity(SupportActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private ToolsActivity injectToolsActivity(ToolsActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private WebPageActivity injectWebPageActivity(WebPageActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private AlertActivity injectAlertActivity(AlertActivity instance) {
    return instance;
  }

  private WarningActivity injectWarningActivity(WarningActivity instance) {
    WarningDialogMembersInjector.injectLogoutManager(instance, logOutTaskFactoryProvider.get());
    WarningDialogMembersInjector.injectPreferences(instance, authServiceProvider.get());
    WarningDialogMembersInjector.injectSettings(instance, preferenceManager2Provider.get());
    WarningDialogMembersInjector.injectToaster(instance, placeholderHelperProvider.get());
    WarningDialogMembersInjector.injectApiConfigManager(instance, apiConfigManagerProvider.get());
    return instance;
  }

  private WarningButtonsActivity injectWarningButtonsActivity(WarningButtonsActivity instance) {
    WarningDialogMembersInjector.injectLogoutManager(instance, logOutTaskFactoryProvider.get());
    WarningDialogMembersInjector.injectPreferences(instance, authServiceProvider.get());
    WarningDialogMembersInjector.injectSettings(instance, preferenceManager2Provider.get());
    WarningDialogMembersInjector.injectToaster(instance, placeholderHelperProvider.get());
    WarningDialogMembersInjector.injectApiConfigManager(instance, apiConfigManagerProvider.get());
    WarningDialogMembersInjector.injectActivityLauncher(instance, activityLauncherProvider.get());
    WarningDialogMembersInjector.injectAnalytics(instance, storageUpgradeNotificationUtilProvider.get());
    WarningDialogMembersInjector.injectEventLogger(instance, eventTracker2Provider.get());
    WarningDialogMembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    WarningDialogMembersInjector.injectNetworkHelper(instance, preferencesStoreProvider.get());
    return instance;
  }

  private DetailsActivity injectDetailsActivity(DetailsActivity instance) {
    DetailsActivityMembersInjector.injectFontProvider(instance, fontCacheProvider.get());
    DetailsActivityMembersInjector.injectInflater(instance, layoutInflaterProvider.get());
    DetailsActivityMembersInjector.injectMembers(instance, layoutInflaterProvider.get());
    return instance;
  }

  private AboutFragment injectAboutFragment(AboutFragment instance) {
    FragmentMemberInjector.injectLicensesHelper(instance, optionsProvider.get());
    FragmentMemberInjector.injectActivityLauncher((AboutFragment) instance, activityLauncherProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private AccountHeaderFragment injectAccountHeaderFragment(AccountHeaderFragment instance) {
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private AlbumArtHeaderFragment injectAlbumArtHeaderFragment(AlbumArtHeaderFragment instance) {
    FragmentMemberInjector.injectThumbnailPresenter(instance, localCacheValidatorFactoryProvider.get());
    FragmentMemberInjector.injectBitmapHelper((AlbumArtHeaderFragment) instance, pictureHelperProvider.get());
    FragmentMemberInjector.injectAdHocDownloader(instance, adHocDownloaderProvider.get());
    FragmentMemberInjector.injectUsageProvider((AlbumArtHeaderFragment) instance, playNowTaskFactoryProvider.get());
    FragmentMemberInjector.injectBundleHelper(instance, itemBundleHelperProvider.get());
    FragmentMemberInjector.injectRetryHash(instance, thumbnailRetryHashProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private AllTabFragment injectAllTabFragment(AllTabFragment instance) {
    FragmentMemberInjector.injectMediaTypeChecker(instance, mimeTypeHelperProvider.get());
    FragmentMemberInjector.injectFeedbackTracker(instance, appFeedbackManagerProvider.get());
    FragmentMemberInjector.injectTranscodeDialogFactory(instance, openItemActionCreatorProvider.get());
    FragmentMemberInjector.injectUploadQueue(instance, selveTroHelperProvider.get());
    FragmentMemberInjector.injectStoryNamer(instance, storyNameHelperProvider.get());
    FragmentMemberInjector.injectRemoveDialogFactory(instance, updatePlaylistsAlbumsActionWithItemFactoryProvider.get());
    FragmentMemberInjector.injectLayoutInflater((AbstractDataFragment) instance, layoutInflaterProvider.get());
    FragmentMemberInjector.injectSettingsStore((AbstractDataFragment) instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectStoryUpdateHelper(instance, printOptionsBridgeProvider.get());
    FragmentMemberInjector.injectLocalSettings(instance, atpAuthServiceProvider.get());
    FragmentMemberInjector.injectDataSource(instance, localCacheValidatorFactoryProvider.get());
    FragmentMemberInjector.injectDeleteConfirmFactory(instance, deleteActionHandlerFactoryProvider.get());
    FragmentMemberInjector.injectIntentFactory((AbstractDataFragment) instance, alarmIntentsProvider.get());
    FragmentMemberInjector.injectTextMatcher(instance, textComparerProvider.get());
    FragmentMemberInjector.injectDialogHelper(instance, dialogFactoryProvider.get());
    FragmentMemberInjector.injectFolderPicker(instance, movePresenterProvider.get());
    FragmentMemberInjector.injectEventBus(instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectFileTypeHelper(instance, fileTypeHelperProvider.get());
    FragmentMemberInjector.injectTransportStatus(instance, requestBuilderProvider.get());
    FragmentMemberInjector.injectTaskExecutor((AbstractDataFragment) instance, dispatcherProviderProvider.get());
    FragmentMemberInjector.injectStorageUtil(instance, converterUtilProvider.get());
    FragmentMemberInjector.injectPrintShopLauncher((AbstractDataFragment) instance, printShopHelperProvider.get());
    FragmentMemberInjector.injectResources((AbstractDataFragment) instance, resourcesProvider.get());
    FragmentMemberInjector.injectOpenItemActionFactory(instance, openItemActionFactoryProvider.get());
    FragmentMemberInjector.injectShareNotifier(instance, shareNotifierProvider.get());
    FragmentMemberInjector.injectShareHelper(instance, shareOperationsProvider.get());
    FragmentMemberInjector.injectItems(instance, storyDescriptionCacheProvider.get());
    FragmentMemberInjector.injectCastHelper(instance, slideCastDataLoaderProvider.get());
    FragmentMemberInjector.injectTypefaceProvider((AbstractDataFragment) instance, fontCacheProvider.get());
    FragmentMemberInjector.injectMenuHelper(instance, contextMenuHelperProvider.get());
    FragmentMemberInjector.injectStoryCapabilities(instance, storyCapabilitiesProvider.get());
    FragmentMemberInjector.injectSettingsHelper(instance, queryLogicHelperProvider.get());
    FragmentMemberInjector.injectGroupDescriptionStore(instance, groupDescriptionItemManagerProvider.get());
    FragmentMemberInjector.injectAnalyticsService((AbstractDataFragment) instance, eventTracker2Provider.get());
    FragmentMemberInjector.injectPermissionController(instance, permissionControllerProvider.get());
    FragmentMemberInjector.injectFontNames((AbstractDataFragment) instance, fontNamesProvider.get());
    FragmentMemberInjector.injectStoryBuilder(instance, storyBuilderProvider.get());
    FragmentMemberInjector.injectDescriptionItemLoader(instance, descriptionItemLoaderProvider.get());
    FragmentMemberInjector.injectCursorFactory(instance, sharePresenterFactoryProvider.get());
    FragmentMemberInjector.injectSelveTroFactory(instance, descriptionActionFactoryProvider.get());
    FragmentMemberInjector.injectActionManager(instance, downloadActionProvider.get());
    FragmentMemberInjector.injectDataSyncState(instance, dataSyncStateProvider.get());
    FragmentMemberInjector.injectActionHandler(instance, storyPlaybackHelperProvider.get());
    FragmentMemberInjector.injectToastHelper(instance, toastMakerProvider.get());
    FragmentMemberInjector.injectStoryClient(instance, albumCreatorProvider.get());
    FragmentMemberInjector.injectItemMenuHelper(instance, activityLauncher2Provider.get());
    FragmentMemberInjector.injectShareActionHelper(instance, shareActionHelperProvider.get());
    FragmentMemberInjector.injectKeyProvider(instance, galroNexProvider.get());
    FragmentMemberInjector.injectDescriptionMapper(instance, itemInfoFormatterProvider.get());
    FragmentMemberInjector.injectAlbumPickerHelper((DataViewFragment) instance, albumPickerHelperProvider.get());
    FragmentMemberInjector.injectItemsProvider(instance, itemsProviderProvider.get());
    FragmentMemberInjector.injectConverterUtil((DataViewFragment) instance, converterUtilProvider.get());
    FragmentMemberInjector.injectMediaActionsHandler(instance, mediaActionsHandlerProvider.get());
    FragmentMemberInjector.injectBackupSyncController((DataViewFragment) instance, backupSyncControllerProvider.get());
    FragmentMemberInjector.injectImageLoader((DataViewFragment) instance, imageLoaderProvider.get());
    FragmentMemberInjector.injectPrivateFolderHelper(instance, privateFolderActionsProvider.get());
    FragmentMemberInjector.injectGalleryIntentBuilder((DataViewFragment) instance, galleryIntentBuilderProvider.get());
    FragmentMemberInjector.injectBatteryState(instance, batteryStateProvider.get());
    FragmentMemberInjector.injectMessageLooperThread(instance, messageLooperThreadProvider.get());
    FragmentMemberInjector.injectGroupDialogFactory(instance, groupDialogFactoryProvider.get());
    FragmentMemberInjector.injectVaultSyncManager((DataViewFragment) instance, vaultSyncManagerProvider.get());
    FragmentMemberInjector.injectBroadcastManager(instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectTransportHelper((DataViewFragment) instance, requestBuilderProvider.get());
    FragmentMemberInjector.injectVaultSyncHelper(instance, vaultSyncRequestFactoryProvider.get());
    FragmentMemberInjector.injectSlideCastLoader(instance, slideCastDataLoaderProvider.get());
    FragmentMemberInjector.injectAlbumDialogHelper(instance, albumDialogHelperFactoryProvider.get());
    FragmentMemberInjector.injectDescriptionFilesVisitorFactory(instance, descriptionFilesVisitorFactoryProvider.get());
    FragmentMemberInjector.injectDialogTaskFactory(instance, dialogTaskFactoryProvider.get());
    FragmentMemberInjector.injectAdapterFactory((DataViewFragment) instance, descriptionItemAdapterFactoryProvider.get());
    FragmentMemberInjector.injectFamilyShareAnalytics(instance, familyShareAnalyticsProvider.get());
    FragmentMemberInjector.injectFamilyShareHelper(instance, familyShareDialogsProvider.get());
    FragmentMemberInjector.injectAtpAuthService((DataViewFragment) instance, atpAuthServiceProvider.get());
    FragmentMemberInjector.injectFavoriteActionFactory((DataViewFragment) instance, favoriteActionFactoryProvider.get());
    FragmentMemberInjector.injectPlayNowHandlerProvider(instance, playNowHandlerProvider);
    FragmentMemberInjector.injectVaultSyncState(instance, vaultCacheProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private AppConfigurationFragment injectAppConfigurationFragment(AppConfigurationFragment instance) {
    FragmentMemberInjector.injectTextFormatter(instance, placeholderHelperProvider.get());
    FragmentMemberInjector.injectPlaceholderHelper((AppConfigurationFragment) instance, placeholderHelperProvider.get());
    FragmentMemberInjector.injectUiUtils((AppConfigurationFragment) instance, nabUiUtilsProvider.get());
    FragmentMemberInjector.injectFontProvider((AppConfigurationFragment) instance, fontCacheProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private AutoRestoreActionFragment injectAutoRestoreActionFragment(AutoRestoreActionFragment instance) {
    FragmentMemberInjector.injectPackageManager((RestoreActionFragment) instance, packageManagerProvider.get());
    FragmentMemberInjector.injectSizeFormatter(instance, converterUtilProvider.get());
    FragmentMemberInjector.injectIntentFactory((RestoreActionFragment) instance, largeFileWarningDialogFactoryProvider.get());
    FragmentMemberInjector.injectDefaultSmsHelper(instance, defaultSmsAppUtilsProvider.get());
    FragmentMemberInjector.injectPermissionChecker((RestoreActionFragment) instance, permissionManagerProvider.get());
    FragmentMemberInjector.injectRoamingPolicy(instance, wifiStatusProviderProvider.get());
    FragmentMemberInjector.injectRcsManager(instance, rcsSupportCheckerProvider.get());
    FragmentMemberInjector.injectSettingsStore((RestoreActionFragment) instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectDownloadHolder((RestoreActionFragment) instance, downloadDescriptionItemHolderProvider.get());
    FragmentMemberInjector.injectDownloadQueue((RestoreActionFragment) instance, downloadQueueProvider.get());
    FragmentMemberInjector.injectStoragePaths(instance, dataStorageProvider.get());
    FragmentMemberInjector.injectRestoreTaskFactory(instance, restoreTaskFactoryProvider.get());
    FragmentMemberInjector.injectRestoreAnalytics(instance, restoreEventTrackerProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private BackupActionFragment injectBackupActionFragment(BackupActionFragment instance) {
    FragmentMemberInjector.injectSyncUtils(instance, converterUtilProvider.get());
    FragmentMemberInjector.injectDescriptionHelper(instance, detailCacheProvider.get());
    FragmentMemberInjector.injectPermissionChecker((BackupActionFragment) instance, permissionManagerProvider.get());
    FragmentMemberInjector.injectLoginHelper(instance, optionsProvider.get());
    FragmentMemberInjector.injectDialogFactory((BackupActionFragment) instance, dialogFactoryProvider.get());
    FragmentMemberInjector.injectErrorDisplayerFactory((BackupActionFragment) instance, errorDisplayerFactoryProvider.get());
    FragmentMemberInjector.injectAppInfo(instance, appVersionInfoProvider.get());
    FragmentMemberInjector.injectActivityLauncher((BackupActionFragment) instance, activityLauncherProvider.get());
    FragmentMemberInjector.injectErrorDisplayer(instance, backupSyncControllerProvider.get());
    FragmentMemberInjector.injectSyncServiceHandlerFactory((BackupActionFragment) instance, nabSyncServiceHandlerFactoryProvider.get());
    FragmentMemberInjector.injectSpanUtils((BackupActionFragment) instance, spanUtilsProvider.get());
    FragmentMemberInjector.injectNabUiUtils((BackupActionFragment) instance, nabUiUtilsProvider.get());
    FragmentMemberInjector.injectSyncSettings((BackupActionFragment) instance, syncSettingsManagerProvider.get());
    FragmentMemberInjector.injectContextMenuHelper(instance, contextMenuHelperProvider.get());
    FragmentMemberInjector.injectSellaLio((BackupActionFragment) instance, sellaLioProvider.get());
    FragmentMemberInjector.injectAnalyticsService((BackupActionFragment) instance, eventTracker2Provider.get());
    FragmentMemberInjector.injectTaskExecutor((BackupActionFragment) instance, compatItemHProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private BackupStatusFragment injectBackupStatusFragment(BackupStatusFragment instance) {
    FragmentMemberInjector.injectDateFormatter((BackupStatusFragment) instance, converterUtilProvider.get());
    FragmentMemberInjector.injectPrefsAccessor(instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectSyncSettings((BackupStatusFragment) instance, backupManagerProvider.get());
    FragmentMemberInjector.injectLocalMediaLoader(instance, detailCacheProvider.get());
    FragmentMemberInjector.injectSyncListenerRegistry(instance, messageLooperThreadProvider.get());
    FragmentMemberInjector.injectMediaScanner((BackupStatusFragment) instance, localMediaScannerProvider.get());
    FragmentMemberInjector.injectDialogFactory((BackupStatusFragment) instance, dialogFactoryProvider.get());
    FragmentMemberInjector.injectLogger((BackupStatusFragment) instance, loggerProvider.get());
    FragmentMemberInjector.injectConnectivityState(instance, connectivityStateProvider.get());
    FragmentMemberInjector.injectBroadcastRegistrar((BackupStatusFragment) instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectApiConfigManager((BackupStatusFragment) instance, apiConfigManagerProvider.get());
    FragmentMemberInjector.injectBackupRunner(instance, backupSyncControllerProvider.get());
    FragmentMemberInjector.injectSyncSettingsManager((BackupStatusFragment) instance, syncSettingsManagerProvider.get());
    FragmentMemberInjector.injectBackupEventTracker(instance, backupEventTrackerProvider.get());
    FragmentMemberInjector.injectContactsSettings((BackupStatusFragment) instance, preferenceManager2Provider.get());
    FragmentMemberInjector.injectBackupPreferences(instance, sharedPreferencesStoreProvider.get());
    FragmentMemberInjector.injectNetworkHelper(instance, compatItemHProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private DataViewFragment injectDataViewFragment(DataViewFragment instance) {
    FragmentMemberInjector.injectMediaTypeChecker(instance, mimeTypeHelperProvider.get());
    FragmentMemberInjector.injectFeedbackTracker(instance, appFeedbackManagerProvider.get());
    FragmentMemberInjector.injectTranscodeDialogFactory(instance, openItemActionCreatorProvider.get());
    FragmentMemberInjector.injectUploadQueue(instance, selveTroHelperProvider.get());
    FragmentMemberInjector.injectStoryNamer(instance, storyNameHelperProvider.get());
    FragmentMemberInjector.injectRemoveDialogFactory(instance, updatePlaylistsAlbumsActionWithItemFactoryProvider.get());
    FragmentMemberInjector.injectLayoutInflater((AbstractDataFragment) instance, layoutInflaterProvider.get());
    FragmentMemberInjector.injectSettingsStore((AbstractDataFragment) instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectStoryUpdateHelper(instance, printOptionsBridgeProvider.get());
    FragmentMemberInjector.injectLocalSettings(instance, atpAuthServiceProvider.get());
    FragmentMemberInjector.injectDataSource(instance, localCacheValidatorFactoryProvider.get());
    FragmentMemberInjector.injectDeleteConfirmFactory(instance, deleteActionHandlerFactoryProvider.get());
    FragmentMemberInjector.injectIntentFactory((AbstractDataFragment) instance, alarmIntentsProvider.get());
    FragmentMemberInjector.injectTextMatcher(instance, textComparerProvider.get());
    FragmentMemberInjector.injectDialogHelper(instance, dialogFactoryProvider.get());
    FragmentMemberInjector.injectFolderPicker(instance, movePresenterProvider.get());
    FragmentMemberInjector.injectEventBus(instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectFileTypeHelper(instance, fileTypeHelperProvider.get());
    FragmentMemberInjector.injectTransportStatus(instance, requestBuilderProvider.get());
    FragmentMemberInjector.injectTaskExecutor((AbstractDataFragment) instance, dispatcherProviderProvider.get());
    FragmentMemberInjector.injectStorageUtil(instance, converterUtilProvider.get());
    FragmentMemberInjector.injectPrintShopLauncher((AbstractDataFragment) instance, printShopHelperProvider.get());
    FragmentMemberInjector.injectResources((AbstractDataFragment) instance, resourcesProvider.get());
    FragmentMemberInjector.injectOpenItemActionFactory(instance, openItemActionFactoryProvider.get());
    FragmentMemberInjector.injectShareNotifier(instance, shareNotifierProvider.get());
    FragmentMemberInjector.injectShareHelper(instance, shareOperationsProvider.get());
    FragmentMemberInjector.injectItems(instance, storyDescriptionCacheProvider.get());
    FragmentMemberInjector.injectCastHelper(instance, slideCastDataLoaderProvider.get());
    FragmentMemberInjector.injectTypefaceProvider((AbstractDataFragment) instance, fontCacheProvider.get());
    FragmentMemberInjector.injectMenuHelper(instance, contextMenuHelperProvider.get());
    FragmentMemberInjector.injectStoryCapabilities(instance, storyCapabilitiesProvider.get());
    FragmentMemberInjector.injectSettingsHelper(instance, queryLogicHelperProvider.get());
    FragmentMemberInjector.injectGroupDescriptionStore(instance, groupDescriptionItemManagerProvider.get());
    FragmentMemberInjector.injectAnalyticsService((AbstractDataFragment) instance, eventTracker2Provider.get());
    FragmentMemberInjector.injectPermissionController(instance, permissionControllerProvider.get());
    FragmentMemberInjector.injectFontNames((AbstractDataFragment) instance, fontNamesProvider.get());
    FragmentMemberInjector.injectStoryBuilder(instance, storyBuilderProvider.get());
    FragmentMemberInjector.injectDescriptionItemLoader(instance, descriptionItemLoaderProvider.get());
    FragmentMemberInjector.injectCursorFactory(instance, sharePresenterFactoryProvider.get());
    FragmentMemberInjector.injectSelveTroFactory(instance, descriptionActionFactoryProvider.get());
    FragmentMemberInjector.injectActionManager(instance, downloadActionProvider.get());
    FragmentMemberInjector.injectDataSyncState(instance, dataSyncStateProvider.get());
    FragmentMemberInjector.injectActionHandler(instance, storyPlaybackHelperProvider.get());
    FragmentMemberInjector.injectToastHelper(instance, toastMakerProvider.get());
    FragmentMemberInjector.injectStoryClient(instance, albumCreatorProvider.get());
    FragmentMemberInjector.injectItemMenuHelper(instance, activityLauncher2Provider.get());
    FragmentMemberInjector.injectShareActionHelper(instance, shareActionHelperProvider.get());
    FragmentMemberInjector.injectKeyProvider(instance, galroNexProvider.get());
    FragmentMemberInjector.injectDescriptionMapper(instance, itemInfoFormatterProvider.get());
    FragmentMemberInjector.injectAlbumPickerHelper((DataViewFragment) instance, albumPickerHelperProvider.get());
    FragmentMemberInjector.injectItemsProvider(instance, itemsProviderProvider.get());
    FragmentMemberInjector.injectConverterUtil((DataViewFragment) instance, converterUtilProvider.get());
    FragmentMemberInjector.injectMediaActionsHandler(instance, mediaActionsHandlerProvider.get());
    FragmentMemberInjector.injectBackupSyncController((DataViewFragment) instance, backupSyncControllerProvider.get());
    FragmentMemberInjector.injectImageLoader((DataViewFragment) instance, imageLoaderProvider.get());
    FragmentMemberInjector.injectPrivateFolderHelper(instance, privateFolderActionsProvider.get());
    FragmentMemberInjector.injectGalleryIntentBuilder((DataViewFragment) instance, galleryIntentBuilderProvider.get());
    FragmentMemberInjector.injectBatteryState(instance, batteryStateProvider.get());
    FragmentMemberInjector.injectMessageLooperThread(instance, messageLooperThreadProvider.get());
    FragmentMemberInjector.injectGroupDialogFactory(instance, groupDialogFactoryProvider.get());
    FragmentMemberInjector.injectVaultSyncManager((DataViewFragment) instance, vaultSyncManagerProvider.get());
    FragmentMemberInjector.injectBroadcastManager(instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectTransportHelper((DataViewFragment) instance, requestBuilderProvider.get());
    FragmentMemberInjector.injectVaultSyncHelper(instance, vaultSyncRequestFactoryProvider.get());
    FragmentMemberInjector.injectSlideCastLoader(instance, slideCastDataLoaderProvider.get());
    FragmentMemberInjector.injectAlbumDialogHelper(instance, albumDialogHelperFactoryProvider.get());
    FragmentMemberInjector.injectDescriptionFilesVisitorFactory(instance, descriptionFilesVisitorFactoryProvider.get());
    FragmentMemberInjector.injectDialogTaskFactory(instance, dialogTaskFactoryProvider.get());
    FragmentMemberInjector.injectAdapterFactory((DataViewFragment) instance, descriptionItemAdapterFactoryProvider.get());
    FragmentMemberInjector.injectFamilyShareAnalytics(instance, familyShareAnalyticsProvider.get());
    FragmentMemberInjector.injectFamilyShareHelper(instance, familyShareDialogsProvider.get());
    FragmentMemberInjector.injectAtpAuthService((DataViewFragment) instance, atpAuthServiceProvider.get());
    FragmentMemberInjector.injectFavoriteActionFactory((DataViewFragment) instance, favoriteActionFactoryProvider.get());
    FragmentMemberInjector.injectPlayNowHandlerProvider(instance, playNowHandlerProvider);
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private DiagnosticModeFragment injectDiagnosticModeFragment(DiagnosticModeFragment instance) {
    FragmentMemberInjector.injectAppLogs(instance, clientLoggingManagerProvider.get());
    FragmentMemberInjector.injectToaster(instance, toastMakerProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private FlashbacksFragment<?> injectFlashbacksFragment(FlashbacksFragment<?> instance) {
    FragmentMemberInjector.injectMediaTypeChecker(instance, mimeTypeHelperProvider.get());
    FragmentMemberInjector.injectFeedbackTracker(instance, appFeedbackManagerProvider.get());
    FragmentMemberInjector.injectTranscodeDialogFactory(instance, openItemActionCreatorProvider.get());
    FragmentMemberInjector.injectUploadQueue(instance, selveTroHelperProvider.get());
    FragmentMemberInjector.injectStoryNamer(instance, storyNameHelperProvider.get());
    FragmentMemberInjector.injectRemoveDialogFactory(instance, updatePlaylistsAlbumsActionWithItemFactoryProvider.get());
    FragmentMemberInjector.injectLayoutInflater((AbstractDataFragment) instance, layoutInflaterProvider.get());
    FragmentMemberInjector.injectSettingsStore((AbstractDataFragment) instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectStoryUpdateHelper(instance, printOptionsBridgeProvider.get());
    FragmentMemberInjector.injectLocalSettings(instance, atpAuthServiceProvider.get());
    FragmentMemberInjector.injectDataSource(instance, localCacheValidatorFactoryProvider.get());
    FragmentMemberInjector.injectDeleteConfirmFactory(instance, deleteActionHandlerFactoryProvider.get());
    FragmentMemberInjector.injectIntentFactory((AbstractDataFragment) instance, alarmIntentsProvider.get());
    FragmentMemberInjector.injectTextMatcher(instance, textComparerProvider.get());
    FragmentMemberInjector.injectDialogHelper(instance, dialogFactoryProvider.get());
    FragmentMemberInjector.injectFolderPicker(instance, movePresenterProvider.get());
    FragmentMemberInjector.injectEventBus(instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectFileTypeHelper(instance, fileTypeHelperProvider.get());
    FragmentMemberInjector.injectTransportStatus(instance, requestBuilderProvider.get());
    FragmentMemberInjector.injectTaskExecutor((AbstractDataFragment) instance, dispatcherProviderProvider.get());
    FragmentMemberInjector.injectStorageUtil(instance, converterUtilProvider.get());
    FragmentMemberInjector.injectPrintShopLauncher((AbstractDataFragment) instance, printShopHelperProvider.get());
    FragmentMemberInjector.injectResources((AbstractDataFragment) instance, resourcesProvider.get());
    FragmentMemberInjector.injectOpenItemActionFactory(instance, openItemActionFactoryProvider.get());
    FragmentMemberInjector.injectShareNotifier(instance, shareNotifierProvider.get());
    FragmentMemberInjector.injectShareHelper(instance, shareOperationsProvider.get());
    FragmentMemberInjector.injectItems(instance, storyDescriptionCacheProvider.get());
    FragmentMemberInjector.injectCastHelper(instance, slideCastDataLoaderProvider.get());
    FragmentMemberInjector.injectTypefaceProvider((AbstractDataFragment) instance, fontCacheProvider.get());
    FragmentMemberInjector.injectMenuHelper(instance, contextMenuHelperProvider.get());
    FragmentMemberInjector.injectStoryCapabilities(instance, storyCapabilitiesProvider.get());
    FragmentMemberInjector.injectSettingsHelper(instance, queryLogicHelperProvider.get());
    FragmentMemberInjector.injectGroupDescriptionStore(instance, groupDescriptionItemManagerProvider.get());
    FragmentMemberInjector.injectAnalyticsService((AbstractDataFragment) instance, eventTracker2Provider.get());
    FragmentMemberInjector.injectPermissionController(instance, permissionControllerProvider.get());
    FragmentMemberInjector.injectFontNames((AbstractDataFragment) instance, fontNamesProvider.get());
    FragmentMemberInjector.injectStoryBuilder(instance, storyBuilderProvider.get());
    FragmentMemberInjector.injectDescriptionItemLoader(instance, descriptionItemLoaderProvider.get());
    FragmentMemberInjector.injectCursorFactory(instance, sharePresenterFactoryProvider.get());
    FragmentMemberInjector.injectSelveTroFactory(instance, descriptionActionFactoryProvider.get());
    FragmentMemberInjector.injectActionManager(instance, downloadActionProvider.get());
    FragmentMemberInjector.injectDataSyncState(instance, dataSyncStateProvider.get());
    FragmentMemberInjector.injectActionHandler(instance, storyPlaybackHelperProvider.get());
    FragmentMemberInjector.injectToastHelper(instance, toastMakerProvider.get());
    FragmentMemberInjector.injectStoryClient(instance, albumCreatorProvider.get());
    FragmentMemberInjector.injectItemMenuHelper(instance, activityLauncher2Provider.get());
    FragmentMemberInjector.injectShareActionHelper(instance, shareActionHelperProvider.get());
    FragmentMemberInjector.injectKeyProvider(instance, galroNexProvider.get());
    FragmentMemberInjector.injectDescriptionMapper(instance, itemInfoFormatterProvider.get());
    FragmentMemberInjector.injectAddToAlbumHelper(instance, albumPickerHelperProvider.get());
    FragmentMemberInjector.injectAdapterFactory((FlashbacksFragment) instance, storyDescriptionViewProvider.get());
    FragmentMemberInjector.injectFeatureGate(instance, backupSyncControllerProvider.get());
    FragmentMemberInjector.injectImageLoader((FlashbacksFragment) instance, imageLoaderProvider.get());
    FragmentMemberInjector.injectPrivateFolderManager((FlashbacksFragment) instance, privateFolderActionsProvider.get());
    FragmentMemberInjector.injectGalleryIntentBuilder((FlashbacksFragment) instance, galleryIntentBuilderProvider.get());
    FragmentMemberInjector.injectConnectionState((FlashbacksFragment) instance, offlineModeManagerProvider.get());
    FragmentMemberInjector.injectLinkHelper(instance, spanUtilsProvider.get());
    FragmentMemberInjector.injectClock(instance, mockableBaseProvider.get());
    FragmentMemberInjector.injectSelectionManager(instance, descriptionCollectorProvider.get());
    FragmentMemberInjector.injectVaultSyncManager((FlashbacksFragment) instance, vaultSyncManagerProvider.get());
    FragmentMemberInjector.injectTransportHelper((FlashbacksFragment) instance, requestBuilderProvider.get());
    FragmentMemberInjector.injectVaultSyncRequestFactory(instance, vaultSyncRequestFactoryProvider.get());
    FragmentMemberInjector.injectWindowManager(instance, windowManagerProvider.get());
    FragmentMemberInjector.injectQueryProvider(instance, descriptionFilesVisitorFactoryProvider.get());
    FragmentMemberInjector.injectListAdapterFactory(instance, descriptionItemAdapterFactoryProvider.get());
    FragmentMemberInjector.injectImageUtil(instance, lowMemoryCheckerProvider.get());
    FragmentMemberInjector.injectAppIntentHelper(instance, appVersionInfoProvider.get());
    FragmentMemberInjector.injectPlaceholderHelper((FlashbacksFragment) instance, placeholderHelperProvider.get());
    FragmentMemberInjector.injectFamilyShareManager((FlashbacksFragment) instance, familyShareDialogsProvider.get());
    FragmentMemberInjector.injectAtpAuthService((FlashbacksFragment) instance, atpAuthServiceProvider.get());
    FragmentMemberInjector.injectFavoriteDialogFactory(instance, favoriteActionFactoryProvider.get());
    FragmentMemberInjector.injectDateFormatter((FlashbacksFragment) instance, flashbackDateFormatterProvider.get());
    FragmentMemberInjector.injectItemBundleHelperProvider(instance, itemBundleHelperProvider);
    FragmentMemberInjector.injectFlashbacksDataSource(instance, flashbackStoreProvider.get());
    FragmentMemberInjector.injectLooperUtils(instance, hProvider.get());
    FragmentMemberInjector.injectPuzzleLauncher((FlashbacksFragment) instance, puzzleLaunchContractProvider.get());
    FragmentMemberInjector.injectShareHelper2(instance, shareHelperProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private HamburgerMenuFragment injectHamburgerMenuFragment(HamburgerMenuFragment instance) {
    FragmentMemberInjector.injectAccountHelper(instance, accountHelperProvider.get());
    FragmentMemberInjector.injectIntentHelper(instance, optionsProvider.get());
    FragmentMemberInjector.injectAppFeedbackTracker(instance, appFeedbackManagerProvider.get());
    FragmentMemberInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    FragmentMemberInjector.injectPrivateFolderManager((HamburgerMenuFragment) instance, privateFolderActionsProvider.get());
    FragmentMemberInjector.injectBackupState(instance, backupManagerProvider.get());
    FragmentMemberInjector.injectStorageManager(instance, favoritesIntentLauncherProvider.get());
    FragmentMemberInjector.injectJsonStore((HamburgerMenuFragment) instance, jsonStoreProvider.get());
    FragmentMemberInjector.injectSharedFolderLauncher(instance, navigatorProvider.get());
    FragmentMemberInjector.injectLogger((HamburgerMenuFragment) instance, loggerProvider.get());
    FragmentMemberInjector.injectContactSyncManager(instance, backUpServiceableImplProvider.get());
    FragmentMemberInjector.injectDialogFactory((HamburgerMenuFragment) instance, dialogFactoryProvider.get());
    FragmentMemberInjector.injectLogoutTaskFactory(instance, logOutTaskFactoryProvider.get());
    FragmentMemberInjector.injectPrintShopLauncher((HamburgerMenuFragment) instance, printShopHelperProvider.get());
    FragmentMemberInjector.injectNavigationHelper(instance, nabStoreProvider.get());
    FragmentMemberInjector.injectLogoutHelper(instance, logoutHelperProvider.get());
    FragmentMemberInjector.injectResources((HamburgerMenuFragment) instance, resourcesProvider.get());
    FragmentMemberInjector.injectAbTestManager(instance, abTestServiceProvider.get());
    FragmentMemberInjector.injectActivityLauncher((HamburgerMenuFragment) instance, activityLauncherProvider.get());
    FragmentMemberInjector.injectApiConfig((HamburgerMenuFragment) instance, apiConfigManagerProvider.get());
    FragmentMemberInjector.injectContactsSyncSource(instance, syncSourceProvider.get());
    FragmentMemberInjector.injectMenuListener(instance, appModeChangedNotifierProvider.get());
    FragmentMemberInjector.injectTypefaceProvider((HamburgerMenuFragment) instance, fontCacheProvider.get());
    FragmentMemberInjector.injectAnalyticsTracker(instance, navMenuTrackerProvider.get());
    FragmentMemberInjector.injectSyncProviderHelper(instance, vaultUrisProvider.get());
    FragmentMemberInjector.injectSellaLio((HamburgerMenuFragment) instance, sellaLioProvider.get());
    FragmentMemberInjector.injectAnalyticsService((HamburgerMenuFragment) instance, eventTracker2Provider.get());
    FragmentMemberInjector.injectAppModeManager(instance, offlineModeManagerProvider.get());
    FragmentMemberInjector.injectAppSettings(instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectFontNames((HamburgerMenuFragment) instance, fontNamesProvider.get());
    FragmentMemberInjector.injectLoaderFactory(instance, navigationDrawerHelperFactoryProvider.get());
    FragmentMemberInjector.injectMenuItemFactory(instance, homeMenuPresenterProvider.get());
    FragmentMemberInjector.injectPasswordManager(instance, passwordManagerLauncherProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private HomeScreenFragment injectHomeScreenFragment(HomeScreenFragment instance) {
    FragmentMemberInjector.injectPackageInfo(instance, appVersionInfoProvider.get());
    FragmentMemberInjector.injectHomeFragmentHelper(instance, optionsProvider.get());
    FragmentMemberInjector.injectCertBytesProvider(instance, signatureVerifierProvider2);
    FragmentMemberInjector.injectDateFormatter((HomeScreenFragment) instance, converterUtilProvider.get());
    FragmentMemberInjector.injectSyncPrefs((HomeScreenFragment) instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    FragmentMemberInjector.injectJsonStore((HomeScreenFragment) instance, jsonStoreProvider.get());
    FragmentMemberInjector.injectPreferencesHolder(instance, preferenceManager2Provider.get());
    FragmentMemberInjector.injectContactsSummaryFetcher(instance, syncSourceProvider.get());
    FragmentMemberInjector.injectErrorDisplayerFactory((HomeScreenFragment) instance, errorDisplayerFactoryProvider.get());
    FragmentMemberInjector.injectActivityLauncher((HomeScreenFragment) instance, activityLauncherProvider.get());
    FragmentMemberInjector.injectSncConfigTaskFactory(instance, sncConfigTaskFactoryProvider.get());
    FragmentMemberInjector.injectSyncServiceHandlerFactory((HomeScreenFragment) instance, nabSyncServiceHandlerFactoryProvider.get());
    FragmentMemberInjector.injectPlaceholderHelper((HomeScreenFragment) instance, placeholderHelperProvider.get());
    FragmentMemberInjector.injectNabUiUtils((HomeScreenFragment) instance, nabUiUtilsProvider.get());
    FragmentMemberInjector.injectSyncSettings((HomeScreenFragment) instance, syncSettingsManagerProvider.get());
    FragmentMemberInjector.injectSellaLio((HomeScreenFragment) instance, sellaLioProvider.get());
    FragmentMemberInjector.injectBackupSyncState(instance, backupManagerProvider.get());
    FragmentMemberInjector.injectUserPrefs(instance, preferencesStoreProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private ItemsBackupFragment injectItemsBackupFragment(ItemsBackupFragment instance) {
    FragmentMemberInjector.injectRcsHelper((ItemsBackupFragment) instance, rcsSupportCheckerProvider.get());
    FragmentMemberInjector.injectPreferences(instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectDateFormatter((ItemsBackupFragment) instance, converterUtilProvider.get());
    FragmentMemberInjector.injectMessageMinderHelper(instance, messageCountHandlerProvider.get());
    FragmentMemberInjector.injectNumberFormat(instance, numberFormatProvider.get());
    FragmentMemberInjector.injectPackageManager((ItemsBackupFragment) instance, packageManagerProvider.get());
    FragmentMemberInjector.injectMessageMinderItem(instance, messageManagerProvider.get());
    FragmentMemberInjector.injectBackupSyncController((ItemsBackupFragment) instance, backupSyncControllerProvider.get());
    FragmentMemberInjector.injectOptionsMenuHelper(instance, contextMenuHelperProvider.get());
    FragmentMemberInjector.injectConverterUtil((ItemsBackupFragment) instance, converterUtilProvider.get());
    FragmentMemberInjector.injectSyncTaskHelper(instance, compatItemHProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private LocationReminderFragment injectLocationReminderFragment(LocationReminderFragment instance) {
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private RestoreActionFragment injectRestoreActionFragment(RestoreActionFragment instance) {
    FragmentMemberInjector.injectPackageManager((RestoreActionFragment) instance, packageManagerProvider.get());
    FragmentMemberInjector.injectSizeFormatter(instance, converterUtilProvider.get());
    FragmentMemberInjector.injectIntentFactory((RestoreActionFragment) instance, largeFileWarningDialogFactoryProvider.get());
    FragmentMemberInjector.injectDefaultSmsHelper(instance, defaultSmsAppUtilsProvider.get());
    FragmentMemberInjector.injectPermissionChecker((RestoreActionFragment) instance, permissionManagerProvider.get());
    FragmentMemberInjector.injectRoamingPolicy(instance, wifiStatusProviderProvider.get());
    FragmentMemberInjector.injectRcsManager(instance, rcsSupportCheckerProvider.get());
    FragmentMemberInjector.injectSettingsStore((RestoreActionFragment) instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectDownloadHolder((RestoreActionFragment) instance, downloadDescriptionItemHolderProvider.get());
    FragmentMemberInjector.injectDownloadQueue((RestoreActionFragment) instance, downloadQueueProvider.get());
    FragmentMemberInjector.injectStoragePaths(instance, dataStorageProvider.get());
    FragmentMemberInjector.injectRestoreTaskFactory(instance, restoreTaskFactoryProvider.get());
    FragmentMemberInjector.injectRestoreAnalytics(instance, restoreEventTrackerProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private RestoreScannerFragment injectRestoreScannerFragment(RestoreScannerFragment instance) {
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private SlidesHomeScreenFragment injectSlidesHomeScreenFragment(SlidesHomeScreenFragment instance) {
    FragmentMemberInjector.injectDataHelper(instance, descriptionItemLoaderProvider.get());
    FragmentMemberInjector.injectDialogFactory((SlidesHomeScreenFragment) instance, openItemActionCreatorProvider.get());
    FragmentMemberInjector.injectConnectionChecker(instance, appUpdateHandlerProvider.get());
    FragmentMemberInjector.injectAppPrefs(instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectStorageDialogFactory(instance, largeFileWarningDialogFactoryProvider.get());
    FragmentMemberInjector.injectConnectivity(instance, autoRestoreServiceProvider.get());
    FragmentMemberInjector.injectItemLoaderFactory(instance, localCacheValidatorFactoryProvider.get());
    FragmentMemberInjector.injectStorageChecker(instance, dataStorageProvider.get());
    FragmentMemberInjector.injectPermissionChecker((SlidesHomeScreenFragment) instance, permissionManagerProvider.get());
    FragmentMemberInjector.injectFeatureFlags(instance, playbackControllerProvider.get());
    FragmentMemberInjector.injectBitmapHelper((SlidesHomeScreenFragment) instance, bitmapConverterProvider.get());
    FragmentMemberInjector.injectLocalCheckTaskFactory(instance, localDescriptionTaskFactoryProvider.get());
    FragmentMemberInjector.injectTaskFactory(instance, descriptionFilesVisitorFactoryProvider.get());
    FragmentMemberInjector.injectDocumentsTaskLauncher(instance, folderPathsTaskFactoryProvider.get());
    FragmentMemberInjector.injectWhatsNewHelper(instance, migrationPrompterProvider.get());
    FragmentMemberInjector.injectMediaScanner((SlidesHomeScreenFragment) instance, localMediaScannerProvider.get());
    FragmentMemberInjector.injectContactsSettings((SlidesHomeScreenFragment) instance, preferenceManager2Provider.get());
    FragmentMemberInjector.injectRcsHelper((SlidesHomeScreenFragment) instance, rcsSupportCheckerProvider.get());
    FragmentMemberInjector.injectContactsRequester(instance, syncSourceProvider.get());
    FragmentMemberInjector.injectSyncPrefs((SlidesHomeScreenFragment) instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectBroadcastRegistrar((SlidesHomeScreenFragment) instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectActivityLauncher((SlidesHomeScreenFragment) instance, activityLauncherProvider.get());
    FragmentMemberInjector.injectRestoreCheckTaskFactory(instance, restoreNotificationTaskFactoryProvider.get());
    FragmentMemberInjector.injectAccountProperties(instance, accountPropertiesManagerProvider.get());
    FragmentMemberInjector.injectAdapter(instance, slidesViewAdapterFactoryProvider.get());
    FragmentMemberInjector.injectPlayNowTaskFactory(instance, playNowTaskFactoryProvider.get());
    FragmentMemberInjector.injectApiConfig((SlidesHomeScreenFragment) instance, apiConfigManagerProvider.get());
    FragmentMemberInjector.injectFlashbackProvider(instance, flashbackStoreProvider.get());
    FragmentMemberInjector.injectCountTaskFactory(instance, messageCountTaskFactoryProvider.get());
    FragmentMemberInjector.injectAppVersionInfo((SlidesHomeScreenFragment) instance, appVersionInfoProvider.get());
    FragmentMemberInjector.injectFontProvider((SlidesHomeScreenFragment) instance, fontCacheProvider.get());
    FragmentMemberInjector.injectSyncSettingsManager((SlidesHomeScreenFragment) instance, syncSettingsManagerProvider.get());
    FragmentMemberInjector.injectSellaLio((SlidesHomeScreenFragment) instance, sellaLioProvider.get());
    FragmentMemberInjector.injectBackupManager(instance, backupManagerProvider.get());
    FragmentMemberInjector.injectStoriesProvider(instance, storyRepositoryProvider);
    FragmentMemberInjector.injectBundleHelperProvider(instance, itemBundleHelperProvider);
    FragmentMemberInjector.injectGalleryIntentBuilder((SlidesHomeScreenFragment) instance, galleryIntentBuilderProvider.get());
    FragmentMemberInjector.injectAnalyticsService((SlidesHomeScreenFragment) instance, eventTracker2Provider.get());
    FragmentMemberInjector.injectListFactory(instance, sharePresenterFactoryProvider.get());
    FragmentMemberInjector.injectStoriesTaskHelper(instance, storiesTaskHelperProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private SongListFragment injectSongListFragment(SongListFragment instance) {
    FragmentMemberInjector.injectMediaTypeChecker(instance, mimeTypeHelperProvider.get());
    FragmentMemberInjector.injectFeedbackTracker(instance, appFeedbackManagerProvider.get());
    FragmentMemberInjector.injectTranscodeDialogFactory(instance, openItemActionCreatorProvider.get());
    FragmentMemberInjector.injectUploadQueue(instance, selveTroHelperProvider.get());
    FragmentMemberInjector.injectStoryNamer(instance, storyNameHelperProvider.get());
    FragmentMemberInjector.injectRemoveDialogFactory(instance, updatePlaylistsAlbumsActionWithItemFactoryProvider.get());
    FragmentMemberInjector.injectLayoutInflater((AbstractDataFragment) instance, layoutInflaterProvider.get());
    FragmentMemberInjector.injectSettingsStore((AbstractDataFragment) instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectStoryUpdateHelper(instance, printOptionsBridgeProvider.get());
    FragmentMemberInjector.injectLocalSettings(instance, atpAuthServiceProvider.get());
    FragmentMemberInjector.injectDataSource(instance, localCacheValidatorFactoryProvider.get());
    FragmentMemberInjector.injectDeleteConfirmFactory(instance, deleteActionHandlerFactoryProvider.get());
    FragmentMemberInjector.injectIntentFactory((AbstractDataFragment) instance, alarmIntentsProvider.get());
    FragmentMemberInjector.injectTextMatcher(instance, textComparerProvider.get());
    FragmentMemberInjector.injectDialogHelper(instance, dialogFactoryProvider.get());
    FragmentMemberInjector.injectFolderPicker(instance, movePresenterProvider.get());
    FragmentMemberInjector.injectEventBus(instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectFileTypeHelper(instance, fileTypeHelperProvider.get());
    FragmentMemberInjector.injectTransportStatus(instance, requestBuilderProvider.get());
    FragmentMemberInjector.injectTaskExecutor((AbstractDataFragment) instance, dispatcherProviderProvider.get());
    FragmentMemberInjector.injectStorageUtil(instance, converterUtilProvider.get());
    FragmentMemberInjector.injectPrintShopLauncher((AbstractDataFragment) instance, printShopHelperProvider.get());
    FragmentMemberInjector.injectResources((AbstractDataFragment) instance, resourcesProvider.get());
    FragmentMemberInjector.injectOpenItemActionFactory(instance, openItemActionFactoryProvider.get());
    FragmentMemberInjector.injectShareNotifier(instance, shareNotifierProvider.get());
    FragmentMemberInjector.injectShareHelper(instance, shareOperationsProvider.get());
    FragmentMemberInjector.injectItems(instance, storyDescriptionCacheProvider.get());
    FragmentMemberInjector.injectCastHelper(instance, slideCastDataLoaderProvider.get());
    FragmentMemberInjector.injectTypefaceProvider((AbstractDataFragment) instance, fontCacheProvider.get());
    FragmentMemberInjector.injectMenuHelper(instance, contextMenuHelperProvider.get());
    FragmentMemberInjector.injectStoryCapabilities(instance, storyCapabilitiesProvider.get());
    FragmentMemberInjector.injectSettingsHelper(instance, queryLogicHelperProvider.get());
    FragmentMemberInjector.injectGroupDescriptionStore(instance, groupDescriptionItemManagerProvider.get());
    FragmentMemberInjector.injectAnalyticsService((AbstractDataFragment) instance, eventTracker2Provider.get());
    FragmentMemberInjector.injectPermissionController(instance, permissionControllerProvider.get());
    FragmentMemberInjector.injectFontNames((AbstractDataFragment) instance, fontNamesProvider.get());
    FragmentMemberInjector.injectStoryBuilder(instance, storyBuilderProvider.get());
    FragmentMemberInjector.injectDescriptionItemLoader(instance, descriptionItemLoaderProvider.get());
    FragmentMemberInjector.injectCursorFactory(instance, sharePresenterFactoryProvider.get());
    FragmentMemberInjector.injectSelveTroFactory(instance, descriptionActionFactoryProvider.get());
    FragmentMemberInjector.injectActionManager(instance, downloadActionProvider.get());
    FragmentMemberInjector.injectDataSyncState(instance, dataSyncStateProvider.get());
    FragmentMemberInjector.injectActionHandler(instance, storyPlaybackHelperProvider.get());
    FragmentMemberInjector.injectToastHelper(instance, toastMakerProvider.get());
    FragmentMemberInjector.injectStoryClient(instance, albumCreatorProvider.get());
    FragmentMemberInjector.injectItemMenuHelper(instance, activityLauncher2Provider.get());
    FragmentMemberInjector.injectShareActionHelper(instance, shareActionHelperProvider.get());
    FragmentMemberInjector.injectKeyProvider(instance, galroNexProvider.get());
    FragmentMemberInjector.injectDescriptionMapper(instance, itemInfoFormatterProvider.get());
    FragmentMemberInjector.injectAlbumPickerHelper((DataViewFragment) instance, albumPickerHelperProvider.get());
    FragmentMemberInjector.injectItemsProvider(instance, itemsProviderProvider.get());
    FragmentMemberInjector.injectConverterUtil((DataViewFragment) instance, converterUtilProvider.get());
    FragmentMemberInjector.injectMediaActionsHandler(instance, mediaActionsHandlerProvider.get());
    FragmentMemberInjector.injectBackupSyncController((DataViewFragment) instance, backupSyncControllerProvider.get());
    FragmentMemberInjector.injectImageLoader((DataViewFragment) instance, imageLoaderProvider.get());
    FragmentMemberInjector.injectPrivateFolderHelper(instance, privateFolderActionsProvider.get());
    FragmentMemberInjector.injectGalleryIntentBuilder((DataViewFragment) instance, galleryIntentBuilderProvider.get());
    FragmentMemberInjector.injectBatteryState(instance, batteryStateProvider.get());
    FragmentMemberInjector.injectMessageLooperThread(instance, messageLooperThreadProvider.get());
    FragmentMemberInjector.injectGroupDialogFactory(instance, groupDialogFactoryProvider.get());
    FragmentMemberInjector.injectVaultSyncManager((DataViewFragment) instance, vaultSyncManagerProvider.get());
    FragmentMemberInjector.injectBroadcastManager(instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectTransportHelper((DataViewFragment) instance, requestBuilderProvider.get());
    FragmentMemberInjector.injectVaultSyncHelper(instance, vaultSyncRequestFactoryProvider.get());
    FragmentMemberInjector.injectSlideCastLoader(instance, slideCastDataLoaderProvider.get());
    FragmentMemberInjector.injectAlbumDialogHelper(instance, albumDialogHelperFactoryProvider.get());
    FragmentMemberInjector.injectDescriptionFilesVisitorFactory(instance, descriptionFilesVisitorFactoryProvider.get());
    FragmentMemberInjector.injectDialogTaskFactory(instance, dialogTaskFactoryProvider.get());
    FragmentMemberInjector.injectAdapterFactory((DataViewFragment) instance, descriptionItemAdapterFactoryProvider.get());
    FragmentMemberInjector.injectFamilyShareAnalytics(instance, familyShareAnalyticsProvider.get());
    FragmentMemberInjector.injectFamilyShareHelper(instance, familyShareDialogsProvider.get());
    FragmentMemberInjector.injectAtpAuthService((DataViewFragment) instance, atpAuthServiceProvider.get());
    FragmentMemberInjector.injectFavoriteActionFactory((DataViewFragment) instance, favoriteActionFactoryProvider.get());
    FragmentMemberInjector.injectPlayNowHandlerProvider(instance, playNowHandlerProvider);
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private StorageMeterFragment injectStorageMeterFragment(StorageMeterFragment instance) {
    FragmentMemberInjector.injectUsageProvider((StorageMeterFragment) instance, usageProviderProvider.get());
    FragmentMemberInjector.injectJsonStore((StorageMeterFragment) instance, jsonStoreProvider.get());
    FragmentMemberInjector.injectNabUiUtils((StorageMeterFragment) instance, nabUiUtilsProvider.get());
    FragmentMemberInjector.injectStorageFormatter(instance, converterUtilProvider.get());
    FragmentMemberInjector.injectResourceHelper(instance, dimensionProviderProvider.get());
    FragmentMemberInjector.injectOnlineStorageProgress(instance, offlineModeManagerProvider.get());
    FragmentMemberInjector.injectActivityLauncher((StorageMeterFragment) instance, activityLauncherProvider.get());
    FragmentMemberInjector.injectSpanUtils((StorageMeterFragment) instance, spanUtilsProvider.get());
    FragmentMemberInjector.injectStorageQuotaPolicy(instance, quotaPolicyProvider.get());
    FragmentMemberInjector.injectProfileStore(instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectPlanChangeTaskFactory(instance, usageTaskFactoryProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private StoriesFragment<?> injectStoriesFragment(StoriesFragment<?> instance) {
    FragmentMemberInjector.injectMediaTypeChecker(instance, mimeTypeHelperProvider.get());
    FragmentMemberInjector.injectFeedbackTracker(instance, appFeedbackManagerProvider.get());
    FragmentMemberInjector.injectTranscodeDialogFactory(instance, openItemActionCreatorProvider.get());
    FragmentMemberInjector.injectUploadQueue(instance, selveTroHelperProvider.get());
    FragmentMemberInjector.injectStoryNamer(instance, storyNameHelperProvider.get());
    FragmentMemberInjector.injectRemoveDialogFactory(instance, updatePlaylistsAlbumsActionWithItemFactoryProvider.get());
    FragmentMemberInjector.injectLayoutInflater((AbstractDataFragment) instance, layoutInflaterProvider.get());
    FragmentMemberInjector.injectSettingsStore((AbstractDataFragment) instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectStoryUpdateHelper(instance, printOptionsBridgeProvider.get());
    FragmentMemberInjector.injectLocalSettings(instance, atpAuthServiceProvider.get());
    FragmentMemberInjector.injectDataSource(instance, localCacheValidatorFactoryProvider.get());
    FragmentMemberInjector.injectDeleteConfirmFactory(instance, deleteActionHandlerFactoryProvider.get());
    FragmentMemberInjector.injectIntentFactory((AbstractDataFragment) instance, alarmIntentsProvider.get());
    FragmentMemberInjector.injectTextMatcher(instance, textComparerProvider.get());
    FragmentMemberInjector.injectDialogHelper(instance, dialogFactoryProvider.get());
    FragmentMemberInjector.injectFolderPicker(instance, movePresenterProvider.get());
    FragmentMemberInjector.injectEventBus(instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectFileTypeHelper(instance, fileTypeHelperProvider.get());
    FragmentMemberInjector.injectTransportStatus(instance, requestBuilderProvider.get());
    FragmentMemberInjector.injectTaskExecutor((AbstractDataFragment) instance, dispatcherProviderProvider.get());
    FragmentMemberInjector.injectStorageUtil(instance, converterUtilProvider.get());
    FragmentMemberInjector.injectPrintShopLauncher((AbstractDataFragment) instance, printShopHelperProvider.get());
    FragmentMemberInjector.injectResources((AbstractDataFragment) instance, resourcesProvider.get());
    FragmentMemberInjector.injectOpenItemActionFactory(instance, openItemActionFactoryProvider.get());
    FragmentMemberInjector.injectShareNotifier(instance, shareNotifierProvider.get());
    FragmentMemberInjector.injectShareHelper(instance, shareOperationsProvider.get());
    FragmentMemberInjector.injectItems(instance, storyDescriptionCacheProvider.get());
    FragmentMemberInjector.injectCastHelper(instance, slideCastDataLoaderProvider.get());
    FragmentMemberInjector.injectTypefaceProvider((AbstractDataFragment) instance, fontCacheProvider.get());
    FragmentMemberInjector.injectMenuHelper(instance, contextMenuHelperProvider.get());
    FragmentMemberInjector.injectStoryCapabilities(instance, storyCapabilitiesProvider.get());
    FragmentMemberInjector.injectSettingsHelper(instance, queryLogicHelperProvider.get());
    FragmentMemberInjector.injectGroupDescriptionStore(instance, groupDescriptionItemManagerProvider.get());
    FragmentMemberInjector.injectAnalyticsService((AbstractDataFragment) instance, eventTracker2Provider.get());
    FragmentMemberInjector.injectPermissionController(instance, permissionControllerProvider.get());
    FragmentMemberInjector.injectFontNames((AbstractDataFragment) instance, fontNamesProvider.get());
    FragmentMemberInjector.injectStoryBuilder(instance, storyBuilderProvider.get());
    FragmentMemberInjector.injectDescriptionItemLoader(instance, descriptionItemLoaderProvider.get());
    FragmentMemberInjector.injectCursorFactory(instance, sharePresenterFactoryProvider.get());
    FragmentMemberInjector.injectSelveTroFactory(instance, descriptionActionFactoryProvider.get());
    FragmentMemberInjector.injectActionManager(instance, downloadActionProvider.get());
    FragmentMemberInjector.injectDataSyncState(instance, dataSyncStateProvider.get());
    FragmentMemberInjector.injectActionHandler(instance, storyPlaybackHelperProvider.get());
    FragmentMemberInjector.injectToastHelper(instance, toastMakerProvider.get());
    FragmentMemberInjector.injectStoryClient(instance, albumCreatorProvider.get());
    FragmentMemberInjector.injectItemMenuHelper(instance, activityLauncher2Provider.get());
    FragmentMemberInjector.injectShareActionHelper(instance, shareActionHelperProvider.get());
    FragmentMemberInjector.injectKeyProvider(instance, galroNexProvider.get());
    FragmentMemberInjector.injectDescriptionMapper(instance, itemInfoFormatterProvider.get());
    FragmentMemberInjector.injectFlashbackGroupResolver(instance, mediaSelectorProvider.get());
    FragmentMemberInjector.injectStoryNameHelper(instance, storyNameHelperProvider.get());
    FragmentMemberInjector.injectImageLoader((StoriesFragment) instance, imageLoaderProvider.get());
    FragmentMemberInjector.injectVaultSyncManager((StoriesFragment) instance, vaultSyncManagerProvider.get());
    FragmentMemberInjector.injectPrivateFolderManager((StoriesFragment) instance, privateFolderActionsProvider.get());
    FragmentMemberInjector.injectListControllerFactory(instance, descriptionFilesVisitorFactoryProvider.get());
    FragmentMemberInjector.injectEmptyViewController(instance, dialogFactoryProvider.get());
    FragmentMemberInjector.injectBroadcastRegistrar((StoriesFragment) instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectTransportHelper((StoriesFragment) instance, requestBuilderProvider.get());
    FragmentMemberInjector.injectDateFormatter((StoriesFragment) instance, converterUtilProvider.get());
    FragmentMemberInjector.injectAlbumPickerBuilder(instance, albumDialogHelperFactoryProvider.get());
    FragmentMemberInjector.injectFavoriteActionFactory((StoriesFragment) instance, favoriteActionFactoryProvider.get());
    FragmentMemberInjector.injectMainThreadHandlerProvider(instance, messageLooperThreadProvider.get());
    FragmentMemberInjector.injectPickedItemIntentFactory(instance, fileUriHelperProvider2.get());
    FragmentMemberInjector.injectAdapterFactory((StoriesFragment) instance, adapterFactoryProvider.get());
    FragmentMemberInjector.injectAppVersionInfo((StoriesFragment) instance, appVersionInfoProvider.get());
    FragmentMemberInjector.injectFamilyShareManager((StoriesFragment) instance, familyShareDialogsProvider.get());
    FragmentMemberInjector.injectAtpAuthService((StoriesFragment) instance, atpAuthServiceProvider.get());
    FragmentMemberInjector.injectAlbumPickerHelper((StoriesFragment) instance, albumPickerHelperProvider.get());
    FragmentMemberInjector.injectInputMethodManager(instance, inputMethodManagerProvider.get());
    FragmentMemberInjector.injectListSelectionHelper(instance, galleryIntentBuilderProvider.get());
    FragmentMemberInjector.injectSellaLio((StoriesFragment) instance, sellaLioProvider.get());
    FragmentMemberInjector.injectLocalDescriptionCache(instance, storyDescriptionCacheProvider.get());
    FragmentMemberInjector.injectPuzzleLauncher((StoriesFragment) instance, puzzleLaunchContractProvider.get());
    FragmentMemberInjector.injectConnectionState((StoriesFragment) instance, networkManagerProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private TermsAndConditionsFragment injectTermsAndConditionsFragment(TermsAndConditionsFragment instance) {
    FragmentMemberInjector.injectTermsPresenter(instance, playbackControllerProvider.get());
    FragmentMemberInjector.injectActivityLauncher((TermsAndConditionsFragment) instance, activityLauncherProvider.get());
    FragmentMemberInjector.injectPlaceholderHelper((TermsAndConditionsFragment) instance, placeholderHelperProvider.get());
    FragmentMemberInjector.injectSpanUtils((TermsAndConditionsFragment) instance, spanUtilsProvider.get());
    FragmentMemberInjector.injectTosEventTracker(instance, tosEventTrackerProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private ToolsFragment injectToolsFragment(ToolsFragment instance) {
    FragmentMemberInjector.injectCertificateProvider(instance, signatureVerifierProvider2.get());
    FragmentMemberInjector.injectLayoutInflater((ToolsFragment) instance, layoutInflaterProvider.get());
    FragmentMemberInjector.injectUserStatus(instance, authTokenStorageProvider.get());
    FragmentMemberInjector.injectIntentFactory((ToolsFragment) instance, largeFileWarningDialogFactoryProvider.get());
    FragmentMemberInjector.injectMergeLauncher(instance, favoritesIntentLauncherProvider.get());
    FragmentMemberInjector.injectMergeStatus(instance, migrationPrompterProvider.get());
    FragmentMemberInjector.injectDialogFactory((ToolsFragment) instance, dialogFactoryProvider.get());
    FragmentMemberInjector.injectDownloadHolder((ToolsFragment) instance, downloadDescriptionItemHolderProvider.get());
    FragmentMemberInjector.injectDownloadQueue((ToolsFragment) instance, downloadQueueProvider.get());
    FragmentMemberInjector.injectActivityLauncher((ToolsFragment) instance, activityLauncherProvider.get());
    FragmentMemberInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    FragmentMemberInjector.injectApiConfigManager((ToolsFragment) instance, apiConfigManagerProvider.get());
    FragmentMemberInjector.injectAuthStorage(instance, authTokenStorageProvider.get());
    FragmentMemberInjector.injectTypefaceProvider((ToolsFragment) instance, fontCacheProvider.get());
    FragmentMemberInjector.injectUiUtils((ToolsFragment) instance, nabUiUtilsProvider.get());
    FragmentMemberInjector.injectSellaLio((ToolsFragment) instance, sellaLioProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private WaitingForWifiFragment injectWaitingForWifiFragment(WaitingForWifiFragment instance) {
    FragmentMemberInjector.injectSettingsManager(instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectDialogFactory((WaitingForWifiFragment) instance, largeFileWarningDialogFactoryProvider.get());
    FragmentMemberInjector.injectPlaceholderHelper((WaitingForWifiFragment) instance, placeholderHelperProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private WaitingForWifiFragment2 injectWaitingForWifiFragment2(WaitingForWifiFragment2 instance) {
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
    FragmentMemberInjector.injectConnectedAppsChecker(instance, appAvailabilityProvider.get());
    FragmentMemberInjector.injectLogger((WebViewFragment) instance, loggerProvider.get());
    FragmentMemberInjector.injectActivityHelper(instance, activityRuntimeStateProvider.get());
    FragmentMemberInjector.injectDialogManager(instance, dialogFactoryProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private MiniMusicPlayerFragment injectMiniMusicPlayerFragment(MiniMusicPlayerFragment instance) {
    MusicPlayerInjector.injectFragmentTransportK(instance, requestBuilderProvider.get());
    MusicPlayerInjector.injectFragmentActions(instance, downloadActionProvider.get());
    MusicPlayerInjector.injectFragmentNetworkState(instance, atpAuthServiceProvider.get());
    MusicPlayerInjector.injectFragmentLoader(instance, eventTracker2Provider.get());
    MusicPlayerInjector.injectFragmentE1(instance, messageLooperThreadProvider.get());
    MusicPlayerInjector.injectFragmentDialogFactory(instance, dialogFactoryProvider.get());
    MusicPlayerInjector.injectFragmentZ0(instance, powerAwareServiceProvider.get());
    MusicPlayerInjector.injectFragmentDialogI0(instance, openItemActionCreatorProvider.get());
    MusicPlayerInjector.injectFragmentPromptDialog(instance, favoriteActionFactoryProvider.get());
    MusicPlayerInjector.injectFragmentDialogB0(instance, openItemActionFactoryProvider.get());
    MusicPlayerInjector.injectFragmentDialogHandler(instance, deleteActionHandlerFactoryProvider.get());
    MusicPlayerInjector.injectFragmentA2Provider(instance, playNowHandlerProvider);
    MusicPlayerInjector.injectFragmentTasks(instance, playNowTaskFactoryProvider2.get());
    MusicPlayerInjector.injectFragmentUiHelper(instance, albumDialogHelperFactoryProvider.get());
    MusicPlayerInjector.injectFragmentDownloader(instance, adHocDownloaderProvider.get());
    MusicPlayerInjector.injectFragmentVaultSync(instance, vaultSyncManagerProvider.get());
    MusicPlayerInjector.injectFragmentStatus(instance, converterUtilProvider.get());
    MusicPlayerInjector.injectFragmentCastController(instance, castControllerProvider.get());
    MusicPlayerInjector.injectFragmentThumbnailRetryHash(instance, thumbnailRetryHashProvider.get());
    MusicPlayerInjector.injectFragmentT(instance, converterUtilProvider.get());
    MusicPlayerInjector.injectFragmentPrivateFolder(instance, privateFolderActionsProvider.get());
    MusicPlayerInjector.injectFragmentB(instance, optionsProvider.get());
    MusicPlayerInjector.injectFragmentN0(instance, shareOperationsProvider.get());
    MusicPlayerInjector.injectFragmentUtilT(instance, fontCacheProvider.get());
    MusicPlayerInjector.injectFragmentUtilL(instance, fontNamesProvider.get());
    MusicPlayerInjector.injectFragmentY1(instance, pictureHelperProvider.get());
    MusicPlayerInjector.injectFragmentModelD2(instance, localCacheValidatorFactoryProvider.get());
    MusicPlayerInjector.injectFragmentBundleHelper(instance, itemBundleHelperProvider.get());
    MusicPlayerInjector.injectFragmentBundleHelperProvider(instance, itemBundleHelperProvider);
    MusicPlayerInjector.injectFragmentPreferences(instance, preferencesStoreProvider.get());
    MusicPlayerInjector.injectMiniPlayerPreferences(instance, preferencesStoreProvider.get());
    MusicPlayerInjector.injectMiniPlayerA2Provider(instance, playNowHandlerProvider);
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private MusicIntentReceiver injectMusicIntentReceiver(MusicIntentReceiver instance) {
    MusicPlayerInjector.injectReceiverServiceChecker(instance, fileTypeHelperProvider.get());
    MusicPlayerInjector.injectReceiverLogger(instance, loggerProvider.get());
    MusicPlayerInjector.injectReceiverActivityManager(instance, activityManagerProvider.get());
    MusicPlayerInjector.injectReceiverSettings(instance, toastMakerProvider.get());
    MusicPlayerInjector.injectReceiverApiConfig(instance, apiConfigManagerProvider.get());
    MusicPlayerInjector.injectReceiverServiceHelper(instance, serviceHelperProvider.get());
    return instance;
  }

  private MusicPlayerFragment injectMusicPlayerFragment(MusicPlayerFragment instance) {
    MusicPlayerInjector.injectFragmentTransportK(instance, requestBuilderProvider.get());
    MusicPlayerInjector.injectFragmentActions(instance, downloadActionProvider.get());
    MusicPlayerInjector.injectFragmentNetworkState(instance, atpAuthServiceProvider.get());
    MusicPlayerInjector.injectFragmentLoader(instance, eventTracker2Provider.get());
    MusicPlayerInjector.injectFragmentE1(instance, messageLooperThreadProvider.get());
    MusicPlayerInjector.injectFragmentDialogFactory(instance, dialogFactoryProvider.get());
    MusicPlayerInjector.injectFragmentZ0(instance, powerAwareServiceProvider.get());
    MusicPlayerInjector.injectFragmentDialogI0(instance, openItemActionCreatorProvider.get());
    MusicPlayerInjector.injectFragmentPromptDialog(instance, favoriteActionFactoryProvider.get());
    MusicPlayerInjector.injectFragmentDialogB0(instance, openItemActionFactoryProvider.get());
    MusicPlayerInjector.injectFragmentDialogHandler(instance, deleteActionHandlerFactoryProvider.get());
    MusicPlayerInjector.injectFragmentA2Provider(instance, playNowHandlerProvider);
    MusicPlayerInjector.injectFragmentTasks(instance, playNowTaskFactoryProvider2.get());
    MusicPlayerInjector.injectFragmentUiHelper(instance, albumDialogHelperFactoryProvider.get());
    MusicPlayerInjector.injectFragmentDownloader(instance, adHocDownloaderProvider.get());
    MusicPlayerInjector.injectFragmentVaultSync(instance, vaultSyncManagerProvider.get());
    MusicPlayerInjector.injectFragmentStatus(instance, converterUtilProvider.get());
    MusicPlayerInjector.injectFragmentCastController(instance, castControllerProvider.get());
    MusicPlayerInjector.injectFragmentThumbnailRetryHash(instance, thumbnailRetryHashProvider.get());
    MusicPlayerInjector.injectFragmentT(instance, converterUtilProvider.get());
    MusicPlayerInjector.injectFragmentPrivateFolder(instance, privateFolderActionsProvider.get());
    MusicPlayerInjector.injectFragmentB(instance, optionsProvider.get());
    MusicPlayerInjector.injectFragmentN0(instance, shareOperationsProvider.get());
    MusicPlayerInjector.injectFragmentUtilT(instance, fontCacheProvider.get());
    MusicPlayerInjector.injectFragmentUtilL(instance, fontNamesProvider.get());
    MusicPlayerInjector.injectFragmentY1(instance, pictureHelperProvider.get());
    MusicPlayerInjector.injectFragmentModelD2(instance, localCacheValidatorFactoryProvider.get());
    MusicPlayerInjector.injectFragmentBundleHelper(instance, itemBundleHelperProvider.get());
    MusicPlayerInjector.injectFragmentBundleHelperProvider(instance, itemBundleHelperProvider);
    MusicPlayerInjector.injectFragmentPreferences(instance, preferencesStoreProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private MusicService injectMusicService(MusicService instance) {
    MusicPlayerInjector.injectServiceSyncState(instance, backupManagerProvider.get());
    MusicPlayerInjector.injectServicePreferences(instance, preferencesStoreProvider.get());
    MusicPlayerInjector.injectMiniPlayerInjectThumbnailRetryHash(instance, thumbnailRetryHashProvider.get());
    MusicPlayerInjector.injectMiniPlayerInjectActivity(instance, activityRuntimeStateProvider.get());
    MusicPlayerInjector.injectServiceThumbnailProvider(instance, thumbnailCacheManagerProvider);
    MusicPlayerInjector.injectMiniPlayerInjectThumbnailM(instance, localFileDaoProvider.get());
    MusicPlayerInjector.injectMiniPlayerInjectDataLayerApi(instance, serviceLevelSourceProvider.get());
    MusicPlayerInjector.injectServiceB(instance, optionsProvider.get());
    MusicPlayerInjector.injectServiceAppFeedback(instance, appFeedbackManagerProvider.get());
    MusicPlayerInjector.injectServiceAudioManager(instance, audioManagerProvider.get());
    MusicPlayerInjector.injectServiceBitmapLoader(instance, pictureHelperProvider.get());
    MusicPlayerInjector.injectServiceDialogI0(instance, openItemActionCreatorProvider.get());
    MusicPlayerInjector.injectServiceD(instance, bitmapConverterProvider.get());
    MusicPlayerInjector.injectServiceE0(instance, notificationControllerProvider.get());
    MusicPlayerInjector.injectServiceNetworkState(instance, atpAuthServiceProvider.get());
    MusicPlayerInjector.injectServiceBundleHelper(instance, itemBundleHelperProvider.get());
    MusicPlayerInjector.injectServiceDownloader(instance, adHocDownloaderProvider.get());
    MusicPlayerInjector.injectServiceModelD2(instance, localCacheValidatorFactoryProvider.get());
    MusicPlayerInjector.injectServiceG(instance, compatItemHProvider.get());
    MusicPlayerInjector.injectServiceBundleHelperProvider(instance, itemBundleHelperProvider);
    MusicPlayerInjector.injectServiceTasks(instance, playNowTaskFactoryProvider2.get());
    MusicPlayerInjector.injectServiceTelephonyState(instance, telephonyStateProvider.get());
    MusicPlayerInjector.injectServiceLogger(instance, loggerProvider.get());
    MusicPlayerInjector.injectServiceF3(instance, wifiStatusProviderProvider.get());
    MusicPlayerInjector.injectServiceApiConfig(instance, apiConfigManagerProvider.get());
    MusicPlayerInjector.injectServiceCastController(instance, castControllerProvider.get());
    MusicPlayerInjector.injectServiceLoader(instance, eventTracker2Provider.get());
    MusicPlayerInjector.injectServiceSettings(instance, toastMakerProvider.get());
    MusicPlayerInjector.injectServiceWifiManager(instance, wifiManagerProvider.get());
    MusicPlayerInjector.injectServiceUtilJ(instance, authTokenStorageProvider.get());
    return instance;
  }

  private NabSettingsActivity injectNabSettingsActivity(NabSettingsActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    NabSettingsActivity_MembersInjector.injectActivityLauncher(instance, activityLauncherProvider.get());
    NabSettingsActivity_MembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    NabSettingsActivity_MembersInjector.injectDataclassesDataImplFactory(instance, dataClassesDataImplFactoryProvider.get());
    NabSettingsActivity_MembersInjector.injectDeleteAccountAppFeature(instance, favoritesIntentLauncherProvider.get());
    NabSettingsActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabSettingsActivity_MembersInjector.injectLog(instance, loggerProvider.get());
    NabSettingsActivity_MembersInjector.injectMPermissionManager(instance, permissionManagerProvider.get());
    NabSettingsActivity_MembersInjector.injectMPreferenceManager(instance, preferenceManager2Provider.get());
    NabSettingsActivity_MembersInjector.injectMPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabSettingsActivity_MembersInjector.injectNotificationAnalytics(instance, channelAnalyticsProvider.get());
    NabSettingsActivity_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    NabSettingsActivity_MembersInjector.injectQuotaManagementAppFeature(instance, favoritesIntentLauncherProvider.get());
    NabSettingsActivity_MembersInjector.injectWhatsNewFeature(instance, favoritesIntentLauncherProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private NabSplashLogoActivity injectNabSplashLogoActivity(NabSplashLogoActivity instance) {
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalytics(instance, eventTracker2Provider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, accountInfoProviderProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, signUpTierReporterProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, activityNavigatorProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAtpHelper(instance, atpHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, atpAuthServiceProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authTokenStorageProvider.get());
    NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(instance, provisioningAnalyticsProvider.get());
    NabBaseActivity_MembersInjector.injectAutoRestoreService(instance, autoRestoreServiceProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, favoritesIntentLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterUtilProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(instance, dataClassesDataImplFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectEnvironment(instance, stringProvider25.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityLauncher(instance, activityLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, activityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMApiConfigManager(instance, apiConfigManagerProvider.get());
    NabBaseActivity_MembersInjector.injectMBaseActivityUtils(instance, activityLauncher2Provider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, dialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, errorDisplayerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
    NabBaseActivity_MembersInjector.injectMLog(instance, loggerProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMNabUiUtils(instance, nabUiUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMSellaLio(instance, sellaLioProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    NabBaseActivity_MembersInjector.injectNotifierHandler(instance, notifierHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, favoritesIntentLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, stateMachineProvider.get());
    NabBaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManager2Provider.get());
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(instance, selectDataClassesAdapterFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(instance, sncConfigTaskFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance, syncSettingsManagerProvider.get());
    NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, playbackControllerProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textComparerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, baseUtilProvider.get());
    NabBaseActivity_MembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    NabBaseSplashActivity_MembersInjector.injectActivityLauncher(instance, activityLauncherProvider.get());
    NabBaseSplashActivity_MembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    NabBaseSplashActivity_MembersInjector.injectMLocalContentsTaskFactory(instance, localContentsTaskFactoryProvider.get());
    NabBaseSplashActivity_MembersInjector.injectMLocalMediaScanner(instance, localMediaScannerProvider.get());
    NabBaseSplashActivity_MembersInjector.injectMLogOutTaskFactory(instance, logOutTaskFactoryProvider.get());
    NabBaseSplashActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    NabBaseSplashActivity_MembersInjector.injectMNetworkCheck(instance, networkCheckProvider.get());
    NabBaseSplashActivity_MembersInjector.injectMPermissionManager(instance, permissionManagerProvider.get());
    NabBaseSplashActivity_MembersInjector.injectMSyncConfigurationPrefHelper(instance, syncSettingsManagerProvider.get());
    NabBaseSplashActivity_MembersInjector.injectMThreadFactory(instance, threadFactoryProvider.get());
    NabBaseSplashActivity_MembersInjector.injectMWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    NabBaseSplashActivity_MembersInjector.injectNabHelper(instance, nabHelperProvider.get());
    NabBaseSplashActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseSplashActivity_MembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    NabBaseSplashActivity_MembersInjector.injectSncErrorEventHandler(instance, sslErrorReporterProvider.get());
    NabBaseSplashActivity_MembersInjector.injectStartUpController(instance, startUpControllerProvider.get());
    NabSplashLogoActivity_MembersInjector.injectMCustomTypefaceSpan(instance, typefaceSpanProvider.get());
    NabSplashLogoActivity_MembersInjector.injectMSpanTokensHelper(instance, spanUtilsProvider.get());
    NabSplashLogoActivity_MembersInjector.injectMHandlerFactory(instance, handlerFactoryProvider.get());
    NabSplashLogoActivity_MembersInjector.injectLogOutHelper(instance, logoutHelperProvider.get());
    NabSplashLogoActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabSplashLogoActivity_MembersInjector.injectDebugProperties(instance, configPropertiesProvider.get());
    NabSplashLogoActivity_MembersInjector.injectSecurityProviderChecker(instance, playServicesCheckerProvider.get());
    NabSplashLogoActivity_MembersInjector.injectSubscriptionManager(instance, subscriptionHelperProvider.get());
    NabSplashLogoActivity_MembersInjector.injectFeatureFlag(instance, featureFlagsProvider.get());
    NabSplashLogoActivity_MembersInjector.injectSncConfigTaskFactory(instance, sncConfigTaskFactoryProvider.get());
    NabSplashLogoActivity_MembersInjector.injectIntentActivityManager(instance, authServiceProvider.get());
    return instance;
  }

  private NotificationSettingsActivity injectNotificationSettingsActivity(NotificationSettingsActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    NotificationSettingsActivity_MembersInjector.injectNotificationAnalytics(instance, channelAnalyticsProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private PrivacyPolicyActivity injectPrivacyPolicyActivity(PrivacyPolicyActivity instance) {
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalytics(instance, eventTracker2Provider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, accountInfoProviderProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, signUpTierReporterProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, activityNavigatorProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAtpHelper(instance, atpHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, atpAuthServiceProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authTokenStorageProvider.get());
    NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(instance, provisioningAnalyticsProvider.get());
    NabBaseActivity_MembersInjector.injectAutoRestoreService(instance, autoRestoreServiceProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, favoritesIntentLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterUtilProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(instance, dataClassesDataImplFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectEnvironment(instance, stringProvider25.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityLauncher(instance, activityLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, activityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMApiConfigManager(instance, apiConfigManagerProvider.get());
    NabBaseActivity_MembersInjector.injectMBaseActivityUtils(instance, activityLauncher2Provider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, dialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, errorDisplayerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
    NabBaseActivity_MembersInjector.injectMLog(instance, loggerProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMNabUiUtils(instance, nabUiUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMSellaLio(instance, sellaLioProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    NabBaseActivity_MembersInjector.injectNotifierHandler(instance, notifierHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, favoritesIntentLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, stateMachineProvider.get());
    NabBaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManager2Provider.get());
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(instance, selectDataClassesAdapterFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(instance, sncConfigTaskFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance, syncSettingsManagerProvider.get());
    NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, playbackControllerProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textComparerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, baseUtilProvider.get());
    NabBaseActivity_MembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    AbstractSncConfigActivity_MembersInjector.injectContextPool(instance, altDispatcherProviderProvider.get());
    AbstractSncConfigActivity_MembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    return instance;
  }

  private SettingsDataClassesActivity injectSettingsDataClassesActivity(SettingsDataClassesActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    SettingsDataClassesActivity_MembersInjector.injectDataclassesDataImplFactory(instance, dataClassesDataImplFactoryProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private NotificationSettingsDisabledFragment injectNotificationSettingsDisabledFragment(NotificationSettingsDisabledFragment instance) {
    NotificationSettingsDisabledFragment_MembersInjector.injectIntentFactory(instance, optionsProvider.get());
    NotificationSettingsDisabledFragment_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private NotificationSettingsFragment injectNotificationSettingsFragment(NotificationSettingsFragment instance) {
    NotificationSettingsFragment_MembersInjector.injectNotificationAnalytics(instance, channelAnalyticsProvider.get());
    NotificationSettingsFragment_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private SettingsDataClassesFragment injectSettingsDataClassesFragment(SettingsDataClassesFragment instance) {
    SettingsDataClassesFragment_MembersInjector.injectAnalyticsSettings(instance, settingsTrackerProvider.get());
    SettingsDataClassesFragment_MembersInjector.injectNabUiUtils(instance, nabUiUtilsProvider.get());
    SettingsDataClassesFragment_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    SettingsDataClassesFragment_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectAbTesting(instance, abTestServiceProvider.get());
    SettingsFragment_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    SettingsFragment_MembersInjector.injectAnalytics(instance, eventTracker2Provider.get());
    SettingsFragment_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    SettingsFragment_MembersInjector.injectAppFeedbackManager(instance, appFeedbackManagerProvider.get());
    SettingsFragment_MembersInjector.injectAppsUsingCloud(instance, appAvailabilityProvider.get());
    SettingsFragment_MembersInjector.injectAuthenticationStorage(instance, authTokenStorageProvider.get());
    SettingsFragment_MembersInjector.injectBundleFactory(instance, bundleFactoryProvider.get());
    SettingsFragment_MembersInjector.injectClientLoggingUtils(instance, clientLoggingManagerProvider.get());
    SettingsFragment_MembersInjector.injectCloudForLifeRouter(instance, migrationPrompterProvider.get());
    SettingsFragment_MembersInjector.injectFileProviderHandler(instance, fileUriHelperProvider.get());
    SettingsFragment_MembersInjector.injectIntentFactory(instance, optionsProvider.get());
    SettingsFragment_MembersInjector.injectInvalidateNabTokenAppFeature(instance, favoritesIntentLauncherProvider.get());
    SettingsFragment_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    SettingsFragment_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    SettingsFragment_MembersInjector.injectMActivityLauncher(instance, activityLauncherProvider.get());
    SettingsFragment_MembersInjector.injectMApiConfigManager(instance, apiConfigManagerProvider.get());
    SettingsFragment_MembersInjector.injectMAuthenticationStorage(instance, authTokenStorageProvider.get());
    SettingsFragment_MembersInjector.injectMDataClassUtils(instance, dataClassUtilsProvider.get());
    SettingsFragment_MembersInjector.injectMDialogFactory(instance, dialogFactoryProvider.get());
    SettingsFragment_MembersInjector.injectMErrorDisplayerFactory(instance, errorDisplayerFactoryProvider.get());
    SettingsFragment_MembersInjector.injectMLog(instance, loggerProvider.get());
    SettingsFragment_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    SettingsFragment_MembersInjector.injectMNabUiUtils(instance, nabUiUtilsProvider.get());
    SettingsFragment_MembersInjector.injectMSellaLio(instance, sellaLioProvider.get());
    SettingsFragment_MembersInjector.injectMPep(instance, preferencesStoreProvider.get());
    SettingsFragment_MembersInjector.injectMPermissionManager(instance, permissionManagerProvider.get());
    SettingsFragment_MembersInjector.injectMSpanTokensHelper(instance, spanUtilsProvider.get());
    SettingsFragment_MembersInjector.injectMToastFactory(instance, toastMakerProvider.get());
    SettingsFragment_MembersInjector.injectMergeAccountsAppFeature(instance, favoritesIntentLauncherProvider.get());
    SettingsFragment_MembersInjector.injectMyAccountAppFeature(instance, favoritesIntentLauncherProvider.get());
    SettingsFragment_MembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
    SettingsFragment_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    SettingsFragment_MembersInjector.injectQuotaManagementAppFeature(instance, favoritesIntentLauncherProvider.get());
    SettingsFragment_MembersInjector.injectStorageMeterHelper(instance, storageFeatureCheckerProvider.get());
    SettingsFragment_MembersInjector.injectSyncConfigurationPrefHelper(instance, syncSettingsManagerProvider.get());
    SettingsFragment_MembersInjector.injectTaggingOptInManager(instance, favoritesIntentLauncherProvider.get());
    SettingsFragment_MembersInjector.injectTermsOfServicesManager(instance, playbackControllerProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private ErrorDialogActivity injectErrorDialogActivity(ErrorDialogActivity instance) {
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalytics(instance, eventTracker2Provider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, accountInfoProviderProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, signUpTierReporterProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, activityNavigatorProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAtpHelper(instance, atpHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, atpAuthServiceProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authTokenStorageProvider.get());
    NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(instance, provisioningAnalyticsProvider.get());
    NabBaseActivity_MembersInjector.injectAutoRestoreService(instance, autoRestoreServiceProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, favoritesIntentLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterUtilProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(instance, dataClassesDataImplFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectEnvironment(instance, stringProvider25.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityLauncher(instance, activityLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, activityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMApiConfigManager(instance, apiConfigManagerProvider.get());
    NabBaseActivity_MembersInjector.injectMBaseActivityUtils(instance, activityLauncher2Provider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, dialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, errorDisplayerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
    NabBaseActivity_MembersInjector.injectMLog(instance, loggerProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMNabUiUtils(instance, nabUiUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMSellaLio(instance, sellaLioProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    NabBaseActivity_MembersInjector.injectNotifierHandler(instance, notifierHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, favoritesIntentLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, stateMachineProvider.get());
    NabBaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManager2Provider.get());
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(instance, selectDataClassesAdapterFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(instance, sncConfigTaskFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance, syncSettingsManagerProvider.get());
    NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, playbackControllerProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textComparerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, baseUtilProvider.get());
    NabBaseActivity_MembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ErrorDialogActivity_MembersInjector.injectMDialogFactory(instance, dialogFactoryProvider.get());
    ErrorDialogActivity_MembersInjector.injectMToastFactory(instance, toastMakerProvider.get());
    ErrorDialogActivity_MembersInjector.injectMAuthenticationStorage(instance, authTokenStorageProvider.get());
    ErrorDialogActivity_MembersInjector.injectMFontUtil(instance, fontCacheProvider.get());
    ErrorDialogActivity_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    ErrorDialogActivity_MembersInjector.injectMThreadUtils(instance, threadUtilsProvider.get());
    ErrorDialogActivity_MembersInjector.injectIntentFactory(instance, optionsProvider.get());
    ErrorDialogActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    ErrorDialogActivity_MembersInjector.injectSubscriptionManager(instance, subscriptionHelperProvider.get());
    return instance;
  }

  private PermissionActivity injectPermissionActivity(PermissionActivity instance) {
    PermissionActivity_MembersInjector.injectAccessibilityFeatureManager(instance, accessibilityFeatureManagerProvider.get());
    PermissionActivity_MembersInjector.injectActivityNavigator(instance, activityNavigatorProvider.get());
    PermissionActivity_MembersInjector.injectActivityLauncher(instance, activityLauncherProvider.get());
    PermissionActivity_MembersInjector.injectApiConfigManager(instance, apiConfigManagerProvider.get());
    PermissionActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    PermissionActivity_MembersInjector.injectDialogFactory(instance, dialogFactoryProvider.get());
    PermissionActivity_MembersInjector.injectLog(instance, loggerProvider.get());
    PermissionActivity_MembersInjector.injectNabUiUtils(instance, nabUiUtilsProvider.get());
    PermissionActivity_MembersInjector.injectSellaLio(instance, sellaLioProvider.get());
    PermissionActivity_MembersInjector.injectNetworkCheck(instance, networkCheckProvider.get());
    PermissionActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    PermissionActivity_MembersInjector.injectThreadFactory(instance, threadFactoryProvider.get());
    PermissionActivity_MembersInjector.injectNotificationHandlerFactory(instance, mmNotificationHandlerFactoryProvider.get());
    return instance;
  }

  private SinglePermissionActivity injectSinglePermissionActivity(SinglePermissionActivity instance) {
    instance.activityLauncher = activityLauncherProvider.get();
    return instance;
  }

  private PrintShopCloudActivity injectPrintShopCloudActivity(PrintShopCloudActivity instance) {
    PrintShopCloudActivityInjector.injectActivityLauncher(instance, activityLauncherProvider.get());
    PrintShopCloudActivityInjector.injectViewModel(instance, printShopAdapterProvider.get());
    PrintShopCloudActivityInjector.injectFeatureHelper(instance, emptyHolderProvider.get());
    PrintShopCloudActivityInjector.injectSyncHelper(instance, eventTracker2Provider.get());
    PrintShopCloudActivityInjector.injectSyncUtil(instance, activityNavigatorProvider.get());
    PrintShopCloudActivityInjector.injectApiConfigManager(instance, apiConfigManagerProvider.get());
    PrintShopCloudActivityInjector.injectAppFeedback(instance, appFeedbackManagerProvider.get());
    PrintShopCloudActivityInjector.injectDialogHelper(instance, appUpdateHandlerProvider.get());
    PrintShopCloudActivityInjector.injectUtilHelper(instance, authTokenStorageProvider.get());
    PrintShopCloudActivityInjector.injectPresenter(instance, scannerFactoryProvider.get());
    PrintShopCloudActivityInjector.injectSettings(instance, converterUtilProvider.get());
    PrintShopCloudActivityInjector.injectDialogFactory(instance, dialogFactoryProvider.get());
    PrintShopCloudActivityInjector.injectHandler(instance, handlerProvider.get());
    PrintShopCloudActivityInjector.injectFeatureFlags(instance, loggerProvider.get());
    PrintShopCloudActivityInjector.injectTracker(instance, compatItemHProvider.get());
    PrintShopCloudActivityInjector.injectSellaLio(instance, sellaLioProvider.get());
    PrintShopCloudActivityInjector.injectPermissionHelper(instance, permissionManagerProvider.get());
    PrintShopCloudActivityInjector.injectNavigator(instance, printShopHelperProvider.get());
    PrintShopCloudActivityInjector.injectNabUiUtils(instance, nabUiUtilsProvider.get());
    PrintShopCloudActivityInjector.injectStringProvider(instance, notificationControllerProvider.get());
    PrintShopCloudActivityInjector.injectActionManager(instance, uploadFileActionManagerProvider.get());
    PrintShopCloudActivityInjector.injectUiHelper(instance, wifiPauseProgressPresenterProvider.get());
    PrintShopCloudActivityInjector.injectSyncConfig(instance, vaultSyncRequestFactoryProvider.get());
    return instance;
  }

  private LogoutReceiver injectLogoutReceiver(LogoutReceiver instance) {
    LogoutReceiverInjector.injectActivityLauncher(instance, activityLauncherProvider.get());
    LogoutReceiverInjector.injectSessionManager(instance, authTokenStorageProvider.get());
    LogoutReceiverInjector.injectApiConfigManager(instance, apiConfigManagerProvider.get());
    LogoutReceiverInjector.injectLogoutTask(instance, logOutTaskFactoryProvider.get());
    LogoutReceiverInjector.injectLogger((LogoutReceiver) instance, loggerProvider.get());
    LogoutReceiverInjector.injectAppConfig(instance, appVersionInfoProvider.get());
    LogoutReceiverInjector.injectCertValidator(instance, signatureVerifierProvider2.get());
    LogoutReceiverInjector.injectNabUiUtils(instance, nabUiUtilsProvider.get());
    LogoutReceiverInjector.injectAccountStatusHandler(instance, messageListManagerProvider.get());
    LogoutReceiverInjector.injectSettingsStore((LogoutReceiver) instance, preferencesStoreProvider.get());
    LogoutReceiverInjector.injectSyncSettings(instance, syncSettingsManagerProvider.get());
    LogoutReceiverInjector.injectSellaLio(instance, sellaLioProvider.get());
    LogoutReceiverInjector.injectDvSettings(instance, preferenceManager2Provider.get());
    return instance;
  }

  private LoggingTimeOutReceiver injectLoggingTimeOutReceiver(LoggingTimeOutReceiver instance) {
    LoggingTimeOutReceiverInjector.injectLogger(instance, loggerProvider.get());
    LoggingTimeOutReceiverInjector.injectSessionStore(instance, logWriterProvider.get());
    return instance;
  }

  private UiDeveloperOptionsActivity injectUiDeveloperOptionsActivity(UiDeveloperOptionsActivity instance) {
    instance.log = loggerProvider.get();
    instance.gson = gsonProvider2.get();
    instance.gsonUtils = jsonMapperProvider.get();
    instance.appConfigs = appConfigsProvider.get();
    instance.appConfigUtils = configStorageProvider.get();
    instance.appConfigUpdater = appConfigUpdaterProvider.get();
    instance.appConfigManagerInstance = appConfigManagerProvider.get();
    return instance;
  }

  private AlbumHandlerActivity injectAlbumHandlerActivity(AlbumHandlerActivity instance) {
    instance.intentFactory = optionsProvider.get();
    instance.androidClassesProvider = syncSessionProvider.get();
    instance.toastFactory = toastMakerProvider.get();
    instance.contentPickerLauncher = deepLinksProvider.get();
    instance.presenter = albumHandlerPresenterProvider.get();
    return instance;
  }

  private WipeService injectWipeService(WipeService instance) {
    WipeServiceMembersInjector.injectSettings(instance, alarmSchedulerProvider.get());
    WipeServiceMembersInjector.injectUserPrefs(instance, alarmIntentsProvider.get());
    WipeServiceMembersInjector.injectLogoutHelper(instance, logoutHelperProvider.get());
    WipeServiceMembersInjector.injectAppSettings(instance, loggerProvider.get());
    WipeServiceMembersInjector.injectSellaLio(instance, sellaLioProvider.get());
    WipeServiceMembersInjector.injectDeviceInfo(instance, notificationControllerProvider.get());
    WipeServiceMembersInjector.injectThreadFactory(instance, threadFactoryProvider.get());
    return instance;
  }

  private FoldersAndFilesSelectionActivity injectFoldersAndFilesSelectionActivity(FoldersAndFilesSelectionActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    FoldersAndFilesSelectionMembersInjector.injectMoveResultHandler(instance, movePresenterProvider.get());
    FoldersAndFilesSelectionMembersInjector.injectUtils(instance, contextMenuHelperProvider.get());
    FoldersAndFilesSelectionMembersInjector.injectToaster(instance, toastMakerProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private SourcesSelectionActivity injectSourcesSelectionActivity(SourcesSelectionActivity instance) {
    instance.analyticsService = eventTracker2Provider.get();
    instance.analyticsSessionManager = activityNavigatorProvider.get();
    instance.dialogFactory = dialogFactoryProvider.get();
    instance.toastFactory = toastMakerProvider.get();
    return instance;
  }

  private TrashCanActivity injectTrashCanActivity(TrashCanActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private ProfileManagementActivity injectProfileManagementActivity(ProfileManagementActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    instance.dispatchingAndroidInjector = dispatchingAndroidInjectorProvider.get();
    instance.bundle = bundleProvider.get();
    instance.intentFactory = optionsProvider.get();
    return instance;
  }

  private NotificationActionReceiver injectNotificationActionReceiver(NotificationActionReceiver instance) {
    NotificationActionReceiverMembersInjector.injectActionServices(instance, notificationActionServicesProvider.get());
    NotificationActionReceiverMembersInjector.injectActionHelper(instance, notificationControllerProvider.get());
    NotificationActionReceiverMembersInjector.injectThreadUtils(instance, threadUtilsProvider.get());
    return instance;
  }

  private DataclassesProvider injectDataclassesProvider(DataclassesProvider instance) {
    DataclassesContract.injectRefreshListener(instance, dataRefreshListenerProvider.get());
    DataclassesContract.injectDatabaseHelper(instance, databaseHelperProvider.get());
    DataclassesContract.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  private PrintServiceAnalyticsReceiver injectPrintServiceAnalyticsReceiver(PrintServiceAnalyticsReceiver instance) {
    PrintServiceAnalyticsReceiver_MembersInjector.injectReporter(instance, eventTracker2Provider.get());
    PrintServiceAnalyticsReceiver_MembersInjector.injectEventConfig(instance, analyticsEventDefinitionProvider.get());
    PrintServiceAnalyticsReceiver_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  private PrintOptionsFragment injectPrintOptionsFragment(PrintOptionsFragment instance) {
    instance.log = loggerProvider.get();
    instance.printOptionsListener = eventTracker2Provider2.get();
    instance.imageManager = imageLoaderProvider.get();
    return instance;
  }

  private FileProvider injectFileProvider(FileProvider instance) {
    FileProvider_MembersInjector.injectUriHelper(instance, fileUriHelperProvider2.get());
    FileProvider_MembersInjector.injectDataProvider(instance, markerProvider2.get());
    FileProvider_MembersInjector.injectMimeTypeMap(instance, parcelFileDescriptorFactoryProvider.get());
    FileProvider_MembersInjector.injectFileDescriptorFactory(instance, mimeTypeHelperProvider.get());
    return instance;
  }

  private TrackerTarget injectTrackerTarget(TrackerTarget instance) {
    DataChangeTrackerInjector.injectTracker(instance, dataChangeTrackerProvider.get());
    return instance;
  }

  private AccountAuthenticatorService injectAccountAuthenticatorService(AccountAuthenticatorService instance) {
    AccountAuthenticatorService_MembersInjector.injectMLog(instance, loggerProvider.get());
    AccountAuthenticatorService_MembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    AccountAuthenticatorService_MembersInjector.injectMPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    AccountAuthenticatorService_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    AccountAuthenticatorService_MembersInjector.injectNabSyncManager(instance, syncSourceProvider.get());
    AccountAuthenticatorService_MembersInjector.injectPreferencesEndPointImpl(instance, sharedPreferencesStoreProvider.get());
    AccountAuthenticatorService_MembersInjector.injectUsageManager(instance, usageProviderProvider.get());
    return instance;
  }

  private PermissionNotificationCancelledReceiver injectPermissionNotificationCancelledReceiver(PermissionNotificationCancelledReceiver instance) {
    return instance;
  }

  private CloudInterfaceService injectCloudInterfaceService(CloudInterfaceService instance) {
    CloudInterfaceServiceInjector.injectDependencies(instance, serviceDependenciesProvider.get());
    CloudInterfaceServiceInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  private BootReceiver injectBootReceiver(BootReceiver instance) {
    ReceiverMembersInjector.injectBootEventHelper(instance, notificationControllerProvider.get());
    ReceiverMembersInjector.injectBootHelper(instance, storageUpgradeNotificationUtilProvider.get());
    ReceiverMembersInjector.injectBootSettings(instance, storiesAlarmHandlerProvider.get());
    ReceiverMembersInjector.injectBootTaskQueue(instance, alarmSchedulerProvider.get());
    ReceiverMembersInjector.injectBootApiConfig(instance, apiConfigManagerProvider.get());
    ReceiverMembersInjector.injectBootWatcher(instance, markerProvider.get());
    ReceiverMembersInjector.injectBootRefreshHelper(instance, alarmIntentsProvider.get());
    ReceiverMembersInjector.injectBootAuthProvider(instance, loggerProvider.get());
    ReceiverMembersInjector.injectBootSyncTask(instance, syncSettingsManagerProvider.get());
    ReceiverMembersInjector.injectBootSyncHandler(instance, backupManagerProvider.get());
    ReceiverMembersInjector.injectBootSellaLio(instance, sellaLioProvider.get());
    return instance;
  }

  private SdCardMountedReadOnlyReceiver injectSdCardMountedReadOnlyReceiver(SdCardMountedReadOnlyReceiver instance) {
    ReceiverMembersInjector.injectSdCardReadOnlyPolicy(instance, dataStorageProvider.get());
    ReceiverMembersInjector.injectSdCardConfigLoader(instance, storageDirectoriesProvider.get());
    return instance;
  }

  private BackupService injectBackupService(BackupService instance) {
    ServiceMembersInjector.injectBackupAdapterFactory(instance, backupSyncAdapterFactoryProvider.get());
    ServiceMembersInjector.injectBackupLogger(instance, loggerProvider.get());
    return instance;
  }

  private FamilyShareSyncAdapterIntentService injectFamilyShareSyncAdapterIntentService(FamilyShareSyncAdapterIntentService instance) {
    return instance;
  }

  private com.bridato.syncdrive.android.model.util.sync.vault.SyncService injectSyncService2(com.bridato.syncdrive.android.model.util.sync.vault.SyncService instance) {
    SyncAdapterIntentServiceMembersInjector.injectSyncServiceSettings(instance, loggerProvider.get());
    SyncAdapterIntentServiceMembersInjector.injectSyncServiceHelper(instance, vaultSyncAdapterProvider.get());
    return instance;
  }

  private RichPushService injectRichPushService(RichPushService instance) {
    return instance;
  }

  private BackupOnMobileQuestionActivity injectBackupOnMobileQuestionActivity(BackupOnMobileQuestionActivity instance) {
    ActivityMembersInjector.injectBackupOnMobileBackupManager(instance, backupManagerProvider.get());
    ActivityMembersInjector.injectBackupOnMobileLocalBroadcastHelper(instance, localBroadcastHelperProvider.get());
    return instance;
  }

  private ConsentConnectingActivity injectConsentConnectingActivity(ConsentConnectingActivity instance) {
    instance.consentSdkApi = consentFetcherProvider.get();
    instance.authenticationHelper = authStateManagerProvider.get();
    instance.intentActivityManager = authServiceProvider.get();
    instance.analytics = eventTrackerProvider.get();
    return instance;
  }

  private DisplayMessageActivity injectDisplayMessageActivity(DisplayMessageActivity instance) {
    ActivityMembersInjector.injectDisplayMessagePermissionManager(instance, permissionManagerProvider.get());
    ActivityMembersInjector.injectDisplayMessageConverterUtil(instance, converterUtilProvider.get());
    ActivityMembersInjector.injectDisplayMessageNotificationManager(instance, notificationManagerProvider.get());
    return instance;
  }

  private GalleryViewActivity<?> injectGalleryViewActivity(GalleryViewActivity<?> instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ActivityMembersInjector.injectBaseFileItemBundleHelperProvider(instance, itemBundleHelperProvider);
    ActivityMembersInjector.injectBaseFilePlaylistEndPointProvider(instance, playlistEndPointProvider);
    ActivityMembersInjector.injectBaseFileConverterUtil(instance, converterUtilProvider.get());
    ActivityMembersInjector.injectGalleryPrintShopHelper(instance, printShopHelperProvider.get());
    ActivityMembersInjector.injectGalleryPrivateFolderActions(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectGalleryOpenItemActionCreator(instance, openItemActionCreatorProvider.get());
    ActivityMembersInjector.injectGalleryNotificationController(instance, notificationControllerProvider.get());
    ActivityMembersInjector.injectGalleryIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private UploadDownloadStatusActivity injectUploadDownloadStatusActivity(UploadDownloadStatusActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectUploadDownloadMessageLooperThread(instance, messageLooperThreadProvider.get());
    ActivityMembersInjector.injectUploadDownloadCancelAllDownloadsTaskProvider(instance, cancelAllDownloadsTaskProvider);
    ActivityMembersInjector.injectUploadDownloadSyncUploadTaskProvider(instance, syncUploadTaskProvider);
    ActivityMembersInjector.injectUploadDownloadConverterUtil(instance, converterUtilProvider.get());
    ActivityMembersInjector.injectUploadDownloadDownloadAction(instance, downloadActionProvider.get());
    ActivityMembersInjector.injectUploadDownloadSignatureVerifier(instance, signatureVerifierProvider2.get());
    ActivityMembersInjector.injectUploadDownloadDownloadQueue(instance, downloadQueueProvider.get());
    ActivityMembersInjector.injectUploadDownloadPausedStatusTextProvider(instance, pausedStatusTextProviderProvider.get());
    ActivityMembersInjector.injectUploadDownloadApiEndpointProvider(instance, apiEndpointProviderProvider.get());
    ActivityMembersInjector.injectUploadDownloadUploadQueue(instance, uploadQueueProvider.get());
    ActivityMembersInjector.injectUploadDownloadAppFeedbackManager(instance, appFeedbackManagerProvider.get());
    ActivityMembersInjector.injectUploadDownloadWifiPauseProgressPresenter(instance, wifiPauseProgressPresenterProvider.get());
    ActivityMembersInjector.injectUploadDownloadUploadStatusUiUpdater(instance, uploadStatusUiUpdaterProvider.get());
    ActivityMembersInjector.injectUploadDownloadNotificationController(instance, notificationControllerProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private SplashScreenFragment injectSplashScreenFragment(SplashScreenFragment instance) {
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private PushReceiver injectPushReceiver(PushReceiver instance) {
    PushReceiverMembersInjector.injectPushPowerManager(instance, powerManagerProvider.get());
    return instance;
  }

  private SmsReceiver injectSmsReceiver(SmsReceiver instance) {
    PushReceiverMembersInjector.injectSmsPowerManager(instance, powerManagerProvider.get());
    return instance;
  }

  private SmsReceiverService injectSmsReceiverService(SmsReceiverService instance) {
    PushReceiverMembersInjector.injectSmsLogger(instance, loggerProvider.get());
    PushReceiverMembersInjector.injectSmsNotifier(instance, messageNotifierProvider.get());
    return instance;
  }

  private TransactionService injectTransactionService(TransactionService instance) {
    PushReceiverMembersInjector.injectTransactionLogger(instance, loggerProvider.get());
    PushReceiverMembersInjector.injectTransactionNotifier(instance, messageNotifierProvider.get());
    return instance;
  }

  private RecentlyPlayedSongsFragment injectRecentlyPlayedSongsFragment(RecentlyPlayedSongsFragment instance) {
    MusicPlayerInjector.injectServiceBaseTasks(instance, playNowTaskFactoryProvider2.get());
    MusicPlayerInjector.injectServiceBaseBundleHelperProvider(instance, itemBundleHelperProvider);
    MusicPlayerInjector.injectServiceBaseUtilW(instance, contextMenuHelperProvider.get());
    MusicPlayerInjector.injectServiceBaseDialogI0(instance, openItemActionCreatorProvider.get());
    MusicPlayerInjector.injectServiceBaseDialogB0(instance, openItemActionFactoryProvider.get());
    MusicPlayerInjector.injectServiceBaseVaultSync(instance, vaultSyncManagerProvider.get());
    MusicPlayerInjector.injectServiceBaseZ0(instance, powerAwareServiceProvider.get());
    MusicPlayerInjector.injectServiceBasePromptDialog(instance, favoriteActionFactoryProvider.get());
    MusicPlayerInjector.injectServiceBasePreferencesTwo(instance, preferencesStoreProvider.get());
    MusicPlayerInjector.injectServiceBaseN0(instance, shareOperationsProvider.get());
    MusicPlayerInjector.injectServiceBaseCastController(instance, castControllerProvider.get());
    MusicPlayerInjector.injectServiceBaseDialogFactory(instance, dialogFactoryProvider.get());
    MusicPlayerInjector.injectServiceBaseActions(instance, downloadActionProvider.get());
    MusicPlayerInjector.injectServiceBaseT(instance, converterUtilProvider.get());
    MusicPlayerInjector.injectServiceBaseLoader(instance, eventTracker2Provider.get());
    MusicPlayerInjector.injectServiceBaseB(instance, optionsProvider.get());
    MusicPlayerInjector.injectServiceBaseTransportK(instance, requestBuilderProvider.get());
    MusicPlayerInjector.injectServiceBasePreferences(instance, preferencesStoreProvider.get());
    MusicPlayerInjector.injectServiceBaseAdapter(instance, playNowAdapterFactoryProvider.get());
    MusicPlayerInjector.injectServiceBaseLayoutInflater(instance, layoutInflaterProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private AppUpdateActivity injectAppUpdateActivity(AppUpdateActivity instance) {
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalytics(instance, eventTracker2Provider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, accountInfoProviderProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, signUpTierReporterProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, activityNavigatorProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAtpHelper(instance, atpHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, atpAuthServiceProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authTokenStorageProvider.get());
    NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(instance, provisioningAnalyticsProvider.get());
    NabBaseActivity_MembersInjector.injectAutoRestoreService(instance, autoRestoreServiceProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, favoritesIntentLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterUtilProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(instance, dataClassesDataImplFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectEnvironment(instance, stringProvider25.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityLauncher(instance, activityLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, activityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMApiConfigManager(instance, apiConfigManagerProvider.get());
    NabBaseActivity_MembersInjector.injectMBaseActivityUtils(instance, activityLauncher2Provider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, dialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, errorDisplayerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
    NabBaseActivity_MembersInjector.injectMLog(instance, loggerProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMNabUiUtils(instance, nabUiUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMSellaLio(instance, sellaLioProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    NabBaseActivity_MembersInjector.injectNotifierHandler(instance, notifierHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, favoritesIntentLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, stateMachineProvider.get());
    NabBaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManager2Provider.get());
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(instance, selectDataClassesAdapterFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(instance, sncConfigTaskFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance, syncSettingsManagerProvider.get());
    NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, playbackControllerProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textComparerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, baseUtilProvider.get());
    NabBaseActivity_MembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    return instance;
  }

  private ContactSnapshotFoundActivity injectContactSnapshotFoundActivity(ContactSnapshotFoundActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private SignUpFlowPromotionActivity injectSignUpFlowPromotionActivity(SignUpFlowPromotionActivity instance) {
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalytics(instance, eventTracker2Provider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, accountInfoProviderProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, signUpTierReporterProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, activityNavigatorProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAtpHelper(instance, atpHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, atpAuthServiceProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authTokenStorageProvider.get());
    NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(instance, provisioningAnalyticsProvider.get());
    NabBaseActivity_MembersInjector.injectAutoRestoreService(instance, autoRestoreServiceProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, favoritesIntentLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterUtilProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(instance, dataClassesDataImplFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectEnvironment(instance, stringProvider25.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityLauncher(instance, activityLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, activityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMApiConfigManager(instance, apiConfigManagerProvider.get());
    NabBaseActivity_MembersInjector.injectMBaseActivityUtils(instance, activityLauncher2Provider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, dialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, errorDisplayerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
    NabBaseActivity_MembersInjector.injectMLog(instance, loggerProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMNabUiUtils(instance, nabUiUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMSellaLio(instance, sellaLioProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    NabBaseActivity_MembersInjector.injectNotifierHandler(instance, notifierHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, favoritesIntentLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, stateMachineProvider.get());
    NabBaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManager2Provider.get());
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(instance, selectDataClassesAdapterFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(instance, sncConfigTaskFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance, syncSettingsManagerProvider.get());
    NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, playbackControllerProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textComparerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, baseUtilProvider.get());
    NabBaseActivity_MembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    SignUpFlowPromotionActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    return instance;
  }

  private SignUpFlowStepDataClassesActivity injectSignUpFlowStepDataClassesActivity(SignUpFlowStepDataClassesActivity instance) {
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalytics(instance, eventTracker2Provider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, accountInfoProviderProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, signUpTierReporterProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, activityNavigatorProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAtpHelper(instance, atpHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, atpAuthServiceProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authTokenStorageProvider.get());
    NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(instance, provisioningAnalyticsProvider.get());
    NabBaseActivity_MembersInjector.injectAutoRestoreService(instance, autoRestoreServiceProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, favoritesIntentLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterUtilProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(instance, dataClassesDataImplFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectEnvironment(instance, stringProvider25.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityLauncher(instance, activityLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, activityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMApiConfigManager(instance, apiConfigManagerProvider.get());
    NabBaseActivity_MembersInjector.injectMBaseActivityUtils(instance, activityLauncher2Provider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, dialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, errorDisplayerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
    NabBaseActivity_MembersInjector.injectMLog(instance, loggerProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMNabUiUtils(instance, nabUiUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMSellaLio(instance, sellaLioProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    NabBaseActivity_MembersInjector.injectNotifierHandler(instance, notifierHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, favoritesIntentLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, stateMachineProvider.get());
    NabBaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManager2Provider.get());
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(instance, selectDataClassesAdapterFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(instance, sncConfigTaskFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance, syncSettingsManagerProvider.get());
    NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, playbackControllerProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textComparerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, baseUtilProvider.get());
    NabBaseActivity_MembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    SignUpFlowStepDataClassesActivity_MembersInjector.injectDataclassesDataImplFactory(instance, dataClassesDataImplFactoryProvider.get());
    SignUpFlowStepDataClassesActivity_MembersInjector.injectMPermissionManager(instance, permissionManagerProvider.get());
    SignUpFlowStepDataClassesActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    SignUpFlowStepDataClassesActivity_MembersInjector.injectSelectDataClassesListener(instance, signUpFlowSelectDataClassesListenerProvider.get());
    return instance;
  }

  private TermsOfService injectTermsOfService(TermsOfService instance) {
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalytics(instance, eventTracker2Provider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, accountInfoProviderProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, signUpTierReporterProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, activityNavigatorProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAtpHelper(instance, atpHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, atpAuthServiceProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authTokenStorageProvider.get());
    NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(instance, provisioningAnalyticsProvider.get());
    NabBaseActivity_MembersInjector.injectAutoRestoreService(instance, autoRestoreServiceProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, favoritesIntentLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterUtilProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(instance, dataClassesDataImplFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectEnvironment(instance, stringProvider25.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityLauncher(instance, activityLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, activityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMApiConfigManager(instance, apiConfigManagerProvider.get());
    NabBaseActivity_MembersInjector.injectMBaseActivityUtils(instance, activityLauncher2Provider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, dialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, errorDisplayerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
    NabBaseActivity_MembersInjector.injectMLog(instance, loggerProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMNabUiUtils(instance, nabUiUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMSellaLio(instance, sellaLioProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    NabBaseActivity_MembersInjector.injectNotifierHandler(instance, notifierHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, favoritesIntentLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, stateMachineProvider.get());
    NabBaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManager2Provider.get());
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(instance, selectDataClassesAdapterFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(instance, sncConfigTaskFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance, syncSettingsManagerProvider.get());
    NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, playbackControllerProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textComparerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, baseUtilProvider.get());
    NabBaseActivity_MembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    AbstractSncConfigActivity_MembersInjector.injectContextPool(instance, altDispatcherProviderProvider.get());
    AbstractSncConfigActivity_MembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    TermsOfService_MembersInjector.injectDialogFactory(instance, dialogFactoryProvider.get());
    TermsOfService_MembersInjector.injectMTermsOfServicesManager(instance, playbackControllerProvider.get());
    return instance;
  }

  private SignUpFlowSelectDataClassesFragment injectSignUpFlowSelectDataClassesFragment(SignUpFlowSelectDataClassesFragment instance) {
    SignUpFlowSelectDataClassesFragment_MembersInjector.injectDialogFactory(instance, dialogFactoryProvider.get());
    SignUpFlowSelectDataClassesFragment_MembersInjector.injectMNabUiUtils(instance, nabUiUtilsProvider.get());
    SignUpFlowSelectDataClassesFragment_MembersInjector.injectMSellaLio(instance, sellaLioProvider.get());
    SignUpFlowSelectDataClassesFragment_MembersInjector.injectMAuthenticationStorage(instance, authTokenStorageProvider.get());
    SignUpFlowSelectDataClassesFragment_MembersInjector.injectSelectDataClassesListener(instance, signUpFlowSelectDataClassesListenerProvider.get());
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private PermissionDialogActivity injectPermissionDialogActivity(PermissionDialogActivity instance) {
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalytics(instance, eventTracker2Provider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, accountInfoProviderProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, signUpTierReporterProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, activityNavigatorProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAtpHelper(instance, atpHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, atpAuthServiceProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authTokenStorageProvider.get());
    NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(instance, provisioningAnalyticsProvider.get());
    NabBaseActivity_MembersInjector.injectAutoRestoreService(instance, autoRestoreServiceProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, favoritesIntentLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterUtilProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(instance, dataClassesDataImplFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectEnvironment(instance, stringProvider25.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityLauncher(instance, activityLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, activityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMApiConfigManager(instance, apiConfigManagerProvider.get());
    NabBaseActivity_MembersInjector.injectMBaseActivityUtils(instance, activityLauncher2Provider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, dialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, errorDisplayerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
    NabBaseActivity_MembersInjector.injectMLog(instance, loggerProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMNabUiUtils(instance, nabUiUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMSellaLio(instance, sellaLioProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    NabBaseActivity_MembersInjector.injectNotifierHandler(instance, notifierHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, favoritesIntentLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, stateMachineProvider.get());
    NabBaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManager2Provider.get());
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(instance, selectDataClassesAdapterFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(instance, sncConfigTaskFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance, syncSettingsManagerProvider.get());
    NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, playbackControllerProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textComparerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, baseUtilProvider.get());
    NabBaseActivity_MembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    PermissionActivity_MembersInjector.injectPermissionDialogDialogFactory(instance, dialogFactoryProvider.get());
    PermissionActivity_MembersInjector.injectPermissionDialogLog(instance, loggerProvider.get());
    PermissionActivity_MembersInjector.injectPermissionDialogPermissionManager(instance, permissionManagerProvider.get());
    return instance;
  }

  private UpdateInstalledReceiver injectUpdateInstalledReceiver(UpdateInstalledReceiver instance) {
    LogoutReceiverInjector.injectPostUpgradeHandler(instance, appUpdateHandlerProvider.get());
    LogoutReceiverInjector.injectSettingsStore((UpdateInstalledReceiver) instance, preferencesStoreProvider.get());
    LogoutReceiverInjector.injectLogger((UpdateInstalledReceiver) instance, loggerProvider.get());
    return instance;
  }

  private SslErrorDialog injectSslErrorDialog(SslErrorDialog instance) {
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAnalytics(instance, eventTracker2Provider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsConfigurations(instance, accountInfoProviderProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsProfileExtras(instance, signUpTierReporterProvider.get());
    NabBaseActivity_MembersInjector.injectAnalyticsSessionManager(instance, activityNavigatorProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAtpHelper(instance, atpHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationManager(instance, atpAuthServiceProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authTokenStorageProvider.get());
    NabBaseActivity_MembersInjector.injectAutoProvisionAnalytics(instance, provisioningAnalyticsProvider.get());
    NabBaseActivity_MembersInjector.injectAutoRestoreService(instance, autoRestoreServiceProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectCollectEmailNicknameAppFeature(instance, favoritesIntentLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterUtilProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectDataClassesDataImplFactory(instance, dataClassesDataImplFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectEnvironment(instance, stringProvider25.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityLauncher(instance, activityLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, activityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMApiConfigManager(instance, apiConfigManagerProvider.get());
    NabBaseActivity_MembersInjector.injectMBaseActivityUtils(instance, activityLauncher2Provider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, dialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMErrorDisplayerFactory(instance, errorDisplayerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
    NabBaseActivity_MembersInjector.injectMLog(instance, loggerProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMNabUiUtils(instance, nabUiUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMSellaLio(instance, sellaLioProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    NabBaseActivity_MembersInjector.injectNotifierHandler(instance, notifierHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectOffersAppFeature(instance, favoritesIntentLauncherProvider.get());
    NabBaseActivity_MembersInjector.injectPasswordManagerService(instance, stateMachineProvider.get());
    NabBaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManager2Provider.get());
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectSelectDataClassesAdapterFactory(instance, selectDataClassesAdapterFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSncConfigTaskFactory(instance, sncConfigTaskFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectSyncConfigurationPrefHelper(instance, syncSettingsManagerProvider.get());
    NabBaseActivity_MembersInjector.injectTermsOfServicesManager(instance, playbackControllerProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textComparerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, baseUtilProvider.get());
    NabBaseActivity_MembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    SslErrorDialogInjector.injectErrorDisplayerFactory(instance, errorDisplayerFactoryProvider.get());
    SslErrorDialogInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  private Id3Activity injectId3Activity(Id3Activity instance) {
    instance.log = loggerProvider.get();
    instance.id3Authenticator = id3AuthenticatorProvider.get();
    return instance;
  }

  private AppConfigReceiver injectAppConfigReceiver(AppConfigReceiver instance) {
    AppConfigReceiverMembersInjector.injectApiConfigManager(instance, apiConfigManagerProvider.get());
    AppConfigReceiverMembersInjector.injectAppConfigsListener(instance, appConfigsListenerProvider.get());
    AppConfigReceiverMembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  private SlideShowThemesFragment injectSlideShowThemesFragment(SlideShowThemesFragment instance) {
    instance.log = loggerProvider.get();
    return instance;
  }

  private ContactBackupScreenFragment injectContactBackupScreenFragment(ContactBackupScreenFragment instance) {
    ContactBackupScreenFragmentInjector.injectLogger(instance, loggerProvider.get());
    ContactBackupScreenFragmentInjector.injectSettings(instance, syncSourceProvider.get());
    return instance;
  }

  private ContactSourcesDialogFragment injectContactSourcesDialogFragment(ContactSourcesDialogFragment instance) {
    return instance;
  }

  private ExternalSearchActivity injectExternalSearchActivity(ExternalSearchActivity instance) {
    instance.log = loggerProvider.get();
    instance.activityLauncher = activityLauncherProvider.get();
    return instance;
  }

  private DateRangeFragment injectDateRangeFragment(DateRangeFragment instance) {
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    instance.log = logProvider.get();
    instance.fontUtil = fontCacheProvider.get();
    return instance;
  }

  private SortAndFilterActivity injectSortAndFilterActivity(SortAndFilterActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    instance.analyticsService = eventTracker2Provider.get();
    instance.sortAndFilterUtils = galleryFilterHelperProvider.get();
    instance.apiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private StorageInfoFragment injectStorageInfoFragment(StorageInfoFragment instance) {
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    instance.log = loggerProvider.get();
    instance.fontUtil = fontCacheProvider.get();
    instance.fontNames = fontNamesProvider.get();
    instance.converter = converterUtilProvider.get();
    instance.selectPlanFragment = fragmentProvider.get();
    return instance;
  }

  private StorageManagementActivity injectStorageManagementActivity(StorageManagementActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    instance.fontNames = fontNamesProvider.get();
    return instance;
  }

  private StorageManagementWebFragment injectStorageManagementWebFragment(StorageManagementWebFragment instance) {
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    instance.wifiStatusProvider = wifiStatusProviderProvider.get();
    instance.textUtils = textComparerProvider.get();
    return instance;
  }

  private FilterFragment injectFilterFragment(FilterFragment instance) {
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private AndroidFirebaseMessagingService injectAndroidFirebaseMessagingService(AndroidFirebaseMessagingService instance) {
    instance.log = loggerProvider.get();
    instance.firebaseMessagingUtils = firebaseMessagingUtilsProvider.get();
    return instance;
  }

  private MyMusicFragment injectMyMusicFragment(MyMusicFragment instance) {
    return instance;
  }

  private SpotifySearchMusicFragment injectSpotifySearchMusicFragment(SpotifySearchMusicFragment instance) {
    instance.toastFactory = toastMakerProvider.get();
    instance.log = loggerProvider.get();
    instance.imageManager = imageLoaderProvider.get();
    instance.spotifyPlayer = spotifyPlayerProvider.get();
    return instance;
  }

  private SpotifyMusicFragment injectSpotifyMusicFragment(SpotifyMusicFragment instance) {
    return instance;
  }

  private PrintPuzzleLaunchActivity injectPrintPuzzleLaunchActivity(PrintPuzzleLaunchActivity instance) {
    return instance;
  }

  private PuzzleViewActivity injectPuzzleViewActivity(PuzzleViewActivity instance) {
    return instance;
  }

  private DeviceSecureWarningActivity injectDeviceSecureWarningActivity(DeviceSecureWarningActivity instance) {
    instance.dialogFactory = dialogFactoryProvider.get();
    instance.privateFolderAnalytics = privateFolderAnalyticsProvider.get();
    return instance;
  }

  private PrivateFolderActivity injectPrivateFolderActivity(PrivateFolderActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    instance.toastFactory = toastMakerProvider.get();
    instance.privateFolderAnalytics = privateFolderAnalyticsProvider.get();
    instance.privateFolderDropOffRateAnalytics = privateFolderDropOffRateAnalyticsProvider.get();
    return instance;
  }

  private ScreenshotsAlbumActivity injectScreenshotsAlbumActivity(ScreenshotsAlbumActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherDataContainer(instance, slideshowManagerProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentBuilder(instance, galleryIntentBuilderProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherPrivateFolderManagerApi(instance, privateFolderActionsProvider.get());
    ActivityMembersInjector.injectLauncherApiConfigManager(instance, apiConfigManagerProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectLauncherVaultSyncManager(instance, vaultSyncManagerProvider.get());
    ActivityMembersInjector.injectLauncherCastController(instance, castControllerProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    instance.analyticsService = eventTracker2Provider.get();
    instance.placeholderHelper = placeholderHelperProvider.get();
    instance.fragmentMenuHelper = contextMenuHelperProvider.get();
    return instance;
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    instance.log = loggerProvider.get();
    instance.thumbnailsProvider = searchImageLoaderProvider.get();
    instance.contextCompatWrapper = placeholderHolderProvider.get();
    return instance;
  }

  private FileSearchFragment injectFileSearchFragment(FileSearchFragment instance) {
    ((SearchResultGridFragment) instance).log = loggerProvider.get();
    ((SearchResultGridFragment) instance).analyticsService = eventTracker2Provider.get();
    ((SearchResultGridFragment) instance).searchItemActionProvider = searchActionsProvider.get();
    ((SearchResultGridFragment) instance).toastFactory = toastMakerProvider.get();
    ((SearchResultGridFragment) instance).spanTokensHelper = spanUtilsProvider.get();
    ((SearchResultGridFragment) instance).searchConfiguration = searchStateProvider.get();
    return instance;
  }

  private PersonMergeFragment injectPersonMergeFragment(PersonMergeFragment instance) {
    ((SearchResultGridFragment) instance).log = loggerProvider.get();
    ((SearchResultGridFragment) instance).analyticsService = eventTracker2Provider.get();
    ((SearchResultGridFragment) instance).searchItemActionProvider = searchActionsProvider.get();
    ((SearchResultGridFragment) instance).toastFactory = toastMakerProvider.get();
    ((SearchResultGridFragment) instance).spanTokensHelper = spanUtilsProvider.get();
    ((SearchResultGridFragment) instance).searchConfiguration = searchStateProvider.get();
    return instance;
  }

  private SearchFragment injectSearchFragment(SearchFragment instance) {
    instance.log = loggerProvider.get();
    instance.database = searchDatabaseProvider.get();
    instance.searchQueryAnalytics = searchAnalyticsProvider.get();
    return instance;
  }

  private SearchPersonFileResultGridFragment injectSearchPersonFileResultGridFragment(SearchPersonFileResultGridFragment instance) {
    ((SearchResultGridFragment) instance).log = loggerProvider.get();
    ((SearchResultGridFragment) instance).analyticsService = eventTracker2Provider.get();
    ((SearchResultGridFragment) instance).searchItemActionProvider = searchActionsProvider.get();
    ((SearchResultGridFragment) instance).toastFactory = toastMakerProvider.get();
    ((SearchResultGridFragment) instance).spanTokensHelper = spanUtilsProvider.get();
    ((SearchResultGridFragment) instance).searchConfiguration = searchStateProvider.get();
    return instance;
  }

  private SearchQueryFragment injectSearchQueryFragment(SearchQueryFragment instance) {
    instance.log = loggerProvider.get();
    instance.thumbnailsProvider = searchImageLoaderProvider.get();
    instance.searchItemActionProvider = searchActionsProvider.get();
    instance.analyticsService = eventTracker2Provider.get();
    instance.database = searchDatabaseProvider.get();
    instance.mostUsedTagsHandler = mostUsedTagsHandlerProvider.get();
    instance.suggestionModel = suggestionModelProvider.get();
    instance.contextPool = coroutineContextsProvider.get();
    return instance;
  }

  private SearchResultsFragment injectSearchResultsFragment(SearchResultsFragment instance) {
    ((SearchResultGridFragment) instance).log = loggerProvider.get();
    ((SearchResultGridFragment) instance).analyticsService = eventTracker2Provider.get();
    ((SearchResultGridFragment) instance).searchItemActionProvider = searchActionsProvider.get();
    ((SearchResultGridFragment) instance).toastFactory = toastMakerProvider.get();
    ((SearchResultGridFragment) instance).spanTokensHelper = spanUtilsProvider.get();
    ((SearchResultGridFragment) instance).searchConfiguration = searchStateProvider.get();
    return instance;
  }

  private SettingsFragment2 injectSettingsFragment2(SettingsFragment2 instance) {
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private ShareSheetActivity injectShareSheetActivity(ShareSheetActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    instance.apiConfigManager = apiConfigManagerProvider.get();
    instance.analyticsService = eventTracker2Provider.get();
    instance.thumbnailCachingConfig = thumbnailSizeCalculatorProvider.get();
    instance.shareUtil = shareUtilProvider.get();
    instance.remoteDescriptionObserver = albumImageCacheProvider.get();
    instance.imageManager = imageLoaderProvider.get();
    instance.fileContentMapper = fileContentMapperProvider.get();
    instance.alertDialogBuilderFactory = emptyHolderProvider.get();
    instance.shareOptionsHelper = shareOptionsHelperProvider.get();
    return instance;
  }

  private ChangeMusicActivity injectChangeMusicActivity(ChangeMusicActivity instance) {
    return instance;
  }

  private SlideShowMusicFragment injectSlideShowMusicFragment(SlideShowMusicFragment instance) {
    instance.log = loggerProvider.get();
    return instance;
  }

  private SlideShowActivity injectSlideShowActivity(SlideShowActivity instance) {
    instance.textUtils = textComparerProvider.get();
    return instance;
  }

  private SortFragment injectSortFragment(SortFragment instance) {
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    instance.sortAndFilterUtils = galleryFilterHelperProvider.get();
    instance.selectableStringAdapterFactory = selectableStringAdapterFactoryProvider.get();
    instance.dateRangeModel = dateRangeManagerProvider.get();
    return instance;
  }

  private SourcesFragment injectSourcesFragment(SourcesFragment instance) {
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private StickyFilterFragment injectStickyFilterFragment(StickyFilterFragment instance) {
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private StorageUsageFragment injectStorageUsageFragment(StorageUsageFragment instance) {
    ((BaseFragment) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseFragment) instance).mLog = loggerProvider.get();
    ((BaseFragment) instance).mApiConfigManager = apiConfigManagerProvider.get();
    return instance;
  }

  private StoryGenerationService injectStoryGenerationService(StoryGenerationService instance) {
    StoryGenerationServiceMembersInjector.injectStoryRefresher(instance, storyBroadcasterProvider.get());
    StoryGenerationServiceMembersInjector.injectStoryMapper(instance, storyFormatterProvider.get());
    StoryGenerationServiceMembersInjector.injectLogger(instance, loggerProvider.get());
    StoryGenerationServiceMembersInjector.injectServiceHelper(instance, serviceHelperProvider.get());
    StoryGenerationServiceMembersInjector.injectNotificationHelper(instance, storyNotifierProvider.get());
    StoryGenerationServiceMembersInjector.injectUnusedStoryItem(instance, storyPreferencesProvider2.get());
    return instance;
  }

  private SupportBotFragment injectSupportBotFragment(SupportBotFragment instance) {
    return instance;
  }

  private EnableTaggingActivity injectEnableTaggingActivity(EnableTaggingActivity instance) {
    instance.log = loggerProvider.get();
    instance.presenter = enableTaggingPresenterContractProvider.get();
    return instance;
  }

  private SettingTaggingActivity injectSettingTaggingActivity(SettingTaggingActivity instance) {
    instance.log = loggerProvider.get();
    instance.presenter = settingTaggingViewPresenterProvider.get();
    return instance;
  }

  private TaggingDescriptionFragment injectTaggingDescriptionFragment(TaggingDescriptionFragment instance) {
    instance.injector = loggerProvider.get();
    instance.configuration = taggingConfigurationProvider.get();
    instance.presenter = enableTaggingPresenterProvider.get();
    return instance;
  }

  private TaggingOptInFragment injectTaggingOptInFragment(TaggingOptInFragment instance) {
    instance.injector = loggerProvider.get();
    instance.presenter = enableTaggingPresenterProvider.get();
    instance.analyticsService = eventTracker2Provider.get();
    return instance;
  }

  private TaggingSettingsFragment injectTaggingSettingsFragment(TaggingSettingsFragment instance) {
    instance.presenter = settingTaggingViewPresenterProvider.get();
    return instance;
  }

  private UserProfileView injectUserProfileView(UserProfileView instance) {
    instance.userProfileUxConfigurable = dialogFactoryProvider2.get();
    return instance;
  }

  private UserValidationActivity injectUserValidationActivity(UserValidationActivity instance) {
    instance.userValidationManager = userValidationManagerProvider.get();
    instance.log = loggerProvider.get();
    return instance;
  }

  private WhatsNewActivity injectWhatsNewActivity(WhatsNewActivity instance) {
    ActivityMembersInjector.injectSncConfigRequest(instance, sncConfigRequestProvider.get());
    ActivityMembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectUtils(instance, fileTypeHelperProvider.get());
    ActivityMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    ActivityMembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    ActivityMembersInjector.injectStorageInfoUpdateController(instance, quotaPolicyProvider.get());
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectDataClassUtils(instance, dataClassUtilsProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider2);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectOfflineModeManager(instance, offlineModeManagerProvider.get());
    ActivityMembersInjector.injectAnalyticsNavigationMenu(instance, navMenuTrackerProvider.get());
    ActivityMembersInjector.injectAnalyticsService(instance, eventTracker2Provider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectLogoutUtil(instance, logoutUtilProvider.get());
    ActivityMembersInjector.injectScreenshotsAlbumFeatureConfiguration(instance, screenshotsAvailabilityProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWarningFactory(instance, largeFileWarningDialogFactoryProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).mPermissionManager = permissionManagerProvider.get();
    ((RootActivity) instance).analytics = eventTrackerProvider.get();
    ((RootActivity) instance).analyticsSessionManager = activityNavigatorProvider.get();
    ((RootActivity) instance).errorDisplayerFactory = errorDisplayerFactoryProvider.get();
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mSellaLio = sellaLioProvider.get();
    ((RootActivity) instance).mApiConfigManager = apiConfigManagerProvider.get();
    ((RootActivity) instance).mActivityLauncher = activityLauncherProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).nabUiUtils = nabUiUtilsProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    ((BaseActivity) instance).castInteractionManager = castPresenterProvider.get();
    ((BaseActivity) instance).mBundleFactory = bundleFactoryProvider.get();
    ((BaseActivity) instance).mBaseActivityUtils = activityLauncher2Provider.get();
    ((BaseActivity) instance).mCustomTypefaceSpan = typefaceSpanProvider.get();
    ((BaseActivity) instance).mAuthenticationStorage = authTokenStorageProvider.get();
    ((BaseActivity) instance).intentActivityManager = authServiceProvider.get();
    ((BaseActivity) instance).mActivityStateHandlerProvider = (Provider) activityStateHandlerProvider;
    ((BaseActivity) instance).tosManger = playbackControllerProvider.get();
    ((BaseActivity) instance).dialogFactory = dialogFactoryProvider.get();
    ((BaseActivity) instance).familyShareCopyResultHandler = familyShareCopyResultHandlerProvider.get();
    ((BaseActivity) instance).jsonStore = jsonStoreProvider.get();
    return instance;
  }

  private AuthWebUiActivity injectAuthWebUiActivity(AuthWebUiActivity instance) {
    AuthWebUiActivity_MembersInjector.injectAuthHandler(instance, authFlowProvider.get());
    AuthWebUiActivity_MembersInjector.injectAuthConfig(instance, tokenProviderProvider.get());
    AuthWebUiActivity_MembersInjector.injectErrorHandler(instance, activityHookProvider.get());
    AuthWebUiActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  private SelveTroActivity injectSelveTroActivity(SelveTroActivity instance) {
    instance.log = loggerProvider.get();
    instance.selveTroAlbumHeader = selveTroHeaderProviderProvider.get();
    instance.selveTroLauncher = mediaActionsHandlerProvider.get();
    return instance;
  }

  private SelveTroEmptyStateFragment injectSelveTroEmptyStateFragment(SelveTroEmptyStateFragment instance) {
    instance.log = loggerProvider.get();
    instance.galleryPickerForSelveTro = itemListPresenterProvider.get();
    return instance;
  }

  private SelveTroPrintOptionsFragment injectSelveTroPrintOptionsFragment(SelveTroPrintOptionsFragment instance) {
    instance.log = loggerProvider.get();
    instance.printOptionsListener = eventTracker2Provider2.get();
    instance.imageManager = imageLoaderProvider.get();
    return instance;
  }

  private AutoScrollViewPager injectAutoScrollViewPager(AutoScrollViewPager instance) {
    AutoScrollViewPagerMembersInjector.injectAutoScrollViewPagerAnalytics(instance, loggerProvider.get());
    return instance;
  }

  private BackupActionView injectBackupActionView(BackupActionView instance) {
    AutoScrollViewPagerMembersInjector.injectBackupActionViewTracker(instance, fontCacheProvider.get());
    return instance;
  }

  private CarouselView injectCarouselView(CarouselView instance) {
    CarouselViewMembersInjector.injectApiConfigManager(instance, apiConfigManagerProvider.get());
    CarouselViewMembersInjector.injectAnalytics(instance, loggerProvider.get());
    return instance;
  }

  private SlideShowControlDialog injectSlideShowControlDialog(SlideShowControlDialog instance) {
    CastDialogMembersInjector.injectSlideshowCastController(instance, castControllerProvider.get());
    CastDialogMembersInjector.injectSlideshowListener(instance, slideshowManagerProvider.get());
    return instance;
  }

  private MovieCast injectMovieCast(MovieCast instance) {
    CastObjectMembersInjector.injectApiConfigManager(instance, apiConfigManagerProvider.get());
    CastObjectMembersInjector.injectNetworkHelper(instance, atpAuthServiceProvider.get());
    CastObjectMembersInjector.injectUtilHelper(instance, authTokenStorageProvider.get());
    CastObjectMembersInjector.injectCastHelper(instance, castControllerProvider.get());
    CastObjectMembersInjector.injectLogger(instance, loggerProvider.get());
    CastObjectMembersInjector.injectFactoryUtilHelper(instance, authTokenStorageProvider.get());
    CastObjectMembersInjector.injectFactoryDataLayerApi(instance, serviceLevelSourceProvider.get());
    return instance;
  }

  private PictureCast injectPictureCast(PictureCast instance) {
    CastObjectMembersInjector.injectApiConfigManager(instance, apiConfigManagerProvider.get());
    CastObjectMembersInjector.injectNetworkHelper(instance, atpAuthServiceProvider.get());
    CastObjectMembersInjector.injectUtilHelper(instance, authTokenStorageProvider.get());
    CastObjectMembersInjector.injectCastHelper(instance, castControllerProvider.get());
    CastObjectMembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  private SongCast injectSongCast(SongCast instance) {
    CastObjectMembersInjector.injectApiConfigManager(instance, apiConfigManagerProvider.get());
    CastObjectMembersInjector.injectNetworkHelper(instance, atpAuthServiceProvider.get());
    CastObjectMembersInjector.injectUtilHelper(instance, authTokenStorageProvider.get());
    CastObjectMembersInjector.injectCastHelper(instance, castControllerProvider.get());
    CastObjectMembersInjector.injectLogger(instance, loggerProvider.get());
    CastObjectMembersInjector.injectSlideCallbackUtil(instance, authTokenStorageProvider.get());
    CastObjectMembersInjector.injectDataLayerApi(instance, serviceLevelSourceProvider.get());
    return instance;
  }

  private ConnectionsCardView injectConnectionsCardView(ConnectionsCardView instance) {
    ConnectionsCardViewMembersInjector.injectConnectionsCardApiConfigManager(instance, apiConfigManagerProvider.get());
    ConnectionsCardViewMembersInjector.injectConnectionsCardSessionCoordinator(instance, compatItemCProvider.get());
    ConnectionsCardViewMembersInjector.injectConnectionsCardRepository(instance, optionsProvider.get());
    ConnectionsCardViewMembersInjector.injectConnectionsCardSyncHelper(instance, syncSettingsManagerProvider.get());
    return instance;
  }

  private ConnectionsDataClassView injectConnectionsDataClassView(ConnectionsDataClassView instance) {
    ConnectionsCardViewMembersInjector.injectConnectionsDataClassStore(instance, preferencesStoreProvider.get());
    ConnectionsCardViewMembersInjector.injectConnectionsDataClassDialogHelper(instance, fileTypeHelperProvider.get());
    ConnectionsCardViewMembersInjector.injectConnectionsDataClassSessionCoordinator(instance, compatItemCProvider.get());
    ConnectionsCardViewMembersInjector.injectConnectionsDataClassRepository(instance, optionsProvider.get());
    ConnectionsCardViewMembersInjector.injectConnectionsDataClassSyncHelper(instance, syncSettingsManagerProvider.get());
    return instance;
  }

  private DialogButtons injectDialogButtons2(DialogButtons instance) {
    AutoScrollViewPagerMembersInjector.injectDialogButtonsPresenter(instance, fontNamesProvider.get());
    AutoScrollViewPagerMembersInjector.injectDialogButtonsTracker(instance, fontCacheProvider.get());
    AutoScrollViewPagerMembersInjector.injectDialogButtonsInflater(instance, layoutInflaterProvider.get());
    return instance;
  }

  private DeleteSingleFileDialog injectDeleteSingleFileDialog(DeleteSingleFileDialog instance) {
    WarningDialogMembersInjector.injectHostNavigator(instance, activityLauncher2Provider.get());
    return instance;
  }

  private CustomAlertDialog injectCustomAlertDialog(CustomAlertDialog instance) {
    WarningDialogMembersInjector.injectDialogLauncher(instance, activityLauncherProvider.get());
    WarningDialogMembersInjector.injectErrorHandler(instance, fontCacheProvider.get());
    WarningDialogMembersInjector.injectNavigator(instance, activityLauncher2Provider.get());
    return instance;
  }

  private StoryDetailsView injectStoryDetailsView(StoryDetailsView instance) {
    StoryCardMembersInjector.injectTracker(instance, eventTracker2Provider.get());
    StoryCardMembersInjector.injectCardFlashbackHelper(instance, compatItemProvider.get());
    StoryCardMembersInjector.injectCardNavigator(instance, optionsProvider.get());
    StoryCardMembersInjector.injectMetadataRepository(instance, storyDescriptionViewProvider.get());
    StoryCardMembersInjector.injectDescriptionStore(instance, storyDescriptionCacheProvider.get());
    StoryCardMembersInjector.injectNameProvider(instance, storyNameHelperProvider.get());
    return instance;
  }

  private DialogTitle injectDialogTitle2(DialogTitle instance) {
    AutoScrollViewPagerMembersInjector.injectDialogTitlePresenter(instance, fontNamesProvider.get());
    AutoScrollViewPagerMembersInjector.injectDialogTitleTracker(instance, fontCacheProvider.get());
    AutoScrollViewPagerMembersInjector.injectDialogTitleInflater(instance, layoutInflaterProvider.get());
    return instance;
  }

  private FontButtonView injectFontButtonView(FontButtonView instance) {
    FontViewMembersInjector.injectButtonTypefaceProvider(instance, fontTypefaceProviderProvider.get());
    FontViewMembersInjector.injectButtonFontResources(instance, typefaceSpanProvider.get());
    return instance;
  }

  private FontTextView injectFontTextView(FontTextView instance) {
    FontViewMembersInjector.injectTextTypefaceProvider(instance, fontTypefaceProviderProvider.get());
    FontViewMembersInjector.injectTextFontResources(instance, typefaceSpanProvider.get());
    return instance;
  }

  private ImageRetriever injectImageRetriever(ImageRetriever instance) {
    return instance;
  }

  private RecycleIndelibleListView injectRecycleIndelibleListView(RecycleIndelibleListView instance) {
    RecycleIndelibleListViewInjector.injectApiConfigManager(instance, apiConfigManagerProvider.get());
    RecycleIndelibleListViewInjector.injectDataSource(instance, extraItemProvider.get());
    RecycleIndelibleListViewInjector.injectIndexer(instance, indexableSectionProvider.get());
    RecycleIndelibleListViewInjector.injectFeatureFlags(instance, loggerProvider.get());
    return instance;
  }

  private PromoCardContainer injectPromoCardContainer(PromoCardContainer instance) {
    instance.logger = loggerProvider.get();
    return instance;
  }

  private SnapshotView injectSnapshotView(SnapshotView instance) {
    AutoScrollViewPagerMembersInjector.injectSnapshotViewPresenter(instance, fontNamesProvider.get());
    AutoScrollViewPagerMembersInjector.injectSnapshotViewTracker(instance, fontCacheProvider.get());
    AutoScrollViewPagerMembersInjector.injectSnapshotViewAnalytics(instance, loggerProvider.get());
    return instance;
  }

  private StatusItemView injectStatusItemView(StatusItemView instance) {
    AutoScrollViewPagerMembersInjector.injectStatusItemViewTracker(instance, fontCacheProvider.get());
    AutoScrollViewPagerMembersInjector.injectStatusItemViewImageLoader(instance, placeholderHelperProvider.get());
    return instance;
  }

  private ParcelableBackupSession injectParcelableBackupSession(ParcelableBackupSession instance) {
    ServiceMembersInjector.injectPrimaryHelper(instance, backupHelperProvider.get());
    ServiceMembersInjector.injectNSyncController(instance, backupManagerProvider.get());
    ServiceMembersInjector.injectHelperLogger(instance, loggerProvider.get());
    return instance;
  }

  private RecentStoriesCardView injectRecentStoriesCardView(RecentStoriesCardView instance) {
    StoryCardMembersInjector.injectConfigManager(instance, apiConfigManagerProvider.get());
    StoryCardMembersInjector.injectFlashbackManager(instance, flashbackStoreProvider.get());
    StoryCardMembersInjector.injectFlashbackHelper(instance, compatItemProvider.get());
    StoryCardMembersInjector.injectNavigator(instance, optionsProvider.get());
    StoryCardMembersInjector.injectSyncStatusProvider(instance, loggerProvider.get());
    return instance;
  }

  private ImglyAnalytics injectImglyAnalytics(ImglyAnalytics instance) {
    instance.imageEditorAnalytics = editorListenerProvider.get();
    instance.log = loggerProvider.get();
    return instance;
  }

  final class InnerProvider01 implements AndroidInjector.Factory<SplashLogoActivity> {
    @Override
    public AndroidInjector<SplashLogoActivity> create(SplashLogoActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSplashLogoActivity;
    }
  }

  final class InnerProvider02 implements AndroidInjector.Factory<SdCardBroadcastReceiver> {
    @Override
    public AndroidInjector<SdCardBroadcastReceiver> create(SdCardBroadcastReceiver instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSdCardBroadcastReceiver;
    }
  }

  final class InnerProvider03 implements AndroidInjector.Factory<FlashbacksGenerationService> {
    @Override
    public AndroidInjector<FlashbacksGenerationService> create(FlashbacksGenerationService instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectFlashbacksGenerationService;
    }
  }

  final class InnerProvider04 implements AndroidInjector.Factory<AlarmReceiver> {
    @Override
    public AndroidInjector<AlarmReceiver> create(AlarmReceiver instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectAlarmReceiver;
    }
  }

  final class InnerProvider05 implements AndroidInjector.Factory<FlashbackRegenerateBroadcast> {
    @Override
    public AndroidInjector<FlashbackRegenerateBroadcast> create(FlashbackRegenerateBroadcast instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectFlashbackRegenerateBroadcast;
    }
  }

  final class InnerProvider06 implements AndroidInjector.Factory<StorageUpgradeAlarmBroadcastReceiver> {
    @Override
    public AndroidInjector<StorageUpgradeAlarmBroadcastReceiver> create(StorageUpgradeAlarmBroadcastReceiver instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectStorageUpgradeAlarmBroadcastReceiver;
    }
  }

  final class InnerProvider07 implements AndroidInjector.Factory<StoriesNotificationBroadCast> {
    @Override
    public AndroidInjector<StoriesNotificationBroadCast> create(StoriesNotificationBroadCast instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectStoriesNotificationBroadCast;
    }
  }

  final class InnerProvider08 implements AndroidInjector.Factory<SyncService> {
    @Override
    public AndroidInjector<SyncService> create(SyncService instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSyncService;
    }
  }

  final class InnerProvider09 implements AndroidInjector.Factory<WaitForWifiService> {
    @Override
    public AndroidInjector<WaitForWifiService> create(WaitForWifiService instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectWaitForWifiService;
    }
  }

  final class InnerProvider10 implements AndroidInjector.Factory<SyncAdapterIntentService> {
    @Override
    public AndroidInjector<SyncAdapterIntentService> create(SyncAdapterIntentService instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSyncAdapterIntentService;
    }
  }

  final class InnerProvider11 implements AndroidInjector.Factory<VaultProvider> {
    @Override
    public AndroidInjector<VaultProvider> create(VaultProvider instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectVaultProvider;
    }
  }

  final class InnerProvider12 implements AndroidInjector.Factory<ExternalLinkNotificationClickReceiver> {
    @Override
    public AndroidInjector<ExternalLinkNotificationClickReceiver> create(ExternalLinkNotificationClickReceiver instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectExternalLinkNotificationClickReceiver;
    }
  }

  final class InnerProvider13 implements AndroidInjector.Factory<CastNotificationService> {
    @Override
    public AndroidInjector<CastNotificationService> create(CastNotificationService instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectCastNotificationService;
    }
  }

  final class InnerProvider14 implements AndroidInjector.Factory<CastDialogFragment> {
    @Override
    public AndroidInjector<CastDialogFragment> create(CastDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectCastDialogFragment;
    }
  }

  final class InnerProvider15 implements AndroidInjector.Factory<OneTimeCastInfoDialog> {
    @Override
    public AndroidInjector<OneTimeCastInfoDialog> create(OneTimeCastInfoDialog instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectOneTimeCastInfoDialog;
    }
  }

  final class InnerProvider16 implements AndroidInjector.Factory<DeepLinkingActivity> {
    @Override
    public AndroidInjector<DeepLinkingActivity> create(DeepLinkingActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectDeepLinkingActivity;
    }
  }

  final class InnerProvider17 implements AndroidInjector.Factory<PhotosAndVideosDeeplinkingActivity> {
    @Override
    public AndroidInjector<PhotosAndVideosDeeplinkingActivity> create(PhotosAndVideosDeeplinkingActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectPhotosAndVideosDeeplinkingActivity;
    }
  }

  final class InnerProvider18 implements AndroidInjector.Factory<AboutActivity> {
    @Override
    public AndroidInjector<AboutActivity> create(AboutActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectAboutActivity;
    }
  }

  final class InnerProvider19 implements AndroidInjector.Factory<AllFilesActivity> {
    @Override
    public AndroidInjector<AllFilesActivity> create(AllFilesActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectAllFilesActivity;
    }
  }

  final class InnerProvider20 implements AndroidInjector.Factory<AppConfigurationSetting> {
    @Override
    public AndroidInjector<AppConfigurationSetting> create(AppConfigurationSetting instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectAppConfigurationSetting;
    }
  }

  final class InnerProvider21 implements AndroidInjector.Factory<ArtistViewPager> {
    @Override
    public AndroidInjector<ArtistViewPager> create(ArtistViewPager instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectArtistViewPager;
    }
  }

  final class InnerProvider22 implements AndroidInjector.Factory<AuthErrorDialogActivity> {
    @Override
    public AndroidInjector<AuthErrorDialogActivity> create(AuthErrorDialogActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectAuthErrorDialogActivity;
    }
  }

  final class InnerProvider23 implements AndroidInjector.Factory<BackupActionActivity> {
    @Override
    public AndroidInjector<BackupActionActivity> create(BackupActionActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectBackupActionActivity;
    }
  }

  final class InnerProvider24 implements AndroidInjector.Factory<ComposeSmsActivity> {
    @Override
    public AndroidInjector<ComposeSmsActivity> create(ComposeSmsActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectComposeSmsActivity;
    }
  }

  final class InnerProvider25 implements AndroidInjector.Factory<ConnectionsViewPager> {
    @Override
    public AndroidInjector<ConnectionsViewPager> create(ConnectionsViewPager instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectConnectionsViewPager;
    }
  }

  final class InnerProvider26 implements AndroidInjector.Factory<CreateSlideshowActivity> {
    @Override
    public AndroidInjector<CreateSlideshowActivity> create(CreateSlideshowActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectCreateSlideshowActivity;
    }
  }

  final class InnerProvider27 implements AndroidInjector.Factory<FamilyShareActivity> {
    @Override
    public AndroidInjector<FamilyShareActivity> create(FamilyShareActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectFamilyShareActivity;
    }
  }

  final class InnerProvider28 implements AndroidInjector.Factory<GetContentActivity> {
    @Override
    public AndroidInjector<GetContentActivity> create(GetContentActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectGetContentActivity;
    }
  }

  final class InnerProvider29 implements AndroidInjector.Factory<GridActivity> {
    @Override
    public AndroidInjector<GridActivity> create(GridActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectGridActivity;
    }
  }

  final class InnerProvider30 implements AndroidInjector.Factory<GridListViewPager> {
    @Override
    public AndroidInjector<GridListViewPager> create(GridListViewPager instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectGridListViewPager;
    }
  }

  final class InnerProvider31 implements AndroidInjector.Factory<HelpActivity> {
    @Override
    public AndroidInjector<HelpActivity> create(HelpActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectHelpActivity;
    }
  }

  final class InnerProvider32 implements AndroidInjector.Factory<ItemsBackupScreenActivity> {
    @Override
    public AndroidInjector<ItemsBackupScreenActivity> create(ItemsBackupScreenActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectItemsBackupScreenActivity;
    }
  }

  final class InnerProvider33 implements AndroidInjector.Factory<LicensesInfoActivity> {
    @Override
    public AndroidInjector<LicensesInfoActivity> create(LicensesInfoActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectLicensesInfoActivity;
    }
  }

  final class InnerProvider34 implements AndroidInjector.Factory<ListActivity> {
    @Override
    public AndroidInjector<ListActivity> create(ListActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectListActivity;
    }
  }

  final class InnerProvider35 implements AndroidInjector.Factory<MainMenuActivity> {
    @Override
    public AndroidInjector<MainMenuActivity> create(MainMenuActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectMainMenuActivity;
    }
  }

  final class InnerProvider36 implements AndroidInjector.Factory<MessageCenterActivity> {
    @Override
    public AndroidInjector<MessageCenterActivity> create(MessageCenterActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectMessageCenterActivity;
    }
  }

  final class InnerProvider37 implements AndroidInjector.Factory<MusicViewPager> {
    @Override
    public AndroidInjector<MusicViewPager> create(MusicViewPager instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectMusicViewPager;
    }
  }

  final class InnerProvider38 implements AndroidInjector.Factory<OneTouchUploadActivity> {
    @Override
    public AndroidInjector<OneTouchUploadActivity> create(OneTouchUploadActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectOneTouchUploadActivity;
    }
  }

  final class InnerProvider39 implements AndroidInjector.Factory<PhotoPrintShopActivity> {
    @Override
    public AndroidInjector<PhotoPrintShopActivity> create(PhotoPrintShopActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectPhotoPrintShopActivity;
    }
  }

  final class InnerProvider40 implements AndroidInjector.Factory<PickerDocumentActivity> {
    @Override
    public AndroidInjector<PickerDocumentActivity> create(PickerDocumentActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectPickerDocumentActivity;
    }
  }

  final class InnerProvider41 implements AndroidInjector.Factory<PickerGridActivity> {
    @Override
    public AndroidInjector<PickerGridActivity> create(PickerGridActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectPickerGridActivity;
    }
  }

  final class InnerProvider42 implements AndroidInjector.Factory<PickerSongsActivity> {
    @Override
    public AndroidInjector<PickerSongsActivity> create(PickerSongsActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectPickerSongsActivity;
    }
  }

  final class InnerProvider43 implements AndroidInjector.Factory<RestoreActivity> {
    @Override
    public AndroidInjector<RestoreActivity> create(RestoreActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectRestoreActivity;
    }
  }

  final class InnerProvider44 implements AndroidInjector.Factory<RestoreOptionsActivity> {
    @Override
    public AndroidInjector<RestoreOptionsActivity> create(RestoreOptionsActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectRestoreOptionsActivity;
    }
  }

  final class InnerProvider45 implements AndroidInjector.Factory<RestoreSetDefaultSmsAppQuestionActivity> {
    @Override
    public AndroidInjector<RestoreSetDefaultSmsAppQuestionActivity> create(RestoreSetDefaultSmsAppQuestionActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectRestoreSetDefaultSmsAppQuestionActivity;
    }
  }

  final class InnerProvider46 implements AndroidInjector.Factory<RoamingActivity> {
    @Override
    public AndroidInjector<RoamingActivity> create(RoamingActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectRoamingActivity;
    }
  }

  final class InnerProvider47 implements AndroidInjector.Factory<SearchGalleryViewActivity> {
    @Override
    public AndroidInjector<SearchGalleryViewActivity> create(SearchGalleryViewActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSearchGalleryViewActivity;
    }
  }

  final class InnerProvider48 implements AndroidInjector.Factory<SongsActivity> {
    @Override
    public AndroidInjector<SongsActivity> create(SongsActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSongsActivity;
    }
  }

  final class InnerProvider49 implements AndroidInjector.Factory<SplashConnectingActivity> {
    @Override
    public AndroidInjector<SplashConnectingActivity> create(SplashConnectingActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSplashConnectingActivity;
    }
  }

  final class InnerProvider50 implements AndroidInjector.Factory<StandAloneMainMenuActivity> {
    @Override
    public AndroidInjector<StandAloneMainMenuActivity> create(StandAloneMainMenuActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectStandAloneMainMenuActivity;
    }
  }

  final class InnerProvider51 implements AndroidInjector.Factory<StoryDemoActivity> {
    @Override
    public AndroidInjector<StoryDemoActivity> create(StoryDemoActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectStoryDemoActivity;
    }
  }

  final class InnerProvider52 implements AndroidInjector.Factory<SupportActivity> {
    @Override
    public AndroidInjector<SupportActivity> create(SupportActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSupportActivity;
    }
  }

  final class InnerProvider53 implements AndroidInjector.Factory<ToolsActivity> {
    @Override
    public AndroidInjector<ToolsActivity> create(ToolsActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectToolsActivity;
    }
  }

  final class InnerProvider54 implements AndroidInjector.Factory<WebPageActivity> {
    @Override
    public AndroidInjector<WebPageActivity> create(WebPageActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectWebPageActivity;
    }
  }

  final class InnerProvider55 implements AndroidInjector.Factory<AlertActivity> {
    @Override
    public AndroidInjector<AlertActivity> create(AlertActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectAlertActivity;
    }
  }

  final class InnerProvider56 implements AndroidInjector.Factory<WarningActivity> {
    @Override
    public AndroidInjector<WarningActivity> create(WarningActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectWarningActivity;
    }
  }

  final class InnerProvider57 implements AndroidInjector.Factory<WarningButtonsActivity> {
    @Override
    public AndroidInjector<WarningButtonsActivity> create(WarningButtonsActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectWarningButtonsActivity;
    }
  }

  final class InnerProvider58 implements AndroidInjector.Factory<DetailsActivity> {
    @Override
    public AndroidInjector<DetailsActivity> create(DetailsActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectDetailsActivity;
    }
  }

  final class InnerProvider59 implements AndroidInjector.Factory<AboutFragment> {
    @Override
    public AndroidInjector<AboutFragment> create(AboutFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectAboutFragment;
    }
  }

  final class InnerProvider60 implements AndroidInjector.Factory<AccountHeaderFragment> {
    @Override
    public AndroidInjector<AccountHeaderFragment> create(AccountHeaderFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectAccountHeaderFragment;
    }
  }

  final class InnerProvider61 implements AndroidInjector.Factory<AlbumArtHeaderFragment> {
    @Override
    public AndroidInjector<AlbumArtHeaderFragment> create(AlbumArtHeaderFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectAlbumArtHeaderFragment;
    }
  }

  final class InnerProvider62 implements AndroidInjector.Factory<AllTabFragment> {
    @Override
    public AndroidInjector<AllTabFragment> create(AllTabFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectAllTabFragment;
    }
  }

  final class InnerProvider63 implements AndroidInjector.Factory<AppConfigurationFragment> {
    @Override
    public AndroidInjector<AppConfigurationFragment> create(AppConfigurationFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectAppConfigurationFragment;
    }
  }

  final class InnerProvider64 implements AndroidInjector.Factory<AutoRestoreActionFragment> {
    @Override
    public AndroidInjector<AutoRestoreActionFragment> create(AutoRestoreActionFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectAutoRestoreActionFragment;
    }
  }

  final class InnerProvider65 implements AndroidInjector.Factory<BackupActionFragment> {
    @Override
    public AndroidInjector<BackupActionFragment> create(BackupActionFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectBackupActionFragment;
    }
  }

  final class InnerProvider66 implements AndroidInjector.Factory<BackupStatusFragment> {
    @Override
    public AndroidInjector<BackupStatusFragment> create(BackupStatusFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectBackupStatusFragment;
    }
  }

  final class InnerProvider67 implements AndroidInjector.Factory<DataViewFragment> {
    @Override
    public AndroidInjector<DataViewFragment> create(DataViewFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectDataViewFragment;
    }
  }

  final class InnerProvider68 implements AndroidInjector.Factory<DiagnosticModeFragment> {
    @Override
    public AndroidInjector<DiagnosticModeFragment> create(DiagnosticModeFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectDiagnosticModeFragment;
    }
  }

  final class InnerProvider69 implements AndroidInjector.Factory<FlashbacksFragment> {
    @Override
    public AndroidInjector<FlashbacksFragment> create(FlashbacksFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectFlashbacksFragment;
    }
  }

  final class InnerProvider70 implements AndroidInjector.Factory<HamburgerMenuFragment> {
    @Override
    public AndroidInjector<HamburgerMenuFragment> create(HamburgerMenuFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectHamburgerMenuFragment;
    }
  }

  final class InnerProvider71 implements AndroidInjector.Factory<HomeScreenFragment> {
    @Override
    public AndroidInjector<HomeScreenFragment> create(HomeScreenFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectHomeScreenFragment;
    }
  }

  final class InnerProvider72 implements AndroidInjector.Factory<ItemsBackupFragment> {
    @Override
    public AndroidInjector<ItemsBackupFragment> create(ItemsBackupFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectItemsBackupFragment;
    }
  }

  final class InnerProvider73 implements AndroidInjector.Factory<LocationReminderFragment> {
    @Override
    public AndroidInjector<LocationReminderFragment> create(LocationReminderFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectLocationReminderFragment;
    }
  }

  final class InnerProvider74 implements AndroidInjector.Factory<RestoreActionFragment> {
    @Override
    public AndroidInjector<RestoreActionFragment> create(RestoreActionFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectRestoreActionFragment;
    }
  }

  final class InnerProvider75 implements AndroidInjector.Factory<RestoreScannerFragment> {
    @Override
    public AndroidInjector<RestoreScannerFragment> create(RestoreScannerFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectRestoreScannerFragment;
    }
  }

  final class InnerProvider76 implements AndroidInjector.Factory<SlidesHomeScreenFragment> {
    @Override
    public AndroidInjector<SlidesHomeScreenFragment> create(SlidesHomeScreenFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSlidesHomeScreenFragment;
    }
  }

  final class InnerProvider77 implements AndroidInjector.Factory<SongListFragment> {
    @Override
    public AndroidInjector<SongListFragment> create(SongListFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSongListFragment;
    }
  }

  final class InnerProvider78 implements AndroidInjector.Factory<StorageMeterFragment> {
    @Override
    public AndroidInjector<StorageMeterFragment> create(StorageMeterFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectStorageMeterFragment;
    }
  }

  final class InnerProvider79 implements AndroidInjector.Factory<StoriesFragment> {
    @Override
    public AndroidInjector<StoriesFragment> create(StoriesFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectStoriesFragment;
    }
  }

  final class InnerProvider80 implements AndroidInjector.Factory<TermsAndConditionsFragment> {
    @Override
    public AndroidInjector<TermsAndConditionsFragment> create(TermsAndConditionsFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectTermsAndConditionsFragment;
    }
  }

  final class InnerProvider81 implements AndroidInjector.Factory<ToolsFragment> {
    @Override
    public AndroidInjector<ToolsFragment> create(ToolsFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectToolsFragment;
    }
  }

  final class InnerProvider82 implements AndroidInjector.Factory<WaitingForWifiFragment> {
    @Override
    public AndroidInjector<WaitingForWifiFragment> create(WaitingForWifiFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectWaitingForWifiFragment;
    }
  }

  final class InnerProvider83 implements AndroidInjector.Factory<WaitingForWifiFragment2> {
    @Override
    public AndroidInjector<WaitingForWifiFragment2> create(WaitingForWifiFragment2 instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectWaitingForWifiFragment2;
    }
  }

  final class InnerProvider84 implements AndroidInjector.Factory<WebViewFragment> {
    @Override
    public AndroidInjector<WebViewFragment> create(WebViewFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectWebViewFragment;
    }
  }

  final class InnerProvider85 implements AndroidInjector.Factory<MiniMusicPlayerFragment> {
    @Override
    public AndroidInjector<MiniMusicPlayerFragment> create(MiniMusicPlayerFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectMiniMusicPlayerFragment;
    }
  }

  final class InnerProvider86 implements AndroidInjector.Factory<MusicIntentReceiver> {
    @Override
    public AndroidInjector<MusicIntentReceiver> create(MusicIntentReceiver instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectMusicIntentReceiver;
    }
  }

  final class InnerProvider87 implements AndroidInjector.Factory<MusicPlayerFragment> {
    @Override
    public AndroidInjector<MusicPlayerFragment> create(MusicPlayerFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectMusicPlayerFragment;
    }
  }

  final class InnerProvider88 implements AndroidInjector.Factory<MusicService> {
    @Override
    public AndroidInjector<MusicService> create(MusicService instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectMusicService;
    }
  }

  final class InnerProvider89 implements AndroidInjector.Factory<NabSettingsActivity> {
    @Override
    public AndroidInjector<NabSettingsActivity> create(NabSettingsActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectNabSettingsActivity;
    }
  }

  final class InnerProvider90 implements AndroidInjector.Factory<NabSplashLogoActivity> {
    @Override
    public AndroidInjector<NabSplashLogoActivity> create(NabSplashLogoActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectNabSplashLogoActivity;
    }
  }

  final class InnerProvider91 implements AndroidInjector.Factory<NotificationSettingsActivity> {
    @Override
    public AndroidInjector<NotificationSettingsActivity> create(NotificationSettingsActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectNotificationSettingsActivity;
    }
  }

  final class InnerProvider92 implements AndroidInjector.Factory<PrivacyPolicyActivity> {
    @Override
    public AndroidInjector<PrivacyPolicyActivity> create(PrivacyPolicyActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectPrivacyPolicyActivity;
    }
  }

  final class InnerProvider93 implements AndroidInjector.Factory<SettingsDataClassesActivity> {
    @Override
    public AndroidInjector<SettingsDataClassesActivity> create(SettingsDataClassesActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSettingsDataClassesActivity;
    }
  }

  final class InnerProvider94 implements AndroidInjector.Factory<NotificationSettingsDisabledFragment> {
    @Override
    public AndroidInjector<NotificationSettingsDisabledFragment> create(NotificationSettingsDisabledFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectNotificationSettingsDisabledFragment;
    }
  }

  final class InnerProvider95 implements AndroidInjector.Factory<NotificationSettingsFragment> {
    @Override
    public AndroidInjector<NotificationSettingsFragment> create(NotificationSettingsFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectNotificationSettingsFragment;
    }
  }

  final class InnerProvider96 implements AndroidInjector.Factory<SettingsDataClassesFragment> {
    @Override
    public AndroidInjector<SettingsDataClassesFragment> create(SettingsDataClassesFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSettingsDataClassesFragment;
    }
  }

  final class InnerProvider97 implements AndroidInjector.Factory<SettingsFragment> {
    @Override
    public AndroidInjector<SettingsFragment> create(SettingsFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSettingsFragment;
    }
  }

  final class InnerProvider98 implements AndroidInjector.Factory<ErrorDialogActivity> {
    @Override
    public AndroidInjector<ErrorDialogActivity> create(ErrorDialogActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectErrorDialogActivity;
    }
  }

  final class InnerProvider99 implements AndroidInjector.Factory<PermissionActivity> {
    @Override
    public AndroidInjector<PermissionActivity> create(PermissionActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectPermissionActivity;
    }
  }

  final class InnerProvider100 implements AndroidInjector.Factory<SinglePermissionActivity> {
    @Override
    public AndroidInjector<SinglePermissionActivity> create(SinglePermissionActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSinglePermissionActivity;
    }
  }

  final class InnerProvider101 implements AndroidInjector.Factory<PrintShopCloudActivity> {
    @Override
    public AndroidInjector<PrintShopCloudActivity> create(PrintShopCloudActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectPrintShopCloudActivity;
    }
  }

  final class InnerProvider102 implements AndroidInjector.Factory<LogoutReceiver> {
    @Override
    public AndroidInjector<LogoutReceiver> create(LogoutReceiver instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectLogoutReceiver;
    }
  }

  final class InnerProvider103 implements AndroidInjector.Factory<LoggingTimeOutReceiver> {
    @Override
    public AndroidInjector<LoggingTimeOutReceiver> create(LoggingTimeOutReceiver instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectLoggingTimeOutReceiver;
    }
  }

  final class InnerProvider104 implements AndroidInjector.Factory<UiDeveloperOptionsActivity> {
    @Override
    public AndroidInjector<UiDeveloperOptionsActivity> create(UiDeveloperOptionsActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectUiDeveloperOptionsActivity;
    }
  }

  final class InnerProvider105 implements AndroidInjector.Factory<AlbumHandlerActivity> {
    @Override
    public AndroidInjector<AlbumHandlerActivity> create(AlbumHandlerActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectAlbumHandlerActivity;
    }
  }

  final class InnerProvider106 implements AndroidInjector.Factory<WipeService> {
    @Override
    public AndroidInjector<WipeService> create(WipeService instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectWipeService;
    }
  }

  final class InnerProvider107 implements AndroidInjector.Factory<FoldersAndFilesSelectionActivity> {
    @Override
    public AndroidInjector<FoldersAndFilesSelectionActivity> create(FoldersAndFilesSelectionActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectFoldersAndFilesSelectionActivity;
    }
  }

  final class InnerProvider108 implements AndroidInjector.Factory<SourcesSelectionActivity> {
    @Override
    public AndroidInjector<SourcesSelectionActivity> create(SourcesSelectionActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSourcesSelectionActivity;
    }
  }

  final class InnerProvider109 implements AndroidInjector.Factory<TrashCanActivity> {
    @Override
    public AndroidInjector<TrashCanActivity> create(TrashCanActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectTrashCanActivity;
    }
  }

  final class InnerProvider110 implements AndroidInjector.Factory<ProfileManagementActivity> {
    @Override
    public AndroidInjector<ProfileManagementActivity> create(ProfileManagementActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectProfileManagementActivity;
    }
  }

  final class InnerProvider111 implements AndroidInjector.Factory<NotificationActionReceiver> {
    @Override
    public AndroidInjector<NotificationActionReceiver> create(NotificationActionReceiver instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectNotificationActionReceiver;
    }
  }

  final class InnerProvider112 implements AndroidInjector.Factory<DataclassesProvider> {
    @Override
    public AndroidInjector<DataclassesProvider> create(DataclassesProvider instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectDataclassesProvider;
    }
  }

  final class InnerProvider113 implements AndroidInjector.Factory<PrintServiceAnalyticsReceiver> {
    @Override
    public AndroidInjector<PrintServiceAnalyticsReceiver> create(PrintServiceAnalyticsReceiver instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectPrintServiceAnalyticsReceiver;
    }
  }

  final class InnerProvider114 implements AndroidInjector.Factory<PrintOptionsFragment> {
    @Override
    public AndroidInjector<PrintOptionsFragment> create(PrintOptionsFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectPrintOptionsFragment;
    }
  }

  final class InnerProvider115 implements AndroidInjector.Factory<FileProvider> {
    @Override
    public AndroidInjector<FileProvider> create(FileProvider instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectFileProvider;
    }
  }

  final class InnerProvider116 implements AndroidInjector.Factory<TrackerTarget> {
    @Override
    public AndroidInjector<TrackerTarget> create(TrackerTarget instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectTrackerTarget;
    }
  }

  final class InnerProvider117 implements AndroidInjector.Factory<AccountAuthenticatorService> {
    @Override
    public AndroidInjector<AccountAuthenticatorService> create(AccountAuthenticatorService instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectAccountAuthenticatorService;
    }
  }

  final class InnerProvider118 implements AndroidInjector.Factory<PermissionNotificationCancelledReceiver> {
    @Override
    public AndroidInjector<PermissionNotificationCancelledReceiver> create(PermissionNotificationCancelledReceiver instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectPermissionNotificationCancelledReceiver;
    }
  }

  final class InnerProvider119 implements AndroidInjector.Factory<CloudInterfaceService> {
    @Override
    public AndroidInjector<CloudInterfaceService> create(CloudInterfaceService instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectCloudInterfaceService;
    }
  }

  final class InnerProvider120 implements AndroidInjector.Factory<BootReceiver> {
    @Override
    public AndroidInjector<BootReceiver> create(BootReceiver instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectBootReceiver;
    }
  }

  final class InnerProvider121 implements AndroidInjector.Factory<SdCardMountedReadOnlyReceiver> {
    @Override
    public AndroidInjector<SdCardMountedReadOnlyReceiver> create(SdCardMountedReadOnlyReceiver instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSdCardMountedReadOnlyReceiver;
    }
  }

  final class InnerProvider122 implements AndroidInjector.Factory<BackupService> {
    @Override
    public AndroidInjector<BackupService> create(BackupService instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectBackupService;
    }
  }

  final class InnerProvider123 implements AndroidInjector.Factory<FamilyShareSyncAdapterIntentService> {
    @Override
    public AndroidInjector<FamilyShareSyncAdapterIntentService> create(FamilyShareSyncAdapterIntentService instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectFamilyShareSyncAdapterIntentService;
    }
  }

  final class InnerProvider124 implements AndroidInjector.Factory<com.bridato.syncdrive.android.model.util.sync.vault.SyncService> {
    @Override
    public AndroidInjector<com.bridato.syncdrive.android.model.util.sync.vault.SyncService> create(com.bridato.syncdrive.android.model.util.sync.vault.SyncService instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSyncService2;
    }
  }

  final class InnerProvider125 implements AndroidInjector.Factory<RichPushService> {
    @Override
    public AndroidInjector<RichPushService> create(RichPushService instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectRichPushService;
    }
  }

  final class InnerProvider126 implements AndroidInjector.Factory<BackupOnMobileQuestionActivity> {
    @Override
    public AndroidInjector<BackupOnMobileQuestionActivity> create(BackupOnMobileQuestionActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectBackupOnMobileQuestionActivity;
    }
  }

  final class InnerProvider127 implements AndroidInjector.Factory<ConsentConnectingActivity> {
    @Override
    public AndroidInjector<ConsentConnectingActivity> create(ConsentConnectingActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectConsentConnectingActivity;
    }
  }

  final class InnerProvider128 implements AndroidInjector.Factory<DisplayMessageActivity> {
    @Override
    public AndroidInjector<DisplayMessageActivity> create(DisplayMessageActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectDisplayMessageActivity;
    }
  }

  final class InnerProvider129 implements AndroidInjector.Factory<GalleryViewActivity> {
    @Override
    public AndroidInjector<GalleryViewActivity> create(GalleryViewActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectGalleryViewActivity;
    }
  }

  final class InnerProvider130 implements AndroidInjector.Factory<UploadDownloadStatusActivity> {
    @Override
    public AndroidInjector<UploadDownloadStatusActivity> create(UploadDownloadStatusActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectUploadDownloadStatusActivity;
    }
  }

  final class InnerProvider131 implements AndroidInjector.Factory<SplashScreenFragment> {
    @Override
    public AndroidInjector<SplashScreenFragment> create(SplashScreenFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSplashScreenFragment;
    }
  }

  final class InnerProvider132 implements AndroidInjector.Factory<PushReceiver> {
    @Override
    public AndroidInjector<PushReceiver> create(PushReceiver instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectPushReceiver;
    }
  }

  final class InnerProvider133 implements AndroidInjector.Factory<SmsReceiver> {
    @Override
    public AndroidInjector<SmsReceiver> create(SmsReceiver instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSmsReceiver;
    }
  }

  final class InnerProvider134 implements AndroidInjector.Factory<SmsReceiverService> {
    @Override
    public AndroidInjector<SmsReceiverService> create(SmsReceiverService instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSmsReceiverService;
    }
  }

  final class InnerProvider135 implements AndroidInjector.Factory<TransactionService> {
    @Override
    public AndroidInjector<TransactionService> create(TransactionService instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectTransactionService;
    }
  }

  final class InnerProvider136 implements AndroidInjector.Factory<RecentlyPlayedSongsFragment> {
    @Override
    public AndroidInjector<RecentlyPlayedSongsFragment> create(RecentlyPlayedSongsFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectRecentlyPlayedSongsFragment;
    }
  }

  final class InnerProvider137 implements AndroidInjector.Factory<AppUpdateActivity> {
    @Override
    public AndroidInjector<AppUpdateActivity> create(AppUpdateActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectAppUpdateActivity;
    }
  }

  final class InnerProvider138 implements AndroidInjector.Factory<ContactSnapshotFoundActivity> {
    @Override
    public AndroidInjector<ContactSnapshotFoundActivity> create(ContactSnapshotFoundActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectContactSnapshotFoundActivity;
    }
  }

  final class InnerProvider139 implements AndroidInjector.Factory<SignUpFlowPromotionActivity> {
    @Override
    public AndroidInjector<SignUpFlowPromotionActivity> create(SignUpFlowPromotionActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSignUpFlowPromotionActivity;
    }
  }

  final class InnerProvider140 implements AndroidInjector.Factory<SignUpFlowStepDataClassesActivity> {
    @Override
    public AndroidInjector<SignUpFlowStepDataClassesActivity> create(SignUpFlowStepDataClassesActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSignUpFlowStepDataClassesActivity;
    }
  }

  final class InnerProvider141 implements AndroidInjector.Factory<TermsOfService> {
    @Override
    public AndroidInjector<TermsOfService> create(TermsOfService instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectTermsOfService;
    }
  }

  final class InnerProvider142 implements AndroidInjector.Factory<SignUpFlowSelectDataClassesFragment> {
    @Override
    public AndroidInjector<SignUpFlowSelectDataClassesFragment> create(SignUpFlowSelectDataClassesFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSignUpFlowSelectDataClassesFragment;
    }
  }

  final class InnerProvider143 implements AndroidInjector.Factory<PermissionDialogActivity> {
    @Override
    public AndroidInjector<PermissionDialogActivity> create(PermissionDialogActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectPermissionDialogActivity;
    }
  }

  final class InnerProvider144 implements AndroidInjector.Factory<UpdateInstalledReceiver> {
    @Override
    public AndroidInjector<UpdateInstalledReceiver> create(UpdateInstalledReceiver instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectUpdateInstalledReceiver;
    }
  }

  final class InnerProvider145 implements AndroidInjector.Factory<SslErrorDialog> {
    @Override
    public AndroidInjector<SslErrorDialog> create(SslErrorDialog instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSslErrorDialog;
    }
  }

  final class InnerProvider146 implements AndroidInjector.Factory<Id3Activity> {
    @Override
    public AndroidInjector<Id3Activity> create(Id3Activity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectId3Activity;
    }
  }

  final class InnerProvider147 implements AndroidInjector.Factory<AppConfigReceiver> {
    @Override
    public AndroidInjector<AppConfigReceiver> create(AppConfigReceiver instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectAppConfigReceiver;
    }
  }

  final class InnerProvider148 implements AndroidInjector.Factory<SlideShowThemesFragment> {
    @Override
    public AndroidInjector<SlideShowThemesFragment> create(SlideShowThemesFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSlideShowThemesFragment;
    }
  }

  final class InnerProvider149 implements AndroidInjector.Factory<ContactBackupScreenFragment> {
    @Override
    public AndroidInjector<ContactBackupScreenFragment> create(ContactBackupScreenFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectContactBackupScreenFragment;
    }
  }

  final class InnerProvider150 implements AndroidInjector.Factory<ContactSourcesDialogFragment> {
    @Override
    public AndroidInjector<ContactSourcesDialogFragment> create(ContactSourcesDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectContactSourcesDialogFragment;
    }
  }

  final class InnerProvider151 implements AndroidInjector.Factory<ExternalSearchActivity> {
    @Override
    public AndroidInjector<ExternalSearchActivity> create(ExternalSearchActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectExternalSearchActivity;
    }
  }

  final class InnerProvider152 implements AndroidInjector.Factory<DateRangeFragment> {
    @Override
    public AndroidInjector<DateRangeFragment> create(DateRangeFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectDateRangeFragment;
    }
  }

  final class InnerProvider153 implements AndroidInjector.Factory<SortAndFilterActivity> {
    @Override
    public AndroidInjector<SortAndFilterActivity> create(SortAndFilterActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSortAndFilterActivity;
    }
  }

  final class InnerProvider154 implements AndroidInjector.Factory<StorageInfoFragment> {
    @Override
    public AndroidInjector<StorageInfoFragment> create(StorageInfoFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectStorageInfoFragment;
    }
  }

  final class InnerProvider155 implements AndroidInjector.Factory<StorageManagementActivity> {
    @Override
    public AndroidInjector<StorageManagementActivity> create(StorageManagementActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectStorageManagementActivity;
    }
  }

  final class InnerProvider156 implements AndroidInjector.Factory<StorageManagementWebFragment> {
    @Override
    public AndroidInjector<StorageManagementWebFragment> create(StorageManagementWebFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectStorageManagementWebFragment;
    }
  }

  final class InnerProvider157 implements AndroidInjector.Factory<FilterFragment> {
    @Override
    public AndroidInjector<FilterFragment> create(FilterFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectFilterFragment;
    }
  }

  final class InnerProvider158 implements AndroidInjector.Factory<AndroidFirebaseMessagingService> {
    @Override
    public AndroidInjector<AndroidFirebaseMessagingService> create(AndroidFirebaseMessagingService instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectAndroidFirebaseMessagingService;
    }
  }

  final class InnerProvider159 implements AndroidInjector.Factory<MyMusicFragment> {
    @Override
    public AndroidInjector<MyMusicFragment> create(MyMusicFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectMyMusicFragment;
    }
  }

  final class InnerProvider160 implements AndroidInjector.Factory<SpotifySearchMusicFragment> {
    @Override
    public AndroidInjector<SpotifySearchMusicFragment> create(SpotifySearchMusicFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSpotifySearchMusicFragment;
    }
  }

  final class InnerProvider161 implements AndroidInjector.Factory<SpotifyMusicFragment> {
    @Override
    public AndroidInjector<SpotifyMusicFragment> create(SpotifyMusicFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSpotifyMusicFragment;
    }
  }

  final class InnerProvider162 implements AndroidInjector.Factory<PrintPuzzleLaunchActivity> {
    @Override
    public AndroidInjector<PrintPuzzleLaunchActivity> create(PrintPuzzleLaunchActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectPrintPuzzleLaunchActivity;
    }
  }

  final class InnerProvider163 implements AndroidInjector.Factory<PuzzleViewActivity> {
    @Override
    public AndroidInjector<PuzzleViewActivity> create(PuzzleViewActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectPuzzleViewActivity;
    }
  }

  final class InnerProvider164 implements AndroidInjector.Factory<DeviceSecureWarningActivity> {
    @Override
    public AndroidInjector<DeviceSecureWarningActivity> create(DeviceSecureWarningActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectDeviceSecureWarningActivity;
    }
  }

  final class InnerProvider165 implements AndroidInjector.Factory<PrivateFolderActivity> {
    @Override
    public AndroidInjector<PrivateFolderActivity> create(PrivateFolderActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectPrivateFolderActivity;
    }
  }

  final class InnerProvider166 implements AndroidInjector.Factory<ScreenshotsAlbumActivity> {
    @Override
    public AndroidInjector<ScreenshotsAlbumActivity> create(ScreenshotsAlbumActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectScreenshotsAlbumActivity;
    }
  }

  final class InnerProvider167 implements AndroidInjector.Factory<SearchActivity> {
    @Override
    public AndroidInjector<SearchActivity> create(SearchActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSearchActivity;
    }
  }

  final class InnerProvider168 implements AndroidInjector.Factory<FileSearchFragment> {
    @Override
    public AndroidInjector<FileSearchFragment> create(FileSearchFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectFileSearchFragment;
    }
  }

  final class InnerProvider169 implements AndroidInjector.Factory<PersonMergeFragment> {
    @Override
    public AndroidInjector<PersonMergeFragment> create(PersonMergeFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectPersonMergeFragment;
    }
  }

  final class InnerProvider170 implements AndroidInjector.Factory<SearchFragment> {
    @Override
    public AndroidInjector<SearchFragment> create(SearchFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSearchFragment;
    }
  }

  final class InnerProvider171 implements AndroidInjector.Factory<SearchPersonFileResultGridFragment> {
    @Override
    public AndroidInjector<SearchPersonFileResultGridFragment> create(SearchPersonFileResultGridFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSearchPersonFileResultGridFragment;
    }
  }

  final class InnerProvider172 implements AndroidInjector.Factory<SearchQueryFragment> {
    @Override
    public AndroidInjector<SearchQueryFragment> create(SearchQueryFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSearchQueryFragment;
    }
  }

  final class InnerProvider173 implements AndroidInjector.Factory<SearchResultsFragment> {
    @Override
    public AndroidInjector<SearchResultsFragment> create(SearchResultsFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSearchResultsFragment;
    }
  }

  final class InnerProvider174 implements AndroidInjector.Factory<SettingsFragment2> {
    @Override
    public AndroidInjector<SettingsFragment2> create(SettingsFragment2 instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSettingsFragment2;
    }
  }

  final class InnerProvider175 implements AndroidInjector.Factory<ShareSheetActivity> {
    @Override
    public AndroidInjector<ShareSheetActivity> create(ShareSheetActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectShareSheetActivity;
    }
  }

  final class InnerProvider176 implements AndroidInjector.Factory<ChangeMusicActivity> {
    @Override
    public AndroidInjector<ChangeMusicActivity> create(ChangeMusicActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectChangeMusicActivity;
    }
  }

  final class InnerProvider177 implements AndroidInjector.Factory<SlideShowMusicFragment> {
    @Override
    public AndroidInjector<SlideShowMusicFragment> create(SlideShowMusicFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSlideShowMusicFragment;
    }
  }

  final class InnerProvider178 implements AndroidInjector.Factory<SlideShowActivity> {
    @Override
    public AndroidInjector<SlideShowActivity> create(SlideShowActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSlideShowActivity;
    }
  }

  final class InnerProvider179 implements AndroidInjector.Factory<SortFragment> {
    @Override
    public AndroidInjector<SortFragment> create(SortFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSortFragment;
    }
  }

  final class InnerProvider180 implements AndroidInjector.Factory<SourcesFragment> {
    @Override
    public AndroidInjector<SourcesFragment> create(SourcesFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSourcesFragment;
    }
  }

  final class InnerProvider181 implements AndroidInjector.Factory<StickyFilterFragment> {
    @Override
    public AndroidInjector<StickyFilterFragment> create(StickyFilterFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectStickyFilterFragment;
    }
  }

  final class InnerProvider182 implements AndroidInjector.Factory<StorageUsageFragment> {
    @Override
    public AndroidInjector<StorageUsageFragment> create(StorageUsageFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectStorageUsageFragment;
    }
  }

  final class InnerProvider183 implements AndroidInjector.Factory<StoryGenerationService> {
    @Override
    public AndroidInjector<StoryGenerationService> create(StoryGenerationService instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectStoryGenerationService;
    }
  }

  final class InnerProvider184 implements AndroidInjector.Factory<SupportBotFragment> {
    @Override
    public AndroidInjector<SupportBotFragment> create(SupportBotFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSupportBotFragment;
    }
  }

  final class InnerProvider185 implements AndroidInjector.Factory<EnableTaggingActivity> {
    @Override
    public AndroidInjector<EnableTaggingActivity> create(EnableTaggingActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectEnableTaggingActivity;
    }
  }

  final class InnerProvider186 implements AndroidInjector.Factory<SettingTaggingActivity> {
    @Override
    public AndroidInjector<SettingTaggingActivity> create(SettingTaggingActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSettingTaggingActivity;
    }
  }

  final class InnerProvider187 implements AndroidInjector.Factory<TaggingDescriptionFragment> {
    @Override
    public AndroidInjector<TaggingDescriptionFragment> create(TaggingDescriptionFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectTaggingDescriptionFragment;
    }
  }

  final class InnerProvider188 implements AndroidInjector.Factory<TaggingOptInFragment> {
    @Override
    public AndroidInjector<TaggingOptInFragment> create(TaggingOptInFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectTaggingOptInFragment;
    }
  }

  final class InnerProvider189 implements AndroidInjector.Factory<TaggingSettingsFragment> {
    @Override
    public AndroidInjector<TaggingSettingsFragment> create(TaggingSettingsFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectTaggingSettingsFragment;
    }
  }

  final class InnerProvider190 implements AndroidInjector.Factory<UserProfileView> {
    @Override
    public AndroidInjector<UserProfileView> create(UserProfileView instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectUserProfileView;
    }
  }

  final class InnerProvider191 implements AndroidInjector.Factory<UserValidationActivity> {
    @Override
    public AndroidInjector<UserValidationActivity> create(UserValidationActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectUserValidationActivity;
    }
  }

  final class InnerProvider192 implements AndroidInjector.Factory<WhatsNewActivity> {
    @Override
    public AndroidInjector<WhatsNewActivity> create(WhatsNewActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectWhatsNewActivity;
    }
  }

  final class InnerProvider193 implements AndroidInjector.Factory<AuthWebUiActivity> {
    @Override
    public AndroidInjector<AuthWebUiActivity> create(AuthWebUiActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectAuthWebUiActivity;
    }
  }

  final class InnerProvider194 implements AndroidInjector.Factory<SelveTroActivity> {
    @Override
    public AndroidInjector<SelveTroActivity> create(SelveTroActivity instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSelveTroActivity;
    }
  }

  final class InnerProvider195 implements AndroidInjector.Factory<SelveTroEmptyStateFragment> {
    @Override
    public AndroidInjector<SelveTroEmptyStateFragment> create(SelveTroEmptyStateFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSelveTroEmptyStateFragment;
    }
  }

  final class InnerProvider196 implements AndroidInjector.Factory<SelveTroPrintOptionsFragment> {
    @Override
    public AndroidInjector<SelveTroPrintOptionsFragment> create(SelveTroPrintOptionsFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectSelveTroPrintOptionsFragment;
    }
  }
}
