/*
 * Drives a GlGround view from editor state events; each handler casts its source to GlGround and
 * forwards the event to it. getKeys returns the synchronyEvents names and getNames the
 * mainThreadEvents names. When a view is added, add replays the effect of each event name already
 * held in tags, so the view matches the current state at once.
 */
package ly.img.android.pesdk.backend.views;

import ly.img.android.events.$EventCall_EditorShowState_PAUSE;
import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_EditorShowState_RESUME;
import ly.img.android.events.$EventCall_EditorShowState_STAGE_OVERLAP;
import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.events.$EventCall_EditorShowState_UI_OVERLAY_INVALID;
import ly.img.android.events.$EventCall_LayerListSettings_BACKGROUND_COLOR;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT_TRANSLATE;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * @deprecated
 * <p>
 * EventHandler for the GlGround class.
 */
@Deprecated
public class GroundEventHandler extends StateEntryList implements
        $EventCall_EditorShowState_UI_OVERLAY_INVALID.MainThread,
        $EventCall_EditorShowState_TRANSFORMATION.MainThread,
        $EventCall_EditorShowState_STAGE_OVERLAP.MainThread,
        $EventCall_EditorShowState_TRANSFORMATION.Synchrony,
        $EventCall_LayerListSettings_LAYER_LIST.Synchrony,
        $EventCall_LayerListSettings_PREVIEW_DIRTY.Synchrony,
        $EventCall_EditorShowState_RESUME.Synchrony,
        $EventCall_LayerListSettings_BACKGROUND_COLOR.Synchrony,
        $EventCall_EditorShowState_PREVIEW_DIRTY.Synchrony,
        $EventCall_EditorShowState_PAUSE.Synchrony,
        $EventCall_TransformSettings_CROP_RECT_TRANSLATE.Synchrony {

    /**
     * EditorShowState.TRANSFORMATION is in both lists: onTransformationSynchrony handles it here
     * and onTransformationEvent handles it on the main thread.
     */
    private static final String[] synchronyEvents = new String[] {
            "EditorShowState.TRANSFORMATION",
            "LayerListSettings.LAYER_LIST",
            "LayerListSettings.PREVIEW_DIRTY",
            "EditorShowState.RESUME",
            "LayerListSettings.BACKGROUND_COLOR",
            "EditorShowState.PREVIEW_DIRTY",
            "EditorShowState.PAUSE",
            "TransformSettings.CROP_RECT_TRANSLATE",
    };
    private static final String[] mainThreadEvents = new String[] {
            "EditorShowState.UI_OVERLAY_INVALID",
            "EditorShowState.TRANSFORMATION",
            "EditorShowState.STAGE_OVERLAP",
    };

    /**
     * Layer sizes are refreshed before the render request, so the frame is drawn at the new sizes;
     * every render request in this class passes false.
     */
    @Override
    public void onTransformationSynchrony(Object source) {
        GlGround glView = (GlGround) source;
        glView.updateLayerSizes();
        glView.requestRenderIfReady(false);
    }

    @Override
    public void onStageOverlap(Object source) {
        GlGround glView = (GlGround) source;
        glView.ensureMinZoom();
    }

    @Override
    public void onUiOverlayInvalid(Object source) {
        GlGround glView = (GlGround) source;
        glView.invalidate();
    }

    /**
     * Pauses rendering; in this class onBackgroundColorChanged is the callback that resumes it
     * with startRendering.
     */
    @Override
    public void onPreviewDirtyMain(Object source) {
        GlGround glView = (GlGround) source;
        glView.stopRendering();
    }

    @Override
    public void onBackgroundColorChanged(Object source) {
        GlGround glView = (GlGround) source;
        glView.startRendering();
    }

    /**
     * Reads the current EditorShowState through the inherited getState and hands it to the view.
     */
    @Override
    public void onTransformationEvent(Object source) {
        GlGround glView = (GlGround) source;
        glView.updateTransformation(getState(EditorShowState.class));
    }

    /**
     * Synchronized, so registering a view and reading tags are not interleaved with other
     * synchronized calls on this handler. Example: if tags holds only
     * LayerListSettings.LAYER_LIST, the view gets updateLayerSizes and then one render request,
     * and nothing is posted to the main thread.
     */
    @Override
    public synchronized void add(Object o) {
        final GlGround glView = (GlGround) o;

        super.add(glView);

        if (tags.contains("EditorShowState.UI_OVERLAY_INVALID")) {
            // Invalidation, transformation updates and minimum-zoom checks are posted to the main
            // thread, while background color, layer sizes and render requests run on the calling
            // thread.
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    glView.invalidate();
                }
            });
        }

        if (tags.contains("LayerListSettings.BACKGROUND_COLOR")) {
            glView.setBackgroundColor(getState(LayerListSettings.class));
        }

        if (tags.contains("EditorShowState.TRANSFORMATION")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    glView.updateTransformation(GroundEventHandler.this.getState(EditorShowState.class));
                }
            });
        }
        if (tags.contains("LayerListSettings.LAYER_LIST")) {
            glView.updateLayerSizes();
        }

        if (tags.contains("EditorShowState.STAGE_OVERLAP")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    glView.ensureMinZoom();
                }
            });
        }

        // A single render request covers all five state changes that alter the preview, even when
        // several of them are present.
        if (tags.contains("EditorShowState.TRANSFORMATION") ||
                tags.contains("EditorShowState.PREVIEW_DIRTY") ||
                tags.contains("LayerListSettings.LAYER_LIST") ||
                tags.contains("LayerListSettings.PREVIEW_DIRTY") ||
                tags.contains("TransformSettings.CROP_RECT_TRANSLATE")) {
            glView.requestRenderIfReady(false);
        }
    }

    @Override
    public void onCropRectTranslate(Object source) {
        GlGround glView = (GlGround) source;
        glView.requestRenderIfReady(false);
    }

    /**
     * Returns the static array itself, so callers must not modify it.
     */
    @Override
    public String[] getKeys() {
        return synchronyEvents;
    }

    @Override
    public void onPreviewDirtySync(Object source) {
        GlGround glView = (GlGround) source;
        glView.requestRenderIfReady(false);
    }

    @Override
    public void onEditorResumed(Object source) {
        GlGround glView = (GlGround) source;
        glView.requestRenderIfReady(false);
    }

    @Override
    public String[] getNames() {
        return mainThreadEvents;
    }

    /**
     * Applies LayerListSettings as the background color on layer-list changes, the same call add
     * makes for the BACKGROUND_COLOR tag.
     */
    @Override
    public void onLayerListChanged(Object source) {
        GlGround glView = (GlGround) source;
        glView.setBackgroundColor(getState(LayerListSettings.class));
    }

    @Override
    public void onEditorPaused(Object source) {
        GlGround glView = (GlGround) source;
        glView.requestRenderIfReady(false);
    }
}
