/*
 * Keeps each AcceptTextButton added to it in step with the editor state. A source-info event shows
 * the button, or makes it INVISIBLE when LoadState reports a broken source. Entering, leaving, or
 * leaving and reverting a tool hands the button to a DelayedInvoker. The invoker's update action
 * calls updateVisibilityAndText. When a button is added, add pushes the matching initial state on
 * the main thread for whichever of those event groups the inherited tags contain. The class
 * mirrors AcceptButtonUpdater but targets the text button.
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
public class AcceptTextButtonUpdater extends StateEntryList implements
        $EventCall_LoadState_SOURCE_INFO.MainThread,
        $EventCall_UiStateMenu_ENTER_TOOL.MainThread,
        $EventCall_UiStateMenu_LEAVE_TOOL.MainThread,
        $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL.MainThread {


    private static final String[] emptyEvents = new String[0];
    /**
     * The four event names handled here, returned by getNames; getKeys hands back the empty array.
     */
    private static final String[] eventNames = new String[]{"LoadState.SOURCE_INFO", "UiStateMenu.ENTER_TOOL", "UiStateMenu.LEAVE_TOOL", "UiStateMenu.LEAVE_AND_REVERT_TOOL"};
    /**
     * A single invoker per updater, shared by all added buttons; its update action casts each
     * posted item to AcceptTextButton, so nothing else may be posted.
     */
    private DelayedInvoker<AcceptTextButton> updater;

    public AcceptTextButtonUpdater() {
        this.updater = new DelayedInvoker<>();
        this.updater.setUpdateAction(new DelayedInvoker.UpdateAction() {
            @Override
            public void update(Object mainItem) {
                ((AcceptTextButton) mainItem).updateVisibilityAndText();
            }
        });
    }


    @Override
    public void onEnterTool(Object target) {
        AcceptTextButton finalMeny = (AcceptTextButton) target;
        // onEnterTool, onLeaveTool and onLeaveAndRevertTool share this path with the same 30, so any of them triggers the same refresh.
        updater.postDelayed(30, finalMeny);
    }

    @Override
    public synchronized void add(Object target) {
        // A target of any other type throws ClassCastException before super.add, so it is never
        // stored.
        final AcceptTextButton finalMeny = (AcceptTextButton) target;
        super.add(finalMeny);

        // Initial state is applied only for names present in tags, and the view change is posted as a
        // runnable instead of running under this synchronized method.
        if (tags.contains("LoadState.SOURCE_INFO")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    // When LoadState.isBroken() is true the button hides but keeps its layout space; GONE
                    // from updateVisibilityAndText removes it from layout.
                    finalMeny.setVisibility(getState(LoadState.class).isBroken() ? View.INVISIBLE : View.VISIBLE);
                }
            });
        }

        if (tags.contains("UiStateMenu.ENTER_TOOL") || tags.contains("UiStateMenu.LEAVE_TOOL") || tags.contains("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    // Goes through the same invoker and the same 30 as the tool events, so a newly
                    // added button is refreshed exactly as an existing one would be after such an
                    // event.
                    updater.postDelayed(30, finalMeny);
                }
            });
        }
    }

    @Override
    public void onLeaveTool(Object target) {
        AcceptTextButton finalMeny = (AcceptTextButton) target;
        // The target is cast before posting, so a wrong type fails here rather than later inside
        // the update action.
        updater.postDelayed(30, finalMeny);
    }

    @Override
    public void onLeaveAndRevertTool(Object target) {
        AcceptTextButton finalMeny = (AcceptTextButton) target;
        updater.postDelayed(30, finalMeny);
    }

    @Override
    public String[] getKeys() {
        // Returns the shared empty array; the event names this updater handles come from getNames.
        return emptyEvents;
    }

    @Override
    public void onSourceInfoUpdated(Object restState) {
        AcceptTextButton finalMeny = (AcceptTextButton) restState;
        // The argument is the button, despite its name. Each source-info event reapplies the
        // broken-or-not rule that add uses for its initial push.
        finalMeny.setVisibility(getState(LoadState.class).isBroken() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public String[] getNames() {
        return eventNames;
    }
}
