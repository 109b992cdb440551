package com.minonia.mobilecomponents.android.messageminder;

import javax.inject.Provider;

/**
 * Per-type bundle of message handler, state store and batch sizes. The batch sizes are
 * providers, read by calling get() when they are needed. MessageBackupTask closes getStore() after
 * each type's pass.
 */
public class MessageTypeConfig {

    private final MessageStore handler;
    private final MessageStateStore store;
    private final Provider<Integer> maxRetries;
    private final Provider<Integer> retryDelay;

    /**
     * Constructor.
     * @param handler helps to do operations on messages
     * @param store helps to store message state to database
     * @param maxRetries messages posted per upload request (getUploadBatchSize)
     * @param retryDelay server ids removed per delete request (getDeleteBatchSize)
     */
    public MessageTypeConfig(
            final MessageStore handler,
            final MessageStateStore store,
            final Provider<Integer> maxRetries, final Provider<Integer> retryDelay) {

        super();
        this.handler = handler;
        this.store = store;
        this.maxRetries = maxRetries;
        this.retryDelay = retryDelay;
    }

    public MessageStore getHandler() {
        return handler;
    }

    public Provider<Integer> getUploadBatchSize() {
        return maxRetries;
    }

    public Provider<Integer> getDeleteBatchSize() {
        return retryDelay;
    }

    public MessageStateStore getStore() {
        return store;
    }

}
