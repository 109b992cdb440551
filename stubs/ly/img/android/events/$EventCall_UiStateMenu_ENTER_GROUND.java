// Stand-in for the photo editor SDK core: the call interfaces of the event "UiStateMenu.ENTER_GROUND".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_UiStateMenu_ENTER_GROUND {
    /** Called on the main thread. */
    interface MainThread {
        void onEnterGround(Object target);
    }
}
