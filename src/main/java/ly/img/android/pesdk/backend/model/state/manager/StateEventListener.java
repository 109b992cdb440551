package ly.img.android.pesdk.backend.model.state.manager;

/**
 * Receives errors and state objects of a {@link StateProvider}.
 *
 * @see StateHandler
 * @see StateObservable
 */
public interface StateEventListener {
    /**
     * Notify an error
     *
     * @param errorTag the error
     */
    void onError(String errorTag);

    /**
     * Attach the listener to a provider.
     *
     * @param eventsHost the provider
     */
    void attach(StateProvider eventsHost);

    /**
     * Add a state object to the listener, called when it is attached.
     *
     * @param stateObservable the state object
     */
    void addItem(Object stateObservable);

    /**
     * Remove a state object from the listener, called when it is detached.
     *
     * @param stateObservable the state object
     */
    void removeItem(Object stateObservable);
}
