// Stand-in for the photo editor SDK core: the call interfaces of the event "EditorShowState.TRANSFORMATION".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_EditorShowState_TRANSFORMATION {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onTransformationSynchrony(Object target);
    }

    /** Called on the main thread. */
    interface MainThread {
        void onTransformationEvent(Object target);
    }
}
