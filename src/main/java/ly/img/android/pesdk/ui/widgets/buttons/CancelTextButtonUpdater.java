/*
 * Keeps each CancelTextButton added to it in step with tool changes. Entering, leaving, or leaving
 * and reverting a tool hands the button to a DelayedInvoker, whose update action calls
 * updateVisibility. When a button is added, add posts that refresh on the main thread if the
 * inherited tags contain any of the three tool events. No load-state event is handled here.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;

import ly.img.android.events.$EventCall_UiStateMenu_ENTER_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_TOOL;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.DelayedInvoker;

@Deprecated
public class CancelTextButtonUpdater extends StateEntryList implements
        $EventCall_UiStateMenu_ENTER_TOOL.MainThread,
        $EventCall_UiStateMenu_LEAVE_TOOL.MainThread,
        $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL.MainThread {


    private static final String[] emptyEvents = new String[0];
    /**
     * The three tool event names returned by getNames; none relates to load state.
     */
    private static final String[] eventNames = new String[]{"UiStateMenu.ENTER_TOOL", "UiStateMenu.LEAVE_TOOL", "UiStateMenu.LEAVE_AND_REVERT_TOOL"};
    /**
     * A single invoker shared by all added buttons; its update action casts each posted item to
     * CancelTextButton, so only those may be posted.
     */
    private DelayedInvoker<CancelTextButton> updater;

    public CancelTextButtonUpdater() {
        this.updater = new DelayedInvoker<>();
        this.updater.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object mainItem) {
                ((CancelTextButton) mainItem).updateVisibility();
            }
        });
    }


    @Override
    public void onEnterTool(Object target) {
        CancelTextButton finalMeny = (CancelTextButton) target;
        // onEnterTool, onLeaveTool and onLeaveAndRevertTool hand the target over with the same 30, producing the same refresh.
        updater.postDelayed(30, finalMeny);
    }

    @Override
    public synchronized void add(Object target) {
        // A target of any other type throws ClassCastException before super.add, so it never
        // enters the list.
        final CancelTextButton finalMeny = (CancelTextButton) target;
        super.add(finalMeny);

        // A refresh is posted only when tags holds one of the tool events. The button is handled in
        // the posted runnable, not inside this synchronized method.
        if (tags.contains("UiStateMenu.ENTER_TOOL") || tags.contains("UiStateMenu.LEAVE_TOOL") || tags.contains("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    // Same invoker and same 30 as the tool events, giving a newly added button the
                    // same refresh it would get after an event.
                    updater.postDelayed(30, finalMeny);
                }
            });
        }
    }

    @Override
    public void onLeaveTool(Object target) {
        CancelTextButton finalMeny = (CancelTextButton) target;
        // The cast comes before posting, so a wrong type fails here instead of inside the update
        // action.
        updater.postDelayed(30,finalMeny);
    }

    @Override
    public void onLeaveAndRevertTool(Object target) {
        CancelTextButton finalMeny = (CancelTextButton) target;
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
