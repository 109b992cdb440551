/*
 * Lets dependency injection produce the action reporter, with its FirebaseUserActions dependency
 * fetched when get() is called.
 */
package com.minonia.android.features.assistantlink;

import com.google.firebase.appindexing.FirebaseUserActions;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new FirebaseActionReporter from FirebaseUserActions on each get().
 */
public final class AssistantLinkFactory implements Factory {
    /**
     * Resolved again inside every get() and never cached by this factory.
     */
    private final Provider<FirebaseUserActions> appIndexProvider;

    public AssistantLinkFactory(Provider<FirebaseUserActions> appIndexProvider) {
        this.appIndexProvider = appIndexProvider;
    }

    @Override
    public Object get() {
        return new FirebaseActionReporter(this.appIndexProvider.get());
    }
}
