// Stand-in for the photo editor SDK core: the call interfaces of the event "OverlaySettings.BLEND_MODE".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_OverlaySettings_BLEND_MODE {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onBlendModeChanged(Object target);
    }
}
