// Stand-in for the photo editor SDK core: the call interfaces of the event "EditorShowState.LAYER_DOUBLE_TAPPED".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED {
    /** Called on the main thread. */
    interface MainThread {
        void onDoubleTapLayer(Object target);
    }
}
