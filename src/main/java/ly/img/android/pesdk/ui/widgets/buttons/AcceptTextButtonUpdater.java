package ly.img.android.pesdk.ui.widgets.buttons;

import android.view.View;

import ly.img.android.events.$EventCall_LoadState_SOURCE_INFO;
import ly.img.android.events.$EventCall_UiStateMenu_ENTER_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_TOOL;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.p;

/**
 * Keeps AcceptTextButton in step with load and menu events. A source-info event sets its
 * visibility, and the three tool events refresh visibility and label through updater.
 */
@Deprecated
public class AcceptTextButtonUpdater extends ly.img.android.pesdk.backend.model.state.manager.a implements
        $EventCall_LoadState_SOURCE_INFO.MainThread,
        $EventCall_UiStateMenu_ENTER_TOOL.MainThread,
        $EventCall_UiStateMenu_LEAVE_TOOL.MainThread,
        $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL.MainThread {


    private static final String[] emptyEvents = new String[0];
    /**
     * These names match the implemented event interfaces and the checks in add. One static array
     * serves every instance, so it must not be modified.
     */
    private static final String[] eventNames = new String[]{"LoadState.SOURCE_INFO", "UiStateMenu.ENTER_TOOL", "UiStateMenu.LEAVE_TOOL", "UiStateMenu.LEAVE_AND_REVERT_TOOL"};
    private p<AcceptTextButton> updater;

    public AcceptTextButtonUpdater() {
        this.updater = new p<>();
        // This callback casts each item to AcceptTextButton, so updater must only receive buttons
        // of that type.
        this.updater.g(new p.b_2() {
            @Override
            public void a(Object mainItem) {
                ((AcceptTextButton) mainItem).updateVisibilityAndText();
            }
        });
    }


    @Override
    public void a0(Object target) {
        AcceptTextButton finalMeny = (AcceptTextButton) target;
        // a0, e and i share this path with the same 30, so any of them triggers the same refresh.
        updater.h(30, finalMeny);
    }

    @Override
    public synchronized void add(Object target) {
        final AcceptTextButton finalMeny = (AcceptTextButton) target;
        super.add(finalMeny);

        // Initial state is applied only for names present in c, and the view change is posted as a
        // runnable instead of running under this synchronized method.
        if (c.contains("LoadState.SOURCE_INFO")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.a() {
                @Override
                public void run() {
                    // When LoadState.I() is true the button hides but keeps its layout space; GONE
                    // from updateVisibilityAndText removes it from layout.
                    finalMeny.setVisibility(k1(LoadState.class).I() ? View.INVISIBLE : View.VISIBLE);
                }
            });
        }

        if (c.contains("UiStateMenu.ENTER_TOOL") || c.contains("UiStateMenu.LEAVE_TOOL") || c.contains("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.a() {
                @Override
                public void run() {
                    updater.h(30, finalMeny);
                }
            });
        }
    }

    @Override
    public void e(Object target) {
        AcceptTextButton finalMeny = (AcceptTextButton) target;
        updater.h(30, finalMeny);
    }

    @Override
    public void i(Object target) {
        AcceptTextButton finalMeny = (AcceptTextButton) target;
        updater.h(30, finalMeny);
    }

    @Override
    public String[] j() {
        return emptyEvents;
    }

    @Override
    public void m0(Object restState) {
        AcceptTextButton finalMeny = (AcceptTextButton) restState;
        // Applies the add rule immediately instead of posting it.
        finalMeny.setVisibility(k1(LoadState.class).I() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public String[] t() {
        return eventNames;
    }
}
