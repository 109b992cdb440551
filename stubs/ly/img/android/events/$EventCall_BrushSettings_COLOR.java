// Stand-in for the photo editor SDK core: the call interfaces of the event "BrushSettings.COLOR".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_BrushSettings_COLOR {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onBrushColorChanged(Object target);
    }

    /** Called on the main thread. */
    interface MainThread {
        void onBrushColorChanged(Object target);
    }
}
