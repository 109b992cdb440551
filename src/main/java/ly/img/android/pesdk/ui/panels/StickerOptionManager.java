/*
 * Routes editor state events to sticker option tool panels held in the StateEntryList it extends.
 * Event names fall into two arrays that do not overlap. getKeys returns the synchrony events and
 * getNames returns the main-thread events, matching the Synchrony and MainThread interfaces
 * implemented. Each handler casts its argument to the panel and calls the refresh that fits the
 * event. Layer touch end, reselection and tool stack changes instead go through one of two delayed
 * invokers built in the constructor. When a panel is added, add repeats the same updates for every
 * event name found in the inherited tags.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_COLORIZE_COLOR;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_CONFIG;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_SOLID_COLOR;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_RESELECTED_LAYER;
import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.DelayedInvoker;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class StickerOptionManager extends StateEntryList implements
    $EventCall_LayerListSettings_RESELECTED_LAYER.Synchrony,
    $EventCall_ImageStickerLayerSettings_CONFIG.Synchrony,
    $EventCall_EditorShowState_LAYER_TOUCH_END.Synchrony,
    $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread,
    $EventCall_LayerListSettings_LAYER_LIST.MainThread,
    $EventCall_HistoryState_UNDO.MainThread,
    $EventCall_HistoryState_REDO.MainThread,
    $EventCall_HistoryState_HISTORY_CREATED.MainThread,
    $EventCall_LayerListSettings_SELECTED_LAYER.MainThread,
    $EventCall_ImageStickerLayerSettings_SOLID_COLOR.Synchrony,
    $EventCall_ImageStickerLayerSettings_COLORIZE_COLOR.Synchrony {
    /**
     * Names of the events implemented through Synchrony interfaces, returned by getKeys; add runs
     * their updates directly on the calling thread.
     */
    private static final String[] synchronyEventNames = new String[] {
        "LayerListSettings.RESELECTED_LAYER",
        "ImageStickerLayerSettings.CONFIG",
        "EditorShowState.LAYER_TOUCH_END",
        "ImageStickerLayerSettings.SOLID_COLOR",
        "ImageStickerLayerSettings.COLORIZE_COLOR",
    };
    /**
     * Names of the events implemented through MainThread interfaces, returned by getNames; add
     * wraps each of their updates in runOnMainThread.
     */
    private static final String[] mainThreadEventNames = new String[] {
        "UiStateMenu.TOOL_STACK_CHANGED",
        "LayerListSettings.LAYER_LIST",
        "HistoryState.UNDO",
        "HistoryState.REDO",
        "HistoryState.HISTORY_CREATED",
        "LayerListSettings.SELECTED_LAYER",
    };
    /**
     * Delays saveLocalState after a layer touch end or reselection; its update action saves only
     * while the sticker option panel is the current tool.
     */
    private DelayedInvoker<StickerOptionToolPanel> saveLocalStateTask;
    /**
     * Delays onMenuChanged after tool stack changes; the menu state is read when the invoker
     * fires, not when the event arrived.
     */
    private DelayedInvoker<StickerOptionToolPanel> applyMenuStateTask;

    /**
     * Registers the panel, then, for each event name present in tags, runs the update that event's
     * handler would run. This method is synchronized, so synchrony updates run inline under the
     * lock.
     */
    @Override
    public synchronized void add(Object object) {
        // Any argument other than a StickerOptionToolPanel throws ClassCastException here, before
        // super.add, so nothing gets registered.
        final StickerOptionToolPanel panel = (StickerOptionToolPanel) object;
        super.add(panel);
        if (tags.contains("HistoryState.UNDO") || tags.contains("HistoryState.REDO") || tags
            .contains("HistoryState.HISTORY_CREATED")) {
            // Undo, redo and history creation all hand the panel the current HistoryState, as the
            // three history handlers do.
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    panel.onHistoryChanged(getState(HistoryState.class));
                }
            });
        }
        if (tags.contains("LayerListSettings.LAYER_LIST") || tags
            .contains("LayerListSettings.SELECTED_LAYER")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    panel.updateLayerState();
                }
            });
        }

        if (tags.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    // The delayed post is made from the main thread, the same thread
                    // onToolStackChanged runs on.
                    applyMenuStateTask.postDelayed(30, panel);
                }
            });
        }

        // Undo and redo also refresh toggles, in a separate main-thread post queued after the
        // history post above; history creation does not.
        if (tags.contains("HistoryState.REDO") || tags.contains("HistoryState.UNDO")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    panel.updateToggles();
                }
            });
        }
        // A synchrony event, so refresh and then updateToggles run inline, in the same order as
        // onImageConfigChanged.
        if (tags.contains("ImageStickerLayerSettings.CONFIG")) {
            panel.refresh();
            panel.updateToggles();
        }
        if (tags.contains("ImageStickerLayerSettings.COLORIZE_COLOR") || tags
            .contains("ImageStickerLayerSettings.SOLID_COLOR")) {
            panel.updateColor();
        }

        // Touch end and reselection only schedule the save; whether it happens is decided later by
        // the invoker's current-tool check.
        if (tags.contains("EditorShowState.LAYER_TOUCH_END") || tags
            .contains("LayerListSettings.RESELECTED_LAYER")) {
            saveLocalStateTask.postDelayed(30, panel);
        }
    }

    /**
     * Builds the two delayed invokers; each update action casts its argument back to the panel
     * that was passed to postDelayed.
     */
    public StickerOptionManager() {
        saveLocalStateTask = new DelayedInvoker<>();
        saveLocalStateTask.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object object) {
                StickerOptionToolPanel panel = (StickerOptionToolPanel) object;
                // The current tool is read when the delay ends, so if another tool became current
                // in the meantime the save is skipped.
                UiStateMenu uiStateMenu = getState(UiStateMenu.class);
                // Only save while the sticker options are the active tool.
                if (uiStateMenu.getCurrentEntry().getPanelData().getPanelClass() == StickerOptionToolPanel.class) {
                    // Reached only on an exact class match; == does not accept a subclass of
                    // StickerOptionToolPanel as the current panel.
                    panel.saveLocalState();
                }
            }
        });
        applyMenuStateTask = new DelayedInvoker<>();
        applyMenuStateTask.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object object) {
                StickerOptionToolPanel panel = (StickerOptionToolPanel) object;
                // Fetched at fire time, so the panel sees the tool stack as it stands after the
                // delay.
                UiStateMenu uiStateMenu = getState(UiStateMenu.class);
                panel.onMenuChanged(uiStateMenu);
            }
        });
    }

    /**
     * Supplies the synchrony event names; getNames supplies the main-thread ones.
     */
    @Override
    public String[] getKeys() {
        return synchronyEventNames;
    }

    @Override
    public String[] getNames() {
        return mainThreadEventNames;
    }

    /**
     * Reselecting a layer schedules the same delayed save as a layer touch end.
     */
    @Override
    public void onReselectedLayer(Object object) {
        StickerOptionToolPanel panel = (StickerOptionToolPanel) object;
        saveLocalStateTask.postDelayed(30, panel);
    }

    @Override
    public void onImageConfigChanged(Object object) {
        StickerOptionToolPanel panel = (StickerOptionToolPanel) object;
        panel.refresh();
        panel.updateToggles();
    }

    @Override
    public void onLayerTouchEndRefresh(Object object) {
        StickerOptionToolPanel panel = (StickerOptionToolPanel) object;
        saveLocalStateTask.postDelayed(30, panel);
    }

    /**
     * Already on the main thread; only the menu application is delayed.
     */
    @Override
    public void onToolStackChanged(Object object) {
        StickerOptionToolPanel panel = (StickerOptionToolPanel) object;
        applyMenuStateTask.postDelayed(30, panel);
    }

    /**
     * Colorize and solid color changes share updateColor.
     */
    @Override
    public void onColorizeColorChanged(Object object) {
        ((StickerOptionToolPanel) object).updateColor();
    }

    @Override
    public void onSolidColorChanged(Object object) {
        ((StickerOptionToolPanel) object).updateColor();
    }

    /**
     * Redo and undo refresh both the history state and the toggles, while onHistoryCreated
     * refreshes the history state only.
     */
    @Override
    public void onHistoryRedo(Object object) {
        StickerOptionToolPanel panel = (StickerOptionToolPanel) object;
        panel.onHistoryChanged(getState(HistoryState.class));
        panel.updateToggles();
    }

    @Override
    public void onHistoryUndo(Object object) {
        StickerOptionToolPanel panel = (StickerOptionToolPanel) object;
        panel.onHistoryChanged(getState(HistoryState.class));
        panel.updateToggles();
    }

    @Override
    public void onHistoryCreated(Object object) {
        ((StickerOptionToolPanel) object).onHistoryChanged(getState(HistoryState.class));
    }

    /**
     * Selection changes and layer list changes both call updateLayerState.
     */
    @Override
    public void onSelectedLayerChanged(Object object) {
        ((StickerOptionToolPanel) object).updateLayerState();
    }

    @Override
    public void onLayerListChanged(Object object) {
        ((StickerOptionToolPanel) object).updateLayerState();
    }
}
