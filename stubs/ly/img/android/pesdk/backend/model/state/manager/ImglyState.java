// Stand-in for the photo editor SDK core: base of the editor's runtime state objects.
package ly.img.android.pesdk.backend.model.state.manager;

/**
 * A state object created by the {@link StateHandler} on first request; it reaches the other state
 * objects of the same editor and dispatches its events through the handler.
 */
public abstract class ImglyState extends StateObservable<Enum<?>> {
    public ImglyState() {
        super();
    }

    @Override
    protected void attachToHandler(StateHandler stateHandler) {
        super.attachToHandler(stateHandler);
        onStateHandlerAttached(stateHandler);
    }

    /** Called once the state object belongs to a running editor. */
    protected void onStateHandlerAttached(StateHandler stateHandler) {
    }

    /** The state object of the class from the same editor. */
    public <T extends StateObservable<?>> T getStateModel(Class<T> stateClass) {
        return getState(stateClass);
    }

    @Override
    public StateHandler getStateHandler() {
        return super.getStateHandler();
    }

    /** Sends the event, e.g. "LoadState.SOURCE_INFO", to the callbacks and the event accessors. */
    public void dispatchEvent(String event) {
        notifyStateChanged(event);
    }

    /** Sends the event like dispatchEvent. */
    protected void sendState(String event) {
        dispatchEvent(event);
    }

    @Override
    public void notifyStateChanged(String event) {
        super.notifyStateChanged(event);
    }
}
