package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.p;

/**
 * Class for register Events on the {@link MenuToolPanel}
 */
@Deprecated
public class f_2 extends ly.img.android.pesdk.backend.model.state.manager.a implements
        $EventCall_HistoryState_UNDO.MainThread,
        $EventCall_HistoryState_REDO.MainThread,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread,
        $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread {

    private static final String[] e = new String[]{};
    /**
     * All four names are main-thread events, and the synchronous list e is empty.
     */
    private static final String[] f = new String[]{
            "HistoryState.UNDO",
            "HistoryState.REDO",
            "HistoryState.HISTORY_CREATED",
            "UiStateMenu.TOOL_STACK_CHANGED",
    };
    private p<MenuToolPanel> d;

    public f_2() {
        super();

        d = new p<MenuToolPanel>();
        // Callback run through d. It hands the current UiStateMenu to the panel's f().
        d.g(new p.b_2() {
            @Override
            public void a(Object object) {
                MenuToolPanel invoker = (MenuToolPanel) object;
                UiStateMenu state = k1(UiStateMenu.class);
                invoker.f(state);
            }
        });
    }

    @Override
    public synchronized void add(Object object) {
        final MenuToolPanel panel = (MenuToolPanel) object;
        super.add(object);
        // A pending tool stack change is replayed by passing the panel to d with 30 on the main
        // thread, matching L().
        if (c.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.a() {
                @Override
                public void run() {
                    f_2.this.d.h(30, panel);
                }
            });
        }
        // The three history events share one replay, which passes the current HistoryState to g().
        if (c.contains("HistoryState.UNDO") ||
                c.contains("HistoryState.REDO") ||
                c.contains("HistoryState.HISTORY_CREATED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.a() {
                @Override
                public void run() {
                    panel.g(k1(HistoryState.class));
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
    public void L(Object object) {
        MenuToolPanel invoker = (MenuToolPanel) object;
        d.h(30, invoker);
    }

    /**
     * Undo, redo and history creation all call g() with the same HistoryState lookup.
     */
    @Override
    public void b1(Object object) {
        MenuToolPanel invoker = (MenuToolPanel) object;
        invoker.g(k1(HistoryState.class));
    }

    @Override
    public void o0(Object object) {
        MenuToolPanel invoker = (MenuToolPanel) object;
        invoker.g(k1(HistoryState.class));
    }

    @Override
    public void q(Object object) {
        MenuToolPanel invoker = (MenuToolPanel) object;
        invoker.g(k1(HistoryState.class));
    }
}
