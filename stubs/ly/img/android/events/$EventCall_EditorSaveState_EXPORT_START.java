// Stand-in for the photo editor SDK core: the call interfaces of the event "EditorSaveState.EXPORT_START".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_EditorSaveState_EXPORT_START {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onExportStart(Object target);
    }
}
