// Stand-in for the photo editor SDK core: the call interfaces of the event "HistoryState.REDO".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_HistoryState_REDO {
    /** Called on the main thread. */
    interface MainThread {
        void onHistoryRedo(Object target);
    }
}
