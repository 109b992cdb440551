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

/**
 * Static setters that place injected dependencies into fields of the cast dialogs. Each method
 * writes one field and does nothing else, so that field stays null until its method runs, and the
 * target fields cannot be private. Go by the field each method writes, not by its name.
 */
public final class CastDialogMembersInjector implements dagger.MembersInjector<CastDialogFragment> {

    public static void injectEventCallback(CastDialogFragment companion,
                                           DeviceListAdapter2 eventCallback) {
        companion.deviceAdapterFactory = eventCallback;
    }

    public static void injectMediaController(CastDialogFragment companion,
                                             ScreenCastAnalytics mediadeviceHelper) {
        companion.mediaDeviceHelper = mediadeviceHelper;
    }

    public static void injectCastController(CastDialogFragment companion,
                                            CastController castController) {
        companion.castController = castController;
    }

    /**
     * SlideShowControlDialog gets its controller here and its slideshow manager from
     * injectSlideshowListener. It uses both in dismiss, in its listener callbacks and when
     * detached.
     */
    public static void injectSlideshowCastController(SlideShowControlDialog companion,
                                                     CastController castController) {
        companion.castController = castController;
    }

    public static void injectDialogFactory(CastDialogFragment companion, DialogFactory dialogFactory) {
        companion.dialogFactory = dialogFactory;
    }


    public static void injectEventBus(CastDialogFragment companion, Options castStateHelper) {
        companion.castStateHelper = castStateHelper;
    }

    public static void injectAnalytics(CastDialogFragment companion, Logger log) {
        companion.log = log;
    }

    public static void injectStateStore(CastDialogFragment companion, ToastMaker fontProvider) {
        companion.fontProvider = fontProvider;
    }

    public static void injectErrorDialogs(CastDialogFragment companion,
                                          PlaceholderHelper placeholderHelper) {
        companion.placeholderHelper = placeholderHelper;
    }

    /**
     * Fills the presenter that OneTimeCastInfoDialog's inflateContent needs by the time
     * onCreateView runs.
     */
    public static void injectInfoPresenter(OneTimeCastInfoDialog companion,
                                           PlaceholderHelper presenter) {
        companion.infoPresenter = presenter;
    }

    public static void injectResources(CastDialogFragment companion, Resources resources) {
        companion.resources = resources;
    }

    public static void injectServiceHelper(CastDialogFragment castDialogFragment,
                                           ServiceHelper helper) {
        castDialogFragment.serviceHelper = helper;
    }

    public static void injectSlideshowListener(SlideShowControlDialog castDialogFragment,
                                               SlideshowManager slideshowManager) {
        castDialogFragment.castListener = slideshowManager;
    }

    public static void injectCastCallbacks(CastDialogFragment castDialogFragment,
                                           DeviceSelectionViewable deviceSelectionViewable) {
        castDialogFragment.deviceSelectionViewable = deviceSelectionViewable;
    }

}
