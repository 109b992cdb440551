// Stand-in for the photo editor SDK core: the call interfaces of the event "EditorShowState.CHANGE_SIZE".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_EditorShowState_CHANGE_SIZE {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onImageSizeChanged(Object target);
    }
}
