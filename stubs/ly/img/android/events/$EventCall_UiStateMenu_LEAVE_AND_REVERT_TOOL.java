// Stand-in for the photo editor SDK core: the call interfaces of the event "UiStateMenu.LEAVE_AND_REVERT_TOOL".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL {
    /** Called on the main thread. */
    interface MainThread {
        void onLeaveAndRevertTool(Object target);
    }
}
