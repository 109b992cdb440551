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
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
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
import app.album.cache.ListCache;
import app.album.cache.PlaylistPathProvider;
import app.auth.hook.ActivityHook;
import app.authdialog.AuthRetryDialog;
import app.authdialog.DialogFactoryProvider;
import app.bundle.BundleItem;
import app.bundle.BundleItemFactory;
import app.cast.SmartViewController;
import app.compat.BackupHelper;
import app.compat.CompatHelper;
import app.compat.CompatItem;
import app.compat.CompatItemC;
import app.compat.CompatItemE;
import app.compat.CompatItemH;
import app.compat.EnvironmentProvider;
import app.compat.OreoChecker;
import app.compat.OreoCheckerFactory;
import app.compat.StatFsFactory;
import app.compat.StoriesTaskHelper;
import app.config.convert.ConfigCacheFactory;
import app.config.convert.SncConverter;
import app.consent.ConsentFetcher;
import app.deeplink.DeepLinkRouter;
import app.deeplink.DeepLinks;
import app.deeplink.HolderFactory;
import app.deeplink.SharedProvider;
import app.extra.ExtraItem;
import app.extra.ExtraItemFactory;
import app.gamma.GammaItem;
import app.gamma.GammaItemFactory;
import app.graphics.bitmap.BitmapConverter;
import app.graphics.bitmap.BitmapConverterFactory;
import app.options.Options;
import app.options.OptionsFactory;
import app.options.Placeholder;
import app.options.PlaceholderFactory;
import app.permission.base.LocalBroadcastHelper;
import app.permission.base.LocalBroadcastHelperFactory;
import app.platform.tools.android.compat.LooperUtils;
import app.playservices.PlayServicesChecker;
import app.selvetro.di.singletons.PrintOptionsFragment;
import app.text.TextComparer;
import app.text.TextComparerFactory;
import app.text.spans.SpanUtils;
import app.text.spans.SpanUtilsFactory;
import app.toast.ToastMaker;
import app.toast.ToastMakerFactory;
import app.token.Token;
import app.token.TokenFactory;
import com.bridato.syncdrive.android.model.adapter.CacheProvider;
import com.bridato.syncdrive.android.model.adapter.CastAdapterFactory;
import com.bridato.syncdrive.android.model.adapter.EmptyCastAdapter;
import com.bridato.syncdrive.android.model.adapter.SingletonProvider;
import com.bridato.syncdrive.android.model.alarm.AlarmIntents;
import com.bridato.syncdrive.android.model.alarm.AlarmIntentsProvider;
import com.bridato.syncdrive.android.model.analytics.EventSenderFactory;
import com.bridato.syncdrive.android.model.analytics.MessageCenterCountHandler;
import com.bridato.syncdrive.android.model.analytics.NoOpCampaignCallback;
import com.bridato.syncdrive.android.model.configuration.ConfigLimits;
import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.bridato.syncdrive.android.model.configuration.ConfigPropertiesFactory;
import com.bridato.syncdrive.android.model.configuration.DeviceCacheConfiguration;
import com.bridato.syncdrive.android.model.configuration.DeviceCacheConfigurationFactory;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.configuration.StorageDirectoriesFactory;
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
import com.bridato.syncdrive.android.model.content.FileProvider;
import com.bridato.syncdrive.android.model.content.FileProvider_MembersInjector;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionItemEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalDataEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalDataEndPointImplFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PlayNowTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.PlayNowTaskFactory_Factory;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManagerFactory;
import com.bridato.syncdrive.android.model.device.DeviceDetails;
import com.bridato.syncdrive.android.model.device.DeviceDetailsFactory;
import com.bridato.syncdrive.android.model.errors.DataChangeTracker;
import com.bridato.syncdrive.android.model.errors.DataChangeTrackerInjector;
import com.bridato.syncdrive.android.model.errors.DataChangeTrackerProvider;
import com.bridato.syncdrive.android.model.errors.NetworkStateListener;
import com.bridato.syncdrive.android.model.errors.TrackerTarget;
import com.bridato.syncdrive.android.model.flashbacks.FlashbacksGenerationService;
import com.bridato.syncdrive.android.model.flashbacks.FlashbacksGenerationService_MembersInjector;
import com.bridato.syncdrive.android.model.flashbacks.o.DescriptionCollector;
import com.bridato.syncdrive.android.model.flashbacks.o.DescriptionCollectorFactory;
import com.bridato.syncdrive.android.model.flashbacks.o.FlashbackDateFormatter;
import com.bridato.syncdrive.android.model.flashbacks.o.FlashbackDateFormatterFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractCursorDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.local.ListQueryTaskFactory;
import com.bridato.syncdrive.android.model.gui.description.local.ListQueryTaskFactoryProvider;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDetailDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDetailFactory;
import com.bridato.syncdrive.android.model.gui.description.local.MediaUriHelper;
import com.bridato.syncdrive.android.model.gui.description.local.MediaUriHelperFactory;
import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCache;
import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionCacheProvider;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.injection.preferences.SharedPreferencesStore;
import com.bridato.syncdrive.android.model.injection.preferences.SharedPreferencesStoreFactory;
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService;
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService_MembersInjector;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.JsonStoreImpl;
import com.bridato.syncdrive.android.model.nab.utils.JsonStoreImpl_Factory;
import com.bridato.syncdrive.android.model.permission.PermissionHelper;
import com.bridato.syncdrive.android.model.permission.PermissionNotificationCancelledReceiver;
import com.bridato.syncdrive.android.model.sdk.CloudInterfaceService;
import com.bridato.syncdrive.android.model.sdk.CloudInterfaceServiceInjector;
import com.bridato.syncdrive.android.model.sharing.ShareNotifier;
import com.bridato.syncdrive.android.model.sharing.ShareNotifierFactory;
import com.bridato.syncdrive.android.model.story.StoryPreferences;
import com.bridato.syncdrive.android.model.story.StoryPreferencesProvider;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRetryHash;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRetryHashFactory;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolderFactory;
import com.bridato.syncdrive.android.model.transport.xml.XmlJobParserFactory;
import com.bridato.syncdrive.android.model.transport.xml.XmlJobParserFactoryFactory;
import com.bridato.syncdrive.android.model.transport.xml.XmlSearchResultsParserFactory;
import com.bridato.syncdrive.android.model.transport.xml.XmlSearchResultsParserFactoryFactory;
import com.bridato.syncdrive.android.model.util.AlarmReceiver;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.AppVersionInfoFactory;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.AuthTokenStorageFactory;
import com.bridato.syncdrive.android.model.util.BaseUtil;
import com.bridato.syncdrive.android.model.util.BaseUtilFactory;
import com.bridato.syncdrive.android.model.util.BootReceiver;
import com.bridato.syncdrive.android.model.util.ContextBoundFactory;
import com.bridato.syncdrive.android.model.util.ContextTaskFactory;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.FileContentMapperProvider;
import com.bridato.syncdrive.android.model.util.FileHelperFactory;
import com.bridato.syncdrive.android.model.util.FileOpener;
import com.bridato.syncdrive.android.model.util.FileOpener3;
import com.bridato.syncdrive.android.model.util.FileOpenerFactory;
import com.bridato.syncdrive.android.model.util.FileStreamOpener;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.bridato.syncdrive.android.model.util.FlashbackRegenerateBroadcast;
import com.bridato.syncdrive.android.model.util.IdleStateMonitor;
import com.bridato.syncdrive.android.model.util.InputStreamTracker;
import com.bridato.syncdrive.android.model.util.InputStreamTrackerFactory;
import com.bridato.syncdrive.android.model.util.LogFactory;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.OutputStreamTracker;
import com.bridato.syncdrive.android.model.util.OutputStreamTrackerFactory;
import com.bridato.syncdrive.android.model.util.PictureHelper;
import com.bridato.syncdrive.android.model.util.PictureHelperFactory;
import com.bridato.syncdrive.android.model.util.PlayNowHandler;
import com.bridato.syncdrive.android.model.util.PowerAwareServiceFactory;
import com.bridato.syncdrive.android.model.util.PreferenceManager2;
import com.bridato.syncdrive.android.model.util.PreferenceManagerFactory;
import com.bridato.syncdrive.android.model.util.ReceiverMembersInjector;
import com.bridato.syncdrive.android.model.util.ReprocessNoDimensionTask;
import com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.bridato.syncdrive.android.model.util.SelectionHandlerFactory;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.StorageAccessFactory;
import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver;
import com.bridato.syncdrive.android.model.util.StoriesNotificationBroadCast;
import com.bridato.syncdrive.android.model.util.TrackedObjectInputStreamFactory;
import com.bridato.syncdrive.android.model.util.TrackedObjectInputStreamFactoryImpl;
import com.bridato.syncdrive.android.model.util.TrackedObjectInputStreamFactoryImplFactory;
import com.bridato.syncdrive.android.model.util.TrackedObjectStreamFactory;
import com.bridato.syncdrive.android.model.util.TrackedObjectStreamFactoryProvider;
import com.bridato.syncdrive.android.model.util.TrackedStreamFactory;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.bridato.syncdrive.android.model.util.WifiStatusProviderFactory;
import com.bridato.syncdrive.android.model.util.ZipCompressor;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityStateFactory;
import com.bridato.syncdrive.android.model.util.listeners.SimStateChangedReceiver;
import com.bridato.syncdrive.android.model.util.listeners.SimStateChangedReceiverFactory;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyState;
import com.bridato.syncdrive.android.model.util.listeners.TelephonyStateFactory;
import com.bridato.syncdrive.android.model.util.sync.BackupService;
import com.bridato.syncdrive.android.model.util.sync.DefaultSmsAppUtils;
import com.bridato.syncdrive.android.model.util.sync.DefaultSmsAppUtilsFactory;
import com.bridato.syncdrive.android.model.util.sync.ParcelableBackupSession;
import com.bridato.syncdrive.android.model.util.sync.ServiceMembersInjector;
import com.bridato.syncdrive.android.model.util.sync.SyncService;
import com.bridato.syncdrive.android.model.util.sync.WaitForWifiService;
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.ContentOwnerSelection;
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.FamilyShareHelperFactory;
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.FamilyShareSyncAdapterIntentService;
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.PreferencesContentOwnerSelection;
import com.bridato.syncdrive.android.model.util.sync.dv.selection.SelectionBuilder;
import com.bridato.syncdrive.android.model.util.sync.dv.selection.SelectionBuilderFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.SyncAdapterIntentService;
import com.bridato.syncdrive.android.model.util.sync.vault.SyncAdapterIntentServiceMembersInjector;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.FamilyShareFileUrisFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.FileSelveTroUrisFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.RepositoryAttributesUrisFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.RepositoryClientAttributesUrisFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.ScreenshotUrisFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUris;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultContentUrisFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultProvider;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultProviderMembersInjector;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultUrisFactory;
import com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags;
import com.bridato.syncdrive.android.model.vault.featureflags.ResourceFeatureFlags;
import com.bridato.syncdrive.android.model.vault.featureflags.ResourceFeatureFlagsFactory;
import com.bridato.syncdrive.android.ui.analytics.push.ExternalLinkNotificationClickReceiver;
import com.bridato.syncdrive.android.ui.analytics.push.ExternalLinkNotificationClickReceiver_MembersInjector;
import com.bridato.syncdrive.android.ui.analytics.push.RichPushService;
import com.bridato.syncdrive.android.ui.application.ApplicationModule;
import com.bridato.syncdrive.android.ui.application.EmptyStringFactory;
import com.bridato.syncdrive.android.ui.application.KeyStoreEncryptionFactory;
import com.bridato.syncdrive.android.ui.application.NoOpCampaignCallbackFactory;
import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplication;
import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplicationMembersInjector;
import com.bridato.syncdrive.android.ui.application.factory.ApplicationFactory;
import com.bridato.syncdrive.android.ui.application.factory.InstallReferrerManager;
import com.bridato.syncdrive.android.ui.cast.CastNotificationService;
import com.bridato.syncdrive.android.ui.cast.CastNotificationServiceInjector;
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
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkingActivity;
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkingMembersInjector;
import com.bridato.syncdrive.android.ui.deeplinking.PhotosAndVideosDeeplinkingActivity;
import com.bridato.syncdrive.android.ui.gui.activities.AboutActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeStateFactory;
import com.bridato.syncdrive.android.ui.gui.activities.AllFilesActivity;
import com.bridato.syncdrive.android.ui.gui.activities.AppConfigurationSetting;
import com.bridato.syncdrive.android.ui.gui.activities.ArtistViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.AuthErrorDialogActivity;
import com.bridato.syncdrive.android.ui.gui.activities.BackupActionActivity;
import com.bridato.syncdrive.android.ui.gui.activities.BackupOnMobileQuestionActivity;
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
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogsFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.AlertActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.CustomAlertDialog;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DeleteSingleFileDialog;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactoryFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningButtonsActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningDialogMembersInjector;
import com.bridato.syncdrive.android.ui.gui.dialogs.filedetails.DetailsActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.filedetails.DetailsActivityMembersInjector;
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
import com.bridato.syncdrive.android.ui.nab.PrivacyPolicyActivity;
import com.bridato.syncdrive.android.ui.nab.SettingsDataClassesActivity;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowPromotionActivity;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowPromotionActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowStepDataClassesActivity;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowStepDataClassesActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.TermsOfService;
import com.bridato.syncdrive.android.ui.nab.TermsOfService_MembersInjector;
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
import com.bridato.syncdrive.android.ui.nab.util.ErrorDialogActivity;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDialogActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.nab.util.NetworkCheck;
import com.bridato.syncdrive.android.ui.nab.util.NetworkCheck_Factory;
import com.bridato.syncdrive.android.ui.permission.activities.PermissionActivity;
import com.bridato.syncdrive.android.ui.permission.activities.PermissionActivity_MembersInjector;
import com.bridato.syncdrive.android.ui.permission.activities.PermissionDialogActivity;
import com.bridato.syncdrive.android.ui.permission.activities.SinglePermissionActivity;
import com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivity;
import com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivityInjector;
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
import com.bridato.syncdrive.android.ui.util.AndroidClassesProvider;
import com.bridato.syncdrive.android.ui.util.DimensionProvider;
import com.bridato.syncdrive.android.ui.util.DimensionProviderFactory;
import com.bridato.syncdrive.android.ui.util.EmptyHolder;
import com.bridato.syncdrive.android.ui.util.EmptyHolderProvider;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.bridato.syncdrive.android.ui.util.FontNames;
import com.bridato.syncdrive.android.ui.util.HelperProvider;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.bridato.syncdrive.android.ui.util.ResourceHelperFactory;
import com.bridato.syncdrive.android.ui.util.SyncSession;
import com.bridato.syncdrive.android.ui.util.TypefaceSpan;
import com.bridato.syncdrive.android.ui.util.TypefaceSpanFactory;
import com.bridato.syncdrive.android.ui.util.stetho.StethoDependencies;
import com.bridato.syncdrive.android.ui.util.stetho.StethoSetup;
import com.bridato.syncdrive.android.ui.util.stetho.StethoWrapper;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.gson.Gson;
import com.minonia.android.Id3Activity;
import com.minonia.android.Id3Authenticator;
import com.minonia.android.accessibility.AccessibilityFeatureManager;
import com.minonia.android.accessibility.FavoritesContextFactory;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.account.AccountHelperFactory;
import com.minonia.android.account.AccountRemoveCallbackFactory;
import com.minonia.android.account.AccountRemoveCallbackProvider;
import com.minonia.android.accountproperties.empty.EmptyAccountPropertiesManagerFactory;
import com.minonia.android.album.name.validation.FavoritesPresenterSingleton;
import com.minonia.android.album.name.validation.NameValidators;
import com.minonia.android.albumhandler.model.FavoritesDialogFactory;
import com.minonia.android.albumhandler.presenter.AlbumHandlerPresenter;
import com.minonia.android.analytics.AbTestService;
import com.minonia.android.analytics.AbTestSettings;
import com.minonia.android.analytics.FragmentHost;
import com.minonia.android.analytics.IntentHandler;
import com.minonia.android.analytics.service.localytics.CampaignServiceFactory;
import com.minonia.android.analytics.service.localytics.CampaignStateFactory;
import com.minonia.android.analytics.service.localytics.ConfigFactory;
import com.minonia.android.analytics.service.localytics.ListenerFactory;
import com.minonia.android.analytics.service.localytics.LocalyticsCampaignService;
import com.minonia.android.analytics.service.localytics.LocalyticsInboxManager;
import com.minonia.android.analytics.service.localytics.LocalyticsInboxManagerFactory;
import com.minonia.android.analytics.service.localytics.LocalyticsStateFactory;
import com.minonia.android.appconfigs.AppConfigReceiver;
import com.minonia.android.appconfigs.AppConfigReceiverMembersInjector;
import com.minonia.android.appconfigs.AppConfigs;
import com.minonia.android.appconfigs.AppConfigsFactory;
import com.minonia.android.appconfigs.storage.JsonMapper;
import com.minonia.android.appconfigs.storage.JsonMapperFactory;
import com.minonia.android.applogs.AppLogFileManager;
import com.minonia.android.applogs.LogAlarmFactory;
import com.minonia.android.applogs.LogCollectorFactory;
import com.minonia.android.applogs.LogSessionFactory;
import com.minonia.android.applogs.LogWriter;
import com.minonia.android.applogs.LogWriterConfig;
import com.minonia.android.applogs.LoggingSession;
import com.minonia.android.applogs.LoggingTimeOutReceiver;
import com.minonia.android.applogs.LoggingTimeOutReceiverInjector;
import com.minonia.android.applogs.TimeoutHandlerFactory;
import com.minonia.android.cache.injection.entries.SlideShowThemesFragment;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.common.service.ServiceHelperFactory;
import com.minonia.android.contactbackup.ui.ContactBackupScreenFragment;
import com.minonia.android.contactbackup.ui.ContactBackupScreenFragmentInjector;
import com.minonia.android.contactbackup.ui.ContactSourcesDialogFragment;
import com.minonia.android.database.defaults.NoOpDataClass;
import com.minonia.android.database.defaults.NoOpDataClassProvider;
import com.minonia.android.date.range.DateRangeManager;
import com.minonia.android.date.range.FavoritesItemProvider;
import com.minonia.android.devoptions.UiDeveloperOptionsActivity;
import com.minonia.android.di.AccountManagerFactory;
import com.minonia.android.di.ActivityManagerFactory;
import com.minonia.android.di.AlarmManagerFactory;
import com.minonia.android.di.AppModule;
import com.minonia.android.di.ApplicationCastFactory;
import com.minonia.android.di.ApplicationInstanceFactory;
import com.minonia.android.di.AssetManagerFactory;
import com.minonia.android.di.AssetManagerUtilsFactory;
import com.minonia.android.di.AudioManagerFactory;
import com.minonia.android.di.BundleFactory;
import com.minonia.android.di.CalendarProvider;
import com.minonia.android.di.CastManagerFactory;
import com.minonia.android.di.ConfigurationFactory;
import com.minonia.android.di.ConnectivityManagerFactory;
import com.minonia.android.di.ContentResolverFactory;
import com.minonia.android.di.DebugFileNameFactory;
import com.minonia.android.di.DefaultHelperFactory;
import com.minonia.android.di.DiModule;
import com.minonia.android.di.FirebaseUserActionsFactory;
import com.minonia.android.di.GoogleApiAvailabilityFactory;
import com.minonia.android.di.HandlerFactory;
import com.minonia.android.di.InputMethodManagerFactory;
import com.minonia.android.di.LayoutInflaterFactory;
import com.minonia.android.di.LocalFileCacheDbNameFactory;
import com.minonia.android.di.MainLooperFactory;
import com.minonia.android.di.PackageManagerFactory;
import com.minonia.android.di.PermissionHelperFactory;
import com.minonia.android.di.PowerManagerFactory;
import com.minonia.android.di.PropertiesFactory;
import com.minonia.android.di.ProvideApplicationModelFactory;
import com.minonia.android.di.ProvideNumberFormatFactory;
import com.minonia.android.di.ResourcesFactory;
import com.minonia.android.di.ScreenLayoutFactory;
import com.minonia.android.di.SearchManagerFactory;
import com.minonia.android.di.SingleThreadExecutorFactory;
import com.minonia.android.di.SmartViewControllerFactory;
import com.minonia.android.di.StorageInfoFactory;
import com.minonia.android.di.StorageManagerFactory;
import com.minonia.android.di.StoriesDateCheckFactory;
import com.minonia.android.di.StoryPreferencesFactory;
import com.minonia.android.di.SystemInfoFactory;
import com.minonia.android.di.TelephonyManagerProvider;
import com.minonia.android.di.ThreadFactoryProvider;
import com.minonia.android.di.WifiManagerFactory;
import com.minonia.android.di.WindowManagerFactory;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.dispatchers.alt.AltDispatcherProvider;
import com.minonia.android.dispatchers.alt.SharedInstanceProvider;
import com.minonia.android.encryption.CipherHelper;
import com.minonia.android.encryption.CipherHelperProvider;
import com.minonia.android.encryption.CipherService;
import com.minonia.android.encryption.KeyStoreEncryption;
import com.minonia.android.feature.flags.DisabledFeatureToggle;
import com.minonia.android.feature.flags.FavoritesSingletonProvider;
import com.minonia.android.feature.flags.FeatureToggle;
import com.minonia.android.features.albumhandler.view.AlbumHandlerActivity;
import com.minonia.android.features.assistantlink.AssistantLinkFactory;
import com.minonia.android.features.assistantlink.ExternalSearchActivity;
import com.minonia.android.features.assistantlink.FirebaseActionReporter;
import com.minonia.android.features.daterange.view.DateRangeFragment;
import com.minonia.android.features.logout.WipeService;
import com.minonia.android.features.logout.WipeServiceMembersInjector;
import com.minonia.android.features.move.activity.FoldersAndFilesSelectionActivity;
import com.minonia.android.features.move.activity.FoldersAndFilesSelectionMembersInjector;
import com.minonia.android.features.refinepaths.view.SourcesSelectionActivity;
import com.minonia.android.features.restore.DefaultSmsAppCheck;
import com.minonia.android.features.restore.DefaultSmsAppCheckImpl;
import com.minonia.android.features.restore.DefaultSmsAppCheckImplFactory;
import com.minonia.android.features.sortandfilter.view.SortAndFilterActivity;
import com.minonia.android.features.storage.view.StorageInfoFragment;
import com.minonia.android.features.storage.view.StorageManagementActivity;
import com.minonia.android.features.storage.view.StorageManagementWebFragment;
import com.minonia.android.features.trashcan.view.TrashCanActivity;
import com.minonia.android.features.userprofile.view.ProfileManagementActivity;
import com.minonia.android.filter.ui2.FilterFragment;
import com.minonia.android.firebase.AndroidFirebaseMessagingService;
import com.minonia.android.firebase.FirebaseMessagingUtils;
import com.minonia.android.firebase.PushTokenFactory;
import com.minonia.android.fonts.RobotoFontNames;
import com.minonia.android.fonts.SettingsFactory;
import com.minonia.android.fragments.di.FragmentProvider;
import com.minonia.android.fragments.di.SetupModeModule;
import com.minonia.android.hints.ui.model.EventTracker2;
import com.minonia.android.hints.ui.model.ListenerRegistrar;
import com.minonia.android.image.editor.imgly.EditorResourcesFactory;
import com.minonia.android.image.editor.imgly.ImglyAnalytics;
import com.minonia.android.image.editor.imgly.ImglyImageEditorConfiguration;
import com.minonia.android.injection.InjectingActivityMembersInjector;
import com.minonia.android.injection.providers.GatewayFactory;
import com.minonia.android.injection.providers.PrintOptionsBridge;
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
import com.minonia.android.network.di.GsonProvider;
import com.minonia.android.network.di.NetworkConverterModule;
import com.minonia.android.notification.actionservice.NotificationActionReceiver;
import com.minonia.android.notification.actionservice.NotificationActionReceiverMembersInjector;
import com.minonia.android.notification.actionservice.NotificationActionServices;
import com.minonia.android.notification.actionservice.NotificationActionServicesFactory;
import com.minonia.android.notification.buildservice.NotificationBuildServices;
import com.minonia.android.notification.buildservice.NotificationBuildServicesFactory;
import com.minonia.android.notification.factory.NotificationFactoryProvider;
import com.minonia.android.notification.factory.NotificationServiceFactory;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.notifications.NotificationControllerFactory;
import com.minonia.android.notifications2.NotificationManagerProvider;
import com.minonia.android.notifications2.NotificationModule;
import com.minonia.android.photopuzzle.view.PrintPuzzleLaunchActivity;
import com.minonia.android.photopuzzle.view.PuzzleViewActivity;
import com.minonia.android.prefs.session.SessionStorage;
import com.minonia.android.prefs.session.SystemSessionStorage;
import com.minonia.android.privatefolder.view.DeviceSecureWarningActivity;
import com.minonia.android.privatefolder.view.PrivateFolderActivity;
import com.minonia.android.screenshots.view.ScreenshotsAlbumActivity;
import com.minonia.android.search.factory.CoroutineContexts;
import com.minonia.android.search.factory.DefaultPresenterFactory;
import com.minonia.android.search.factory.NetworkStatusMonitorFactory;
import com.minonia.android.search.factory.PlaceholderHolder;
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
import com.minonia.android.settings.provider.dataclasses.DataRefreshListener;
import com.minonia.android.settings.provider.dataclasses.DataclassesContract;
import com.minonia.android.settings.provider.dataclasses.DataclassesProvider;
import com.minonia.android.settings.view.SettingsFragment2;
import com.minonia.android.share.sdk.model.ShareHelperFactory;
import com.minonia.android.share.sdk.model.ShareModel;
import com.minonia.android.share.sdk.model.ShareModelImpl;
import com.minonia.android.share.ux.ShareSheetActivity;
import com.minonia.android.slideshows.di.SharedPreferencesFactory;
import com.minonia.android.slideshows.di.SlideShowModule;
import com.minonia.android.slideshows.ui.changemusic.ChangeMusicActivity;
import com.minonia.android.slideshows.ui.changemusic.factory.SlideShowMusicFragment;
import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity;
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
import com.minonia.android.stories.sharalike.StoriesSharalikeFactory;
import com.minonia.android.stories.sharalike.StoryDatabaseFactory;
import com.minonia.android.stories.sharalike.db.StoryDb;
import com.minonia.android.stories.sharalike.db.StoryDbHelper;
import com.minonia.android.stories.sharalike.db.StoryDbHelperFactory;
import com.minonia.android.stories.sharalike.generation.service.StoryGenerationService;
import com.minonia.android.stories.sharalike.generation.service.StoryGenerationServiceMembersInjector;
import com.minonia.android.stories.sharalike.media.BitmapImageReader;
import com.minonia.android.stories.sharalike.media.BitmapImageReaderFactory;
import com.minonia.android.stories.sharalike.v.StoryBroadcaster;
import com.minonia.android.stories.sharalike.v.StoryBroadcasterFactory;
import com.minonia.android.stories.sharalike.v.StoryFormatter;
import com.minonia.android.stories.sharalike.v.StoryFormatterFactory;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.android.supportbot.web.SupportBotFragment;
import com.minonia.android.tagging.repository.TaggingModule;
import com.minonia.android.tagging.spm.ui.activities.EnableTaggingActivity;
import com.minonia.android.tagging.spm.ui.activities.SettingTaggingActivity;
import com.minonia.android.tagging.spm.ui.fragments.TaggingDescriptionFragment;
import com.minonia.android.tagging.spm.ui.fragments.TaggingOptInFragment;
import com.minonia.android.tagging.spm.ui.fragments.TaggingSettingsFragment;
import com.minonia.android.ui.pair.PairDependencyProvider;
import com.minonia.android.ui.pair.WebViewUtil;
import com.minonia.android.userauth.callback.FeatureSupportChecker;
import com.minonia.android.userauth.di.UserValidationManagerProvider;
import com.minonia.android.userauth.di.UserValidationModule;
import com.minonia.android.userpreferences.DefaultUserPreferencesConfig;
import com.minonia.android.userpreferences.UserPreferencesHelper;
import com.minonia.android.userpreferences.UserPreferencesManagerFactory;
import com.minonia.android.userpreferences.UserPreferencesService;
import com.minonia.android.userpreferences.UserPreferencesStoreFactory;
import com.minonia.android.userprofileux.view.UserProfileView;
import com.minonia.android.uservalidation.view.UserValidationActivity;
import com.minonia.android.whatsnew.WhatsNewActivity;
import com.minonia.auth.wl.activities.AuthWebUiActivity;
import com.minonia.auth.wl.activities.AuthWebUiActivity_MembersInjector;
import com.minonia.mobilecomponents.android.messageminder.MessageEventListener;
import com.minonia.mockable.java.lang.MockableBase;
import com.minonia.mockable.java.lang.MockableBaseProvider;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.minonia.mockable.java.lang.ThreadUtilsProvider;
import com.minonia.print.service.ux.selvetro.views.SelveTroActivity;
import com.minonia.print.service.ux.selvetro.views.SelveTroEmptyStateFragment;
import com.minonia.print.service.ux.selvetro.views.SelveTroPrintOptionsFragment;
import com.minonia.salt.util.Log;
import com.minonia.syncdrive.android.image.ImageLoader;
import com.minonia.syncdrive.android.image.dispatcher.CoroutineDispatchers;
import com.minonia.syncdrive.android.image.fetcher.ImageRetriever;
import com.minonia.syncdrive.android.image.util.GlideHelper;
import com.minonia.syncdrive.android.image.util.ImageUtil;
import core.platform.support.storage.path.StoragePathHelper;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import fujifilm.printservice.PrintEventMapping;
import fujifilm.printservice.PrintEventMappingFactory;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import javax.inject.Provider;
import pik.PlateformeSpecificImageReader;
import provider.prompt.MigrationPromptModule;
import provider.prompt.MigrationPrompter;
import provider.prompt.NoOpMigrationPrompter;
import provider.prompt.NonNullPromptProvider;
import provider.prompt.PromptProviderFactory;
import provider.sync.ConsentFetcherStub;
import provider.sync.SyncProviderFactory;
import shared.mobile.components.android.compat.MainThreadCompat;
import shared.mobile.components.core.runtime.RuntimeChecker;
import sync.nab.service.NabSyncHandlerFactoryProvider;
import sync.nab.service.NabSyncServiceHandlerFactoryImpl;
import telephony.subscription.AndroidSystemInfo;
import telephony.subscription.SubscriptionHelper;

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
  private final AppModule appModule;
  private final NotificationModule notificationModule;
  private final NetworkConverterModule networkConverterModule;
  private final SlideShowModule slideShowModule;
  private final SetupModeModule setupModeModule;
  private final StoriesModule storiesModule;
  private final MigrationPromptModule migrationPromptModule;
  private final SearchDatabaseModule searchDatabaseModule;
  private final TaggingModule taggingModule;
  private final UserValidationModule userValidationModule;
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
  private Provider<StethoWrapper> stethoWrapperProvider;
  private Provider<StethoDependencies> stethoDependenciesProvider;
  private Provider<StethoSetup> stethoSetupProvider;
  private Provider<ThreadFactory> threadFactoryProvider;
  private Provider<StoriesTaskHelper> storiesTaskHelperProvider;
  private Provider<LooperUtils> looperUtilsProvider;
  private Provider<NetworkStateListener> networkStateListenerProvider;
  private Provider<EnvironmentProvider> environmentProviderProvider;
  private Provider<StatFsFactory> statFsFactoryProvider;
  private Provider<WindowManager> windowManagerProvider;
  private Provider<ActivityManager> activityManagerProvider;
  private Provider<Resources> resourcesProvider;
  private Provider<Configuration> configurationProvider;
  private Provider<Integer> integerProvider;
  private Provider<DeviceCacheConfiguration> deviceCacheConfigurationProvider;
  private Provider<ConfigLimits> configLimitsProvider;
  private Provider<RuntimeChecker> runtimeCheckerProvider;
  private Provider<FileStreamOpener> fileStreamOpenerProvider;
  private Provider<FileOpener> fileOpenerProvider;
  private Provider<String> stringProvider2;
  private Provider<PhoneStorage> phoneStorageProvider;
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
  private Provider<ToastMaker> toastMakerProvider;
  private Provider<MainThreadCompat> mainThreadCompatProvider;
  private Provider<Properties> propertiesProvider;
  private Provider<ConfigProperties> configPropertiesProvider;
  private Provider<SncConverter> sncConverterProvider;
  private Provider<ConverterUtil> converterUtilProvider;
  private Provider<SharedPreferencesStore> sharedPreferencesStoreProvider;
  private Provider<PreferencesStore> preferencesStoreProvider;
  private Provider<DataChangeTracker> dataChangeTrackerProvider;
  private Provider<OreoChecker> oreoCheckerProvider;
  private Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider;
  private Provider<CompatItemH> compatItemHProvider;
  private Provider<AlarmManager> alarmManagerProvider;
  private Provider<PowerManager> powerManagerProvider;
  private Provider<CompatItem> compatItemProvider;
  private Provider<Options> optionsProvider;
  private Provider<IdleStateMonitor> idleStateMonitorProvider;
  private Provider<NabSyncServiceHandlerFactoryImpl> nabSyncServiceHandlerFactoryImplProvider;
  private Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider;
  private Provider<DialogFactory> dialogFactoryProvider;
  private Provider<GammaItem> gammaItemProvider;
  private Provider<ConnectivityManager> connectivityManagerProvider;
  private Provider<Looper> looperProvider;
  private Provider<com.minonia.android.network.common.Logger> loggerProvider2;
  private Provider networkBuildServicesProvider;
  private Provider okHttpClientServicesProvider;
  private Provider retrofitServicesProvider;
  private Provider retrofitApiServicesProvider;
  private Provider<NetworkManager> networkManagerProvider;
  private Provider<ConnectivityState> connectivityStateProvider;
  private Provider<NetworkSwitchingDialogs> networkSwitchingDialogsProvider;
  private Provider<AccountPropertiesManager> accountPropertiesManagerProvider;
  private Provider<PackageManager> packageManagerProvider;
  private Provider<AppVersionInfo> appVersionInfoProvider;
  private Provider<Token> tokenProvider;
  private Provider<AlarmIntents> alarmIntentsProvider;
  private Provider<SignatureVerifier> signatureVerifierProvider;
  private Provider<AccountManager> accountManagerProvider;
  private Provider<AccountRemoveCallbackFactory> accountRemoveCallbackFactoryProvider;
  private Provider<AccountHelper> accountHelperProvider;
  private Provider<MockableBase> mockableBaseProvider;
  private Provider<NotificationManager> notificationManagerProvider;
  private Provider<NotificationServiceFactory> notificationServiceFactoryProvider;
  private Provider<NotificationBuildServices> notificationBuildServicesProvider;
  private Provider<NotificationActionServices> notificationActionServicesProvider;
  private Provider<NotificationController> notificationControllerProvider;
  private Provider<KeyStoreEncryption> keyStoreEncryptionProvider;
  private Provider<CipherService> cipherServiceProvider;
  private Provider<PreferenceManager2> preferenceManager2Provider;
  private Provider<AuthTokenStorage> authTokenStorageProvider;
  private Provider<SmartViewController> smartViewControllerProvider;
  private Provider<CastObjectFactory> castObjectFactoryProvider;
  private Provider<SystemSessionStorage> systemSessionStorageProvider;
  private Provider<SessionStorage> sessionStorageProvider;
  private Provider<Placeholder> placeholderProvider;
  private Provider<SyncSession> syncSessionProvider;
  private Provider<DeepLinkRouter> deepLinkRouterProvider;
  private Provider<FirebaseUserActions> firebaseUserActionsProvider;
  private Provider<FirebaseActionReporter> firebaseActionReporterProvider;
  private Provider<AndroidClassesProvider> androidClassesProviderProvider;
  private Provider<PrintEventMapping> printEventMappingProvider;
  private Provider<AnalyticsEventDefinition> analyticsEventDefinitionProvider;
  private Provider<AnalyticsReceiverRegistrar> analyticsReceiverRegistrarProvider;
  private Provider<ListenerRegistrar> listenerRegistrarProvider;
  private Provider<MessageLooperThread> messageLooperThreadProvider;
  private Provider<SdCardBroadcastReceiver> sdCardBroadcastReceiverProvider;
  private Provider<InstallReferrerManager> installReferrerManagerProvider;
  private Provider<SimStateChangedReceiver> simStateChangedReceiverProvider;
  private Provider<ActivityRuntimeState> activityRuntimeStateProvider;
  private Provider<StoryDescriptionCache> storyDescriptionCacheProvider;
  private Provider<Marker> markerProvider;
  private Provider<SubscriptionHelper> subscriptionHelperProvider;
  private Provider<TextComparer> textComparerProvider;
  private Provider<ListCache> listCacheProvider;
  private Provider<LocalBroadcastHelper> localBroadcastHelperProvider;
  private Provider<WebViewUtil> webViewUtilProvider;
  private Provider<MigrationManager> migrationManagerProvider;
  private Provider<NavigationPlaceholder> navigationPlaceholderProvider;
  private Provider<Bundle> bundleProvider;
  private Provider<AppModeChangedNotifier> appModeChangedNotifierProvider;
  private Provider<LogWriterConfig> logWriterConfigProvider;
  private Provider<DisabledFeatureToggle> disabledFeatureToggleProvider;
  private Provider<FeatureToggle> featureToggleProvider;
  private Provider<WifiManager> wifiManagerProvider;
  private Provider<TelephonyManager> telephonyManagerProvider;
  private Provider<ContentResolver> contentResolverProvider;
  private Provider<WifiStatusProvider> wifiStatusProviderProvider;
  private Provider<ReprocessNoDimensionTask> reprocessNoDimensionTaskProvider;
  private Provider<Handler> handlerProvider;
  private Provider<ExecutorService> executorServiceProvider;
  private Provider<LocalyticsCampaignService> localyticsCampaignServiceProvider;
  private Provider<IntentHandler> intentHandlerProvider;
  private Provider<DispatcherProvider> dispatcherProviderProvider;
  private Provider<ServiceHelper> serviceHelperProvider;
  private Provider<Gson> gsonProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider abTestingStoreProvider;
  private Provider abTestingCampaignProcessorProvider;
  private Provider<NoOpCampaignCallback> noOpCampaignCallbackProvider;
  private Provider<AbTestSettings> abTestSettingsProvider;
  private Provider localyticsCampaignManagerProvider;
  private Provider<LocalyticsInboxManager> localyticsInboxManagerProvider;
  private Provider<FragmentHost> fragmentHostProvider;
  private Provider<MessageCenterCountHandler> messageCenterCountHandlerProvider;
  private Provider<String> stringProvider3;
  private Provider<ResourceFeatureFlags> resourceFeatureFlagsProvider;
  private Provider<FeatureFlags> featureFlagsProvider;
  private Provider<MediaUriHelper> mediaUriHelperProvider;
  private Provider<SelectionBuilder> selectionBuilderProvider;
  private Provider<BundleItem> bundleItemProvider;
  private Provider<VaultContentUris> vaultContentUrisProvider;
  private Provider<VaultContentUris.FileSelveTroUris> fileSelveTroUrisProvider;
  private Provider<VaultContentUris.RepositoryClientAttributesUris> repositoryClientAttributesUrisProvider;
  private Provider<VaultContentUris.ScreenshotUris> screenshotUrisProvider;
  private Provider<VaultContentUris.FamilyShareFileUris> familyShareFileUrisProvider;
  private Provider<EmptyCastAdapter> emptyCastAdapterProvider;
  private Provider<DeviceListAdapter2> deviceListAdapter2Provider;
  private Provider<PlaceholderHelper> placeholderHelperProvider;
  private Provider<CastAdapterFactory> castAdapterFactoryProvider;
  private Provider<DeviceSelectionViewable> deviceSelectionViewableProvider;
  private Provider<CompatItemC> compatItemCProvider;
  private Provider<SearchManager> searchManagerProvider;
  private Provider<AssetManager> assetManagerProvider;
  private Provider<FontCache> fontCacheProvider;
  private Provider abTestingValueProviderProvider;
  private Provider<AbTestService> abTestServiceProvider;
  private Provider<Gson> gsonProvider2;
  private Provider<Fragment> fragmentProvider;
  private Provider<InputMethodManager> inputMethodManagerProvider;
  private Provider<PreferencesContentOwnerSelection> preferencesContentOwnerSelectionProvider;
  private Provider<ContentOwnerSelection> contentOwnerSelectionProvider;
  private Provider<StoryDb> storyDbProvider;
  private Provider<StoryFormatter> storyFormatterProvider;
  private Provider<StoryBroadcaster> storyBroadcasterProvider;
  private Provider<StoryDbHelper> storyDbHelperProvider;
  private Provider<StoryPreferences> storyPreferencesProvider;
  private Provider<com.minonia.android.storybridge.api.StoryPreferences> storyPreferencesProvider2;
  private Provider<BitmapImageReader> bitmapImageReaderProvider;
  private Provider<PlateformeSpecificImageReader> plateformeSpecificImageReaderProvider;
  private Provider<Boolean> booleanProvider;
  private Provider<StoriesManagerImpl> storiesManagerImplProvider;
  private Provider<StoryRepository> storyRepositoryProvider;
  private Provider<MessageEventListener> messageEventListenerProvider;
  private Provider<ImglyImageEditorConfiguration> imglyImageEditorConfigurationProvider;
  private Provider<FeatureSupportChecker> featureSupportCheckerProvider;
  private Provider<LocalDetailDescriptionFactory> localDetailDescriptionFactoryProvider;
  private Provider<RobotoFontNames> robotoFontNamesProvider;
  private Provider<FontNames> fontNamesProvider;
  private Provider<DefaultSmsAppUtils> defaultSmsAppUtilsProvider;
  private Provider<JsonStoreImpl> jsonStoreImplProvider;
  private Provider<JsonStore> jsonStoreProvider;
  private Provider<LayoutInflater> layoutInflaterProvider;
  private Provider<PictureHelper> pictureHelperProvider;
  private Provider<PlayNowHandler> playNowHandlerProvider;
  private Provider<ThumbnailRetryHash> thumbnailRetryHashProvider;
  private Provider<PrintOptionsBridge> printOptionsBridgeProvider;
  private Provider<ListQueryTaskFactory> listQueryTaskFactoryProvider;
  private Provider<LocalDataEndPointImpl> localDataEndPointImplProvider;
  private Provider<DescriptionItemEndPoint> descriptionItemEndPointProvider;
  private Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;
  private Provider<ShareNotifier> shareNotifierProvider;
  private Provider<SpanUtils> spanUtilsProvider;
  private Provider<VaultContentUris.RepositoryAttributesUris> repositoryAttributesUrisProvider;
  private Provider<VaultContentUris.VaultUris> vaultUrisProvider;
  private Provider<Calendar> calendarProvider;
  private Provider<BitmapConverter> bitmapConverterProvider;
  private Provider<CoroutineDispatchers> coroutineDispatchersProvider;
  private Provider<ImageLoader> imageLoaderProvider;
  private Provider<DefaultSmsAppCheckImpl> defaultSmsAppCheckImplProvider;
  private Provider<DefaultSmsAppCheck> defaultSmsAppCheckProvider;
  private Provider<PermissionHelper> permissionHelperProvider;
  private Provider<DescriptionCollector> descriptionCollectorProvider;
  private Provider<ImageUtil> imageUtilProvider;
  private Provider<FlashbackDateFormatter> flashbackDateFormatterProvider;
  private Provider<NumberFormat> numberFormatProvider;
  private Provider<NoOpMigrationPrompter> noOpMigrationPrompterProvider;
  private Provider<MigrationPrompter> migrationPrompterProvider;
  private Provider<DeviceDetails> deviceDetailsProvider;
  private Provider<DimensionProvider> dimensionProviderProvider;
  private Provider<PlayNowTaskFactory> playNowTaskFactoryProvider;
  private Provider<AudioManager> audioManagerProvider;
  private Provider<TelephonyState> telephonyStateProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider2;
  private Provider<AndroidSystemInfo> androidSystemInfoProvider;
  private Provider<Gson> gsonProvider3;
  private Provider<DefaultUserPreferencesConfig> defaultUserPreferencesConfigProvider;
  private Provider<UserPreferencesHelper> userPreferencesHelperProvider;
  private Provider<UserPreferencesService> userPreferencesServiceProvider;
  private Provider<BaseUtil> baseUtilProvider;
  private Provider<NetworkCheck> networkCheckProvider;
  private Provider<WlStartUpController> wlStartUpControllerProvider;
  private Provider<StartUpController> startUpControllerProvider;
  private Provider<TypefaceSpan> typefaceSpanProvider;
  private Provider<common.platform.util.thread.handler.HandlerFactory> handlerFactoryProvider;
  private Provider<GoogleApiAvailability> googleApiAvailabilityProvider;
  private Provider<PlayServicesChecker> playServicesCheckerProvider;
  private Provider<AltDispatcherProvider> altDispatcherProviderProvider;
  private Provider<app.compat.BundleFactory> bundleFactoryProvider;
  private Provider<FileUriHelper> fileUriHelperProvider;
  private Provider<AccessibilityFeatureManager> accessibilityFeatureManagerProvider;
  private Provider<EmptyHolder> emptyHolderProvider;
  private Provider<FileOpener3> fileOpener3Provider;
  private Provider<CipherHelper> cipherHelperProvider;
  private Provider<ZipCompressor> zipCompressorProvider;
  private Provider<AppLogFileManager> appLogFileManagerProvider;
  private Provider<LoggingSession> loggingSessionProvider;
  private Provider<LogWriter> logWriterProvider;
  private Provider<JsonMapper> jsonMapperProvider;
  private Provider<AppConfigs> appConfigsProvider;
  private Provider<DeepLinks> deepLinksProvider;
  private Provider<NameValidators> nameValidatorsProvider;
  private Provider<FavoritesDialogFactory> favoritesDialogFactoryProvider;
  private Provider<AlbumHandlerPresenter> albumHandlerPresenterProvider;
  private Provider<NoOpDataClass> noOpDataClassProvider;
  private Provider<DataRefreshListener> dataRefreshListenerProvider;
  private Provider<EventTracker2> eventTracker2Provider;
  private Provider<app.marker.Marker> markerProvider2;
  private Provider<ConsentFetcherStub> consentFetcherStubProvider;
  private Provider<ConsentFetcher> consentFetcherProvider;
  private Provider<MessageNotifier> messageNotifierProvider;
  private Provider<Log> logProvider;
  private Provider id3AuthenticatorImplProvider;
  private Provider<Id3Authenticator> id3AuthenticatorProvider;
  private Provider<FirebaseMessagingUtils> firebaseMessagingUtilsProvider;
  private Provider<SpotifyPreviewPlayerImpl> spotifyPreviewPlayerImplProvider;
  private Provider<SpotifyPlayer> spotifyPlayerProvider;
  private Provider<XmlSearchResultsParserFactory> xmlSearchResultsParserFactoryProvider;
  private Provider<XmlJobParserFactory> xmlJobParserFactoryProvider;
  private Provider<PlaceholderHolder> placeholderHolderProvider;
  private Provider<SearchDatabase> searchDatabaseProvider;
  private Provider<SearchHintDao> searchHintDaoProvider;
  private Provider<CoroutineContexts> coroutineContextsProvider;
  private Provider<ShareModelImpl> shareModelImplProvider;
  private Provider<ShareModel> shareModelProvider;
  private Provider<FileContentMapper> fileContentMapperProvider;
  private Provider<SelectionHandler> selectionHandlerProvider;
  private Provider<DateRangeManager> dateRangeManagerProvider;
  private Provider<UserValidationManagerImpl> userValidationManagerImplProvider;
  private Provider<UserValidationManager> userValidationManagerProvider;
  private Provider<AuthRetryDialog> authRetryDialogProvider;
  private Provider<ActivityHook> activityHookProvider;
  private Provider<FontTypefaceProvider> fontTypefaceProviderProvider;
  private Provider<ExtraItem> extraItemProvider;
  private Provider<IndexableSection> indexableSectionProvider;
  private Provider<BackupHelper> backupHelperProvider;

  ApplicationComponentImpl(Application application) {
    this.diModule = new DiModule();
    this.applicationModule = new ApplicationModule();
    this.appModule = new AppModule();
    this.notificationModule = new NotificationModule();
    this.networkConverterModule = new NetworkConverterModule();
    this.slideShowModule = new SlideShowModule();
    this.setupModeModule = new SetupModeModule();
    this.storiesModule = new StoriesModule();
    this.migrationPromptModule = new MigrationPromptModule();
    this.searchDatabaseModule = new SearchDatabaseModule();
    this.taggingModule = new TaggingModule();
    this.userValidationModule = new UserValidationModule();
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
    this.stethoWrapperProvider = DoubleCheck.provider((Provider<StethoWrapper>) (() -> new StethoWrapper()));
    this.stethoDependenciesProvider = DoubleCheck.provider((Provider<StethoDependencies>) (() -> new StethoDependencies()));
    this.stethoSetupProvider = DoubleCheck.provider((Provider<StethoSetup>) (() -> new StethoSetup(stethoWrapperProvider.get(), stethoDependenciesProvider.get())));
    this.threadFactoryProvider = new ThreadFactoryProvider(diModule);
    this.storiesTaskHelperProvider = DoubleCheck.provider((Provider) StoriesHelperFactory.getInstance());
    this.looperUtilsProvider = (Provider) storiesTaskHelperProvider;
    this.networkStateListenerProvider = DoubleCheck.provider(new ProvideApplicationModelFactory(appModule, applicationProvider));
    this.environmentProviderProvider = DoubleCheck.provider((Provider<EnvironmentProvider>) (() -> new EnvironmentProvider()));
    this.statFsFactoryProvider = () -> new StatFsFactory();
    this.windowManagerProvider = (Provider) new WindowManagerFactory(diModule, contextProvider);
    this.activityManagerProvider = (Provider) new ActivityManagerFactory(diModule, contextProvider);
    this.resourcesProvider = (Provider) new ResourcesFactory(diModule, contextProvider);
    this.configurationProvider = (Provider) new ConfigurationFactory(diModule, resourcesProvider);
    this.integerProvider = (Provider) new ScreenLayoutFactory(diModule, configurationProvider);
    this.deviceCacheConfigurationProvider = DoubleCheck.provider((Provider) new DeviceCacheConfigurationFactory(loggerProvider, environmentProviderProvider, statFsFactoryProvider, windowManagerProvider, activityManagerProvider, integerProvider));
    this.configLimitsProvider = (Provider) deviceCacheConfigurationProvider;
    this.runtimeCheckerProvider = DoubleCheck.provider((Provider<RuntimeChecker>) (() -> new RuntimeChecker()));
    this.fileStreamOpenerProvider = DoubleCheck.provider((Provider<FileStreamOpener>) (() -> new FileStreamOpener()));
    this.fileOpenerProvider = (Provider) fileStreamOpenerProvider;
    this.stringProvider2 = (Provider) new DebugFileNameFactory(diModule, resourcesProvider);
    this.phoneStorageProvider = DoubleCheck.provider((Provider<PhoneStorage>) (() -> new PhoneStorage(loggerProvider.get(), contextProvider.get())));
    this.storageManagerProvider = (Provider) new StorageManagerFactory(diModule, contextProvider);
    this.handsetStorageOtherProvider = DoubleCheck.provider((Provider<HandsetStorageOther>) (() -> new HandsetStorageOther(loggerProvider.get(), environmentProviderProvider.get(), contextProvider.get(), storageManagerProvider.get())));
    this.storagePathHelperProvider = DoubleCheck.provider((Provider<StoragePathHelper>) (() -> new StoragePathHelper()));
    this.sdCardStorageProvider = DoubleCheck.provider((Provider) new HandsetStorageFactory(loggerProvider, handsetStorageOtherProvider, environmentProviderProvider, contextProvider, storagePathHelperProvider));
    this.compatItemEProvider = DoubleCheck.provider((Provider<CompatItemE>) (() -> new CompatItemE()));
    this.emulatedStorageProvider = DoubleCheck.provider((Provider) new StorageInfoFactory(diModule, loggerProvider, handsetStorageOtherProvider, contextProvider, compatItemEProvider));
    this.handsetStorageSonyProvider = DoubleCheck.provider((Provider) new HandsetStorageSonyFactory(loggerProvider, environmentProviderProvider, contextProvider, storagePathHelperProvider, handsetStorageOtherProvider));
    this.readWriteStorageProvider = DoubleCheck.provider((Provider<ReadWriteStorage>) (() -> new ReadWriteStorage(loggerProvider.get(), contextProvider.get())));
    this.handsetStorageHandlerProvider = DoubleCheck.provider((Provider<HandsetStorageHandler>) (() -> new HandsetStorageHandler(resourcesProvider.get(), phoneStorageProvider.get(), sdCardStorageProvider.get(), emulatedStorageProvider.get(), handsetStorageSonyProvider.get(), handsetStorageOtherProvider.get(), readWriteStorageProvider.get())));
    this.storageDirectoriesProvider = DoubleCheck.provider((Provider) new StorageDirectoriesFactory(handsetStorageHandlerProvider, loggerProvider));
    this.toastMakerProvider = DoubleCheck.provider(new ToastMakerFactory(contextProvider));
    this.mainThreadCompatProvider = DoubleCheck.provider((Provider<MainThreadCompat>) (() -> new MainThreadCompat()));
    this.propertiesProvider = (Provider) new PropertiesFactory(diModule);
    this.configPropertiesProvider = DoubleCheck.provider((Provider) new ConfigPropertiesFactory(contextProvider, runtimeCheckerProvider, fileOpenerProvider, stringProvider2, storageDirectoriesProvider, toastMakerProvider, mainThreadCompatProvider, propertiesProvider));
    this.sncConverterProvider = DoubleCheck.provider((Provider) new ConfigCacheFactory(loggerProvider));
    this.converterUtilProvider = DoubleCheck.provider((Provider) new ContextTaskFactory(contextProvider, loggerProvider, sncConverterProvider));
    this.sharedPreferencesStoreProvider = DoubleCheck.provider((Provider) new SharedPreferencesStoreFactory(contextProvider));
    this.preferencesStoreProvider = (Provider) sharedPreferencesStoreProvider;
    this.dataChangeTrackerProvider = DoubleCheck.provider((Provider) new DataChangeTrackerProvider(preferencesStoreProvider));
    this.oreoCheckerProvider = DoubleCheck.provider(OreoCheckerFactory.getInstance());
    this.groupDescriptionItemManagerProvider = DoubleCheck.provider(new GroupDescriptionItemManagerFactory(loggerProvider));
    this.compatItemHProvider = DoubleCheck.provider((Provider<CompatItemH>) (() -> new CompatItemH()));
    this.alarmManagerProvider = (Provider) new AlarmManagerFactory(diModule, contextProvider);
    this.powerManagerProvider = (Provider) new PowerManagerFactory(diModule, contextProvider);
    this.compatItemProvider = DoubleCheck.provider((Provider<CompatItem>) (() -> new CompatItem()));
    this.optionsProvider = DoubleCheck.provider((Provider) OptionsFactory.getInstance());
    this.idleStateMonitorProvider = DoubleCheck.provider((Provider) new PowerAwareServiceFactory(contextProvider, powerManagerProvider, compatItemProvider, loggerProvider, optionsProvider));
    this.nabSyncServiceHandlerFactoryImplProvider = DoubleCheck.provider((Provider) new NabSyncHandlerFactoryProvider(loggerProvider));
    this.nabSyncServiceHandlerFactoryProvider = (Provider) nabSyncServiceHandlerFactoryImplProvider;
    this.dialogFactoryProvider = (Provider) new DialogFactoryFactory(loggerProvider, toastMakerProvider);
    this.gammaItemProvider = DoubleCheck.provider(GammaItemFactory.getInstance());
    this.connectivityManagerProvider = (Provider) new ConnectivityManagerFactory(diModule, contextProvider);
    this.looperProvider = (Provider) new MainLooperFactory(diModule);
    this.loggerProvider2 = (Provider) logImplProvider;
    this.networkBuildServicesProvider = DoubleCheck.provider((Provider) new NetworkBuildServicesFactory(loggerProvider2));
    this.okHttpClientServicesProvider = DoubleCheck.provider((Provider) new OkHttpClientServicesFactory(loggerProvider2));
    this.retrofitServicesProvider = DoubleCheck.provider((Provider) new RetrofitServicesFactory(loggerProvider2));
    this.retrofitApiServicesProvider = DoubleCheck.provider((Provider) new RetrofitApiServicesFactory(loggerProvider2));
    this.networkManagerProvider = DoubleCheck.provider((Provider) new NetworkManagerFactory(loggerProvider2, networkBuildServicesProvider, okHttpClientServicesProvider, retrofitServicesProvider, retrofitApiServicesProvider));
    this.connectivityStateProvider = DoubleCheck.provider((Provider) new ConnectivityStateFactory(contextProvider, loggerProvider, connectivityManagerProvider, looperProvider, networkManagerProvider));
    this.networkSwitchingDialogsProvider = (Provider) new NetworkSwitchingDialogsFactory(loggerProvider, compatItemHProvider, connectivityStateProvider, toastMakerProvider);
    this.accountPropertiesManagerProvider = DoubleCheck.provider((Provider) EmptyAccountPropertiesManagerFactory.create());
    this.packageManagerProvider = (Provider) new PackageManagerFactory(diModule, contextProvider);
    this.appVersionInfoProvider = DoubleCheck.provider((Provider) new AppVersionInfoFactory(loggerProvider, contextProvider));
    this.tokenProvider = DoubleCheck.provider((Provider) TokenFactory.getInstance());
    this.alarmIntentsProvider = DoubleCheck.provider((Provider) new AlarmIntentsProvider(contextProvider, tokenProvider, optionsProvider, appVersionInfoProvider));
    this.signatureVerifierProvider = DoubleCheck.provider(new ContextBoundFactory(contextProvider));
    this.accountManagerProvider = (Provider) new AccountManagerFactory(diModule, contextProvider);
    this.accountRemoveCallbackFactoryProvider = (Provider) new AccountRemoveCallbackProvider(loggerProvider, contextProvider, preferencesStoreProvider);
    this.accountHelperProvider = DoubleCheck.provider((Provider) new AccountHelperFactory(loggerProvider, resourcesProvider, accountManagerProvider, accountRemoveCallbackFactoryProvider));
    this.mockableBaseProvider = DoubleCheck.provider((Provider) MockableBaseProvider.getInstance());
    this.notificationManagerProvider = (Provider) new NotificationManagerProvider(notificationModule, contextProvider);
    this.notificationServiceFactoryProvider = new NotificationFactoryProvider(contextProvider, oreoCheckerProvider, loggerProvider);
    this.notificationBuildServicesProvider = DoubleCheck.provider((Provider) NotificationBuildServicesFactory.getInstance());
    this.notificationActionServicesProvider = DoubleCheck.provider((Provider) NotificationActionServicesFactory.getInstance());
    this.notificationControllerProvider = DoubleCheck.provider((Provider) new NotificationControllerFactory(notificationManagerProvider, notificationServiceFactoryProvider, notificationBuildServicesProvider, notificationActionServicesProvider));
    this.keyStoreEncryptionProvider = DoubleCheck.provider((Provider) new KeyStoreEncryptionFactory(applicationModule, loggerProvider));
    this.cipherServiceProvider = (Provider) keyStoreEncryptionProvider;
    this.preferenceManager2Provider = DoubleCheck.provider((Provider) new PreferenceManagerFactory(loggerProvider, contextProvider, cipherServiceProvider));
    this.authTokenStorageProvider = DoubleCheck.provider((Provider) new AuthTokenStorageFactory(preferenceManager2Provider, loggerProvider));
    this.smartViewControllerProvider = DoubleCheck.provider(new SmartViewControllerFactory(diModule, contextProvider));
    this.castObjectFactoryProvider = new CastManagerFactory(appModule, contextProvider);
    this.systemSessionStorageProvider = DoubleCheck.provider((Provider) new SystemInfoFactory(diModule, contextProvider));
    this.sessionStorageProvider = (Provider) systemSessionStorageProvider;
    this.placeholderProvider = DoubleCheck.provider((Provider) PlaceholderFactory.getInstance());
    this.syncSessionProvider = DoubleCheck.provider(HelperProvider.getInstance());
    this.deepLinkRouterProvider = DoubleCheck.provider((Provider) new HolderFactory(syncSessionProvider));
    this.firebaseUserActionsProvider = DoubleCheck.provider(new FirebaseUserActionsFactory(appModule));
    this.firebaseActionReporterProvider = DoubleCheck.provider((Provider) new AssistantLinkFactory(firebaseUserActionsProvider));
    this.androidClassesProviderProvider = (Provider) syncSessionProvider;
    this.printEventMappingProvider = DoubleCheck.provider(new PrintEventMappingFactory(loggerProvider));
    this.analyticsEventDefinitionProvider = (Provider) printEventMappingProvider;
    this.analyticsReceiverRegistrarProvider = DoubleCheck.provider(new AnalyticsReceiverRegistrarFactory(analyticsEventDefinitionProvider));
    this.listenerRegistrarProvider = (Provider) analyticsReceiverRegistrarProvider;
    this.messageLooperThreadProvider = DoubleCheck.provider((Provider<MessageLooperThread>) (() -> new MessageLooperThread(loggerProvider.get())));
    this.sdCardBroadcastReceiverProvider = DoubleCheck.provider((Provider<SdCardBroadcastReceiver>) (() -> new SdCardBroadcastReceiver()));
    this.installReferrerManagerProvider = DoubleCheck.provider((Provider) new ApplicationFactory(loggerProvider, preferencesStoreProvider));
    this.simStateChangedReceiverProvider = DoubleCheck.provider((Provider) new SimStateChangedReceiverFactory(contextProvider, loggerProvider, looperProvider, placeholderProvider));
    this.activityRuntimeStateProvider = DoubleCheck.provider((Provider) new ActivityRuntimeStateFactory(loggerProvider));
    this.storyDescriptionCacheProvider = DoubleCheck.provider((Provider) StoryDescriptionCacheProvider.getInstance());
    this.markerProvider = DoubleCheck.provider((Provider) MarkerFactory.getInstance());
    this.subscriptionHelperProvider = DoubleCheck.provider((Provider<SubscriptionHelper>) (() -> new SubscriptionHelper(loggerProvider.get(), contextProvider.get(), preferenceManager2Provider.get())));
    this.textComparerProvider = DoubleCheck.provider(TextComparerFactory.getInstance());
    this.listCacheProvider = DoubleCheck.provider((Provider) PlaylistPathProvider.getInstance());
    this.localBroadcastHelperProvider = DoubleCheck.provider(new LocalBroadcastHelperFactory(contextProvider));
    this.webViewUtilProvider = DoubleCheck.provider(new PairDependencyProvider(optionsProvider, loggerProvider));
    this.migrationManagerProvider = DoubleCheck.provider((Provider) MigrationManagerProvider.getInstance());
    this.navigationPlaceholderProvider = DoubleCheck.provider((Provider) NavigationDrawerSingletonFactory.getInstance());
    this.bundleProvider = (Provider) new BundleFactory(diModule);
    this.appModeChangedNotifierProvider = DoubleCheck.provider((Provider<AppModeChangedNotifier>) (() -> new AppModeChangedNotifier()));
    this.logWriterConfigProvider = DoubleCheck.provider((Provider) TimeoutHandlerFactory.create());
    this.disabledFeatureToggleProvider = DoubleCheck.provider(FavoritesSingletonProvider.getInstance());
    this.featureToggleProvider = (Provider) disabledFeatureToggleProvider;
    this.wifiManagerProvider = (Provider) new WifiManagerFactory(diModule, applicationProvider);
    this.telephonyManagerProvider = new TelephonyManagerProvider(diModule, contextProvider);
    this.contentResolverProvider = (Provider) new ContentResolverFactory(diModule, contextProvider);
    this.wifiStatusProviderProvider = DoubleCheck.provider(new WifiStatusProviderFactory(wifiManagerProvider, connectivityManagerProvider, telephonyManagerProvider, loggerProvider, contentResolverProvider));
    this.reprocessNoDimensionTaskProvider = () -> new ReprocessNoDimensionTask(contextProvider.get(), loggerProvider.get());
    this.handlerProvider = (Provider) new HandlerFactory(diModule);
    this.executorServiceProvider = (Provider) new SingleThreadExecutorFactory(diModule);
    this.localyticsCampaignServiceProvider = DoubleCheck.provider(new CampaignServiceFactory(loggerProvider));
    this.intentHandlerProvider = (Provider) localyticsCampaignServiceProvider;
    this.dispatcherProviderProvider = DoubleCheck.provider((Provider) new DefaultHelperFactory(diModule));
    this.serviceHelperProvider = DoubleCheck.provider((Provider) new ServiceHelperFactory(loggerProvider, contextProvider, dispatcherProviderProvider));
    this.gsonProvider = DoubleCheck.provider(new GsonProvider(networkConverterModule));
    this.sharedPreferencesProvider = new SharedPreferencesFactory(slideShowModule, contextProvider);
    this.abTestingStoreProvider = DoubleCheck.provider(new LocalyticsStateFactory(sharedPreferencesProvider, gsonProvider, loggerProvider));
    this.abTestingCampaignProcessorProvider = DoubleCheck.provider(new ListenerFactory(abTestingStoreProvider));
    this.noOpCampaignCallbackProvider = DoubleCheck.provider((Provider) new NoOpCampaignCallbackFactory(applicationModule));
    this.abTestSettingsProvider = (Provider) noOpCampaignCallbackProvider;
    this.localyticsCampaignManagerProvider = DoubleCheck.provider(new ConfigFactory(loggerProvider, abTestSettingsProvider));
    this.localyticsInboxManagerProvider = DoubleCheck.provider((Provider) new LocalyticsInboxManagerFactory(loggerProvider, abTestingCampaignProcessorProvider, localyticsCampaignManagerProvider));
    this.fragmentHostProvider = (Provider) localyticsInboxManagerProvider;
    this.messageCenterCountHandlerProvider = DoubleCheck.provider((Provider) new EventSenderFactory(fragmentHostProvider, preferencesStoreProvider, notificationControllerProvider, loggerProvider));
    this.stringProvider3 = (Provider) new LocalFileCacheDbNameFactory(diModule);
    this.resourceFeatureFlagsProvider = DoubleCheck.provider((Provider) new ResourceFeatureFlagsFactory(configPropertiesProvider, resourcesProvider));
    this.featureFlagsProvider = (Provider) resourceFeatureFlagsProvider;
    this.mediaUriHelperProvider = DoubleCheck.provider((Provider) new MediaUriHelperFactory(storageDirectoriesProvider));
    this.selectionBuilderProvider = (Provider) new SelectionBuilderFactory(loggerProvider, textComparerProvider);
    this.bundleItemProvider = DoubleCheck.provider(BundleItemFactory.getInstance());
    this.vaultContentUrisProvider = DoubleCheck.provider(new VaultContentUrisFactory(contextProvider, bundleItemProvider));
    this.fileSelveTroUrisProvider = DoubleCheck.provider(new FileSelveTroUrisFactory(vaultContentUrisProvider));
    this.repositoryClientAttributesUrisProvider = DoubleCheck.provider(new RepositoryClientAttributesUrisFactory(vaultContentUrisProvider));
    this.screenshotUrisProvider = DoubleCheck.provider(new ScreenshotUrisFactory(vaultContentUrisProvider));
    this.familyShareFileUrisProvider = DoubleCheck.provider(new FamilyShareFileUrisFactory(vaultContentUrisProvider));
    this.emptyCastAdapterProvider = (Provider) SingletonProvider.getInstance();
    this.deviceListAdapter2Provider = (Provider) emptyCastAdapterProvider;
    this.placeholderHelperProvider = DoubleCheck.provider((Provider) new ResourceHelperFactory(resourcesProvider, loggerProvider));
    this.castAdapterFactoryProvider = (Provider) CacheProvider.getInstance();
    this.deviceSelectionViewableProvider = (Provider) castAdapterFactoryProvider;
    this.compatItemCProvider = DoubleCheck.provider((Provider<CompatItemC>) (() -> new CompatItemC()));
    this.searchManagerProvider = (Provider) new SearchManagerFactory(diModule, contextProvider);
    this.assetManagerProvider = (Provider) new AssetManagerFactory(diModule, contextProvider);
    this.fontCacheProvider = DoubleCheck.provider(new AssetManagerUtilsFactory(appModule, assetManagerProvider));
    this.abTestingValueProviderProvider = DoubleCheck.provider(new CampaignStateFactory(abTestingStoreProvider));
    this.abTestServiceProvider = (Provider) abTestingValueProviderProvider;
    this.gsonProvider2 = DoubleCheck.provider(new GsonProvider(networkConverterModule));
    this.fragmentProvider = DoubleCheck.provider((Provider) new FragmentProvider(setupModeModule));
    this.inputMethodManagerProvider = (Provider) new InputMethodManagerFactory(diModule, contextProvider);
    this.preferencesContentOwnerSelectionProvider = DoubleCheck.provider((Provider) new FamilyShareHelperFactory(preferencesStoreProvider));
    this.contentOwnerSelectionProvider = (Provider) preferencesContentOwnerSelectionProvider;
    this.storyDbProvider = DoubleCheck.provider((Provider) new StoryDatabaseFactory(storiesModule, contextProvider));
    this.storyFormatterProvider = DoubleCheck.provider((Provider) new StoryFormatterFactory(resourcesProvider));
    this.storyBroadcasterProvider = DoubleCheck.provider((Provider) new StoryBroadcasterFactory(contextProvider, localBroadcastHelperProvider));
    this.storyDbHelperProvider = DoubleCheck.provider((Provider) new StoryDbHelperFactory(loggerProvider, storyDbProvider, storyFormatterProvider, storyBroadcasterProvider));
    this.storyPreferencesProvider = DoubleCheck.provider(new StoryPreferencesProvider(contextProvider));
    this.storyPreferencesProvider2 = DoubleCheck.provider((Provider) new StoryPreferencesFactory(diModule, storyPreferencesProvider));
    this.bitmapImageReaderProvider = DoubleCheck.provider((Provider) new BitmapImageReaderFactory(loggerProvider, contextProvider));
    this.plateformeSpecificImageReaderProvider = (Provider) bitmapImageReaderProvider;
    this.booleanProvider = (Provider) new StoriesDateCheckFactory(diModule, configPropertiesProvider);
    this.storiesManagerImplProvider = DoubleCheck.provider((Provider) new StoriesSharalikeFactory(loggerProvider, contextProvider, storyDbHelperProvider, storyPreferencesProvider2, storyBroadcasterProvider, storyFormatterProvider, serviceHelperProvider, plateformeSpecificImageReaderProvider, booleanProvider));
    this.storyRepositoryProvider = (Provider) storiesManagerImplProvider;
    this.messageEventListenerProvider = DoubleCheck.provider(new ApplicationCastFactory(diModule, applicationProvider));
    this.imglyImageEditorConfigurationProvider = DoubleCheck.provider(new EditorResourcesFactory(loggerProvider, resourcesProvider));
    this.featureSupportCheckerProvider = (Provider) imglyImageEditorConfigurationProvider;
    this.localDetailDescriptionFactoryProvider = (Provider) new LocalDetailFactory(mediaUriHelperProvider, loggerProvider, storageDirectoriesProvider);
    this.robotoFontNamesProvider = DoubleCheck.provider((Provider) SettingsFactory.getInstance());
    this.fontNamesProvider = (Provider) robotoFontNamesProvider;
    this.defaultSmsAppUtilsProvider = DoubleCheck.provider((Provider) new DefaultSmsAppUtilsFactory(contextProvider, loggerProvider, configPropertiesProvider));
    this.jsonStoreImplProvider = DoubleCheck.provider(JsonStoreImpl_Factory.create(sharedPreferencesProvider, gsonProvider));
    this.jsonStoreProvider = (Provider) jsonStoreImplProvider;
    this.layoutInflaterProvider = (Provider) new LayoutInflaterFactory(diModule, contextProvider);
    this.pictureHelperProvider = DoubleCheck.provider(new PictureHelperFactory(loggerProvider));
    this.playNowHandlerProvider = DoubleCheck.provider((Provider) new StorageAccessFactory(contextProvider, loggerProvider, trackedStreamFactoryProvider, trackedObjectInputStreamFactoryProvider));
    this.thumbnailRetryHashProvider = DoubleCheck.provider((Provider) new ThumbnailRetryHashFactory(contextProvider, loggerProvider));
    this.printOptionsBridgeProvider = DoubleCheck.provider((Provider) GatewayFactory.getInstance());
    this.listQueryTaskFactoryProvider = (Provider) new ListQueryTaskFactoryProvider(loggerProvider, compatItemHProvider, playNowHandlerProvider);
    this.localDataEndPointImplProvider = DoubleCheck.provider((Provider) new LocalDataEndPointImplFactory(loggerProvider, listQueryTaskFactoryProvider, preferenceManager2Provider));
    this.descriptionItemEndPointProvider = (Provider) localDataEndPointImplProvider;
    this.downloadDescriptionItemHolderProvider = DoubleCheck.provider((Provider) new DownloadDescriptionItemHolderFactory(contextProvider, descriptionItemEndPointProvider, loggerProvider, converterUtilProvider, preferenceManager2Provider));
    this.shareNotifierProvider = DoubleCheck.provider(new ShareNotifierFactory(loggerProvider, preferencesStoreProvider, compatItemHProvider));
    this.spanUtilsProvider = DoubleCheck.provider((Provider) SpanUtilsFactory.getInstance());
    this.repositoryAttributesUrisProvider = DoubleCheck.provider(new RepositoryAttributesUrisFactory(vaultContentUrisProvider));
    this.vaultUrisProvider = DoubleCheck.provider(new VaultUrisFactory(vaultContentUrisProvider));
    this.calendarProvider = new CalendarProvider(diModule);
    this.bitmapConverterProvider = DoubleCheck.provider((Provider) BitmapConverterFactory.getInstance());
    this.coroutineDispatchersProvider = DoubleCheck.provider((Provider<CoroutineDispatchers>) (() -> new CoroutineDispatchers()));
    this.imageLoaderProvider = DoubleCheck.provider((Provider<ImageLoader>) (() -> new GlideHelper(loggerProvider.get(), bitmapConverterProvider.get(), coroutineDispatchersProvider.get())));
    this.defaultSmsAppCheckImplProvider = DoubleCheck.provider((Provider) new DefaultSmsAppCheckImplFactory(loggerProvider, contextProvider, packageManagerProvider, preferencesStoreProvider, defaultSmsAppUtilsProvider));
    this.defaultSmsAppCheckProvider = (Provider) defaultSmsAppCheckImplProvider;
    this.permissionHelperProvider = DoubleCheck.provider((Provider) new PermissionHelperFactory(diModule, resourcesProvider));
    this.descriptionCollectorProvider = DoubleCheck.provider((Provider) DescriptionCollectorFactory.getInstance());
    this.imageUtilProvider = DoubleCheck.provider((Provider<ImageUtil>) (() -> new ImageUtil()));
    this.flashbackDateFormatterProvider = DoubleCheck.provider((Provider) new FlashbackDateFormatterFactory(preferenceManager2Provider, resourcesProvider));
    this.numberFormatProvider = new ProvideNumberFormatFactory(appModule);
    this.noOpMigrationPrompterProvider = DoubleCheck.provider(PromptProviderFactory.getInstance());
    this.migrationPrompterProvider = DoubleCheck.provider(new NonNullPromptProvider(migrationPromptModule, noOpMigrationPrompterProvider));
    this.deviceDetailsProvider = DoubleCheck.provider(new DeviceDetailsFactory(contextProvider, loggerProvider, configPropertiesProvider, telephonyManagerProvider));
    this.dimensionProviderProvider = DoubleCheck.provider((Provider) new DimensionProviderFactory(resourcesProvider));
    this.playNowTaskFactoryProvider = (Provider) new PlayNowTaskFactory_Factory(loggerProvider, compatItemHProvider, playNowHandlerProvider);
    this.audioManagerProvider = (Provider) new AudioManagerFactory(diModule, contextProvider);
    this.telephonyStateProvider = DoubleCheck.provider((Provider) new TelephonyStateFactory(contextProvider, loggerProvider, telephonyManagerProvider, looperProvider, placeholderProvider));
    this.sharedPreferencesProvider2 = new SharedPreferencesFactory(slideShowModule, contextProvider);
    this.androidSystemInfoProvider = DoubleCheck.provider((Provider<AndroidSystemInfo>) (() -> new AndroidSystemInfo(contextProvider.get())));
    this.gsonProvider3 = DoubleCheck.provider(new GsonProvider(networkConverterModule));
    this.defaultUserPreferencesConfigProvider = DoubleCheck.provider((Provider) UserPreferencesStoreFactory.getInstance());
    this.userPreferencesHelperProvider = (Provider) defaultUserPreferencesConfigProvider;
    this.userPreferencesServiceProvider = DoubleCheck.provider((Provider) new UserPreferencesManagerFactory(loggerProvider, contextProvider, gsonProvider3, userPreferencesHelperProvider, preferenceManager2Provider, networkManagerProvider));
    this.baseUtilProvider = DoubleCheck.provider(BaseUtilFactory.getInstance());
    this.networkCheckProvider = DoubleCheck.provider(NetworkCheck_Factory.create(loggerProvider, connectivityManagerProvider));
    this.wlStartUpControllerProvider = DoubleCheck.provider((Provider) new WlStartUpControllerFactory(loggerProvider));
    this.startUpControllerProvider = (Provider) wlStartUpControllerProvider;
    this.typefaceSpanProvider = DoubleCheck.provider(new TypefaceSpanFactory(contextProvider, fontNamesProvider));
    this.handlerFactoryProvider = () -> new common.platform.util.thread.handler.HandlerFactory();
    this.googleApiAvailabilityProvider = DoubleCheck.provider(new GoogleApiAvailabilityFactory(appModule));
    this.playServicesCheckerProvider = DoubleCheck.provider((Provider<PlayServicesChecker>) (() -> new PlayServicesChecker(googleApiAvailabilityProvider.get(), dialogFactoryProvider.get(), loggerProvider.get())));
    this.altDispatcherProviderProvider = DoubleCheck.provider(SharedInstanceProvider.getInstance());
    this.bundleFactoryProvider = () -> new app.compat.BundleFactory();
    this.fileUriHelperProvider = DoubleCheck.provider((Provider) new FileHelperFactory(oreoCheckerProvider, bundleItemProvider, contextProvider));
    this.accessibilityFeatureManagerProvider = DoubleCheck.provider(new FavoritesContextFactory(contextProvider, loggerProvider));
    this.emptyHolderProvider = DoubleCheck.provider(EmptyHolderProvider.getInstance());
    this.fileOpener3Provider = DoubleCheck.provider(new FileOpenerFactory(inputStreamTrackerProvider));
    this.cipherHelperProvider = DoubleCheck.provider((Provider) CipherHelperProvider.getInstance());
    this.zipCompressorProvider = DoubleCheck.provider((Provider<ZipCompressor>) (() -> new ZipCompressor()));
    this.appLogFileManagerProvider = DoubleCheck.provider((Provider) new LogCollectorFactory(loggerProvider, contextProvider, zipCompressorProvider));
    this.loggingSessionProvider = DoubleCheck.provider((Provider) new LogAlarmFactory(contextProvider, loggerProvider, alarmManagerProvider, optionsProvider, tokenProvider, preferenceManager2Provider));
    this.logWriterProvider = DoubleCheck.provider((Provider) new LogSessionFactory(loggerProvider, contextProvider, cipherHelperProvider, threadUtilsProvider, appLogFileManagerProvider, loggingSessionProvider, configPropertiesProvider));
    this.jsonMapperProvider = DoubleCheck.provider((Provider) new JsonMapperFactory(gsonProvider));
    this.appConfigsProvider = DoubleCheck.provider((Provider) new AppConfigsFactory(contextProvider));
    this.deepLinksProvider = DoubleCheck.provider((Provider) SharedProvider.getInstance());
    this.nameValidatorsProvider = DoubleCheck.provider(FavoritesPresenterSingleton.getInstance());
    this.favoritesDialogFactoryProvider = () -> new FavoritesDialogFactory(resourcesProvider, nameValidatorsProvider);
    this.albumHandlerPresenterProvider = () -> new AlbumHandlerPresenter(favoritesDialogFactoryProvider.get());
    this.noOpDataClassProvider = DoubleCheck.provider((Provider) NoOpDataClassProvider.getInstance());
    this.dataRefreshListenerProvider = (Provider) noOpDataClassProvider;
    this.eventTracker2Provider = (Provider) printOptionsBridgeProvider;
    this.markerProvider2 = DoubleCheck.provider((Provider<app.marker.Marker>) (() -> new app.marker.Marker()));
    this.consentFetcherStubProvider = DoubleCheck.provider(SyncProviderFactory.getInstance());
    this.consentFetcherProvider = (Provider) consentFetcherStubProvider;
    this.messageNotifierProvider = DoubleCheck.provider(new MessageNotifierFactory(contextProvider, loggerProvider, notificationControllerProvider));
    this.logProvider = (Provider) logImplProvider;
    this.id3AuthenticatorImplProvider = DoubleCheck.provider((Provider) new com.minonia.android.ConfigFactory(loggerProvider));
    this.id3AuthenticatorProvider = (Provider) id3AuthenticatorImplProvider;
    this.firebaseMessagingUtilsProvider = DoubleCheck.provider((Provider) new PushTokenFactory(loggerProvider));
    this.spotifyPreviewPlayerImplProvider = DoubleCheck.provider((Provider<SpotifyPreviewPlayerImpl>) (() -> new SpotifyPreviewPlayerImpl()));
    this.spotifyPlayerProvider = (Provider) spotifyPreviewPlayerImplProvider;
    this.xmlSearchResultsParserFactoryProvider = (Provider) new XmlSearchResultsParserFactoryFactory(converterUtilProvider, loggerProvider);
    this.xmlJobParserFactoryProvider = (Provider) new XmlJobParserFactoryFactory(converterUtilProvider, loggerProvider, xmlSearchResultsParserFactoryProvider);
    this.placeholderHolderProvider = DoubleCheck.provider((Provider) NetworkStatusMonitorFactory.getInstance());
    this.searchDatabaseProvider = DoubleCheck.provider(new SearchDatabaseFactory(searchDatabaseModule, applicationProvider));
    this.searchHintDaoProvider = DoubleCheck.provider(new SearchDaoFactory(searchDatabaseModule, searchDatabaseProvider));
    this.coroutineContextsProvider = DoubleCheck.provider((Provider) DefaultPresenterFactory.getInstance());
    this.shareModelImplProvider = DoubleCheck.provider(new ShareHelperFactory(loggerProvider));
    this.shareModelProvider = (Provider) shareModelImplProvider;
    this.fileContentMapperProvider = DoubleCheck.provider(FileContentMapperProvider.getInstance());
    this.selectionHandlerProvider = DoubleCheck.provider((Provider) new SelectionHandlerFactory(contextProvider, loggerProvider, converterUtilProvider, trackedStreamFactoryProvider, trackedObjectInputStreamFactoryProvider));
    this.dateRangeManagerProvider = DoubleCheck.provider(new FavoritesItemProvider(preferencesStoreProvider));
    this.userValidationManagerImplProvider = DoubleCheck.provider((Provider) InstanceProvider.getInstance());
    this.userValidationManagerProvider = DoubleCheck.provider(new UserValidationManagerProvider(userValidationModule, userValidationManagerImplProvider));
    this.authRetryDialogProvider = (Provider) new DialogFactoryProvider(dialogFactoryProvider);
    this.activityHookProvider = (Provider) authRetryDialogProvider;
    this.fontTypefaceProviderProvider = DoubleCheck.provider(FontTypefaceProviderFactory.getInstance());
    this.extraItemProvider = DoubleCheck.provider(ExtraItemFactory.getInstance());
    this.indexableSectionProvider = DoubleCheck.provider((Provider<IndexableSection>) (() -> new IndexableSection()));
    this.backupHelperProvider = DoubleCheck.provider((Provider<BackupHelper>) (() -> new BackupHelper()));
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
    injectDialogButtons(arg0);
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
    injectDialogTitle(arg0);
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
    SyncDriveBaseApplicationMembersInjector.injectStethoSetup(instance, stethoSetupProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectThreadFactory(instance, threadFactoryProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectConfigProperties(instance, configPropertiesProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectToastHelper(instance, toastMakerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectConverterUtil(instance, converterUtilProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectDataChangeTracker(instance, dataChangeTrackerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectGroupDescriptionItemManagerProvider(instance, groupDescriptionItemManagerProvider);
    SyncDriveBaseApplicationMembersInjector.injectLogger(instance, loggerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectIdleStateMonitor(instance, idleStateMonitorProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectNabSyncServiceHandlerFactoryProvider(instance, nabSyncServiceHandlerFactoryProvider);
    SyncDriveBaseApplicationMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectPackageManager(instance, packageManagerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectAlarmManager(instance, alarmManagerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectAppVersionInfo(instance, appVersionInfoProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectSignatureVerifierProvider(instance, signatureVerifierProvider);
    SyncDriveBaseApplicationMembersInjector.injectPreferenceManager(instance, preferencesStoreProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectAccountHelper(instance, accountHelperProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectMockableBase(instance, mockableBaseProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectNotificationController(instance, notificationControllerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectThreadUtils(instance, threadUtilsProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectAuthTokenStorage(instance, authTokenStorageProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectSessionStorage(instance, sessionStorageProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectListenerRegistrar(instance, listenerRegistrarProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectMessageLooperThread(instance, messageLooperThreadProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectSdCardBroadcastReceiver(instance, sdCardBroadcastReceiverProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectInstallReferrerManager(instance, installReferrerManagerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectAlarmIntents(instance, alarmIntentsProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectActivityRuntimeState(instance, activityRuntimeStateProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectStoryDescriptionCache(instance, storyDescriptionCacheProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectUserAccount(instance, preferenceManager2Provider.get());
    SyncDriveBaseApplicationMembersInjector.injectNetworkMonitor(instance, networkManagerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectSncHelper(instance, markerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectMdnHelper(instance, subscriptionHelperProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectGateway(instance, oreoCheckerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectGatewayHandler(instance, compatItemHProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectRequestFactory(instance, textComparerProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectAnalyticsHelper(instance, listCacheProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectPrintServiceHelper(instance, localBroadcastHelperProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectRequestBuilder2(instance, optionsProvider.get());
    InjectingActivityMembersInjector.injectDispatchingInjector(instance, dispatchingAndroidInjectorProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectStateManager(instance, webViewUtilProvider.get());
    SyncDriveBaseApplicationMembersInjector.injectSettingsStore(instance, accountHelperProvider.get());
    return instance;
  }

  private SplashLogoActivity injectSplashLogoActivity(SplashLogoActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectSplashLogoPreferenceManager(instance, preferenceManager2Provider.get());
    ActivityMembersInjector.injectSplashLogoHandler(instance, handlerProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private SdCardBroadcastReceiver injectSdCardBroadcastReceiver(SdCardBroadcastReceiver instance) {
    return instance;
  }

  private FlashbacksGenerationService injectFlashbacksGenerationService(FlashbacksGenerationService instance) {
    FlashbacksGenerationService_MembersInjector.injectLogger(instance, loggerProvider.get());
    FlashbacksGenerationService_MembersInjector.injectNotificationFactory(instance, notificationControllerProvider.get());
    FlashbacksGenerationService_MembersInjector.injectIntentFactory(instance, alarmIntentsProvider.get());
    FlashbacksGenerationService_MembersInjector.injectIntentHelper(instance, localBroadcastHelperProvider.get());
    FlashbacksGenerationService_MembersInjector.injectServiceHelper(instance, serviceHelperProvider.get());
    return instance;
  }

  private AlarmReceiver injectAlarmReceiver(AlarmReceiver instance) {
    ReceiverMembersInjector.injectNetworkHelper(instance, networkManagerProvider.get());
    ReceiverMembersInjector.injectAlarmSyncCore(instance, preferenceManager2Provider.get());
    ReceiverMembersInjector.injectAlarmSyncFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    ReceiverMembersInjector.injectAlarmAccountSettings(instance, authTokenStorageProvider.get());
    ReceiverMembersInjector.injectAlarmAuthProvider(instance, loggerProvider.get());
    ReceiverMembersInjector.injectAlarmRegistry(instance, compatItemHProvider.get());
    ReceiverMembersInjector.injectAlarmDeviceRules(instance, messageCenterCountHandlerProvider.get());
    return instance;
  }

  private FlashbackRegenerateBroadcast injectFlashbackRegenerateBroadcast(FlashbackRegenerateBroadcast instance) {
    ReceiverMembersInjector.injectFlashbackSyncCore(instance, preferenceManager2Provider.get());
    ReceiverMembersInjector.injectFlashbackRefreshHelper(instance, alarmIntentsProvider.get());
    ReceiverMembersInjector.injectFlashbackAuthProvider(instance, loggerProvider.get());
    return instance;
  }

  private StorageUpgradeAlarmBroadcastReceiver injectStorageUpgradeAlarmBroadcastReceiver(StorageUpgradeAlarmBroadcastReceiver instance) {
    ReceiverMembersInjector.injectStorageUpgradeAuthProvider(instance, loggerProvider.get());
    return instance;
  }

  private StoriesNotificationBroadCast injectStoriesNotificationBroadCast(StoriesNotificationBroadCast instance) {
    ReceiverMembersInjector.injectStoriesAuthProvider(instance, loggerProvider.get());
    return instance;
  }

  private SyncService injectSyncService(SyncService instance) {
    ServiceMembersInjector.injectThreadFactory(instance, threadFactoryProvider.get());
    ServiceMembersInjector.injectLoader(instance, networkStateListenerProvider.get());
    ServiceMembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    ServiceMembersInjector.injectDescriptionModel(instance, mediaUriHelperProvider.get());
    ServiceMembersInjector.injectLogger(instance, loggerProvider.get());
    ServiceMembersInjector.injectNetworkStateTracker(instance, messageLooperThreadProvider.get());
    ServiceMembersInjector.injectPowerManager(instance, powerManagerProvider.get());
    ServiceMembersInjector.injectPreferences(instance, preferencesStoreProvider.get());
    ServiceMembersInjector.injectConfig(instance, storageDirectoriesProvider.get());
    return instance;
  }

  private WaitForWifiService injectWaitForWifiService(WaitForWifiService instance) {
    ServiceMembersInjector.injectNetworkUtil(instance, wifiStatusProviderProvider.get());
    ServiceMembersInjector.injectConnectivityState(instance, connectivityStateProvider.get());
    ServiceMembersInjector.injectWaitLogger(instance, loggerProvider.get());
    ServiceMembersInjector.injectWaitPreferences(instance, preferencesStoreProvider.get());
    return instance;
  }

  private SyncAdapterIntentService injectSyncAdapterIntentService(SyncAdapterIntentService instance) {
    SyncAdapterIntentServiceMembersInjector.injectSyncAdapterSettings(instance, loggerProvider.get());
    SyncAdapterIntentServiceMembersInjector.injectSyncAdapterRegistry(instance, notificationControllerProvider.get());
    SyncAdapterIntentServiceMembersInjector.injectServiceHelper(instance, serviceHelperProvider.get());
    return instance;
  }

  private VaultProvider injectVaultProvider(VaultProvider instance) {
    VaultProviderMembersInjector.injectLogger(instance, loggerProvider.get());
    VaultProviderMembersInjector.injectContentResolver(instance, contentResolverProvider.get());
    VaultProviderMembersInjector.injectFileStoreProvider(instance, selectionBuilderProvider);
    VaultProviderMembersInjector.injectVaultHelper(instance, vaultContentUrisProvider.get());
    VaultProviderMembersInjector.injectVaultDelegate(instance, fileSelveTroUrisProvider.get());
    VaultProviderMembersInjector.injectRepositoryClientAttributesUris(instance, repositoryClientAttributesUrisProvider.get());
    VaultProviderMembersInjector.injectScreenshotUris(instance, screenshotUrisProvider.get());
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
    return instance;
  }

  private CastDialogFragment injectCastDialogFragment(CastDialogFragment instance) {
    CastDialogMembersInjector.injectEventCallback(instance, deviceListAdapter2Provider.get());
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
    DeepLinkingMembersInjector.injectUtilHelper(instance, authTokenStorageProvider.get());
    DeepLinkingMembersInjector.injectLoaderFactory(instance, intentHandlerProvider.get());
    DeepLinkingMembersInjector.injectDialogFactory(instance, dialogFactoryProvider.get());
    DeepLinkingMembersInjector.injectSessionManager(instance, optionsProvider.get());
    return instance;
  }

  private PhotosAndVideosDeeplinkingActivity injectPhotosAndVideosDeeplinkingActivity(PhotosAndVideosDeeplinkingActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    DeepLinkingMembersInjector.injectProfile(instance, compatItemCProvider.get());
    DeepLinkingMembersInjector.injectDialogs(instance, dialogFactoryProvider.get());
    DeepLinkingMembersInjector.injectPhotosSessionManager(instance, optionsProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private AboutActivity injectAboutActivity(AboutActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private AllFilesActivity injectAllFilesActivity(AllFilesActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectAllFilesSearchManager(instance, searchManagerProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private AppConfigurationSetting injectAppConfigurationSetting(AppConfigurationSetting instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private ArtistViewPager injectArtistViewPager(ArtistViewPager instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectArtistPagerSearchManager(instance, searchManagerProvider.get());
    ActivityMembersInjector.injectArtistPagerFontCache(instance, fontCacheProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private AuthErrorDialogActivity injectAuthErrorDialogActivity(AuthErrorDialogActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectAuthErrorPlaceholderHelper(instance, placeholderHelperProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private BackupActionActivity injectBackupActionActivity(BackupActionActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    instance.converter = converterUtilProvider.get();
    instance.looperUtils = compatItemHProvider.get();
    instance.abTesting = abTestServiceProvider.get();
    return instance;
  }

  private ComposeSmsActivity injectComposeSmsActivity(ComposeSmsActivity instance) {
    return instance;
  }

  private ConnectionsViewPager injectConnectionsViewPager(ConnectionsViewPager instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectConnectionsPagerFragmentProvider(instance, fragmentProvider);
    ActivityMembersInjector.injectConnectionsPagerSearchManager(instance, searchManagerProvider.get());
    ActivityMembersInjector.injectConnectionsPagerFontCache(instance, fontCacheProvider.get());
    ActivityMembersInjector.injectConnectionsPagerInputMethodManager(instance, inputMethodManagerProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private CreateSlideshowActivity injectCreateSlideshowActivity(CreateSlideshowActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private FamilyShareActivity injectFamilyShareActivity(FamilyShareActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    instance.familyShareByContentOwnerFilterable = contentOwnerSelectionProvider.get();
    return instance;
  }

  private GetContentActivity injectGetContentActivity(GetContentActivity instance) {
    ActivityMembersInjector.injectGetContentAuthTokenStorage(instance, authTokenStorageProvider.get());
    ActivityMembersInjector.injectGetContentNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    ActivityMembersInjector.injectGetContentPreferenceManager(instance, preferenceManager2Provider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private GridActivity injectGridActivity(GridActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectGridStoryRepositoryProvider(instance, storyRepositoryProvider);
    ActivityMembersInjector.injectGridGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectGridSearchManager(instance, searchManagerProvider.get());
    ActivityMembersInjector.injectGridStoryDescriptionCache(instance, storyDescriptionCacheProvider.get());
    ActivityMembersInjector.injectGridThreadFactory(instance, threadFactoryProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private GridListViewPager injectGridListViewPager(GridListViewPager instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectGridListPagerLogger(instance, loggerProvider.get());
    ActivityMembersInjector.injectGridListPagerFontCache(instance, fontCacheProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private HelpActivity injectHelpActivity(HelpActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private ItemsBackupScreenActivity injectItemsBackupScreenActivity(ItemsBackupScreenActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectItemsBackupConverterUtil(instance, converterUtilProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private LicensesInfoActivity injectLicensesInfoActivity(LicensesInfoActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private ListActivity injectListActivity(ListActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectListSearchManager(instance, searchManagerProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private MainMenuActivity injectMainMenuActivity(MainMenuActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectMainMenuNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    ActivityMembersInjector.injectMainMenuNotificationController(instance, notificationControllerProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private MessageCenterActivity injectMessageCenterActivity(MessageCenterActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectMessageCenterInboxProvider(instance, fragmentHostProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private MusicViewPager injectMusicViewPager(MusicViewPager instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectMusicPagerSearchManager(instance, searchManagerProvider.get());
    ActivityMembersInjector.injectMusicPagerFontCache(instance, fontCacheProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private OneTouchUploadActivity injectOneTouchUploadActivity(OneTouchUploadActivity instance) {
    ActivityMembersInjector.injectOneTouchAuthTokenStorage(instance, authTokenStorageProvider.get());
    ActivityMembersInjector.injectOneTouchStorageDirectories(instance, storageDirectoriesProvider.get());
    ActivityMembersInjector.injectOneTouchLocalDetailDescriptionFactory(instance, localDetailDescriptionFactoryProvider.get());
    ActivityMembersInjector.injectOneTouchMediaUriHelper(instance, mediaUriHelperProvider.get());
    ActivityMembersInjector.injectOneTouchNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    ActivityMembersInjector.injectOneTouchWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectOneTouchPreferenceManager(instance, preferenceManager2Provider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private PhotoPrintShopActivity injectPhotoPrintShopActivity(PhotoPrintShopActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private PickerDocumentActivity injectPickerDocumentActivity(PickerDocumentActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectAllFilesSearchManager(instance, searchManagerProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private PickerGridActivity injectPickerGridActivity(PickerGridActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectGridStoryRepositoryProvider(instance, storyRepositoryProvider);
    ActivityMembersInjector.injectGridGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectGridSearchManager(instance, searchManagerProvider.get());
    ActivityMembersInjector.injectGridStoryDescriptionCache(instance, storyDescriptionCacheProvider.get());
    ActivityMembersInjector.injectGridThreadFactory(instance, threadFactoryProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private PickerSongsActivity injectPickerSongsActivity(PickerSongsActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectAllFilesSearchManager(instance, searchManagerProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private RestoreActivity injectRestoreActivity(RestoreActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectRestoreLogger(instance, loggerProvider.get());
    ActivityMembersInjector.injectRestoreSignatureVerifier(instance, signatureVerifierProvider.get());
    ActivityMembersInjector.injectRestoreWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private RestoreOptionsActivity injectRestoreOptionsActivity(RestoreOptionsActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectRestoreOptionsLogger(instance, loggerProvider.get());
    ActivityMembersInjector.injectRestoreOptionsFontNames(instance, fontNamesProvider.get());
    ActivityMembersInjector.injectRestoreOptionsSignatureVerifier(instance, signatureVerifierProvider.get());
    ActivityMembersInjector.injectRestoreOptionsFontCache(instance, fontCacheProvider.get());
    ActivityMembersInjector.injectRestoreOptionsDialogFactory(instance, dialogFactoryProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private RestoreSetDefaultSmsAppQuestionActivity injectRestoreSetDefaultSmsAppQuestionActivity(RestoreSetDefaultSmsAppQuestionActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectDefaultSmsAppUtils(instance, defaultSmsAppUtilsProvider.get());
    ActivityMembersInjector.injectDefaultSmsPackageManager(instance, packageManagerProvider.get());
    ActivityMembersInjector.injectDefaultSmsPlaceholderHelper(instance, placeholderHelperProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private RoamingActivity injectRoamingActivity(RoamingActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectRoamingConnectivityState(instance, connectivityStateProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private SearchGalleryViewActivity<?> injectSearchGalleryViewActivity(SearchGalleryViewActivity<?> instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectBaseFileConverterUtil(instance, converterUtilProvider.get());
    ActivityMembersInjector.injectGalleryNotificationController(instance, notificationControllerProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    instance.contextPool = dispatcherProviderProvider.get();
    return instance;
  }

  private SongsActivity injectSongsActivity(SongsActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectAllFilesSearchManager(instance, searchManagerProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private SplashConnectingActivity injectSplashConnectingActivity(SplashConnectingActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectSplashConnectingAuthTokenStorage(instance, authTokenStorageProvider.get());
    ActivityMembersInjector.injectSplashConnectingStorageDirectories(instance, storageDirectoriesProvider.get());
    ActivityMembersInjector.injectSplashConnectingConnectivityManager(instance, connectivityManagerProvider.get());
    ActivityMembersInjector.injectSplashConnectingTelephonyManager(instance, telephonyManagerProvider.get());
    ActivityMembersInjector.injectSplashConnectingResources(instance, resourcesProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private StandAloneMainMenuActivity injectStandAloneMainMenuActivity(StandAloneMainMenuActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectStandAloneNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private StoryDemoActivity injectStoryDemoActivity(StoryDemoActivity instance) {
    return instance;
  }

  private SupportActivity injectSupportActivity(SupportActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private ToolsActivity injectToolsActivity(ToolsActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private WebPageActivity injectWebPageActivity(WebPageActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private AlertActivity injectAlertActivity(AlertActivity instance) {
    return instance;
  }

  private WarningActivity injectWarningActivity(WarningActivity instance) {
    WarningDialogMembersInjector.injectSettings(instance, preferenceManager2Provider.get());
    WarningDialogMembersInjector.injectToaster(instance, placeholderHelperProvider.get());
    return instance;
  }

  private WarningButtonsActivity injectWarningButtonsActivity(WarningButtonsActivity instance) {
    WarningDialogMembersInjector.injectSettings(instance, preferenceManager2Provider.get());
    WarningDialogMembersInjector.injectToaster(instance, placeholderHelperProvider.get());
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
    return instance;
  }

  private AccountHeaderFragment injectAccountHeaderFragment(AccountHeaderFragment instance) {
    return instance;
  }

  private AlbumArtHeaderFragment injectAlbumArtHeaderFragment(AlbumArtHeaderFragment instance) {
    FragmentMemberInjector.injectBitmapHelper((AlbumArtHeaderFragment) instance, pictureHelperProvider.get());
    FragmentMemberInjector.injectRetryHash(instance, thumbnailRetryHashProvider.get());
    return instance;
  }

  private AllTabFragment injectAllTabFragment(AllTabFragment instance) {
    FragmentMemberInjector.injectLayoutInflater((AbstractDataFragment) instance, layoutInflaterProvider.get());
    FragmentMemberInjector.injectSettingsStore((AbstractDataFragment) instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectStoryUpdateHelper(instance, printOptionsBridgeProvider.get());
    FragmentMemberInjector.injectIntentFactory((AbstractDataFragment) instance, alarmIntentsProvider.get());
    FragmentMemberInjector.injectTextMatcher(instance, textComparerProvider.get());
    FragmentMemberInjector.injectDialogHelper(instance, dialogFactoryProvider.get());
    FragmentMemberInjector.injectEventBus(instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectTaskExecutor(instance, dispatcherProviderProvider.get());
    FragmentMemberInjector.injectStorageUtil(instance, converterUtilProvider.get());
    FragmentMemberInjector.injectResources((AbstractDataFragment) instance, resourcesProvider.get());
    FragmentMemberInjector.injectShareNotifier(instance, shareNotifierProvider.get());
    FragmentMemberInjector.injectStoryNameProvider(instance, spanUtilsProvider.get());
    FragmentMemberInjector.injectItems(instance, storyDescriptionCacheProvider.get());
    FragmentMemberInjector.injectGroupDescriptionStore(instance, groupDescriptionItemManagerProvider.get());
    FragmentMemberInjector.injectFontNames((AbstractDataFragment) instance, fontNamesProvider.get());
    FragmentMemberInjector.injectBundleHelperProvider((AbstractDataFragment) instance, optionsProvider.get());
    FragmentMemberInjector.injectWifiStatusProvider((AbstractDataFragment) instance, wifiStatusProviderProvider.get());
    FragmentMemberInjector.injectConverterUtil((DataViewFragment) instance, converterUtilProvider.get());
    FragmentMemberInjector.injectImageLoader((DataViewFragment) instance, imageLoaderProvider.get());
    FragmentMemberInjector.injectMessageLooperThread(instance, messageLooperThreadProvider.get());
    FragmentMemberInjector.injectBroadcastManager(instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectPlayNowHandlerProvider(instance, playNowHandlerProvider);
    return instance;
  }

  private AppConfigurationFragment injectAppConfigurationFragment(AppConfigurationFragment instance) {
    FragmentMemberInjector.injectTextFormatter(instance, placeholderHelperProvider.get());
    FragmentMemberInjector.injectPlaceholderHelper((AppConfigurationFragment) instance, placeholderHelperProvider.get());
    return instance;
  }

  private AutoRestoreActionFragment injectAutoRestoreActionFragment(AutoRestoreActionFragment instance) {
    FragmentMemberInjector.injectPackageManager((RestoreActionFragment) instance, packageManagerProvider.get());
    FragmentMemberInjector.injectSizeFormatter(instance, converterUtilProvider.get());
    FragmentMemberInjector.injectDefaultSmsHelper(instance, defaultSmsAppUtilsProvider.get());
    FragmentMemberInjector.injectRoamingPolicy(instance, wifiStatusProviderProvider.get());
    FragmentMemberInjector.injectSettingsStore((RestoreActionFragment) instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectDownloadHolder((RestoreActionFragment) instance, downloadDescriptionItemHolderProvider.get());
    return instance;
  }

  private BackupActionFragment injectBackupActionFragment(BackupActionFragment instance) {
    FragmentMemberInjector.injectSyncUtils(instance, converterUtilProvider.get());
    FragmentMemberInjector.injectLoginHelper(instance, optionsProvider.get());
    FragmentMemberInjector.injectDialogFactory((BackupActionFragment) instance, dialogFactoryProvider.get());
    FragmentMemberInjector.injectAppInfo(instance, appVersionInfoProvider.get());
    FragmentMemberInjector.injectSyncServiceHandlerFactory((BackupActionFragment) instance, nabSyncServiceHandlerFactoryProvider.get());
    FragmentMemberInjector.injectSpanUtils((BackupActionFragment) instance, spanUtilsProvider.get());
    FragmentMemberInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
    return instance;
  }

  private BackupStatusFragment injectBackupStatusFragment(BackupStatusFragment instance) {
    FragmentMemberInjector.injectDateFormatter((BackupStatusFragment) instance, converterUtilProvider.get());
    FragmentMemberInjector.injectPrefsAccessor(instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectSyncListenerRegistry(instance, messageLooperThreadProvider.get());
    FragmentMemberInjector.injectDialogFactory((BackupStatusFragment) instance, dialogFactoryProvider.get());
    FragmentMemberInjector.injectLogger((BackupStatusFragment) instance, loggerProvider.get());
    FragmentMemberInjector.injectConnectivityState(instance, connectivityStateProvider.get());
    FragmentMemberInjector.injectBroadcastRegistrar((BackupStatusFragment) instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectWifiStatusProvider((BackupStatusFragment) instance, wifiStatusProviderProvider.get());
    FragmentMemberInjector.injectOptions(instance, optionsProvider.get());
    return instance;
  }

  private DataViewFragment injectDataViewFragment(DataViewFragment instance) {
    FragmentMemberInjector.injectLayoutInflater((AbstractDataFragment) instance, layoutInflaterProvider.get());
    FragmentMemberInjector.injectSettingsStore((AbstractDataFragment) instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectStoryUpdateHelper(instance, printOptionsBridgeProvider.get());
    FragmentMemberInjector.injectIntentFactory((AbstractDataFragment) instance, alarmIntentsProvider.get());
    FragmentMemberInjector.injectTextMatcher(instance, textComparerProvider.get());
    FragmentMemberInjector.injectDialogHelper(instance, dialogFactoryProvider.get());
    FragmentMemberInjector.injectEventBus(instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectTaskExecutor(instance, dispatcherProviderProvider.get());
    FragmentMemberInjector.injectStorageUtil(instance, converterUtilProvider.get());
    FragmentMemberInjector.injectResources((AbstractDataFragment) instance, resourcesProvider.get());
    FragmentMemberInjector.injectShareNotifier(instance, shareNotifierProvider.get());
    FragmentMemberInjector.injectStoryNameProvider(instance, spanUtilsProvider.get());
    FragmentMemberInjector.injectItems(instance, storyDescriptionCacheProvider.get());
    FragmentMemberInjector.injectGroupDescriptionStore(instance, groupDescriptionItemManagerProvider.get());
    FragmentMemberInjector.injectFontNames((AbstractDataFragment) instance, fontNamesProvider.get());
    FragmentMemberInjector.injectBundleHelperProvider((AbstractDataFragment) instance, optionsProvider.get());
    FragmentMemberInjector.injectWifiStatusProvider((AbstractDataFragment) instance, wifiStatusProviderProvider.get());
    FragmentMemberInjector.injectConverterUtil((DataViewFragment) instance, converterUtilProvider.get());
    FragmentMemberInjector.injectImageLoader((DataViewFragment) instance, imageLoaderProvider.get());
    FragmentMemberInjector.injectMessageLooperThread(instance, messageLooperThreadProvider.get());
    FragmentMemberInjector.injectBroadcastManager(instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectPlayNowHandlerProvider(instance, playNowHandlerProvider);
    return instance;
  }

  private DiagnosticModeFragment injectDiagnosticModeFragment(DiagnosticModeFragment instance) {
    return instance;
  }

  private FlashbacksFragment<?> injectFlashbacksFragment(FlashbacksFragment<?> instance) {
    FragmentMemberInjector.injectLayoutInflater((AbstractDataFragment) instance, layoutInflaterProvider.get());
    FragmentMemberInjector.injectSettingsStore((AbstractDataFragment) instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectStoryUpdateHelper(instance, printOptionsBridgeProvider.get());
    FragmentMemberInjector.injectIntentFactory((AbstractDataFragment) instance, alarmIntentsProvider.get());
    FragmentMemberInjector.injectTextMatcher(instance, textComparerProvider.get());
    FragmentMemberInjector.injectDialogHelper(instance, dialogFactoryProvider.get());
    FragmentMemberInjector.injectEventBus(instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectTaskExecutor(instance, dispatcherProviderProvider.get());
    FragmentMemberInjector.injectStorageUtil(instance, converterUtilProvider.get());
    FragmentMemberInjector.injectResources((AbstractDataFragment) instance, resourcesProvider.get());
    FragmentMemberInjector.injectShareNotifier(instance, shareNotifierProvider.get());
    FragmentMemberInjector.injectStoryNameProvider(instance, spanUtilsProvider.get());
    FragmentMemberInjector.injectItems(instance, storyDescriptionCacheProvider.get());
    FragmentMemberInjector.injectGroupDescriptionStore(instance, groupDescriptionItemManagerProvider.get());
    FragmentMemberInjector.injectFontNames((AbstractDataFragment) instance, fontNamesProvider.get());
    FragmentMemberInjector.injectBundleHelperProvider((AbstractDataFragment) instance, optionsProvider.get());
    FragmentMemberInjector.injectWifiStatusProvider((AbstractDataFragment) instance, wifiStatusProviderProvider.get());
    FragmentMemberInjector.injectImageLoader((FlashbacksFragment) instance, imageLoaderProvider.get());
    FragmentMemberInjector.injectClock(instance, mockableBaseProvider.get());
    FragmentMemberInjector.injectSelectionManager(instance, descriptionCollectorProvider.get());
    FragmentMemberInjector.injectWindowManager(instance, windowManagerProvider.get());
    FragmentMemberInjector.injectImageUtil(instance, imageUtilProvider.get());
    FragmentMemberInjector.injectAppIntentHelper(instance, appVersionInfoProvider.get());
    FragmentMemberInjector.injectPlaceholderHelper((FlashbacksFragment) instance, placeholderHelperProvider.get());
    FragmentMemberInjector.injectDateFormatter((FlashbacksFragment) instance, flashbackDateFormatterProvider.get());
    FragmentMemberInjector.injectConverterUtil((FlashbacksFragment) instance, converterUtilProvider.get());
    return instance;
  }

  private HamburgerMenuFragment injectHamburgerMenuFragment(HamburgerMenuFragment instance) {
    FragmentMemberInjector.injectAccountHelper(instance, accountHelperProvider.get());
    FragmentMemberInjector.injectIntentHelper((HamburgerMenuFragment) instance, optionsProvider.get());
    FragmentMemberInjector.injectJsonStore((HamburgerMenuFragment) instance, jsonStoreProvider.get());
    FragmentMemberInjector.injectLogger((HamburgerMenuFragment) instance, loggerProvider.get());
    FragmentMemberInjector.injectDialogFactory((HamburgerMenuFragment) instance, dialogFactoryProvider.get());
    FragmentMemberInjector.injectResources((HamburgerMenuFragment) instance, resourcesProvider.get());
    FragmentMemberInjector.injectAbTestManager(instance, abTestServiceProvider.get());
    FragmentMemberInjector.injectMenuListener(instance, appModeChangedNotifierProvider.get());
    FragmentMemberInjector.injectTypefaceProvider((HamburgerMenuFragment) instance, fontCacheProvider.get());
    FragmentMemberInjector.injectAppSettings(instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectFontNames((HamburgerMenuFragment) instance, fontNamesProvider.get());
    return instance;
  }

  private HomeScreenFragment injectHomeScreenFragment(HomeScreenFragment instance) {
    FragmentMemberInjector.injectPackageInfo(instance, appVersionInfoProvider.get());
    FragmentMemberInjector.injectHomeFragmentHelper(instance, optionsProvider.get());
    FragmentMemberInjector.injectCertBytesProvider(instance, signatureVerifierProvider);
    FragmentMemberInjector.injectDateFormatter((HomeScreenFragment) instance, converterUtilProvider.get());
    FragmentMemberInjector.injectSyncPrefs((HomeScreenFragment) instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectJsonStore((HomeScreenFragment) instance, jsonStoreProvider.get());
    FragmentMemberInjector.injectPreferencesHolder(instance, preferenceManager2Provider.get());
    FragmentMemberInjector.injectSnapshotAdapters(instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectSyncServiceHandlerFactory((HomeScreenFragment) instance, nabSyncServiceHandlerFactoryProvider.get());
    FragmentMemberInjector.injectPlaceholderHelper((HomeScreenFragment) instance, placeholderHelperProvider.get());
    FragmentMemberInjector.injectWifiStatusProvider((HomeScreenFragment) instance, wifiStatusProviderProvider.get());
    FragmentMemberInjector.injectAccountPropertiesManager((HomeScreenFragment) instance, accountPropertiesManagerProvider.get());
    return instance;
  }

  private ItemsBackupFragment injectItemsBackupFragment(ItemsBackupFragment instance) {
    FragmentMemberInjector.injectPreferences((ItemsBackupFragment) instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectDateFormatter((ItemsBackupFragment) instance, converterUtilProvider.get());
    FragmentMemberInjector.injectNumberFormat(instance, numberFormatProvider.get());
    FragmentMemberInjector.injectPackageManager((ItemsBackupFragment) instance, packageManagerProvider.get());
    FragmentMemberInjector.injectTextComparer(instance, textComparerProvider.get());
    FragmentMemberInjector.injectConverterUtil((ItemsBackupFragment) instance, converterUtilProvider.get());
    return instance;
  }

  private LocationReminderFragment injectLocationReminderFragment(LocationReminderFragment instance) {
    return instance;
  }

  private RestoreActionFragment injectRestoreActionFragment(RestoreActionFragment instance) {
    FragmentMemberInjector.injectPackageManager((RestoreActionFragment) instance, packageManagerProvider.get());
    FragmentMemberInjector.injectSizeFormatter(instance, converterUtilProvider.get());
    FragmentMemberInjector.injectDefaultSmsHelper(instance, defaultSmsAppUtilsProvider.get());
    FragmentMemberInjector.injectRoamingPolicy(instance, wifiStatusProviderProvider.get());
    FragmentMemberInjector.injectSettingsStore((RestoreActionFragment) instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectDownloadHolder((RestoreActionFragment) instance, downloadDescriptionItemHolderProvider.get());
    return instance;
  }

  private RestoreScannerFragment injectRestoreScannerFragment(RestoreScannerFragment instance) {
    return instance;
  }

  private SlidesHomeScreenFragment injectSlidesHomeScreenFragment(SlidesHomeScreenFragment instance) {
    FragmentMemberInjector.injectIntentHelper((SlidesHomeScreenFragment) instance, optionsProvider.get());
    FragmentMemberInjector.injectAppPrefs(instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectBitmapHelper((SlidesHomeScreenFragment) instance, bitmapConverterProvider.get());
    FragmentMemberInjector.injectWhatsNewHelper(instance, migrationPrompterProvider.get());
    FragmentMemberInjector.injectContactsSettings((SlidesHomeScreenFragment) instance, preferenceManager2Provider.get());
    FragmentMemberInjector.injectSyncPrefs((SlidesHomeScreenFragment) instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectBroadcastRegistrar((SlidesHomeScreenFragment) instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectAccountProperties(instance, accountPropertiesManagerProvider.get());
    FragmentMemberInjector.injectSendFinishReceiver(instance, messageLooperThreadProvider.get());
    FragmentMemberInjector.injectAppVersionInfo((SlidesHomeScreenFragment) instance, appVersionInfoProvider.get());
    FragmentMemberInjector.injectFontProvider(instance, fontCacheProvider.get());
    FragmentMemberInjector.injectStoriesProvider(instance, storyRepositoryProvider);
    FragmentMemberInjector.injectConverterUtil((SlidesHomeScreenFragment) instance, converterUtilProvider.get());
    FragmentMemberInjector.injectWifiStatusProvider((SlidesHomeScreenFragment) instance, wifiStatusProviderProvider.get());
    return instance;
  }

  private SongListFragment injectSongListFragment(SongListFragment instance) {
    FragmentMemberInjector.injectLayoutInflater((AbstractDataFragment) instance, layoutInflaterProvider.get());
    FragmentMemberInjector.injectSettingsStore((AbstractDataFragment) instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectStoryUpdateHelper(instance, printOptionsBridgeProvider.get());
    FragmentMemberInjector.injectIntentFactory((AbstractDataFragment) instance, alarmIntentsProvider.get());
    FragmentMemberInjector.injectTextMatcher(instance, textComparerProvider.get());
    FragmentMemberInjector.injectDialogHelper(instance, dialogFactoryProvider.get());
    FragmentMemberInjector.injectEventBus(instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectTaskExecutor(instance, dispatcherProviderProvider.get());
    FragmentMemberInjector.injectStorageUtil(instance, converterUtilProvider.get());
    FragmentMemberInjector.injectResources((AbstractDataFragment) instance, resourcesProvider.get());
    FragmentMemberInjector.injectShareNotifier(instance, shareNotifierProvider.get());
    FragmentMemberInjector.injectStoryNameProvider(instance, spanUtilsProvider.get());
    FragmentMemberInjector.injectItems(instance, storyDescriptionCacheProvider.get());
    FragmentMemberInjector.injectGroupDescriptionStore(instance, groupDescriptionItemManagerProvider.get());
    FragmentMemberInjector.injectFontNames((AbstractDataFragment) instance, fontNamesProvider.get());
    FragmentMemberInjector.injectBundleHelperProvider((AbstractDataFragment) instance, optionsProvider.get());
    FragmentMemberInjector.injectWifiStatusProvider((AbstractDataFragment) instance, wifiStatusProviderProvider.get());
    FragmentMemberInjector.injectConverterUtil((DataViewFragment) instance, converterUtilProvider.get());
    FragmentMemberInjector.injectImageLoader((DataViewFragment) instance, imageLoaderProvider.get());
    FragmentMemberInjector.injectMessageLooperThread(instance, messageLooperThreadProvider.get());
    FragmentMemberInjector.injectBroadcastManager(instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectPlayNowHandlerProvider(instance, playNowHandlerProvider);
    return instance;
  }

  private StorageMeterFragment injectStorageMeterFragment(StorageMeterFragment instance) {
    FragmentMemberInjector.injectJsonStore((StorageMeterFragment) instance, jsonStoreProvider.get());
    FragmentMemberInjector.injectStorageFormatter(instance, converterUtilProvider.get());
    FragmentMemberInjector.injectResourceHelper(instance, dimensionProviderProvider.get());
    FragmentMemberInjector.injectSpanUtils((StorageMeterFragment) instance, spanUtilsProvider.get());
    FragmentMemberInjector.injectProfileStore(instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectDialogFactory((StorageMeterFragment) instance, dialogFactoryProvider.get());
    return instance;
  }

  private StoriesFragment<?> injectStoriesFragment(StoriesFragment<?> instance) {
    FragmentMemberInjector.injectLayoutInflater((AbstractDataFragment) instance, layoutInflaterProvider.get());
    FragmentMemberInjector.injectSettingsStore((AbstractDataFragment) instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectStoryUpdateHelper(instance, printOptionsBridgeProvider.get());
    FragmentMemberInjector.injectIntentFactory((AbstractDataFragment) instance, alarmIntentsProvider.get());
    FragmentMemberInjector.injectTextMatcher(instance, textComparerProvider.get());
    FragmentMemberInjector.injectDialogHelper(instance, dialogFactoryProvider.get());
    FragmentMemberInjector.injectEventBus(instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectTaskExecutor(instance, dispatcherProviderProvider.get());
    FragmentMemberInjector.injectStorageUtil(instance, converterUtilProvider.get());
    FragmentMemberInjector.injectResources((AbstractDataFragment) instance, resourcesProvider.get());
    FragmentMemberInjector.injectShareNotifier(instance, shareNotifierProvider.get());
    FragmentMemberInjector.injectStoryNameProvider(instance, spanUtilsProvider.get());
    FragmentMemberInjector.injectItems(instance, storyDescriptionCacheProvider.get());
    FragmentMemberInjector.injectGroupDescriptionStore(instance, groupDescriptionItemManagerProvider.get());
    FragmentMemberInjector.injectFontNames((AbstractDataFragment) instance, fontNamesProvider.get());
    FragmentMemberInjector.injectBundleHelperProvider((AbstractDataFragment) instance, optionsProvider.get());
    FragmentMemberInjector.injectWifiStatusProvider((AbstractDataFragment) instance, wifiStatusProviderProvider.get());
    FragmentMemberInjector.injectStoryAnalyticsTracker(instance, optionsProvider.get());
    FragmentMemberInjector.injectImageLoader((StoriesFragment) instance, imageLoaderProvider.get());
    FragmentMemberInjector.injectStoryBroadcastConfig(instance, placeholderProvider.get());
    FragmentMemberInjector.injectEmptyViewController(instance, dialogFactoryProvider.get());
    FragmentMemberInjector.injectBroadcastRegistrar((StoriesFragment) instance, localBroadcastHelperProvider.get());
    FragmentMemberInjector.injectDateFormatter((StoriesFragment) instance, converterUtilProvider.get());
    FragmentMemberInjector.injectMainThreadHandlerProvider(instance, messageLooperThreadProvider.get());
    FragmentMemberInjector.injectAppVersionInfo((StoriesFragment) instance, appVersionInfoProvider.get());
    FragmentMemberInjector.injectInputMethodManager(instance, inputMethodManagerProvider.get());
    FragmentMemberInjector.injectLocalDescriptionCache(instance, storyDescriptionCacheProvider.get());
    return instance;
  }

  private TermsAndConditionsFragment injectTermsAndConditionsFragment(TermsAndConditionsFragment instance) {
    FragmentMemberInjector.injectPlaceholderHelper((TermsAndConditionsFragment) instance, placeholderHelperProvider.get());
    FragmentMemberInjector.injectSpanUtils((TermsAndConditionsFragment) instance, spanUtilsProvider.get());
    return instance;
  }

  private ToolsFragment injectToolsFragment(ToolsFragment instance) {
    FragmentMemberInjector.injectCertificateProvider(instance, signatureVerifierProvider.get());
    FragmentMemberInjector.injectLayoutInflater((ToolsFragment) instance, layoutInflaterProvider.get());
    FragmentMemberInjector.injectUserStatus(instance, authTokenStorageProvider.get());
    FragmentMemberInjector.injectMergeStatus(instance, migrationPrompterProvider.get());
    FragmentMemberInjector.injectDialogFactory((ToolsFragment) instance, dialogFactoryProvider.get());
    FragmentMemberInjector.injectDownloadHolder((ToolsFragment) instance, downloadDescriptionItemHolderProvider.get());
    FragmentMemberInjector.injectAccountPropertiesManager((ToolsFragment) instance, accountPropertiesManagerProvider.get());
    FragmentMemberInjector.injectAuthStorage(instance, authTokenStorageProvider.get());
    return instance;
  }

  private WaitingForWifiFragment injectWaitingForWifiFragment(WaitingForWifiFragment instance) {
    FragmentMemberInjector.injectSettingsManager(instance, preferencesStoreProvider.get());
    FragmentMemberInjector.injectPlaceholderHelper((WaitingForWifiFragment) instance, placeholderHelperProvider.get());
    return instance;
  }

  private WaitingForWifiFragment2 injectWaitingForWifiFragment2(WaitingForWifiFragment2 instance) {
    return instance;
  }

  private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
    FragmentMemberInjector.injectLogger((WebViewFragment) instance, loggerProvider.get());
    FragmentMemberInjector.injectActivityHelper(instance, activityRuntimeStateProvider.get());
    FragmentMemberInjector.injectDialogManager(instance, dialogFactoryProvider.get());
    return instance;
  }

  private MiniMusicPlayerFragment injectMiniMusicPlayerFragment(MiniMusicPlayerFragment instance) {
    MusicPlayerInjector.injectFragmentE1(instance, messageLooperThreadProvider.get());
    MusicPlayerInjector.injectFragmentDialogFactory(instance, dialogFactoryProvider.get());
    MusicPlayerInjector.injectFragmentA2Provider(instance, playNowHandlerProvider);
    MusicPlayerInjector.injectFragmentTasks(instance, playNowTaskFactoryProvider.get());
    MusicPlayerInjector.injectFragmentStatus(instance, converterUtilProvider.get());
    MusicPlayerInjector.injectFragmentThumbnailRetryHash(instance, thumbnailRetryHashProvider.get());
    MusicPlayerInjector.injectFragmentT(instance, converterUtilProvider.get());
    MusicPlayerInjector.injectFragmentB(instance, optionsProvider.get());
    MusicPlayerInjector.injectFragmentUtilT(instance, fontCacheProvider.get());
    MusicPlayerInjector.injectFragmentUtilL(instance, fontNamesProvider.get());
    MusicPlayerInjector.injectFragmentY1(instance, pictureHelperProvider.get());
    MusicPlayerInjector.injectFragmentPreferences(instance, preferencesStoreProvider.get());
    MusicPlayerInjector.injectMiniPlayerPreferences(instance, preferencesStoreProvider.get());
    MusicPlayerInjector.injectMiniPlayerA2Provider(instance, playNowHandlerProvider);
    return instance;
  }

  private MusicIntentReceiver injectMusicIntentReceiver(MusicIntentReceiver instance) {
    MusicPlayerInjector.injectReceiverLogger(instance, loggerProvider.get());
    MusicPlayerInjector.injectReceiverActivityManager(instance, activityManagerProvider.get());
    MusicPlayerInjector.injectReceiverSettings(instance, toastMakerProvider.get());
    MusicPlayerInjector.injectReceiverServiceHelper(instance, serviceHelperProvider.get());
    return instance;
  }

  private MusicPlayerFragment injectMusicPlayerFragment(MusicPlayerFragment instance) {
    MusicPlayerInjector.injectFragmentE1(instance, messageLooperThreadProvider.get());
    MusicPlayerInjector.injectFragmentDialogFactory(instance, dialogFactoryProvider.get());
    MusicPlayerInjector.injectFragmentA2Provider(instance, playNowHandlerProvider);
    MusicPlayerInjector.injectFragmentTasks(instance, playNowTaskFactoryProvider.get());
    MusicPlayerInjector.injectFragmentStatus(instance, converterUtilProvider.get());
    MusicPlayerInjector.injectFragmentThumbnailRetryHash(instance, thumbnailRetryHashProvider.get());
    MusicPlayerInjector.injectFragmentT(instance, converterUtilProvider.get());
    MusicPlayerInjector.injectFragmentB(instance, optionsProvider.get());
    MusicPlayerInjector.injectFragmentUtilT(instance, fontCacheProvider.get());
    MusicPlayerInjector.injectFragmentUtilL(instance, fontNamesProvider.get());
    MusicPlayerInjector.injectFragmentY1(instance, pictureHelperProvider.get());
    MusicPlayerInjector.injectFragmentPreferences(instance, preferencesStoreProvider.get());
    return instance;
  }

  private MusicService injectMusicService(MusicService instance) {
    MusicPlayerInjector.injectServicePreferences(instance, preferencesStoreProvider.get());
    MusicPlayerInjector.injectMiniPlayerInjectThumbnailRetryHash(instance, thumbnailRetryHashProvider.get());
    MusicPlayerInjector.injectMiniPlayerInjectActivity(instance, activityRuntimeStateProvider.get());
    MusicPlayerInjector.injectServiceB(instance, optionsProvider.get());
    MusicPlayerInjector.injectServiceAudioManager(instance, audioManagerProvider.get());
    MusicPlayerInjector.injectServiceBitmapLoader(instance, pictureHelperProvider.get());
    MusicPlayerInjector.injectServiceD(instance, bitmapConverterProvider.get());
    MusicPlayerInjector.injectServiceE0(instance, notificationControllerProvider.get());
    MusicPlayerInjector.injectServiceTasks(instance, playNowTaskFactoryProvider.get());
    MusicPlayerInjector.injectServiceTelephonyState(instance, telephonyStateProvider.get());
    MusicPlayerInjector.injectServiceLogger(instance, loggerProvider.get());
    MusicPlayerInjector.injectServiceF3(instance, wifiStatusProviderProvider.get());
    MusicPlayerInjector.injectServiceSettings(instance, toastMakerProvider.get());
    MusicPlayerInjector.injectServiceWifiManager(instance, wifiManagerProvider.get());
    MusicPlayerInjector.injectServiceUtilJ(instance, authTokenStorageProvider.get());
    return instance;
  }

  private NabSettingsActivity injectNabSettingsActivity(NabSettingsActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabSettingsActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabSettingsActivity_MembersInjector.injectLog(instance, loggerProvider.get());
    NabSettingsActivity_MembersInjector.injectMPreferenceManager(instance, preferenceManager2Provider.get());
    NabSettingsActivity_MembersInjector.injectMPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabSettingsActivity_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private NabSplashLogoActivity injectNabSplashLogoActivity(NabSplashLogoActivity instance) {
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authTokenStorageProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterUtilProvider.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, activityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, dialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
    NabBaseActivity_MembersInjector.injectMLog(instance, loggerProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManager2Provider.get());
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textComparerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, baseUtilProvider.get());
    NabBaseSplashActivity_MembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    NabBaseSplashActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    NabBaseSplashActivity_MembersInjector.injectMNetworkCheck(instance, networkCheckProvider.get());
    NabBaseSplashActivity_MembersInjector.injectMThreadFactory(instance, threadFactoryProvider.get());
    NabBaseSplashActivity_MembersInjector.injectMWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    NabBaseSplashActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseSplashActivity_MembersInjector.injectStartUpController(instance, startUpControllerProvider.get());
    NabSplashLogoActivity_MembersInjector.injectMCustomTypefaceSpan(instance, typefaceSpanProvider.get());
    NabSplashLogoActivity_MembersInjector.injectMSpanTokensHelper(instance, spanUtilsProvider.get());
    NabSplashLogoActivity_MembersInjector.injectMHandlerFactory(instance, handlerFactoryProvider.get());
    NabSplashLogoActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabSplashLogoActivity_MembersInjector.injectDebugProperties(instance, configPropertiesProvider.get());
    NabSplashLogoActivity_MembersInjector.injectSecurityProviderChecker(instance, playServicesCheckerProvider.get());
    NabSplashLogoActivity_MembersInjector.injectSubscriptionManager(instance, subscriptionHelperProvider.get());
    NabSplashLogoActivity_MembersInjector.injectFeatureFlag(instance, featureFlagsProvider.get());
    return instance;
  }

  private NotificationSettingsActivity injectNotificationSettingsActivity(NotificationSettingsActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private PrivacyPolicyActivity injectPrivacyPolicyActivity(PrivacyPolicyActivity instance) {
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authTokenStorageProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterUtilProvider.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, activityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, dialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
    NabBaseActivity_MembersInjector.injectMLog(instance, loggerProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManager2Provider.get());
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textComparerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, baseUtilProvider.get());
    AbstractSncConfigActivity_MembersInjector.injectContextPool(instance, altDispatcherProviderProvider.get());
    return instance;
  }

  private SettingsDataClassesActivity injectSettingsDataClassesActivity(SettingsDataClassesActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private NotificationSettingsDisabledFragment injectNotificationSettingsDisabledFragment(NotificationSettingsDisabledFragment instance) {
    NotificationSettingsDisabledFragment_MembersInjector.injectIntentFactory(instance, optionsProvider.get());
    NotificationSettingsDisabledFragment_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    return instance;
  }

  private NotificationSettingsFragment injectNotificationSettingsFragment(NotificationSettingsFragment instance) {
    NotificationSettingsFragment_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    return instance;
  }

  private SettingsDataClassesFragment injectSettingsDataClassesFragment(SettingsDataClassesFragment instance) {
    SettingsDataClassesFragment_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    SettingsDataClassesFragment_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectAbTesting(instance, abTestServiceProvider.get());
    SettingsFragment_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    SettingsFragment_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    SettingsFragment_MembersInjector.injectAuthenticationStorage(instance, authTokenStorageProvider.get());
    SettingsFragment_MembersInjector.injectBundleFactory(instance, bundleFactoryProvider.get());
    SettingsFragment_MembersInjector.injectCloudForLifeRouter(instance, migrationPrompterProvider.get());
    SettingsFragment_MembersInjector.injectFileProviderHandler(instance, fileUriHelperProvider.get());
    SettingsFragment_MembersInjector.injectIntentFactory(instance, optionsProvider.get());
    SettingsFragment_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    SettingsFragment_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    SettingsFragment_MembersInjector.injectMAuthenticationStorage(instance, authTokenStorageProvider.get());
    SettingsFragment_MembersInjector.injectMDialogFactory(instance, dialogFactoryProvider.get());
    SettingsFragment_MembersInjector.injectMLog(instance, loggerProvider.get());
    SettingsFragment_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    SettingsFragment_MembersInjector.injectMPep(instance, preferencesStoreProvider.get());
    SettingsFragment_MembersInjector.injectMSpanTokensHelper(instance, spanUtilsProvider.get());
    SettingsFragment_MembersInjector.injectMToastFactory(instance, toastMakerProvider.get());
    SettingsFragment_MembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
    SettingsFragment_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    return instance;
  }

  private ErrorDialogActivity injectErrorDialogActivity(ErrorDialogActivity instance) {
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authTokenStorageProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterUtilProvider.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, activityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, dialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
    NabBaseActivity_MembersInjector.injectMLog(instance, loggerProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManager2Provider.get());
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textComparerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, baseUtilProvider.get());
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
    PermissionActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    PermissionActivity_MembersInjector.injectDialogFactory(instance, dialogFactoryProvider.get());
    PermissionActivity_MembersInjector.injectLog(instance, loggerProvider.get());
    PermissionActivity_MembersInjector.injectNetworkCheck(instance, networkCheckProvider.get());
    PermissionActivity_MembersInjector.injectThreadFactory(instance, threadFactoryProvider.get());
    return instance;
  }

  private SinglePermissionActivity injectSinglePermissionActivity(SinglePermissionActivity instance) {
    return instance;
  }

  private PrintShopCloudActivity injectPrintShopCloudActivity(PrintShopCloudActivity instance) {
    PrintShopCloudActivityInjector.injectFeatureHelper(instance, emptyHolderProvider.get());
    PrintShopCloudActivityInjector.injectUtilHelper(instance, authTokenStorageProvider.get());
    PrintShopCloudActivityInjector.injectSettings(instance, converterUtilProvider.get());
    PrintShopCloudActivityInjector.injectDialogFactory(instance, dialogFactoryProvider.get());
    PrintShopCloudActivityInjector.injectHandler(instance, handlerProvider.get());
    PrintShopCloudActivityInjector.injectFeatureFlags(instance, loggerProvider.get());
    PrintShopCloudActivityInjector.injectTracker(instance, compatItemHProvider.get());
    PrintShopCloudActivityInjector.injectStringProvider(instance, notificationControllerProvider.get());
    return instance;
  }

  private LogoutReceiver injectLogoutReceiver(LogoutReceiver instance) {
    LogoutReceiverInjector.injectSessionManager(instance, authTokenStorageProvider.get());
    LogoutReceiverInjector.injectLogger((LogoutReceiver) instance, loggerProvider.get());
    LogoutReceiverInjector.injectAppConfig(instance, appVersionInfoProvider.get());
    LogoutReceiverInjector.injectCertValidator(instance, signatureVerifierProvider.get());
    LogoutReceiverInjector.injectSettingsStore((LogoutReceiver) instance, preferencesStoreProvider.get());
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
    instance.gson = gsonProvider3.get();
    instance.gsonUtils = jsonMapperProvider.get();
    instance.appConfigs = appConfigsProvider.get();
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
    WipeServiceMembersInjector.injectUserPrefs(instance, alarmIntentsProvider.get());
    WipeServiceMembersInjector.injectAppSettings(instance, loggerProvider.get());
    WipeServiceMembersInjector.injectDeviceInfo(instance, notificationControllerProvider.get());
    WipeServiceMembersInjector.injectThreadFactory(instance, threadFactoryProvider.get());
    return instance;
  }

  private FoldersAndFilesSelectionActivity injectFoldersAndFilesSelectionActivity(FoldersAndFilesSelectionActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    FoldersAndFilesSelectionMembersInjector.injectToaster(instance, toastMakerProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private SourcesSelectionActivity injectSourcesSelectionActivity(SourcesSelectionActivity instance) {
    instance.dialogFactory = dialogFactoryProvider.get();
    instance.toastFactory = toastMakerProvider.get();
    return instance;
  }

  private TrashCanActivity injectTrashCanActivity(TrashCanActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private ProfileManagementActivity injectProfileManagementActivity(ProfileManagementActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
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
    DataclassesContract.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  private PrintServiceAnalyticsReceiver injectPrintServiceAnalyticsReceiver(PrintServiceAnalyticsReceiver instance) {
    PrintServiceAnalyticsReceiver_MembersInjector.injectEventConfig(instance, analyticsEventDefinitionProvider.get());
    PrintServiceAnalyticsReceiver_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  private PrintOptionsFragment injectPrintOptionsFragment(PrintOptionsFragment instance) {
    instance.log = loggerProvider.get();
    instance.printOptionsListener = eventTracker2Provider.get();
    instance.imageManager = imageLoaderProvider.get();
    return instance;
  }

  private FileProvider injectFileProvider(FileProvider instance) {
    FileProvider_MembersInjector.injectDataProvider(instance, markerProvider2.get());
    return instance;
  }

  private TrackerTarget injectTrackerTarget(TrackerTarget instance) {
    DataChangeTrackerInjector.injectTracker(instance, dataChangeTrackerProvider.get());
    return instance;
  }

  private AccountAuthenticatorService injectAccountAuthenticatorService(AccountAuthenticatorService instance) {
    AccountAuthenticatorService_MembersInjector.injectMLog(instance, loggerProvider.get());
    AccountAuthenticatorService_MembersInjector.injectMPackageNameHelper(instance, appVersionInfoProvider.get());
    AccountAuthenticatorService_MembersInjector.injectMPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    AccountAuthenticatorService_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    AccountAuthenticatorService_MembersInjector.injectPreferencesEndPointImpl(instance, sharedPreferencesStoreProvider.get());
    return instance;
  }

  private PermissionNotificationCancelledReceiver injectPermissionNotificationCancelledReceiver(PermissionNotificationCancelledReceiver instance) {
    return instance;
  }

  private CloudInterfaceService injectCloudInterfaceService(CloudInterfaceService instance) {
    CloudInterfaceServiceInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  private BootReceiver injectBootReceiver(BootReceiver instance) {
    ReceiverMembersInjector.injectBootEventHelper(instance, notificationControllerProvider.get());
    ReceiverMembersInjector.injectBootWatcher(instance, markerProvider.get());
    ReceiverMembersInjector.injectBootRefreshHelper(instance, alarmIntentsProvider.get());
    ReceiverMembersInjector.injectBootAuthProvider(instance, loggerProvider.get());
    return instance;
  }

  private SdCardMountedReadOnlyReceiver injectSdCardMountedReadOnlyReceiver(SdCardMountedReadOnlyReceiver instance) {
    ReceiverMembersInjector.injectSdCardConfigLoader(instance, storageDirectoriesProvider.get());
    return instance;
  }

  private BackupService injectBackupService(BackupService instance) {
    ServiceMembersInjector.injectBackupLogger(instance, loggerProvider.get());
    return instance;
  }

  private FamilyShareSyncAdapterIntentService injectFamilyShareSyncAdapterIntentService(FamilyShareSyncAdapterIntentService instance) {
    return instance;
  }

  private com.bridato.syncdrive.android.model.util.sync.vault.SyncService injectSyncService(com.bridato.syncdrive.android.model.util.sync.vault.SyncService instance) {
    SyncAdapterIntentServiceMembersInjector.injectSyncServiceSettings(instance, loggerProvider.get());
    return instance;
  }

  private RichPushService injectRichPushService(RichPushService instance) {
    return instance;
  }

  private BackupOnMobileQuestionActivity injectBackupOnMobileQuestionActivity(BackupOnMobileQuestionActivity instance) {
    ActivityMembersInjector.injectBackupOnMobileLocalBroadcastHelper(instance, localBroadcastHelperProvider.get());
    return instance;
  }

  private ConsentConnectingActivity injectConsentConnectingActivity(ConsentConnectingActivity instance) {
    instance.consentSdkApi = consentFetcherProvider.get();
    return instance;
  }

  private DisplayMessageActivity injectDisplayMessageActivity(DisplayMessageActivity instance) {
    ActivityMembersInjector.injectDisplayMessageConverterUtil(instance, converterUtilProvider.get());
    ActivityMembersInjector.injectDisplayMessageNotificationManager(instance, notificationManagerProvider.get());
    return instance;
  }

  private GalleryViewActivity<?> injectGalleryViewActivity(GalleryViewActivity<?> instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ActivityMembersInjector.injectBaseFileConverterUtil(instance, converterUtilProvider.get());
    ActivityMembersInjector.injectGalleryNotificationController(instance, notificationControllerProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private UploadDownloadStatusActivity injectUploadDownloadStatusActivity(UploadDownloadStatusActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectUploadDownloadMessageLooperThread(instance, messageLooperThreadProvider.get());
    ActivityMembersInjector.injectUploadDownloadConverterUtil(instance, converterUtilProvider.get());
    ActivityMembersInjector.injectUploadDownloadSignatureVerifier(instance, signatureVerifierProvider.get());
    ActivityMembersInjector.injectUploadDownloadNotificationController(instance, notificationControllerProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private SplashScreenFragment injectSplashScreenFragment(SplashScreenFragment instance) {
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
    MusicPlayerInjector.injectServiceBaseTasks(instance, playNowTaskFactoryProvider.get());
    MusicPlayerInjector.injectServiceBasePreferencesTwo(instance, preferencesStoreProvider.get());
    MusicPlayerInjector.injectServiceBaseDialogFactory(instance, dialogFactoryProvider.get());
    MusicPlayerInjector.injectServiceBaseT(instance, converterUtilProvider.get());
    MusicPlayerInjector.injectServiceBaseB(instance, optionsProvider.get());
    MusicPlayerInjector.injectServiceBasePreferences(instance, preferencesStoreProvider.get());
    MusicPlayerInjector.injectServiceBaseLayoutInflater(instance, layoutInflaterProvider.get());
    return instance;
  }

  private AppUpdateActivity injectAppUpdateActivity(AppUpdateActivity instance) {
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authTokenStorageProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterUtilProvider.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, activityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, dialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
    NabBaseActivity_MembersInjector.injectMLog(instance, loggerProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManager2Provider.get());
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textComparerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, baseUtilProvider.get());
    return instance;
  }

  private ContactSnapshotFoundActivity injectContactSnapshotFoundActivity(ContactSnapshotFoundActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private SignUpFlowPromotionActivity injectSignUpFlowPromotionActivity(SignUpFlowPromotionActivity instance) {
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authTokenStorageProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterUtilProvider.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, activityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, dialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
    NabBaseActivity_MembersInjector.injectMLog(instance, loggerProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManager2Provider.get());
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textComparerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, baseUtilProvider.get());
    SignUpFlowPromotionActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    return instance;
  }

  private SignUpFlowStepDataClassesActivity injectSignUpFlowStepDataClassesActivity(SignUpFlowStepDataClassesActivity instance) {
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authTokenStorageProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterUtilProvider.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, activityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, dialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
    NabBaseActivity_MembersInjector.injectMLog(instance, loggerProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManager2Provider.get());
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textComparerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, baseUtilProvider.get());
    SignUpFlowStepDataClassesActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    return instance;
  }

  private TermsOfService injectTermsOfService(TermsOfService instance) {
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authTokenStorageProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterUtilProvider.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, activityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, dialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
    NabBaseActivity_MembersInjector.injectMLog(instance, loggerProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManager2Provider.get());
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textComparerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, baseUtilProvider.get());
    AbstractSncConfigActivity_MembersInjector.injectContextPool(instance, altDispatcherProviderProvider.get());
    TermsOfService_MembersInjector.injectDialogFactory(instance, dialogFactoryProvider.get());
    return instance;
  }

  private SignUpFlowSelectDataClassesFragment injectSignUpFlowSelectDataClassesFragment(SignUpFlowSelectDataClassesFragment instance) {
    SignUpFlowSelectDataClassesFragment_MembersInjector.injectDialogFactory(instance, dialogFactoryProvider.get());
    SignUpFlowSelectDataClassesFragment_MembersInjector.injectMAuthenticationStorage(instance, authTokenStorageProvider.get());
    return instance;
  }

  private PermissionDialogActivity injectPermissionDialogActivity(PermissionDialogActivity instance) {
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authTokenStorageProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterUtilProvider.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, activityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, dialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
    NabBaseActivity_MembersInjector.injectMLog(instance, loggerProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManager2Provider.get());
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textComparerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, baseUtilProvider.get());
    PermissionActivity_MembersInjector.injectPermissionDialogDialogFactory(instance, dialogFactoryProvider.get());
    PermissionActivity_MembersInjector.injectPermissionDialogLog(instance, loggerProvider.get());
    return instance;
  }

  private UpdateInstalledReceiver injectUpdateInstalledReceiver(UpdateInstalledReceiver instance) {
    LogoutReceiverInjector.injectSettingsStore((UpdateInstalledReceiver) instance, preferencesStoreProvider.get());
    LogoutReceiverInjector.injectLogger((UpdateInstalledReceiver) instance, loggerProvider.get());
    return instance;
  }

  private SslErrorDialog injectSslErrorDialog(SslErrorDialog instance) {
    NabBaseActivity_MembersInjector.injectAccountPropertiesManager(instance, accountPropertiesManagerProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidAccountHelper(instance, accountHelperProvider.get());
    NabBaseActivity_MembersInjector.injectAndroidSystemInfo(instance, androidSystemInfoProvider.get());
    NabBaseActivity_MembersInjector.injectAuthenticationStorage(instance, authTokenStorageProvider.get());
    NabBaseActivity_MembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    NabBaseActivity_MembersInjector.injectCampaignService(instance, intentHandlerProvider.get());
    NabBaseActivity_MembersInjector.injectConverter(instance, converterUtilProvider.get());
    NabBaseActivity_MembersInjector.injectHuxManager(instance, markerProvider.get());
    NabBaseActivity_MembersInjector.injectJsonStore(instance, jsonStoreProvider.get());
    NabBaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastHelperProvider.get());
    NabBaseActivity_MembersInjector.injectLooperUtils(instance, looperUtilsProvider.get());
    NabBaseActivity_MembersInjector.injectMActivityRuntimeState(instance, activityRuntimeStateProvider.get());
    NabBaseActivity_MembersInjector.injectMDialogFactory(instance, dialogFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMIntentFactory(instance, optionsProvider.get());
    NabBaseActivity_MembersInjector.injectMLog(instance, loggerProvider.get());
    NabBaseActivity_MembersInjector.injectMNabSyncServiceHandlerFactory(instance, nabSyncServiceHandlerFactoryProvider.get());
    NabBaseActivity_MembersInjector.injectMPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectNotificationManager(instance, notificationControllerProvider.get());
    NabBaseActivity_MembersInjector.injectPlaceholderHelper(instance, placeholderHelperProvider.get());
    NabBaseActivity_MembersInjector.injectPreferenceManager(instance, preferenceManager2Provider.get());
    NabBaseActivity_MembersInjector.injectPreferencesEndPoint(instance, preferencesStoreProvider.get());
    NabBaseActivity_MembersInjector.injectTextUtils(instance, textComparerProvider.get());
    NabBaseActivity_MembersInjector.injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    NabBaseActivity_MembersInjector.injectUserTypeUtils(instance, baseUtilProvider.get());
    SslErrorDialogInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  private Id3Activity injectId3Activity(Id3Activity instance) {
    instance.log = loggerProvider.get();
    instance.id3Authenticator = id3AuthenticatorProvider.get();
    return instance;
  }

  private AppConfigReceiver injectAppConfigReceiver(AppConfigReceiver instance) {
    AppConfigReceiverMembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  private SlideShowThemesFragment injectSlideShowThemesFragment(SlideShowThemesFragment instance) {
    instance.log = loggerProvider.get();
    return instance;
  }

  private ContactBackupScreenFragment injectContactBackupScreenFragment(ContactBackupScreenFragment instance) {
    ContactBackupScreenFragmentInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  private ContactSourcesDialogFragment injectContactSourcesDialogFragment(ContactSourcesDialogFragment instance) {
    return instance;
  }

  private ExternalSearchActivity injectExternalSearchActivity(ExternalSearchActivity instance) {
    instance.log = loggerProvider.get();
    return instance;
  }

  private DateRangeFragment injectDateRangeFragment(DateRangeFragment instance) {
    instance.log = logProvider.get();
    instance.fontUtil = fontCacheProvider.get();
    return instance;
  }

  private SortAndFilterActivity injectSortAndFilterActivity(SortAndFilterActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private StorageInfoFragment injectStorageInfoFragment(StorageInfoFragment instance) {
    instance.log = loggerProvider.get();
    instance.fontUtil = fontCacheProvider.get();
    instance.fontNames = fontNamesProvider.get();
    instance.converter = converterUtilProvider.get();
    instance.selectPlanFragment = fragmentProvider.get();
    return instance;
  }

  private StorageManagementActivity injectStorageManagementActivity(StorageManagementActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    instance.fontNames = fontNamesProvider.get();
    return instance;
  }

  private StorageManagementWebFragment injectStorageManagementWebFragment(StorageManagementWebFragment instance) {
    instance.wifiStatusProvider = wifiStatusProviderProvider.get();
    instance.textUtils = textComparerProvider.get();
    return instance;
  }

  private FilterFragment injectFilterFragment(FilterFragment instance) {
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
    return instance;
  }

  private PrivateFolderActivity injectPrivateFolderActivity(PrivateFolderActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    instance.toastFactory = toastMakerProvider.get();
    return instance;
  }

  private ScreenshotsAlbumActivity injectScreenshotsAlbumActivity(ScreenshotsAlbumActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherNoDimensionImageScanner(instance, reprocessNoDimensionTaskProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentFactory(instance, optionsProvider.get());
    ActivityMembersInjector.injectLauncherToastFactory(instance, toastMakerProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectLauncherPreferencesEndPoint(instance, preferencesStoreProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    instance.placeholderHelper = placeholderHelperProvider.get();
    return instance;
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    instance.log = loggerProvider.get();
    instance.contextCompatWrapper = placeholderHolderProvider.get();
    return instance;
  }

  private FileSearchFragment injectFileSearchFragment(FileSearchFragment instance) {
    ((SearchResultGridFragment) instance).log = loggerProvider.get();
    ((SearchResultGridFragment) instance).toastFactory = toastMakerProvider.get();
    ((SearchResultGridFragment) instance).spanTokensHelper = spanUtilsProvider.get();
    return instance;
  }

  private PersonMergeFragment injectPersonMergeFragment(PersonMergeFragment instance) {
    ((SearchResultGridFragment) instance).log = loggerProvider.get();
    ((SearchResultGridFragment) instance).toastFactory = toastMakerProvider.get();
    ((SearchResultGridFragment) instance).spanTokensHelper = spanUtilsProvider.get();
    return instance;
  }

  private SearchFragment injectSearchFragment(SearchFragment instance) {
    instance.log = loggerProvider.get();
    instance.database = searchDatabaseProvider.get();
    return instance;
  }

  private SearchPersonFileResultGridFragment injectSearchPersonFileResultGridFragment(SearchPersonFileResultGridFragment instance) {
    ((SearchResultGridFragment) instance).log = loggerProvider.get();
    ((SearchResultGridFragment) instance).toastFactory = toastMakerProvider.get();
    ((SearchResultGridFragment) instance).spanTokensHelper = spanUtilsProvider.get();
    return instance;
  }

  private SearchQueryFragment injectSearchQueryFragment(SearchQueryFragment instance) {
    instance.log = loggerProvider.get();
    instance.database = searchDatabaseProvider.get();
    instance.contextPool = coroutineContextsProvider.get();
    return instance;
  }

  private SearchResultsFragment injectSearchResultsFragment(SearchResultsFragment instance) {
    ((SearchResultGridFragment) instance).log = loggerProvider.get();
    ((SearchResultGridFragment) instance).toastFactory = toastMakerProvider.get();
    ((SearchResultGridFragment) instance).spanTokensHelper = spanUtilsProvider.get();
    return instance;
  }

  private SettingsFragment2 injectSettingsFragment2(SettingsFragment2 instance) {
    return instance;
  }

  private ShareSheetActivity injectShareSheetActivity(ShareSheetActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    instance.imageManager = imageLoaderProvider.get();
    instance.fileContentMapper = fileContentMapperProvider.get();
    instance.alertDialogBuilderFactory = emptyHolderProvider.get();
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
    instance.dateRangeModel = dateRangeManagerProvider.get();
    return instance;
  }

  private SourcesFragment injectSourcesFragment(SourcesFragment instance) {
    return instance;
  }

  private StickyFilterFragment injectStickyFilterFragment(StickyFilterFragment instance) {
    return instance;
  }

  private StorageUsageFragment injectStorageUsageFragment(StorageUsageFragment instance) {
    return instance;
  }

  private StoryGenerationService injectStoryGenerationService(StoryGenerationService instance) {
    StoryGenerationServiceMembersInjector.injectStoryRefresher(instance, storyBroadcasterProvider.get());
    StoryGenerationServiceMembersInjector.injectStoryMapper(instance, storyFormatterProvider.get());
    StoryGenerationServiceMembersInjector.injectLogger(instance, loggerProvider.get());
    StoryGenerationServiceMembersInjector.injectServiceHelper(instance, serviceHelperProvider.get());
    StoryGenerationServiceMembersInjector.injectUnusedStoryItem(instance, storyPreferencesProvider2.get());
    return instance;
  }

  private SupportBotFragment injectSupportBotFragment(SupportBotFragment instance) {
    return instance;
  }

  private EnableTaggingActivity injectEnableTaggingActivity(EnableTaggingActivity instance) {
    instance.log = loggerProvider.get();
    return instance;
  }

  private SettingTaggingActivity injectSettingTaggingActivity(SettingTaggingActivity instance) {
    instance.log = loggerProvider.get();
    return instance;
  }

  private TaggingDescriptionFragment injectTaggingDescriptionFragment(TaggingDescriptionFragment instance) {
    instance.injector = loggerProvider.get();
    return instance;
  }

  private TaggingOptInFragment injectTaggingOptInFragment(TaggingOptInFragment instance) {
    instance.injector = loggerProvider.get();
    return instance;
  }

  private TaggingSettingsFragment injectTaggingSettingsFragment(TaggingSettingsFragment instance) {
    return instance;
  }

  private UserProfileView injectUserProfileView(UserProfileView instance) {
    return instance;
  }

  private UserValidationActivity injectUserValidationActivity(UserValidationActivity instance) {
    instance.userValidationManager = userValidationManagerProvider.get();
    instance.log = loggerProvider.get();
    return instance;
  }

  private WhatsNewActivity injectWhatsNewActivity(WhatsNewActivity instance) {
    ActivityMembersInjector.injectNavigationDrawerFragmentFactory(instance, navigationPlaceholderProvider.get());
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageNameHelper(instance, appVersionInfoProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectBetaLabFeatureConfiguration(instance, featureToggleProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private AuthWebUiActivity injectAuthWebUiActivity(AuthWebUiActivity instance) {
    AuthWebUiActivity_MembersInjector.injectErrorHandler(instance, activityHookProvider.get());
    AuthWebUiActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  private SelveTroActivity injectSelveTroActivity(SelveTroActivity instance) {
    instance.log = loggerProvider.get();
    return instance;
  }

  private SelveTroEmptyStateFragment injectSelveTroEmptyStateFragment(SelveTroEmptyStateFragment instance) {
    instance.log = loggerProvider.get();
    return instance;
  }

  private SelveTroPrintOptionsFragment injectSelveTroPrintOptionsFragment(SelveTroPrintOptionsFragment instance) {
    instance.log = loggerProvider.get();
    instance.printOptionsListener = eventTracker2Provider.get();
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
    CarouselViewMembersInjector.injectAnalytics(instance, loggerProvider.get());
    return instance;
  }

  private SlideShowControlDialog injectSlideShowControlDialog(SlideShowControlDialog instance) {
    return instance;
  }

  private MovieCast injectMovieCast(MovieCast instance) {
    CastObjectMembersInjector.injectUtilHelper(instance, authTokenStorageProvider.get());
    CastObjectMembersInjector.injectLogger(instance, loggerProvider.get());
    CastObjectMembersInjector.injectFactoryUtilHelper(instance, authTokenStorageProvider.get());
    return instance;
  }

  private PictureCast injectPictureCast(PictureCast instance) {
    CastObjectMembersInjector.injectUtilHelper(instance, authTokenStorageProvider.get());
    CastObjectMembersInjector.injectLogger(instance, loggerProvider.get());
    return instance;
  }

  private SongCast injectSongCast(SongCast instance) {
    CastObjectMembersInjector.injectUtilHelper(instance, authTokenStorageProvider.get());
    CastObjectMembersInjector.injectLogger(instance, loggerProvider.get());
    CastObjectMembersInjector.injectSlideCallbackUtil(instance, authTokenStorageProvider.get());
    return instance;
  }

  private ConnectionsCardView injectConnectionsCardView(ConnectionsCardView instance) {
    ConnectionsCardViewMembersInjector.injectConnectionsCardSessionCoordinator(instance, compatItemCProvider.get());
    ConnectionsCardViewMembersInjector.injectConnectionsCardRepository(instance, optionsProvider.get());
    return instance;
  }

  private ConnectionsDataClassView injectConnectionsDataClassView(ConnectionsDataClassView instance) {
    ConnectionsCardViewMembersInjector.injectConnectionsDataClassStore(instance, preferencesStoreProvider.get());
    ConnectionsCardViewMembersInjector.injectConnectionsDataClassSessionCoordinator(instance, compatItemCProvider.get());
    ConnectionsCardViewMembersInjector.injectConnectionsDataClassRepository(instance, optionsProvider.get());
    return instance;
  }

  private DialogButtons injectDialogButtons(DialogButtons instance) {
    AutoScrollViewPagerMembersInjector.injectDialogButtonsPresenter(instance, fontNamesProvider.get());
    AutoScrollViewPagerMembersInjector.injectDialogButtonsTracker(instance, fontCacheProvider.get());
    AutoScrollViewPagerMembersInjector.injectDialogButtonsInflater(instance, layoutInflaterProvider.get());
    return instance;
  }

  private DeleteSingleFileDialog injectDeleteSingleFileDialog(DeleteSingleFileDialog instance) {
    return instance;
  }

  private CustomAlertDialog injectCustomAlertDialog(CustomAlertDialog instance) {
    WarningDialogMembersInjector.injectErrorHandler(instance, fontCacheProvider.get());
    return instance;
  }

  private StoryDetailsView injectStoryDetailsView(StoryDetailsView instance) {
    StoryCardMembersInjector.injectCardFlashbackHelper(instance, compatItemProvider.get());
    StoryCardMembersInjector.injectCardNavigator(instance, optionsProvider.get());
    StoryCardMembersInjector.injectDescriptionStore(instance, storyDescriptionCacheProvider.get());
    return instance;
  }

  private DialogTitle injectDialogTitle(DialogTitle instance) {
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
    RecycleIndelibleListViewInjector.injectDataSource(instance, extraItemProvider.get());
    RecycleIndelibleListViewInjector.injectIndexer(instance, indexableSectionProvider.get());
    RecycleIndelibleListViewInjector.injectFeatureFlags(instance, loggerProvider.get());
    return instance;
  }

  private PromoCardContainer injectPromoCardContainer(PromoCardContainer instance) {
    instance.logger = loggerProvider.get();
    instance.prefs = preferenceManager2Provider.get();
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
    ServiceMembersInjector.injectHelperLogger(instance, loggerProvider.get());
    return instance;
  }

  private RecentStoriesCardView injectRecentStoriesCardView(RecentStoriesCardView instance) {
    StoryCardMembersInjector.injectFlashbackHelper(instance, compatItemProvider.get());
    StoryCardMembersInjector.injectNavigator(instance, optionsProvider.get());
    StoryCardMembersInjector.injectSyncStatusProvider(instance, loggerProvider.get());
    return instance;
  }

  private ImglyAnalytics injectImglyAnalytics(ImglyAnalytics instance) {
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
      return ApplicationComponentImpl.this::injectSyncService;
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
