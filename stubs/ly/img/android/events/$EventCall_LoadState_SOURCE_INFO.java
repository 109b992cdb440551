// Stand-in for the photo editor SDK core: the call interfaces of the event "LoadState.SOURCE_INFO".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_LoadState_SOURCE_INFO {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onSourceInfoChanged(Object target);
    }

    /** Called on the main thread. */
    interface MainThread {
        void onSourceInfoUpdated(Object target);
    }
}
