package ly.img.android.pesdk.backend.model.state.manager;

/**
 * A holder of a single value
 *
 * @param <T> returned value and value for the entry
 */
public interface ValueHolder<T> {
    T getValue();

    void setValue(T value);
}
