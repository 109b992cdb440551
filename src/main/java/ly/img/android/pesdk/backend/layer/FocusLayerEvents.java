/*
 * Routes focus-related state events to a FocusUILayer: each handler casts the registered object
 * and calls one layer method. The five keys are split into a Synchrony group (transformation,
 * position, gradient radius), returned by getKeys, and a MainThread group (intensity, mode),
 * returned by getNames. When a layer is added, add applies the reaction of every event whose key
 * is already present in the inherited tags, so a layer registered after those events still matches
 * the current state. Mode and intensity reactions are posted to the main thread, as their handlers
 * are MainThread callbacks.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.events.$EventCall_FocusSettings_GRADIENT_RADIUS;
import ly.img.android.events.$EventCall_FocusSettings_INTENSITY;
import ly.img.android.events.$EventCall_FocusSettings_MODE;
import ly.img.android.events.$EventCall_FocusSettings_POSITION;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * @see FocusSettings
 */
@Deprecated
public class FocusLayerEvents extends StateEntryList
        implements
        $EventCall_FocusSettings_INTENSITY.MainThread,
        $EventCall_EditorShowState_TRANSFORMATION.Synchrony,
        $EventCall_FocusSettings_POSITION.Synchrony,
        $EventCall_FocusSettings_MODE.MainThread,
        $EventCall_FocusSettings_GRADIENT_RADIUS.Synchrony {
    /**
     * Keys of the events implemented through Synchrony interfaces; must stay in step with the
     * handlers and with the checks in add.
     */
    private static final String[] SYNCHRONY_EVENT_KEYS;
    /**
     * Keys of the events implemented through MainThread interfaces; returned by getNames, not
     * getKeys.
     */
    private static final String[] MAIN_THREAD_EVENT_KEYS;

    static {
        SYNCHRONY_EVENT_KEYS = new String[]{
                "EditorShowState.TRANSFORMATION",
                "FocusSettings.POSITION",
                "FocusSettings.GRADIENT_RADIUS",
        };

        MAIN_THREAD_EVENT_KEYS = new String[]{
                "FocusSettings.INTENSITY",
                "FocusSettings.MODE",
        };
    }

    // //////////////////////////////////////////////////////////////////////////////////////////
    // MAIN THREAD
    // //////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onFocusSettingsIntensity(Object object) {
        ((FocusUILayer) object).notifyStateChanged();
    }

    /**
     * Mode changes rebuild the layer's mode-specific state rather than only redrawing it.
     */
    @Override
    public void onFocusSettingsMode(Object object) {
        ((FocusUILayer) object).onModeChanged();
    }

    // //////////////////////////////////////////////////////////////////////////////////////////
    // Synchrony
    // //////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onTransformationSynchrony(Object object) {
        ((FocusUILayer) object).syncTransformFrom(getState(EditorShowState.class));
    }

    /**
     * Position and gradient radius share one reaction: the layer fades its thumbs in.
     */
    @Override
    public void onFocusSettingsPosition(Object object) {
        ((FocusUILayer) object).fadeThumbs(true);
    }

    @Override
    public void onFocusSettingsGradientRadius(Object object) {
        ((FocusUILayer) object).fadeThumbs(true);
    }

    @Override
    public String[] getKeys() {
        return SYNCHRONY_EVENT_KEYS;
    }

    @Override
    public String[] getNames() {
        return MAIN_THREAD_EVENT_KEYS;
    }

    /**
     * Registers the layer with super.add first, then replays each recorded event; it is
     * synchronized so the tag checks and the registration happen together.
     */
    @Override
    public synchronized void add(Object glLayer) {
        final FocusUILayer layer = (FocusUILayer) glLayer;
        super.add(layer);
        // Syncs the layer's transform straight away from the current EditorShowState.
        if (tags.contains("EditorShowState.TRANSFORMATION")) {
            layer.syncTransformFrom(getState(EditorShowState.class));
        }
        if (tags.contains("FocusSettings.MODE")) {
            // Posted rather than called directly so it runs on the main thread like
            // onFocusSettingsMode; add itself may run on any thread.
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    layer.onModeChanged();
                }
            });
        }
        // Either key alone triggers a single fade, not two.
        if (tags.contains("FocusSettings.GRADIENT_RADIUS") ||
                tags.contains("FocusSettings.POSITION")) {
            layer.fadeThumbs(true);
        }
        // Intensity is replayed on the main thread too, matching onFocusSettingsIntensity.
        if (tags.contains("FocusSettings.INTENSITY")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    layer.notifyStateChanged();
                }
            });
        }
    }
}
