package dagger.android;

/**
 * Generic over the instance type. The nested factory creates one per instance.
 */
public interface b_2<T> {

    interface a<T> {
        b_2<T> create(T instance);
    }

    void B(T instance);
}
