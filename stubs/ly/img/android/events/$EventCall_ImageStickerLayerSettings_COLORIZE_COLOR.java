// Stand-in for the photo editor SDK core: the call interfaces of the event "ImageStickerLayerSettings.COLORIZE_COLOR".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_ImageStickerLayerSettings_COLORIZE_COLOR {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onColorizeColorChanged(Object target);
    }
}
