// Stand-in for the photo editor SDK core: the call interfaces of the event "UiStateMenu.TOOL_STACK_CHANGED".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_UiStateMenu_TOOL_STACK_CHANGED {
    /** Called on the main thread. */
    interface MainThread {
        void onToolStackChanged(Object target);
    }
}
