/*
 * Forwards frame and transform setting events to a FrameGlLayer, marking its render output or its
 * frame geometry as invalid depending on the event. All six handled keys belong to the Synchrony
 * group, so getKeys returns them and getNames returns an empty array. add registers a layer and
 * then applies, for every key already present in the inherited tags, the same invalidations the
 * per-event handlers would, so a newly added layer starts out current.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.events.$EventCall_FrameSettings_FRAME_CONFIG;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_OPACITY;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_SCALE;
import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT_TRANSLATE;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;

/**
 * @see FrameSettings
 */
@Deprecated
public class FrameLayerEvents extends StateEntryList
        implements
        $EventCall_FrameSettings_FRAME_CONFIG.Synchrony,
        $EventCall_FrameSettings_FRAME_SCALE.Synchrony,
        $EventCall_FrameSettings_FRAME_OPACITY.Synchrony,
        $EventCall_TransformSettings_ASPECT.Synchrony,
        $EventCall_TransformSettings_CROP_RECT_TRANSLATE.Synchrony,
        $EventCall_TransformSettings_CROP_RECT.Synchrony {
    /**
     * Returned by getNames because this class implements no MainThread events.
     */
    private static final String NO_EVENT_KEYS[] = new String[0];
    /**
     * Must list exactly the six Synchrony interfaces implemented below.
     */
    private static final String FRAME_EVENT_KEYS[] = new String[]{
            "FrameSettings.FRAME_CONFIG",
            "FrameSettings.FRAME_SCALE",
            "FrameSettings.FRAME_OPACITY",
            "TransformSettings.ASPECT",
            "TransformSettings.CROP_RECT_TRANSLATE",
            "TransformSettings.CROP_RECT",
    };

    @Override
    public void onFrameSettingsFrameOpacity(Object glLayer) {
        ((FrameGlLayer) glLayer).invalidateRender();
    }

    @Override
    public void onFrameSettingsFrameScale(Object glLayer) {
        ((FrameGlLayer) glLayer).invalidateFrame();
    }

    @Override
    public void onAspectChanged(Object glLayer) {
        ((FrameGlLayer) glLayer).invalidateRender();
    }

    @Override
    public void onCropRectTranslate(Object glLayer) {
        ((FrameGlLayer) glLayer).invalidateRender();
    }

    /**
     * A new crop rect changes both the rendered output and the frame geometry, so both are
     * invalidated.
     */
    @Override
    public void onTransformSettingsCropRect(Object glLayer) {
        FrameGlLayer frameLayer = ((FrameGlLayer) glLayer);
        frameLayer.invalidateRender();
        frameLayer.invalidateFrame();
    }

    @Override
    public void onFrameSettingsFrameConfig(Object glLayer) {
        ((FrameGlLayer) glLayer).invalidateFrame();
    }



    /**
     * Registers the layer, then replays invalidations for recorded events; synchronized so
     * registration and the tag checks stay together.
     */
    @Override
    public synchronized void add(Object glLayer) {
        FrameGlLayer frameLayer = ((FrameGlLayer) glLayer);
        super.add(frameLayer);
        // Render-invalidating keys: aspect, crop rect, crop translate and opacity, matching their
        // handlers.
        if (tags.contains("TransformSettings.ASPECT") ||
                tags.contains("TransformSettings.CROP_RECT") ||
                tags.contains("TransformSettings.CROP_RECT_TRANSLATE") ||
                tags.contains("FrameSettings.FRAME_OPACITY")) {
            frameLayer.invalidateRender();
        }
        // Frame-invalidating keys; CROP_RECT appears in both groups, as in
        // onTransformSettingsCropRect.
        if (tags.contains("FrameSettings.FRAME_SCALE") ||
                tags.contains("FrameSettings.FRAME_CONFIG") ||
                tags.contains("TransformSettings.CROP_RECT")) {
            frameLayer.invalidateFrame();
        }
    }

    @Override
    public String[] getKeys() {
        return FRAME_EVENT_KEYS;
    }

    @Override
    public String[] getNames() {
        return NO_EVENT_KEYS;
    }

}
