// Stand-in for the photo editor SDK core: the call interfaces of the event "ImageStickerLayerSettings.CONFIG".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_ImageStickerLayerSettings_CONFIG {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onImageConfigChanged(Object target);
    }
}
