// Stand-in for the photo editor SDK core: the call interfaces of the event "EditorShowState.IS_READY".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_EditorShowState_IS_READY {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onEditorReady(Object target);
    }
}
