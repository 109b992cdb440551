// Stand-in for the photo editor SDK core: the call interfaces of the event "EditorShowState.UI_OVERLAY_INVALID".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_EditorShowState_UI_OVERLAY_INVALID {
    /** Called on the main thread. */
    interface MainThread {
        void onUiOverlayInvalid(Object target);
    }
}
