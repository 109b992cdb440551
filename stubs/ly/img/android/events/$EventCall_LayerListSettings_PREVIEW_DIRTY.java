// Stand-in for the photo editor SDK core: the call interfaces of the event "LayerListSettings.PREVIEW_DIRTY".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_LayerListSettings_PREVIEW_DIRTY {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onPreviewDirtyMain(Object target);
    }
}
