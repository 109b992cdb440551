// Stand-in for the photo editor SDK core: the call interfaces of the event "ColorAdjustmentSettings.HIGHLIGHT".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_ColorAdjustmentSettings_HIGHLIGHT {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onHighlightChanged(Object target);
    }
}
