/*
 * Keeps each CancelButton added to it in step with tool changes. Entering, leaving, or leaving and
 * reverting a tool hands the button to a DelayedInvoker, whose update action calls
 * updateVisibility. There is no load-state handling here. When a button is added, add posts the
 * same refresh on the main thread if the inherited tags contain any of the three tool events.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;

import ly.img.android.events.$EventCall_UiStateMenu_ENTER_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_TOOL;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.DelayedInvoker;

@Deprecated
public class CancelButtonUpdater extends StateEntryList implements
        $EventCall_UiStateMenu_ENTER_TOOL.MainThread,
        $EventCall_UiStateMenu_LEAVE_TOOL.MainThread,
        $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL.MainThread {


    private static final String[] emptyEvents = new String[0];
    /**
     * The three tool event names returned by getNames; there is no source-info entry, because no
     * load-state handler exists in this class.
     */
    private static final String[] eventNames = new String[]{"UiStateMenu.ENTER_TOOL", "UiStateMenu.LEAVE_TOOL", "UiStateMenu.LEAVE_AND_REVERT_TOOL"};
    /**
     * One invoker shared by every added button; its update action casts each posted item to
     * CancelButton.
     */
    private DelayedInvoker<CancelButton> updater;

    public CancelButtonUpdater() {
        this.updater = new DelayedInvoker<>();
        this.updater.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object mainItem) {
                ((CancelButton) mainItem).updateVisibility();
            }
        });
    }


    @Override
    public void onEnterTool(Object target) {
        // onEnterTool, onLeaveTool and onLeaveAndRevertTool all pass the target with the same 30 and so refresh it identically.
        updater.postDelayed(30, (CancelButton) target);
    }

    @Override
    public synchronized void add(Object target) {
        // A target that is not a CancelButton throws ClassCastException before super.add, so it is
        // never stored.
        final CancelButton finalMeny = (CancelButton) target;
        super.add(finalMeny);

        // Only when tags holds one of the tool events is a refresh posted, and the button is handled
        // in the posted runnable, outside this method's lock.
        if (tags.contains("UiStateMenu.ENTER_TOOL") || tags.contains("UiStateMenu.LEAVE_TOOL") || tags.contains("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    // Uses the same invoker and 30 as the tool events, so a new button is
                    // refreshed the same way as after an event.
                    updater.postDelayed(30, finalMeny);
                }
            });
        }
    }

    @Override
    public void onLeaveTool(Object target) {
        CancelButton finalMeny = (CancelButton) target;
        updater.postDelayed(30,finalMeny);
    }

    @Override
    public void onLeaveAndRevertTool(Object target) {
        CancelButton finalMeny = (CancelButton) target;
        updater.postDelayed(30,finalMeny);
    }

    @Override
    public String[] getKeys() {
        // Returns the shared empty array; the handled event names come from getNames.
        return emptyEvents;
    }

    @Override
    public String[] getNames() {
        return eventNames;
    }
}
