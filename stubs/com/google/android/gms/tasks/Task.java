// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Task): the outcome of an asynchronous call, here already complete when created.
package com.google.android.gms.tasks;

/**
 * A completed call: either a result or the exception it failed with. Listeners added are told at
 * once.
 */
public class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    /** The result; throws the failure wrapped when the call failed. */
    public TResult getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
