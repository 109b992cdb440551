// Stand-in for the photo editor SDK core: the call interfaces of the event "ColorAdjustmentSettings.STATE_REVERTED".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_ColorAdjustmentSettings_STATE_REVERTED {
    /** Called on the main thread. */
    interface MainThread {
        void onStateReverted(Object target);
    }
}
