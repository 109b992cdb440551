// Stand-in for the photo editor SDK core: the call interfaces of the event "EditorSaveState.EXPORT_START_IN_BACKGROUND".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_EditorSaveState_EXPORT_START_IN_BACKGROUND {
    /** Called on the main thread. */
    interface MainThread {
        void onExportStartInBackground(Object target);
    }
}
