package ly.img.android.pesdk.backend.model.state.manager;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ly.img.android.IMGLYProduct;

/**
 * Holds the state objects of one open editor: the settings handed in by the app and the states
 * created on first request. Each class is held once, under its base class.
 */
public class StateHandler implements StateProvider {
    public final StateEventListener eventListener;
    private final IMGLYProduct product;
    private final WeakReference<Context> contextRef;
    private final Map<Class<?>, StateObservable<?>> stateModels = new ConcurrentHashMap<>();

    public StateHandler(Context context, IMGLYProduct product, SettingsContainer settingsList) {
        this.contextRef = new WeakReference<>(context);
        this.product = product;
        try {
            eventListener = SettingsContainer.eventsClass.getConstructor(StateHandler.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Events class can not be created", e);
        }
        eventListener.attach(this);
        if (settingsList != null) {
            // The app's settings move over to this handler; afterAttach runs once all are in.
            for (Map.Entry<Class<? extends StateObservable<?>>, StateObservable<?>> entry : settingsList.settingsMap.entrySet()) {
                stateModels.put(resolveBaseClass(entry.getKey()), entry.getValue());
            }
            for (StateObservable<?> model : stateModels.values()) {
                model.attachToHandler(this);
            }
            for (StateObservable<?> model : stateModels.values()) {
                if (model instanceof Settings) {
                    ((Settings<?>) model).afterAttach();
                }
            }
        }
    }

    /** A handler of its own, without settings handed in: for views shown outside an editor (edit mode). */
    public StateHandler(Context context) {
        this(context, IMGLYProduct.PESDK, null);
    }

    /** Gives the object's event handlers to the event dispatcher, so they get the state events. */
    public void register(Object object) {
        eventListener.addItem(object);
    }

    /** Takes the object's event handlers back from the event dispatcher. */
    public void unregister(Object object) {
        eventListener.removeItem(object);
    }

    public Context getContext() {
        return contextRef.get();
    }

    @Override
    public IMGLYProduct getProduct() {
        return product;
    }

    @Override
    public <StateClass extends Settings<?>> StateClass getSettings(Class<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    /** The state object of the class, created and attached on first request. */
    @SuppressWarnings("unchecked")
    public <StateClass extends StateObservable<?>> StateClass getStateModel(Class<StateClass> stateClass) {
        Class<?> key = resolveBaseClass(stateClass);
        StateObservable<?> model = stateModels.get(key);
        if (model == null) {
            synchronized (stateModels) {
                model = stateModels.get(key);
                if (model == null) {
                    Class<? extends StateObservable<?>> type = resolveProductClass(product, stateClass);
                    try {
                        model = type.getConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("StateClass: \"" + type + "\" has no usable default constructor", e);
                    }
                    stateModels.put(key, model);
                    model.attachToHandler(this);
                    if (model instanceof Settings) {
                        ((Settings<?>) model).afterAttach();
                    }
                }
            }
        }
        return (StateClass) model;
    }

    /** The state object of the named class, or null when the class is unknown or of another type. */
    @SuppressWarnings("unchecked")
    public <StateClass extends StateObservable> StateClass getStateModelByName(String className, Class<StateClass> type) {
        try {
            Class<?> stateClass = Class.forName(className);
            if (!StateObservable.class.isAssignableFrom(stateClass)) {
                return null;
            }
            StateObservable<?> model = getStateModel((Class<StateObservable<?>>) stateClass);
            return type.isInstance(model) ? type.cast(model) : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** A copy of the editor's persisted settings in a new settings container, e.g. for the result. */
    @SuppressWarnings("unchecked")
    public SettingsContainer createSettingsListDump() {
        java.util.HashMap<Class<? extends StateObservable<?>>, StateObservable<?>> copies = new java.util.HashMap<>();
        for (StateObservable<?> model : stateModels.values()) {
            if (model instanceof Settings && (!(model instanceof ImglySettings) || ((ImglySettings) model).isPersisted())) {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                try {
                    parcel.writeParcelable((Settings<?>) model, 0);
                    parcel.setDataPosition(0);
                    Settings<?> copy = parcel.readParcelable(model.getClass().getClassLoader());
                    copies.put((Class<? extends StateObservable<?>>) model.getClass(), copy);
                } finally {
                    parcel.recycle();
                }
            }
        }
        SettingsContainer dump = new SettingsContainer(product, copies);
        for (StateObservable<?> copy : copies.values()) {
            copy.attach(dump);
        }
        for (StateObservable<?> copy : copies.values()) {
            ((Settings<?>) copy).afterAttach();
        }
        return dump;
    }

    /** The state objects created or handed in so far. */
    public java.util.Collection<StateObservable<?>> getStateModels() {
        return stateModels.values();
    }

    /** The same as getStateModel, under the names the editor's classes call it by. */
    public <StateClass extends StateObservable<?>> StateClass getStateObservable(Class<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    public <StateClass extends StateObservable<?>> StateClass getState(Class<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    public <StateClass extends StateObservable<?>> StateClass getStateSafe(Class<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    public <StateClass extends StateObservable<?>> StateClass retrieveStateWeak(Class<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    public <StateClass extends StateObservable<?>> StateClass getState(kotlin.reflect.KClass<StateClass> stateClass) {
        return getStateModel(kotlin.jvm.JvmClassMappingKt.getJavaClass(stateClass));
    }

    /** Kotlin's index operator: {@code stateHandler[LoadState::class]}. */
    public <StateClass extends StateObservable<?>> StateClass get(kotlin.reflect.KClass<StateClass> stateClass) {
        return getState(stateClass);
    }

    /** Kotlin's index operator with a Java class: {@code stateHandler[AssetConfig::class.java]}. */
    public <StateClass extends StateObservable<?>> StateClass get(Class<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    public <StateClass extends StateObservable> StateClass getModelByName(String className, Class<StateClass> type) {
        return getStateModelByName(className, type);
    }

    /**
     * The handler of the editor the context belongs to: the first context in its wrapper chain
     * with a getStateHandler() method (the editor activity and its themed contexts) that returns one.
     */
    public static StateHandler findInContext(Context context) throws StateHandlerNotFoundException {
        Context current = context;
        while (current != null) {
            try {
                Object handler = current.getClass().getMethod("getStateHandler").invoke(current);
                if (handler instanceof StateHandler) {
                    return (StateHandler) handler;
                }
            } catch (ReflectiveOperationException ignored) {
                // This context is no editor context; its base context is tried next.
            }
            current = current instanceof android.content.ContextWrapper ? ((android.content.ContextWrapper) current).getBaseContext() : null;
        }
        throw new StateHandlerNotFoundException("No editor StateHandler found in " + context);
    }

    public static StateHandler findInViewContext(Context context) throws StateHandlerNotFoundException {
        return findInContext(context);
    }

    public boolean containsSettings(Class<?> stateClass) {
        return stateModels.containsKey(resolveBaseClass(stateClass));
    }

    /**
     * The class to create for a request: an abstract settings class is served by its variant of
     * the product, named PhotoEditor... or VideoEditor... beside it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends StateObservable<?>> Class<? extends StateObservable<?>> resolveProductClass(IMGLYProduct product, Class<T> stateClass) {
        if (Modifier.isAbstract(stateClass.getModifiers())) {
            String prefix = product == IMGLYProduct.VESDK ? "VideoEditor" : "PhotoEditor";
            String name = stateClass.getPackage().getName() + "." + prefix + stateClass.getSimpleName();
            try {
                Class<?> variant = Class.forName(name);
                if (stateClass.isAssignableFrom(variant)) {
                    return (Class<? extends StateObservable<?>>) variant;
                }
            } catch (ClassNotFoundException ignored) {
                // No variant: the class itself is asked for.
            }
        }
        return stateClass;
    }

    /** The inverse of resolveProductClass: a product variant is held under the class it serves. */
    @SuppressWarnings("unchecked")
    public static <T> Class<? extends StateObservable<?>> resolveBaseClass(Class<T> stateClass) {
        Class<?> superclass = stateClass.getSuperclass();
        String name = stateClass.getSimpleName();
        if (superclass != null && Modifier.isAbstract(superclass.getModifiers())
                && (name.equals("PhotoEditor" + superclass.getSimpleName()) || name.equals("VideoEditor" + superclass.getSimpleName()))) {
            return (Class<? extends StateObservable<?>>) superclass;
        }
        return (Class<? extends StateObservable<?>>) stateClass;
    }

    /** Thrown where a view or context is asked for the StateHandler of an editor it is not in. */
    public static class StateHandlerNotFoundException extends Exception {
        public StateHandlerNotFoundException(String message) {
            super(message);
        }
    }
}
