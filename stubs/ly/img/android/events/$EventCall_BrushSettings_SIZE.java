// Stand-in for the photo editor SDK core: the call interfaces of the event "BrushSettings.SIZE".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_BrushSettings_SIZE {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onBrushSizeChanged(Object target);
    }
}
