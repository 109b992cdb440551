// Stand-in for the photo editor SDK core: the call interfaces of the event "LayerListSettings.RESELECTED_LAYER".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_LayerListSettings_RESELECTED_LAYER {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onReselectedLayer(Object target);
    }
}
