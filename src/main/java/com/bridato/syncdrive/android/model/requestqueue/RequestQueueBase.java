package com.bridato.syncdrive.android.model.requestqueue;

/**
 * The queue that tasks of requests with result T and parameters V report back to; RequestsQueue is
 * the implementation they hold it as.
 */
public interface RequestQueueBase<T, V> {
}
