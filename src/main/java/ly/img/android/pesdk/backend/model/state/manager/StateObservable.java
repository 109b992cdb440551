package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import ly.img.android.Feature;
import ly.img.android.IMGLYProduct;
import ly.img.android.parcel.ClassParcelHelper;

/**
 * This class is the base class for all state and setting classes.<br>
 * An instance is attached to a {@link StateProvider}, usually a {@link StateHandler} or a {@link SettingsContainer},
 * and notifies its registered {@link StateCallback}s about state changes.
 *
 * @see Settings
 * @see StateHandler
 * @see SettingsContainer
 */
public abstract class StateObservable<EventEnum extends Enum<?>> {
    /**
     * The provider this object is attached to
     */
    private WeakReference<StateProvider> handlerRef = new WeakReference<>(null);
    /**
     * Set true only by attach(StateProvider). isAttached() does not read it; it checks the
     * provider type instead.
     */
    protected boolean attached = false;


    /**
     * Write the class data and the product to the Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, class data then product, must match the read order in
        // StateObservable(Parcel).
        ClassParcelHelper.writeToParcel(this.getClass(), dest);
        dest.writeSerializable(product);
    }

    private ObserverList callbacks = new ObserverList();

    public StateObservable() {
    }

    /**
     * Restore the class data and the product from the Parcel.
     *
     * @param in The Parcel which contents should be read, may be null.
     */
    protected StateObservable(Parcel in) {
        // A null parcel leaves product UNKNOWN, so getProduct() falls back to the provider's
        // product.
        if (in != null) {
            ClassParcelHelper.readFromParcel(getClass(), in);
            product = (IMGLYProduct) in.readSerializable();
        }
    }

    /**
     * Can be used to check if an object is frozen.
     *
     * @return true if the object is frozen.
     */
    public boolean isFrozen() {
        // Subclasses override this. When it returns true, addCallback ignores callbacks,
        // notifyStateChanged does nothing and removeCallback throws.
        return false;
    }

    /**
     * Method to detach the object from its StateHandler and this holder
     */
    protected void detach() {
        StateProvider stateHandler = handlerRef.get();
        if (stateHandler instanceof StateHandler) {
            ((StateHandler) stateHandler).eventListener.removeItem(this);
        }
        // The reference is replaced by an empty one, not set to null, so getHandler() keeps
        // working and returns null.
        handlerRef = new WeakReference<StateProvider>(null);
    }

    /**
     * Register a callback that is invoked when the state changes.
     * Frozen objects do not accept callbacks.
     *
     * @param cb The callback that will run
     */
    public synchronized void addCallback(StateCallback cb) {
        // Only logs and drops the callback, while removeCallback throws in the same state.
        if (isFrozen()) {
            Log.w("Settings", getClass().getName() + " Object is frozen and can not have an callback");
            return;
        }
        callbacks.addObserver(cb);
    }

    /**
     * Call all attached {@link StateCallback}s and report a non null error to the StateHandler
     */
    protected void notifyStateChanged(String error) {
        // A frozen object reports nothing, not even a non-null error to the handler.
        if (isFrozen()) {
            return;
        }

        StateHandler stateHandler = getStateHandler();
        // Without a StateHandler, for example when detached or held by a SettingsContainer,
        // neither the error nor the callbacks are delivered.
        if (stateHandler != null) {
            // The handler hears the error before the callbacks run. The callbacks receive the same
            // value, which may be null.
            if (error != null) {
                stateHandler.eventListener.onError(error);
            }
            Iterator<StateCallback> iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                iterator.next().onStateChanged(error);
            }
        }
    }

    private IMGLYProduct product = IMGLYProduct.UNKNOWN;

    public final IMGLYProduct getProduct() {
        // With product UNKNOWN and no provider, getHandler() returns null and this line throws
        // NullPointerException.
        return product != IMGLYProduct.UNKNOWN ? product : getHandler().getProduct();
    }

    /**
     * Get the object {@link StateHandler}
     *
     * @return StateHandler or null if the provider is not a StateHandler
     */
    protected StateHandler getStateHandler() {
        StateProvider classStateProvider = getHandler();
        return classStateProvider instanceof StateHandler ? (StateHandler) classStateProvider : null;
    }

    /**
     * Returns the provider this object is attached to
     *
     * @return StateProvider or null
     */
    protected StateProvider getHandler() {
        return handlerRef.get();
    }

    /**
     * Get a {@link StateObservable} class instance from the attached provider.
     * If the provider is neither a {@link StateHandler} nor a {@link SettingsContainer} and the class is no
     * {@link Settings} class, a new instance is created.
     *
     * @param stateClass the requested class
     * @param <StateClass> type of the requested class
     * @return the instance of the requested class
     */
    public <StateClass extends StateObservable<?>> StateClass getState(Class<StateClass> stateClass) {
        // The branch order matters. A StateHandler answers every class itself, and a Settings
        // class goes to getSettings before the SettingsContainer branch is reached.
        StateProvider classStateProvider = handlerRef.get();
        if (classStateProvider == null) {
            throw new StateUnbindedException();
        } else if (classStateProvider instanceof StateHandler) {
            return ((StateHandler) classStateProvider).getStateModel(stateClass);
        } else if (Settings.class.isAssignableFrom(stateClass)) {
            return (StateClass) classStateProvider.getSettings((Class) stateClass);
        } else if (classStateProvider instanceof SettingsContainer) {
            return ((SettingsContainer) classStateProvider).getOrCreateState(stateClass);
        } else {
            try {
                // Other providers get a fresh instance on every call. It is neither cached nor
                // attached.
                return stateClass.newInstance();
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The StateUnbindedException exception will be throw when you try to receive a {@link StateObservable}
     * from an not bind {@link StateObservable}.
     */
    public static class StateUnbindedException extends RuntimeException {
        StateUnbindedException() {
            super("This stateClass model must be attach to a StateHandler before you can call this action");
        }
    }

    /**
     * Checks if the product of this object has the given feature.
     */
    protected final boolean productHasFeature(Feature feature) {
        return getProduct().hasFeature(feature);
    }

    /**
     * Checks if the attached StateHandler contains the given settings class.
     *
     * @return false if the provider is not a StateHandler
     */
    protected boolean hasSettings(Class<? extends Settings<?>> stateClass) {
        StateProvider classStateProvider = handlerRef.get();
        if (classStateProvider == null) {
            // An unattached object throws rather than returning false.
            throw new StateUnbindedException();
        } else if (classStateProvider instanceof StateHandler) {
            return ((StateHandler) classStateProvider).containsSettings(stateClass);
        } else {
            return false;
        }
    }

    /**
     * Looks up the state model by the given name in the attached StateHandler.
     *
     * @return true if the found model is an enabled {@link Settings} instance
     */
    protected boolean isSettingEnabled(String stateClass) {
        StateProvider classStateProvider = handlerRef.get();
        if (classStateProvider == null) {
            throw new StateUnbindedException();
        } else if (classStateProvider instanceof StateHandler) {
            // A name that resolves to a model that is not Settings, or to nothing, counts as
            // disabled.
            StateObservable settings = ((StateHandler) classStateProvider).getStateModelByName(stateClass, StateObservable.class);
            if (settings instanceof Settings) {
                return ((Settings) settings).isEnabled();
            }
        }
        return false;
    }

    /**
     * Returns if the class is bind to an {@link StateHandler}
     *
     * @return true when class is attached
     */
    protected boolean isAttached() {
        // Is false while held by a SettingsContainer, even though attach() has run.
        return (getHandler() instanceof StateHandler);
    }

    /**
     * Attach the class to a provider, the product of both must match.
     */
    protected void attach(StateProvider classStateProvider) {
        // An object that already has a product may only join a provider of the same product.
        // UNKNOWN accepts any provider.
        IMGLYProduct lastProduct = product;
        this.product = classStateProvider.getProduct();

        if (lastProduct != IMGLYProduct.UNKNOWN && this.product != lastProduct) {
            throw new IllegalArgumentException("Mixed Settings, found " + lastProduct + " Settings in " + this.product + " config");
        }
        attached = true;
        // The reference is set before onAttached(), so subclasses can already call getState()
        // there.
        handlerRef = new WeakReference<>(classStateProvider);
        onAttached();
    }

    protected void onAttached() {
    }

    /**
     * Attach the class on the {@link StateHandler} and register it at its event listener
     *
     * @param stateHandler the target handler
     */
    protected void attachToHandler(StateHandler stateHandler) {
        IMGLYProduct lastProduct = product;
        this.product = stateHandler.getProduct();

        if (lastProduct != IMGLYProduct.UNKNOWN && this.product != lastProduct) {
            throw new IllegalArgumentException("Mixed Settings, found " + lastProduct + " Settings in " + this.product + " config");
        }
        // Unlike attach(), this does not set the attached field.
        handlerRef = new WeakReference<>(stateHandler);
        onAttached();
        // Registration with the event listener happens after onAttached(). detach() undoes only
        // this registration and the reference.
        stateHandler.eventListener.addItem(this);
    }

    /**
     * Removes a callback, throws if this object is frozen.
     */
    public synchronized void removeCallback(StateCallback cb) {
        if (isFrozen()) {
            throw new RuntimeException(getClass().getName() + " is frozen and can not have an callback");
        } else {
            callbacks.removeObserver(cb);
        }
    }

    /**
     * For internal use only
     */
    private static final class ObserverList extends ly.img.android.pesdk.utils.ObserverList<StateCallback> {
    }

    /**
     * StateObservable Is abstract do not use this constructor, not even by a class which extends it.
     *
     * @deprecated
     */
    @Deprecated
    public StateObservable(Class<? extends Enum> enumClass) {
    }
}
