/*
 * Dagger members injector that fills the dependency fields of a CastDialogFragment. injectMembers
 * asks each of its eleven providers for a value once per call, in declaration order, and stores it
 * through the matching static helper. The helpers write the fragment's fields directly, so those
 * fields must stay visible to this package. Three helpers target SlideShowControlDialog or
 * OneTimeCastInfoDialog instead, and injectMembers does not use them; they can be called on their
 * own for those types.
 */
package com.bridato.syncdrive.android.ui.cast.dialogs;

import android.content.res.Resources;

import com.bridato.syncdrive.android.ui.cast.CastController;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.cast.slide.DeviceSelectionViewable;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.logging.Logger;

import app.options.Options;
import app.screencast.ScreenCastAnalytics;
import app.toast.ToastMaker;

public final class CastDialogMembersInjector implements dagger.MembersInjector<CastDialogFragment> {

    /**
     * Providers are held rather than values, so each injection reads the current bindings; a
     * provider that is not scoped may hand each fragment a new object.
     */
    private final javax.inject.Provider<AbstractDeviceListAdapter> deviceListAdapterProvider;
    private final javax.inject.Provider<ScreenCastAnalytics> screenCastAnalyticsProvider;
    private final javax.inject.Provider<CastController> castControllerProvider;
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<Options> optionsProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<ToastMaker> toastMakerProvider;
    private final javax.inject.Provider<PlaceholderHelper> placeholderHelperProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;
    private final javax.inject.Provider<ServiceHelper> serviceHelperProvider;
    private final javax.inject.Provider<DeviceSelectionViewable> castCallbacksProvider;

    /**
     * Providers are stored unchanged; none is invoked until injectMembers runs.
     */
    public CastDialogMembersInjector(
            javax.inject.Provider<AbstractDeviceListAdapter> deviceListAdapterProvider,
            javax.inject.Provider<ScreenCastAnalytics> screenCastAnalyticsProvider,
            javax.inject.Provider<CastController> castControllerProvider,
            javax.inject.Provider<DialogFactory> dialogFactoryProvider,
            javax.inject.Provider<Options> optionsProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<ToastMaker> toastMakerProvider,
            javax.inject.Provider<PlaceholderHelper> placeholderHelperProvider,
            javax.inject.Provider<Resources> resourcesProvider,
            javax.inject.Provider<ServiceHelper> serviceHelperProvider,
            javax.inject.Provider<DeviceSelectionViewable> castCallbacksProvider) {
        this.deviceListAdapterProvider = deviceListAdapterProvider;
        this.screenCastAnalyticsProvider = screenCastAnalyticsProvider;
        this.castControllerProvider = castControllerProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.optionsProvider = optionsProvider;
        this.loggerProvider = loggerProvider;
        this.toastMakerProvider = toastMakerProvider;
        this.placeholderHelperProvider = placeholderHelperProvider;
        this.resourcesProvider = resourcesProvider;
        this.serviceHelperProvider = serviceHelperProvider;
        this.castCallbacksProvider = castCallbacksProvider;
    }

    /**
     * Must run before the fragment touches any of these fields. Each call overwrites all eleven
     * fields with fresh provider values.
     */
    @Override
    public void injectMembers(CastDialogFragment instance) {
        injectEventCallback(instance, this.deviceListAdapterProvider.get());
        injectMediaController(instance, this.screenCastAnalyticsProvider.get());
        injectCastController(instance, this.castControllerProvider.get());
        injectDialogFactory(instance, this.dialogFactoryProvider.get());
        injectEventBus(instance, this.optionsProvider.get());
        injectAnalytics(instance, this.loggerProvider.get());
        injectStateStore(instance, this.toastMakerProvider.get());
        injectErrorDialogs(instance, this.placeholderHelperProvider.get());
        injectResources(instance, this.resourcesProvider.get());
        injectServiceHelper(instance, this.serviceHelperProvider.get());
        injectCastCallbacks(instance, this.castCallbacksProvider.get());
    }

    /**
     * Called by injectMembers with the deviceListAdapterProvider value, which becomes the
     * fragment's deviceAdapterFactory.
     */
    public static void injectEventCallback(CastDialogFragment companion,
                                           AbstractDeviceListAdapter eventCallback) {
        companion.deviceAdapterFactory = eventCallback;
    }

    /**
     * Called by injectMembers; the ScreenCastAnalytics value is stored in the fragment's
     * screenCastAnalytics field.
     */
    public static void injectMediaController(CastDialogFragment companion,
                                             ScreenCastAnalytics mediadeviceHelper) {
        companion.screenCastAnalytics = mediadeviceHelper;
    }

    /**
     * Called by injectMembers; CancelClickListener later ends the session on this controller when
     * the user cancels.
     */
    public static void injectCastController(CastDialogFragment companion,
                                            CastController castController) {
        companion.castController = castController;
    }

    /**
     * Not called by injectMembers. SlideShowControlDialog needs castController set before its
     * window is attached, where it registers as a listener.
     */
    public static void injectSlideshowCastController(SlideShowControlDialog companion,
                                                     CastController castController) {
        companion.castController = castController;
    }

    /**
     * Called by injectMembers with the DialogFactory value.
     */
    public static void injectDialogFactory(CastDialogFragment companion, DialogFactory dialogFactory) {
        companion.dialogFactory = dialogFactory;
    }


    /**
     * Called by injectMembers; the Options value goes into the fragment's options field.
     */
    public static void injectEventBus(CastDialogFragment companion, Options castStateHelper) {
        companion.options = castStateHelper;
    }

    /**
     * Called by injectMembers; the Logger goes into the fragment's log field.
     */
    public static void injectAnalytics(CastDialogFragment companion, Logger log) {
        companion.log = log;
    }

    /**
     * Called by injectMembers; the ToastMaker goes into the fragment's toastMaker field.
     */
    public static void injectStateStore(CastDialogFragment companion, ToastMaker fontProvider) {
        companion.toastMaker = fontProvider;
    }

    /**
     * Called by injectMembers with the PlaceholderHelper value for the cast dialog.
     */
    public static void injectErrorDialogs(CastDialogFragment companion,
                                          PlaceholderHelper placeholderHelper) {
        companion.placeholderHelper = placeholderHelper;
    }

    /**
     * Not called by injectMembers. OneTimeCastInfoDialog reads placeholderHelper on every
     * inflation, so it must be set before onCreateView.
     */
    public static void injectInfoPresenter(OneTimeCastInfoDialog companion,
                                           PlaceholderHelper presenter) {
        companion.placeholderHelper = presenter;
    }

    /**
     * Called by injectMembers; the Resources value is stored as the fragment's textResources.
     */
    public static void injectResources(CastDialogFragment companion, Resources resources) {
        companion.textResources = resources;
    }

    /**
     * Called by injectMembers with the ServiceHelper value.
     */
    public static void injectServiceHelper(CastDialogFragment castDialogFragment,
                                           ServiceHelper helper) {
        castDialogFragment.serviceHelper = helper;
    }

    /**
     * Not called by injectMembers. SlideShowControlDialog uses slideshowManager in dismiss and
     * onDetachedFromWindow.
     */
    public static void injectSlideshowListener(SlideShowControlDialog castDialogFragment,
                                               SlideshowManager slideshowManager) {
        castDialogFragment.slideshowManager = slideshowManager;
    }

    /**
     * Called last by injectMembers with the castCallbacksProvider value, which is stored as
     * deviceSelectionViewable.
     */
    public static void injectCastCallbacks(CastDialogFragment castDialogFragment,
                                           DeviceSelectionViewable deviceSelectionViewable) {
        castDialogFragment.deviceSelectionViewable = deviceSelectionViewable;
    }

}
