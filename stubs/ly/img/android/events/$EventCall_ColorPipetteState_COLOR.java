// Stand-in for the photo editor SDK core: the call interfaces of the event "ColorPipetteState.COLOR".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_ColorPipetteState_COLOR {
    /** Called on the main thread. */
    interface MainThread {
        void onPipetteColorChanged(Object target);
    }
}
