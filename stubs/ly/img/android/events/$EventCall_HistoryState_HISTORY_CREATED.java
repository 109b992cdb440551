// Stand-in for the photo editor SDK core: the call interfaces of the event "HistoryState.HISTORY_CREATED".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_HistoryState_HISTORY_CREATED {
    /** Called on the main thread. */
    interface MainThread {
        void onHistoryCreated(Object target);
    }
}
