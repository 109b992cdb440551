package ly.img.android.pesdk.ui.panels;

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
import ly.img.android.pesdk.utils.p;

/**
 * Class for register Events on the {@link BrushToolPanel}
 */
@Deprecated
public class b_2 extends ly.img.android.pesdk.backend.model.state.manager.a implements
        $EventCall_HistoryState_UNDO.MainThread,
        $EventCall_HistoryState_REDO.MainThread,
        $EventCall_BrushSettings_COLOR.MainThread,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread,
        $EventCall_LayerListSettings_SELECTED_LAYER.MainThread,
        $EventCall_EditorShowState_LAYER_TOUCH_END.Synchrony,
        $EventCall_LayerListSettings_LAYER_LIST.MainThread {

    /**
     * LAYER_TOUCH_END is the only name in the synchronous list, matching its Synchrony interface.
     * Every other name is listed in f as a main-thread event.
     */
    private static final String[] e = new String[]{
            "EditorShowState.LAYER_TOUCH_END",
    };
    private static final String[] f = new String[]{
            "HistoryState.UNDO",
            "HistoryState.REDO",
            "BrushSettings.COLOR",
            "HistoryState.HISTORY_CREATED",
            "LayerListSettings.SELECTED_LAYER",
            "LayerListSettings.LAYER_LIST",
    };
    private p<BrushToolPanel> d;

    public b_2() {
        super();

        d = new p<BrushToolPanel>();
        // Callback run through d. It saves the panel state only while the current tool class in
        // UiStateMenu is BrushToolPanel.
        d.g(new p.b_2() {
            @Override
            public void a(Object object) {
                BrushToolPanel invoker = (BrushToolPanel) object;
                UiStateMenu state = k1(UiStateMenu.class);
                // only while the brush panel is the current tool
                if (state.B().q == BrushToolPanel.class) {
                    invoker.saveLocalState();
                }
            }
        });
    }

    @Override
    public synchronized void add(Object object) {
        final BrushToolPanel panel = (BrushToolPanel) object;
        super.add(object);

        // Both layer events share one handler, j().
        if (c.contains("LayerListSettings.LAYER_LIST") || c.contains("LayerListSettings.SELECTED_LAYER")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.a() {
                @Override
                public void run() {
                    panel.j();
                }
            });
        }
        if (c.contains("HistoryState.UNDO") ||
                c.contains("HistoryState.REDO") ||
                c.contains("HistoryState.HISTORY_CREATED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.a() {
                @Override
                public void run() {
                    panel.i(k1(HistoryState.class));
                }
            });
        }
        // Unlike the other replays, this goes to d with 30 directly on the calling thread instead
        // of being posted to the main thread.
        if (c.contains("EditorShowState.LAYER_TOUCH_END")) {
            d.h(30, panel);
        }
        if (c.contains("BrushSettings.COLOR")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.a() {
                @Override
                public void run() {
                    panel.m();
                }
            });
        }

    }

    @Override
    public String[] j() {
        return e;
    }

    @Override
    public String[] t() {
        return f;
    }

    @Override
    public void C(Object object) {
        BrushToolPanel invoker = (BrushToolPanel) object;
        invoker.j();
    }

    @Override
    public void b1(Object object) {
        BrushToolPanel invoker = (BrushToolPanel) object;
        invoker.i(k1(HistoryState.class));
    }

    @Override
    public void o0(Object object) {
        BrushToolPanel invoker = (BrushToolPanel) object;
        invoker.i(k1(HistoryState.class));
    }

    /**
     * Same call as the LAYER_TOUCH_END replay in add().
     */
    @Override
    public void f(Object object) {
        BrushToolPanel invoker = (BrushToolPanel) object;
        d.h(30, invoker);
    }

    @Override
    public void N(Object object) {
        BrushToolPanel invoker = (BrushToolPanel) object;
        invoker.j();
    }

    /**
     * Brush color changes reach the panel through m(), the same call add() replays.
     */
    @Override
    public void n0(Object object) {
        BrushToolPanel invoker = (BrushToolPanel) object;
        invoker.m();
    }

    @Override
    public void q(Object object) {
        BrushToolPanel invoker = (BrushToolPanel) object;
        invoker.i(k1(HistoryState.class));
    }
}
