// Stand-in for Samsung MultiScreen SDK 2.x (not on Maven Central): outcome callback of an asynchronous call.
package com.samsung.multiscreen;

public interface Result<T> {
    void onSuccess(T result);

    void onError(Error error);
}
