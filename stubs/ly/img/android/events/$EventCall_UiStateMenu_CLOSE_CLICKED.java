// Stand-in for the photo editor SDK core: the call interfaces of the event "UiStateMenu.CLOSE_CLICKED".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_UiStateMenu_CLOSE_CLICKED {
    /** Called on the main thread. */
    interface MainThread {
        void onCloseClicked(Object target);
    }
}
