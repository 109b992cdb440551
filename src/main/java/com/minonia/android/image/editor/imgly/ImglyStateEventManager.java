package com.minonia.android.image.editor.imgly;

import ly.img.android.events.$EventCall_BrushSettings_COLOR;
import ly.img.android.events.$EventCall_BrushSettings_HARDNESS;
import ly.img.android.events.$EventCall_BrushSettings_SIZE;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_BLACKS;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_BRIGHTNESS;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_CLARITY;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_CONTRAST;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_EXPOSURE;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_GAMMA;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_HIGHLIGHT;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_SATURATION;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_SHADOW;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_SHARPNESS;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_TEMPERATURE;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_WHITES;
import ly.img.android.events.$EventCall_FilterSettings_FILTER;
import ly.img.android.events.$EventCall_FocusSettings_MODE;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_CONFIG;
import ly.img.android.events.$EventCall_OverlaySettings_BACKDROP;
import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.events.$EventCall_UiStateMenu_ACCEPT_CLICKED;
import ly.img.android.events.$EventCall_UiStateMenu_CANCEL_CLICKED;
import ly.img.android.events.$EventCall_UiStateMenu_ENTER_TOOL;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.FocusSettings;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.p;

/**
 * Provides some callback for image editing events.
 */
@Deprecated
public class ImglyStateEventManager extends ly.img.android.pesdk.backend.model.state.manager.a implements
    $EventCall_ColorAdjustmentSettings_CLARITY.Synchrony,
    $EventCall_OverlaySettings_BACKDROP.Synchrony,
    $EventCall_ColorAdjustmentSettings_SHARPNESS.Synchrony,
    $EventCall_UiStateMenu_ACCEPT_CLICKED.Synchrony,
    $EventCall_UiStateMenu_ENTER_TOOL.Synchrony,
    $EventCall_UiStateMenu_CANCEL_CLICKED.Synchrony,
    $EventCall_FrameSettings_FRAME_CONFIG.Synchrony,
    $EventCall_ColorAdjustmentSettings_GAMMA.Synchrony,
    $EventCall_FocusSettings_MODE.Synchrony,
    $EventCall_ColorAdjustmentSettings_WHITES.Synchrony,
    $EventCall_ColorAdjustmentSettings_BRIGHTNESS.Synchrony,
    $EventCall_ColorAdjustmentSettings_HIGHLIGHT.Synchrony,
    $EventCall_TransformSettings_ASPECT.Synchrony,
    $EventCall_BrushSettings_HARDNESS.Synchrony,
    $EventCall_ColorAdjustmentSettings_BLACKS.Synchrony,
    $EventCall_BrushSettings_SIZE.Synchrony,
    $EventCall_ColorAdjustmentSettings_EXPOSURE.Synchrony,
    $EventCall_ColorAdjustmentSettings_CONTRAST.Synchrony,
    $EventCall_BrushSettings_COLOR.Synchrony,
    $EventCall_ColorAdjustmentSettings_TEMPERATURE.Synchrony,
    $EventCall_ColorAdjustmentSettings_SHADOW.Synchrony,
    $EventCall_ColorAdjustmentSettings_SATURATION.Synchrony,
    $EventCall_FilterSettings_FILTER.Synchrony {

    /**
     * Names of the 23 events this class answers, in the same order as the implements clause. add()
     * tests c against these exact strings, so renaming an entry here means renaming it there too.
     */
    private static final String[] eventNames = new String[]{
        "ColorAdjustmentSettings.CLARITY",
        "OverlaySettings.BACKDROP",
        "ColorAdjustmentSettings.SHARPNESS",
        "UiStateMenu.ACCEPT_CLICKED",
        "UiStateMenu.ENTER_TOOL",
        "UiStateMenu.CANCEL_CLICKED",
        "FrameSettings.FRAME_CONFIG",
        "ColorAdjustmentSettings.GAMMA",
        "FocusSettings.MODE",
        "ColorAdjustmentSettings.WHITES",
        "ColorAdjustmentSettings.BRIGHTNESS",
        "ColorAdjustmentSettings.HIGHLIGHT",
        "TransformSettings.ASPECT",
        "BrushSettings.HARDNESS",
        "ColorAdjustmentSettings.BLACKS",
        "BrushSettings.SIZE",
        "ColorAdjustmentSettings.EXPOSURE",
        "ColorAdjustmentSettings.CONTRAST",
        "BrushSettings.COLOR",
        "ColorAdjustmentSettings.TEMPERATURE",
        "ColorAdjustmentSettings.SHADOW",
        "ColorAdjustmentSettings.SATURATION",
        "FilterSettings.FILTER"
    };

    /**
     * Returned by t(). It is one shared zero-length array, so callers get an empty array rather
     * than null and no array is made per call.
     */
    private static final String[] noEventNames = new String[0];




    /**
     * One p for each of the twelve ColorAdjustmentSettings events. The other eleven events call
     * ImglyEventTracker directly and have no p.
     */
    private p<ImglyEventTracker> clarityTrackers;
    private p<ImglyEventTracker> sharpnessTrackers;
    private p<ImglyEventTracker> gammaTrackers;
    private p<ImglyEventTracker> whitesTrackers;
    private p<ImglyEventTracker> brightnessTrackers;
    private p<ImglyEventTracker> highlightTrackers;
    private p<ImglyEventTracker> blacksTrackers;
    private p<ImglyEventTracker> exposureTrackers;
    private p<ImglyEventTracker> contrastTrackers;
    private p<ImglyEventTracker> temperatureTrackers;
    private p<ImglyEventTracker> shadowTrackers;
    private p<ImglyEventTracker> saturationTrackers;

    /**
     * Every p field is assigned only in this constructor, along with its callback. A field left
     * out here would throw a NullPointerException on its first use in add() or an event method.
     */
    public ImglyStateEventManager() {
        super();
        brightnessTrackers = new p<>();
        // The callback casts its argument to ImglyEventTracker, so only trackers may reach h. k1
        // runs inside a on each call of the callback, not at the point where h is called.
        brightnessTrackers.g(new p.b_2() {
            @Override
            public void a(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).onBrightnessChanged(k1(ColorAdjustmentSettings.class));
            }
        });

        contrastTrackers = new p<>();
        contrastTrackers.g(new p.b_2() {
            @Override
            public void a(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).onContrastChanged(k1(ColorAdjustmentSettings.class));
            }
        });

        saturationTrackers = new p<>();
        saturationTrackers.g(new p.b_2() {
            @Override
            public void a(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).onSaturationChanged(k1(ColorAdjustmentSettings.class));
            }
        });

        clarityTrackers = new p<>();
        clarityTrackers.g(new p.b_2() {
            @Override
            public void a(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).onClarityChanged(k1(ColorAdjustmentSettings.class));
            }
        });

        shadowTrackers = new p<>();
        shadowTrackers.g(new p.b_2() {
            @Override
            public void a(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).onShadowChanged(k1(ColorAdjustmentSettings.class));
            }
        });

        highlightTrackers = new p<>();
        highlightTrackers.g(new p.b_2() {
            @Override
            public void a(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).onHighlightChanged(k1(ColorAdjustmentSettings.class));
            }
        });

        exposureTrackers = new p<>();
        exposureTrackers.g(new p.b_2() {
            @Override
            public void a(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).onExposureChanged(k1(ColorAdjustmentSettings.class));
            }
        });

        gammaTrackers = new p<>();
        gammaTrackers.g(new p.b_2() {
            @Override
            public void a(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).onGammaChanged(k1(ColorAdjustmentSettings.class));
            }
        });

        blacksTrackers = new p<>();
        blacksTrackers.g(new p.b_2() {
            @Override
            public void a(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).onBlacksChanged(k1(ColorAdjustmentSettings.class));
            }
        });

        whitesTrackers = new p<>();
        whitesTrackers.g(new p.b_2() {
            @Override
            public void a(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).onWhitesChanged(k1(ColorAdjustmentSettings.class));
            }
        });

        temperatureTrackers = new p<>();
        temperatureTrackers.g(new p.b_2() {
            @Override
            public void a(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).onTemperatureChanged(k1(ColorAdjustmentSettings.class));
            }
        });

        sharpnessTrackers = new p<>();
        sharpnessTrackers.g(new p.b_2() {
            @Override
            public void a(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).onSharpnessChanged(k1(ColorAdjustmentSettings.class));
            }
        });
    }


    @Override
    public String[] t() {
        return noEventNames;
    }


    /**
     * Returns the shared eventNames array itself, not a copy.
     */
    @Override
    public String[] j() {
        return eventNames;
    }

    /**
     * Registers the tracker, then calls it at once for every event name that c contains. A tracker
     * added late still gets those callbacks once.
     */
    @Override
    public void add(final Object addon) {
        // Holds the lock on this, so registration and the calls that follow do not interleave with
        // another add() on the same instance.
        synchronized (this) {
            // The cast comes first, so an addon that is not an ImglyEventTracker throws
            // ClassCastException before super.add and nothing is registered.
            ImglyEventTracker imglyEventTrackers = (ImglyEventTracker) addon;
            // super.add runs before the calls below, so the tracker is already registered while
            // they run.
            super.add(imglyEventTrackers);
            // The checks run in this fixed order. A new tracker sees tool entry, cancel and accept
            // before aspect, filter and the other settings.
            if (c.contains("UiStateMenu.ENTER_TOOL")) {
                imglyEventTrackers.onToolEntered(k1(UiStateMenu.class));
            }
            if (c.contains("UiStateMenu.CANCEL_CLICKED")) {
                imglyEventTrackers.onCancelClicked(k1(UiStateMenu.class));
            }
            if (c.contains("UiStateMenu.ACCEPT_CLICKED")) {
                imglyEventTrackers.onAcceptClicked(k1(UiStateMenu.class));
            }
            if (c.contains("TransformSettings.ASPECT")) {
                imglyEventTrackers.onAspectChanged(k1(TransformSettings.class));
            }
            if (c.contains("FilterSettings.FILTER")) {
                imglyEventTrackers.onFilterChanged(k1(FilterSettings.class));
            }
            // Color adjustment events are not called directly. The tracker is handed to the
            // matching p with 500, the same way the event methods below do it. The
            // onBrightnessChanged call and its siblings come from the constructor's callbacks.
            if (c.contains("ColorAdjustmentSettings.BRIGHTNESS")) {
                brightnessTrackers.h(500, imglyEventTrackers);
            }
            if (c.contains("ColorAdjustmentSettings.CONTRAST")) {
                contrastTrackers.h(500, imglyEventTrackers);
            }
            if (c.contains("ColorAdjustmentSettings.SATURATION")) {
                saturationTrackers.h(500, imglyEventTrackers);
            }
            if (c.contains("ColorAdjustmentSettings.CLARITY")) {
                clarityTrackers.h(500, imglyEventTrackers);
            }
            if (c.contains("ColorAdjustmentSettings.SHADOW")) {
                shadowTrackers.h(500, imglyEventTrackers);
            }
            if (c.contains("ColorAdjustmentSettings.HIGHLIGHT")) {
                highlightTrackers.h(500, imglyEventTrackers);
            }
            if (c.contains("ColorAdjustmentSettings.EXPOSURE")) {
                exposureTrackers.h(500, imglyEventTrackers);
            }
            if (c.contains("ColorAdjustmentSettings.GAMMA")) {
                gammaTrackers.h(500, imglyEventTrackers);
            }
            if (c.contains("ColorAdjustmentSettings.BLACKS")) {
                blacksTrackers.h(500, imglyEventTrackers);
            }
            if (c.contains("ColorAdjustmentSettings.WHITES")) {
                whitesTrackers.h(500, imglyEventTrackers);
            }
            if (c.contains("ColorAdjustmentSettings.TEMPERATURE")) {
                temperatureTrackers.h(500, imglyEventTrackers);
            }
            if (c.contains("ColorAdjustmentSettings.SHARPNESS")) {
                sharpnessTrackers.h(500, imglyEventTrackers);
            }
            // Focus, overlay, frame and brush events go straight to the tracker again.
            if (c.contains("FocusSettings.MODE")) {
                imglyEventTrackers.onFocusModeChanged(k1(FocusSettings.class));
            }
            if (c.contains("OverlaySettings.BACKDROP")) {
                imglyEventTrackers.onBackdropChanged(k1(OverlaySettings.class));
            }
            if (c.contains("FrameSettings.FRAME_CONFIG")) {
                imglyEventTrackers.onFrameConfigChanged(k1(FrameSettings.class));
            }
            if (c.contains("BrushSettings.COLOR")) {
                imglyEventTrackers.onBrushColorChanged(k1(BrushSettings.class));
            }
            if (c.contains("BrushSettings.HARDNESS")) {
                imglyEventTrackers.onBrushHardnessChanged(k1(BrushSettings.class));
            }
            if (c.contains("BrushSettings.SIZE")) {
                imglyEventTrackers.onBrushSizeChanged(k1(BrushSettings.class));
            }
        }
    }

    /**
     * Each non-color event method below casts its argument to ImglyEventTracker and passes it the
     * current settings object from k1. Any other type throws ClassCastException.
     */
    @Override
    public void K(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).onCancelClicked(k1(UiStateMenu.class));
    }



    @Override
    public void Q0(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).onAspectChanged(k1(TransformSettings.class));
    }



    @Override
    public void s0(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).onFilterChanged(k1(FilterSettings.class));
    }



    @Override
    public void A(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).onFocusModeChanged(k1(FocusSettings.class));
    }



    @Override
    public void b(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).onBackdropChanged(k1(OverlaySettings.class));
    }



    @Override
    public void c1(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).onFrameConfigChanged(k1(FrameSettings.class));
    }



    @Override
    public void Y0(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).onBrushHardnessChanged(k1(BrushSettings.class));
    }



    @Override
    public void h(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).onBrushColorChanged(k1(BrushSettings.class));
    }



    @Override
    public void f1(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).onBrushSizeChanged(k1(BrushSettings.class));
    }



    /**
     * This and the other eleven color methods below hand the tracker to their p with 500 instead
     * of calling onShadowChanged. The callback set in the constructor makes that call.
     */
    @Override
    public void l(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        shadowTrackers.h(500, tracker);
    }



    @Override
    public void l0(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).onAcceptClicked(k1(UiStateMenu.class));
    }



    @Override
    public void d(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).onToolEntered(k1(UiStateMenu.class));
    }



    @Override
    public void t0(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        blacksTrackers.h(500, tracker);
    }

    @Override
    public void R0(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        sharpnessTrackers.h(500, tracker);
    }

    @Override
    public void G(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        clarityTrackers.h(500, tracker);
    }

    @Override
    public void O(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        contrastTrackers.h(500, tracker);
    }

    @Override
    public void I(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        saturationTrackers.h(500, tracker);
    }

    @Override
    public void I0(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        temperatureTrackers.h(500, tracker);
    }

    @Override
    public void p(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        brightnessTrackers.h(500, tracker);
    }

    @Override
    public void H0(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        whitesTrackers.h(500, tracker);
    }

    @Override
    public void V0(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        gammaTrackers.h(500, tracker);
    }

    @Override
    public void T0(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        exposureTrackers.h(500, tracker);
    }

    @Override
    public void o(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        highlightTrackers.h(500, tracker);
    }
}
