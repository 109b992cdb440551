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
 * Keeps AcceptButton in step with load and menu events. A source-info event sets its visibility,
 * and the three tool events refresh visibility and icon through updater.
 */
@Deprecated
public class AcceptButtonUpdater extends ly.img.android.pesdk.backend.model.state.manager.a implements
        $EventCall_LoadState_SOURCE_INFO.MainThread,
        $EventCall_UiStateMenu_ENTER_TOOL.MainThread,
        $EventCall_UiStateMenu_LEAVE_TOOL.MainThread,
        $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL.MainThread {


    private static final String[] emptyEvents = new String[0];
    /**
     * Each name here matches an implemented event interface and a check in add. The array is
     * shared, so changing it affects every instance.
     */
    private static final String[] eventNames = new String[]{"LoadState.SOURCE_INFO", "UiStateMenu.ENTER_TOOL", "UiStateMenu.LEAVE_TOOL", "UiStateMenu.LEAVE_AND_REVERT_TOOL"};
    private p<AcceptButton> updater;

    public AcceptButtonUpdater() {
        this.updater = new p<>();
        // Every item handed to updater is cast to AcceptButton in this callback, so only
        // AcceptButton targets may go in.
        this.updater.g(new p.b_2() {
            @Override
            public void a(Object mainItem) {
                ((AcceptButton) mainItem).updateVisibilityAndIcon();
            }
        });
    }


    @Override
    public void a0(Object target) {
        // a0, e and i all pass the target on with the same 30, so each refreshes the button the
        // same way.
        updater.h(30, (AcceptButton) target);
    }

    @Override
    public synchronized void add(Object target) {
        final AcceptButton finalMeny = (AcceptButton) target;
        super.add(finalMeny);

        // The initial state is pushed only for event names present in c, and the view is touched
        // only inside the posted runnable, not under this method's lock.
        if (c.contains("LoadState.SOURCE_INFO")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.a() {
                @Override
                public void run() {
                    // INVISIBLE keeps the button's layout space, unlike the GONE that
                    // updateVisibilityAndIcon may set later.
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
        AcceptButton finalMeny = (AcceptButton) target;
        updater.h(30,finalMeny);
    }

    @Override
    public void i(Object target) {
        AcceptButton finalMeny = (AcceptButton) target;
        updater.h(30,finalMeny);
    }

    @Override
    public String[] j() {
        return emptyEvents;
    }

    @Override
    public void m0(Object restState) {
        AcceptButton finalMeny = (AcceptButton) restState;
        // Same rule as the source-info step in add, but run directly rather than posted.
        finalMeny.setVisibility(k1(LoadState.class).I() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public String[] t() {
        return eventNames;
    }
}
