package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.events.$EventCall_UiStateMenu_ENTER_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_TOOL;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.p;

/**
 * Keeps CancelButton's visibility in step with the three tool events. It has no load-state
 * handling, unlike the accept updaters.
 */
@Deprecated
public class CancelButtonUpdater extends ly.img.android.pesdk.backend.model.state.manager.a implements
        $EventCall_UiStateMenu_ENTER_TOOL.MainThread,
        $EventCall_UiStateMenu_LEAVE_TOOL.MainThread,
        $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL.MainThread {


    private static final String[] emptyEvents = new String[0];
    /**
     * These names match the implemented interfaces and the check in add. The array is shared by
     * every instance.
     */
    private static final String[] eventNames = new String[]{"UiStateMenu.ENTER_TOOL", "UiStateMenu.LEAVE_TOOL", "UiStateMenu.LEAVE_AND_REVERT_TOOL"};
    private p<CancelButton> updater;

    public CancelButtonUpdater() {
        this.updater = new p<>();
        // Items given to updater are cast to CancelButton here, so other types must not be passed.
        this.updater.g(new p.b_2() {
            @Override
            public void a(Object mainItem) {
                ((CancelButton) mainItem).updateVisibility();
            }
        });
    }


    @Override
    public void a0(Object target) {
        // a0, e and i all pass the target with the same 30 and so refresh it identically.
        updater.h(30, (CancelButton) target);
    }

    @Override
    public synchronized void add(Object target) {
        final CancelButton finalMeny = (CancelButton) target;
        super.add(finalMeny);

        // Only when c holds one of the tool events is a refresh posted, and the button is handled
        // in the posted runnable, outside this method's lock.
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
        CancelButton finalMeny = (CancelButton) target;
        updater.h(30,finalMeny);
    }

    @Override
    public void i(Object target) {
        CancelButton finalMeny = (CancelButton) target;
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
