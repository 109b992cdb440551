// Stand-in for the photo editor SDK core: the call interfaces of the event "FrameSettings.FRAME_SCALE".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_FrameSettings_FRAME_SCALE {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onFrameSettingsFrameScale(Object target);
    }
}
