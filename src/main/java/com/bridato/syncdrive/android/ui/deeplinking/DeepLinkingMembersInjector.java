/*
 * Dagger member injection for the deep-link activities. injectMembers pulls one value from each of
 * thirteen providers and writes it into a DeepLinkingActivity field through the static setters, in
 * a fixed order. The PhotosAndVideosDeeplinkingActivity setters are never called by injectMembers,
 * so that activity's fields are filled only by calling them directly. Setter names often differ
 * from the fields they write, for example injectStorage writes authService and injectTracker
 * writes printShopRouter, so go by the assignment.
 */
package com.bridato.syncdrive.android.ui.deeplinking;

import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidatorFactory;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.bridato.syncdrive.android.ui.util.DescriptionImageLoader;
import com.bridato.syncdrive.android.ui.util.PrintShopHelper;
import com.minonia.android.analytics.IntentHandler;

import app.compat.BundleFactory;
import app.options.Options;
import app.contentview.SharePresenterFactory;
import app.details.DescriptionFilesVisitorFactory;
import app.album.cache.GalleryIntentBuilder;

import dagger.MembersInjector;

public final class DeepLinkingMembersInjector
        implements MembersInjector<DeepLinkingActivity> {

    private final javax.inject.Provider<ActivityLauncher> activityLauncherProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<AppFeedbackManager> appFeedbackProvider;
    private final javax.inject.Provider<AppUpdateHandler> appUpdateHandlerProvider;
    private final javax.inject.Provider<AuthTokenStorage> authTokenStorageProvider;
    private final javax.inject.Provider<IntentHandler> intentHandlerProvider;
    /**
     * Yields the DeepLinkBase stored in deepLinkHandler, while navigatorProvider yields the
     * DeepLinkRouter stored in deepLinkHelper.
     */
    private final javax.inject.Provider<DeepLinkBase> deepLinkRouterProvider;
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<AuthService> authServiceProvider;
    private final javax.inject.Provider<Options> optionsProvider;
    private final javax.inject.Provider<DeepLinkRouter> navigatorProvider;
    private final javax.inject.Provider<SellaLio> sellaLioProvider;
    /**
     * Yields the PrintShopHelper that injectTracker stores in printShopRouter.
     */
    private final javax.inject.Provider<PrintShopHelper> printShopHelperProvider;

    public DeepLinkingMembersInjector(
            javax.inject.Provider<ActivityLauncher> activityLauncherProvider,
            javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider,
            javax.inject.Provider<AppFeedbackManager> appFeedbackProvider,
            javax.inject.Provider<AppUpdateHandler> appUpdateHandlerProvider,
            javax.inject.Provider<AuthTokenStorage> authTokenStorageProvider,
            javax.inject.Provider<IntentHandler> intentHandlerProvider,
            javax.inject.Provider<DeepLinkBase> deepLinkRouterProvider,
            javax.inject.Provider<DialogFactory> dialogFactoryProvider,
            javax.inject.Provider<AuthService> authServiceProvider,
            javax.inject.Provider<Options> optionsProvider,
            javax.inject.Provider<DeepLinkRouter> navigatorProvider,
            javax.inject.Provider<SellaLio> sellaLioProvider,
            javax.inject.Provider<PrintShopHelper> printShopHelperProvider) {
        this.activityLauncherProvider = activityLauncherProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.appFeedbackProvider = appFeedbackProvider;
        this.appUpdateHandlerProvider = appUpdateHandlerProvider;
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.intentHandlerProvider = intentHandlerProvider;
        this.deepLinkRouterProvider = deepLinkRouterProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.authServiceProvider = authServiceProvider;
        this.optionsProvider = optionsProvider;
        this.navigatorProvider = navigatorProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.printShopHelperProvider = printShopHelperProvider;
    }

    @Override
    public void injectMembers(DeepLinkingActivity instance) {
        // The setters each write one independent field, so their order is not relied on; a
        // provider that throws leaves every later field unset.
        injectActivityLauncher(instance, this.activityLauncherProvider.get());
        injectApiConfigManager(instance, this.apiConfigManagerProvider.get());
        injectAppFeedback(instance, this.appFeedbackProvider.get());
        injectUiUtil(instance, this.appUpdateHandlerProvider.get());
        injectUtilHelper(instance, this.authTokenStorageProvider.get());
        injectLoaderFactory(instance, this.intentHandlerProvider.get());
        injectDeepLinkRouter(instance, this.deepLinkRouterProvider.get());
        injectDialogFactory(instance, this.dialogFactoryProvider.get());
        injectStorage(instance, this.authServiceProvider.get());
        injectSessionManager(instance, this.optionsProvider.get());
        injectNavigator(instance, this.navigatorProvider.get());
        injectSellaLio(instance, this.sellaLioProvider.get());
        injectTracker(instance, this.printShopHelperProvider.get());
    }

    public static void injectActivityLauncher(
            DeepLinkingActivity instance,
            ActivityLauncher launcher) {
        // DeepLinkDialogTask uses activityLauncher to relaunch the app when the user is logged out
        // or a launch is forced.
        instance.activityLauncher = launcher;
    }

    public static void injectApiConfigManager(
            DeepLinkingActivity instance,
            ApiConfigManager manager) {
        // Stored as apiConfig; DeepLinkDialogTask asks it whether an app launch is forced.
        instance.apiConfig = manager;
    }

    public static void injectAppFeedback(
            DeepLinkingActivity instance,
            AppFeedbackManager feedback) {
        instance.appFeedback = feedback;
    }

    public static void injectUiUtil(
            DeepLinkingActivity instance,
            AppUpdateHandler util) {
        instance.appUpdateHandler = util;
    }

    /**
     * Sets authTokenStorage, which DeepLinkDialogTask checks with isLoginRequired.
     */
    public static void injectUtilHelper(
            DeepLinkingActivity instance,
            AuthTokenStorage authTokenStorage) {
        instance.authTokenStorage = authTokenStorage;
    }

    public static void injectLoaderFactory(
            DeepLinkingActivity instance,
            IntentHandler intentAnalyticsHandler) {
        instance.intentHandler = intentAnalyticsHandler;
    }

    public static void injectDeepLinkRouter(
            DeepLinkingActivity instance,
            DeepLinkBase base) {
        instance.deepLinkHandler = base;
    }

    public static void injectDialogFactory(
            DeepLinkingActivity instance,
            DialogFactory factory) {
        // DeepLinkDialogTask builds its alert through this factory, so it must be set before that
        // task runs.
        instance.dialogFactory = factory;
    }

    /**
     * From here, setters of PhotosAndVideosDeeplinkingActivity are interleaved with
     * DeepLinkingActivity ones; mediaLoader loads the hero image in that activity's onCreate.
     */
    public static void injectPhotosUtil(
            PhotosAndVideosDeeplinkingActivity instance,
            DescriptionImageLoader util) {
        instance.mediaLoader = util;
    }

    /**
     * AuthService goes into authService. The dialog task gets the home action and launches intents
     * through it.
     */
    public static void injectStorage(
            DeepLinkingActivity instance,
            AuthService authService) {
        instance.authService = authService;
    }

    /**
     * Options goes into options. DeepLinkDialogTask throws NullPointerException when this is
     * missing.
     */
    public static void injectSessionManager(
            DeepLinkingActivity instance,
            Options manager) {
        instance.options = manager;
    }

    public static void injectThumbnailCache(
            PhotosAndVideosDeeplinkingActivity instance,
            LocalFileDao localFileDao) {
        // localFileDao is passed to the visitor, item opener and cache validator factories in that
        // activity.
        instance.localFileDao = localFileDao;
    }

    public static void injectRouter(
            PhotosAndVideosDeeplinkingActivity instance,
            ActivityLauncher2 router) {
        // navigator shows the too-large error in onNotCached when an item reaches the configured
        // limit.
        instance.navigator = router;
    }

    public static void injectProfile(
            PhotosAndVideosDeeplinkingActivity instance,
            BundleFactory profile) {
        // onOptionsItemSelected throws NullPointerException on Home when bundleFactory is missing.
        instance.bundleFactory = profile;
    }

    public static void injectMediaPresenterFactory(
            PhotosAndVideosDeeplinkingActivity instance,
            DescriptionFilesVisitorFactory factory) {
        // Creates the DescriptionFilesVisitor in onCreate for a valid item.
        instance.mediaPresenterFactory = factory;
    }

    public static void injectDialogs(
            PhotosAndVideosDeeplinkingActivity instance,
            DialogFactory factory) {
        // Writes the PhotosAndVideosDeeplinkingActivity field, separate from DeepLinkingActivity's
        // dialogFactory set by injectDialogFactory; it builds the not-found error dialog.
        instance.dialogFactory = factory;
    }

    public static void injectPresenterFactory(
            PhotosAndVideosDeeplinkingActivity instance,
            SharePresenterFactory factory) {
        // Creates the ItemOpener that onValidated and onNotCached use to open the item.
        instance.presenterFactory = factory;
    }

    public static void injectPhotoPresenter(
            PhotosAndVideosDeeplinkingActivity instance,
            GalleryIntentBuilder builder) {
        // galleryIntentBuilder is handed to the visitor factory in onCreate.
        instance.galleryIntentBuilder = builder;
    }

    public static void injectPhotosSessionManager(
            PhotosAndVideosDeeplinkingActivity instance,
            Options manager) {
        // Both the error dialog's onClick and the Home handler throw NullPointerException if this
        // field is missing.
        instance.options = manager;
    }

    public static void injectCastObjectFactory(
            PhotosAndVideosDeeplinkingActivity instance,
            LocalCacheValidatorFactory factory) {
        // The field is named castObjectFactory but holds a LocalCacheValidatorFactory;
        // openMovieDetails uses it to create the validator.
        instance.castObjectFactory = factory;
    }

    public static void injectNavigator(
            DeepLinkingActivity instance,
            DeepLinkRouter router) {
        // injectNavigator writes the DeepLinkRouter into deepLinkHelper.
        instance.deepLinkHelper = router;
    }

    public static void injectSellaLio(
            DeepLinkingActivity instance,
            SellaLio util) {
        // SellaLio is also one of the dependencies DeepLinkingDependenciesFactory passes to
        // DeepLinkRouter.
        instance.sellaLio = util;
    }

    public static void injectTracker(
            DeepLinkingActivity instance,
            PrintShopHelper shopHelper) {
        instance.printShopRouter = shopHelper;
    }

    public static void injectRepository(
            PhotosAndVideosDeeplinkingActivity instance,
            DescriptionItemLoader loader) {
        // onCreate looks the item up through itemRepository whenever the intent exists, so it must
        // be set before onCreate.
        instance.itemRepository = loader;
    }
}
