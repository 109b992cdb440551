// Stand-in for the photo editor SDK core: the call interfaces of the event "TransformSettings.HORIZONTAL_FLIP".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_TransformSettings_HORIZONTAL_FLIP {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onHorizontalFlip(Object target);
    }

    /** Called on the main thread. */
    interface MainThread {
        void onHorizontalFlipChanged(Object target);
    }
}
