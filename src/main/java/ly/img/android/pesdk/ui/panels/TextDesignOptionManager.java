/*
 * Routes editor state events to text design option tool panels held in the StateEntryList it
 * extends. Configuration and layer touch end are synchrony events. History, double tap, selection,
 * layer list and tool stack events are main-thread events. Handlers call straight into the panel,
 * except that touch end schedules saveLocalState and tool stack changes schedule updateVisibility
 * through two delayed invokers. On add, each event name present in the inherited tags, apart from
 * double tap, has its update repeated for the new panel.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_EditorShowState_LAYER_DOUBLE_TAPPED;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER;
import ly.img.android.events.$EventCall_TextDesignLayerSettings_CONFIG;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.DelayedInvoker;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class TextDesignOptionManager extends StateEntryList implements
    $EventCall_HistoryState_UNDO.MainThread,
    $EventCall_HistoryState_REDO.MainThread,
    $EventCall_HistoryState_HISTORY_CREATED.MainThread,
    $EventCall_TextDesignLayerSettings_CONFIG.Synchrony,
    $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED.MainThread,
    $EventCall_LayerListSettings_SELECTED_LAYER.MainThread,
    $EventCall_EditorShowState_LAYER_TOUCH_END.Synchrony,
    $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread,
    $EventCall_LayerListSettings_LAYER_LIST.MainThread {
    /**
     * Synchrony names, returned by getKeys; add runs their updates directly on the calling thread.
     */
    private static final String[] synchronyEventNames = new String[] {
        "TextDesignLayerSettings.CONFIG",
        "EditorShowState.LAYER_TOUCH_END",
    };
    /**
     * Main-thread names, returned by getNames; add posts their updates with runOnMainThread.
     */
    private static final String[] mainThreadEventNames = new String[] {
        "HistoryState.UNDO",
        "HistoryState.REDO",
        "HistoryState.HISTORY_CREATED",
        "EditorShowState.LAYER_DOUBLE_TAPPED",
        "LayerListSettings.SELECTED_LAYER",
        "UiStateMenu.TOOL_STACK_CHANGED",
        "LayerListSettings.LAYER_LIST",
    };
    /**
     * Delays saveLocalState after a layer touch end; the save happens only while this panel class
     * is the current tool.
     */
    private DelayedInvoker<TextDesignOptionToolPanel> saveLocalStateTask;
    /**
     * Delays updateVisibility after tool stack changes, reading the menu state when the invoker
     * fires.
     */
    private DelayedInvoker<TextDesignOptionToolPanel> applyMenuStateTask;

    /**
     * Registers the panel, then repeats the updates for names found in tags. Synchrony updates run
     * inline inside this synchronized method, while main-thread updates go through
     * runOnMainThread.
     */
    @Override
    public synchronized void add(Object o) {
        // Any argument other than a TextDesignOptionToolPanel throws ClassCastException here,
        // before anything is registered.
        final TextDesignOptionToolPanel object = (TextDesignOptionToolPanel) o;
        super.add(object);
        // The save is posted from the calling thread, as the synchrony touch-end handler does.
        if (tags.contains("EditorShowState.LAYER_TOUCH_END")) {
            saveLocalStateTask.postDelayed(30, object);
        }

        // Same call as onSetSelection, the handler for the configuration event.
        if (tags.contains("TextDesignLayerSettings.CONFIG")) {
            object.setSelection();
        }
        // All three history events pass the current HistoryState to updateHistoryToggles.
        if (tags.contains("HistoryState.UNDO") || tags.contains("HistoryState.REDO") || tags
            .contains("HistoryState.HISTORY_CREATED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.updateHistoryToggles(getState(HistoryState.class));
                }
            });
        }

        // Layer list and selection changes both call updateToggleStates.
        if (tags.contains("LayerListSettings.LAYER_LIST") || tags
            .contains("LayerListSettings.SELECTED_LAYER")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.updateToggleStates();
                }
            });
        }

        if (tags.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    // Posted from the main thread, matching onToolStackChanged.
                    applyMenuStateTask.postDelayed(30, object);
                }
            });
        }
    }

    public TextDesignOptionManager() {
        saveLocalStateTask = new DelayedInvoker<>();
        saveLocalStateTask.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object object) {
                TextDesignOptionToolPanel panel = (TextDesignOptionToolPanel) object;
                // The tool is read when the delay ends, so a tool change during the delay skips
                // the save; == matches only the exact panel class.
                UiStateMenu uiStateMenu = getState(UiStateMenu.class);
                // Only save while the text design options are the active tool.
                if (uiStateMenu.getCurrentEntry().getPanelData().getPanelClass() == TextDesignOptionToolPanel.class) {
                    panel.saveLocalState();
                }
            }
        });
        applyMenuStateTask = new DelayedInvoker<>();
        applyMenuStateTask.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object object) {
                ((TextDesignOptionToolPanel) object).updateVisibility(getState(UiStateMenu.class));
            }
        });
    }

    @Override
    public String[] getKeys() {
        return synchronyEventNames;
    }

    @Override
    public String[] getNames() {
        return mainThreadEventNames;
    }

    /**
     * Pushes the text design tool only while the panel is attached, so a detached panel ignores
     * the double tap. The menu comes from the panel's own state handler, not from this list's
     * getState.
     */
    @Override
    public void onDoubleTapLayer(Object object) {
        TextDesignOptionToolPanel panel = (TextDesignOptionToolPanel) object;
        if (panel.isAttached()) {
            UiStateMenu uiStateMenu = panel.getStateHandler().getState(UiStateMenu.class);
            uiStateMenu.pushTool("imgly_tool_text_design");
        }
    }

    @Override
    public void onToolStackChanged(Object object) {
        TextDesignOptionToolPanel panel = (TextDesignOptionToolPanel) object;
        // Already on the main thread; only the visibility update is delayed.
        applyMenuStateTask.postDelayed(30, panel);
    }

    @Override
    public void onSetSelection(Object object) {
        ((TextDesignOptionToolPanel) object).setSelection();
    }

    @Override
    public void onLayerTouchEndRefresh(Object object) {
        TextDesignOptionToolPanel panel = (TextDesignOptionToolPanel) object;
        saveLocalStateTask.postDelayed(30, panel);
    }

    /**
     * Redo, creation and undo share the same history toggle refresh.
     */
    @Override
    public void onHistoryRedo(Object object) {
        ((TextDesignOptionToolPanel) object).updateHistoryToggles(getState(HistoryState.class));
    }

    @Override
    public void onHistoryCreated(Object object) {
        ((TextDesignOptionToolPanel) object).updateHistoryToggles(getState(HistoryState.class));
    }

    @Override
    public void onHistoryUndo(Object object) {
        ((TextDesignOptionToolPanel) object).updateHistoryToggles(getState(HistoryState.class));
    }

    /**
     * Selection changes and layer list changes both refresh the toggle states.
     */
    @Override
    public void onSelectedLayerChanged(Object object) {
        ((TextDesignOptionToolPanel) object).updateToggleStates();
    }

    @Override
    public void onLayerListChanged(Object object) {
        ((TextDesignOptionToolPanel) object).updateToggleStates();
    }
}
