/*
 * Connects BrushToolPanel instances to editor state events. History undo, redo and creation
 * refresh the toggle options from HistoryState, layer list and selection changes refresh them from
 * the layers, brush color changes call showBrushColor(), and a layer touch end schedules a save of
 * the panel's local state through saveLocalStateTask. getKeys() and getNames() expose the
 * synchronous and main-thread name lists. add() registers a panel and then, for each name already
 * in tags, replays the same update the live handler would make, so a panel added later starts in
 * step with the state. The constructor installs the update action before add() or
 * onLayerTouchEndRefresh() can post to saveLocalStateTask.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;

import ly.img.android.events.$EventCall_BrushSettings_COLOR;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.DelayedInvoker;

/**
 * Class for register Events on the {@link BrushToolPanel}
 */
@Deprecated
public class BrushPanelEvents extends StateEntryList implements
        $EventCall_HistoryState_UNDO.MainThread,
        $EventCall_HistoryState_REDO.MainThread,
        $EventCall_BrushSettings_COLOR.MainThread,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread,
        $EventCall_LayerListSettings_SELECTED_LAYER.MainThread,
        $EventCall_EditorShowState_LAYER_TOUCH_END.Synchrony,
        $EventCall_LayerListSettings_LAYER_LIST.MainThread {

    /**
     * LAYER_TOUCH_END is the only name in the synchronous list, matching its Synchrony interface.
     * Every other name is listed in mainThreadEventNames as a main-thread event.
     */
    private static final String[] synchronyEventNames = new String[]{
            "EditorShowState.LAYER_TOUCH_END",
    };
    private static final String[] mainThreadEventNames = new String[]{
            "HistoryState.UNDO",
            "HistoryState.REDO",
            "BrushSettings.COLOR",
            "HistoryState.HISTORY_CREATED",
            "LayerListSettings.SELECTED_LAYER",
            "LayerListSettings.LAYER_LIST",
    };
    /**
     * Shared by add() and onLayerTouchEndRefresh(). Both post the panel with 30, and the action
     * set in the constructor decides at run time whether anything is saved.
     */
    private DelayedInvoker<BrushToolPanel> saveLocalStateTask;

    public BrushPanelEvents() {
        super();

        saveLocalStateTask = new DelayedInvoker<BrushToolPanel>();
        // Callback run through saveLocalStateTask. It saves the panel state only while the current tool class in
        // UiStateMenu is BrushToolPanel.
        saveLocalStateTask.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object object) {
                // The object is the panel given to postDelayed(), so this cast matches the generic
                // type of saveLocalStateTask.
                BrushToolPanel invoker = (BrushToolPanel) object;
                // UiStateMenu is read when the action runs, not when it was posted, so the
                // current-tool check sees the tool at that moment.
                UiStateMenu state = getState(UiStateMenu.class);
                // only while the brush panel is the current tool
                if (state.getCurrentToolData().getPanelClass() == BrushToolPanel.class) {
                    invoker.saveLocalState();
                }
            }
        });
    }

    @Override
    public synchronized void add(Object object) {
        // The cast comes before super.add(), so an object that is not a BrushToolPanel throws
        // ClassCastException without being registered.
        final BrushToolPanel panel = (BrushToolPanel) object;
        super.add(object);

        // Both layer events share one handler, updateToggleOptionsFromLayers() of the panel.
        if (tags.contains("LayerListSettings.LAYER_LIST") || tags.contains("LayerListSettings.SELECTED_LAYER")) {
            // Posted with runOnMainThread to match the MainThread interfaces of the live layer
            // handlers.
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    panel.updateToggleOptionsFromLayers();
                }
            });
        }
        // Any of the three history names triggers a single replay. With two or all three present,
        // updateToggleOptionsFromHistory() still runs only once.
        if (tags.contains("HistoryState.UNDO") ||
                tags.contains("HistoryState.REDO") ||
                tags.contains("HistoryState.HISTORY_CREATED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    // HistoryState is fetched inside run(), so the replay uses the state current
                    // when it runs on the main thread.
                    panel.updateToggleOptionsFromHistory(getState(HistoryState.class));
                }
            });
        }
        // Unlike the other replays, this goes to saveLocalStateTask with 30 directly on the calling thread instead
        // of being posted to the main thread.
        if (tags.contains("EditorShowState.LAYER_TOUCH_END")) {
            saveLocalStateTask.postDelayed(30, panel);
        }
        if (tags.contains("BrushSettings.COLOR")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    panel.showBrushColor();
                }
            });
        }

    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    @Override
    public String[] getKeys() {
        return synchronyEventNames;
    }

    @Override
    public String[] getNames() {
        return mainThreadEventNames;
    }

    @Override
    public void onSelectedLayerChanged(Object object) {
        BrushToolPanel invoker = (BrushToolPanel) object;
        // Same update as onLayerListChanged(), so selection changes and list changes refresh the
        // toggles identically.
        invoker.updateToggleOptionsFromLayers();
    }

    @Override
    public void onHistoryUndo(Object object) {
        BrushToolPanel invoker = (BrushToolPanel) object;
        // Undo, redo and history creation are handled identically here, unlike the frame option
        // handlers.
        invoker.updateToggleOptionsFromHistory(getState(HistoryState.class));
    }

    @Override
    public void onHistoryCreated(Object object) {
        BrushToolPanel invoker = (BrushToolPanel) object;
        invoker.updateToggleOptionsFromHistory(getState(HistoryState.class));
    }

    @Override
    public void onLayerTouchEndRefresh(Object object) {
        BrushToolPanel invoker = (BrushToolPanel) object;
        // This only schedules the save. Whether saveLocalState() runs depends on the current-tool
        // check when the action fires.
        saveLocalStateTask.postDelayed(30, invoker);
    }

    @Override
    public void onLayerListChanged(Object object) {
        BrushToolPanel invoker = (BrushToolPanel) object;
        invoker.updateToggleOptionsFromLayers();
    }

    /**
     * Brush color changes reach the panel through showBrushColor(), the same call add() replays.
     */
    @Override
    public void onBrushColorChanged(Object object) {
        BrushToolPanel invoker = (BrushToolPanel) object;
        invoker.showBrushColor();
    }

    @Override
    public void onHistoryRedo(Object object) {
        BrushToolPanel invoker = (BrushToolPanel) object;
        invoker.updateToggleOptionsFromHistory(getState(HistoryState.class));
    }
}
