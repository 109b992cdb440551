// Stand-in for the photo editor SDK core: the call interfaces of the event "LoadState.SOURCE_IS_BROKEN".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_LoadState_SOURCE_IS_BROKEN {
    /** Called on the main thread. */
    interface MainThread {
        void onSourceBroken(Object target);
    }
}
