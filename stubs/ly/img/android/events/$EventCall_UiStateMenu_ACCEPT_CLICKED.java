// Stand-in for the photo editor SDK core: the call interfaces of the event "UiStateMenu.ACCEPT_CLICKED".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_UiStateMenu_ACCEPT_CLICKED {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onAcceptClicked(Object target);
    }

    /** Called on the main thread. */
    interface MainThread {
        void onAcceptClicked(Object target);
    }
}
