// Stand-in for the photo editor SDK core: the call interfaces of the event "EditorShowState.STAGE_OVERLAP".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_EditorShowState_STAGE_OVERLAP {
    /** Called on the main thread. */
    interface MainThread {
        void onStageOverlap(Object target);
    }
}
