/*
 * Routes editor state events to text option tool panels held in the StateEntryList it extends.
 * Text configuration and layer touch end are synchrony events; history, double tap, selection,
 * layer list and tool stack events are main-thread events. Most handlers call the panel directly.
 * Touch end schedules saveLocalState and tool stack changes schedule onMenuChanged through two
 * delayed invokers. On add, each event name present in the inherited tags, apart from double tap,
 * has its update repeated for the new panel.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_EditorShowState_LAYER_DOUBLE_TAPPED;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER;
import ly.img.android.events.$EventCall_TextLayerSettings_CONFIG;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.DelayedInvoker;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class TextOptionManager extends StateEntryList implements
    $EventCall_TextLayerSettings_CONFIG.Synchrony,
    $EventCall_HistoryState_UNDO.MainThread,
    $EventCall_HistoryState_REDO.MainThread,
    $EventCall_HistoryState_HISTORY_CREATED.MainThread,
    $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED.MainThread,
    $EventCall_LayerListSettings_SELECTED_LAYER.MainThread,
    $EventCall_EditorShowState_LAYER_TOUCH_END.Synchrony,
    $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread,
    $EventCall_LayerListSettings_LAYER_LIST.MainThread {
    /**
     * Synchrony names, returned by getKeys; add runs their updates inline.
     */
    private static final String[] synchronyEventNames = new String[] {
        "TextLayerSettings.CONFIG",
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
     * Delays saveLocalState after a layer touch end; the save happens only while the text option
     * panel is the current tool.
     */
    private DelayedInvoker<TextOptionToolPanel> saveLocalStateTask;
    /**
     * Delays onMenuChanged after tool stack changes.
     */
    private DelayedInvoker<TextOptionToolPanel> applyMenuStateTask;

    /**
     * Registers the panel, then repeats the handler updates for names found in tags, inline for
     * synchrony events and through runOnMainThread for main-thread events.
     */
    @Override
    public synchronized void add(Object o) {
        // Any argument other than a TextOptionToolPanel throws ClassCastException here, before
        // super.add registers anything.
        final TextOptionToolPanel object = (TextOptionToolPanel) o;
        super.add(object);
        if (tags.contains("EditorShowState.LAYER_TOUCH_END")) {
            saveLocalStateTask.postDelayed(30, object);
        }

        // Same call as onConfigChanged.
        if (tags.contains("TextLayerSettings.CONFIG")) {
            object.refreshStyleOptions();
        }
        // Undo, redo and history creation all pass the current HistoryState to updateToggleStates.
        if (tags.contains("HistoryState.UNDO") || tags.contains("HistoryState.REDO") || tags
            .contains("HistoryState.HISTORY_CREATED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.updateToggleStates(getState(HistoryState.class));
                }
            });
        }

        // Layer list and selection changes both call updateLayerToggles.
        if (tags.contains("LayerListSettings.LAYER_LIST") || tags
            .contains("LayerListSettings.SELECTED_LAYER")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.updateLayerToggles();
                }
            });
        }

        if (tags.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    // Posted from the main thread, as onToolStackChanged is.
                    applyMenuStateTask.postDelayed(30, object);
                }
            });
        }
    }

    public TextOptionManager() {
        saveLocalStateTask = new DelayedInvoker<>();
        saveLocalStateTask.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object object) {
                TextOptionToolPanel panel = (TextOptionToolPanel) object;
                // The tool is read when the delay ends, so a tool change during the delay skips
                // the save; == accepts only the exact TextOptionToolPanel class.
                UiStateMenu uiStateMenu = getState(UiStateMenu.class);
                // Only save while the text options are the active tool.
                if (uiStateMenu.getCurrentEntry().getPanelData().getPanelClass() == TextOptionToolPanel.class) {
                    panel.saveLocalState();
                }
            }
        });
        applyMenuStateTask = new DelayedInvoker<>();
        applyMenuStateTask.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object object) {
                TextOptionToolPanel panel = (TextOptionToolPanel) object;
                // Read at fire time, so onMenuChanged sees the menu after the delay.
                UiStateMenu uiStateMenu = getState(UiStateMenu.class);
                panel.onMenuChanged(uiStateMenu);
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
     * Pushes the text tool only while the panel is attached; the menu is taken from the panel
     * itself rather than from this list's getState.
     */
    @Override
    public void onDoubleTapLayer(Object object) {
        TextOptionToolPanel panel = (TextOptionToolPanel) object;
        if (panel.isAttached()) {
            UiStateMenu uiStateMenu = panel.getUiStateMenu();
            uiStateMenu.pushTool("imgly_tool_text");
        }
    }

    @Override
    public void onToolStackChanged(Object object) {
        TextOptionToolPanel panel = (TextOptionToolPanel) object;
        // Already on the main thread; only the menu application is delayed.
        applyMenuStateTask.postDelayed(30, panel);
    }

    @Override
    public void onConfigChanged(Object object) {
        ((TextOptionToolPanel) object).refreshStyleOptions();
    }

    @Override
    public void onLayerTouchEndRefresh(Object object) {
        TextOptionToolPanel panel = (TextOptionToolPanel) object;
        saveLocalStateTask.postDelayed(30, panel);
    }

    /**
     * Redo, creation and undo share the same history toggle refresh.
     */
    @Override
    public void onHistoryRedo(Object object) {
        ((TextOptionToolPanel) object).updateToggleStates(getState(HistoryState.class));
    }

    @Override
    public void onHistoryCreated(Object object) {
        ((TextOptionToolPanel) object).updateToggleStates(getState(HistoryState.class));
    }

    @Override
    public void onHistoryUndo(Object object) {
        ((TextOptionToolPanel) object).updateToggleStates(getState(HistoryState.class));
    }

    /**
     * Selection changes and layer list changes both refresh the layer toggles.
     */
    @Override
    public void onSelectedLayerChanged(Object object) {
        ((TextOptionToolPanel) object).updateLayerToggles();
    }

    @Override
    public void onLayerListChanged(Object object) {
        ((TextOptionToolPanel) object).updateLayerToggles();
    }
}
