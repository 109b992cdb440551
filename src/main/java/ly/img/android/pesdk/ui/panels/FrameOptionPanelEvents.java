/*
 * Connects FrameOptionToolPanel instances to editor events. History events refresh the toggle
 * options from HistoryState, and undo and redo also refresh the seek bar. Layer list and selection
 * changes refresh the toggles from the layers, frame config changes call refresh() synchronously,
 * and tool stack changes schedule updateVisibility() through updateVisibilityTask. add() registers
 * the panel and then, for names already in tags, replays updates like those of the handlers. This
 * lets a newly added panel match the current state. getKeys() and getNames() return the one
 * synchronous name and the six main-thread names, one for each implemented interface.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;

import ly.img.android.events.$EventCall_FrameSettings_FRAME_CONFIG;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.DelayedInvoker;

/**
 * Class for register Events on the {@link FrameOptionToolPanel}
 */
@Deprecated
public class FrameOptionPanelEvents extends StateEntryList implements
        $EventCall_FrameSettings_FRAME_CONFIG.Synchrony,
        $EventCall_HistoryState_UNDO.MainThread,
        $EventCall_HistoryState_REDO.MainThread,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread,
        $EventCall_LayerListSettings_SELECTED_LAYER.MainThread,
        $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread,
        $EventCall_LayerListSettings_LAYER_LIST.MainThread
{
    /**
     * FRAME_CONFIG is the only synchronous name. Both its handler and its replay in add() call
     * refresh() on the calling thread.
     */
    private static final String[] synchronyEventNames = new String[]{
            "FrameSettings.FRAME_CONFIG",
    };
    /**
     * Six names, one for each MainThread interface the class implements.
     */
    private static final String[] mainThreadEventNames = new String[]{
            "HistoryState.UNDO",
            "HistoryState.REDO",
            "HistoryState.HISTORY_CREATED",
            "LayerListSettings.SELECTED_LAYER",
            "UiStateMenu.TOOL_STACK_CHANGED",
            "LayerListSettings.LAYER_LIST",
    };
    /**
     * Shared by add() and onToolStackChanged(). Both post the panel with 30, and the action set in
     * the constructor does the visibility update.
     */
    private DelayedInvoker<FrameOptionToolPanel> updateVisibilityTask;

    public FrameOptionPanelEvents() {
        super();

        updateVisibilityTask = new DelayedInvoker<FrameOptionToolPanel>();
        // Callback run through updateVisibilityTask. It hands the current UiStateMenu to the panel's updateVisibility().
        updateVisibilityTask.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object object) {
                FrameOptionToolPanel invoker = (FrameOptionToolPanel) object;
                // Fetched when the action runs, so updateVisibility() receives the menu state
                // current at that time, not at posting time.
                UiStateMenu state = getState(UiStateMenu.class);
                invoker.updateVisibility(state);
            }
        });
    }

    @Override
    public synchronized void add(Object object) {
        // The cast comes before super.add(), so a wrong object type fails before it is registered.
        final FrameOptionToolPanel panel = (FrameOptionToolPanel) object;
        super.add(object);
        // The replay calls only updateToggleOptionsFromHistory(), as onHistoryCreated() does.
        // updateSeekBar() is not part of it even when UNDO or REDO is in tags.
        if (tags.contains("HistoryState.UNDO") ||
                tags.contains("HistoryState.REDO") ||
                tags.contains("HistoryState.HISTORY_CREATED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    panel.updateToggleOptionsFromHistory(getState(HistoryState.class));
                }
            });
        }
        // Either layer name triggers one replay of updateToggleOptionsFromLayers(), the same call
        // both layer handlers make.
        if (tags.contains("LayerListSettings.LAYER_LIST") || tags.contains("LayerListSettings.SELECTED_LAYER")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    panel.updateToggleOptionsFromLayers();
                }
            });
        }
        if (tags.contains("FrameSettings.FRAME_CONFIG")) {
            // Runs directly inside the synchronized add() on the calling thread rather than being
            // posted, consistent with FRAME_CONFIG being a synchronous event.
            panel.refresh();
        }
        if (tags.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    // Qualified with FrameOptionPanelEvents.this to reach the outer field from the anonymous class.
                    // Tool stack changes go through updateVisibilityTask with 30, the same as onToolStackChanged().
                    FrameOptionPanelEvents.this.updateVisibilityTask.postDelayed(30, panel);
                }
            });
        }
    }

    @Override
    public String[] getKeys() {
        // Returns the shared static array itself.
        return synchronyEventNames;
    }

    @Override
    public String[] getNames() {
        return mainThreadEventNames;
    }

    @Override
    public void onSelectedLayerChanged(Object object) {
        FrameOptionToolPanel invoker = (FrameOptionToolPanel) object;
        // Same update as onLayerListChanged().
        invoker.updateToggleOptionsFromLayers();
    }

    @Override
    public void onToolStackChanged(Object object) {
        FrameOptionToolPanel invoker = (FrameOptionToolPanel) object;
        // Does not update visibility here. The update action set in the constructor reads
        // UiStateMenu and calls updateVisibility() when it runs.
        updateVisibilityTask.postDelayed(30, invoker);
    }

    /**
     * Unlike onHistoryCreated(), this handler and onHistoryRedo() call updateSeekBar() after updateToggleOptionsFromHistory(); keep that order.
     */
    @Override
    public void onHistoryUndo(Object object) {
        FrameOptionToolPanel invoker = (FrameOptionToolPanel) object;
        invoker.updateToggleOptionsFromHistory(getState(HistoryState.class));
        invoker.updateSeekBar();
    }

    @Override
    public void onHistoryCreated(Object object) {
        FrameOptionToolPanel invoker = (FrameOptionToolPanel) object;
        invoker.updateToggleOptionsFromHistory(getState(HistoryState.class));
    }

    @Override
    public void onLayerListChanged(Object object) {
        FrameOptionToolPanel invoker = (FrameOptionToolPanel) object;
        invoker.updateToggleOptionsFromLayers();
    }

    @Override
    public void onHistoryRedo(Object object) {
        FrameOptionToolPanel invoker = (FrameOptionToolPanel) object;
        invoker.updateToggleOptionsFromHistory(getState(HistoryState.class));
        invoker.updateSeekBar();
    }

    @Override
    public void onFrameSettingsFrameConfig(Object object) {

        FrameOptionToolPanel invoker = (FrameOptionToolPanel) object;
        // Synchronous handler, so refresh() runs on whichever thread dispatched FRAME_CONFIG, not
        // necessarily the main thread.
        invoker.refresh();
    }
}
