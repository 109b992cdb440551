// Stand-in for the photo editor SDK core: the call interfaces of the event "UiStateMenu.CANCEL_CLICKED".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_UiStateMenu_CANCEL_CLICKED {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onCancelClicked(Object target);
    }

    /** Called on the main thread. */
    interface MainThread {
        void onCancelClicked(Object target);
    }
}
