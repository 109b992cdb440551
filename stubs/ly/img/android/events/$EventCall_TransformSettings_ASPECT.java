// Stand-in for the photo editor SDK core: the call interfaces of the event "TransformSettings.ASPECT".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_TransformSettings_ASPECT {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onAspectChanged(Object target);
    }

    /** Called on the main thread. */
    interface MainThread {
        void onAspectChanged(Object target);
    }
}
