// Stand-in for the photo editor SDK core: base of the settings whose tool draws a layer on the image.
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;

import android.graphics.Rect;

import ly.img.android.pesdk.backend.layer.base.InteractiveLayer;
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateProvider;

/**
 * Settings of a tool that owns a layer: the layer is created once, on first request, for the
 * state handler the settings are attached to.
 */
public abstract class AbsLayerSettings extends ImglySettings {
    /** The handler of the editor these settings belong to; null until attached. */
    protected StateHandler settingsHandler;
    private InteractiveLayer layer;

    public AbsLayerSettings() {
        super();
    }

    protected AbsLayerSettings(Parcel parcel) {
        super(parcel);
    }

    @Override
    protected void attachTo(StateHandler stateHandler) {
        settingsHandler = stateHandler;
        onAttach(stateHandler);
        super.attachTo(stateHandler);
    }

    /** Called when the settings get their state handler, before onCreate. */
    protected void onAttach(StateHandler stateHandler) {
    }

    public StateHandler getSettingsHandler() {
        return settingsHandler;
    }

    /** Sets up the state of the settings once attached: their layer is built for the handler. */
    protected void initState() {
        getLayer();
    }

    /** Creates the layer that draws these settings. */
    protected abstract InteractiveLayer createLayer();

    /** The layer of these settings, created on first request. */
    public synchronized InteractiveLayer getLayer() {
        if (layer == null) {
            layer = createLayer();
        }
        return layer;
    }

    /** Whether the tool of these settings opens a panel of its own. */
    public boolean hasUI() {
        return getToolId() != null;
    }

    /** The id of the tool that edits these settings, or null for none. */
    public String getToolId() {
        return null;
    }

    /** The title of the tool panel; the tool id unless a subclass names another. */
    public String toolPanelTitle() {
        return getToolId();
    }

    /** Fixed position of the layer in the layer list, or null to place it by its order. */
    public Integer getLayerIndex() {
        return null;
    }

    /** Sort key of the layer among the layers without a fixed index, or null for the end. */
    public Integer getLayerOrder() {
        return null;
    }

    public boolean isLayerVisible() {
        return isEnabled();
    }

    /** Whether the layer stays at its place while other layers are moved. */
    public boolean isFixedLayer() {
        return getLayerIndex() != null;
    }

    /** Whether the tool is offered; the product's feature decides. */
    protected boolean isAvailable() {
        return isFeatureEnabled();
    }

    /** Puts the settings under the provider of the layer list that holds them. */
    public void setStateProvider(StateProvider provider) {
        if (provider == null || provider == getHandler()) {
            return;
        }
        if (provider instanceof StateHandler) {
            attachToHandler((StateHandler) provider);
        } else {
            attach(provider);
        }
    }

    /** The settings joined the layer list: their layer takes the editor's canvas size and image rect. */
    public void onAdded() {
        StateHandler stateHandler = getStateHandler();
        if (stateHandler != null) {
            EditorShowState showState = stateHandler.getStateModel(EditorShowState.class);
            Rect canvasRect = showState.getCanvasRect();
            InteractiveLayer layer = getLayer();
            layer.setSize(canvasRect.width(), canvasRect.height());
            layer.setBounds(showState.getImageRect());
        }
    }

    /** The settings left the layer list: their layer stops. */
    public void onRemoved() {
        if (layer != null) {
            layer.deactivate();
        }
    }

    /**
     * Selects or deselects the layer: a selected layer is active and, unless keepCanvasMode, the
     * editor takes its canvas mode.
     */
    public void setSelected(boolean selected, boolean keepCanvasMode) {
        if (selected) {
            getLayer().activate();
            Integer mode = getCanvasMode();
            StateHandler stateHandler = getStateHandler();
            if (!keepCanvasMode && mode != null && stateHandler != null) {
                stateHandler.getStateModel(EditorShowState.class).setCanvasMode(mode);
            }
        } else if (layer != null) {
            layer.deactivate();
        }
    }

    /**
     * The editor's canvas gestures while the layer is selected: a layer with a tool of its own takes
     * the touches itself (none); others leave the editor's default (null).
     */
    public Integer getCanvasMode() {
        return hasUI() ? 0 : null;
    }

    /** A ui state only shows editing handles, so it is not saved with the layers. */
    public boolean isExcludedFromSave() {
        return this instanceof AbsUILayerState;
    }

    /**
     * Whether these are the editor's own settings of their class, saved as a reference only. A
     * layer the editor cannot make by itself (no constructor without arguments, as a text) is not.
     */
    public boolean isStaticLayer() {
        StateProvider provider = getHandler();
        try {
            getClass().getConstructor();
        } catch (NoSuchMethodException e) {
            return false;
        }
        return provider != null && provider.getSettings(getClass()) == this;
    }

    /** Whether the tool panel shows a color picker. */
    public boolean requireColorPicker() {
        return false;
    }

    /** Whether the user changed these settings. */
    public boolean isUsed() {
        return hasChanges();
    }

    public float getLayerScale() {
        return getDefaultScale();
    }

    public float getScale() {
        return getLayerScale();
    }

    public float getDefaultScale() {
        return 1f;
    }

    /** The width to height ratio of the layer content. */
    public float getDefaultAspect() {
        return 1f;
    }

    public float getFrameZoom() {
        return 1f;
    }

    /** The icon of the layer in the layer list, or null for the tool's icon. */
    public String getIconName() {
        return getToolId();
    }

    /** Undo steps kept for these settings, or null for the editor's default. */
    public Integer getMaxUndoSteps() {
        return null;
    }

    public boolean isTransformFeatureEnabled() {
        return isFeatureEnabled();
    }
}
