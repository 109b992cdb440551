package ly.img.android.pesdk.ui.panels;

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
public class a extends ly.img.android.pesdk.backend.model.state.manager.a implements
        $EventCall_HistoryState_UNDO.MainThread,
        $EventCall_HistoryState_REDO.MainThread,
        $EventCall_ColorAdjustmentSettings_STATE_REVERTED.MainThread,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread {

    /**
     * Binds history and revert events to AdjustmentToolPanel. j() returns an empty list and t()
     * returns the main-thread names, which must match the implemented interfaces.
     */
    private static final String[] d = new String[]{};
    private static final String[] e = new String[]{
            "HistoryState.UNDO",
            "HistoryState.REDO",
            "ColorAdjustmentSettings.STATE_REVERTED",
            "HistoryState.HISTORY_CREATED",
    };

    @Override
    public synchronized void add(Object object) {
        final AdjustmentToolPanel panel = (AdjustmentToolPanel) object;
        super.add(object);
        // If c already holds one of these names when a panel is added, the matching handler runs
        // once on the main thread, so the new panel catches up.
        if (c.contains("HistoryState.UNDO") ||
                c.contains("HistoryState.REDO") ||
                c.contains("HistoryState.HISTORY_CREATED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.a() {
                @Override
                public void run() {
                    panel.h(k1(HistoryState.class));
                }
            });
        }
        if (c.contains("ColorAdjustmentSettings.STATE_REVERTED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.a() {
                @Override
                public void run() {
                    panel.i();
                }
            });
        }
    }

    @Override
    public String[] j() {
        return d;
    }

    @Override
    public String[] t() {
        return e;
    }

    @Override
    public void b1(Object object) {
        AdjustmentToolPanel invoker = (AdjustmentToolPanel) object;
        // Undo, redo and history creation all end in the same h() call with the current
        // HistoryState.
        invoker.h(k1(HistoryState.class));
    }

    @Override
    public void o0(Object object) {
        AdjustmentToolPanel invoker = (AdjustmentToolPanel) object;
        invoker.h(k1(HistoryState.class));
    }

    @Override
    public void h0(Object object) {
        AdjustmentToolPanel invoker = (AdjustmentToolPanel) object;
        invoker.i();
    }

    @Override
    public void q(Object object) {
        AdjustmentToolPanel invoker = (AdjustmentToolPanel) object;
        invoker.h(k1(HistoryState.class));

    }
}
