// Stand-in for the photo editor SDK core: the call interfaces of the event "TransformSettings.ROTATION".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_TransformSettings_ROTATION {
    /** Called on the main thread. */
    interface MainThread {
        void onRotationChanged(Object target);
    }
}
