// Stand-in for the photo editor SDK core: dispatches state events to the registered event accessors.
package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import ly.img.android.pesdk.backend.model.ModelList;

/**
 * Holds one accessor (a {@link ModelList} that implements the $EventCall interfaces) per accessor
 * class; each object added is put into the accessor its class maps to. An event is passed to every
 * accessor that lists it: at once for its synchronous names, on the main thread for the others.
 */
public abstract class ImglyEventDispatcher implements StateEventListener {
    private static final String CALL_PREFIX = "ly.img.android.events.$EventCall_";

    protected final StateHandler stateHandler;
    /** Events dispatched so far; accessors get it to replay them for objects added later. */
    private final HashSet<String> firedEvents = new HashSet<>();
    private final Map<Class<?>, ModelList> accessors = Collections.synchronizedMap(new HashMap<Class<?>, ModelList>());

    public ImglyEventDispatcher(StateHandler stateHandler) {
        this.stateHandler = stateHandler;
    }

    /** The accessor class for the object, or null when it handles no events. */
    protected abstract Class<?> getEventAccessorClass(Object object);

    /** Puts the default settings into a provider the dispatcher is attached to. */
    public abstract void initDefaultSettings(StateProvider stateProvider);

    @Override
    public void attach(StateProvider eventsHost) {
        initDefaultSettings(eventsHost);
    }

    @Override
    public void onError(String errorTag) {
        dispatch(errorTag);
    }

    @Override
    public void addItem(Object object) {
        Class<?> accessorClass = getEventAccessorClass(object);
        if (accessorClass == null) {
            return;
        }
        ModelList accessor;
        synchronized (accessors) {
            accessor = accessors.get(accessorClass);
            if (accessor == null) {
                try {
                    accessor = (ModelList) accessorClass.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Event accessor " + accessorClass + " can not be created", e);
                }
                accessor.saveState(stateHandler, firedEvents);
                accessors.put(accessorClass, accessor);
            }
        }
        accessor.add(object);
    }

    @Override
    public void removeItem(Object object) {
        Class<?> accessorClass = getEventAccessorClass(object);
        ModelList accessor = accessorClass != null ? accessors.get(accessorClass) : null;
        if (accessor != null) {
            accessor.remove(object);
        }
    }

    /** Passes the event, e.g. "TransformSettings.ASPECT", to every accessor that handles it. */
    public void dispatch(String event) {
        synchronized (firedEvents) {
            firedEvents.add(event);
        }
        List<ModelList> lists;
        synchronized (accessors) {
            lists = new ArrayList<>(accessors.values());
        }
        for (final ModelList accessor : lists) {
            if (Arrays.asList(accessor.getKeys()).contains(event)) {
                callAll(accessor, event, "Synchrony");
            }
            if (Arrays.asList(accessor.getNames()).contains(event)) {
                final String mainEvent = event;
                Runnable call = new Runnable() {
                    @Override
                    public void run() {
                        callAll(accessor, mainEvent, "MainThread");
                    }
                };
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    call.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(call);
                }
            }
        }
    }

    /** Calls the accessor's method of the event's call interface once for each object it holds. */
    private static void callAll(ModelList accessor, String event, String kind) {
        Method method;
        try {
            Class<?> call = Class.forName(CALL_PREFIX + event.replace('.', '_') + "$" + kind);
            if (!call.isInstance(accessor)) {
                return;
            }
            method = call.getMethods()[0];
        } catch (ClassNotFoundException e) {
            return;
        }
        List<Object> targets = new ArrayList<>();
        if (accessor.isLocked()) {
            try {
                Object target;
                int index = 0;
                while ((target = accessor.get(index++)) != null) {
                    targets.add(target);
                }
            } finally {
                accessor.clear();
            }
        }
        for (Object target : targets) {
            try {
                method.invoke(accessor, target);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            }
        }
    }
}
