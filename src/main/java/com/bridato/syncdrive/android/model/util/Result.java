/*
 * get() returns the stored value, or throws the stored Throwable unchanged and unwrapped, whether
 * checked or not; a success holding null returns null.
 */
package com.bridato.syncdrive.android.model.util;

/**
 * Holds either a value or the error that prevented it.
 */
public class Result<V> {
    private final V value;
    private final Throwable error;

    private Result(final V value, final Throwable error) {
        this.value = value;
        this.error = error;
    }

    public static <V> Result<V> failure(Throwable t) {
        return new Result<V>(null, t);
    }

    public static <V> Result<V> success(V o) {
        return new Result<V>(o, null);
    }

    public V get() {
        if (this.error != null) {
            // The throw keyword is only for the compiler; rethrow itself throws.
            throw Result.<RuntimeException>rethrow(this.error);
        }
        return value;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
