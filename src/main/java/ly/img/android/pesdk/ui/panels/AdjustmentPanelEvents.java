package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;

import ly.img.android.events.$EventCall_ColorAdjustmentSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Class for register Events on the {@link AdjustmentToolPanel}
 */
@Deprecated
public class AdjustmentPanelEvents extends StateEntryList implements
        $EventCall_HistoryState_UNDO.MainThread,
        $EventCall_HistoryState_REDO.MainThread,
        $EventCall_ColorAdjustmentSettings_STATE_REVERTED.MainThread,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread {

    /**
     * Binds history and revert events to AdjustmentToolPanel. getKeys() returns an empty list and getNames()
     * returns the main-thread names, which must match the implemented interfaces.
     */
    private static final String[] synchronyEventNames = new String[]{};
    private static final String[] mainThreadEventNames = new String[]{
            "HistoryState.UNDO",
            "HistoryState.REDO",
            "ColorAdjustmentSettings.STATE_REVERTED",
            "HistoryState.HISTORY_CREATED",
    };

    @Override
    public synchronized void add(Object object) {
        final AdjustmentToolPanel panel = (AdjustmentToolPanel) object;
        super.add(object);
        // If tags already holds one of these names when a panel is added, the matching handler runs
        // once on the main thread, so the new panel catches up.
        if (tags.contains("HistoryState.UNDO") ||
                tags.contains("HistoryState.REDO") ||
                tags.contains("HistoryState.HISTORY_CREATED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    panel.updateUndoRedoButtons(getState(HistoryState.class));
                }
            });
        }
        if (tags.contains("ColorAdjustmentSettings.STATE_REVERTED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    panel.updateSliders();
                }
            });
        }
    }

    @Override
    public String[] getKeys() {
        return synchronyEventNames;
    }

    @Override
    public String[] getNames() {
        return mainThreadEventNames;
    }

    @Override
    public void onHistoryUndo(Object object) {
        AdjustmentToolPanel invoker = (AdjustmentToolPanel) object;
        // Undo, redo and history creation all end in the same updateUndoRedoButtons() call with the current
        // HistoryState.
        invoker.updateUndoRedoButtons(getState(HistoryState.class));
    }

    @Override
    public void onHistoryCreated(Object object) {
        AdjustmentToolPanel invoker = (AdjustmentToolPanel) object;
        invoker.updateUndoRedoButtons(getState(HistoryState.class));
    }

    @Override
    public void onStateReverted(Object object) {
        AdjustmentToolPanel invoker = (AdjustmentToolPanel) object;
        invoker.updateSliders();
    }

    @Override
    public void onHistoryRedo(Object object) {
        AdjustmentToolPanel invoker = (AdjustmentToolPanel) object;
        invoker.updateUndoRedoButtons(getState(HistoryState.class));

    }
}
