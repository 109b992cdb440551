package ly.img.android.pesdk.backend.model.state.manager;

import java.util.HashSet;

import ly.img.android.pesdk.backend.model.ModelList;
import ly.img.android.pesdk.utils.WeakSet;

/**
 * Base for model lists that keep their entries in a weak set.
 */
public abstract class StateEntryList implements ModelList {
    /**
     * The state handler for references
     */
    private StateHandler handler;
    /**
     * Tags set together with the handler
     */
    protected HashSet<String> tags;
    /**
     * Containing all elements of the model
     */
    private WeakSet<Object> entries = new WeakSet<>();

    @Override
    public boolean isLocked() {
        // A true result means the read lock is now held. clear() releases it and removes no
        // entries.
        return entries.tryLockRead();
    }

    @Override
    public void add(Object entry) {
        // The set holds entries weakly, so an entry without other references may vanish from it.
        entries.add(entry);
    }

    @Override
    public Object get(int index) {
        return entries.getReferenceFrom(index);
    }

    @Override
    public void clear() {
        entries.unlockRead();
    }

    /**
     * Get a {@link StateObservable} class by the given {@link Class} from the {@link StateHandler}
     *
     * @param stateClass the requested class
     * @param <StateClass> type of the requested class
     * @return the instance of the requested class
     */
    public <StateClass extends StateObservable> StateClass getState(Class<StateClass> stateClass) {
        // The handler is null until saveState() has run, so calling this earlier throws
        // NullPointerException.
        return handler.getStateModel(stateClass);
    }

    @Override
    public boolean remove(Object entry) {
        return entries.remove(entry, false);
    }

    @Override
    public void saveState(StateHandler handler, HashSet<String> tags) {
        this.handler = handler;
        this.tags = tags;
    }
}
