// Stand-in for the photo editor SDK core: the call interfaces of the event "FocusSettings.INTENSITY".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_FocusSettings_INTENSITY {
    /** Called on the main thread. */
    interface MainThread {
        void onFocusSettingsIntensity(Object target);
    }
}
