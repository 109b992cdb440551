/*
 * Dagger factory whose get builds a new UploadFileActionManager on each call.
 */
package com.bridato.syncdrive.android.model.actions.upload;

import com.bridato.syncdrive.android.model.transport.UploadQueue;

public final class UploadActionFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<UploadQueue> uploadQueueProvider;
    private final javax.inject.Provider<UploadFileActionFactory> actionFactoryProvider;

    public UploadActionFactory(javax.inject.Provider<UploadQueue> uploadQueueProvider, javax.inject.Provider<UploadFileActionFactory> actionFactoryProvider) {
        this.uploadQueueProvider = uploadQueueProvider;
        this.actionFactoryProvider = actionFactoryProvider;
    }

    @Override
    public Object get() {
        // Hands over the two providers themselves, not values from them, so nothing is resolved
        // when the manager is created.
        return new UploadFileActionManager(this.uploadQueueProvider, this.actionFactoryProvider);
    }
}
