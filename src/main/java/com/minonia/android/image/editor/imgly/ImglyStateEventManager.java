/*
 * Forwards image-editor state events to ImglyEventTracker objects registered through add().
 * getKeys() exposes the 23 event keys, and each key has a callback method that casts its argument
 * to ImglyEventTracker. Eleven of these callbacks call a report method at once with the current
 * settings from getState. The twelve color-adjustment callbacks instead pass the tracker to their
 * own DelayedInvoker, whose update action, set in the constructor, makes the report call. add()
 * registers a tracker and then repeats, for that tracker alone, every event whose key is already
 * in the inherited tags set.
 */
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
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.DelayedInvoker;

/**
 * Provides some callback for image editing events.
 */
@Deprecated
public class ImglyStateEventManager extends StateEntryList implements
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
     * tests tags against these exact strings, so renaming an entry here means renaming it there too.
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
     * Returned by getNames(). It is one shared zero-length array, so callers get an empty array rather
     * than null and no array is made per call.
     */
    private static final String[] noEventNames = new String[0];




    /**
     * One DelayedInvoker for each of the twelve ColorAdjustmentSettings events. The other eleven events call
     * ImglyEventTracker directly and have no DelayedInvoker.
     */
    private DelayedInvoker<ImglyEventTracker> clarityTrackers;
    private DelayedInvoker<ImglyEventTracker> sharpnessTrackers;
    private DelayedInvoker<ImglyEventTracker> gammaTrackers;
    private DelayedInvoker<ImglyEventTracker> whitesTrackers;
    private DelayedInvoker<ImglyEventTracker> brightnessTrackers;
    private DelayedInvoker<ImglyEventTracker> highlightTrackers;
    private DelayedInvoker<ImglyEventTracker> blacksTrackers;
    private DelayedInvoker<ImglyEventTracker> exposureTrackers;
    private DelayedInvoker<ImglyEventTracker> contrastTrackers;
    private DelayedInvoker<ImglyEventTracker> temperatureTrackers;
    private DelayedInvoker<ImglyEventTracker> shadowTrackers;
    private DelayedInvoker<ImglyEventTracker> saturationTrackers;

    /**
     * Every DelayedInvoker field is assigned only in this constructor, along with its callback. A field left
     * out here would throw a NullPointerException on its first use in add() or an event method.
     */
    public ImglyStateEventManager() {
        super();
        // Brightness is set up first, but the order of the twelve blocks does not matter, since no
        // block reads another block's invoker.
        brightnessTrackers = new DelayedInvoker<>();
        // The callback casts its argument to ImglyEventTracker, so only trackers may reach postDelayed. getState
        // runs inside update on each call of the callback, not at the point where postDelayed is called.
        brightnessTrackers.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).reportBrightness(getState(ColorAdjustmentSettings.class));
            }
        });

        // Each later block repeats the brightness pattern with its own invoker and report method;
        // for example, contrastTrackers calls only reportContrast. Pairing an invoker with the
        // wrong report method would send one adjustment's updates to another's report.
        contrastTrackers = new DelayedInvoker<>();
        contrastTrackers.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).reportContrast(getState(ColorAdjustmentSettings.class));
            }
        });

        saturationTrackers = new DelayedInvoker<>();
        saturationTrackers.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).reportSaturation(getState(ColorAdjustmentSettings.class));
            }
        });

        clarityTrackers = new DelayedInvoker<>();
        clarityTrackers.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).reportClarity(getState(ColorAdjustmentSettings.class));
            }
        });

        shadowTrackers = new DelayedInvoker<>();
        shadowTrackers.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).reportShadow(getState(ColorAdjustmentSettings.class));
            }
        });

        highlightTrackers = new DelayedInvoker<>();
        highlightTrackers.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).reportHighlight(getState(ColorAdjustmentSettings.class));
            }
        });

        exposureTrackers = new DelayedInvoker<>();
        exposureTrackers.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).reportExposure(getState(ColorAdjustmentSettings.class));
            }
        });

        gammaTrackers = new DelayedInvoker<>();
        gammaTrackers.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).reportGamma(getState(ColorAdjustmentSettings.class));
            }
        });

        blacksTrackers = new DelayedInvoker<>();
        blacksTrackers.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).reportBlacks(getState(ColorAdjustmentSettings.class));
            }
        });

        whitesTrackers = new DelayedInvoker<>();
        whitesTrackers.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).reportWhites(getState(ColorAdjustmentSettings.class));
            }
        });

        temperatureTrackers = new DelayedInvoker<>();
        temperatureTrackers.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).reportTemperature(getState(ColorAdjustmentSettings.class));
            }
        });

        // Sharpness is the last invoker set, so once this block has run, every DelayedInvoker
        // field read by add() and the color callbacks is non-null.
        sharpnessTrackers = new DelayedInvoker<>();
        sharpnessTrackers.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object imglyEventTrackers) {
                ((ImglyEventTracker) imglyEventTrackers).reportSharpness(getState(ColorAdjustmentSettings.class));
            }
        });
    }


    @Override
    public String[] getNames() {
        // The same empty array instance is returned each time, and because it has zero length,
        // callers cannot change it.
        return noEventNames;
    }


    @Override
    public String[] getKeys() {
        // Returns the shared static array itself, not a copy, and all instances use it, so callers
        // must not write to it.
        return eventNames;
    }

    /**
     * Registers the tracker, then calls it at once for every event name that tags contains. A tracker
     * added late still gets those callbacks once.
     */
    @Override
    public void add(final Object addon) {
        // The lock covers both registration and the replay, so two add() calls on one instance do
        // not interleave; the event callbacks below take no lock.
        synchronized (this) {
            // The cast comes before super.add, so an argument of another type throws
            // ClassCastException without being registered.
            ImglyEventTracker imglyEventTrackers = (ImglyEventTracker) addon;
            super.add(imglyEventTrackers);
            // tags is inherited and never written in this class; each check below is an exact
            // string match against a key from eventNames.
            if (tags.contains("UiStateMenu.ENTER_TOOL")) {
                // The three menu events are repeated in the fixed order enter, cancel, accept. A
                // tracker added after all three occurred sees them in that order, whatever order
                // they actually came in.
                imglyEventTrackers.reportToolOpened(getState(UiStateMenu.class));
            }
            if (tags.contains("UiStateMenu.CANCEL_CLICKED")) {
                imglyEventTrackers.reportToolCancelled(getState(UiStateMenu.class));
            }
            if (tags.contains("UiStateMenu.ACCEPT_CLICKED")) {
                imglyEventTrackers.reportToolApplied(getState(UiStateMenu.class));
            }
            // Transform and filter are reported directly, with the state read now, just as the
            // matching callbacks below do.
            if (tags.contains("TransformSettings.ASPECT")) {
                imglyEventTrackers.reportTransform(getState(TransformSettings.class));
            }
            if (tags.contains("FilterSettings.FILTER")) {
                imglyEventTrackers.reportFilter(getState(FilterSettings.class));
            }
            // Color adjustment events are not called directly. The tracker is handed to the
            // matching DelayedInvoker with 500, the same way the event methods below do it. The
            // onBrightnessChanged call and its siblings come from the constructor's callbacks.
            if (tags.contains("ColorAdjustmentSettings.BRIGHTNESS")) {
                // Example: with ColorAdjustmentSettings.BRIGHTNESS and
                // ColorAdjustmentSettings.GAMMA in tags, this tracker is posted to
                // brightnessTrackers and gammaTrackers. Their update actions call reportBrightness
                // and reportGamma; no report method for them is called from this block.
                brightnessTrackers.postDelayed(500, imglyEventTrackers);
            }
            if (tags.contains("ColorAdjustmentSettings.CONTRAST")) {
                contrastTrackers.postDelayed(500, imglyEventTrackers);
            }
            if (tags.contains("ColorAdjustmentSettings.SATURATION")) {
                saturationTrackers.postDelayed(500, imglyEventTrackers);
            }
            if (tags.contains("ColorAdjustmentSettings.CLARITY")) {
                clarityTrackers.postDelayed(500, imglyEventTrackers);
            }
            if (tags.contains("ColorAdjustmentSettings.SHADOW")) {
                shadowTrackers.postDelayed(500, imglyEventTrackers);
            }
            if (tags.contains("ColorAdjustmentSettings.HIGHLIGHT")) {
                highlightTrackers.postDelayed(500, imglyEventTrackers);
            }
            if (tags.contains("ColorAdjustmentSettings.EXPOSURE")) {
                exposureTrackers.postDelayed(500, imglyEventTrackers);
            }
            if (tags.contains("ColorAdjustmentSettings.GAMMA")) {
                gammaTrackers.postDelayed(500, imglyEventTrackers);
            }
            if (tags.contains("ColorAdjustmentSettings.BLACKS")) {
                blacksTrackers.postDelayed(500, imglyEventTrackers);
            }
            if (tags.contains("ColorAdjustmentSettings.WHITES")) {
                whitesTrackers.postDelayed(500, imglyEventTrackers);
            }
            if (tags.contains("ColorAdjustmentSettings.TEMPERATURE")) {
                temperatureTrackers.postDelayed(500, imglyEventTrackers);
            }
            if (tags.contains("ColorAdjustmentSettings.SHARPNESS")) {
                sharpnessTrackers.postDelayed(500, imglyEventTrackers);
            }
            // Focus, overlay and frame go straight to their report methods, each with a different
            // settings class.
            if (tags.contains("FocusSettings.MODE")) {
                imglyEventTrackers.reportFocus(getState(FocusSettings.class));
            }
            if (tags.contains("OverlaySettings.BACKDROP")) {
                imglyEventTrackers.reportOverlay(getState(OverlaySettings.class));
            }
            if (tags.contains("FrameSettings.FRAME_CONFIG")) {
                imglyEventTrackers.reportFrame(getState(FrameSettings.class));
            }
            // All three brush checks read BrushSettings from getState and differ only in the
            // report method called, so one add can deliver up to three brush reports.
            if (tags.contains("BrushSettings.COLOR")) {
                imglyEventTrackers.reportBrushColor(getState(BrushSettings.class));
            }
            if (tags.contains("BrushSettings.HARDNESS")) {
                imglyEventTrackers.reportBrushHardness(getState(BrushSettings.class));
            }
            if (tags.contains("BrushSettings.SIZE")) {
                imglyEventTrackers.reportBrushSize(getState(BrushSettings.class));
            }
        }
    }

    /**
     * Each non-color event method below casts its argument to ImglyEventTracker and passes it the
     * current settings object from getState. Any other type throws ClassCastException.
     */
    @Override
    public void onCancelClicked(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).reportToolCancelled(getState(UiStateMenu.class));
    }



    /**
     * Mirrors the TransformSettings.ASPECT branch in add(), so a change to one report path should
     * be made in the other as well.
     */
    @Override
    public void onAspectChanged(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).reportTransform(getState(TransformSettings.class));
    }



    /**
     * Mirrors add()'s FilterSettings.FILTER branch; the tracker receives the FilterSettings object
     * as getState returns it at call time.
     */
    @Override
    public void onFilterChanged(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).reportFilter(getState(FilterSettings.class));
    }



    /**
     * Answers the FocusSettings.MODE key and reports through reportFocus, matching add()'s focus
     * branch.
     */
    @Override
    public void onFocusSettingsMode(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).reportFocus(getState(FocusSettings.class));
    }



    /**
     * Answers OverlaySettings.BACKDROP but reports through reportOverlay with the whole
     * OverlaySettings object.
     */
    @Override
    public void onBackdropChanged(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).reportOverlay(getState(OverlaySettings.class));
    }



    /**
     * Answers FrameSettings.FRAME_CONFIG with reportFrame and the current FrameSettings.
     */
    @Override
    public void onFrameSettingsFrameConfig(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).reportFrame(getState(FrameSettings.class));
    }



    /**
     * The three brush callbacks each pass the same BrushSettings state; only the report method
     * tells hardness, color and size apart.
     */
    @Override
    public void onBrushHardnessChanged(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).reportBrushHardness(getState(BrushSettings.class));
    }



    @Override
    public void onBrushColorChanged(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).reportBrushColor(getState(BrushSettings.class));
    }



    @Override
    public void onBrushSizeChanged(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).reportBrushSize(getState(BrushSettings.class));
    }



    /**
     * This and the other eleven color methods below hand the tracker to their DelayedInvoker with 500 instead
     * of calling onShadowChanged. The callback set in the constructor makes that call.
     */
    @Override
    public void onShadowChanged(Object imglyEventTrackers) {
        // The cast here makes a wrong argument fail when the event arrives, before it reaches the
        // invoker, whose update action would cast it again.
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        // The update action of shadowTrackers, set in the constructor, calls reportShadow and
        // reads ColorAdjustmentSettings when it runs.
        shadowTrackers.postDelayed(500, tracker);
    }



    /**
     * Like add()'s UiStateMenu.ACCEPT_CLICKED branch, this reports the current UiStateMenu state
     * at once, without an invoker.
     */
    @Override
    public void onAcceptClicked(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).reportToolApplied(getState(UiStateMenu.class));
    }



    /**
     * Reports tool entry with the current UiStateMenu, the same call add() makes for
     * UiStateMenu.ENTER_TOOL.
     */
    @Override
    public void onEnterTool(Object imglyEventTrackers) {
        ((ImglyEventTracker) imglyEventTrackers).reportToolOpened(getState(UiStateMenu.class));
    }



    @Override
    public void onBlacksChanged(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        // Each color callback must post to the invoker of its own key, here blacksTrackers, which
        // calls reportBlacks. Posting to another invoker would report the wrong adjustment.
        blacksTrackers.postDelayed(500, tracker);
    }

    @Override
    public void onSharpnessChanged(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        // Sharpness follows the same path: sharpnessTrackers, then reportSharpness in its update
        // action.
        sharpnessTrackers.postDelayed(500, tracker);
    }

    @Override
    public void onClarityChanged(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        // clarityTrackers runs reportClarity, as add() arranges for
        // ColorAdjustmentSettings.CLARITY.
        clarityTrackers.postDelayed(500, tracker);
    }

    @Override
    public void onContrastChanged(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        // contrastTrackers pairs with reportContrast in its update action.
        contrastTrackers.postDelayed(500, tracker);
    }

    @Override
    public void onSaturationChanged(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        // saturationTrackers is the invoker for ColorAdjustmentSettings.SATURATION and calls
        // reportSaturation when its update action runs.
        saturationTrackers.postDelayed(500, tracker);
    }

    @Override
    public void onTemperatureChanged(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        // temperatureTrackers pairs with reportTemperature; the tracker object is what gets
        // posted, not the settings.
        temperatureTrackers.postDelayed(500, tracker);
    }

    @Override
    public void onBrightnessChanged(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        // The 500 passed here equals the one add() uses for ColorAdjustmentSettings.BRIGHTNESS, so
        // replayed and live brightness events reach postDelayed with the same argument.
        brightnessTrackers.postDelayed(500, tracker);
    }

    @Override
    public void onWhitesChanged(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        // Whites goes through whitesTrackers to reportWhites. The settings value is not passed
        // here; getState reads it in the update action.
        whitesTrackers.postDelayed(500, tracker);
    }

    @Override
    public void onGammaChanged(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        // gammaTrackers pairs with reportGamma in its update action.
        gammaTrackers.postDelayed(500, tracker);
    }

    @Override
    public void onExposureChanged(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        // The update action of exposureTrackers calls reportExposure with the
        // ColorAdjustmentSettings read when it runs.
        exposureTrackers.postDelayed(500, tracker);
    }

    @Override
    public void onHighlightChanged(Object imglyEventTrackers) {
        ImglyEventTracker tracker = ((ImglyEventTracker) imglyEventTrackers);
        // Highlight is the last color callback; highlightTrackers calls reportHighlight from its
        // update action.
        highlightTrackers.postDelayed(500, tracker);
    }
}
