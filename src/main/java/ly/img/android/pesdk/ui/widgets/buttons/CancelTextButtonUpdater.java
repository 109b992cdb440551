package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.events.$EventCall_UiStateMenu_ENTER_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_TOOL;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.p;

/**
 * Keeps CancelTextButton's visibility in step with the three tool events. Unlike the accept
 * updaters, load state plays no part.
 */
@Deprecated
public class CancelTextButtonUpdater extends ly.img.android.pesdk.backend.model.state.manager.a implements
        $EventCall_UiStateMenu_ENTER_TOOL.MainThread,
        $EventCall_UiStateMenu_LEAVE_TOOL.MainThread,
        $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL.MainThread {


    private static final String[] emptyEvents = new String[0];
    /**
     * Names here match the implemented event interfaces and the check in add. One array is shared
     * by all instances, so it must stay unchanged.
     */
    private static final String[] eventNames = new String[]{"UiStateMenu.ENTER_TOOL", "UiStateMenu.LEAVE_TOOL", "UiStateMenu.LEAVE_AND_REVERT_TOOL"};
    private p<CancelTextButton> updater;

    public CancelTextButtonUpdater() {
        this.updater = new p<>();
        // The callback casts each item to CancelTextButton, so updater must only be given that
        // type.
        this.updater.g(new p.b_2() {
            @Override
            public void a(Object mainItem) {
                ((CancelTextButton) mainItem).updateVisibility();
            }
        });
    }


    @Override
    public void a0(Object target) {
        CancelTextButton finalMeny = (CancelTextButton) target;
        // a0, e and i hand the target over with the same 30, producing the same refresh.
        updater.h(30, finalMeny);
    }

    @Override
    public synchronized void add(Object target) {
        final CancelTextButton finalMeny = (CancelTextButton) target;
        super.add(finalMeny);

        // A refresh is posted only when c holds one of the tool events. The button is handled in
        // the posted runnable, not inside this synchronized method.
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
        CancelTextButton finalMeny = (CancelTextButton) target;
        updater.h(30,finalMeny);
    }

    @Override
    public void i(Object target) {
        CancelTextButton finalMeny = (CancelTextButton) target;
        updater.h(30,finalMeny);
    }

    @Override
    public String[] j() {
        return emptyEvents;
    }

    @Override
    public String[] t() {
        return eventNames;
    }
}
