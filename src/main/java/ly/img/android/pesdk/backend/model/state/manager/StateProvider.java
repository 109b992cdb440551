package ly.img.android.pesdk.backend.model.state.manager;

import ly.img.android.IMGLYProduct;

/**
 * Provides the product and the settings instances to the StateObservable classes
 */
public interface StateProvider {
    /**
     * attach() copies this value and rejects a provider whose product differs from one the object
     * already has.
     */
    IMGLYProduct getProduct();

    /**
     * @param stateClass the requested settings class
     * @param <StateClass> type of the requested settings class
     * @return the settings instance
     */
    <StateClass extends Settings<?>> StateClass getSettings(Class<StateClass> stateClass);
}
