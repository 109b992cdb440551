// Component for TfSMComponent in the form Dagger generates; the annotation processor is not run.
package com.minonia.android.ui.application;

import analytics.event.AnalyticsEventDefinition;
import analytics.event.AnalyticsReceiverRegistrar;
import analytics.event.AnalyticsReceiverRegistrarFactory;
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
import app.bundle.BundleItem;
import app.bundle.BundleItemFactory;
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
import app.config.convert.ConfigCacheFactory;
import app.config.convert.SncConverter;
import app.deeplink.DeepLinkRouter;
import app.deeplink.HolderFactory;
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
import com.bridato.syncdrive.android.model.cs.dto.PlaylistMatcher;
import com.bridato.syncdrive.android.model.cs.dto.PlaylistMatcherFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DescriptionItemEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalDataEndPointImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalDataEndPointImplFactory;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManagerFactory;
import com.bridato.syncdrive.android.model.errors.DataChangeTracker;
import com.bridato.syncdrive.android.model.errors.DataChangeTrackerProvider;
import com.bridato.syncdrive.android.model.errors.NetworkStateListener;
import com.bridato.syncdrive.android.model.flashbacks.FlashbacksGenerationService;
import com.bridato.syncdrive.android.model.flashbacks.FlashbacksGenerationService_MembersInjector;
import com.bridato.syncdrive.android.model.flashbacks.o.DescriptionCollector;
import com.bridato.syncdrive.android.model.flashbacks.o.DescriptionCollectorFactory;
import com.bridato.syncdrive.android.model.flashbacks.o.FlashbackDateFormatter;
import com.bridato.syncdrive.android.model.flashbacks.o.FlashbackDateFormatterFactory;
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
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.JsonStoreImpl;
import com.bridato.syncdrive.android.model.nab.utils.JsonStoreImpl_Factory;
import com.bridato.syncdrive.android.model.permission.PermissionHelper;
import com.bridato.syncdrive.android.model.sharing.ShareNotifier;
import com.bridato.syncdrive.android.model.sharing.ShareNotifierFactory;
import com.bridato.syncdrive.android.model.story.StoryPreferences;
import com.bridato.syncdrive.android.model.story.StoryPreferencesProvider;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRetryHash;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRetryHashFactory;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolderFactory;
import com.bridato.syncdrive.android.model.util.AlarmReceiver;
import com.bridato.syncdrive.android.model.util.AppVersionInfo;
import com.bridato.syncdrive.android.model.util.AppVersionInfoFactory;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.AuthTokenStorageFactory;
import com.bridato.syncdrive.android.model.util.ContextBoundFactory;
import com.bridato.syncdrive.android.model.util.ContextTaskFactory;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.FileContentMapperProvider;
import com.bridato.syncdrive.android.model.util.FileOpener;
import com.bridato.syncdrive.android.model.util.FileStreamOpener;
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
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityStateFactory;
import com.bridato.syncdrive.android.model.util.listeners.SimStateChangedReceiver;
import com.bridato.syncdrive.android.model.util.listeners.SimStateChangedReceiverFactory;
import com.bridato.syncdrive.android.model.util.sync.DefaultSmsAppUtils;
import com.bridato.syncdrive.android.model.util.sync.DefaultSmsAppUtilsFactory;
import com.bridato.syncdrive.android.model.util.sync.ParcelableBackupSession;
import com.bridato.syncdrive.android.model.util.sync.ServiceMembersInjector;
import com.bridato.syncdrive.android.model.util.sync.SyncService;
import com.bridato.syncdrive.android.model.util.sync.WaitForWifiService;
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.ContentOwnerSelection;
import com.bridato.syncdrive.android.model.util.sync.dv.familyshare.FamilyShareHelperFactory;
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
import com.bridato.syncdrive.android.ui.gui.activities.ComposeSmsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ConnectionsViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.CreateSlideshowActivity;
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
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DescriptionActionFactory;
import com.bridato.syncdrive.android.ui.gui.dialogs.fileactions.DescriptionActionFactoryProvider;
import com.bridato.syncdrive.android.ui.gui.dialogs.filedetails.DetailsActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.filedetails.DetailsActivityMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.AboutFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.AccountHeaderFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.AlbumArtHeaderFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.AppConfigurationFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeChangedNotifier;
import com.bridato.syncdrive.android.ui.gui.fragments.AutoRestoreActionFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.BackupActionFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.FragmentMemberInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.RestoreActionFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesFragment;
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
import com.bridato.syncdrive.android.ui.pulltoRefresh.indexable.IndexableSection;
import com.bridato.syncdrive.android.ui.pulltoRefresh.indexable.RecycleIndelibleListView;
import com.bridato.syncdrive.android.ui.pulltoRefresh.indexable.RecycleIndelibleListViewInjector;
import com.bridato.syncdrive.android.ui.util.ActionHelperFactory;
import com.bridato.syncdrive.android.ui.util.ActivityStateHandler;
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
import com.google.gson.Gson;
import com.minonia.android.account.AccountHelper;
import com.minonia.android.account.AccountHelperFactory;
import com.minonia.android.account.AccountRemoveCallbackFactory;
import com.minonia.android.account.AccountRemoveCallbackProvider;
import com.minonia.android.accountproperties.empty.EmptyAccountPropertiesManagerFactory;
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
import com.minonia.android.applogs.LogWriterConfig;
import com.minonia.android.applogs.TimeoutHandlerFactory;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.common.service.ServiceHelperFactory;
import com.minonia.android.di.AccountManagerFactory;
import com.minonia.android.di.ActivityManagerFactory;
import com.minonia.android.di.AlarmManagerFactory;
import com.minonia.android.di.AppModule;
import com.minonia.android.di.ApplicationCastFactory;
import com.minonia.android.di.ApplicationInstanceFactory;
import com.minonia.android.di.AssetManagerFactory;
import com.minonia.android.di.AssetManagerUtilsFactory;
import com.minonia.android.di.BundleFactory;
import com.minonia.android.di.CalendarProvider;
import com.minonia.android.di.ConfigurationFactory;
import com.minonia.android.di.ConnectivityManagerFactory;
import com.minonia.android.di.ContentResolverFactory;
import com.minonia.android.di.DebugFileNameFactory;
import com.minonia.android.di.DefaultHelperFactory;
import com.minonia.android.di.DiModule;
import com.minonia.android.di.HandlerFactory;
import com.minonia.android.di.InputMethodManagerFactory;
import com.minonia.android.di.LayoutInflaterFactory;
import com.minonia.android.di.MainLooperFactory;
import com.minonia.android.di.PackageManagerFactory;
import com.minonia.android.di.PermissionHelperFactory;
import com.minonia.android.di.PowerManagerFactory;
import com.minonia.android.di.PropertiesFactory;
import com.minonia.android.di.ProvideApplicationModelFactory;
import com.minonia.android.di.ResourcesFactory;
import com.minonia.android.di.ScreenLayoutFactory;
import com.minonia.android.di.SearchManagerFactory;
import com.minonia.android.di.SingleThreadExecutorFactory;
import com.minonia.android.di.StorageInfoFactory;
import com.minonia.android.di.StorageManagerFactory;
import com.minonia.android.di.StoryPreferencesFactory;
import com.minonia.android.di.SystemInfoFactory;
import com.minonia.android.di.TelephonyManagerProvider;
import com.minonia.android.di.ThreadFactoryProvider;
import com.minonia.android.di.WifiManagerFactory;
import com.minonia.android.di.WindowManagerFactory;
import com.minonia.android.dispatchers.DispatcherProvider;
import com.minonia.android.encryption.CipherService;
import com.minonia.android.encryption.KeyStoreEncryption;
import com.minonia.android.fonts.RobotoFontNames;
import com.minonia.android.fragments.di.FragmentProvider;
import com.minonia.android.fragments.di.SetupModeModule;
import com.minonia.android.hints.ui.model.ListenerRegistrar;
import com.minonia.android.image.editor.imgly.EditorResourcesFactory;
import com.minonia.android.image.editor.imgly.ImglyAnalytics;
import com.minonia.android.image.editor.imgly.ImglyImageEditorConfiguration;
import com.minonia.android.injection.InjectingActivityMembersInjector;
import com.minonia.android.injection.providers.GatewayFactory;
import com.minonia.android.injection.providers.PrintOptionsBridge;
import com.minonia.android.logging.Logger;
import com.minonia.android.marker.Marker;
import com.minonia.android.marker.MarkerFactory;
import com.minonia.android.migrate.MigrationManager;
import com.minonia.android.migrate.MigrationManagerProvider;
import com.minonia.android.network.NetworkBuildServicesFactory;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.NetworkManagerFactory;
import com.minonia.android.network.OkHttpClientServicesFactory;
import com.minonia.android.network.RetrofitApiServicesFactory;
import com.minonia.android.network.RetrofitServicesFactory;
import com.minonia.android.network.di.ApiModule;
import com.minonia.android.network.di.DvApiDirectProvider;
import com.minonia.android.network.di.GsonProvider;
import com.minonia.android.network.di.NetworkConverterModule;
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
import com.minonia.android.prefs.session.SessionStorage;
import com.minonia.android.prefs.session.SystemSessionStorage;
import com.minonia.android.slideshows.di.SharedPreferencesFactory;
import com.minonia.android.slideshows.di.SlideShowModule;
import com.minonia.android.stories.sharalike.StoriesModule;
import com.minonia.android.stories.sharalike.StoryDatabaseFactory;
import com.minonia.android.stories.sharalike.db.StoryDb;
import com.minonia.android.stories.sharalike.db.StoryDbHelper;
import com.minonia.android.stories.sharalike.db.StoryDbHelperFactory;
import com.minonia.android.stories.sharalike.media.BitmapImageReader;
import com.minonia.android.stories.sharalike.media.BitmapImageReaderFactory;
import com.minonia.android.stories.sharalike.v.StoryBroadcaster;
import com.minonia.android.stories.sharalike.v.StoryBroadcasterFactory;
import com.minonia.android.stories.sharalike.v.StoryFormatter;
import com.minonia.android.stories.sharalike.v.StoryFormatterFactory;
import com.minonia.android.ui.pair.PairDependencyProvider;
import com.minonia.android.ui.pair.WebViewUtil;
import com.minonia.android.userauth.callback.FeatureSupportChecker;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.messageminder.MessageEventListener;
import com.minonia.mockable.java.lang.MockableBase;
import com.minonia.mockable.java.lang.MockableBaseProvider;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.minonia.mockable.java.lang.ThreadUtilsProvider;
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
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import javax.inject.Provider;
import pik.PlateformeSpecificImageReader;
import shared.mobile.components.android.compat.MainThreadCompat;
import shared.mobile.components.core.runtime.RuntimeChecker;
import sync.nab.service.NabSyncHandlerFactoryProvider;
import sync.nab.service.NabSyncServiceHandlerFactoryImpl;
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
  private final NotificationModule notificationModule;
  private final NetworkConverterModule networkConverterModule;
  private final SlideShowModule slideShowModule;
  private final AppModule appModule;
  private final SetupModeModule setupModeModule;
  private final StoriesModule storiesModule;
  private final ApiModule apiModule;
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
  private Provider<RuntimeChecker> runtimeCheckerProvider;
  private Provider<FileStreamOpener> fileStreamOpenerProvider;
  private Provider<FileOpener> fileOpenerProvider;
  private Provider<Resources> resourcesProvider;
  private Provider<String> stringProvider2;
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
  private Provider<PowerManager> powerManagerProvider;
  private Provider<CompatItem> compatItemProvider;
  private Provider<Options> optionsProvider;
  private Provider<IdleStateMonitor> idleStateMonitorProvider;
  private Provider<NabSyncServiceHandlerFactoryImpl> nabSyncServiceHandlerFactoryImplProvider;
  private Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider;
  private Provider<DialogFactory> dialogFactoryProvider;
  private Provider<GammaItem> gammaItemProvider;
  private Provider<CompatItemH> compatItemHProvider;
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
  private Provider<AlarmManager> alarmManagerProvider;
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
  private Provider<SystemSessionStorage> systemSessionStorageProvider;
  private Provider<SessionStorage> sessionStorageProvider;
  private Provider<Placeholder> placeholderProvider;
  private Provider<SyncSession> syncSessionProvider;
  private Provider<DeepLinkRouter> deepLinkRouterProvider;
  private Provider<PrintEventMapping> printEventMappingProvider;
  private Provider<AnalyticsEventDefinition> analyticsEventDefinitionProvider;
  private Provider<AnalyticsReceiverRegistrar> analyticsReceiverRegistrarProvider;
  private Provider<ListenerRegistrar> listenerRegistrarProvider;
  private Provider<MessageLooperThread> messageLooperThreadProvider;
  private Provider<SdCardBroadcastReceiver> sdCardBroadcastReceiverProvider;
  private Provider<InstallReferrerManager> installReferrerManagerProvider;
  private Provider<SimStateChangedReceiver> simStateChangedReceiverProvider;
  private Provider<LooperUtils> looperUtilsProvider;
  private Provider<ActivityRuntimeState> activityRuntimeStateProvider;
  private Provider<StoryDescriptionCache> storyDescriptionCacheProvider;
  private Provider<Marker> markerProvider;
  private Provider<SubscriptionHelper> subscriptionHelperProvider;
  private Provider<TextComparer> textComparerProvider;
  private Provider<ListCache> listCacheProvider;
  private Provider<LocalBroadcastHelper> localBroadcastHelperProvider;
  private Provider<WebViewUtil> webViewUtilProvider;
  private Provider<MigrationManager> migrationManagerProvider;
  private Provider<Bundle> bundleProvider;
  private Provider<AppModeChangedNotifier> appModeChangedNotifierProvider;
  private Provider<LogWriterConfig> logWriterConfigProvider;
  private Provider<WifiManager> wifiManagerProvider;
  private Provider<TelephonyManager> telephonyManagerProvider;
  private Provider<ContentResolver> contentResolverProvider;
  private Provider<WifiStatusProvider> wifiStatusProviderProvider;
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
  private Provider<ResourceFeatureFlags> resourceFeatureFlagsProvider;
  private Provider<FeatureFlags> featureFlagsProvider;
  private Provider<NetworkStateListener> networkStateListenerProvider;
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
  private Provider<StatFsFactory> statFsFactoryProvider;
  private Provider<WindowManager> windowManagerProvider;
  private Provider<ActivityManager> activityManagerProvider;
  private Provider<Configuration> configurationProvider;
  private Provider<Integer> integerProvider;
  private Provider<DeviceCacheConfiguration> deviceCacheConfigurationProvider;
  private Provider<ConfigLimits> configLimitsProvider;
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
  private Provider<MessageEventListener> messageEventListenerProvider;
  private Provider<ImglyImageEditorConfiguration> imglyImageEditorConfigurationProvider;
  private Provider<FeatureSupportChecker> featureSupportCheckerProvider;
  private Provider<LocalDetailDescriptionFactory> localDetailDescriptionFactoryProvider;
  private Provider<FontNames> fontNamesProvider;
  private Provider<DefaultSmsAppUtils> defaultSmsAppUtilsProvider;
  private Provider<PlayNowHandler> playNowHandlerProvider;
  private Provider<ListQueryTaskFactory> listQueryTaskFactoryProvider;
  private Provider<LocalDataEndPointImpl> localDataEndPointImplProvider;
  private Provider<DescriptionItemEndPoint> descriptionItemEndPointProvider;
  private Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;
  private Provider<PlaylistMatcher> playlistMatcherProvider;
  private Provider<DvApi> dvApiProvider;
  private Provider<DescriptionActionFactory> descriptionActionFactoryProvider;
  private Provider<FileContentMapper> fileContentMapperProvider;
  private Provider<JsonStoreImpl> jsonStoreImplProvider;
  private Provider<JsonStore> jsonStoreProvider;
  private Provider<LayoutInflater> layoutInflaterProvider;
  private Provider<PictureHelper> pictureHelperProvider;
  private Provider<ThumbnailRetryHash> thumbnailRetryHashProvider;
  private Provider<SpanUtils> spanUtilsProvider;
  private Provider<PermissionHelper> permissionHelperProvider;
  private Provider<PrintOptionsBridge> printOptionsBridgeProvider;
  private Provider<ShareNotifier> shareNotifierProvider;
  private Provider<VaultContentUris.RepositoryAttributesUris> repositoryAttributesUrisProvider;
  private Provider<VaultContentUris.VaultUris> vaultUrisProvider;
  private Provider<Calendar> calendarProvider;
  private Provider<BitmapConverter> bitmapConverterProvider;
  private Provider<CoroutineDispatchers> coroutineDispatchersProvider;
  private Provider<ImageLoader> imageLoaderProvider;
  private Provider<FontTypefaceProvider> fontTypefaceProviderProvider;
  private Provider<TypefaceSpan> typefaceSpanProvider;
  private Provider<DescriptionCollector> descriptionCollectorProvider;
  private Provider<ImageUtil> imageUtilProvider;
  private Provider<FlashbackDateFormatter> flashbackDateFormatterProvider;
  private Provider<ExtraItem> extraItemProvider;
  private Provider<IndexableSection> indexableSectionProvider;
  private Provider<BackupHelper> backupHelperProvider;

  ApplicationComponentImpl(Application application) {
    this.diModule = new DiModule();
    this.applicationModule = new ApplicationModule();
    this.notificationModule = new NotificationModule();
    this.networkConverterModule = new NetworkConverterModule();
    this.slideShowModule = new SlideShowModule();
    this.appModule = new AppModule();
    this.setupModeModule = new SetupModeModule();
    this.storiesModule = new StoriesModule();
    this.apiModule = new ApiModule();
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
    this.runtimeCheckerProvider = DoubleCheck.provider((Provider<RuntimeChecker>) (() -> new RuntimeChecker()));
    this.fileStreamOpenerProvider = DoubleCheck.provider((Provider<FileStreamOpener>) (() -> new FileStreamOpener()));
    this.fileOpenerProvider = (Provider) fileStreamOpenerProvider;
    this.resourcesProvider = (Provider) new ResourcesFactory(diModule, contextProvider);
    this.stringProvider2 = (Provider) new DebugFileNameFactory(diModule, resourcesProvider);
    this.phoneStorageProvider = DoubleCheck.provider((Provider<PhoneStorage>) (() -> new PhoneStorage(loggerProvider.get(), contextProvider.get())));
    this.environmentProviderProvider = DoubleCheck.provider((Provider<EnvironmentProvider>) (() -> new EnvironmentProvider()));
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
    this.powerManagerProvider = (Provider) new PowerManagerFactory(diModule, contextProvider);
    this.compatItemProvider = DoubleCheck.provider((Provider<CompatItem>) (() -> new CompatItem()));
    this.optionsProvider = DoubleCheck.provider((Provider) OptionsFactory.getInstance());
    this.idleStateMonitorProvider = DoubleCheck.provider((Provider) new PowerAwareServiceFactory(contextProvider, powerManagerProvider, compatItemProvider, loggerProvider, optionsProvider));
    this.nabSyncServiceHandlerFactoryImplProvider = DoubleCheck.provider((Provider) new NabSyncHandlerFactoryProvider(loggerProvider));
    this.nabSyncServiceHandlerFactoryProvider = (Provider) nabSyncServiceHandlerFactoryImplProvider;
    this.dialogFactoryProvider = (Provider) new DialogFactoryFactory(loggerProvider, toastMakerProvider);
    this.gammaItemProvider = DoubleCheck.provider(GammaItemFactory.getInstance());
    this.compatItemHProvider = DoubleCheck.provider((Provider<CompatItemH>) (() -> new CompatItemH()));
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
    this.alarmManagerProvider = (Provider) new AlarmManagerFactory(diModule, contextProvider);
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
    this.systemSessionStorageProvider = DoubleCheck.provider((Provider) new SystemInfoFactory(diModule, contextProvider));
    this.sessionStorageProvider = (Provider) systemSessionStorageProvider;
    this.placeholderProvider = DoubleCheck.provider((Provider) PlaceholderFactory.getInstance());
    this.syncSessionProvider = DoubleCheck.provider(HelperProvider.getInstance());
    this.deepLinkRouterProvider = DoubleCheck.provider((Provider) new HolderFactory(syncSessionProvider));
    this.printEventMappingProvider = DoubleCheck.provider(new PrintEventMappingFactory(loggerProvider));
    this.analyticsEventDefinitionProvider = (Provider) printEventMappingProvider;
    this.analyticsReceiverRegistrarProvider = DoubleCheck.provider(new AnalyticsReceiverRegistrarFactory(analyticsEventDefinitionProvider));
    this.listenerRegistrarProvider = (Provider) analyticsReceiverRegistrarProvider;
    this.messageLooperThreadProvider = DoubleCheck.provider((Provider<MessageLooperThread>) (() -> new MessageLooperThread(loggerProvider.get())));
    this.sdCardBroadcastReceiverProvider = DoubleCheck.provider((Provider<SdCardBroadcastReceiver>) (() -> new SdCardBroadcastReceiver()));
    this.installReferrerManagerProvider = DoubleCheck.provider((Provider) new ApplicationFactory(loggerProvider, preferencesStoreProvider));
    this.simStateChangedReceiverProvider = DoubleCheck.provider((Provider) new SimStateChangedReceiverFactory(contextProvider, loggerProvider, looperProvider, placeholderProvider));
    this.looperUtilsProvider = DoubleCheck.provider((Provider<LooperUtils>) (() -> new LooperUtils()));
    this.activityRuntimeStateProvider = DoubleCheck.provider((Provider) new ActivityRuntimeStateFactory(loggerProvider));
    this.storyDescriptionCacheProvider = DoubleCheck.provider((Provider) StoryDescriptionCacheProvider.getInstance());
    this.markerProvider = DoubleCheck.provider((Provider) MarkerFactory.getInstance());
    this.subscriptionHelperProvider = DoubleCheck.provider((Provider<SubscriptionHelper>) (() -> new SubscriptionHelper(loggerProvider.get(), contextProvider.get(), preferenceManager2Provider.get())));
    this.textComparerProvider = DoubleCheck.provider(TextComparerFactory.getInstance());
    this.listCacheProvider = DoubleCheck.provider((Provider) PlaylistPathProvider.getInstance());
    this.localBroadcastHelperProvider = DoubleCheck.provider(new LocalBroadcastHelperFactory(contextProvider));
    this.webViewUtilProvider = DoubleCheck.provider(new PairDependencyProvider(optionsProvider, loggerProvider));
    this.migrationManagerProvider = DoubleCheck.provider((Provider) MigrationManagerProvider.getInstance());
    this.bundleProvider = (Provider) new BundleFactory(diModule);
    this.appModeChangedNotifierProvider = DoubleCheck.provider((Provider<AppModeChangedNotifier>) (() -> new AppModeChangedNotifier()));
    this.logWriterConfigProvider = DoubleCheck.provider((Provider) TimeoutHandlerFactory.create());
    this.wifiManagerProvider = (Provider) new WifiManagerFactory(diModule, applicationProvider);
    this.telephonyManagerProvider = new TelephonyManagerProvider(diModule, contextProvider);
    this.contentResolverProvider = (Provider) new ContentResolverFactory(diModule, contextProvider);
    this.wifiStatusProviderProvider = DoubleCheck.provider(new WifiStatusProviderFactory(wifiManagerProvider, connectivityManagerProvider, telephonyManagerProvider, loggerProvider, contentResolverProvider));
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
    this.resourceFeatureFlagsProvider = DoubleCheck.provider((Provider) new ResourceFeatureFlagsFactory(configPropertiesProvider, resourcesProvider));
    this.featureFlagsProvider = (Provider) resourceFeatureFlagsProvider;
    this.networkStateListenerProvider = DoubleCheck.provider(new ProvideApplicationModelFactory(appModule, applicationProvider));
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
    this.statFsFactoryProvider = () -> new StatFsFactory();
    this.windowManagerProvider = (Provider) new WindowManagerFactory(diModule, contextProvider);
    this.activityManagerProvider = (Provider) new ActivityManagerFactory(diModule, contextProvider);
    this.configurationProvider = (Provider) new ConfigurationFactory(diModule, resourcesProvider);
    this.integerProvider = (Provider) new ScreenLayoutFactory(diModule, configurationProvider);
    this.deviceCacheConfigurationProvider = DoubleCheck.provider((Provider) new DeviceCacheConfigurationFactory(loggerProvider, environmentProviderProvider, statFsFactoryProvider, windowManagerProvider, activityManagerProvider, integerProvider));
    this.configLimitsProvider = (Provider) deviceCacheConfigurationProvider;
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
    this.messageEventListenerProvider = DoubleCheck.provider(new ApplicationCastFactory(diModule, applicationProvider));
    this.imglyImageEditorConfigurationProvider = DoubleCheck.provider(new EditorResourcesFactory(loggerProvider, resourcesProvider));
    this.featureSupportCheckerProvider = (Provider) imglyImageEditorConfigurationProvider;
    this.localDetailDescriptionFactoryProvider = (Provider) new LocalDetailFactory(mediaUriHelperProvider, loggerProvider, storageDirectoriesProvider);
    this.fontNamesProvider = DoubleCheck.provider((Provider<FontNames>) (() -> new RobotoFontNames()));
    this.defaultSmsAppUtilsProvider = DoubleCheck.provider((Provider) new DefaultSmsAppUtilsFactory(contextProvider, loggerProvider, configPropertiesProvider));
    this.playNowHandlerProvider = DoubleCheck.provider((Provider) new StorageAccessFactory(contextProvider, loggerProvider, trackedStreamFactoryProvider, trackedObjectInputStreamFactoryProvider));
    this.listQueryTaskFactoryProvider = (Provider) new ListQueryTaskFactoryProvider(loggerProvider, compatItemHProvider, playNowHandlerProvider);
    this.localDataEndPointImplProvider = DoubleCheck.provider((Provider) new LocalDataEndPointImplFactory(loggerProvider, listQueryTaskFactoryProvider, preferenceManager2Provider));
    this.descriptionItemEndPointProvider = (Provider) localDataEndPointImplProvider;
    this.downloadDescriptionItemHolderProvider = DoubleCheck.provider((Provider) new DownloadDescriptionItemHolderFactory(contextProvider, descriptionItemEndPointProvider, loggerProvider, converterUtilProvider, preferenceManager2Provider));
    this.playlistMatcherProvider = DoubleCheck.provider((Provider) new PlaylistMatcherFactory(loggerProvider));
    this.dvApiProvider = DoubleCheck.provider(new DvApiDirectProvider(apiModule, networkManagerProvider));
    this.descriptionActionFactoryProvider = (Provider) new DescriptionActionFactoryProvider(loggerProvider, toastMakerProvider, dialogFactoryProvider, dvApiProvider);
    this.fileContentMapperProvider = DoubleCheck.provider(FileContentMapperProvider.getInstance());
    this.jsonStoreImplProvider = DoubleCheck.provider(JsonStoreImpl_Factory.create(sharedPreferencesProvider, gsonProvider));
    this.jsonStoreProvider = (Provider) jsonStoreImplProvider;
    this.layoutInflaterProvider = (Provider) new LayoutInflaterFactory(diModule, contextProvider);
    this.pictureHelperProvider = DoubleCheck.provider(new PictureHelperFactory(loggerProvider));
    this.thumbnailRetryHashProvider = DoubleCheck.provider((Provider) new ThumbnailRetryHashFactory(contextProvider, loggerProvider));
    this.spanUtilsProvider = DoubleCheck.provider((Provider) SpanUtilsFactory.getInstance());
    this.permissionHelperProvider = DoubleCheck.provider((Provider) new PermissionHelperFactory(diModule, resourcesProvider));
    this.printOptionsBridgeProvider = DoubleCheck.provider((Provider) GatewayFactory.getInstance());
    this.shareNotifierProvider = DoubleCheck.provider(new ShareNotifierFactory(loggerProvider, preferencesStoreProvider, compatItemHProvider));
    this.repositoryAttributesUrisProvider = DoubleCheck.provider(new RepositoryAttributesUrisFactory(vaultContentUrisProvider));
    this.vaultUrisProvider = DoubleCheck.provider(new VaultUrisFactory(vaultContentUrisProvider));
    this.calendarProvider = new CalendarProvider(diModule);
    this.bitmapConverterProvider = DoubleCheck.provider((Provider) BitmapConverterFactory.getInstance());
    this.coroutineDispatchersProvider = DoubleCheck.provider((Provider<CoroutineDispatchers>) (() -> new CoroutineDispatchers()));
    this.imageLoaderProvider = DoubleCheck.provider((Provider<ImageLoader>) (() -> new GlideHelper(loggerProvider.get(), bitmapConverterProvider.get(), coroutineDispatchersProvider.get())));
    this.fontTypefaceProviderProvider = DoubleCheck.provider(FontTypefaceProviderFactory.getInstance());
    this.typefaceSpanProvider = DoubleCheck.provider(new TypefaceSpanFactory(contextProvider, fontNamesProvider));
    this.descriptionCollectorProvider = DoubleCheck.provider((Provider) DescriptionCollectorFactory.getInstance());
    this.imageUtilProvider = DoubleCheck.provider((Provider<ImageUtil>) (() -> new ImageUtil()));
    this.flashbackDateFormatterProvider = DoubleCheck.provider((Provider) new FlashbackDateFormatterFactory(preferenceManager2Provider, resourcesProvider));
    this.extraItemProvider = DoubleCheck.provider(ExtraItemFactory.getInstance());
    this.indexableSectionProvider = DoubleCheck.provider((Provider<IndexableSection>) (() -> new IndexableSection()));
    this.backupHelperProvider = DoubleCheck.provider((Provider<BackupHelper>) (() -> new BackupHelper()));
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(64)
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
        .put(AppConfigurationFragment.class, (Provider) applicationProvider62)
        .put(AutoRestoreActionFragment.class, (Provider) applicationProvider63)
        .put(BackupActionFragment.class, (Provider) applicationProvider64)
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private MusicViewPager injectMusicViewPager(MusicViewPager instance) {
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectBaseFileConverterUtil(instance, converterUtilProvider.get());
    ActivityMembersInjector.injectGalleryConverterUtil(instance, converterUtilProvider.get());
    ActivityMembersInjector.injectGalleryPlaylistMatcher(instance, playlistMatcherProvider.get());
    ActivityMembersInjector.injectGalleryDescriptionActionFactory(instance, descriptionActionFactoryProvider.get());
    ActivityMembersInjector.injectGalleryFileContentMapper(instance, fileContentMapperProvider.get());
    ActivityMembersInjector.injectGalleryWindowManager(instance, windowManagerProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
    return instance;
  }

  private ToolsActivity injectToolsActivity(ToolsActivity instance) {
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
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
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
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

  private AppConfigurationFragment injectAppConfigurationFragment(AppConfigurationFragment instance) {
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

  private GalleryViewActivity<?> injectGalleryViewActivity(GalleryViewActivity<?> instance) {
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectBaseFileConverterUtil(instance, converterUtilProvider.get());
    ActivityMembersInjector.injectGalleryConverterUtil(instance, converterUtilProvider.get());
    ActivityMembersInjector.injectGalleryPlaylistMatcher(instance, playlistMatcherProvider.get());
    ActivityMembersInjector.injectGalleryDescriptionActionFactory(instance, descriptionActionFactoryProvider.get());
    ActivityMembersInjector.injectGalleryFileContentMapper(instance, fileContentMapperProvider.get());
    ActivityMembersInjector.injectGalleryWindowManager(instance, windowManagerProvider.get());
    ActivityMembersInjector.injectGalleryNotificationController(instance, notificationControllerProvider.get());
    ((RootActivity) instance).campaignService = intentHandlerProvider.get();
    ((RootActivity) instance).mActivityRuntimeState = activityRuntimeStateProvider.get();
    ((RootActivity) instance).preferenceManager = preferenceManager2Provider.get();
    ((RootActivity) instance).notificationManager = notificationControllerProvider.get();
    ((RootActivity) instance).log = loggerProvider.get();
    ((RootActivity) instance).mIntentFactory = optionsProvider.get();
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

  private SearchGalleryViewActivity<?> injectSearchGalleryViewActivity(SearchGalleryViewActivity<?> instance) {
    ActivityMembersInjector.injectBundleProvider(instance, bundleProvider);
    ActivityMembersInjector.injectOnAppModeChangedObservable(instance, appModeChangedNotifierProvider.get());
    ActivityMembersInjector.injectPackageSignatureHelperProvider(instance, signatureVerifierProvider);
    ActivityMembersInjector.injectNetworkSwitchingDialogs(instance, networkSwitchingDialogsProvider.get());
    ActivityMembersInjector.injectLoggingHelper(instance, logWriterConfigProvider.get());
    ActivityMembersInjector.injectGroupDescriptionItemManager(instance, groupDescriptionItemManagerProvider.get());
    ActivityMembersInjector.injectWifiStatusProvider(instance, wifiStatusProviderProvider.get());
    ActivityMembersInjector.injectLauncherThreadFactory(instance, threadFactoryProvider.get());
    ActivityMembersInjector.injectLauncherIntentsBuilder(instance, alarmIntentsProvider.get());
    ActivityMembersInjector.injectBaseFileConverterUtil(instance, converterUtilProvider.get());
    ActivityMembersInjector.injectGalleryConverterUtil(instance, converterUtilProvider.get());
    ActivityMembersInjector.injectGalleryPlaylistMatcher(instance, playlistMatcherProvider.get());
    ActivityMembersInjector.injectGalleryDescriptionActionFactory(instance, descriptionActionFactoryProvider.get());
    ActivityMembersInjector.injectGalleryFileContentMapper(instance, fileContentMapperProvider.get());
    ActivityMembersInjector.injectGalleryWindowManager(instance, windowManagerProvider.get());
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

  final class InnerProvider62 implements AndroidInjector.Factory<AppConfigurationFragment> {
    @Override
    public AndroidInjector<AppConfigurationFragment> create(AppConfigurationFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectAppConfigurationFragment;
    }
  }

  final class InnerProvider63 implements AndroidInjector.Factory<AutoRestoreActionFragment> {
    @Override
    public AndroidInjector<AutoRestoreActionFragment> create(AutoRestoreActionFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectAutoRestoreActionFragment;
    }
  }

  final class InnerProvider64 implements AndroidInjector.Factory<BackupActionFragment> {
    @Override
    public AndroidInjector<BackupActionFragment> create(BackupActionFragment instance) {
      Preconditions.checkNotNull(instance);
      return ApplicationComponentImpl.this::injectBackupActionFragment;
    }
  }
}
