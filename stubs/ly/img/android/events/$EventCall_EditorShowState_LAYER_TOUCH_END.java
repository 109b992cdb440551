// Stand-in for the photo editor SDK core: the call interfaces of the event "EditorShowState.LAYER_TOUCH_END".
package ly.img.android.events;

/** Implemented by an event accessor: the dispatcher calls the method with each registered target. */
public interface $EventCall_EditorShowState_LAYER_TOUCH_END {
    /** Called on the thread that dispatched the event. */
    interface Synchrony {
        void onLayerTouchEndRefresh(Object target);
    }
}
