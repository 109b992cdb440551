// Stand-in for the photo editor SDK core: the call interfaces of the event "FocusSettings.MODE".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_FocusSettings_MODE {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onFocusSettingsMode(Object target);
    }

    /** Called on the main thread. */
    interface MainThread {
        void onFocusSettingsMode(Object target);
    }
}
