// Stand-in for the photo editor SDK core: the call interfaces of the event "LayerListSettings.LAYER_LIST".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_LayerListSettings_LAYER_LIST {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onLayerListChanged(Object target);
    }

    /** Called on the main thread. */
    interface MainThread {
        void onLayerListChanged(Object target);
    }
}
