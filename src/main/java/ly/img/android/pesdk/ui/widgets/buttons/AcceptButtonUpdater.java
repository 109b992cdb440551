/*
 * Keeps each AcceptButton added to it in step with the editor state. A source-info event shows the
 * button, or makes it INVISIBLE when LoadState reports a broken source. Entering, leaving, or
 * leaving and reverting a tool hands the button to a DelayedInvoker. The invoker's update action
 * calls updateVisibilityAndIcon. When a button is added, add pushes the matching initial state on
 * the main thread, once for each of those event groups present in the inherited tags.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.state.manager.StateEntryList;

import android.view.View;

import ly.img.android.events.$EventCall_LoadState_SOURCE_INFO;
import ly.img.android.events.$EventCall_UiStateMenu_ENTER_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_TOOL;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.DelayedInvoker;

@Deprecated
public class AcceptButtonUpdater extends StateEntryList implements
        $EventCall_LoadState_SOURCE_INFO.MainThread,
        $EventCall_UiStateMenu_ENTER_TOOL.MainThread,
        $EventCall_UiStateMenu_LEAVE_TOOL.MainThread,
        $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL.MainThread {


    private static final String[] emptyEvents = new String[0];
    /**
     * The four event names handled below, returned by getNames; getKeys returns the empty array
     * instead.
     */
    private static final String[] eventNames = new String[]{"LoadState.SOURCE_INFO", "UiStateMenu.ENTER_TOOL", "UiStateMenu.LEAVE_TOOL", "UiStateMenu.LEAVE_AND_REVERT_TOOL"};
    /**
     * One invoker per updater, shared by every added button; its update action casts each item
     * back to AcceptButton, so only AcceptButtons may be posted to it.
     */
    private DelayedInvoker<AcceptButton> updater;

    public AcceptButtonUpdater() {
        this.updater = new DelayedInvoker<>();
        this.updater.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object mainItem) {
                ((AcceptButton) mainItem).updateVisibilityAndIcon();
            }
        });
    }


    @Override
    public void onEnterTool(Object target) {
        // onEnterTool, onLeaveTool and onLeaveAndRevertTool all pass the target on with the same 30, so each refreshes the button the
        // same way.
        updater.postDelayed(30, (AcceptButton) target);
    }

    @Override
    public synchronized void add(Object target) {
        // A target that is not an AcceptButton throws ClassCastException here, before super.add,
        // so it is never stored in the list.
        final AcceptButton finalMeny = (AcceptButton) target;
        super.add(finalMeny);

        // The initial state is pushed only for event names present in tags, and the view is touched
        // only inside the posted runnable, not under this method's lock.
        if (tags.contains("LoadState.SOURCE_INFO")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    // INVISIBLE keeps the button's layout space, unlike the GONE set by
                    // updateVisibilityAndIcon for a panel that is not acceptable; whichever
                    // setVisibility runs last decides what shows.
                    finalMeny.setVisibility(getState(LoadState.class).isBroken() ? View.INVISIBLE : View.VISIBLE);
                }
            });
        }

        if (tags.contains("UiStateMenu.ENTER_TOOL") || tags.contains("UiStateMenu.LEAVE_TOOL") || tags.contains("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    // Uses the same invoker and the same 30 as the tool events, so a newly added
                    // button gets the same refresh as one already present when an event fires.
                    updater.postDelayed(30, finalMeny);
                }
            });
        }
    }

    @Override
    public void onLeaveTool(Object target) {
        AcceptButton finalMeny = (AcceptButton) target;
        updater.postDelayed(30,finalMeny);
    }

    @Override
    public void onLeaveAndRevertTool(Object target) {
        AcceptButton finalMeny = (AcceptButton) target;
        updater.postDelayed(30,finalMeny);
    }

    @Override
    public String[] getKeys() {
        return emptyEvents;
    }

    @Override
    public void onSourceInfoUpdated(Object restState) {
        AcceptButton finalMeny = (AcceptButton) restState;
        // The argument is the button itself, despite its name. Each source-info event reapplies
        // the broken-or-not rule that add uses for the initial push.
        finalMeny.setVisibility(getState(LoadState.class).isBroken() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public String[] getNames() {
        return eventNames;
    }
}
