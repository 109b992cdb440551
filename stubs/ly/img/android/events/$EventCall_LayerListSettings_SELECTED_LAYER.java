// Stand-in for the photo editor SDK core: the call interfaces of the event "LayerListSettings.SELECTED_LAYER".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_LayerListSettings_SELECTED_LAYER {
    /** Called on the main thread. */
    interface MainThread {
        void onSelectedLayerChanged(Object target);
    }
}
