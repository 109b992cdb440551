// Stand-in for the photo editor SDK core: the call interfaces of the event "TransformSettings.CROP_RECT_TRANSLATE".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_TransformSettings_CROP_RECT_TRANSLATE {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onCropRectTranslate(Object target);
    }
}
